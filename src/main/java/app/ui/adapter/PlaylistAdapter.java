/*
 * Lists the stored Playlist records in a dialog and makes the chosen one the active playlist. A
 * click, or releasing DPAD right on a row, runs the same three steps: select the playlist by name
 * on the activity's view model, refresh the first LiveTvFragment when the dialog was opened for
 * LIVE_TV, then cancel the dialog. Each row's subtitle gives the playlist's type.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.PlaylistsChangeAdapter$ArrayOutOfBoundsException;

import app.player.PlayerActivity2;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import app.dialog.AppDialogs;

import data.Playlist;

import tv.implayer.styles.ImMenuItem;

public class PlaylistAdapter extends RealmRecyclerViewAdapter {

    private final PlayerActivity2 appState;
    /**
     * Compared with AppDialogs.LIVE_TV to decide whether the hosted fragment's channels are
     * refreshed after a selection.
     */
    private final int actionCode;
    private final Dialog dialog;

    public PlaylistAdapter(int actionCode, @Nullable RealmResults<Playlist> data, Dialog dialog, @NonNull PlayerActivity2 activity) {
        // Passing true turns on the Realm adapter's auto-update, so changes to the RealmResults
        // refresh the list without manual notify calls.
        super(data, true);
        this.actionCode = actionCode;
        this.dialog = dialog;
        appState = activity;
    }

    public static class PlaylistHolder extends RecyclerView.ViewHolder {
        public ImMenuItem menuItem;

        public PlaylistHolder(@NonNull View itemView) {
            super(itemView);
            menuItem = itemView.findViewById(R.id.category_row);
        }
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not reused across positions.
        // createPlaylistHolder ignores the value.
        return position;
    }

    @Override
    @Nullable
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createPlaylistHolder(parent, viewType);
        } catch (PlaylistsChangeAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindPlaylist((PlaylistHolder) holder, position);
        } catch (PlaylistsChangeAdapter$ArrayOutOfBoundsException ignored) {
        }
    }

    private boolean handleKey(@NonNull Playlist playlist, View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of DPAD right acts, and it is consumed by returning true. The key-down
        // and all other keys return false, so default handling still runs for them.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            appState.viewModel.selectPlaylist(playlist.getName());
            if (actionCode == AppDialogs.LIVE_TV) {
                // Only the first fragment in the nav host's child fragment manager is checked. A
                // fragment of any other kind is left without a refresh.
                Fragment fragment = (Fragment) appState.navHost.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof LiveTvFragment) {
                    ((LiveTvFragment) fragment).refreshChannels();
                }
            }
            dialog.cancel();
            return true;
        }
        return false;
    }

    /**
     * Same steps as the DPAD-right path, for touch or center-key clicks.
     */
    private void handleClick(@NonNull Playlist playlist, View view) {
        appState.viewModel.selectPlaylist(playlist.getName());
        if (actionCode == AppDialogs.LIVE_TV) {
            Fragment fragment = (Fragment) appState.navHost.getChildFragmentManager().getFragments().get(0);
            if (fragment instanceof LiveTvFragment) {
                ((LiveTvFragment) fragment).refreshChannels();
            }
        }
        dialog.cancel();
    }

    public PlaylistHolder createPlaylistHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return new PlaylistHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_setting_menu_item, parent, false));
        } catch (PlaylistsChangeAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    public void bindPlaylist(@NonNull PlaylistHolder holder, int position) {
        try {
            Playlist playlist = (Playlist) getItem(position);
            // When getItem yields null, the holder is left unchanged, keeping its previous text
            // and listeners.
            if (playlist != null) {
                holder.menuItem.setTextView(playlist.getName());
                String type = "Type: M3U";
                // Xtream is checked before Stalker, so a playlist flagged as both shows the Xtream
                // type. A playlist flagged as neither keeps the M3U default.
                if (playlist.isXtream()) type = "Type: Xtream Codes API";
                else if (playlist.isStalker()) type = "Type: Stalker";
                holder.menuItem.setSubTitle(type);
                holder.menuItem.setOnKeyListener((view, keyCode, keyEvent) -> handleKey(playlist, view, keyCode, keyEvent));
                holder.menuItem.setOnClickListener((view) -> handleClick(playlist, view));
            }
        } catch (PlaylistsChangeAdapter$ArrayOutOfBoundsException ignored) {
        }
    }
}
