/*
 * Shows a list of Episode2 items as episode cards in a RecyclerView, each with a title, duration,
 * season and position label, thumbnail, description, and play, download and tooltip buttons.
 * onCreateViewHolder inflates a card and ViewHolder caches its child views; onBindViewHolder
 * passes to bindItem, which fills the views and attaches click and focus listeners that capture
 * the bound position. Clicks go to ActivityCallbacks for selection, playback or download toggling,
 * while focus changes swap backgrounds, run scale animations and recolor the title. Download state
 * lives in each Episode2's progress fields, and the watched marker depends on keys given through
 * setDownloadState.
 */
package app.vod.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.vod.adapters.EpisodesAdapter$Exception;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;

import model.Episode2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewtooltip.ViewTooltip;
import strings.StringDecoder;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by setExtraKeys, which keeps the caller's list by reference.
     */
    private List<String> extraKeys = new ArrayList<>();
    private ActivityCallbacks callback;
    /**
     * Watched-episode keys, compared in bindItem with the output of buildKey; replaced as a whole
     * by setDownloadState.
     */
    private List<String> selectedKeys = new ArrayList<>();
    /**
     * Used in buildKey in place of the episode's season when showTitles is false.
     */
    private int startIndex;
    private List<Episode2> items;
    /**
     * Starts empty, so keys built before setDownloadState is called carry no prefix.
     */
    private String titlePrefix = "";
    /**
     * Read once in the constructor, so later preference changes are not seen by this adapter;
     * bindItem compares it case-insensitively to decide whether the play button shows.
     */
    private final String accountId;

    private boolean showTitles = false;
    private Context context;

    public EpisodeAdapter(List<Episode2> items, boolean showTitles, Context context, ActivityCallbacks callback) {
        // The context must be non-null here because preferences are read during construction; if
        // the key is absent, getString returns the default given as its second argument.
        SharedPreferences sp = context.getSharedPreferences(AttributeContextProto$1.b(39, ""), Context.MODE_PRIVATE);
        accountId = sp.getString(AttributeContextProto$1.b(43, ""), AttributeContextProto$1.b(60, ""));
        this.showTitles = showTitles;
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    // Key matched against selectedKeys to show the watched marker.
    private String buildKey(Episode2 episode, int index) {
        // The key is prefix, separator text, then season (showTitles) or startIndex, then the
        // 1-based index. Example: showTitles false, startIndex 2 and index 4 give prefix +
        // separator + "2" + "5".
        String result;
        if (showTitles) {
            StringBuilder sb = new StringBuilder();
            sb.append(titlePrefix);
            sb.append(Interners$2.b("", 31));
            sb.append(episode.getSeason());
            sb.append("");
            sb.append(index + 1);
            result = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(titlePrefix);
            sb.append(Interners$2.b("", 190));
            sb.append(startIndex);
            sb.append("");
            sb.append(index + 1);
            result = sb.toString(); 
        }

        return result;

    }

    /**
     * Serves as the tooltip button's click target; attaching a listener makes the button
     * clickable, so clicks are taken without any action.
     */
    private static void noOp(View v) {}

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.episode_details, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Focus on the parent row changes the background of the inner card, not the row itself,
     * switching between the current-playing and default episode-box drawables.
     */
    private void applyFocusBackground(ViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            Drawable background = context.getResources().getDrawable(R.drawable.backgrounds_forcurrentplaying);
            holder.cardLayout.setBackground(background);
        } else {
            Drawable background = context.getResources().getDrawable(R.drawable.backgrounds_presenting_episodebox);
            holder.cardLayout.setBackground(background);
        }
    }

    /**
     * Logs the transition name, which bindItem builds from the position, then passes the whole
     * list with the index so the receiver can reach neighbouring episodes.
     */
    private void onItemClick(ViewHolder holder, int pos, View v) {
        Logger.logFormat(new StringBuilder().append(StringDecoder.decode("", 123, 260)).append(holder.parentLayout.getTransitionName()).toString(), new Object[0]);
        callback.onEpisodeSelected(items, pos);
    }

    private void animateFocus(ViewHolder holder, int pos, View v, boolean hasFocus) {
        if (hasFocus) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.scaleup);
            // setFillAfter keeps the scaled-up size after the animation ends, so the focused card
            // stays enlarged.
            holder.cardLayout.startAnimation(anim); anim.setFillAfter(true);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            Animation animScale = AnimationUtils.loadAnimation(context, R.anim.scaledown);
            holder.cardLayout.startAnimation(animScale); animScale.setFillAfter(true);
            // On blur the title returns to white only for episodes with zero download progress;
            // others stay orange, matching the colour bindItem gives them.
            if (items.get(pos).getDownloadProgress() == 0) {
                holder.titleText.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Performs the same selection as a parent-row click but logs through Logger.log with a
     * different prefix.
     */
    private void trackItemClick(ViewHolder holder, int pos, View v) {
        Logger.log(new StringBuilder()
                .append(FirebaseInstanceId$1.b(40 + 122, ""))
                .append(holder.parentLayout.getTransitionName()).toString());
        callback.onEpisodeSelected(items, pos);
    }

    private void onPlayClick(int pos, View v) {
        // While the static autoSave flag is set, playback is refused with a short toast instead of
        // reaching the callback.
        if (PlayerActivity2.autoSave) {

            Toast.makeText(context, FirebaseInstanceId$1.b(4, ""), Toast.LENGTH_SHORT).show();
        } else {
            callback.onPlayEpisode(items.get(pos), pos);
        }
    }

    /**
     * Same title colour rule as animateFocus, applied when the play button gains or loses focus,
     * without any animation.
     */
    private void updateTitleColor(ViewHolder holder, int pos, View v, boolean hasFocus) {
        if (hasFocus) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            if (items.get(pos).getDownloadProgress() == 0) {
                holder.titleText.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * Same colour rule for the download button's focus, run inside a try block.
     */
    private void updateTitleFocus(ViewHolder holder, int pos, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                holder.titleText.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                if (items.get(pos).getDownloadProgress() == 0) {
                    holder.titleText.setTextColor(context.getResources().getColor(android.R.color.white));
                }
            }
        } catch (EpisodesAdapter$Exception e) {

        }
    }

    /**
     * Non-zero progress means a download exists, so the callback is told to cancel (true) and
     * progress resets to 0; otherwise it is told to start (false) and progress is set to 100 at
     * once. The callback runs before the fields change, so it sees the previous progress.
     * notifyItemChanged then rebinds the row to refresh the icon, progress bar and watched marker.
     */
    private void toggleDownload(int pos, View v) {
        if (items.get(pos).getDownloadProgress() != 0) {
            callback.onDownloadToggle(null, items.get(pos), true, pos);
            items.get(pos).setDownloadProgress(0);
            items.get(pos).setDownloadPercent(0L);
        } else {
            callback.onDownloadToggle(null, items.get(pos), false, pos);
            items.get(pos).setDownloadProgress(100);
            items.get(pos).setDownloadPercent(100L);
        }
        notifyItemChanged(pos);
    }

    private void animateButtonFocus(ViewHolder holder, View v, boolean hasFocus) {
        // The tooltip shows only on gaining focus and hides itself after 2000 ms; losing focus
        // does nothing.
        if (hasFocus) {
            ViewTooltip.on(holder.tooltipButton).autoHide(true, 2000L)
                    .corner(30)
                    .textColor(Color.WHITE)
                    .color(context.getResources().getColor(R.color.orange))
                    .position(ViewTooltip.Position.TOP)
                    .text(AttributeContextProto$1.b(116 + 46 + 116 + 46, "")).show();
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        // The transition name encodes the position and is what the click handlers log.
        holder.parentLayout.setTransitionName(new StringBuilder().append(StringDecoder.decode("", 52, 3)).append(position).toString());

        // getTitle must not return null here. An empty title falls back to fixed text plus the
        // 1-based number, so position 2 shows that text followed by "3".
        if (items.get(position).getTitle().isEmpty()) {
            holder.titleText.setText(new StringBuilder().append(StringDecoder.decode("", 61, 5)).append(position + 1).toString());
        } else {
            holder.titleText.setText(items.get(position).getTitle());
        }
        if (items.get(position).getDuration().isEmpty()) {
            // An empty duration hides the duration view; otherwise it is shown with a text prefix.
            holder.durationText.setVisibility(View.GONE); } else {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(new StringBuilder().append(StringDecoder.decode("", 73, 288)).append(items.get(position).getDuration()).toString());
        }
        // The play button appears only when the stored account id matches a fixed value and the
        // player is not offline.
        if (accountId.equalsIgnoreCase(StringDecoder.decode("", 20, 236)) && !PlayerActivity2.isOffline) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.GONE);
        }

        // The label is the season with one substring removed, a separator, then the 1-based
        // position; offline mode hides it.
        holder.positionText.setText(new StringBuilder().append("").append(items.get(position).getSeason().replace(StringDecoder.decode("", 93, 6), ""))
                .append(StringDecoder.decode("", 87, 216))
                .append(position + 1).toString());
        if (PlayerActivity2.isOffline){
            holder.positionText.setVisibility(View.GONE);
        }
        // Glide loads the thumbnail with 20-pixel rounded corners.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
        Glide.with(context)
                .load(items.get(position).getThumbnail())
                .apply(options)
                .into(holder.thumbnailImage);
        holder.descriptionText.setText(items.get(position).getDescription());
        // Each listener captures this bind's position, so if items move, the row must be rebound
        // for the indexes to match the list again.
        holder.parentLayout.setOnFocusChangeListener((v, hasFocus) -> applyFocusBackground(holder, v, hasFocus));
        holder.parentLayout.setOnClickListener(v -> onItemClick(holder, position, v));
        holder.cardLayout.setOnFocusChangeListener((v, hasFocus) -> animateFocus(holder, position, v, hasFocus));
        holder.cardLayout.setOnClickListener(v -> trackItemClick(holder, position, v));
        holder.playButton.setOnClickListener(v -> onPlayClick(position, v));
        holder.playButton.setOnFocusChangeListener((v, hasFocus) -> updateTitleColor(holder, position, v, hasFocus));
        holder.downloadButton.setOnFocusChangeListener((v, hasFocus) -> updateTitleFocus(holder, position, v, hasFocus));
        holder.downloadButton.setOnClickListener(v -> toggleDownload(position, v));
        holder.tooltipButton.setOnFocusChangeListener((v, hasFocus) -> animateButtonFocus(holder, v, hasFocus));
        holder.tooltipButton.setOnClickListener(v -> noOp(v));
        // Episodes with non-zero progress show the orange title, progress bar, percentage and
        // cancel icon, and hide the watched marker; the others show the download icon and a
        // watched marker only when their key is in selectedKeys.
        if (items.get(position).getDownloadProgress() != 0) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.orange));
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.watchedLayout.setVisibility(View.GONE);
            holder.progressBar.setProgress(items.get(position).getDownloadProgress());
            holder.percentageText.setText(new StringBuilder().append(items.get(position).getDownloadProgress()).append("").toString());
            holder.downloadButton.setImageResource(R.drawable.ic_cancel_download);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.downloadButton.setImageResource(R.drawable.ic_download);
            if (selectedKeys.contains(buildKey(items.get(position), position))) {
                holder.watchedLayout.setVisibility(View.VISIBLE);
            } else {
                holder.watchedLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setExtraKeys(List<String> keys) {
        try {
            this.extraKeys = keys;
        } catch (EpisodesAdapter$Exception e) {

        }
    }

    /**
     * These values are read only while rows bind, so rows already on screen keep their old watched
     * marker until they are rebound.
     */
    public void setDownloadState(List<String> keys, int startIndex, String prefix) {
        try {
            this.titlePrefix = prefix;
            this.startIndex = startIndex;
            this.selectedKeys = keys;
        } catch (EpisodesAdapter$Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        try {
            // items must be non-null, since its size is the row count.
            return items.size();
        } catch (EpisodesAdapter$Exception e) {

        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder only creates this adapter's nested
            // ViewHolder.
            bindItem((ViewHolder) holder, position);
        } catch (EpisodesAdapter$Exception e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return buildViewHolder(parent, viewType);
        } catch (EpisodesAdapter$Exception e) {

        }
        return null; }


    /**
     * Looks up each child view once per inflated row, so bindItem can reuse the references on
     * every bind without searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageButton tooltipButton, playButton, downloadButton;
        public LinearLayout watchedLayout, progressLayout;
        public LinearLayout cardLayout, parentLayout;
        public TextView titleText, percentageText, positionText, durationText, descriptionText;
        public ImageView thumbnailImage, backgroundImage;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.episodes_title);
            parentLayout = itemView.findViewById(R.id.episodes_parent);
            cardLayout = itemView.findViewById(R.id.episodes_card_parent);
            descriptionText = itemView.findViewById(R.id.episodes_desc);
            thumbnailImage = itemView.findViewById(R.id.episodes_thumbnail);
            durationText = itemView.findViewById(R.id.episodes_duration);
            playButton = itemView.findViewById(R.id.episodes_play);
            tooltipButton = itemView.findViewById(R.id.episodes_tooltips);
            watchedLayout = itemView.findViewById(R.id.episodes_watched);
            positionText = itemView.findViewById(R.id.episodes_position);
            downloadButton = itemView.findViewById(R.id.episodes_download);
            backgroundImage = itemView.findViewById(R.id.episodes_bg);
            progressBar = itemView.findViewById(R.id.episodes_progress_bar);
            percentageText = itemView.findViewById(R.id.episodes_percentage);
            progressLayout = itemView.findViewById(R.id.episodes_parent_progress);
        }
    }
}
