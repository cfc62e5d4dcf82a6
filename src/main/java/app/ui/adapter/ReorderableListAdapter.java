/*
 * Shows a list of strings with up and down buttons that swap an entry with its neighbor in the
 * list itself. Each button click calls moveUp or moveDown with the position captured at bind time.
 * After the swap, the adapter reports the move and rebinds both rows, so their buttons capture
 * their new positions. getItems hands back a copy of the current order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.FavoritesListener;

import com.gardario.im.R;
import com.gardario.im.adapter.GroupsEditAdapter$ArrayOutOfBoundsException;

import java.util.ArrayList;
import java.util.List;

public class ReorderableListAdapter extends RecyclerView.Adapter <ReorderableListAdapter.EditViewHolder> {

    /**
     * Kept by reference, so swaps also reorder the caller's list.
     */
    private List<String> items;
    private final Context context;

    public ReorderableListAdapter(List<String> data, Context context, FavoritesListener listener) {
        this.items = data;
        this.context = context;
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout row;
        public ImageButton upButton, downButton, deleteButton;
        public EditViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.itemName);
            row = itemView.findViewById(R.id.row);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            upButton = itemView.findViewById(R.id.upButton);
            downButton = itemView.findViewById(R.id.downButton);
        }

    }

    @NonNull
    @Override
    public EditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createHolder(parent, viewType);
        } catch (GroupsEditAdapter$ArrayOutOfBoundsException e){
            return null;
        }
    }

    public EditViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        View row = inflater.inflate(R.layout.row_item_order, parent, false);
        return new EditViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull EditViewHolder holder, int position) {
        try {
            bindItem(holder, position);
        } catch (GroupsEditAdapter$ArrayOutOfBoundsException e){
        }
    }

    public void bindItem(@NonNull EditViewHolder holder, int position) {
        holder.getAdapterPosition();
        String item = items.get(position);
        holder.label.setText(item);
         {
            // The label is marked selected on every bind, whatever its position or focus.
            holder.label.setSelected(true);

        }
        // These lambdas capture the bound position, which stays correct only because each move
        // rebinds both affected rows.
        holder.upButton.setOnClickListener(v -> moveUp(position, v));
        holder.downButton.setOnClickListener(v -> moveDown(position, v));
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (GroupsEditAdapter$ArrayOutOfBoundsException e){
            return 0;
        }
    }

    private void moveUp(int position, View v) {
        // Row 0 has nothing above it, so it is left alone. For example, [A, B, C] at position 2
        // becomes [A, C, B]; the move from 2 to 1 is announced and both rows are rebound with
        // their new items as payload.
        try {
            // Zmniejsz pozycję w oryginalnej liście
            if (position != 0) {
                String movedItem = items.get(position);
                items.set(position, items.get(position - 1));
                items.set(position - 1, movedItem);

                notifyItemMoved(position, position - 1);
                notifyItemChanged(position - 1, items.get(position - 1));
                notifyItemChanged(position, items.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveDown(int position, View v) {
        try {
            // The last row has nothing below it, so it is left alone. Otherwise, [A, B, C] at
            // position 0 becomes [B, A, C], and rows 0 and 1 are rebound.
            if (position != items.size() - 1) {
                String movedItem = items.get(position);
                items.set(position, items.get(position + 1));
                items.set(position + 1, movedItem);

                notifyItemMoved(position, position + 1);
                notifyItemChanged(position + 1, items.get(position + 1));
                notifyItemChanged(position, items.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getItems() {
        try {
            // A new ArrayList is returned, so later moves in the adapter do not change it, and
            // edits to it do not reach the adapter.
            return new ArrayList<>(items);
        } catch (GroupsEditAdapter$ArrayOutOfBoundsException e){
            return null;
        }
    }
}
