package app.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dialog.AppDialogs;
import app.ui.adapter.DownloadListTest;
import app.ui.adapter.PlaylistAdapter;
import com.gardario.im.vod.MoviesFragment;
import app.player.PlayerActivity2;
import app.playlist.dialog.AddPlaylistItemDialog;
import app.playlist.dialog.ItemLoader;
import app.playlist.dialog.model.PlaylistItem;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;
import model.VodItem;

/**
 * The playlist jobs from the app's start: the playlist list's menu (force update of an M3U and an XC playlist,
 * delete, clear data, info) against a local playlist server on 127.0.0.1, and the add-playlist form's gate.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    private HttpServer server;
    private String base;
    /** Path (and query) to page. */
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private final List<String> posted = new ArrayList<>();
    private Realm realm;

    @Before
    public void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String page = pages.get(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            try (InputStream in = exchange.getRequestBody()) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    posted.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : body.length);
            if (page != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(Realm::deleteAll);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void forceUpdateOfAnM3uPlaylistStoresItsChannelsAndShowsTheFirstGroup() {
        pages.put("/tv.m3u", "#EXTM3U url-tvg=\"" + base + "/tv.xml\"\n"
                + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://logo.test/n1.png\" tvg-rec=\"3\" group-title=\"News\",News One\n"
                + "http://stream.test/n1.ts\n"
                + "#EXTINF:-1 catchup=\"default\" catchup-days=\"0\" group-title=\"News\",News, Two\nhttp://stream.test/n2.ts\n"
                + "#EXTINF:-1 catchup=\"xc\" group-title=\"Sport\",Sport One\nhttp://stream.test/s1.ts\n"
                + "#EXTINF:-1 group-title=\"Films\",A Film\nhttp://stream.test/movie/u/p/9.mp4\n");
        PlayerActivity2 activity = start(playlist("Home", Playlist.TYPE_URL, base + "/tv.m3u"));

        choose(activity, 0, "Force Update");
        awaitLoader(activity);

        assertEquals(3, realm.where(Channel2.class).equalTo("playlistName", "Home").count());
        assertEquals(1, realm.where(VodItem.class).equalTo("playlistName", "Home").count());
        Playlist home = realm.where(Playlist.class).equalTo("name", "Home").findFirst();
        assertEquals(Arrays.asList("News", "Sport"), home.getGroups());
        assertEquals(Arrays.asList(base + "/tv.xml"), home.getGuideUrls());
        List<String> shown = new ArrayList<>();
        for (Channel2 channel : activity.viewModel.getChannels().getValue()) {
            shown.add(channel.getName());
        }
        assertEquals(Arrays.asList("News One", "News, Two"), shown);
        assertEquals("http://logo.test/n1.png", activity.viewModel.getChannels().getValue().get(0).getLogo());
        // the archive: days of it (tvg-rec, catchup-days) or a catch-up kind without days
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(archived("News One"), archived("News, Two"), archived("Sport One")));
    }

    @Test
    public void forceUpdateOfAnXcPlaylistReadsItsServersLists() {
        String login = "/player_api.php?username=u&password=p";
        pages.put(login, "{\"user_info\":{\"auth\":1}}");
        pages.put(login + "&action=get_live_categories", "[{\"category_id\":\"1\",\"category_name\":\"Kids\"}]");
        pages.put(login + "&action=get_live_streams", "[{\"name\":\"Toons\",\"stream_id\":7,\"category_id\":\"1\",\"tv_archive\":1,"
                + "\"tv_archive_duration\":\"3\"},{\"name\":\"Talk\",\"stream_id\":8,\"tv_archive\":1,\"tv_archive_duration\":0}]");
        pages.put(login + "&action=get_vod_categories", "[]");
        pages.put(login + "&action=get_vod_streams", "[]");
        pages.put(login + "&action=get_series_categories", "[]");
        pages.put(login + "&action=get_series", "[]");
        Playlist xc = playlist("Server", Playlist.TYPE_API, base);
        xc.setUsername("u");
        xc.setPassword("p");
        PlayerActivity2 activity = start(xc);

        choose(activity, 0, "Force Update");
        awaitLoader(activity);

        Channel2 toons = realm.where(Channel2.class).equalTo("playlistName", "Server").findFirst();
        assertEquals("Kids", toons.getGroup());
        assertEquals(base + "/live/u/p/7.ts", toons.getUrl());
        assertEquals(Arrays.asList(true, false), Arrays.asList(archived("Toons"), archived("Talk")));
    }

    @Test
    public void aFailedUpdateKeepsTheStoredChannelsAndFreesTheLoader() {
        PlayerActivity2 activity = start(playlist("Home", Playlist.TYPE_URL, base + "/missing.m3u"));
        realm.executeTransaction(r -> r.copyToRealm(channel("Home", "Kept")));

        choose(activity, 0, "Force Update");
        awaitLoader(activity);

        assertFalse(ItemLoader.getInstance(activity).isUpdating);
        assertEquals(1, realm.where(Channel2.class).equalTo("playlistName", "Home").count());
    }

    @Test
    public void deleteRemovesTheChosenPlaylistAndItsChannelsOnly() {
        PlayerActivity2 activity = start(playlist("A", Playlist.TYPE_URL, base + "/a.m3u"),
                playlist("B", Playlist.TYPE_URL, base + "/b.m3u"));
        realm.executeTransaction(r -> {
            r.copyToRealm(channel("A", "a1"));
            r.copyToRealm(channel("B", "b1"));
        });

        choose(activity, 1, "Delete");

        assertNull(realm.where(Playlist.class).equalTo("name", "B").findFirst());
        assertEquals(0, realm.where(Channel2.class).equalTo("playlistName", "B").count());
        assertNotNull(realm.where(Playlist.class).equalTo("name", "A").findFirst());
        assertEquals(1, realm.where(Channel2.class).equalTo("playlistName", "A").count());
        assertEquals("A", activity.viewModel.getSelectedPlaylist().getValue().getName());
    }

    @Test
    public void clearPlaylistDataKeepsThePlaylistButNotItsChannels() {
        PlayerActivity2 activity = start(playlist("A", Playlist.TYPE_URL, base + "/a.m3u"));
        realm.executeTransaction(r -> r.copyToRealm(channel("A", "a1")));

        choose(activity, 0, "Clear Playlist Data");

        assertNotNull(realm.where(Playlist.class).equalTo("name", "A").findFirst());
        assertEquals(0, realm.where(Channel2.class).equalTo("playlistName", "A").count());
    }

    @Test
    public void infoShowsTheAccountThatTheServerReports() {
        pages.put("/" + org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.info_endpoint),
                "{\"user_info\":{\"username\":\"u\",\"status\":\"Active\",\"exp_date\":\"1700000000\"}}");
        Playlist xc = playlist("Server", Playlist.TYPE_API, base + "/");
        xc.setUsername("u");
        xc.setPassword("p");
        PlayerActivity2 activity = start(xc);

        choose(activity, 0, "Info");
        Dialog info = null;
        for (int i = 0; i < 200 && info == null; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.findViewById(R.id.info_account) != null) {
                info = latest;
            }
        }

        assertNotNull(info);
        assertEquals("Username: u", ((TextView) info.findViewById(R.id.info_username)).getText().toString());
        assertEquals("Status: Active", ((TextView) info.findViewById(R.id.info_status)).getText().toString());
        assertTrue(posted.get(0).contains("u") && posted.get(0).contains("p"));
    }

    @Test
    public void infoSendsAPasswordWithFormCharactersEncoded() {
        Playlist xc = playlist("Server", Playlist.TYPE_API, base + "/");
        xc.setUsername("u");
        xc.setPassword("p&w=1");
        PlayerActivity2 activity = start(xc);

        choose(activity, 0, "Info");
        for (int i = 0; i < 200 && posted.isEmpty(); i++) {
            idle();
        }

        assertTrue(posted.toString(), posted.get(0).endsWith("p%26w%3D1"));
    }

    @Test
    public void theSideMenusChooserSelectsAPlaylistAndTheLiveTvScreenShowsItsChannels() {
        realm.executeTransaction(r -> {
            r.copyToRealm(channel("A", "a1"));
            r.copyToRealm(channel("B", "b1"));
        });
        PlayerActivity2 activity = start(playlist("A", Playlist.TYPE_URL, base + "/a.m3u"),
                playlist("B", Playlist.TYPE_URL, base + "/b.m3u"));
        assertEquals("A", activity.viewModel.getSelectedPlaylist().getValue().getName());

        DownloadListTest.openSideMenu(activity, 3).performClick();
        idle();
        RecyclerView list = layout(ShadowDialog.getLatestDialog());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_row).performClick();
        idle();

        assertEquals("B", activity.viewModel.getSelectedPlaylist().getValue().getName());
        RecyclerView.Adapter channels = ((RecyclerView) activity.findViewById(R.id.list_view)).getAdapter();
        assertEquals("b1", ((Channel2) ((io.realm.RealmRecyclerViewAdapter) channels).getItem(0)).getName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSideMenuOpensThePlaylistListTheAddFormBehindItsLoginAndTheVodScreen() {
        realm.executeTransaction(r -> r.copyToRealm(channel("A", "a1")));
        PlayerActivity2 activity = start(playlist("A", Playlist.TYPE_URL, base + "/a.m3u"));

        DownloadListTest.openSideMenu(activity, 1).performClick();
        assertTrue(layout(ShadowDialog.getLatestDialog()).getAdapter() instanceof PlaylistsAdapter);

        DownloadListTest.openSideMenu(activity, 2).performClick();
        idle();
        AlertDialog alert = AppDialogs.lastAlert;
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.menu_layout));

        DownloadListTest.openSideMenu(activity, 4).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.player_root) instanceof MoviesFragment);
    }

    @Test
    public void withNoChannelsTheKeysStillReachTheSideMenusPlaylistChooser() {
        PlayerActivity2 activity = start(playlist("A", Playlist.TYPE_URL, base + "/a.m3u"));

        DownloadListTest.openSideMenu(activity, 3);
        DownloadListTest.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(layout(ShadowDialog.getLatestDialog()).getAdapter() instanceof PlaylistAdapter);
    }

    /**
     * Begins behind show()'s login gate (which stays in force) with what its form branch does. Empty fields are
     * refused; a filled URL form stops at the name check, whose pattern is a hidden string (an empty pattern finds
     * a match in every name), so nothing is loaded.
     */
    @Test
    public void theAddFormRefusesEmptyFieldsAndStopsAtTheHiddenNameCheck() throws Exception {
        PlayerActivity2 activity = start();
        AddPlaylistItemDialog form = new AddPlaylistItemDialog(activity, activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_add_playlist, null);
        Dialog dialog = AppDialogs.createFullScreenDialog(activity, false);
        Method setupViews = AddPlaylistItemDialog.class.getDeclaredMethod("setupViews", View.class, List.class, Dialog.class);
        setupViews.setAccessible(true);
        setupViews.invoke(form, view, new ArrayList<PlaylistItem>(), dialog);
        int toasts = ShadowToast.shownToastCount();

        view.findViewById(R.id.save_button).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        ((TextView) view.findViewById(R.id.field_one)).setText("Mine");
        ((TextView) view.findViewById(R.id.field_two)).setText("details");
        ((TextView) view.findViewById(R.id.field_three)).setText(base + "/list.m3u");
        view.findViewById(R.id.save_button).performClick();
        idle();

        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(ItemLoader.getInstance(activity).isUpdating);
        assertTrue(realm.where(Playlist.class).findAll().isEmpty());
    }

    // ---- helpers ----

    private PlayerActivity2 start(Playlist... playlists) {
        realm.executeTransaction(r -> {
            for (Playlist playlist : playlists) {
                r.copyToRealm(playlist);
            }
        });
        return Robolectric.buildActivity(PlayerActivity2.class).setup().get();
    }

    private static Playlist playlist(String name, String type, String url) {
        Playlist playlist = new Playlist();
        playlist.setId(name);
        playlist.setName(name);
        playlist.setType(type);
        playlist.setUrl(url);
        playlist.setLastUpdated(new java.util.Date());
        return playlist;
    }

    private boolean archived(String channel) {
        return realm.where(Channel2.class).equalTo("name", channel).findFirst().canReplay();
    }

    private static Channel2 channel(String playlist, String name) {
        Channel2 channel = new Channel2();
        channel.setPlaylistName(playlist);
        channel.setName(name);
        channel.setGroup("");
        return channel;
    }

    /** Opens the playlist list, clicks the playlist's row and picks that entry of its menu. */
    private static void choose(PlayerActivity2 activity, int row, String title) {
        activity.showPlaylists();
        idle();
        RecyclerView list = layout(ShadowDialog.getLatestDialog());
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.settings_wrapper_row).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        idle();
    }

    /** The dialog's list, laid out so that its rows exist. */
    private static RecyclerView layout(Dialog dialog) {
        RecyclerView list = findList(dialog.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 540);
        return list;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void awaitLoader(PlayerActivity2 activity) {
        for (int i = 0; i < 500 && ItemLoader.getInstance(activity).isUpdating; i++) {
            idle();
        }
        idle();
    }

    private static void idle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
