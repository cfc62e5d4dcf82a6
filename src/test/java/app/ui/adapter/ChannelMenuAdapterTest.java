package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.epg.EpgMapping;
import app.player.PlayerActivity2;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.EpgData;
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

    /** The selected playlist's channels One and Two; the live TV screen lists them. */
    public static PlayerActivity2 startWithChannels() {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News"));
            playlist.setLastUpdated(new java.util.Date());
            for (String name : Arrays.asList("One", "Two")) {
                Channel2 channel = r.createObject(Channel2.class);
                channel.setId(name);
                channel.setName(name);
                channel.setGroup("News");
                channel.setPlaylistName("tv");
                channel.setPlaylistId("tv");
                channel.setUrl("http://127.0.0.1/" + name + ".ts");
                channel.setLogo("");
            }
            r.createObject(EpgData.class, "guide1");
        });
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The row at that position of a list, laid out. */
    public static View row(VerticalGridView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press on the channel's row opens its menu; the menu's list. */
    static VerticalGridView openMenu(PlayerActivity2 activity, int channel) {
        row(activity.findViewById(R.id.list_view), channel).performLongClick();
        return (VerticalGridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aLongPressOnAChannelOpensItsMenuWhoseSportsActionOpensTheSportsScreen() {
        PlayerActivity2 activity = startWithChannels();
        VerticalGridView menu = openMenu(activity, 1);
        assertEquals("Two", activity.selectedItem.getName());
        row(menu, 9).findViewById(R.id.settings_wrapper_row).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.channelMenu.isShowing());
        assertTrue(activity.navHost.getChildFragmentManager().getFragments().get(0) instanceof SportsFragment);
    }

    @Test
    public void hideChannelTakesTheChannelOffTheRows() {
        PlayerActivity2 activity = startWithChannels();
        row(openMenu(activity, 0), 6).findViewById(R.id.settings_wrapper_row).performClick();
        ShadowLooper.idleMainLooper();
        VerticalGridView rows = activity.findViewById(R.id.list_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Two", ((TextView) row(rows, 0).findViewById(R.id.channel_title)).getText().toString());
    }

    @Test
    public void assignEpgLinksTheChosenGuideAndUnAssignDropsTheMapping() {
        PlayerActivity2 activity = startWithChannels();
        row(openMenu(activity, 0), 4).findViewById(R.id.settings_wrapper_row).performClick();
        row((VerticalGridView) ((ViewGroup) activity.epgAssignDialog.findViewById(android.R.id.content)).getChildAt(0), 0).findViewById(R.id.switch_item).performClick();
        assertEquals("guide1", activity.selectedItem.getEpg().getChannelId());
        assertEquals(1, activity.realm.where(EpgMapping.class).findAll().size());

        row(openMenu(activity, 0), 4).findViewById(R.id.settings_wrapper_row).performClick();
        assertEquals(0, activity.realm.where(EpgMapping.class).findAll().size());
    }

    @Test
    public void recordingsOfTwoChannelsAtTheSameHourKeepTheirOwnAlarms() {
        PlayerActivity2 activity = startWithChannels();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        long now = System.currentTimeMillis();
        for (String name : Arrays.asList("One", "Two")) {
            EpgData epg = new EpgData(name, name + " News", "", "", format.format(now - 600_000), format.format(now + 600_000), format, "");
            activity.realm.executeTransaction(r -> r.where(Channel2.class).equalTo("name", name).findFirst().setEpgData(epg));
        }
        // the channel menu's Record on each channel; neither has a guide assigned
        row(openMenu(activity, 0), 3).findViewById(R.id.settings_wrapper_row).performClick();
        row(openMenu(activity, 1), 3).findViewById(R.id.settings_wrapper_row).performClick();
        assertEquals(2, shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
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
