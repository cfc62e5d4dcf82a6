package com.gardario.im.recordings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import app.ui.adapter.RecordingsAdapter;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import strings.StringDecoder;
import app.player.PlayerActivity2;
import app.dialog.AppUtils;
import app.vod.CatchupGroup;
import app.vod.Recording;
import app.vod.Reminder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordingsRemindersFragment extends Fragment {
    private View rootView;
    private ViewGroup container;

    private List<Reminder> reminders = new ArrayList<>();
    private List<Recording> recordings = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private List<Long> durations = new ArrayList<>();
    private List<String> availableDays = new ArrayList<>();
    private List<Long> recordingTimes = new ArrayList<>();
    private String filterText = "";
    private boolean autoSave;
    private LinearLayout contentLayout;
    private String cachedKeyA;

    // Reads the cached recordings and reminders; upcoming ones are collected as two strings per scheduled time.
    private void loadItems() {
        int seed;
        try {
            String filesDir = "" + r0().getFilesDir();
            seed = FirebaseStorage$2.a();
            String filePath = filesDir + FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 61), 6);
            if (new File(filePath).exists()) {
                Calendar minDate = Calendar.getInstance();
                Calendar calendar = null;
                if (Integer.parseInt("0") == 0) {
                    calendar = Calendar.getInstance();
                }
                String cachedFilePath = "" + r0().getFilesDir();
                seed = FirebaseStorage$2.a();
                String cachedName = seed * 5 % seed == 0 ? "" : Interners$2.b("", 119);
                cachedFilePath += Integer.parseInt("0") == 0 ? FirebaseStorage$2.b(cachedName, 210) : cachedName;
                JSONObject json = AppUtils.readJsonFile(cachedFilePath);
                for (int i = 0; i < json.length(); i++) {
                    JSONArray cachedReminderJson = json.optJSONArray("" + i);
                    if (cachedReminderJson != null) {
                        JSONObject cachedJsonObject = cachedReminderJson.optJSONObject(0);
                        seed = FirebaseStorage$2.a();
                        String cachedReminderName = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(43, ""), 105));
                        seed = FirebaseStorage$2.a();
                        String cachedWhen = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(56, ""), 142));
                        seed = FirebaseStorage$2.a();
                        String cachedKey = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 2 % seed != 0 ? AttributeContextProto$1.b(39, "") : "", 212));
                        seed = FirebaseStorage$2.a();
                        long cachedRecordingTime = cachedJsonObject.optLong(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(63, ""), 82));
                        seed = FirebaseStorage$2.a();
                        long cachedRecordingEndTime = cachedJsonObject.optLong(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(107, "") : "", 70));
                        seed = FirebaseStorage$2.a();
                        boolean cachedRecordingError = cachedJsonObject.optBoolean(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 81, 26), 180));
                        seed = FirebaseStorage$2.a();
                        boolean cachedRecordingComplete = cachedJsonObject.optBoolean(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 124, 29), 166));
                        seed = FirebaseStorage$2.a();
                        String genre = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 59), 160));
                        seed = FirebaseStorage$2.a();
                        int cachedNumber = cachedJsonObject.optInt(FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 31) : "", 308));
                        seed = FirebaseStorage$2.a();
                        String postEventUrl = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 4 % seed != 0 ? Interners$2.b("", 90) : "", 180));
                        seed = FirebaseStorage$2.a();
                        boolean staticRecording = cachedJsonObject.optBoolean(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 107), 23), false);
                        seed = FirebaseStorage$2.a();
                        String extra = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 100, 78), 19), "");
                        Calendar startCalendar = null;
                        if (Integer.parseInt("0") == 0) {
                            startCalendar = Calendar.getInstance();
                            startCalendar.setTimeInMillis(cachedRecordingTime);
                        }
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTimeInMillis(cachedRecordingEndTime);

                        Recording recording = null;
                        if (Integer.parseInt("0") == 0) {
                            recording = new Recording(cachedWhen, cachedKey, cachedReminderName, startCalendar, endCalendar);
                        }
                        recording.setComplete(cachedRecordingComplete);
                        recording.setError(cachedRecordingError);
                        if (Integer.parseInt("0") == 0) {
                            recording.setGenre(genre);
                            recording.setNumber(cachedNumber);
                        }
                        recording.setPostEventUrl(postEventUrl);
                        recording.setExtra(extra);
                        if (staticRecording) {
                            seed = FirebaseStorage$2.a();
                            String detail1 = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 68), 129), "");
                            seed = FirebaseStorage$2.a();
                            String detail2 = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(58, "") : "", 222), "");
                            seed = FirebaseStorage$2.a();
                            String detail3 = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 4 % seed != 0 ? StringDecoder.decode("", 53, 19) : "", 36), "");
                            seed = FirebaseStorage$2.a();
                            String detail4 = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 2 % seed != 0 ? StringDecoder.decode("", 115, 92) : "", 172), "");
                            seed = FirebaseStorage$2.a();
                            String detail5 = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(101, ""), 162), "");
                            seed = FirebaseStorage$2.a();
                            String detail6 = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(27, ""), 366), "");
                            seed = FirebaseStorage$2.a();
                            recording.setStaticDetails(detail1, detail2, detail3, detail4, detail5, detail6,
                                    cachedJsonObject.optString(FirebaseStorage$2.b(seed * 4 % seed != 0 ? StringDecoder.decode("", 126, 125) : "", 204), ""));
                        }
                        recordings.add(recording);
                        if (!(cachedRecordingComplete || cachedRecordingError)) {
                            minDate.setTimeInMillis(cachedRecordingTime);
                            if (minDate.after(calendar)) {
                                minDate.add(Calendar.MINUTE, -1);

                                if (Integer.parseInt("0") == 0)
                                    names.add(cachedWhen);

                                durations.add(minDate.getTimeInMillis());
                                names.add(cachedKey);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String filePath = r0().getFilesDir() + "" + ((PlayerActivity2) l0()).pathPrefix;
            seed = FirebaseStorage$2.a();
            filePath += FirebaseStorage$2.b(seed * 5 % seed != 0 ? AttributeContextProto$1.b(80, "") : "", 555);
            if (new File(filePath).exists()) {
                Calendar minDate = Calendar.getInstance();
                Calendar calendar = null;
                if (Integer.parseInt("0") == 0) {
                    calendar = Calendar.getInstance();
                }
                String cachedFilePath = r0().getFilesDir() + "";
                if (Integer.parseInt("0") == 0) {
                    cachedFilePath += ((PlayerActivity2) l0()).pathPrefix;
                }
                seed = FirebaseStorage$2.a();
                JSONObject json = AppUtils.readJsonFile(cachedFilePath
                        + FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(18, "") : "", 3));
                for (int i = 0; i < json.length(); i++) {
                    JSONArray cachedReminderJson = json.optJSONArray("" + i);
                    if (cachedReminderJson != null) {
                        JSONObject cachedJsonObject = cachedReminderJson.optJSONObject(0);
                        seed = FirebaseStorage$2.a();
                        String title = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 4 % seed != 0 ? StringDecoder.decode("", 37, 65) : "", 192));
                        seed = FirebaseStorage$2.a();
                        String subTitle = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(26, "") : "", 6));
                        seed = FirebaseStorage$2.a();
                        String cachedKey = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 5 % seed != 0 ? StringDecoder.decode("", 105, 122) : "", 224));
                        seed = FirebaseStorage$2.a();
                        long minDateMillis = cachedJsonObject.optLong(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(116, ""), 3));
                        seed = FirebaseStorage$2.a();
                        boolean saved = cachedJsonObject.optBoolean(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 44, 48), 4));
                        seed = FirebaseStorage$2.a();
                        int doneRecordedRemindersCount = cachedJsonObject.optInt(FirebaseStorage$2.b(seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(7, "") : "", 47));
                        seed = FirebaseStorage$2.a();
                        String ch = cachedJsonObject.optString(FirebaseStorage$2.b(seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(1, "") : "", 23));

                        Reminder reminder = null;
                        if (Integer.parseInt("0") == 0) {
                            reminder = new Reminder(subTitle, cachedKey, minDateMillis, title);
                        }
                        reminder.setSaved(saved);
                        reminder.setChannel(ch);
                        reminder.setDoneCount(doneRecordedRemindersCount);
                        reminders.add(reminder);
                        if (!saved) {
                            calendar.setTimeInMillis(minDateMillis);
                            if (calendar.after(minDate)) {
                                if (Integer.parseInt("0") == 0) {
                                    availableDays.add(subTitle);
                                }
                                recordingTimes.add(minDateMillis);
                                availableDays.add(cachedKey);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(recordings);
    }

    private void setupRecordingsGrid(List<CatchupGroup> recordings) {
        try {
            VerticalGridView grid = null;
            if (Integer.parseInt("0") == 0) {
                grid = rootView.findViewById(R.id.entity_grid);
                View guide = rootView.findViewById(R.id.tvGuideLayout);
                AppUtils.prepareGroup((ViewGroup) guide, true);
                rootView.findViewById(R.id.no_recordings_content).setVisibility(View.GONE);
                rootView.findViewById(R.id.entity_content).setVisibility(View.GONE);
                rootView.findViewById(R.id.entity_layout).setVisibility(View.VISIBLE);
                grid.setVisibility(View.VISIBLE);
            }
            RecordingsAdapter tvAdapter = new RecordingsAdapter(recordings, filterText, r0(), this);
            grid.setAdapter(tvAdapter);
            grid.requestFocus();
        } catch (Exception ignored) {
        }
    }
}
