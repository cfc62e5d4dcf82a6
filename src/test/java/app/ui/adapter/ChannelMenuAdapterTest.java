package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.sports.SportsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;

import app.player.PlayerActivity2;
import model.Channel2;
import model.ChatHistory;

/** The channel context menu and the full guide (day strip, then the day's programmes), on the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMenuAdapterTest {

    private static RecyclerView.ViewHolder bound(RecyclerView.Adapter adapter, PlayerActivity2 activity, int position) {
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theSportsActionOpensTheSportsScreen() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.selectedItem = new Channel2();
        ChannelMenuAdapter menu = new ChannelMenuAdapter(activity, null, activity);
        ChannelMenuAdapter.MenuViewHolder row = (ChannelMenuAdapter.MenuViewHolder) bound(menu, activity, menu.ITEM_SPORTS_SCHEDULE);
        row.menuItem.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.navHost.getChildFragmentManager().getFragments().get(0) instanceof SportsFragment);
    }

    @Test
    public void aGuideDayListsItsProgrammesAndAProgrammeShowsItsDetails() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.epgChannel = new Channel2();
        Calendar start = Calendar.getInstance();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        ChatHistory news = new ChatHistory("Mon", "");
        news.addTitle("News");
        news.addDescription("The day's news");
        news.addStartTime(start);
        news.addEndTime(end);
        ChatHistory other = new ChatHistory("Tue", "");
        other.addTitle("Film");
        other.addDescription("");
        other.addStartTime(start);
        other.addEndTime(end);
        EpgDateAdapter days = new EpgDateAdapter(Arrays.asList(news, other), Arrays.asList("Mon", "Tue"), Arrays.asList("1", "2"), activity, activity);
        EpgDateAdapter.DateViewHolder day = (EpgDateAdapter.DateViewHolder) bound(days, activity, 0);
        day.root.performClick();

        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        RecyclerView list = (RecyclerView) content.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        EpgLayoutAdapter.EpgViewHolder programme = (EpgLayoutAdapter.EpgViewHolder) bound(list.getAdapter(), activity, 0);
        assertEquals("News", programme.titleText.getText().toString());
        programme.rootLayout.performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("The day's news", ((TextView) details.findViewById(R.id.program_description)).getText().toString());
    }
}
