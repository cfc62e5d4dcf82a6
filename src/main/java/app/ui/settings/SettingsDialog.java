/*
 * Builds and drives a settings dialog on top of PlayerActivity2. setupDialog inflates and shows
 * the layout, attaches a SettingsAdapter4 list and wires the cancel, key and optional touch
 * listeners. The opener methods (checkCurrentOption, checkSavedInterval, setupSizeGroup,
 * setupSearchField) hide the list, reveal one sub-panel with the saved value preselected, and
 * attach a radio or click listener. Those listeners write the choice to SharedPreferences and to
 * static fields on PlayerActivity2, then return to the list. Cancelling saves and uploads
 * preferences and drops every view reference, so setupDialog must run before any method that
 * touches views.
 */
package app.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.EPGSettings$Exception;
import com.gardario.im.util.views.ImVerticalList;

import app.player.PlayerActivity2;

import app.ui.adapter.EpgSourceAdapter;
import app.ui.adapter.ChannelListAdapter3;

import io.realm.Realm;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import app.dialog.AppUtils;
import app.dialog.AppDialogs;

import app.settings.SettingsAdapter4;

import strings.StringDecoder;

import app.playlist.dialog.ItemLoader;

import data.Playlist;

import resources.StringResources;

/**
 * Implements ItemLoader.OnLoadFinished so submitUrl can pass this instance to ItemLoader and
 * receive onLoadFinished when a playlist load ends.
 */
public class SettingsDialog implements ItemLoader.OnLoadFinished {

    /**
     * The activity whose static fields hold the live setting values, and which supplies the
     * inflater, toasts, login prompts and save or upload calls.
     */
    private PlayerActivity2 host;
    private Context context;
    /**
     * Persistent store for every setting this dialog changes; the matching static fields on
     * PlayerActivity2 are updated alongside it.
     */
    private SharedPreferences preferences;
    /**
     * Notified with code 5 when the dialog is cancelled.
     */
    private DialogHelper controller;


    /**
     * All view fields from here down are assigned in setupDialog, showUrlInput or setupSearchField
     * and cleared by releaseViews; calling view methods after a cancel dereferences null.
     */
    private TextView statusText;
    private ImVerticalList verticalList;
    private VerticalGridView gridView;

    /**
     * Cancelable except while a playlist load is running; submitUrl turns cancel off and
     * onLoadFinished turns it back on.
     */
    private Dialog dialog;
    private View rootView;
    private ViewGroup topPanel;
    private ViewGroup bottomPanel;
    private Button submitButton;


    private CollectionReference collection;
    private FirebaseFirestore firestore;

    /**
     * Used to reject duplicate playlist URLs, to list playlists for the search panel, and passed
     * to ItemLoader.
     */
    private Realm realm;

    /**
     * Only stores references; no views exist until setupDialog is called.
     */
    public SettingsDialog(PlayerActivity2 playerActivity2, Context context, SharedPreferences preferences, DialogHelper controller, FirebaseFirestore firestore, CollectionReference collection, Realm realm) {
        this.host = playerActivity2;
        this.context = context;
        this.preferences = preferences;
        this.controller = controller;
        this.firestore = firestore;
        this.collection = collection;
        this.realm = realm;
    }

    /**
     * Radio listener installed by checkCurrentOption; it reads the checked id from the group
     * rather than the callback argument and stores the button's label text as the value.
     */
    private void onOptionSelected(RadioGroup group, RadioGroup radioGroup, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        View selectedRadioButton = rootView.findViewById(selectedId);
        // The label itself is what is saved, and checkCurrentOption later compares
        // currentCategory2 against fixed strings to pick the button, so labels and those strings
        // must stay in step.
        String selectedValue = ((RadioButton) selectedRadioButton).getText().toString();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AttributeContextProto$1.b(190, ""), selectedValue).apply();
        // Updating the static field lets the running player use the new value without reading
        // preferences again.
        app.player.PlayerActivity2.currentCategory2 = selectedValue;

        // false is passed on every return to the list and true on every panel opening, so the
        // transition runs in the matching direction.
        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), false);
        bottomPanel.setVisibility(View.GONE);
        verticalList.setVisibility(View.VISIBLE);
        verticalList.requestFocus();
        // The adapter may be null if none was attached; only then is the row refresh skipped.
        SettingsAdapter4 adapter = (SettingsAdapter4) verticalList.getAdapter();

        if (adapter != null) {
            // Rebinds only adapter position 9 so that row redraws with the new value.
            adapter.notifyItemChanged(9);
        }
    }

    /**
     * Radio listener installed by checkSavedInterval; it turns the chosen label into an int by
     * removing a fixed piece of text and parsing what remains.
     */
    private void onIntOptionSelected(RadioGroup group, RadioGroup radio, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        RadioButton selectedRadioButton = rootView.findViewById(selectedId);
        // If the label still holds anything non-numeric after the removal, Integer.parseInt throws
        // NumberFormatException and nothing is saved.
        String selectedSizeString = selectedRadioButton.getText().toString().replace(FirebaseInstanceId$1.b(55, ""), "");

        SharedPreferences.Editor editor = preferences.edit();
        // Stored with putInt, so the parsed number, not the label, is persisted.
        editor.putInt(FirebaseInstanceId$1.b(184, ""), Integer.parseInt(selectedSizeString)).apply();

        app.player.PlayerActivity2.lastSyncTime = Integer.parseInt(selectedSizeString);

        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), false);
        // Hides the same panel that checkSavedInterval reveals.
        rootView.findViewById(2131428023).setVisibility(View.GONE);
        verticalList.setVisibility(View.VISIBLE);
        verticalList.requestFocus();
        SettingsAdapter4 adapter = (SettingsAdapter4) verticalList.getAdapter();

        if (adapter != null) {
            // Position 4 is the row refreshed after this panel closes.
            adapter.notifyItemChanged(4);
        }
    }


    /**
     * Attached in setupDialog only when PlayerActivity2.enabled is true; a touch cancels the
     * dialog unless view 2131429386 is visible, which submitUrl shows while a load runs.
     */
    private boolean onLayoutTouch(View view, MotionEvent event) {

        try {
            if (rootView.findViewById(2131429386).getVisibility() != View.VISIBLE) {
                dialog.cancel();
            }
            // Returns false in every case so the touch is not consumed and still reaches the
            // layout's children.
            return false;

        } catch (EPGSettings$Exception e) {
            return false;
        }
    }

    /**
     * Runs on every cancel, whether from the touch handler or the dialog's default back handling,
     * before the views are released.
     */
    private void onDialogCancel(DialogInterface dialog) {

        // Saves first and then uploads, both keyed by the static userId.
        host.saveSettings(app.player.PlayerActivity2.userId);
        host.uploadPreferences(app.player.PlayerActivity2.userId);

        controller.onDialogClosed(5);
        // Must stay last, because the save and notify calls above may still rely on state while it
        // is in place.
        releaseViews();
    }

    // Back closes whichever sub-panel is open and returns to the settings list.
    private boolean onBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

        // Only ACTION_DOWN is handled, so the matching UP of the same press does not close a
        // second panel; the checks run in order and the first visible panel wins.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The backward transition runs on any back press, even when no panel matches and the
            // key falls through.
            AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), false);

            // The search panel closes only while its URL input is hidden; otherwise the next block
            // steps back from the input first.
            if (topPanel.getVisibility() == View.VISIBLE && rootView.findViewById(2131429383).getVisibility() == View.GONE) {

                topPanel.setVisibility(View.GONE);
                verticalList.setVisibility(View.VISIBLE);
                verticalList.requestFocus();
                // Detaches the playlist adapter; setupSearchField builds a fresh one each time the
                // panel opens.
                gridView.setAdapter(null);

                return true;
            }

            // Steps from the URL input back to the button row, but not while the loading view is
            // shown; during a load the dialog is not cancelable, so the fallthrough also cannot
            // close it.
            if (rootView.findViewById(2131429383).getVisibility() == View.VISIBLE && rootView.findViewById(2131429386).getVisibility() != View.VISIBLE) {

                rootView.findViewById(2131429383).setVisibility(View.GONE);
                // Restores the row that showUrlInput hid, and focus goes back to its add button.
                rootView.findViewById(2131429389).setVisibility(View.VISIBLE);

                ((Button) rootView.findViewById(2131428791)).requestFocus();

                return true;
            }

            // The category panel opened by checkCurrentOption.
            if (bottomPanel.getVisibility() == View.VISIBLE) {

                bottomPanel.setVisibility( View.GONE);
                verticalList.setVisibility( View.VISIBLE);
                verticalList.requestFocus();
                return true;
            }

            // The interval panel opened by checkSavedInterval.
            if (rootView.findViewById( 2131428023).getVisibility() == View.VISIBLE) {

                rootView.findViewById( 2131428023).setVisibility(View.GONE);
                verticalList.setVisibility( View.VISIBLE);
                verticalList.requestFocus();
                return true;
            }

            // The panel opened by setupSizeGroup.
            if (rootView.findViewById( 2131428973).getVisibility() == View.VISIBLE) {

                rootView.findViewById(2131428973).setVisibility( View.GONE);
                verticalList.setVisibility( View.VISIBLE);
                verticalList.requestFocus();
                return true;
            }
        }
        // false leaves the key to the dialog's default handling, which cancels it when cancelable
        // and so reaches onDialogCancel.
        return false;
    }


    /**
     * Radio listener installed by setupSizeGroup; the label is stripped of a fixed piece of text
     * and parsed, throwing NumberFormatException if anything non-numeric remains.
     */
    private void onNumberOptionSelected(RadioGroup group, RadioGroup radio, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        View selectedRadioButton = rootView.findViewById(selectedId);
        String selectedValue = ((RadioButton) selectedRadioButton).getText().toString();
        int retryCount = Integer.parseInt(selectedValue.replace(FirebaseInstanceId$1.b(344, ""), ""));
        // The static field is set first and is then the value written to preferences, so both
        // always agree.
        app.player.PlayerActivity2.retryCount2 = retryCount;

        SharedPreferences.Editor editor = preferences.edit();
        // setupSizeGroup maps this stored number back to a button index the next time the panel
        // opens.
        editor.putInt(FirebaseInstanceId$1.b(68, ""), app.player.PlayerActivity2.retryCount2).apply();
        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), false);
        rootView.findViewById(2131428973).setVisibility(View.GONE);
        verticalList.setVisibility(View.VISIBLE);
        verticalList.requestFocus();
        SettingsAdapter4 adapter = (SettingsAdapter4) verticalList.getAdapter();

        if (adapter != null) {
            // Position 0 is the row refreshed after this panel closes.
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Validates the typed URL in three steps (non-empty, URLUtil.isValidUrl, not already stored in
     * Realm), and each failure shows its own short toast.
     */
    private void submitUrl(EditText editText, View v) {

        String url = editText.getText().toString();

        if (!url.isEmpty()) {

            if (URLUtil.isValidUrl(url)) {

                // The model is built before the checks, with a random UUID id and active set to
                // true, but it is used only when all checks pass.
                Playlist playlistModel = new Playlist();
                playlistModel.setUrl(url);
                playlistModel.setActive(true);
                playlistModel.setId(UUID.randomUUID().toString());

                // Duplicate check: any stored Playlist whose queried field equals the exact URL
                // string blocks the submit.
                if (this.realm.where(Playlist.class).equalTo(FirebaseStorage$2.b("", 298), url).findFirst() == null) {

                    // Disabling the button stops a second submit while the first load is running;
                    // onLoadFinished re-enables it.
                    submitButton.setEnabled(false);
                    rootView.findViewById(2131429386).setVisibility(View.VISIBLE);
                    rootView.findViewById(2131427923).setVisibility(View.VISIBLE);

                    // Passing this as the listener makes ItemLoader call onLoadFinished, which
                    // undoes the disabled button, the progress views and the non-cancelable state.
                    app.playlist.dialog.ItemLoader.getInstance(host).load(playlistModel, realm, this);
                    dialog.setCancelable(false);

                } else {

                    Toast.makeText(
                            context,
                            FirebaseStorage$2.b("", 220),
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(
                        host,
                        FirebaseStorage$2.b("", 238),
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(
                    context,
                    FirebaseStorage$2.b("", 196),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the button row with the URL input panel and focuses the EditText for typing.
     */
    private void showUrlInput(EditText editText, View view) {

        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), true);
        rootView.findViewById(2131429389).setVisibility(View.GONE);
        rootView.findViewById(2131429383).setVisibility(View.VISIBLE);

        editText.requestFocus();

        // The submit button is looked up only here, so onLoadFinished depends on this method
        // having run first.
        submitButton = (Button)rootView.findViewById(2131427461);
        // setOnClickListener replaces any earlier listener, so opening the input again does not
        // stack submit handlers.
        submitButton.setOnClickListener(clicked -> submitUrl(editText, clicked));
    }

    /**
     * Only view references are cleared; host, preferences, controller and realm are kept, so
     * setupDialog can build a new dialog on this instance.
     */
    private void releaseViews() {

        verticalList = null;
        gridView = null;

        rootView = null;
        statusText = null;
        submitButton = null;
        dialog = null;
        topPanel = null;
        bottomPanel = null;
    }

    /**
     * Called with a toggle row's position and new state; positions 3, 5, 6, 7 and 8 each map to
     * one boolean preference plus one static flag, and any other position does nothing.
     */
    public void applySetting(SettingsAdapter4 adapter, boolean isEnabled, int position) {
        // Throws NullPointerException for a null adapter even though the adapter is not used
        // further.
        Objects.requireNonNull(adapter);

        if (position == 6) {

            preferences.edit().putBoolean(FirebaseInstanceId$1.b(156, ""), isEnabled).apply();
            PlayerActivity2.enableCasting = isEnabled;
        } else if (position == 8) {
            // Besides saving, this position pushes the new flag into the channel list adapter,
            // skipping that step if the list or its adapter is missing.
            preferences.edit().putBoolean(FirebaseInstanceId$1.b(260, ""), isEnabled).apply();
            PlayerActivity2.darkMode = isEnabled;
            RecyclerView recyclerView = host.channelListView;
            if (recyclerView != null) {
                ChannelListAdapter3 adapter2 = (app.ui.adapter.ChannelListAdapter3) recyclerView.getAdapter();
                if (adapter2 != null) {
                    adapter2.setNumbersHidden(PlayerActivity2.darkMode);
                }
            }
        } else if (position == 3) {

            preferences.edit().putBoolean(FirebaseInstanceId$1.b(357, ""), isEnabled).apply();
            PlayerActivity2.enableSync = isEnabled;
        } else if (position == 7) {

            // This position needs a logged-in user; otherwise nothing is stored and the login
            // prompt is shown instead.
            if (PlayerActivity2.isLoggedIn) {
                Toast.makeText(context, FirebaseInstanceId$1.b(234, ""), Toast.LENGTH_SHORT).show();
                // Unlike position 8, host.channelListView is read without a null check, so it must
                // already exist.
                ChannelListAdapter3 channelAdapter = (ChannelListAdapter3) host.channelListView.getAdapter();

                preferences.edit().putBoolean(FirebaseInstanceId$1.b(258, ""), isEnabled).apply();
                PlayerActivity2.animateTransitions = isEnabled;
                if (channelAdapter != null) {
                    channelAdapter.notifyDataSetChanged();
                }
            } else {
                host.showLoginRequired();
            }
        } else if (position == 5) {

            preferences.edit().putBoolean(FirebaseInstanceId$1.b(52, ""), isEnabled).apply();
            PlayerActivity2.autoRotateEnabled = isEnabled;
        }
    }

    /**
     * Hands the playlist to ItemLoader with a null listener, so no onLoadFinished callback
     * follows; a null playlist is ignored.
     */
    public void deleteEntry(Playlist playlistModel) {
        if (playlistModel != null) {
            ItemLoader.getInstance(host).load(playlistModel, realm, null);
        }
    }

    /**
     * Logged-in users only: deletes a per-user file if present and then shows a notification,
     * whether or not a file existed.
     */
    public void clearCache() {
        try {
            if (PlayerActivity2.isLoggedIn) {
                // The path is the files directory, the userId and a fixed suffix joined with no
                // separator added here.
                File file = new File(context.getFilesDir().getAbsolutePath() + "" + PlayerActivity2.userId + FirebaseStorage$2.b("", 144));
                if (file.exists()) {
                    // The boolean result of delete is ignored, so a failed delete still leads to
                    // the notification.
                    file.delete();
                }
                host.showNotification(StringResources.getString(2132017341), 5000, 500);
            } else {
                host.showLoginRequired();
            }
        } catch (EPGSettings$Exception e) {
        }
    }

    /**
     * Sets the status text for a row id from 0 to 9; any other id leaves the current text
     * unchanged, and statusText must exist, so setupDialog must have run.
     */
    public void setStatusText(SettingsAdapter4 adapter, int id) {
        Objects.requireNonNull(adapter);

        if (id == 0) {

            statusText.setText(StringDecoder.decode("", 76, 130));

        } else if (id == 1) {

            statusText.setText(StringDecoder.decode("", 11, 142));

        } else if (id == 2) {

            statusText.setText(StringResources.getString(2132017339));

        } else if (id == 3) {

            statusText.setText(StringDecoder.decode("", 126, 184));

        } else if (id == 4) {

            statusText.setText(StringDecoder.decode("", 38, 245));

        } else if (id == 5) {

            statusText.setText(StringDecoder.decode("", 39, 300));

        } else if (id == 6) {

            statusText.setText(StringDecoder.decode("", 121, 275));

        } else if (id == 7) {
            statusText.setText(StringDecoder.decode("", 93, -37));

        } else if (id == 8) {

            statusText.setText(StringDecoder.decode("", 39, 266));

        } else if (id == 9) {

            // Only id 9 shows two resource strings joined together.
            statusText.setText(StringResources.getString(2132017452) + StringResources.getString(2132017453));
        }

    }

    /**
     * Callback from ItemLoader after submitUrl starts a load; the lines before the branch undo
     * submitUrl's locked state on both success and failure.
     */
    public void onLoadFinished(boolean playlistParsedPositive) {

        rootView.findViewById(2131429386).setVisibility(View.GONE);
        rootView.findViewById(2131427923).setVisibility(View.GONE);
        submitButton.setEnabled(true);
        dialog.setCancelable(true);

        // On success the input panel closes to the button row, the same step the back key takes,
        // and the add button gets focus.
        if (playlistParsedPositive) {
            Toast.makeText(host, StringDecoder.decode("", 82, 250), Toast.LENGTH_SHORT).show();

            AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), false);
            rootView.findViewById(2131429383).setVisibility(View.GONE);
            rootView.findViewById(2131429389).setVisibility(View.VISIBLE);

            ((Button) rootView.findViewById(2131428791)).requestFocus();

        } else {

            // On failure the input stays open with focus on submit so the URL can be corrected and
            // sent again.
            submitButton.requestFocus();

            Toast.makeText(host, StringDecoder.decode("", 35, 5), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logged-in only: opens the category panel and checks the button whose fixed string matches
     * currentCategory2; currentCategory2 must be non-null.
     */
    public void checkCurrentOption() {

        if (PlayerActivity2.isLoggedIn) {

            AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), true);
            verticalList.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
            RadioGroup radioGroup = rootView.findViewById(2131428849);
            String epgEncoding = PlayerActivity2.currentCategory2;

            // The first two comparisons are case-sensitive and the rest ignore case; they map to
            // child indexes 0 to 10, and with no match no button is checked or focused.
            if (epgEncoding.equals(AttributeContextProto$1.b(184, ""))) {

                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                radioGroup.getChildAt(0).requestFocus();

            } else if (epgEncoding.equals(AttributeContextProto$1.b(3, ""))) {

                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                radioGroup.getChildAt(1).requestFocus();

            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(87, ""))) {

                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                radioGroup.getChildAt(2).requestFocus();

            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(284, ""))) {

                ((RadioButton) radioGroup.getChildAt(3)).setChecked(true);
                radioGroup.getChildAt(3).requestFocus();

            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(135, ""))) {

                ((RadioButton) radioGroup.getChildAt(4)).setChecked(true);
                radioGroup.getChildAt(4).requestFocus();

            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(268, ""))) {

                ((RadioButton) radioGroup.getChildAt(5)).setChecked(true);
                radioGroup.getChildAt(5).requestFocus();

            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(-67, ""))) {

                ((RadioButton) radioGroup.getChildAt(6)).setChecked(true);
                radioGroup.getChildAt(6).requestFocus();
            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(20, ""))) {

                ((RadioButton) radioGroup.getChildAt(7)).setChecked(true);
                radioGroup.getChildAt(7).requestFocus();
            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(234, ""))) {

                ((RadioButton) radioGroup.getChildAt(8)).setChecked(true);
                radioGroup.getChildAt(8).requestFocus();

            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(170, ""))) {

                ((RadioButton) radioGroup.getChildAt(9)).setChecked(true);
                radioGroup.getChildAt(9).requestFocus();
            } else if (epgEncoding.equalsIgnoreCase(AttributeContextProto$1.b(-68, ""))) {

                ((RadioButton) radioGroup.getChildAt(10)).setChecked(true);
                radioGroup.getChildAt(10).requestFocus();
            }

            // The listener is attached after the preselection, so checking the saved button does
            // not trigger onOptionSelected and rewrite the same value.
            radioGroup.setOnCheckedChangeListener((changedGroup, checkedId) -> onOptionSelected(radioGroup, changedGroup, checkedId));

        } else {
            host.showLoginRequired();
        }
    }

    /**
     * Logged-in only: opens the interval panel and checks the button for the saved number.
     */
    public void checkSavedInterval() {

        if (PlayerActivity2.isLoggedIn) {

            AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), true);
            verticalList.setVisibility(View.GONE);
            rootView.findViewById(2131428023).setVisibility(View.VISIBLE);

            // A missing key reads as 30, which selects button index 2.
            int syncInterval = preferences.getInt(
                    FirebaseInstanceId$1.b(324, ""),
                    30);

            int radioButtonId;

            // Each supported value maps to a button index, for example 45 maps to 3; an
            // unsupported value such as 20 falls to index 0, the same as 10.
            switch (syncInterval) {

                case 10:
                    radioButtonId = 0;
                    break;

                case 15:
                    radioButtonId = 1;
                    break;

                case 30:
                    radioButtonId = 2;
                    break;

                case 45:
                    radioButtonId = 3;
                    break;

                case 60:
                    radioButtonId = 4;
                    break;

                case 75:
                    radioButtonId = 5;
                    break;

                case 90:
                    radioButtonId = 6;
                    break;

                case 105:
                    radioButtonId = 7;
                    break;

                case 120:
                    radioButtonId = 8;
                    break;

                default:
                    radioButtonId = 0;
                    break;
            }

            RadioGroup radioGroup = rootView.findViewById(2131429268);
            ((RadioButton) radioGroup.getChildAt(radioButtonId)).setChecked(true);
            radioGroup.getChildAt(radioButtonId).requestFocus();

            // As in checkCurrentOption, the listener is attached only after the preselection so it
            // does not fire for it.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> onIntOptionSelected(radioGroup, group, checkedId));
        } else {
            host.showLoginRequired();
        }
    }

    /**
     * Must run before every other view method: it creates and shows the dialog, fills the view
     * fields and wires the listeners.
     */
    public void setupDialog() {
        dialog = AppDialogs.createDialog(context, false);
        // The dialog is also published through a static field on PlayerActivity2.
        app.player.PlayerActivity2.progressDialog2 = dialog;

        // Inflated with a null parent; the dialog becomes its container through setContentView.
        View layout = host.getLayoutInflater().inflate(2131624056, null);
        rootView = layout;

        dialog.setContentView(layout);
        dialog.show();

        verticalList = rootView.findViewById(2131429682);
        statusText = rootView.findViewById(2131428027);
        statusText.setText(FirebaseInstanceId$1.b(140, ""));

        // The adapter receives this instance, along with preferences and context.
        SettingsAdapter4 adapter = new app.settings.SettingsAdapter4(this, preferences, context);
        verticalList.setAdapter(adapter);

        LinearLayout shape = rootView.findViewById(2131428025);

        // The outside-touch cancel exists only when this static flag is true at setup time.
        if (app.player.PlayerActivity2.enabled) {
            shape.setOnTouchListener((view, event) -> onLayoutTouch(view, event));
        }

        topPanel = (ViewGroup) rootView.findViewById(2131428029);
        bottomPanel = (ViewGroup) rootView.findViewById(2131428019);

        dialog.setOnCancelListener(dialog -> onDialogCancel(dialog));
        dialog.setOnKeyListener((dialog, keyCode, event) -> onBackKey(dialog, keyCode, event));
        // Selecting and focusing row 0 lets D-pad navigation start on the first setting.
        verticalList.setSelectedPosition(0);
        verticalList.requestFocus();

    }

    /**
     * Logged-in only: opens the panel for retryCount2 and checks the matching button.
     */
    public void setupSizeGroup() {
        try {

            if (PlayerActivity2.isLoggedIn) {

                AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), true);
                verticalList.setVisibility(View.GONE);
                rootView.findViewById(2131428973).setVisibility(View.VISIBLE);

                int savedRetryCount;

                // The mapping runs in reverse: 2 selects index 7, 10 selects 3, 24 selects 1, and
                // any other value selects 0.
                switch (app.player.PlayerActivity2.retryCount2) {

                    case 2:
                        savedRetryCount = 7;
                        break;

                    case 4:
                        savedRetryCount = 6;
                        break;

                    case 6:
                        savedRetryCount = 5;
                        break;

                    case 8:
                        savedRetryCount = 4;
                        break;

                    case 10:
                        savedRetryCount = 3;
                        break;

                    case 12:
                        savedRetryCount = 2;
                        break;

                    case 24:
                        savedRetryCount = 1;
                        break;

                    default:
                        savedRetryCount = 0;
                        break;
                }

                RadioGroup radioGroup = rootView.findViewById(2131428974);
                ((RadioButton) radioGroup.getChildAt(savedRetryCount)).setChecked(true);
                radioGroup.getChildAt(savedRetryCount).requestFocus();

                // Attached after the preselection, so opening the panel does not trigger
                // onNumberOptionSelected.
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> onNumberOptionSelected(radioGroup, group, checkedId));
            } else {
                host.showLoginRequired();
            }
        } catch (EPGSettings$Exception e) {
        }
    }

    /**
     * Opens the playlist panel without the login check used by the other panel openers.
     */
    public void setupSearchField() {
        try {
            AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428546), true);
            verticalList.setVisibility(View.GONE);
            topPanel.setVisibility(View.VISIBLE);

            Button button = rootView.findViewById( 2131428791);
            EditText text = rootView.findViewById(2131428006);
            button.requestFocus();

            // The adapter is filled from Realm playlists whose queried field is TRUE, and it
            // receives this instance.
            EpgSourceAdapter adapter =  new app.ui.adapter.EpgSourceAdapter(realm.where(Playlist.class).equalTo(FirebaseStorage$2.b("", 156), Boolean.TRUE).findAll(), context, this);

            gridView = rootView.findViewById(2131428028);

            gridView.setAdapter(adapter);
            // The add button opens the URL input, which then wires the submit button.
            button.setOnClickListener(view -> showUrlInput(text, view));
        } catch (EPGSettings$Exception e) {
        }
    }

    /**
     * Passes the playlist id to the activity's view model; the playlist must be non-null because
     * getId is called without a check.
     */
    public void deleteEntryFromRealm(Playlist playlistModel) {
        try {
            host.viewModel.removeEntry(playlistModel.getId(), null, host);
        } catch (EPGSettings$Exception e) {
        }
    }
}
