/*
 * Lists the available media sources by label and hands the clicked one to
 * ActivityCallbacks.onMediaSource. Focus on a row marks its label selected and switches it to the
 * highlight colour, turning it back to white when focus leaves. Each row shows only its label; the
 * subtitle view is hidden on every bind.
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
import com.gardario.im.adapter.TrailersVideosFormatsAdapter$ParseException;

import app.player.ActivityCallbacks;

import media.MediaSource2;

import java.util.ArrayList;
import java.util.List;

public class VideoFormatsAdapter extends RecyclerView.Adapter<VideoFormatsAdapter.FormatViewHolder> {

    private List<MediaSource2> formats = new ArrayList<>();
    private final Context context;
    private final ActivityCallbacks listener;

    public VideoFormatsAdapter(List<MediaSource2> formats, Context context, ActivityCallbacks playerActivity) {
        this.formats = formats;
        this.context = context;
        this.listener = playerActivity;
    }

    @Override
    public FormatViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_media_format, viewGroup, false);
            return new FormatViewHolder(v);
        } catch (TrailersVideosFormatsAdapter$ParseException e) {
            return null;
        }
    }

    private void onItemClick(int position, View v) {
        try {
            listener.onMediaSource(formats.get(position));
        } catch (TrailersVideosFormatsAdapter$ParseException ignored) {

        }
    }

    /**
     * Selected state and text colour are set together in both branches, so a reused row cannot
     * keep a stale highlight.
     */
    private void onFocusChanged(FormatViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            holder.name.setSelected(true);
            holder.name.setTextColor(context.getResources().getColor(R.color.epg_date_text));
        } else {
            holder.name.setSelected(false);
            holder.name.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public void onBindViewHolder(final FormatViewHolder holder, final int position) {
        try {
            MediaSource2 format = formats.get(position);
            holder.name.setText(format.getLabel());
            // Hidden on every bind, so no row of this adapter shows a subtitle.
            holder.subtitle.setVisibility(View.GONE);

            // Focus and click listeners are set again on each bind, so a recycled holder acts on
            // its new position.
            holder.root.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onFocusChanged(holder, v, hasFocus);
                }
            });

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; onItemClick reads formats at that
                    // index only when the click happens.
                    onItemClick(position, v);
                }
            });
        } catch (TrailersVideosFormatsAdapter$ParseException e) {
        }

    }

    @Override
    public int getItemCount() {
        try {
            return formats.size();
        } catch (TrailersVideosFormatsAdapter$ParseException e) {
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Holder for one format row; name is taken from the title view, and root is the view that
     * receives focus and clicks.
     */
    public static class FormatViewHolder extends RecyclerView.ViewHolder {
        public TextView name, subtitle;
        public LinearLayout root;

        public FormatViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.title);
            subtitle = v.findViewById(R.id.subtitle);
            root = v.findViewById(R.id.format_root);
        }
    }

}
