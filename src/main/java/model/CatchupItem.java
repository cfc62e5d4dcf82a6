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
    public String getTitle() {
        return title;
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
    public Calendar getEndTime() {
        return endTime;
    }
}
