/*
 * Lays out one row of series items backed by a Realm collection, with a play button at adapter
 * position 0 and the items at positions 1 onward. Focus, click and key events from the cells go to
 * an ActivityCallbacks, together with the row index given at construction, so the host can track
 * which row and item have focus. Focus changes also swap poster backgrounds and padding and fade
 * the details container or play button in or out. Because the view type equals the position,
 * position 0 inflates the detail-button layout and every other position a series layout.
 */
package app.vod.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gardario.im.R;
import com.gardario.im.vod.MoviesFragment;
import com.gardario.im.vod.adapters.SeriesHorizontalAdapter$ParseException;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;

import model.SeriesItem;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.OrderedRealmCollection;

public class HorizontalSeriesAdapter extends RealmRecyclerViewAdapter {
    private OrderedRealmCollection<SeriesItem> items;
    private Context context;
    private ActivityCallbacks callback;
    /**
     * Index of this row in the enclosing list, sent through onIndexChanged whenever a cell in it
     * gains focus.
     */
    private int position;


    public HorizontalSeriesAdapter(OrderedRealmCollection<SeriesItem> items, Context context, ActivityCallbacks callback, int position) {
        // The true flag asks RealmRecyclerViewAdapter to update on collection changes; dataOffset
        // shifts those notifications past the play button.
        super(items, true);
        this.items = items;
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public int dataOffset() {
        // The play button occupies position 0, so change notifications shift by one.
        return 1;
    }

    /**
     * Play button click: hands the whole item collection, not a single item, to the callback.
     */
    private void onDetailsClicked(View v) {
        try {
            callback.onListClicked(items);
        } catch (SeriesHorizontalAdapter$ParseException ignored) {
        }
    }

    /**
     * Only a left D-pad key-down is consumed: it sets MoviesFragment.leftPressed and calls
     * backPressed(true). Any other key, and the key-up of left, returns false so default focus
     * handling runs.
     */
    private boolean onKeyPressed(View v, int key_code, KeyEvent key_event) {
        try {
            if (key_code == KeyEvent.KEYCODE_DPAD_LEFT && key_event.getAction() == KeyEvent.ACTION_DOWN) {
                MoviesFragment.leftPressed = true;
                callback.backPressed(true);
                return true;
            }
        } catch (SeriesHorizontalAdapter$ParseException ignored) {
        }
        return false;
    }

    /**
     * Play button focus: on gain it reports the row index with true and fades the button in; on
     * loss it only fades it out, with no callback. Errors are printed and ignored.
     */
    private void onItemFocusChanged(HorizontalSeriesViewHolder holder, View v, boolean hasFocus) {
        Animation animation;
        HorizontalSeriesAdapter horizontalSeriesAdapter = null;

        try {
            if (hasFocus) {
                if (Integer.parseInt("0") != 0) {
                    horizontalSeriesAdapter = null;
                } else {
                    this.callback.onIndexChanged(this.position, true);
                    horizontalSeriesAdapter = this;
                }
                animation = AnimationUtils.loadAnimation(horizontalSeriesAdapter.context, R.anim.fade_in);
            } else {
                animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
            }
            holder.playButton.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Series cell focus: on gain it reports the row index with false, gives the poster a white
     * background with 5 px padding, fades in the details container and passes the item to
     * onItemFocused; on loss it restores the grey background, removes the padding and fades the
     * container out.
     */
    private void applyFocusState(HorizontalSeriesViewHolder holder, SeriesItem item, View v, boolean hasFocus) {
        Animation animation = null;
        String str = "0";
        Drawable drawable = null;
        ImageView imageView = null;
        if (hasFocus) {
            char c;
            HorizontalSeriesAdapter horizontalSeriesAdapter;
            ViewGroup viewGroup;
            if (Integer.parseInt("0") != 0) {
                horizontalSeriesAdapter = null;
                str = "10";
                c = 0;
            } else {
                this.callback.onIndexChanged(this.position, false);
                drawable = this.context.getResources().getDrawable(R.drawable.bg_white);
                horizontalSeriesAdapter = this;
                c = 15;
            }
            if (c != 0) {
                holder.posterImage.setBackground(drawable);
                imageView = holder.posterImage;
            }
            if (Integer.parseInt(str) == 0) {
                imageView.setPadding(5, 5, 5, 5);
            }
            if (c != 0) {
                animation = AnimationUtils.loadAnimation(horizontalSeriesAdapter.context, R.anim.fade_in);
                viewGroup = holder.detailsContainer;
            } else {
                viewGroup = null;
            }
            viewGroup.startAnimation(animation);
            this.callback.onItemFocused(item);
            // Returning here keeps the focus-loss steps below from undoing the focus-gain steps.
            return;
        }
        if (Integer.parseInt("0") != 0) {
            drawable = null;
            str = "10";
        } else {
            drawable = this.context.getResources().getDrawable(R.drawable.bg_whitegray);
        }
        if (Integer.parseInt(str) != 0) {
            imageView = null;
        } else {
            holder.posterImage.setBackground(drawable);
            imageView = holder.posterImage;
        }
        imageView.setPadding(0, 0, 0, 0);
        animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
        holder.detailsContainer.startAnimation(animation);
    }

    private void onItemClicked(SeriesItem item, View v) {
        try {
            callback.onItemSelected(item);
        } catch (SeriesHorizontalAdapter$ParseException ignored) {
        }
    }

    public void bindItem(HorizontalSeriesViewHolder holder, int position) {
        // Rounds poster corners by 5 px for every series cell.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(5));
        // Position 0 is the play button; the series items follow it.
        if (position == 0) {
            holder.playButton.setOnClickListener(v -> onDetailsClicked(v));
            holder.playButton.setOnKeyListener((v, key_code, key_event) -> onKeyPressed(v, key_code, key_event));
            holder.playButton.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(holder, v, hasFocus));
        } else {
            // Adapter positions are one ahead of collection indexes: with five items there are six
            // positions, and position 5 shows item 4, the last one.
            SeriesItem item = (SeriesItem) getItem(position - 1);
            // A null item leaves the recycled holder's views and listeners as they were.
            if (item != null) {
                try {
                    // Exceptions thrown while starting the Glide request are ignored, leaving the
                    // poster unchanged.
                    Glide.with(context)
                            .load(item.getPosterUrl())
                            .apply(options)
                            .into(holder.posterImage);
                } catch (Exception ignored) {
                }
                // The subtitle is shown again when present because a reused holder may have hidden
                // it for an earlier item.
                if (item.getSubtitle() != null) {

                    if (Integer.parseInt("0") == 0) holder.subtitleText.setVisibility(View.VISIBLE);

                    holder.subtitleText.setText(item.getSubtitle() + "");
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }

                // Listeners capture this item; a rebind replaces them, so a recycled cell always
                // reports its latest item.
                if (Integer.parseInt("0") == 0) holder.container.setOnFocusChangeListener((v, hasFocus) -> {
                    applyFocusState(holder, item, v, hasFocus);
                });
                holder.container.setOnClickListener(v -> onItemClicked(item, v));
            }
        }
    }

    /**
     * Since viewType equals position, only position 0 gets the detail button layout. When
     * PlayerActivity2.enabled is set, the progress layout replaces the series layout after the
     * plain one has already been inflated.
     */
    public HorizontalSeriesViewHolder createItemView(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_detail_button, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_series, parent, false);
            if (PlayerActivity2.enabled) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_series_progress, parent, false);
            }
        }
        return new HorizontalSeriesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One extra row for the play button.
        try {
            // If reading the collection throws the caught type, the count is 0 and not even the
            // play button is shown.
            return this.items.size() + 1;
        } catch (SeriesHorizontalAdapter$ParseException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which keeps the play button apart from series cells
        // but means a holder is only reused at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        try {
            // Exceptions of the caught type thrown while binding are dropped, leaving the cell as
            // it was.
            bindItem((HorizontalSeriesViewHolder) viewHolder, index);
        } catch (SeriesHorizontalAdapter$ParseException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Returns null only when creation throws the caught exception type.
            return createItemView(parent, viewType);
        } catch (SeriesHorizontalAdapter$ParseException e) {
            return null;
        }
    }


    /**
     * Looks up every child view by id; fields the inflated layout lacks stay null, and bindItem
     * uses playButton only at position 0 and the item views elsewhere.
     */
    public static class HorizontalSeriesViewHolder extends RecyclerView.ViewHolder {

        public ImageButton playButton;
        public ViewGroup detailsContainer, container;
        public TextView titleText, subtitleText;
        public ImageView posterImage;
        public ProgressBar progressBar;


        public HorizontalSeriesViewHolder(View itemView) {
            super(itemView);
            this.container = (ViewGroup) itemView.findViewById(R.id.container);
            this.playButton = (ImageButton) itemView.findViewById(R.id.button_play);
            this.detailsContainer = (ViewGroup) itemView.findViewById(R.id.details_container);
            this.titleText = (TextView) itemView.findViewById(R.id.text_title);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            this.posterImage = (ImageView) itemView.findViewById(R.id.image_poster);
            this.subtitleText = (TextView) itemView.findViewById(R.id.text_subtitle);

        }
    }
}
