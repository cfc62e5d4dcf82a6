package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardario.im.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockUpdaterTest {

    /** The clock's first tick asks for the licence document; the stand-in refuses it, so the app says so and closes. */
    @Test
    public void theRefusedLicenceCheckClosesTheApp() {
        PlayerActivity2.isDebug = false;
        PlayerActivity2.hasBackupTitle = true;
        PlayerActivity2.documentId = "device-1";
        try {
            PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(PlayerActivity2.isDebug);
            assertEquals(activity.getString(R.string.licence_check_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(360));
            assertTrue(activity.isFinishing());
        } finally {
            PlayerActivity2.hasBackupTitle = false;
        }
    }
}
