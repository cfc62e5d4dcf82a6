package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardario.im.R;
import com.gardario.im.util.views.ImVerticalList;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import app.ui.adapter.ServerListAdapter;
import model.ChannelOption;

/** The VOD settings' server search lists the media servers that it finds (ServerListAdapter), a server saved as a source marked. */
@RunWith(RobolectricTestRunner.class)
public class ServerSearchTest {

    @Test
    public void aSearchByServerIdListsTheServersFoundAndMarksTheSavedOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/servers", exchange -> {
            byte[] body = "[{\"Name\":\"Home\",\"Url\":\"http://127.0.0.1:8096\"}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            PlayerActivity2.cityEntries.clear();
            PlayerActivity2.cityEntries.add(new ChannelOption("List", "http://127.0.0.1:9/list.m3u", "user", "pass"));
            ChannelOption saved = new ChannelOption();
            saved.initWithAddress("Home", "127.0.0.1", "", "8096", "http");
            PlayerActivity2.cityEntries.add(saved);
            PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
            activity.showSettingsDialog(null);
            activity.settingsMenu.onMenuItemSelected(activity.getString(R.string.settings_vod));
            Dialog dialog = PlayerActivity2.progressDialog2;
            row(dialog, 1).findViewById(R.id.settings_wrapper_row).performClick();
            dialog.findViewById(R.id.vod_edit_button).performClick();
            ((EditText) dialog.findViewById(R.id.vod_search_input)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/servers");
            dialog.findViewById(R.id.vod_bind_views_submit_button).performClick();
            ImVerticalList list = dialog.findViewById(R.id.vod_second_list);
            for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(list.getAdapter() instanceof ServerListAdapter);
            assertEquals(1, list.getAdapter().getItemCount());
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 2000);
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("127.0.0.1", ((TextView) first.findViewById(R.id.title_view)).getText().toString());
            assertEquals(View.VISIBLE, first.findViewById(R.id.status_view).getVisibility());
        } finally {
            PlayerActivity2.cityEntries.clear();
            server.stop(0);
        }
    }
}
