/*
 * Lists channel group names in a RecyclerView, colors the current group's title differently, and
 * switches the player's group when a row or its title is clicked or, with auto-rotate on, after
 * focus rests on a row for 300 ms. Every selection path calls playbackController.setGroup, stores
 * the name in selectedGroup and redraws all rows so the color follows the new choice. A long press
 * opens a popup whose "Hide" entry adds the group to PlayerActivity2.playlist, saves that list to
 * preferences and asks the host to refetch and rebuild its grids. The adapter keeps its own copy
 * of the group list, so removeGroups changes only that copy.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.MainEpgGroupLayoutAdapter$Exception;

import app.dialog.LocalDataSaver;
import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import java.util.ArrayList;
import java.util.List;

public class ChannelGroupAdapter extends RecyclerView.Adapter {

    private final List<String> allGroups;
    /**
     * Copy of the list passed in, so later removals here do not touch the caller's list; row
     * positions index into it.
     */
    private final List<String> groups;
    private final PlayerActivity2 host;
    private final Context context;
    private ChannelGroupConfig playbackController;
    /**
     * Compared by equals with each row's name during binding, so it must match an entry exactly
     * for a row to get the selected color; it starts from the controller's currentGroup.
     */
    private String selectedGroup = "";
    /**
     * Position of the row that last drew as selected in bindGroup.
     */
    private int selectedPosition = 0;
    /**
     * One handler per adapter, created on the constructing thread's Looper; clearing it cancels a
     * selection still pending from an earlier focused row.
     */
    private Handler handler;

    public ChannelGroupAdapter(List<String> groups, List<String> allGroups, ChannelGroupConfig playbackController, Context context, PlayerActivity2 host) {
        this.groups = new ArrayList<>(groups);
        this.playbackController = playbackController;
        selectedGroup = playbackController.currentGroup;
        this.context = context;
        this.allGroups = allGroups;
        this.host = host;
        this.handler = new Handler();
    }

    /**
     * Runs from the delayed focus callback; if setGroup throws the handled exception,
     * selectedGroup and the rows stay as they were.
     */
    private void selectGroup(String groupName) {
        try {
            playbackController.setGroup(groupName);
            selectedGroup = groupName;
            notifyDataSetChanged();
        } catch (MainEpgGroupLayoutAdapter$Exception e) {
        }
    }

    /**
     * While focused, the selected row's title turns white; when it loses focus it returns to the
     * selected color. With auto-rotate on, moving focus A to B to C in under 300 ms each cancels
     * the earlier posts, so only C is selected, 300 ms after focus reaches it.
     */
    private void onGroupFocusChanged(GroupViewHolder holder, String groupName, View v, boolean hasFocus) {
        holder.groupName.setSelected(hasFocus);
        if (hasFocus) {
            if (selectedGroup.equals(groupName)) {
                holder.groupName.setTextColor(context.getResources().getColor(android.R.color.white));
            }
            if (!selectedGroup.equals(groupName) && PlayerActivity2.autoRotateEnabled) {
                // A null token removes every pending callback and message on this handler, not
                // just the last one posted.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> selectGroup(groupName), 300);
            }
        } else if (selectedGroup.equals(groupName)) {
            // Same color bindGroup uses for the selected row.
            holder.groupName.setTextColor(context.getResources().getColor(2131099771));
        }
    }

    /**
     * Row click: same steps as selectGroup, with no delay.
     */
    private void onGroupClick(String groupName, View view) {
        try {
            playbackController.setGroup(groupName);
            selectedGroup = groupName;
            notifyDataSetChanged();
        } catch (MainEpgGroupLayoutAdapter$Exception e) {
        }
    }

    /**
     * The title has its own click listener, so a click landing on it still selects the group.
     */
    private void onGroupTextClick(String groupName, View v) {
        try {
            playbackController.setGroup(groupName);
            selectedGroup = groupName;
            notifyDataSetChanged();
        } catch (MainEpgGroupLayoutAdapter$Exception e) {
        }
    }

    /**
     * Returns true in every branch, so the popup treats each item click as handled. If
     * autoPlayFlag2 is set, only a toast is shown and nothing is hidden. Otherwise the group is
     * added before saving so the stored list includes it, then the host refetches for userId.
     */
    private boolean onHideConfirm(String groupName, android.view.MenuItem item) {
        if (item.getTitle().equals("Hide")) {
            if (PlayerActivity2.autoPlayFlag2) {
                Toast.makeText(context, "This feature is disabled by the administrator!", Toast.LENGTH_SHORT).show();
                return true;
            }
            PlayerActivity2.playlist.add(groupName);
            LocalDataSaver.saveListToPreferences(PlayerActivity2.playlist, PlayerActivity2.prefs2);
            host.fetchInBackground(PlayerActivity2.userId);
            // Grids are rebuilt only when channels currently holds a value.
            if (playbackController.channels.getValue() != null) {
                host.populateGrids(playbackController.channels.getValue(), true);
            }
            return true;
        }
        return true;
    }

    private boolean showGroupPopup(GroupViewHolder holder, String groupName, View v) {
        PopupMenu popup = new PopupMenu(context, holder.groupLayout);
        popup.getMenuInflater().inflate(2131689474, popup.getMenu());
        popup.setOnMenuItemClickListener((MenuItem item) -> onHideConfirm(groupName, item));
        popup.show();
        // Returning true consumes the long press, so on release the view does not also deliver
        // its ordinary click and select the group.
        return true;
    }

    /**
     * Same popup as a long press on the row, anchored to the row layout rather than the title.
     */
    private boolean showGroupPopupFromText(GroupViewHolder holder, String groupName, View v) {
        PopupMenu popup = new PopupMenu(context, holder.groupLayout);
        popup.getMenuInflater().inflate(2131689474, popup.getMenu());
        popup.setOnMenuItemClickListener((MenuItem item) -> onHideConfirm(groupName, item));
        popup.show();
        return true;
    }

    /**
     * Listeners are set again on every bind because holders are recycled, and each lambda captures
     * this bind's group name. Example: groups [News, Sports] with selectedGroup "Sports" colors
     * position 1 as selected, sets selectedPosition to 1, and draws position 0 in white.
     */
    public void bindGroup(GroupViewHolder holder, int position) {
        String currentGroup = groups.get(position);
        if (selectedGroup.equals(currentGroup)) {
            holder.groupName.setTextColor(context.getResources().getColor(2131099771));
            selectedPosition = position;
        } else {
            holder.groupName.setTextColor(context.getResources().getColor(android.R.color.white));
        }
        holder.groupName.setText(groups.get(position));

        holder.groupLayout.setOnFocusChangeListener((v, hasFocus) -> onGroupFocusChanged(holder, currentGroup, v, hasFocus));

        holder.groupLayout.setOnClickListener((v) -> onGroupClick(currentGroup, v));

        holder.groupName.setOnClickListener((v) -> onGroupTextClick(currentGroup, v));

        holder.groupLayout.setOnLongClickListener((v) -> showGroupPopup(holder, currentGroup, v));

        holder.groupName.setOnLongClickListener((v) -> showGroupPopupFromText(holder, currentGroup, v));
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(2131624087, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * Each name's index is looked up just before removing it, so notifyItemRemoved gets the
     * position the row had at that moment, after earlier removals have shifted later rows.
     */
    public void removeGroups(List<String> groupsToRemove) {
        for (String group : groupsToRemove) {
            int position = groups.indexOf(group);
            groups.remove(group);
            notifyItemRemoved(position);
        }
    }

    /**
     * Updates the highlight without calling the controller; rows are redrawn only when the name
     * actually changes.
     */
    public void setSelectedGroup(String groupName) {
        if (!selectedGroup.equals(groupName)) {
            selectedGroup = groupName;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        try {
            return groups.size();
        } catch (MainEpgGroupLayoutAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindGroup((GroupViewHolder) holder, position);
        } catch (MainEpgGroupLayoutAdapter$Exception e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createGroupViewHolder(parent, viewType);
        } catch (MainEpgGroupLayoutAdapter$Exception e) {
            return null;
        }
    }

    /**
     * Holds the title and the layout that both receive listeners in bindGroup.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView groupName;
        public LinearLayout groupLayout;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.group_title);
            groupLayout = itemView.findViewById(R.id.group_layout);
        }
    }
}
