package model;

import io.realm.RealmObject;
import java.util.Comparator;

/** A series (or one of its episodes) of a playlist, stored in Realm. */
public class SeriesItem extends RealmObject {
    private String id;
    private String playlistId;
    private String playlistName;
    private String name;
    private String categoryId;
    private String categoryName;
    private String cover;
    private String subtitle;
    private String plot;
    private String episodeId;
    private String extension;
    private String filterKey;

    public SeriesItem() {
    }

    /** A copy that lists the series under another group. */
    public SeriesItem(SeriesItem other) {
        this.id = other.id;
        this.playlistId = other.playlistId;
        this.playlistName = other.playlistName;
        this.name = other.name;
        this.categoryId = other.categoryId;
        this.categoryName = other.categoryName;
        this.cover = other.cover;
        this.subtitle = other.subtitle;
        this.plot = other.plot;
        this.episodeId = other.episodeId;
        this.extension = other.extension;
        this.filterKey = other.filterKey;
    }

    /** Orders by name (0), by name backwards (1), by subtitle (2) or by the order the playlist added them (3). */
    public Comparator<SeriesItem> getComparator(int order) {
        switch (order) {
            case 0: return (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
            case 1: return (a, b) -> String.valueOf(b.name).compareToIgnoreCase(String.valueOf(a.name));
            case 2: return (a, b) -> String.valueOf(a.subtitle).compareToIgnoreCase(String.valueOf(b.subtitle));
            default: return (a, b) -> String.valueOf(a.id).compareTo(String.valueOf(b.id));
        }
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPlaylistId() {
        return playlistId;
    }
    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }
    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }
    public String getName() {
        return name;
    }
    public String getTitle() {
        return name;
    }
    public String getSeriesName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public String getGroup() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public void setGroup(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getCoverUrl() {
        return cover;
    }
    public String getImageUrl() {
        return cover;
    }
    public String getPosterUrl() {
        return cover;
    }
    public String getIconUrl() {
        return cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getPlot() {
        return plot;
    }
    public void setPlot(String plot) {
        this.plot = plot;
    }
    public String getEpisodeId() {
        return episodeId;
    }
    public String getExtension() {
        return extension;
    }
    public String getFilterKey() {
        return filterKey;
    }
}
