package app.player2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.gardario.im.R;

import app.player.PlayerActivity2;
import model.Channel2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The player settings dialog: picking a hide delay sets it and saves it. Its preference key is
 * hidden (it comes back empty), so the saved value is read under "".
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {

    @Test
    public void pickedHideDelayIsSetAndSaved() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        PlayerController controller = new PlayerController(activity);
        controller.showSettingsDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.menu_delay).performClick();
        dialog.findViewById(R.id.delay_30).performClick();

        assertEquals(30000, controller.hideDelayMs);
        assertEquals(30000, PlayerActivity2.prefs.getLong("", 0));
    }

    /**
     * Nothing in the app starts a timeshift (PlayerController.play): the test starts it on the playing channel. After
     * the delay the player plays the file being recorded, not the live stream.
     */
    @Test
    public void aTimeshiftPlaysTheRecordingAfterTheDelay() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setUrl("http://127.0.0.1/one.ts");
        activity.playVideo(channel, 0, false, false, null, null, false, false, false);
        PlayerController controller = PlayerController.getInstance(activity);
        controller.play(channel.getUrl(), activity.getCacheDir() + "/timeshift");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(controller.hideDelayMs));

        assertEquals(controller.mediaPath, PlayerActivity2.currentUrl);
    }
}
