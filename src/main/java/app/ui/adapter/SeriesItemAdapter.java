/*
 * Shows series items as cards with a poster and a title, loading each poster with Glide using
 * rounded corners. When a card's layout gains focus, the poster gets a framed background and 8
 * pixel padding, the card plays a push-up animation, and the listener is told which item is
 * focused. On losing focus, the plain background, zero padding and a push-down animation are
 * applied instead. A click on the card passes the item to the same EpisodeClickListener. bindItem
 * installs both listeners for each row, capturing its holder and position.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.SeriesItemsAdapter$ParseException;

import app.player.EpisodeClickListener;

import model.SeriesItem;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

public class SeriesItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private EpisodeClickListener listener;
    private List<SeriesItem> items;

    public SeriesItemAdapter(List<SeriesItem> items, Context context, EpisodeClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    private void onFocusChanged(SeriesItemAdapter.SeriesItemHolder holder, int i, View view, boolean hasFocus) {
        try {
            Animation animation = null;
            Drawable drawable = null;
            int step = 0;
            String flag = "0";
            // Gaining focus: parseInt("0") is 0, so backgroundStep is 3 and the poster gets
            // selector_item_background.
            if (hasFocus) {
                Context context = this.context;
                int parseInt = Integer.parseInt("0");
                String altFlag = "13";
                int backgroundStep;
                Drawable focusedBackground;
                String backgroundFlag;
                if (parseInt != 0) {
                    backgroundStep = 14;
                    focusedBackground = null;
                    backgroundFlag = "0";
                } else {
                    focusedBackground = context.getResources().getDrawable(R.drawable.selector_item_background);
                    backgroundFlag = "13";
                    backgroundStep = 3;
                }
                ImageView posterView;
                // backgroundStep is 3, so the background is set and backgroundFlag returns to "0".
                // That value selects the padding branch next.
                if (backgroundStep != 0) {
                    holder.posterView.setBackground(focusedBackground);
                    posterView = holder.posterView;
                    backgroundFlag = "0";
                } else {
                    step = backgroundStep + 12;
                    posterView = null;
                }
                if (Integer.parseInt(backgroundFlag) != 0) {
                    step += 7;
                    altFlag = backgroundFlag;
                } else {
                    // The 8 pixel inset on each side shows the framed background around the image,
                    // and step ends at 6.
                    posterView.setPadding(8, 8, 8, 8);
                    step += 6;
                }
                // step is 6, so push_up_in is loaded and flag stays "0", which makes the next test
                // start the animation.
                if (step != 0) {
                    animation = AnimationUtils.loadAnimation(this.context, R.anim.push_up_in);
                } else {
                    flag = altFlag;
                }
                if (Integer.parseInt(flag) == 0) {
                    holder.itemLayout.startAnimation(animation);
                }
                // The listener is notified only on gaining focus, after the visual change; losing
                // focus does not notify it.
                this.listener.onItemFocused(this.items.get(i));
            } else {
                Context context = this.context;
                // parseInt("0") is 0, so selector_item_background_7 replaces the focused frame.
                Drawable background = Integer.parseInt("0") == 0 ? context.getResources().getDrawable(R.drawable.selector_item_background_7) : drawable;
                holder.posterView.setBackground(background);
                ImageView posterView = holder.posterView;
                if (Integer.parseInt("0") == 0) {
                    // Padding goes back to 0, undoing the 8 pixels set on focus.
                    posterView.setPadding(0, 0, 0, 0);
                }
                // push_down_in plays on itemLayout, the same view that ran push_up_in on focus.
                Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.push_down_in);
                holder.itemLayout.startAnimation(loadAnimation);
            }
        } catch (SeriesItemsAdapter$ParseException unused) {
        }
    }

    /**
     * Hands the item at i to the listener; the View argument is not read.
     */
    private void onItemClicked(int i, View view) {
        try {
            this.listener.onItemClicked(this.items.get(i));
        } catch (SeriesItemsAdapter$ParseException unused) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (SeriesItemsAdapter$ParseException unused) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return createHolder(viewGroup, viewType);
        } catch (SeriesItemsAdapter$ParseException unused) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((SeriesItemAdapter.SeriesItemHolder) viewHolder, position);
        } catch (SeriesItemsAdapter$ParseException unused) {
        }
    }

    public static class SeriesItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout focusLayout;
        public LinearLayout itemLayout;
        public ImageView posterView;
        public TextView titleView;

        /**
         * itemLayout is the view with id switch_item; it takes the focus and click listeners and
         * runs both animations.
         */
        public SeriesItemHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.text);
            this.itemLayout = view.findViewById(R.id.switch_item);
            this.focusLayout = view.findViewById(R.id.tv_item_layout);
            this.posterView = view.findViewById(R.id.image);
        }
    }

    /**
     * Inflates series_item without attaching it, since RecyclerView adds the view itself.
     */
    public SeriesItemAdapter.SeriesItemHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new SeriesItemAdapter.SeriesItemHolder((Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.series_item, parent, false)));
    }

    /**
     * Sets the title, starts the poster load, and installs the focus and click listeners for this
     * position.
     */
    public void bindItem(SeriesItemAdapter.SeriesItemHolder holder, int position) {
        TextView textView = holder.titleView;
        String flag = "0";
        int parseInt = Integer.parseInt("0");
        String altFlag = "32";
        SeriesItemAdapter adapter = null;
        int step;
        String stepFlag;
        SeriesItem seriesItem;
        if (parseInt != 0) {
            step = 15;
            stepFlag = "0";
            seriesItem = null;
        } else {
            // parseInt("0") is 0, so seriesItem is the row's item and step is 7.
            seriesItem = this.items.get(position);
            stepFlag = "32";
            step = 7;
        }
        int loadStep = 0;
        com.bumptech.glide.request.BaseRequestOptions<RequestOptions> baseOptions;
        // step is 7, so the title is set, new options are built, and step and stepFlag are both
        // reset to 0.
        if (step != 0) {
            textView.setText(seriesItem.getTitle());
            baseOptions = new RequestOptions();
            stepFlag = "0";
            step = 0;
        } else {
            step += 12;
            baseOptions = null;
        }
        com.bumptech.glide.request.BaseRequestOptions transformedOptions;
        if (Integer.parseInt(stepFlag) != 0) {
            step += 7;
            transformedOptions = null;
        } else {
            // RoundedCorners(5) rounds the poster corners with a 5 pixel radius. step becomes 6
            // and stepFlag becomes "32".
            transformedOptions = baseOptions.transform(new RoundedCorners(5));
            step += 6;
            stepFlag = "32";
        }
        RequestOptions options;
        RequestManager manager;
        // step is 6, so the Glide manager is taken for the adapter's context and stepFlag returns
        // to "0", selecting the branch that reads the item again.
        if (step != 0) {
            options = (RequestOptions) transformedOptions;
            manager = Glide.with(this.context);
            stepFlag = "0";
        } else {
            loadStep = step + 6;
            options = null;
            manager = null;
        }
        SeriesItem imageItem;
        if (Integer.parseInt(stepFlag) != 0) {
            loadStep += 4;
            imageItem = null;
            altFlag = stepFlag;
        } else {
            imageItem = this.items.get(position);
            // loadStep ends at 4, which is non-zero, so the request is built from the item's image
            // URL with the rounded options.
            loadStep += 4;
        }
        RequestBuilder<Drawable> request;
        ImageView imageView;
        if (loadStep != 0) {
            request = manager.load(imageItem.getImageUrl()).apply(options);
            imageView = holder.posterView;
        } else {
            flag = altFlag;
            request = null;
            imageView = null;
        }
        LinearLayout layout;
        if (Integer.parseInt(flag) != 0) {
            layout = null;
        } else {
            // flag is still "0", so this branch runs. into starts the load into the poster view,
            // and layout becomes itemLayout.
            request.into(imageView);
            layout = holder.itemLayout;
            adapter = this;
        }
        SeriesItemAdapter focusAdapter = adapter;
        // The focus lambda receives the holder as well as the position, so it can change this
        // row's poster and animate its layout.
        layout.setOnFocusChangeListener((view, hasFocus) -> focusAdapter.onFocusChanged(holder, position, view, hasFocus));
        holder.itemLayout.setOnClickListener(view -> onItemClicked(position, view));
    }
}
