/*
 * Shows a fixed menu of eleven actions for the player's selected channel, each row an ImMenuItem
 * with a title and icon chosen by position. Positions double as action codes: the ITEM_ constants
 * are the row indices, and a click passes the position to appState.onActionSelected. The favorite,
 * hide and assign-EPG rows read appState.selectedItem at bind time to show their reverse label.
 * The assign-EPG row also looks up an existing EpgMapping in Realm; while one exists, a click
 * deletes it in a transaction instead of forwarding the action.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.ColoredMenuAdapter$ParseException;

import app.player.PlayerActivity2;

import model.EpgData;

import app.epg.EpgMapping;

import tv.implayer.styles.ImMenuItem;

public class ChannelMenuAdapter extends RecyclerView.Adapter {

    /**
     * Row indices 0 to 10, used both as adapter positions and as action codes. getItemCount
     * returns 11 so each constant gets a row; a new item needs a constant, a case in both switches
     * and a larger count.
     */
    public final int ITEM_FAVORITE = 0;
    public final int ITEM_LOCK = 1;
    public final int ITEM_SEARCH = 2;
    public final int ITEM_RECORD = 3;
    public final int ITEM_ASSIGN_EPG = 4;
    public final int ITEM_QUICK_CUSTOMIZE = 5;
    public final int ITEM_HIDE_CHANNEL = 6;
    public final int ITEM_MENU = 7;
    public final int ITEM_SETTINGS = 8;
    public final int ITEM_SPORTS_SCHEDULE = 9;
    public final int ITEM_RECORDING_LIST = 10;
    /**
     * Source of selectedItem, realm and onActionSelected for every row.
     */
    private final PlayerActivity2 appState;
    private final Context context;
    /**
     * Passed through unchanged to onActionSelected.
     */
    private final View rootView;

    public ChannelMenuAdapter(PlayerActivity2 appState, View rootView, Context context) {
        this.appState = appState;
        this.rootView = rootView;
        this.context = context;
    }

    /**
     * Starts from a default drawable, so a position outside the listed cases keeps that icon.
     * Example: position 4 matches ITEM_ASSIGN_EPG and replaces the default with that row's
     * drawable.
     */
    private Drawable iconForItem(int position) {
        try {
            Drawable icon = context.getResources().getDrawable(2131231174);
            switch (position) {
                case ITEM_FAVORITE:
                    icon = context.getResources().getDrawable(2131230830);
                    break;
                case ITEM_SEARCH:
                    icon = context.getResources().getDrawable(2131230966);
                    break;
                case ITEM_SETTINGS:
                    icon = context.getResources().getDrawable(2131231388);
                    break;
                case ITEM_LOCK:
                    icon = context.getResources().getDrawable(2131231433);
                    break;
                case ITEM_RECORD:
                    icon = context.getResources().getDrawable(2131231364);
                    break;
                case ITEM_ASSIGN_EPG:
                    icon = context.getResources().getDrawable(2131230904);
                    break;
                case ITEM_QUICK_CUSTOMIZE:
                    icon = context.getResources().getDrawable(2131231355);
                    break;
                case ITEM_HIDE_CHANNEL:
                    icon = context.getResources().getDrawable(2131230969);
                    break;
                case ITEM_MENU:
                    icon = context.getResources().getDrawable(2131231347);
                    break;
                case ITEM_SPORTS_SCHEDULE:
                    icon = context.getResources().getDrawable(2131231378);
                    break;
                case ITEM_RECORDING_LIST:
                    icon = context.getResources().getDrawable(2131231361);
                    break;
                default:
                    break;
            }
            return icon;
        } catch (ColoredMenuAdapter$ParseException e) {
            return null;
        }
    }

    /**
     * A position outside the listed cases yields an empty title. Example: position 9 matches
     * ITEM_SPORTS_SCHEDULE and returns "Sports Schedule".
     */
    private String titleForItem(int position) {
        try {
            String title = "";
            switch (position) {
                case ITEM_FAVORITE:
                    title = "Add to Favorites";
                    break;
                case ITEM_SEARCH:
                    title = "Search";
                    break;
                case ITEM_SETTINGS:
                    title = "Settings";
                    break;
                case ITEM_LOCK:
                    title = "Lock";
                    break;
                case ITEM_RECORD:
                    title = "Record";
                    break;
                case ITEM_ASSIGN_EPG:
                    title = "Assign EPG";
                    break;
                case ITEM_QUICK_CUSTOMIZE:
                    title = "Quick Customization";
                    break;
                case ITEM_HIDE_CHANNEL:
                    title = "Hide Channel";
                    break;
                case ITEM_MENU:
                    title = "Menu";
                    break;
                case ITEM_SPORTS_SCHEDULE:
                    title = "Sports Schedule";
                    break;
                case ITEM_RECORDING_LIST:
                    title = "Recording List";
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        } catch (ColoredMenuAdapter$ParseException e) {
            return null;
        }
    }

    /**
     * Passes null as the mapping; only the assign-EPG path ever passes the mapping slot's value.
     */
    private void onItemClick(int position, View v) {
        try {
            appState.onActionSelected(this, position, null, rootView);
        } catch (ColoredMenuAdapter$ParseException e) {
        }
    }

    /**
     * The one-element array lets the transaction lambda clear the mapping shared with the bound
     * row, so the next click on that row goes to onActionSelected. The label goes back to the
     * plain title first, then the transaction deletes the mapping and gives the selected item the
     * EpgData whose channel_id is "no_id_implayer", when such a record exists.
     */
    private void onAssignEpgClick(EpgMapping[] mappingSlot, MenuViewHolder holder, int position, View v) {
        if (mappingSlot[0] != null) {
            holder.menuItem.setTextView(titleForItem(position));
            appState.realm.executeTransaction(r -> {
                mappingSlot[0].deleteFromRealm();
                EpgData epgData = r.where(EpgData.class).equalTo("channel_id", "no_id_implayer").findFirst();
                if (epgData != null) {
                    appState.selectedItem.setEpgData(epgData);
                }
                mappingSlot[0] = null;
            });
        } else {
            // Reached only when the slot is empty, so the mapping argument here is null.
            appState.onActionSelected(this, position, mappingSlot[0], rootView);
        }
    }

    /**
     * The generic click listener is set first and the assign-EPG row replaces it further down, so
     * that row never calls onItemClick. The label overrides run after the base title, so they win
     * for their rows.
     */
    public void bindItem(MenuViewHolder holder, int position) {
        holder.menuItem.setTextView(titleForItem(position));
        holder.menuItem.setIcon(iconForItem(position));
        // Only these four rows hide the arrow. Every other row sets it back to visible.
        if (position == ITEM_FAVORITE || position == ITEM_RECORD || position == ITEM_LOCK || position == ITEM_SEARCH)
            holder.menuItem.setArrowVisible(false);
        else
            holder.menuItem.setArrowVisible(true);

        holder.menuItem.setOnClickListener((v) -> {
            onItemClick(position, v);
        });
        // With no selected channel, the favorite and hide rows keep their default labels.
        if (position == ITEM_FAVORITE && appState.selectedItem != null && appState.selectedItem.isFavorite()) {
            holder.menuItem.setTextView("Remove from Favorites");
        }
        if (position == ITEM_HIDE_CHANNEL && appState.selectedItem != null && appState.selectedItem.isHidden()) {
            holder.menuItem.setTextView("Un-Hide Channel");
        }
        if (appState.selectedItem != null && position == ITEM_ASSIGN_EPG) {
            // The mapping is queried on each bind by playlist name and channel name, so the label
            // reflects Realm as of the last bind.
            EpgMapping[] mappingSlot = new EpgMapping[1];
            mappingSlot[0] = appState.realm.where(EpgMapping.class).equalTo("channelPlaylistName", appState.selectedItem.getPlaylistName()).equalTo("channelName", appState.selectedItem.getName()).findFirst();
            if (mappingSlot[0] != null) {
                holder.menuItem.setTextView("Un-Assign EPG");
            }
            holder.menuItem.setOnClickListener((v) -> {
                onAssignEpgClick(mappingSlot, holder, position, v);
            });
        }
    }

    public MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        try {
            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(2131624201, parent, false);
            return new MenuViewHolder(view);
        } catch (ColoredMenuAdapter$ParseException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // One more than ITEM_RECORDING_LIST, covering positions 0 through 10.
        return 11;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindItem((MenuViewHolder) holder, position);
        } catch (ColoredMenuAdapter$ParseException e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createItemViewHolder(parent, viewType);
        } catch (ColoredMenuAdapter$ParseException e) {
            return null;
        }
    }

    /**
     * Inner class rather than static, so each holder keeps a reference to its adapter.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public ImMenuItem menuItem;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            menuItem = itemView.findViewById(R.id.settings_wrapper_row);
        }
    }
}
