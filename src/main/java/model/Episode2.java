package model;

/** An episode of a series season, as the episode list shows it (its file: the path and file name of an Episode). */
public class Episode2 extends Episode {
    private String title;
    private String description;
    private String image;
    private String releaseDate;
    private String duration;
    private String season;
    private String seasonName;
    private int downloadProgress;
    private long downloadPercent;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getImage() {
        return image;
    }
    public String getThumbnail() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getReleaseDate() {
        return releaseDate;
    }
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public String getSeason() {
        return season;
    }
    public void setSeason(String season) {
        this.season = season;
    }
    public String getSeasonName() {
        return seasonName;
    }
    public String getSeasonTitle() {
        return seasonName;
    }
    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }
    public int getDownloadProgress() {
        return downloadProgress;
    }
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
    public void setDownloadPercent(long downloadPercent) {
        this.downloadPercent = downloadPercent;
    }
}
