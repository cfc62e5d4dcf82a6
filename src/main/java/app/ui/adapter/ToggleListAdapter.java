/*
 * Lists string items as switches in a RecyclerView and marks as checked those that also appear in
 * selectedItems. The constructor builds the checked state once, in a SparseBooleanArray keyed by
 * position, by finding each selected item in items. bindItem reads that array to set each switch.
 * Each switch's text colour follows its focus, and its click listener is given both the holder and
 * the adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.VodGroupsManagerAdapter$ParseException;

import java.util.List;

public class ToggleListAdapter
        extends RecyclerView.Adapter
{

    /**
     * Row labels: position i shows items.get(i).
     */
    final List<String> items;
    /**
     * Handed back unchanged by getSelectedItems.
     */
    final List<String> selectedItems;
    /**
     * Maps position to checked; a position with no entry reads as false. It is built only in the
     * constructor, so its keys match positions only while items keeps its order.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    private final Context context;

    public ToggleListAdapter(List<String> items, List<String> selectedItems, Context context)
    {
        this.items = items;
        this.context = context;
        this.selectedItems = selectedItems;

        // Initialize checked states based on the provided data
        for (String item : selectedItems) {
            try {
                // indexOf returns the first match, so a duplicate in items gets only its first
                // copy checked; a selected item missing from items yields -1, a key that no row
                // position ever reads.
                checkedStates.put(this.items.indexOf(item), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ToggleHolder
            extends RecyclerView.ViewHolder
    {
        public Switch toggle;
        public LinearLayout container;

        public ToggleHolder(View itemView)
        {
            super(itemView);

            toggle = itemView.findViewById(R.id.vod_title);
            container = itemView.findViewById(R.id.toggle_item_container);

            // A new listener is created for each holder and receives this holder and the enclosing
            // adapter.
            toggle.setOnClickListener(new ToggleListAdapter$ToggleHolder$ClickListener(this, ToggleListAdapter.this));
        }
    }

    private void setItemColor(ToggleHolder holder, View view, boolean hasFocus)
    {
        try {
            if (hasFocus) {
                // A focused switch uses the completed colour; an unfocused one goes back to white.
                holder.toggle.setTextColor(context.getResources().getColor(R.color.completed));
            } else {
                holder.toggle.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        } catch (VodGroupsManagerAdapter$ParseException ignored){}
    }

    public List<String> getSelectedItems()
    {
        return selectedItems;
    }

    public void bindItem(ToggleHolder holder, int position)
    {
        holder.toggle.setText(items.get(position));
        // Holders are reused, so the checked state is set from checkedStates on every bind instead
        // of keeping the previous row's value.
        holder.toggle.setChecked(checkedStates.get(position));

        // The listener is replaced on every bind so that it captures the current holder.
        holder.toggle.setOnFocusChangeListener((v, hasFocus) -> setItemColor(holder, v, hasFocus));
    }

    public ToggleHolder createItemView(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = layoutInflater.inflate(R.layout.toggle_item, parent, false);
        return new ToggleHolder(itemView);
    }

    @Override
    public int getItemCount()
    {
        try {
            return items.size();
        } catch (VodGroupsManagerAdapter$ParseException ignored){
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because createItemView only returns ToggleHolder.
        try{bindItem((ToggleHolder) holder, position);} catch (VodGroupsManagerAdapter$ParseException ignored){}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        try {return createItemView(parent, viewType);} catch (VodGroupsManagerAdapter$ParseException ignored){return null;}
    }
}
