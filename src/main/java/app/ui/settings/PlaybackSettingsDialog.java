/*
 * Runs the settings dialog that sits over the player. showSettings inflates one of two layouts and
 * fills a vertical list with either SettingsAdapter2 or SettingsAdapter5. It also wires touch,
 * cancel and back-key handling. Most show* methods then swap that list for a sub-panel and
 * preselect the radio button that matches a static field on PlayerActivity2. The matching change
 * handler writes the new value to that field and to settingsPrefs, brings the list back and
 * refreshes one adapter row. The view fields are shared by every method, so showSettings must run
 * first, and clearViews drops them when the dialog is cancelled.
 */
package app.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.gardario.im.modules.settings.AdvancedPlaybackSettings$ParseException;
import com.gardario.im.util.views.ImVerticalList;

import app.player.PlayerActivity2;

import app.ui.adapter.AppListAdapter;
import app.ui.adapter.SourceAdapter;

import model.CachedEntry;
import model.Channel2;
import model.FolderInfo;

import mapper.ItemMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import launcher.AppLauncher;

import app.listener.AppInfoListener;

import app.dialog.LocalDataSaver;
import app.dialog.AppUtils;
import app.dialog.AppDialogs;

import app.catchup.launch.CatchupLauncher;

import app.settings.SettingsAdapter2;
import app.settings.SettingsAdapter5;

import strings.StringDecoder;

import logging.Logger;

import resources.StringResources;

public class PlaybackSettingsDialog implements AppInfoListener {

    /**
     * Activity that owns the player; it supplies the layout inflater and package manager and takes
     * the locked, unavailable, overlay and playback-restart calls.
     */
    private PlayerActivity2 host;
    private Context context;
    /**
     * Written only by onCustomNameConfirmed; every other setting in this class goes to
     * settingsPrefs.
     */
    private SharedPreferences generalPrefs;
    private SharedPreferences settingsPrefs;
    /**
     * Told which dialog closed through onSettingsClosed, with 4 for the general dialog and 3 for
     * the stream dialog.
     */
    private DialogHelper navigator;
    /**
     * Both player views are touched only by the keep-content toggle in onStreamSettingToggled,
     * which applies the same flag to each.
     */
    private PlayerView playerView;
    private PlayerView secondaryPlayerView;
    /**
     * Main settings list, set by showSettings and nulled by clearViews; every sub-panel hides it
     * on entry and shows and refocuses it on exit.
     */
    private ImVerticalList itemList;
    /**
     * panelContainer, optionContainer, detailContainer and listContainer are looked up only in the
     * stream branch of showSettings; mainContainer is looked up in both branches and is the target
     * of every shared-axis animation.
     */
    private ViewGroup panelContainer, optionContainer, detailContainer, listContainer, mainContainer;
    /**
     * Grid of cached entries, assigned only in the general branch of showSettings, so
     * showCachedEntries and onEntryDeleted need that variant to have been opened.
     */
    private VerticalGridView playlistGrid;
    private View dialogView;
    /**
     * Header text that onItemFocused and onStreamItemFocused rewrite as list rows gain focus.
     */
    private TextView titleView;
    /**
     * Used by onEntryDeleted to build the signed-in user's collection path when
     * PlayerActivity2.isLoggedIn2 is set.
     */
    private final FirebaseFirestore firestore;
    /**
     * Collection used by onEntryDeleted when PlayerActivity2.isRefreshing2 is set but isLoggedIn2
     * is not.
     */
    private final CollectionReference collectionRef;

    /**
     * Layout choice stored 1-based, so 1 to 4 map to radio children 0 to 3; with 0 or any other
     * value, showLayoutSettings checks no button.
     */
    public static int selectedOption = 0;

    /**
     * Only stores collaborators; no view exists until showSettings inflates the dialog.
     */
    public PlaybackSettingsDialog(PlayerActivity2 host, Context context, SharedPreferences generalPrefs, SharedPreferences settingsPrefs, DialogHelper navigator, PlayerView playerView, PlayerView secondaryPlayerView, List<FolderInfo> history, FirebaseFirestore firestore, CollectionReference collectionRef) {
        this.host = host;
        this.context = context;
        this.generalPrefs = generalPrefs;
        this.settingsPrefs = settingsPrefs;
        this.navigator = navigator;
        this.playerView = playerView;
        this.secondaryPlayerView = secondaryPlayerView;
        this.firestore = firestore;
        this.collectionRef = collectionRef;
    }

    /**
     * Called from both cancel handlers so the closed dialog's views are no longer referenced;
     * after this, any show* or on*Changed call dereferences null until showSettings runs again.
     */
    private void clearViews() {
        // Integer.parseInt("0") returns 0, so this guard and each identical one below always let
        // their block run; the alternative values in the matching ternaries are never chosen.
        if (Integer.parseInt("0") == 0) {
            this.itemList = null;
            this.panelContainer = null;
        }
        this.dialogView = null;
        this.optionContainer = null;
        this.mainContainer = null;
        this.detailContainer = null;
        this.titleView = null;
        this.listContainer = null;
    }

    /**
     * Behind the pro flag, maps the current controlsHideDelay onto a twelve-button group and waits
     * for a pick. The values are -1 for child 0, 4000 to 10000 in steps of 1000 for children 1 to
     * 7, and 15000 to 30000 in steps of 5000 for children 8 to 11. For example, 15000 checks child
     * 8. A value outside this table leaves nothing checked and gives no button focus.
     */
    public void showControlsDelaySettings() {
        if (PlayerActivity2.proFeaturesEnabled) {
            if (Integer.parseInt("0") == 0) {
                // Passing true plays the forward transition into a sub-panel; every exit path
                // calls the same method with false.
                AppUtils.animateSharedAxisForward(mainContainer, true);
            }
            // Hiding the list first keeps D-pad focus from landing on it behind the panel.
            itemList.setVisibility(View.GONE);

            if (Integer.parseInt("0") == 0) {
                dialogView.findViewById(2131427506).setVisibility(View.VISIBLE);
            }

            // The group's children must be RadioButtons in exactly the order used by the table in
            // onDurationChanged, because both sides address them by index.
            RadioGroup radioGroup = dialogView.findViewById(2131427505);

            // Each branch checks and focuses the same child, so the focused button always agrees
            // with the stored delay.
            if (PlayerActivity2.controlsHideDelay == -1) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(0)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 4000) {
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(1)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 5000) {
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(2)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 6000) {
                ((RadioButton) radioGroup.getChildAt(3)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(3)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 7000) {
                ((RadioButton) radioGroup.getChildAt(4)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(4)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 8000) {
                ((RadioButton) radioGroup.getChildAt(5)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(5)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 9000) {
                ((RadioButton) radioGroup.getChildAt(6)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(6)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 10000) {
                ((RadioButton) radioGroup.getChildAt(7)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(7)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 15000) {
                ((RadioButton) radioGroup.getChildAt(8)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(8)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 20000) {
                ((RadioButton) radioGroup.getChildAt(9)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(9)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 25000) {
                ((RadioButton) radioGroup.getChildAt(10)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(10)).requestFocus();
            } else if (PlayerActivity2.controlsHideDelay == 30000) {
                ((RadioButton) radioGroup.getChildAt(11)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(11)).requestFocus();
            }
            // Attached only after the preselection, so on first display that setChecked does not
            // reach onDurationChanged.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> onDurationChanged(radioGroup, group, checkedId));
        } else {
            // Without the pro flag no panel opens and the list stays visible.
            this.host.showLockedMessage();
        }
    }

    /**
     * Turns the checked child's index back into a delay with the same twelve-entry table, saves it
     * as a long, and returns to the list. For example, index 9 sets controlsHideDelay to 20000.
     * The two RadioGroup parameters are the same group. An index outside 0 to 11 keeps the
     * previous delay but still writes it and closes the panel.
     */
    private void onDurationChanged(RadioGroup radioGroup, RadioGroup group, int checkedId) {

        RadioButton radioButton = radioGroup.findViewById(checkedId);
        // indexOfChild returns -1 if the found view is not a direct child, which falls through the
        // switch without changing the delay.
        int index = radioGroup.indexOfChild(radioButton);

        switch (index) {

            case 0: {
                PlayerActivity2.controlsHideDelay = -1;
            }
            break;
            case 1: {
                PlayerActivity2.controlsHideDelay = 4000;
            }
            break;
            case 2: {
                PlayerActivity2.controlsHideDelay = 5000;
            }
            break;
            case 3: {
                PlayerActivity2.controlsHideDelay = 6000;
            }
            break;
            case 4: {
                PlayerActivity2.controlsHideDelay = 7000;
            }
            break;
            case 5: {
                PlayerActivity2.controlsHideDelay = 8000;
            }
            break;
            case 6: {
                PlayerActivity2.controlsHideDelay = 9000;
            }
            break;
            case 7: {
                PlayerActivity2.controlsHideDelay = 10000;
            }
            break;
            case 8: {
                PlayerActivity2.controlsHideDelay = 15000;
            }
            break;
            case 9: {
                PlayerActivity2.controlsHideDelay = 20000;
            }
            break;
            case 10: {
                PlayerActivity2.controlsHideDelay = 25000;
            }
            break;
            case 11: {
                PlayerActivity2.controlsHideDelay = 30000;
            }
            break;

        }

        // Runs after the switch, so the value written is whatever the switch left in the static
        // field.
        SharedPreferences.Editor editor = settingsPrefs.edit();
        int seed = Interners$2.a();
        String keySeed = seed * 4 % seed != 0 ? StringDecoder.decode("", 55, 104) : "";
        if (Integer.parseInt("0") == 0) {
            // putLong returns the same editor, so reassigning it keeps the chain on one edit.
            editor = editor.putLong(Interners$2.b(keySeed, -10), PlayerActivity2.controlsHideDelay);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        // Passing false reverses the transition played when the panel opened.
        AppUtils.animateSharedAxisForward(mainContainer, false);
        if (Integer.parseInt("0") == 0) {
            dialogView.findViewById(2131427506).setVisibility(View.GONE);
        }
        itemList.setVisibility(View.VISIBLE);
        itemList.requestFocus();
        // This panel is reached only from the general dialog, where showSettings installed a
        // SettingsAdapter2; the cast depends on that.
        SettingsAdapter2 adapter = (SettingsAdapter2) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(5);
        }

    }

    /**
     * Opens the source panel without a pro gate and preselects the button matching
     * PlayerActivity2.streamSource. The list is hidden and the panel shown before the null check,
     * so a null source leaves the panel open with nothing checked and no change listener. Leaving
     * then works only through the back key.
     */
    public void showSourceSettings() {

        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(mainContainer, true);
        }
        itemList.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);

        if (PlayerActivity2.streamSource == null)
            return;

        // Found at call time rather than cached in a field, so this lookup runs on every opening.
        RadioGroup radioGroup = Integer.parseInt("0") != 0 ? null : (RadioGroup) dialogView.findViewById(2131427593);
        int seed = StringDecoder.nonce();
        String sourceSeed = seed * 4 % seed != 0 ? AttributeContextProto$1.b(125, "") : "";
        // Five candidate names are tried in a fixed order, mapping to children 2, 3, 1, 4 and 0.
        // The first two comparisons are case-sensitive and the last three ignore case. If none
        // matches, no button is checked.
        if (PlayerActivity2.streamSource.equals(StringDecoder.decode(sourceSeed, 102, Integer.parseInt("0") != 0 ? 1 : 238))) {
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
            radioGroup.getChildAt(2).requestFocus();
        } else {
            seed = StringDecoder.nonce();
            if (PlayerActivity2.streamSource.equals(StringDecoder.decode(seed * 3 % seed == 0 ? "" : Interners$2.b("", 69), 37, 310))) {
                ((RadioButton) radioGroup.getChildAt(3)).setChecked(true);
                radioGroup.getChildAt(3).requestFocus();
            } else {
                seed = StringDecoder.nonce();
                sourceSeed = seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 98) : "";
                if (PlayerActivity2.streamSource.equalsIgnoreCase(StringDecoder.decode(sourceSeed, 17, Integer.parseInt("0") != 0 ? 32 : 142))) {
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    radioGroup.getChildAt(1).requestFocus();
                } else {
                    seed = StringDecoder.nonce();
                    if (PlayerActivity2.streamSource.equalsIgnoreCase(StringDecoder.decode(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(69, ""), 67, 5))) {
                        ((RadioButton) radioGroup.getChildAt(4)).setChecked(true);
                        radioGroup.getChildAt(4).requestFocus();
                    } else {
                        seed = StringDecoder.nonce();
                        if (PlayerActivity2.streamSource.equalsIgnoreCase(StringDecoder.decode(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 113), 16, 4))) {
                            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                            radioGroup.getChildAt(0).requestFocus();
                        }
                    }
                }
            }
        }

        // Set after the preselection, so a first opening does not save the already-current source
        // again.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onSourceChanged(group, checkedId));

    }

    /**
     * Maps children 0 to 4 to five fixed source strings and writes the chosen one to
     * settingsPrefs. It then recomputes streamSourceType and streamSourceFormat from that string,
     * closes the panel and refreshes row 1 of the stream list. Any other index keeps the old
     * source but still rewrites and re-derives it.
     */
    private void onSourceChanged(RadioGroup radioGroup, int checkedId) {

        int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));

        switch (index) {

            case 0: {
                int seed = FirebaseInstanceId$1.a();
                PlayerActivity2.streamSource = FirebaseInstanceId$1.b(651, seed * 5 % seed != 0 ? StringDecoder.decode("", 107, 104) : "");
            }
            break;
            case 1: {
                int offset = Integer.parseInt("0") != 0 ? 1 : 182;
                int seed = FirebaseInstanceId$1.a();
                PlayerActivity2.streamSource = FirebaseInstanceId$1.b(offset, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 5, 55));
            }
            break;
            case 2: {
                int seed = FirebaseInstanceId$1.a();
                PlayerActivity2.streamSource = FirebaseInstanceId$1.b(3, seed * 3 % seed != 0 ? StringDecoder.decode("", 52, 1) : "");
            }
            break;
            case 3: {
                int seed = FirebaseInstanceId$1.a();
                PlayerActivity2.streamSource = FirebaseInstanceId$1.b(5, seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(8, "") : "");
            }
            break;
            case 4: {
                int seed = FirebaseInstanceId$1.a();
                PlayerActivity2.streamSource = FirebaseInstanceId$1.b(259, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(40, ""));
            }
            break;
        }

        // Declared outside the guard and filled inside it, which is why editor starts as null and
        // keyOffset as 0.
        SharedPreferences.Editor editor = null;
        int keyOffset = 0;
        if (Integer.parseInt("0") == 0) {
            editor = settingsPrefs.edit();
            keyOffset = 308;
        }
        int seed = FirebaseInstanceId$1.a();
        String key = FirebaseInstanceId$1.b(keyOffset, seed * 2 % seed != 0 ? Interners$2.b("", 83) : "");
        // Placeholder only; the guarded block below replaces it with AppUtils.getSourceType of the
        // new source.
        int sourceType = 1;
        if (Integer.parseInt("0") == 0) {
            // The source is persisted before its type and format are derived, so a failure in
            // either AppUtils call still leaves the new source saved.
            editor.putString(key, PlayerActivity2.streamSource).apply();
            sourceType = AppUtils.getSourceType(PlayerActivity2.streamSource);
        }
        // Type and format are always recomputed with the source so the three static fields
        // describe the same stream.
        PlayerActivity2.streamSourceType = sourceType;
        PlayerActivity2.streamSourceFormat = AppUtils.getSourceFormat(PlayerActivity2.streamSource);
        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(mainContainer, false);
        }
        listContainer.setVisibility(View.GONE);
        itemList.setVisibility(View.VISIBLE);
        itemList.requestFocus();

        // The source panel exists only in the stream layout, whose list holds a SettingsAdapter5.
        SettingsAdapter5 adapter = (SettingsAdapter5) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(1);
        }

    }

    /**
     * Behind the pro flag, opens the two-choice quality panel. It checks child 0 or 1 when
     * videoQuality equals the first or second candidate string, and checks neither otherwise.
     * videoQuality must be non-null, since equals is called on it.
     */
    public void showQualitySettings() {
        if (PlayerActivity2.proFeaturesEnabled) {
            if (Integer.parseInt("0") == 0) {
                AppUtils.animateSharedAxisForward(mainContainer, true);
            }
            itemList.setVisibility(View.GONE);

            if (Integer.parseInt("0") == 0) {
                dialogView.findViewById(2131427626).setVisibility(View.VISIBLE);
            }

            RadioGroup radioGroup = dialogView.findViewById(2131427634);

            int seed = Interners$2.a();
            if (PlayerActivity2.videoQuality.equals(Interners$2.b(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(24, ""), 41))) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(0)).requestFocus();
            } else {
                seed = Interners$2.a();
                String qualitySeed = seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 109) : "";
                if (PlayerActivity2.videoQuality.equals(Interners$2.b(qualitySeed, Integer.parseInt("0") != 0 ? 62 : 238))) {
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    ((RadioButton) radioGroup.getChildAt(1)).requestFocus();
                }
            }

            // Listener attached after preselection, as in the other panels.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> onQualityChanged(radioGroup, group, checkedId));

        } else {
            this.host.showLockedMessage();
        }
    }

    /**
     * Child 0 selects the first branch and every other index, including -1, selects the second.
     * Each branch stores one key and value pair in settingsPrefs, then sets videoQuality from a
     * separately computed string. Afterwards the panel closes and row 6 of the general list is
     * refreshed.
     */
    private void onQualityChanged(RadioGroup radioGroup, RadioGroup group, int checkedId) {

        RadioButton radioButton = radioGroup.findViewById(checkedId);
        int index = radioGroup.indexOfChild(radioButton);

        if (index == 0) {
            SharedPreferences.Editor editor = settingsPrefs.edit();
            int seed = AttributeContextProto$1.a();
            String key = AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 126, seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 27, 91));
            seed = AttributeContextProto$1.a();
            String value = AttributeContextProto$1.b(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 120, 64));
            // 118 replaces 26 inside the guard, so the value for videoQuality is always computed
            // with 118.
            int qualityOffset = 26;
            if (Integer.parseInt("0") == 0) {
                editor.putString(key, value).apply();
                qualityOffset = 118;
            }
            seed = AttributeContextProto$1.a();
            PlayerActivity2.videoQuality = AttributeContextProto$1.b(qualityOffset, seed * 5 % seed != 0 ? Interners$2.b("", 69) : "");
        } else {
            SharedPreferences.Editor editor = settingsPrefs.edit();
            int seed = AttributeContextProto$1.a();
            String key = AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 112, seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 22));
            seed = AttributeContextProto$1.a();
            String value = AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 2 : 222, seed * 2 % seed != 0 ? StringDecoder.decode("", 120, 101) : "");
            // Same arrangement as the first branch, with 178 always used as the offset.
            int qualityOffset = 0;
            if (Integer.parseInt("0") == 0) {
                editor.putString(key, value).apply();
                qualityOffset = 178;
            }
            seed = AttributeContextProto$1.a();
            PlayerActivity2.videoQuality = AttributeContextProto$1.b(qualityOffset, seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 123) : "");
        }

        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(mainContainer, false);
        }
        // Hides the same panel that showQualitySettings made visible; the radio group itself sits
        // inside it.
        dialogView.findViewById(2131427626).setVisibility(View.GONE);
        if (Integer.parseInt("0") == 0) {
            itemList.setVisibility(View.VISIBLE);
        }
        itemList.requestFocus();

        // Row 6 here belongs to SettingsAdapter2; the load-timeout handler also refreshes a row 6,
        // but in SettingsAdapter5.
        SettingsAdapter2 adapter = (SettingsAdapter2) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(6);
        }

    }

    /**
     * Opens the connection-timeout panel with no gate. It maps connectionTimeout onto eleven
     * buttons: 5000, 10000 and 15000 go to children 0 to 2, 30000 to 120000 in steps of 15000 go
     * to 3 to 9, and 130000 goes to 10. Any other value checks child 0, though the stored timeout
     * stays unchanged until the user picks. An AdvancedPlaybackSettings$ParseException ends the
     * method silently.
     */
    public void showTimeoutSettings() {
        try {
            if (Integer.parseInt("0") == 0) {
                AppUtils.animateSharedAxisForward(mainContainer, true);
            }
            itemList.setVisibility(View.GONE);

            // Shown before the group lookup, so a failure afterwards still leaves the panel
            // visible and the list hidden.
            panelContainer.setVisibility(View.VISIBLE);

            RadioGroup radioGroup = Integer.parseInt("0") == 0 ? (RadioGroup) dialogView.findViewById(2131428188) : null;

            View rbView;

            // For example, a stored 45000 resolves to child 4 and 130000 to child 10.
            if (PlayerActivity2.connectionTimeout == 5000) {
                rbView = radioGroup.getChildAt(0);
            } else if (PlayerActivity2.connectionTimeout == 10000) {
                rbView = radioGroup.getChildAt(1);
            } else if (PlayerActivity2.connectionTimeout == 15000) {
                rbView = radioGroup.getChildAt(2);
            } else if (PlayerActivity2.connectionTimeout == 30000) {
                rbView = radioGroup.getChildAt(3);
            } else if (PlayerActivity2.connectionTimeout == 45000) {
                rbView = radioGroup.getChildAt(4);
            } else if (PlayerActivity2.connectionTimeout == 60000) {
                rbView = radioGroup.getChildAt(5);
            } else if (PlayerActivity2.connectionTimeout == 75000) {
                rbView = radioGroup.getChildAt(6);
            } else if (PlayerActivity2.connectionTimeout == 90000) {
                rbView = radioGroup.getChildAt(7);
            } else if (PlayerActivity2.connectionTimeout == 105000) {
                rbView = radioGroup.getChildAt(8);
            } else if (PlayerActivity2.connectionTimeout == 120000) {
                rbView = radioGroup.getChildAt(9);
            } else if (PlayerActivity2.connectionTimeout == 130000) {
                rbView = radioGroup.getChildAt(10);
            } else {
                rbView = radioGroup.getChildAt(0);
            }

            // The chosen view is cast to RadioButton, so the group's children must be
            // RadioButtons.
            if (Integer.parseInt("0") == 0) {
                ((RadioButton) rbView).setChecked(true);
            }
            rbView.requestFocus();

            // Attached after the fallback check on child 0, so showing an unknown timeout does not
            // overwrite it with 5000.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTimeoutChanged(group, checkedId));

        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    /**
     * Each case saves its own timeout as a long and mirrors it into
     * PlayerActivity2.connectionTimeout; the values match the table in showTimeoutSettings index
     * for index. For example, index 6 stores 75000. An index outside 0 to 10 leaves editor null
     * and writes nothing, but the panel still closes and row 7 of the stream list is refreshed.
     */
    private void onTimeoutChanged(RadioGroup radioGroup, int checkedId) {

        int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));

        // Stays null unless a case runs; nothing after the switch uses it, so a null here is
        // harmless.
        SharedPreferences.Editor editor = null;

        switch (index) {

            // The preference key is computed separately in every case, so adding a timeout option
            // means adding a full case, not just a value.
            case 0: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 340, seed * 2 % seed != 0 ? StringDecoder.decode("", 47, 115) : ""), 5000).apply();
                PlayerActivity2.connectionTimeout = 5000;
            }
            break;
            case 1: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 119, seed * 2 % seed != 0 ? StringDecoder.decode("", 103, 115) : ""), 10000).apply();
                PlayerActivity2.connectionTimeout = 10000;
            }
            break;
            case 2: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 270, seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(11, "")), 15000).apply();
                PlayerActivity2.connectionTimeout = 15000;
            }
            break;
            case 3: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 156, seed * 3 % seed == 0 ? "" : Interners$2.b("", 33)), 30000).apply();
                PlayerActivity2.connectionTimeout = 30000;
            }
            break;
            case 4: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 176, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(93, "")), 45000).apply();
                PlayerActivity2.connectionTimeout = 45000;
            }
            break;
            case 5: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 102, seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 6)), 60000).apply();
                PlayerActivity2.connectionTimeout = 60000;
            }
            break;
            case 6: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 146, seed * 3 % seed != 0 ? Interners$2.b("", 122) : ""), 75000).apply();
                PlayerActivity2.connectionTimeout = 75000;
            }
            break;
            case 7: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : -86, seed * 3 % seed != 0 ? StringDecoder.decode("", 124, 61) : ""), 90000).apply();
                PlayerActivity2.connectionTimeout = 90000;
            }
            break;
            case 8: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 185, seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(51, "") : ""), 105000).apply();
                PlayerActivity2.connectionTimeout = 105000;
            }
            break;
            case 9: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 298, seed * 5 % seed != 0 ? StringDecoder.decode("", 113, 36) : ""), 120000).apply();
                PlayerActivity2.connectionTimeout = 120000;
            }
            break;
            case 10: {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putLong(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 184, seed * 3 % seed != 0 ? Interners$2.b("", 48) : ""), 130000).apply();
                PlayerActivity2.connectionTimeout = 130000;
            }
            break;
        }

        // Return path shared by all cases: reverse animation, hide the panel, show and focus the
        // list.
        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(mainContainer, false);
        }
        panelContainer.setVisibility(View.GONE);
        itemList.setVisibility(View.VISIBLE);
        itemList.requestFocus();

        SettingsAdapter5 adapter5 = (SettingsAdapter5) itemList.getAdapter();
        if (adapter5 != null) {
            adapter5.notifyItemChanged(7);
        }

    }

    /**
     * Behind the pro flag, opens the layout panel and checks child selectedOption - 1 when
     * selectedOption is 1 to 4. For example, 3 checks child 2. Any other value checks nothing.
     */
    public void showLayoutSettings() {
        if (PlayerActivity2.proFeaturesEnabled) {
            if (Integer.parseInt("0") == 0) {
                AppUtils.animateSharedAxisForward(mainContainer, true);
            }
            itemList.setVisibility(View.GONE);

            if (Integer.parseInt("0") == 0) {
                dialogView.findViewById(2131428856).setVisibility(View.VISIBLE);
            }

            RadioGroup radioGroup = dialogView.findViewById(2131429133);

            if (selectedOption == 1) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(0)).requestFocus();
            } else if (selectedOption == 2) {
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(1)).requestFocus();
            } else if (selectedOption == 3) {
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(2)).requestFocus();
            } else if (selectedOption == 4) {
                ((RadioButton) radioGroup.getChildAt(3)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(3)).requestFocus();
            }

            // The group is passed in as well as received as group; both are the same view.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> onLayoutChanged(radioGroup, group, checkedId));

        } else {
            this.host.showLockedMessage();
        }
    }

    /**
     * Stores the picked layout 1-based. For example, the third button has index 2 and saves
     * selectedOption as 3. An index of -1 would save 0, which showLayoutSettings treats as no
     * selection.
     */
    private void onLayoutChanged(RadioGroup radioGroup, RadioGroup group, int checkedId) {

        RadioButton radioButton = radioGroup.findViewById(checkedId);
        int index = Integer.parseInt("0") != 0 ? 1 : radioGroup.indexOfChild(radioButton);

        // Options are stored 1-based.
        selectedOption = index + 1;

        // Written with putInt, unlike the delay and timeout settings, which use putLong.
        SharedPreferences.Editor editor = settingsPrefs.edit();
        int seed = FirebaseStorage$2.a();
        String keySeed = seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(16, "");
        if (Integer.parseInt("0") == 0) {
            editor = editor.putInt(FirebaseStorage$2.b(keySeed, 3), selectedOption);
        }
        editor.apply();
        AppUtils.animateSharedAxisForward(mainContainer, false);
        if (Integer.parseInt("0") == 0) {
            dialogView.findViewById(2131428856).setVisibility(View.GONE);
        }
        itemList.setVisibility(View.VISIBLE);
        itemList.requestFocus();

        // Row 0 of the general list shows the layout choice and is refreshed here.
        SettingsAdapter2 adapter = (SettingsAdapter2) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }

    }

    /**
     * Opens only when loadTimeoutEnabled is set, a flag turned on through onStreamSettingToggled
     * position 5; otherwise it only shows a toast. It maps loadTimeout 5000 to 10000 in steps of
     * 1000 onto children 0 to 5. For example, 8000 checks child 3, and any other value falls back
     * to child 0.
     */
    public void showLoadTimeoutSettings() {
        if (PlayerActivity2.loadTimeoutEnabled) {
            if (Integer.parseInt("0") == 0) {
                AppUtils.animateSharedAxisForward(mainContainer, true);
            }
            itemList.setVisibility(View.GONE);

            // optionContainer belongs to the stream layout, so this panel needs the stream dialog.
            optionContainer.setVisibility(View.VISIBLE);

            RadioGroup radioGroup = Integer.parseInt("0") != 0 ? null : (RadioGroup) dialogView.findViewById(2131429144);

            int index;
            if (PlayerActivity2.loadTimeout == 5000)
                index = 0;
            else if (PlayerActivity2.loadTimeout == 6000)
                index = 1;
            else if (PlayerActivity2.loadTimeout == 7000)
                index = 2;
            else if (PlayerActivity2.loadTimeout == 8000)
                index = 3;
            else if (PlayerActivity2.loadTimeout == 9000)
                index = 4;
            else if (PlayerActivity2.loadTimeout == 10000)
                index = 5;
            else
                index = 0;

            // The debug line records the chosen index after a fixed prefix, which helps when the
            // stored timeout is outside the table and child 0 is used instead.
            StringBuilder message = new StringBuilder();
            int seed = StringDecoder.nonce();
            String prefix = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 122, 118);
            if (Integer.parseInt("0") == 0) {
                message.append(StringDecoder.decode(prefix, 9, 4));
            }
            Logger.debug(message.append(index).toString(), new Object[0]);

            ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
            radioGroup.getChildAt(index).requestFocus();

            // Set after the preselection, so opening the panel does not rewrite the stored
            // timeout.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> onLoadTimeoutChanged(group, checkedId));

        } else {

            // Shown when load timeouts are switched off; the panel is not opened and the list
            // keeps focus.
            int seed = StringDecoder.nonce();
            String message = seed * 5 % seed != 0 ? AttributeContextProto$1.b(100, "") : "";
            Toast.makeText(host, StringDecoder.decode(message, 45, Integer.parseInt("0") == 0 ? 266 : 63), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Logs the picked index, maps 0 to 5 to 5000 + 1000 × index milliseconds and saves it as a
     * long. For example, index 2 gives 7000. It then closes the panel and refreshes row 6 of the
     * stream list. An index outside the range keeps the old timeout but still writes it. A
     * ParseException aborts silently, which can leave the panel open.
     */
    private void onLoadTimeoutChanged(RadioGroup radioGroup, int checkedId) {

        try {
            View radioButton = radioGroup.findViewById(checkedId);
            int index = Integer.parseInt("0") != 0 ? 1 : radioGroup.indexOfChild(radioButton);
            StringBuilder message = new StringBuilder();
            int seed = FirebaseStorage$2.a();
            String prefix = seed * 2 % seed == 0 ? "" : Interners$2.b("", 65);
            message.append(FirebaseStorage$2.b(prefix, Integer.parseInt("0") != 0 ? 1 : 302));
            message.append(index);
            Logger.debug(message.toString());

            switch (index) {

                case 0: {
                    PlayerActivity2.loadTimeout = 5000;
                }
                break;
                case 1: {
                    PlayerActivity2.loadTimeout = 6000;
                }
                break;
                case 2: {
                    PlayerActivity2.loadTimeout = 7000;
                }
                break;
                case 3: {
                    PlayerActivity2.loadTimeout = 8000;
                }
                break;
                case 4: {
                    PlayerActivity2.loadTimeout = 9000;
                }
                break;
                case 5: {
                    PlayerActivity2.loadTimeout = 10000;
                }
                break;
            }

            SharedPreferences.Editor editor = settingsPrefs.edit();
            seed = FirebaseStorage$2.a();
            String keySeed = seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(112, "") : "";
            if (Integer.parseInt("0") == 0) {
                // Saved after the switch, so the stored value always equals the static field.
                editor = editor.putLong(FirebaseStorage$2.b(keySeed, 549), PlayerActivity2.loadTimeout);
            }
            editor.apply();
            AppUtils.animateSharedAxisForward(mainContainer, false);
            optionContainer.setVisibility(View.GONE);
            itemList.setVisibility(View.VISIBLE);
            itemList.requestFocus();
            SettingsAdapter5 adapter = (SettingsAdapter5) itemList.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(6);
            }
        } catch (AdvancedPlaybackSettings$ParseException e2) {
        }


    }

    /**
     * Builds the dialog, publishes it in PlayerActivity2.settingsDialog and shows it. It then
     * wires one of two layouts: the general one, with SettingsAdapter2, the cached-entry grid and
     * the layout, quality and delay panels; or the stream one, with SettingsAdapter5 and the
     * source, timeout, load-timeout and external-app panels. Each show* method needs the variant
     * that holds its views.
     */
    public void showSettings(boolean isStreamSettings) {
        if (Integer.parseInt("0") == 0) {
            // Player overlays are closed first so they do not sit over the dialog or keep focus.
            this.host.closeOverlays();
        }
        Dialog dialog = AppDialogs.createDialog(context, false);
        PlayerActivity2.settingsDialog = dialog;

        LayoutInflater inflater = this.host.getLayoutInflater();
        // The general layout is inflated in every case; for stream settings it is replaced
        // immediately by the second inflation and never attached.
        dialogView = inflater.inflate(2131624339, null);

        if (isStreamSettings)
            dialogView = inflater.inflate(2131624286, null);

        // Content is set and the dialog shown before the lookups below; they search dialogView
        // directly, so they do not depend on this order.
        dialog.setContentView(dialogView);
        if (Integer.parseInt("0") == 0) {
            dialog.show();
        }

        // The title view has a different id in each layout, so it is looked up again for stream
        // settings.
        titleView = dialogView.findViewById(2131429348);
        if (isStreamSettings)
            titleView = dialogView.findViewById(2131428940);

        // Local copy captured by the stream key listener; it keeps pointing at the inflated views
        // even after clearViews nulls the dialogView field.
        View rootView = dialogView;
        // Both layouts use the same id for the main list.
        itemList = dialogView.findViewById(2131429682);

        if (isStreamSettings) {
            // The adapter receives this class as its callback, so toggles and focus changes come
            // back through onStreamSettingToggled and onStreamItemFocused.
            SettingsAdapter5 adapter = new SettingsAdapter5(this, settingsPrefs, context);
            if (Integer.parseInt("0") == 0) {
                itemList.setAdapter(adapter);
            }
            int seed = FirebaseInstanceId$1.a();
            String title = FirebaseInstanceId$1.b(170, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(16, ""));
            if (Integer.parseInt("0") == 0) {
                titleView.setText(title);
            }
            // These containers are found only in this branch, so showSourceSettings,
            // showTimeoutSettings, showLoadTimeoutSettings and showTrustedAppsPanel require the
            // stream dialog.
            mainContainer = dialogView.findViewById(2131428560);
            detailContainer = dialogView.findViewById(2131428073);
            listContainer = dialogView.findViewById(2131427592);
            panelContainer = dialogView.findViewById(2131428187);
            optionContainer = dialogView.findViewById(2131429137);

            // In touch mode, any touch on the root layout cancels the dialog, which reaches
            // onStreamSettingsCancel.
            if (PlayerActivity2.touchMode)
                ((LinearLayout) dialogView.findViewById(2131428938)).setOnTouchListener((v, event) -> onStreamRootTouch(dialog, v, event));

            dialog.setOnCancelListener(dialog1 -> onStreamSettingsCancel(dialog1));
            // Back handling closes whichever stream sub-panel is open before the dialog itself can
            // be dismissed.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> onStreamSettingsKey(rootView, dialog1, keyCode, event));
        } else {

            // The general list reports toggles and focus through onSettingToggled and
            // onItemFocused.
            SettingsAdapter2 adapter = new SettingsAdapter2(this, settingsPrefs, context);
            if (Integer.parseInt("0") == 0) {
                itemList.setAdapter(adapter);
            }
            StringBuilder title = new StringBuilder();
            int titleOffset = 0;
            if (Integer.parseInt("0") == 0) {
                title.append(StringResources.get(2132018174));
                titleOffset = 17;
            }
            int seed = FirebaseInstanceId$1.a();
            // titleOffset is 17 here, so the offset passed is 17 × 33 = 561.
            String titleSuffix = FirebaseInstanceId$1.b(titleOffset * 33, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(54, ""));
            if (Integer.parseInt("0") == 0) {
                titleView.setText(title.append(titleSuffix).toString());
            }

            // Looked up once and captured by the key listener, so back handling does not need
            // these panels stored in fields.
            LinearLayout layoutPanel = dialogView.findViewById(2131428856);
            LinearLayout cachedPanel = dialogView.findViewById(2131429388);
            LinearLayout qualityPanel = dialogView.findViewById(2131427626);
            // Assigned only here; the cached-entry methods depend on the general dialog having
            // been opened.
            playlistGrid = dialogView.findViewById(2131429384);

            mainContainer = dialogView.findViewById(2131428560);

            if (PlayerActivity2.touchMode)
                ((LinearLayout) dialogView.findViewById(2131429345)).setOnTouchListener((v, event) -> onSettingsRootTouch(dialog, v, event));

            // Cancelling through the back key, a touch or cancel() ends in onSettingsCancel.
            dialog.setOnCancelListener(dialog12 -> onSettingsCancel(dialog12));
            dialog.setOnKeyListener((dialog13, keyCode, event) -> onSettingsKey(layoutPanel, cachedPanel, qualityPanel, dialog13, keyCode, event));
        }

        // Starting at row 0 with focus gives D-pad users a defined starting point.
        itemList.setSelectedPosition(0);
        itemList.requestFocus();

    }

    /**
     * For back or media-close, the reverse animation runs on every event. On ACTION_DOWN the first
     * visible panel is closed and the event consumed. The order is the layout panel, the
     * cached-entry panel (whose grid adapter is dropped), the controls-delay panel, then the
     * quality panel. Consuming the down event stops the Dialog from tracking the press, so the
     * key-up does not cancel the dialog. With no panel open it returns false, and the default back
     * handling cancels the dialog.
     */
    private boolean onSettingsKey(LinearLayout layoutPanel, LinearLayout cachedPanel, LinearLayout qualityPanel, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) {
            AppUtils.animateSharedAxisForward(mainContainer, false);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (layoutPanel.getVisibility() == View.VISIBLE) {
                    layoutPanel.setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    itemList.requestFocus();
                    return true;
                } else if (cachedPanel.getVisibility() == View.VISIBLE) {
                    cachedPanel.setVisibility(View.GONE);
                    if (Integer.parseInt("0") == 0) {
                        itemList.setVisibility(View.VISIBLE);
                    }
                    // Clearing the adapter releases the entry views; showCachedEntries installs a
                    // fresh adapter on the next visit.
                    playlistGrid.setAdapter(null);
                    itemList.requestFocus();
                    return true;
                } else if (dialogView.findViewById(2131427506).getVisibility() == View.VISIBLE) {
                    if (Integer.parseInt("0") == 0) {
                        dialogView.findViewById(2131427506).setVisibility(View.GONE);
                    }
                    itemList.setVisibility(View.VISIBLE);
                    itemList.requestFocus();
                    return true;
                } else if (qualityPanel.getVisibility() == View.VISIBLE) {
                    qualityPanel.setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    itemList.requestFocus();
                    return true;
                }
            }

            // Reached on key-up, or on key-down when no panel closed above; a still-visible layout
            // or cached panel swallows the event so it cannot close the dialog.
            if (layoutPanel.getVisibility() == View.VISIBLE) {
                return true;
            } else if (cachedPanel.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
    /**
     * Handles only ACTION_DOWN of back or media-close and closes the first open stream panel. The
     * order is the external-app detail panel, the source list, the load-timeout options, then the
     * connection-timeout panel. Each closed panel consumes the event. With nothing open it returns
     * false so the dialog cancels normally. The dialogView parameter is the root captured in
     * showSettings, not the field.
     */
    private boolean onStreamSettingsKey(View dialogView, DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppUtils.animateSharedAxisForward(mainContainer, false);
            if (detailContainer.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt("0") == 0) {
                    itemList.setVisibility(View.VISIBLE);
                    detailContainer.setVisibility(View.GONE);
                }
                itemList.requestFocus();
                // Resets the app panel to its loading state, with a visible spinner and hidden
                // lists, so the next showTrustedAppsPanel starts from a spinner instead of the old
                // list.
                ProgressBar progressBar = dialogView.findViewById(2131428496);
                progressBar.setVisibility(View.VISIBLE);
                LinearLayout optionLayout = dialogView.findViewById(2131428068);
                LinearLayout emptyLayout = dialogView.findViewById(2131429700);
                RecyclerView recyclerView = dialogView.findViewById(2131428074);
                if (Integer.parseInt("0") == 0) {
                    // Dropping the adapter releases the previous AppListAdapter and its package
                    // list.
                    recyclerView.setAdapter(null);
                }
                optionLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                return true;
            }
            if (listContainer.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt("0") == 0) {
                    listContainer.setVisibility(View.GONE);
                }
                itemList.setVisibility(View.VISIBLE);
                itemList.requestFocus();
                return true;
            }
            if (optionContainer.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt("0") == 0) {
                    optionContainer.setVisibility(View.GONE);
                }
                itemList.setVisibility(View.VISIBLE);
                itemList.requestFocus();
                return true;
            }
            if (panelContainer.getVisibility() == View.VISIBLE) {
                if (Integer.parseInt("0") == 0) {
                    panelContainer.setVisibility(View.GONE);
                }
                itemList.setVisibility(View.VISIBLE);
                itemList.requestFocus();
                return true;
            }
        }
        return false;
    }


    /**
     * Runs once per cancel. It sends PlayerActivity2.pendingPreferences through the host, reports
     * code 4 to the navigator, and only then releases the views. A ParseException from any step
     * ends it silently, before clearViews.
     */
    private void onSettingsCancel(DialogInterface dialog) {
        try {
            this.host.uploadPreferences(PlayerActivity2.pendingPreferences);
            this.navigator.onSettingsClosed(4);
            clearViews();
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    /**
     * Cancels on every touch event and returns false so the touch is not consumed. Dialog.cancel
     * sends its cancel message only once, so the several events of one gesture reach
     * onSettingsCancel a single time.
     */
    private static boolean onSettingsRootTouch(Dialog dialog, View view, MotionEvent event) {
        try {
            dialog.cancel();
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
        return false;
    }

    /**
     * Stream counterpart of onSettingsCancel; it reports code 3 instead of 4.
     */
    private void onStreamSettingsCancel(DialogInterface dialog) {
        try {
            this.host.uploadPreferences(PlayerActivity2.pendingPreferences);
            this.navigator.onSettingsClosed(3);
            clearViews();
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    /**
     * Same behaviour as onSettingsRootTouch, registered on the stream layout's root.
     */
    private static boolean onStreamRootTouch(Dialog dialog, View view, MotionEvent event) {
        try {
            dialog.cancel();
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
        return false;
    }

    /**
     * For active accounts, opens an AlertDialog with a single EditText prefilled with
     * PlayerActivity2.customName. Confirming goes to onCustomNameConfirmed and the negative button
     * cancels. Without an active account only the locked message is shown.
     */
    public void showCustomNameDialog() {
        if (PlayerActivity2.accountActive) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            if (Integer.parseInt("0") == 0) {
                alertDialog.setTitle(StringResources.get(2132017293));
            }
            alertDialog.setMessage(StringResources.get(2132017335));

            EditText editText = Integer.parseInt("0") != 0 ? null : new EditText(context);
            // FILL_PARENT is the older name of MATCH_PARENT, so the field fills the dialog's
            // content area.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            if (Integer.parseInt("0") == 0) {
                editText.setLayoutParams(layoutParams);
                alertDialog.setView(editText);
            }

            alertDialog.setIcon(2131230895);

            // Prefilling after setView is fine; the text is shown when the dialog is built by
            // show().
            editText.setText(PlayerActivity2.customName);

            int seed = StringDecoder.nonce();
            String positiveSeed = seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(61, "") : "";
            // The lambda captures editText so the confirm handler reads the text typed at click
            // time.
            alertDialog.setPositiveButton(StringDecoder.decode(positiveSeed, 115, 76),
                    (dialog, which) -> onCustomNameConfirmed(editText, dialog, which));

            int negativeSeed = StringDecoder.nonce();
            alertDialog.setNegativeButton(StringDecoder.decode(negativeSeed * 4 % negativeSeed == 0 ? "" : StringDecoder.decode("", 81, 54), 113, 148),
                    (dialog, which) -> onCustomNameCancelled(dialog, which));

            alertDialog.show();
        } else {
            this.host.showLockedMessage();
        }
    }

    /**
     * An empty field stores a fixed default name instead of an empty string. Text made only of
     * spaces is not empty and is kept as typed. The name goes to generalPrefs, then row 4 of the
     * stream list is refreshed. That refresh reads itemList, so it needs the settings dialog to
     * still be open.
     */
    private void onCustomNameConfirmed(EditText editText, DialogInterface dialog, int which) {
        if (editText.getText().toString().isEmpty()) {
            int seed = FirebaseInstanceId$1.a();
            PlayerActivity2.customName = FirebaseInstanceId$1.b(6, seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(87, ""));
        } else
            PlayerActivity2.customName = editText.getText().toString();
        SharedPreferences.Editor editor = null;
        int keyOffset = 1;
        int seed = 1;
        // editor, seed and keyOffset are filled only here; the placeholders 1 and null are never
        // used.
        if (Integer.parseInt("0") == 0) {
            editor = generalPrefs.edit();
            seed = FirebaseInstanceId$1.a();
            keyOffset = 104;
        }
        editor.putString(FirebaseInstanceId$1.b(keyOffset, seed * 4 % seed != 0 ? AttributeContextProto$1.b(7, "") : ""), PlayerActivity2.customName).apply();
        // Row 4 of SettingsAdapter5 displays the custom name.
        SettingsAdapter5 adapter = (SettingsAdapter5) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(4);
        }
    }

    /**
     * Dismisses only the name prompt; the settings dialog behind it stays open.
     */
    private static void onCustomNameCancelled(DialogInterface dialog, int which) {
        try {
            dialog.cancel();
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    /**
     * For active accounts, replaces the list with the external-app panel. It lists installed
     * packages here on the calling thread, then filters them on the IO scheduler against the names
     * allowed by the current channel. The result appears on the main thread. The two buttons in
     * the panel apply mode 0 or 1 through applyExternalPlayerMode. Any exception raised while
     * setting this up only shows a toast.
     */
    public void showTrustedAppsPanel() {
        try {
            if (PlayerActivity2.accountActive) {
                if (Integer.parseInt("0") == 0) {
                    AppUtils.animateSharedAxisForward(mainContainer, true);
                }
                itemList.setVisibility(View.GONE);
                detailContainer.setVisibility(View.VISIBLE);
                ProgressBar progressBar = dialogView.findViewById(2131428496);
                LinearLayout optionLayout = dialogView.findViewById(2131428068);
                LinearLayout emptyLayout = dialogView.findViewById(2131429700);
                RecyclerView recyclerView = dialogView.findViewById(2131428074);

                // getInstalledPackages runs synchronously here, before the background work starts.
                List<PackageInfo> pkgAppsList = context.getPackageManager().getInstalledPackages(0); // Get a list of installed apps.
                // Filled on the IO thread by collectTrustedApps and read only after onComplete, on
                // the main thread, so the list is never touched by both threads at once.
                List<PackageInfo> trustedApps = new ArrayList<>();

                Channel2 channel2 = PlayerActivity2.currentChannel;
                List<String> monitoredApps;

                // With no current channel the allowed list is empty, so no package matches and the
                // panel shows an empty list.
                if (channel2 != null)
                    monitoredApps = AppUtils.getAppNames(context, channel2.getAllowedApps());
                else
                    monitoredApps = new ArrayList<>();

                ObservableOnSubscribe action = emitter -> collectTrustedApps(pkgAppsList, monitoredApps, trustedApps, emitter);

                if (Integer.parseInt("0") == 0) {
                    // subscribe() installs no consumers. collectTrustedApps catches errors per
                    // package and only ever calls onComplete, so doOnComplete is the path that
                    // reveals the list.
                    Observable.create(action)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(() -> showTrustedApps(progressBar, recyclerView, emptyLayout, optionLayout, trustedApps))
                            .subscribe();
                }

                // The two layouts act as buttons: optionLayout applies mode 0 and emptyLayout
                // applies mode 1.
                optionLayout.setOnClickListener(this::onPrimaryOptionClick);
                emptyLayout.setOnClickListener(this::onSecondaryOptionClick);
            } else {
                this.host.showLockedMessage();
            }
        } catch (Exception e) {
            // Filled only inside the guard, so the toast always gets this.context and offset 284.
            Context toastContext = null;
            int messageOffset = 0;
            if (Integer.parseInt("0") == 0) {
                toastContext = this.context;
                messageOffset = 284;
            }
            int seed = FirebaseInstanceId$1.a();
            Toast.makeText(toastContext, FirebaseInstanceId$1.b(messageOffset, seed * 4 % seed != 0 ? AttributeContextProto$1.b(62, "") : ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any ParseException from applying mode 0 is swallowed and the panel stays as it was.
     */
    private void onPrimaryOptionClick(View view) {
        try {
            applyExternalPlayerMode(0);
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    private void onSecondaryOptionClick(View view) {
        try {
            applyExternalPlayerMode(1);
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    /**
     * Mode 0 writes one fixed package and label pair, shows a toast and resets AppLauncher. Any
     * other mode writes a different fixed pair and shows a toast. Both then read the package and
     * name back into PlayerActivity2, close the detail panel, reapply the player settings and
     * restart playback. Any exception is printed and stops the sequence wherever it happened.
     */
    public void applyExternalPlayerMode(int mode) {
        try {
            if (mode == 0) {
                SharedPreferences.Editor editor = settingsPrefs.edit();
                int seed = Interners$2.a();
                String packageKey = Interners$2.b(seed * 2 % seed != 0 ? StringDecoder.decode("", 115, 15) : "", 5);
                seed = Interners$2.a();
                String packageValue = seed * 3 % seed != 0 ? StringDecoder.decode("", 67, 95) : "";
                int labelSeed = 1;
                if (Integer.parseInt("0") == 0) {
                    // putString returns the same editor, so the label written below and the single
                    // apply() commit both values together.
                    editor = editor.putString(packageKey, Interners$2.b(packageValue, 1715));
                    labelSeed = Interners$2.a();
                }
                String labelKey = Interners$2.b(labelSeed * 2 % labelSeed != 0 ? FirebaseStorage$2.b("", 22) : "", 64);
                seed = Interners$2.a();
                String labelValue = seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 90);
                if (Integer.parseInt("0") == 0) {
                    editor.putString(labelKey, Interners$2.b(labelValue, 153)).apply();
                }
                seed = Interners$2.a();
                String message = seed * 4 % seed != 0 ? Interners$2.b("", 40) : "";
                Toast.makeText(this.host, Interners$2.b(message, Integer.parseInt("0") != 0 ? 51 : 138), Toast.LENGTH_SHORT).show();
                // Only mode 0 resets the launcher; mode 1 skips it.
                AppLauncher.with(this.host).reset();
            } else {
                SharedPreferences.Editor editor = settingsPrefs.edit();
                int seed = Interners$2.a();
                String packageKey = Interners$2.b(seed * 5 % seed != 0 ? Interners$2.b("", 86) : "", 3);
                seed = Interners$2.a();
                // packageEditor is the same editor returned by putString, so one apply() below
                // saves both strings.
                SharedPreferences.Editor packageEditor = editor.putString(packageKey,
                        Interners$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(76, "") : "", Integer.parseInt("0") != 0 ? 1 : 120));
                seed = Interners$2.a();
                String labelKey = Interners$2.b(seed * 2 % seed != 0 ? AttributeContextProto$1.b(1, "") : "", Integer.parseInt("0") != 0 ? 1 : 118);
                seed = Interners$2.a();
                String labelValue = seed * 5 % seed != 0 ? AttributeContextProto$1.b(78, "") : "";
                if (Integer.parseInt("0") == 0) {
                    packageEditor.putString(labelKey, Interners$2.b(labelValue, 99)).apply();
                }
                seed = Interners$2.a();
                Toast.makeText(this.host, Interners$2.b(seed * 2 % seed == 0 ? "" : Interners$2.b("", 78), 94), Toast.LENGTH_SHORT).show();
            }
            // Reading straight after apply() sees the new values, because apply updates the
            // in-memory preferences at once.
            int seed = Interners$2.a();
            String packagePrefKey = Interners$2.b(seed * 4 % seed != 0 ? Interners$2.b("", 93) : "", 92);
            seed = Interners$2.a();
            String packageDefault = seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(49, "") : "";
            PlayerActivity2.externalAppPackage = settingsPrefs.getString(packagePrefKey, Interners$2.b(packageDefault, Integer.parseInt("0") != 0 ? 1 : 338));
            seed = Interners$2.a();
            String nameKeySeed = seed * 4 % seed != 0 ? StringDecoder.decode("", 80, 1) : "";
            String namePrefKey = Interners$2.b(nameKeySeed, Integer.parseInt("0") != 0 ? 53 : 346);
            seed = Interners$2.a();
            String nameDefault = seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(17, "");
            PlayerActivity2.externalAppName = settingsPrefs.getString(namePrefKey, Interners$2.b(nameDefault, Integer.parseInt("0") != 0 ? 1 : 70));
            if (Integer.parseInt("0") == 0) {
                AppUtils.animateSharedAxisForward(mainContainer, false);
                detailContainer.setVisibility(View.GONE);
            }
            if (Integer.parseInt("0") == 0) {
                itemList.setVisibility(View.VISIBLE);
                itemList.requestFocus();
            }
            // Settings are reapplied and the external player configured before restartPlayback, so
            // the restart uses the new package.
            this.host.applyPlayerSettings();
            if (Integer.parseInt("0") == 0) {
                this.host.applyExternalPlayer();
                this.host.updateControls();
            }
            this.host.restartPlayback(false, false);
            // Row 0 of the stream list shows the external app.
            SettingsAdapter5 adapter = (SettingsAdapter5) itemList.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread after filtering ends. It hides the spinner, then shows the list, the
     * layout passed as trustContainer (emptyLayout from the caller) and the option layout. It
     * installs an AppListAdapter whose callback is onAppSelected, then moves focus to the option
     * layout.
     */
    private void showTrustedApps(ProgressBar progressBar, RecyclerView recyclerView, LinearLayout trustContainer, LinearLayout optionLayout, List<PackageInfo> trustedApps) {
        progressBar.setVisibility(View.GONE);
        if (Integer.parseInt("0") == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            trustContainer.setVisibility(View.VISIBLE);
        }
        optionLayout.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // A LinearLayoutManager is set here only in touch mode.
        if (PlayerActivity2.touchMode) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(new AppListAdapter(trustedApps, context, this));
        optionLayout.requestFocus();
    }

    /**
     * Runs on the IO thread. Each non-system package is added once when its label is a
     * case-sensitive substring of any allowed name. For example, a label "Player" matches an
     * allowed "Video Player" but not "video player". A package whose label or info cannot be read
     * throws, is caught and skipped. onComplete is called after the loop in every case.
     */
    private void collectTrustedApps(List<PackageInfo> pkgAppsList, List<String> monitoredApps, List<PackageInfo> trustedApps, ObservableEmitter emitter) {
        for (int i = 0; i < pkgAppsList.size(); i++) {

            try {

                PackageInfo packageInfo = pkgAppsList.get(i);

                // The label is loaded before the system check, so system packages cost a label
                // lookup too.
                String transientMicro = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();

                // Non-system apps are added once when any allowed name contains their label.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    for (String trusted : monitoredApps) {
                        // An empty label is contained in every string, so a non-system app with an
                        // empty label matches whenever the allowed list has any entry.
                        if (trusted.contains(transientMicro)) {
                            trustedApps.add(packageInfo);
                            // Breaking after the first match keeps one package from being added
                            // twice.
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        emitter.onComplete();
    }

    /**
     * Called by AppListAdapter with the picked package. It stores the package name and its label,
     * then reads both back into PlayerActivity2.externalAppPackage and externalAppName. It closes
     * the panel and refreshes row 0. It does not restart playback, unlike applyExternalPlayerMode.
     */
    @Override
    public void onAppSelected(PackageInfo packageInfo) {

        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // The label comes from the host's package manager, the same source used when the list was
        // filtered.
        String microL = Integer.parseInt("0") != 0 ? null : applicationInfo.loadLabel(this.host.getPackageManager()).toString();
        String microN = packageInfo.packageName;

        SharedPreferences.Editor editor = settingsPrefs.edit();
        int seed = FirebaseStorage$2.a();
        String packageKey = seed * 5 % seed != 0 ? StringDecoder.decode("", 30, 13) : "";
        // The editor from putString is reused, so the label below goes into the same apply().
        editor = editor.putString(FirebaseStorage$2.b(packageKey, Integer.parseInt("0") != 0 ? 1 : 304), microN);
        seed = FirebaseStorage$2.a();
        String labelKey = seed * 5 % seed != 0 ? Interners$2.b("", 85) : "";
        editor.putString(FirebaseStorage$2.b(labelKey, Integer.parseInt("0") != 0 ? 33 : 140), microL).apply();

        seed = FirebaseStorage$2.a();
        String packagePrefKey = FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(114, "") : "", 15);
        seed = FirebaseStorage$2.a();
        String packageDefault = seed * 3 % seed == 0 ? "" : Interners$2.b("", 59);
        // The default is computed inside the guard, so it always runs through the offset-86 step.
        if (Integer.parseInt("0") == 0) {
            packageDefault = FirebaseStorage$2.b(packageDefault, 86);
        }
        PlayerActivity2.externalAppPackage = settingsPrefs.getString(packagePrefKey, packageDefault);
        seed = FirebaseStorage$2.a();
        String namePrefKey = FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(117, "") : "", Integer.parseInt("0") != 0 ? 1 : 216);
        seed = FirebaseStorage$2.a();
        String nameDefault = seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(74, "");
        PlayerActivity2.externalAppName = settingsPrefs.getString(namePrefKey, FirebaseStorage$2.b(nameDefault, Integer.parseInt("0") != 0 ? 1 : 170));
        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(mainContainer, false);
            detailContainer.setVisibility(View.GONE);
        }
        if (Integer.parseInt("0") == 0) {
            itemList.setVisibility(View.VISIBLE);
            itemList.requestFocus();
        }
        SettingsAdapter5 adapter = (SettingsAdapter5) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }

    }

    /**
     * Routes a general-list toggle by row to one setting: 1 is a resource-keyed flag, 2 autoPlay,
     * 3 hideStatusBar, 4 hideNavigationBar, 8 compact mode stored inverted, 9 touchMode, 10
     * rememberPosition and 11 showClock. Rows 3, 4 and 8 need an active account and otherwise only
     * show a message. The switch is not reset here. Other rows do nothing.
     */
    public void onSettingToggled(SettingsAdapter2 adapter, boolean isChecked, int position) {
        // A null adapter throws NullPointerException before any preference is touched.
        Objects.requireNonNull(adapter);
        SharedPreferences.Editor editor;
        if (position == 1) {
            editor = settingsPrefs.edit();
            editor.putBoolean(StringResources.get(2132018092), isChecked);
            editor.apply();
        } else if (position == 8) {
            if (PlayerActivity2.accountActive) {
                PlayerActivity2.compactModeDisabled = !isChecked;
                // The stored value is the negation of isChecked, matching compactModeDisabled;
                // turning the switch on saves false.
                settingsPrefs.edit().putBoolean(StringResources.get(2132017400), isChecked ? false : true).apply();
            } else {
                this.host.showUnavailableMessage();
            }
        } else if (position == 3) {
            if (PlayerActivity2.accountActive) {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putBoolean(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 5, seed * 5 % seed != 0 ? StringDecoder.decode("", 41, 56) : ""), isChecked).apply();
                PlayerActivity2.hideStatusBar = isChecked;
                // The overlay is shown exactly when the status bar is not hidden.
                this.host.setOverlayVisible(!isChecked);
            } else {
                this.host.showUnavailableMessage();
            }
        } else if (position == 4) {
            if (PlayerActivity2.accountActive) {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putBoolean(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 288, seed * 3 % seed != 0 ? AttributeContextProto$1.b(11, "") : ""), isChecked).apply();
                PlayerActivity2.hideNavigationBar = isChecked;
                // Visibility follows the saved status-bar flag rather than this toggle, so the two
                // switches cannot disagree about the overlay.
                this.host.setOverlayVisible(!PlayerActivity2.hideStatusBar);
            } else {
                this.host.showLockedMessage();
            }
        } else if (position == 2) {
            editor = settingsPrefs.edit();
            int seed = AttributeContextProto$1.a();
            editor.putBoolean(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 288, seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 28)), isChecked).apply();
            PlayerActivity2.autoPlay = isChecked;
        } else if (position == 10) {
            editor = settingsPrefs.edit();
            int seed = AttributeContextProto$1.a();
            editor.putBoolean(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 226, seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 80)), isChecked).apply();
            PlayerActivity2.rememberPosition = isChecked;
        } else if (position == 11) {
            editor = settingsPrefs.edit();
            int seed = AttributeContextProto$1.a();
            editor.putBoolean(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 0 : 292, seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(86, "")), isChecked).apply();
            PlayerActivity2.showClock = isChecked;
        } else if (position == 9) {
            // touchMode is saved as an int under two separately computed keys, 0 when on and -1
            // when off; the static field itself is a boolean.
            if (isChecked) {
                editor = settingsPrefs.edit();
                int seed = AttributeContextProto$1.a();
                editor.putInt(AttributeContextProto$1.b(Integer.parseInt("0") != 0 ? 1 : 3, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 126, 86)), 0).apply();
            } else {
                editor = settingsPrefs.edit();
                int keyOffset = Integer.parseInt("0") != 0 ? 1 : 165;
                int seed = AttributeContextProto$1.a();
                editor.putInt(AttributeContextProto$1.b(keyOffset, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(62, "")), -1).apply();
            }

            PlayerActivity2.touchMode = isChecked;
        }

    }

    /**
     * Routes a stream-list toggle by row. Row 2 sets hardware decoding and restarts playback, 3
     * auto-reconnect, 5 enables the load-timeout panel, 8 channel numbers, and 9 keeps the last
     * frame on player reset in both player views. Rows 3, 5 and 8 need an active account. Other
     * rows do nothing.
     */
    public void onStreamSettingToggled(SettingsAdapter5 adapter, boolean isChecked, int position) {
        Objects.requireNonNull(adapter);
        SharedPreferences.Editor editor;
        if (position == 2) {
            editor = settingsPrefs.edit();
            int seed = FirebaseInstanceId$1.a();
            editor.putBoolean(FirebaseInstanceId$1.b(Integer.parseInt("0") != 0 ? 1 : 301, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(61, "")), isChecked).apply();
            PlayerActivity2.hardwareDecoding = isChecked;
            // The preference is saved before the restart, so a failed restart is only printed and
            // the new setting stays stored.
            try {
                this.host.applyPlayerSettings();
                this.host.restartPlayback(false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 3) {
            if (PlayerActivity2.accountActive) {
                editor = settingsPrefs.edit();
                int seed = FirebaseInstanceId$1.a();
                editor.putBoolean(FirebaseInstanceId$1.b(Integer.parseInt("0") != 0 ? 1 : 264, seed * 4 % seed != 0 ? Interners$2.b("", 107) : ""), isChecked).apply();
                PlayerActivity2.autoReconnect = isChecked;
            } else {
                this.host.showUnavailableMessage();
            }
        } else if (position == 5) {
            if (PlayerActivity2.accountActive) {
                editor = settingsPrefs.edit();
                int seed = FirebaseInstanceId$1.a();
                editor.putBoolean(FirebaseInstanceId$1.b(Integer.parseInt("0") != 0 ? 0 : 262, seed * 3 % seed != 0 ? Interners$2.b("", 7) : ""), isChecked).apply();
                // This flag gates showLoadTimeoutSettings; turning it off makes that panel show
                // only a toast.
                PlayerActivity2.loadTimeoutEnabled = isChecked;
            } else {
                this.host.showUnavailableMessage();
            }
        } else if (position == 8) {
            if (PlayerActivity2.accountActive) {
                settingsPrefs.edit().putBoolean(StringResources.get(2132017964), isChecked).apply();
                PlayerActivity2.showChannelNumbers = isChecked;
            } else {
                this.host.showLockedMessage();
            }
        } else if (position == 9) {
            editor = settingsPrefs.edit();
            int seed = FirebaseInstanceId$1.a();
            editor.putBoolean(FirebaseInstanceId$1.b(Integer.parseInt("0") != 0 ? 1 : 32, seed * 3 % seed != 0 ? AttributeContextProto$1.b(67, "") : ""), isChecked).apply();
            PlayerActivity2.keepContentOnReset = isChecked;
            try {
                // Applied to both views so switching between them keeps the same behaviour.
                this.playerView.setKeepContentOnPlayerReset(isChecked);
                this.secondaryPlayerView.setKeepContentOnPlayerReset(isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the header to a text chosen by the focused row of the general list; rows 0 to 11 each
     * have a text and any other row leaves the header unchanged. Row 0 joins a string resource
     * with a fixed suffix, like the initial title but with a different offset. A ParseException
     * leaves the old title.
     */
    public void onItemFocused(SettingsAdapter2 adapter, int position) {
        try {
            Objects.requireNonNull(adapter);
            switch (position) {
                case 0: {
                    // title and resId get their real values only inside the guard; 1 and null are
                    // placeholders.
                    StringBuilder title = null;
                    int resId = 1;
                    if (Integer.parseInt("0") == 0) {
                        title = new StringBuilder();
                        resId = 2132018174;
                    }
                    title.append(StringResources.get(resId));
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(title.append(FirebaseInstanceId$1.b(24, seed * 5 % seed != 0 ? Interners$2.b("", 70) : "")).toString());
                }
                break;
                case 1: {
                    this.titleView.setText(StringResources.get(2132018091));
                }
                break;
                case 2: {
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(3, seed * 5 % seed != 0 ? AttributeContextProto$1.b(63, "") : ""));
                }
                break;
                case 3: {
                    int offset = Integer.parseInt("0") != 0 ? 1 : 64;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 37) : ""));
                }
                break;
                case 4: {
                    int offset = Integer.parseInt("0") != 0 ? 1 : 84;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(85, "") : ""));
                }
                break;
                case 6: {
                    int offset = Integer.parseInt("0") != 0 ? 1 : 196;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 49)));
                }
                break;
                case 7: {
                    int offset = Integer.parseInt("0") != 0 ? 1 : 372;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(85, "") : ""));
                }
                break;
                case 8: {
                    int offset = Integer.parseInt("0") != 0 ? 1 : 164;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 5 % seed != 0 ? Interners$2.b("", 33) : ""));
                }
                break;
                case 9: {
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(-12, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(28, "")));
                }
                break;
                case 10: {
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(-3, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 118, 70)));
                }
                break;
                case 11: {
                    // This ternary is written the other way round from its neighbours but gives
                    // the same result, 110.
                    int offset = Integer.parseInt("0") == 0 ? 110 : 1;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 5 % seed != 0 ? Interners$2.b("", 121) : ""));
                }
                break;
                case 5: {
                    int offset = Integer.parseInt("0") != 0 ? 1 : 102;
                    int seed = FirebaseInstanceId$1.a();
                    this.titleView.setText(FirebaseInstanceId$1.b(offset, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(1, "")));
                }
                break;
            }
        } catch (AdvancedPlaybackSettings$ParseException e) {
        }
    }

    /**
     * For active accounts, shows the cached-entry panel and focuses its add button. It binds a
     * SourceAdapter over PlayerActivity2.cachedEntries to the grid, then wires the add button to
     * the entry form. Without an active account only the locked message is shown.
     */
    public void showCachedEntries() {
        if (PlayerActivity2.accountActive) {
            if (Integer.parseInt("0") == 0) {
                AppUtils.animateSharedAxisForward(mainContainer, true);
            }
            itemList.setVisibility(View.GONE);
            if (Integer.parseInt("0") == 0) {
                dialogView.findViewById(2131429388).setVisibility(View.VISIBLE);
            }
            final Button addCachedEntry = dialogView.findViewById(2131427461);
            if (Integer.parseInt("0") == 0) {
                addCachedEntry.requestFocus();
            }
            // A one-element array lets the form's save handler swap in a new adapter that later
            // clicks will see.
            SourceAdapter[] adapterCached = new SourceAdapter[1];
            SourceAdapter sourceAdapter = new SourceAdapter(PlayerActivity2.cachedEntries, context, this);
            if (Integer.parseInt("0") == 0) {
                adapterCached[0] = sourceAdapter;
                playlistGrid.setAdapter(adapterCached[0]);
            }
            addCachedEntry.setOnClickListener(view -> showAddEntryDialog(adapterCached, view));
        } else {
            this.host.showLockedMessage();
        }
    }

    /**
     * Opens a sized form dialog holding the entry fields, a logo and a switch that picks the entry
     * type. Save validates and stores the entry through saveEntry. The second button passes the
     * same fields to addFromForm instead of saving them.
     */
    private void showAddEntryDialog(SourceAdapter[] adapterCached, View view) {
        Dialog dialog = Integer.parseInt("0") != 0 ? null : AppDialogs.createSizedDialog(context, 400, 700);
        LayoutInflater inflater = this.host.getLayoutInflater();
        View dialogView = inflater.inflate(2131624010, null);
        Button saveCachedEntry = dialogView.findViewById(2131427439);
        Button getConfigFromForm = dialogView.findViewById(2131427695);
        // Despite its name this is a Switch; its state selects which credential fields
        // toggleTextFields shows.
        Switch radioGroupTransport = dialogView.findViewById(2131429426);

        dialog.setContentView(dialogView);
        dialog.show();
        AppUtils.loadImage((ImageView) dialogView.findViewById(2131428517), PlayerActivity2.logoUrl, context);

        EditText itemName = dialogView.findViewById(2131428802);
        EditText channelApiKey = dialogView.findViewById(2131429058);
        EditText userAgent = dialogView.findViewById(2131429669);
        EditText authOne = dialogView.findViewById(2131428894);
        EditText authTwo = dialogView.findViewById(2131428525);
        View progressView = dialogView.findViewById(2131428496);

        // Mutable flag shared by the lambdas; it starts false, so until the switch changes,
        // saveNewItem applies the rules for the non-OTT entry type.
        final boolean[] isOtt = new boolean[1];
        isOtt[0] = false;

        // The call passes authTwo, authOne and userAgent, in that order, into toggleTextFields'
        // second, third and fourth slots, so the parameter names there do not match the fields
        // they receive.
        radioGroupTransport.setOnCheckedChangeListener((buttonView, isChecked) -> toggleTextFields(isOtt, authTwo, authOne, userAgent, buttonView, isChecked));

        saveCachedEntry.setOnClickListener(clicked -> saveEntry(this, itemName, channelApiKey, userAgent, authOne, authTwo, isOtt, adapterCached, dialog, clicked));

        getConfigFromForm.setOnClickListener(clicked -> addFromForm(itemName, channelApiKey, userAgent, authOne, authTwo, progressView, clicked));
    }

    /**
     * Records the switch state in isOtt[0]. When checked, the second argument (authTwo at the call
     * site) is shown and the third and fourth (authOne and userAgent) are hidden. When unchecked
     * it is the reverse. The visible fields are exactly those saveNewItem requires for each type.
     */
    private static void toggleTextFields(boolean[] isOtt, EditText itemName, EditText userAgent, EditText authOne, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isOtt[0] = true;
            itemName.setVisibility(View.VISIBLE);
            userAgent.setVisibility(View.GONE);
            authOne.setVisibility(View.GONE);
        } else {
            isOtt[0] = false;
            itemName.setVisibility(View.GONE);
            userAgent.setVisibility(View.VISIBLE);
            authOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads five fields, where userAgent supplies apiKey, authOne supplies useragentValue and
     * authTwo supplies username. Name and channel are always required. An OTT entry also needs
     * username; any other entry needs apiKey and useragentValue. A valid entry is appended, the
     * whole list is saved, the grid gets a new adapter and the form closes. Each failure shows its
     * own toast and keeps the form open.
     */
    private void saveNewItem(EditText itemName, EditText channelApiKey, EditText userAgent, EditText authOne, EditText authTwo, boolean[] isOtt, SourceAdapter[] adapterCached, Dialog dialog, View view) {

        Editable ca = itemName.getText();
        String entryName = null;
        String channelName = null;
        if (Integer.parseInt("0") == 0) {
            entryName = ca.toString();
            channelName = channelApiKey.getText().toString();
        }
        String apiKey = userAgent.getText().toString();
        String useragentValue = authOne.getText().toString();
        String username = authTwo.getText().toString();

        // Failing the name and channel check shows a different toast from failing the credential
        // check below.
        if (!entryName.isEmpty() && !channelName.isEmpty()) {
            if ((isOtt[0] && !username.isEmpty()) || (!isOtt[0] && !apiKey.isEmpty() && !useragentValue.isEmpty())) {

                String entryChannel = !channelName.endsWith("") ? channelName + "" : channelName;

                // Constructor argument order is channel, apiKey, useragentValue, username, name
                // and OTT flag; addFromForm follows the same order.
                CachedEntry url = new CachedEntry(entryChannel, apiKey, useragentValue, username, entryName, isOtt[0]);

                if (Integer.parseInt("0") == 0) {
                    PlayerActivity2.cachedEntries.add(url);
                }

                // The complete list is written each time, not just the new entry.
                LocalDataSaver.saveEntries(PlayerActivity2.cachedEntries, context);

                // A new adapter replaces the old one, and the holder array is updated so later
                // saves refer to it.
                adapterCached[0] = new SourceAdapter(PlayerActivity2.cachedEntries, context, this);
                playlistGrid.setAdapter(adapterCached[0]);
                dialog.cancel();

            } else {
                int seed = StringDecoder.nonce();
                String message = seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(42, "");
                int messageOffset = Integer.parseInt("0") != 0 ? 57 : 364;
                Toast.makeText(context, StringDecoder.decode(message, 112, messageOffset), Toast.LENGTH_SHORT).show();
            }
        } else {
            int seed = StringDecoder.nonce();
            Toast.makeText(context,
                    StringDecoder.decode(seed * 4 % seed != 0 ? AttributeContextProto$1.b(18, "") : "", 7, 30), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Static bridge used by the save button's lambda; it forwards every argument unchanged to
     * saveNewItem.
     */
    public static void saveEntry(PlaybackSettingsDialog settingsDialog, EditText itemName, EditText channelApiKey, EditText userAgent, EditText authOne, EditText authTwo, boolean[] isOtt, SourceAdapter[] adapterCached, Dialog dialog, View view) {
        settingsDialog.saveNewItem(itemName, channelApiKey, userAgent, authOne, authTwo, isOtt, adapterCached, dialog, view);
    }

    /**
     * Requires channel, apiKey (userAgent field) and useragentValue (authOne field) whatever the
     * switch says. It builds a non-OTT CachedEntry and passes it with the progress view to
     * CatchupLauncher.loadChannelCount. The entry is not added to the cached list here.
     */
    private void addFromForm(EditText itemName, EditText channelApiKey, EditText userAgent, EditText authOne, EditText authTwo, View progressView, View v) {

        Editable ca = itemName.getText();
        String entryName = null;
        String channelName = null;
        if (Integer.parseInt("0") == 0) {
            entryName = ca.toString();
            channelName = channelApiKey.getText().toString();
        }
        String apiKey = userAgent.getText().toString();
        String useragentValue = authOne.getText().toString();
        String username = authTwo.getText().toString();

        if (!channelName.isEmpty() && !apiKey.isEmpty() && !useragentValue.isEmpty())
            CatchupLauncher.loadChannelCount(new CachedEntry(channelName, apiKey, useragentValue, username, entryName, false), progressView, context);
        else {
            int messageOffset = Integer.parseInt("0") != 0 ? 1 : 70;
            int seed = FirebaseInstanceId$1.a();
            Toast.makeText(context, FirebaseInstanceId$1.b(messageOffset, seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(38, "")), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes the entry at pos: it saves the shortened list, rebinds the grid and refocuses it.
     * When refreshing or logged in, it also asks ItemMapper to remove the same entry remotely. An
     * out-of-range pos throws from get() before anything changes and is only printed.
     */
    @Override
    public void onEntryDeleted(int pos) {
        try {

            // Read before removal so the remote delete receives the entry that was actually
            // removed.
            CachedEntry item = PlayerActivity2.cachedEntries.get(pos);

            // A failed removal is only printed; the list is still saved and rebound, and the
            // remote delete still runs.
            try {
                PlayerActivity2.cachedEntries.remove(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SourceAdapter adapterCached;
            if (Integer.parseInt("0") != 0) {
                adapterCached = null;
            } else {
                LocalDataSaver.saveEntries(PlayerActivity2.cachedEntries, context);
                adapterCached = new SourceAdapter(PlayerActivity2.cachedEntries, context, this);
            }

            playlistGrid.setAdapter(adapterCached);
            playlistGrid.requestFocus();

            // Without either flag the deletion stays local.
            if (PlayerActivity2.isRefreshing2 || PlayerActivity2.isLoggedIn2) {
                CollectionReference pr;
                // When logged in, the collection is a sub-collection of a user document, with
                // names built from string resources and a computed name; otherwise the collection
                // given to the constructor is used.
                if (PlayerActivity2.isLoggedIn2) {
                    CollectionReference users = null;
                    int documentId = 1;
                    if (Integer.parseInt("0") == 0) {
                        users = this.firestore.collection(StringResources.get(2132018176));
                        documentId = 2132017399;
                    }
                    DocumentReference userDocument = users.document(StringResources.get(documentId));
                    int seed = StringDecoder.nonce();
                    String pathSeed = seed * 2 % seed != 0 ? Interners$2.b("", 109) : "";
                    pr = userDocument.collection(StringDecoder.decode(pathSeed, 28, Integer.parseInt("0") != 0 ? 4 : 130));
                } else {
                    pr = this.collectionRef;
                }
                ItemMapper.removeEntry(item, pr, PlayerActivity2.documentId, context, PlayerActivity2.isLoggedIn2, PlayerActivity2.userName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the header by focused row of the stream list. Rows 0 to 9 each have a text and rows 5
     * and 6 build the same one from three resources. Any other row leaves the header unchanged.
     * Unlike onItemFocused, nothing here catches an exception.
     */
    public void onStreamItemFocused(SettingsAdapter5 adapter5, int position) {
        Objects.requireNonNull(adapter5);
        switch (position) {
            case 0: {
                int seed = FirebaseStorage$2.a();
                this.titleView.setText(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 1, 116), 4));
            }
            break;
            case 1: {
                this.titleView.setText(StringResources.get(2132018161));
            }
            break;
            case 2: {
                // title and resId receive their values only inside the guard; rows 5, 6 and 9 use
                // the same pattern.
                StringBuilder title = null;
                int resId = 1;
                if (Integer.parseInt("0") == 0) {
                    title = new StringBuilder();
                    resId = 2132017242;
                }
                title.append(StringResources.get(resId));
                // Looked up outside the guard but appended inside it, so the three resources are
                // always joined in order with a computed suffix.
                String middle = StringResources.get(2132017240);
                if (Integer.parseInt("0") == 0) {
                    title.append(middle);
                    title.append(StringResources.get(2132017241));
                }
                int seed = FirebaseStorage$2.a();
                this.titleView.setText(title.append(FirebaseStorage$2.b(seed * 2 % seed != 0 ? AttributeContextProto$1.b(8, "") : "", 150)).toString());
            }
            break;
            case 3: {
                int seed = FirebaseStorage$2.a();
                this.titleView.setText(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 105, 40), 230));
            }
            break;
            case 5: {
                StringBuilder title = null;
                int resId = 1;
                if (Integer.parseInt("0") == 0) {
                    title = new StringBuilder();
                    resId = 2132017989;
                }
                title.append(StringResources.get(resId));
                String middle = StringResources.get(2132017988);
                this.titleView.setText(title.append(middle).append(StringResources.get(2132017990)).toString());
            }
            break;
            case 6: {
                StringBuilder title = null;
                int resId = 1;
                if (Integer.parseInt("0") == 0) {
                    title = new StringBuilder();
                    resId = 2132017989;
                }
                this.titleView.setText(title.append(StringResources.get(resId)).append(StringResources.get(2132017988)).append(StringResources.get(2132017990)).toString());
            }
            break;
            case 7: {
                int seed = FirebaseStorage$2.a();
                this.titleView.setText(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : Interners$2.b("", 110), 232));
            }
            break;
            case 8: {
                this.titleView.setText(StringResources.get(2132018088));
            }
            break;
            case 4: {
                this.titleView.setText(StringResources.get(2132018146));
            }
            break;
            case 9: {
                StringBuilder title = null;
                int resId = 1;
                if (Integer.parseInt("0") == 0) {
                    title = new StringBuilder();
                    resId = 2132017633;
                }
                this.titleView.setText(title.append(StringResources.get(resId)).append(StringResources.get(2132017632)).toString());
            }
            break;
        }
    }

}
