package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.OnboardingActivity;
import app.ui.adapter.ChannelMenuAdapterTest;
import com.gardario.im.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch: each control touched has a size, lies on the
 * screen and is the view that a finger there reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port")
public class PhoneWalkTest {

    private static final long LONG_PRESS = 1000;

    @Test
    public void theWaysInFromTheStartTakeTouches() {
        PlayerActivity2 activity = ChannelMenuAdapterTest.startWithChannels();

        // the guide that the first run opens over the start: its page indicator turns the page
        OnboardingActivity guide = Robolectric.buildActivity(OnboardingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ImageView pageImage = (ImageView) ((ViewGroup) guide.findViewById(androidx.leanback.R.id.content_container)).getChildAt(0);
        Drawable firstPage = pageImage.getDrawable();
        touch(guide.findViewById(androidx.leanback.R.id.page_indicator), 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotSame(firstPage, pageImage.getDrawable());

        View row = ((RecyclerView) activity.findViewById(R.id.list_view)).findViewHolderForAdapterPosition(0).itemView;
        touch(row.findViewById(R.id.channel_title), 0);
        assertEquals("One", PlayerActivity2.currentChannel.getName());

        // the channel menu's Settings, then the settings menu's first row
        touch(row, LONG_PRESS);
        Dialog menu = ShadowDialog.getLatestDialog();
        touch(item(menu, 8), 0);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotSame(menu, settings);
        touch(item(settings, 0), 0);
        assertNotSame(settings, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }

        // the channel menu's Menu opens the side menu, whose playlists row lists the playlists; the live panel's
        // right button closes the side menu
        touch(row, LONG_PRESS);
        touch(item(ShadowDialog.getLatestDialog(), 7), 0);
        assertEquals(View.VISIBLE, activity.sidebar.getVisibility());
        Dialog beforePlaylists = ShadowDialog.getLatestDialog();
        touch(item(activity.sidebar, 1), 0);
        assertNotSame(beforePlaylists, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        touch(activity.findViewById(R.id.right_button), 0);
        assertEquals(View.GONE, activity.sidebar.getVisibility());
    }

    /** The row at the position of the first list in the dialog's or view's tree, as the list laid it out. */
    private static View item(Object holder, int position) {
        View root = holder instanceof Dialog ? ((Dialog) holder).getWindow().getDecorView() : (View) holder;
        RecyclerView list = firstList(root);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        while (!row.isClickable() && row instanceof ViewGroup) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        return row;
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null && list.getVisibility() == View.VISIBLE) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Touches the view's centre through its window, held for holdMillis, once it is seen to take that touch. */
    private static void touch(View view, long holdMillis) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getResources().getResourceEntryName(view.getId() > 0 ? view.getId() : R.id.list_view);
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " lies on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertSame(name + " takes the touch", view, target(root, x, y));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + holdMillis, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The view that a touch at (x, y) of the window reaches: the topmost shown view there that takes touches (a
     * clickable view, or a list, which takes them to scroll), a child before its parent.
     */
    private static View target(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View target = target(((ViewGroup) view).getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || view instanceof RecyclerView ? view : null;
    }
}
