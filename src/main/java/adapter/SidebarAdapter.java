package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import java.util.List;

import app.player.EpisodeClickListener;
import model.Episode;

/**
 * The episodes of the chosen season beside the season list (FavHomeActivity's series card): choosing one plays it.
 */
public class SidebarAdapter extends RecyclerView.Adapter<SidebarAdapter.EpisodeViewHolder> {

    private final List<? extends Episode> episodes;
    private final Context context;
    private final EpisodeClickListener listener;

    public SidebarAdapter(List<? extends Episode> episodes, Context context, EpisodeClickListener listener) {
        this.episodes = episodes;
        this.context = context;
        this.listener = listener;
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_season, parent, false);
        view.setFocusable(true);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        holder.title.setText(episode.getTitle());
        holder.itemView.setOnClickListener(v -> listener.onEpisodeClicked(episode, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
