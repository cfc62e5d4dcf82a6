package app.vod;

import java.util.ArrayList;
import java.util.List;

/** A day of programmes of a channel (titles with their start and end times), kept with a TV row. */
public class Episode3 {
    private long id;
    private List<String> titles = new ArrayList<>();
    private List<Long> startTimes = new ArrayList<>();
    private List<Long> endTimes = new ArrayList<>();

    public Episode3(long id, List<String> titles, List<Long> startTimes, List<Long> endTimes) {
        this.id = id;
        this.titles = titles;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
    }

    public long getId() {
        return id;
    }
    public List<String> getTitles() {
        return titles;
    }
    public List<Long> getStartTimes() {
        return startTimes;
    }
    public List<Long> getEndTimes() {
        return endTimes;
    }
}
