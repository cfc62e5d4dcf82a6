package model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The programmes of one day of the guide. */
public class ChatHistory {
    private String title;
    private String subtitle;
    private int index;
    private List<String> titles = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();
    private List<Calendar> startTimes = new ArrayList<>();
    private List<Calendar> endTimes = new ArrayList<>();

    public ChatHistory(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public void addDescription(String description) {
        descriptions.add(description);
    }

    public void addStartTime(Calendar startTime) {
        startTimes.add(startTime);
    }

    public void addEndTime(Calendar endTime) {
        endTimes.add(endTime);
    }

    public String getTitle() {
        return title;
    }
    public String getDate() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public List<String> getTitles() {
        return titles;
    }
    public List<String> getDescriptions() {
        return descriptions;
    }
    public List<Calendar> getStartTimes() {
        return startTimes;
    }
    public List<Calendar> getEndTimes() {
        return endTimes;
    }
}
