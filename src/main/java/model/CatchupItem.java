package model;

import java.util.Calendar;

/** A past programme that catch-up can play. */
public class CatchupItem {
    private String url;
    private String mediaId;
    private String title;
    private Calendar startTime;
    private Calendar endTime;

    public CatchupItem(String url, String mediaId, String title, Calendar startTime, Calendar endTime) {
        this.url = url;
        this.mediaId = mediaId;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public Calendar getStartTime() {
        return startTime;
    }
    public Calendar getDate() {
        return startTime;
    }
    public Calendar getCalendar() {
        return startTime;
    }
    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }
    public Calendar getEndTime() {
        return endTime;
    }
    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }
}
