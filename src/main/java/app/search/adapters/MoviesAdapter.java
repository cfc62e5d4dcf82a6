/*
 * Adapts a list of VodItem entries to poster rows that show the name, subtitle, an optional rating
 * and a poster loaded through Glide. If the poster request fails, Glide falls back to a second
 * request for the item's episode image. Focus swaps the poster's border drawable and padding and
 * scales the container. A click hands the bound item to the SearchFragment for playback. Every
 * position is its own view type, and the RecyclerView callbacks delegate to inflateViewHolder and
 * bindItem.
 */
package app.search.adapters;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gardario.im.R;
import com.gardario.im.search.SearchFragment;
import com.gardario.im.search.adapters.MoviesAdapter$NullPointerException;

import model.Episode;
import model.VodItem;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter {

    private Context context;
    private SearchFragment searchFragment;
    private List<VodItem> items;

    public MoviesAdapter(List<VodItem> items, Context context, SearchFragment searchFragment) {
        this.items = items;
        this.context = context;
        this.searchFragment = searchFragment;
    }

    /**
     * A focused poster gets the stroke drawable behind it and 5 pixels of padding on each side, so
     * the stroke shows as a frame around the image. Losing focus restores the borders drawable and
     * zero padding, then scales the container back down.
     */
    private void onFocusChanged(final MovieViewHolder holder, View v, boolean hasFocus) {
        holder.titleText.setSelected(hasFocus);
        Drawable background = null;
        Animation anim = null;
        if (hasFocus) {
            background = context.getResources().getDrawable(R.drawable.shape_gradient_orange_stroke);
            holder.poster.setBackground(background);
            holder.poster.setPadding(5, 5, 5, 5);
            anim = AnimationUtils.loadAnimation(context, R.anim.animation_scale_up);
        } else {
            background = context.getResources().getDrawable(R.drawable.shape_gradient_orange_borders);
            holder.poster.setBackground(background);
            holder.poster.setPadding(0, 0, 0, 0);
            anim = AnimationUtils.loadAnimation(context, R.anim.animation_scale_down);
        }
        holder.container.startAnimation(anim);
    }

    /**
     * Uses the position captured at bind time and calls playSelectedItem; the catch handles only
     * the named exception type and does nothing.
     */
    private void onItemClicked(final int position, View v) {
        try {
            searchFragment.playSelectedItem(items.get(position));
        } catch (MoviesAdapter$NullPointerException e) {

        }
    }

    /**
     * Every displayed field is set on each bind, so a recycled holder never keeps a previous
     * item's texts or rating visibility.
     */
    public void bindItem(final MovieViewHolder holder, final int position) {

        VodItem item = items.get(position);

        RequestOptions reqoptions = new RequestOptions();
        reqoptions = reqoptions.transform(new RoundedCorners(10));

        // The subtitle goes into the view named yearText.
        holder.yearText.setText(item.getSubtitle());
        holder.titleText.setText(item.getName());

        // GONE rather than INVISIBLE removes the rating view from layout when there is no rating;
        // concatenating with "" turns the value into text.
        if (item.getRating() != null) {
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.ratingText.setText(item.getRating() + "");

        } else {
            holder.ratingText.setVisibility(View.GONE);

        }

        // Any exception while building the request is swallowed. The poster is then left as it
        // was, and the listeners below are still set.
        try {
            Episode episode = item.getEpisode();
            // Stays empty when the item has no episode, and that value is what the fallback
            // request loads.
            String sourceUrl = "";
            if (episode != null) {
                sourceUrl = episode.getImage();
            }

            // The error request runs only if the poster request fails, and it applies the same
            // rounded corners.
            Glide.with(context)
                    .load(item.getPoster())
                    .apply(reqoptions)
                    .error(Glide.with(context)
                            .load(sourceUrl)
                            .apply(reqoptions)
                    ).listener(new RequestListener() {
                        // Both callbacks return false, telling Glide the event is not consumed, so
                        // Glide itself still puts the loaded drawable or the error result on the
                        // ImageView.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean
                                isFirstResource) {
                            try {
                                // The resource is cast to Drawable; if the named exception type is
                                // thrown, the callback returns false as well.
                                return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                            } catch (MoviesAdapter$NullPointerException e) {
                                return false;
                            }
                        }

                        public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {
                            //return false to set drawable on the imageview
                            return false;

                        }
                    })
                    .into(holder.poster);

        } catch (Exception e) {

        }

        // The container, not the poster, owns focus and click handling.
        holder.container.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(holder, v, hasFocus));

        holder.container.setOnClickListener(v -> onItemClicked(position, v));
    }

    /**
     * Every view type inflates the same item_movie layout.
     */
    public MovieViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        v = inflater.inflate(R.layout.item_movie, parent, false);
        return new MovieViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Returns 0 only when size() throws the named exception type.
        try {
            return items.size();
        } catch (MoviesAdapter$NullPointerException e) {
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots rather than items.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are reused only at the position they were created
        // for.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((MovieViewHolder) viewHolder, position);
        } catch (MoviesAdapter$NullPointerException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Returns null only when inflation throws the named exception type.
        try {
            return inflateViewHolder(viewGroup, viewType);
        } catch (MoviesAdapter$NullPointerException e) {
        }
        return null;
    }


    public static class MovieViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public LinearLayout infoLayout;
        public ImageView poster;
        public TextView ratingText;
        public TextView yearText;
        public TextView titleText;

        /**
         * Finds the item_movie child views by id once per holder.
         */
        public MovieViewHolder(View v) {
            super(v);
            container = (ViewGroup) v.findViewById(R.id.container);
            infoLayout = (LinearLayout) v.findViewById(R.id.item_movie_metadata_layout);
            poster = (ImageView) v.findViewById(R.id.item_movie_poster);
            ratingText = (TextView) v.findViewById(R.id.item_movie_rating_text);
            titleText = (TextView) v.findViewById(R.id.title);
            yearText = (TextView) v.findViewById(R.id.item_movie_year_text);
        }
    }

}
