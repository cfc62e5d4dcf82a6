package app.player;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.vod.ui.MoviesAdapter;
import io.realm.OrderedRealmCollection;
import media.MediaSource2;
import model.CatchupGroup;
import model.Category;
import model.DownloadItem;
import model.Episode;
import model.Episode2;
import model.EpisodeItem;
import model.MovieItem;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;

import java.util.List;

/**
 * What the VOD, series and download lists tell the screen that owns them (MoviesFragment, FavHomeActivity...).
 * The abstract methods are the ones FavHomeActivity overrides; the adapters call them under these names
 * (their old names in brackets). The default ones take the series, episode and reminder types that
 * FavHomeActivity does not handle.
 */
public interface ActivityCallbacks {

    /** [playAll] the row's play-all button. */
    void onFavoritesChanged(OrderedRealmCollection<VodItem> favorites, boolean isMovie);

    /** [removeItem, onRemoveItem] a download is removed. */
    void onDownloadItem(DownloadItem item);

    default void onEpisodeSelected(EpisodeItem episodeItem, VodItem item) {
    }

    /** [onItemFocused(VodItem), bindItem, startPreview] a movie gains focus. */
    void onVodChanged(VodItem item);

    /** [onNavigateLeft, setNavigateLeft] left was pressed at a row's start. */
    boolean backPressed(boolean yes);

    /** [onItemsLoaded] */
    default void onVod(List<VodItem> movies) {
    }

    /** [updateFavorite, setFavorite] */
    default void onVodToggled(VodItem item, boolean enabled) {
    }

    /** [fetchLinks] */
    void onSingleLink(VideoLink link, boolean isCatchUp);

    /** [onItemClicked(VodItem, boolean), openInfo] */
    default void onVodStateChanged(VodItem item, boolean enabled) {
    }

    default void onEpisodeUpdated(Episode seasonItem, int pos) {
    }

    /** [onFormatSelected] */
    default void onMediaSource(MediaSource2 source) {
    }

    default void onEpisodesList(List<Episode> items, int bool) {
    }

    /** [play(EpisodeItem)] */
    default void onSeriesChanged(EpisodeItem item) {
    }

    /** [onRowFocused(int, boolean), setFocusedRow, setPageIndex, onRowFocusChanged] a row gains focus. */
    void onIndexChanged(int index, boolean b);

    default void onCategorySelected(Category category) {
    }

    default void onCategory(Category category) {
    }

    /** [onItemFocused(String)] */
    default void onText(String text) {
    }

    default void onMovieItem(MovieItem item) {
    }

    default void onMovieSelected(MovieItem item) {
    }

    /** [onItemFocused(DownloadItem)] */
    void onDownloadSelected(DownloadItem item);

    /** [onGroupSelected] a group of the side list is chosen. */
    void onCount(int position);

    /** [openFile, onPlayItem] a downloaded file is opened. */
    void onDownloadUpdated(DownloadItem item, String path);

    /** [onDownloadClicked, startDownload] */
    default void onRemoved(VodItem item) {
    }

    /** [showItemDetails, expandItem] */
    default void onItemViews(LinearLayout layout, ViewGroup group, LinearLayout layout1, VodItem item) {
    }

    default void onEpisodeItem(Episode item, int position) {
    }

    default void onCategoryList(OrderedRealmCollection<Category> categories) {
    }

    default void onCategories(List<Category> categories) {
    }

    default void onEpisodeChanged(VodItem series, Episode seasonItem, boolean bool, int position) {
    }

    /** [playItem, openPreview] */
    default void onVodSelected(VodItem item) {
    }

    /** [onItemClicked / onItemSelected(holder, position, item, ...)] a movie is chosen. */
    void onBind(RecyclerView.ViewHolder viewHolder, int count, VodItem item, boolean selected, MoviesAdapter adapter);

    default void onItemFocused(SeriesItem item) {
    }

    default void onItemSelected(SeriesItem item) {
    }

    default void onListClicked(OrderedRealmCollection<SeriesItem> items) {
    }

    default void onSeasonSelected(List<Episode2> season, int position) {
    }

    default void onEpisodeSelected(List<Episode2> episodes, int position) {
    }

    default void onPlayEpisode(Episode2 episode, int position) {
    }

    default void onDownloadToggle(VodItem series, Episode2 episode, boolean cancel, int position) {
    }

    default void applyReminder(CatchupGroup item) {
    }

    default void showReminder(CatchupGroup item) {
    }
}
