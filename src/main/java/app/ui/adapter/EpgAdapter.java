/*
 * Shows the programme-guide entries of one EpgData as RecyclerView rows. RecyclerView calls
 * onCreateViewHolder, which inflates a row layout chosen by layoutSize, and then onBindViewHolder,
 * which fills that row through bindProgram. Each bind looks up the entry that is on air now with
 * AppUtils.findCurrentIndex. Only that row shows a time label, a progress bar and a start–end
 * range. Every other row shows a subtitle instead. The compact flag chooses between the compact
 * and full subtitle lists and time texts for all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.ChannelsLayoutEPGAdapter$IOException;

import app.dialog.AppUtils;
import app.player.ActionCallback;

import model.EpgData;

public class EpgAdapter extends RecyclerView.Adapter {
    /**
     * Chooses the compact subtitle list and the compact start and end times in bindProgram. When
     * false, the full versions are used.
     */
    private final boolean compact;
    private final String layoutSize;
    private EpgData channels;
    private Context context;
    private ActionCallback listener;

    public EpgAdapter(EpgData epgChannel, Context context, ActionCallback listener, boolean compact, String layoutSize) {
        this.compact = compact;
        this.channels = epgChannel;
        // A null guide is swapped for an empty EpgData, so getItemCount and bindProgram always
        // have an object to read from.
        if (epgChannel == null) {
            this.channels = new EpgData();
        }
        this.context = context;
        this.layoutSize = layoutSize;
        this.listener = listener;
    }

    public void bindProgram(EpgViewHolder holder, int pos) {
        if (this.channels != null) {
            holder.title.setText(this.channels.getTitles().get(pos));
            // This is recomputed on every bind, so the highlighted row follows the clock as rows
            // are rebound. A result of -1 means no entry is current.
            int currentProgramIndex = AppUtils.findCurrentIndex(this.channels);
            // For example, if entry 3 is current, rows 0–2 and 4 onward take this branch and only
            // row 3 gets the progress display.
            if (currentProgramIndex == -1 || currentProgramIndex != pos) {
                // If a subtitle list is shorter than the title list, the exception is printed and
                // the row keeps the subtitle text its recycled holder last had. The views hidden
                // above stay hidden.
                try {
                    // Holders are recycled, so a holder that last showed the current entry would
                    // otherwise keep its bar and time label visible.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.timeView.setVisibility(View.GONE);
                    if (this.compact) {
                        holder.subtitle.setText(this.channels.getCompactSubtitles().get(pos));
                    } else {
                        holder.subtitle.setText(this.channels.getSubtitles().get(pos));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.timeView.setVisibility(View.VISIBLE);
                // Here pos equals currentProgramIndex, so the time label and the progress values
                // describe the same entry.
                holder.timeView.setText(this.channels.getTimeLabels().get(pos));
                long progress;
                // Dates are used when present, otherwise the calendar lists
                if (this.channels.getStartDates() == null || this.channels.getStartDates().isEmpty()) {
                    // Calendar.getTime() turns each calendar into a Date, so both branches pass
                    // the same kind of start and end values to getProgressPercent.
                    progress = AppUtils.getProgressPercent(this.channels.getStartCalendars().get(currentProgramIndex).getTime(), this.channels.getEndCalendars().get(currentProgramIndex).getTime());
                } else {
                    progress = AppUtils.getProgressPercent(this.channels.getStartDates().get(currentProgramIndex), this.channels.getEndDates().get(currentProgramIndex));
                }
                // The long result is narrowed to int because ProgressBar.setProgress takes an int.
                holder.progressBar.setProgress((int) progress);
                if (this.compact) {
                    // Builds "start - end" from the current entry's compact times. The full branch
                    // below does the same with the full times.
                    holder.subtitle.setText(new StringBuilder().append(this.channels.getCompactStartTime(currentProgramIndex)).append(" - ").append(this.channels.getCompactEndTime(currentProgramIndex)).toString());
                } else {
                    holder.subtitle.setText(new StringBuilder().append(this.channels.getStartTime(currentProgramIndex)).append(" - ").append(this.channels.getEndTime(currentProgramIndex)).toString());
                }
            }
        }
    }

    /**
     * "small" and "xsmall" share one layout. Any other value uses the large layout. layoutSize must not
     * be null because equals is called on it.
     */
    public EpgViewHolder createEpgHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            if (this.layoutSize.equals("small") || this.layoutSize.equals("xsmall")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_item_small, parent, false);
            } else if (this.layoutSize.equals("large")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_item_large, parent, false);
            } else if (this.layoutSize.equals("xlarge")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_item_xlarge, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_item_large, parent, false);
            }
            return new EpgViewHolder(view);
        } catch (ChannelsLayoutEPGAdapter$IOException e) {
        }
        return null;
    }

    /**
     * The row count is the size of the title list. bindProgram reads the other per-entry lists
     * with the same position, so they need at least as many items as the titles.
     */
    @Override
    public int getItemCount() {
        try {
            return this.channels.getTitles().size();
        } catch (ChannelsLayoutEPGAdapter$IOException e) {
            return 0;
        }
    }

    /**
     * The cast holds because every holder this adapter creates comes from createEpgHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindProgram((EpgViewHolder) holder, position);
        } catch (ChannelsLayoutEPGAdapter$IOException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createEpgHolder(parent, viewType);
        } catch (ChannelsLayoutEPGAdapter$IOException e) {
            return null;
        }
    }

    /**
     * bindProgram uses title, progressBar, subtitle and timeView, so every layout that
     * createEpgHolder can inflate needs views with those ids.
     */
    public static class EpgViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ProgressBar progressBar;
        public TextView subtitle;
        public TextView timeView;
        public TextView title;

        public EpgViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            this.subtitle = (TextView) itemView.findViewById(R.id.sub_title);
            this.timeView = (TextView) itemView.findViewById(R.id.time);
            this.container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }
}
