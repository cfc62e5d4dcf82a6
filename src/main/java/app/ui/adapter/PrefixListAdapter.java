/*
 * Shows an editable list of prefix strings, each row with a delete button that removes its entry.
 * The adapter holds the caller's list itself, not a copy, so deletions change that list, and
 * getItems returns it with them applied.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.PrefixesListAdapter$IOException;

import app.player.ActionListener;

import java.util.ArrayList;
import java.util.List;

public class PrefixListAdapter extends RecyclerView.Adapter
{
    private List<String> prefixes = new ArrayList<>();
    private final Context context;

    public PrefixListAdapter(List<String> initPrefixes, Context context, ActionListener listener) {
        // No copy is made, so the caller's list and this adapter share every removal.
        this.prefixes = initPrefixes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        try {
            return prefixes.size();
        } catch (PrefixesListAdapter$IOException e) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createPrefixHolder(viewGroup, i);
        } catch (PrefixesListAdapter$IOException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        try {
            bindPrefix((PrefixViewHolder) h, i);
        } catch (PrefixesListAdapter$IOException e) {}
    }

    public class PrefixViewHolder extends RecyclerView.ViewHolder {
        public TextView prefixText;
        public LinearLayout rowLayout;
        public ImageButton deleteButton;

        public PrefixViewHolder(View itemView) {
            super(itemView);
            prefixText = (TextView) itemView.findViewById(R.id.title);
            rowLayout = itemView.findViewById(R.id.settings_button);
            deleteButton = itemView.findViewById(R.id.form_prefix_delete);
        }
    }

    public PrefixViewHolder createPrefixHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
            .inflate(R.layout.settings_prefix_form_row, parent, false);
        PrefixViewHolder holder = new PrefixViewHolder(view);
        return holder;
    }

    public void bindPrefix(PrefixViewHolder holder, int position) {
        holder.getAdapterPosition();
        holder.prefixText.setText(prefixes.get(position));
        // The selected state is set for good, so a marquee-ellipsized title keeps scrolling
        // without focus.
        holder.prefixText.setSelected(true);

        // position is the one captured at this bind; the range notification in removeItem rebinds
        // the following rows so their buttons pick up their new positions.
        holder.deleteButton.setOnClickListener(v -> {
            removeItem(position, v);
        });
    }

    private void removeItem(int position, View v) {
        try {
            prefixes.remove(position);
            notifyItemRemoved(position);
            // Rebinds rows from position onward so each delete listener captures its shifted
            // position. Example: with three prefixes, deleting position 0 leaves two, and rows 0
            // and 1 are rebound with positions 0 and 1.
            notifyItemRangeChanged(position, prefixes.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, including deletions made through the rows.
     */
    public List<String> getItems() {
        return prefixes;
    }
}
