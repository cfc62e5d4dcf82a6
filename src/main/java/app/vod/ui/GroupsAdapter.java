/*
 * Shows a list of group names as clickable rows and tracks which one is selected.
 * createGroupViewHolder inflates each row and bindGroup fills it, painting the selected row orange
 * and the rest white. A click on the row or on its label reports the row's position to the
 * ActivityCallbacks listener through onCount. The adapter then stores that position as selected
 * and redraws every row. removeGroups drops rows by name from the adapter's own copy of the list
 * and tells the RecyclerView which positions went away.
 */
package app.vod.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import app.player.ActivityCallbacks;

import com.gardario.im.vod.adapters.VODGroupsAdapter$NullPointerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter {
    private final List<String> hiddenGroups;
    private final Context context;
    private List<String> items;
    private ActivityCallbacks selectionListener;
    private int selectedIndex;

    public GroupsAdapter(List<String> items, List<String> hiddenGroups, int selectedIndex, Context context, ActivityCallbacks selectionListener) {
        // The names are copied into a new ArrayList, so removeGroups changes only this adapter's
        // rows and never the caller's list.
        this.items = new ArrayList<>(items);
        this.context = context;
        this.hiddenGroups = hiddenGroups;
        this.selectionListener = selectionListener;
        this.selectedIndex = selectedIndex;
    }

    private void selectGroup(final int pos, final View view) {
        try {
            // The listener is told before the index is stored, so the highlight moves only after
            // onCount returns.
            this.selectionListener.onCount(pos);
            this.selectedIndex = pos;
            // A full refresh is needed because two rows change colour: the old selection turns
            // back to white and the new one turns orange.
            notifyDataSetChanged();
        } catch (VODGroupsAdapter$NullPointerException e) {

        }
    }

    /**
     * Same steps as selectGroup, used for clicks that land on the label rather than on the row
     * around it.
     */
    private void selectGroupFromLabel(final int pos, final View view) {
        try {
            this.selectionListener.onCount(pos);
            this.selectedIndex = pos;
            notifyDataSetChanged();
        } catch (VODGroupsAdapter$NullPointerException e) {

        }
    }

    public void bindGroup(final GroupViewHolder holder, final int pos) {
        holder.title.setText(this.items.get(pos));

        if (this.selectedIndex == pos)
            holder.title.setTextColor(this.context.getResources().getColor(R.color.im_orange));
        else
            holder.title.setTextColor(this.context.getResources().getColor(android.R.color.white));

        // The position is read from the holder when the click happens, not taken from pos. A row
        // that moved after removeGroups still reports where it is now. NO_POSITION, seen while a
        // row is being removed, is ignored.
        holder.container.setOnClickListener(view -> { int p = holder.getAdapterPosition(); if (p != RecyclerView.NO_POSITION) selectGroup(p, view); });
        holder.title.setOnClickListener(view -> { int p = holder.getAdapterPosition(); if (p != RecyclerView.NO_POSITION) selectGroupFromLabel(p, view); });
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        try {
            Context context = parent.getContext();
            View view;
            // Integer.parseInt("0") is 0, so this test is false and the group_container layout is
            // inflated. It is not attached to parent, because RecyclerView attaches it itself.
            if (Integer.parseInt("0") != 0) view = null;
            else view = LayoutInflater.from(context).inflate(R.layout.group_container, parent, false);
            return new GroupViewHolder(view);
        } catch (VODGroupsAdapter$NullPointerException e) {
            return null;
        }
    }

    /**
     * Removes each listed name that is present, matched by equals. The index is taken before
     * removal, so notifyItemRemoved reports the slot the row left. Example: items [A, B, C] with
     * names [B, X] removes B at index 1, leaving [A, C], and X is skipped.
     */
    public void removeGroups(List<String> names) {
        try {
            Iterator iterator = names.iterator();

            String  path;
            while (iterator.hasNext())
            {
                path = (String)iterator.next();
                int index = this.items.indexOf(path);
                if (index != -1)
                {
                    this.items.remove(path);
                    notifyItemRemoved(index);
                }
            }
        } catch (VODGroupsAdapter$NullPointerException e) {

        }
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
    } catch (VODGroupsAdapter$NullPointerException e) {
        return 0;
    }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindGroup((GroupViewHolder) viewHolder, position);
        } catch (VODGroupsAdapter$NullPointerException e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            GroupViewHolder holder = createGroupViewHolder(parent, viewType);
        return holder;
    } catch (VODGroupsAdapter$NullPointerException e) {
        return null;
    }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public LinearLayout container;

        public GroupViewHolder(View itemView)
        {
            super(itemView);
            this.title = ((TextView)itemView.findViewById(R.id.badge));
            this.container = ((LinearLayout)itemView.findViewById(2131428211));
        }
    }
}
