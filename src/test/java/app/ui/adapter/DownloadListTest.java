package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import app.player.PlayerActivity2;
import download.DownloadManager;
import download.DownloadTask;
import model.DownloadItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The side menu's download entry opens the download list; a completed download there plays its file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
        PlayerActivity2.downloads.clear();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aCompletedDownloadInTheListPlays() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie.mp4", exchange -> {
            byte[] body = new byte[2048];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PlayerActivity2.firstRunDone = true;
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        File file = new File(activity.getFilesDir(), "movie.mp4");
        DownloadTask task = DownloadManager.getInstance().download(31, "http://127.0.0.1:" + server.getAddress().getPort() + "/movie.mp4", file);
        for (int i = 0; i < 200 && task.getStatus() != DownloadTask.Status.COMPLETED; i++) {
            Thread.sleep(20);
        }
        DownloadItem item = new DownloadItem();
        item.setDownloadId(31);
        item.setTitle("Movie");
        item.setFilePath(file.getPath());
        PlayerActivity2.downloads.add(item);

        VerticalGridView menu = (VerticalGridView) ((ViewGroup) activity.findViewById(com.gardario.im.R.id.sidebar)).getChildAt(0);
        ((DownloadMenuAdapter.MenuViewHolder) row(menu, 0)).menuItem.performClick();
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        DownloadAdapter.DownloadViewHolder download = (DownloadAdapter.DownloadViewHolder) row(list, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("COMPLETED", download.statusText.getText().toString());

        download.secondButton.performClick();
        assertEquals(Uri.fromFile(file).toString(), PlayerActivity2.currentUrl);
    }
}
