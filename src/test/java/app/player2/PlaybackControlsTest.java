package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardario.im.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import app.ui.settings.DialogHelper;
import app.ui.settings.SettingsMenuTest;
import model.CatchupItem;
import model.Channel2;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControlsTest {

    /**
     * A live channel plays without the transport controls; a catch-up programme shows them (PlaybackOverlay opens
     * PlaybackControls on the player), and they pause, skip by the seek step chosen in the stream settings and resume it.
     */
    @Test
    public void aCatchupProgrammeShowsTheControlsThatPauseSkipAndResumeIt() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setUrl("http://127.0.0.1/one.ts");
        activity.playVideo(channel, 0, false, false, null, null, false, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View header = activity.findViewById(R.id.playerOverlayHeader);
        assertEquals(View.GONE, header.getVisibility());

        Dialog stream = SettingsMenuTest.open(activity, DialogHelper.STREAM);
        SettingsMenuTest.row(stream, 7).findViewById(R.id.settings_wrapper_row).performClick();
        ((RadioButton) ((RadioGroup) stream.findViewById(R.id.playback_show_timeout_settings_radio_group)).getChildAt(3)).setChecked(true);
        stream.cancel();
        activity.playCatchup(new CatchupItem("http://127.0.0.1/one/archive.ts", "", "News", null, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, header.getVisibility());

        activity.findViewById(R.id.play).performClick();
        assertFalse(activity.vlcPlayer.isPlaying());
        long paused = activity.vlcPlayer.getTime();
        activity.findViewById(R.id.forward).performClick();
        assertEquals(paused + 30000L, activity.vlcPlayer.getTime());
        activity.findViewById(R.id.rewind).performClick();
        assertEquals(paused, activity.vlcPlayer.getTime());
        activity.findViewById(R.id.play).performClick();
        assertTrue(activity.vlcPlayer.isPlaying());
    }
}
