package app.playlist.dialog.adapter;

import android.content.Context;

import java.util.List;

import app.playlists.StringListAdapter;

/**
 * The add-playlist form's progress list: one label row per status line that the loader reports.
 */
public class PlaylistAdapter extends StringListAdapter {

    public PlaylistAdapter(List<String> items, Context context) {
        super(items, context);
    }

    /** Called after a line was appended; size is the list's new size. */
    public void notifyAdded(int size) {
        notifyItemInserted(size - 1);
    }
}
