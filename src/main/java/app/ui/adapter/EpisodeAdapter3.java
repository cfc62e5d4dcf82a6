/*
 * Lists episode numbers as focusable rows, each labelled "Episode N" from the Integer at its
 * position. Binding sets the label and wires focus and click listeners on the row layout. Focus
 * switches the title between a red, marquee-selected style and plain white, and a click passes the
 * episode number to the EpisodeClickListener. Each framework callback catches
 * StalkerSeriesEpisodesAdapter$ParseException, returning null or 0 where a value is required.
 */
package app.ui.adapter;

import com.gardario.im.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.EpisodeClickListener;

import com.gardario.im.adapter.StalkerSeriesEpisodesAdapter$ParseException;

import java.util.List;

public class EpisodeAdapter3 extends RecyclerView.Adapter {

    /**
     * Each value is both shown and passed to the listener; the position only indexes into the
     * list.
     */
    private List<Integer> episodes;
    private final Context context;
    private final EpisodeClickListener listener;

    public EpisodeAdapter3(
            List<Integer> episodes,
            Context context,
            EpisodeClickListener listener) {

        this.context = context;
        this.episodes = episodes;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder,
            int position) {

        try {
            bindEpisode(
                    (EpisodeViewHolder) holder,
                    position
            );

        } catch (StalkerSeriesEpisodesAdapter$ParseException ignored) {
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        try {
            return createEpisodeHolder(parent, viewType);

        } catch (StalkerSeriesEpisodesAdapter$ParseException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {

        try {
            // Reports 0 instead of the size only when StalkerSeriesEpisodesAdapter$ParseException
            // is thrown.
            return episodes.size();

        } catch (StalkerSeriesEpisodesAdapter$ParseException e) {
            return 0;
        }
    }

    private void applyFocusStyle(
            EpisodeViewHolder holder,
            View view,
            boolean hasFocus) {

        try {
            // A focused row gets red, selected (marquee-scrolling) text; losing focus restores
            // white text and stops the selection.
            if (hasFocus) {

                holder.titleView.setTextColor(context.getResources().getColor(R.color.lighteous_red));
                holder.titleView.setSelected(true);

            } else {

                holder.titleView.setSelected(false);
                holder.titleView.setTextColor(
                        context.getResources().getColor(android.R.color.white));
            }

        } catch (StalkerSeriesEpisodesAdapter$ParseException ignored) {
        }
    }

    private void onEpisodeClicked(int position, View view) {

        try {

            // The listener receives the episode number stored at the position, not the position
            // itself.
            listener.onValue(
                    episodes.get(position)

            );

        } catch (StalkerSeriesEpisodesAdapter$ParseException ignored) {
        }
    }

    public static class EpisodeViewHolder
            extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout itemLayout;

        public EpisodeViewHolder(View view) {

            super(view);

            titleView = view.findViewById(R.id.title);
            itemLayout = view.findViewById(R.id.item_layout);
        }
    }

    public EpisodeViewHolder createEpisodeHolder(
            ViewGroup parent,
            int viewType) {

        // viewType is ignored, so every row inflates grid_item3; attachToRoot is false because the
        // RecyclerView attaches the view.
        Context context = parent.getContext();

        View view =
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.grid_item3,
                                parent,
                                false
                        );

        return new EpisodeViewHolder(view);
    }

    public void bindEpisode(
            EpisodeViewHolder holder,
            int position) {

        try {

            // For example, with episodes [1, 2, 5], position 2 is labelled "Episode 5", and
            // clicking it passes 5.
            String label =
                    "Episode " + episodes.get(position);

            holder.titleView.setText(label);

            holder.itemLayout.setOnFocusChangeListener((view, hasFocus) ->
                    applyFocusStyle(holder, view, hasFocus)
            );

            // The position is captured at bind time, so a list change that is not followed by a
            // rebind makes the click read a different index.
            holder.itemLayout.setOnClickListener(view ->
                    onEpisodeClicked(position, view)
            );

        } catch (StalkerSeriesEpisodesAdapter$ParseException ignored) {
        }
    }
}
