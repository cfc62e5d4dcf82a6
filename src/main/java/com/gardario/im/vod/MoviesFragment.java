package com.gardario.im.vod;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;
import app.vod.ui.EpisodeAdapter;
import app.vod.ui.GroupListAdapter;
import app.vod.ui.GroupsAdapter;
import app.vod.ui.MovieRowAdapter;
import app.vod.ui.MovieRowAdapter2;
import app.vod.ui.MoviesAdapter;
import app.vod.ui.MoviesVerticalAdapter;
import app.vod.ui.SeasonsAdapter;
import app.vod.ui.SeriesVerticalAdapter;
import app.vod.ui.SettingsAdapter;
import app.vod.ui.SwitchItemsAdapter;
import app.vod.ui.VodDownloadAdapter;
import cache.CacheManager;
import download.DownloadManager;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;
import media.MediaSource2;
import data.Playlist;
import model.Category;
import model.DownloadItem;
import model.Episode;
import model.Episode2;
import model.Episode4;
import model.EpisodeItem;
import model.MovieItem;
import model.SeasonData;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;
import tv.implayer.styles.ImSwitch;

/**
 * The VOD screen: the selected playlist's movies and series from Realm in rows (the first three rows
 * are the flagged movies, flagged movies of every playlist and all movies; then one row per group),
 * a side list of groups, a settings panel and group toggles; a series opens its seasons and episodes
 * with watched and download state. A movie plays through PlayerActivity2.playVideo.
 */
public class MoviesFragment extends Fragment implements ActivityCallbacks {

    // Read by the row adapters.
    public static boolean leftPressed = false;
    public static boolean interceptRowKeys = false;
    public static boolean blockKeys = false;
    public static int sortMode = 0;
    public static int restoreRow = -1;
    public static String restoreItemId = "";
    // search: the category that the search opened (index in the playlist's category ids, and its name)
    public static int categoryIndex = -1;
    public static String categoryName = "";

    // The settings panel's rows (SettingsAdapter): switches 0-6, 8, 9, the sort menu (7), buttons 10-12.
    public boolean useAlternateRowOneLabel = false;
    public boolean rowZeroEnabled = false;
    public boolean rowOneEnabled = false;
    public boolean rowTwoEnabled = false;
    public boolean rowThreeEnabled = false;
    public boolean rowFourDisabled = false;
    public boolean rowFiveEnabled = false;
    public boolean rowSixEnabled = false;
    public boolean rowEightEnabled = false;
    public boolean rowNineEnabled = false;
    public String menuRowValue = "";
    public boolean showMenuRowDetails = false;
    public String menuRowDetailStart = "";
    public String menuRowDetailMiddle = "";
    public String menuRowDetailEnd = "";

    private static final int FIXED_ROWS = 3;

    private PlayerActivity2 activity;
    private Realm realm;
    private String playlistName = "";
    private final List<Episode4> rows = new ArrayList<>();
    private final List<Episode4> seriesRows = new ArrayList<>();
    private final List<String> groupNames = new ArrayList<>();
    private final List<String> hiddenGroups = new ArrayList<>();
    private final List<String> watchedKeys = new ArrayList<>();

    private TextView titleView;
    private VerticalGridView rowsGrid;
    private VerticalGridView seriesGrid;
    private VerticalGridView verticalList;
    private VerticalGridView playlistsList;
    private VerticalGridView groupsList;
    private VerticalGridView settingsList;
    private VerticalGridView switchList;
    private HorizontalGridView seasonsList;
    private VerticalGridView episodesList;
    private VerticalGridView downloadsList;
    private MovieRowAdapter2 movieRows;
    private MovieRowAdapter seriesRowsAdapter;
    private SettingsAdapter settingsAdapter;
    private SeriesItem currentSeries;
    private int focusedRow = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movies, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (PlayerActivity2) requireActivity();
        realm = activity.realm;
        titleView = view.findViewById(R.id.movies_title);
        rowsGrid = view.findViewById(R.id.movies_rows);
        seriesGrid = view.findViewById(R.id.movies_series_rows);
        verticalList = view.findViewById(R.id.movies_vertical);
        playlistsList = view.findViewById(R.id.movies_playlists);
        groupsList = view.findViewById(R.id.movies_groups);
        settingsList = view.findViewById(R.id.movies_settings);
        switchList = view.findViewById(R.id.movies_switches);
        seasonsList = view.findViewById(R.id.movies_seasons);
        episodesList = view.findViewById(R.id.movies_episodes);
        downloadsList = view.findViewById(R.id.movies_downloads);

        playlistName = selectedPlaylistName();
        loadRows();
        movieRows = new MovieRowAdapter2(rows, groupNames, hiddenGroups, false, rowsGrid, requireContext(), this, playlistName, realm);
        rowsGrid.setAdapter(movieRows);
        seriesRowsAdapter = new MovieRowAdapter(seriesRows, groupNames, hiddenGroups, false, seriesGrid, requireContext(), this, playlistName, realm);
        seriesGrid.setAdapter(seriesRowsAdapter);
        groupsList.setAdapter(new GroupsAdapter(groupNames, hiddenGroups, 0, requireContext(), this));
        if (realm != null && activity.viewModel != null) {
            playlistsList.setAdapter(new GroupListAdapter(realm.where(Playlist.class).findAll(), activity.viewModel, activity));
            activity.viewModel.getSelected().observe(getViewLifecycleOwner(), playlist -> onPlaylistSelected());
        }
        settingsAdapter = new SettingsAdapter(this, view, PlayerActivity2.prefs, requireContext());
        settingsList.setAdapter(settingsAdapter);
    }

    /** Another playlist was chosen (here or on the playlist screens): its movies and series fill the rows. */
    private void onPlaylistSelected() {
        String selected = selectedPlaylistName();
        if (selected.equals(playlistName)) {
            return;
        }
        playlistName = selected;
        loadRows();
        movieRows = new MovieRowAdapter2(rows, groupNames, hiddenGroups, false, rowsGrid, requireContext(), this, playlistName, realm);
        rowsGrid.setAdapter(movieRows);
        seriesRowsAdapter = new MovieRowAdapter(seriesRows, groupNames, hiddenGroups, false, seriesGrid, requireContext(), this, playlistName, realm);
        seriesGrid.setAdapter(seriesRowsAdapter);
        groupsList.setAdapter(new GroupsAdapter(groupNames, hiddenGroups, 0, requireContext(), this));
    }

    /** The name of the playlist that the playlist screens selected ("" when none is). */
    private String selectedPlaylistName() {
        if (activity.viewModel == null || activity.viewModel.getSelected().getValue() == null) {
            return "";
        }
        return activity.viewModel.getSelected().getValue().getName();
    }

    /** The fixed rows, then one row per group of the playlist's movies (and one per group of its series). */
    private void loadRows() {
        rows.clear();
        seriesRows.clear();
        groupNames.clear();
        rows.add(row(getString(R.string.vod_row_flagged)));
        rows.add(row(getString(R.string.vod_row_flagged_all)));
        rows.add(row(getString(R.string.vod_row_all)));
        seriesRows.add(row(getString(R.string.vod_row_flagged)));
        seriesRows.add(row(getString(R.string.vod_row_flagged_all)));
        seriesRows.add(row(getString(R.string.vod_row_all)));
        if (realm == null) {
            return;
        }
        RealmResults<VodItem> movies = realm.where(VodItem.class).equalTo("playlistName", playlistName).findAll();
        for (VodItem movie : movies) {
            String group = movie.getGroupName();
            if (group != null && !groupNames.contains(group)) {
                groupNames.add(group);
                rows.add(row(group));
            }
        }
        List<String> seriesGroups = new ArrayList<>();
        for (SeriesItem series : realm.where(SeriesItem.class).equalTo("playlistName", playlistName).findAll()) {
            String group = series.getCategoryName();
            if (group != null && !seriesGroups.contains(group)) {
                seriesGroups.add(group);
                seriesRows.add(row(group));
            }
        }
    }

    private static Episode4 row(String name) {
        Episode4 row = new Episode4();
        row.setName(name);
        return row;
    }

    /** Shows a series' seasons (the series loader hands them over); choosing one lists its episodes. */
    public void showSeasons(SeasonData seasons) {
        seasonsList.setVisibility(View.VISIBLE);
        seasonsList.setAdapter(new SeasonsAdapter(seasons, requireContext(), this));
        episodesList.setVisibility(View.GONE);
    }

    /** Shows the downloads and their state from the download engine. */
    public void showDownloads(List<DownloadItem> items) {
        downloadsList.setVisibility(View.VISIBLE);
        downloadsList.setAdapter(new VodDownloadAdapter(items, DownloadManager.getInstance(), requireContext(), this));
    }

    /** The selected playlist's server (without a trailing slash, as the loader reads it), user name and password. */
    private String[] account() {
        Playlist playlist = activity.viewModel == null ? null : activity.viewModel.getSelected().getValue();
        return playlist == null ? new String[] {"", "", ""} : new String[] {String.valueOf(playlist.getServerUrl()).replaceAll("/$", ""),
                playlist.getUsername(), playlist.getPassword()};
    }

    /** An episode's address, as the loader addresses a movie: server/series/user/password/episode id.extension. */
    private String episodeUrl(Episode2 episode) {
        String[] account = account();
        return account[0] + "/series/" + account[1] + "/" + account[2] + "/" + episode.getPath() + "." + episode.getFileName();
    }

    private static String sourceOf(VodItem item) {
        return item.getDirectSource() != null && item.getDirectSource().getUrl() != null ? item.getDirectSource().getUrl() : "";
    }

    private void play(String title, String url, int position) {
        titleView.setText(title);
        activity.playVideo(null, position, false, true, null, url, false, false, false);
    }

    // The settings panel (SettingsAdapter) and the group toggles (SwitchItemsAdapter).

    /** A switch row: the row's switch has already flipped, so on is its new state. */
    public void onSwitchRowClick(SettingsAdapter adapter, boolean on, int position, CompoundButton button) {
        switch (position) {
            case 0: rowZeroEnabled = on; break;
            case 1: rowOneEnabled = on; break;
            case 2: rowTwoEnabled = on; break;
            case 3: rowThreeEnabled = on; break;
            case 4: rowFourDisabled = !on; break;
            case 5: rowFiveEnabled = on; break;
            case 6: rowSixEnabled = on; break;
            case 8: rowEightEnabled = on; break;
            case 9: rowNineEnabled = on; break;
            default: break;
        }
        adapter.notifyItemChanged(position);
    }

    /** The menu row sorts the rows: it steps through the four sort modes. */
    public void onMenuRowClick(View rootView) {
        sortMode = (sortMode + 1) % 4;
        menuRowValue = String.valueOf(sortMode);
        settingsAdapter.notifyItemChanged(7);
        movieRows.notifyDataSetChanged();
        seriesRowsAdapter.notifyDataSetChanged();
    }

    /** Shows a toggle per group, to hide groups from the rows. */
    public void onRowTenClick(View view) {
        switchList.setVisibility(View.VISIBLE);
        switchList.setAdapter(new SwitchItemsAdapter(groupNames, this, activity, requireContext()));
    }

    /** Reloads the rows from Realm. */
    public void onRowElevenClick() {
        loadRows();
        movieRows.notifyDataSetChanged();
        seriesRowsAdapter.notifyDataSetChanged();
    }

    /** Shows the downloads. */
    public void onRowTwelveClick(View rootView) {
        showDownloads(PlayerActivity2.downloads);
    }

    public void onSettingsRowFocused(SettingsAdapter adapter, int position) {
        interceptRowKeys = false;
    }

    public void setupSwitch(ImSwitch view, String group) {
        view.getSwitch().setChecked(!hiddenGroups.contains(group));
    }

    public void onSwitchClicked(ImSwitch view, ProgressBar progressBar, String group) {
        if (hiddenGroups.contains(group)) {
            hiddenGroups.remove(group);
        } else {
            hiddenGroups.add(group);
        }
        view.getSwitch().setChecked(!hiddenGroups.contains(group));
        movieRows.setExcludedKeys(hiddenGroups);
        seriesRowsAdapter.updateFilter(hiddenGroups);
    }

    // ActivityCallbacks: what the rows, seasons, episodes and downloads tell the screen.

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, VodItem item, boolean selected, MoviesAdapter adapter) {
        restoreRow = focusedRow;
        restoreItemId = item.getId();
        play(item.getTitle(), sourceOf(item), position);
    }

    /** A movie row's header button: the row's movies as a vertical list (a card plays through onBind). */
    @Override
    public void onFavoritesChanged(OrderedRealmCollection<VodItem> favorites, boolean isMovie) {
        verticalList.setVisibility(View.VISIBLE);
        verticalList.setAdapter(new MoviesVerticalAdapter(favorites, groupNames, hiddenGroups, requireContext(), this, activity, isMovie));
    }

    @Override
    public void onVodChanged(VodItem item) {
        titleView.setText(item.getTitle());
    }

    @Override
    public boolean backPressed(boolean yes) {
        groupsList.requestFocus();
        return true;
    }

    @Override
    public void onIndexChanged(int index, boolean b) {
        focusedRow = index;
    }

    @Override
    public void onCount(int position) {
        rowsGrid.setSelectedPosition(FIXED_ROWS + position);
    }

    @Override
    public void onItemFocused(SeriesItem item) {
        titleView.setText(item.getTitle());
    }

    @Override
    public void onItemSelected(SeriesItem item) {
        currentSeries = item;
        titleView.setText(item.getTitle());
        // its seasons come from the playlist's server off the main thread (none when that fails)
        String[] account = account();
        CacheManager server = new CacheManager(account[0], account[1], account[2], requireContext());
        Single.fromCallable(() -> server.loadSeasons(item.getId())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::showSeasons, error -> showSeasons(new SeasonData()));
    }

    /** A series row's header button: the row's series as a vertical list (a card is chosen through onItemSelected). */
    @Override
    public void onListClicked(OrderedRealmCollection<SeriesItem> items) {
        verticalList.setVisibility(View.VISIBLE);
        verticalList.setAdapter(new SeriesVerticalAdapter(items, requireContext(), this));
    }

    @Override
    public void onSeasonSelected(List<Episode2> season, int position) {
        EpisodeAdapter adapter = new EpisodeAdapter(season, false, requireContext(), this);
        adapter.setDownloadState(watchedKeys, position + 1, currentSeries != null ? currentSeries.getTitle() : "");
        episodesList.setVisibility(View.VISIBLE);
        episodesList.setAdapter(adapter);
    }

    @Override
    public void onEpisodeSelected(List<Episode2> episodes, int position) {
        titleView.setText(episodes.get(position).getTitle());
    }

    @Override
    public void onPlayEpisode(Episode2 episode, int position) {
        play(episode.getTitle(), episodeUrl(episode), position);
    }

    /** An episode's download button: the engine fetches it into the app's files (the downloads row lists it), or cancels it. */
    @Override
    public void onDownloadToggle(VodItem series, Episode2 episode, boolean cancel, int position) {
        String url = episodeUrl(episode);
        if (cancel) {
            DownloadManager.getInstance().cancel(url.hashCode());
            PlayerActivity2.downloads.removeIf(item -> item.getDownloadId() == url.hashCode());
            return;
        }
        DownloadItem download = new DownloadItem();
        download.setDownloadId(url.hashCode());
        download.setTitle(episode.getTitle());
        download.setFilePath(new File(requireContext().getFilesDir(), String.valueOf(Uri.parse(url).getLastPathSegment())).getPath());
        DownloadManager.getInstance().download(download.getDownloadId(), url, new File(download.getFilePath()));
        PlayerActivity2.downloads.add(download);
    }

    @Override
    public void onDownloadSelected(DownloadItem item) {
        titleView.setText(item.getTitle());
    }

    @Override
    public void onDownloadUpdated(DownloadItem item, String path) {
        play(item.getTitle(), new File(path).toURI().toString(), 0);
    }

    @Override
    public void onDownloadItem(DownloadItem item) {
        DownloadManager.getInstance().cancel(item.getDownloadId());
        PlayerActivity2.downloads.remove(item);
    }

    @Override
    public void onSingleLink(VideoLink link, boolean isCatchUp) {
        play(link.getTitle(), link.getUrl(), 0);
    }

    /** Plays a stream in the outside player app with this package name (the external-player list, mode 6). */
    public void launchExternalPlayer(String packageName, String streamUrl) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(streamUrl), "video/*");
        intent.setPackage(packageName);
        startActivity(intent);
    }
}
