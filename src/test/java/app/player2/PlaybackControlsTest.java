package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardario.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import model.Channel2;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControlsTest {

    @Test
    public void theControlsPauseResumeAndSkipThePlayingChannel() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setUrl("http://127.0.0.1/one.ts");
        activity.playVideo(channel, 0, false, false, null, null, false, false, false);
        PlaybackControls controls = new PlaybackControls(activity, activity.vlcPlayer, 30000L);

        activity.findViewById(R.id.play).performClick();
        assertFalse(activity.vlcPlayer.isPlaying());
        long paused = activity.vlcPlayer.getTime();
        activity.findViewById(R.id.forward).performClick();
        assertEquals(paused + 30000L, activity.vlcPlayer.getTime());
        activity.findViewById(R.id.play).performClick();
        assertTrue(activity.vlcPlayer.isPlaying());
    }
}
