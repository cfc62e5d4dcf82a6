/*
 * Lists the episodes of one season on a focus-driven screen, with thumbnails, download state and
 * per-episode actions. The constructor reads the series theme from shared preferences. Callers
 * then use setSeasonInfo and setSelectedKeys to supply the season number, the key prefix, the
 * downloaded keys and the selected keys. For each row, bindEpisode fills the text, loads the
 * thumbnail with Glide and attaches focus and click handlers that send events to the
 * EpisodeClickListener. It also compares keys made by buildEpisodeKey with the two key lists to
 * choose the download badge and the download button. The setters only replace fields and do not
 * refresh rows themselves, so only rows bound afterwards see the new values.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.R;
import com.gardario.im.adapter.EpisodeAppleAdapter$IOException;

import app.player.EpisodeClickListener;
import app.player.PlayerActivity2;

import model.Episode2;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter {

    /**
     * Read once in the constructor, defaulting to "Apple" when unset. bindEpisode compares it
     * case-insensitively to decide whether the info button appears.
     */
    private final String theme;
    Context context;
    /**
     * Keys in buildEpisodeKey format. A matching row shows the downloaded badge when it has no
     * download progress.
     */
    private List<String> downloadedKeys = new ArrayList<>();
    private List<Episode2> episodes;
    private EpisodeClickListener listener;
    private String seasonPrefix = "";
    /**
     * Keys in buildEpisodeKey format. A matching row shows the download button.
     */
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Stays 0 until setSeasonInfo is called. It is used in the visible "S E" label and, unless
     * useSeasonTitle is set, in the episode keys.
     */
    private int seasonNumber;
    private boolean useSeasonTitle = false;

    public EpisodeAdapter(List<Episode2> episodes, boolean useTitle, Context context, EpisodeClickListener listener) {
        SharedPreferences sharedPref = context.getSharedPreferences("myiptvonline", Context.MODE_PRIVATE);
        this.theme = sharedPref.getString("default_series_theme", "Apple");
        this.useSeasonTitle = useTitle;
        this.episodes = episodes;
        this.context = context;
        this.listener = listener;
    }

    // Key that identifies an episode in the downloaded and selected key lists
    private String buildEpisodeKey(Episode2 ep, int index) {
        if (this.useSeasonTitle) {
            return new StringBuilder().append(this.seasonPrefix).append(" S").append(ep.getSeason()).append("E").append(index + 1).toString();
        }
        return new StringBuilder().append(this.seasonPrefix).append(" S").append(this.seasonNumber).append("E").append(index + 1).toString();
    }

    /**
     * The whole row and the image frame both route to onEpisodeClick with the same episode and
     * position. Only the logged text differs.
     */
    private void onEpisodeLayoutClick(EpisodeViewHolder holder, int position, View view) {
        Logger.logFormat(new StringBuilder().append("mLayout: ").append(holder.container.getTransitionName()).toString(), new Object[0]);
        this.listener.onEpisodeClick(this.episodes.get(position), position);
    }

    private void onImageLayoutClick(EpisodeViewHolder holder, int position, View view) {
        Logger.logFormat(new StringBuilder().append("mImageLayout: ").append(holder.container.getTransitionName()).toString(), new Object[0]);
        this.listener.onEpisodeClick(this.episodes.get(position), position);
    }

    /**
     * Reveals the download button and points D-pad right from the info button at it before telling
     * the listener.
     */
    private void onInfoClick(EpisodeViewHolder holder, int position, View view) {
        holder.downloadButton.setVisibility(View.VISIBLE);
        holder.infoButton.setNextFocusRightId(holder.downloadButton.getId());
        this.listener.onInfoClick(this.episodes.get(position), position);
    }

    private void onDownloadClick(int position, View view) {
        try {
            this.listener.onPlayDownloaded(this.episodes.get(position), position);
        } catch (EpisodeAppleAdapter$IOException e) {
        }
    }

    public void bindEpisode(final EpisodeViewHolder holder, final int position) {
        // Each position gets its own transition name, for example "episode3", which the click
        // handlers log.
        holder.container.setTransitionName(new StringBuilder().append("episode").append(position).toString());
        // Titles must be non-null because isEmpty is called on them. An empty title at position 3
        // is shown as "Episode 4".
        if (this.episodes.get(position).getTitle().isEmpty()) {
            holder.title.setText(new StringBuilder().append("Episode ").append(position + 1).toString());
        } else {
            holder.title.setText(this.episodes.get(position).getTitle());
        }
        if (this.episodes.get(position).getReleaseDate().isEmpty()) {
            holder.releaseDate.setVisibility(View.GONE);
        } else {
            holder.releaseDate.setVisibility(View.VISIBLE);
            holder.releaseDate.setText(new StringBuilder().append("Release Date: ").append(this.episodes.get(position).getReleaseDate()).toString());
        }
        // The info button appears only for the Apple theme (in any letter case) and only when
        // PlayerActivity2.isOffline is false.
        if (this.theme.equalsIgnoreCase("apple") && !PlayerActivity2.isOffline) {
            holder.infoButton.setVisibility(View.VISIBLE);
        } else {
            holder.infoButton.setVisibility(View.GONE);
        }
        // The label always uses the adapter's seasonNumber, even when useSeasonTitle makes the
        // keys use each episode's own season. Position 0 in season 2 shows "S2 E1".
        holder.episodeLabel.setText(new StringBuilder().append("S").append(this.seasonNumber).append(" E").append(position + 1).toString());
        if (PlayerActivity2.isOffline) {
            holder.episodeLabel.setVisibility(View.GONE);
        } else {
            holder.episodeLabel.setVisibility(View.VISIBLE);
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // RoundedCorners(20) rounds the thumbnail corners with a radius of 20 pixels before Glide
        // puts the image into the holder's ImageView.
        RequestOptions imageOptions = options.transform(new RoundedCorners(20));
        RequestBuilder<Drawable> request = Glide.with(this.context).load(this.episodes.get(position).getImage()).apply(imageOptions);
        request.into(holder.image);
        holder.subtitle.setText(this.episodes.get(position).getDescription());
        // Every listener is set again on each bind because holders are recycled. The lambdas
        // capture the position of the current bind.
        holder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        // Swaps the frame background between the focused and non_focused drawables
                        // as the row gains or loses focus.
                        holder.focusFrame.setBackground(EpisodeAdapter.this.context.getResources().getDrawable(R.drawable.focused));
                        return;
                    }
                    holder.focusFrame.setBackground(EpisodeAdapter.this.context.getResources().getDrawable(R.drawable.non_focused));
                } catch (EpisodeAppleAdapter$IOException e) {
                }
            }
        });
        holder.container.setOnClickListener(view -> onEpisodeLayoutClick(holder, position, view));
        // The frame blinks on gaining focus and fades out on losing it. setFillAfter keeps the
        // last frame of the animation in place.
        holder.focusFrame.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Animation anim = null;
                if (hasFocus) {
                    if (Integer.parseInt("0") == 0) {
                        anim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    }
                    holder.focusFrame.startAnimation(anim);
                    anim.setFillAfter(true);
                    return;
                }
                if (Integer.parseInt("0") == 0) {
                    anim = AnimationUtils.loadAnimation(context, R.anim.fadeout);
                }
                holder.focusFrame.startAnimation(anim);
                anim.setFillAfter(true);
            }
        });
        holder.focusFrame.setOnClickListener(view -> onImageLayoutClick(holder, position, view));
        holder.infoButton.setOnClickListener(view -> onInfoClick(holder, position, view));
        // A new PlayHintFocusListener is created for each bind, tied to this holder's download
        // button.
        holder.downloadButton.setOnFocusChangeListener(new PlayHintFocusListener(this, holder));
        holder.downloadButton.setOnClickListener(view -> onDownloadClick(position, view));
        // A non-zero progress takes priority over the badge. For example, progress 45 sets the bar
        // to 45 and the text to "45%".
        if (this.episodes.get(position).getDownloadProgress() != 0) {
            holder.progressContainer.setVisibility(View.VISIBLE);
            holder.downloadedBadge.setVisibility(View.GONE);
            holder.progressBar.setProgress(this.episodes.get(position).getDownloadProgress());
            holder.percentText.setText(new StringBuilder().append(this.episodes.get(position).getDownloadProgress()).append("%").toString());
        } else {
            holder.progressContainer.setVisibility(View.GONE);
            // The key is rebuilt from the current season fields, so a changed prefix or season
            // number only matches after setSeasonInfo and a rebind.
            if (this.downloadedKeys.contains(buildEpisodeKey(this.episodes.get(position), position))) {
                holder.downloadedBadge.setVisibility(View.VISIBLE);
            } else {
                holder.downloadedBadge.setVisibility(View.GONE);
            }
        }
        // For a selected episode, D-pad right from the info button moves to the download button.
        // Otherwise it targets itself, so focus stays on the info button.
        if (this.selectedKeys.contains(buildEpisodeKey(this.episodes.get(position), position))) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.infoButton.setNextFocusRightId(holder.downloadButton.getId());
            return;
        }
        holder.downloadButton.setVisibility(View.GONE);
        holder.infoButton.setNextFocusRightId(holder.infoButton.getId());
    }

    public EpisodeViewHolder createEpisodeHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parentContext).inflate(R.layout.episode_item, parent, false);
        return new EpisodeViewHolder(v);
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes later are seen on the next
     * bind.
     */
    public void setSelectedKeys(List<String> selectedKeys) {
        try {
            this.selectedKeys = selectedKeys;
        } catch (EpisodeAppleAdapter$IOException e) {
        }
    }

    /**
     * Sets the three values that buildEpisodeKey and the season label read.
     */
    public void setSeasonInfo(List<String> downloadedKeys, int seasonNumber, String seasonPrefix) {
        try {
            this.seasonPrefix = seasonPrefix;
            this.seasonNumber = seasonNumber;
            this.downloadedKeys = downloadedKeys;
        } catch (EpisodeAppleAdapter$IOException e) {
        }
    }

    /**
     * One row for each episode in the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        try {
            return this.episodes.size();
        } catch (EpisodeAppleAdapter$IOException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindEpisode((EpisodeViewHolder) holder, position);
        } catch (EpisodeAppleAdapter$IOException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createEpisodeHolder(parent, viewType);
        } catch (EpisodeAppleAdapter$IOException e) {
            return null;
        }
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public ImageButton downloadButton;
        public LinearLayout downloadedBadge;
        public TextView episodeLabel;
        public TextView releaseDate;
        public ImageButton infoButton;
        public ImageView thumbnailOverlay;
        public TextView title;
        public TextView subtitle;
        public LinearLayout container, focusFrame;
        public ImageView image;
        public ProgressBar progressBar;
        public TextView percentText;
        public LinearLayout progressContainer;
        public EpisodeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            container = itemView.findViewById(R.id.layout);
            focusFrame = itemView.findViewById(R.id.focus_frame);
            subtitle = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.image);
            releaseDate = itemView.findViewById(R.id.release_date);
            infoButton = itemView.findViewById(R.id.info_button);
            downloadButton = itemView.findViewById(R.id.download_button);
            downloadedBadge = itemView.findViewById(R.id.downloaded_badge);
            episodeLabel = itemView.findViewById(R.id.episode_label);
            thumbnailOverlay = itemView.findViewById(R.id.thumbnail_overlay);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentText = itemView.findViewById(R.id.percent_text);
            progressContainer = itemView.findViewById(R.id.progress_container);
        }
    }
}
