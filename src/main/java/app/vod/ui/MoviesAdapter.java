/*
 * Feeds a vertical grid where position 0 is a play-button header and the positions after it show
 * the VodItems of a Realm collection, so position p shows getItem(p - 1). getItemViewType returns
 * the position itself. createHolder therefore gives position 0 the header layout and every other
 * position a card layout, chosen by the static PlayerActivity2.setEnabled flag. Focus, key and
 * click events on the header and the cards are forwarded to the ActivityCallbacks presenter, along
 * with this adapter's index. updateProgress draws or clears a card's progress overlay.
 */
package app.vod.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.vod.MoviesFragment;
import com.gardario.im.vod.adapters.MoviesHorizontalAdapter$ParseException;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;

import model.Episode;
import model.VodItem;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class MoviesAdapter extends RealmRecyclerViewAdapter {

    private       OrderedRealmCollection<VodItem>     items;
    private final Context           context;
    private final ActivityCallbacks presenter;
    /**
     * This is sent to presenter.onIndexChanged whenever the header or a card gains focus.
     */
    private final int               index;

    public MoviesAdapter(OrderedRealmCollection<VodItem> items, List<String> primaryLabels, List<String> secondaryLabels, Context context, ActivityCallbacks presenter, int index, boolean focusFirst, TextView titleView, VerticalGridView gridView, boolean compactMode) {
        // With auto-update on, the Realm base adapter posts change notifications, shifted by
        // dataOffset.
        super(items, true);
        this.items       = items;
        this.context     = context;
        this.presenter   = presenter;
        this.index       = index;
    }

    @Override
    public int dataOffset() {
        // The play button header occupies position 0, so change notifications shift by one.
        return 1;
    }

    /**
     * Only a DPAD_LEFT key-down is consumed. Key-up and all other keys return false so default
     * handling continues. The static leftPressed flag is set before backPressed runs.
     */
    private boolean onPlayButtonKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        MoviesFragment.leftPressed = true;
        this.presenter.backPressed(true);
        return true;
    }

    /**
     * Gaining focus swaps the poster background, insets the image by 5 pixels so the new
     * background shows around it, runs the focus animation, and reports both the index and the
     * item. Losing focus restores padding 0 and runs the other animation, but reports nothing.
     */
    private void onCardFocusChanged(MoviesViewHolder moviesViewHolder, VodItem vodItem, View view, boolean hasFocus) {
        if (hasFocus) {
            this.presenter.onIndexChanged(this.index, true);
            Drawable drawable = this.context.getResources().getDrawable(2131231383);
            moviesViewHolder.poster.setBackground(drawable);
            moviesViewHolder.poster.setPadding(5, 5, 5, 5);
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.animation);
            moviesViewHolder.cardLayout.startAnimation(animation);
            this.presenter.onVodChanged(vodItem);
            return;
        }
        Drawable drawable2 = this.context.getResources().getDrawable(2131231386);
        moviesViewHolder.poster.setBackground(drawable2);
        moviesViewHolder.poster.setPadding(0, 0, 0, 0);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animation_3);
        moviesViewHolder.cardLayout.startAnimation(loadAnimation);
    }

    private void onPlayButtonClick(View view) {
        try {
            // The whole collection is handed to the presenter, not a single item.
            this.presenter.onFavoritesChanged(this.items, true);
        } catch (MoviesHorizontalAdapter$ParseException ignored) {
        }
    }

    private void onPlayButtonFocusChanged(MoviesViewHolder moviesViewHolder, View view, boolean hasFocus) {
        try {
            Animation animation;
            if (hasFocus) {
                this.presenter.onIndexChanged(this.index, true);

                animation = AnimationUtils.loadAnimation(this.context, R.anim.animation);

            } else {

                animation = AnimationUtils.loadAnimation(this.context, R.anim.animation_3);
            }
            moviesViewHolder.playButton.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The presenter gets the holder, the adapter position (which includes the header) and this
     * adapter, so it can act on the card itself.
     */
    private void onCardClick(MoviesViewHolder moviesViewHolder, int position, VodItem vodItem, View view) {
        try {
            this.presenter.onBind(moviesViewHolder, position, vodItem, true, this);
        } catch (MoviesHorizontalAdapter$ParseException ignored) {
        }
    }

    public void bindItem(MoviesViewHolder moviesViewHolder, int position) {
        // Both the poster and its thumbnail use this 10-pixel corner rounding.
        RequestOptions imageOptions = new RequestOptions().transform(new RoundedCorners(10));
        // Position 0 is the play button header; the items start at position 1.
        if (position == 0) {
            moviesViewHolder.playButton.setOnClickListener(view -> onPlayButtonClick(view));
            moviesViewHolder.playButton.setOnFocusChangeListener(
                    (view, hasFocus) -> onPlayButtonFocusChanged(moviesViewHolder, view, hasFocus));
            moviesViewHolder.playButton.setOnKeyListener(
                    (view, keyCode, keyEvent) -> onPlayButtonKey(view, keyCode, keyEvent));
        } else {
            // Example: position 3 shows getItem(2), the third VodItem.
            VodItem vodItem = (VodItem) getItem(position - 1);
            // A null item leaves the holder as it was last bound.
            if (vodItem != null) {
                // A progress of 0 or below hides the overlay and resets it.
                if (vodItem.getProgress() > 0) {
                    updateProgress(true, false, vodItem, moviesViewHolder);
                } else {
                    updateProgress(false, false, vodItem, moviesViewHolder);
                }
                // A null rating clears ratingText.
                if (vodItem.getRating() != null) {
                    TextView ratingView = moviesViewHolder.ratingText;
                    StringBuilder sb = new StringBuilder();
                    sb.append(vodItem.getRating());
                    sb.append("");
                    ratingView.setText(sb.toString());
                } else {
                    moviesViewHolder.ratingText.setText("");
                }

                try {
                    Episode episode = vodItem.getEpisode();
                    // The episode image serves as a Glide thumbnail, shown until the poster
                    // finishes loading. With no episode, an empty string is loaded.
                    String thumbnailUrl = episode != null ? episode.getImageUrl() : "";
                    RequestBuilder<Drawable> request = Glide.with(this.context).load(vodItem.getPosterUrl()).apply(imageOptions);
                    request.thumbnail(Glide.with(this.context).load(thumbnailUrl).apply(imageOptions)).into(moviesViewHolder.poster);
                } catch (Exception ignored) {
                }
                moviesViewHolder.container.setOnFocusChangeListener(
                        (view, hasFocus) -> onCardFocusChanged(moviesViewHolder, vodItem, view, hasFocus));
                moviesViewHolder.container.setOnClickListener(
                        view -> onCardClick(moviesViewHolder, position, vodItem, view));
            }
        }
    }

    public MoviesViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Because the view type equals the position, only position 0 gets the header layout.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2131624402, viewGroup, false);
        } else {
            View defaultView = LayoutInflater.from(viewGroup.getContext()).inflate(2131624397, viewGroup, false);

            // The static flag is read when a holder is created, so holders built earlier keep the
            // layout chosen at that time. The default layout is inflated in both cases.
            view = PlayerActivity2.setEnabled ? LayoutInflater.from(viewGroup.getContext()).inflate(2131624398, viewGroup, false) : defaultView;
        }
        return new MoviesViewHolder(view);
    }

    /**
     * When visible, completed forces 100 whatever the item holds. Example: visible true, completed
     * false and progress 42 set the bar to 42 and the text to "42%". When visible is false, both
     * other arguments are ignored.
     */
    public void updateProgress(boolean visible, boolean completed, VodItem vodItem, RecyclerView.ViewHolder viewHolder) {
        final MoviesViewHolder moviesViewHolder = (MoviesViewHolder) viewHolder;
        int progress;
        if (visible) {
            moviesViewHolder.progressLayout.setVisibility(View.VISIBLE);
            moviesViewHolder.progressText.setVisibility(View.VISIBLE);
            moviesViewHolder.progressBar.setVisibility(View.VISIBLE);
            if (completed) {
                progress = 100;
            } else {
                progress = vodItem.getProgress();
            }
            // The animated setProgress(int, boolean) overload exists only from API 24, so older
            // devices set the value without animation.
            if (Build.VERSION.SDK_INT >= 24) {
                moviesViewHolder.progressBar.setProgress(progress, true);
            } else {
                moviesViewHolder.progressBar.setProgress(progress);
            }
            TextView progressView = moviesViewHolder.progressText;
            StringBuilder sb = new StringBuilder();
            sb.append(progress);
            sb.append("%");
            progressView.setText(sb.toString());
        } else {
            // The value and text are reset as well, so a reused holder starts empty.
            moviesViewHolder.progressLayout.setVisibility(View.GONE);
            moviesViewHolder.progressText.setVisibility(View.GONE);
            moviesViewHolder.progressBar.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 24) {
                moviesViewHolder.progressBar.setProgress(0, true);
            } else {
                moviesViewHolder.progressBar.setProgress(0);
            }
            moviesViewHolder.progressText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The extra 1 is the header. Example: 12 items give 13 positions.
            return this.items.size() + 1;
        } catch (MoviesHorizontalAdapter$ParseException ignored) {
            return 0;
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item that moves within the collection gets a different id.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position has its own view type, so a recycled holder is reused only at the position
        // it was created for.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindItem((MoviesViewHolder) viewHolder, i);
        } catch (MoviesHorizontalAdapter$ParseException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createHolder(viewGroup, i);
        } catch (MoviesHorizontalAdapter$ParseException ignored) {
            return null;
        }
    }

    /**
     * The header and card layouts both go through this holder. Any id missing from the inflated
     * layout leaves its field null.
     */
    public static class MoviesViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup cardLayout;
        public ViewGroup container;
        private final ImageButton playButton;
        public ViewGroup progressLayout;
        public ImageView poster;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView ratingText;

        public MoviesViewHolder(View view) {
            super(view);
            this.container   = (ViewGroup) view.findViewById(2131428385);
            this.cardLayout  = (ViewGroup) view.findViewById(2131428560);
            this.playButton  = (ImageButton) view.findViewById(2131429677);
            this.progressLayout = (ViewGroup) view.findViewById(2131429096);
            this.poster = (ImageView) view.findViewById(2131428292);
            this.progressBar = (ProgressBar) view.findViewById(2131429089);
            this.progressText = (TextView) view.findViewById(2131429097);
            this.ratingText = (TextView) view.findViewById(2131429134);
        }
    }
}
