package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The guide of one channel, stored in Realm under its channel_id: parallel lists of the programmes'
 * titles, descriptions and start / stop times (milliseconds).
 */
public class EpgData extends RealmObject {
    @PrimaryKey
    private String channel_id;
    private String channelName;
    private String playlistName;
    private String iconUrl;
    private String category;
    private List<String> titles = new ArrayList<>();
    private List<String> subtitles = new ArrayList<>();
    private List<String> descriptions = new ArrayList<>();
    private List<Long> startTimestamps = new ArrayList<>();
    private List<Long> stopTimestamps = new ArrayList<>();
    private List<String> stopTimes = new ArrayList<>();
    private List<String> recordIds = new ArrayList<>();

    public EpgData() {
    }

    /** A channel's guide that starts with one programme; start and stop are read with dateFormat. */
    public EpgData(String channelId, String title, String subTitle, String description, String start, String stop,
                   SimpleDateFormat dateFormat, String category) {
        this.channel_id = channelId;
        this.category = category;
        this.dateFormat = dateFormat;
        addProgramme(title, subTitle, description, start, stop);
    }

    private transient SimpleDateFormat dateFormat;

    private long parseTime(String time) {
        try {
            return (dateFormat != null ? dateFormat : new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public void addProgramme(String title, String subTitle, String description, String start, String stop) {
        titles.add(title);
        subtitles.add(subTitle);
        descriptions.add(description);
        startTimestamps.add(parseTime(start));
        stopTimestamps.add(parseTime(stop));
        stopTimes.add(stop);
        recordIds.add(channel_id + ":" + start);
    }

    public void addProgrammeAtStart(String title, String subTitle, String description, String start, String stop) {
        titles.add(0, title);
        subtitles.add(0, subTitle);
        descriptions.add(0, description);
        startTimestamps.add(0, parseTime(start));
        stopTimestamps.add(0, parseTime(stop));
        stopTimes.add(0, stop);
        recordIds.add(0, channel_id + ":" + start);
    }

    /** Adds the other guide's programmes that start after this one's last programme. */
    public void merge(EpgData other) {
        long last = startTimestamps.isEmpty() ? Long.MIN_VALUE : startTimestamps.get(startTimestamps.size() - 1);
        for (int i = 0; i < other.startTimestamps.size(); i++) {
            if (other.startTimestamps.get(i) > last) {
                titles.add(other.titles.get(i));
                subtitles.add(i < other.subtitles.size() ? other.subtitles.get(i) : "");
                descriptions.add(i < other.descriptions.size() ? other.descriptions.get(i) : "");
                startTimestamps.add(other.startTimestamps.get(i));
                stopTimestamps.add(other.stopTimestamps.get(i));
            }
        }
    }

    private static List<Calendar> calendars(List<Long> times) {
        List<Calendar> list = new ArrayList<>();
        for (Long time : times) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            list.add(cal);
        }
        return list;
    }

    private static List<Date> dates(List<Long> times) {
        List<Date> list = new ArrayList<>();
        for (Long time : times) {
            list.add(new Date(time));
        }
        return list;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private List<String> labels(String pattern) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < startTimestamps.size(); i++) {
            list.add(format(pattern, startTimestamps.get(i)) + " - " + format(pattern, stopTimestamps.get(i)));
        }
        return list;
    }

    public String getChannelId() {
        return channel_id;
    }

    public void setChannelId(String channelId) {
        this.channel_id = channelId;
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

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getLogo() {
        return iconUrl;
    }

    public String getLogoUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getPrograms() {
        return titles;
    }

    public List<String> getSubtitles() {
        return subtitles;
    }

    /** The subtitles, each cut to one line. */
    public List<String> getCompactSubtitles() {
        List<String> list = new ArrayList<>();
        for (String subtitle : subtitles) {
            list.add(subtitle == null ? "" : subtitle.split("\n")[0].trim());
        }
        return list;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public List<String> getDetails() {
        return descriptions;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public List<String> getRecordIds() {
        return recordIds;
    }

    public List<Long> getStartTimestamps() {
        return startTimestamps;
    }

    public List<Long> getStopTimestamps() {
        return stopTimestamps;
    }

    public void setStartTimestamps(List<Long> startTimestamps) {
        this.startTimestamps = startTimestamps;
    }

    public void setStopTimestamps(List<Long> stopTimestamps) {
        this.stopTimestamps = stopTimestamps;
    }

    /** The stop times as the guide's file wrote them. */
    public List<String> getStopTimes() {
        return stopTimes;
    }

    public List<Calendar> getStartTimes() {
        return calendars(startTimestamps);
    }

    public List<Calendar> getEndTimes() {
        return calendars(stopTimestamps);
    }

    public List<Calendar> getStartCalendars() {
        return calendars(startTimestamps);
    }

    public List<Calendar> getEndCalendars() {
        return calendars(stopTimestamps);
    }

    public List<Date> getStartDates() {
        return dates(startTimestamps);
    }

    public List<Date> getEndDates() {
        return dates(stopTimestamps);
    }

    /** The day of each programme, e.g. "Mon 14". */
    public List<String> getDates() {
        List<String> list = new ArrayList<>();
        for (Long time : startTimestamps) {
            list.add(format("EEE d", time));
        }
        return list;
    }

    private static List<String> texts(String pattern, List<Long> times) {
        List<String> list = new ArrayList<>();
        for (Long time : times) {
            list.add(format(pattern, time));
        }
        return list;
    }

    /** "HH:mm" of each programme's start. */
    public List<String> getStartLabels() {
        return texts("HH:mm", startTimestamps);
    }

    /** "HH:mm" of each programme's end. */
    public List<String> getEndLabels() {
        return texts("HH:mm", stopTimestamps);
    }

    /** "HH:mm - HH:mm" for each programme. */
    public List<String> getTimeLabels() {
        return labels("HH:mm");
    }

    /** "h:mm a - h:mm a" for each programme. */
    public List<String> getAltTimeLabels() {
        return labels("h:mm a");
    }

    public String getTimeLabel(int index) {
        return getTimeLabels().get(index);
    }

    public String getAltTimeLabel(int index) {
        return getAltTimeLabels().get(index);
    }

    public String getStartText(int index) {
        return format("HH:mm", startTimestamps.get(index));
    }

    public String getEndText(int index) {
        return format("HH:mm", stopTimestamps.get(index));
    }

    public String getAltStartText(int index) {
        return format("h:mm a", startTimestamps.get(index));
    }

    public String getAltEndText(int index) {
        return format("h:mm a", stopTimestamps.get(index));
    }

    public String getStartTime(int index) {
        return format("HH:mm", startTimestamps.get(index));
    }

    public String getEndTime(int index) {
        return format("HH:mm", stopTimestamps.get(index));
    }

    public String getCompactStartTime(int index) {
        return format("H:mm", startTimestamps.get(index));
    }

    public String getCompactEndTime(int index) {
        return format("H:mm", stopTimestamps.get(index));
    }
}
