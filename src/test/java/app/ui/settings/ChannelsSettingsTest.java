package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import tv.implayer.styles.ImSwitch;

@RunWith(RobolectricTestRunner.class)
public class ChannelsSettingsTest {

    @Test
    public void aGroupSwitchedOffIsHiddenWhenThePanelCloses() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        PlayerActivity2.isLoggedIn = true;
        PlayerActivity2.channelNames = new ArrayList<>(Arrays.asList("News", "Sports"));
        PlayerActivity2.playlist = new ArrayList<>();
        Dialog dialog = open(activity, DialogHelper.CHANNELS);
        row(dialog, 1).findViewById(R.id.settings_wrapper_row).performClick();
        View panel = dialog.findViewById(R.id.channels_list_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        RecyclerView groups = dialog.findViewById(R.id.channels_remove_stale_entries_view2);
        groups.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 800, 2000);
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_item).performClick();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("Sports"), PlayerActivity2.playlist);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theGuideLogoSwitchShowsWhatItWroteWhenThePageOpensAgain() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        try {
            Dialog dialog = open(activity, DialogHelper.CHANNELS);
            row(dialog, 4).findViewById(R.id.settings_wrapper_row).performClick();
            assertTrue(PlayerActivity2.isLoading);
            dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            ImSwitch logos = row(open(activity, DialogHelper.CHANNELS), 4).findViewById(R.id.settings_wrapper_row);
            assertTrue(logos.getSwitch().isChecked());
        } finally {
            PlayerActivity2.isLoading = false;
        }
    }
}
