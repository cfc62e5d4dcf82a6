package com.gardario.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.player.PlayerActivity2;
import app.ui.adapter.DownloadListTest;
import com.gardario.im.vod.MoviesFragment;
import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;
import model.EpgData;

@RunWith(RobolectricTestRunner.class)
public class LiveTvFragmentTest {

    private PlayerActivity2 activity;

    @Before
    public void startWithAPlaylist() {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(r -> {
            r.deleteAll();
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News", "Sports"));
            channel(r, "One", "News", false);
            channel(r, "Two", "News", true);
            channel(r, "Ball", "Sports", false);
        });
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void channel(Realm r, String name, String group, boolean locked) {
        Channel2 channel = r.createObject(Channel2.class);
        channel.setId(name);
        channel.setName(name);
        channel.setGroup(group);
        channel.setPlaylistName("tv");
        channel.setPlaylistId("tv");
        channel.setUrl("http://127.0.0.1/" + name + ".ts");
        channel.setLogo("");
        channel.setLocked(locked);
    }

    private View row(int listId, int position) {
        return layOut(activity.findViewById(listId), position);
    }

    private static View layOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theSelectedPlaylistsChannelsAreListedByGroup() {
        VerticalGridView list = activity.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        activity.viewModel.setGroup("Sports");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((VerticalGridView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    /** One's guide: "Early News", which ended an hour ago, then "Morning News", on now. */
    private void guideOfOne() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        long now = System.currentTimeMillis(), hour = 3600000L;
        EpgData epg = new EpgData("One", "Early News", "", "", format.format(now - 2 * hour), format.format(now - hour), null, "");
        epg.addProgramme("Morning News", "", "The news at nine", format.format(now - hour), format.format(now + hour));
        activity.realm.executeTransaction(r -> r.where(Channel2.class).equalTo("name", "One").findFirst().setEpgData(epg));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theRowsShowTheChannelsNameAndItsProgrammesTitles() {
        guideOfOne();
        View one = row(R.id.list_view, 0);
        assertEquals("One", text(one, R.id.channel_title));
        RecyclerView programmes = one.findViewById(R.id.grid);
        programmes.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        programmes.layout(0, 0, 1280, 64);
        assertEquals("Morning News", text(programmes.findViewHolderForAdapterPosition(1).itemView, R.id.x));
    }

    @Test
    public void aFocusedRowShowsItsProgrammeInTheScreensInfoPanelNotInADialog() {
        guideOfOne();
        Dialog before = ShadowDialog.getLatestDialog();
        View one = row(R.id.list_view, 0);
        one.getOnFocusChangeListener().onFocusChange(one, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(before, ShadowDialog.getLatestDialog());
        View screen = activity.findViewById(R.id.live_tv_root);
        assertEquals("Morning News", text(screen, R.id.program_title));
        assertEquals("The news at nine", text(screen, R.id.program_description));
    }

    @Test
    public void theLastChannelKeyListsTheChannelsWatched() {
        row(R.id.list_view, 0).findViewById(R.id.play_button).performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_LAST_CHANNEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_LAST_CHANNEL));
        assertEquals("One", text(layOut(ShadowDialog.getLatestDialog().findViewById(R.id.detail_list), 0), R.id.title));
    }

    @Test
    public void theChannelListFollowsTheGroupAfterAnotherScreenWasShown() {
        activity.openSports();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.viewModel.setGroup("Sports");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((VerticalGridView) activity.findViewById(R.id.list_view)).getAdapter().getItemCount());
    }

    @Test
    public void aLastViewedRowWhoseChannelIsGoneShowsNoOtherChannel() {
        PlayerActivity2.recentList = new ArrayList<>();
        activity.realm.executeTransaction(r -> {
            for (int i = 0; i < 30; i++) {
                channel(r, "C" + i, "News", false);
                PlayerActivity2.recentList.add(r.where(Channel2.class).equalTo("name", "C" + i).findFirst());
            }
            r.where(Channel2.class).equalTo("name", "C29").findFirst().deleteFromRealm();
        });
        activity.onKeyDown(KeyEvent.KEYCODE_LAST_CHANNEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_LAST_CHANNEL));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.detail_list);
        layOut(list, 0);
        list.scrollToPosition(29);
        // the row reused for the channel that is gone showed another channel, and a click on it chose that one
        assertFalse(layOut(list, 29).isShown());
    }

    @Test
    public void choosingAChannelHandsItsAddressToThePlayer() {
        row(R.id.list_view, 0).findViewById(R.id.play_button).performClick();
        assertEquals("http://127.0.0.1/One.ts", PlayerActivity2.currentUrl);
        assertEquals("One", PlayerActivity2.recentList.get(0).getName());
    }

    @Test
    public void aLockedChannelAsksForThePin() {
        row(R.id.channel_grid, 1).findViewById(R.id.title).performClick();
        assertNull(activity.vlcPlayer);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.pin_text)).setText("1234");
        pin.findViewById(R.id.pin_ok).performClick();
        assertNotNull(activity.vlcPlayer);
        assertEquals("http://127.0.0.1/Two.ts", PlayerActivity2.currentUrl);
    }

    @Test
    public void theMenusFavouriteActionStarsTheChannelAndTheRowsStarOthersUntilBack() {
        row(R.id.list_view, 0).performLongClick();
        VerticalGridView menu = (VerticalGridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        layOut(menu, 0).findViewById(R.id.settings_wrapper_row).performClick();
        assertTrue(activity.realm.where(Channel2.class).equalTo("name", "One").findFirst().isFavorite());
        assertEquals(View.VISIBLE, row(R.id.list_view, 1).findViewById(R.id.star_icon).getVisibility());

        row(R.id.list_view, 1).performClick();
        assertTrue(activity.realm.where(Channel2.class).equalTo("name", "Two").findFirst().isFavorite());
        assertTrue(PlayerActivity2.favorites.containsAll(Arrays.asList("One", "Two")));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, row(R.id.list_view, 1).findViewById(R.id.star_icon).getVisibility());
    }

    @Test
    public void theMenusRecordActionSavesTheRunningProgrammesRecording() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        long now = System.currentTimeMillis();
        EpgData epg = new EpgData("One", "Evening News", "", "Headlines", format.format(new java.util.Date(now - 600_000)),
                format.format(new java.util.Date(now + 600_000)), format, "");
        activity.realm.executeTransaction(r -> r.where(Channel2.class).equalTo("name", "One").findFirst().setEpgData(epg));
        row(R.id.list_view, 0).performLongClick();
        VerticalGridView menu = (VerticalGridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        layOut(menu, 3).findViewById(R.id.settings_wrapper_row).performClick();

        assertEquals(1, activity.recordings.size());
        assertEquals("Evening News", activity.recordings.get(0).getTitle());
        assertEquals("One", activity.recordings.get(0).getChannelName());
        assertEquals("Headlines", activity.recordings.get(0).getDescription());
    }

    @After
    public void showAllGroups() {
        PlayerActivity2.playlist = new ArrayList<>();
    }

    @Test
    public void theChannelDialogLeavesTheHiddenGroupsOutAndSelectsTheGroupShown() {
        PlayerActivity2.playlist = new ArrayList<>(Arrays.asList("News"));
        activity.viewModel.refresh(true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        VerticalGridView groups = ShadowDialog.getLatestDialog().findViewById(R.id.iptv_channel_dialog_list);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals(0, groups.getSelectedPosition());
    }

    @Test
    public void theSideMenuOpenedFromTheChannelDialogTakesTheRemotesKeys() {
        View movies = DownloadListTest.openSideMenu(activity, 4);
        DownloadListTest.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(movies.isFocused());
        DownloadListTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.player_root) instanceof MoviesFragment);
    }

    @Test
    public void okOnTheGuidePanelOpensTheChannelsGuideByDay() {
        EpgData epg = new EpgData("One", "News", "", "", "20261216120000 +0000", "20261216130000 +0000", null, "");
        epg.addProgramme("Late News", "", "The late news", "20261217120000 +0000", "20261217130000 +0000");
        activity.realm.executeTransaction(r -> r.where(Channel2.class).equalTo("name", "One").findFirst().setEpgData(epg));
        View logo = row(R.id.channel_grid, 0).findViewById(R.id.item_layout);
        logo.getOnFocusChangeListener().onFocusChange(logo, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((VerticalGridView) activity.findViewById(R.id.epg_grid)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        RecyclerView days = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, days.getAdapter().getItemCount());
        layOut(days, 1).performClick();
        RecyclerView programmes = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, programmes.getAdapter().getItemCount());
        assertEquals("Late News", ((TextView) layOut(programmes, 0).findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aPastProgrammeWhoseArchiveHasNoAddressLeavesTheChannelPlaying() {
        guideOfOne();
        activity.realm.executeTransaction(r -> r.where(Channel2.class).equalTo("name", "One").findFirst().setCatchup(true));
        row(R.id.channel_grid, 1).findViewById(R.id.title).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.pin_text)).setText("1234");
        pin.findViewById(R.id.pin_ok).performClick();
        // One's programme that ended an hour ago, chosen in the channel dialog; an M3U channel's archive has no address
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog channels = ShadowDialog.getLatestDialog();
        View one = layOut(channels.findViewById(R.id.search_list), 0).findViewById(R.id.item_container);
        one.getOnFocusChangeListener().onFocusChange(one, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layOut(channels.findViewById(R.id.channel_detail_grid), 0).findViewById(R.id.item_layout).performClick();

        assertEquals(activity.getString(R.string.no_stream), ShadowToast.getTextOfLatestToast());
        assertEquals("Two", PlayerActivity2.currentChannel.getName());
    }
}
