package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.gardario.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.ChannelOption;

@RunWith(RobolectricTestRunner.class)
public class VodSettingsTest {

    @Test
    public void theExternalPlayersRowListsTheInstalledVideoPlayersAndKeepsTheOneChosen() throws Exception {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter video = new IntentFilter(Intent.ACTION_VIEW);
        video.addDataScheme("http");
        video.addDataType("video/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player, video);
        activity.showSettingsDialog(null);
        activity.settingsMenu.onMenuItemSelected(activity.getString(R.string.settings_vod));
        SettingsMenuTest.row(PlayerActivity2.progressDialog2, 3).findViewById(R.id.settings_wrapper_row).performClick();

        View first = SettingsMenuTest.row(PlayerActivity2.externalPlayerDialog, 0);
        assertEquals("org.example.player (External)", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        first.findViewById(R.id.root_layout).performClick();
        assertEquals("org.example.player", PlayerActivity2.externalAppPackage);
    }

    @Test
    public void theMenusVodRowOpensTheVodSettingsAndBackReturnsToTheMenu() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.showSettingsDialog(null);
        activity.settingsMenu.onMenuItemSelected(activity.getString(com.gardario.im.R.string.settings_vod));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog vod = ShadowDialog.getLatestDialog();
        assertTrue(vod == PlayerActivity2.progressDialog2 && vod.isShowing());

        vod.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != vod && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the app and opens the VOD settings' sources row; gives the VOD settings dialog. */
    private static Dialog openSources() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.showSettingsDialog(null);
        activity.settingsMenu.onMenuItemSelected(activity.getString(R.string.settings_vod));
        row(PlayerActivity2.progressDialog2, 0).findViewById(R.id.settings_wrapper_row).performClick();
        return PlayerActivity2.progressDialog2;
    }

    @Test
    public void theSourcesRowListsTheSourcesAndItsFormRefusesEmptyFields() {
        PlayerActivity2.cityEntries.add(new ChannelOption("List", "http://127.0.0.1:9/list.m3u", "user", "pass"));
        try {
            Dialog dialog = openSources();
            RecyclerView sources = dialog.findViewById(R.id.vod_grid_view);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.vod_loading_panel).getVisibility());
            assertEquals(1, sources.getAdapter().getItemCount());

            dialog.findViewById(R.id.vod_view).performClick();
            View form = dialog.findViewById(R.id.epg_on_back_key_view2);
            assertEquals(View.VISIBLE, form.getVisibility());
            assertTrue(dialog.findViewById(R.id.field_one).hasFocus());
            dialog.findViewById(R.id.vod_submit_button).performClick();
            assertNotNull(ShadowToast.getLatestToast());
            assertEquals(View.VISIBLE, form.getVisibility());
            assertEquals(1, PlayerActivity2.cityEntries.size());
        } finally {
            PlayerActivity2.cityEntries.clear();
        }
    }

    @Test
    public void aSavedSourceShowsItsNameAndItsDeleteDeletesItsPlaylist() {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> {
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("Saved");
            playlist.setName("Saved");
            playlist.setLastUpdated(new java.util.Date());
        });
        PlayerActivity2.cityEntries.add(new ChannelOption("Saved", "http://127.0.0.1:9/list.m3u", "user", "pass"));
        try {
            Dialog dialog = openSources();
            View source = PlaybackSettingsTest.layOut(dialog.findViewById(R.id.vod_grid_view), 0).findViewById(R.id.item_name);
            assertEquals("Nickname: Saved Type: Xtream Codes API", shadowOf(source).innerText());

            source.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
            assertTrue(PlayerActivity2.cityEntries.isEmpty());
            assertNull(realm.where(Playlist.class).equalTo("name", "Saved").findFirst());
        } finally {
            PlayerActivity2.cityEntries.clear();
        }
    }
}
