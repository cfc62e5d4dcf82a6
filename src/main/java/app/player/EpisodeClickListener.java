package app.player;

import model.DownloadItem;
import model.Episode;
import model.Episode2;
import model.EpisodeItem;
import model.SeriesItem;
import model.VideoLink;

import java.util.List;

/**
 * What the series, season and episode lists tell the screen that owns them. The abstract methods are
 * FavHomeActivity's overrides (the adapters' old names in brackets); the default ones take the types
 * FavHomeActivity does not handle.
 */
public interface EpisodeClickListener {

    /** [onEpisodeClick(EpisodeItem)] */
    void onSeriesChanged(EpisodeItem item);

    /** [onEpisodeSelected(Integer)] */
    void onValue(Integer value);

    /** [onCategorySelected(int)] */
    void onCount(int position);

    /** [onRowFocused(int)] */
    void onSeasonCountChanged(int seasons);

    /** [onDelete] */
    void onDownloadItem(DownloadItem item);

    /** [onPlay] */
    void onDownloadUpdated(DownloadItem item, String path);

    /** [loadLinks] */
    void onSingleLink(VideoLink link, boolean isCatchUp);

    void onEpisodeClicked(Episode episode, int position);

    default void onSeasonSelected(List<Episode2> season, int position) {
    }

    default void onEpisodeClick(Episode2 episode, int position) {
    }

    default void onInfoClick(Episode2 episode, int position) {
    }

    default void onPlayDownloaded(Episode2 episode, int position) {
    }

    default void onEpisodeFocused(String id) {
    }

    default void onItemFocused(SeriesItem item) {
    }

    default void onItemClicked(SeriesItem item) {
    }

    default void onShowList(List<SeriesItem> items) {
    }
}
