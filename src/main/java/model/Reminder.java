package model;

/** A reminder of a programme. Its id (from its key) is the alarm's request code. */
public class Reminder {
    private int id;
    private String title;
    private String message;
    private String channelId;
    private String channelName;
    private long timeMillis;
    private String imageUrl;
    private boolean done;
    private boolean cancelled;
    private boolean saved;
    private int doneCount;

    public Reminder(String message, String key, long timeMillis, String title) {
        this.message = message;
        this.id = key.hashCode();
        this.timeMillis = timeMillis;
        this.title = title;
    }

    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public String getName() {
        return title;
    }
    public String getMessage() {
        return message;
    }
    public String getDetail() {
        return message;
    }
    public String getDescription() {
        return message;
    }
    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    public String getChannelName() {
        return channelName;
    }
    public String getChannel() {
        return channelName;
    }
    public void setChannel(String channelName) {
        this.channelName = channelName;
    }
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    public long getTimeMillis() {
        return timeMillis;
    }
    public long getTime() {
        return timeMillis;
    }
    public long getStartTime() {
        return timeMillis;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public String getThumbnail() {
        return imageUrl;
    }
    public boolean isDone() {
        return done;
    }
    public boolean isNotified() {
        return done;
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
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }
}
