package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.leanback.widget.VerticalGridView;

import com.gardario.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;

@RunWith(RobolectricTestRunner.class)
public class ChannelGroupAdapterTest {

    /**
     * On a touch screen the live TV screen's groups button opens the column of the playlist's groups; a long press on
     * a group and "Hide" put the group on the user's hidden list, which is kept in the preferences.
     */
    @Test
    public void hidingAGroupFromTheGroupsColumnKeepsItHidden() {
        Realm.getInstance(RealmConfigProvider.getConfig()).executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News", "Sports"));
            for (String group : playlist.getGroups()) {
                Channel2 channel = r.createObject(Channel2.class);
                channel.setName(group);
                channel.setGroup(group);
                channel.setPlaylistName("tv");
                channel.setPlaylistId("tv");
            }
        });
        PlayerActivity2.playlist = new ArrayList<>();
        PlayerActivity2.touchMode = true;
        try {
            PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.settings_button_2).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            VerticalGridView column = (VerticalGridView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            column.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            column.layout(0, 0, 800, 800);

            column.findViewHolderForAdapterPosition(1).itemView.performLongClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Collections.singletonList("Sports"), PlayerActivity2.playlist);
            assertEquals(1, PlayerActivity2.prefs2.getInt(activity.getString(R.string.saved_list_size), 0));
            assertEquals("Sports", PlayerActivity2.prefs2.getString(activity.getString(R.string.saved_list_item) + 0, null));

            // the next start reads them back: its groups' column leaves Sports out
            PlayerActivity2.playlist = new ArrayList<>();
            Robolectric.buildActivity(PlayerActivity2.class).setup().get().findViewById(R.id.settings_button_2).performClick();
            ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            assertEquals(1, ((VerticalGridView) content.getChildAt(0)).getAdapter().getItemCount());
        } finally {
            PlayerActivity2.touchMode = false;
            PlayerActivity2.playlist = new ArrayList<>();
        }
    }
}
