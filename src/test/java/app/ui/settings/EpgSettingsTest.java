package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.player.PlayerActivity2;
import app.ui.adapter.EpgSourceAdapter;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;

/** The EPG settings, opened from the settings menu of the started app. Their preference keys are hidden (empty). */
@RunWith(RobolectricTestRunner.class)
public class EpgSettingsTest {

    private PlayerActivity2 activity;
    private Dialog dialog;

    @Before
    public void startWithAPlaylistAndOpenTheEpgSettings() {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News", "Sports"));
            for (String[] c : new String[][]{{"One", "News"}, {"Two", "News"}, {"Ball", "Sports"}}) {
                Channel2 channel = r.createObject(Channel2.class);
                channel.setId(c[0]);
                channel.setName(c[0]);
                channel.setGroup(c[1]);
                channel.setPlaylistName("tv");
                channel.setUrl("http://127.0.0.1/" + c[0] + ".ts");
                channel.setLogo("");
            }
        });
        PlayerActivity2.isLoggedIn = true;
        PlayerActivity2.darkMode = false;
        PlayerActivity2.animateTransitions = false;
        PlayerActivity2.playlist = new ArrayList<>();
        PlayerActivity2.lastSavedFlag = false;
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = open(activity, DialogHelper.EPG);
    }

    /** Opens the row's panel and picks the option: the panel closes and the list shows again. */
    private void pick(int position, int panel, int group, int option) {
        row(dialog, position).findViewById(R.id.settings_wrapper_row).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(panel).getVisibility());
        ((RadioGroup) dialog.findViewById(group)).getChildAt(option).performClick();
        assertEquals(View.GONE, dialog.findViewById(panel).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.settings_list).getVisibility());
    }

    @Test
    public void theRefreshDaysAreSetForTheClockAndClosingReturnsToTheMenu() {
        pick(0, R.id.epg_on_back_key_view, R.id.epg_setup_size_group_radio_group, 1);
        assertEquals(24, PlayerActivity2.retryCount2);
        assertEquals(24, PlayerActivity2.prefs.getInt("", 0));

        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu != dialog && menu.isShowing());
    }

    @Test
    public void backClosesTheOpenPanel() {
        row(dialog, 4).findViewById(R.id.settings_wrapper_row).performClick();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, dialog.findViewById(R.id.epg_on_int_option_selected_view).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.settings_list).getVisibility());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theSyncIntervalIsSet() {
        pick(4, R.id.epg_on_int_option_selected_view, R.id.epg_check_saved_interval_radio_group, 4);
        assertEquals(60, PlayerActivity2.lastSyncTime);
        assertEquals(60, PlayerActivity2.prefs.getInt("", 0));
    }

    @Test
    public void theGuideCategoryIsSetForTheImport() {
        pick(9, R.id.epg_bottom_panel, R.id.epg_radio_group, 2);
        assertEquals("epg_category_3", PlayerActivity2.currentCategory2);
        assertEquals("epg_category_3", PlayerActivity2.prefs.getString("", null));
    }

    @Test
    public void theNumbersSwitchHidesTheLiveTvChannelNumbers() {
        row(dialog, 8).findViewById(R.id.settings_wrapper_row).performClick();
        assertTrue(PlayerActivity2.darkMode);
        assertTrue(PlayerActivity2.prefs.getBoolean("", false));

        VerticalGridView list = activity.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.channel_number).getVisibility());
    }

    @Test
    public void theTransitionsSwitchAsksForALoginFirst() {
        PlayerActivity2.isLoggedIn = false;
        row(dialog, 7).findViewById(R.id.settings_wrapper_row).performClick();
        assertFalse(PlayerActivity2.animateTransitions);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.registration_layout));
    }

    @Test
    public void clearingTheCacheDeletesTheUsersGuideFileAndSaysSo() throws Exception {
        PlayerActivity2.userId = "u1";
        File cache = new File(activity.getFilesDir().getAbsolutePath() + "u1");
        assertTrue(cache.createNewFile());
        row(dialog, 2).findViewById(R.id.settings_wrapper_row).performClick();
        assertFalse(cache.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView notice = activity.getWindow().getDecorView().findViewById(R.id.notice_title);
        assertEquals(activity.getString(R.string.epg_clear_cache_1), notice.getText().toString());
        PlayerActivity2.userId = "";
    }

    /** The guide sources are queried on a hidden Realm field (empty): the list opens and the query is refused there. */
    @Test
    public void theGuideSourcesStopAtTheirHiddenField() {
        try {
            row(dialog, 1).findViewById(R.id.settings_wrapper_row).performClick();
            fail();
        } catch (IllegalArgumentException hiddenField) {
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.epg_top_panel).getVisibility());
        }
    }

    /** Past that field: a listed source's "Delete" removes it (SettingsDialog.deleteEntryFromRealm, by its id). */
    @Test
    public void aSourcesDeleteRemovesIt() {
        Realm realm = activity.realm;
        realm.executeTransaction(r -> {
            Playlist source = r.createObject(Playlist.class);
            source.setId("f81d4fae");
            source.setName("guide");
            source.setUrl("http://127.0.0.1/guide.xml");
            source.setActive(true);
        });
        SettingsDialog settings = new SettingsDialog(activity, activity, PlayerActivity2.prefs, activity.settingsMenu, null, null, realm);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new EpgSourceAdapter(realm.where(Playlist.class).equalTo("active", true).findAll(), activity, settings));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_settings).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertNull(realm.where(Playlist.class).equalTo("name", "guide").findFirst());
        assertNotNull(realm.where(Playlist.class).equalTo("name", "tv").findFirst());
    }
}
