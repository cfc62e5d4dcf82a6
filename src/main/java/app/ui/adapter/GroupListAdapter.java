/*
 * Lists group names and reports a group to the SelectionCallback when its row gains focus, its row
 * is clicked or its title is clicked. The adapter keeps its own copy of the names, so removeItems
 * shrinks only that copy and notifies the list of each removed row's position. Focus also toggles
 * the title's selected state.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.MultiGroupsAdapter$ParseException;

import model.Channel2;

import app.listener.SelectionCallback;
import app.catchup.ControlsHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter
{
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    private final SelectionCallback selectionListener;
    /**
     * Copy of the constructor's list; rows are bound from it and removeItems edits it.
     */
    private List<String> items = new ArrayList<>();
    private List<String> filteredItems = new ArrayList<>();
    private List<String> allNames = new ArrayList<>();
    private List<List<Channel2>> groups = new ArrayList<>();
    private final Context context;

    /**
     * A ControlsHelper is accepted here and stored as the SelectionCallback that receives every
     * group selection.
     */
    public GroupListAdapter(List<String> items, List<String> allNames, Context context, ControlsHelper selectionListener) {
        this.items = new ArrayList<>(items);
        this.filteredItems = new ArrayList<>(items);
        this.context = context;
        this.allNames = allNames;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (MultiGroupsAdapter$ParseException e) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createGroupHolder(viewGroup, i);
        } catch (MultiGroupsAdapter$ParseException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindGroup((GroupViewHolder) holder, position);
        } catch (MultiGroupsAdapter$ParseException e) {
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout rowLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            rowLayout = itemView.findViewById(R.id.row_layout);
        }
    }

    public GroupViewHolder createGroupHolder(ViewGroup parent, int viewType) {
        GroupViewHolder viewHolder;
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
            .inflate(R.layout.item_group_list, parent, false);
        viewHolder = new GroupViewHolder(view);
        return viewHolder;
    }

    public void bindGroup(GroupViewHolder holder, int i) {
        TextView titleText;
        LinearLayout rowLayout;
        String channelName;

        channelName = items.get(i);
        rowLayout = holder.rowLayout;

        rowLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        holder.titleText.setSelected(true);
                    } else {
                        holder.titleText.setSelected(false);
                    }
                } catch (MultiGroupsAdapter$ParseException e) {}
            }
        });
        titleText = holder.titleText;
        // Rows show the name exactly as given, and the same string is what the callbacks receive.
        titleText.setText(items.get(i));

        // Setting the title selected on focus lets a marquee-ellipsized TextView scroll while its
        // row is focused. Focus gain also selects the group, so moving focus down the list selects
        // each group as it is reached.
        rowLayout.setOnFocusChangeListener((v, hasFocus) -> {
            holder.titleText.setSelected(hasFocus);
            onGroupFocusChanged(channelName, v, hasFocus);
        });
        // Clicks on the row and on the title report the same group that focus does.
        rowLayout.setOnClickListener((v) -> {
            onGroupClick(channelName, v);
        });
        titleText.setOnClickListener((v) -> {
            onGroupInfoClick(channelName, v);
        });
    }

    /**
     * Focus loss is ignored; only gaining focus selects.
     */
    private void onGroupFocusChanged(String name, View v, boolean value) {
        if (value) {
            selectionListener.onGroupSelected(name);
        }
    }

    private void onGroupClick(String name, View v) {
        try {
            selectionListener.onGroupSelected(name);
        } catch (MultiGroupsAdapter$ParseException e) {}
    }

    private void onGroupInfoClick(String name, View v) {
        try {
            selectionListener.onGroupSelected(name);
        } catch (MultiGroupsAdapter$ParseException e) {}
    }

    public void removeItems(List<String> groups) {
        for (String group : groups) {
            // Each position is looked up before its name is removed, so the notified index matches
            // the list as it stands at that step. Example: with items A, B, C and groups A, C, A
            // is found at 0 and removed, leaving B, C; C is then found at 1 and position 1 is
            // notified. remove(Object) drops the first match, the same one indexOf found.
            int position = items.indexOf(group);
            items.remove(group);
            notifyItemRemoved(position);
        }
    }
}
