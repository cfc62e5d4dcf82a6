/*
 * Shows a vertical list of channel categories and reports the focused one to a CatchupListener.
 * Each entry of groups is one category: position 0 is always titled "All Channels", and every
 * other position takes its title from the category name of its first channel. Clicking a row or
 * its title moves focus onto the row, and the focus listener then calls onCategorySelected with
 * that row's position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.CatchupGroupAdapter$IOException;

import app.listener.CatchupListener;

import model.Channel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Outer list of channel groups, one per row. Position 0 is never read for its title, but every
     * later group must hold at least one channel, because bindCategory reads its first element.
     */
    private List<List<Channel>> groups;
    private Context context;
    private CatchupListener selectionListener;

    public CategoryAdapter(List<List<Channel>> groups, Context context, CatchupListener selectionListener) {
        this.groups = groups;
        this.context = context;
        this.selectionListener = selectionListener;
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout focusArea;

        public CategoryHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.episode_title);
            focusArea = itemView.findViewById(R.id.category_row);
        }
    }

    /**
     * Sets the title, then wires the row's focus and click listeners. Each listener keeps the
     * position that was passed at bind time.
     */
    public void bindCategory(@NonNull CategoryHolder holder, int position) {
        if (position == 0)
            holder.titleView.setText("All Channels");
        else
            holder.titleView.setText(groups.get(position).get(0).getCategoryName());
        // Focus is the only path that reaches the listener. Gaining focus reports the position;
        // losing focus does nothing.
        holder.focusArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    selectionListener.onCategorySelected(position);
            }
        });
        // A click on either the row or its title only requests focus for the row, so selection
        // still flows through the focus listener above.
        holder.focusArea.setOnClickListener(view -> {
            focusRow(holder, view);
        });
        holder.titleView.setOnClickListener(view -> {
            focusRowOnClick(holder, view);
        });
    }

    @Override
    public int getItemCount() {
        try {
            return groups.size();
        } catch (CatchupGroupAdapter$IOException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindCategory((CategoryHolder) holder, position);
        } catch (CatchupGroupAdapter$IOException ignored) {
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createCategoryHolder(parent, viewType);
        } catch (CatchupGroupAdapter$IOException ignored) {
            return null;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private static void focusRow(@NonNull CategoryHolder holder, View view) {
        try {
            holder.focusArea.requestFocus();
        } catch (CatchupGroupAdapter$IOException ignored) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private static void focusRowOnClick(@NonNull CategoryHolder holder, View view) {
        try {
            holder.focusArea.requestFocus();
        } catch (CatchupGroupAdapter$IOException ignored) {
        }
    }

    public CategoryHolder createCategoryHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false));
    }
}
