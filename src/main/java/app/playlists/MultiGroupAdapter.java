/*
 * Lists the non-group playlists from the host as a column of buttons in a RecyclerView, with the
 * currently selected one highlighted. The constructor copies the host's current playlist value
 * into its own list once, so later changes on the host do not reach this adapter. Highlighting is
 * decided by comparing names with selectedName. A click updates that name, rebinds every row so
 * the highlight moves, and then hands the clicked playlist to the listener.
 */
package app.playlists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.playlists.adapters.MultiGroupPlaylistAdapter$NullPointerException;

import app.player.ChannelGroupConfig;

import data.Playlist;

import app.catchup.ControlsHelper;

import java.util.ArrayList;
import java.util.List;

import tv.implayer.styles.ImSettingsButton;

public class MultiGroupAdapter extends RecyclerView.Adapter {

    private ControlsHelper listener;

    private final Context        context;
    /**
     * Only the constructor adds to this list. Positions handed in by RecyclerView index straight
     * into it.
     */
    private final List<Playlist> items        = new ArrayList<>();
    private       String         selectedName = "";
    private       Playlist       selectedItem;
    private       ChannelGroupConfig host;

    public class MultiGroupViewHolder extends RecyclerView.ViewHolder {
        public ImSettingsButton button;

        public MultiGroupViewHolder(View view) {
            super(view);
            this.button = (ImSettingsButton) view.findViewById(2131427598);
        }
    }

    public MultiGroupAdapter(ChannelGroupConfig host, String selectedName, ControlsHelper listener, Context context) {
        // Groups themselves are not offered in this list
        for (Playlist playlist : host.getPlaylists().getValue()) {
            if (!playlist.isGroup()) {
                this.items.add(playlist);
            }
        }

        // This is read once and not used for highlighting, which depends only on selectedName.
        this.selectedItem = host.getSelectedPlaylist().getValue();

        // The caller's name decides which row starts highlighted. It need not match any playlist,
        // in which case no row is selected.
        this.selectedName = selectedName;
        this.host        = host;
        this.listener    = listener;
        this.context     = context;
    }

    /**
     * The name is stored before the redraw, so the rebind triggered by notifyDataSetChanged
     * already sees the new selection.
     */
    private void onItemClicked(int i, View view) {
        String name = this.items.get(i).getName();
        this.selectedName = name;
        // A full refresh is needed because the previously highlighted row, wherever it is, must be
        // rebound to clear its selected state.
        notifyDataSetChanged();
        // The listener receives the Playlist object itself, not its name.
        this.listener.onPlaylistSelected(this.items.get(i));
    }

    public void bindItem(MultiGroupViewHolder multiGroupViewHolder, int i) {
        multiGroupViewHolder.button.setText(this.items.get(i).getName());
        try {
            // The match is by name, so two playlists with the same name would both show as
            // selected.
            if (this.selectedName.equals(this.items.get(i).getName())) {
                multiGroupViewHolder.button.setButtonSelected(true);
            } else {
                multiGroupViewHolder.button.setButtonSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImSettingsButton imSettingsButton = multiGroupViewHolder.button;
        // The lambda captures the position i from this bind, and onItemClicked reads items at that
        // index when tapped.
        imSettingsButton.setOnClickListener(view -> onItemClicked(i, view));
    }

    public MultiGroupViewHolder createHolder(ViewGroup viewGroup, int i) {
        Context parentContext = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parentContext).inflate(2131624091, viewGroup, false);
        MultiGroupViewHolder multiGroupViewHolder = new MultiGroupViewHolder(view);
        return multiGroupViewHolder;
    }


    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (MultiGroupPlaylistAdapter$NullPointerException ignored) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindItem((MultiGroupViewHolder) viewHolder, i);
        } catch (MultiGroupPlaylistAdapter$NullPointerException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            MultiGroupViewHolder createHolder = createHolder(viewGroup, i);
            return createHolder;
        } catch (MultiGroupPlaylistAdapter$NullPointerException ignored) {
            return null;
        }
    }
}
