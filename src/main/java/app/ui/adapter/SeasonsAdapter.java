/*
 * Lists the seasons of a series, one row per inner list returned by SeasonData.getSeasons(), and
 * reports a season to the EpisodeClickListener when its row gains focus rather than when it is
 * clicked. Each row's title comes from the season name of the first episode in its list, falling
 * back to a numbered label. Focus also toggles the title's selected state.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.SeasonsAdapter$IOException;

import app.player.EpisodeClickListener;

import model.SeasonData;

public class SeasonsAdapter extends RecyclerView.Adapter<SeasonsAdapter.SeasonViewHolder> {

    private final SeasonData seasons;
    private final Context context;
    private final EpisodeClickListener listener;

    public SeasonsAdapter(SeasonData seasons, Context context, EpisodeClickListener playerActivity) {
        this.context = context;
        this.seasons = seasons;
        this.listener = playerActivity;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_season, viewGroup, false);
            return new SeasonViewHolder(v);
        } catch (SeasonsAdapter$IOException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final SeasonViewHolder holder, final int position) {
        try {

            // The name is read from the first entry of the season's list; an empty name becomes
            // "Season " plus the 1-based position, so position 2 reads "Season 3".
            String title = seasons.getSeasons().get(position).get(0).getSeasonName();
            title = (title.isEmpty()) ? ("Season " + (position + 1)) : title;
            holder.layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    try {
                        if (hasFocus) {
                            holder.title.setSelected(true);
                        } else {
                            holder.title.setSelected(false);
                        }
                    } catch (SeasonsAdapter$IOException ee) {

                    }
                }
            });
            holder.title.setText(title);
            // Mirrors focus onto the title's selected state and, on gaining focus, passes the
            // whole season list with its position to onSeasonSelected.
            holder.layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean focused) {
                    holder.title.setSelected(focused);
                    if (focused) {
                        listener.onSeasonSelected(seasons.getSeasons().get(position), position);
                    }
                }
            });
        } catch (SeasonsAdapter$IOException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // Row count is the number of seasons; the catch falls through to zero.
            return seasons.getSeasons().size();
        } catch (SeasonsAdapter$IOException ignored) {
        }
        return 0;
    }

    /**
     * Holder for one season row; layout is the view whose focus changes drive the selection.
     */
    public static class SeasonViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout layout;

        public SeasonViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            layout = v.findViewById(R.id.season_layout);
        }
    }


}
