/*
 * Lists group names in a RecyclerView and asks the owning LiveTvFragment to schedule a search for
 * a name when its row is clicked, its title is clicked or the row gains focus. The constructor
 * copies the given list twice: groups backs the rows and shrinks through removeGroups, while
 * allGroups keeps the starting names. Binding sets the title and keeps it selected while its row
 * has focus. It also attaches listeners that capture the name bound at that time. Item ids and
 * view types both equal the position, and every row uses channel_list_layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.ChannelListGroupAdapter$ParseException;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter4 extends RecyclerView.Adapter {
    private final Context context;

    private final List<String> groups;

    /**
     * removeGroups does not touch this copy, so it keeps every name the adapter started with.
     */
    private final List<String> allGroups;

    private final List<String> additionalGroups;

    private final LiveTvFragment fragment;

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public LinearLayout rowLayout;

        public ChannelViewHolder(View rowView) {
            super(rowView);
            this.titleText = (TextView) rowView.findViewById(R.id.title_text);
            this.rowLayout = (LinearLayout) rowView.findViewById(R.id.channel_row);
        }
    }

    public ChannelListAdapter4(List<String> list, List<String> additionalGroups, Context context, LiveTvFragment liveTvFragment) {
        this.groups = new ArrayList(list);
        this.allGroups = new ArrayList(list);
        this.context = context;
        this.additionalGroups = additionalGroups;
        this.fragment = liveTvFragment;
    }

    /**
     * Does the same as onTitleClicked; a ChannelListGroupAdapter$ParseException from the search is
     * swallowed, so the click simply has no effect.
     */
    private void onRowClicked(String str, View view) {
        try {
            this.fragment.scheduleSearch(str);
        } catch (ChannelListGroupAdapter$ParseException e) {
        }
    }

    private void onTitleClicked(String str, View view) {
        try {
            this.fragment.scheduleSearch(str);
        } catch (ChannelListGroupAdapter$ParseException e) {
        }
    }

    private void onRowFocused(String str, View view, boolean hasFocus) {
        if (hasFocus) {
            // Unlike the click handlers, exceptions from scheduleSearch here are not caught.
            this.fragment.scheduleSearch(str);
        }
    }

    /**
     * Binds one name, with the flags and step counters leading to the branches that use it. The
     * name is read from groups, the title is set, and focus and click listeners are attached, all
     * for this position.
     */
    public void bindViewHolder(ChannelViewHolder holder, int position) {
        List<String> list = this.groups;
        String flag = "0";
        int zero = Integer.parseInt("0");
        LinearLayout layout = null;
        String name;
        LinearLayout rowLayout;
        if (zero != 0) {
            name = null;
            rowLayout = null;
        } else {
            name = list.get(position);
            rowLayout = holder.rowLayout;
        }
        // Marks the title as selected while the row has focus
        View.OnFocusChangeListener selectionListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    holder.titleText.setSelected(true);
                } else {
                    holder.titleText.setSelected(false);
                }
            }
        };
        int step;
        String nextFlag;
        TextView titleView;
        List<String> names;
        if (Integer.parseInt("0") != 0) {
            step = 4;
            nextFlag = "0";
            titleView = null;
            names = null;
        } else {
            // A view keeps only one focus listener, so the one set on this row further down
            // replaces this one and calls it.
            rowLayout.setOnFocusChangeListener(selectionListener);
            titleView = holder.titleText;
            names = this.groups;
            nextFlag = "5";
            step = 13;
        }
        if (step != 0) {
            // The text comes from groups at position, the same entry captured as groupName below.
            titleView.setText(names.get(position));
            layout = holder.rowLayout;
        } else {
            flag = nextFlag;
        }
        // Copied into a final local so the lambdas can capture it; each keeps the name bound now,
        // and a recycled row gets fresh listeners on its next bind.
        final String groupName = name;
        if (Integer.parseInt(flag) == 0) {
            // Replaces the listener set above but calls it first, so focus both marks the title
            // selected and schedules a search.
            layout.setOnFocusChangeListener((view, hasFocus) -> {
                selectionListener.onFocusChange(view, hasFocus);
                onRowFocused(groupName, view, hasFocus);
            });
            layout = holder.rowLayout;
        }
        layout.setOnClickListener(view -> onRowClicked(groupName, view));
        // The title has its own click listener, so a click that lands on the title also starts the
        // search.
        holder.titleText.setOnClickListener(view -> onTitleClicked(groupName, view));
    }

    public ChannelViewHolder createHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        return new ChannelViewHolder((Integer.parseInt("0") == 0 ? LayoutInflater.from(context).inflate(R.layout.channel_list_layout, viewGroup, false) : null));
    }

    /**
     * Works one name at a time, so each index is taken from the list as it stands after earlier
     * removals; remove(Object) drops only the first equal entry.
     */
    public void removeGroups(List<String> list) {
        for (String item : list) {
            int index;
            String name;
            if (Integer.parseInt("0") != 0) {
                index = 1;
                name = null;
            } else {
                name = item;
                // The index must be read before remove, because afterwards the name no longer sits
                // at that position.
                index = this.groups.indexOf(name);
            }
            this.groups.remove(name);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        try {
            return this.groups.size();
        } catch (ChannelListGroupAdapter$ParseException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a removal the rows below it report new ids.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type for each position means RecyclerView reuses a holder only at the
        // same position, though createHolder builds the same layout for every type.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindViewHolder((ChannelViewHolder) viewHolder, i);
        } catch (ChannelListGroupAdapter$ParseException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createHolder(viewGroup, i);
        } catch (ChannelListGroupAdapter$ParseException e) {
            return null;
        }
    }
}
