package app.catchup;

import app.listener.SelectionCallback;

import data.Playlist;

/**
 * Told which playlist the user picked in a playlist list (MultiGroupAdapter).
 */
public interface ControlsHelper extends SelectionCallback {

    void onPlaylistSelected(Playlist playlist);
}
