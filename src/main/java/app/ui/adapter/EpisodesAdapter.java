/*
 * Lists a series' episodes as focusable rows labelled with the episode number and name. Focus
 * changes switch the title colour and selected state. Clicking a row passes the episode at that
 * position to the EpisodeClickListener.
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

import com.gardario.im.adapter.StalkerSeriesEpisodesFilesAdapter$ParseException;

import app.player.EpisodeClickListener;

import model.EpisodeItem;

import java.util.List;

public class EpisodesAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final EpisodeClickListener listener;
    /**
     * Held by reference, not copied; getItemCount and clicks read it as it is at that moment.
     */
    private List<EpisodeItem> episodes;

    public EpisodesAdapter(List<EpisodeItem> dataset, Context ctx, EpisodeClickListener listener) {
        this.context = ctx;
        this.episodes = dataset;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindEpisode((EpisodeViewHolder) viewHolder, i);
        } catch (StalkerSeriesEpisodesFilesAdapter$ParseException unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return inflateEpisode(viewGroup, i);
        } catch (StalkerSeriesEpisodesFilesAdapter$ParseException unused) {
            return null;
        }
    }

    /**
     * For example, episode 3 named "Pilot" shows "Episode 3: Pilot". Both listeners are set again
     * on each bind, so a reused holder reacts for its current position.
     */
    public void bindEpisode(EpisodeViewHolder viewHolder, int i) {
        TextView textView = viewHolder.titleView;
        StringBuilder sb = new StringBuilder();
        sb.append("Episode ");
        sb.append(this.episodes.get(i).getEpisodeNumber());
        sb.append(": ");
        sb.append(this.episodes.get(i).getName());
        textView.setText(sb.toString());
        LinearLayout linearLayout = viewHolder.container;
        // The position is copied into a final local so the click lambda can capture it; the click
        // uses the position of this bind.
        final int viewHolder2 = i;
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                applyFocusStyle(viewHolder, view, hasFocus);
            }
        };
        linearLayout.setOnFocusChangeListener(focusChangeListener);
        viewHolder.container.setOnClickListener(v -> selectEpisode(viewHolder2, v));
    }


    /**
     * A focused row gets themeFgTwo text and the selected state; losing focus restores white text
     * and clears the selected state.
     */
    private void applyFocusStyle(EpisodesAdapter.EpisodeViewHolder holder, View view, boolean hasFocus) {
        if (hasFocus) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.themeFgTwo));
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
            holder.titleView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * The episode is looked up in the list at click time, using the position captured when the row
     * was bound.
     */
    private void selectEpisode(int viewHolder, View v) {
        try {
            listener.onSeriesChanged(episodes.get(viewHolder));
        } catch (StalkerSeriesEpisodesFilesAdapter$ParseException unused) {
        }
    }

    /**
     * The viewType argument is ignored; every row inflates the same layout.
     */
    public EpisodeViewHolder inflateEpisode(ViewGroup viewGroup, int i) {
        Context context2 = viewGroup.getContext();
        View inflate = LayoutInflater.from(context2).inflate(R.layout.ls_one_ltem_episode,
                viewGroup, false);
        return new EpisodeViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        try {
            return this.episodes.size();
        } catch (StalkerSeriesEpisodesFilesAdapter$ParseException unused) {
            return 0;
        }
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;

        public EpisodeViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.one_item_episode_title);
            container = view.findViewById(R.id.one_item_container);
        }
    }
}
