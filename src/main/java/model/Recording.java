package model;

import java.util.Calendar;

/**
 * A scheduled or finished recording of a programme; recordings sort by their start. Its id is the alarm's
 * request code.
 */
public class Recording implements Comparable<Recording> {
    private int id;
    private String channelId;
    private String channelName;
    private String title;
    private String description;
    private Calendar startTime;
    private Calendar endTime;
    private String streamUrl;
    private String fileName;
    private String filePath;
    private String folderPath;
    private String host;
    private String collectionPath;
    private String imageUrl;
    private String category;
    private String genre;
    private String year;
    private String recordId;
    private String streamId;
    private String seriesId;
    private String seriesName;
    private String seasonNumber;
    private String episodeNumber;
    private String episodeTitle;
    private String episodeId;
    private String postEventUrl;
    private String extra;
    private String repeatType;
    private int repeatInterval;
    private int repeatCount;
    private long repeatUntil;
    private String repeatDays;
    private int occurrence;
    private String parentId;
    private int number;
    private boolean completed;
    private boolean cancelled;
    private boolean stopped;
    private boolean error;
    private boolean streamed;
    private boolean nas;
    private boolean remote;
    private boolean repeating;

    public Recording(String channelId, String streamUrl, String title, Calendar startTime, Calendar endTime) {
        this.channelId = channelId;
        this.streamUrl = streamUrl;
        this.id = (channelId + startTime.getTimeInMillis()).hashCode();
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int compareTo(Recording other) {
        return startTime.compareTo(other.startTime);
    }

    public boolean hasSeriesInfo() {
        return seriesId != null && !seriesId.isEmpty();
    }

    /** Details of a recording that its programme did not give: the file's place and the series it belongs to. */
    public void setStaticDetails(String host, String collectionPath, String genre, String year, String filePath,
                                 String folderPath, String fileName) {
        this.host = host;
        this.collectionPath = collectionPath;
        this.genre = genre;
        this.year = year;
        this.filePath = filePath;
        this.folderPath = folderPath;
        this.fileName = fileName;
        this.remote = true;
    }

    public int getId() {
        return id;
    }
    public String getChannelId() {
        return channelId;
    }
    public String getChannelName() {
        return channelName;
    }
    public String getName() {
        return channelName;
    }
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    public String getTitle() {
        return title;
    }
    public String getLabel() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public String getSubtitle() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public Calendar getStartTime() {
        return startTime;
    }
    public Calendar getEndTime() {
        return endTime;
    }
    public String getStreamUrl() {
        return streamUrl;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getFilePath() {
        return filePath;
    }
    public String getLocalPath() {
        return filePath;
    }
    public String getFolderPath() {
        return folderPath;
    }
    public String getNasFolder() {
        return folderPath;
    }
    public String getHost() {
        return host;
    }
    public String getCollectionPath() {
        return collectionPath;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public String getThumbnailUrl() {
        return imageUrl;
    }
    public String getIcon() {
        return imageUrl;
    }
    public String getCategory() {
        return category;
    }
    public String getGenre() {
        return genre;
    }
    public void setGenre(String genre) {
        this.genre = genre;
    }
    public String getYear() {
        return year;
    }
    public String getRecordId() {
        return recordId;
    }
    public String getStreamId() {
        return streamId;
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
    public String getEpisodeNumber() {
        return episodeNumber;
    }
    public String getEpisodeTitle() {
        return episodeTitle;
    }
    public String getEpisodeId() {
        return episodeId;
    }
    public void setPostEventUrl(String postEventUrl) {
        this.postEventUrl = postEventUrl;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getRepeatType() {
        return repeatType;
    }
    public int getRepeatInterval() {
        return repeatInterval;
    }
    public int getRepeatCount() {
        return repeatCount;
    }
    public long getRepeatUntil() {
        return repeatUntil;
    }
    public String getRepeatDays() {
        return repeatDays;
    }
    public int getOccurrence() {
        return occurrence;
    }
    public String getParentId() {
        return parentId;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public boolean isCompleted() {
        return completed;
    }
    public boolean isFinished() {
        return completed;
    }
    public void setComplete(boolean completed) {
        this.completed = completed;
    }
    public boolean isCancelled() {
        return cancelled;
    }
    public boolean isCanceled() {
        return cancelled;
    }
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    public void setCanceled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    public boolean isStopped() {
        return stopped;
    }
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
    public void setError(boolean error) {
        this.error = error;
    }
    public boolean isStreamed() {
        return streamed;
    }
    public boolean isNas() {
        return nas;
    }
    public boolean isRemote() {
        return remote;
    }
    public boolean isReminder() {
        return remote;
    }
    public boolean isRepeating() {
        return repeating;
    }
}
