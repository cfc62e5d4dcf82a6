package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Intent;

import app.player.ActivityCallbacks;
import app.player.HomeActivity;
import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.VodItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A portal category's "Load" header fetches every page from a local portal server and fills its row. */
@RunWith(RobolectricTestRunner.class)
public class PortalCategoryTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private static String page(int from, int count) {
        StringBuilder data = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"Movie ").append(i).append("\"}");
        }
        return "{\"js\":{\"total_items\":4,\"max_page_items\":2,\"data\":[" + data + "]}}";
    }

    @Test
    public void loadingACategoryFillsItsRow() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            requests.add(query + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            String body = query.contains("handshake") ? "{\"js\":{\"token\":\"tok\",\"random\":\"rnd\"}}"
                    : query.contains("get_ordered_list") ? (query.contains("p=0") ? page(10, 2) : page(20, 2)) : "{\"js\":{}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        HomeActivity.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HomeActivity.apiClient = null;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        VodItem seed = new VodItem();
        seed.setStreamId(7);
        seed.setCategoryId("Drama");
        List<List<VodItem>> groups = new ArrayList<>();
        groups.add(new ArrayList<>());
        groups.add(new ArrayList<>(List.of(seed)));
        ActivityCallbacks callbacks = (ActivityCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ActivityCallbacks.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        VerticalGridView rowsView = new VerticalGridView(activity);
        CategoryRowsAdapter rows = new CategoryRowsAdapter(groups, new ArrayList<>(), new ArrayList<>(), true, rowsView, activity, callbacks);
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(rowsView, 1);
        rows.onBindViewHolder(row, 1);
        HorizontalGridView grid = row.itemView.findViewById(R.id.vod_grid_view);
        VodGridAdapter cards = (VodGridAdapter) grid.getAdapter();
        VodGridAdapter.VodViewHolder header = (VodGridAdapter.VodViewHolder) cards.onCreateViewHolder(grid, 0);
        cards.onBindViewHolder(header, 0);
        assertEquals("Load", header.loadingText.getText().toString());

        header.loadButton.performClick();
        for (int i = 0; i < 100 && !"Vertical List".contentEquals(header.loadingText.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Vertical List", header.loadingText.getText().toString());
        assertEquals(4 + 1, cards.getItemCount());
        assertEquals(4 + 1, groups.get(0).size());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("p=2") && r.endsWith("Bearer tok")));
    }

    @Test
    public void choosingAPortalPlaylistOpensThePortalHome() {
        Playlist portal = new Playlist();
        portal.setId("Portal");
        portal.setName("Portal");
        portal.setType(Playlist.TYPE_PORTAL);
        portal.setUrl("http://127.0.0.1:9/");
        portal.setLastUpdated(new java.util.Date());
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> r.insert(portal));
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();

        activity.viewModel.selectPlaylist("Portal");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(started != null);
        assertEquals("http://127.0.0.1:9/", HomeActivity.baseUrl);
    }
}
