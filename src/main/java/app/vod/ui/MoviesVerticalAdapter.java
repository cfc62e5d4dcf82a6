/*
 * Shows VodItem records from a live Realm collection as poster tiles with title, rating and watch
 * progress. bindMovie fills each tile from getItem, loads the poster through Glide with rounded
 * corners, and wires focus and click listeners on the tile's container. Gaining focus frames the
 * poster, scales the tile up and reports the movie to the ActivityCallbacks listener through
 * onVodChanged; losing focus reverses the look. A click hands the holder, position and movie to
 * the same listener's onBind. updateProgress either shows a percentage bar or hides and resets it.
 */
package app.vod.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.vod.adapters.MoviesVerticalItemsAdapter$NullPointerException;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.player.ActivityCallbacks;
import app.player.PlayerActivity2;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import model.VodItem;

import java.util.List;

public class MoviesVerticalAdapter extends RealmRecyclerViewAdapter
{
    private final PlayerActivity2 downloadCallback;
    private final Context context;
    private final List<String> selectedKeys;
    private final List<String> pendingKeys;
    private final ActivityCallbacks selectionListener;
    private OrderedRealmCollection<VodItem> movies;

    public MoviesVerticalAdapter(OrderedRealmCollection<VodItem> movies, List<String> selectedKeys, List<String> pendingKeys, Context context, ActivityCallbacks selectionListener, PlayerActivity2 downloadCallback, boolean autoUpdate) {
        // The true flag is RealmRecyclerViewAdapter's auto-update setting, so changes to the Realm
        // collection are pushed to the list without manual notify calls.
        super(movies, true);
        this.movies = movies;
        this.context = context;
        this.selectionListener = selectionListener;
        this.downloadCallback = downloadCallback;
        this.selectedKeys = selectedKeys;
        this.pendingKeys = pendingKeys;
    }

    /**
     * Focused tiles get one background drawable, 5 px padding on every side and the scale_in
     * animation on the container. Unfocused tiles get a different background, zero padding and
     * scale_out. The padding leaves room for the background to show around the poster.
     */
    private void onFocusChanged(MovieViewHolder holder, VodItem movie, View view, boolean hasFocus)
    {
        Animation animation = null;
        if (hasFocus)
        {
            holder.poster.setBackground(Integer.parseInt("0") != 0 ?  null : this.context.getResources().getDrawable(2131231383));
            holder.poster.setPadding(Integer.parseInt("0") != 0 ? 0 : 5, Integer.parseInt("0") != 0 ? 0 : 5, Integer.parseInt("0") != 0 ? 0 : 5, 5);
            animation = AnimationUtils.loadAnimation(this.context, R.anim.scale_in);
            holder.container.startAnimation(animation);
            // Only focus gain notifies the listener, so the listener follows the movie arriving
            // under focus, not the one leaving it.
            this.selectionListener.onVodChanged(movie);
        }
        else
        {
            holder.poster.setBackground(Integer.parseInt("0") != 0 ?  null : this.context.getResources().getDrawable(2131231386));
            holder.poster.setPadding(Integer.parseInt("0") != 0 ? 0 : 0, Integer.parseInt("0") != 0 ? 0 : 0, Integer.parseInt("0") != 0 ? 0 : 0, 0);
            animation = AnimationUtils.loadAnimation(this.context, R.anim.scale_out);
            holder.container.startAnimation(animation);
        }
    }

    private void onItemClicked(MovieViewHolder holder, int position, VodItem movie, View view) {
        try {
            // Passes the position captured when the row was bound, not the holder's current
            // adapter position.
            this.selectionListener.onBind(holder, position, movie, false, null);
        } catch (MoviesVerticalItemsAdapter$NullPointerException e) {

        }
    }

    /**
     * With display true, the shown value is 100 when fullProgress is set, otherwise the movie's
     * own progress; for example, 42 gives a bar at 42 and the text "42%". With display false, the
     * bar, text and container are hidden, the bar goes back to 0 and the text is cleared.
     */
    private void updateProgress(boolean display, boolean fullProgress, VodItem movie, MovieViewHolder holder)
    {
        try {
            if (display)
            {
                holder.progressContainer.setVisibility(View.VISIBLE);

                int progress = fullProgress ? 100 : movie.getProgress();
                // The two-argument setProgress that animates the change exists only from API 24,
                // so older devices set the value without animation.
                if (Build.VERSION.SDK_INT >= 24)
                    holder.progressBar.setProgress(progress, true);
                else
                    holder.progressBar.setProgress(progress);
                TextView textView;
                StringBuilder sb;

                if (Integer.parseInt("0") != 0)
                    textView = null;
                else textView = holder.progressText;

                if (Integer.parseInt("0") != 0)
                    sb = null;
                else sb = new StringBuilder();

                textView.setText(sb.append(progress).append("%").toString());

                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(Integer.parseInt("0") != 0 ? View.VISIBLE : View.GONE);
                holder.progressContainer.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= 24)
                    holder.progressBar.setProgress(0, true);
                else
                    holder.progressBar.setProgress(0);

                // Clearing the text keeps a reused tile from showing a percentage left by the
                // movie it showed before.
                holder.progressText.setText("");
            }
        } catch (MoviesVerticalItemsAdapter$NullPointerException e) {}
    }

    public void bindMovie(MovieViewHolder holder, int pos)
    {
        // getItem reads from the Realm collection. When it returns null, the holder keeps whatever
        // it showed before.
        VodItem movie = (VodItem)getItem(pos);
        if (movie != null)
        {
            holder.title.setText(Integer.parseInt("0") != 0 ? null : movie.getTitle());
            // Corners are rounded with a radius of 10 px. Glide loads the poster URL in the
            // background and puts the result into the poster ImageView.
            BaseRequestOptions<RequestOptions> options = new RequestOptions().transform(Integer.parseInt("0") != 0 ? null : new RoundedCorners(10));
            Glide.with(!(Integer.parseInt("0") != 0) ? this.context : null).load(movie.getPosterUrl()).apply(Integer.parseInt("0") != 0 ? null : (RequestOptions) options).into(Integer.parseInt("0") != 0 ? null : holder.poster);

            // A progress of 0 or below counts as not started and hides the strip, so a tile
            // rebound for an unwatched movie drops any earlier bar.
            if (movie.getProgress() > 0)
                updateProgress(true, false, movie, holder);
            else
                updateProgress(false, false, movie, holder);

            LinearLayout linearLayout;
            if (!(Integer.parseInt("0") != 0))
                linearLayout = holder.container;
            else
                linearLayout = null;

            // Both listeners capture this movie, so focus and click reports refer to the item
            // bound here, even if the holder is later reused.
            if (linearLayout != null) linearLayout.setOnFocusChangeListener(
                    (view, hasFocus) -> onFocusChanged(holder, movie, view, hasFocus));
            holder.container.setOnClickListener(view -> onItemClicked(holder, pos, movie, view));
            // The text is the rating's string form. When getRating() returns null, the rating view
            // is not written.
            if (movie.getRating() != null)
            {
                TextView textView;
                if (!(Integer.parseInt("0") != 0))
                    textView = holder.ratingText;
                else
                    textView = null;

                StringBuilder stringBuilder;
                if (!(Integer.parseInt("0") != 0))
                    stringBuilder = new StringBuilder().append(!(Integer.parseInt("0") != 0) ? movie.getRating() : null);
                else
                    stringBuilder = null;

                textView.setText(stringBuilder.append("").toString());
            }
        }
    }

    public MovieViewHolder createMovieViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        View view;
        if (Integer.parseInt("0") != 0) view = null;
        else view = LayoutInflater.from(context).inflate(R.layout.vertical_movie_container, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an id names a slot in the list rather than a particular movie.
        return position;
    }

    // Each position has its own view type.
    @Override
    public int getItemViewType(int position)
    {
        // RecyclerView pools holders by view type, so a holder is only reused for the same
        // position. createMovieViewHolder ignores the type and inflates the same layout for every
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {

        bindMovie((MovieViewHolder) viewHolder, position);
    } catch (MoviesVerticalItemsAdapter$NullPointerException e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        try {
            MovieViewHolder holder = createMovieViewHolder(parent, viewType);
        return holder;
    } catch (MoviesVerticalItemsAdapter$NullPointerException e) {
        return null;
        }
    }

    /**
     * Looks up each child view of vertical_movie_container once, when the tile is created, so
     * bindMovie and updateProgress can reach them without searching again.
     */
    public static class MovieViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public LinearLayout container;
        public ImageView poster;
        public ViewGroup progressContainer;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView ratingText;

        public MovieViewHolder(View itemView)
        {
            super(itemView);
            title = (itemView.findViewById(R.id.badge));
            container = (itemView.findViewById(R.id.container));
            progressContainer = (itemView.findViewById(R.id.progress_container));
            progressText = (itemView.findViewById(R.id.progress_content));
            progressBar = (itemView.findViewById(R.id.loading_progress_bar));
            poster = (itemView.findViewById(R.id.image));
            ratingText = (itemView.findViewById(R.id.rating));
        }
    }
}
