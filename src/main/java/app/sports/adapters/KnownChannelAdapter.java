/*
 * Shows a list of channel names as menu rows in a RecyclerView and reports a tapped row back to
 * the sports fragment. The list and fragment passed to the constructor are kept and read directly.
 * Each holder finds its menu item once when created, and each bind fills in the text, a fixed icon
 * and a left focus target, then installs a click listener that calls the fragment's
 * applySelection.
 */
package app.sports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.sports.SportsFragment;
import com.gardario.im.sports.adapters.KnownChannelAdapter$ArrayOutOfBoundsException;

import java.util.List;

import tv.implayer.styles.ImMenuItem;

public class KnownChannelAdapter extends RecyclerView.Adapter<KnownChannelAdapter.ChannelViewHolder> {

    /**
     * Kept as passed in rather than copied, so the item count and binding always read the caller's
     * current list; if the caller changes it, the adapter must be notified.
     */
    private final List<String> channels;
    private final SportsFragment fragment;
    private Context context;

    public KnownChannelAdapter(List<String> channels, SportsFragment fragment, Context context) {
        this.fragment = fragment;
        this.channels = channels;
        this.context = context;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateChannelHolder(parent, viewType);
        } catch (KnownChannelAdapter$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    private ChannelViewHolder inflateChannelHolder(ViewGroup parent, int viewType) {
        Context ctx;
        ctx = parent.getContext();
        return new ChannelViewHolder(LayoutInflater.from(ctx).inflate(2131624201, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        try {
            bindChannel(holder, position);
        } catch (KnownChannelAdapter$ArrayOutOfBoundsException ex) {
        }
    }

    private void bindChannel(ChannelViewHolder holder, int position) {
        // The position indexes straight into channels, so the list must not shrink between the
        // count RecyclerView last saw and this bind.
        holder.menuItem.setTextView(channels.get(position));

        holder.menuItem.setIcon(context.getResources().getDrawable(2131231234));
        holder.menuItem.setNextFocusLeftId(2131428127);
        // The lambda keeps the position from this bind, so a click reports the index the row had
        // when it was last bound.
        holder.menuItem.setOnClickListener(view -> onChannelClick(position, view));
    }

    @Override
    public int getItemCount() {
        try {
            return channels.size();
        } catch (KnownChannelAdapter$ArrayOutOfBoundsException ex) {
            return 0;
        }
    }

    private void onChannelClick(int position, View view) {
        try {
            // The name is looked up again from channels at click time and sent with its index.
            fragment.applySelection(channels.get(position), position);
        } catch (KnownChannelAdapter$ArrayOutOfBoundsException ex) {
        }
    }


    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        public ImMenuItem menuItem;

        public ChannelViewHolder(View view) {
            super(view);
            // Looked up once per holder so that each rebind reuses the same view reference.
            menuItem = view.findViewById(2131428385);
        }
    }
}
