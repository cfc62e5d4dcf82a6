/*
 * Lists playlists from a live RealmResults behind one fixed leading row and marks the selected row
 * with an icon. Selection is tracked by label text in selectedValue, seeded from the
 * ChannelGroupConfig in the constructor, and by selectedPosition, which bindItem and clicks keep
 * current. A click records the new label, rebinds the previously selected row so its icon clears,
 * and asks the SearchFragment to refresh all searches for that label. setSelectedId and
 * setFocusTarget change state, then rebind every row.
 */
package app.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.search.SearchFragment;
import com.gardario.im.search.adapters.SearchPlaylistsAdapter$Exception;

import app.player.ChannelGroupConfig;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import data.Playlist;

import strings.StringDecoder;

import java.util.List;

public class SearchPlaylistsAdapter extends RealmRecyclerViewAdapter {

    private final Context context;
    /**
     * The same RealmResults given to the base; the row count and the playlist lookup are both
     * offset by one for the leading row.
     */
    private final List<Playlist> items;
    private SearchFragment searchFragment;
    /**
     * Label of the selected row, compared with equals in bindItem; if two rows share a label, both
     * show the icon.
     */
    private String selectedValue = "";
    /**
     * Position of the selected row, kept so the next click can rebind it.
     */
    private int selectedPosition = 0;
    private HorizontalGridView gridView;
    private ChannelGroupConfig config;

    public SearchPlaylistsAdapter(RealmResults<Playlist> result, ChannelGroupConfig config, SearchFragment searchFragment, Context context) {
        super(result, true);
        this.items = result;
        this.searchFragment = searchFragment;
        // config.type decides which config getter supplies the name. Any exception here, including
        // one from a null config, falls back to a fixed string.
        try {
            String type = config.type;
            int key = StringDecoder.a();
            if (type.equals(StringDecoder.b(key * 4 % key == 0 ? "" : AttributeContextProto$1.b(24, ""), 41, 114))) {
                selectedValue = config.getSelectedPlaylist().getValue().getName();
            } else {
                selectedValue = config.getPlaylist().getValue().getName();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            int key = StringDecoder.a();
            selectedValue = StringDecoder.b(key * 5 % key == 0 ? "" : AttributeContextProto$1.b(4, ""), 63, 94);
        }
        // config and context are assigned after the try, so they are stored even when the lookup
        // fails.
        this.config = config;
        this.context = context;
    }

    /**
     * The old row is rebound after selectedValue changes, so it no longer matches and hides its
     * icon; the clicked row's icon is shown directly without a rebind. Example: with row 2
     * selected, clicking row 4 rebinds row 2 and sets selectedPosition to 4.
     */
    private void onItemClicked(String item, int position, PlaylistViewHolder holder, View v) {
        selectedValue = item;
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        holder.icon.setVisibility(View.VISIBLE);
        searchFragment.refreshAllSearches(item);
    }

    /**
     * Returns the selected label, either a playlist name or the leading row's text, not a database
     * id.
     */
    public String getSelectedId() {
        return selectedValue;
    }

    /**
     * Row 0 shows a fixed label and row p shows the playlist at p - 1, so 3 playlists give rows 0
     * to 3.
     */
    public void bindItem(final PlaylistViewHolder holder, final int position) {
        int key = StringDecoder.a();
        String value = StringDecoder.b(key * 4 % key == 0 ? "" : FirebaseStorage$2.b("", 16), 59, 224);
        // position 0 is the leading fixed entry; playlists start at position 1
        if (position == 0) {
            holder.label.setText(value);
        } else {
            Playlist item = (Playlist) getItem(position - 1);
            value = item.getName();
            holder.label.setText(value);
        }

        // Captured so the click listener reports the label that this bind displayed.
        final String clickedValue = value;
        holder.container.setOnClickListener(v -> this.onItemClicked(clickedValue, position, holder, v));

        try {
            // Binding a matching row also re-syncs selectedPosition, so the last bound match wins.
            if (selectedValue.equals(value)) {
                selectedPosition = position;
                holder.icon.setVisibility(View.VISIBLE);

            } else {
                holder.icon.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Once a grid is set, pressing down from any row moves focus to it by id, which requires
        // the grid to have an id.
        if (gridView != null)
            holder.container.setNextFocusDownId(gridView.getId());
    }

    public PlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        v = inflater.inflate(R.layout.item_search_list, parent, false);
        return new PlaylistViewHolder(v);
    }

    /**
     * Rebinding all rows makes the icons and selectedPosition follow the new label.
     */
    public void setSelectedId(String selectedValue) {
        try {
            this.selectedValue = selectedValue;
            notifyDataSetChanged();
        } catch (SearchPlaylistsAdapter$Exception e) {
        }
    }

    /**
     * notifyDataSetChanged lets rows that are already bound pick up the focus target.
     */
    public void setFocusTarget(HorizontalGridView gridView) {
        try {
            this.gridView = gridView;
            notifyDataSetChanged();

        } catch (SearchPlaylistsAdapter$Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // One extra row for the leading entry, so an empty result still gives 1.
            return items.size() + 1;
        } catch (SearchPlaylistsAdapter$Exception e) {
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((PlaylistViewHolder) viewHolder, position);
        } catch (SearchPlaylistsAdapter$Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return inflateViewHolder(viewGroup, viewType);
        } catch (SearchPlaylistsAdapter$Exception e) {
        }
        return null;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public LinearLayout container;

        public PlaylistViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.title);
            icon = (ImageView) v.findViewById(R.id.item_search_list_icon);
            container = (LinearLayout) v.findViewById(R.id.container);
        }
    }

}
