package model;

/** A download (a movie or an episode) and its file. */
public class DownloadItem {
    private String id;
    private int downloadId;
    private String title;
    private String subtitle;
    private String description;
    private String url;
    private String filePath;
    private String fileName;
    private String directory;
    private long fileSize;
    private long downloadedSize;
    private int status;
    private String type;
    private long createdAt;
    private String thumbnail;
    private String seriesId;
    private String seriesName;
    private String seasonNumber;
    private String episodeNumber;
    private String extension;
    private String extra;
    private String postfix;
    private String episodeCount;
    private int number;
    private String smbDomain;
    private String smbFolder;
    private boolean smb;
    private boolean episode;
    private boolean downloaded;

    public DownloadItem() {
    }

    public DownloadItem(String filePath, long fileSize, String thumbnail, String title, int episodeCount, String id) {
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.thumbnail = thumbnail;
        this.title = title;
        this.episodeCount = String.valueOf(episodeCount);
        this.id = id;
    }

    /** Marks the download as an episode of a series. */
    public void setSeriesInfo(String folder, String seriesName, String episodeNumber, String seasonNumber, String seriesId,
                              String thumbnail) {
        this.directory = folder;
        this.seriesName = seriesName;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.seriesId = seriesId;
        this.thumbnail = thumbnail;
        this.episode = true;
    }

    public String getId() {
        return id;
    }
    public int getDownloadId() {
        return downloadId;
    }
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
    public String getTitle() {
        return title;
    }
    public String getName() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getDescription() {
        return description;
    }
    public String getUrl() {
        return url;
    }
    public String getFilePath() {
        return filePath;
    }
    public String getPath() {
        return filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getDirectory() {
        return directory;
    }
    public long getFileSize() {
        return fileSize;
    }
    public long getDownloadedSize() {
        return downloadedSize;
    }
    public int getStatus() {
        return status;
    }
    public String getType() {
        return type;
    }
    public long getCreatedAt() {
        return createdAt;
    }
    public long getTimestamp() {
        return createdAt;
    }
    public long getTimeMillis() {
        return createdAt;
    }
    public long getTime() {
        return createdAt;
    }
    public String getThumbnail() {
        return thumbnail;
    }
    public String getThumbnailUrl() {
        return thumbnail;
    }
    public String getImage() {
        return thumbnail;
    }
    public String getPoster() {
        return thumbnail;
    }
    public String getSeriesId() {
        return seriesId;
    }
    public String getSeriesName() {
        return seriesName;
    }
    public String getSeasonNumber() {
        return seasonNumber;
    }
    public String getSeason() {
        return seasonNumber;
    }
    public String getEpisodeNumber() {
        return episodeNumber;
    }
    public String getEpisode() {
        return episodeNumber;
    }
    public String getExtension() {
        return extension;
    }
    public String getExtraInfo() {
        return extra;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }
    public String getEpisodeCount() {
        return episodeCount;
    }
    public int getNumber() {
        return number;
    }
    public int getIndex() {
        return number;
    }
    public String getSmbDomain() {
        return smbDomain;
    }
    public String getSmbFolder() {
        return smbFolder;
    }
    public boolean isSmb() {
        return smb;
    }
    public boolean isEpisode() {
        return episode;
    }
    public boolean isSeries() {
        return episode;
    }
    public boolean isDownloaded() {
        return downloaded;
    }
}
