/*
 * Serializes lists of app model objects into JSON and passes each result, with a path under the
 * app's private files directory, to JsonFiles.writeJsonFile; one string list goes to
 * SharedPreferences instead. Most save methods build one JSONObject whose keys are the list
 * indexes as strings, each mapped to a one-element JSONArray holding that item's fields. Key names
 * and file suffixes come from decoder helpers called at runtime. The recording and reminder savers
 * can also rebuild caller-owned label and time lists for upcoming alarms, and the channel saver
 * can upsert unsaved channels into a Realm Playlist table through upsertRecord. The methods are
 * static and keep no state of their own; saveStringList and saveReminders read
 * PlayerActivity2.userId to give each user a separate file.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;

import app.player.PlayerActivity2;

import model.CachedEntry;
import model.ChannelOption;
import model.DownloadItem;
import model.Recording;
import model.Reminder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import resources.StringResources;
import data.Playlist;
import strings.StringDecoder;

/**
 * Writes app data as JSON files under the app's files directory.
 * JSON keys and file names are decoded at runtime.
 */
public class LocalDataSaver {
    /**
     * Looks up a Playlist whose decoded id field equals the option's id, then creates it or
     * refreshes it. It calls copyToRealm and changes managed objects, so it must run inside a
     * Realm write transaction, which saveLocalNotes provides through executeTransaction.
     */
    private static void upsertRecord(ChannelOption option, Realm r) {
        RealmQuery<Playlist> query = r.where(Playlist.class);
        // parseInt("0") is 0, so the condition is false and idKey is 53 + 29 = 82 before it goes
        // to the decoder.
        int idKey = Integer.parseInt("0") != 0 ? 1 : 53 + 29;
        int seed = AttributeContextProto$1.a();
        String idField = AttributeContextProto$1.b(idKey,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 18, 55));
        Playlist item = null;
        if (Integer.parseInt("0") == 0) {
            // findFirst returns null when no row matches, and that null selects the create branch
            // below.
            item = query.equalTo(idField, option.getId()).findFirst();
        }
        StringBuilder lookupLog = new StringBuilder();
        // The guard is false, so lookupKey is 3 + 27 = 30.
        int lookupKey = 3 + (Integer.parseInt("0") != 0 ? 1 : 3 + 12 + 12);
        seed = AttributeContextProto$1.a();
        // Logs a decoded prefix followed by the option id before any row is changed.
        Logger.log(lookupLog.append(AttributeContextProto$1.b(lookupKey,
                seed * 3 % seed != 0 ? FirebaseStorage$2.b("", 2) : "")).append(option.getId()).toString());

        if (item == null) {
            // cal is taken before the shift, so lastUpdated ends up three days before the moment
            // of creation; a call at noon stores noon three days earlier.
            final Calendar cal = Calendar.getInstance();
            if (Integer.parseInt("0") == 0) {
                // New entries start three days in the past
                cal.add(Calendar.DATE, -3);
                // The guard always holds, so a fresh unmanaged Playlist is built here and filled
                // by the setters before copyToRealm stores it.
                item = new Playlist();
            }
            // The id is copied from the option, so a later lookup with the same id finds this row
            // and takes the update branch.
            item.setId(option.getId());
            if (Integer.parseInt("0") == 0) {
                item.setName(option.getName());
                item.setUrl(option.getUrl());
            }
            item.setGroup(option.getGroup());
            // New rows start enabled; the update branch leaves enabled as it was.
            item.setEnabled(true);
            StringBuilder createLog = null;
            if (Integer.parseInt("0") == 0) {
                item.setLogo(option.getLogo());
                createLog = new StringBuilder();
            }
            seed = AttributeContextProto$1.a();
            // 19 + 70 + 51 = 140 is passed to the decoder to build the log prefix for the logo.
            String createMessage = AttributeContextProto$1.b(19 + 70 + 51,
                    seed * 4 % seed == 0 ? "" : Interners$2.b("", 16));
            Logger.log(Integer.parseInt("0") == 0
                    ? createLog.append(createMessage).append(option.getLogo()).toString() : null);
            item.setLastUpdated(cal.getTime());
            // copyToRealm stores a managed copy; later changes to the unmanaged item itself are
            // not tracked by Realm.
            r.copyToRealm(item);
        } else {
            // Existing rows get only name, URL and group refreshed; logo, enabled and lastUpdated
            // keep their stored values.
            item.setName(option.getName());
            item.setUrl(option.getUrl());
            item.setGroup(option.getGroup());
        }
    }

    /**
     * Writes each CachedEntry's id, name, URL, category, icon and position to one JSON file; for
     * two entries the shape is {"0":[{...}],"1":[{...}]}. An empty list still writes an empty
     * object, and a null list throws inside the try and is only printed.
     */
    public static void saveEntries(List<CachedEntry> entries, Context mContext) {
        try {

            JSONObject dataJson = new JSONObject();
            for (int i = 0; i < entries.size(); i++) {
                JSONArray array = new JSONArray();
                JSONObject jsonObject2 = new JSONObject();

                int seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 2 % seed == 0 ? "" : Interners$2.b("", 17), 92),
                        entries.get(i).getId());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 5 % seed != 0 ? AttributeContextProto$1.b(99, "") : "", 126),
                        entries.get(i).getName());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(106, "") : "", 46),
                        entries.get(i).getUrl());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(90, "") : "", 122),
                        entries.get(i).getCategory());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(23, ""), 246),
                        entries.get(i).getIcon());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(51, ""), 4),
                        entries.get(i).getPosition());

                if (Integer.parseInt("0") == 0) {
                    array.put(jsonObject2);
                }
                // The index string is the key, so reading keys "0", "1" and so on restores the
                // list order; each value is a one-element array.
                dataJson.put("" + i, array);
            }
            StringBuilder sb2 = new StringBuilder();
            if (Integer.parseInt("0") == 0) {
                // The absolute directory path and the decoded suffix appended next are joined with
                // nothing added between them, so the suffix supplies any separator.
                sb2.append(mContext.getFilesDir()
                        .getAbsolutePath()
                        .toString());

            }

            int seed = Interners$2.a();
            sb2.append(Interners$2.b(seed * 4 % seed != 0 ? AttributeContextProto$1.b(69, "") : "", 246));
            // The write happens once after the loop, so if any item throws, nothing is written for
            // the whole list.
            JsonFiles.writeJsonFile(sb2.toString(), dataJson);
        } catch (Exception e) {
            // Printing the stack trace is the only sign of failure; nothing is rethrown and the
            // caller gets no result.
            e.printStackTrace();
        }
    }

    /**
     * Saves DownloadItems to a file named by the files directory, foldername, filename and a
     * decoded suffix, appended in that order. Both names are used as given with nothing between
     * them, so callers must include any separators. Exceptions are swallowed without a trace.
     */
    public static void saveTaskItems(List<DownloadItem> entries, String foldername, String filename, Context mContext) {
        try {

            JSONObject dataJson = new JSONObject();
            final Calendar cal = Calendar.getInstance();
            final Calendar now = Calendar.getInstance();

            for (int i = 0; i < entries.size(); i++) {
                JSONArray array = new JSONArray();
                JSONObject jsonObject2 = null;
                if (Integer.parseInt("0") == 0) {
                    jsonObject2 = new JSONObject();

                }
                // entry and entries.get(i) refer to the same item; the episode branch reads
                // through entry.
                DownloadItem entry = entries.get(i);

                int seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 5 % seed == 0 ? "" : Interners$2.b("", 61), 9, 176),
                        entries.get(i).getId());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 4 % seed != 0 ? Interners$2.b("", 92) : "", 78, 20),
                        entries.get(i).getTitle());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 35), 51, 6),
                        entries.get(i).getUrl());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 2 % seed == 0 ? "" : Interners$2.b("", 91), 11, 136),
                        entries.get(i).getFilePath());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 4 % seed == 0 ? "" : Interners$2.b("", 73), 21, 240),
                        entries.get(i).getFileSize());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 42) : "", 126, 176),
                        entries.get(i).getDownloadedSize());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 5 % seed != 0 ? Interners$2.b("", 73) : "", 123, 250),
                        entries.get(i).getStatus());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 92), 125, 46),
                        entries.get(i).getType());
                seed = StringDecoder.seed();
                jsonObject2.put(StringDecoder.decode(seed * 4 % seed != 0 ? Interners$2.b("", 70) : "", 13, 164),
                        entries.get(i).getCreatedAt());
                seed = StringDecoder.seed();
                // isEpisode is written for every item, so a reader can tell whether the series
                // keys below are present.
                jsonObject2.put(StringDecoder.decode(seed * 5 % seed != 0 ? Interners$2.b("", 47) : "", 4, 1023),
                        entry.isEpisode());

                // Items that are not episodes carry none of the six series keys.
                if (entry.isEpisode()) {

                    seed = StringDecoder.seed();
                    jsonObject2.put(StringDecoder.decode(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(25, ""), 12, 340),
                            entry.getSeriesId());
                    seed = StringDecoder.seed();
                    jsonObject2.put(StringDecoder.decode(seed * 3 % seed != 0 ? AttributeContextProto$1.b(102, "") : "", 92, 20),
                            entry.getSeriesName());
                    seed = StringDecoder.seed();
                    jsonObject2.put(StringDecoder.decode(seed * 2 % seed != 0 ? Interners$2.b("", 106) : "", 76, 26),
                            entry.getSeasonNumber());
                    seed = StringDecoder.seed();
                    jsonObject2.put(StringDecoder.decode(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(96, ""), 37, 308),
                            entry.getEpisodeNumber());
                    seed = StringDecoder.seed();
                    jsonObject2.put(StringDecoder.decode(seed * 3 % seed != 0 ? FirebaseStorage$2.b("", 66) : "", 45, 170),
                            entry.getPoster());
                    seed = StringDecoder.seed();
                    jsonObject2.put(StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 126, 31) : "", 31, 328),
                            entry.getExtension());
                }


                array.put(jsonObject2);
                dataJson.put("" + i, array);


            }
            StringBuilder sb2 = new StringBuilder();

            if (Integer.parseInt("0") == 0) {

                sb2.append(mContext.getFilesDir()
                        .getAbsolutePath()
                        .toString());
            }
            sb2.append("");
            // Appending the empty string above adds nothing, so foldername follows the directory
            // path directly.
            sb2.append(foldername);
            sb2.append(filename);

            int seed = StringDecoder.seed();
            String fallback = seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 120);
            int fileKey = Integer.parseInt("0") != 0 ? 11 + 1 : 14 + 25 + 11;
            sb2.append(StringDecoder.decode(fallback, 3, fileKey));
            // As in saveEntries, a failure on any item skips the write for the entire list.
            JsonFiles.writeJsonFile(sb2.toString(), dataJson);

        } catch (Exception e) {

        }

    }


    /**
     * Stores the whole string list as one JSON array under a single decoded key, in a file whose
     * name starts with PlayerActivity2.userId. getFilesDir() is appended as a File, whose string
     * form is its path. If userId is null, StringBuilder puts the text null into the name.
     * Failures are swallowed.
     */
    public static void saveStringList(List<String> list, Context context) {

        try {
            JSONObject jsonObject1 = new JSONObject();
            JSONArray array2 = new JSONArray(list);
            int seed = StringDecoder.seed();
            jsonObject1.put(StringDecoder.decode(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(114, ""), 53, 174),
                    array2);


            StringBuilder sb2 = null;
            if (Integer.parseInt("0") == 0) {
                sb2 = new StringBuilder();
                sb2.append(context.getFilesDir())
                        .append("");
                sb2.append(PlayerActivity2.userId);
            }

            seed = StringDecoder.seed();
            sb2.append(StringDecoder.decode(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(92, ""), 99, 224));
            JsonFiles.writeJsonFile(sb2.toString(), jsonObject1);

        } catch (Exception ex) {

        }


    }


    /**
     * Stores a list in SharedPreferences as a count plus one string per index: for [a, b] the
     * count key gets 2, and the element key prefix with 0 and 1 appended gets a and b. Keys from a
     * longer earlier list past the new count are left in place, so the stored count is what marks
     * the end.
     */
    public static void saveListToPreferences(List<String> list, SharedPreferences sp) {

        try {
            SharedPreferences.Editor editor = sp.edit();
            if (Integer.parseInt("0") == 0) {
                // Both key names come from string resources, so they must match whatever reads
                // these preferences.
                editor.putInt(StringResources.getString(2132017605), list.size());

            } else {
                editor = null;
            }
            List<String> myListTemp = new ArrayList<>(list);
            for (int i = 0; i < myListTemp.size(); i++) {

                editor.putString(StringResources.getString(2132017604) + i, myListTemp.get(i));
            }
            // Nothing reaches the preferences unless apply() runs; an exception before it drops
            // every change made in this editor. apply() updates memory at once and writes to disk
            // in the background.
            editor.apply();


        } catch (Exception ex) {

        }
    }


    /**
     * Writes Recording entries to a JSON file and, when isDeleteAll is true, rebuilds the caller's
     * label and time lists for alarms of upcoming recordings. With isDeleteAll false those lists
     * are left untouched. The lists belong to the caller and must be mutable, since clear and add
     * are called on them.
     */
    public static void saveCalendarEvents(List<Recording> entries, List<String> lables, List<Long> times, boolean isDeleteAll, Context mContext) {

        try {

            JSONObject dataJson = new JSONObject();
            // Clearing first means the lists end up holding only alarms rebuilt in this call.
            if (isDeleteAll) {
                lables.clear();
                times.clear();
            }

            // now is fixed once, so every recording is compared against the same instant.
            final Calendar cal = Calendar.getInstance();
            final Calendar now = Calendar.getInstance();


            for (int i = 0; i < entries.size(); i++) {
                JSONArray array = new JSONArray();
                JSONObject jsonObject2 = null;
                if (Integer.parseInt("0") == 0) {
                    jsonObject2 = new JSONObject();

                }
                Recording entry = entries.get(i);

                int seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(106,
                        seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(61, "") : ""), entries.get(i).getId());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(81,
                        seed * 2 % seed == 0 ? "" : Interners$2.b("", 55)), entries.get(i).getTitle());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(276,
                        seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(17, "") : ""),
                        entries.get(i).getStartTime().getTimeInMillis());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(220,
                        seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 20)), entries.get(i).getDescription());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(292,
                        seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(15, "") : ""),
                        entries.get(i).getEndTime().getTimeInMillis());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(180,
                        seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(82, "")), entries.get(i).isCompleted());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(5,
                        seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 28, 81)), entries.get(i).isCancelled());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(182,
                        seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(34, "")), entries.get(i).getChannelName());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(142,
                        seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 103)), entries.get(i).getChannelId());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(212,
                        seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 125) : ""), entries.get(i).getStreamUrl());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(250,
                        seed * 2 % seed == 0 ? "" : Interners$2.b("", 75)), entries.get(i).isRepeating());

                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(151,
                        seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 71) : ""), entry.getFileName());


                // Repeat keys are written only for repeating recordings.
                if (entry.isRepeating()) {

                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(-86,
                            seed * 3 % seed != 0 ? AttributeContextProto$1.b(41, "") : ""), entry.getRepeatType());
                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(3,
                            seed * 3 % seed != 0 ? StringDecoder.decode("", 52, 93) : ""), entry.getRepeatInterval());
                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(4,
                            seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 39, 75)), entry.getRepeatCount());
                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(136,
                            seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(1, "")), entry.getRepeatUntil());
                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(242,
                            seed * 2 % seed != 0 ? StringDecoder.decode("", 10, 110) : ""), entry.getRepeatDays());
                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(5,
                            seed * 4 % seed != 0 ? AttributeContextProto$1.b(107, "") : ""), entry.getOccurrence());
                    seed = AttributeContextProto$1.a();
                    jsonObject2.put(AttributeContextProto$1.b(222,
                            seed * 5 % seed != 0 ? AttributeContextProto$1.b(75, "") : ""), entry.getParentId());
                }
                if (isDeleteAll) {
                    // Only recordings that are neither cancelled nor completed get an alarm.
                    if (!entries.get(i).isCancelled() && !entries.get(i).isCompleted()) {

                        cal.setTimeInMillis(entries.get(i).getStartTime().getTimeInMillis());
                        // after is strict, so a start equal to now is skipped. A start less than a
                        // minute ahead still passes and yields a time already past: a start 30
                        // seconds from now gives a time 30 seconds ago.
                        if (cal.after(now)) {

                            // Alarm fires one minute before the start time
                            cal.add(Calendar.MINUTE, -1);
                            if (Integer.parseInt("0") == 0) {
                                // Each alarm adds two labels, title then description, against one
                                // time, so alarm k has times[k] with labels[2k] and labels[2k+1].
                                // A start at 20:00 adds the time for 19:59.
                                lables.add(entries.get(i).getTitle());
                            }
                            times.add(cal.getTimeInMillis());
                            lables.add(entries.get(i).getDescription());
                        }
                    }
                }


                array.put(jsonObject2);
                dataJson.put("" + i, array);


            }
            StringBuilder sb2 = new StringBuilder();
            if (Integer.parseInt("0") == 0) {
                sb2.append(mContext.getFilesDir()
                        .getAbsolutePath()
                        .toString());
            }
            int seed = AttributeContextProto$1.a();
            // 115 + 18 + 18 + 115 = 266 goes to the decoder; this file name has no userId, unlike
            // the reminders file.
            sb2.append(AttributeContextProto$1.b(115 + 18 + 18 + 115,
                    seed * 5 % seed != 0 ? Interners$2.b("", 103) : ""));

            JsonFiles.writeJsonFile(sb2.toString(), dataJson);
        } catch (Exception e) {
            // The stack trace is printed and nothing is rethrown, so the caller cannot tell
            // whether the file or the lists were updated.
            e.printStackTrace();
        }

    }


    /**
     * Follows the saveCalendarEvents pattern for Reminder objects: every reminder goes to the JSON
     * file, and with isDeleteAll true the label and time lists are cleared and rebuilt for
     * reminders that are not done and lie after now. The alarm time is the reminder's own time
     * with no one-minute shift, and the file name starts with PlayerActivity2.userId. Exceptions
     * are swallowed silently.
     */
    public static void saveReminders(boolean isDeleteAll, List<String> lables, List<Long> times, List<Reminder> reminderList, Context mContext) {
        try {

            JSONObject dataJson = new JSONObject();

            final Calendar cal = Calendar.getInstance();
            final Calendar now = Calendar.getInstance();

            if (isDeleteAll) {
                lables.clear();
                times.clear();
            }


            for (int i = 0; i < reminderList.size(); i++) {
                JSONArray array = new JSONArray();
                JSONObject jsonObject2 = new JSONObject();

                int seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(212,
                        seed * 2 % seed != 0 ? Interners$2.b("", 69) : ""), reminderList.get(i).getId());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(170,
                        seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(121, "")), reminderList.get(i).getTitle());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(248,
                        seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 111)), reminderList.get(i).getTimeMillis());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(274,
                        seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(2, "")), reminderList.get(i).getMessage());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(56,
                        seed * 3 % seed != 0 ? Interners$2.b("", 2) : ""), reminderList.get(i).getChannelName());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(134,
                        seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(18, "")), reminderList.get(i).isDone());
                seed = AttributeContextProto$1.a();
                jsonObject2.put(AttributeContextProto$1.b(2537,
                        seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(33, "") : ""), reminderList.get(i).getChannelId());

                if (isDeleteAll) {
                    if (!reminderList.get(i).isDone()) {

                        cal.setTimeInMillis(reminderList.get(i).getTimeMillis());
                        if (cal.after(now)) {

                            // Labels again get two items per time: the title, then, after the time
                            // is added, the message.
                            lables.add(reminderList.get(i).getTitle());
                            if (Integer.parseInt("0") == 0) {
                                times.add(reminderList.get(i).getTimeMillis());
                            }
                            lables.add(reminderList.get(i).getMessage());
                        }
                    }
                }


                array.put(jsonObject2);

                dataJson.put("" + i, array);


            }

            StringBuilder sb2 = new StringBuilder();
            if (Integer.parseInt("0") == 0) {
                sb2.append(mContext.getFilesDir()
                        .getAbsolutePath()
                        .toString());

            }
            sb2.append("");
            sb2.append(PlayerActivity2.userId);

            // The guard is false, so fileKey is 36 + 88 + 52 = 176.
            int fileKey = Integer.parseInt("0") != 0 ? 1 : 36 + 88 + 52;
            int seed = AttributeContextProto$1.a();
            sb2.append(AttributeContextProto$1.b(fileKey,
                    seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 17, 68)));

            JsonFiles.writeJsonFile(sb2.toString(), dataJson);
        } catch (Exception e) {


        }

    }

    /**
     * Writes the list as one JSON array under a decoded key to a file in the files directory whose
     * name has no userId. Only a JSONException from put is caught; the write still happens after
     * it with dataJson possibly empty, and unchecked exceptions from building the path or writing
     * reach the caller.
     */
    public static void saveArrayToFilesDir(List<String> list, Context context) {
        JSONObject dataJson = new JSONObject();
        JSONArray array2 = new JSONArray(list);

        try {
            int seed = FirebaseInstanceId$1.a();
            dataJson.put(FirebaseInstanceId$1.b(38,
                    seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(90, "")), array2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb2 = new StringBuilder();

        int fileKey = 8;
        if (Integer.parseInt("0") == 0) {

            sb2.append(context.getFilesDir());
            // The guard holds, so fileKey becomes 38 + 8 + 38 + 8 = 92 before it goes to the
            // decoder.
            fileKey = 38 + 8 + 38 + 8;

        }

        int seed = FirebaseInstanceId$1.a();
        sb2.append(FirebaseInstanceId$1.b(fileKey,
                seed * 3 % seed == 0 ? "" : Interners$2.b("", 110)));

        JsonFiles.writeJsonFile(sb2.toString(), dataJson);
    }

    /**
     * Writes ChannelOption entries to a JSON file and, when testWorkMode is true, upserts each
     * entry whose isSaved is false into Realm through upsertRecord. Each upsert is its own
     * synchronous transaction on r, so r must be open on a thread where synchronous writes are
     * allowed.
     */
    public static void saveLocalNotes(List<ChannelOption> entries, Context context, boolean testWorkMode, Realm r) {
        try {

            JSONObject dataJson = new JSONObject();
            for (int i = 0; i < entries.size(); i++) {
                JSONArray array = new JSONArray();

                JSONObject jsonObject2 = null;
                if (Integer.parseInt("0") == 0) {
                    jsonObject2 = new JSONObject();

                }
                ChannelOption entry = entries.get(i);

                int seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 4 % seed == 0 ? "" : Interners$2.b("", 52), 493),
                        entries.get(i).getId());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(51, ""), 146),
                        entries.get(i).getGroup());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 4 % seed != 0 ? Interners$2.b("", 57) : "", -66),
                        entries.get(i).getName());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 19) : "", 165),
                        entries.get(i).getUrl());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 4 % seed != 0 ? Interners$2.b("", 73) : "", 210),
                        entries.get(i).getLogo());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(72, "") : "", 175),
                        entries.get(i).getNumber());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(93, "") : "", 320),
                        entries.get(i).getCategory());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 4 % seed != 0 ? AttributeContextProto$1.b(37, "") : "", 3),
                        entries.get(i).getLanguage());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 106, 14), 182),
                        entries.get(i).getCountry());

                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 2 % seed != 0 ? Interners$2.b("", 29) : "", 74),
                        entries.get(i).getEpgId());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 82), 224),
                        entries.get(i).isSaved());
                seed = Interners$2.a();
                jsonObject2.put(Interners$2.b(seed * 5 % seed == 0 ? "" : Interners$2.b("", 113), 106),
                        entries.get(i).getType());

                // Entries already marked saved never reach upsertRecord, whatever testWorkMode is.
                if (testWorkMode && !entry.isSaved()) {
                    // executeTransaction begins a write, runs upsertRecord and commits; if
                    // upsertRecord throws, Realm cancels that transaction and the exception
                    // reaches the catch below. Transactions committed for earlier entries stay in
                    // Realm even when the JSON file is then not written.
                    r.executeTransaction(realm -> upsertRecord(entry, realm));
                }


                array.put(jsonObject2);
                dataJson.put("" + i, array);

            }
            StringBuilder sb2 = new StringBuilder();

            if (Integer.parseInt("0") == 0) {
                sb2.append(context.getFilesDir()
                        .getAbsolutePath()
                        .toString());
            }
            int seed = Interners$2.a();
            String fallback = seed * 2 % seed != 0 ? AttributeContextProto$1.b(94, "") : "";
            // The guard is false, so fileKey is 88 + 172 = 260.
            int fileKey = Integer.parseInt("0") != 0 ? 42 + 1 : 88 + 172;
            sb2.append(Interners$2.b(fallback, fileKey));

            JsonFiles.writeJsonFile(sb2.toString(), dataJson);


        } catch (Exception e) {
            // A failure anywhere in the loop ends the method here, so the file is not written at
            // all.
            e.printStackTrace();
        }
    }

}
