package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.player.PlayerActivity2;

@RunWith(RobolectricTestRunner.class)
public class ChannelGroupAdapterTest {

    /** A long press on a group and "Hide" put the group on the user's hidden list. */
    @Test
    public void hidingAGroupAddsItToTheHiddenGroups() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        PlayerActivity2.playlist = new ArrayList<>();
        PlayerActivity2.prefs2 = PreferenceManager.getDefaultSharedPreferences(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ChannelGroupAdapter(Arrays.asList("News", "Sports"), Arrays.asList("News", "Sports"),
                activity.viewModel, activity, activity));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("Sports"), PlayerActivity2.playlist);
    }
}
