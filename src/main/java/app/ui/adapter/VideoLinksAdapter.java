/*
 * Lists VideoLink entries with their title and source. A click hands the link to the
 * EpisodeClickListener and highlights that row. selectedPosition records the last clicked row; the
 * click handler rebinds every row, so the highlight moves to the new row and the previous one
 * returns to white. Focus on a row toggles only the selected state of its title.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.SeriesTrailersVideosAdapter$ArrayOutOfBoundsException;

import app.player.EpisodeClickListener;

import model.VideoLink;

import java.util.ArrayList;
import java.util.List;

public class VideoLinksAdapter extends RecyclerView.Adapter {

    private List<VideoLink> items = new ArrayList<>();
    private final Context context;
    private final EpisodeClickListener linkLoader;
    /**
     * -1 means no row has been clicked yet, so every row starts white.
     */
    private int selectedPosition = -1;

    public VideoLinksAdapter(List<VideoLink> items, Context context, EpisodeClickListener linkLoader) {
        this.items = items;
        this.context = context;
        this.linkLoader = linkLoader;
    }

    public static class VideoLinkHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView sourceView;
        public LinearLayout focusArea;

        public VideoLinkHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.episode_title);
            sourceView = itemView.findViewById(R.id.source_text);
            focusArea = itemView.findViewById(R.id.category_row);
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createItemHolder(parent, viewType);
        } catch (SeriesTrailersVideosAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindItem((VideoLinkHolder) holder, position);
        } catch (SeriesTrailersVideosAdapter$ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (SeriesTrailersVideosAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    public void bindItem(@NonNull VideoLinkHolder holder, int position) {
        // The title and source text come straight from the link. The source is prefixed with
        // "Source: ".
        VideoLink trailerLink = items.get(position);
        holder.titleView.setText(trailerLink.getTitle());
        holder.sourceView.setText("Source: " + trailerLink.getSource());
        // Focus changes drive setFocusHighlight. The amber colour below depends only on the last
        // click, not on focus.
        holder.focusArea.setOnFocusChangeListener((view, hasFocus) -> setFocusHighlight(holder, view, hasFocus));

        // the last clicked link is highlighted
        if (position == selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.amber));
            holder.sourceView.setTextColor(context.getResources().getColor(R.color.amber));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(android.R.color.white));
            holder.sourceView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
        // The click captures the bind-time position, which fetchLinks uses to index items.
        holder.focusArea.setOnClickListener(v -> fetchLinks(position, v));
    }

    public VideoLinkHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoLinkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trailer_row, parent, false));
    }

    private static void setFocusHighlight(@NonNull VideoLinkHolder holder, View view, boolean focused) {
        try {
            // The title's selected state simply follows the focus state of its row.
            if (focused) {
                holder.titleView.setSelected(true);
            } else {
                holder.titleView.setSelected(false);
            }
        } catch (SeriesTrailersVideosAdapter$ArrayOutOfBoundsException ignored) {
        }
    }

    @SuppressLint("SetTextI18n")
    private void fetchLinks(int pos, View view) {
        // The toast is shown before the link is handed to linkLoader with a false flag. Only after
        // that is the clicked row recorded as selected.
        Toast.makeText(context, "Fetching links, please wait...", Toast.LENGTH_SHORT).show();
        linkLoader.onSingleLink(items.get(pos), false);
        selectedPosition = pos;
        // Rebinds every row, not just the old and new ones, so bindItem recolours both in one
        // pass.
        notifyDataSetChanged();
    }
}
