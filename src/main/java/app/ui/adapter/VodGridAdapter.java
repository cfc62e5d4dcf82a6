/*
 * Supplies rows for a grid of VOD posters: row 0 is a header with a load button, and every later
 * row shows items[position-1] with its poster, progress, rating and action buttons. Binding wires
 * focus and click listeners that report to the ActivityCallbacks presenter. The download, favorite
 * and header labels double as state and are read back on click to choose an action. Clicking the
 * header while it reads Load or Re-Load runs loadItems on an io thread; it opens a session,
 * fetches the pages for the first entry's stream and hands the result back through loadedItems. On
 * completion the main thread swaps the list, updates the count label, drops the first entry and
 * redraws.
 */
package app.ui.adapter;

import com.gardario.im.R;
import android.content.Context;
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

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import okhttp3.ResponseBody;

import app.player.ActivityCallbacks;
import app.player.HomeActivity;
import app.player.PlayerActivity2;

import model.VodItem;
import model.Episode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.ObservableEmitter;

import app.dialog.AppUtils;
import app.dialog.ChannelHelper;

import org.json.JSONObject;

import cache.CacheManager;

import com.bumptech.glide.request.RequestOptions;

import resources.StringResources;

public class VodGridAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Rows 1 onward; this is the caller's own list, cleared and refilled after a load and
     * shortened by showLoadedCount.
     */
    private List<VodItem> items;
    private final TextView countText;
    private final VerticalGridView gridView;
    private ActivityCallbacks presenter;
    /**
     * Only read, in bindItemView, to preset the download label; favoriteIds below presets the
     * favorite label the same way.
     */
    private List<String> downloadedIds;
    private List<String> favoriteIds;
    /**
     * Reported to presenter.onIndexChanged whenever the header or a poster gains focus.
     */
    private int focusIndex;
    /**
     * When true, the header offers loading and the favorite action is hidden. A list with fewer
     * than two entries also hides its item row.
     */
    private final boolean hasLoadButton;
    /**
     * Receives, from the io thread, copies of every loaded entry after the first, tagged with
     * group ALL.
     */
    private final List<VodItem> allItems;
    /**
     * Enables the Re-Load label in bindItemView; loadItems sets it false and nothing here sets it
     * true again.
     */
    private boolean loaded;
    /**
     * Set true when a poster is clicked and false when a poster gains focus.
     */
    private boolean itemActive = false;
    /**
     * Taken from the session response in loadItems and reused for every page request.
     */
    private String authToken, randomKey;
    /**
     * Written by loadItems on the io thread and read once by the completion block on the main
     * thread.
     */
    private List<VodItem> loadedItems;

    public VodGridAdapter(List<VodItem> items, List<String> downloadedIds, List<String> favoriteIds, Context context, ActivityCallbacks presenter,
                          int focusIndex, boolean hasLoadButton, TextView countText, VerticalGridView gridView, List<VodItem> allItems, boolean loaded) {
        this.items = items;
        this.context = context;
        this.presenter = presenter;
        this.downloadedIds = downloadedIds;
        this.favoriteIds = favoriteIds;
        this.focusIndex = focusIndex;
        this.hasLoadButton = hasLoadButton;
        this.countText = countText;
        this.gridView = gridView;
        this.allItems = allItems;
        this.loaded = loaded;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it follows the row, not the item: after the first
        // entry is removed, each item's id drops by one.
        return position;
    }

    // One extra row at position 0 holds the load / list header
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the row it was
        // created for, and one holder is created per position.
        return position;
    }

    public VodGridAdapter.VodViewHolder createItemView(ViewGroup parent, int viewType) {
        View view;
        // PlayerActivity2.enabled picks item_vod_top; both layouts need the ids VodViewHolder
        // looks up.
        if (PlayerActivity2.enabled){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_top, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false);
        }
        return new VodGridAdapter.VodViewHolder(view);
    }

    public void bindItemView(VodGridAdapter.VodViewHolder holder, int position) {
        // A corner radius of 10 applies to both the poster request and its thumbnail request.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(10));
            if (position == 0) {
                holder.firstItemContainer.setVisibility(View.VISIBLE);
                holder.itemContainer.setVisibility(View.GONE);
            } else {
                holder.firstItemContainer.setVisibility(View.GONE);
                holder.itemContainer.setVisibility(View.VISIBLE);
            }
            // Row 0 maps to -1, the header; row n shows items[n-1].
            int currentPosition = position - 1;
            if (currentPosition != -1){
                // Progress above 0 shows the bar and a label such as 45%; otherwise the container
                // keeps whatever visibility it already had.
                if (items.get(currentPosition).getProgress() > 0){
                    holder.progressContainer.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(items.get(currentPosition).getProgress());
                    holder.progressText.setText(items.get(currentPosition).getProgress() + "%");
                }
                if (items.get(currentPosition).getRating() != null){
                    holder.scoreText.setVisibility(View.VISIBLE);
                    holder.scoreText.setText(items.get(currentPosition).getRating() + "");
                } else {
                    holder.scoreText.setVisibility(View.GONE);
                }
                // The episode thumbnail, when there is an episode, is passed as Glide's thumbnail
                // request, so it can show until the poster loads. Any exception here only leaves
                // the poster unset.
                try {
                    Episode episode = items.get(currentPosition).getEpisode();
                    String episodeThumb = "";
                    if (episode != null) episodeThumb = episode.getThumbnailUrl();
                    Glide.with(context)
                            .load(items.get(currentPosition).getPosterUrl())
                            .apply(options).thumbnail(Glide.with(context)
                                    .load(episodeThumb)
                                    .apply(options))
                            .into(holder.posterImage);
                } catch (Exception ignored){
                }
                // currentPosition is captured at bind time, so the listener keeps that index until
                // the row is bound again.
                holder.itemContainer.setOnFocusChangeListener(((view, hasFocus) -> onPosterFocusChanged(holder, currentPosition, view, hasFocus)));
            }
            if (currentPosition == -1){
                holder.loadButton.setOnClickListener((view) -> onLoadButtonClicked(holder, view));
                holder.loadButton.setOnFocusChangeListener((view, hasFocus) -> onLoadFocusChanged(view, hasFocus));
                // With fewer than two entries, for example only the first entry, the header offers
                // Load and shows the hint. These labels are the exact strings onLoadButtonClicked
                // compares against.
                if (hasLoadButton && (items.isEmpty() || items.size() < 2)){
                    holder.loadButton.setImageResource(R.drawable.ic_select);
                    holder.loadButton.setPadding(12, 12, 12, 12);
                    holder.loadingText.setText("Load");
                    holder.loadingHint.setVisibility(View.VISIBLE);
                } else if (hasLoadButton && items.size() != 0 && loaded){
                    holder.loadButton.setImageResource(R.drawable.ic_select);
                    holder.loadButton.setPadding(12, 12, 12, 12);
                    holder.loadingText.setText("Re-Load");
                }
            } else {
                // This label is the state onDownloadClicked reads, so its text must match that
                // method's case-insensitive comparison.
                if (downloadedIds.contains(items.get(currentPosition).getId())){
                    holder.downloadStatusView.setText("Already Downloaded");
                    holder.downloadStatusView.setTextColor(context.getResources().getColor(R.color.downloaded));
                }
                // The favorite label likewise records favorite status; onFavoriteClicked reads and
                // flips it.
                if (favoriteIds.contains(items.get(currentPosition).getId())){
                    holder.favoriteStatusView.setText("Remove from Favorites");
                }
                holder.itemContainer.setOnClickListener((view) -> onItemContainerClicked(holder, currentPosition, view));
                // Each action container gets a focus handler that tints icon and text: play tints
                // the rating views, download the download views, favorite the favorite views, and
                // remove the title views.
                holder.playContainer.setOnFocusChangeListener((view, hasFocus) -> onRatingFocusChanged(holder, view, hasFocus));
                holder.downloadContainer.setOnFocusChangeListener((view, hasFocus) -> onInfoFocusChanged(holder, view, hasFocus));
                holder.favoriteContainer.setOnFocusChangeListener((view, hasFocus) -> onActionFocusChanged(holder, view, hasFocus));
                holder.removeContainer.setOnFocusChangeListener((view, hasFocus) -> onTitleFocusChanged(holder, view, hasFocus));

                holder.playContainer.setOnClickListener((view) -> onDetailsClicked(holder, currentPosition, view));
                holder.downloadContainer.setOnClickListener((view) -> onDownloadClicked(holder, currentPosition, view));
                holder.favoriteContainer.setOnClickListener((view) -> onFavoriteClicked(holder, currentPosition, view));
                holder.removeContainer.setOnClickListener((view) -> onRemoveClicked(currentPosition, view));
                // With the favorite action hidden, D-pad focus is linked directly between download
                // and play: down from download lands on play, and up from play lands on download.
                if (hasLoadButton){
                    holder.favoriteContainer.setVisibility(View.GONE);
                    holder.downloadContainer.setNextFocusDownId(holder.playContainer.getId());
                    holder.playContainer.setNextFocusUpId(holder.downloadContainer.getId());
                }
                // With fewer than two entries the item row is hidden, leaving only the header
                // visible.
                if (hasLoadButton && (items.isEmpty() || items.size() < 2)){
                    holder.itemContainer.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VodViewHolder instances.
        bindItemView((VodGridAdapter.VodViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Looks up every child view once per holder. Header and item views live in the same layout,
     * and bindItemView toggles which half shows. A field stays null for any id the inflated layout
     * lacks.
     */
    public static class VodViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup itemContainer, firstItemContainer, posterContainer, detailsContainer, playContainer,
                downloadContainer, favoriteContainer, removeContainer, progressContainer;
        public TextView titleView, ratingView, downloadStatusView, favoriteStatusView, progressText, loadingText, loadingHint, scoreText;
        public ImageView posterImage, ratingIcon, downloadIcon, favoriteIcon, titleIcon;
        public ImageButton loadButton;
        public ProgressBar progressBar, loadingBar;

        public VodViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.item_container);
            firstItemContainer = itemView.findViewById(R.id.first_item_view);
            loadButton = itemView.findViewById(R.id.load_button);
            posterContainer = itemView.findViewById(R.id.poster_container);
            detailsContainer = itemView.findViewById(R.id.details_container);
            playContainer = itemView.findViewById(R.id.play_container);
            downloadContainer = itemView.findViewById(R.id.download_container);
            favoriteContainer = itemView.findViewById(R.id.favorite_container);
            removeContainer = itemView.findViewById(R.id.remove_container);
            progressContainer = itemView.findViewById(R.id.progress_container);
            titleView = itemView.findViewById(R.id.title_view);
            ratingView = itemView.findViewById(R.id.rating_view);
            downloadStatusView = itemView.findViewById(R.id.download_status_view);
            favoriteStatusView = itemView.findViewById(R.id.favourite_status_view);
            posterImage = itemView.findViewById(R.id.poster_image);
            ratingIcon = itemView.findViewById(R.id.rating_icon);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            titleIcon = itemView.findViewById(R.id.title_icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressText = itemView.findViewById(R.id.progress_text);
            loadingText = itemView.findViewById(R.id.loading_text);
            loadingBar = itemView.findViewById(R.id.loading_bar);
            loadingHint = itemView.findViewById(R.id.loading_hint);
            scoreText = itemView.findViewById(R.id.score_text);
        }
    }

    /**
     * position indexes items, not the adapter. Gaining focus reports focusIndex, highlights and
     * scales up the poster, and calls presenter.onVodChanged only while the details panel is GONE.
     * Losing focus resets the background and padding and scales back.
     */
    private void onPosterFocusChanged(VodGridAdapter.VodViewHolder holder, int position, View view, boolean hasFocus){
        if (hasFocus){
            presenter.onIndexChanged(focusIndex, false);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_vod_selected_bglowest);
            holder.posterImage.setBackground(drawable);
            holder.posterImage.setPadding(5, 5, 5, 5);
            Animation animSelected = AnimationUtils.loadAnimation(context, R.anim.fade_scale_in);
            holder.posterContainer.startAnimation(animSelected);
            if (holder.detailsContainer.getVisibility() == View.GONE){
                presenter.onVodChanged(items.get(position));
            }
            itemActive = false;
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_vod_nf);
            holder.posterImage.setBackground(drawable);
            holder.posterImage.setPadding(0, 0, 0, 0);
            Animation animUnselected = AnimationUtils.loadAnimation(context, R.anim.fade_scale_out);
            holder.posterContainer.startAnimation(animUnselected);
        }
    }

    /**
     * The header only reports the focus index; it gets no highlight.
     */
    private void onLoadFocusChanged(View view, boolean hasFocus){
        if (hasFocus){
            presenter.onIndexChanged(focusIndex, false);
        }
    }

    /**
     * Hands the row's details, item and play containers plus the item to the presenter; the casts
     * need both containers to be LinearLayouts in either layout.
     */
    private void onItemContainerClicked(VodGridAdapter.VodViewHolder holder, int position, View view){
        presenter.onItemViews((LinearLayout) holder.detailsContainer, holder.itemContainer, (LinearLayout) holder.playContainer, items.get(position));
        itemActive = true;
    }

    /**
     * Focus moves to the poster before the details are hidden. If the poster takes focus now,
     * onPosterFocusChanged still sees the details visible and skips onVodChanged, and the item is
     * reported through onVodSelected instead.
     */
    private void onDetailsClicked(VodGridAdapter.VodViewHolder holder, int position, View view){
        AppUtils.animateFadeDefault(holder.itemContainer);
        holder.itemContainer.requestFocus();
        holder.detailsContainer.setVisibility(View.GONE);
        presenter.onVodSelected(items.get(position));
    }

    /**
     * Already Downloaded only shows a toast; any other label passes the item to
     * presenter.onRemoved.
     */
    private void onDownloadClicked(VodGridAdapter.VodViewHolder holder, int position, View view){
        if(holder.downloadStatusView.getText().toString().equalsIgnoreCase("already downloaded")) {
            Toast.makeText(context, "VOD already been downloaded!", Toast.LENGTH_SHORT).show();
        } else {
            presenter.onRemoved(items.get(position));
        }
    }

    /**
     * A current favorite is reported with true and relabelled Add to Favorites; anything else is
     * reported with false and relabelled Remove from Favorites, so repeated clicks alternate.
     */
    private void onFavoriteClicked(VodGridAdapter.VodViewHolder holder, int position, View view){
        if(holder.favoriteStatusView.getText().toString().equalsIgnoreCase("Remove From Favorites")) {
            presenter.onVodToggled(items.get(position), true);
            holder.favoriteStatusView.setText("Add to Favorites");
        } else {
            presenter.onVodToggled(items.get(position), false);
            holder.favoriteStatusView.setText("Remove from Favorites");
        }
    }

    /**
     * Reports the item to presenter.onVodStateChanged with false.
     */
    private void onRemoveClicked(int position, View view){
        presenter.onVodStateChanged(items.get(position), false);
    }

    /**
     * Runs on the main thread for each progress string, turning 3/5 into Loading... (3/5); the
     * hint is hidden once loading has begun.
     */
    private static void showLoadingText(VodGridAdapter.VodViewHolder holder, String item){
        holder.loadingText.setText("Loading... (" + item + ")");
        holder.loadingHint.setVisibility(View.GONE);
    }

    /**
     * Runs after items has been replaced with loadedItems. The count is built before the first
     * entry is removed, so it includes that entry: a first entry plus 40 fetched shows (41). An
     * empty list throws inside the try, which only logs, and the grid is still redrawn.
     */
    private void showLoadedCount(VodGridAdapter.VodViewHolder holder){
        holder.loadingBar.setVisibility(View.GONE);
        holder.loadButton.setVisibility(View.VISIBLE);
        holder.loadingHint.setVisibility(View.GONE);
        // This label makes the next header click go to presenter.onVod instead of loading
        // again.
        holder.loadingText.setText("Vertical List");
        holder.loadButton.setImageResource(R.drawable.ic_playlist);
        holder.loadButton.setPadding(24, 24, 24, 24);
        try {
            countText.setText(new StringBuilder().append(items.get(0).getCategoryId()).append(" (").append(items.size()).append(")").toString());
            items.remove(0);
        } catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * The label read at click time picks the action: with hasLoadButton, Load or Re-Load starts a
     * fetch, and any other label, such as Vertical List, calls presenter.onVod. type is read
     * before the label changes, and focus moves to the bar because the button is hidden.
     */
    private void onLoadButtonClicked(VodGridAdapter.VodViewHolder holder, View view){
        String type = holder.loadingText.getText().toString();
        if (hasLoadButton && (type.equalsIgnoreCase("load") || type.equalsIgnoreCase("re-load"))){
            holder.loadingBar.setVisibility(View.VISIBLE);
            holder.loadButton.setVisibility(View.GONE);
            holder.loadingText.setText("Loading...");
            holder.loadingBar.requestFocus();
            // Pages are fetched in the background; progress and completion are shown on the main thread
            io.reactivex.Observable<String> loader = io.reactivex.Observable.create(emitter -> loadItems(type, emitter));
            loader.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(item -> showLoadingText(holder, item))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        // Runs on the main thread, so the adapter's list is never mutated off it.
                        // loadItems reaches onComplete even after a request throws, so this block
                        // also runs after failures, using whatever was gathered.
                        items.clear();
                        items.addAll(loadedItems);
                        showLoadedCount(holder);
                    })
                    .subscribe();
        } else {
            presenter.onVod(items);
        }
    }

    // Opens a session, registers the signed token, then fetches every page of the category
    private void loadItems(String type, ObservableEmitter<String> emitter) {
        // Runs on an io thread. Clearing loaded makes later header binds skip the Re-Load branch.
        loaded = false;
        // The pages are gathered in a copy; the grid's own list is updated on the main thread.
        List<VodItem> items = new ArrayList<>(this.items);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The session response's js object supplies the token, sent with a Bearer prefix, and
            // the random value used for signing. If js is missing, the outer catch ends the load
            // with only the copied entries.
            ResponseBody response = HomeActivity.apiClient.requestSession(HomeActivity.accessToken2, HomeActivity.deviceId, HomeActivity.accessToken, "load").execute().body();
            JSONObject jsonObject = new JSONObject(response.string());
            JSONObject jsTokenObj = jsonObject.optJSONObject("js");
            authToken = "Bearer " + jsTokenObj.optString("token", "");
            JSONObject jsOkObj = jsonObject.optJSONObject("js");
            randomKey = jsOkObj.optString("random", "");
            // Whole seconds since the epoch, sent as text with the signature built from userId,
            // the random key and the channel name.
            long timestamp = System.currentTimeMillis() / 1000L;
            HomeActivity.apiClient.requestToken(HomeActivity.accessToken2, HomeActivity.deviceId, HomeActivity.accessToken ,authToken, ChannelHelper.sign(HomeActivity.userId, randomKey, PlayerActivity2.channelName), String.valueOf(timestamp)).execute();
            // Page 0 for the first entry's stream id comes first; its entries take the first
            // entry's category id and are appended after the existing ones.
            response = HomeActivity.apiClient.fetchPage(HomeActivity.accessToken2, HomeActivity.deviceId, HomeActivity.accessToken, authToken, "0" ,items.get(0).getStreamId()).execute().body();
            jsonObject = new JSONObject(response.string());
            items.addAll(CacheManager.parseVodList(jsonObject, format, HomeActivity.baseUrl, items.get(0).getCategoryId()));
            JSONObject jsObj = jsonObject.optJSONObject("js");
            // Ceiling division gives the page count: 95 items at 20 per page is 4.75, so 5, and
            // the loop requests pages 2 to 5. If both values are 0 the quotient is NaN, which
            // casts to 0, so no further pages are requested.
            int totalItems = jsObj.optInt("total_items", 0);
            int maxPageItems = jsonObject.optJSONObject("js").optInt("max_page_items", 0);
            double totalPages = (double) totalItems / (double) maxPageItems;
            int maxLength = (int) Math.ceil(totalPages);
            int index = 2;
            // a re-load starts at page 21
            if (type.equalsIgnoreCase("re-load")){
                index = 21;
            }
            // A page that fails is skipped and the loop goes on. Progress is emitted once the
            // page's JSON parses, before its entries are added.
            for (int it = index; it <= maxLength; it++) {
                try {
                    response = HomeActivity.apiClient.fetchPage(HomeActivity.accessToken2, HomeActivity.deviceId, HomeActivity.accessToken, authToken, (new StringBuilder().append("").append(it).toString()) ,items.get(0).getStreamId()).execute().body();
                    jsonObject = new JSONObject(response.string());
                    emitter.onNext(it + "/" + maxLength);
                    List<VodItem> subItems = CacheManager.parseVodList(jsonObject, format, HomeActivity.baseUrl, items.get(0).getCategoryId());
                    items.addAll(subItems);
                } catch (Exception ignored){
                }
            }
            // The sort choice is read from a private SharedPreferences file whose name comes from
            // StringResources, under key sort_vod.
            int sortChoice = context.getSharedPreferences(StringResources.get(R.string.prefMy), Context.MODE_PRIVATE).getInt("sort_vod", 0);
            // The stored sort choices 1–4 select comparators 0–3. A value of 0, or anything else,
            // keeps the order the pages arrived in. The seed entry stays first and is not sorted.
            switch(sortChoice){
                // Sorting a subList view reorders the backing list in place from index 1 on.
                case 1 -> Collections.sort(items.subList(1, items.size()), items.get(0).getComparator(0));
                case 2 -> Collections.sort(items.subList(1, items.size()), items.get(0).getComparator(1));
                case 3 -> Collections.sort(items.subList(1, items.size()), items.get(0).getComparator(2));
                case 4 -> Collections.sort(items.subList(1, items.size()), items.get(0).getComparator(3));
            }
            List<VodItem> subItems = new ArrayList<>();
            // the seed (the category's placeholder) stays out of "ALL"
            for (VodItem item : items.subList(1, items.size())){
                // Each entry is copied before its group is set to ALL, so the entries in this grid
                // keep their own group.
                VodItem subItem = new VodItem(item);
                subItem.setGroup("ALL");
                subItems.add(subItem);
            }
            // allItems is appended to from this io thread.
            allItems.addAll(subItems);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Assigned even after an exception, so the completion block always gets a list, at least
        // the copy made at the start.
        loadedItems = items;
        emitter.onComplete();
    }

    /**
     * The title icon and text turn primary on focus and white on blur.
     */
    private void onTitleFocusChanged(VodGridAdapter.VodViewHolder holder, View view, boolean hasFocus){
        if (hasFocus){
            holder.titleIcon.setColorFilter(context.getResources().getColor(R.color.primary));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.primary));
        } else {
            holder.titleIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.titleView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * The same tinting for the rating icon and text, on the play container.
     */
    private void onRatingFocusChanged(VodGridAdapter.VodViewHolder holder, View view, boolean hasFocus){
        if (hasFocus){
            holder.ratingIcon.setColorFilter(context.getResources().getColor(R.color.primary));
            holder.ratingView.setTextColor(context.getResources().getColor(R.color.primary));
        } else {
            holder.ratingIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.ratingView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * The same tinting for the download icon and status text, on the download container.
     */
    private void onInfoFocusChanged(VodGridAdapter.VodViewHolder holder, View view, boolean hasFocus){
        if (hasFocus){
            holder.downloadIcon.setColorFilter(context.getResources().getColor(R.color.primary));
            holder.downloadStatusView.setTextColor(context.getResources().getColor(R.color.primary));
        } else {
            holder.downloadIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.downloadStatusView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * The same tinting for the favorite icon and status text, on the favorite container.
     */
    private void onActionFocusChanged(VodGridAdapter.VodViewHolder holder, View view, boolean hasFocus){
        if (hasFocus){
            holder.favoriteIcon.setColorFilter(context.getResources().getColor(R.color.primary));
            holder.favoriteStatusView.setTextColor(context.getResources().getColor(R.color.primary));
        } else {
            holder.favoriteIcon.setColorFilter(context.getResources().getColor(android.R.color.white));
            holder.favoriteStatusView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
    }
}
