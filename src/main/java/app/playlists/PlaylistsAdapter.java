/*
 * Shows the saved playlists in a RecyclerView, one row each with its name, last-updated date and
 * type (XC API, Stalker or M3U). Tapping a row opens a popup menu. Its choices delete, edit,
 * force-update, show info or clear data through ChannelGroupConfig, PlaylistCallback and the
 * shared ItemLoader. For Info, a Stalker playlist goes straight to showInfoDialog with local Realm
 * counts. Other playlists go through InfoTask, which posts the credentials off the UI thread and
 * hands the parsed reply to showInfoDialog on the UI thread. selectedPlaylistName is the shared
 * state that tells showInfoDialog which playlist to count.
 */
package app.playlists;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.InfaApplication;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import model.VodItem;
import model.SeriesItem;
import model.Channel2;
import model.EpgData;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.dialog.AppDialogs;

import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.dialog.ItemLoader;
import app.playlist.dialog.PlaylistCallback;

import tv.implayer.styles.ImMenuItem;

import data.Playlist;

import resources.StringResources;

/**
 * Keeps the list it was given rather than a copy, so getItemCount and bindItem read that same
 * list. The Realm is used on the UI thread for counts and is passed to ItemLoader for updates.
 */
public class PlaylistsAdapter extends RecyclerView.Adapter {
    private final List<Playlist> items;
    private final Context context;
    private PlayerActivity2 activity;
    private ChannelGroupConfig playlistActions;
    private final Realm realm;

    private PlaylistCallback playlistNavigator;

    /**
     * Formats lastUpdated as a two-digit day and month then a four-digit year, separated by
     * slashes, in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Name of the playlist whose Info was chosen last. showInfoDialog reads it instead of taking a
     * parameter, so it must be set before that call. It stays empty until the first Info.
     */
    private String selectedPlaylistName = "";

    public PlaylistsAdapter(List<Playlist> items, Context context, PlayerActivity2 activity, ChannelGroupConfig playlistActions, PlaylistCallback playlistNavigator) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.playlistActions = playlistActions;
        this.playlistNavigator = playlistNavigator;
        // The Realm is read from the activity's field, so activity must be non-null when the
        // adapter is built.
        this.realm = activity.realm;
    }



    public void bindItem(PlaylistViewHolder holder, int position) {
        Playlist item = items.get(position);
        String playlistName = item.getName();
        holder.menuRow.setTextView(playlistName);
        // SimpleDateFormat.format needs a non-null Date, so getLastUpdated must return one for
        // every listed playlist.
        holder.menuRow.setSubText("Last Updated: " + dateFormat.format(item.getLastUpdated()));
        holder.menuRow.getSubTextView().setVisibility(View.VISIBLE);
        // XC API is tested first, so a playlist flagged both XC and Stalker shows as XC API.
        // Anything flagged as neither is labelled M3U.
        if (item.isXcApi()) {
            holder.menuRow.setSubTitle("Type: XC API");
        } else if (item.isStalker()) {
            holder.menuRow.setSubTitle("Type: Stalker");
        } else {
            holder.menuRow.setSubTitle("Type: M3U");
        }

        // The listener captures position, item and name as they were at bind time and forwards
        // them to the popup.
        holder.menuRow.setOnClickListener((view) -> {
            this.showPopupMenu(holder, playlistName, position, item, view);
        });
    }


    /**
     * Builds a full-screen dialog from local data and, when the server answered, from the account
     * reply. It counts Channel2, EpgData, VodItem and SeriesItem rows whose playlistName equals
     * selectedPlaylistName and shows the playlist's ignore-VOD flag. It must run on the UI thread,
     * since it touches views and the activity's Realm.
     */
    private void showInfoDialog(JSONObject userInfoData, Boolean userInfoStatus) throws JSONException {
        Dialog fsDialog = AppDialogs.createFullScreenDialog(this.context, false);
        View dialogView = activity.getLayoutInflater().inflate(2131623965, null);
        fsDialog.setContentView(dialogView);
        fsDialog.show();


        TextView channelsCount = dialogView.findViewById(2131427663);
        TextView epgCount = dialogView.findViewById(2131428000);
        TextView moviesCount = dialogView.findViewById(2131428642);
        TextView seriesCount = dialogView.findViewById(2131429643);
        TextView ignoreVodText = dialogView.findViewById(2131428286);

        // The dialog is already showing at this point. If a count throws, the later labels in this
        // block keep their inflated text and the view made visible at the end stays hidden.
        try {
            channelsCount.setText("Channels: "+String.valueOf(realm.where(Channel2.class).equalTo("playlistName", selectedPlaylistName).count()));
            epgCount.setText("EPG for Channels: "+String.valueOf(realm.where(EpgData.class).equalTo("playlistName", selectedPlaylistName).count()));
            moviesCount.setText("Movies: "+String.valueOf(realm.where(VodItem.class).equalTo("playlistName", selectedPlaylistName).count()));
            seriesCount.setText("TV Shows: "+String.valueOf(realm.where(SeriesItem.class).equalTo("playlistName", selectedPlaylistName).count()));
            // The lookup is by name. When no Playlist matches, the Ignore V.O.D label keeps its
            // inflated text.
            Playlist fpPlaylist = (Playlist) realm.where(Playlist.class).equalTo("name", selectedPlaylistName).findFirst();
            if (fpPlaylist != null) {
                ignoreVodText.setText("Ignore V.O.D: "+String.valueOf(fpPlaylist.isIgnoreVod() ? "True" : "False" ));
            }

            dialogView.findViewById(2131428972).setVisibility(View.VISIBLE);
        } catch (Exception e) { }

        // userInfoStatus is true only when requestUserInfo returned without throwing. Stalker
        // playlists pass null and false, so they always take the else branch, which hides the
        // account section.
        if (userInfoData != null && !userInfoData.toString().equals("") && userInfoStatus) {
            // getJSONObject throws JSONException when "user_info" is absent. This leaves
            // showInfoDialog before the layout is made visible, and the callers catch and
            // print it.
            JSONObject userInfo = userInfoData.getJSONObject("user_info");
            View epInfoLayout = dialogView.findViewById(2131427386);
            epInfoLayout.setVisibility(View.VISIBLE);
            String username = userInfo.optString("username");
            String password = userInfo.optString("password");
            String message = userInfo.optString("message");
            String playlistStatus = userInfo.optString("status");
            String activeConnections = userInfo.optString("active_cons");
            String maxConnections = userInfo.optString("max_connections");
            // exp_date and created_at fall back to 0 when they are missing or not numeric, because
            // parseLong then throws NumberFormatException and the value stays 0.
            long expiryEpochTime = 0;
            try {
                expiryEpochTime = Long.parseLong(userInfo.optString("exp_date"));
            } catch (NumberFormatException e) {

            }
            long createdAtEpochTime = 0;
            try {
                createdAtEpochTime = Long.parseLong(userInfo.optString("created_at"));
            } catch (NumberFormatException e) {

            }
            TextView playlistInfoUserName = dialogView.findViewById(2131429669);
            TextView playlistInfoPassword = dialogView.findViewById(2131428894);
            TextView playlistInfoStatus = dialogView.findViewById(2131429448);
            TextView playlistInfoActiveConnections = dialogView.findViewById(2131427434);
            TextView playlistInfoMaxConnections = dialogView.findViewById(2131428596);
            TextView playlistInfoExpiryDate = dialogView.findViewById(2131428071);
            TextView playlistInfoCreatedAtDate = dialogView.findViewById(2131427785);
//            Handle Close info on touch event
            if (PlayerActivity2.enabled) {
                LinearLayout endPointCl = dialogView.findViewById(2131428385);
                endPointCl.setOnTouchListener((View v, MotionEvent event) -> {
                    fsDialog.cancel();
                    return false;
                });
            }
//            setting information to fields

            Date expirationExpiryDate = new Date(expiryEpochTime * 1000L);
            // Both fields are Unix seconds and Date takes milliseconds, so an exp_date of
            // 1700000000 becomes 1700000000000 ms. A fallback of 0 shows the epoch start.
            Date createdDate = new Date(createdAtEpochTime * 1000L);
            playlistInfoUserName.setText("Username: "+username);
            playlistInfoPassword.setText("Password: "+password);
            playlistInfoActiveConnections.setText("Active Connections: "+activeConnections);
            playlistInfoMaxConnections.setText("Max Connections: "+maxConnections);
            playlistInfoStatus.setText("Status: "+ playlistStatus);
            // Only the expiry text passes through InfaApplication.infaExpireDateFix. The created
            // date is shown exactly as Date.toString gives it.
            playlistInfoExpiryDate.setText(InfaApplication.infaExpireDateFix("Expire Date: "+expirationExpiryDate.toString()));
            playlistInfoCreatedAtDate.setText("Created Date: "+createdDate.toString());
        } else {
            dialogView.findViewById(2131427386).setVisibility(View.GONE);
        }
    }

    /**
     * Picks the action by comparing the menu item's title text, so the titles in the menu resource
     * must match these strings exactly. A title that matches none does nothing. It always returns
     * true, marking the click as handled.
     */
    private boolean onPopupItemSelected(String playlistName, int position, Playlist item, MenuItem menuItem) {
        if (menuItem.getTitle().equals("Delete")) {
            this.playlistActions.deletePlaylist(playlistName, this, this.activity);
        } else if (menuItem.getTitle().equals("Edit")) {
            playlistNavigator.editPlaylist(items.get(position));
        } else if (menuItem.getTitle().equals("Force Update")) {
            // Only one update may run at a time. While the shared ItemLoader reports isUpdating, a
            // toast is shown and nothing starts. Otherwise the update method is chosen in the same
            // XC, Stalker, M3U order that bindItem uses.
            if (ItemLoader.getInstance(this.activity).isUpdating) {
                Toast.makeText(context, "There is another playlist being updated in the background, please wait...", Toast.LENGTH_LONG).show();
            } else if (items.get(position).isXcApi()) {
                ItemLoader.getInstance(activity).updateXcPlaylist(items.get(position), null, playlistActions, realm);
            } else if (items.get(position).isStalker()) {
                ItemLoader.getInstance(activity).updateStalkerPlaylist(items.get(position), null, playlistActions, realm);
            } else {
                ItemLoader.getInstance(activity).updateM3uPlaylist(items.get(position), null, playlistActions, realm);
            }
        } else if (menuItem.getTitle().equals("Info")) {
            // Stalker playlists skip the network request and show only the local counts.
            if (items.get(position).isStalker()) {
                try {
                    selectedPlaylistName = item.getName();
                    showInfoDialog(null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Set before InfoTask starts because showInfoDialog reads it when the task
                // finishes.
                selectedPlaylistName = item.getName();
                Toast.makeText(context, "Getting information...", Toast.LENGTH_SHORT).show();
                // The arguments go in the order username, password, server URL, which
                // doInBackground reads as indexes 0, 1 and 2.
                new InfoTask().execute(items.get(position).getUsername(), items.get(position).getPassword(), items.get(position).getServerUrl());
            }
        } else if (menuItem.getTitle().equals("Clear Playlist Data")) {
            this.playlistActions.clearPlaylistData(playlistName, this.activity);
        }
        return true;
    }

    /**
     * Inflates the menu resource into a popup anchored to the row's menu item. Clicks go to
     * onPopupItemSelected with the values captured at bind time.
     */
    private void showPopupMenu(PlaylistViewHolder holder, String playlistName, int position, Playlist item, View view) {
        PopupMenu popup = new PopupMenu(this.context, holder.menuRow);
        popup.getMenuInflater().inflate(2131689478, popup.getMenu());
        popup.setOnMenuItemClickListener(menuItem -> this.onPopupItemSelected(playlistName, position, item, menuItem));
        popup.show();
    }

    /**
     * Runs requestUserInfo off the UI thread, then shows the dialog in onPostExecute on the UI
     * thread. The userInfo field carries the parsed reply between the two phases.
     */
    private class InfoTask extends AsyncTask<String, Boolean, Boolean> {
        private JSONObject userInfo;
        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background request begins.
            Toast.makeText(context, StringResources.get(2132018008), Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false if requestUserInfo throws. userInfo then stays null, and onPostExecute
            // passes false, so the dialog hides the account section.
            Boolean result = false;
            try {
                String username = params[0];
                String password = params[1];
                String serverUrl = params[2];

                this.userInfo = requestUserInfo(username, password, serverUrl);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            // Exceptions from showInfoDialog, such as the JSONException for a missing user_info,
            // are printed here instead of reaching the main thread.
            try {
                showInfoDialog(this.userInfo, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Posts the credentials to the server's info endpoint and parses the JSON reply
    private JSONObject requestUserInfo(String username, String password, String serverUrl) throws JSONException {
        JSONObject userInfo = null;
        HttpURLConnection con = null;
        BufferedReader in = null;
        try {

            // The request URL is serverUrl with a string resource appended directly, with no
            // separator added.
            URL url = new URL(serverUrl + StringResources.get(2132017905));
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setUseCaches(false);
            con.setDoOutput(true);
            con.setDoInput(true);
            // The body joins fixed fragments from string resources with the username and password,
            // each URL-encoded as UTF-8 so characters like & or = inside them cannot split the
            // body.
            StringBuilder urlParameters = new StringBuilder();
            urlParameters.append(StringResources.get(2132018129));
            urlParameters.append(URLEncoder.encode(username, "UTF-8"));
            urlParameters.append(StringResources.get(2132017906));
            urlParameters.append(URLEncoder.encode(password, "UTF-8"));
            String urlParametersStr = urlParameters.toString();
            con.setDoOutput(true);
            // writeBytes writes only the low byte of each char. The URL-encoded values are ASCII,
            // so they pass through unchanged.
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            wr.writeBytes(urlParametersStr);
            wr.flush();
            wr.close();
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();
            // Lines are joined without their line breaks, which does not affect JSON parsing.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            // A reply that is not a JSON object makes this constructor throw, which sends control
            // to the catch below.
            userInfo = new JSONObject(response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = new JSONObject("");
        } finally {
            // The finally block closes the reader and disconnects whether or not the request
            // succeeded. Closing the reader again after the earlier close is harmless.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return userInfo;
    }

    /**
     * Inflates the row layout with the parent for its layout params but without attaching it,
     * since RecyclerView attaches rows itself.
     */
    public PlaylistViewHolder createPlaylistViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(2131624346, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so the caller must notify the adapter after
        // changing it.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PlaylistViewHolder.
        bindItem((PlaylistViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaylistViewHolder(parent, viewType);
    }

    /**
     * menuRow is the ImMenuItem found in the row layout. bindItem fills its text and gives it the
     * click listener, and showPopupMenu anchors the popup to it.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public ImMenuItem menuRow;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            this.menuRow = itemView.findViewById(2131428385);
        }
    }


}
