package com.gardario.im.recordings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.VerticalGridView;
import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;

import app.player.ChannelGroupConfig;

import app.vod.Recording;
import app.vod.Reminder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

import util.UriFiles;

import tv.implayer.styles.ImMenuItem;

public class RecordingsRemindersFragment extends Fragment {
    private ChannelGroupConfig dataHelper;
    private ActivityResultLauncher<Intent> deleteLauncher, filePickerLauncher;
    private TextView countView;
    private String defaultSubtitle;
    private String host;
    private SharedPreferences prefs;
    private FirebaseFirestore firestore;
    private CollectionReference remindersCollection;
    private String cachedKeyA;
    private String cachedKeyB;
    private String cachedKeyC;
    private String cachedKeyD;
    private boolean autoSave;
    private boolean notifyEnabled;
    private boolean notifySwitchOn;
    private TextView titleView;
    private ViewGroup container;
    private ViewGroup controlsContainer;
    private LinearLayout contentLayout;
    private LinearLayout actionLayout;
    private VerticalGridView recordingsGrid;
    private ImMenuItem menuItem;
    private View rootView2;
    private ImageButton animatedButton, backButton, forwardButton;
    private SearchBar searchBar;
    private View rootView;
    private VerticalGridView firstGrid;
    private List<Reminder> reminders = new ArrayList<>();
    private List<Recording> recordings = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private List<Long> durations = new ArrayList<>();
    private List<String> availableDays = new ArrayList<>();
    private List<Long> recordingTimes = new ArrayList<>();
    private String filePath = "";
    private String itemGenre = "";
    private String itemYear = "";
    private String folderPath = "";
    private String collectionPath = "";
    private String fileName = "";
    private String reminderDate = "";
    private String messageText = "";
    private String extraText = "";
    private String noteText = "";
    private String directory = "";
    private String statusText = "";
    private boolean initialized = false;
    private String filterText = "";

    private void handleSearchResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                int check = FirebaseStorage$2.a();
                String key = FirebaseStorage$2.b(check * 3 % check != 0 ? AttributeContextProto$1.b(47, "") : "", 324);
                ArrayList<String> results = data.getStringArrayListExtra(key);
                String spokenText = results.get(0);
                searchBar.setSearchQuery(spokenText);
                filterItems(spokenText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleFilePickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            List<Uri> paths = UriFiles.getUris(data);
            for (Uri path : paths) {
                File file = UriFiles.toFile(path);
                String directoryPath = file.getAbsolutePath();
                int check1 = AttributeContextProto$1.a();
                prefs.edit()
                        .putString(AttributeContextProto$1.b(
                                41 + 41 + 48 + 48,
                                check1 * 3 % check1 == 0 ? "" : FirebaseInstanceId$1.b(15, "")),
                                directoryPath)
                        .apply();
                int check2 = AttributeContextProto$1.a();
                prefs.edit().putBoolean(AttributeContextProto$1.b(
                                87 + 87 + 13 + 13,
                                check2 * 3 % check2 != 0 ? StringDecoder.decode("", 48, 95) : ""), false)
                        .apply();
                int check3 = AttributeContextProto$1.a();
                prefs.edit().putBoolean(AttributeContextProto$1.b(
                                71 + 56 + 15,
                                check3 * 5 % check3 != 0 ? Interners$2.b("", 126) : ""),
                                false).apply();
                notifyEnabled= false;
                autoSave= false;
                defaultSubtitle = directoryPath;
                int check4 = AttributeContextProto$1.a();
                titleView.setText(AttributeContextProto$1.b(
                                115 + 56 + 59,
                                check4 * 5 % check4 != 0 ? FirebaseInstanceId$1.b(65, "") : "") +
                                defaultSubtitle
                );
                menuItem.setSubTitle(defaultSubtitle);
            }
        }
    }

    private void applySelectedOption(View dialogView, RadioGroup radioGroup, Dialog dialog, View v) {
        try {

            int selectedId = radioGroup.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = dialogView.findViewById(selectedId);

            if (selectedRadioButton != null) {
                String selectedOption = selectedRadioButton.getText().toString();
                int check1 = AttributeContextProto$1.a();
                titleView.setText(AttributeContextProto$1.b(49 + 62 + 13,
                                check1 * 3 % check1 == 0 ? "" : AttributeContextProto$1.b(54, "")) +
                        selectedOption);
                int check2 = AttributeContextProto$1.a();
                prefs.edit()
                        .putString(AttributeContextProto$1.b(
                                51 + 107 + 51 + 107,
                                check2 * 3 % check2 == 0 ? "" : Interners$2.b("", 45)),
                                selectedOption)
                        .apply();
                int check3 = AttributeContextProto$1.a();
                prefs.edit().putBoolean(AttributeContextProto$1.b(
                                108,
                                check3 * 3 % check3 == 0 ? "" : AttributeContextProto$1.b(119, "")),
                                false).apply();
                int check4 = AttributeContextProto$1.a();
                prefs.edit().putBoolean(AttributeContextProto$1.b(
                                75 + 75 + 29 + 29,
                                check4 * 2 % check4 == 0 ? "" : FirebaseInstanceId$1.b(48, "")),
                                false).apply();
                notifyEnabled= false;
                autoSave= false;
                defaultSubtitle = selectedOption;
                dialog.cancel();
                menuItem.setSubTitle(defaultSubtitle);
            }else{
                Toast.makeText(requireContext(), getString(2132017322), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.cancel();
    }
    private void onNotifyToggled(CompoundButton b, boolean isChecked) {
        if (isChecked) {
            int check = FirebaseStorage$2.a();
            prefs.edit().putBoolean(FirebaseStorage$2.b(
                            check * 2 % check != 0 ? StringDecoder.decode("", 72, 83) : "",
                            203 + 39),
                    true).apply();
            notifySwitchOn = true;
        } else {
            int check = FirebaseStorage$2.a();
            prefs.edit().putBoolean(FirebaseStorage$2.b(
                            check * 5 % check != 0 ? Interners$2.b("", 122) : "",
                            2623),
                    false).apply();
            notifySwitchOn = false;
        }
    }
}
