package app.catchup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardario.im.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import model.Channel2;

@RunWith(RobolectricTestRunner.class)
public class PlaybackOverlayTest {

    /** A channel that starts playing shows the info overlay with its number and name for two seconds. */
    @Test
    public void aChannelThatStartsShowsTheOverlayForAMoment() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setUrl("http://127.0.0.1/one.ts");
        activity.playVideo(channel, 4, false, false, null, null, false, false, false);

        View overlay = activity.findViewById(R.id.player_overlay2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("5", ((TextView) activity.findViewById(R.id.channelNumber)).getText().toString());
        assertEquals("One", ((TextView) activity.findViewById(R.id.txt_channel_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
