package model;

import io.realm.RealmObject;
import java.util.Comparator;

/** A movie of a playlist, stored in Realm. */
public class VodItem extends RealmObject {
    private String id;
    private String playlistId;
    private String playlistName;
    private String name;
    private Integer streamId;
    private String categoryId;
    private String categoryName;
    private String extension;
    private VideoLink directSource;
    private String poster;
    private String subtitle;
    private String rating;
    private int progress;
    private Episode episode;

    public VodItem() {
    }

    /** A copy that lists the movie under another group. */
    public VodItem(VodItem other) {
        this.id = other.id;
        this.playlistId = other.playlistId;
        this.playlistName = other.playlistName;
        this.name = other.name;
        this.streamId = other.streamId;
        this.categoryId = other.categoryId;
        this.categoryName = other.categoryName;
        this.extension = other.extension;
        this.directSource = other.directSource;
        this.poster = other.poster;
        this.subtitle = other.subtitle;
        this.rating = other.rating;
        this.progress = other.progress;
        this.episode = other.episode;
    }

    public boolean hasDirectSource() {
        return directSource != null && directSource.getUrl() != null && !directSource.getUrl().isEmpty();
    }

    /** Orders by name (0), by name backwards (1), by rating (2) or by the order the playlist added them (3). */
    public Comparator<VodItem> getComparator(int order) {
        switch (order) {
            case 0: return (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
            case 1: return (a, b) -> String.valueOf(b.name).compareToIgnoreCase(String.valueOf(a.name));
            case 2: return (a, b) -> Double.compare(rating(b.rating), rating(a.rating));
            default: return (a, b) -> String.valueOf(a.id).compareTo(String.valueOf(b.id));
        }
    }

    static double rating(String rating) {
        try {
            return Double.parseDouble(rating);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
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
    public void setName(String name) {
        this.name = name;
    }
    public Integer getStreamId() {
        return streamId;
    }
    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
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
    public String getGroupName() {
        return categoryName;
    }
    public String getGroup() {
        return categoryName;
    }
    public void setGroup(String categoryName) {
        this.categoryName = categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getExtension() {
        return extension;
    }
    public VideoLink getDirectSource() {
        return directSource;
    }
    public void setDirectSource(VideoLink directSource) {
        this.directSource = directSource;
    }
    public String getPoster() {
        return poster;
    }
    public String getPosterUrl() {
        return poster;
    }
    public String getIconUrl() {
        return poster;
    }
    public void setPoster(String poster) {
        this.poster = poster;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getRating() {
        return rating;
    }
    public void setRating(String rating) {
        this.rating = rating;
    }
    public int getProgress() {
        return progress;
    }
    public Episode getEpisode() {
        return episode;
    }
}
