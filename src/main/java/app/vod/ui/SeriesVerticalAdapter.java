/*
 * Shows a vertical list of series items from a plain List, each cell with a title and a poster
 * loaded through Glide. Focus and click on a cell's container are forwarded to an
 * ActivityCallbacks with the item at that position. Focus also switches the poster between a white
 * background with padding and a grey one without, and fades the container in or out.
 */
package app.vod.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gardario.im.R;
import com.gardario.im.vod.adapters.SeriesVerticalItems$IOException;

import app.player.ActivityCallbacks;

import model.SeriesItem;

import java.util.List;

public class SeriesVerticalAdapter extends RecyclerView.Adapter {

    private List<SeriesItem> items;
    private Context context;
    private ActivityCallbacks callback;

    public SeriesVerticalAdapter(List<SeriesItem> items, Context context, ActivityCallbacks callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    /**
     * On gain: white background, 5 px padding, fade-in of the container, then onItemFocused with
     * the item at position. On loss: grey background, zero padding and fade-out, with no callback.
     */
    private void onItemFocusChanged(SeriesVerticalViewHolder seriesVerticalViewHolder, int position, View view, boolean hasFocus) {
        Animation animation = null;
        String str = "0";
        Drawable drawable = null;
        if (hasFocus) {
            char c;
            ImageView imageView = null;
            if (Integer.parseInt("0") != 0) {
                str = "4";
                c = 0;
            } else {
                drawable = this.context.getResources().getDrawable(R.drawable.bg_white);
                c = '\t';
            }
            if (c != 0) {
                seriesVerticalViewHolder.posterImage.setBackground(drawable);
                imageView = seriesVerticalViewHolder.posterImage;
            }
            if (Integer.parseInt(str) == 0) {
                imageView.setPadding(5, 5, 5, 5);
                animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
                seriesVerticalViewHolder.container.startAnimation(animation);
            }
            // The callback runs after the visual changes, so the host sees the item once its cell
            // already looks focused.
            this.callback.onItemFocused(this.items.get(position));
        } else {
            if (Integer.parseInt("0") == 0) {
                drawable = this.context.getResources().getDrawable(R.drawable.bg_whitegray);
            }
            seriesVerticalViewHolder.posterImage.setBackground(drawable);
            ImageView imageView = seriesVerticalViewHolder.posterImage;
            if (Integer.parseInt("0") == 0) {
                imageView.setPadding(0, 0, 0, 0);
            }
            animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
            seriesVerticalViewHolder.container.startAnimation(animation);
        }
    }

    /**
     * Passes the item at the bound position to onItemSelected; exceptions of the caught type are
     * dropped.
     */
    private void onItemClicked(int position, View view) {
        try {
            this.callback.onItemSelected(this.items.get(position));
        } catch (SeriesVerticalItems$IOException ignored) {
        }
    }

    /**
     * Sets the title, loads the poster with 10 px rounded corners and installs focus and click
     * listeners that capture position.
     */
    public void bindItem(SeriesVerticalViewHolder seriesVerticalViewHolder, int position) {
        RequestBuilder<Drawable> requestBuilder;
        RequestOptions imageOptions;
        RequestManager requestManager;
        SeriesItem seriesItem;
        String str = "0";
        if (Integer.parseInt("0") != 0) {
            seriesItem = null;
            str = "19";
        } else {
            seriesItem = this.items.get(position);
        }
        seriesVerticalViewHolder.titleText.setText(seriesItem.getTitle());
        imageOptions = new RequestOptions().transform(new RoundedCorners(10));
        requestManager = Glide.with(this.context);
        seriesItem = this.items.get(position);
        requestBuilder = requestManager.load(seriesItem.getPosterUrl()).apply(imageOptions);
        if (Integer.parseInt(str) == 0) {
            requestBuilder.into(seriesVerticalViewHolder.posterImage);
        }
        // Listeners are replaced on each bind, so a recycled holder always reports the position of
        // its latest bind.
        seriesVerticalViewHolder.container.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(seriesVerticalViewHolder, position, v, hasFocus));
        seriesVerticalViewHolder.container.setOnClickListener(v -> onItemClicked(position, v));
    }

    public SeriesVerticalViewHolder createItemView(ViewGroup parent, int viewType) {
        View view;
        Context context = parent.getContext();
        if (Integer.parseInt("0") != 0) {
            view = null;
        } else {
            // Inflated without attaching to parent, since RecyclerView attaches rows itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_vod_series_vertical, parent, false);
        }
        return new SeriesVerticalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        try {
            // Reads the list's size on every call; changes to the list show only after the adapter
            // is notified.
            return this.items.size();
        } catch (SeriesVerticalItems$IOException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        try {
            // Exceptions of the caught type thrown while binding are dropped, leaving the cell as
            // it was.
            bindItem((SeriesVerticalViewHolder) viewHolder, index);
        } catch (SeriesVerticalItems$IOException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Falls through to return null only when creation throws the caught exception type.
            return createItemView(parent, viewType);
        } catch (SeriesVerticalItems$IOException e) {
        }
        return null;
    }


    /**
     * Caches the cell's views; container receives the focus and click listeners and posterImage
     * the Glide image and focus background.
     */
    public static class SeriesVerticalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ViewGroup container, extraContainer;
        public ImageView posterImage;

        public SeriesVerticalViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.text_series_title);
            this.container = (ViewGroup) itemView.findViewById(R.id.container);
            this.extraContainer = (ViewGroup) itemView.findViewById(R.id.extra_container);
            this.posterImage = (ImageView) itemView.findViewById(R.id.image_poster);

        }
    }
}
