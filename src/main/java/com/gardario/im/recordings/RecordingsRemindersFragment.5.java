package com.gardario.im.recordings;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import androidx.fragment.app.Fragment;
import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import strings.StringDecoder;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import java.io.File;

public class RecordingsRemindersFragment extends Fragment  {

    private ChannelGroupConfig dataHelper;
    // Folder where recordings are saved, defaults to the public downloads folder
    private String directory;
    private String collectionPath;
    private SharedPreferences prefs;
    private FirebaseFirestore firestore;
    private CollectionReference remindersCollection;
    private String cond_key;
    private String stream_key;
    private String live_key;
    private String location_key;
    private boolean isRecording;
    private boolean isTimeshift;
    private boolean notifyEnabled;
    //Image button for record mode
    private ImageButton recordButton;
    private ImageButton stopButton;
    private String time_expiry = "";
    private String user_key = "";
    private String expiry_date = "";
    private String tms_buffer = "";
    private String portal_key = "";
    private String pass_key = "";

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
                .document(PlayerActivity2.documentId).get().addOnCompleteListener(task -> onRemindersLoaded(task));
    }

    // Reads the saved settings and the reminders location, then loads the reminders
    private void restoreState() {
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
        target.notifyEnabled = notifyPrefs.getBoolean(AttributeContextProto$1.b(notifySeed,
                notifyMod * 2 % notifyMod != 0 ? FirebaseInstanceId$1.b(110, "")
                : ""), false);
        fetchReminders();
    }

    private void animateRecordButton(View view, boolean show) {
        try {
            Animation animation = show ? AnimationUtils.loadAnimation(getContext(), 2130772018)
                    : AnimationUtils.loadAnimation(getContext(), 2130772022);
            recordButton.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateStopButton(View view, boolean show) {
        try {
            Animation animation = show ? AnimationUtils.loadAnimation(getContext(), 2130772018)
                    : AnimationUtils.loadAnimation(getContext(), 2130772022);
            stopButton.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Navigates to the section matching the current channel group, unless it is already shown
    private void openSection(View view) {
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
}
