package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.gardario.im.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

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

    /** Each tick shows the time of day on the clocks and the coming hours on the guide's hour labels (24-hour clock). */
    @Test
    public void theClocksShowTheTimeOfDay() {
        PlayerActivity2.dirty = true;
        try {
            PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            assertTrue(activity.titleView.getText().toString().startsWith(hour));
            assertEquals(activity.titleView.getText().toString(), ((TextView) activity.findViewById(R.id.neptune_view)).getText().toString());
            assertEquals(hour, ((TextView) activity.findViewById(R.id.moon_view)).getText().toString());
        } finally {
            PlayerActivity2.dirty = false;
        }
    }

    /** On the 12-hour clock the noon hour's guide label reads 12, not 0. */
    @Test
    public void theNoonHourReadsTwelveOnTheTwelveHourClock() {
        TimeZone zone = TimeZone.getDefault();
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % (24 * 60));
        int offset = Math.floorMod(12 * 60 + 20 - utcMinute + 720, 24 * 60) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "noon"));
        try {
            PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("12", ((TextView) activity.findViewById(R.id.moon_view)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
