package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.player.PlayerActivity2;

import com.gardario.im.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {

    @Test
    public void alertShowsTitleAndSubtitleForItsDuration() {
        PlayerActivity2.lastSavedFlag = false;
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().visible().get();
        AlertUtils.Alerter.showAlert(activity, "Reminder", "Starts now");
        View decor = activity.getWindow().getDecorView();
        assertEquals("Reminder", ((TextView) decor.findViewById(R.id.notice_title)).getText().toString());
        TextView subtitle = decor.findViewById(R.id.notice_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Starts now", subtitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(decor.findViewById(R.id.notice_title));
    }

    @Test
    public void noAlertWhileLastSavedFlagIsSet() {
        PlayerActivity2.lastSavedFlag = true;
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().visible().get();
        AlertUtils.Alerter.showAlertFor(activity, "Reminder", "Starts now", 1000L);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.notice_title));
        PlayerActivity2.lastSavedFlag = false;
    }
}
