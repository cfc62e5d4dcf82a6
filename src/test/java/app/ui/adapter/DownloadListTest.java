package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import app.catchup.launch.CatchupLauncherTest;
import app.player.PlayerActivity2;
import download.DownloadManager;
import download.DownloadTask;
import model.DownloadItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The side menu's download entry counts the downloads and opens their list; a completed download there plays its file. */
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

    /** Opens the side menu as the user does (MENU: the channel dialog; left there: the side menu); that entry of it. */
    public static View openSideMenu(PlayerActivity2 activity, int entry) {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(View.VISIBLE, activity.sidebar.getVisibility());
        return ChannelMenuAdapterTest.row(activity.sideMenu, entry).findViewById(com.gardario.im.R.id.ms_menu_item);
    }

    /** Keys of the remote, in turn: the window on top (given the focus) takes each, with the focus moves the system makes. */
    public static void press(int... keys) {
        for (int key : keys) {
            ShadowLooper.idleMainLooper();
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            ViewRootImpl top = windows.get(windows.size() - 1).getViewRootImpl();
            top.windowFocusChanged(true);
            top.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            top.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSideMenusOtherEntriesShowTheirTitleAlone() {
        tv.implayer.styles.ImMenuItem playlists = (tv.implayer.styles.ImMenuItem) openSideMenu(ChannelMenuAdapterTest.startWithChannels(), 1);
        assertEquals(View.GONE, playlists.getSubTextView().getVisibility());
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
        PlayerActivity2 activity = ChannelMenuAdapterTest.startWithChannels();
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

        View entry = openSideMenu(activity, 0);
        assertEquals("Downloads: 1", ((tv.implayer.styles.ImMenuItem) entry).getSubTextView().getText().toString());
        entry.performClick();
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        DownloadAdapter.DownloadViewHolder download = (DownloadAdapter.DownloadViewHolder) row(list, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("COMPLETED", download.statusText.getText().toString());

        download.secondButton.performClick();
        assertEquals(Uri.fromFile(file).toString(), PlayerActivity2.currentUrl);
    }

    @Test
    public void removingTwoDownloadsInTurnRemovesEach() {
        PlayerActivity2 activity = ChannelMenuAdapterTest.startWithChannels();
        for (int id = 41; id <= 42; id++) {
            DownloadItem item = new DownloadItem();
            item.setDownloadId(id);
            item.setTitle("Movie " + id);
            item.setFilePath(new File(activity.getFilesDir(), id + ".mp4").getPath());
            PlayerActivity2.downloads.add(item);
        }

        openSideMenu(activity, 0).performClick();
        RecyclerView list = CatchupLauncherTest.laidOut((RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        DownloadAdapter.DownloadViewHolder first = (DownloadAdapter.DownloadViewHolder) list.findViewHolderForAdapterPosition(0);
        DownloadAdapter.DownloadViewHolder second = (DownloadAdapter.DownloadViewHolder) list.findViewHolderForAdapterPosition(1);
        first.firstButton.performClick();
        assertEquals(42, PlayerActivity2.downloads.get(0).getDownloadId());
        second.firstButton.performClick();

        assertTrue(PlayerActivity2.downloads.isEmpty());
    }
}
