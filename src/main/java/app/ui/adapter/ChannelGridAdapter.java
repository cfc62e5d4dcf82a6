package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerActivity2;

import java.util.List;

/** The player overlay's row of entries: one focusable text cell, 200 px wide, per entry. */
public class ChannelGridAdapter extends RecyclerView.Adapter<ChannelGridAdapter.Holder> {
    private final List<String> items;
    private final Context context;
    private final PlayerActivity2 activity;

    public ChannelGridAdapter(List<String> items, Context context, PlayerActivity2 activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setFocusable(true);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
