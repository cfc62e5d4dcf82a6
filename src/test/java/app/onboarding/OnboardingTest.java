package app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.player.PlayerActivity2;

import com.gardario.im.CatchupActivity;
import com.gardario.im.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void theAppGuideShowsOnTheFirstRunOnly() {
        PlayerActivity2 player = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        runGuide(shadowOf(player).getNextStartedActivity(), 7);
        // the next start (the app's preferences kept) shows no guide
        assertNull(shadowOf(Robolectric.buildActivity(PlayerActivity2.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void theCatchupChoosersShowTheCatchupGuideTheFirstTimeOnly() {
        PlayerActivity2 player = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        shadowOf(player).clearNextStartedActivities();
        player.onKeyDown(KeyEvent.KEYCODE_DVR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DVR));
        runGuide(shadowOf(player).getNextStartedActivity(), 5);
        shadowOf(player).clearNextStartedActivities();
        player.onKeyDown(KeyEvent.KEYCODE_DVR, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DVR));
        assertEquals(CatchupActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    /** Opens the guide, turns its pages with the page indicator (checking each page's image) and ends it. */
    private static void runGuide(Intent intent, int pages) {
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().visible().get();
        idle();
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(androidx.leanback.R.id.content_container)).getChildAt(0);
        int[] pageImages = {0, R.drawable.onboarding_page2, R.drawable.onboarding_page3, R.drawable.onboarding_page4,
                R.drawable.onboarding_page5, R.drawable.onboarding_page6, R.drawable.onboarding_page7};
        for (int page = 1; page < pages; page++) {
            activity.findViewById(androidx.leanback.R.id.page_indicator).performClick();
            idle();
            assertEquals(pageImages[page], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertFalse(activity.isFinishing());
        }
        activity.findViewById(androidx.leanback.R.id.button_start).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
