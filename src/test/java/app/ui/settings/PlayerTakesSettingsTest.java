package app.ui.settings;

import static app.ui.settings.SettingsMenuTest.open;
import static app.ui.settings.SettingsMenuTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.gardario.im.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.videolan.libvlc.MediaPlayer;

import app.player.PlayerActivity2;
import model.Channel2;

/** The player takes what the stream settings change: the settings make the overlays close, the decoding switch restarts the stream. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTakesSettingsTest {

    private final PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();

    @After
    public void resetState() {
        PlayerActivity2.hardwareDecoding = false;
    }

    @Test
    public void theDecodingSwitchPlaysTheChannelAgainWithTheNewDecoding() {
        activity.playVideo(channel(), 0, false, false, null, null, false, false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MediaPlayer player = activity.vlcPlayer;
        assertFalse(player.getMedia().hwDecoderEnabled);

        Dialog dialog = open(activity, DialogHelper.STREAM);
        row(dialog, 2).findViewById(R.id.settings_wrapper_row).performClick();

        assertTrue(PlayerActivity2.hardwareDecoding);
        assertTrue(player.isPlaying());
        assertEquals(0, player.getTime());
        assertTrue(player.getMedia().hwDecoderEnabled);
    }

    @Test
    public void aSettingsPageOpeningClosesTheSidePanelAndThePlayersOverlay() {
        activity.playVideo(channel(), 0, false, false, null, null, false, false, false);
        View overlay = activity.findViewById(R.id.player_overlay2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        activity.sidebar.setOpen(true, 0);

        open(activity, DialogHelper.STREAM);
        assertEquals(View.GONE, activity.sidebar.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    private static Channel2 channel() {
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setUrl("http://127.0.0.1:9/one.ts");
        return channel;
    }
}
