/*
 * Builds catch-up stream URLs for programmes in a channel's EPG and shows catch-up listings in a
 * full-screen dialog. The static builders read shared static fields on PlayerActivity2 and pick a
 * programme by index. They turn its start and end into a compact date-time token and a minute
 * duration, then pass these to AppUtils.buildStreamUrl; three of them also fill the player's info
 * panels through bindItemViews. The instance side runs a FetchTask: a background request posts to
 * the server and parses the JSON reply into CatchupItem objects, which are then grouped by day on
 * the UI thread and listed as dates. Tapping a date fills the programme list with that day's
 * group, and cancelling the dialog drops the stored list view and groups.
 */
package app.catchup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.listener.LayoutManager;
import com.gardario.im.modules.CatchupModule$ParseException;

import app.player.PlayerActivity2;

import app.ui.adapter.DateAdapter;
import app.ui.adapter.CatchupProgramAdapter;

import app.listener.DateClickListener;

import app.dialog.AppUtils;
import app.dialog.AppDialogs;

import model.CatchupItem;
import model.Channel2;
import model.EpgData;
import model.EpgSchedule;

import strings.StringDecoder;
import logging.Logger;
import resources.StringResources;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Combines static URL builders, which need no instance, with per-instance dialog state; the
 * instance itself is the DateClickListener handed to DateAdapter, so date taps come back to
 * onDateClick.
 */
public class CatchupDialog implements DateClickListener {

    /**
     * Returns the catch-up stream URL for the programme at index and fills the info panels, or
     * returns an empty string. The duration and the URL date come from channel.getEpg(), while the
     * title, description and displayed times come from epgData. Both must therefore hold an entry
     * at index in the same programme order.
     */
    public static String buildMessageAt(Channel2 channel, EpgData epgData, int index, String timezoneId, PlayerActivity2 activity, Context context) {
        int startMonthNumber;
        StringBuilder startDayBuilder;
        StringBuilder endDayBuilder;

        String day, startDayFormatted, endDayFormatted;

        String streamUrl = "";

        try {

            // Nothing is built until the player has flagged saved items; callers then get the
            // empty string and no view changes.
            if (!PlayerActivity2.hasSavedItems) {
                return streamUrl;
            }

            String userId = PlayerActivity2.currentUserId;

            String lastPartOfUrl;
            String streamEndToLookFor = channel.getUrl();
            // Takes the last four characters of the channel URL; a URL shorter than four
            // characters throws here, and the outer catch returns "".
            String lastPartOfUrlUnclean = streamEndToLookFor.substring(streamEndToLookFor.length() - 4, streamEndToLookFor.length());

            int checkSeed = AttributeContextProto$1.a();
            // Compares that four-character tail with the string returned by
            // AttributeContextProto$1.b; on a match only the text before the first match of the
            // separator from the next call is kept before the final segment is taken.
            if (lastPartOfUrlUnclean.equals(AttributeContextProto$1.b(244, checkSeed * 2 % checkSeed == 0 ? "" : Interners$2.b("", 47)))) {
                int splitSeed = AttributeContextProto$1.a();
                lastPartOfUrl = streamEndToLookFor.split(AttributeContextProto$1.b(168, splitSeed * 2 % splitSeed == 0 ? "" : Interners$2.b("", 109)))[0];
                String[] output = lastPartOfUrl.split("");
                lastPartOfUrl = output[output.length - 1];
            } else {
                String[] output = streamEndToLookFor.split("");
                lastPartOfUrl = output[output.length - 1];
            }

            // remove an unwanted part from the last segment
            int containsSeed = AttributeContextProto$1.a();
            // If the segment contains the string from this call, every occurrence of the string
            // from the next call is removed, since String.replace replaces all matches.
            if (lastPartOfUrl.contains(AttributeContextProto$1.b(156, containsSeed * 3 % containsSeed == 0 ? "" : FirebaseInstanceId$1.b(24, "")))) {
                int replaceSeed = AttributeContextProto$1.a();
                lastPartOfUrl = lastPartOfUrl.replace(AttributeContextProto$1.b(272, replaceSeed * 3 % replaceSeed == 0 ? "" : Interners$2.b("", 2)), "");
            }

            /* need to turn the epg start end times into a duration */
            /* startTime and endTime are both Calendars */
            Calendar startTime = null, endTime = null;
            Calendar startTimeLocal = null, endTimeLocal = null;
            // The EPG start and end lists are parallel, so one index selects one programme's start
            // and end; an index past either list throws and the method returns "".
            startTime = (Calendar) channel.getEpg().getStartTimes().get(index);
            endTime = (Calendar) channel.getEpg().getEndTimes().get(index);

            /* then get the difference */
            startTimeLocal = (Calendar) Calendar.getInstance();
            // Copies the instants into fresh Calendars, so the hour offset added below changes
            // only these copies and not the Calendars held in the channel's EPG.
            startTimeLocal.setTimeInMillis(startTime.getTimeInMillis());
            endTimeLocal = (Calendar) Calendar.getInstance();
            endTimeLocal.setTimeInMillis(endTime.getTimeInMillis());
            // Both ends are moved by the same number of hours from
            // AppUtils.getTimezoneOffsetHours, so the start is expressed in the target zone for
            // the date token while minutesBetween still measures the gap between the two shifted
            // ends.
            startTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            endTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            long durationMinutes = AppUtils.minutesBetween(startTimeLocal, endTimeLocal);


            // Calendar.MONTH is zero-based, so the first month (0) becomes 1 after the increment.
            startMonthNumber = startTimeLocal.get(Calendar.MONTH);
            startMonthNumber++;
            day = String.valueOf(startMonthNumber);
            startDayBuilder = new StringBuilder();
            // The hour and minute are joined with nothing between them; for example, hour 21 and
            // minute 30 give "2130".
            startDayBuilder.append(startTimeLocal.get(Calendar.HOUR_OF_DAY));
            startDayBuilder.append("");
            startDayBuilder.append(startTimeLocal.get(Calendar.MINUTE));
            startDayFormatted = startDayBuilder.toString();
            if (startMonthNumber < 10) {
                day = "" + day;
            }
            endDayBuilder = new StringBuilder();
            // The date token is the year, the month number, the day of month and the hour-minute
            // text from above, joined in that order with no separators.
            endDayBuilder.append(startTimeLocal.get(Calendar.YEAR));
            endDayBuilder.append("");
            endDayBuilder.append(day);
            endDayBuilder.append("");
            endDayBuilder.append(startTimeLocal.get(Calendar.DAY_OF_MONTH));
            endDayBuilder.append("");
            endDayBuilder.append(startDayFormatted);
            endDayFormatted = endDayBuilder.toString();

            int dateLogSeed = AttributeContextProto$1.a();
            // Logs the date token and then the zone id, each after a prefix string supplied by the
            // decoder call.
            Logger.log(new StringBuilder().append(AttributeContextProto$1.b(2025, dateLogSeed * 2 % dateLogSeed == 0 ? "" : FirebaseStorage$2.b("", 32))).append(endDayFormatted).toString());
            int zoneLogSeed = AttributeContextProto$1.a();
            Logger.log(new StringBuilder().append(AttributeContextProto$1.b(765, zoneLogSeed * 5 % zoneLogSeed == 0 ? "" : FirebaseStorage$2.b("", 90))).append(timezoneId).toString());
            // The URL combines the player's static channel and media fields with this programme's
            // segment, date token, duration and the current user id; its layout is decided inside
            // AppUtils.buildStreamUrl.
            streamUrl = AppUtils.buildStreamUrl(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, lastPartOfUrl, endDayFormatted, durationMinutes, userId);

            String startTimeStr = "";
            String endTimeStr = "";
            try {
                // PlayerActivity2.dirty selects which of two SimpleDateFormat patterns formats the
                // times shown in the panels; both patterns come from decoder calls.
                if (PlayerActivity2.dirty) {
                    int formatSeed = AttributeContextProto$1.a();
                    SimpleDateFormat parser = new SimpleDateFormat(AttributeContextProto$1.b(210, formatSeed * 4 % formatSeed == 0 ? "" : AttributeContextProto$1.b(81, "")));
                    Date startTimeMain = epgData.getStartTimes().get(index).getTime();
                    Date endTimeMain = epgData.getEndTimes().get(index).getTime();
                    startTimeStr = parser.format(startTimeMain);
                    endTimeStr = parser.format(endTimeMain);
                } else {
                    int formatSeed = AttributeContextProto$1.a();
                    SimpleDateFormat parser = new SimpleDateFormat(AttributeContextProto$1.b(252, formatSeed * 4 % formatSeed == 0 ? "" : Interners$2.b("", 10)));
                    Date startTimeMain = epgData.getStartTimes().get(index).getTime();
                    Date endTimeMain = epgData.getEndTimes().get(index).getTime();
                    startTimeStr = parser.format(startTimeMain);
                    endTimeStr = parser.format(endTimeMain);
                }
            } catch (Exception e) {
                // A formatting failure does not affect the URL. Only the end-time text is reset,
                // so a start time formatted before the failure is still shown.
                endTimeStr = "";
            }

            // Passes channel.getTitle() as the image source for the logo views and
            // channel.getSubtitle() as the channel-name text, with the title and description taken
            // from epgData at index.
            bindItemViews(channel.getTitle(), channel.getSubtitle(), epgData.getTitles().get(index), epgData.getDescriptions().get(index), startTimeStr, endTimeStr, activity, context);

            return streamUrl;

        } catch (Exception e) {
            // Any exception above, including an index, null or substring error, is printed and
            // turned into an empty URL, so callers must treat "" as failure.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Follows the same steps as buildMessageAt, but the displayed title, description and times
     * come from an EpgSchedule. The URL and duration still come from channel.getEpg() at the same
     * index, so both sources must share one ordering.
     */
    public static String buildScheduleMessageAt(Channel2 channel, EpgSchedule schedule, int index, String timezoneId, PlayerActivity2 activity, Context context) {
        int startMonthNumber;
        StringBuilder startDayBuilder;
        StringBuilder endDayBuilder;

        String day, startDayFormatted, endDayFormatted;

        String streamUrl;

        try {

            // The empty string is returned directly here, without preparing a variable first as
            // the other builders do.
            if (!PlayerActivity2.hasSavedItems) {
                return "";
            }

            String userId = PlayerActivity2.currentUserId;

            String lastPartOfUrl;
            String streamEndToLookFor = channel.getUrl();
            String lastPartOfUrlUnclean = streamEndToLookFor.substring(streamEndToLookFor.length() - 4, streamEndToLookFor.length());

            int checkSeed = StringDecoder.seed();
            // Here the comparison, separator and removal strings come from StringDecoder.decode
            // instead of AttributeContextProto$1.b; the branch logic is the same as in
            // buildMessageAt.
            if (lastPartOfUrlUnclean.equals(StringDecoder.decode(checkSeed * 2 % checkSeed == 0 ? "" : StringDecoder.decode("", 110, 76), 36, 176))) {
                int splitSeed = StringDecoder.seed();
                lastPartOfUrl = streamEndToLookFor.split(StringDecoder.decode(splitSeed * 4 % splitSeed == 0 ? "" : AttributeContextProto$1.b(63, ""), 10, 206))[0];
                String[] output = lastPartOfUrl.split("");
                lastPartOfUrl = output[output.length - 1];
            } else {
                String[] output = streamEndToLookFor.split("");
                lastPartOfUrl = output[output.length - 1];
            }

            // remove an unwanted part from the last segment
            int containsSeed = StringDecoder.seed();
            if (lastPartOfUrl.contains(StringDecoder.decode(containsSeed * 3 % containsSeed == 0 ? "" : StringDecoder.decode("", 6, 10), 57, 358))) {
                int replaceSeed = StringDecoder.seed();
                lastPartOfUrl = lastPartOfUrl.replace(StringDecoder.decode(replaceSeed * 3 % replaceSeed == 0 ? "" : FirebaseInstanceId$1.b(24, ""), 79, -13), "");
            }

            /* need to turn the epg start end times into a duration */
            /* startTime and endTime are both Calendars */
            Calendar startTime = (Calendar) channel.getEpg().getStartTimes().get(index);
            Calendar endTime = (Calendar) channel.getEpg().getEndTimes().get(index);

            /* then get the difference */
            Calendar startTimeLocal = Calendar.getInstance();
            startTimeLocal.setTimeInMillis(startTime.getTimeInMillis());
            Calendar endTimeLocal = Calendar.getInstance();
            endTimeLocal.setTimeInMillis(endTime.getTimeInMillis());
            // Both copies get the same hour offset before the duration is measured, as in
            // buildMessageAt.
            startTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            endTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            long durationMinutes = AppUtils.minutesBetween(startTimeLocal, endTimeLocal);

            startMonthNumber = startTimeLocal.get(Calendar.MONTH);
            startMonthNumber++;
            day = String.valueOf(startMonthNumber);
            startDayBuilder = new StringBuilder();
            startDayBuilder.append(startTimeLocal.get(Calendar.HOUR_OF_DAY));
            startDayBuilder.append("");
            startDayBuilder.append(startTimeLocal.get(Calendar.MINUTE));
            startDayFormatted = startDayBuilder.toString();
            // The date token below is built the same way as in buildMessageAt: year, month number,
            // day of month, then hour and minute, joined without separators.
            if (startMonthNumber < 10) {
                day = "" + day;
            }
            endDayBuilder = new StringBuilder();
            endDayBuilder.append(startTimeLocal.get(Calendar.YEAR));
            endDayBuilder.append("");
            endDayBuilder.append(day);
            endDayBuilder.append("");
            endDayBuilder.append(startTimeLocal.get(Calendar.DAY_OF_MONTH));
            endDayBuilder.append("");
            endDayBuilder.append(startDayFormatted);
            endDayFormatted = endDayBuilder.toString();

            int dateLogSeed = StringDecoder.seed();
            String dateLogFallback = dateLogSeed * 3 % dateLogSeed == 0 ? "" : FirebaseInstanceId$1.b(44, "");
            Logger.log(new StringBuilder().append(StringDecoder.decode(dateLogFallback, 96, 312)).append(endDayFormatted).toString());
            int zoneLogSeed = StringDecoder.seed();
            String zoneLogFallback = zoneLogSeed * 4 % zoneLogSeed == 0 ? "" : AttributeContextProto$1.b(95, "");
            // This log call passes an empty argument array along with the message, unlike the
            // one-argument call above it.
            Logger.log(new StringBuilder().append(StringDecoder.decode(zoneLogFallback, 103, 184)).append(timezoneId).toString(), new Object[0]);
            // Uses the user id captured from PlayerActivity2.currentUserId at the start of the
            // method.
            streamUrl = AppUtils.buildStreamUrl(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, lastPartOfUrl, endDayFormatted, durationMinutes, userId);

            String startTimeStr = "";
            String endTimeStr = "";
            try {
                // The dirty flag again selects between two decoded format patterns; on an
                // exception only the end-time text is cleared.
                if (PlayerActivity2.dirty) {
                    int formatSeed = StringDecoder.seed();
                    SimpleDateFormat parser = new SimpleDateFormat(StringDecoder.decode(formatSeed * 3 % formatSeed == 0 ? "" : FirebaseInstanceId$1.b(47, ""), 42, 308));
                    Date startTimeMain = ((Calendar) schedule.getStartTimes().get(index)).getTime();
                    Date endTimeMain = schedule.getEndTimes().get(index).getTime();
                    startTimeStr = parser.format(startTimeMain);
                    endTimeStr = parser.format(endTimeMain);
                } else {
                    int formatSeed = StringDecoder.seed();
                    SimpleDateFormat parser = new SimpleDateFormat(StringDecoder.decode(formatSeed * 4 % formatSeed == 0 ? "" : AttributeContextProto$1.b(101, ""), 110, 126));
                    Date startTimeMain = ((Calendar) schedule.getStartTimes().get(index)).getTime();
                    Date endTimeMain = schedule.getEndTimes().get(index).getTime();
                    startTimeStr = parser.format(startTimeMain);
                    endTimeStr = parser.format(endTimeMain);
                }
            } catch (Exception e) {
                endTimeStr = "";
            }

            // Fills both panels with the schedule's title and description at index, next to the
            // channel title and subtitle.
            bindItemViews(channel.getTitle(), channel.getSubtitle(), schedule.getTitles().get(index), schedule.getDescriptions().get(index), startTimeStr, endTimeStr, activity, context);

            return streamUrl;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes the programme index from the static PlayerActivity2.currentIndex3 and reads every
     * value from item's own EPG, both for the URL and for the panel text. It logs the finished URL
     * rather than the date token and zone id.
     */
    public static String buildMessage(PlayerActivity2 activity, Context context, Channel2 item, String timezoneId) {
        int startMonthNumber;
        StringBuilder startDayBuilder;
        StringBuilder endDayBuilder;

        String day, startDayFormatted, endDayFormatted;

        String streamUrl = "";
        try {
            if (!PlayerActivity2.hasSavedItems) {
                return streamUrl;
            }

            String lastPartOfUrl;
            String x = item.getUrl();
            // The one-argument substring yields the same four-character tail, and a URL shorter
            // than four characters throws in the same way.
            String lastPartOfUrlUnclean = x.substring(x.length() - 4);
            int checkSeed = FirebaseInstanceId$1.a();
            if (lastPartOfUrlUnclean.equals(FirebaseInstanceId$1.b(115, checkSeed * 5 % checkSeed == 0 ? "" : StringDecoder.decode("", 114, 9)))) {
                int splitSeed = FirebaseInstanceId$1.a();
                lastPartOfUrl = x.split(FirebaseInstanceId$1.b(204, splitSeed * 5 % splitSeed == 0 ? "" : FirebaseStorage$2.b("", 118)))[0];
                String[] output = lastPartOfUrl.split("");
                lastPartOfUrl = output[output.length - 1];
            } else {
                String[] output = x.split("");
                lastPartOfUrl = output[output.length - 1];
            }

            // remove an unwanted part from the last segment
            int containsSeed = FirebaseInstanceId$1.a();
            if (lastPartOfUrl.contains(FirebaseInstanceId$1.b(209, containsSeed * 3 % containsSeed == 0 ? "" : FirebaseStorage$2.b("", 29)))) {
                int replaceSeed = FirebaseInstanceId$1.a();
                lastPartOfUrl = lastPartOfUrl.replace(FirebaseInstanceId$1.b(308, replaceSeed * 5 % replaceSeed == 0 ? "" : StringDecoder.decode("", 14, 9)), "");
            }

            /* need to turn the epg start end times into a duration */
            /* startTime and endTime are both Calendars */
            Calendar startTime = null, endTime = null;
            Calendar startTimeLocal = null, endTimeLocal = null;
            // currentIndex3 must be a valid position in the start, end, title and description
            // lists of item's EPG, because it is read again for each of them below.
            startTime = (Calendar) item.getEpg().getStartTimes().get(PlayerActivity2.currentIndex3);
            /* then get the difference */
            endTime = (Calendar) item.getEpg().getEndTimes().get(PlayerActivity2.currentIndex3);
            startTimeLocal = (Calendar) Calendar.getInstance();
            startTimeLocal.setTimeInMillis(startTime.getTimeInMillis());
            endTimeLocal = (Calendar) Calendar.getInstance();
            endTimeLocal.setTimeInMillis(endTime.getTimeInMillis());
            startTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            endTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            // The duration is measured between the two Calendars after both have received the same
            // hour offset.
            long durationMinutes = AppUtils.minutesBetween(startTimeLocal, endTimeLocal);

            startMonthNumber = startTimeLocal.get(Calendar.MONTH);
            startMonthNumber++;
            day = String.valueOf(startMonthNumber);
            startDayBuilder = new StringBuilder();
            startDayBuilder.append(startTimeLocal.get(Calendar.HOUR_OF_DAY));
            startDayBuilder.append("");
            startDayBuilder.append(startTimeLocal.get(Calendar.MINUTE));
            startDayFormatted = startDayBuilder.toString();
            if (startMonthNumber < 10) {
                day = "" + day;
            }
            endDayBuilder = new StringBuilder();
            endDayBuilder.append(startTimeLocal.get(Calendar.YEAR));
            endDayBuilder.append("");
            endDayBuilder.append(day);
            endDayBuilder.append("");
            endDayBuilder.append(startTimeLocal.get(Calendar.DAY_OF_MONTH));
            endDayBuilder.append("");
            endDayBuilder.append(startDayFormatted);
            endDayFormatted = endDayBuilder.toString();

            // The user id is read straight from the static field here instead of through a local
            // variable.
            streamUrl = AppUtils.buildStreamUrl(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, lastPartOfUrl, endDayFormatted, durationMinutes, PlayerActivity2.currentUserId);
            int logSeed = FirebaseInstanceId$1.a();
            // Runs only after buildStreamUrl has returned, so an exception while building the URL
            // skips this log and returns "".
            Logger.log(new StringBuilder().append(FirebaseInstanceId$1.b(90 - 17, logSeed * 5 % logSeed == 0 ? "" : FirebaseInstanceId$1.b(26, ""))).append(streamUrl).toString());

            String startTimeStr = "";
            String endTimeStr = "";
            try {
                // Formats the panel times from item's EPG at currentIndex3 with one of two decoded
                // patterns, chosen by the dirty flag.
                if (PlayerActivity2.dirty) {
                    int formatSeed = FirebaseInstanceId$1.a();
                    SimpleDateFormat parser = new SimpleDateFormat(FirebaseInstanceId$1.b(2209, formatSeed * 3 % formatSeed == 0 ? "" : StringDecoder.decode("", 121, 121)));
                    Date startTimeMain = item.getEpg().getStartTimes().get(PlayerActivity2.currentIndex3).getTime();
                    Date endTimeMain = item.getEpg().getEndTimes().get(PlayerActivity2.currentIndex3).getTime();
                    startTimeStr = parser.format(startTimeMain);
                    endTimeStr = parser.format(endTimeMain);
                } else {
                    int formatSeed = FirebaseInstanceId$1.a();
                    SimpleDateFormat parser = new SimpleDateFormat(FirebaseInstanceId$1.b(155, formatSeed * 3 % formatSeed == 0 ? "" : AttributeContextProto$1.b(3, "")));
                    Date startTimeMain = item.getEpg().getStartTimes().get(PlayerActivity2.currentIndex3).getTime();
                    Date endTimeMain = item.getEpg().getEndTimes().get(PlayerActivity2.currentIndex3).getTime();
                    startTimeStr = parser.format(startTimeMain);
                    endTimeStr = parser.format(endTimeMain);
                }
            } catch (Exception e) {
                endTimeStr = "";
            }

            // Fills both panels from item itself, so the channel and the programme text always
            // come from the same object.
            bindItemViews(item.getTitle(), item.getSubtitle(), item.getEpg().getTitles().get(PlayerActivity2.currentIndex3), item.getEpg().getDescriptions().get(PlayerActivity2.currentIndex3), startTimeStr, endTimeStr, activity, context);

            return streamUrl;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Fills both programme info panels of the player screen.
    public static void bindItemViews(String logoUrl, String channelName, String title, String description, String startTimeStr, String endTimeStr, PlayerActivity2 activity, Context context) {
        // Each view is looked up by its numeric id on every call. If the current layout lacks one,
        // findViewById returns null and the following setText throws; the calling builder's catch
        // then turns that into "".
        ImageView logoView = (ImageView) activity.findViewById(2131428290);
        TextView channelNameView = (TextView) activity.findViewById(2131429011);
        TextView titleView = (TextView) activity.findViewById(2131429049);
        TextView descriptionView = (TextView) activity.findViewById(2131429016);
        TextView startTimeView = (TextView) activity.findViewById(2131429046);
        TextView blankLabel = (TextView) activity.findViewById(2131428797);

        // loadUrlImage receives the first parameter as the image source; the builders pass the
        // channel title in this position.
        AppUtils.loadUrlImage(logoView, null, logoUrl, context);
        channelNameView.setText(channelName);
        titleView.setText(title);
        descriptionView.setText(description);
        startTimeView.setText(startTimeStr);
        // The first panel shows the start time and clears one label, while the second panel below
        // shows the end time instead.
        blankLabel.setText("");

        ImageView secondLogoView = (ImageView) activity.findViewById(2131428291);
        TextView secondChannelNameView = (TextView) activity.findViewById(2131429012);
        TextView secondTitleView = (TextView) activity.findViewById(2131429050);
        TextView secondDescriptionView = (TextView) activity.findViewById(2131429017);
        TextView secondEndTimeView = (TextView) activity.findViewById(2131428799);

        AppUtils.loadUrlImage(secondLogoView, null, logoUrl, context);
        secondChannelNameView.setText(channelName);
        secondTitleView.setText(title);
        secondDescriptionView.setText(description);
        secondEndTimeView.setText(endTimeStr);
    }

    /**
     * Host prefix for requestJson, set once in the constructor.
     */
    private String baseUrl;
    private Context context;
    private PlayerActivity2 activity;
    /**
     * Set by showDialog and nulled by clearState; onDateClick needs it to be non-null.
     */
    private RecyclerView recyclerView;
    /**
     * One list per day, in the same order as the date labels given to DateAdapter, so a clicked
     * date position indexes straight into it.
     */
    private List<List<CatchupItem>> groups;

    /**
     * Keeps the base URL, the activity used to inflate and find views, and the context for
     * dialogs, toasts and adapters; nothing is fetched until startFetch runs.
     */
    public CatchupDialog(String uri, PlayerActivity2 pl, Context context) {
        baseUrl = uri;
        activity = pl;
        this.context = context;
    }

    /**
     * Sends a request to host plus a path from StringResources and parses the whole reply as a
     * single JSON object. The body joins three labelled values: the player's static mediaTitle and
     * mediaId, then the mediaTitle argument. On any failure it returns new JSONObject(""), which
     * org.json rejects with a JSONException, so errors reach the caller as that exception.
     */
    private JSONObject requestJson(String mediaTitle, String host) throws JSONException {
        JSONObject obj;
        try {
            URL url = new URL(host + StringResources.getString(2132017904));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int methodSeed = AttributeContextProto$1.a();
            // The request method comes from the decoder; output is enabled because the form body
            // is written before the reply is read.
            conn.setRequestMethod(AttributeContextProto$1.b(186, methodSeed * 3 % methodSeed == 0 ? "" : FirebaseInstanceId$1.b(20, "")));
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            StringBuilder postDataBuilder = new StringBuilder();
            postDataBuilder.append(StringResources.getString(2132018128));
            postDataBuilder.append(PlayerActivity2.mediaTitle);
            postDataBuilder.append(StringResources.getString(2132017902));
            postDataBuilder.append(PlayerActivity2.mediaId);
            postDataBuilder.append(StringResources.getString(2132017194));
            postDataBuilder.append(mediaTitle);
            String postData = postDataBuilder.toString();

            conn.setDoOutput(true);
            // DataOutputStream.writeBytes writes only the low byte of each char, so only
            // single-byte characters go out unchanged.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(postData);
            wr.flush();
            wr.close();

            // Opening the input stream completes the exchange; HttpURLConnection throws an
            // IOException here for error status codes, and that exception lands in the catch
            // below.
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            StringBuffer buffer = new StringBuffer();
            String chunk;
            while ((chunk = in.readLine()) != null) buffer.append(chunk);
            in.close();

            obj = new JSONObject(buffer.toString());

            return obj;

        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject("");
        }
    }

    /**
     * Turns the reply's array into CatchupItems and keeps only the entries whose flag field equals
     * 1. Each kept entry gets a stream URL built from channelUrl, a date token built from its
     * start text, and a duration from its numeric start and end. A missing key or an unparsable
     * date throws and aborts the whole list, which fetchItems then reports as null.
     */
    private List<CatchupItem> parseItems(JSONObject obj, String channelUrl, String timezoneId) throws Exception {
        JSONArray arr = obj.getJSONArray(StringResources.getString(2132017853));
        List<CatchupItem> programs = new ArrayList<CatchupItem>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            // Entries with any other flag value are skipped entirely and produce no item.
            if (item.getInt(StringResources.getString(2132017600)) == 1) {
                String start = item.get(StringResources.getString(2132018022)).toString();
                int endKeySeed = AttributeContextProto$1.a();
                String end = item.get(AttributeContextProto$1.b(156, endKeySeed * 4 % endKeySeed == 0 ? "" : StringDecoder.decode("", 35, 82))).toString();
                String mediaId = item.getString(StringResources.getString(2132018124));
                String title = item.getString(StringResources.getString(2132017406));

                int formatSeed = AttributeContextProto$1.a();
                SimpleDateFormat parser = new SimpleDateFormat(AttributeContextProto$1.b(300, formatSeed * 4 % formatSeed == 0 ? "" : FirebaseInstanceId$1.b(22, "")), Locale.ENGLISH);

                String date;
                // Start and end are read as epoch seconds and multiplied by 1000 to get Date
                // milliseconds; for example, 3600 becomes 3600000. The duration is then measured
                // between these two Calendars.
                long startTimeMain = item.getLong(StringResources.getString(2132018024));
                Calendar startTime = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();

                startTime.setTime(new Date(startTimeMain * 1000L));
                long endTimeMain = item.getLong(StringResources.getString(2132017425));
                endTime.setTime(new Date(endTimeMain * 1000L));
                long durationMinutes = AppUtils.minutesBetween(startTime, endTime);

                Calendar c = Calendar.getInstance();
                // The date token is built from the start text, parsed here with the parser's
                // default zone, and not from the numeric start read above.
                c.setTime(parser.parse(start));
                int month = c.get(Calendar.MONTH);
                month++;
                String mon = String.valueOf(month);
                String formattedTime = c.get(Calendar.HOUR_OF_DAY) + "" + c.get(Calendar.MINUTE);
                if (month < 10) mon = "" + mon;
                // Same token layout as in the static builders: year, month number, day of month,
                // hour and minute, joined without separators.
                date = c.get(Calendar.YEAR) + "" + mon + "" + c.get(Calendar.DAY_OF_MONTH) + "" + formattedTime;

                // timezoneId goes into the final argument position of buildStreamUrl.
                String url = AppUtils.buildStreamUrl(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, channelUrl, date, durationMinutes, timezoneId);

                int zoneSeed = AttributeContextProto$1.a();
                // The parser's zone is switched only after the token is built. The item's start
                // and end Calendars below are therefore parsed in that zone, while the token above
                // used the device default.
                parser.setTimeZone(TimeZone.getTimeZone(AttributeContextProto$1.b(242, zoneSeed * 2 % zoneSeed == 0 ? "" : FirebaseStorage$2.b("", 48))));
                Date startDate = parser.parse(start);
                Date endDate = parser.parse(end);
                Calendar sc = Calendar.getInstance();
                sc.setTime(startDate);
                Calendar ec = Calendar.getInstance();
                ec.setTime(endDate);

                // The item keeps the built URL, the entry's media id and title, and the two
                // zone-adjusted Calendars.
                CatchupItem catchupItem = new CatchupItem(url, mediaId, title, sc, ec);
                programs.add(catchupItem);
            }
        }

        return programs;
    }

    /**
     * Shows the full-screen dialog first, then splits the items into day groups, builds one label
     * per group and hands the labels to DateAdapter with this object as listener. The programme
     * list stays empty until a date is tapped.
     */
    private void showDialog(List<CatchupItem> items) {
        Dialog dialog = AppDialogs.createFullScreenDialog(context, false);
        View layout = activity.getLayoutInflater().inflate(2131624006, null);
        RecyclerView dateListView = (RecyclerView) layout.findViewById(2131427803);
        recyclerView = (RecyclerView) layout.findViewById(2131429087);
        dialog.setContentView(layout);
        dialog.show();
        // The window exists once show() has run, and its background is made transparent at that
        // point.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        List<List<CatchupItem>> dates = new ArrayList<List<CatchupItem>>();
        List<String> strings = new ArrayList<String>();
        Calendar dateInList = null;
        // Each item is compared only with the first item of the newest group, so order matters;
        // for example, items on days 3, 3, 4, 3 give the groups [3, 3], [4] and [3].
        for (int i = 0; i < items.size(); i++) {
            Calendar date = items.get(i).getDate();
            if (i == 0) {
                List<CatchupItem> dateList = new ArrayList<CatchupItem>();
                dateList.add(items.get(i));
                dates.add(dateList);
            } else {
                dateInList = dates.get(dates.size() - 1).get(0).getDate();

                // Only the day of month and the month are compared, so adjacent items on the same
                // day of different years share a group.
                if (date.get(Calendar.DAY_OF_MONTH) == dateInList.get(Calendar.DAY_OF_MONTH) && date.get(Calendar.MONTH) == dateInList.get(Calendar.MONTH)) {
                    dates.get(dates.size() - 1).add(items.get(i));
                } else {
                    List<CatchupItem> dateList = new ArrayList<CatchupItem>();
                    dateList.add(items.get(i));
                    dates.add(dateList);
                }
            }
        }
        // Each group's label is the formatted date of its first item.
        for (int i = 0; i < dates.size(); i++) {
            strings.add(AppUtils.formatCalendarDate(dates.get(i).get(0).getDate()));
        }
        // groups and the adapter are set only when at least one group exists; showResults already
        // rejects an empty list.
        if (!dates.isEmpty()) {
            groups = dates;
            LayoutManager layoutManager = new LayoutManager(context);
            dateListView.setLayoutManager(layoutManager);
            dateListView.setAdapter(new DateAdapter(strings, context, this));
        }
        // Cancelling the dialog releases the stored list view and groups.
        dialog.setOnCancelListener(dialog1 -> clearState(dialog1));
    }

    private void clearState(DialogInterface dialogInterface) {
        // After this runs, a late onDateClick meets null fields, and its catch prints the
        // resulting exception.
        try {
            this.recyclerView = null;
            this.groups = null;
        } catch (CatchupModule$ParseException e) {
        }
    }

    @Override
    public void onDateClick(int position) {
        // Builds a fresh layout manager and adapter for the group at position on each tap,
        // replacing the list shown before.
        try {
            LayoutManager layoutManager = new LayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            CatchupProgramAdapter adapter = new CatchupProgramAdapter(groups.get(position), context, activity);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the request and parsing in doInBackground on a worker thread and shows the results in
     * onPostExecute on the UI thread. It reads the outer baseUrl, context and dialog methods.
     */
    public class FetchTask extends AsyncTask<String, Integer, List<CatchupItem>> {

        /**
         * params[0] serves both as the request's media title and as channelUrl for parseItems, and
         * the device default zone id is passed on as timezoneId. Any failure returns null.
         */
        protected List<CatchupItem> fetchItems(String... params) {
            try {
                JSONObject json = requestJson(params[0], baseUrl);
                return parseItems(json, params[0], TimeZone.getDefault().getID());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * A null or empty result shows a long toast with a string from StringResources; otherwise
         * the dialog is opened, and its exceptions are printed.
         */
        protected void showResults(List<CatchupItem> results) {
            if (results == null || results.isEmpty()) {
                Toast.makeText(context, StringResources.getString(2132017279), Toast.LENGTH_LONG).show();
                return;
            }
            try {
                showDialog(results);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected List<CatchupItem> doInBackground(String... params) {
            try {
                return fetchItems(params);
            } catch (CatchupModule$ParseException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<CatchupItem> results) {
            try {
                showResults(results);
            } catch (CatchupModule$ParseException e) {
            }
        }
    }

    /**
     * Creates a new FetchTask on every call, because an AsyncTask instance can be executed only
     * once; params must hold at least one element for params[0].
     */
    public void startFetch(String[] params) {
        try {
            new FetchTask().execute(params);
        } catch (CatchupModule$ParseException e) {
        }
    }

    /**
     * Builds the URL for the programme that AppUtils.getActiveIndex selects in
     * PlayerActivity2.currentItem2 and changes no views. It returns "" when saved items are absent
     * or any step throws.
     */
    public static String buildReport(String timezoneId) {
        try {
            int startMonthNumber;

            if (!PlayerActivity2.hasSavedItems) {
                return "";
            }

            String userId;
            Channel2 item = PlayerActivity2.currentItem2;

            userId = PlayerActivity2.currentUserId;

            String lastPartOfUrlUnclean;
            String lastPartOfUrl;
            String streamEndToLookFor = item.getUrl();
            lastPartOfUrlUnclean = streamEndToLookFor.substring(streamEndToLookFor.length() - 4, streamEndToLookFor.length());

            int checkSeed = Interners$2.a();
            // The tail test, separator and removal strings come from Interners$2.b here; the
            // branch logic matches the other builders.
            if (lastPartOfUrlUnclean.equals(Interners$2.b(checkSeed * 4 % checkSeed == 0 ? "" : StringDecoder.decode("", 26, 20), 282))) {
                int splitSeed = Interners$2.a();
                lastPartOfUrl = streamEndToLookFor.split(Interners$2.b(splitSeed * 2 % splitSeed == 0 ? "" : FirebaseStorage$2.b("", 63), 226))[0];
                String[] output = lastPartOfUrl.split("");
                lastPartOfUrl = output[output.length - 1];
            } else {
                String[] output = streamEndToLookFor.split("");
                lastPartOfUrl = output[output.length - 1];
            }

            int containsSeed = Interners$2.a();
            if (lastPartOfUrl.contains(Interners$2.b(containsSeed * 5 % containsSeed == 0 ? "" : AttributeContextProto$1.b(23, ""), 184))) {
                int replaceSeed = Interners$2.a();
                lastPartOfUrl = lastPartOfUrl.replace(Interners$2.b(replaceSeed * 3 % replaceSeed == 0 ? "" : AttributeContextProto$1.b(120, ""), -4), "");
            }

            // This index picks the start and end entries below; it must be valid for both lists.
            int index = AppUtils.getActiveIndex(item);

            /* need to turn the epg start end times into a duration */
            /* startTime and endTime are both Calendars */
            Calendar startTime = null, endTime = null;
            Calendar startTimeLocal = null, endTimeLocal = null;
            startTime = item.getEpg().getStartTimes().get(index);
            /* then get the difference */
            endTime = (Calendar) item.getEpg().getEndTimes().get(index);
            startTimeLocal = (Calendar) Calendar.getInstance();
            startTimeLocal.setTimeInMillis(startTime.getTimeInMillis());
            endTimeLocal = (Calendar) Calendar.getInstance();
            endTimeLocal.setTimeInMillis(endTime.getTimeInMillis());
            startTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            endTimeLocal.add(Calendar.HOUR_OF_DAY, AppUtils.getTimezoneOffsetHours(timezoneId, true));
            long durationMinutes = AppUtils.minutesBetween(startTimeLocal, endTimeLocal);
            startMonthNumber = startTimeLocal.get(Calendar.MONTH);

            startMonthNumber++;
            String day = String.valueOf(startMonthNumber);
            // Minutes of 10 or more are reduced by one before they go into the token, so 30
            // becomes 29 while 5 stays 5; the duration computed above is not affected.
            int customMinute = startTimeLocal.get(Calendar.MINUTE);
            if (customMinute >= 10) {
                customMinute--;
            }
            StringBuilder startDayBuilder = new StringBuilder();
            startDayBuilder.append(startTimeLocal.get(Calendar.HOUR_OF_DAY));
            startDayBuilder.append("");
            startDayBuilder.append(customMinute);
            String startDayFormatted = startDayBuilder.toString();
            if (startMonthNumber < 10) {
                day = "" + day;
            }
            StringBuilder endDayBuilder = new StringBuilder();
            endDayBuilder.append(startTimeLocal.get(Calendar.YEAR));
            endDayBuilder.append("");
            endDayBuilder.append(day);
            endDayBuilder.append("");
            endDayBuilder.append(startTimeLocal.get(Calendar.DAY_OF_MONTH));
            endDayBuilder.append("");
            endDayBuilder.append(startDayFormatted);
            String endDayFormatted = endDayBuilder.toString();
            int dateLogSeed = Interners$2.a();
            String dateLogFallback = dateLogSeed * 4 % dateLogSeed == 0 ? "" : Interners$2.b("", 28);
            // Logs the token and then the zone id after decoded prefixes, as buildMessageAt does.
            Logger.log(new StringBuilder().append(Interners$2.b(dateLogFallback, 151)).append(endDayFormatted).toString());

            int zoneLogSeed = Interners$2.a();
            String zoneLogFallback = zoneLogSeed * 5 % zoneLogSeed == 0 ? "" : StringDecoder.decode("", 107, 89);
            Logger.log(new StringBuilder().append(Interners$2.b(zoneLogFallback, 228)).append(timezoneId).toString());

            // Returns the URL directly, with the same argument order as the other builders.
            return AppUtils.buildStreamUrl(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, lastPartOfUrl, endDayFormatted, durationMinutes, userId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
