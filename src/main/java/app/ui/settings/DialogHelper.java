package app.ui.settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.util.views.ImVerticalList;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppDialogs;
import app.player.PlayerActivity2;
import app.settings.ButtonSettingsAdapter;
import app.settings.GeneralSettingsAdapter;
import app.settings.MenuListAdapter;
import app.settings.SettingsAdapter3;
import app.ui.adapter.DisplayModeAdapter;

/**
 * The settings menu that PlayerActivity2 opens: it lists the settings pages, opens the dialog of the one picked,
 * and when that dialog closes it shows the menu again with the page's row focused. It also hosts the
 * customisation, buttons and Android TV pages, whose rows write the settings state in PlayerActivity2.
 */
public class DialogHelper implements ButtonSettingsListener {

    // The menu's rows, in the order the dialogs name them when they close (onSettingsClosed(6) is channels...).
    public static final int CUSTOMIZATION = 0, BUTTONS = 1, ANDROID_TV = 2, STREAM = 3, PLAYBACK = 4, EPG = 5,
            CHANNELS = 6, VOD = 7;
    private static final int[] LABELS = {R.string.settings_customization, R.string.settings_buttons,
            R.string.settings_android_tv, R.string.settings_stream, R.string.settings_playback, R.string.settings_epg,
            R.string.settings_channels, R.string.settings_vod};

    /** The two names the menu's toggle row switches between; while both are set, that row shows the toggle's label. */
    public String toggleSource, toggleTarget;
    /** Shows the label of the page last opened from the menu (may be null). */
    public TextView statusView;

    private final PlayerActivity2 activity;
    private final SharedPreferences prefs;
    private final List<String> labels = new ArrayList<>();
    private Dialog menuDialog;
    private ImVerticalList menuList;
    private Dialog pageDialog;

    public DialogHelper(PlayerActivity2 activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
        for (int label : LABELS) {
            labels.add(activity.getString(label));
        }
    }

    /** Shows the menu with the given row focused. */
    public void showMenu(int row) {
        if (menuDialog == null) {
            menuDialog = AppDialogs.createDialog(activity, false);
            View view = activity.getLayoutInflater().inflate(R.layout.settings_menu_dialog, null);
            menuDialog.setContentView(view);
            menuList = view.findViewById(R.id.settings_menu_list);
            menuList.setAdapter(new MenuListAdapter(new ArrayList<>(labels), this, activity));
        }
        menuDialog.show();
        menuList.setSelectedPosition(row);
        menuList.requestFocus();
    }

    public void onMenuItemSelected(String label) {
        openPage(labels.indexOf(label));
    }

    public void onSettingsItemSelected(String label) {
        openPage(labels.indexOf(label));
    }

    private void openPage(int row) {
        if (row < 0) {
            return;
        }
        if (statusView != null) {
            statusView.setText(labels.get(row));
        }
        menuDialog.dismiss();
        switch (row) {
            case CUSTOMIZATION:
                showPage(row, new SettingsAdapter3(this, prefs, activity));
                break;
            case BUTTONS:
                showPage(row, new ButtonSettingsAdapter(this, prefs, activity));
                break;
            case ANDROID_TV:
                showPage(row, new GeneralSettingsAdapter(this, prefs, activity));
                break;
            case CHANNELS:
                new SettingsDialogController(activity, activity, prefs, prefs, this, null, activity.realm).showDialog();
                break;
            case EPG:
                new SettingsDialog(activity, activity, prefs, this, com.google.firebase.firestore.FirebaseFirestore.getInstance(), null, activity.realm).setupDialog();
                break;
            // playback settings (the advanced playback dialog, and the stream and player settings)
            case STREAM:
            case PLAYBACK:
                new PlaybackSettingsDialog(activity, activity, prefs, prefs, this, activity.playerView, activity.playerView, null, PlayerActivity2.firestore, null).showSettings(row == STREAM);
                break;
            case VOD:
                new SettingsScreen(activity, activity, prefs, this, com.google.firebase.firestore.FirebaseFirestore.getInstance(), null, activity.realm).showDialog();
                break;
            default:
                break;
        }
    }

    /** Shows one of the pages that this menu hosts itself; Back closes it and focuses its row in the menu. */
    private void showPage(int row, RecyclerView.Adapter<?> adapter) {
        pageDialog = AppDialogs.createDialog(activity, false);
        View view = activity.getLayoutInflater().inflate(R.layout.settings_menu_dialog, null);
        pageDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.settings_menu_title)).setText(labels.get(row));
        ImVerticalList list = view.findViewById(R.id.settings_menu_list);
        list.setAdapter(adapter);
        pageDialog.setOnCancelListener(dialog -> onSettingsClosed(row));
        pageDialog.show();
        list.requestFocus();
    }

    // The dialogs report that they closed, each naming its row in the menu.
    public void onSettingsClosed(int row) {
        showMenu(row);
    }

    public void onDialogClosed(int row) {
        showMenu(row);
    }

    public void setSelection(int row) {
        showMenu(row);
    }

    // The Android TV page (GeneralSettingsAdapter): two switches and a button.
    public void onButtonClick(GeneralSettingsAdapter adapter) {
        pageDialog.dismiss();
        Display.Mode[] modes = activity.getWindowManager().getDefaultDisplay().getSupportedModes();
        showPage(ANDROID_TV, new DisplayModeAdapter(modes, activity, activity));
    }

    public void onSwitchToggled(GeneralSettingsAdapter adapter, boolean isChecked, int position) {
        if (position == 0) {
            PlayerActivity2.firstGeneralSwitch = isChecked;
        } else {
            PlayerActivity2.secondGeneralSwitch = isChecked;
        }
        prefs.edit().putBoolean("general_switch_" + position, isChecked).apply();
        adapter.notifyItemChanged(position);
    }

    public void onItemFocused(GeneralSettingsAdapter adapter, int position) {
    }

    // The buttons page (ButtonSettingsAdapter): three buttons, then four switches in rows 3 to 6.
    @Override
    public void onFirstButtonClick(boolean fromPlayer) {
    }

    @Override
    public void onSecondButtonClick(boolean fromPlayer) {
    }

    @Override
    public void onThirdButtonClick() {
    }

    @Override
    public void onSwitchToggled(ButtonSettingsAdapter adapter, boolean isChecked, int position) {
        if (position == 3) {
            PlayerActivity2.firstButtonsSwitch = isChecked;
        } else if (position == 4) {
            PlayerActivity2.secondButtonsSwitch = isChecked;
        } else if (position == 5) {
            PlayerActivity2.thirdButtonsSwitch = isChecked;
        } else if (position == 6) {
            PlayerActivity2.fourthButtonsSwitch = isChecked;
        }
        prefs.edit().putBoolean("buttons_switch_" + position, isChecked).apply();
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemFocused(ButtonSettingsAdapter adapter, int position) {
    }

    // The customisation page (SettingsAdapter3): rows 0, 2, 8 and 9 open choices, the others are switches.
    @Override
    public void onOptionRowClick() {
    }

    @Override
    public void onNumberRowClick() {
    }

    @Override
    public void onChoiceRowClick() {
    }

    @Override
    public void onButtonRowClick() {
    }

    @Override
    public void onSwitchRowClick(SettingsAdapter3 adapter, boolean isChecked, int position) {
        switch (position) {
            case 1: PlayerActivity2.isSeeking = isChecked; break;
            case 4: PlayerActivity2.lastSavedFlag = isChecked; break;
            case 5: PlayerActivity2.autoRateEnabled = isChecked; break;
            case 6: PlayerActivity2.gesturesOn = isChecked; break;
            case 7: PlayerActivity2.controlsVisible3 = isChecked; break;
            case 10: PlayerActivity2.enableReminders = isChecked; break;
            case 11: PlayerActivity2.childMode = isChecked; break;
            case 12: PlayerActivity2.adsHidden = isChecked; break;
            case 13: PlayerActivity2.enableHistory = isChecked; break;
            case 14: PlayerActivity2.autoPlay2 = isChecked; break;
            case 15: PlayerActivity2.cacheEnabled = isChecked; break;
            case 16: PlayerActivity2.enableRecording = isChecked; break;
            default: return;
        }
        prefs.edit().putBoolean("customization_switch_" + position, isChecked).apply();
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRowFocused(SettingsAdapter3 adapter, int position) {
    }
}
