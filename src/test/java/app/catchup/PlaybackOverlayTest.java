package app.catchup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardario.im.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.PlayerActivity2;
import model.Channel2;
import model.EpgData;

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

    /** A channel whose current programme is the last of its guide shows no next programme, not the previous channel's. */
    @Test
    public void theLastProgrammeOfAGuideShowsNoNextProgramme() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        long now = System.currentTimeMillis();
        activity.playVideo(channel("One", guide(now, "News", "Film")), 0, false, false, null, null, false, false, false);
        TextView next = activity.findViewById(R.id.txt_next_program_name);
        assertEquals("Film", next.getText().toString());

        activity.playVideo(channel("Two", guide(now, "Talk")), 1, false, false, null, null, false, false, false);

        assertEquals("", next.getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_next_program_time)).getText().toString());
    }

    /** Hour-long programmes from half an hour ago, one after another. */
    private static EpgData guide(long now, String... titles) {
        EpgData guide = new EpgData();
        List<Long> starts = new ArrayList<>();
        List<Long> stops = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            starts.add(now - 1800000L + i * 3600000L);
            stops.add(now + 1800000L + i * 3600000L);
        }
        guide.setTitles(new ArrayList<>(Arrays.asList(titles)));
        guide.setDescriptions(new ArrayList<>(Arrays.asList(titles)));
        guide.setStartTimestamps(starts);
        guide.setStopTimestamps(stops);
        return guide;
    }

    private static Channel2 channel(String name, EpgData guide) {
        Channel2 channel = new Channel2();
        channel.setName(name);
        channel.setUrl("http://127.0.0.1/" + name + ".ts");
        channel.setEpgData(guide);
        return channel;
    }
}
