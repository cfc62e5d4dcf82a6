package com.gardario.im.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.gardario.im.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.player.PlayerActivity2;
import data.Playlist;
import fixtures.LeagueItem;
import fixtures.SportItem;
import model.Channel2;
import settings.SportsSettingsAdapter;
import tv.implayer.styles.ImSwitch;

/**
 * The sports screen, opened from the launcher activity. Its cloud paths (Firestore collection names) are hidden
 * strings that come back empty, so every read of the sports guide stops at the store's refusal of an empty path.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsFragmentTest {

    private PlayerActivity2 activity;
    private SportsFragment fragment;
    private final List<Integer> shown = new ArrayList<>();

    /** Stands for the fragment navigator: records the screens that the app navigates to. */
    @Navigator.Name("fragment")
    private class Screens extends Navigator<NavDestination> {
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions options, Extras extras) {
            shown.add(destination.getId());
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }
    }

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.openSports();
        ShadowLooper.idleMainLooper();
        // the screen is shown in the navigation host
        fragment = (SportsFragment) activity.navHost.getChildFragmentManager().getFragments().get(0);
        NavController navController = new NavController(activity);
        navController.getNavigatorProvider().addNavigator(new Screens());
        navController.setGraph(R.xml.nav_graph);
        activity.navController = navController;
        shown.clear();
    }

    private static SportItem sport(String id, LeagueItem... leagues) {
        SportItem sport = new SportItem();
        sport.setId(id);
        sport.setName(id);
        sport.setEnabled(true);
        sport.setLeagues(new ArrayList<>(Arrays.asList(leagues)));
        return sport;
    }

    @Test
    public void sportsLoadStopsAtTheHiddenPathWithItsMessage() {
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.category_grid).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sports_fragment_id_13).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_id).getVisibility());
    }

    @Test
    public void aLeagueListsTheDaysAroundTodayAndAsksForItsFixtures() {
        LeagueItem league = new LeagueItem();
        league.setId("l1");
        league.setName("Premier");
        league.setType("");
        league.setSportId("football");
        league.setSportName("");
        league.setEnabled(true);
        fragment.selectCategory(sport("football", league));
        HorizontalGridView topRow = fragment.requireView().findViewById(R.id.top_row);
        assertEquals(1, topRow.getAdapter().getItemCount());

        fragment.playEvent(league, 0);
        VerticalGridView dates = fragment.requireView().findViewById(R.id.date_grid);
        assertEquals(5, dates.getAdapter().getItemCount());
        assertEquals(3, dates.getSelectedPosition());
        assertEquals("Premier", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.view_group).getVisibility());

        // the fixtures' query orders by a hidden field name, which comes back empty: the store refuses it
        assertThrows(IllegalArgumentException.class,
                () -> ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    @Test
    public void aChosenChannelPlaysAndTheLiveScreenOpens() {
        activity.realm.executeTransaction(realm -> {
            Playlist playlist = new Playlist();
            playlist.setId("P");
            playlist.setName("P");
            realm.copyToRealm(playlist);
            for (int i = 0; i < 3; i++) {
                Channel2 channel = new Channel2();
                channel.setId("c" + i);
                channel.setName("Sports " + i);
                channel.setPlaylistName("P");
                channel.setPlaylistId("P");
                channel.setCategoryId(i == 0 ? "news" : "sport");
                channel.setGroup(channel.getCategoryId());
                channel.setStreamId("s" + i);
                channel.setUrl("http://127.0.0.1/s" + i);
                realm.copyToRealm(channel);
            }
        });
        activity.viewModel.reload();
        Channel2 chosen = activity.realm.where(Channel2.class).equalTo("streamId", "s2").findFirst();

        fragment.onChannelSelected(chosen);

        assertEquals("s2", PlayerActivity2.currentChannel.getStreamId());
        assertEquals(Arrays.asList(R.id.liveTvFragment), shown);
        assertEquals(1, PlayerActivity2.preferences.getInt(activity.getString(R.string.selected_index), -1));
        assertEquals("sport", activity.viewModel.lastState.getValue().getLastGroup());
    }

    @Test
    public void aHiddenSportIsKept() {
        activity.findViewById(R.id.settings_button_4).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.rd);
        dialog.findViewById(R.id.sports_fragment_id_6).performClick();
        assertTrue(((VerticalGridView) dialog.findViewById(R.id.sports_fragment_id_7)).getAdapter()
                instanceof SportsSettingsAdapter);

        fragment.onFavoriteToggled(new ImSwitch(activity), sport("tennis"), true);
        assertTrue(PlayerActivity2.preferences.getStringSet("", new HashSet<>()).contains("tennis"));
    }
}
