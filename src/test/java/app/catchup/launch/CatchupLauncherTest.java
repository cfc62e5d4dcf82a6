package app.catchup.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.CatchupActivity;
import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.CachedEntry;
import model.Channel2;
import model.EpgData;

/**
 * Catch-up from the player's keys: the catch-up and content source choosers (CatchupLauncher), the catch-up screen
 * (CatchupActivity) with a channel's archive from a local catch-up server.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchupLauncherTest {

    private HttpServer server;
    private String base;
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private PlayerActivity2 player;

    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String page = pages.getOrDefault(exchange.getRequestURI().getRawQuery(), "");
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Realm.getInstance(RealmConfigProvider.getConfig()).executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setType(Playlist.TYPE_API);
            playlist.setUrl(base);
            playlist.setUsername("u");
            playlist.setPassword("p");
            playlist.setLastUpdated(new java.util.Date());
            playlist.setGroups(java.util.Arrays.asList("News"));
            Channel2 channel = r.createObject(Channel2.class);
            channel.setId("News");
            channel.setName("News");
            channel.setGroup("News");
            channel.setPlaylistName("tv");
            channel.setPlaylistId("tv");
            channel.setUrl("http://127.0.0.1/live/u/p/7");
            channel.setStreamId("7");
            channel.setLogo("");
            channel.setCatchup(true);
        });
        PlayerActivity2.userId = "me";
        player = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop(0);
        PlayerActivity2.userId = "";
        PlayerActivity2.cachedEntries.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The chooser's button with that text (the chooser's list holds one per source). */
    private static View button(String text) {
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.list_catchup);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) ((LinearLayout) list.getChildAt(i)).getChildAt(0)).getText().toString().startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        return laidOut((RecyclerView) activity.findViewById(id));
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        return list;
    }

    @Test
    public void catchupKeyOffersTheCatchupSourcesAndOneOpensTheCatchupScreen() {
        PlayerActivity2.cachedEntries.add(new CachedEntry(base, "u", "p", "", "Archive", false));
        player.onKeyDown(KeyEvent.KEYCODE_DVR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DVR));
        button("Archive").performClick();
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(CatchupActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5452, started.requestCode);
    }

    @Test
    public void inputKeyOffersTheContentSourcesAndTheOwnListReturnsToLiveTv() {
        Realm.getInstance(RealmConfigProvider.getConfig()).executeTransaction(r -> r.where(Playlist.class).findFirst().setActive(true));
        player.openSearch();
        player.onKeyDown(KeyEvent.KEYCODE_TV_INPUT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TV_INPUT));
        button("me").performClick();
        assertEquals(R.id.liveTvFragment, player.navController.getCurrentDestination().getId());
    }

    @Test
    public void catchupScreenListsAChannelsArchiveByDayAndTheChosenProgrammePlaysWithItsChannelOnTheOverlay() throws Exception {
        PlayerActivity2.currentChannel = null;
        String login = "username=u&password=p&action=";
        pages.put(login + "get_live_streams", "[{\"name\":\"News\",\"stream_id\":7,\"stream_icon\":\"\",\"tv_archive\":1},"
                + "{\"name\":\"Radio\",\"stream_id\":8,\"tv_archive\":0}]");
        long day = 1797422400L; // 2026-12-16 12:00 UTC
        pages.put(login + "get_simple_data_table&stream_id=7", "{\"epg_listings\":["
                + listing("Morning", day, 1) + "," + listing("Noon", day + 3600, 1) + ","
                + listing("Gone", day + 7200, 0) + "," + listing("Next day", day + 86400, 1) + "]}");
        PlayerActivity2.cachedEntries.add(new CachedEntry(base, "u", "p", "", "Archive", false));
        player.onKeyDown(KeyEvent.KEYCODE_DVR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DVR));
        button("Archive").performClick();
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        CatchupActivity screen = Robolectric.buildActivity(CatchupActivity.class, started.intent).setup().get();

        RecyclerView channels = laidOut(screen, R.id.recyclerviewTvChannelList);
        await(() -> channels.getAdapter().getItemCount() > 0);
        assertEquals(1, channels.getAdapter().getItemCount());
        laidOut(screen, R.id.recyclerviewTvChannelList).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.date_list)).getAdapter().getItemCount());
        RecyclerView programmes = laidOut(screen, R.id.recycler_view);
        assertEquals(2, programmes.getAdapter().getItemCount());
        programmes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_layout).performClick();

        assertTrue(screen.isFinishing());
        shadowOf(player).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(PlayerActivity2.currentUrl.startsWith(base + "/timeshift/u/p/60/"));
        assertTrue(PlayerActivity2.currentUrl.endsWith("/7.ts"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_overlay2).getVisibility());
        assertEquals("News", ((TextView) player.findViewById(R.id.txt_channel_title)).getText().toString());
    }

    private static String listing(String title, long start, int archive) {
        return "{\"id\":\"" + start + "\",\"title\":\"" + Base64.encodeToString(title.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                + "\",\"start_timestamp\":\"" + start + "\",\"stop_timestamp\":\"" + (start + 3600) + "\",\"has_archive\":" + archive + "}";
    }

    @Test
    public void aPastProgrammeChosenOnTheLiveTvScreenPlaysItsArchiveStreamWithTheChannelOnTheOverlay() {
        PlayerActivity2.currentChannel = null;
        long start = System.currentTimeMillis() - 7200000L;
        EpgData epg = new EpgData();
        epg.setTitles(new java.util.ArrayList<>(java.util.Arrays.asList("Morning", "Noon")));
        epg.setDescriptions(new java.util.ArrayList<>(java.util.Arrays.asList("", "")));
        epg.setStartTimestamps(new java.util.ArrayList<>(java.util.Arrays.asList(start, start + 3600000L)));
        epg.setStopTimestamps(new java.util.ArrayList<>(java.util.Arrays.asList(start + 3600000L, start + 10800000L)));
        Channel2 channel = player.realm.where(Channel2.class).findFirst();
        player.realm.executeTransaction(r -> channel.setEpgData(epg));
        // the channel dialog (menu key): the channel's focus shows its guide, whose past programme is chosen
        player.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog channels = ShadowDialog.getLatestDialog();
        View news = laidOut(channels.findViewById(R.id.search_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container);
        news.getOnFocusChangeListener().onFocusChange(news, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        laidOut(channels.findViewById(R.id.channel_detail_grid)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();

        assertTrue(PlayerActivity2.currentUrl.startsWith(base + "/timeshift/u/p/60/"));
        assertTrue(PlayerActivity2.currentUrl.endsWith("/7.ts"));
        assertEquals("Morning", ((TextView) player.findViewById(R.id.title_view)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_overlay2).getVisibility());
        assertEquals("News", ((TextView) player.findViewById(R.id.txt_channel_title)).getText().toString());
    }
}
