package com.gardario.im.recordings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.dialog.AppUtils;
import app.player.PlayerActivity2;
import app.vod.Recording;
import app.vod.Reminder;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordingsRemindersFragment extends Fragment {
    private List<Reminder> reminders = new ArrayList<>();
    private List<Recording> recordings = new ArrayList<>();
    private View rootView2;
    private ViewGroup container;
    private String cachedKeyA;
    private List<String> names = new ArrayList<>();
    private List<Long> durations = new ArrayList<>();
    private List<String> availableDays = new ArrayList<>();
    private List<Long> recordingTimes = new ArrayList<>();
    private String reminderDate = "";

    public void exportRecordings() {
        try {
            JSONObject recordingsObj = new JSONObject();
            int skip = Integer.parseInt("0");
            String path = null;
            int step;
            ArrayList list;
            RecordingsRemindersFragment fragment;
            if (skip != 0) {
                step = 6;
                recordingsObj = null;
                list = null;
                fragment = null;
            } else {
                list = new ArrayList<>();
                fragment = this;
                step = 3;
            }
            if (step != 0) {
                fragment.names = list;
                list = new ArrayList<>();
                fragment = this;
            }
            fragment.durations = list;
            Calendar cal = Calendar.getInstance();
            Calendar currentTime = Calendar.getInstance();

            for (int i = 0; i < this.recordings.size(); i++) {
                JSONArray recordingsArray = new JSONArray();
                JSONObject recordingObj;
                if (Integer.parseInt("0") != 0) {
                    recordingsArray = null;
                    recordingObj = null;
                } else {
                    recordingObj = new JSONObject();
                }
                Recording recording = this.recordings.get(i);
                int seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(71, "")
                        : "", 234), this.recordings.get(i).getId());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 4 % seed == 0 ? ""
                        : FirebaseStorage$2.b("", 17), 236), this.recordings.get(i).getName());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 60),
                        202), this.recordings.get(i).getStartTime().getTimeInMillis());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 5 % seed == 0 ? ""
                        : FirebaseInstanceId$1.b(67, ""), 264), this.recordings.get(i).getChannelName());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed == 0 ? ""
                        : AttributeContextProto$1.b(19, ""), 99), this.recordings.get(i).getEndTime().getTimeInMillis());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 2 % seed == 0 ? ""
                        : AttributeContextProto$1.b(79, ""), 4), this.recordings.get(i).isFinished());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 4 % seed != 0 ? StringDecoder.decode("", 55, 86) : "",
                        222), this.recordings.get(i).isCancelled());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(84, "")
                        : "", 66), this.recordings.get(i).getChannelId());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 2 % seed != 0
                        ? AttributeContextProto$1.b(62, "") : "", 242),
                        this.recordings.get(i).getStreamUrl());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : Interners$2.b("", 21), 78),
                        this.recordings.get(i).getStreamId());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(14, "")
                        : "", 156), this.recordings.get(i).hasSeriesInfo());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed != 0 ? StringDecoder.decode("", 80, 43) : "", 178),
                        recording.getCategory());
                seed = FirebaseStorage$2.a();
                recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed == 0 ? ""
                        : FirebaseStorage$2.b("", 5), 12), recording.getIcon());
                if (recording.hasSeriesInfo()) {
                    seed = FirebaseStorage$2.a();
                    recordingObj.put(FirebaseStorage$2.b(seed * 5 % seed == 0 ? ""
                            : FirebaseInstanceId$1.b(115, ""), 270),
                            recording.getSeriesId());
                    seed = FirebaseStorage$2.a();
                    recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed != 0
                            ? FirebaseStorage$2.b("", 107) : "",
                            286), recording.getSeasonNumber());
                    seed = FirebaseStorage$2.a();
                    recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed != 0
                            ? StringDecoder.decode("", 48, 18) : "",
                            212), recording.getEpisodeNumber());
                    seed = FirebaseStorage$2.a();
                    recordingObj.put(FirebaseStorage$2.b(seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(77, "")
                            : "", 242), recording.getSeriesName());
                    seed = FirebaseStorage$2.a();
                    recordingObj.put(FirebaseStorage$2.b(seed * 2 % seed == 0 ? ""
                            : StringDecoder.decode("", 85, 75), 91), recording.getEpisodeTitle());
                    seed = FirebaseStorage$2.a();
                    recordingObj.put(FirebaseStorage$2.b(seed * 2 % seed != 0
                            ? FirebaseInstanceId$1.b(48, "")
                            : "", 116), recording.getEpisodeId());
                }

                if (!this.recordings.get(i).isCancelled() && !this.recordings.get(i).isFinished()) {
                    cal.setTimeInMillis(this.recordings.get(i).getStartTime().getTimeInMillis());
                    if (cal.after(currentTime)) {
                        // one minute before the start
                        cal.add(12, -1);
                        int innerStep;
                        String flag;
                        List<String> nameList;
                        List<Recording> recordingList;
                        int index;
                        if (Integer.parseInt("0") != 0) {
                            innerStep = 13;
                            flag = "0";
                            nameList = null;
                            recordingList = null;
                            index = 1;
                        } else {
                            nameList = this.names;
                            recordingList = this.recordings;
                            index = i;
                            flag = "0";
                            innerStep = 9;
                        }
                        if (innerStep != 0) {
                            nameList.add(recordingList.get(index).getName());
                            flag = "0";
                            innerStep = 0;
                        } else {
                            innerStep += 12;
                        }
                        List timeList;
                        Long time;
                        if (Integer.parseInt(flag) != 0) {
                            innerStep += 9;
                            timeList = null;
                            time = null;
                        } else {
                            timeList = this.durations;
                            time = cal.getTimeInMillis();
                            innerStep += 5;
                        }
                        RecordingsRemindersFragment owner;
                        if (innerStep != 0) {
                            timeList.add(time);
                            timeList = this.names;
                            owner = this;
                        } else {
                            owner = null;
                        }
                        timeList.add(owner.recordings.get(i).getChannelName());
                    }
                }

                recordingsArray.put(recordingObj);
                recordingsObj.put("" + i, recordingsArray);
            }

            StringBuilder builder = new StringBuilder()
                    .append(Integer.parseInt("0") == 0 ? this.r0().getFilesDir().getAbsolutePath().toString() : path);
            int seed = FirebaseStorage$2.a();
            AppUtils.writeJsonFile(builder.append(FirebaseStorage$2.b(seed * 5 % seed == 0 ? ""
                    : FirebaseInstanceId$1.b(68, ""), 328)).toString(), recordingsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void exportReminders() {
        try {
            String flag = "0";
            JSONObject remindersObj = new JSONObject();
            Calendar cal;
            Calendar currentTime;
            if (Integer.parseInt("0") != 0) {
                remindersObj = null;
                cal = null;
                currentTime = null;
            } else {
                cal = Calendar.getInstance();
                currentTime = Calendar.getInstance();
            }
            this.availableDays = new ArrayList<>();
            this.recordingTimes = new ArrayList<>();
            int offset = 0;
            int i = 0;
            int step;
            while (true) {
                int size = this.reminders.size();
                step = 4;
                if (i >= size) {
                    break;
                }
                JSONArray remindersArray = new JSONArray();
                JSONObject reminderObject = new JSONObject();
                int seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(248,
                        seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(8, "")),
                        this.reminders.get(i).getId());
                seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(286,
                        seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 77)
                        : ""), this.reminders.get(i).getTitle());
                seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(5,
                        seed * 3 % seed == 0 ? ""
                        : FirebaseInstanceId$1.b(58, "")),
                        this.reminders.get(i).getTime());
                seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(4,
                        seed * 3 % seed != 0 ? Interners$2.b("", 12) : ""),
                        this.reminders.get(i).getChannelName());
                seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(216,
                        seed * 3 % seed == 0 ? ""
                        : FirebaseInstanceId$1.b(51, "")), this.reminders.get(i).getChannelId());
                seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(252,
                        seed * 4 % seed != 0 ? Interners$2.b("", 30) : ""), this.reminders.get(i).isNotified());
                seed = FirebaseInstanceId$1.a();
                reminderObject.put(FirebaseInstanceId$1.b(3009,
                        seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 16)
                        : ""), this.reminders.get(i).getDescription());
                if (!this.reminders.get(i).isNotified()) {
                    cal.setTimeInMillis(this.reminders.get(i).getTime());
                    if (cal.after(currentTime)) {
                        List list = this.availableDays;
                        String innerFlag;
                        Reminder reminder;
                        int innerStep;
                        if (Integer.parseInt("0") != 0) {
                            innerFlag = "0";
                            reminder = null;
                            innerStep = 7;
                        } else {
                            reminder = this.reminders.get(i);
                            innerStep = 9;
                            innerFlag = "0";
                        }
                        if (innerStep != 0) {
                            list.add(reminder.getTitle());
                            list = this.recordingTimes;
                            innerFlag = "0";
                            innerStep = 0;
                        } else {
                            innerStep += 5;
                        }
                        Reminder current;
                        if (Integer.parseInt(innerFlag) != 0) {
                            innerStep += 12;
                            current = null;
                        } else {
                            current = this.reminders.get(i);
                            innerStep += 15;
                        }
                        RecordingsRemindersFragment owner;
                        if (innerStep != 0) {
                            list.add(Long.valueOf(current.getTime()));
                            owner = this;
                        } else {
                            owner = null;
                        }
                        owner.availableDays.add(this.reminders.get(i).getChannelName());
                    }
                }

                remindersArray.put(reminderObject);
                remindersObj.put("" + i, remindersArray);
                i++;
            }

            StringBuilder builder = new StringBuilder();
            String fallback;
            String path;
            if (Integer.parseInt("0") != 0) {
                step = 14;
                fallback = "";
                path = null;
            } else {
                path = this.r0().getFilesDir().getAbsolutePath().toString();
                fallback = "";
            }
            if (step != 0) {
                builder.append(path);
                builder.append("");
                path = PlayerActivity2.userId;
                step = 0;
            } else {
                step += 10;
                flag = fallback;
            }
            int skip = Integer.parseInt(flag);
            int base = 32;
            int next;
            int first;
            int second;
            if (skip != 0) {
                next = step + 8;
                first = 0;
                second = 0;
                base = 0;
            } else {
                builder.append(path);
                next = step + 7;
                first = 85;
                second = 85;
                offset = 32;
            }
            // key of the file name string
            int key = next != 0 ? base + (offset + first) + second : 1;
            int seed = FirebaseInstanceId$1.a();
            AppUtils.writeJsonFile(builder.append(FirebaseInstanceId$1.b(key,
                    seed * 2 % seed == 0 ? ""
                    : AttributeContextProto$1.b(58, ""))).toString(), remindersObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showStatus(String header, String message) {
        View rootView2 = this.rootView2;
        int skip = Integer.parseInt("0");
        View none = null;
        TextView headerTextView;
        int step;
        if (skip != 0) {
            headerTextView = null;
            step = 5;
        } else {
            headerTextView = (TextView) rootView2.findViewById(2131427833);
            step = 7;
        }
        TextView statusTextView2 = (TextView) (step != 0 ? this.rootView2.findViewById(2131429448) : none);

        headerTextView.setText(header);
        StringBuilder builder = new StringBuilder();
        int seed = FirebaseInstanceId$1.a();
        statusTextView2.setText(builder.append(FirebaseInstanceId$1.b(5,
                seed * 2 % seed == 0 ? ""
                : FirebaseInstanceId$1.b(17, ""))).append(message)
                .toString());
        seed = FirebaseInstanceId$1.a();
        if (message.contains(FirebaseInstanceId$1.b(6,
                seed * 5 % seed == 0 ? ""
                : AttributeContextProto$1.b(65, "")))) {
            statusTextView2.setTextColor(this.O0().getColor(2131099771));
        } else {
            seed = FirebaseInstanceId$1.a();
            if (!message.contains(FirebaseInstanceId$1.b(99,
                    seed * 2 % seed != 0 ? AttributeContextProto$1.b(22, "")
                    : ""))) {
                seed = FirebaseInstanceId$1.a();
                if (!message.contains(FirebaseInstanceId$1.b(260,
                        seed * 2 % seed != 0 ? Interners$2.b("", 39)
                        : ""))) {
                    seed = FirebaseInstanceId$1.a();
                    if (!message.contains(FirebaseInstanceId$1.b(70,
                            seed * 5 % seed != 0 ? Interners$2.b("", 53)
                            : ""))) {
                        if (message.isEmpty()) {
                            statusTextView2.setTextColor(this.O0().getColor(android.R.color.white));
                            seed = FirebaseInstanceId$1.a();
                            statusTextView2.setText(FirebaseInstanceId$1.b(240,
                                    seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 83) : ""));
                        }
                        return;
                    }
                }
            }
            statusTextView2.setTextColor(this.O0().getColor(2131100335));
        }

    }
}
