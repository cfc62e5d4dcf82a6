package app.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.players.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.CategoryRowsAdapter;
import app.ui.adapter.CategoryTabAdapter;
import app.ui.adapter.SeriesAdapter;
import app.ui.adapter.SeriesItemAdapter;
import app.ui.adapter.SeriesRowAdapter;
import app.ui.adapter.VodListAdapter;
import app.vod.ui.MoviesAdapter;
import db.RealmConfigProvider;
import download.DownloadManager;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import model.DownloadItem;
import model.Episode;
import model.Episode2;
import model.EpisodeItem;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;
import retrofit2.Retrofit;

/**
 * The home of a portal account: category rows of movies (CategoryRowsAdapter / VodGridAdapter) whose
 * "Load" header fetches a whole category from the portal server through apiClient, a category strip,
 * series rows (SeriesRowAdapter), the card list of a row (VodListAdapter) and the downloads (SeriesAdapter).
 */
public class HomeActivity extends AppCompatActivity implements ActivityCallbacks, EpisodeClickListener {

    /** The name of the portal playlist whose movies and series the home shows. */
    public static final String EXTRA_PLAYLIST = "playlist";

    /** The portal server's API, made for baseUrl when the home opens. */
    public static PortalApi apiClient;
    /** The portal's address and the account's credentials that every request carries. */
    public static String baseUrl = "", accessToken = "", accessToken2 = "", deviceId = "", userId = "";
    /** The second row starts playing its first item on its own. */
    public static boolean autoPlay;

    /** The movie rows: row 0 holds every movie under "ALL", then one row per category. */
    public final List<List<VodItem>> groups = new ArrayList<>();
    public final List<List<SeriesItem>> seriesRows = new ArrayList<>();
    /** The ids of the movies downloaded and of the favourites, which the cards label. */
    public final List<String> downloadedIds = new ArrayList<>(), favoriteIds = new ArrayList<>();
    private TextView titleView;
    private VerticalGridView rowsView, listView, downloadsView;

    /** The API client for a portal at baseUrl. */
    public static PortalApi createClient(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/").build().create(PortalApi.class);
    }

    /** Plays a stream in the outside player app with this package name (the external-player choice). */
    public void launchExternalPlayer(String packageName, String streamUrl) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(streamUrl), "video/*");
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(this, packageName, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (apiClient == null && !baseUrl.isEmpty()) {
            apiClient = createClient(baseUrl);
        }
        setContentView(R.layout.activity_home);
        titleView = findViewById(R.id.home_title);
        rowsView = findViewById(R.id.home_rows);
        listView = findViewById(R.id.home_list);
        downloadsView = findViewById(R.id.home_downloads);
        List<String> categories = loadRows(getIntent().getStringExtra(EXTRA_PLAYLIST));
        ((VerticalGridView) findViewById(R.id.home_tabs)).setAdapter(new CategoryTabAdapter(categories, new ArrayList<>(), 0, this, this));
        rowsView.setAdapter(new CategoryRowsAdapter(groups, downloadedIds, favoriteIds, true, rowsView, this, this));
        ((VerticalGridView) findViewById(R.id.home_series)).setAdapter(new SeriesRowAdapter(seriesRows, this, this, false));
        downloadsView.setAdapter(new SeriesAdapter(PlayerActivity2.downloads, DownloadManager.getInstance(), this, this));
    }

    /** The playlist's movies and series by category (for a portal: one placeholder each, which the row's "Load" pages in), after an "ALL" row that the loads fill. */
    private List<String> loadRows(String playlistName) {
        List<String> categories = new ArrayList<>();
        categories.add("ALL");
        groups.add(new ArrayList<>());
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        for (VodItem movie : realm.where(VodItem.class).equalTo("playlistName", playlistName).findAll()) {
            if (!categories.contains(movie.getGroupName())) {
                categories.add(movie.getGroupName());
                groups.add(new ArrayList<>());
            }
            groups.get(categories.indexOf(movie.getGroupName())).add(movie);
        }
        List<String> seriesCategories = new ArrayList<>();
        for (SeriesItem series : realm.where(SeriesItem.class).equalTo("playlistName", playlistName).findAll()) {
            // the first row is "ALL", into which the rows' loads copy what they page in (SeriesListAdapter)
            if (seriesRows.isEmpty()) {
                seriesCategories.add("ALL");
                seriesRows.add(new ArrayList<>());
            }
            if (!seriesCategories.contains(series.getCategoryName())) {
                seriesCategories.add(series.getCategoryName());
                seriesRows.add(new ArrayList<>());
            }
            seriesRows.get(seriesCategories.indexOf(series.getCategoryName())).add(series);
        }
        return categories;
    }

    /** Plays a stream in the full-screen player. */
    private void play(String title, String url) {
        titleView.setText(title);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), this, PlayerActivity.class).putExtra(Intent.EXTRA_TITLE, title));
    }

    private static String urlOf(VodItem item) {
        return item.getDirectSource() != null && item.getDirectSource().getUrl() != null ? item.getDirectSource().getUrl() : "";
    }

    // ActivityCallbacks / EpisodeClickListener: what the rows, cards, series and downloads tell the home.

    /** A row's "Vertical List" header: the row's cards. */
    @Override
    public void onVod(List<VodItem> movies) {
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new VodListAdapter(movies, downloadedIds, favoriteIds, this, this, true));
    }

    /** A series row's header: its series as posters. */
    @Override
    public void onShowList(List<SeriesItem> items) {
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new SeriesItemAdapter(items, this, this));
    }

    @Override
    public void onVodChanged(VodItem item) {
        titleView.setText(item.getTitle());
    }

    /** A card is opened: its action buttons show. */
    @Override
    public void onItemViews(LinearLayout layout, ViewGroup group, LinearLayout layout1, VodItem item) {
        layout.setVisibility(View.VISIBLE);
        layout1.requestFocus();
    }

    /** Play / preview. */
    @Override
    public void onVodSelected(VodItem item) {
        play(item.getTitle(), urlOf(item));
    }

    /** Download: the engine fetches the stream into the app's files; the downloads list shows it. */
    @Override
    public void onRemoved(VodItem item) {
        String url = urlOf(item);
        DownloadItem download = new DownloadItem();
        download.setDownloadId(item.getStreamId() != null ? item.getStreamId() : url.hashCode());
        download.setTitle(item.getTitle());
        download.setFilePath(new File(getFilesDir(), String.valueOf(Uri.parse(url).getLastPathSegment())).getPath());
        DownloadManager.getInstance().download(download.getDownloadId(), url, new File(download.getFilePath()));
        PlayerActivity2.downloads.add(download);
        downloadedIds.add(item.getId());
        downloadsView.getAdapter().notifyDataSetChanged();
    }

    /** Favourite: true removes it, false adds it. */
    @Override
    public void onVodToggled(VodItem item, boolean enabled) {
        if (enabled) {
            favoriteIds.remove(item.getId());
        } else {
            favoriteIds.add(item.getId());
        }
    }

    /** Info. */
    @Override
    public void onVodStateChanged(VodItem item, boolean enabled) {
        titleView.setText(item.getTitle() + "\n" + item.getSubtitle());
    }

    @Override
    public void onItemFocused(SeriesItem item) {
        titleView.setText(item.getTitle());
    }

    @Override
    public void onItemClicked(SeriesItem item) {
        titleView.setText(item.getTitle());
    }

    /** A category of the strip: its row. */
    @Override
    public void onCount(int position) {
        rowsView.setSelectedPosition(position);
    }

    /** A completed download plays from its file. */
    @Override
    public void onDownloadUpdated(DownloadItem item, String path) {
        play(item.getTitle(), Uri.fromFile(new File(item.getFilePath())).toString());
    }

    /** A download is removed: the engine cancels it. */
    @Override
    public void onDownloadItem(DownloadItem item) {
        DownloadManager.getInstance().cancel(item.getDownloadId());
        PlayerActivity2.downloads.remove(item);
    }

    @Override
    public void onSingleLink(VideoLink link, boolean isCatchUp) {
        play(link.getTitle(), link.getUrl());
    }

    // What nothing on this screen calls.

    @Override
    public void onFavoritesChanged(OrderedRealmCollection<VodItem> favorites, boolean isMovie) {
    }

    @Override
    public boolean backPressed(boolean yes) {
        return false;
    }

    @Override
    public void onIndexChanged(int index, boolean b) {
    }

    @Override
    public void onDownloadSelected(DownloadItem item) {
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int count, VodItem item, boolean selected, MoviesAdapter adapter) {
    }

    @Override
    public void onSeriesChanged(EpisodeItem item) {
    }

    @Override
    public void onValue(Integer value) {
    }

    @Override
    public void onSeasonCountChanged(int seasons) {
    }

    @Override
    public void onEpisodeClicked(Episode episode, int position) {
    }

    @Override
    public void onSeasonSelected(List<Episode2> season, int position) {
    }
}
