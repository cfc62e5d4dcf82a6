/*
 * Shows one horizontal row whose position 0 is a header with a load button and whose later
 * positions are series items with posters. When the app is offline and the row holds fewer than
 * two items, the header offers "Load": a click runs fetchItems on an IO thread, which gets a
 * token, registers a session, pages through the category's items, sorts them and appends "ALL"
 * copies to categoryItems. showLoadResult then runs on the main thread, moves the loaded list into
 * items through the shared loadedItems field and redraws the row. Focus and clicks are forwarded
 * to the EpisodeClickListener navigator.
 */
package app.ui.adapter;

import com.gardario.im.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.adapter.SeriesAppleHorizontalItemsAdapter$ParseException;

import app.player.EpisodeClickListener;
import app.player.PlayerActivity2;

import model.SeriesItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import cache.CacheManager;

import app.dialog.ChannelHelper;

import logging.Logger;

import resources.StringResources;

public class SeriesListAdapter extends RecyclerView.Adapter {

    /**
     * Position p > 0 shows items.get(p - 1). Before a load, index 0 holds the seed item whose id
     * and category drive the requests.
     */
    private List<SeriesItem> items;
    private Context context;
    private EpisodeClickListener navigator;
    /**
     * The token from the "load" handshake, prefixed with "Bearer ", used for the session
     * registration and every page request of the same load.
     */
    private String token;

    /**
     * Supplied by the caller and only appended to here; a second successful load appends a second
     * set of copies.
     */
    private List<SeriesItem> categoryItems;

    /**
     * When true, posters load the cover URL with the image URL as a thumbnail; otherwise only the
     * image URL.
     */
    private boolean useThumbs;
    /**
     * Taken from the handshake response and passed to ChannelHelper.buildSignature.
     */
    private String randomValue;
    private int selectedIndex;

    /**
     * Receives "category (count)" after a successful load.
     */
    private TextView countView;
    /**
     * Hand-off between the background fetchItems and the main-thread showLoadResult; null when no
     * result is pending.
     */
    private List<SeriesItem> loadedItems;
    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public ImageView posterImage;
        public RelativeLayout itemLayout;
        public TextView subtitleText;
        public LinearLayout headerLayout;
        public TextView titleText;
        public ImageButton loadButton;
        public LinearLayout containerLayout;
        public ProgressBar progressBar;
        /**
         * Made visible with the "Load" header state and hidden again after a successful load.
         */
        private TextView hiddenCountView;

        public SeriesViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout)view.findViewById(2131428385);
            headerLayout = (LinearLayout)view.findViewById(2131429681);
            loadButton = (ImageButton)view.findViewById(2131429677);
            containerLayout = (LinearLayout)view.findViewById(2131428560);
            titleText = (TextView)view.findViewById(2131429678);
            progressBar = (ProgressBar)view.findViewById(2131429425);
            hiddenCountView = (TextView)view.findViewById(2131429427);
            posterImage = (ImageView)view.findViewById(2131428292);
            subtitleText = (TextView)view.findViewById(2131429134);
        }
    }

    /**
     * fetchItems fills a copy of items that showLoadResult moves into items, and showLoadResult
     * may shrink it. categoryItems receives copies of the loaded items. selectedIndex identifies
     * this row to the navigator whenever something in it gains focus.
     */
    public SeriesListAdapter(List<SeriesItem> items, Context context, EpisodeClickListener navigator, boolean useThumbs, int selectedIndex, TextView countView, List<SeriesItem> categoryItems) {
        this.useThumbs = useThumbs;
        this.items = items;
        this.context = context;
        this.navigator = navigator;
        this.selectedIndex = selectedIndex;
        this.countView = countView;
        this.categoryItems = categoryItems;
    }

    /**
     * pos is an index into items, already shifted by one from the adapter position. Gaining focus
     * reports the row, swaps the poster background and adds 8 px padding, plays one animation and
     * reports the focused item; losing focus reverses the look with another drawable, zero padding
     * and a second animation.
     */
    private void onItemFocusChanged(SeriesViewHolder holder, int pos, View vv, boolean hasFocus) {

        if (hasFocus) {
            this.navigator.onSeasonCountChanged(this.selectedIndex);
            holder.posterImage.setBackground(this.context.getResources().getDrawable(2131231383));
            holder.posterImage.setPadding(8, 8, 8, 8);

            Animation focusAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animation);
            holder.containerLayout.startAnimation(focusAnimation);
            this.navigator.onItemFocused(this.items.get(pos));
        } else {
            holder.posterImage.setBackground(this.context.getResources().getDrawable(2131231386));
            holder.posterImage.setPadding(0, 0, 0, 0);
            Animation blurAnimation = AnimationUtils.loadAnimation(this.context, R.anim.animation_3);
            holder.containerLayout.startAnimation(blurAnimation);
        }
    }

    private void openItem(int pos, View view) {
        try {
            this.navigator.onItemClicked(this.items.get(pos));
        } catch (SeriesAppleHorizontalItemsAdapter$ParseException e) {
        }
    }


    // Loads the first page of items, then the remaining pages, sorts them and copies them into the "ALL" list.
    private Boolean fetchItems() {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Starting from a copy of the current items keeps the seed at index 0, with every
            // parsed page appended after it.
            List<SeriesItem> fetched = new ArrayList<SeriesItem>(items);
            // Assigned before any request; if a later step throws, the false result makes
            // showLoadResult set it back to null.
            loadedItems = fetched;
            // If the response has no "js" object, optJSONObject returns null and the following
            // optString call throws, which the outer catch turns into false.
            JSONObject json = new JSONObject(PlayerActivity2.apiClient2.requestToken(PlayerActivity2.apiKey2, PlayerActivity2.baseHost, PlayerActivity2.deviceId, "load").execute().body().string());
            this.token = "Bearer " + json.optJSONObject("js").optString("token", "");
            this.randomValue = json.optJSONObject("js").optString("random", "");
            // The timestamp is in whole seconds, sent as a decimal string.
            long currentTimestamp = System.currentTimeMillis() / 1000;
            String ts = String.valueOf(currentTimestamp);
            PlayerActivity2.apiClient2.registerSession(
                    PlayerActivity2.apiKey2,
                    PlayerActivity2.baseHost,
                    PlayerActivity2.deviceId,
                    this.token,
                    ChannelHelper.buildSignature(PlayerActivity2.currentUrl, randomValue, PlayerActivity2.channelName),
                    ts
            ).execute();
            // Uses the seed's id, so an empty items list throws IndexOutOfBoundsException here and
            // the method returns false.
            okhttp3.ResponseBody epResp = PlayerActivity2.apiClient2.getItemsPage(
                    PlayerActivity2.apiKey2,
                    PlayerActivity2.baseHost,
                    PlayerActivity2.deviceId,
                    this.token,
                    "0",
                    items.get(0).getId()
            ).execute().body();
            String epRespString = epResp.string();
            Logger.log(epRespString);
            JSONObject obj = new JSONObject(epRespString);
            fetched.addAll(
                    CacheManager.parseItems(obj, fmt, PlayerActivity2.configUrl, items.get(0).getCategoryName()));

            int numItems = obj.optJSONObject("js").optInt("total_items",0);
            int maxPageItems = obj.optJSONObject("js").optInt("max_page_items",0);
            // Page count rounds up; for example, 45 total items at 14 per page gives ceil(3.21) =
            // 4, so the loop requests pages 2, 3 and 4. When total_items is 0 the count is 0 and
            // the loop is skipped.
            int numPages = (int) Math.ceil((double)numItems/(double)maxPageItems);
            for (int page = 2; page <= numPages; ++page) {
                try {
                    // Each page is caught on its own, so a failed page is logged and the later
                    // pages are still requested.
                    epResp = PlayerActivity2.apiClient2.getItemsPage(PlayerActivity2.apiKey2,
                            PlayerActivity2.baseHost,
                            PlayerActivity2.deviceId,
                            this.token,
                            new StringBuilder().append("").append(page).toString(),
                            items.get(0).getId())
                            .execute().body();
                    JSONObject jsonObject = new JSONObject(epResp.string());
                    fetched.addAll(
                            CacheManager.parseItems(
                                    jsonObject ,
                                    fmt, PlayerActivity2.configUrl, items.get(0).getCategoryName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SharedPreferences mPrefs = context.getSharedPreferences(StringResources.getString(2132017957), Context.MODE_PRIVATE);

            // Values 1 to 4 pick comparators 0 to 3 of the seed item; 0 or any other value keeps
            // the order in which the pages arrived.
            int sort = mPrefs.getInt("sort_vod",0);
            try {
                switch (sort) {
                    case 1:
                        // Sorting a subList view reorders fetched in place while the seed stays at
                        // index 0.
                        Collections.sort(fetched.subList(1, fetched.size()), items.get(0).getComparator(0));
                        break;
                    case 2:
                        Collections.sort(fetched.subList(1, fetched.size()), items.get(0).getComparator(1));
                        break;
                    case 3:
                        Collections.sort(fetched.subList(1, fetched.size()), items.get(0).getComparator(2));
                        break;
                    case 4:
                        Collections.sort(fetched.subList(1, fetched.size()), items.get(0).getComparator(3));
                        break;
                }

                List<SeriesItem> copies = new ArrayList<SeriesItem>();
                // the seed (the category's placeholder) stays out of "ALL"
                for (SeriesItem item : fetched.subList(1, fetched.size())) {
                    // setCategoryName is called on the newly constructed item, not on the entry in
                    // fetched, so the list later moved into items keeps its own category names.
                    SeriesItem parsedItem = new SeriesItem(item);
                    parsedItem.setCategoryName("ALL");
                    copies.add(parsedItem);
                }
                categoryItems.addAll(copies);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // A failed page or sort is only logged and still returns true. A failure outside those
        // returns false, and showLoadResult runs after every attempt.
        return true;
    }

    /**
     * Takes the header out of its loading state. After a load the title becomes "Vertical List", so a later
     * button click no longer matches "load" and opens the list instead.
     */
    private void showLoadResult(SeriesViewHolder holder, Boolean loaded) {
        // On failure the pending result is dropped, items stay as they were, and the header
        // returns to its "Load" state so the button can retry.
        if (!loaded) {
            loadedItems = null;
            holder.progressBar.setVisibility(View.GONE);
            holder.loadButton.setVisibility(View.VISIBLE);
            holder.titleText.setText("Load");
            return;
        }
        if (loadedItems != null) {
            items.clear();
            items.addAll(loadedItems);
            loadedItems = null;
        }
        holder.progressBar.setVisibility(View.GONE);
        holder.loadButton.setVisibility(View.VISIBLE);
        holder.hiddenCountView.setVisibility(View.GONE);
        holder.titleText.setText("Vertical List");
        // Replaces the load icon and padding so the header now reads as the entry to the full
        // list.
        holder.loadButton.setImageResource(2131231417);
        holder.loadButton.setPadding(24, 24, 24, 24);
        try {
            // The count includes the seed. For example, category "Drama" with the seed plus 20
            // loaded items shows "Drama (21)", then the seed is removed and 20 remain. With three
            // or fewer items the seed is kept and shown.
            countView.setText(new StringBuilder().append(items.get(0).getCategoryName()).append(" (").append(items.size()).append(")").toString());
            if (items.size() > 3) {
                items.remove(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A full refresh is needed because items was replaced wholesale and the item count
        // changed.
        notifyDataSetChanged();
    }

    private void onLoadButtonClick(SeriesViewHolder holder, View view) {
        // The header's title doubles as its state: only "Load" (any case) starts a fetch;
        // "Loading..." and "Vertical List" fall through to opening the list.
        String title = holder.titleText.getText().toString();
        if (PlayerActivity2.isOffline && title.equalsIgnoreCase("load")) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.loadButton.setVisibility(View.GONE);
            holder.titleText.setText("Loading...");
            // Focus moves to the progress bar because the focused button is hidden while loading.
            holder.progressBar.requestFocus();
            // fetchItems does network work on the IO scheduler; its Boolean result is delivered to
            // showLoadResult on the main thread, where views may be touched.
            io.reactivex.Single.fromCallable(() ->  fetchItems()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((loaded) -> showLoadResult(holder, loaded));
        } else {
            // Hands the whole current items list to the navigator, including the seed if it has
            // not been removed.
            navigator.onShowList(this.items);
        }
    }

    private void onButtonFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            this.navigator.onSeasonCountChanged(this.selectedIndex);
        }

    }

    private void onItemClick(int pos, View view) {
        try {
            this.navigator.onItemClicked(this.items.get(pos));
        } catch (SeriesAppleHorizontalItemsAdapter$ParseException e) {
        }
    }

    // Position 0 is the load button header; the items follow it.
    public void bindItem(SeriesViewHolder holder, int position) {
        // RoundedCorners(5) rounds the poster corners with a 5 px radius.
        com.bumptech.glide.request.RequestOptions rOptions = new com.bumptech.glide.request.RequestOptions().transform(new RoundedCorners(5));
        // Each row view contains both the header and the item layout, and one of them is hidden
        // depending on the position.
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

        // Maps adapter position to an items index; position 0 gives -1, the header.
        int index = position - 1;
        if (index != -1) {
            try {
                if (this.useThumbs) {
                    // Glide shows the image-URL thumbnail until the cover URL has loaded. Any
                    // exception while starting the load is caught, leaving the poster as it was.
                    Glide.with(context).load(this.items.get(index).getCoverUrl()).thumbnail(Glide.with(context)
                                    .load(this.items.get(index).getImageUrl())).apply(rOptions)
                            .into(holder.posterImage);
                } else {
                    Glide.with(context).load(this.items.get(index).getImageUrl()).apply(rOptions)
                            .into(holder.posterImage);
                }
            } catch (Exception e) {

            }
            // A null subtitle hides the field; otherwise appending "" only turns the value into a
            // String.
            if(this.items.get(index).getSubtitle() != null) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(new StringBuilder().append(this.items.get(index)
                        .getSubtitle()).append("").toString());
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
            // The lambdas capture this binding's index, so they always refer to the item that was
            // bound here.
            holder.itemLayout.setOnFocusChangeListener((view, hasFocus) ->
                    onItemFocusChanged(holder, index, view, hasFocus));

            holder.itemLayout.setOnClickListener((view) ->
                    openItem(index, view));
        }

        if (index == -1) {
            holder.loadButton.setOnClickListener((view) ->
                    onLoadButtonClick(holder, view));
            holder.loadButton.setOnFocusChangeListener((view, hasFocus) ->
                    onButtonFocusChanged(view, hasFocus));
            // isEmpty is already covered by size < 2; with only the seed or nothing, the header is
            // put into its "Load" state.
            if (PlayerActivity2.isOffline && (this.items.isEmpty() || this.items.size() < 2)) {
                holder.loadButton.setImageResource(2131230894);
                holder.loadButton.setPadding(12, 12, 12, 12);
                holder.titleText.setText("Load");
                holder.hiddenCountView.setVisibility(View.VISIBLE);
            }
        } else {
            // Replaces the click listener set above; both pass items.get(index) to onItemClicked.
            holder.itemLayout.setOnClickListener(view -> onItemClick(index, view));
            // While the row is still in its unloaded state, item cells are hidden so only the
            // header shows.
            if (PlayerActivity2.isOffline && (this.items.isEmpty() || this.items.size() < 2)) {
                holder.itemLayout.setVisibility(View.GONE);
            }
        }
    }

    public SeriesViewHolder buildViewHolder(ViewGroup holder, int pos) {
        View layout = LayoutInflater.from(holder.getContext()).inflate(2131624331, holder, false);
        // When PlayerActivity2.enabled is set, the first inflated layout is discarded and another
        // layout is used.
        if (PlayerActivity2.enabled) {
            layout = LayoutInflater.from(holder.getContext()).inflate(2131624332, holder, false);
        }

        return new SeriesViewHolder(layout);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int pos) {
        // Each position is its own view type, so onCreateViewHolder receives the position as its
        // second argument.
        return pos;
    }

    @Override
    public int getItemCount() {
        try {
            // One extra position for the header at 0.
            return items.size() + 1;
        } catch (SeriesAppleHorizontalItemsAdapter$ParseException exception) {
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItem((SeriesViewHolder) holder, position);
        } catch (SeriesAppleHorizontalItemsAdapter$ParseException exception) {
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup holder, int pos) {
        try {

            return buildViewHolder(holder, pos);
        } catch (SeriesAppleHorizontalItemsAdapter$ParseException exception) {
        }
        // Reached only when buildViewHolder throws the caught exception type.
        return null;
    }
}
