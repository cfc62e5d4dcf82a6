/*
 * Builds and drives a full-screen dialog for adding a playlist of one of three kinds: login
 * (username, password, server), portal (device id and label, server) or plain URL. show inflates
 * the layout and wires it through setupViews; the save button goes to onSave, which checks the
 * input, rejects duplicate names and names matching a pattern, and builds a PlaylistItem.
 * startAdding locks the dialog, shows a status grid and passes the item and this instance to the
 * ItemLoader method for its kind. addStatus appends lines to that grid, and finish either restores
 * the form or closes the dialog and reloads or refreshes the activity's view model.
 */
package app.playlist.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.Interners$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.core.InfaHandler;
import com.gardario.im.playlists.AddPlaylistModule$IOException;

import app.player.PlayerActivity2;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.AppUtils;
import app.dialog.AppDialogs;
import app.playlist.dialog.strings.StringUtils;
import resources.StringResources;
import app.playlist.dialog.adapter.PlaylistAdapter;
import app.playlist.dialog.model.PlaylistItem;

import tv.implayer.styles.ImSwitch;

/**
 * Works only inside PlayerActivity2: the constructor and most methods cast the activity to it and
 * read its static flags and fields.
 */
public class AddPlaylistItemDialog {
    private final Context context;
    private final Activity activity;
    /**
     * Assigned in show after the dialog is displayed; finish uses it, so finish must not run
     * before show has built the dialog.
     */
    private Dialog dialog;
    private View rootView;
    private VerticalGridView gridView;
    /**
     * Status lines shown in the grid, created fresh by startAdding and appended to by addStatus.
     */
    private List<String> names;
    /**
     * The list passed to show; finish checks whether it is empty to choose between a full reload
     * and a refresh.
     */
    private List<PlaylistItem> items;
    private PlaylistAdapter adapter;
    private PlaylistCallback callback;
    /**
     * Borrowed from the activity in the constructor and handed on to the loader for each add.
     */
    private Realm realm;


    public  AddPlaylistItemDialog(Context context , Activity activity) {
        this.context = context;
        this.activity=activity;
        // The cast throws ClassCastException if the activity is not a PlayerActivity2.
        realm= ((PlayerActivity2)activity).realm;

    }

    /**
     * Starts adding a validated item, unless the loader reports that a playlist is being edited,
     * in which case only a toast is shown and the dialog stays editable.
     */
    private void startAdding(PlaylistItem item , View v , final Dialog dialog) {
        if (!ItemLoader.getInstance((PlayerActivity2)activity).inEditStateofPlaylist) {

            // The dialog cannot be dismissed while loading; finish makes it cancelable again.
            dialog.setCancelable(false);

            gridView = v.findViewById(2131428991);
            gridView.setVisibility(View.VISIBLE);
            // A new list and adapter on each attempt, so status lines from an earlier try are not
            // shown again.
            names =new  ArrayList();
            adapter = new PlaylistAdapter(names, context);
            gridView.setAdapter(adapter);

            AppUtils.setChildrenState((ViewGroup) v.findViewById(2131428466), true);
            gridView.setVisibility(View.VISIBLE);
            View bthsLyyout=v.findViewById(2131428560);
            // Hides the button row so the form cannot be saved a second time while the load runs.
            bthsLyyout.setVisibility(View.GONE);

            // Login type is checked first, then portal, and anything else is loaded as a URL
            // playlist; each loader call receives this dialog, the activity's view model and the
            // shared Realm.
            if (item.isLoginType())
                ItemLoader.getInstance((PlayerActivity2)activity).addLoginPlaylist(item, this, ((PlayerActivity2)activity).viewModel, realm);
            else if (item.isPortalType())
                ItemLoader.getInstance((PlayerActivity2)activity).addPortalPlaylist(item, this, ((PlayerActivity2)activity).viewModel, realm);
            else
                ItemLoader.getInstance((PlayerActivity2)activity).addUrlPlaylist(item, this, ((PlayerActivity2)activity).viewModel, realm);
        } else {
            Toast.makeText(context, AttributeContextProto$1.b(49 + 83 + 132, ""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the form views once and attaches listeners that close over them; if any lookup or
     * cast fails, the catch below only prints the trace and the listeners after that point are not
     * attached.
     */
    private void setupViews(final View v, final List<PlaylistItem> allItems, final Dialog dialog) {
        // single-element arrays so the listeners below can update the flags
        final boolean[] isQuickJumpActive = {false};
        // Only ever set to false in the shown code; onSave still reads it alongside the extra-URL
        // flag.
        final boolean[] isExtraUrlModeActive = {false};
        try {
            SwitchMaterial autoNextEpisodeSwitch = ((ImSwitch) v.findViewById(2131427488)).getSwitch();
            SwitchMaterial switchHasTime = ((ImSwitch) v.findViewById(2131429426)).getSwitch();
            SwitchMaterial justm3u8url = ((ImSwitch) v.findViewById(2131428287)).getSwitch();
            TextInputLayout filmTitlelLayout = v.findViewById(2131428977);
            TextInputLayout seasonIndexLayout =v.findViewById(2131428993);
            TextInputLayout episodeIndexLayout = v.findViewById(2131428992);
            EditText filmTitlelInput = v.findViewById(2131428529);
            EditText seasonIndexInput = v.findViewById(2131428526);
            EditText episodeIndexInput = v.findViewById(2131429423);
            EditText preCachingIndexInput = v.findViewById(2131429332);
            LinearLayout jumpTimeLayout = v.findViewById(2131429424);
            LinearLayout m3u8UrlLayout = v.findViewById(2131429787);
            EditText jumpTimeInput = v.findViewById(2131428803);
            EditText m3u8UrlInput = v.findViewById(2131428520);
            EditText preCachingTimeInput = v.findViewById(2131428006);
            EditText preCachingTimeInput2 = v.findViewById(2131428975);
            preCachingIndexInput.setText(PlayerActivity2.defaultLabel);
            Button saveButton = v.findViewById(2131427458);
            // Turning this switch on switches the form to login-style input: precaching fields
            // appear, hints change and the extra-URL flag is set, which makes onSave build a login
            // item.
            autoNextEpisodeSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                try {
                    if (isChecked) {
                        // setChecked fires the other switch's listener only if its state actually
                        // changes, so its else branch (hide jump layout, show URL layout, focus
                        // jumpTimeInput) runs first, and the focus request below then wins.
                        switchHasTime.setChecked(false);
                        jumpTimeLayout.setVisibility(View.GONE);
                        m3u8UrlLayout.setVisibility(View.VISIBLE);
                        LinearLayout precachingLayout = v.findViewById(2131429059);
                        precachingLayout.setVisibility(View.VISIBLE);
                        filmTitlelLayout.setHint(StringResources.getString(2132017630));
                        seasonIndexLayout.setHint(StringResources.getString(2132018190));
                        episodeIndexLayout.setHint(StringResources.getString(2132018186));
                        isQuickJumpActive[0] = false;
                        isExtraUrlModeActive[0] = true;
                        precachingLayout.requestFocus();
                        jumpTimeInput.setNextFocusUpId(2131429059);
                    } else {
                        LinearLayout precachingLayout = v.findViewById(2131429059);
                        precachingLayout.setVisibility(View.GONE);
                        filmTitlelLayout.setHint(StringResources.getString(2132017246));
                        seasonIndexLayout.setHint(StringResources.getString(2132018198));
                        episodeIndexLayout.setHint(StringResources.getString(2132017603));
                        // Restores the default hints and hides precaching, leaving onSave to build
                        // a URL or portal item depending on the jump layout.
                        jumpTimeInput.requestFocus();
                        isExtraUrlModeActive[0] = false;
                    }
                } catch (AddPlaylistModule$IOException e) {
                }
            });
            // Checking this switch shows the jump layout, which makes onSave validate the episode,
            // title and season fields and build a portal item with the episode field as its name.
            switchHasTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // If the auto switch was on, its else branch runs here and focuses
                    // jumpTimeInput; the request for episodeIndexInput two lines down happens
                    // later and takes the focus.
                    autoNextEpisodeSwitch.setChecked(false);
                    jumpTimeLayout.setVisibility(View.VISIBLE);
                    m3u8UrlLayout.setVisibility(View.GONE);
                    episodeIndexInput.requestFocus();
                    isQuickJumpActive[0] = false;
                    isExtraUrlModeActive[0] = false;
                    // The m3u8-only option is cleared and hidden because onSave copies it into
                    // whichever item it builds.
                    justm3u8url.setChecked(false);
                    v.findViewById(2131428287).setVisibility(View.GONE);
                } else {
                    jumpTimeLayout.setVisibility(View.GONE);
                    m3u8UrlLayout.setVisibility(View.VISIBLE);
                    jumpTimeInput.requestFocus();
                    v.findViewById(2131428287).setVisibility(View.VISIBLE);
                }
            });
            saveButton.setOnClickListener((View clickedView) -> {
                onSave(v,allItems,dialog,jumpTimeLayout,episodeIndexInput,filmTitlelInput,seasonIndexInput,jumpTimeInput,m3u8UrlInput,isExtraUrlModeActive,isQuickJumpActive,preCachingTimeInput2,preCachingTimeInput,preCachingIndexInput,justm3u8url,clickedView);
            });
            // Focus goes to the first field of whichever backup section show made visible.
            if (PlayerActivity2.hasBackupTitle) {
                v.findViewById(2131429784).requestFocus();
            } else if(PlayerActivity2.hasBackupUrl){
                v.findViewById(2131429422).requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Chooses a branch from the activity's static backup flags, checked in the same order show
     * uses to pick the visible section, so the branch always matches the fields on screen.
     */
    private void onSave(View v , List<PlaylistItem> allItems  , Dialog dialog , LinearLayout  jumpTimeLayout,EditText episodeIndexInput , EditText filmTitlelInput , EditText seasonIndexInput , EditText jumpTimeInput , EditText m3u8UrlInput , boolean[] isExtraUrlModeActive,boolean[]  isQuickJumpActive , EditText preCachingTimeInput2,EditText preCachingTimeInput,EditText preCachingIndexInput,SwitchMaterial justm3u8url, View clickedView ) {
        if (PlayerActivity2.hasBackupTitle) {
            String usernameText = ((EditText)v.findViewById(2131429786)).getText().toString();
            String passwordText = ((EditText)v.findViewById(2131429785)).getText().toString();
            String nameText = ((EditText)v.findViewById(2131429784)).getText().toString();
            // All three fields are required; any empty one gives a toast and nothing is added.
            if (usernameText.isEmpty()|| passwordText.isEmpty() ||  nameText.isEmpty()){
                Toast.makeText(context, Interners$2.b("", 1485), Toast.LENGTH_SHORT).show();
            }else {
                boolean have = false;
                // Names are compared exactly here, so "News" and "news" count as different
                // playlists.
                for (PlaylistItem p : allItems) {
                    if (p.getName().equals(nameText)) {
                        have = true;
                        break;
                    }
                }
                if (!have) {
                    PlaylistItem entry = new PlaylistItem();
                    entry.setName(nameText);
                    entry.setLoginType(true);
                    entry.setUsername(usernameText);
                    entry.setPassword(passwordText);
                    // The server comes from the activity's backupTitle rather than from user
                    // input.
                    entry.setServerUrl(PlayerActivity2.backupTitle);

                    // Flag 2 is Pattern.CASE_INSENSITIVE; a match anywhere in the name (find, not
                    // matches) rejects it with a toast.
                    Matcher m = Pattern.compile(Interners$2.b("", -47), 2).matcher(entry.getName());
                    boolean hasMatch = m.find();
                    if (hasMatch) {
                        Toast.makeText(context, Interners$2.b("", 192), Toast.LENGTH_LONG).show();
                    } else {
                        startAdding(entry, v, dialog);
                    }
                } else {
                    Toast.makeText(context, Interners$2.b("", 3), Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (PlayerActivity2.hasBackupUrl) {
            String nameText = ((EditText)v.findViewById(2131429422)).getText().toString();
            String deviceIdText = ((EditText)v.findViewById(2131429421)).getText().toString();
            if (nameText.isEmpty()|| deviceIdText.isEmpty()){
                Toast.makeText(context, Interners$2.b("", 65), Toast.LENGTH_SHORT).show();
            }else {
                boolean have = false;
                for (PlaylistItem p : allItems) {
                    if (p.getName().equals(nameText)) {
                        have = true;
                        break;
                    }
                }
                if (!have) {
                    PlaylistItem entry = new PlaylistItem();
                    entry.setName(nameText);
                    entry.setPortalType(true);
                    // The portal server is fixed to the activity's backupUrl, and the label is its
                    // defaultLabel.
                    entry.setServerUrl(PlayerActivity2.backupUrl);
                    entry.setDeviceId(deviceIdText);
                    entry.setDeviceLabel(PlayerActivity2.defaultLabel);

                    Matcher m = Pattern.compile(Interners$2.b("", 254), 2).matcher(entry.getName());
                    boolean hasMatch = m.find();
                    if (hasMatch) {
                        Toast.makeText(context, Interners$2.b("", 6), Toast.LENGTH_LONG).show();
                    } else {
                        startAdding(entry, v, dialog);
                    }
                } else {
                    Toast.makeText(context, Interners$2.b("", 164 + 78), Toast.LENGTH_SHORT).show();
                }
            }
        } else {


            // && binds tighter than ||, so with the jump layout hidden the form is incomplete if
            // jumpTime or m3u8Url is empty, or if a mode flag is set and the second precaching
            // field is empty. Example: extra-URL mode, both main fields filled, second precaching
            // field empty gives the toast.
            if ((jumpTimeLayout.getVisibility() == View.VISIBLE && (
                    episodeIndexInput.getText().toString().isEmpty() ||
                            filmTitlelInput.getText().toString().isEmpty() ||
                            seasonIndexInput.getText().toString().isEmpty()
            )) || (jumpTimeLayout.getVisibility() == View.GONE && (
                    jumpTimeInput.getText().toString().isEmpty() ||
                            m3u8UrlInput.getText().toString().isEmpty()||
                            (isExtraUrlModeActive[0] || isQuickJumpActive[0]) &&
                                    preCachingTimeInput2.getText().toString().isEmpty()
                    )
            )) {

                Toast.makeText(context, Interners$2.b("", 208), Toast.LENGTH_SHORT).show();
            } else if (!allItems.isEmpty() && !PlayerActivity2.isLoggedIn) {
                ((PlayerActivity2)activity).showFullscreenDialog();
            } else {
                String jumpTime = jumpTimeInput.getText().toString();
                String m3u8Url = m3u8UrlInput.getText().toString();
                String cacheTime1 = preCachingTimeInput.getText().toString();
                String cacheTime2 = "";
                String movieTitle = filmTitlelInput.getText().toString();
                String seasonIndex = seasonIndexInput.getText().toString();
                String cacheIndex = preCachingIndexInput.getText().toString();
                if (jumpTimeLayout.getVisibility() == View.VISIBLE) {
                    // In the portal layout the name comes from the episode field, not from
                    // jumpTimeInput.
                    jumpTime = episodeIndexInput.getText().toString();
                }
                if (isQuickJumpActive[0] || isExtraUrlModeActive[0])
                    cacheTime2 = preCachingTimeInput2.getText().toString();


                boolean have = false;
                for (PlaylistItem p : allItems) {
                    // The candidate name is jumpTime normally and cacheTime2 in either mode;
                    // unlike the backup branches the comparison ignores case, so "news" duplicates
                    // an existing "News".
                    String mainurl = (!isExtraUrlModeActive[0] && !isQuickJumpActive[0]) ? jumpTime : cacheTime2;
                    if (p.getName().equalsIgnoreCase(mainurl)) {
                        have = true;
                        break;
                    }
                }

                if (!have) {
                    // append the trailing part when the value does not end with it yet
                    if (isExtraUrlModeActive[0]) {
                        if (!jumpTime.substring(jumpTime.length() - 1).equals(""))
                            jumpTime += "";
                    } else if (jumpTimeLayout.getVisibility() == View.VISIBLE && !movieTitle.substring(movieTitle.length() - 1).equals("")) {
                        movieTitle += "";
                    }

                    PlaylistItem en = new PlaylistItem();

                    // Field mapping differs by kind: extra-URL mode stores m3u8Url as username and
                    // cacheTime1 as password; portal uses the season field as device id and the
                    // movie title as server; the URL kind stores m3u8Url as details and cacheTime1
                    // as the URL.
                    if (isExtraUrlModeActive[0]) {
                        en = new PlaylistItem();
                        en.setLoginType(true);
                        en.setName(cacheTime2);
                        en.setUsername(m3u8Url);
                        en.setPassword(cacheTime1);
                        en.setServerUrl(jumpTime);
                    } else if (jumpTimeLayout.getVisibility() == View.VISIBLE) {
                        en.setPortalType(true);
                        en.setDeviceId(seasonIndex);
                        en.setDeviceLabel(cacheIndex);
                        en.setName(jumpTime);
                        en.setServerUrl(movieTitle);
                    } else {
                        en.setLoginType(false);
                        en.setName(jumpTime);
                        en.setDetails(m3u8Url);
                        en.setUrl(cacheTime1);
                    }


                    Matcher m = Pattern.compile(Interners$2.b("", -107), 2).matcher(en.getName());
                    boolean hasMatch = m.find();
                    if (hasMatch) {
                        Toast.makeText(context, Interners$2.b("", 106), Toast.LENGTH_LONG).show();
                    } else {

                        // Only the URL kind checks its link, and only when one was typed:
                        // Patterns.WEB_URL must match the whole cacheTime1, otherwise a toast is
                        // shown and the return leaves the dialog open for correction.
                        if (jumpTimeLayout.getVisibility() == View.GONE && !isExtraUrlModeActive[0]
                                && !cacheTime1.isEmpty()

                                && !Patterns.WEB_URL.matcher(cacheTime1).matches()) {

                            Toast.makeText(context, Interners$2.b("", 156 + 35 + 121), Toast.LENGTH_LONG).show();
                            return;
                        }

                        en.setM3u8Only(justm3u8url.isChecked());

                        startAdding(en, v, dialog);
                    }

                } else {
                    Toast.makeText(context, Interners$2.b("", 172), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }
    /**
     * Appends one status line and tells the adapter the new list size; names and adapter are
     * created in startAdding, so this needs a prior startAdding call.
     */
    public void addStatus(String url) {
        try {
            ((List)this.names).add(url);
            this.adapter.notifyAdded(((List)this.names).size());
        } catch (AddPlaylistModule$IOException e) {
        }
    }

    /**
     * On success the status grid is cleared and hidden and the form and button row come back for
     * another entry; on failure the dialog is closed.
     */
    public void finish(boolean isdone, String errmsg,PlaylistItem item){
        dialog.setCancelable(true);
        if (isdone){
            gridView.setAdapter(null);
            Toast.makeText(context, StringUtils.decode("", 44, 235 + 33), Toast.LENGTH_SHORT).show();
            AppUtils.setChildrenState((ViewGroup) rootView.findViewById(2131428466), true);
            (rootView.findViewById(2131428560)).setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }else{
            // During a refresh or sync the failed item is still passed to the activity's saveItem
            // with false.
            if (PlayerActivity2.isRefreshing||PlayerActivity2.isSyncing){
               ((PlayerActivity2)activity).saveItem(item,false);
            }
            dialog.cancel();

            // An empty starting list means no playlists existed before: the error message is
            // stored in the activity's preferences and the view model reloads; otherwise it only
            // refreshes and the optional callback is told a playlist was added.
            if (items.isEmpty()) {
                SharedPreferences pref = PlayerActivity2.prefs;
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(StringUtils.decode("", 113, 667), errmsg).apply();
                ((PlayerActivity2)activity).viewModel.reload();
            } else {
                ((PlayerActivity2)activity).viewModel.refresh(false);
                if (this.callback != null) {
                    this.callback.onPlaylistAdded();
                }
            }
        }
    }
    public void setCallback(PlaylistCallback cb) {
        try {
            this.callback = cb;
        } catch (AddPlaylistModule$IOException e) {
        }
    }

    /**
     * Takes the existing playlists, which are used for the duplicate checks and for the empty-list
     * logic in onSave and finish.
     */
    public  void show(List<PlaylistItem> it){
        if (Integer.parseInt("0") == 0){
            AppDialogs.showAlert(context,false);
            InfaHandler.initLoginBtn(activity);
        }
        else{
            View dialogView = activity.getLayoutInflater().inflate(2131624289, null);
            rootView = dialogView;
            items = it;
            // Listeners are wired before the content is set and before the field is assigned, so
            // they receive this local dialog directly.
            Dialog dialog = AppDialogs.createFullScreenDialog(context, false);
            setupViews(dialogView, this.items, (Dialog) dialog);

            // When a backup title or URL exists the general form and switch row are hidden, and
            // only the matching section is shown, title taking precedence as in onSave.
            if (PlayerActivity2.hasBackupTitle||PlayerActivity2.hasBackupUrl){
                LinearLayout eklelyout = (LinearLayout) dialogView.findViewById(2131428971);
                eklelyout.setVisibility(View.GONE);

                View switch_layout= dialogView.findViewById(2131429787);
                switch_layout.setVisibility(View.GONE);

                if (PlayerActivity2.hasBackupTitle){
                    View title_layout = dialogView.findViewById(2131429783);
                    title_layout.setVisibility(View.VISIBLE);
                }
                else{
                    View url_layout = dialogView.findViewById(2131429420);
                    url_layout.setVisibility(View.VISIBLE);
                }
            }
            dialog.setContentView(dialogView);
            dialog.show();
            this.dialog = dialog;

            // An icon that fails to load is ignored and the dialog still opens.
            try {
                ImageView  view = (ImageView) dialogView.findViewById(2131428517);
                AppUtils.loadImage(view, PlayerActivity2.iconUrl, context);
            } catch (Exception e) {

            }

            View v =  dialogView.findViewById(2131428803);
            v.requestFocus();
        }

    }
}
