/*
 * Drives a TV-style screen that switches between a list of recordings and a list of reminders,
 * each restored from a JSON file in the app's files directory and written back by exportRecordings
 * and exportReminders. onCreateView wires activity-owned buttons and the search bar, then calls
 * restoreState to load SharedPreferences and a Firestore path, loadItems to fill the lists, and
 * showRecordings to draw the first pane. A fullscreen settings dialog edits stored options through
 * radio pickers and a form whose values become SMB host, share and login arguments. Three
 * AsyncTask subclasses list folders on an SMB share, write a file to one, or delete a file from
 * one, off the main thread, and report back through toasts and the folder grid.
 */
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
import model.Recording;
import model.Reminder;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import strings.StringDecoder;
import com.nononsenseapps.filepicker.Utils;
import tv.implayer.styles.ImMenuItem;
import app.ui.adapter.RecordingsAdapter;
import com.gardario.im.R;
import app.player.PlayerActivity2;
import app.dialog.AppUtils;
import model.CatchupGroup;
import java.util.Calendar;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.SpeechOrbView;
import codec.StringCodec;
import imaging.ImageRequestBuilder;
import app.recordings.reminders.ReminderAdapter;
import app.recordings.reminders.RemindersAdapter;
import android.widget.EditText;
import androidx.appcompat.widget.SwitchCompat;
import app.dialog.AppDialogs;
import listeners.ItemClickListener;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;
import android.content.Context;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.google.firebase.firestore.DocumentReference;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.text.Editable;
import com.nononsenseapps.filepicker.FilePickerActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.gardario.im.players.PlayerActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.transition.MaterialSharedAxis;
import util.ItemMapper;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.mssmb2.SMB2CreateOptions;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.protocol.commons.EnumWithValue;
import com.rapid7.client.dcerpc.transport.RPCTransport;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;
import com.rapid7.client.dcerpc.mssrvs.ServerService;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo0;
import android.os.AsyncTask;
import com.hierynomus.mssmb2.SMBApiException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RecordingsRemindersFragment extends Fragment {
    /**
     * View model fetched from the activity's ViewModelProvider in onCreate, so other fragments of
     * the same activity share it. Its loading flag picks the enter-transition direction and is
     * cleared at the end of onCreateView, and its groupType decides where openSection navigates.
     */
    private ChannelGroupConfig dataHelper;
    /**
     * Both are registered in onCreate. The voice launcher's result arrives in handleSearchResult
     * and the picker's in handleFilePickResult. They exist before launchVoiceSearch or
     * pickStorageDirectory can run, because onCreate precedes onCreateView.
     */
    private ActivityResultLauncher<Intent> voiceSearchLauncher, filePickerLauncher;
    /**
     * Header counter. showRecordings sets it to a fixed prefix followed by recordings.size(), so
     * with three recordings the number shown is 3. showReminders leaves it untouched.
     */
    private TextView countView;
    /**
     * Title suffix and storage menu item subtitle whenever autoSave is false. It is replaced by
     * the path chosen in handleFilePickResult or the option chosen in applySelectedOption.
     */
    private String defaultSubtitle;
    /**
     * Connection target for DeleteRemoteFileTask. removeRecording or playRecording copies it from
     * the Recording, and the task reads whatever value was set last.
     */
    private String host = "";
    /**
     * Opened in restoreState and used by every later read and write of saved settings. Any handler
     * that touches it depends on onCreateView having run restoreState first.
     */
    private SharedPreferences prefs;
    /**
     * Firestore instance obtained in restoreState and used only by fetchReminders.
     */
    private FirebaseFirestore firestore;
    /**
     * Reminders collection under the user document, built in restoreState. removeRecording passes
     * it to ItemMapper.removeDocument when PlayerActivity2.isRefreshing2 is set.
     */
    private CollectionReference remindersCollection;
    private String cachedKeyA;
    private String cachedKeyB;
    private String cachedKeyC;
    private String cachedKeyD;
    /**
     * Set to true only by showReminder, and reset to false when a storage location is picked.
     * Together with isRecordingsMode it decides which of three title texts showRecordings and
     * showReminderDialog build.
     */
    private boolean autoSave;
    /**
     * Mirrors the notification preference. restoreState loads it with a default of false, and the
     * reminders checkbox and the dialog switch write both the preference and this field.
     * showReminders and showReminderDialog use it to preset their controls.
     */
    private boolean notifyEnabled;
    /**
     * Header TextView in the fragment layout. showRecordings rebuilds its text, and the storage
     * handlers and showReminder overwrite it.
     */
    private TextView titleView;
    
    // UI Components
    private ViewGroup container;
    /**
     * controlsContainer holds the reminders pane and container, declared above, holds the
     * recordings pane. showRecordings and showReminders keep just one of them visible, and
     * filterItems reads container's visibility to decide which list to filter.
     */
    private ViewGroup controlsContainer;
    /**
     * Activity-owned layouts found in onCreateView. A click on contentLayout shows reminders and a
     * click on actionLayout shows recordings; actionLayout also gets the initial focus.
     */
    private LinearLayout contentLayout;
    private LinearLayout actionLayout;
    /**
     * Recordings grid. showRecordings binds a ReminderAdapter over recordings here and clears
     * firstGrid, while showReminders clears this grid. At most one grid therefore has an adapter,
     * and filterItems casts the adapter of the grid that belongs to the visible pane.
     */
    private VerticalGridView recordingsGrid;
    /**
     * Storage item inside the settings dialog, assigned in showReminderDialog.
     * handleFilePickResult, applySelectedOption and showReminder update its subtitle, so they
     * assume that dialog has been opened at least once.
     */
    private ImMenuItem menuItem;
    /**
     * Fragment layout inflated in onCreateView and returned as the fragment's view. The empty-list
     * messages, the notify checkbox and the views hidden while the settings dialog is open all
     * live in it.
     */
    private View rootView2;
    /**
     * Playback buttons owned by the activity and reused here: voiceButton starts voice input,
     * forwardButton opens the settings dialog and backButton calls openSection.
     */
    private ImageButton voiceButton, backButton, forwardButton;
    /**
     * Leanback search bar owned by the activity. Its keyboard-dismiss callback and the voice
     * result both feed filterItems.
     */
    private SearchBar searchBar;
    /**
     * Content view of the settings dialog, replaced each time showReminderDialog runs.
     * handleBackKey, setupRecordingsGrid and showReminder look up their views here, so they only
     * work while that dialog exists.
     */
    private View rootView;
    /**
     * Reminders grid. showReminders binds a RemindersAdapter over reminders, and filterItems later
     * casts its adapter back to RemindersAdapter.
     */
    private VerticalGridView firstGrid;
    
    // Data
    private List<Reminder> reminders = new ArrayList<>();
    /**
     * loadItems fills this from the cached file and sorts it, removeRecording shrinks it, and
     * exportRecordings serializes it again. reminders, declared above, follows the same path
     * through loadItems, filterItems and exportReminders.
     */
    private List<Recording> recordings = new ArrayList<>();

    // === DATA ===
    private List<String> names = new ArrayList<>();
    /**
     * Times of pending recordings. names, declared above, grows by two strings for each entry
     * added here. loadItems and exportRecordings both append this way, and exportRecordings
     * replaces both lists with new empty ones before rebuilding them.
     */
    private List<Long> durations = new ArrayList<>();
    /**
     * Reminder counterpart of names: two strings for every time added to recordingTimes. loadItems
     * appends to both lists and exportReminders rebuilds them from scratch.
     */
    private List<String> availableDays = new ArrayList<>();
    private List<Long> recordingTimes = new ArrayList<>();
    /**
     * Share name passed to connectShare by DeleteRemoteFileTask. This field and the ones that
     * follow, up to fileName, are copied from a Recording in removeRecording and playRecording.
     */
    private String filePath = "";
    /**
     * DeleteRemoteFileTask passes this as the user name argument of AuthenticationContext, with
     * itemYear as the password characters and collectionPath as the domain.
     */
    private String itemGenre = "";
    private String itemYear = "";
    /**
     * folderPath and fileName are joined with no separator added to form the path that
     * DeleteRemoteFileTask removes. folderPath must therefore already end with whatever separator
     * the share expects.
     */
    private String folderPath = "";
    private String collectionPath = "";
    private String fileName = "";
    /**
     * validateAndSubmit fills this from the form's title field. It is the host passed to
     * SMBClient.connect in both the upload task and the listing task.
     */
    private String reminderDate = "";
    /**
     * In the SMB tasks, messageText is the domain argument of AuthenticationContext, extraText the
     * user name and noteText the password characters. validateAndSubmit fills all three from the
     * form, and showReminder stores them in prefs.
     */
    private String messageText = "";
    private String extraText = "";
    private String noteText = "";
    // Folder where recordings are saved, defaults to the public downloads folder
    private String directory;
    private String statusText = "";
    private boolean initialized = false;
    /**
     * Share name that UploadTask passes to connectShare, taken from a CatchupGroup in showReminder
     * or applyReminder. It is also appended to titles and subtitles when autoSave and
     * isRecordingsMode are both set.
     */
    private String filterText = "";

    /**
     * Runs when the activity started by launchVoiceSearch returns, and acts only on RESULT_OK. The
     * first entry of the string list stored under a key from FirebaseStorage$2.b becomes both the
     * search query and the filter. A null Intent, a missing list or an empty list throws inside
     * the try and is only printed, so the displayed list stays as it was.
     */
    private void handleSearchResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                int check = FirebaseStorage$2.a();
                // The extra key comes from FirebaseStorage$2.b. The ternary before it only selects
                // the first argument of that call, and the same pattern builds the preference keys
                // and texts throughout the class.
                String key = FirebaseStorage$2.b(check * 3 % check != 0 ? AttributeContextProto$1.b(47, "") : "", 324);
                ArrayList<String> results = data.getStringArrayListExtra(key);
                String spokenText = results.get(0);
                // Setting the query on the search bar keeps the visible text in step with the
                // filter applied on the next line.
                searchBar.setSearchQuery(spokenText);
                filterItems(spokenText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the file picker result. For each selected Uri the absolute path is stored in prefs,
     * two boolean prefs are written as false, autoSave and notifyEnabled are cleared, and the path
     * becomes the title suffix and the storage item's subtitle. With several selections every
     * iteration overwrites the same key, so the last path wins. A result other than RESULT_OK
     * changes nothing.
     */
    private void handleFilePickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            List<Uri> paths = Utils.getSelectedFilesFromResult(data);
            for (Uri path : paths) {
                // Utils.getFileForUri turns the picker's Uri into a File, and getAbsolutePath
                // gives the string that is both stored and displayed.
                File file = Utils.getFileForUri(path);
                String directoryPath = file.getAbsolutePath();
                int check1 = AttributeContextProto$1.a();
                // Each preference is written through its own editor with apply(), which updates
                // the in-memory values at once and persists them asynchronously.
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
                // Clearing autoSave makes showRecordings and showReminderDialog fall back to
                // defaultSubtitle, which the next line sets to the chosen path.
                notifyEnabled= false;
                autoSave= false;
                defaultSubtitle = directoryPath;
                int check4 = AttributeContextProto$1.a();
                titleView.setText(AttributeContextProto$1.b(
                                115 + 56 + 59,
                                check4 * 5 % check4 != 0 ? FirebaseInstanceId$1.b(65, "") : "") +
                                defaultSubtitle
                );
                // menuItem is the storage item of the settings dialog. The picker is launched from
                // that item, so the field is normally set by this point.
                menuItem.setSubTitle(defaultSubtitle);
            }
        }
    }

    /**
     * Confirm handler of the directory picker. getCheckedRadioButtonId returns -1 when no button
     * is checked, findViewById then yields null, and only a toast is shown. Otherwise the button's
     * text, which showDirectoryPicker set to a directory path, is stored and displayed the same
     * way handleFilePickResult stores a picked file.
     */
    private void applySelectedOption(View dialogView, RadioGroup radioGroup, Dialog dialog, View v) {
        try {

            int selectedId = radioGroup.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = dialogView.findViewById(selectedId);

            if (selectedRadioButton != null) {
                String selectedOption = selectedRadioButton.getText().toString();
                int check1 = AttributeContextProto$1.a();
                // The title becomes a fixed prefix followed by the chosen option, for example the
                // prefix and then a media directory path.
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
                // The picker closes only when a choice was made. With nothing selected it stays
                // open so the user can still pick.
                dialog.cancel();
                menuItem.setSubTitle(defaultSubtitle);
            }else{
                // Reached when nothing is selected; the message comes from a string resource.
                Toast.makeText(requireContext(), getString(2132017322), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Cancel handler of the directory picker. The View argument only exists to match the
     * click-listener shape.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.cancel();
    }
    /**
     * Listener of the notify checkbox in the reminders pane. It stores the new state in prefs and
     * in notifyEnabled. The checked and unchecked branches compute their preference keys through
     * separate FirebaseStorage$2.b calls.
     */
    private void onNotifyToggled(CompoundButton b, boolean isChecked) {
        if (isChecked) {
            int check = FirebaseStorage$2.a();
            prefs.edit().putBoolean(FirebaseStorage$2.b(
                            check * 2 % check != 0 ? StringDecoder.decode("", 72, 83) : "",
                            203 + 39),
                    true).apply();
            notifyEnabled = true;
        } else {
            int check = FirebaseStorage$2.a();
            prefs.edit().putBoolean(FirebaseStorage$2.b(
                            check * 5 % check != 0 ? Interners$2.b("", 122) : "",
                            2623),
                    false).apply();
            notifyEnabled = false;
        }
    }

    // Reads the cached recordings and reminders; upcoming ones are collected as two strings per scheduled time.
    private void loadItems() {
        // Fills recordings, names and durations from the recordings file, then reminders,
        // availableDays and recordingTimes from the per-user reminders file. Each file has its own
        // try block, so a read or parse failure in the first does not stop the second. The lists
        // are appended to and never cleared, so a second call would duplicate entries;
        // onCreateView calls this once.
        int seed;
        try {
            String filesDir = "" + requireContext().getFilesDir();
            seed = FirebaseStorage$2.a();
            // The file is only read when it exists. On a fresh install nothing is added and the
            // lists stay empty.
            String filePath = filesDir + FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 61), 6);
            if (new File(filePath).exists()) {
                // minDate serves as a scratch calendar for each recording's start. calendar holds
                // the moment loading began and is the cut-off for pending recordings.
                Calendar minDate = Calendar.getInstance();
                Calendar calendar = null;
                // Integer.parseInt("0") is 0. This condition, and the identical ones throughout
                // the class, therefore always take the branch that does the real work.
                if (Integer.parseInt("0") == 0) {
                    calendar = Calendar.getInstance();
                }
                // The path that is read is assembled again here rather than reusing filePath.
                String cachedFilePath = "" + requireContext().getFilesDir();
                seed = FirebaseStorage$2.a();
                String cachedName = seed * 5 % seed == 0 ? "" : Interners$2.b("", 119);
                cachedFilePath += Integer.parseInt("0") == 0 ? FirebaseStorage$2.b(cachedName, 210) : cachedName;
                // AppUtils.readJsonFile supplies the whole object. An exception from it lands in
                // the catch below and leaves the recording lists as they were.
                JSONObject json = AppUtils.readJsonFile(cachedFilePath);
                // The object maps the keys "0", "1", ... to one-element arrays that each hold one
                // recording, the layout exportRecordings writes. For example,
                // {"0":[{...}],"1":[{...}]} gives two iterations. A key that is missing or not an
                // array yields null and is skipped.
                for (int i = 0; i < json.length(); i++) {
                    JSONArray cachedReminderJson = json.optJSONArray("" + i);
                    if (cachedReminderJson != null) {
                        // If index 0 is not an object, cachedJsonObject is null and the next call
                        // throws. The outer catch then ends the whole recordings loop.
                        JSONObject cachedJsonObject = cachedReminderJson.optJSONObject(0);
                        seed = FirebaseStorage$2.a();
                        // The opt accessors of org.json return "" for a missing string, 0 for a
                        // missing number and false for a missing boolean, so absent fields produce
                        // defaults rather than errors.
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
                        // Start and end are stored as epoch milliseconds and turned back into
                        // Calendar objects for the Recording constructor.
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
                        // The extra detail fields are read only for recordings flagged static.
                        // Missing ones default to the empty string given as the fallback.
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
                        // Every parsed recording is listed, including completed and failed ones.
                        // Only pending ones reach the schedule lists below.
                        recordings.add(recording);
                        // A recording is pending when it is neither complete nor in error and its
                        // start is later than the cut-off. Its scheduled time is one minute before
                        // the start: a start of 20:00 stores 19:59 in durations, and cachedWhen
                        // and cachedKey are added to names around it.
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
            // The reminders file path places PlayerActivity2.userId after the files directory, so
            // each user reads a separate file. exportReminders also puts the userId in that
            // position.
            String filePath = requireContext().getFilesDir() + "" + PlayerActivity2.userId;
            seed = FirebaseStorage$2.a();
            filePath += FirebaseStorage$2.b(seed * 5 % seed != 0 ? AttributeContextProto$1.b(80, "") : "", 555);
            if (new File(filePath).exists()) {
                // Here calendar is the scratch value for each reminder and minDate is the cut-off,
                // the reverse of the recordings block.
                Calendar minDate = Calendar.getInstance();
                Calendar calendar = null;
                if (Integer.parseInt("0") == 0) {
                    calendar = Calendar.getInstance();
                }
                String cachedFilePath = requireContext().getFilesDir() + "";
                if (Integer.parseInt("0") == 0) {
                    cachedFilePath += PlayerActivity2.userId;
                }
                seed = FirebaseStorage$2.a();
                JSONObject json = AppUtils.readJsonFile(cachedFilePath
                        + FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(18, "") : "", 3));
                // Same keyed layout as the recordings file: one reminder per index, wrapped in a
                // one-element array.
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

                        // Each Reminder is built from its subtitle, key, time and title, then
                        // given its saved flag, channel and done count.
                        Reminder reminder = null;
                        if (Integer.parseInt("0") == 0) {
                            reminder = new Reminder(subTitle, cachedKey, minDateMillis, title);
                        }
                        reminder.setSaved(saved);
                        reminder.setChannel(ch);
                        reminder.setDoneCount(doneRecordedRemindersCount);
                        reminders.add(reminder);
                        // Unsaved reminders later than the cut-off are scheduled at their own
                        // time, without the one-minute shift used for recordings. availableDays
                        // receives the subtitle and the key around each time added to
                        // recordingTimes.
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
        // Sorting relies on Recording's natural ordering, and it runs even when neither file
        // existed.
        Collections.sort(recordings);
    }

    /**
     * Shows the folder list returned by ListRecordingsTask inside the settings dialog. It looks up
     * views in rootView, so the dialog opened by showReminderDialog must still be the current one.
     * Any exception, such as a missing view, is swallowed and the list is simply not shown.
     */
    private void setupRecordingsGrid(List<CatchupGroup> recordings) {
        try {
            VerticalGridView grid = null;
            if (Integer.parseInt("0") == 0) {
                grid = rootView.findViewById(R.id.entity_grid);
                View guide = rootView.findViewById(R.id.tvGuideLayout);
                // Re-enables the children of the guide layout before the grid appears, then hides
                // the empty and content views and shows the list layout.
                AppUtils.setChildrenState((ViewGroup) guide, true);
                rootView.findViewById(R.id.no_recordings_content).setVisibility(View.GONE);
                rootView.findViewById(R.id.entity_content).setVisibility(View.GONE);
                rootView.findViewById(R.id.entity_layout).setVisibility(View.VISIBLE);
                grid.setVisibility(View.VISIBLE);
            }
            // The adapter receives the current filterText and a reference to this fragment, along
            // with the folder list.
            RecordingsAdapter tvAdapter = new RecordingsAdapter(recordings, filterText, requireContext(), this);
            grid.setAdapter(tvAdapter);
            // Focus moves to the grid so that remote-control navigation starts in the list.
            grid.requestFocus();
        } catch (Exception ignored) {
        }
    }
    /**
     * Set to true together with autoSave by showReminder. When both are set, titles show
     * messageText and filterText instead of a stored preference value.
     */
    private boolean isRecordingsMode;
    /**
     * Message of the last upload failure. UploadTask writes it and appends it to its failure
     * toast.
     */
    private String errorDetail = "";
    
    /**
     * Show a dialog listing the external media directories to choose from
     */
    private void showDirectoryPicker() {
        // Builds the directory picker as a fullscreen dialog inside one try, so a missing view or
        // a failed inflate leaves no dialog and no message. Tracing the branch variables: step is
        // 11 once the inflater is taken, 0 after inflating and 13 after the background view is
        // found, so the window branch runs. step2 then becomes 12 and the title label is read.
        try {
            String flag = "0";
            Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
                inflater = getLayoutInflater();
                step = 11;
                stepFlag = "0";
            }
            int index = 0;
            View view;
            if (step != 0) {
                // The layout resource is inflated without a parent; setContentView below attaches
                // it to the dialog.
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
                window = requireActivity().getWindow();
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
            titleLabel.setText(getString(2132017986));
            messageLabel.setText(getString(2132017513));
            try {
                // The background image is optional. Failures while loading it are ignored so the
                // picker still opens.
                AppUtils.loadImage((ImageView) dialogView.findViewById(2131428517), PlayerActivity2.backgroundImage, requireContext());
            } catch (Exception e) {}
            RadioGroup directoryGroup = new RadioGroup(requireContext());
            directoryGroup.setGravity(Gravity.CENTER);
            // Populate directory group with available media directories
            File[] dirs = requireContext().getExternalMediaDirs();
            for (; index < dirs.length; index++) {
                if (dirs[index] != null) {
                    try {
                        RadioButton button = new RadioButton(requireContext());
                        int buttonStep;
                        if (Integer.parseInt("0") != 0) {
                            button = null;
                            buttonStep = 15;
                        } else {
                            button.setPadding(20, 20, 20, 20);
                            // buttonStep becomes 14, which is non-zero, so setText below runs for
                            // every button.
                            buttonStep = 14;
                        }
                        if (buttonStep != 0) {
                            button.setText(dirs[index].getAbsolutePath());
                        }
                        button.setBackground(getResources().getDrawable(2131231402));
                        directoryGroup.addView(button);
                    } catch (Exception e) {}
                }
            }
            
            // Requests focus for the group so the D-pad lands in the list when the dialog opens.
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
            // containerStep is 3 on the path that runs, so the radio group is added to the
            // dialog's options container.
            if (containerStep != 0) {
                ((LinearLayout) optionsContainer).addView(directoryGroup);
            } else {
                flag = flag2;
            }
            // flag is still "0" here, so the cancel button is looked up and receives its listener
            // at the end.
            if (Integer.parseInt(flag) == 0) {
                cancelButton = (Button) dialogView.findViewById(2131427610);
            }
            Button confirmButton = (Button) dialogView.findViewById(2131429791);
            try {
                // Blurred capture of the activity behind the dialog as its background
                ImageRequestBuilder.from(requireContext())
                        .radius(10)
                        .sampling(5)
                        .capture(decorView)
                        .into(backgroundImage);
            } catch (Exception e) {}
            // Content is set before show(); the confirm label and both listeners are attached
            // after the dialog is visible.
            dialog.setContentView(dialogView);
            dialog.show();
            int seed = AttributeContextProto$1.a();
            confirmButton.setText(AttributeContextProto$1.b(262,
                    seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(61, "") : ""));
            // Final locals let the lambdas below capture this fragment, the dialog view and the
            // dialog.
            RecordingsRemindersFragment fragment = this;
            View contentView = dialogView;
            Dialog pickerDialog = dialog;
            confirmButton.setOnClickListener(clicked -> fragment.applySelectedOption(contentView, directoryGroup, pickerDialog, clicked));
            cancelButton.setOnClickListener(clicked -> dismissDialog(pickerDialog, clicked));
        } catch (Exception e) {}
    }
    
    /**
     * Filter the currently displayed items based on search query
     */
    private void filterItems(String query) {
        // Filters whichever pane is showing: the recordings pane when container is visible,
        // otherwise the reminders pane. Matching is a case-insensitive substring test on title or
        // description for recordings and on title or channel for reminders, so an empty query
        // matches every item. For example, the query "News" keeps a recording titled "Evening
        // news". Errors such as a null title are printed and the grid keeps its old contents.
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
                // The cast relies on showRecordings having bound a ReminderAdapter to
                // recordingsGrid.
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
                // The cast relies on showReminders having bound a RemindersAdapter to firstGrid.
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
        // Prepares the activity for this screen. It animates the activity's root layout over 500
        // ms, hides a series of activity views and hides the search bar's speech orb. Tracing the
        // step variables: step is 9 and step2 goes through 0, 5, 0, 2, 0 and 8, so every hiding
        // branch runs.
        Activity activity = requireActivity();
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
            view = fragment.requireActivity().findViewById(2131429197);
            step2 += 5;
            stepFlag = "0";
            hiddenState = View.GONE;
        }
        Activity host;
        int viewId;
        if (step2 != 0) {
            view.setVisibility(hiddenState);
            host = requireActivity();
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
            host = requireActivity();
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
            panel = requireActivity().findViewById(2131429738);
            step2 += 8;
        }
        if (step2 != 0) {
            panel.setVisibility(View.GONE);
            target = requireActivity();
            // The view with this id is hidden on the next line and made visible again a few lines
            // later, so it ends up visible.
            targetId = 2131429173;
        }
        target.findViewById(targetId).setVisibility(View.GONE);

        // This extra view is hidden only when PlayerActivity2.enabled is set and the activity
        // actually contains the view.
        if (PlayerActivity2.enabled &&
                requireActivity().findViewById(2131429609) !=
                        null) {
            requireActivity().findViewById(2131429609).setVisibility(View.GONE);
        }
        
        Activity current = requireActivity();
        if (Integer.parseInt("0") == 0) {
            current.findViewById(2131429173).setVisibility(View.VISIBLE);
        }
        
        // Hide search orb
        SpeechOrbView searchOrb = searchBar.findViewById(androidx.leanback.R.id.lb_search_bar_speech_orb);
        if (searchOrb != null) {
            searchOrb.setVisibility(View.GONE);
        }
        
        // Update pending action
        int seed = StringCodec.seed();
        // Stores a string in PlayerActivity2.pendingAction for the activity to read. The value
        // comes from StringCodec.decode with fixed arguments.
        PlayerActivity2.pendingAction = StringCodec.decode(seed * 3 % seed != 0 ? Interners$2.b("", 114)
                : "", 61, 67);
    }
    
    /**
     * Display recordings grid and update UI
     */
    private void showRecordings() {
        // Switches to the recordings pane. When the pane is not yet visible, it swaps the
        // activity's two panel views, animates the fragment content and hides the reminders pane.
        // It then rebuilds the title, binds a ReminderAdapter over recordings, updates the count,
        // unbinds the reminders grid and toggles the empty-list message. A repeated call while the
        // pane is shown therefore only refreshes the title, adapter and count.
        Activity activity = requireActivity();
        int guard = Integer.parseInt("0");
        int step = 10;
        int firstStep;
        if (guard != 0) {
            firstStep = 10;
        } else {
            activity.findViewById(2131429164).setVisibility(View.VISIBLE);
            firstStep = 2;
        }
        (firstStep != 0 ? requireActivity().findViewById(2131429210) : null).setVisibility(View.GONE);
        int visibility = container.getVisibility();
        int adapterStep = 6;
        int prefsStep = 15;
        int labelStep = 5;
        int seed = 1;
        // The transition only runs when the recordings pane is hidden, so repeated clicks on the
        // same pane do not restart the animation.
        if (visibility != View.VISIBLE) {
            Activity current = requireActivity();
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
                view = requireActivity().findViewById(2131429164);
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
                // animateSharedAxisForward receives false here and true in showReminders, giving
                // the two panes opposite directions.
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
        // There are three title forms. With autoSave and isRecordingsMode, a prefix is followed by
        // messageText and filterText. With autoSave alone, a prefix is followed by the string
        // stored in prefs. Otherwise a prefix is followed by defaultSubtitle.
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
                    // With base 54 and extra 97, the number passed on is 54 + (97 + (54 + 97)) =
                    // 302.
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
                // seed was set to 125 above, so key is 33 + (125 + 92) = 250. The label number
                // below is 33 + 46 = 79.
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
                // offset is 33 and extra is 99, so seed becomes 33 + 132 = 165 and the key 165 +
                // 99 = 264.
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
        ReminderAdapter adapter = new ReminderAdapter(recordings, requireContext(), PlayerActivity2.dirty, this);
        // A new adapter is built on every call, so it always reflects the current recordings list
        // and PlayerActivity2.dirty.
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
        // The count reads as a fixed prefix followed by the list size, for example the prefix then
        // 5 for five recordings.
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
        
        // Unbinding the reminders grid leaves recordingsGrid as the only grid with an adapter
        // while this pane is shown.
        firstGrid.setAdapter(null);
        
        // The empty-list message is shown exactly when recordings is empty.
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
        // Mirror of showRecordings for the reminders pane. It swaps the panels with an animation
        // when needed, binds a RemindersAdapter over reminders, unbinds the recordings grid,
        // toggles the empty message and presets the notify checkbox.
        int visibility = controlsContainer.getVisibility();
        CheckBox notifyCheckbox = null;
        if (visibility != View.VISIBLE) {
            Activity activity = requireActivity();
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
                view = requireActivity().findViewById(2131429210);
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
        RemindersAdapter adapter = new RemindersAdapter(reminders, requireContext(), PlayerActivity2.dirty, this);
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
        // The checkbox is set before its listener is attached, so restoring the saved state does
        // not write the preference again. The new listener replaces any set by an earlier call.
        notifyCheckbox.setChecked(notifyEnabled);
        RecordingsRemindersFragment fragment = this;
        notifyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) ->
            fragment.onNotifyToggled(buttonView, isChecked));
        
        firstGrid.requestFocus();
    }

    /**
     * Connects the activity-owned buttons to this fragment. Focus changes play an enter or exit
     * animation, and clicks start voice input, open the settings dialog, navigate through
     * openSection or switch panes. A failure, for example a button missing from the activity
     * layout, is printed and leaves the remaining listeners unset.
     */
    private void setupButtonListeners() {
        try {
            if (Integer.parseInt("0") == 0) {
                voiceButton.setOnFocusChangeListener((view, hasFocus) -> this.animateVoiceButton(view, hasFocus));
                forwardButton.setOnFocusChangeListener((view, hasFocus) -> this.animateForwardButton(view, hasFocus));
                voiceButton.setOnClickListener(v -> this.launchVoiceSearch(v));
                forwardButton.setOnClickListener(v -> this.onForwardClick(v));
                backButton.setOnFocusChangeListener((view, hasFocus) -> this.animateBackButton(view, hasFocus));
                backButton.setOnClickListener(v -> this.openSection(v));
                actionLayout.setOnClickListener(v -> this.onSecondaryClick(v));
                contentLayout.setOnClickListener(v -> this.onPrimaryClick(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the connection form inside the settings dialog. It hides the submenu, shows the form,
     * fills the four fields from the stored values and routes the submit button to
     * validateAndSubmit. The view argument is the dialog content view passed in by onConfirmClick.
     */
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
        // Field mapping: the title field holds reminderDate, used as the SMB host. The message
        // field holds messageText, the link field extraText and the category field noteText.
        EditText titleInput = view.findViewById(2131428784);
        titleEditText = titleInput;
        messageEditText = view.findViewById(2131428786);
        linkEditText = view.findViewById(2131428790);
        categoryEditText = view.findViewById(2131428788);
        // Focus starts on the title field.
        titleEditText.requestFocus();
        titleInput.setText(reminderDate);
        messageEditText.setText(messageText);
        linkEditText.setText(extraText);
        categoryEditText.setText(noteText);
        submitBtn = view.findViewById(2131428764);
        // Argument order matters here: validateAndSubmit reads the message field first and the
        // title field second.
        submitBtn.setOnClickListener(v -> this.validateAndSubmit(messageEditText, titleEditText, linkEditText, categoryEditText, v));


        if (autoSave && isRecordingsMode) {
            titleEditText.setText(reminderDate);
            messageEditText.setText(messageText);
            linkEditText.setText(extraText);
            categoryEditText.setText(noteText);
        }
    }

    /**
     * Opens the fullscreen settings dialog; every call creates a new dialog and replaces rootView
     * and menuItem. While it is open, three views of the fragment layout are hidden, and the
     * cancel listener shows them again. Two integer settings are read from prefs into one-element
     * arrays, and each menu entry gets a focus hint and a click handler.
     */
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
            dialog = AppDialogs.createFullScreenDialog(requireContext(), false);
            if (PlayerActivity2.enabled) {
                // When PlayerActivity2.enabled is set, a fixed set of system UI visibility flags
                // is applied to the dialog's decor view.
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
            // A one-element array lets the item listener and the radio-group callbacks share and
            // update the current value, since lambdas can only capture effectively final
            // variables.
            int[] durationHolder = new int[1];
            int durationSeed = StringDecoder.seed();
            String durationKey = StringDecoder.decode(durationSeed * 2 % durationSeed == 0 ? "" : StringDecoder.decode("", 75, 124), 68, -35);
            // A missing preference reads as 0, which later selects the first radio button in
            // setupRadioGroup and setupDurationGroup.
            durationHolder[0] = this.prefs.getInt(durationKey, 0);
            int[] signalHolder = new int[1];
            int signalSeed = StringDecoder.seed();
            signalHolder[0] = this.prefs.getInt(StringDecoder.decode(signalSeed * 3 % signalSeed == 0 ? "" : StringDecoder.decode("", 116, 78), 11, 144), 0);
            // Subtitle shape is prefix, stored number, suffix; with a stored 10 the text is the
            // prefix, then 10, then the suffix.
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
            // Same three-way choice as the title in showRecordings, applied here to the storage
            // item's subtitle.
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
                // ItemClickListener receives the fragment, the dialog view, the submenu, the
                // shared holder, the radio group and the item. These are the same first six values
                // that setupRadioGroupDelegate accepts.
                directoryItem.setOnClickListener(new ItemClickListener(this, dialogView, subMenu, durationHolder, autoSaveGroup, directoryItem));
                signalToggle.setOnFocusChangeListener((view, hasFocus) -> {
                    updateSummary(statusView, view, hasFocus);
                });
                // Opens the second picker. signalHolder is shared with onDurationChecked, which
                // writes the chosen value back into it.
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
                updateLabel(statusView, view, hasFocus);
            });
            confirmButton.setOnClickListener(v -> {
                this.onConfirmClick(dialogView, v);
            });
            // Initial focus goes to the notify switch.
            notifySwitch.requestFocus();
            dialog.setOnCancelListener(dialogInterface -> {
                this.onDialogCancelled(dialogInterface);
            });
            // Back and media-close presses go through handleBackKey, which closes any open
            // sub-panel before the dialog itself.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                return this.handleBackKey(dialogView, subMenu, directoryItem, autoSaveGroup, signalToggle, durationRadioGroup, confirmButton, dialogInterface, keyCode, event);
            });
        }
    }
    /**
     * restoreState fills these strings from prefs, each defaulting to the empty string when
     * absent.
     */
    private String cond_key;
    private String stream_key;
    private String live_key;
    private String location_key;
    /**
     * Boolean settings read in restoreState; they are false when never stored.
     */
    private boolean isRecording;
    private boolean isTimeshift;
    //Image button for record mode
    private ImageButton recordButton;
    private ImageButton stopButton;
    private String time_expiry = "";
    private String user_key = "";
    private String expiry_date = "";
    private String tms_buffer = "";
    private String portal_key = "";
    private String pass_key = "";

    /**
     * Requests the document PlayerActivity2.documentId under users, then the document named by the
     * b4s string resource, then reminders; checkDocumentResult handles the reply. Tracing the
     * guards: guard is 0, so users is set and step is 14. userDocument is then set, and check
     * stays "0", so the real collection is used rather than null.
     */
    private void fetchReminders()
    {
        FirebaseFirestore store = firestore;
        String check = "0";
        int guard = Integer.parseInt("0");
        CollectionReference missing = null;
        int step;
        String nextCheck;
        CollectionReference users;
        if (guard != 0) {
            step = 6;
            nextCheck = "";
            users = null;
        } else {
            users = store.collection(getString(R.string.users));
            nextCheck = "";
            step = 14;
        }
        DocumentReference userDocument;
        if (step != 0) {
            userDocument = users.document(getString(R.string.b4s));
        } else {
            userDocument = null;
            check = nextCheck;
        }
        (Integer.parseInt(check) == 0 ? userDocument.collection(getString(R.string.reminders)) : missing)
                .document(PlayerActivity2.documentId).get().addOnCompleteListener(task -> checkDocumentResult(task));
    }

    // Reads the saved settings and the reminders location, then loads the reminders
    private void restoreState() {
        // Loads all saved state in a fixed order. It opens the private SharedPreferences file
        // named by the savedstates resource, takes the Firestore instance and builds
        // remindersCollection. It then reads the string and boolean settings, picks the storage
        // directory and the notify flag, and finally calls fetchReminders. Every later pref read
        // or write depends on prefs being set here.
        int guard = Integer.parseInt("0");
        int finalStep = 13;
        String directoryCheck = "0";
        String contextCheck;
        Context context;
        String prefsName;
        int contextStep;
        if (guard != 0) {
            contextCheck = "0";
            context = null;
            prefsName = null;
            contextStep = 9;
        } else {
            // getContext() is non-null here because onCreateView calls this method while the
            // fragment is attached.
            context = getContext();
            prefsName = getString(R.string.savedstates);
            contextCheck = "0";
            contextStep = 13;
        }
        FirebaseFirestore store;
        if (contextStep != 0) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            store = FirebaseFirestore.getInstance();
            contextCheck = "0";
        } else {
            store = null;
        }
        int storeSeed;
        if (Integer.parseInt(contextCheck) != 0) {
            storeSeed = 0;
        } else {
            firestore = store;
            storeSeed = 11;
        }
        // Worked seeds: usersSeed is 11 * 59 = 649, docSeed is 62 + (42 + 104) = 208 and remSeed
        // is 24 + (103 + 127) = 254. Each is passed as the first argument to
        // AttributeContextProto$1.b.
        int usersSeed = storeSeed * 59;
        int usersMod = AttributeContextProto$1.a();
        String usersPath = AttributeContextProto$1.b(usersSeed, usersMod * 5 % usersMod != 0 ? FirebaseInstanceId$1.b(7, "") : "");
        CollectionReference users;
        int docSeedA;
        int docSeedB;
        int docSeedC;
        if (Integer.parseInt("0") != 0) {
            users = null;
            docSeedA = 0;
            docSeedB = 1;
            docSeedC = 0;
        } else {
            users = store.collection(usersPath);
            docSeedA = 62;
            docSeedB = 104;
            docSeedC = 42;
        }
        int docSeed = docSeedA + (docSeedC + docSeedB);
        int docMod = AttributeContextProto$1.a();
        String docPath = AttributeContextProto$1.b(docSeed, docMod * 2 % docMod != 0 ? StringDecoder.decode("", 25, 95) : "");
        DocumentReference userDocument;
        int remSeedA;
        int remSeedB;
        int remSeedC;
        if (Integer.parseInt("0") != 0) {
            userDocument = null;
            remSeedA = 0;
            remSeedB = 0;
            remSeedC = 1;
        } else {
            userDocument = users.document(docPath);
            remSeedA = 24;
            remSeedB = 103;
            remSeedC = 127;
        }
        int remSeed = remSeedA + (remSeedB + remSeedC);
        int remMod = AttributeContextProto$1.a();
        int remCheck = remMod * 3 % remMod;
        int recordingSeedBase = 8;
        String remindersPath = AttributeContextProto$1.b(remSeed, remCheck == 0 ? "" : FirebaseInstanceId$1.b(8, ""));
        SharedPreferences condPrefs;
        if (Integer.parseInt("0") != 0) {
            condPrefs = null;
        } else {
            // remindersCollection is kept for removeRecording; fetchReminders builds its own path
            // from string resources.
            remindersCollection = userDocument.collection(remindersPath);
            condPrefs = prefs;
        }
        int condMod = AttributeContextProto$1.a();
        int condCheck = condMod * 4 % condMod;
        int portalSeedBase = 6;
        String condKeyName = AttributeContextProto$1.b(-57, condCheck == 0 ? "" : StringDecoder.decode("", 6, 100));
        int condGuard = Integer.parseInt("0");
        int recordingStep = 5;
        int condStep;
        if (condGuard != 0) {
            condStep = 9;
        } else {
            // A missing key yields the empty-string default.
            cond_key = condPrefs.getString(condKeyName, "");
            condStep = 5;
        }
        SharedPreferences streamPrefs;
        int streamSeedA;
        int streamSeedB;
        int streamSeedC;
        int streamSeedD;
        if (condStep != 0) {
            streamPrefs = prefs;
            streamSeedA = 9;
            streamSeedB = 42;
            streamSeedC = 42;
            streamSeedD = 9;
        } else {
            streamPrefs = null;
            streamSeedA = 0;
            streamSeedB = 0;
            streamSeedC = 0;
            streamSeedD = 0;
        }
        // streamSeed is 9 + (42 + (9 + 42)) = 102. The same four-part pattern gives 156 for the
        // location key, 92 for expiry and 90 for time.
        int streamSeed = streamSeedD + (streamSeedC + (streamSeedA + streamSeedB));
        int streamMod = AttributeContextProto$1.a();
        String streamKeyName = AttributeContextProto$1.b(streamSeed,
                streamMod * 4 % streamMod != 0 ? FirebaseStorage$2.b("", 125) : "");
        int streamStep;
        if (Integer.parseInt("0") != 0) {
            streamStep = 15;
        } else {
            stream_key = streamPrefs.getString(streamKeyName, "");
            streamStep = 4;
        }
        SharedPreferences livePrefs;
        int liveSeed;
        if (streamStep != 0) {
            livePrefs = prefs;
            liveSeed = 3;
        } else {
            livePrefs = null;
            liveSeed = 1;
        }
        int liveMod = AttributeContextProto$1.a();
        String liveKeyName = AttributeContextProto$1.b(liveSeed,
                liveMod * 2 % liveMod != 0 ? Interners$2.b("", 45) : "");
        String liveCheck;
        int liveStep;
        if (Integer.parseInt("0") != 0) {
            liveCheck = "0";
            liveStep = 9;
        } else {
            live_key = livePrefs.getString(liveKeyName, "");
            liveCheck = "0";
            liveStep = 13;
        }
        SharedPreferences locationPrefs;
        int locationSeedA;
        int locationSeedB;
        int locationSeedC;
        int locationSeedD;
        if (liveStep != 0) {
            locationPrefs = prefs;
            liveCheck = "0";
            locationSeedA = 36;
            locationSeedB = 36;
            locationSeedC = 42;
            locationSeedD = 42;
        } else {
            locationPrefs = null;
            locationSeedA = 0;
            locationSeedB = 0;
            locationSeedC = 0;
            locationSeedD = 0;
        }
        int locationSeed = Integer.parseInt(liveCheck) != 0 ? 1 : locationSeedB + (locationSeedC + locationSeedA + locationSeedD);
        int locationMod = AttributeContextProto$1.a();
        String locationKeyName = AttributeContextProto$1.b(locationSeed,
                locationMod * 5 % locationMod == 0 ? "" : StringDecoder.decode("", 4, 90));
        int locationStep;
        if (Integer.parseInt("0") != 0) {
            locationStep = 15;
        } else {
            location_key = locationPrefs.getString(locationKeyName, "");
            locationStep = 13;
        }
        SharedPreferences userPrefs;
        int userSeed;
        if (locationStep != 0) {
            userPrefs = prefs;
            userSeed = -4;
        } else {
            userPrefs = null;
            userSeed = 1;
        }
        int userMod = AttributeContextProto$1.a();
        String userKeyName = AttributeContextProto$1.b(userSeed,
                userMod * 2 % userMod == 0 ? "" : Interners$2.b("", 87));
        int userStep;
        if (Integer.parseInt("0") != 0) {
            userStep = 9;
        } else {
            user_key = userPrefs.getString(userKeyName, "");
            userStep = 11;
        }
        SharedPreferences passPrefs;
        int passSeed;
        if (userStep != 0) {
            passPrefs = prefs;
            passSeed = 5;
        } else {
            passPrefs = null;
            passSeed = 1;
        }
        int passMod = AttributeContextProto$1.a();
        String passKeyName = AttributeContextProto$1.b(passSeed,
                passMod * 5 % passMod == 0 ? "" : FirebaseInstanceId$1.b(33, ""));
        String passCheck;
        int passStep;
        if (Integer.parseInt("0") != 0) {
            passCheck = "0";
            passStep = 5;
        } else {
            pass_key = passPrefs.getString(passKeyName, "");
            passCheck = "0";
            passStep = 3;
        }
        SharedPreferences expiryPrefs;
        int expirySeedA;
        int expirySeedB;
        int expirySeedC;
        int expirySeedD;
        if (passStep != 0) {
            expiryPrefs = prefs;
            passCheck = "0";
            expirySeedA = 21;
            expirySeedB = 21;
            expirySeedC = 25;
            expirySeedD = 25;
        } else {
            expiryPrefs = null;
            expirySeedA = 0;
            expirySeedB = 0;
            expirySeedC = 0;
            expirySeedD = 0;
        }
        int expiryMod;
        int expirySeed;
        if (Integer.parseInt(passCheck) != 0) {
            expiryMod = 1;
            expirySeed = 1;
        } else {
            expiryMod = AttributeContextProto$1.a();
            expirySeed = expirySeedD + (expirySeedA + expirySeedC) + expirySeedB;
        }
        String expiryKeyName = AttributeContextProto$1.b(expirySeed, expiryMod * 3 % expiryMod == 0 ? "" : StringDecoder.decode("", 6, 47));
        int expiryStep;
        if (Integer.parseInt("0") != 0) {
            expiryStep = 14;
        } else {
            expiry_date = expiryPrefs.getString(expiryKeyName, "");
            expiryStep = 12;
        }
        SharedPreferences timePrefs;
        int timeSeedA;
        int timeSeedB;
        int timeSeedC;
        int timeSeedD;
        if (expiryStep != 0) {
            timePrefs = prefs;
            timeSeedA = 17;
            timeSeedB = 17;
            timeSeedC = 28;
            timeSeedD = 28;
        } else {
            timePrefs = null;
            timeSeedA = 0;
            timeSeedB = 0;
            timeSeedC = 0;
            timeSeedD = 0;
        }
        int timeSeed = timeSeedB + (timeSeedD + (timeSeedA + timeSeedC));
        int timeMod = AttributeContextProto$1.a();
        String timeKeyName = AttributeContextProto$1.b(timeSeed,
                timeMod * 2 % timeMod == 0 ? "" : StringDecoder.decode("", 3, 82));
        String timeCheck;
        int timeStep;
        if (Integer.parseInt("0") != 0) {
            timeCheck = "0";
            timeStep = 14;
        } else {
            time_expiry = timePrefs.getString(timeKeyName, "");
            timeCheck = "0";
            timeStep = 9;
        }
        SharedPreferences bufferPrefs;
        int bufferSeedA;
        int bufferSeedB;
        int bufferSeedC;
        if (timeStep != 0) {
            bufferPrefs = prefs;
            timeCheck = "0";
            bufferSeedA = 33;
            bufferSeedB = 33;
            bufferSeedC = 28;
        } else {
            bufferPrefs = null;
            bufferSeedA = 0;
            bufferSeedB = 0;
            bufferSeedC = 0;
        }
        int bufferSeedSum;
        if (Integer.parseInt(timeCheck) != 0) {
            bufferSeedSum = 1;
            bufferSeedB = 0;
        } else {
            // bufferSeedSum is 33 + 28 + 28 = 89, and adding bufferSeedB, 33, gives 122.
            bufferSeedSum = bufferSeedA + 28 + bufferSeedC;
        }
        int bufferSeed = bufferSeedSum + bufferSeedB;
        int bufferMod = AttributeContextProto$1.a();
        String bufferKeyName = AttributeContextProto$1.b(bufferSeed,
                bufferMod * 4 % bufferMod != 0 ? AttributeContextProto$1.b(70, "")
                : "");
        String bufferCheck;
        int bufferStep;
        if (Integer.parseInt("0") != 0) {
            bufferCheck = "0";
            bufferStep = 4;
        } else {
            tms_buffer = bufferPrefs.getString(bufferKeyName, "");
            bufferCheck = "0";
            bufferStep = 9;
        }
        SharedPreferences portalPrefs;
        int portalSeedA;
        int portalSeedB;
        int portalSeedC;
        if (bufferStep != 0) {
            portalPrefs = prefs;
            bufferCheck = "0";
            portalSeedA = 21;
            portalSeedB = 21;
            portalSeedC = 6;
        } else {
            portalPrefs = null;
            portalSeedA = 0;
            portalSeedB = 0;
            portalSeedC = 0;
            portalSeedBase = 0;
        }
        int portalMod;
        int portalSeed;
        if (Integer.parseInt(bufferCheck) != 0) {
            portalMod = 1;
            portalSeed = 1;
        } else {
            // portalSeedBase keeps its initial 6 on this path, so portalSeed is 6 + (6 + 21 + 21)
            // = 54. The recording key below works the same way: 8 + (8 + 58 + 58) = 132.
            portalSeed = portalSeedC + (portalSeedBase + portalSeedA + portalSeedB);
            portalMod = AttributeContextProto$1.a();
        }
        String portalKeyName = AttributeContextProto$1.b(portalSeed,
                portalMod * 4 % portalMod == 0 ? "" : FirebaseStorage$2.b("", 16));
        String portalCheck;
        int portalStep;
        if (Integer.parseInt("0") != 0) {
            portalCheck = "0";
            portalStep = 4;
        } else {
            portal_key = portalPrefs.getString(portalKeyName, "");
            portalCheck = "0";
            portalStep = 5;
        }
        SharedPreferences recordingPrefs;
        int recordingSeedA;
        int recordingSeedB;
        int recordingSeedC;
        if (portalStep != 0) {
            recordingPrefs = prefs;
            recordingSeedA = 58;
            recordingSeedB = 58;
            recordingSeedC = 8;
            portalCheck = "0";
        } else {
            recordingPrefs = null;
            recordingSeedA = 0;
            recordingSeedB = 0;
            recordingSeedC = 0;
            recordingSeedBase = 0;
        }
        int recordingMod;
        int recordingSeed;
        if (Integer.parseInt(portalCheck) != 0) {
            recordingMod = 1;
            recordingSeed = 1;
        } else {
            recordingSeed = recordingSeedC + (recordingSeedBase + recordingSeedA + recordingSeedB);
            recordingMod = AttributeContextProto$1.a();
        }
        String recordingKeyName = AttributeContextProto$1.b(recordingSeed,
                recordingMod * 5 % recordingMod == 0 ? "" : FirebaseInstanceId$1.b(13, ""));
        RecordingsRemindersFragment owner;
        if (Integer.parseInt("0") != 0) {
            owner = null;
        } else {
            isRecording = recordingPrefs.getBoolean(recordingKeyName, false);
            owner = this;
            recordingStep = 10;
        }
        SharedPreferences timeshiftPrefs;
        int timeshiftSeedA;
        int timeshiftSeedB;
        int timeshiftSeedC;
        if (recordingStep != 0) {
            timeshiftPrefs = owner.prefs;
            timeshiftSeedA = 38;
            timeshiftSeedB = 84;
            timeshiftSeedC = 122;
        } else {
            timeshiftPrefs = null;
            timeshiftSeedA = 0;
            timeshiftSeedB = 0;
            timeshiftSeedC = 1;
        }
        // timeshiftSeed is 38 + (122 + 84) = 244, and the directory key below is 67 + (87 + 20) =
        // 174.
        int timeshiftSeed = timeshiftSeedA + (timeshiftSeedC + timeshiftSeedB);
        int timeshiftMod = AttributeContextProto$1.a();
        String timeshiftKeyName = AttributeContextProto$1.b(timeshiftSeed,
                timeshiftMod * 2 % timeshiftMod == 0 ? "" : Interners$2.b("", 9));
        File downloads;
        int timeshiftStep;
        if (Integer.parseInt("0") != 0) {
            directoryCheck = "0";
            downloads = null;
            timeshiftStep = 14;
        } else {
            isTimeshift = timeshiftPrefs.getBoolean(timeshiftKeyName, false);
            // The public Downloads directory is the fallback when no directory was saved.
            downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            timeshiftStep = 10;
        }
        String defaultDirectory;
        RecordingsRemindersFragment target;
        SharedPreferences directoryPrefs;
        if (timeshiftStep != 0) {
            defaultDirectory = downloads.getAbsolutePath();
            directoryPrefs = prefs;
            target = this;
            directoryCheck = "0";
        } else {
            defaultDirectory = null;
            directoryPrefs = null;
            target = null;
        }
        int dirSeedA;
        int dirSeedB;
        int dirSeedC;
        if (Integer.parseInt(directoryCheck) != 0) {
            dirSeedA = 0;
            dirSeedB = 0;
            dirSeedC = 1;
        } else {
            dirSeedA = 20;
            dirSeedB = 67;
            dirSeedC = 87;
        }
        int dirSeed = dirSeedB + (dirSeedC + dirSeedA);
        int dirMod = AttributeContextProto$1.a();
        String dirKeyName = AttributeContextProto$1.b(dirSeed,
                dirMod * 4 % dirMod != 0 ? FirebaseInstanceId$1.b(72, "") : "");
        RecordingsRemindersFragment notifyOwner;
        if (Integer.parseInt("0") != 0) {
            notifyOwner = null;
            finalStep = 10;
        } else {
            // directory keeps the saved path, or the Downloads path when none is stored.
            // showReminder and applyReminder later overwrite it.
            target.directory = directoryPrefs.getString(dirKeyName, defaultDirectory);
            notifyOwner = this;
            target = notifyOwner;
        }
        SharedPreferences notifyPrefs;
        int notifyMod;
        int notifySeed;
        if (finalStep != 0) {
            notifyPrefs = notifyOwner.prefs;
            notifyMod = AttributeContextProto$1.a();
            notifySeed = 75;
        } else {
            notifyPrefs = null;
            notifySeed = 1;
            notifyMod = 1;
        }
        // notifyEnabled defaults to false. After it is set, fetchReminders starts the asynchronous
        // Firestore read.
        target.notifyEnabled = notifyPrefs.getBoolean(AttributeContextProto$1.b(notifySeed,
                notifyMod * 2 % notifyMod != 0 ? FirebaseInstanceId$1.b(110, "")
                : ""), false);
        fetchReminders();
    }

    /**
     * Focus animation for the forward button: one animation resource on focus gain and another on
     * focus loss. The View argument is not used; the field is animated directly.
     */
    private void animateForwardButton(View view, boolean show) {
        try {
            Animation animation = show ? AnimationUtils.loadAnimation(getContext(), 2130772018)
                    : AnimationUtils.loadAnimation(getContext(), 2130772022);
            forwardButton.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pair of focus animations as animateForwardButton, applied to the back button.
     */
    private void animateBackButton(View view, boolean show) {
        try {
            Animation animation = show ? AnimationUtils.loadAnimation(getContext(), 2130772018)
                    : AnimationUtils.loadAnimation(getContext(), 2130772022);
            backButton.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Navigates to the section matching the current channel group, unless it is already shown
    private void openSection(View view) {
        // groupType from the shared view model decides the destination. The navigation call is
        // skipped when PlayerActivity2.currentSection already equals that section's string, so
        // repeated presses do not push the same destination again. On the running path the
        // comparison number is 55 + (20 + 75) = 150.
        String groupType = dataHelper.groupType;
        int seed = StringDecoder.seed();
        String fallback = seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(61, "") : "";
        int offset = 20;
        int extra;
        int base;
        if (Integer.parseInt("0") != 0) {
            extra = 1;
            offset = 0;
            base = 20;
        } else {
            base = 55;
            extra = 75;
        }
        if (groupType.equals(StringDecoder.decode(fallback, 115, base + (offset + extra)))) {
            String section = PlayerActivity2.currentSection;
            int sectionSeed = StringDecoder.seed();
            if (!section.equals(StringDecoder.decode(sectionSeed * 5 % sectionSeed != 0
                    ? AttributeContextProto$1.b(100, "")
                    : "", 116, 166))) {
                ((PlayerActivity2) getActivity()).navController.navigate(RecordingsNavigation.toRecordings());
            }
        } else {
            String section = PlayerActivity2.currentSection;
            int sectionSeed = StringDecoder.seed();
            if (!section.equals(StringDecoder.decode(sectionSeed * 4 % sectionSeed != 0
                    ? FirebaseStorage$2.b("", 19)
                    : "", 91, 3363))) {
                ((PlayerActivity2) getActivity()).navController.navigate(RecordingsNavigation.toReminders());
            }
        }
    }

    /**
     * Launches an activity through voiceSearchLauncher with one action and two string extras, all
     * built by FirebaseInstanceId$1.b; the reply arrives in handleSearchResult. If no installed
     * activity handles the intent, the ActivityNotFoundException is caught and a long toast is
     * shown instead.
     */
    private void launchVoiceSearch(View view) {
        int seed;
        Intent intent = new Intent(FirebaseInstanceId$1.b(328,
                (seed = FirebaseInstanceId$1.a()) * 5 % seed != 0 ? FirebaseStorage$2.b("",
                        37) : ""));
        int seed2 = FirebaseInstanceId$1.a();
        String key = FirebaseInstanceId$1.b(188,
                seed2 * 4 % seed2 == 0 ? "" : AttributeContextProto$1.b(83,
                        ""));
        int seed3 = FirebaseInstanceId$1.a();
        intent.putExtra(key, FirebaseInstanceId$1.b(4, seed3 * 4 % seed3 != 0 ? StringDecoder.decode("", 8, 24) : ""));
        int seed4 = FirebaseInstanceId$1.a();
        String key2 = FirebaseInstanceId$1.b(120,
                seed4 * 5 % seed4 == 0 ? "" : FirebaseInstanceId$1.b(51,
                        ""));
        int seed5 = FirebaseInstanceId$1.a();
        intent.putExtra(key2, FirebaseInstanceId$1.b(216, seed5 * 5 % seed5 == 0 ? "" : Interners$2.b("",
                        49)));

        try {
            voiceSearchLauncher.launch(intent);
        } catch (ActivityNotFoundException e2) {
            e2.printStackTrace();
            Context context;
            int index;
            if (Integer.parseInt("0") != 0) {
                context = null;
                index = 1;
            } else {
                context = requireContext();
                index = 6;
            }
            int seed6 = FirebaseInstanceId$1.a();
            Toast.makeText(context, FirebaseInstanceId$1.b(index,
                    seed6 * 5 % seed6 == 0 ? "" : StringDecoder.decode("",
                            74, 78)), Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Focus animation for the voice button, using the same two animation resources as the other
     * buttons.
     */
    private void animateVoiceButton(View view, boolean hasFocus) {
        try {
            Animation animation =
                    hasFocus ? AnimationUtils.loadAnimation(requireContext(), 2130772018) : AnimationUtils.loadAnimation(requireContext(), 2130772022);
            voiceButton.startAnimation(animation);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Forward-button click; each press opens a new settings dialog.
     */
    private void onForwardClick(View view) {
        showReminderDialog();
    }

    /**
     * Static bridge that lets code holding a fragment reference call the private setupRadioGroup,
     * passing the same arguments in the same order.
     */
    public static void setupRadioGroupDelegate(RecordingsRemindersFragment recordingsRemindersFragment, View view, ViewGroup viewGroup, int[] iArr, RadioGroup radioGroup, ImMenuItem imMenuItem, View view2) {
        recordingsRemindersFragment.setupRadioGroup(view, viewGroup, iArr, radioGroup, imMenuItem, view2);
    }

    /**
     * A click on contentLayout switches to the reminders pane.
     */
    private void onPrimaryClick(View view) {
        showReminders();
    }

    /**
     * A click on actionLayout switches to the recordings pane.
     */
    private void onSecondaryClick(View view) {
        showRecordings();
    }

    /**
     * Copies the four form fields into messageText, reminderDate, extraText and noteText, in that
     * order, then validates. An error toast is shown only when messageText, filterText and
     * reminderDate are all empty. Otherwise a progress toast is shown and a ListRecordingsTask
     * starts with these values, so a host alone, with empty domain and share, passes.
     */
    private void validateAndSubmit(EditText messageInput, EditText titleInput, EditText linkInput, EditText categoryInput, View view) {
        Editable text = messageInput.getText();
        int step;
        String obj;
        if (Integer.parseInt("0") != 0) {
            step = 4;
            obj = "0";
        } else {
            messageText = text.toString();
            text = titleInput.getText();
            step = 13;
            obj = "0";
        }
        // step is 13 here, so the title field's text becomes reminderDate and text moves on to the
        // link field.
        if (step != 0) {
            reminderDate = text.toString();
            text = linkInput.getText();
            obj = "0";
        }
        if (Integer.parseInt(obj) == 0) {
            extraText = text.toString();
            text = categoryInput.getText();
        }
        noteText = text.toString();
        boolean empty = messageText.isEmpty();
        int offset = 1;
        // filterText is not a form field; it comes from an earlier showReminder or applyReminder.
        // A stored share name alone therefore also passes this check.
        if (empty && filterText.isEmpty() && reminderDate.isEmpty()) {
            Context context = requireContext();
            int seed = StringDecoder.seed();
            String prefix = seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 103);
            int base = 55;
            int shift;
            if (Integer.parseInt("0") != 0) {
                shift = 55;
                base = 0;
            } else {
                offset = 132;
                shift = 77;
            }
            // The text number here is shift 77 + (base 55 + offset 132) = 264.
            Toast.makeText(context, StringDecoder.decode(prefix, 85, shift + (base + offset)), Toast.LENGTH_SHORT).show();
        } else {
            Context context = requireContext();
            int seed = StringDecoder.seed();
            String prefix;
            if (seed * 3 % seed == 0) {
                prefix = "";
            } else {
                prefix = AttributeContextProto$1.b(90, "");
            }
            int base = 10;
            int shift;
            if (Integer.parseInt("0") != 0) {
                shift = 11;
            } else {
                base = 28;
                offset = 48;
                shift = 15;
            }
            // shift is 15, so the toast uses the StringDecoder.decode result with 48 + 28 = 76 as
            // its last argument rather than the bare prefix.
            Toast.makeText(context, shift != 0 ? StringDecoder.decode(prefix, 47, offset + base) : prefix, Toast.LENGTH_SHORT).show();
            // The task does the SMB work on a background thread and reports back on the main
            // thread in onPostExecute.
            new ListRecordingsTask().execute(new File[0]);
        }

    }

    /**
     * Focus hint for the confirm button. On focus gain the status line gets a fixed text; losing
     * focus leaves the text as it is.
     */
    private static void updateLabel(TextView textView, View view, boolean hasFocus) {
        if (hasFocus) {
            try {
                int seed = StringDecoder.seed();
                textView.setText(
                        StringDecoder.decode(
                                seed * 3 % seed != 0 ? Interners$2.b("",
                                        9) : "",
                                79, 212
                        )
                );
            } catch (RecordingsRemindersFragment$Exception ignored) {

            }
        }

    }

    /**
     * Listener of the dialog's notify switch. Like onNotifyToggled, it stores the state in prefs
     * and in notifyEnabled. In the checked branch enabled becomes true before it is written. The
     * unchecked branch writes false under a key computed with keyIndex 253 + 39 = 292.
     */
    private void saveToggleState(CompoundButton compoundButton, boolean isChecked) {
        boolean enabled = false;
        int keyIndex = 1;
        if (isChecked) {
            SharedPreferences.Editor edit = prefs.edit();
            int seed = StringDecoder.seed();
            String b2;
            if (seed * 2 % seed != 0) {
                b2 = Interners$2.b("", 34);
            } else {
                b2 = "";
            }
            if (Integer.parseInt("0") == 0) {
                b2 = StringDecoder.decode(b2, 6, 2209);
                enabled = true;
            }
            edit.putBoolean(b2, enabled).apply();
            notifyEnabled = true;
        } else {
            SharedPreferences.Editor edit2 = prefs.edit();
            int seed = StringDecoder.seed();
            String b3 = seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(8,
                    "");
            if (Integer.parseInt("0") == 0) {
                keyIndex = 253;
            }
            keyIndex += 39;
            edit2.putBoolean(StringDecoder.decode(b3, 46, keyIndex), false).apply();
            notifyEnabled = false;
        }

    }

    /**
     * Focus hint for the first picker item; only focus gain changes the status text.
     */
    private static void updateHint(TextView textView, View view, boolean hasFocus) {
        if (hasFocus) {
            int seed = FirebaseStorage$2.a();
            textView.setText(
                    FirebaseStorage$2.b(
                            seed * 5 % seed == 0 ? "" : Interners$2.b(
                                    "", 109),
                            15
                    )
            );
        }

    }

    /**
     * Runs when the first picker's checked button changes. The button text, with a fixed substring
     * removed, must parse as an integer. That number is stored in prefs, written into the shared
     * holder and shown with a suffix as the item's subtitle. The picker then closes, focus returns
     * to the item, and the listener is removed so later programmatic checks do not write again.
     * The key number is 44 + 290 = 334.
     */
    private void onRadioChecked(RadioGroup radioGroup, int[] iArr, ImMenuItem imMenuItem, View view, ViewGroup viewGroup, RadioGroup radioGroup2, int i2) {
        String obj = ((RadioButton) radioGroup.findViewById(i2)).getText().toString();
        int seed = AttributeContextProto$1.a();
        String replace = obj.replace(
                AttributeContextProto$1.b(222,
                        seed * 2 % seed == 0 ? "" : StringDecoder.decode(
                                "",
                                35, 104)), "");
        int check = Integer.parseInt("0");
        int offset = 1;
        int step;
        SharedPreferences.Editor edit;
        int parseInt;
        if (check != 0) {
            step = 10;
            edit = null;
            parseInt = 1;
        } else {
            // Text that does not parse after the replace makes Integer.parseInt throw
            // NumberFormatException here.
            parseInt = Integer.parseInt(replace);
            edit = prefs.edit();
            step = 3;
        }
        int base;
        if (step != 0) {
            base = 44;
            offset = 290;
        } else {
            base = 0;
        }
        int keyIndex = base + offset;
        int seed2 = AttributeContextProto$1.a();
        edit.putInt(
                AttributeContextProto$1.b(keyIndex,
                        seed2 * 3 % seed2 != 0 ? StringDecoder.decode(
                                "",
                                124, 103) : ""), parseInt
        ).apply();
        iArr[0] = parseInt;
        StringBuilder builder = new StringBuilder().append(parseInt);
        int seed3 = AttributeContextProto$1.a();
        imMenuItem.setSubTitle(
                builder.append(AttributeContextProto$1.b(
                        272,
                        seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(
                                "",
                                16, 15))).toString()
        );
        AppUtils.animateSharedAxisForward(
                Integer.parseInt("0") != 0 ? null : (ViewGroup) view.findViewById(
                        2131428112),
                false
        );
        View picker = view.findViewById(2131429441);
        if (Integer.parseInt("0") == 0) {
            picker.setVisibility(View.GONE);
            viewGroup.setVisibility(View.VISIBLE);
        }
        imMenuItem.requestFocus();
        radioGroup.setOnCheckedChangeListener(null);

    }

    /**
     * Opens the first picker: it animates the dialog content, hides the submenu, shows the picker
     * and checks the button at index holder / 5. A stored 15 selects child 3 and a stored 0
     * selects child 0. The button is checked before the listener is attached, so only later user
     * choices reach onRadioChecked.
     */
    private void setupRadioGroup(View view, ViewGroup viewGroup, int[] iArr, RadioGroup radioGroup, ImMenuItem imMenuItem, View view2) {
        try {
            View content = view.findViewById(2131428112);
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 11;
            } else {
                AppUtils.animateSharedAxisForward((ViewGroup) content, true);
                viewGroup.setVisibility(View.GONE);
                step = 15;
            }
            View picker = step != 0 ? view.findViewById(2131429441) : null;
            int index = 0;
            picker.setVisibility(View.VISIBLE);
            // Stored values are expected to be multiples of five that match the button order. A
            // quotient at or beyond the child count makes getChildAt return null.
            if (iArr[0] != 0) {
                index = iArr[0] / 5;
            }
            View child = radioGroup.getChildAt(index);
            if (Integer.parseInt("0") == 0) {
                ((RadioButton) child).setChecked(true);
                child = radioGroup.getChildAt(index);
            }
            ((RadioButton) child).requestFocus();
            radioGroup.setOnCheckedChangeListener(
                    (radioGroup2, i2) -> onRadioChecked(radioGroup, iArr, imMenuItem, view, viewGroup,
                                                                                              radioGroup2, i2));
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    /**
     * Focus hint for the second picker item.
     */
    private static void updateSummary(TextView textView, View view, boolean hasFocus) {
        if (hasFocus) {
            int seed = Interners$2.a();
            textView.setText(Interners$2.b(
                    seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 65),
                    186));
        }

    }

    /**
     * Second-picker counterpart of onRadioChecked, with a different removed substring, key and
     * panel. keyIndex is 38 + 134 + 96 = 268, and the panel hidden is 2131427980; focus then
     * returns to the item.
     */
    private void onDurationChecked(RadioGroup radioGroup, int[] iArr, ImMenuItem imMenuItem, View view, ViewGroup viewGroup, RadioGroup radioGroup2, int i2) {
        String obj = ((RadioButton) radioGroup.findViewById(i2)).getText().toString();
        int seed = AttributeContextProto$1.a();
        String replace = obj.replace(
                AttributeContextProto$1.b(136,
                        seed * 5 % seed != 0 ? FirebaseStorage$2.b(
                                "",
                                33) : ""), "");
        String check2 = "0";
        int check = Integer.parseInt("0");
        int offset = 1;
        int step;
        SharedPreferences.Editor edit;
        int parseInt;
        if (check != 0) {
            step = 13;
            edit = null;
            parseInt = 1;
        } else {
            parseInt = Integer.parseInt(replace);
            edit = prefs.edit();
            step = 4;
        }
        int base;
        int extra;
        if (step != 0) {
            base = 38;
            offset = 134;
            extra = 96;
        } else {
            base = 0;
            extra = 0;
        }
        int keyIndex = base + offset + extra;
        int seed2 = AttributeContextProto$1.a();
        edit.putInt(
                AttributeContextProto$1.b(keyIndex,
                        seed2 * 5 % seed2 != 0 ? Interners$2.b("",
                                108)
                                : ""), parseInt
        ).apply();
        iArr[0] = parseInt;
        StringBuilder builder = new StringBuilder().append(parseInt);
        int seed3 = AttributeContextProto$1.a();
        imMenuItem.setSubTitle(
                builder.append(
                        AttributeContextProto$1.b(220,
                                seed3 * 5 % seed3 == 0 ? "" : Interners$2.b(
                                        "",
                                        51))).toString());
        int step2;
        String pending;
        ViewGroup viewGroup2;
        if (Integer.parseInt("0") != 0) {
            step2 = 10;
            pending = "";
            viewGroup2 = null;
        } else {
            viewGroup2 = (ViewGroup) view.findViewById(2131428112);
            pending = "";
            step2 = 14;
        }
        View picker;
        if (step2 != 0) {
            AppUtils.animateSharedAxisForward(viewGroup2, false);
            picker = view.findViewById(2131427980);
        } else {
            check2 = pending;
            picker = null;
        }
        // check2 stays "0" on this path, so the picker is hidden and the submenu shown.
        if (Integer.parseInt(check2) == 0) {
            picker.setVisibility(View.GONE);
            viewGroup.setVisibility(View.VISIBLE);
        }
        imMenuItem.requestFocus();
        radioGroup.setOnCheckedChangeListener(null);

    }

    /**
     * Second-picker counterpart of setupRadioGroup, with the same holder / 5 index rule. It has no
     * surrounding try, so a failure here propagates to the click handler.
     */
    private void setupDurationGroup(View view, ViewGroup viewGroup, int[] iArr, RadioGroup radioGroup, ImMenuItem imMenuItem, View view2) {
        View content = view.findViewById(2131428112);
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 4;
        } else {
            AppUtils.animateSharedAxisForward((ViewGroup) content, true);
            viewGroup.setVisibility(View.GONE);
            step = 5;
        }
        View picker = step != 0 ? view.findViewById(2131427980) : null;
        int index = 0;
        picker.setVisibility(View.VISIBLE);
        if (iArr[0] != 0) {
            index = iArr[0] / 5;
        }
        View child = radioGroup.getChildAt(index);
        if (Integer.parseInt("0") == 0) {
            ((RadioButton) child).setChecked(true);
            child = radioGroup.getChildAt(index);
        }
        ((RadioButton) child).requestFocus();
        radioGroup.setOnCheckedChangeListener(
                (radioGroup2, i2) -> onDurationChecked(radioGroup, iArr, imMenuItem, view, viewGroup,
                                                                                             radioGroup2, i2));

    }

    /**
     * Focus hint for the notify switch.
     */
    private static void updateStatus(TextView textView, View view, boolean hasFocus) {
        if (hasFocus) {
            try {
                int seed = AttributeContextProto$1.a();
                textView.setText(AttributeContextProto$1.b(1421,
                        seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(
                                9,
                                "")));
            } catch (RecordingsRemindersFragment$Exception ignored) {

            }
        }

    }

    /**
     * Storage item click. With more than one external media directory, the radio picker from
     * showDirectoryPicker is used. Otherwise FilePickerActivity is launched through
     * filePickerLauncher with two boolean extras, an int extra and the external storage root as a
     * string extra; its result arrives in handleFilePickResult.
     */
    private void pickStorageDirectory(View view) {
        try {
            if (requireContext().getExternalMediaDirs().length > 1) {
                showDirectoryPicker();
                return;
            }
            new Intent(requireContext(), FilePickerActivity.class);
            Intent intent = new Intent(requireContext(), FilePickerActivity.class);
            int seed = FirebaseStorage$2.a();
            intent.putExtra(FirebaseStorage$2.b(
                    (seed * 4 % seed != 0 ? AttributeContextProto$1.b(
                            8,
                            "") : ""), 202), false);
            int seed2 = FirebaseStorage$2.a();
            intent.putExtra(FirebaseStorage$2.b(
                    (seed2 * 5 % seed2 != 0 ? AttributeContextProto$1.b(
                            2,
                            "") : ""), 4), true);
            int seed3 = FirebaseStorage$2.a();
            intent.putExtra(
                    FirebaseStorage$2.b(
                            seed3 * 4 % seed3 != 0 ? FirebaseInstanceId$1.b(
                                    88, "") : "",
                            170),
                    1
            );
            int seed4 = FirebaseStorage$2.a();
            intent.putExtra(
                    FirebaseStorage$2.b(seed4 * 3 % seed4 == 0 ? "" : Interners$2.b("", 120), 266),
                    Environment.getExternalStorageDirectory().getPath()
            );
            filePickerLauncher.launch(intent);
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    /**
     * Focus hint for the storage item.
     */
    private static void updateMessage(TextView textView, View view, boolean hasFocus) {
        if (hasFocus) {
            int seed = FirebaseStorage$2.a();
            textView.setText(
                    FirebaseStorage$2.b(
                            seed * 2 % seed != 0 ? AttributeContextProto$1.b(
                                    22,
                                    "") : "",
                            6));
        }

    }

    /**
     * Confirm button click; opens the connection form inside the dialog's content view.
     */
    private void onConfirmClick(View view, View view2) {
        try {
            setupForm(view);
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    /**
     * Cancel listener of the settings dialog. It shows again the three fragment views that
     * showReminderDialog hid.
     */
    private void onDialogCancelled(DialogInterface dialogInterface) {
        try {
            View root = this.rootView2;
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 4;
            } else {
                root.findViewById(2131428575).setVisibility(View.VISIBLE);
                step = 15;
            }
            (step != 0 ? this.rootView2.findViewById(2131429206) : null).setVisibility(View.VISIBLE);
            this.rootView2.findViewById(2131429205).setVisibility(View.VISIBLE);
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    // Closes the innermost open settings panel when back or media-close is pressed.
    private boolean handleBackKey(View v, ViewGroup subMenu, ImMenuItem directoryItem,
                                  RadioGroup autoSaveGroup, ImMenuItem signalToggle,
                                  RadioGroup durationRadioGroup, ImSettingsButton confirmButton,
                                  DialogInterface dialog, int keyCode,
                                  KeyEvent event) {
        // Acts only on the down event of back or media close. Panels are checked in order: the
        // first picker, the second picker, the folder list and then the connection form. The first
        // visible one is hidden, its parent panel is restored, focus moves to the control that
        // opened it, and returning true consumes the key. When none is open, and for any other key
        // or event, false is returned and the dialog's default back handling applies, which
        // cancels the dialog and so calls onDialogCancelled.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The content animation runs on every back or media-close press, including the one
            // that finally closes the dialog.
            AppUtils.animateSharedAxisForward((ViewGroup) v.findViewById(2131428112), false);
            if (v.findViewById(2131429441).getVisibility() == View.VISIBLE) {
                View view = v.findViewById(2131429441);
                if (Integer.parseInt("0") == 0) {
                    view.setVisibility(View.GONE);
                    subMenu.setVisibility(View.VISIBLE);
                }
                directoryItem.requestFocus();
                // The picker's listener is removed as in onRadioChecked, and the next
                // setupRadioGroup call attaches a fresh one.
                autoSaveGroup.setOnCheckedChangeListener(null);
                return true;
            } else if (v.findViewById(2131427980).getVisibility() == View.VISIBLE) {
                View optionsLayout = v.findViewById(2131427980);
                if (Integer.parseInt("0") == 0) {
                    optionsLayout.setVisibility(View.GONE);
                    subMenu.setVisibility(View.VISIBLE);
                }
                signalToggle.requestFocus();
                durationRadioGroup.setOnCheckedChangeListener(null);
                return true;
            } else if (v.findViewById(2131428762).getVisibility() == View.VISIBLE) {
                // Folder-list branch: hides the list views, shows the submenu again, drops the
                // list adapter and returns focus to the submenu.
                if (Integer.parseInt("0") == 0) {
                    rootView.findViewById(2131429537).setVisibility(View.GONE);
                }
                rootView.findViewById(2131428762).setVisibility(View.GONE);
                rootView.findViewById(2131428787).setVisibility(View.VISIBLE);
                rootView.findViewById(2131428560).setVisibility(View.VISIBLE);
                if (Integer.parseInt("0") == 0) {
                    VerticalGridView featuredLists = rootView.findViewById(2131428762);
                    featuredLists.setAdapter(null);
                }
                rootView.findViewById(2131428560).requestFocus();
                return true;
            } else if (v.findViewById(2131428761).getVisibility() == View.VISIBLE) {
                // Form branch: hides the form and returns focus to the confirm button that opened
                // it.
                v.findViewById(2131428761).setVisibility(View.GONE);
                subMenu.setVisibility(View.VISIBLE);
                confirmButton.requestFocus();
                return true;
            }
        }
        return false;
    }

    // Copies a flag from the fetched document into the player activity.
    private static void checkDocumentResult(Task task) {
        if (task.isComplete()) {
            try {
                DocumentSnapshot document = (DocumentSnapshot) task.getResult();
                int keySeed = FirebaseInstanceId$1.a();
                if (document.contains(FirebaseInstanceId$1.b(248,
                        keySeed * 3 % keySeed != 0 ? StringDecoder.b("", 76, 74) : ""))) {
                    DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
                    int flagSeed = FirebaseInstanceId$1.a();
                    PlayerActivity2.remoteFlagEnabled = snapshot.contains(FirebaseInstanceId$1.b(6,
                            flagSeed * 4 % flagSeed == 0 ? "" : FirebaseStorage$2.b("", 19)));
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Builds the screen in a required order. It inflates the layout, finds the activity's shared
     * buttons, search bar and layouts, and hooks the search bar. Then it runs showResultsLayout,
     * restoreState, setupButtonListeners and loadItems, and only then showRecordings, so the first
     * pane is drawn from the loaded list. Finally it collapses the global menu if visible, clears
     * dataHelper.loading and focuses actionLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.recordings_reminders_layout, container, false);
        // These views belong to the activity, not to this layout, so the activity's layout must
        // contain these ids.
        backButton = requireActivity().findViewById(R.id.media_previous);
        forwardButton = requireActivity().findViewById(R.id.media_next);
        voiceButton = requireActivity().findViewById(R.id.play_pause);
        searchBar = requireActivity().findViewById(R.id.reminder_search);
        recordingsGrid = rootView2.findViewById(R.id.recordings_results);
        firstGrid = rootView2.findViewById(R.id.results_grid);
        countView = rootView2.findViewById(R.id.topic_items_count);
        this.container = rootView2.findViewById(R.id.vod_container);
        controlsContainer = rootView2.findViewById(R.id.player_controls_layout);
        actionLayout = requireActivity().findViewById(R.id.seekbar_layout);
        contentLayout = requireActivity().findViewById(R.id.content_layout);
        titleView = rootView2.findViewById(R.id.recording_header_title);
        // Only the keyboard-dismiss callback filters; query changes and submits are ignored.
        searchBar.setSearchBarListener(new SearchBar.SearchBarListener() {
            @Override
            public void onKeyboardDismiss(String query) {
                try {
                    RecordingsRemindersFragment.this.filterItems(query);
                } catch (RecordingsRemindersFragmentException e) {
                }
            }

            @Override
            public void onSearchQueryChange(String query) {
            }

            @Override
            public void onSearchQuerySubmit(String query) {
            }

        });
        showResultsLayout();
        restoreState();
        setupButtonListeners();
        loadItems();

        showRecordings();

        try {
            // Collapses the activity's global menu if it is open. Any failure, such as a missing
            // container, is ignored.
            if (requireActivity().findViewById(R.id.global_menu_container).getVisibility() == View.VISIBLE) {
                ((PlayerActivity2) requireActivity()).toggleLayout(
                        (LinearLayout) requireActivity().findViewById(R.id.global_menu_container), false);
            }
        } catch (Exception e) {
        }
        // With loading cleared, the next onCreate that reads this shared flag picks the forward
        // enter transition.
        dataHelper.loading = false;
        actionLayout.requestFocus();
        return rootView2;
    }

    /**
     * Called with a row's Recording. For an item whose isReminder is true, the connection fields
     * are copied into this fragment and a details view is shown through
     * AppUtils.showRecordingDetails. Otherwise PlayerActivity starts with the stream URL, a true
     * flag, the title and the channel name as extras whose keys come from Interners$2.b.
     */
    public void playRecording(Recording item) {

        if (item.isReminder()) {
            item.getFileName();
            host = item.getHost();
            collectionPath = item.getCollectionPath();
            itemGenre = item.getGenre();
            itemYear = item.getYear();
            filePath = item.getFilePath();
            folderPath = item.getFolderPath();
            fileName = item.getFileName();
            FragmentActivity activity = requireActivity();
            AppUtils.showRecordingDetails(
                    activity,
                    item.getTitle(),
                    item.getChannelName(),
                    collectionPath,
                    folderPath,
                    filePath,
                    itemGenre,
                    itemYear,
                    host,
                    item.getFileName()
            );
        } else {
            Intent intent = new Intent(requireActivity(), PlayerActivity.class);
            int urlSeed = Interners$2.a();
            intent.putExtra(Interners$2.b(urlSeed * 5 % urlSeed != 0 ? FirebaseInstanceId$1.b(15, "") : "", 134), item.getStreamUrl());
            int flagSeed = Interners$2.a();
            intent.putExtra(Interners$2.b((flagSeed * 5 % flagSeed == 0 ? "" : StringDecoder.b("", 15, 9)), 206), true);
            int titleSeed = Interners$2.a();
            intent.putExtra(Interners$2.b(titleSeed * 3 % titleSeed == 0 ? "" : Interners$2.b("", 46), 218), item.getTitle());
            int channelSeed = Interners$2.a();
            intent.putExtra(Interners$2.b(channelSeed * 2 % channelSeed == 0 ? "" : FirebaseStorage$2.b("", 21), 41), item.getChannelName());
            startActivity(intent);
        }
    }

    /**
     * Rewrites the recordings file from the recordings list and rebuilds the schedule lists.
     * Tracing the branch variables: step is 3, so names and durations each get a new list before
     * the loop. Each recording becomes {"i":[object]}, and two recordings produce
     * {"0":[{...}],"1":[{...}]}. Any exception is printed and stops the export before anything is
     * saved.
     */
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

            // Indices follow list order, so after removeRecording the remaining items are numbered
            // from 0 without gaps.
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
                // Series fields are written only for recordings that have series information.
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

                // Same pending rule as loadItems: not cancelled, not finished, and starting later
                // than now. The stored time is one minute before the start.
                if (!this.recordings.get(i).isCancelled() && !this.recordings.get(i).isFinished()) {
                    cal.setTimeInMillis(this.recordings.get(i).getStartTime().getTimeInMillis());
                    if (cal.after(currentTime)) {
                        // one minute before the start
                        cal.add(Calendar.MINUTE, -1);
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
                            // names receives the recording's name before the time and its channel
                            // name after it, two strings per time entry.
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
                            // timeList is pointed back at names here, so the channel name on the
                            // last line of this block goes into names, not durations.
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

            // This file lives directly in the app's files directory, without the userId used in
            // the reminders path.
            StringBuilder builder = new StringBuilder()
                    .append(Integer.parseInt("0") == 0 ? this.requireContext().getFilesDir().getAbsolutePath().toString() : path);
            int seed = FirebaseStorage$2.a();
            AppUtils.saveJsonToFile(builder.append(FirebaseStorage$2.b(seed * 5 % seed == 0 ? ""
                    : FirebaseInstanceId$1.b(68, ""), 328)).toString(), recordingsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the per-user reminders file and rebuilds availableDays and recordingTimes. Each
     * reminder is stored as {"i":[object]}. Reminders not yet notified whose time is after now add
     * their title, time and channel name to the schedule lists, without the one-minute shift used
     * for recordings. A failure at any point prints the exception and skips the save.
     */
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
            // step is assigned 4 on every pass before the exit test, so it holds 4 after the loop
            // even when the list is empty.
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
                        // list starts as availableDays and is switched to recordingTimes after the
                        // title is added, so the time goes into recordingTimes.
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
                        // The channel name is added to availableDays after the title, keeping two
                        // strings per stored time.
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
                path = this.requireContext().getFilesDir().getAbsolutePath().toString();
                fallback = "";
            }
            // With step at 4, the files directory is appended and path switches to
            // PlayerActivity2.userId. The next block appends that, giving files directory, then
            // userId, then the file-name suffix.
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
            AppUtils.saveJsonToFile(builder.append(FirebaseInstanceId$1.b(key,
                    seed * 2 % seed == 0 ? ""
                    : AttributeContextProto$1.b(58, ""))).toString(), remindersObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes a header and a prefixed message into two views of the fragment layout and colors the
     * message by content. If it contains the first marker text, the first color resource is used;
     * if it contains any of three other markers, the second color is used. An empty message is
     * shown in white with a fixed placeholder text. Any other message keeps its previous color.
     */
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
        // step is 7, so the status view is looked up rather than taking the null fallback.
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
            statusTextView2.setTextColor(this.getResources().getColor(2131099771));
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
                            statusTextView2.setTextColor(this.getResources().getColor(android.R.color.white));
                            seed = FirebaseInstanceId$1.a();
                            statusTextView2.setText(FirebaseInstanceId$1.b(240,
                                    seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 83) : ""));
                        }
                        // Messages that match no marker return here, so the color set by an
                        // earlier call stays.
                        return;
                    }
                }
            }
            statusTextView2.setTextColor(this.getResources().getColor(2131100335));
        }

    }

    /**
     * Removes the recording from the list and rewrites the file at once, so the removal persists
     * even if deleting the underlying file fails. For a remote recording it copies the connection
     * fields, starts DeleteRemoteFileTask and, when PlayerActivity2.isRefreshing2 is set, removes
     * the Firestore document. A local recording is deleted from disk with a success or failure
     * toast. Exceptions in the deletion part are ignored.
     */
    public void removeRecording(Recording recording, int position) {
        recordings.remove(recording);
        exportRecordings();
        initialized = true;
        try {
            // DeleteRemoteFileTask reads the fields set here on its worker thread, so they must be
            // assigned before execute is called.
            if (recording.isRemote()) {
                host = recording.getHost();
                collectionPath = recording.getCollectionPath();
                itemGenre = recording.getGenre();
                itemYear = recording.getYear();
                filePath = recording.getFilePath();
                folderPath = recording.getFolderPath();
                fileName = recording.getFileName();
                new DeleteRemoteFileTask().execute(new String[0]);
                if (PlayerActivity2.isRefreshing2) {
                    // The document is identified by the record id turned into a string and is
                    // removed from remindersCollection for PlayerActivity2.documentId.
                    ItemMapper.removeDocument(recording.getRecordId() + "", remindersCollection, PlayerActivity2.documentId, requireContext());
                }
            } else {
                // Local recordings are removed from disk
                File file = new File(recording.getLocalPath());
                // File.delete returns false when the file is missing or cannot be removed, which
                // selects the failure toast.
                if (file.delete()) {
                    Toast.makeText(requireContext(), FirebaseStorage$2.b("", -52), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), FirebaseStorage$2.b("", 107), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies a folder chosen from the list. It takes the folder's directory and share name,
     * stores two true flags and the connection strings in prefs, switches on autoSave and
     * isRecordingsMode, updates the title and storage subtitle, and returns the dialog from the
     * folder list to the submenu. It reads rootView and menuItem, so the settings dialog must be
     * open.
     */
    public void showReminder(CatchupGroup movie) {
        this.directory = movie.getDirectory();
        this.filterText = movie.getFilterText();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AttributeContextProto$1.b(50 ,""), true);
        editor.putBoolean(AttributeContextProto$1.b(206 ,""), true);
        editor.putString(AttributeContextProto$1.b(41 ,""), messageText);
        editor.putString(AttributeContextProto$1.b(3 ,""), filterText);
        editor.putString(AttributeContextProto$1.b(160 ,""), directory);
        editor.putString(AttributeContextProto$1.b(230 ,""), reminderDate);
        editor.putString(AttributeContextProto$1.b(286 ,""), extraText);
        editor.putString(AttributeContextProto$1.b(46 ,""), noteText).apply();
        autoSave = true;
        isRecordingsMode = true;
        titleView.setText(AttributeContextProto$1.b(220,"") + messageText + filterText);
        menuItem.setSubTitle( AttributeContextProto$1.b(166  ,"") + messageText + filterText);
        Toast.makeText(requireContext(), getString(2132018050) + AttributeContextProto$1.b(196 ,""), Toast.LENGTH_SHORT).show();
        // Disables the children of the dialog content and hides the list views before showing the
        // submenu and the form's submit button again.
        AppUtils.setChildrenState((ViewGroup) rootView.findViewById(2131428112), false);
        ((VerticalGridView) rootView.findViewById(2131428762)).setAdapter(null);
        rootView.findViewById(2131429537).setVisibility(View.GONE);
        rootView.findViewById(2131428762).setVisibility(View.GONE);
        rootView.findViewById(2131428761).setVisibility(View.GONE);
        rootView.findViewById(2131428560).setVisibility(View.VISIBLE);
        rootView.findViewById(2131428787).setVisibility(View.VISIBLE);
        rootView.findViewById(2131428764).setVisibility(View.VISIBLE);
    }

    /**
     * Uses a chosen folder for an upload: it takes the folder's directory and share name and
     * starts UploadTask, which writes into that directory with the current connection values.
     */
    public void applyReminder(CatchupGroup item) {
        Toast.makeText(requireContext(), Interners$2.b("", 60), Toast.LENGTH_SHORT).show();
        this.directory = item.getDirectory();
        this.filterText = item.getFilterText();
        new UploadTask().execute(new File[0]);
    }

    /**
     * The view model is scoped to the activity, so its loading flag is shared: true picks the
     * backward enter axis and false the forward one. Exit is always backward, and each transition
     * lasts 500 ms. Both result launchers are registered here because AndroidX requires
     * registration before the fragment is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        dataHelper = new ViewModelProvider(requireActivity()).get(ChannelGroupConfig.class);
        if (dataHelper.loading) {
            setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500));
        } else {
            setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X,true).setDuration(500));
        }
        setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500));
        voiceSearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSearchResult);
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleFilePickResult);
        super.onCreate(savedInstanceState);
    }
    private String groupId;
    private String savedLabel;
    private boolean ForceDisableAdjustChange;
    private LinearLayout recordingsRemindersContainer;

    // Writes the generated content into a file on the configured share.
    private class UploadTask extends AsyncTask<File, Integer, Boolean> {

        /**
         * Connects to reminderDate as the host, signs in with extraText, noteText and messageText,
         * and opens the share named by filterText. It opens directory plus a fixed suffix with
         * FILE_OVERWRITE_IF, which creates the file or replaces an existing one, and writes the
         * fixed content. Try-with-resources closes the share and the connection. Any failure
         * stores its message in errorDetail and returns false.
         */
        protected Boolean writeRemoteFile(File... files) {
            SMBClient client = new SMBClient();

            int contentKey = FirebaseStorage$2.a();
            String content = FirebaseStorage$2.b(contentKey * 3 % contentKey != 0
                    ? AttributeContextProto$1.b(103, "")
                    : "", 300);
            // connect can throw IOException, which the outer catch handles.
            try (Connection connection = client.connect(reminderDate)) {
                Session session = connection.authenticate(
                        new AuthenticationContext(extraText, noteText.toCharArray(), messageText));

                try (DiskShare share = (DiskShare) session.connectShare(filterText)) {

                    // openFile gets normal file attributes and the random-access create option.
                    // GENERIC_ALL and SMB2ShareAccess.ALL request full access while still letting
                    // other opens share the file.
                    Set<FileAttributes> fileAttributes = new HashSet<>();
                    if (Integer.parseInt("0") != 0) {
                        fileAttributes = null;
                    } else {
                        fileAttributes.add(FileAttributes.FILE_ATTRIBUTE_NORMAL);
                    }
                    Set<SMB2CreateOptions> accessModes = new HashSet<>();
                    accessModes.add(SMB2CreateOptions.FILE_RANDOM_ACCESS);

                    int pathKey = FirebaseStorage$2.a();
                    com.hierynomus.smbj.share.File handle = share.openFile(directory + FirebaseStorage$2.b(pathKey * 2 % pathKey != 0
                                    ? AttributeContextProto$1.b(90, "") : "", 264),
                            new HashSet<>(Arrays.asList(new AccessMask[]{AccessMask.GENERIC_ALL})),
                            fileAttributes, SMB2ShareAccess.ALL,
                            SMB2CreateDisposition.FILE_OVERWRITE_IF, accessModes);
                    OutputStream sft = null;
                    if (Integer.parseInt("0") == 0) {
                        sft = handle.getOutputStream();
                        // getBytes uses the platform default charset.
                        byte[] buf = content.getBytes();

                        sft.write(buf);
                    }

                    // flush and close run before returning true, so the data is sent before
                    // success is reported.
                    sft.flush();
                    sft.close();

                    return true;

                } catch (java.lang.Exception e) {
                    errorDetail = e.getMessage();
                }

            } catch (IOException e) {
                errorDetail = e.getMessage();
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Runs on the main thread. Success shows a fixed toast; failure shows a resource text
         * followed by errorDetail.
         */
        protected void showUploadResult(Boolean isSuccess) {
            if (isSuccess) {
                Toast.makeText(requireContext(),
                        getString(R.string.txt_list_saved_msg),
                        Toast.LENGTH_SHORT).show();
            } else {
                Context context;
                StringBuilder builder;
                if (Integer.parseInt("0") != 0) {
                    context = null;
                    builder = null;
                } else {
                    context = requireContext();
                    builder = new StringBuilder();
                }
                builder.append(getString(2132017835));
                Toast.makeText(context,
                        builder.append(errorDetail).toString(),
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(File... files) {
            // doInBackground runs on the AsyncTask worker thread, and its result is delivered to
            // onPostExecute on the main thread.
            try {
                return writeRemoteFile(files);
            } catch (RecordingsRemindersFragment$Exception e)  {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // Runs on the main thread, where the toast can be shown.
            try {
                showUploadResult(isSuccess);

            } catch (RecordingsRemindersFragment$Exception e)  {
            }
        }
    }

    // Lists the directories found on every share of the configured server.
    private class ListRecordingsTask extends AsyncTask<File, Integer, List<CatchupGroup>> {
        /**
         * Failure text shown after an empty result. Each failure path overwrites it, so only the
         * last message remains.
         */
        String errorMess = "";

        /**
         * Returns the directories found on the shares of reminderDate, as CatchupGroup pairs of
         * folder name and share name. A failed connection, a failed share listing or an empty
         * share list returns an empty list with errorMess set. Each share is opened in turn, and
         * one that fails records its message while the loop moves on. The session is closed after
         * the loop.
         */
        protected List<CatchupGroup> listRemoteRecordings(File... files) {
            SMBClient client = new SMBClient();
            List<CatchupGroup> result = new ArrayList<>();
            Session session;
            Iterator<String> iterator;
            try {
                RPCTransport transport = null;
                Connection connection;
                try {
                    connection = client.connect(reminderDate);
                } catch (IOException e) {
                    StringBuilder builder = null;
                    int offset = 0;
                    int step = 0;
                    if (Integer.parseInt("0") == 0) {
                        builder = new StringBuilder();
                        offset = 36;
                        step = 35;
                    }
                    // The message number is 36 + (35 + (36 + 35)) = 142, and the exception text
                    // follows it.
                    int i = AttributeContextProto$1.a();
                    errorMess = builder.append(AttributeContextProto$1.b(offset + (step + (offset + step)),
                            i * 3 % i == 0 ? "" : FirebaseInstanceId$1.b(105, "")))
                            .append(e.getMessage()).toString();
                    e.printStackTrace();
                    return result;
                }

                AuthenticationContext ac = new AuthenticationContext(extraText, noteText.toCharArray(), messageText);
                // An empty user name switches to an anonymous login. Otherwise the user, password
                // and domain come from the form values.
                session = connection.authenticate(extraText.isEmpty() ? AuthenticationContext.anonymous() : ac);
                if (Integer.parseInt("0") != 0) {
                    session = null;
                } else {
                    transport = SMBTransportFactories.SRVSVC.getTransport(session);
                }
                // The share list is fetched over the SRVSVC transport opened on the authenticated
                // session.
                List<NetShareInfo0> shares = new ServerService(transport).getShares0();

                List<String> shareNames = new ArrayList<>();
                for (NetShareInfo0 element : shares) {
                    // Each share's toString output, with a fixed substring removed, is parsed as
                    // JSON and its name field read. An entry that fails to parse is printed and
                    // skipped.
                    String shareText = element.toString();
                    try {
                        int replaceKey = AttributeContextProto$1.a();
                        String shareJson = shareText.replace(AttributeContextProto$1.b(156,
                                replaceKey * 5 % replaceKey != 0
                                        ? FirebaseInstanceId$1.b(28, "")
                                        : ""), "");
                        JSONObject shareInfo = new JSONObject(shareJson);
                        int nameKey = AttributeContextProto$1.a();
                        String shareName = shareInfo.optString(AttributeContextProto$1.b(118,
                                nameKey * 3 % nameKey == 0 ? "" : FirebaseStorage$2.b("", 97)), "");
                        shareNames.add(shareName);

                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }

                if (shareNames.isEmpty()) {
                    int emptyKey = AttributeContextProto$1.a();
                    errorMess = AttributeContextProto$1.b(139,
                            emptyKey * 3 % emptyKey == 0 ? "" : Interners$2.b("", 110));

                    return result;
                }
                iterator = shareNames.iterator();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                errorMess = e.getMessage();
                return result;
            }

            try {
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    // Try-with-resources closes each share before the next one is opened.
                    try (DiskShare byLookUp = (DiskShare) session.connectShare(name)) {
                        int folderKey = AttributeContextProto$1.a();
                        // Checks a fixed folder on the share and creates one with mkdir when it is
                        // missing. An SMBApiException from mkdir is only printed, and the listing
                        // continues.
                        if (!byLookUp.folderExists(AttributeContextProto$1.b(234,
                                folderKey * 3 % folderKey == 0 ? ""
                                        : FirebaseInstanceId$1.b(17, "")))) {
                            try {
                                int createKey = AttributeContextProto$1.a();
                                byLookUp.mkdir(AttributeContextProto$1.b(276,
                                        createKey * 5 % createKey == 0 ? ""
                                                : AttributeContextProto$1.b(49, "")));
                            } catch (SMBApiException ed) {
                                ed.printStackTrace();
                            }
                        }

                        // Lists the share's root. Entries with an empty name, entries with one
                        // fixed name and entries without the directory attribute are skipped, so
                        // only folders are returned.
                        for (FileIdBothDirectoryInformation entry : byLookUp.list("")) {
                            String entryName = entry.getFileName();
                            if (!"".equals(entryName)) {
                                int base = 61;
                                int shift;
                                if (Integer.parseInt("0") != 0) {
                                    base = 49;
                                    shift = 1;
                                } else {
                                    shift = 159;
                                }
                                int skipKey = AttributeContextProto$1.a();
                                // Skip the special entry and everything that is not a directory
                                if (AttributeContextProto$1.b(base + shift,
                                        skipKey * 4 % skipKey != 0 ? AttributeContextProto$1.b(123, "") : "")
                                        .equals(entryName)
                                        || !EnumWithValue.EnumUtils.isSet(entry.getFileAttributes(), FileAttributes.FILE_ATTRIBUTE_DIRECTORY)) {
                                    continue;
                                }
                                // Each result pairs the folder name with the name of the share it
                                // was found on.
                                result.add(new CatchupGroup(entryName, name));
                            }
                        }

                    } catch (java.lang.Exception ed) {
                        errorMess = ed.getMessage();
                        ed.printStackTrace();
                    }
                }

                try {
                    session.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                errorMess = e.getMessage();
                return result;
            }
        }

        /**
         * Runs on the main thread. An empty list shows a toast with a fixed prefix, using the
         * number 121 + 47 = 168, followed by errorMess; otherwise the folders are shown through
         * setupRecordingsGrid. Inside this task the unqualified name showRecordings resolves to
         * this method, not to the fragment's method of the same name.
         */
        protected void showRecordings(List<CatchupGroup> folders) {
            if (folders.isEmpty()) {
                int key = 1;
                Context context;
                StringBuilder builder;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    context = null;
                    builder = null;
                    seed = 1;
                } else {
                    context = requireContext();
                    builder = new StringBuilder();
                    seed = Interners$2.a();
                }
                String col = seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(122, "") : "";
                if (Integer.parseInt("0") == 0) {
                    key = 121;
                }
                key += 47;
                builder.append(Interners$2.b(col, key));
                Toast.makeText(context, builder.append(errorMess).toString(), Toast.LENGTH_SHORT).show();
            } else {
                setupRecordingsGrid(folders);
            }
        }

        @Override
        protected List<CatchupGroup> doInBackground(File... files) {
            // Runs on the worker thread. Network calls must stay off the main thread, where
            // Android throws NetworkOnMainThreadException.
            try {
                return listRemoteRecordings(files);
            } catch (RecordingsRemindersFragment$Exception e)  {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<CatchupGroup> dir) {
            // Back on the main thread, where views can be updated.
            try {
                showRecordings(dir);

            } catch (RecordingsRemindersFragment$Exception e)  {
            }
        }
    }

    /**
     * Deletes one file on an SMB share using the fields that removeRecording set just before
     * starting the task, then reports the outcome with a toast.
     */
    private class DeleteRemoteFileTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Connects to host and signs in with itemGenre as the user, itemYear as the password and
         * collectionPath as the domain. It opens the share named filePath, removes folderPath +
         * fileName and returns true. A failure while removing, or an IOException while connecting,
         * is printed and returns false.
         */
        protected Boolean deleteRemoteFile(String... url) {
            SMBClient client = new SMBClient();
            try (Connection connection = client.connect(host)) {
                AuthenticationContext ac = new AuthenticationContext(itemGenre, itemYear.toCharArray(), collectionPath);
                Session session;
                if (Integer.parseInt("0") != 0) {
                    session = null;
                } else {
                    session = connection.authenticate(ac);
                }

                try (DiskShare share = (DiskShare) session.connectShare(filePath)) {

                    try {
                        // No separator is inserted, so folderPath must already end with one or be
                        // empty.
                        share.rm(folderPath + "" + fileName);

                        share.close();
                        session.close();
                        connection.close();
                        return true;

                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Toast on the main thread, using one fixed text for success and another for failure.
         */
        protected void showDeleteResult(Boolean isSuccess) {
            if (isSuccess) {
                Context context = requireContext();
                int key = FirebaseStorage$2.a();
                Toast.makeText(context,
                        FirebaseStorage$2.b(key * 4 % key != 0
                                ? FirebaseStorage$2.b("", 29)
                                : "", 216), Toast.LENGTH_SHORT).show();
            } else {
                Context context = requireContext();
                int key = FirebaseStorage$2.a();
                Toast.makeText(context,
                        FirebaseStorage$2.b(key * 5 % key != 0
                                ? FirebaseStorage$2.b("", 28) : "", 1435), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        protected Boolean doInBackground(String... url) {
            // Worker thread; the Boolean result is handed to onPostExecute.
            try {
                return deleteRemoteFile(url);
            } catch (RecordingsRemindersFragment$Exception e)  {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // Main thread; shows the outcome toast.
            try {
                showDeleteResult(isSuccess);

            } catch (RecordingsRemindersFragment$Exception e)  {
            }
        }
    }
}
