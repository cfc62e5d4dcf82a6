package app.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.Collections;

import app.player.PlayerActivity2;
import app.ui.adapter.CatchUpAdapter;
import app.ui.adapter.CatchupProgramAdapter;
import download.DownloadManager;
import download.DownloadTask;
import model.CatchupItem;
import model.DownloadItem;

/**
 * The catch-up jobs in the player: the archive fetch, a programme's archive stream played, a catch-up download's status.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchupTest {

    private HttpServer server;
    private String base;
    private PlayerActivity2 player;

    @Before
    public void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "0123456789".getBytes();
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        player = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(player);
        list.setLayoutManager(new LinearLayoutManager(player));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(player);
        root.addView(list, 800, 1000);
        player.addContentView(root, new android.view.ViewGroup.LayoutParams(800, 1000));
        list.measure(800, 1000);
        list.layout(0, 0, 800, 1000);
        return list;
    }

    /** The archive request's method is a hidden string (empty): the fetch stops there and the app says so. */
    @Test
    public void archiveFetchStopsAtHiddenRequestMethod() throws Exception {
        int shown = ShadowToast.shownToastCount();
        new CatchupDialog(base, player, player).startFetch(new String[]{"7"});
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(player.getString(R.string.catchup_dialog_string_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenProgrammePlaysItsArchiveStream() {
        String url = app.dialog.AppUtils.buildStreamUrl(base, "user", "pass", "7", "2026-12-16:20-00", 60, "");
        CatchupItem item = new CatchupItem(url, "7", "News", Calendar.getInstance(), Calendar.getInstance());
        RecyclerView list = list(new CatchupProgramAdapter(Collections.singletonList(item), player, player));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        assertEquals(url, PlayerActivity2.currentUrl);
        assertEquals(base + "/timeshift/user/pass/60/2026-12-16:20-00/7.ts", url);
    }

    @Test
    public void downloadRowShowsItsStatus() throws Exception {
        File file = new File(player.getCacheDir(), "catchup.ts");
        DownloadTask task = DownloadManager.getInstance().download(6106, base + "archive.ts", file);
        for (int i = 0; i < 50 && task.getStatus() != DownloadTask.Status.COMPLETED; i++) {
            Thread.sleep(100);
        }
        DownloadItem item = new DownloadItem(file.getPath(), 10, "", "News", 0, "6106");
        item.setNumber(6106);
        RecyclerView list = list(new CatchUpAdapter(Collections.singletonList(item), DownloadManager.getInstance(), player, true, null));
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.statusText);
        TextView progress = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.descriptionText);
        assertEquals("COMPLETED", status.getText().toString());
        assertTrue(progress.getText().toString().startsWith("100 %"));
    }
}
