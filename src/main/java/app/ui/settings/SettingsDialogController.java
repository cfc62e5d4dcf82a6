/*
 * Runs a full-screen settings dialog for a PlayerActivity2 host. The dialog opens on a main list
 * backed by ChannelSettingsAdapter, and each public bind method opens one sub-panel by hiding that
 * list and showing its own layout. The back key closes whichever panel is open and stores what was
 * edited there, in SharedPreferences, a JSON file under the app files directory or a Realm
 * transaction. Cancelling the dialog saves the host's settings and drops every view reference.
 * Most state is shared through static fields of PlayerActivity2, and showDialog must run before
 * any bind method, because they all use the views it looks up.
 */
package app.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.ChannelsGroupsSettings$NullPointerException;
import com.gardario.im.util.views.ImVerticalList;

import app.player.PlayerActivity2;

import app.ui.adapter.FavoritesAdapter;
import app.ui.adapter.PrefixListAdapter;
import app.ui.adapter.ReorderableListAdapter;
import app.ui.adapter.SelectableStringAdapter;

import model.Channel2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.listener.FavoritesListener;

import app.dialog.AppDialogs;
import app.dialog.AppUtils;
import app.dialog.LocalDataSaver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.ChannelSettingsAdapter;

import strings.StringDecoder;
import logging.Logger;
import resources.StringResources;

public class SettingsDialogController implements FavoritesListener {
    /**
     * Static, so every controller instance shares it: bindRadioGroup reads it to decide which
     * radio button starts checked, and onRadioChanged replaces it with the text of the button the
     * user picks.
     */
    public static String selectedValue;
    /**
     * Host activity: supplies the session flags through its static fields and receives the save,
     * reload and populateGrids calls.
     */
    private PlayerActivity2 settings;
    private Context context;
    /**
     * Store for the channel-section switch, the radio choice and the setAutoEnabled flag; the
     * filter switch and the playlist use defaultPrefs instead.
     */
    private SharedPreferences prefs;
    private CollectionReference collection;
    /**
     * Told through onSettingsClosed(6) when the dialog is cancelled.
     */
    private DialogHelper presenter;
    /**
     * Store for the filter switch state and for the playlist selection saved when the list panel
     * closes.
     */
    private SharedPreferences defaultPrefs;
    /**
     * Adapter over PlayerActivity2.favoriteIds2 built by bindChannelSection; addEntry notifies it
     * and onKey reads its items back, so both depend on that method having run first.
     */
    private PrefixListAdapter adapter;
    /**
     * Found by showDialog; every panel change passes it to AppUtils.animateSharedAxisForward
     * before switching visibility.
     */
    private ViewGroup container;
    /**
     * Set by bindListView; onKey reads its selected items when the list panel closes, and skips
     * that read when it is null.
     */
    private SelectableStringAdapter itemAdapter;
    /**
     * Final, so the same Realm passed to the constructor serves the async transaction that onKey
     * starts for the channel section.
     */
    private final Realm realm;
    /**
     * Favorites grid found by bindGridView; onSaveClicked reads its adapter and onKey clears it.
     */
    private VerticalGridView gridView;
    /**
     * Root of the inflated dialog layout; every panel, button and grid is looked up from it by id.
     */
    private View dialogView;
    private TextView titleView;
    /**
     * Main settings list shown when no sub-panel is open; every panel close makes it visible and
     * gives it focus again.
     */
    private ImVerticalList verticalList;

    static {
        // Gives selectedValue its starting text, computed at class load from StringDecoder calls
        // instead of a literal.
        int seed = StringDecoder.seed();
        selectedValue = StringDecoder.decode(seed * 5 % seed != 0 ? AttributeContextProto$1.b(102, "") : "", 81, 152);
    }

    /**
     * Only stores the collaborators; no view exists until showDialog inflates the layout.
     */
    public SettingsDialogController(PlayerActivity2 settings, Context context, SharedPreferences prefs, SharedPreferences defaultPrefs, DialogHelper presenter, CollectionReference collection, Realm realm) {
        this.settings = settings;
        this.context = context;
        this.prefs = prefs;
        this.defaultPrefs = defaultPrefs;
        this.presenter = presenter;
        this.collection = collection;
        this.realm = realm;
    }

    /**
     * Click handler for the save button in the switch section: it closes the panel and, while the
     * filter is on, stores the reordered channel names.
     */
    private void saveSelection(LinearLayout linearLayout, ReorderableListAdapter reorderableListAdapter, View view) {
        ViewGroup container = this.container;
        // Integer.parseInt("0") yields 0, so the panel is always animated out and hidden before
        // the main list returns.
        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(container, false);
            linearLayout.setVisibility(View.GONE);
        }
        verticalList.setVisibility(View.VISIBLE);
        verticalList.requestFocus();
        // With the filter off nothing is saved, because onCheckedChanged already cleared
        // filteredItems and deleted the file when it was switched off.
        if (PlayerActivity2.filterActive) {
            try {
                List<String> items = reorderableListAdapter.getItems();
                int parseInt = Integer.parseInt("0");
                String separator = null;
                StringBuilder logBuilder;
                int seed;
                if (parseInt != 0) {
                    logBuilder = null;
                    seed = 1;
                } else {
                    // The adapter's current order becomes the shared filteredItems;
                    // bindSwitchSection later reconciles this list against channelNames.
                    PlayerActivity2.filteredItems = items;
                    logBuilder = new StringBuilder();
                    seed = Interners$2.a();
                }
                String logPrefix = seed * 3 % seed != 0
                        ? FirebaseStorage$2.b("", 55)
                        : "";
                int parseInt1 = Integer.parseInt("0");
                String str = "0";
                int step = 11;
                String str2;
                int key;
                int step2;
                if (parseInt1 != 0) {
                    str2 = "0";
                    key = 1;
                    step2 = 11;
                } else {
                    key = 140;
                    step2 = 15;
                    str2 = "0";
                }
                int size;
                if (step2 != 0) {
                    // The logged message is a computed prefix (the call receives key 140) followed
                    // by the number of saved items, e.g. 12 when twelve names were kept.
                    logBuilder.append(Interners$2.b(logPrefix, key));
                    size = PlayerActivity2.filteredItems.size();
                    str2 = "0";
                } else {
                    size = 1;
                }
                if (Integer.parseInt(str2) == 0) {
                    Logger.log(logBuilder.append(size).toString());
                }
                // Wraps the ordered list in a JSON object under one computed key, so the file
                // holds an object rather than a bare array.
                JSONArray jsonArray = new JSONArray(PlayerActivity2.filteredItems);
                JSONObject jSONObject = new JSONObject();
                int seed2 = Interners$2.a();
                jSONObject.put(Interners$2.b(seed2 * 4 % seed2 != 0 ? FirebaseStorage$2.b("", 47)
                        : "", 80), jsonArray);
                int step3;
                StringBuilder sb2;
                SettingsDialogController controller;
                if (Integer.parseInt("0") != 0) {
                    step3 = 12;
                    sb2 = null;
                    controller = null;
                    str = "0";
                } else {
                    sb2 = new StringBuilder();
                    controller = this;
                    step3 = 6;
                }
                if (step3 != 0) {
                    // The target path is the files directory, an empty separator, the user id and
                    // a computed suffix, so each user gets a separate file.
                    sb2.append(controller.context.getFilesDir().getAbsolutePath());
                    separator = "";
                    str = "0";
                }
                int seed3;
                if (Integer.parseInt(str) != 0) {
                    seed3 = 1;
                } else {
                    sb2.append(separator);
                    sb2.append(PlayerActivity2.userId);
                    seed3 = Interners$2.a();
                }
                String suffix = seed3 * 2 % seed3 != 0 ? StringDecoder.decode("", 99, 109) : "";
                int key2;
                if (Integer.parseInt("0") != 0) {
                    step = 9;
                    key2 = 1;
                } else {
                    key2 = 214;
                }
                if (step != 0) {
                    // Writing happens before populateGrids so the new order is on disk before the
                    // grids are rebuilt from it.
                    AppUtils.saveJsonToFile(sb2.append(Interners$2.b(suffix, key2)).toString(), jSONObject);
                }
                PlayerActivity2 activity = this.settings;
                // Rebuilds the host's grids from the current group content so the new channel
                // order shows at once.
                activity.populateGrids(activity.viewModel.groupContent.getValue(), true);
            } catch (Exception e11) {
                // Any failure, a JSONException or an error from the write, only prints a trace;
                // the panel has already closed.
                e11.printStackTrace();
            }
        }
    }

    /**
     * Listener for the channel-section switch: it records the new state in
     * PlayerActivity2.isPaused2 and prefs, then shows either the saved prefix list or an empty
     * one.
     */
    private void onSwitchChanged(VerticalGridView verticalGridView, Button button, CompoundButton compoundButton, boolean z10) {
        SharedPreferences.Editor editor = null;
        int offset = 0;
        try {
            // On: the real adapter is shown and the Add button enabled; off: an empty adapter is
            // shown and Add disabled, so addEntry only runs while the switch is on.
            if (z10) {
                PlayerActivity2.isPaused2 = true;
                int step;
                int base;
                if (Integer.parseInt("0") != 0) {
                    step = 15;
                    base = 0;
                } else {
                    editor = prefs.edit();
                    offset = 24;
                    step = 3;
                    base = 25;
                }
                int part;
                if (step != 0) {
                    // With the else branch taken, offset is 24 and base 25, so part is 25 + (24 +
                    // 25) = 74 and key is 24 + 74 = 98.
                    part = base + (offset + 25);
                } else {
                    offset = base;
                    part = 1;
                }
                int key = offset + part;
                int seed = FirebaseInstanceId$1.a();
                editor.putBoolean(FirebaseInstanceId$1.b(key,
                        seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 76) : ""), true).apply();
                // Reuses the adapter built in bindChannelSection, so entries added earlier in this
                // session reappear.
                verticalGridView.setAdapter(adapter);
                button.setEnabled(true);
            } else {
                PlayerActivity2.isPaused2 = false;
                int part1;
                int part2;
                if (Integer.parseInt("0") != 0) {
                    part1 = 0;
                    part2 = 0;
                } else {
                    editor = prefs.edit();
                    part1 = 61;
                    part2 = 41;
                }
                // The off branch passes 61 + 41 = 102 as the key argument, where the on branch
                // passes 98.
                int key = part1 + part2;
                int seed = FirebaseInstanceId$1.a();
                editor.putBoolean(FirebaseInstanceId$1.b(key,
                        seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 19, 109)),
                        false).apply();
                // A fresh empty adapter is shown, leaving favoriteIds2 itself untouched, so
                // turning the switch back on restores the entries.
                verticalGridView.setAdapter(new PrefixListAdapter(new ArrayList<>(), context, this.settings));
                button.setEnabled(false);
            }
        } catch (ChannelsGroupsSettings$NullPointerException unused) {
        }
    }

    /**
     * Positive-button handler of the add dialog: non-empty text is appended to favoriteIds2 and
     * the shared adapter is refreshed.
     */
    private void addEntry(EditText editText, DialogInterface dialogInterface, int i10) {
        try {
            // Only an empty string is refused; whitespace-only text and duplicates are appended as
            // typed.
            if (!editText.getText().toString().isEmpty()) {
                PlayerActivity2.favoriteIds2.add(editText.getText().toString());
                adapter.notifyDataSetChanged();
            } else {
                // Empty input shows a short toast and leaves the list unchanged.
                Toast.makeText(context, StringResources.getString(2132017958), Toast.LENGTH_SHORT).show();
            }
        } catch (ChannelsGroupsSettings$NullPointerException unused) {
        }
    }

    /**
     * Negative-button handler; cancel closes only the small add dialog, not the settings dialog.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i10) {
        try {
            dialogInterface.cancel();
        } catch (ChannelsGroupsSettings$NullPointerException unused) {
        }
    }

    /**
     * Builds and shows a small input dialog whose confirm button hands the typed text to addEntry.
     */
    private void showAddDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int parseInt = Integer.parseInt("0");
        String str = "0";
        LinearLayout.LayoutParams layoutParams = null;
        int step;
        String str2;
        if (parseInt != 0) {
            step = 10;
            str2 = "0";
            builder = null;
        } else {
            builder.setTitle(StringResources.getString(2132017205));
            str2 = "0";
            step = 13;
        }
        if (step != 0) {
            builder.setMessage(StringResources.getString(2132017206));
            step = 0;
            str2 = "0";
        } else {
            step += 7;
        }
        EditText editText;
        if (Integer.parseInt(str2) != 0) {
            step += 9;
            str = str2;
            editText = null;
        } else {
            editText = new EditText(context);
            step += 3;
        }
        if (step != 0) {
            // Layout params of -1 are MATCH_PARENT for both width and height, so the input fills
            // the dialog's content area.
            layoutParams = new LinearLayout.LayoutParams(-1, -1);
            str = "0";
        } else {
            editText = null;
        }
        if (Integer.parseInt(str) == 0) {
            editText.setLayoutParams(layoutParams);
            builder.setView(editText);
        }
        builder.setIcon(2131230895);
        int seed = Interners$2.a();
        // The hint text comes from a computed string, not a resource id.
        editText.setHint(Interners$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(73, "") : "", 176));
        if (Integer.parseInt("0") == 0) {
            SettingsDialogController controller = this;
            EditText input = editText;
            // The lambda captures this EditText, so addEntry reads the text present when the
            // button is pressed.
            builder.setPositiveButton(StringResources.getString(2132017200), (dialogInterface, i10) -> controller.addEntry(input, dialogInterface, i10));
        }
        builder.setNegativeButton(StringResources.getString(2132017282), (dialogInterface, i10) -> cancelDialog(dialogInterface, i10));
        builder.show();
    }

    /**
     * Drops every view reference once the dialog is cancelled, so the controller no longer holds
     * the closed dialog's views; showDialog must run again before any bind method, since they
     * dereference dialogView, verticalList and container.
     */
    private void clearViews() {
        try {
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 11;
            } else {
                this.verticalList = null;
                this.itemAdapter = null;
                step = 9;
            }
            if (step != 0) {
                this.dialogView = null;
                this.titleView = null;
            }
            this.gridView = null;
            this.adapter = null;
            this.container = null;
        } catch (ChannelsGroupsSettings$NullPointerException unused) {
        }
    }

    /**
     * Listener for the radio group: it stores the picked button's text, closes the radio panel and
     * asks the main list to redraw row 5.
     */
    private void onRadioChanged(RadioGroup radioGroup, RadioGroup radioGroup2, int i10) {
        View findViewById = radioGroup.findViewById(i10);
        String str = "0";
        int parseInt = Integer.parseInt("0");
        ViewGroup listView = null;
        RadioButton radioButton;
        SharedPreferences.Editor editor;
        if (parseInt != 0) {
            radioButton = null;
            editor = null;
        } else {
            // The checked id is resolved inside the group, so the found view must be a RadioButton
            // or the cast fails.
            radioButton = (RadioButton) findViewById;
            editor = prefs.edit();
        }
        int seed = Interners$2.a();
        String key;
        if (seed * 5 % seed == 0) {
            key = "";
        } else {
            key = Interners$2.b("", 121);
        }
        int parseInt1 = Integer.parseInt("0");
        String str2 = "0";
        String str3;
        CharSequence label;
        int step;
        if (parseInt1 != 0) {
            str3 = "0";
            label = null;
            step = 4;
        } else {
            key = Interners$2.b(key, 22);
            label = radioButton.getText();
            str3 = "0";
            step = 5;
        }
        CharSequence text;
        int step2;
        if (step != 0) {
            // The label is stored under a computed key in prefs; bindRadioGroup compares against
            // selectedValue, which is updated next, not against this stored value.
            editor.putString(key, label.toString()).apply();
            text = radioButton.getText();
            str3 = "0";
            step2 = 0;
        } else {
            step2 = step + 4;
            text = null;
        }
        ViewGroup container;
        if (Integer.parseInt(str3) != 0) {
            step2 += 7;
            container = null;
            str2 = str3;
        } else {
            // Updating the static selectedValue lets the next bindRadioGroup in this process start
            // with this button checked.
            selectedValue = text.toString();
            container = this.container;
            step2 += 13;
        }
        View view;
        int viewId;
        if (step2 != 0) {
            AppUtils.animateSharedAxisForward(container, false);
            view = this.dialogView;
            viewId = 2131427691;
            step2 = 0;
        } else {
            step2 += 6;
            viewId = 1;
            view = null;
            str = str2;
        }
        if (Integer.parseInt(str) != 0) {
            step2 += 12;
        } else {
            // Id 2131427691 is the panel that bindRadioGroup makes visible; hiding it ends the
            // radio section.
            view.findViewById(viewId).setVisibility(View.GONE);
            listView = verticalList;
            step2 += 7;
        }
        if (step2 != 0) {
            listView.setVisibility(View.VISIBLE);
            verticalList.requestFocus();
        }
        // Row 5 is rebound only when the main list still has an adapter attached.
        ChannelSettingsAdapter channelSettingsAdapter = (ChannelSettingsAdapter) verticalList.getAdapter();
        if (channelSettingsAdapter != null) {
            channelSettingsAdapter.notifyItemChanged(5);
        }
    }

    /**
     * Click handler for the favorites save button: it copies the grid's items into favoriteIds,
     * saves and reloads the host data, then closes the panel.
     */
    private void onSaveClicked(LinearLayout linearLayout, View view) {
        try {
            RecyclerView recyclerView = this.gridView;
            if (recyclerView != null) {
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) recyclerView.getAdapter();
                if (favoritesAdapter != null) {
                    // The save runs only when gridView and its adapter both exist; otherwise the
                    // panel still closes below.
                    PlayerActivity2.favoriteIds = favoritesAdapter.getItems();
                    settings.saveLocalData();
                    settings.reloadData(false);
                }
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        // Closing is outside the try, so the panel hides even when saving threw and only a trace
        // was printed.
        ViewGroup container = this.container;
        if (Integer.parseInt("0") == 0) {
            AppUtils.animateSharedAxisForward(container, false);
            linearLayout.setVisibility(View.GONE);
        }
        verticalList.setVisibility(View.VISIBLE);
        verticalList.requestFocus();
    }

    /**
     * Touch listener, set only when PlayerActivity2.enabled is true: any touch on the layout
     * cancels the whole dialog, which also runs onDismiss through the cancel listener.
     */
    private static boolean dismissOnTouch(Dialog dialog, View view, MotionEvent motionEvent) {
        try {
            dialog.cancel();
        } catch (ChannelsGroupsSettings$NullPointerException unused) {
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }

    /**
     * Cancel listener of the settings dialog: it notifies the presenter, saves and refreshes the
     * host's settings for the current user, then releases the views.
     */
    private void onDismiss(DialogInterface dialogInterface) {
        DialogHelper dialogHelper = this.presenter;
        int parseInt = Integer.parseInt("0");
        PlayerActivity2 activity = null;
        String userId;
        if (parseInt != 0) {
            userId = null;
        } else {
            // The presenter hears of the close before the settings are saved.
            dialogHelper.onSettingsClosed(6);
            activity = settings;
            userId = PlayerActivity2.userId;
        }
        activity.saveSettings(userId);
        settings.refreshSettings();
        // Runs last because the calls above do not use this controller's views.
        clearViews();
    }

    // Strips every saved prefix from the names of the channels that carry it.
    private static void removeStaleEntries(Realm realmInstance) {
        // Each entry must be a String, since it is cast before use; every prefix runs its own
        // query, and the names change inside the transaction passed in by onKey.
        for (Object entry : PlayerActivity2.favoriteIds2) {
            int parseInt = Integer.parseInt("0");
            String prefix = null;
            RealmQuery query;
            if (parseInt != 0) {
                query = null;
            } else {
                // The prefix is matched with contains on a field whose name is computed at run
                // time.
                prefix = (String) entry;
                query = realmInstance.where(Channel2.class);
            }
            int seed = Interners$2.a();
            for (Channel2 channel2 : (RealmResults<Channel2>) query.contains(Interners$2.b(seed * 5 % seed != 0
                    ? Interners$2.b("", 23) : "",
                    Integer.parseInt("0") != 0 ? 1 : 196), prefix).findAll()) {
                // String.replace drops every occurrence of the prefix, e.g. "HD News HD" with
                // prefix "HD" becomes " News ".
                channel2.setName(channel2.getName().replace(prefix, ""));
            }
        }
    }

    // Back key closes the open sub-panel and returns to the main list.
    private boolean onKey(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
            DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Panels are checked in a fixed order (switch, list, favorites grid, radio, channel) and
        // only the first visible one is closed; the four layouts arrive in that order from
        // showDialog.
        int step = 4;
        int part = 0;
        // The animation starts for both the press and the release of the key, before the event
        // action is checked.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) {
            AppUtils.animateSharedAxisForward(container, false);
            // Panels close on ACTION_DOWN only; the release is handled at the end of the method.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // Switch section: closing it drops the reorder grid's adapter without saving;
                // saving the order happens only through saveSelection.
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                    int step3;
                    SettingsDialogController controller;
                    if (Integer.parseInt("0") != 0) {
                        step3 = 11;
                        controller = null;
                    } else {
                        verticalList.setVisibility(View.VISIBLE);
                        step3 = 12;
                        controller = this;
                    }
                    (step3 != 0 ? (VerticalGridView) controller.dialogView.findViewById(2131428219) : null).setAdapter(null);
                    verticalList.requestFocus();
                    return true;
                }
                // List section: closing it stores the selection, so no separate save button is
                // needed there.
                int visibility = linearLayout2.getVisibility();
                int step2 = 7;
                if (visibility == View.VISIBLE) {
                    linearLayout2.setVisibility(View.GONE);
                    verticalList.setVisibility(View.VISIBLE);
                    SelectableStringAdapter selectableStringAdapter = this.itemAdapter;
                    if (selectableStringAdapter != null) {
                        // A null itemAdapter keeps the previous playlist instead of clearing it.
                        PlayerActivity2.playlist = selectableStringAdapter.getSelectedItems();
                    }
                    List<String> playlist = PlayerActivity2.playlist;
                    View view;
                    int viewId;
                    if (Integer.parseInt("0") != 0) {
                        step2 = 6;
                        view = null;
                        viewId = 1;
                    } else {
                        // The playlist goes to defaultPrefs before its grid adapter is dropped.
                        LocalDataSaver.saveListToPreferences(playlist, defaultPrefs);
                        view = this.dialogView;
                        viewId = 2131429343;
                    }
                    if (step2 != 0) {
                        ((VerticalGridView) view.findViewById(viewId)).setAdapter(null);
                    }
                    // Grids are rebuilt only when the host has group content; with none, only the
                    // playlist save happens.
                    if (this.settings.viewModel.groupContent.getValue() != null) {
                        PlayerActivity2 activity = this.settings;
                        activity.populateGrids(activity.viewModel.groupContent.getValue(), true);
                    }
                    verticalList.requestFocus();
                    return true;
                }
                // Favorites grid: closing with back discards unsaved edits, since favoriteIds
                // changes only in onSaveClicked.
                if (linearLayout3.getVisibility() == View.VISIBLE) {
                    linearLayout3.setVisibility(View.GONE);
                    SettingsDialogController controller;
                    if (Integer.parseInt("0") != 0) {
                        controller = null;
                    } else {
                        verticalList.setVisibility(View.VISIBLE);
                        controller = this;
                    }
                    controller.gridView.setAdapter(null);
                    verticalList.requestFocus();
                    return true;
                }
                // Radio panel: nothing is saved on back, because onRadioChanged already stored the
                // choice when it was made.
                if (this.dialogView.findViewById(2131427691).getVisibility() == View.VISIBLE) {
                    View root = this.dialogView;
                    if (Integer.parseInt("0") == 0) {
                        root.findViewById(2131427691).setVisibility(View.GONE);
                    }
                    verticalList.setVisibility(View.VISIBLE);
                    verticalList.requestFocus();
                    return true;
                }
                // Channel section: the prefix list is saved on close, but only while the switch
                // (isPaused2) is on.
                if (linearLayout4.getVisibility() == View.VISIBLE) {
                    verticalList.setVisibility(View.VISIBLE);
                    if (PlayerActivity2.isPaused2) {
                        PrefixListAdapter prefixAdapter = this.adapter;
                        JSONObject jSONObject;
                        if (Integer.parseInt("0") != 0) {
                            jSONObject = null;
                        } else {
                            // The adapter's items replace favoriteIds2, so removeStaleEntries
                            // below works on the list as edited.
                            PlayerActivity2.favoriteIds2 = prefixAdapter.getItems();
                            jSONObject = new JSONObject();
                        }
                        JSONArray jsonArray = new JSONArray(PlayerActivity2.favoriteIds2);
                        int part2 = 118;
                        try {
                            int seed = StringDecoder.seed();
                            jSONObject.put(StringDecoder.decode(seed * 5 % seed == 0 ? ""
                                    : StringDecoder.decode("", 19, 18), 81, 118), jsonArray);
                        } catch (JSONException e10) {
                            e10.printStackTrace();
                        }
                        StringBuilder sb2 = new StringBuilder();
                        int seed2;
                        if (Integer.parseInt("0") != 0) {
                            seed2 = 1;
                        } else {
                            // Here the path is the files directory followed directly by a computed
                            // suffix, with no user id added.
                            sb2.append(context.getFilesDir());
                            seed2 = StringDecoder.seed();
                        }
                        String suffix;
                        if (seed2 * 3 % seed2 != 0) {
                            suffix = FirebaseInstanceId$1.b(125, "");
                        } else {
                            suffix = "";
                        }
                        int part3 = 32;
                        if (Integer.parseInt("0") != 0) {
                            step2 = 14;
                            part2 = 1;
                        } else {
                            part = 32;
                            part3 = 86;
                        }
                        // The suffix call receives 32 + 118 + 86 = 236 as its third argument,
                        // since the else branch sets part to 32 and part3 to 86.
                        AppUtils.saveJsonToFile(sb2.append(step2 != 0 ? StringDecoder.decode(suffix, 120, part + part2 + part3) : suffix).toString(), jSONObject);
                        // The Realm edit runs asynchronously, so the channel names may change
                        // after the panel has already closed.
                        realm.executeTransactionAsync(realmInstance -> removeStaleEntries(realmInstance));
                    }
                    // The panel hides whether or not anything was saved.
                    linearLayout4.setVisibility(View.GONE);
                    View view;
                    if (Integer.parseInt("0") != 0) {
                        view = null;
                    } else {
                        view = this.dialogView.findViewById(2131429066);
                        step = 8;
                    }
                    if (step != 0) {
                        ((VerticalGridView) view).setAdapter(null);
                    }
                    verticalList.requestFocus();
                    return true;
                }
                // A down event with no sub-panel open is left unhandled, so the dialog's own back
                // handling runs.
                return false;
            }
            // Release events are consumed while the switch, list, favorites or channel panel is
            // visible; the radio panel is not in this check.
            if (linearLayout4.getVisibility() == View.VISIBLE || linearLayout2.getVisibility() == View.VISIBLE || linearLayout.getVisibility() == View.VISIBLE
                    || linearLayout3.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listener for the filter switch: on shows the reorder list and enables Save; off clears the
     * saved filter, including its file on disk.
     */
    private void onCheckedChanged(VerticalGridView verticalGridView, ReorderableListAdapter reorderableListAdapter, Button button, CompoundButton compoundButton, boolean z10) {
        SharedPreferences.Editor editor = null;
        int part = 1;
        int base = 0;
        if (z10) {
            verticalGridView.setAdapter(reorderableListAdapter);
            int offset;
            if (Integer.parseInt("0") != 0) {
                offset = 0;
            } else {
                editor = this.defaultPrefs.edit();
                base = -53;
                offset = -2;
            }
            // The on branch passes -53 - (-2) = -51 as the key argument.
            int key = base - offset;
            int seed = AttributeContextProto$1.a();
            editor.putBoolean(AttributeContextProto$1.b(key,
                    seed * 5 % seed != 0 ? Interners$2.b("", 48) : ""), true).apply();
            button.setEnabled(true);
            // Set after the preference write; saveSelection and bindSwitchSection read this flag.
            PlayerActivity2.filterActive = true;
        } else {
            SharedPreferences sharedPreferences = this.defaultPrefs;
            SharedPreferences.Editor edit;
            int part1;
            int part2;
            if (Integer.parseInt("0") != 0) {
                edit = null;
                part1 = 0;
                part2 = 0;
            } else {
                edit = sharedPreferences.edit();
                part1 = 6;
                part2 = 87;
                part = 93;
            }
            // The off branch passes 6 + (87 + 93) = 186, as part becomes 93 in the else branch.
            int key = part1 + (part2 + part);
            int seed = AttributeContextProto$1.a();
            edit.putBoolean(AttributeContextProto$1.b(key,
                    seed * 3 % seed == 0 ? ""
                    : FirebaseStorage$2.b("", 101)), false).apply();
            verticalGridView.setAdapter(null);
            button.setEnabled(false);
            PlayerActivity2.filterActive = false;
            try {
                // A new empty list replaces filteredItems, so a later bindSwitchSection with the
                // filter on starts from channelNames in their plain order.
                PlayerActivity2.filteredItems = new ArrayList<>();
                int seed2;
                // The file name is built like saveSelection's, files directory plus empty
                // separator plus user id plus a computed suffix.
                File file = new File(context.getFilesDir().getAbsolutePath().toString() + "" + PlayerActivity2.userId
                        + AttributeContextProto$1.b(286, (seed2 = AttributeContextProto$1.a()) * 5 % seed2 == 0 ? ""
                        : AttributeContextProto$1.b(80, "")));
                // Deleting only when the file exists leaves a first switch-off with nothing saved
                // harmless.
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
    }

    /**
     * Shows a computed toast, stores z10 in prefs and mirrors it in PlayerActivity2.isLoading; the
     * adapter and index arguments do not affect the result.
     */
    public void setAutoEnabled(ChannelSettingsAdapter channelSettingsAdapter, boolean z10, int i10) {
        Context context = this.context;
        int seed = StringDecoder.seed();
        String message;
        if (seed * 3 % seed == 0) {
            message = "";
        } else {
            message = Interners$2.b("", 107);
        }
        int part = 27;
        String str = "0";
        int base;
        String str2;
        int part2;
        int step;
        if (Integer.parseInt("0") != 0) {
            base = 1;
            str2 = "0";
            part = 0;
            part2 = 27;
            step = 7;
        } else {
            part2 = 102;
            base = 129;
            step = 12;
            str2 = "0";
        }
        if (step != 0) {
            // The message call receives 129 + 27 + 102 = 258 as its key.
            message = StringDecoder.decode(message, 45, base + part + part2);
        } else {
            str = str2;
        }
        SharedPreferences sharedPreferences;
        if (Integer.parseInt(str) != 0) {
            sharedPreferences = null;
        } else {
            // The toast appears for both true and false, before the value is written.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            sharedPreferences = prefs;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        int seed2 = StringDecoder.seed();
        // The flag goes to prefs, not defaultPrefs, under its own computed key.
        edit.putBoolean(StringDecoder.decode(seed2 * 3 % seed2 != 0
                ? Interners$2.b("", 80) : "", 31, 36), z10).apply();
        // The static flag and the stored preference are set to the same value.
        PlayerActivity2.isLoading = z10;
    }

    /**
     * Opens the radio panel with the button for the current selectedValue checked, then watches
     * the group for changes.
     */
    public void bindRadioGroup() {
        // Needs PlayerActivity2.hasSavedItems; otherwise the host shows its not-available message
        // and no view changes.
        if (PlayerActivity2.hasSavedItems) {
            ViewGroup container = this.container;
            String str = "0";
            int parseInt = Integer.parseInt("0");
            String str2 = "0";
            String current = null;
            String str3;
            ViewGroup listView;
            int step;
            int visibility;
            if (parseInt != 0) {
                str3 = "0";
                listView = null;
                step = 10;
                visibility = 0;
            } else {
                AppUtils.animateSharedAxisForward(container, true);
                listView = verticalList;
                str3 = "0";
                step = 8;
                visibility = 8;
            }
            View view;
            int viewId;
            int step2;
            if (step != 0) {
                // The value 8 is View.GONE, so the main list hides before the radio panel shows.
                listView.setVisibility(visibility);
                view = this.dialogView;
                viewId = 2131427691;
                str3 = "0";
                step2 = 0;
            } else {
                step2 = step + 10;
                view = null;
                viewId = 1;
            }
            if (Integer.parseInt(str3) != 0) {
                step2 += 5;
                str2 = str3;
            } else {
                // Id 2131427691 is the same panel that onRadioChanged and onKey hide.
                view.findViewById(viewId).setVisibility(View.VISIBLE);
                view = this.dialogView;
                step2 += 8;
            }
            RadioGroup radioGroup;
            if (step2 != 0) {
                radioGroup = (RadioGroup) view.findViewById(2131427692);
            } else {
                str = str2;
                radioGroup = null;
            }
            int part1;
            int part2;
            int part3;
            int part4;
            if (Integer.parseInt(str) != 0) {
                part1 = 0;
                part2 = 0;
                part3 = 0;
                part4 = 0;
            } else {
                current = SettingsDialogController.selectedValue;
                part1 = 77;
                part2 = 77;
                part3 = 40;
                part4 = 40;
            }
            // The key is 77 + (40 + (77 + 40)) = 234; the second comparison below uses 230.
            int key = part2 + (part4 + (part1 + part3));
            int seed = FirebaseInstanceId$1.a();
            // selectedValue must be non-null here; a match on the first computed string checks and
            // focuses button 0, otherwise a match on the second checks button 1.
            if (current.equals(FirebaseInstanceId$1.b(key,
                    seed * 5 % seed == 0 ? ""
                    : Interners$2.b("", 8)))) {
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                ((RadioButton) radioGroup.getChildAt(0)).requestFocus();
            } else {
                String value = SettingsDialogController.selectedValue;
                int seed2 = FirebaseInstanceId$1.a();
                if (value.equals(FirebaseInstanceId$1.b(230,
                        seed2 * 5 % seed2 == 0 ? ""
                        : StringDecoder.decode("", 112, 87)))) {
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    ((RadioButton) radioGroup.getChildAt(1)).requestFocus();
                }
            }
            SettingsDialogController controller = this;
            RadioGroup group = radioGroup;
            // The listener is attached after the initial check, so restoring the saved choice on a
            // first bind does not run onRadioChanged's store-and-close path.
            radioGroup.setOnCheckedChangeListener((radioGroup2, i10) -> controller.onRadioChanged(group, radioGroup2, i10));
        } else {
            // The branch is skipped entirely, so no listener is set and the main list stays
            // visible.
            this.settings.showNotAvailable();
        }
    }

    /**
     * Opens the favorites panel with a FavoritesAdapter over PlayerActivity2.favoriteIds and wires
     * its save button to onSaveClicked; needs isLoggedIn.
     */
    public void bindGridView() {
        if (PlayerActivity2.isLoggedIn) {
            ViewGroup container = this.container;
            String str = "0";
            int parseInt = Integer.parseInt("0");
            String str2 = "0";
            Button button = null;
            String str3;
            View view;
            SettingsDialogController controller;
            int step;
            if (parseInt != 0) {
                str3 = "0";
                view = null;
                controller = null;
                step = 6;
            } else {
                AppUtils.animateSharedAxisForward(container, true);
                view = dialogView;
                controller = this;
                str3 = "0";
                step = 8;
            }
            int step2 = 0;
            if (step != 0) {
                // Stored in the field because onSaveClicked and onKey reach the grid later through
                // gridView.
                controller.gridView = (VerticalGridView) view.findViewById(2131428089);
                str3 = "0";
                step = 0;
            } else {
                step += 15;
            }
            View view1;
            if (Integer.parseInt(str3) != 0) {
                step += 7;
                view1 = null;
            } else {
                view1 = dialogView.findViewById(2131428084);
                step += 13;
                str3 = "0";
            }
            LinearLayout linearLayout;
            ViewGroup listView;
            int visibility;
            if (step != 0) {
                linearLayout = (LinearLayout) view1;
                listView = this.verticalList;
                str3 = "0";
                step = 0;
                visibility = 8;
            } else {
                step += 10;
                linearLayout = null;
                listView = null;
                visibility = 0;
            }
            if (Integer.parseInt(str3) != 0) {
                step += 6;
            } else {
                // The value 8 is View.GONE: the main list hides and the favorites layout shows.
                listView.setVisibility(visibility);
                linearLayout.setVisibility(View.VISIBLE);
                step += 14;
                str3 = "0";
            }
            FavoritesAdapter favoritesAdapter;
            if (step != 0) {
                // This controller is passed as the adapter's FavoritesListener.
                favoritesAdapter = new FavoritesAdapter(PlayerActivity2.favoriteIds, context, this);
                str3 = "0";
            } else {
                step2 = step + 12;
                favoritesAdapter = null;
            }
            if (Integer.parseInt(str3) != 0) {
                step2 += 6;
                str2 = str3;
            } else {
                this.gridView.setAdapter(favoritesAdapter);
                step2 += 5;
            }
            View view2;
            if (step2 != 0) {
                view2 = dialogView.findViewById(2131428088);
            } else {
                str = str2;
                view2 = null;
            }
            if (Integer.parseInt(str) == 0) {
                button = (Button) view2;
                button.requestFocus();
            }
            SettingsDialogController controller1 = this;
            LinearLayout layout = linearLayout;
            // The lambda captures the layout so onSaveClicked can hide this panel after saving.
            button.setOnClickListener(view3 -> controller1.onSaveClicked(layout, view3));
        } else {
            // Without a login the host shows its login-required message and no view changes.
            settings.showLoginRequired();
        }
    }

    /**
     * Builds and shows the dialog, looks up every view the other methods use, and wires touch,
     * cancel and key handling; it must run before any bind method.
     */
    public void showDialog() {
        PlayerActivity2 activity = this.settings;
        int parseInt = Integer.parseInt("0");
        String str = "0";
        LinearLayout channelLayout = null;
        int step;
        Dialog dialog;
        String str2;
        if (parseInt != 0) {
            str2 = "0";
            dialog = null;
            step = 14;
        } else {
            // The host prepares before the dialog is created.
            activity.prepareSettingsDialog();
            dialog = AppDialogs.createFullScreenDialog(context, false);
            str2 = "0";
            step = 10;
        }
        Activity hostActivity;
        int step2;
        if (step != 0) {
            // The dialog is also published through PlayerActivity2.progressDialog2.
            PlayerActivity2.progressDialog2 = dialog;
            hostActivity = this.settings;
            str2 = "0";
            step2 = 0;
        } else {
            step2 = step + 14;
            hostActivity = null;
            dialog = null;
        }
        View view;
        SettingsDialogController controller;
        if (Integer.parseInt(str2) != 0) {
            step2 += 5;
            view = null;
            controller = null;
        } else {
            // A null parent inflates the layout detached, since setContentView attaches it later.
            view = hostActivity.getLayoutInflater().inflate(2131624089, null);
            step2 += 4;
            controller = this;
            str2 = "0";
        }
        int gridId = 1;
        int listId;
        if (step2 != 0) {
            controller.dialogView = view;
            view = this.dialogView;
            listId = 2131429682;
            controller = this;
            str2 = "0";
            step2 = 0;
        } else {
            step2 += 13;
            listId = 1;
        }
        ChannelSettingsAdapter channelSettingsAdapter;
        if (Integer.parseInt(str2) != 0) {
            step2 += 15;
            channelSettingsAdapter = null;
        } else {
            // The main list gets the ChannelSettingsAdapter, which also receives this controller.
            controller.verticalList = (ImVerticalList) view.findViewById(listId);
            channelSettingsAdapter = new ChannelSettingsAdapter(this, prefs, context);
            step2 += 7;
            str2 = "0";
        }
        int step3;
        if (step2 != 0) {
            verticalList.setAdapter(channelSettingsAdapter);
            str2 = "0";
            step3 = 0;
        } else {
            step3 = step2 + 14;
        }
        View view1;
        SettingsDialogController controller1;
        int titleId;
        if (Integer.parseInt(str2) != 0) {
            step3 += 12;
            view1 = null;
            controller1 = null;
            titleId = 1;
        } else {
            view1 = this.dialogView;
            titleId = 2131428218;
            step3 += 6;
            controller1 = this;
            str2 = "0";
        }
        TextView title;
        int step4;
        if (step3 != 0) {
            controller1.titleView = (TextView) view1.findViewById(titleId);
            title = this.titleView;
            str2 = "0";
            step4 = 0;
        } else {
            step4 = step3 + 10;
            title = null;
        }
        if (Integer.parseInt(str2) != 0) {
            step4 += 5;
        } else {
            title.setText(StringResources.getString(2132017301));
            // The content view is set before show, so the layout is in place when the dialog
            // appears.
            dialog.setContentView(this.dialogView);
            step4 += 14;
            str2 = "0";
        }
        View root;
        int switchId;
        if (step4 != 0) {
            // The four panel layouts are looked up after show, in the order onKey expects: switch,
            // list, favorites grid, channel.
            dialog.show();
            root = this.dialogView;
            switchId = 2131428227;
            str2 = "0";
            step4 = 0;
        } else {
            step4 += 4;
            root = null;
            switchId = 1;
        }
        SettingsDialogController controller3;
        LinearLayout switchLayout;
        if (Integer.parseInt(str2) != 0) {
            step4 += 15;
            controller3 = null;
            switchLayout = null;
        } else {
            switchLayout = (LinearLayout) root.findViewById(switchId);
            step4 += 3;
            str2 = "0";
            controller3 = this;
        }
        LinearLayout listLayout;
        if (step4 != 0) {
            listLayout = (LinearLayout) controller3.dialogView.findViewById(2131428222);
            str2 = "0";
            step4 = 0;
        } else {
            step4 += 11;
            listLayout = null;
        }
        View view2;
        if (Integer.parseInt(str2) != 0) {
            step4 += 11;
            listLayout = null;
            view2 = null;
            str = str2;
        } else {
            view2 = this.dialogView;
            gridId = 2131428084;
            step4 += 10;
        }
        LinearLayout gridLayout;
        if (step4 != 0) {
            gridLayout = (LinearLayout) view2.findViewById(gridId);
            view2 = this.dialogView;
            str = "0";
        } else {
            gridLayout = null;
        }
        if (Integer.parseInt(str) == 0) {
            channelLayout = (LinearLayout) view2.findViewById(2131429067);
        }
        // container must be set here, since every bind method and onKey pass it to the animation
        // helper.
        container = (ViewGroup) this.dialogView.findViewById(2131428560);
        // Tap-to-close on layout 2131428216 is wired only when PlayerActivity2.enabled is true at
        // open time.
        if (PlayerActivity2.enabled) {
            Dialog touchDialog = dialog;
            ((LinearLayout) this.dialogView.findViewById(2131428216))
                    .setOnTouchListener((view3, motionEvent) -> dismissOnTouch(touchDialog, view3, motionEvent));
        }
        SettingsDialogController controller4 = this;
        // Cleanup hangs on cancel, so it runs for back-key and touch closes that cancel the
        // dialog.
        dialog.setOnCancelListener(dialogInterface -> controller4.onDismiss(dialogInterface));
        if (Integer.parseInt("0") == 0) {
            LinearLayout linearLayout5 = switchLayout;
            LinearLayout linearLayout6 = listLayout;
            LinearLayout linearLayout7 = gridLayout;
            LinearLayout linearLayout8 = channelLayout;
            // The layouts are captured here, so onKey keeps using these views even after
            // clearViews nulls the fields.
            dialog.setOnKeyListener((dialogInterface, i12, keyEvent) ->
                    controller4.onKey(linearLayout5, linearLayout6, linearLayout7, linearLayout8, dialogInterface, i12, keyEvent));
        }
        // Opening always starts at the first row of the main list with focus on it.
        verticalList.setSelectedPosition(0);
        verticalList.requestFocus();
    }

    /**
     * Opens the channel list panel, where names from channelNames can be selected; the selection
     * is read back and saved by onKey when the panel closes.
     */
    public void bindListView() {
        if (PlayerActivity2.isLoggedIn) {
            ViewGroup container = this.container;
            int parseInt = Integer.parseInt("0");
            int viewId = 1;
            SelectableStringAdapter selectableStringAdapter = null;
            String str;
            View view;
            int step;
            if (parseInt != 0) {
                str = "0";
                view = null;
                step = 8;
            } else {
                AppUtils.animateSharedAxisForward(container, true);
                view = dialogView;
                viewId = 2131429343;
                step = 10;
                str = "0";
            }
            VerticalGridView verticalGridView;
            SettingsDialogController controller;
            if (step != 0) {
                verticalGridView = (VerticalGridView) view.findViewById(viewId);
                controller = this;
                str = "0";
            } else {
                verticalGridView = null;
                controller = null;
            }
            LinearLayout linearLayout = Integer.parseInt(str) != 0 ? null : (LinearLayout) controller.dialogView.findViewById(2131428222);
            verticalList.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // A null channelNames is replaced by an empty list, so the panel opens empty instead
            // of failing.
            if (PlayerActivity2.channelNames == null) {
                PlayerActivity2.channelNames = new ArrayList<>();
            }
            // The adapter gets its own copy of the names, so changes in the adapter do not reorder
            // PlayerActivity2.channelNames.
            ArrayList<String> arrayList = new ArrayList<>(PlayerActivity2.channelNames);
            if (Integer.parseInt("0") == 0) {
                // The current playlist is passed as the starting selection.
                selectableStringAdapter = new SelectableStringAdapter(arrayList, PlayerActivity2.playlist, context, this);
            }
            // Kept in the field because onKey reads getSelectedItems from it on back.
            itemAdapter = selectableStringAdapter;
            verticalGridView.setAdapter(selectableStringAdapter);
            verticalGridView.requestFocus();
        } else {
            // Unlike the other login checks, this one shows the not-available message rather than
            // the login-required one.
            settings.showNotAvailable();
        }
    }

    /**
     * Opens the filter panel: the switch shows filterActive, and while it is on the grid lists
     * channels in the saved order, adjusted for channels added or removed since.
     */
    public void bindSwitchSection() {
        if (PlayerActivity2.isLoggedIn) {
            ViewGroup container = this.container;
            String str = "0";
            int parseInt = Integer.parseInt("0");
            String str2 = "0";
            Button button = null;
            View view;
            int viewId;
            int step;
            String str3;
            if (parseInt != 0) {
                str3 = "0";
                view = null;
                viewId = 1;
                step = 8;
            } else {
                AppUtils.animateSharedAxisForward(container, true);
                view = dialogView;
                viewId = 2131427976;
                step = 13;
                str3 = "0";
            }
            Switch filterSwitch;
            if (step != 0) {
                // Switch 2131427976 gets focus first, so remote navigation starts on it.
                filterSwitch = (Switch) view.findViewById(viewId);
                filterSwitch.requestFocus();
                str3 = "0";
                step = 0;
            } else {
                step += 4;
                filterSwitch = null;
            }
            SettingsDialogController controller;
            if (Integer.parseInt(str3) != 0) {
                step += 4;
                controller = null;
            } else {
                // Set before the listener is attached, so showing the saved state on a first bind
                // does not run onCheckedChanged.
                filterSwitch.setChecked(PlayerActivity2.filterActive);
                step += 8;
                controller = this;
                str3 = "0";
            }
            LinearLayout linearLayout;
            if (step != 0) {
                linearLayout = (LinearLayout) controller.dialogView.findViewById(2131428227);
                str3 = "0";
                step = 0;
            } else {
                step += 12;
                linearLayout = null;
            }
            int groupId;
            View view1;
            if (Integer.parseInt(str3) != 0) {
                step += 5;
                linearLayout = null;
                groupId = 1;
                view1 = null;
            } else {
                view1 = dialogView;
                step += 4;
                str3 = "0";
                groupId = 2131428871;
            }
            ViewGroup listView;
            int step2;
            if (step != 0) {
                ViewGroup viewGroup = (ViewGroup) view1.findViewById(groupId);
                listView = this.verticalList;
                str3 = "0";
                step2 = 0;
            } else {
                step2 = step + 8;
                listView = null;
            }
            int step3;
            if (Integer.parseInt(str3) != 0) {
                step3 = step2 + 8;
                str2 = str3;
            } else {
                listView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                step3 = step2 + 8;
            }
            View view2;
            if (step3 != 0) {
                view2 = dialogView.findViewById(2131428220);
            } else {
                str = str2;
                view2 = null;
            }
            int gridId;
            if (Integer.parseInt(str) != 0) {
                gridId = 1;
            } else {
                button = (Button) view2;
                view2 = dialogView;
                gridId = 2131428219;
            }
            VerticalGridView verticalGridView = (VerticalGridView) view2.findViewById(gridId);
            // Defaults to channelNames in their own order; channelNames must be non-null here.
            ArrayList<String> arrayList = new ArrayList<>(PlayerActivity2.channelNames);
            // With the filter off the grid gets no adapter and Save stays disabled until the
            // switch is turned on.
            if (PlayerActivity2.filterActive) {
                button.setEnabled(true);
                // An empty saved order is not reconciled; the default copy of channelNames is
                // shown instead.
                if (!PlayerActivity2.filteredItems.isEmpty()) {
                    Iterator<String> iterator = PlayerActivity2.filteredItems.iterator();
                    while (iterator.hasNext()) {
                        // Names no longer in channelNames drop out, keeping the saved order of the
                        // rest.
                        if (!PlayerActivity2.channelNames.contains(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    // New channels go to the end; e.g. saved [B, A, X] with channels [A, B, C]
                    // becomes [B, A] and then [B, A, C].
                    for (String name : PlayerActivity2.channelNames) {
                        if (!PlayerActivity2.filteredItems.contains(name)) {
                            PlayerActivity2.filteredItems.add(name);
                        }
                    }
                    // The reconciled order replaces the default list and is also kept in
                    // filteredItems.
                    arrayList = new ArrayList<>(PlayerActivity2.filteredItems);
                }
            } else {
                button.setEnabled(false);
            }
            // Built even when the filter is off, so onCheckedChanged can attach it as soon as the
            // switch turns on.
            ReorderableListAdapter reorderableListAdapter = new ReorderableListAdapter(arrayList, context, this);
            // The adapter is attached only with the filter on; onCheckedChanged attaches or
            // removes it on later toggles.
            if (PlayerActivity2.filterActive) {
                verticalGridView.setAdapter(reorderableListAdapter);
            }
            SettingsDialogController controller1 = this;
            Button saveButton = button;
            // The switch listener and the save button share this one adapter, so the order saved
            // is the one the user reordered.
            filterSwitch.setOnCheckedChangeListener((compoundButton, z10) -> controller1.onCheckedChanged(verticalGridView, reorderableListAdapter, saveButton, compoundButton, z10));
            LinearLayout layout = linearLayout;
            // The lambda captures the layout so saveSelection can hide this panel.
            button.setOnClickListener(view3 -> controller1.saveSelection(layout, reorderableListAdapter, view3));
        } else {
            settings.showLoginRequired();
        }
    }

    /**
     * Opens the channel section: a switch mirroring PlayerActivity2.isPaused2, a list of saved
     * entries from favoriteIds2 and an Add button; needs hasSavedItems.
     */
    public void bindChannelSection() {
        if (PlayerActivity2.hasSavedItems) {
            ViewGroup container = this.container;
            String str = "0";
            int parseInt = Integer.parseInt("0");
            String str2 = "0";
            SettingsDialogController controller = null;
            String str3;
            View view;
            int viewId;
            int step;
            if (parseInt != 0) {
                step = 7;
                str3 = "0";
                view = null;
                viewId = 1;
            } else {
                AppUtils.animateSharedAxisForward(container, true);
                view = dialogView;
                str3 = "0";
                step = 8;
                viewId = 2131429067;
            }
            LinearLayout linearLayout;
            SettingsDialogController controller1;
            if (step != 0) {
                linearLayout = (LinearLayout) view.findViewById(viewId);
                controller1 = this;
                str3 = "0";
                step = 0;
            } else {
                step += 13;
                linearLayout = null;
                controller1 = null;
            }
            if (Integer.parseInt(str3) != 0) {
                step += 4;
            } else {
                controller1.verticalList.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                step += 14;
                str3 = "0";
            }
            View view1;
            if (step != 0) {
                view1 = dialogView.findViewById(2131429065);
                str3 = "0";
                step = 0;
            } else {
                step += 15;
                view1 = null;
            }
            Switch prefixSwitch;
            if (Integer.parseInt(str3) != 0) {
                step += 6;
                prefixSwitch = null;
                str2 = str3;
            } else {
                prefixSwitch = (Switch) view1;
                prefixSwitch.requestFocus();
                step += 5;
            }
            View view2;
            if (step != 0) {
                view2 = dialogView.findViewById(2131429066);
                step = 0;
            } else {
                step += 12;
                str = str2;
                view2 = null;
            }
            VerticalGridView verticalGridView;
            int buttonId;
            if (Integer.parseInt(str) != 0) {
                step += 12;
                verticalGridView = null;
                buttonId = 1;
            } else {
                verticalGridView = (VerticalGridView) view2;
                view2 = dialogView;
                buttonId = 2131427460;
                step += 4;
            }
            Button button;
            if (step != 0) {
                button = (Button) view2.findViewById(buttonId);
                controller = this;
            } else {
                button = null;
            }
            // The field is replaced on every bind, and addEntry, onSwitchChanged and onKey all use
            // this adapter.
            controller.adapter = new PrefixListAdapter(PlayerActivity2.favoriteIds2, context, settings);
            // With the switch off an empty adapter is shown and Add is disabled, matching what
            // onSwitchChanged does on a toggle.
            if (PlayerActivity2.isPaused2) {
                verticalGridView.setAdapter(adapter);
                button.setEnabled(true);
            } else {
                verticalGridView.setAdapter(new PrefixListAdapter(new ArrayList<>(), context, settings));
                button.setEnabled(false);
            }
            // Set before the listener is attached, so showing the saved state on a first bind does
            // not run onSwitchChanged.
            prefixSwitch.setChecked(PlayerActivity2.isPaused2);
            SettingsDialogController controller3 = this;
            VerticalGridView grid = verticalGridView;
            Button addButton = button;
            // The grid and the button are captured, so toggling swaps adapters and enables or
            // disables Add on these views.
            prefixSwitch.setOnCheckedChangeListener((compoundButton, z10) -> controller3.onSwitchChanged(grid, addButton, compoundButton, z10));
            button.setOnClickListener(view3 -> controller3.showAddDialog(view3));
        } else {
            // Without saved items the host shows its login-required message and no view changes.
            settings.showLoginRequired();
        }
    }

    /**
     * Sets the dialog title for a main-list index: 0 to 3 use string resources, 4 and 5 use
     * computed strings, and any other value leaves the title unchanged.
     */
    public void updateTitle(ChannelSettingsAdapter channelSettingsAdapter, int i10) {
        // A null adapter throws NullPointerException before titleView is touched.
        Objects.requireNonNull(channelSettingsAdapter);
        // Index 0 uses the same resource showDialog sets when the dialog opens.
        if (i10 == 0) {
            titleView.setText(StringResources.getString(2132017301));
        } else if (i10 == 1) {
            titleView.setText(StringResources.getString(2132017595));
        } else if (i10 == 2) {
            titleView.setText(StringResources.getString(2132017401));
        } else if (i10 == 3) {
            titleView.setText(StringResources.getString(2132017959));
        } else if (i10 == 4) {
            // Index 4 and 5 titles come from computed strings rather than resource ids.
            TextView textView = titleView;
            int seed = Interners$2.a();
            textView.setText(Interners$2.b(seed * 5 % seed == 0
                    ? ""
                    : AttributeContextProto$1.b(38, ""), 136));
        } else if (i10 == 5) {
            TextView textView = titleView;
            int seed = Interners$2.a();
            textView.setText(Interners$2.b(seed * 2 % seed != 0 ? Interners$2.b("", 113) : "",
                    300));
        }
    }
}
