package com.gardario.im.recordings;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;
import androidx.leanback.widget.VerticalGridView;
import codec.StringCodec;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.rpc.context.AttributeContextProto$1;
import app.dialog.AppUtils;
import imaging.ImageRequestBuilder;
import app.player.PlayerActivity2;
import app.recordings.reminders.ReminderAdapter;
import app.recordings.reminders.RemindersAdapter;
import app.vod.Recording;
import app.vod.Reminder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * RecordingsRemindersFragment - Display and manage recordings and reminders
 */
public class RecordingsRemindersFragment extends Fragment {
    
    // UI Components
    private ViewGroup container;
    private ViewGroup controlsContainer;
    private VerticalGridView firstGrid;
    private VerticalGridView recordingsGrid;
    private SearchBar searchBar;
    private TextView titleView;
    private TextView countView;
    
    // Data
    private List<Reminder> reminders = new ArrayList<>();
    private List<Recording> recordings = new ArrayList<>();
    private List<String> availableDays = new ArrayList<>();
    private String reminderDate = "";
    private boolean isRecordingsMode;
    private String collectionPath;
    private boolean notifyEnabled;
    private SharedPreferences prefs;
    private String cachedKeyA;
    private String defaultSubtitle;
    private boolean autoSave;
    private String messageText = "";
    private String filterText = "";
    private String errorDetail = "";
    private View rootView2;
    
    /**
     * Show a dialog listing the external media directories to choose from
     */
    private void showDirectoryPicker() {
        try {
            String flag = "0";
            Dialog dialog = new Dialog(r0(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            int guard = Integer.parseInt("0");
            String flag2 = "";
            Button cancelButton = null;
            LayoutInflater inflater;
            int step;
            String stepFlag;
            if (guard != 0) {
                stepFlag = "0";
                dialog = null;
                inflater = null;
                step = 15;
            } else {
                inflater = C0();
                step = 11;
                stepFlag = "0";
            }
            int index = 0;
            View view;
            if (step != 0) {
                view = inflater.inflate(2131624085, null);
                stepFlag = "0";
                step = 0;
            } else {
                step += 13;
                view = null;
            }
            View dialogView;
            if (Integer.parseInt(stepFlag) != 0) {
                step += 12;
                dialogView = null;
            } else {
                View backgroundView = view.findViewById(2131428292);
                step += 13;
                stepFlag = "0";
                dialogView = view;
                view = backgroundView;
            }
            ImageView backgroundImage;
            Window window;
            int step2;
            if (step != 0) {
                backgroundImage = (ImageView) view;
                window = l0().getWindow();
                stepFlag = "0";
                step2 = 0;
            } else {
                backgroundImage = null;
                step2 = step + 15;
                window = null;
            }
            View decorView;
            View label;
            if (Integer.parseInt(stepFlag) != 0) {
                step2 += 4;
                decorView = null;
                label = null;
            } else {
                decorView = window.getDecorView();
                label = dialogView.findViewById(2131429593);
                step2 += 12;
            }
            TextView titleLabel;
            if (step2 != 0) {
                titleLabel = (TextView) label;
                label = dialogView.findViewById(2131427833);
            } else {
                titleLabel = null;
            }
            TextView messageLabel = (TextView) label;
            titleLabel.setText(V0(2132017986));
            messageLabel.setText(V0(2132017513));
            try {
                AppUtils.loadImage((ImageView) dialogView.findViewById(2131428517), PlayerActivity2.backgroundImage, r0());
            } catch (Exception e) {}
            RadioGroup directoryGroup = new RadioGroup(r0());
            directoryGroup.setGravity(Gravity.CENTER);
            // Populate directory group with available media directories
            File[] dirs = r0().getExternalMediaDirs();
            for (; index < dirs.length; index++) {
                if (dirs[index] != null) {
                    try {
                        RadioButton button = new RadioButton(r0());
                        int buttonStep;
                        if (Integer.parseInt("0") != 0) {
                            button = null;
                            buttonStep = 15;
                        } else {
                            button.setPadding(20, 20, 20, 20);
                            buttonStep = 14;
                        }
                        if (buttonStep != 0) {
                            button.setText(dirs[index].getAbsolutePath());
                        }
                        button.setBackground(O0().getDrawable(2131231402));
                        directoryGroup.addView(button);
                    } catch (Exception e) {}
                }
            }
            
            directoryGroup.requestFocus();
            
            View optionsContainer;
            int containerStep;
            if (Integer.parseInt("0") != 0) {
                flag2 = "";
                optionsContainer = null;
                containerStep = 10;
            } else {
                optionsContainer = dialogView.findViewById(2131427882);
                containerStep = 3;
            }
            if (containerStep != 0) {
                ((LinearLayout) optionsContainer).addView(directoryGroup);
            } else {
                flag = flag2;
            }
            if (Integer.parseInt(flag) == 0) {
                cancelButton = (Button) dialogView.findViewById(2131427610);
            }
            Button confirmButton = (Button) dialogView.findViewById(2131429791);
            try {
                // Blurred capture of the activity behind the dialog as its background
                ImageRequestBuilder.from(r0())
                        .radius(10)
                        .sampling(5)
                        .capture(decorView)
                        .into(backgroundImage);
            } catch (Exception e) {}
            dialog.setContentView(dialogView);
            dialog.show();
            int seed = AttributeContextProto$1.a();
            confirmButton.setText(AttributeContextProto$1.b(262,
                    seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(61, "") : ""));
            RecordingsRemindersFragment fragment = this;
            View contentView = dialogView;
            Dialog pickerDialog = dialog;
            confirmButton.setOnClickListener(clicked -> fragment.onDirectorySelected(contentView, directoryGroup, pickerDialog, clicked));
            cancelButton.setOnClickListener(clicked -> dismissDialog(pickerDialog, clicked));
        } catch (Exception e) {}
    }
    
    /**
     * Filter the currently displayed items based on search query
     */
    private void filterItems(String query) {
        int active = (container.getVisibility() == View.VISIBLE) ?
                1:0;
        if (active != 0) {
            try {
                List<Recording> filtered = new ArrayList<>();
                if (recordings != null) {
                    for (Recording item : recordings) {
                        Recording recording;
                        String t;
                        if (Integer.parseInt("0") != 0) {
                            recording = null;
                            t = null;
                        } else {
                            recording = item;
                            t = recording.getTitle().toLowerCase();
                        }
                        String d = recording.getDescription().toLowerCase();
                        if (t.contains(query.toLowerCase()) || d.contains(query.toLowerCase())) {
                            filtered.add(recording);
                        }
                    }
                }
                ReminderAdapter adapter = (ReminderAdapter) recordingsGrid.getAdapter();
                adapter.updateItems(filtered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                List<Reminder> filtered = new ArrayList<>();
                if (reminders != null) {
                    for (Reminder item : reminders) {
                        Reminder reminder;
                        String t;
                        if (Integer.parseInt("0") != 0) {
                            reminder = null;
                            t = null;
                        } else {
                            reminder = item;
                            t = reminder.getTitle().toLowerCase();
                        }
                        String ch = reminder.getChannel().toLowerCase();
                        if (t.contains(query.toLowerCase()) || ch.contains(query.toLowerCase())) {
                            filtered.add(reminder);
                        }
                    }
                }
                RemindersAdapter adapter = (RemindersAdapter) firstGrid.getAdapter();
                adapter.updateReminders(filtered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hide the activity's other controls and show this screen's layout
     */
    private void showResultsLayout() {
        Activity activity = l0();
        int guard = Integer.parseInt("0");
        String flag = "0";
        Activity target = null;
        int step;
        ConstraintLayout root;
        String stepFlag;
        if (guard != 0) {
            step = 6;
            stepFlag = "0";
            root = null;
        } else {
            root = (ConstraintLayout) activity.findViewById(2131428560);
            stepFlag = "0";
            step = 9;
        }
        int targetId = 1;
        Fragment fragment;
        int step2;
        if (step != 0) {
            AppUtils.animateSharedAxisForwardDuration(root, true, 500);
            fragment = this;
            stepFlag = "0";
            step2 = 0;
        } else {
            step2 = step + 8;
            fragment = null;
        }
        View view;
        int hiddenState;
        if (Integer.parseInt(stepFlag) != 0) {
            step2 += 15;
            view = null;
            hiddenState = 0;
        } else {
            view = fragment.l0().findViewById(2131429197);
            step2 += 5;
            stepFlag = "0";
            hiddenState = View.GONE;
        }
        Activity host;
        int viewId;
        if (step2 != 0) {
            view.setVisibility(hiddenState);
            host = l0();
            stepFlag = "0";
            step2 = 0;
            viewId = 2131429735;
        } else {
            step2 += 4;
            host = null;
            viewId = 1;
        }
        if (Integer.parseInt(stepFlag) != 0) {
            step2 += 5;
            flag = stepFlag;
        } else {
            host.findViewById(viewId).setVisibility(View.GONE);
            host = l0();
            step2 += 2;
        }
        if (step2 != 0) {
            host.findViewById(2131428516).setVisibility(View.GONE);
            flag = "0";
            step2 = 0;
        } else {
            step2 += 13;
        }
        View panel;
        if (Integer.parseInt(flag) != 0) {
            step2 += 4;
            panel = null;
        } else {
            panel = l0().findViewById(2131429738);
            step2 += 8;
        }
        if (step2 != 0) {
            panel.setVisibility(View.GONE);
            target = l0();
            targetId = 2131429173;
        }
        target.findViewById(targetId).setVisibility(View.GONE);

        if (PlayerActivity2.enabled &&
                l0().findViewById(2131429609) !=
                        null) {
            l0().findViewById(2131429609).setVisibility(View.GONE);
        }
        
        Activity current = l0();
        if (Integer.parseInt("0") == 0) {
            current.findViewById(2131429173).setVisibility(View.VISIBLE);
        }
        
        // Hide search orb
        SpeechOrbView searchOrb = searchBar.findViewById(2131428429);
        if (searchOrb != null) {
            searchOrb.setVisibility(View.GONE);
        }
        
        // Update pending action
        int seed = StringCodec.seed();
        PlayerActivity2.pendingAction = StringCodec.decode(seed * 3 % seed != 0 ? Interners$2.b("", 114)
                : "", 61, 67);
    }
    
    /**
     * Display recordings grid and update UI
     */
    private void showRecordings() {
        Activity activity = l0();
        int guard = Integer.parseInt("0");
        int step = 10;
        int firstStep;
        if (guard != 0) {
            firstStep = 10;
        } else {
            activity.findViewById(2131429164).setVisibility(View.VISIBLE);
            firstStep = 2;
        }
        (firstStep != 0 ? l0().findViewById(2131429210) : null).setVisibility(View.GONE);
        int visibility = container.getVisibility();
        int adapterStep = 6;
        int prefsStep = 15;
        int labelStep = 5;
        int seed = 1;
        if (visibility != View.VISIBLE) {
            Activity current = l0();
            String flag;
            if (Integer.parseInt("0") != 0) {
                flag = "0";
            } else {
                current.findViewById(2131429210).setVisibility(View.GONE);
                flag = "0";
                step = 15;
            }
            
            // Animate transition
            View view;
            int step2;
            if (step != 0) {
                view = l0().findViewById(2131429164);
                flag = "0";
                step2 = 0;
            } else {
                step2 = step + 5;
                view = null;
            }
            int containerId;
            if (Integer.parseInt(flag) != 0) {
                step2 += 12;
                containerId = 1;
            } else {
                view.setVisibility(View.VISIBLE);
                view = rootView2;
                containerId = 2131428148;
                step2 += 6;
            }
            if (step2 != 0) {
                AppUtils.animateSharedAxisForward((ViewGroup) view.findViewById(containerId), false);
            }
            
            controlsContainer.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
        
        // Update title
        boolean autoSave = this.autoSave;
        String suffix = "";
        int offset = 33;
        int countStep = 4;
        if (autoSave) {
            if (isRecordingsMode) {
                TextView titleView = this.titleView;
                int step3;
                StringBuilder builder;
                int base;
                int extra;
                if (Integer.parseInt("0") != 0) {
                    step3 = 7;
                    builder = null;
                    base = 0;
                    extra = 0;
                } else {
                    builder = new StringBuilder();
                    step3 = 4;
                    base = 54;
                    extra = 97;
                }
                int key;
                if (step3 != 0) {
                    seed = FirebaseInstanceId$1.a();
                    key = base + (extra + (base + extra));
                } else {
                    key = 1;
                }
                String prefix = FirebaseInstanceId$1.b(key,
                        seed * 4 % seed != 0
                        ? AttributeContextProto$1.b(36,
                        "")
                        : "");
                if (Integer.parseInt("0") != 0) {
                    suffix = prefix;
                } else {
                    builder.append(prefix);
                    builder.append(messageText);
                }
                titleView.setText(builder.append(suffix).append(filterText).toString());
            } else {
                SharedPreferences preferences = prefs;
                int part;
                int base;
                if (Integer.parseInt("0") != 0) {
                    part = 0;
                    base = 0;
                } else {
                    part = 92;
                    seed = 125;
                    base = 33;
                }
                int key = base + (seed + part);
                int keySeed = FirebaseInstanceId$1.a();
                String prefKey = FirebaseInstanceId$1.b(key,
                        keySeed * 5 % keySeed != 0
                        ? Interners$2.b("",
                        122) : "");
                String keyA;
                RecordingsRemindersFragment fragment;
                if (Integer.parseInt("0") != 0) {
                    prefsStep = 9;
                    keyA = null;
                    fragment = null;
                } else {
                    keyA = preferences.getString(prefKey, "");
                    fragment = this;
                }
                TextView titleView;
                StringBuilder builder;
                if (prefsStep != 0) {
                    titleView = fragment.titleView;
                    builder = new StringBuilder();
                } else {
                    titleView = null;
                    builder = null;
                    offset = 0;
                }
                offset += 46;
                int labelSeed = FirebaseInstanceId$1.a();
                titleView.setText(builder.append(FirebaseInstanceId$1.b(offset,
                        labelSeed * 2 % labelSeed == 0 ? "" : FirebaseInstanceId$1.b(32, "")))
                        .append(keyA).toString());
            }
        } else {
            TextView titleView = this.titleView;
            StringBuilder builder;
            int extra;
            if (Integer.parseInt("0") != 0) {
                builder = null;
                offset = 0;
                extra = 0;
            } else {
                builder = new StringBuilder();
                labelStep = 4;
                extra = 99;
            }
            if (labelStep != 0) {
                seed = offset + (extra + 33);
            } else {
                extra = 0;
            }
            int key = seed + extra;
            int labelSeed = FirebaseInstanceId$1.a();
            titleView.setText(builder.append(FirebaseInstanceId$1.b(key,
                    labelSeed * 2 % labelSeed != 0 ? StringCodec.decode("", 53, 111) : "")).append(defaultSubtitle)
                    .append("").toString());
        }
        
        // Bind grid adapter and count
        ReminderAdapter adapter = new ReminderAdapter(recordings, r0(), PlayerActivity2.dirty, this);
        if (Integer.parseInt("0") == 0) {
            recordingsGrid.setAdapter(adapter);
            adapterStep = 3;
        }
        TextView label;
        StringBuilder countBuilder;
        if (adapterStep != 0) {
            label = countView;
            countBuilder = new StringBuilder();
        } else {
            label = null;
            countBuilder = null;
        }
        int countSeed = FirebaseInstanceId$1.a();
        String countPrefix = FirebaseInstanceId$1.b(4,
                countSeed * 2 % countSeed != 0 ? AttributeContextProto$1.b(2, "") : "");
        if (Integer.parseInt("0") != 0) {
            countStep = 8;
        } else {
            countBuilder.append(countPrefix);
            countBuilder.append(recordings.size());
        }
        if (countStep != 0) {
            label.setText(countBuilder.append("").toString());
        }
        
        firstGrid.setAdapter(null);
        
        if (recordings.isEmpty()) {
            rootView2.findViewById(2131428822).setVisibility(View.VISIBLE);
        } else {
            rootView2.findViewById(2131428822).setVisibility(View.GONE);
        }
        
        recordingsGrid.requestFocus();
    }
    
    /**
     * Display reminders grid and update UI
     */
    private void showReminders() {
        int visibility = controlsContainer.getVisibility();
        CheckBox notifyCheckbox = null;
        if (visibility != View.VISIBLE) {
            Activity activity = l0();
            String flag;
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 9;
                flag = "0";
            } else {
                activity.findViewById(2131429164).setVisibility(View.GONE);
                flag = "0";
                step = 6;
            }
            
            // Animate transition
            View view;
            if (step != 0) {
                view = l0().findViewById(2131429210);
                flag = "0";
                step = 0;
            } else {
                step += 12;
                view = null;
            }
            int containerId;
            if (Integer.parseInt(flag) != 0) {
                step += 6;
                containerId = 1;
            } else {
                view.setVisibility(View.VISIBLE);
                view = this.rootView2;
                containerId = 2131428148;
                step += 5;
            }
            if (step != 0) {
                AppUtils.animateSharedAxisForward((ViewGroup) view.findViewById(containerId), true);
            }
            
            container.setVisibility(View.GONE);
            controlsContainer.setVisibility(View.VISIBLE);
        }
        
        // Bind grid adapter
        RemindersAdapter adapter = new RemindersAdapter(reminders, r0(), PlayerActivity2.dirty, this);
        if (Integer.parseInt("0") == 0) {
            firstGrid.setAdapter(adapter);
        }
        
        recordingsGrid.setAdapter(null);
        
        if (reminders.isEmpty()) {
            this.rootView2.findViewById(2131428823).setVisibility(View.VISIBLE);
        } else {
            this.rootView2.findViewById(2131428823).setVisibility(View.GONE);
        }
        
        // Setup notify checkbox
        View rootView2 = this.rootView2;
        if (Integer.parseInt("0") == 0) {
            notifyCheckbox = (CheckBox) rootView2.findViewById(2131429205);
        }
        notifyCheckbox.setChecked(notifyEnabled);
        RecordingsRemindersFragment fragment = this;
        notifyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) ->
            fragment.onNotifyToggled(buttonView, isChecked));
        
        firstGrid.requestFocus();
    }

}
