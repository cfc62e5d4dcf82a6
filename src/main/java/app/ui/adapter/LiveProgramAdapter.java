/*
 * Lists live channels with logo, name, 1-based number, and the time label and progress of the
 * guide entry airing now. Binding finds that entry through AppUtils.findCurrentIndex on the
 * channel's guide and checks each guide list's size before reading it, so a guide shorter than
 * expected leaves parts blank instead of failing the row. Clicks go straight to the
 * LiveTvFragment's selectChannel, and clear empties the adapter and then tells the same fragment
 * to clear its recent list.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.LastViewAdapter$Exception;

import model.Channel2;

import app.dialog.AppUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LiveProgramAdapter extends RecyclerView.Adapter<LiveProgramAdapter.ProgramViewHolder> {

    /**
     * Starts empty so a null list passed to the constructor still gives a count of zero.
     */
    private List<Channel2> programs = new ArrayList<>();
    private LiveTvFragment fragment;
    private Context context;
    /**
     * When true, a logo on the channel's guide data replaces the channel's own logo.
     */
    private boolean showAlternativeEpisodeTitle = false;

    public LiveProgramAdapter(List<Channel2> programs, Context context, LiveTvFragment fragment, boolean showAlternativeEpisodeTitle) {
        if (programs != null) {
            this.programs = programs;
        }
        this.context = context;
        this.fragment = fragment;
        this.showAlternativeEpisodeTitle = showAlternativeEpisodeTitle;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_live_program, viewGroup, false);
            return new ProgramViewHolder(v);
        } catch (LastViewAdapter$Exception e) {
            return null;
        }
    }

    private void onItemClick(int position, View v) {
        try {
            fragment.selectChannel(programs.get(position));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final ProgramViewHolder holder, final int position) {
        try {
            Channel2 program = programs.get(position);
            // Rows for invalid channels are hidden and return before any other view is touched,
            // so a reused row shows nothing of its last channel.
            if (!program.isValid()) {
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            }
            // Visibility is set back explicitly because a recycled row may have been hidden for an
            // invalid channel.
            holder.itemView.setVisibility(View.VISIBLE);

            int activeIndex = AppUtils.findCurrentIndex(program.getEpg());
            String logoUrl = program.getLogoUrl();
            try {
                // The inner catch keeps the channel's own logo if reading the guide logo throws.
                if (showAlternativeEpisodeTitle && program.getEpg() != null && program.getEpg().getLogoUrl() != null) {
                    logoUrl = program.getEpg().getLogoUrl();
                }
            } catch (Exception e) {
            }
            // An empty URL clears any pending Glide request and image on the view, so a reused row
            // does not show the previous channel's logo.
            if (!logoUrl.isEmpty()) {
                RequestOptions options = new RequestOptions();
                // Rounds the logo's corners with a 16-pixel radius.
                options = options.transform(new RoundedCorners(16));
                Glide.with(context)
                        .load(logoUrl)
                        .apply(options)
                        .into(holder.logo);
            } else {
                Glide.with(context).clear(holder.logo);
            }

            String time = "";
            try {
                // All three views are made visible first and hidden again only for -1, so a
                // recycled row always ends in the state of its own channel.
                holder.container.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.VISIBLE);
                // -1: no current entry in the guide
                if (activeIndex == -1) {
                    holder.container.setVisibility(View.GONE);
                    holder.time.setVisibility(View.GONE);
                    holder.progress.setVisibility(View.GONE);
                } else if (program.getEpg() != null && activeIndex < program.getEpg().getTimeLabels().size()) {
                    time = program.getEpg().getTimeLabels().get(activeIndex);
                    try {
                        if (activeIndex < program.getEpg().getStartTimes().size()) {
                            if (activeIndex < (program.getEpg().getEndTimes().size())) {
                                // Progress is set only when both the start and end lists reach
                                // activeIndex; their getTime() values go to
                                // AppUtils.getProgressPercent and the result is truncated to an
                                // int for the bar.
                                int progress = (int) AppUtils.getProgressPercent(program.getEpg().getStartTimes().get(activeIndex).getTime(), program.getEpg().getEndTimes().get(activeIndex).getTime());
                                holder.progress.setProgress(progress);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            }
            try {
                holder.time.setText(time);
                holder.title.setText(program.getName());
                // Numbers are 1-based: the row at position 0 shows "1".
                holder.number.setText("" + (position + 1));

                // The listener captures the position at bind time, and onItemClick looks the
                // channel up in programs only when the click happens.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position, v);
                    }
                });
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            return programs.size();
        } catch (LastViewAdapter$Exception e) {
            return 0;
        }
    }

    public void clear() {
        try {
            // A new empty list is assigned rather than emptying the current one, so the list given
            // to the constructor keeps its contents.
            programs = new ArrayList<>();
            notifyDataSetChanged();
            // The fragment is told only after the adapter has been notified of the empty list.
            fragment.clearRecentList();
        } catch (LastViewAdapter$Exception e) {

        }
    }

    /**
     * Holds one row's views; root is the clickable frame, and container is hidden together with
     * time and progress when no guide entry is current.
     */
    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title, time, number;
        public ProgressBar progress;
        public LinearLayout root, container;

        public ProgramViewHolder(View v) {
            super(v);

            logo = v.findViewById(R.id.logo);
            title = v.findViewById(R.id.title);
            time = v.findViewById(R.id.time);
            number = v.findViewById(R.id.number);
            progress = v.findViewById(R.id.progress);
            root = v.findViewById(R.id.frameLayout);
            container = v.findViewById(R.id.linearLayout2);
        }
    }


}
