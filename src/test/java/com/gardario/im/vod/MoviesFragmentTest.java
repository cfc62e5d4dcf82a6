package com.gardario.im.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.player.PlayerActivity2;
import download.DownloadManager;
import download.DownloadTask;
import data.Playlist;
import model.DownloadItem;
import model.SeriesItem;
import tv.implayer.styles.ImSwitch;
import model.VodItem;

/** The VOD screen, opened from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest {

    private PlayerActivity2 activity;
    private MoviesFragment fragment;
    private HttpServer server;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.realm.executeTransaction(realm -> {
            realm.deleteAll();
            Playlist playlist = new Playlist();
            playlist.setId("p1");
            playlist.setName("Home");
            realm.copyToRealm(playlist);
            realm.copyToRealm(movie("1", "Action"));
            realm.copyToRealm(movie("2", "Drama"));
            realm.copyToRealm(movie("3", "Action"));
            VodItem other = movie("4", "Comedy");
            other.setPlaylistName("Other");
            realm.copyToRealm(other);
        });
        activity.viewModel.selectPlaylist("Home");
        activity.openMovies();
        fragment = (MoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_root);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        PlayerActivity2.downloads.clear();
    }

    private static VodItem movie(String id, String group) {
        VodItem item = new VodItem();
        item.setId(id);
        item.setPlaylistName("Home");
        item.setName("movie " + id);
        item.setCategoryName(group);
        return item;
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    // The rows' own queries name their Realm fields with hidden strings, so a row's cards stay empty;
    // the rows themselves come from the playlist's groups.
    @Test
    public void playlistGroupsShownAsMovieRows() {
        RecyclerView rows = (RecyclerView) view(R.id.movies_rows);
        assertEquals(3 + 2, rows.getAdapter().getItemCount());
        assertEquals("Action", text(rows, 3, R.id.menu_row));
        assertEquals("Drama", text(rows, 4, R.id.menu_row));
        RecyclerView groups = (RecyclerView) view(R.id.movies_groups);
        assertEquals("Drama", text(groups, 1, R.id.badge));
    }

    @Test
    public void groupToggledOffInTheSettings() {
        RecyclerView settings = (RecyclerView) view(R.id.movies_settings);
        assertEquals(13, settings.getAdapter().getItemCount());
        row(settings, 10).findViewById(R.id.settings_wrapper_row).performClick();
        RecyclerView toggles = (RecyclerView) view(R.id.movies_switches);
        assertEquals(2, toggles.getAdapter().getItemCount());
        ImSwitch drama = row(toggles, 1).findViewById(R.id.container);
        assertTrue(drama.getSwitch().isChecked());
        drama.performClick();
        assertFalse(drama.getSwitch().isChecked());
    }

    @Test
    public void settingsSwitchKeepsItsNewState() {
        RecyclerView settings = (RecyclerView) view(R.id.movies_settings);
        row(settings, 1).findViewById(R.id.settings_wrapper_row).performClick();
        assertTrue(fragment.rowOneEnabled);
        assertTrue(((ImSwitch) row(settings, 1).findViewById(R.id.settings_wrapper_row)).getSwitch().isChecked());
    }

    @Test
    public void otherPlaylistChosenFillsTheRows() {
        activity.realm.executeTransaction(realm -> {
            Playlist other = new Playlist();
            other.setId("p2");
            other.setName("Other");
            realm.copyToRealm(other);
        });
        RecyclerView playlists = (RecyclerView) view(R.id.movies_playlists);
        assertEquals(2, playlists.getAdapter().getItemCount());
        row(playlists, 1).findViewById(R.id.settings_button).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = (RecyclerView) view(R.id.movies_rows);
        assertEquals(3 + 1, rows.getAdapter().getItemCount());
        assertEquals("Comedy", text(rows, 3, R.id.menu_row));
    }

    /** The playlist is an XC server's: choosing its series loads the series' seasons (get_series_info) from it. */
    private RecyclerView openSecondSeason() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (String.valueOf(exchange.getRequestURI().getRawQuery()).endsWith("&action=get_series_info&series_id=9")
                    ? "{\"episodes\":{\"2\":[{\"id\":\"21\",\"title\":\"Return\",\"container_extension\":\"mp4\"},"
                    + "{\"id\":\"22\",\"title\":\"Finale\",\"container_extension\":\"mkv\"}],\"1\":[{\"id\":\"11\",\"title\":\"Pilot\"}]}}"
                    : "episode").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        activity.realm.executeTransaction(realm -> {
            Playlist home = realm.where(Playlist.class).equalTo("name", "Home").findFirst();
            home.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            home.setUsername("u");
            home.setPassword("p");
            SeriesItem series = new SeriesItem();
            series.setId("9");
            series.setPlaylistName("Home");
            series.setName("Show");
            realm.copyToRealm(series);
        });
        fragment.onListClicked(activity.realm.where(SeriesItem.class).findAll());
        row((RecyclerView) view(R.id.movies_vertical), 0).findViewById(R.id.container).performClick();
        RecyclerView seasons = (RecyclerView) view(R.id.movies_seasons);
        for (int i = 0; i < 200 && seasons.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, seasons.getAdapter().getItemCount());
        row(seasons, 1).findViewById(R.id.group_layout).performClick();
        return (RecyclerView) view(R.id.movies_episodes);
    }

    @Test
    public void seasonChosenListsItsEpisodes() throws Exception {
        RecyclerView episodes = openSecondSeason();
        assertEquals(View.VISIBLE, episodes.getVisibility());
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertEquals("Finale", text(episodes, 1, R.id.episodes_title));
    }

    @Test
    public void chosenEpisodePlaysFromTheServer() throws Exception {
        RecyclerView episodes = openSecondSeason();
        row(episodes, 1).findViewById(R.id.episodes_play).performClick();
        assertEquals("Finale", ((TextView) view(R.id.movies_title)).getText().toString());
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/series/u/p/22.mkv", PlayerActivity2.currentUrl);
    }

    @Test
    public void episodeDownloadListedInTheSettingsDownloads() throws Exception {
        RecyclerView episodes = openSecondSeason();
        row(episodes, 0).findViewById(R.id.episodes_download).performClick();
        row((RecyclerView) view(R.id.movies_settings), 12).findViewById(R.id.settings_wrapper_row).performClick();
        assertEquals("Return", text((RecyclerView) view(R.id.movies_downloads), 0, R.id.vod_title));
        File file = new File(activity.getFilesDir(), "21.mp4");
        for (int i = 0; i < 200 && file.length() < 7; i++) {
            Thread.sleep(20);
        }
        assertEquals(7, file.length());
        row(episodes, 0).findViewById(R.id.episodes_download).performClick();
        assertTrue(PlayerActivity2.downloads.isEmpty());
    }

    private DownloadTask download(int id, String path, File file) throws Exception {
        DownloadTask task = DownloadManager.getInstance().download(id, "http://127.0.0.1:" + server.getAddress().getPort() + path, file);
        long end = System.currentTimeMillis() + 10000;
        while ((task.getStatus() == DownloadTask.Status.QUEUED || task.getStatus() == DownloadTask.Status.DOWNLOADING)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return task;
    }

    @Test
    public void downloadStateShown() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie.mp4", exchange -> {
            byte[] body = new byte[4096];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing.mp4", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        File dir = activity.getFilesDir();
        DownloadTask done = download(7, "/movie.mp4", new File(dir, "movie.mp4"));
        DownloadTask failed = download(8, "/missing.mp4", new File(dir, "missing.mp4"));
        assertEquals(4096, new File(dir, "movie.mp4").length());
        assertEquals(100, done.getProgress());

        List<DownloadItem> items = new ArrayList<>();
        for (int id : new int[] {7, 8}) {
            DownloadItem item = new DownloadItem();
            item.setDownloadId(id);
            item.setTitle("download " + id);
            items.add(item);
        }
        fragment.showDownloads(items);
        RecyclerView downloads = (RecyclerView) view(R.id.movies_downloads);
        row(downloads, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("COMPLETED", text(downloads, 0, R.id.vod_status));
        assertTrue(text(downloads, 1, R.id.vod_status).startsWith("FAILED"));
        assertEquals(DownloadTask.Status.FAILED, failed.getStatus());
    }

    @Test
    public void downloadFocusedAfterAnEarlierOneIsRemovedNamesItself() {
        for (int id : new int[] {7, 8}) {
            DownloadItem item = new DownloadItem();
            item.setDownloadId(id);
            item.setTitle("download " + id);
            PlayerActivity2.downloads.add(item);
        }
        fragment.showDownloads(PlayerActivity2.downloads);
        RecyclerView downloads = (RecyclerView) view(R.id.movies_downloads);
        row(downloads, 0).findViewById(R.id.vod_card).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.vod_download_menu_remove));
        row(downloads, 0).findViewById(R.id.vod_card).requestFocus();
        assertEquals("download 8", ((TextView) view(R.id.movies_title)).getText().toString());
    }
}
