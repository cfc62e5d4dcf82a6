package app.catchup;

import data.Playlist;

/**
 * Told which playlist the user picked in a playlist list (MultiGroupAdapter).
 */
public interface ControlsHelper {

    void onPlaylistSelected(Playlist playlist);
}
