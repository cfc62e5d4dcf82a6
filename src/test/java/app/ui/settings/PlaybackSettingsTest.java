package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.player.PlayerActivity2;
import model.Channel2;
import tv.implayer.styles.ImSwitch;

@RunWith(RobolectricTestRunner.class)
public class PlaybackSettingsTest {

    private final PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();

    @After
    public void resetState() {
        PlayerActivity2.touchMode = false;
        PlayerActivity2.accountActive = false;
        PlayerActivity2.currentChannel = null;
    }

    static View layOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theTouchSwitchWritesItsPreferenceAndTheStateTheScreensReadAndCancelGoesBackToTheMenu() {
        Dialog dialog = open(activity, DialogHelper.PLAYBACK);
        assertSame(PlayerActivity2.settingsDialog, dialog);
        ImSwitch touch = row(dialog, 9).findViewById(R.id.settings_wrapper_row);
        touch.performClick();
        assertTrue(PlayerActivity2.touchMode);

        // the row, bound again, reads the preference that the switch wrote
        RecyclerView list = dialog.findViewById(R.id.settings_list);
        touch.getSwitch().setChecked(false);
        list.getAdapter().notifyItemChanged(9);
        ImSwitch rebound = layOut(list, 9).findViewById(R.id.settings_wrapper_row);
        assertTrue(rebound.getSwitch().isChecked());

        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSwitchRowReusedForTheTouchRowShowsTouchModeOffWhenItIsOff() {
        Dialog dialog = open(activity, DialogHelper.PLAYBACK);
        RecyclerView list = dialog.findViewById(R.id.settings_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(8));
        adapter.bindViewHolder(holder, 8);
        ImSwitch row = holder.itemView.findViewById(R.id.settings_wrapper_row);
        assertTrue(row.getSwitch().isChecked());

        // the list reuses the row for the touch setting, which is off (nothing stored)
        adapter.bindViewHolder(holder, 9);
        assertFalse(row.getSwitch().isChecked());
    }

    @Test
    public void theConnectionTimeoutChosenIsSavedAndThePanelCloses() {
        PlayerActivity2.connectionTimeout = 10000;
        Dialog dialog = open(activity, DialogHelper.STREAM);
        row(dialog, 7).findViewById(R.id.settings_wrapper_row).performClick();
        View panel = dialog.findViewById(R.id.playback_panel_container);
        assertEquals(View.VISIBLE, panel.getVisibility());

        RadioGroup timeouts = dialog.findViewById(R.id.playback_show_timeout_settings_radio_group);
        ((RadioButton) timeouts.getChildAt(3)).setChecked(true);
        assertEquals(30000, PlayerActivity2.connectionTimeout);
        assertTrue(PlayerActivity2.prefs.getAll().containsValue(30000L));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theDecodingSwitchSetsTheStateItsRowReadsBack() {
        Dialog dialog = open(activity, DialogHelper.STREAM);
        ImSwitch decoding = row(dialog, 2).findViewById(R.id.settings_wrapper_row);
        boolean before = PlayerActivity2.hardwareDecoding;
        decoding.performClick();
        assertEquals(!before, PlayerActivity2.hardwareDecoding);
        assertTrue(PlayerActivity2.prefs.getAll().containsValue(!before));

        RecyclerView list = dialog.findViewById(R.id.settings_list);
        decoding.getSwitch().setChecked(before);
        list.getAdapter().notifyItemChanged(2);
        ImSwitch rebound = layOut(list, 2).findViewById(R.id.settings_wrapper_row);
        assertEquals(!before, rebound.getSwitch().isChecked());
    }

    @Test
    public void theCustomNameEnteredIsSaved() {
        PlayerActivity2.accountActive = true;
        Dialog dialog = open(activity, DialogHelper.STREAM);
        row(dialog, 4).findViewById(R.id.settings_wrapper_row).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Living room");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Living room", PlayerActivity2.customName);
        assertTrue(PlayerActivity2.prefs.getAll().containsValue("Living room"));
    }

    @Test
    public void theAppPanelsOwnPlayerOptionClearsTheExternalPlayerAndClosesThePanel() throws InterruptedException {
        PlayerActivity2.currentChannel = new Channel2();
        PlayerActivity2.accountActive = true;
        PlayerActivity2.externalAppName = "Example Player";

        Dialog dialog = open(activity, DialogHelper.STREAM);
        row(dialog, 0).findViewById(R.id.settings_wrapper_row).performClick();
        RecyclerView apps = dialog.findViewById(R.id.playback_recycler_view);
        for (int i = 0; i < 200 && apps.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the channel names no allowed apps, so the list is empty
        assertEquals(0, apps.getAdapter().getItemCount());
        dialog.findViewById(R.id.playback_option_layout).performClick();

        assertEquals("", PlayerActivity2.externalAppName);
        assertEquals(View.GONE, dialog.findViewById(R.id.playback_detail_container).getVisibility());
    }

    @Test
    public void aCatchupSourceWithoutANameIsRefusedAFullOneIsAddedAndDeleteRemovesIt() {
        PlayerActivity2.accountActive = true;
        PlayerActivity2.cachedEntries = new ArrayList<>();
        Dialog dialog = open(activity, DialogHelper.PLAYBACK);
        row(dialog, 7).findViewById(R.id.settings_wrapper_row).performClick();
        dialog.findViewById(R.id.playback_add_cached_entry).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.playback_channel_api_key)).setText("http://127.0.0.1:8080");
        ((EditText) form.findViewById(R.id.info_username)).setText("user");
        ((EditText) form.findViewById(R.id.info_password)).setText("pass");

        form.findViewById(R.id.playback_save_cached_entry).performClick();
        assertEquals(0, PlayerActivity2.cachedEntries.size());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.playback_item_name)).setText("Archive");
        form.findViewById(R.id.playback_save_cached_entry).performClick();
        assertEquals("Archive", PlayerActivity2.cachedEntries.get(0).getName());
        RecyclerView sources = dialog.findViewById(R.id.playback_playlist_grid);
        assertEquals(1, sources.getAdapter().getItemCount());

        // the row's "Delete" removes the source
        layOut(sources, 0).findViewById(R.id.nav_video).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(0, PlayerActivity2.cachedEntries.size());
        assertEquals(0, sources.getAdapter().getItemCount());
    }

    @Test
    public void theFormsTestButtonCountsTheSourcesEntriesWithItsAccount() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/player_api.php", exchange -> {
            boolean account = exchange.getRequestURI().getQuery().startsWith("username=user&password=pass");
            byte[] body = (account ? "[{},{},{}]" : "[]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            PlayerActivity2.accountActive = true;
            Dialog dialog = open(activity, DialogHelper.PLAYBACK);
            row(dialog, 7).findViewById(R.id.settings_wrapper_row).performClick();
            dialog.findViewById(R.id.playback_add_cached_entry).performClick();
            Dialog form = ShadowDialog.getLatestDialog();
            ((EditText) form.findViewById(R.id.playback_channel_api_key)).setText("http://127.0.0.1:" + server.getAddress().getPort());
            ((EditText) form.findViewById(R.id.info_username)).setText("user");
            ((EditText) form.findViewById(R.id.info_password)).setText("pass");
            form.findViewById(R.id.playback_get_config_from_form).performClick();
            View progress = form.findViewById(R.id.playback_progress_bar);
            assertEquals(View.VISIBLE, progress.getVisibility());
            for (int i = 0; i < 300 && progress.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ShadowToast.getTextOfLatestToast().contains("3"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutProFeaturesTheLayoutRowOnlyShowsTheLockedMessage() {
        PlayerActivity2.proFeaturesEnabled = false;
        Dialog dialog = open(activity, DialogHelper.PLAYBACK);
        row(dialog, 0).findViewById(R.id.settings_wrapper_row).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.playback_show_layout_settings_view).getVisibility());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }
}
