/*
 * Plays a URL through LibVLC for a PlayerActivity2, passing a path built from the caller's `ket`
 * as a media option, and then schedules a delayed call back into `activity.playVideo`. LibVLC and
 * the player are created on the first `play`, reused after that, and freed by `release`. The
 * handler timer is shared by `play`, `stop` and `release`. A settings dialog edits the delay, the
 * storage choice and a data-saver flag, storing them in `PlayerActivity2.prefs`, and toggles
 * between a main panel and a radio panel. `showInfoDialog` shows one of two views for each of two
 * flags over a blurred capture of the activity.
 */
package app.player2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Interners$2;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.timeshift.TimeShiftModule$ArrayOutOfBoundsException;

import app.player.PlayerActivity2;

import java.io.File;
import java.util.ArrayList;

import app.dialog.AppUtils;
import app.dialog.AppDialogs;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import logging.Logger;
import imaging.ImageRequestBuilder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSwitch;

public class PlayerController {
    private final PlayerActivity2 activity;
    /**
     * Cached controller, replaced by `getInstance` whenever a different activity is passed in;
     * there is no lock around the check and assignment.
     */
    private static volatile PlayerController instance;
    /**
     * Milliseconds before `hideRunnable` fires; `loadPreferences` overwrites it from prefs
     * (default 5000), and so does `onDelayChecked`.
     */
    public long hideDelayMs = 5000; // Default 5 detik
    /**
     * Created in `startHideTimer` and set to null by `cancelHideTimer`, so each new timer gets a
     * fresh Handler on the calling thread's looper.
     */
    private Handler handler;
    /**
     * Set by `play` to `ket` plus a fixed suffix; any file already at this path is deleted before
     * each play.
     */
    public String mediaPath= "";
    /**
     * Static and set true by every constructor; nothing in this class resets it.
     */
    public static boolean ready = false;
    /**
     * Created on the first `play` and shared by every later play until `release` frees it and sets
     * it to null.
     */
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;
    public boolean useDefaultStorage ;
    /**
     * When the delay expires, replays the activity's `currentItem2` at `currentIndex4` with a
     * fixed set of flags.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            activity.playVideo(PlayerActivity2.currentItem2, activity.currentIndex4, false, false, null, null, false, true, true);
        }
    };
    /**
     * Reads prefs at once, so `PlayerActivity2.prefs` must already be set before construction.
     */
    public PlayerController(PlayerActivity2 activity) {
        this.activity = activity;
        loadPreferences();
        ready = true;
    }
    /**
     * A new activity object gets a new controller, and `release` is not called on the old one
     * here.
     */
    public static PlayerController getInstance(PlayerActivity2 activity) {
        if (instance == null || instance.activity != activity) {
            instance = new PlayerController(activity);
        }
        return instance;
    }
    /**
     * The timer is cancelled first so the runnable cannot fire on a freed player; the player is
     * released before the LibVLC it was built from.
     */
    public void release(){
        cancelHideTimer();
        if (mediaPlayer != null) mediaPlayer.release();
        if (libVlc != null) libVlc.release();
        mediaPlayer = null;
        libVlc = null;
    }
    public void startHideTimer() {
        if (handler == null) handler = new Handler();
        // There is no check for a pending post, so two calls without a cancel queue two runs;
        // `removeCallbacks` clears both.
        handler.postDelayed(hideRunnable, hideDelayMs);
    }

    public void play(String url, String ket){
        // An empty URL only shows a toast; no player is created and the timer is left as it is.
        if (url.isEmpty()) {
            Toast.makeText(activity, AttributeContextProto$1.b(119, ""), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cancelling first keeps a pending run from firing while the media is being switched.
        cancelHideTimer();
        // The option list only applies when LibVLC is first built; later plays reuse that
        // instance.
        if (libVlc == null) {
            ArrayList<String> options = new ArrayList<>();
            options.add(AttributeContextProto$1.b(-1, ""));
            libVlc = new LibVLC(activity,options);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer(libVlc);
        }
        // A failure while stopping is only printed, and setup of the new media continues.
        try {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String err = String.valueOf(e.getMessage());
            err.contains(AttributeContextProto$1.b(236, ""));
        }
        Uri uri = Uri.parse(url);
        // For example, a `ket` of "/a/b" gives "/a/b" followed by the fixed suffix.
        mediaPath  = new StringBuilder().append(ket).append(AttributeContextProto$1.b(140, "")).toString();
        File outputFile = new File(mediaPath);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(AttributeContextProto$1.b(294, ""));
        logBuilder.append(outputFile.getAbsolutePath());
        logBuilder.append(AttributeContextProto$1.b(340, ""));
        // `delete` runs inside the log line, so the log records its result, which is false when no
        // file existed.
        logBuilder.append(outputFile.delete());
        Logger.log(logBuilder.toString());
        Media media = new Media(libVlc, uri);
        // The option is a fixed prefix joined to `mediaPath`, which points the media at the output
        // file.
        media.addOption(AttributeContextProto$1.b(234, "") + mediaPath + "");
        try {
            mediaPlayer.setMedia(media);
            // The local Media reference is released only after `setMedia`, once the player holds
            // the media.
            media.release();
            mediaPlayer.play();
            // The timer starts only if `play` did not throw.
            startHideTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `detachViews` runs only while playing, but `isMuted` is reset in every case; any exception
     * is swallowed.
     */
    public void stop(){
        cancelHideTimer();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.detachViews();
            }
            activity.isMuted = false;
        } catch (Exception e) {
        }
    }


    public void cancelHideTimer() {
        if (handler != null) {
            // Removes every pending post of the runnable, then drops the handler.
            handler.removeCallbacks(hideRunnable);
            handler = null;
        }
    }

    /**
     * Returns an empty string when there are no external media dirs. With two dirs and
     * `useDefaultStorage` false, it returns the second one.
     */
    public String getStoragePath() {
        File[] externalDirs = activity.getExternalMediaDirs();
        if (externalDirs.length == 0) return "";
        File sdcard1 = externalDirs[0];
        if (!useDefaultStorage && externalDirs.length > 1) sdcard1 = externalDirs[1];
        return sdcard1.getAbsolutePath();
    }

    /**
     * Returns true only when `currentChannelId` matches a fixed string, ignoring case, and the
     * storage choice is usable. Any exception, such as a null `currentChannelId`, gives false.
     */
    public boolean canUseStorage() {
        try {
            File[] externalDirs = activity.getExternalMediaDirs();
            // The second dir counts as missing when there is only one dir or when entry 1 is null.
            boolean isEmpty = externalDirs.length <= 1;
            boolean isCurrent = PlayerActivity2.currentChannelId.equalsIgnoreCase(AttributeContextProto$1.b(-39, ""));
            if (!isEmpty){
                isEmpty = externalDirs[1] == null;
            }
            if (isCurrent) {
                // Without a second dir, the caller must have chosen default storage.
                if (isEmpty && !useDefaultStorage) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void showSettingsDialog() {
        Dialog settingsDialog = AppDialogs.createDialog(activity, false);
        // Extra system UI visibility flags are applied only when `PlayerActivity2.enabled` is set.
        if (PlayerActivity2.enabled){
            settingsDialog.getWindow().getDecorView().setSystemUiVisibility(4612);
        }
        View dialogView = activity.getLayoutInflater().inflate(2131624382, null);
        settingsDialog.setContentView(dialogView);
        settingsDialog.show();
        TextView txtInfo = dialogView.findViewById(2131427480);
        ViewGroup mainLayout = dialogView.findViewById(2131428560);
        RadioGroup radioGroup = dialogView.findViewById(2131429133);
        ImSwitch switchDefaultStorage = dialogView.findViewById(2131428875);
        ImSwitch switchDataSaver = dialogView.findViewById(2131427501);
        ImMenuItem menuDelay = dialogView.findViewById(2131428939);
        // Set nilai awal switch (ini tidak akan memicu listener karena listener belum di-bind)
        menuDelay.setSubTitle(new StringBuilder().append(Interners$2.b("", 110)).append(String.valueOf(hideDelayMs / 1000L)).append(Interners$2.b("", 106)).toString());
        switchDefaultStorage.getSwitch().setChecked(useDefaultStorage);
        switchDataSaver.getSwitch().setChecked(PlayerActivity2.dataSaverEnabled);
        // Each focus listener writes its own hint into `txtInfo`; the data-saver switch shows the
        // text from `showDelayHint`.
        switchDefaultStorage.setOnFocusChangeListener((v2, hasFocus) -> showStorageHint(txtInfo, v2, hasFocus));
        switchDefaultStorage.getSwitch().setOnCheckedChangeListener((buttonView1, isChecked) -> saveStorageChoice(buttonView1, isChecked));
        switchDataSaver.setOnFocusChangeListener((v2, hasFocus) -> showDelayHint(txtInfo, v2, hasFocus));
        // Keeps the pref and the static `dataSaverEnabled` in step on every toggle.
        switchDataSaver.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PlayerActivity2.prefs.edit().putBoolean(FirebaseStorage$2.b("", 298), true).apply();
                PlayerActivity2.dataSaverEnabled = true;
            } else {
                PlayerActivity2.prefs.edit().putBoolean(FirebaseStorage$2.b("", 104), false).apply();
                PlayerActivity2.dataSaverEnabled = false;
            }
        });
        menuDelay.setOnFocusChangeListener((v2, hasFocus) -> showItemHint(txtInfo, v2, hasFocus));
        // A click swaps in the radio panel; the key listener below swaps it back on back.
        menuDelay.setOnClickListener(v -> showDelayOptions(dialogView, mainLayout, radioGroup, menuDelay, v));
        menuDelay.requestFocus();
        settingsDialog.setOnKeyListener((dialog, keyCode, event) -> onDelayOptionsKey(dialogView, mainLayout, menuDelay, radioGroup, dialog, keyCode, event));
        // Cancelling the dialog reopens the activity's own settings dialog; a
        // `TimeShiftModule$ArrayOutOfBoundsException` there is ignored.
        settingsDialog.setOnCancelListener(dialog -> {
            try {
                PlayerActivity2 act = activity;
                act.showSettingsDialog((TextView) act.findViewById(2131429011));
            } catch (TimeShiftModule$ArrayOutOfBoundsException e) {
            }
        });
    }

    public void loadPreferences() {
        SharedPreferences prefs = PlayerActivity2.prefs;
        // Falls back to 5000 ms and `useDefaultStorage` false when the keys are absent.
        hideDelayMs = prefs.getLong(Interners$2.b("", 252), 5_000);
        SharedPreferences prefs1 = PlayerActivity2.prefs;
        useDefaultStorage = prefs1.getBoolean(Interners$2.b("", 1739), false);
    }
    public void showInfoDialog(boolean vlc, boolean ffmpeg){
        Dialog infoDialog = new Dialog(activity, 2132082976);
        View dialogView = activity.getLayoutInflater().inflate(2131624381, null);
        ImageView bg = dialogView.findViewById(2131428292);
        View view = activity.getWindow().getDecorView();
        Button close = dialogView.findViewById(2131427610);
        try {
            // Blurs a capture of the activity's decor view into `bg`; on failure `bg` is left as
            // it was.
            ImageRequestBuilder.from(activity).radius(10).sampling(5).capture(view).into(bg);
        } catch (Exception e) {
        }
        // Exactly one view of each pair is made visible for each flag.
        if (vlc) dialogView.findViewById(2131428117).setVisibility(View.VISIBLE);
        else dialogView.findViewById(2131428116).setVisibility(View.VISIBLE);
        if (ffmpeg) dialogView.findViewById(2131429315).setVisibility(View.VISIBLE);
        else dialogView.findViewById(2131429314).setVisibility(View.VISIBLE);
        try {AppUtils.loadImage((ImageView) dialogView.findViewById(2131428517), PlayerActivity2.iconUrl, activity);
        } catch (Exception e){
        }
        close.setOnClickListener(v -> cancelDialog(infoDialog, v));
        infoDialog.setContentView(dialogView);
        infoDialog.show();
    }

    /**
     * The close button cancels the info dialog.
     */
    private static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Hint helpers change the text only when focus is gained, never when it is lost.
     */
    private static void showDelayHint(TextView txtInfo, View v2, boolean hasFocus) {
        if (hasFocus) txtInfo.setText(Interners$2.b("", 200));
    }

    /**
     * Saves the choice and mirrors it in the field that `getStoragePath` and `canUseStorage` read.
     */
    private void saveStorageChoice(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PlayerActivity2.prefs.edit()
                    .putBoolean(Interners$2.b("", 140), true)
                    .apply();
            useDefaultStorage = true;
        } else {
            PlayerActivity2.prefs.edit()
                    .putBoolean(Interners$2.b("", 134), false)
                    .apply();
            useDefaultStorage = false;
        }
    }

    private static void showStorageHint(TextView txtInfo, View v, boolean hasFocus) {
        if (hasFocus) txtInfo.setText(Interners$2.b("", 13));
    }
    private static void showItemHint(TextView txtInfo, View v2, boolean hasFocus) {
        if (hasFocus) {
            try {
                txtInfo.setText(FirebaseStorage$2.b("", 266));
            } catch (TimeShiftModule$ArrayOutOfBoundsException e) {
            }
        }
    }
    /**
     * Hides the main panel, enables the radio container's children, and preselects the radio that
     * matches the current delay.
     */
    private void showDelayOptions(View dialogView, ViewGroup mainLayout, RadioGroup radioGroup , ImMenuItem menuDelay, View view) {
        ViewGroup rd = dialogView.findViewById(2131428112);
        AppUtils.setChildrenState(rd, true);
        mainLayout.setVisibility(View.GONE);
        dialogView.findViewById(2131428837).setVisibility(View.VISIBLE);
        // Index 0 is the fallback for any delay not listed, e.g. 10000 maps to child 4 and 7000
        // maps to child 0; this assumes the radio order in the layout.
        int checkedId = 0;
        if (hideDelayMs == 3000) checkedId = 1;
        else if (hideDelayMs == 4000) checkedId = 2;
        else if (hideDelayMs == 5000) checkedId = 3;
        else if (hideDelayMs == 10000) checkedId = 4;
        else if (hideDelayMs == 15000) checkedId = 5;
        else if (hideDelayMs == 20000) checkedId = 6;
        else if (hideDelayMs == 25000) checkedId = 7;
        else if (hideDelayMs == 30000) checkedId = 8;

        // A child that is not a RadioButton, or a missing child, is silently ignored.
        try {
            ((RadioButton) radioGroup.getChildAt(checkedId)).setChecked(true);
            ((RadioButton) radioGroup.getChildAt(checkedId)).requestFocus();
        } catch (Exception e) {
        }

        // The listener is bound after the preselection, so the `setChecked` above does not save
        // anything.
        radioGroup.setOnCheckedChangeListener((group, checkedId1) -> onDelayChecked(radioGroup, menuDelay, dialogView, mainLayout, group, checkedId1));

    }
    /**
     * Consumes back or close on key-down only while the radio panel is visible. Otherwise it
     * returns false and the dialog handles back itself, which cancels it and triggers the cancel
     * listener.
     */
    private static boolean onDelayOptionsKey(View dialogView, ViewGroup mainLayout, ImMenuItem menuDelay, RadioGroup radioGroup, DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean isBack = (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE);
        if (isBack && event.getAction() == KeyEvent.ACTION_DOWN) {
            ViewGroup dlg = dialogView.findViewById(2131428112);
            // The radio container's children are disabled on every back press, even when the panel
            // is already hidden.
            AppUtils.setChildrenState(dlg, false);
            boolean isVisible = dialogView.findViewById(2131428837).getVisibility() == View.VISIBLE;
            if (isVisible) {
                View radioLayout = dialogView.findViewById(2131428837);
                radioLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                menuDelay.requestFocus();
                // Unbinding keeps a later `showDelayOptions` preselection from saving before its
                // own listener is set.
                radioGroup.setOnCheckedChangeListener(null);
                return true; // handled
            }
        }
        return false; // not handled
    }
    private void onDelayChecked(RadioGroup radioGroup, ImMenuItem menuDelay, View dialogView, ViewGroup mainLayout, RadioGroup group, int checkedId1) {
        // Strips a fixed string from the radio's label and parses the rest, e.g. "10" becomes
        // 10000 ms; non-numeric text throws NumberFormatException.
        String val = ((RadioButton) radioGroup.findViewById(checkedId1)).getText().toString().replace(AttributeContextProto$1.b(18, ""), "");
        // The multiplication is done in int before widening to long.
        long millis = Integer.parseInt(val) * 1000;
        PlayerActivity2.prefs.edit().putLong(AttributeContextProto$1.b(160, ""), millis).apply();
        hideDelayMs = millis;
        menuDelay.setSubTitle(hideDelayMs / 1000L + AttributeContextProto$1.b(5, ""));
        // Returns to the main panel just as a back press does, and unbinds the listener so the
        // next preselection does not fire it.
        AppUtils.setChildrenState((ViewGroup) dialogView.findViewById(2131428112), false);
        dialogView.findViewById(2131428837).setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        menuDelay.requestFocus();
        radioGroup.setOnCheckedChangeListener(null);
    }

}
