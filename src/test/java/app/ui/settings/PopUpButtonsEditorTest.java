package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.catchup.PlaybackOverlay;
import app.player.PlayerActivity2;
import model.Channel2;

/**
 * The buttons page's first button edits the player overlay's pop-up buttons (SwitchListAdapter); Back hands the
 * choice to the overlay. The keys are hidden strings (PlaybackOverlay.getOrderedKeys): all come back as "", so the
 * editor shows one row.
 */
@RunWith(RobolectricTestRunner.class)
public class PopUpButtonsEditorTest {

    @After
    public void resetState() {
        PlayerActivity2.popUpKeys = new ArrayList<>();
    }

    @Test
    public void aButtonSwitchedOnShowsInTheOverlay() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setUrl("http://127.0.0.1:9/one.ts");
        activity.playVideo(channel, 0, false, false, null, null, false, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Dialog page = open(activity, DialogHelper.BUTTONS);
        row(page, 0).findViewById(R.id.settings_wrapper_row).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor != page && editor.isShowing());
        row(editor, 0).findViewById(R.id.settings_wrapper_row).performClick();

        editor.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(PlaybackOverlay.getOrderedKeys()), PlayerActivity2.popUpKeys);
        RecyclerView strip = activity.findViewById(R.id.channel_recycler);
        assertEquals(PlaybackOverlay.getOrderedKeys().size(), strip.getAdapter().getItemCount());
    }
}
