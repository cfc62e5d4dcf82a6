package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.players.PlayerActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.catchup.launch.CatchupLauncherTest;
import app.player.HomeActivity;
import app.playlist.dialog.ItemLoader;
import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import download.DownloadManager;
import download.DownloadTask;
import io.realm.Realm;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A portal playlist opens the portal home, whose rows, cards, series and downloads come from that playlist. */
@RunWith(RobolectricTestRunner.class)
public class PortalCategoryTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
        PlayerActivity2.downloads.clear();
        HomeActivity.apiClient = null;
    }

    private String startServer(com.sun.net.httpserver.HttpHandler handler) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static VodItem movie(String playlist, String group, int streamId, String url) {
        VodItem movie = new VodItem();
        movie.setId(String.valueOf(streamId));
        movie.setName("Movie " + streamId);
        movie.setStreamId(streamId);
        movie.setCategoryId(group);
        movie.setGroup(group);
        VideoLink source = new VideoLink();
        source.setUrl(url);
        movie.setDirectSource(source);
        movie.setSubtitle("2001");
        movie.setPlaylistName(playlist);
        return movie;
    }

    /** Stores a portal playlist with these movies and series (none: loads it from its server), selects it in PlayerActivity2 and opens the home it starts. */
    private static HomeActivity openHome(String name, String url, List<Object> content) {
        Playlist portal = new Playlist();
        portal.setId(name);
        portal.setName(name);
        portal.setType(Playlist.TYPE_PORTAL);
        portal.setUrl(url);
        portal.setDeviceId("mac1");
        portal.setPassword("pw");
        portal.setLastUpdated(new java.util.Date());
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> {
            r.copyToRealm(portal);
            for (Object item : content) r.copyToRealm((io.realm.RealmModel) item);
        });
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        if (content.isEmpty()) {
            // the portal's channels and movie categories come from its server, as the loader reads them
            ItemLoader.getInstance(activity).refreshPortal(portal, null, activity.viewModel, activity.realm);
            for (int i = 0; i < 200 && ItemLoader.getInstance(activity).isUpdating; i++) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        activity.viewModel.selectPlaylist(name);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(url, HomeActivity.baseUrl);
        return Robolectric.buildActivity(HomeActivity.class, started).setup().get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** The cards of a category row (row 0 is "ALL"). */
    private static RecyclerView cards(HomeActivity home, int category) {
        return ((CategoryRowsAdapter.CategoryRowHolder) row(home.findViewById(R.id.home_rows), category)).gridView;
    }

    private static Intent nextPlay(HomeActivity home) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String page(int from, int count) {
        StringBuilder data = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"Movie ").append(i).append("\"}");
        }
        return "{\"js\":{\"total_items\":4,\"max_page_items\":2,\"data\":[" + data + "]}}";
    }

    @Test
    public void aPortalPlaylistOpensItsHomeWithACategoryRowEach() {
        SeriesItem series = new SeriesItem();
        series.setName("Show");
        series.setGroup("Kids");
        series.setPlaylistName("Rows");
        HomeActivity home = openHome("Rows", "http://127.0.0.1:9/", List.of(movie("Rows", "Drama", 1, ""), movie("Rows", "Comedy", 2, ""),
                movie("Rows", "Comedy", 3, ""), series));

        CategoryRowsAdapter.CategoryRowHolder comedy = (CategoryRowsAdapter.CategoryRowHolder) row(home.findViewById(R.id.home_rows), 2);
        assertEquals(3, home.groups.size());
        assertEquals("Comedy (2)", comedy.titleView.getText().toString());
        assertEquals(1 + 1, ((RecyclerView) home.findViewById(R.id.home_series)).getAdapter().getItemCount());
        ((CategoryTabAdapter.CategoryViewHolder) CatchupLauncherTest.laidOut(home.findViewById(R.id.home_tabs)).findViewHolderForAdapterPosition(2)).row.performClick();
        assertEquals(2, ((androidx.leanback.widget.VerticalGridView) home.findViewById(R.id.home_rows)).getSelectedPosition());
    }

    /** A portal server with a movie category (7) and a series category (8), each of two pages; requests collects the queries. */
    private String startPortal(List<String> requests) throws Exception {
        return startServer(exchange -> {
            String query = exchange.getRequestURI().getQuery();
            requests.add(query + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            String body = query.contains("handshake") ? "{\"js\":{\"token\":\"tok\",\"random\":\"rnd\"}}"
                    : query.contains("get_genres") ? "{\"js\":[]}"
                    : query.contains("get_all_channels") ? "{\"js\":{\"data\":[]}}"
                    : query.contains("vod&action=get_categories") ? "{\"js\":[{\"id\":\"*\",\"title\":\"All\"},{\"id\":\"7\",\"title\":\"Drama\"}]}"
                    : query.contains("series&action=get_categories") ? "{\"js\":[{\"id\":\"8\",\"title\":\"Kids\"}]}"
                    : query.contains("get_ordered_list") ? (query.contains("p=0") ? page(10, 2) : page(20, 2)) : "{\"js\":{}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Test
    public void loadingACategoryFillsItsRowAndOpensItsCards() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HomeActivity home = openHome("Load", startPortal(requests), List.of());

        HorizontalGridView grid = (HorizontalGridView) cards(home, 1);
        VodGridAdapter cards = (VodGridAdapter) grid.getAdapter();
        VodGridAdapter.VodViewHolder header = (VodGridAdapter.VodViewHolder) row(grid, 0);
        assertEquals("Load", header.loadingText.getText().toString());
        header.loadButton.performClick();
        for (int i = 0; i < 100 && !"Vertical List".contentEquals(header.loadingText.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Vertical List", header.loadingText.getText().toString());
        assertEquals(4 + 1, cards.getItemCount());
        assertEquals("ALL (4)", ((CategoryRowsAdapter.CategoryRowHolder) row(home.findViewById(R.id.home_rows), 0)).titleView.getText().toString());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("p=2") && r.endsWith("Bearer tok")));
        header.loadButton.performClick();
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.home_list)).getAdapter().getItemCount());
    }

    @Test
    public void loadingASeriesCategoryPagesItsSeries() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HomeActivity home = openHome("SeriesLoad", startPortal(requests), List.of());
        SeriesRowAdapter.SeriesRowViewHolder kids = (SeriesRowAdapter.SeriesRowViewHolder) row(home.findViewById(R.id.home_series), 1);
        SeriesListAdapter.SeriesViewHolder header = (SeriesListAdapter.SeriesViewHolder) row(kids.rowGrid, 0);
        assertEquals("Load", header.titleText.getText().toString());
        header.loadButton.performClick();
        for (int i = 0; i < 100 && !"Vertical List".contentEquals(header.titleText.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(4 + 1, kids.rowGrid.getAdapter().getItemCount());
        assertEquals("ALL (4)", ((SeriesRowAdapter.SeriesRowViewHolder) row(home.findViewById(R.id.home_series), 0)).titleView.getText().toString());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("type=series&action=get_ordered_list")
                && r.contains("device_id=mac1&sn=pw&p=2&category=8")));
    }

    @Test
    public void aCardPlaysFavouritesShowsInfoAndDownloads() {
        HomeActivity home = openHome("Cards", "http://127.0.0.1:9/", List.of(movie("Cards", "Action", 5, "http://127.0.0.1:9/five.mp4"),
                movie("Cards", "Action", 6, "http://127.0.0.1:9/six.mp4")));
        VodGridAdapter.VodViewHolder header = (VodGridAdapter.VodViewHolder) row(cards(home, 1), 0);
        header.loadButton.performClick();
        VodListAdapter.VodViewHolder card = (VodListAdapter.VodViewHolder) row(home.findViewById(R.id.home_list), 1);

        card.previewLayout.performClick();
        assertEquals(Uri.parse("http://127.0.0.1:9/six.mp4"), nextPlay(home).getData());
        card.favoriteLayout.performClick();
        assertEquals(List.of("6"), home.favoriteIds);
        card.favoriteLayout.performClick();
        assertTrue(home.favoriteIds.isEmpty());
        card.infoLayout.performClick();
        assertEquals("Movie 6\n2001", ((android.widget.TextView) home.findViewById(R.id.home_title)).getText().toString());
        card.downloadLayout.performClick();
        assertEquals(6, PlayerActivity2.downloads.get(0).getDownloadId());
        assertEquals(List.of("6"), home.downloadedIds);
    }

    @Test
    public void aCompletedDownloadPlaysFromTheDownloadsList() throws Exception {
        String url = startServer(exchange -> {
            byte[] body = new byte[1024];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        HomeActivity home = openHome("Downloads", url, List.of(movie("Downloads", "Action", 51, url + "film.mp4"),
                movie("Downloads", "Action", 52, url + "other.mp4")));
        ((VodGridAdapter.VodViewHolder) row(cards(home, 1), 1)).downloadContainer.performClick();
        File file = new File(home.getFilesDir(), "film.mp4");
        DownloadTask[] task = new DownloadTask[1];
        DownloadManager.getInstance().getDownload(51, t -> task[0] = t);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && task[0].getStatus() != DownloadTask.Status.COMPLETED; i++) {
            Thread.sleep(20);
        }

        SeriesAdapter.ViewHolder download = (SeriesAdapter.ViewHolder) CatchupLauncherTest.laidOut(home.findViewById(R.id.home_downloads)).findViewHolderForAdapterPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("COMPLETED", download.statusView.getText().toString());
        download.playButton.performClick();
        assertEquals(Uri.fromFile(file), nextPlay(home).getData());
    }

    @Test
    public void aSeriesRowListsItsSeries() {
        SeriesItem first = new SeriesItem(), second = new SeriesItem();
        first.setName("Show 1");
        second.setName("Show 2");
        for (SeriesItem series : List.of(first, second)) {
            series.setGroup("Kids");
            series.setPlaylistName("Series");
        }
        HomeActivity home = openHome("Series", "http://127.0.0.1:9/", List.of(first, second));
        SeriesRowAdapter.SeriesRowViewHolder kids = (SeriesRowAdapter.SeriesRowViewHolder) row(home.findViewById(R.id.home_series), 1);
        assertEquals("Kids (2)", kids.titleView.getText().toString());

        ((SeriesListAdapter.SeriesViewHolder) row(kids.rowGrid, 0)).loadButton.performClick();
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.home_list)).getAdapter().getItemCount());
    }
}
