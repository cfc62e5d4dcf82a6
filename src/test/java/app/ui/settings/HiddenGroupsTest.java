package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;

@RunWith(RobolectricTestRunner.class)
public class HiddenGroupsTest {

    @Test
    public void aGroupHiddenInTheChannelsSettingsLeavesTheChannelList() {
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
        PlayerActivity2.channelNames = new ArrayList<>(Arrays.asList("News", "Sports"));
        PlayerActivity2.playlist = new ArrayList<>();
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((VerticalGridView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());

        Dialog dialog = open(activity, DialogHelper.CHANNELS);
        row(dialog, 1).findViewById(R.id.settings_wrapper_row).performClick();
        RecyclerView groups = dialog.findViewById(R.id.channels_remove_stale_entries_view2);
        groups.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 800, 2000);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_item).performClick();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sports", activity.viewModel.currentGroup);
        assertEquals(1, ((VerticalGridView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }
}
