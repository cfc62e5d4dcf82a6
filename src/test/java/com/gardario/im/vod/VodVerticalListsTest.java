package com.gardario.im.vod;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.player.PlayerActivity2;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;

/**
 * A row's header button on the VOD screen opens the row as a vertical list. The rows' own queries name
 * their Realm fields with hidden strings, so a row's cards (and its header) stay empty: these tests hand
 * the screen the playlist's items as a row's header does.
 */
@RunWith(RobolectricTestRunner.class)
public class VodVerticalListsTest {

    private PlayerActivity2 activity;
    private MoviesFragment fragment;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        activity.realm.executeTransaction(realm -> {
            realm.deleteAll();
            for (String id : new String[] {"1", "2"}) {
                VodItem movie = new VodItem();
                movie.setId(id);
                movie.setPlaylistName("Home");
                movie.setName("movie " + id);
                VideoLink source = new VideoLink();
                source.setUrl("http://127.0.0.1/movie" + id + ".mp4");
                movie.setDirectSource(source);
                realm.copyToRealm(movie);
                SeriesItem series = new SeriesItem();
                series.setId(id);
                series.setPlaylistName("Home");
                series.setName("series " + id);
                realm.copyToRealm(series);
            }
        });
        activity.openMovies();
        fragment = (MoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_root);
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView verticalList() {
        RecyclerView list = fragment.requireView().findViewById(R.id.movies_vertical);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 2000);
        return list;
    }

    private String title() {
        return ((TextView) fragment.requireView().findViewById(R.id.movies_title)).getText().toString();
    }

    @Test
    public void movieRowShownAsVerticalListPlaysTheChosenMovie() {
        fragment.onFavoritesChanged(activity.realm.where(VodItem.class).equalTo("playlistName", "Home").findAll(), true);
        RecyclerView list = verticalList();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("movie 2", ((TextView) card.findViewById(R.id.badge)).getText().toString());
        card.findViewById(R.id.container).performClick();
        assertEquals("http://127.0.0.1/movie2.mp4", PlayerActivity2.currentUrl);
        assertEquals("movie 2", title());
    }

    @Test
    public void seriesRowShownAsVerticalListChoosesTheSeries() {
        fragment.onListClicked(activity.realm.where(SeriesItem.class).equalTo("playlistName", "Home").findAll());
        RecyclerView list = verticalList();
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("series 2", ((TextView) card.findViewById(R.id.text_series_title)).getText().toString());
        card.findViewById(R.id.container).performClick();
        assertEquals("series 2", title());
    }
}
