package app.playlist.dialog;

import data.Playlist;

/**
 * What the playlist screens tell their host: a playlist was added (or updated), or one is to be edited.
 */
public interface PlaylistCallback {

    void onPlaylistAdded();

    void editPlaylist(Playlist playlist);
}
