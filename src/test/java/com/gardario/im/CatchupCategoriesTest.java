package com.gardario.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.CachedEntry;

/**
 * The catch-up screen's category list (CategoryAdapter): the server's categories that hold channels with an archive,
 * after "All Channels"; focusing one narrows the channel list to its channels.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchupCategoriesTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        PlayerActivity2.cachedEntries.clear();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        return list;
    }

    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void focusingACategoryListsItsChannels() throws Exception {
        Map<String, String> pages = new HashMap<>();
        pages.put("get_live_streams", "[{\"name\":\"News 1\",\"stream_id\":7,\"category_id\":\"1\",\"tv_archive\":1},"
                + "{\"name\":\"Sport 1\",\"stream_id\":8,\"category_id\":\"2\",\"tv_archive\":1},"
                + "{\"name\":\"News 2\",\"stream_id\":9,\"category_id\":\"1\",\"tv_archive\":1},"
                + "{\"name\":\"Music\",\"stream_id\":10,\"category_id\":\"3\",\"tv_archive\":0}]");
        pages.put("get_live_categories", "[{\"category_id\":\"1\",\"category_name\":\"News\"},"
                + "{\"category_id\":\"2\",\"category_name\":\"Sport\"},{\"category_id\":\"3\",\"category_name\":\"Music\"}]");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = pages.getOrDefault(query.substring(query.indexOf("action=") + 7), "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // the selected API playlist's server, login and password are the catch-up server's
        Realm.getInstance(RealmConfigProvider.getConfig()).executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setType(Playlist.TYPE_API);
            playlist.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
            playlist.setUsername("u");
            playlist.setPassword("p");
            playlist.setLastUpdated(new java.util.Date());
        });
        PlayerActivity2 player = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        PlayerActivity2.cachedEntries.add(new CachedEntry("http://127.0.0.1:" + server.getAddress().getPort(), "u", "p", "", "Archive", false));
        player.onKeyDown(KeyEvent.KEYCODE_DVR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DVR));
        LinearLayout sources = ShadowDialog.getLatestDialog().findViewById(R.id.list_catchup);
        for (int i = 0; i < sources.getChildCount(); i++) {
            if (((TextView) ((LinearLayout) sources.getChildAt(i)).getChildAt(0)).getText().toString().startsWith("Archive")) {
                sources.getChildAt(i).performClick();
            }
        }
        ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        CatchupActivity screen = Robolectric.buildActivity(CatchupActivity.class, started.intent).setup().get();
        RecyclerView categories = screen.findViewById(R.id.catchup_categories);
        RecyclerView channels = screen.findViewById(R.id.recyclerviewTvChannelList);
        for (int i = 0; i < 100 && categories.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("All Channels", title(categories, 0, R.id.episode_title));
        assertEquals("Sport", title(categories, 2, R.id.episode_title));
        assertEquals(3, channels.getAdapter().getItemCount());
        View sport = laidOut(categories).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.category_row);
        sport.getOnFocusChangeListener().onFocusChange(sport, true);
        assertEquals(1, channels.getAdapter().getItemCount());
        assertEquals("Sport 1", title(channels, 0, R.id.title));
        View news = laidOut(categories).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_row);
        news.getOnFocusChangeListener().onFocusChange(news, true);
        assertEquals(2, channels.getAdapter().getItemCount());
    }
}
