package app.player2;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.gardario.im.R;

import app.player.PlayerActivity2;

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
}
