/*
 * Displays category labels in a RecyclerView and tracks one selected position, drawn in the
 * seekbar color while the other rows are white. A click on a row or on its label goes through
 * selectItem or selectLabel. Either one reports the position to the EpisodeClickListener through
 * onCount, stores it as selectedIndex and rebinds every row so the old and new selection are
 * recolored. Focus changes only toggle the label's selected state. The constructor may rename the
 * first label, and removeItems deletes labels from the same list the caller passed in.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.SeriesGroupsAdapter$IOException;

import app.player.EpisodeClickListener;

import java.util.List;

public class CategoryTabAdapter extends RecyclerView.Adapter <CategoryTabAdapter.CategoryViewHolder> {

    /**
     * The caller's list is kept by reference, so the first-label rename in the constructor and
     * removeItems also change it. It must therefore support set and remove.
     */
    private final List<String> items;
    private final List<String> secondaryItems;
    private final Context context;
    private EpisodeClickListener listener;

    public CategoryTabAdapter(List<String> data, List<String> secondaryData, int selectedIndex, Context context, EpisodeClickListener listener) {
        this.items = data;
        this.context = context;
        this.secondaryItems = secondaryData;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
        // Only a non-empty list is touched, so get(0) cannot fail. Any first label other than ALL
        // is overwritten: [Sports, News] becomes [Favorites, News], while [ALL, News] is left as
        // is.
        if (!items.isEmpty()) {
            if (!items.get(0).equals("ALL")) {
                items.set(0, "Favorites");
            }
        }
    }

    /**
     * Compared with each bound position in bindItem to pick the text color; it is set by the
     * constructor and by every row or label click.
     */
    private int selectedIndex;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public LinearLayout row;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.itemName);
            row = itemView.findViewById(R.id.categoryRow);
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createHolder(parent, viewType);
        } catch (SeriesGroupsAdapter$IOException e){
            return null;
        }
    }

    public CategoryViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View row = inflater.inflate(R.layout.row_item_category_tv, parent, false);
        return new CategoryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        try {
            bindItem(holder, position);
        } catch (SeriesGroupsAdapter$IOException e){
        }
    }

    private static void applyFocus(CategoryViewHolder holder, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                holder.name.setSelected(true);
            } else {
                holder.name.setSelected(false);
            }
        } catch (SeriesGroupsAdapter$IOException e){
        }
    }

    /**
     * The listener is told first, then the new index is stored. notifyDataSetChanged then rebinds
     * every visible row, since both the previously and the newly selected rows need a new color.
     */
    private void selectItem(int position, View v) {
        try {
            listener.onCount(position);
            selectedIndex = position;
            notifyDataSetChanged();
        } catch (SeriesGroupsAdapter$IOException e){
        }
    }

    private void selectLabel(int position, View v) {
        try {
            listener.onCount(position);
            selectedIndex = position;
            notifyDataSetChanged();
        } catch (SeriesGroupsAdapter$IOException e){
        }
    }

    public void bindItem(@NonNull CategoryViewHolder holder, int position) {
        holder.name.setText(items.get(position));
        if (selectedIndex == position) {
            holder.name.setTextColor(context.getResources().getColor(R.color.seekbar));
        } else {
            holder.name.setTextColor(context.getResources().getColor(android.R.color.white));
        }

        holder.row.setOnFocusChangeListener((View.OnFocusChangeListener) (v, hasFocus) -> {
            applyFocus (holder, v, hasFocus);
        });

        holder.row.setOnClickListener((View.OnClickListener) v -> {
            // The position is read at click time rather than captured at bind, so it stays right
            // after removals. NO_POSITION means the holder no longer maps to the data, and the
            // click is ignored.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                selectItem (current, v);
            }
        });
        holder.name.setOnClickListener((View.OnClickListener) v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                selectLabel (current, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (SeriesGroupsAdapter$IOException e){
            return 0;
        }
    }

    public void removeItems(List<String> itemsToRemove) {
        for (String item : itemsToRemove) {
            // The index is looked up before removal because indexOf could not find the entry
            // afterwards. remove drops only the first equal entry; a string that is not present
            // changes nothing and sends no notification.
            int position = items.indexOf(item);
            items.remove(item);
            if (position != -1) {
                notifyItemRemoved(position);
            }
        }
    }

}
