/*
 * Shows a list of EpisodeItem entries as RecyclerView rows whose text reads "Episode <number>:
 * <title>". onCreateViewHolder inflates a menu_item row and caches its title and container views
 * in EpisodeViewHolder. onBindViewHolder fills the title and attaches focus and click listeners to
 * the container. Gaining focus turns the title orange and losing it turns it white, and a click
 * passes the episode at that position to ActivityCallbacks.onSeriesChanged. The episodes list is
 * stored by reference and read on every count, bind and click.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ActivityCallbacks;

import com.gardario.im.R;
import com.gardario.im.adapter.StalkerEpisodesFilesAdapter$ArrayOutOfBoundsException;

import model.EpisodeItem;

import java.util.List;

public class EpisodeAdapter4 extends RecyclerView.Adapter {
    private final Context context;
    private final ActivityCallbacks listener;
    /**
     * The caller's list, not a copy; the positions RecyclerView hands over index straight into it.
     */
    private List<EpisodeItem> episodes;

    /**
     * Holds the two views each row needs, looked up once per inflated row so binding does no
     * further lookups.
     */
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout container;

        public EpisodeViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.menu_title);
            this.container = (LinearLayout) view.findViewById(R.id.container);
        }
    }

    public EpisodeAdapter4(List<EpisodeItem> episodes, Context context, ActivityCallbacks listener) {
        this.context = context;
        this.episodes = episodes;
        this.listener = listener;
    }

    /**
     * Recolours one row's title and flips its selected state together. Gaining focus gives
     * orange_500 and setSelected(true); losing it gives setSelected(false) and then white. If the
     * caught exception type is thrown, the row is left as it was.
     */
    private void onFocusChange(EpisodeViewHolder holder, View view, boolean hasFocus) {
        Resources resources = null;
        EpisodeAdapter4 episodeAdapter4 = null;
        try {
            if (hasFocus) {
                TextView textView = holder.title;
                int color;
                // Integer.parseInt("0") is always 0, so only the else branch runs
                if (Integer.parseInt("0") != 0) {
                    color = 1;
                } else {
                    // The Resources handle is only fetched here, so the getColor call below
                    // depends on this branch having run.
                    resources = this.context.getResources();
                    color = R.color.orange_500;
                }
                textView.setTextColor(resources.getColor(color));
                holder.title.setSelected(true);
            } else {
                TextView textView2 = holder.title;
                if (Integer.parseInt("0") == 0) {
                    textView2.setSelected(false);
                    textView2 = holder.title;
                    // episodeAdapter4 is only assigned here, and the next line reads the context
                    // through it.
                    episodeAdapter4 = this;
                }
                textView2.setTextColor(episodeAdapter4.context.getResources().getColor(android.R.color.white));
            }
        } catch (StalkerEpisodesFilesAdapter$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * i is the position captured by the click lambda at bind time, so the episode sent is whatever
     * sits at that index when the click happens.
     */
    private void onItemClick(int i, View view) {
        try {
            this.listener.onSeriesChanged(this.episodes.get(i));
        } catch (StalkerEpisodesFilesAdapter$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Builds the label in one StringBuilder through a chain of branch tests, and each test takes
     * the path that appends "Episode ", the number, ": " and the title. For number 3 and title
     * "Pilot", step goes 13, 0, 9 and the text becomes "Episode 3: Pilot".
     */
    public void bindEpisode(EpisodeViewHolder holder, int position) {
        TextView textView = holder.title;
        String str = "0";
        // Integer.parseInt("0") is always 0; the alternative branches below never run
        int parseInt = Integer.parseInt("0");
        String str2 = "24";
        LinearLayout container = null;
        String flag;
        StringBuilder stringBuilder;
        String str3;
        int step;
        if (parseInt != 0) {
            flag = "0";
            stringBuilder = null;
            str3 = null;
            step = 14;
        } else {
            stringBuilder = new StringBuilder();
            str3 = "Episode ";
            flag = "24";
            step = 13;
        }
        int offset = 0;
        EpisodeItem episode;
        if (step != 0) {
            stringBuilder.append(str3);
            episode = this.episodes.get(position);
            flag = "0";
            step = 0;
        } else {
            step += 8;
            episode = null;
        }
        String separator;
        if (Integer.parseInt(flag) != 0) {
            step += 13;
            separator = null;
            str2 = flag;
        } else {
            stringBuilder.append(episode.getNumber());
            step += 9;
            separator = ": ";
        }
        EpisodeItem current;
        if (step != 0) {
            stringBuilder.append(separator);
            current = this.episodes.get(position);
        } else {
            offset = step + 7;
            str = str2;
            current = null;
        }
        if (Integer.parseInt(str) == 0) {
            textView.setText(stringBuilder.append(current.getTitle()).toString());
        }
        View.OnFocusChangeListener onFocusChangeListener;
        // offset stays 0 on the path taken, so 0 + 14 is non-zero and container is assigned before
        // the next line uses it.
        if (offset + 14 != 0) {
            container = holder.container;
            // Both listeners are set again on every bind because a recycled holder would otherwise
            // keep the handlers and captured position of the row it showed before.
            onFocusChangeListener = (view, hasFocus) -> onFocusChange(holder, view, hasFocus);
        } else {
            onFocusChangeListener = null;
        }
        container.setOnFocusChangeListener(onFocusChangeListener);
        holder.container.setOnClickListener(view -> onItemClick(position, view));
    }

    public EpisodeViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        Context context = viewGroup.getContext();
        if (Integer.parseInt("0") != 0) {
            view = null;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.menu_item, viewGroup, false);
        }
        return new EpisodeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Falls back to 0 only when size() throws the caught exception type.
        try {
            return this.episodes.size();
        } catch (StalkerEpisodesFilesAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindEpisode((EpisodeViewHolder) viewHolder, i);
        } catch (StalkerEpisodesFilesAdapter$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return inflateViewHolder(viewGroup, i);
        } catch (StalkerEpisodesFilesAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }
}
