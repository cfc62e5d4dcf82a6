package app.ui.settings;

import static app.catchup.launch.CatchupLauncherTest.laidOut;
import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.player.PlayerActivity2;
import app.ui.adapter.DownloadListTest;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;

@RunWith(RobolectricTestRunner.class)
public class HiddenGroupsTest {

    /** Starts the app on a playlist "tv" of the groups News and Sports, a channel or two each. */
    private static PlayerActivity2 start() {
        Realm.getInstance(RealmConfigProvider.getConfig()).executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News", "Sports"));
            for (String[] c : new String[][]{{"One", "News"}, {"Two", "News"}, {"Ball", "Sports"}}) {
                Channel2 channel = r.createObject(Channel2.class);
                channel.setName(c[0]);
                channel.setGroup(c[1]);
                channel.setPlaylistName("tv");
                channel.setLogo("");
            }
        });
        PlayerActivity2.isLoggedIn = true;
        PlayerActivity2.playlist = new ArrayList<>();
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aGroupHiddenInTheChannelsSettingsLeavesTheChannelList() {
        PlayerActivity2 activity = start();
        assertEquals(2, ((VerticalGridView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());

        Dialog dialog = open(activity, DialogHelper.CHANNELS);
        row(dialog, 1).findViewById(R.id.settings_wrapper_row).performClick();
        RecyclerView groups = laidOut(dialog.findViewById(R.id.channels_remove_stale_entries_view2));
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_item).performClick();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sports", activity.viewModel.currentGroup);
        assertEquals(1, ((VerticalGridView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    @Test
    public void aSavedGroupOrderOrdersTheGroupsColumnAndTheChannelDialogWithThePlaylistsOwnGroups() {
        PlayerActivity2 activity = start();
        try {
            Dialog dialog = open(activity, DialogHelper.CHANNELS);
            row(dialog, 2).findViewById(R.id.settings_wrapper_row).performClick();
            dialog.findViewById(R.id.channels_bind_switch_section_view).performClick();
            laidOut(dialog.findViewById(R.id.channels_vertical_grid_view)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.upButton).performClick();
            dialog.findViewById(R.id.channels_bind_switch_section_view2).performClick();
            dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("Sports", "News"), PlayerActivity2.currentGroup);

            activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            RecyclerView groups = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.iptv_channel_dialog_list));
            assertEquals("Sports", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_text)).getText().toString());

            // another playlist, chosen in the side menu: its own groups, in the saved order where it has them
            activity.realm.executeTransaction(r -> {
                Playlist radio = r.createObject(Playlist.class);
                radio.setName("radio");
                radio.setGroups(Arrays.asList("Music", "Sports"));
            });
            DownloadListTest.openSideMenu(activity, 3).performClick();
            RecyclerView playlists = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            laidOut(playlists).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_row).performClick();
            assertEquals(Arrays.asList("Sports", "Music"), PlayerActivity2.currentGroup);
        } finally {
            PlayerActivity2.filterActive = false;
            PlayerActivity2.filteredItems = new ArrayList<>();
        }
    }
}
