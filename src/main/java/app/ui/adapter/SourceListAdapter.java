/*
 * Lists configured media sources, each row showing its nickname and whether it is Plex, Emby or
 * Xtream Codes API. Tapping a row opens a popup menu anchored on it. The chosen item is matched by
 * its title: Delete passes the row position to ItemActions.removeEntry, and Force Update passes
 * the source to refreshEntry. Both position and source are captured when the row is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.VodSourceAdapter$NullPointerException;

import model.ChannelOption;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemActions;

import tv.implayer.styles.ImMenuItem;

public class SourceListAdapter extends RecyclerView.Adapter {
    private final ItemActions actionListener;
    /**
     * The empty initial list is replaced by the constructor argument.
     */
    private List<ChannelOption> sources = new ArrayList<>();
    private final Context context;

    public SourceListAdapter(List<ChannelOption> sources, Context context, ItemActions actionListener) {
        this.sources = sources;
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * Matches exact, case-sensitive titles from iptv_action_menu. Any other item does nothing but
     * still returns true, which reports the click as handled.
     */
    private boolean onMenuItemClick(int position, ChannelOption source, MenuItem menuItem) {
        if (menuItem.getTitle().equals("Delete")) {
            actionListener.removeEntry(position);
        } else if (menuItem.getTitle().equals("Force Update")) {
            actionListener.refreshEntry(source);
        }
        return true;
    }

    /**
     * Builds a new popup on each tap, anchored on the row's view. It inflates iptv_action_menu
     * into the popup and routes choices to onMenuItemClick with this row's position and source.
     */
    private void showPopupMenu(final SourceViewHolder itemViewHolder, final int position, final ChannelOption source, View v) {
        PopupMenu popupMenu = new PopupMenu(this.context, itemViewHolder.nameView);
        MenuInflater menuInflater = null;
        int menuRes;
        if (Integer.parseInt("0") != 0) {
            menuRes = 1;
            popupMenu = null;
        } else {
            menuInflater = popupMenu.getMenuInflater();
            menuRes = R.menu.iptv_action_menu;
        }
        menuInflater.inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> SourceListAdapter.this.onMenuItemClick(position, source, item));
        popupMenu.show();
    }

    /**
     * The position is captured when the row is bound. After a delete, rows must be rebound so that
     * later clicks pass the right index to removeEntry.
     */
    public void bindSource(final SourceViewHolder itemViewHolder, final int position) {
        StringBuilder sb = null;
        ChannelOption source;
        ImMenuItem nameView;
        String prefix;
        char c;
        // "0" parses to 0, so the source and view are fetched and c becomes 8. That makes the next
        // block create the builder, so a source nicknamed Home shows "Nickname: Home".
        if (Integer.parseInt("0") != 0) {
            c = 5;
            source = null;
            nameView = null;
        } else {
            source = this.sources.get(position);
            nameView = itemViewHolder.nameView;
            c = 8;
        }
        if (c != 0) {
            sb = new StringBuilder();
            prefix = "Nickname: ";
        } else {
            prefix = null;
        }
        nameView.setTextView(sb.append(prefix).append(source.getNickname()).toString());

        // Display source type
        if (source.isPlex()) {
            itemViewHolder.nameView.setSubTitle("Type: Plex");
        } else if (source.isEmby()) {
            itemViewHolder.nameView.setSubTitle("Type: Emby");
        } else {
            itemViewHolder.nameView.setSubTitle("Type: Xtream Codes API");
        }

        itemViewHolder.nameView.setOnClickListener(v -> SourceListAdapter.this.showPopupMenu(itemViewHolder, position, source, v));
    }

    /**
     * Inflates source_list_item_view unattached; c keeps its value 14, so a holder is returned.
     */
    public SourceViewHolder createSourceView(ViewGroup parent, int viewType) {
        View view;
        char c = 14;
        if (Integer.parseInt("0") != 0) {
            view = null;
            c = 4;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.source_list_item_view, parent, false);
        }
        if (c != 0) {
            return new SourceViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int size;
        try {
            // Count is the list size; 0 is returned only when the custom exception is thrown.
            size = this.sources.size();
        } catch (VodSourceAdapter$NullPointerException e) {
            return 0;
        }
        return size;

    }

    // Provide a reference to the views for each data item
    public class SourceViewHolder extends RecyclerView.ViewHolder {

        public ImMenuItem nameView;

        public SourceViewHolder(View view) {
            super(view);
            this.nameView = (ImMenuItem) view.findViewById(R.id.item_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because rows are only created by createSourceView.
            bindSource((SourceViewHolder) holder, position);
        } catch (VodSourceAdapter$NullPointerException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createSourceView(parent, viewType);
        } catch (VodSourceAdapter$NullPointerException e) {
            return null;
        }
    }


}
