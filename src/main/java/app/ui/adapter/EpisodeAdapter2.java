/*
 * Lists Channel2 entries as rows showing a rounded poster, the name and a 1-based number. When a
 * programme is on air, a row also shows that programme's title and a progress bar.
 * onCreateViewHolder and onBindViewHolder pass to inflateViewHolder and bindEpisode. bindEpisode
 * finds the on-air programme with AppUtils.getActiveIndex and reads its title and its start and
 * end times from the channel's EPG lists at that index. Focus on a row selects its texts, and a
 * click hands the Channel2 and its position to the SelectionCallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppUtils;
import app.handler.ChannelSelectionHandler;
import app.listener.SelectionCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gardario.im.R;
import com.gardario.im.adapter.MultiItemsAdapter$ArrayOutOfBoundsException;

import model.Channel2;

import java.util.List;

public class EpisodeAdapter2 extends RecyclerView.Adapter {
    /**
     * Read by position in bindEpisode; its size is the item count.
     */
    private final List<Channel2> episodes;
    private boolean showProgress;
    private final Context context;
    private final SelectionCallback listener;

    /**
     * A ChannelSelectionHandler is accepted and stored as the SelectionCallback that receives
     * clicks.
     */
    public EpisodeAdapter2(List<Channel2> episodes, Context context, ChannelSelectionHandler listener, boolean showProgress) {
        this.episodes = episodes;
        this.context = context;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
            bindEpisode(episodeViewHolder, position);
        } catch (MultiItemsAdapter$ArrayOutOfBoundsException ignored) {}
    }

    @Override
    public int getItemCount() {
        try {
            return episodes.size();
        } catch (MultiItemsAdapter$ArrayOutOfBoundsException ignored) {}
        // Reached only when the caught exception type is thrown, which shows an empty list.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (MultiItemsAdapter$ArrayOutOfBoundsException ignored) {}
        return null;
    }

    // -------------------------------------------------------------------------
    // 1. Setup ViewHolder: Inflate the row_episode layout
    // -------------------------------------------------------------------------

    @NonNull
    public EpisodeViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = null;
        if (Integer.parseInt("0") == 0) {
            // Inflated without attaching, since RecyclerView adds the row view to its parent
            // itself.
            view = LayoutInflater.from(context).inflate(R.layout.row_episode, parent, false);
        }
        return new EpisodeViewHolder(view);
    }

    // -------------------------------------------------------------------------
    // 2. Bind Data: Map Channel fields to Views
    // -------------------------------------------------------------------------

    public void bindEpisode(@NonNull EpisodeViewHolder holder, int pos) {
        int position = pos;
        // The episode is fetched once here and captured by the click listener below.
        Channel2 episode = episodes.get(position);

        // Index of the programme currently on air, -1 when there is none
        int activeProgramIndex;
        try {
            // Any exception from the lookup is logged and treated as no programme on air, which
            // hides the progress views below.
            activeProgramIndex = AppUtils.getActiveIndex(episode);
        } catch (Exception e) {
            e.printStackTrace();
            activeProgramIndex = -1;
        }
        // --- 1. Load Episode Poster Image ---
        String posterUrl = episode.getPosterUrl();
        // posterUrl must not be null. An empty URL skips loading and clears the image.
        if (!posterUrl.isEmpty()) {
            // Use Glide for image loading, applying a rounded corner effect
            RequestOptions requestOptions = null;
            if (Integer.parseInt("0") == 0) {
                requestOptions = new RequestOptions();
                // RoundedCorners takes a radius in pixels, so posters get 16-pixel corners. The
                // guard always holds, so the options are set before they are applied.
                requestOptions = requestOptions.transform(new RoundedCorners(16));
            }
            Glide.with(context)
                    .load(posterUrl)
                    .apply(requestOptions)
                    .into(holder.posterView);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view and drops its
            // old image, so a row without a poster shows none.
            Glide.with(context).clear(holder.posterView);
            holder.posterView.setImageDrawable(null);
        }
        // --- 2. Current programme name and progress ---
        String episodeName = "";
        if (activeProgramIndex != -1) {
            // The three progress views are shown together here and hidden together below, because
            // a recycled row may still hold the other state.
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            // The titles, start lists and end lists are indexed in parallel, so entry
            // activeProgramIndex of each describes the same programme.
            episodeName = episode.getEpg().getTitles().get(activeProgramIndex);
            // 2.1 Progress of the current programme
            try {
                // The calendar lists are used only when the date lists are null or empty;
                // otherwise the date lists are used. Either way getProgressPercent receives the
                // programme's start and end at the same index.
                if (episode.getEpg().getStartDates() == null || episode.getEpg().getStartDates().isEmpty()) {
                    holder.progressBar.setProgress((int) AppUtils.getProgressPercent(
                            episode.getEpg().getStartCalendars().get(activeProgramIndex).getTime(),
                            episode.getEpg().getEndCalendars().get(activeProgramIndex).getTime()));
                } else {
                    int p = 0;
                    if (Integer.parseInt("0") == 0) {
                        p = (int) AppUtils.getProgressPercent(
                                episode.getEpg().getStartDates().get(activeProgramIndex),
                                episode.getEpg().getEndDates().get(activeProgramIndex));
                    }
                    holder.progressBar.setProgress(p);
                }
            } catch (Exception e2) {
                // If reading the times fails, the error is logged and setProgress is not called
                // for this bind.
                e2.printStackTrace();
            }
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
        // Set after the branch so that a row with no programme on air gets an empty name instead
        // of a recycled one.
        holder.nameView.setText(episodeName);
        // 2.3 Episode Number: holder.infoView
        holder.titleView.setText(episode.getName());
        String episodeInfo = "";
        if (Integer.parseInt("0") == 0) {
            // Rows are numbered from 1: position 0 shows "1" and position 4 shows "5".
            episodeInfo = episodeInfo + (position + 1);
        }
        holder.infoView.setText(episodeInfo);
        // 3. Focus Listener: select the texts so long ones scroll
        View.OnFocusChangeListener focusListener = null;
        if (Integer.parseInt("0") == 0) {
            focusListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // Selection follows focus and is cleared on focus loss, so only the
                        // focused row keeps its texts selected.
                        holder.titleView.setSelected(true);
                        holder.nameView.setSelected(true);
                    } else {
                        holder.titleView.setSelected(false);
                        holder.nameView.setSelected(false);
                    }
                }
            };
        }
        // The new focus listener replaces the one from the row's previous binding.
        holder.rootLayout.setOnFocusChangeListener(focusListener);
        // 4. Click Listener
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reports the episode and position captured at bind time. Any exception from
                    // the callback is logged instead of propagating out of the click.
                    listener.onItemSelected(episode, position);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    // -------------------------------------------------------------------------
    // 3. ViewHolder Implementation: Cache View References
    // -------------------------------------------------------------------------

    /**
     * ViewHolder class to hold references to UI components of a single episode item.
     * This caching avoids repeatedly calling findViewById().
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        // UI Components from row_episode.xml
        public TextView titleView;          // Episode Name
        public ImageView posterView;        // Episode Poster/Thumbnail
        public TextView nameView;           // Title of the current programme
        public TextView infoView;           // Episode number
        public ProgressBar progressBar;     // Progress of the current programme
        public LinearLayout progressLayout; // Container for the progress bar
        public LinearLayout rootLayout;     // Container for the entire row (rl_episode)

        /**
         * An inner class, so each holder holds a reference to its adapter. Views are looked up
         * once per inflated row.
         */
        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);

            // Link the ViewHolder components to their IDs in row_episode.xml
            titleView = itemView.findViewById(R.id.textview_title);
            posterView = itemView.findViewById(R.id.imageview_episode_poster);
            nameView = itemView.findViewById(R.id.textview_episode_name);
            infoView = itemView.findViewById(R.id.text_info);
            progressBar = itemView.findViewById(R.id.progressbar);
            progressLayout = itemView.findViewById(R.id.layout_progress);
            // An id missing from row_episode leaves the matching field null.
            rootLayout = itemView.findViewById(R.id.rl_episode);
        }
    }

}
