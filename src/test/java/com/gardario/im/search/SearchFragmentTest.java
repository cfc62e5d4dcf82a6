package com.gardario.im.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.SearchBar;

import com.gardario.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.player.PlayerActivity2;
import app.search.adapters.LiveTvAdapter;
import app.search.adapters.MoviesAdapter;
import model.Channel2;
import model.EpgData;
import model.VodItem;

/**
 * The search screen, opened from the launcher activity. It binds PlayerActivity2's search bar and hides its speech
 * orb, then stops at the playlist row's Realm query, whose field name is a hidden string (it comes back empty).
 * Past that query, the result rows are bound as the screen binds them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void opensUpToThePlaylistRowQuery() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        // the screen is shown by the navigation host, when the main looper runs its transaction
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> {
            activity.openSearch();
            ShadowLooper.idleMainLooper();
        });

        assertTrue(stop.getMessage(), stop.getMessage().contains("field '' not found in class 'Playlist'"));
        SearchBar searchBar = activity.findViewById(R.id.search_bar);
        assertEquals(View.GONE, searchBar.findViewById(androidx.leanback.R.id.lb_search_bar_speech_orb).getVisibility());
    }

    @Test
    public void anEmptyQuerySearchesNothing() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        assertThrows(IllegalArgumentException.class, () -> {
            activity.openSearch();
            ShadowLooper.idleMainLooper();
        });
        SearchFragment fragment = (SearchFragment) activity.navHost.getChildFragmentManager().getFragments().get(0);

        // a playlist picked with no query typed runs none of the four searches (each would stop at its hidden field)
        fragment.refreshAllSearches("");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aFoundMovieShowsItsYear() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        VodItem movie = new VodItem();
        movie.setName("Heat");
        movie.setSubtitle("1995");
        MoviesAdapter adapter = new MoviesAdapter(Collections.singletonList(movie), activity, null);
        MoviesAdapter.MovieViewHolder row = (MoviesAdapter.MovieViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("1995", row.yearText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFoundChannelFillsItsProgrammeBarAsFarAsTheProgrammeHasRun() {
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        long now = System.currentTimeMillis();
        EpgData guide = new EpgData();
        guide.setTitles(new ArrayList<>(Arrays.asList("News")));
        guide.setStartTimestamps(new ArrayList<>(Arrays.asList(now - 1800000L)));
        guide.setStopTimestamps(new ArrayList<>(Arrays.asList(now + 1800000L)));
        Channel2 channel = new Channel2();
        channel.setName("One");
        channel.setEpgData(guide);
        LiveTvAdapter adapter = new LiveTvAdapter(Collections.singletonList(channel), activity, null);
        LiveTvAdapter.LiveTvViewHolder row = (LiveTvAdapter.LiveTvViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        // half of the programme has run: the bar behind its title is filled over the first half only
        Drawable bar = row.statusText.getBackground();
        bar.setBounds(0, 0, 100, 10);
        Bitmap drawn = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        assertEquals(activity.getColor(R.color.orange), drawn.getPixel(25, 5));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(75, 5));
    }
}
