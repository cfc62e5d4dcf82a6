/*
 * Lists video links as rows, each showing a title and a "Source: " line. At most one row, the last
 * one clicked, is marked red. A click shows a short toast, passes the link to
 * ActivityCallbacks.onSingleLink with false as the second argument, stores the row as selected and
 * redraws every row. A row gaining focus marks its title view selected, and losing focus clears
 * it.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.TrailersVideosAdapter$NullPointerException;

import app.player.ActivityCallbacks;

import model.VideoLink;

import java.util.ArrayList;
import java.util.List;

public class VideoLinkAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ActivityCallbacks linkFetcher;
    /**
     * The constructor replaces this list, so the empty one is only a default.
     */
    private List<VideoLink> links = new ArrayList();
    /**
     * -1 matches no position, so every row starts white until the first click.
     */
    private int selectedIndex = -1;

    public VideoLinkAdapter(List<VideoLink> links, Context context, ActivityCallbacks linkFetcher) {
        this.links = links;
        this.context = context;
        this.linkFetcher = linkFetcher;
    }

    /**
     * Static because the holder is passed in; it copies the row's focus state onto the title
     * view's selected state.
     */
    private static void setFocusHighlight(VideoLinkAdapter.VideoLinkHolder holder, View view, boolean hasFocus) {
        try {
            if (hasFocus) {
                holder.titleView.setSelected(true);
            } else {
                holder.titleView.setSelected(false);
            }
        } catch (TrailersVideosAdapter$NullPointerException unused) {
        }
    }

    /**
     * The full redraw repaints the row that was red before in white.
     */
    private void requestLinks(int position, View view) {
        // parseInt("0") is 0, so the message text is shown. The toast appears before the callback
        // is made.
        Toast.makeText(this.context, Integer.parseInt("0") != 0 ? null : "Fetching links, please wait...", Toast.LENGTH_SHORT).show();
        this.linkFetcher.onSingleLink(this.links.get(position), false);
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public VideoLinkAdapter.VideoLinkHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new VideoLinkAdapter.VideoLinkHolder((Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.video_link_item, parent, false)));
    }

    @Override
    public int getItemCount() {
        try {
            return this.links.size();
        } catch (TrailersVideosAdapter$NullPointerException unused) {
            return 0;
        }
    }

    /**
     * Ids equal positions. getItemViewType does the same, so each row has its own view type and a
     * holder is never reused at another position.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Fills the title and the source line, colours both by selection, and sets the focus and click
     * listeners for this position.
     */
    public void bindItem(VideoLinkAdapter.VideoLinkHolder holder, int position) {
        List<VideoLink> list = this.links;
        int parseInt = Integer.parseInt("0");
        VideoLinkAdapter adapter = null;
        int step;
        String flag;
        VideoLink videoLink;
        TextView textView;
        if (parseInt != 0) {
            step = 10;
            flag = "0";
            videoLink = null;
            textView = null;
        } else {
            // parseInt("0") is 0, so this branch runs, setting step to 13 and flag to "2".
            videoLink = list.get(position);
            textView = holder.titleView;
            flag = "2";
            step = 13;
        }
        // step is 13, so the title is set, textView switches to subtitleView, and step and flag
        // are reset to 0.
        if (step != 0) {
            textView.setText(videoLink.getTitle());
            textView = holder.subtitleView;
            step = 0;
            flag = "0";
        } else {
            step += 12;
        }
        String prefix;
        StringBuilder sb;
        if (Integer.parseInt(flag) != 0) {
            step += 15;
            prefix = null;
            sb = null;
        } else {
            // flag is "0", so this branch runs and step becomes 13. The subtitle is then "Source:
            // " plus the link's source, e.g. a source "abc" gives "Source: abc".
            sb = new StringBuilder();
            step += 13;
            prefix = "Source: ";
        }
        textView.setText(step != 0 ? sb.append(prefix).append(videoLink.getSource()).toString() : null);
        holder.rowLayout.setOnFocusChangeListener((view, hasFocus) -> setFocusHighlight(holder, view, hasFocus));
        int selected = this.selectedIndex;
        int colorRes = 1;
        int colorStep = 9;
        // Each branch colours both title and subtitle, red for selectedIndex and white otherwise,
        // so a recycled row keeps no stale colour. colorStep ends at 11 or 4, both non-zero, so
        // the title is coloured before colorView moves to the subtitle.
        if (position == selected) {
            TextView colorView = holder.titleView;
            Resources resources;
            if (Integer.parseInt("0") != 0) {
                resources = null;
            } else {
                resources = this.context.getResources();
                colorStep = 11;
                colorRes = R.color.colorred;
            }
            if (colorStep != 0) {
                colorView.setTextColor(resources.getColor(colorRes));
                colorView = holder.subtitleView;
                adapter = this;
            }
            colorView.setTextColor(adapter.context.getResources().getColor(R.color.colorred));
        } else {
            TextView colorView = holder.titleView;
            Resources resources;
            if (Integer.parseInt("0") != 0) {
                resources = null;
            } else {
                resources = this.context.getResources();
                colorStep = 4;
                colorRes = android.R.color.white;
            }
            if (colorStep != 0) {
                colorView.setTextColor(resources.getColor(colorRes));
                colorView = holder.subtitleView;
                adapter = this;
            }
            colorView.setTextColor(adapter.context.getResources().getColor(android.R.color.white));
        }
        // A fresh listener for each bind captures this row's position.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoLinkAdapter.this.requestLinks(position, view);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((VideoLinkAdapter.VideoLinkHolder) viewHolder, position);
        } catch (TrailersVideosAdapter$NullPointerException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return createHolder(viewGroup, viewType);
        } catch (TrailersVideosAdapter$NullPointerException e) {
            return null;
        }
    }

    public static class VideoLinkHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowLayout;
        public TextView subtitleView;
        public TextView titleView;

        /**
         * rowLayout, id switch_item, is the focus and click target; text holds the title and text1
         * the source line.
         */
        public VideoLinkHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.text);
            this.subtitleView = view.findViewById(R.id.text1);
            this.rowLayout = view.findViewById(R.id.switch_item);
        }
    }
}
