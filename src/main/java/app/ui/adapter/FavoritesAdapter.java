/*
 * Shows an ordered list of strings in which each row has its text and delete, move-up and
 * move-down buttons. Each button edits the list the caller passed in, which getItems also returns,
 * and then tells RecyclerView what changed. Click handlers capture the row position at bind time.
 * Each edit therefore also rebinds the affected rows so that their captured positions match the
 * list again.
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

import com.gardario.im.R;
import com.gardario.im.adapter.FavoritesListAdapter$Exception;

import java.util.ArrayList;
import java.util.List;

import app.listener.FavoritesListener;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        ImageButton upButton;
        ImageButton downButton;
        ImageButton deleteButton;
        LinearLayout rowLayout;

        public FavoriteViewHolder(View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.title_view);
            rowLayout = itemView.findViewById(R.id.row_layout);

            deleteButton = itemView.findViewById(R.id.delete_button);
            upButton = itemView.findViewById(R.id.up_button);

            downButton = itemView.findViewById(R.id.down_button);
        }
    }

    /**
     * Returns the same list object that is edited in place, so it reflects every delete and
     * reorder.
     */
    public List<String> getItems() {
        return items;
    }

    private List<String> items = new ArrayList<>();
    private final Context context;
    private final FavoritesListener listener;

    /**
     * The given list is stored rather than copied, so edits made here are seen by the caller.
     */
    public FavoritesAdapter(List<String> items, Context context, FavoritesListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createFavoriteHolder(parent, viewType);
        } catch (FavoritesListAdapter$Exception ignored) {}
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        try {
            bindFavorite(holder, position);
        } catch (FavoritesListAdapter$Exception ignored) {}
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (FavoritesListAdapter$Exception ignored) {}
        return 0;
    }

    public FavoriteViewHolder createFavoriteHolder(ViewGroup vp, int vt) {
        Context context = vp.getContext();
        View view = null;
        // The view is not attached to the parent here because RecyclerView attaches item views
        // itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_favorite, vp, false);
        return new FavoriteViewHolder(view);
    }

    public void bindFavorite(FavoriteViewHolder holder, int cPosition) {
        String item = items.get(cPosition);

        holder.labelView.setText(item);

        holder.labelView.setSelected(true);

        // Each handler keeps cPosition from this bind. The notify calls in the handlers rebind
        // rows whose positions shift, so their handlers pick up the new positions.
        holder.deleteButton.setOnClickListener(v -> onDeleteClick(cPosition, v));
        holder.upButton.setOnClickListener(v -> onMoveUpClick(cPosition, v));
        holder.downButton.setOnClickListener(v -> onMoveDownClick(cPosition, v));
    }

    private void onDeleteClick(int cPosition, View v) {
        try {
            items.remove(cPosition);
            // Example: deleting position 1 of [A, B, C] leaves [A, C]. The range change starting
            // at 1 then rebinds C, so its buttons use position 1.
            notifyItemRemoved(cPosition);
            notifyItemRangeChanged(cPosition, items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMoveUpClick(int cPosition, View v) {
        try {
            // The first row cannot move up, so the click does nothing.
            if(cPosition != 0) {
                String current = items.get(cPosition);

                // This is a swap with the previous item; for [A, B, C] at position 2, the list
                // becomes [A, C, B].
                items.set(cPosition, items.get(cPosition - 1));

                items.set(cPosition - 1, current);

                notifyItemMoved(cPosition, cPosition - 1);
                // Both swapped rows are rebound, with their item as the payload, so their buttons
                // capture their new positions.
                notifyItemChanged(cPosition - 1, items.get(cPosition - 1));

                notifyItemChanged(cPosition, items.get(cPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMoveDownClick(int cPosition, View v) {
        try {
            // The last row cannot move down, so the click does nothing.
            if(cPosition != items.size() - 1) {
                String next = items.get(cPosition);

                items.set(cPosition, items.get(cPosition + 1));

                items.set(cPosition + 1, next);

                // This is a swap with the next item; for [A, B, C] at position 0, the list becomes
                // [B, A, C], and both rows are then rebound.
                notifyItemMoved(cPosition, cPosition + 1);

                notifyItemChanged(cPosition + 1, items.get(cPosition + 1));
                notifyItemChanged(cPosition, items.get(cPosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
