/*
 * Lists playlists inside a dialog and switches the player to the one picked. Each row shows the
 * playlist name and a type line. A click, or releasing D-pad right on a row, passes the name to
 * appState.viewModel.changePlaylist and then cancels the dialog.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.VODPlaylistChangeAdapter$IOException;

import app.player.PlayerActivity2;

import data.Playlist;

import java.util.List;

import tv.implayer.styles.ImMenuItem;

public class PlaylistChangeAdapter extends RecyclerView.Adapter {

    private final PlayerActivity2 appState;
    /**
     * Held by reference, not copied; positions index straight into it.
     */
    private List<Playlist> playlists;
    private Dialog dialog;

    public PlaylistChangeAdapter(List<Playlist> playlists, Dialog dialog, PlayerActivity2 appState) {
        this.playlists = playlists;
        this.dialog = dialog;
        this.appState = appState;
    }

    /**
     * Acts only on the ACTION_UP of D-pad right, so one press changes the playlist once. Returning
     * true consumes that key; every other key returns false, so normal navigation and clicks still
     * reach the row.
     */
    private boolean onPlaylistKey(int position, View v, int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP) {
                appState.viewModel.changePlaylist(playlists.get(position).getName());
                dialog.cancel();
                return true;
            }
            return false;
        } catch (VODPlaylistChangeAdapter$IOException e) {
            return false;
        }
    }

    private void onPlaylistClick(int position, View v) {
        appState.viewModel.changePlaylist(playlists.get(position).getName());
        dialog.cancel();
    }

    /**
     * Xtream is checked before Stalker, so a playlist flagged as both shows the Xtream type line;
     * with no flag set it stays "Type: M3U". A null entry skips all setup for that row.
     */
    public void bindPlaylist(PlaylistChangeAdapter.PlaylistViewHolder holder, int position) {
        Playlist currentPlaylist = playlists.get(position);
        if (currentPlaylist != null) {
            holder.playlistItem.setTextView(currentPlaylist.getName());
            String subtitle = "Type: M3U";
            if (currentPlaylist.isXtream() || currentPlaylist.isXtreamApi()) {
                subtitle = "Type: Xtream Codes API";
            } else if (currentPlaylist.isStalker()) {
                subtitle = "Type: Stalker";
            }
            holder.playlistItem.setSubTitle(subtitle);

            holder.playlistItem.setOnKeyListener((v, keyCode, event) -> onPlaylistKey(position, v, keyCode, event));

            holder.playlistItem.setOnClickListener((v) -> onPlaylistClick(position, v));
        }
    }

    public PlaylistChangeAdapter.PlaylistViewHolder createPlaylistViewHolder(ViewGroup parent, int viewType) {
        try {
            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(2131624346, parent, false);
            return new PlaylistChangeAdapter.PlaylistViewHolder(view);
        } catch (VODPlaylistChangeAdapter$IOException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        try {
            return playlists.size();
        } catch (VODPlaylistChangeAdapter$IOException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row position, so it follows the row, not the playlist.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position;
        // createPlaylistViewHolder inflates the same layout whatever the type.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindPlaylist((PlaylistChangeAdapter.PlaylistViewHolder) holder, position);
        } catch (VODPlaylistChangeAdapter$IOException e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createPlaylistViewHolder(parent, viewType);
        } catch (VODPlaylistChangeAdapter$IOException e) {
            return null;
        }
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public ImMenuItem playlistItem;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            playlistItem = (ImMenuItem) itemView.findViewById(R.id.settings_wrapper_row);
        }
    }
}
