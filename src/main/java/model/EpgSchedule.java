package model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The programmes of a catch-up channel. */
public class EpgSchedule {
    private List<String> titles = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();
    private List<Calendar> startTimes = new ArrayList<>();
    private List<Calendar> endTimes = new ArrayList<>();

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
