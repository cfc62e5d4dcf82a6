package com.gardario.im.recordings;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import app.player.PlayerActivity2;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;
import app.dialog.AppDialogs;
import strings.StringDecoder;
import listeners.ItemClickListener;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

public class RecordingsRemindersFragment extends Fragment {
    private SharedPreferences prefs;

    private ImageButton animatedButton;
    private ImageButton forwardButton;
    private ImageButton backButton;
    private LinearLayout contentLayout;
    private LinearLayout actionLayout;
    private ViewGroup container;

    private boolean isRecordingsMode;

    private String defaultSubtitle;
    private boolean autoSave;
    private ImMenuItem menuItem;
    private boolean notifyEnabled;
    private View rootView;
    private View rootView2;

    // === DATA ===
    private List<String> names = new ArrayList<>();
    private List<String> availableDays = new ArrayList<>();
    private String reminderDate = "";

    private String messageText = "";
    private String extraText = "";
    private String noteText = "";
    private String filterText = "";

    private void setupButtonListeners() {
        try {
            if (Integer.parseInt("0") == 0) {
                animatedButton.setOnFocusChangeListener((view, hasFocus) -> this.onAnimatedButtonFocusChange(view, hasFocus));
                forwardButton.setOnFocusChangeListener((view, hasFocus) -> this.onForwardButtonFocusChange(view, hasFocus));
                animatedButton.setOnClickListener(v -> this.onAnimatedButtonClick(v));
                forwardButton.setOnClickListener(v -> this.onForwardButtonClick(v));
                backButton.setOnFocusChangeListener((view, hasFocus) -> this.onBackButtonFocusChange(view, hasFocus));
                backButton.setOnClickListener(v -> this.onBackButtonClick(v));
                actionLayout.setOnClickListener(v -> this.onActionLayoutClick(v));
                contentLayout.setOnClickListener(v -> this.onContentLayoutClick(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupForm(View view) {
        Button submitBtn;
        EditText titleEditText;
        EditText messageEditText;
        EditText linkEditText;
        EditText categoryEditText;

        ViewGroup formLayout = view.findViewById(2131428112);
        if (Integer.parseInt("0") != 0) {
            return;
        }
        AppUtils.animateSharedAxisForward(formLayout, true);
        view.findViewById(2131428560).setVisibility(View.GONE);
        view.findViewById(2131428761).setVisibility(View.VISIBLE);
        EditText titleInput = view.findViewById(2131428784);
        titleEditText = titleInput;
        messageEditText = view.findViewById(2131428786);
        linkEditText = view.findViewById(2131428790);
        categoryEditText = view.findViewById(2131428788);
        titleEditText.requestFocus();
        titleInput.setText(reminderDate);
        messageEditText.setText(messageText);
        linkEditText.setText(extraText);
        categoryEditText.setText(noteText);
        submitBtn = view.findViewById(2131428764);
        submitBtn.setOnClickListener(v -> this.validateAndSubmit(messageEditText, titleEditText, linkEditText, categoryEditText, v));


        if (autoSave && isRecordingsMode) {
            titleEditText.setText(reminderDate);
            messageEditText.setText(messageText);
            linkEditText.setText(extraText);
            categoryEditText.setText(noteText);
        }
    }

    private void showReminderDialog() {
        View dialogView;
        TextView statusView;
        ViewGroup subMenu;
        RadioGroup autoSaveGroup;
        ImSwitch notifySwitch;
        ImMenuItem directoryItem;
        RadioGroup durationRadioGroup;
        ImMenuItem signalToggle;
        Dialog dialog;
        if (Integer.parseInt("0") == 0) {
            rootView2.findViewById(2131428575).setVisibility(View.GONE);
            rootView2.findViewById(2131429206).setVisibility(View.GONE);
            rootView2.findViewById(2131429205).setVisibility(View.GONE);
            dialog = AppDialogs.createFullScreenDialog(r0(), false);
            if (PlayerActivity2.enabled) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(4612);
            }
            LayoutInflater inflater = getLayoutInflater();
            dialogView = inflater.inflate(2131624308, null);
            this.rootView = dialogView;
            dialog.setContentView(dialogView);
            dialog.show();
            statusView = dialogView.findViewById(2131427480);
            subMenu = dialogView.findViewById(2131428560);
            autoSaveGroup = dialogView.findViewById(2131429133);
            durationRadioGroup = dialogView.findViewById(2131427981);
            notifySwitch = dialogView.findViewById(2131429204);
            directoryItem = dialogView.findViewById(2131429440);
            signalToggle = dialogView.findViewById(2131427979);
            this.menuItem = dialogView.findViewById(2131427878);
            ImSettingsButton confirmButton = dialogView.findViewById(2131428760);
            int[] durationHolder = new int[1];
            int durationSeed = StringDecoder.seed();
            String durationKey = StringDecoder.decode(durationSeed * 2 % durationSeed == 0 ? "" : StringDecoder.decode("", 75, 124), 68, -35);
            durationHolder[0] = this.prefs.getInt(durationKey, 0);
            int[] signalHolder = new int[1];
            int signalSeed = StringDecoder.seed();
            signalHolder[0] = this.prefs.getInt(StringDecoder.decode(signalSeed * 3 % signalSeed == 0 ? "" : StringDecoder.decode("", 116, 78), 11, 144), 0);
            StringBuilder endSelector = new StringBuilder();
            int endPrefixSeed = StringDecoder.seed();
            endSelector.append(StringDecoder.decode(endPrefixSeed * 3 % endPrefixSeed != 0 ? FirebaseInstanceId$1.b(114, "") : "", 52, 82)).append(durationHolder[0]);
            int endSuffixSeed = StringDecoder.seed();
            endSelector.append(StringDecoder.decode(endSuffixSeed * 5 % endSuffixSeed != 0 ? AttributeContextProto$1.b(82, "") : "", 87, 735));
            directoryItem.setSubTitle(endSelector.toString());
            StringBuilder concurrency = new StringBuilder();
            int concurrencyPrefixSeed = StringDecoder.seed();
            concurrency.append(StringDecoder.decode(concurrencyPrefixSeed * 2 % concurrencyPrefixSeed == 0 ? "" : StringDecoder.decode("", 124, 10), 37, 184)).append(signalHolder[0]);
            int concurrencySuffixSeed = StringDecoder.seed();
            concurrency.append(StringDecoder.decode(concurrencySuffixSeed * 3 % concurrencySuffixSeed == 0 ? "" : Interners$2.b("", 84), 73, 266));
            signalToggle.setSubTitle(concurrency.toString());
            if (autoSave) {
                if (isRecordingsMode) {
                    ImMenuItem recordingItem = this.menuItem;
                    StringBuilder recordingMode = new StringBuilder();
                    int modeSeed = StringDecoder.seed();
                    recordingMode.append(StringDecoder.decode(modeSeed * 5 % modeSeed != 0 ? FirebaseStorage$2.b("", 86) : "", 25, 156)).append(messageText).append(filterText);
                    recordingItem.setSubTitle(recordingMode.toString());
                } else {
                    int keySeed = StringDecoder.seed();
                    String autoSaveName = this.prefs.getString(StringDecoder.decode(keySeed * 5 % keySeed == 0 ? "" : FirebaseInstanceId$1.b(96, ""), 115, 147), "");
                    ImMenuItem manualRecordingItem = this.menuItem;
                    StringBuilder autoMode = new StringBuilder();
                    int modeSeed = StringDecoder.seed();
                    autoMode.append(StringDecoder.decode(modeSeed * 2 % modeSeed == 0 ? "" : AttributeContextProto$1.b(6, ""), 47, 298)).append(autoSaveName);
                    manualRecordingItem.setSubTitle(autoMode.toString());
                }
            } else {
                this.menuItem.setSubTitle(this.defaultSubtitle);
            }
            SwitchCompat toggleButton = notifySwitch.getSwitch();
            toggleButton.setChecked(this.notifyEnabled);
            if (Integer.parseInt("0") == 0) {
                notifySwitch.setOnFocusChangeListener((view, hasFocus) -> {
                    updateStatus(statusView, view, hasFocus);
                });
                notifySwitch.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
                    this.saveToggleState(buttonView, isChecked);
                });
                directoryItem.setOnFocusChangeListener((view, hasFocus) -> {
                    updateHint(statusView, view, hasFocus);
                });
                directoryItem.setOnClickListener(new ItemClickListener(this, dialogView, subMenu, durationHolder, autoSaveGroup, directoryItem));
                signalToggle.setOnFocusChangeListener((view, hasFocus) -> {
                    updateSummary(statusView, view, hasFocus);
                });
                signalToggle.setOnClickListener(v -> {
                    this.setupDurationGroup(dialogView, subMenu, signalHolder, durationRadioGroup, signalToggle, v);
                });
                this.menuItem.setOnFocusChangeListener((view, hasFocus) -> {
                    updateMessage(statusView, view, hasFocus);
                });
                this.menuItem.setOnClickListener(v -> {
                    this.pickStorageDirectory(v);
                });
            }
            confirmButton.setOnFocusChangeListener((view, hasFocus) -> {
                updateConfirmHint(statusView, view, hasFocus);
            });
            confirmButton.setOnClickListener(v -> {
                this.onConfirmClick(dialogView, v);
            });
            notifySwitch.requestFocus();
            dialog.setOnCancelListener(dialogInterface -> {
                this.onDialogShown(dialogInterface);
            });
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                return this.handleBackKey(dialogView, subMenu, directoryItem, autoSaveGroup, signalToggle, durationRadioGroup, confirmButton, dialogInterface, keyCode, event);
            });
        }
    }

}
