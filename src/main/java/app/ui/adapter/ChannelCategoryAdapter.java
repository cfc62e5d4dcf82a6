/*
 * Shows channel categories in a RecyclerView, each row with a name and a rounded icon loaded by
 * Glide, and reports focus and selection to a CatchupListener. onCreateViewHolder inflates rows
 * through createCategoryView, and onBindViewHolder calls bindCategory, which fills the row and
 * attaches focus and click lambdas. Those lambdas share a one-element boolean array per row that
 * tracks whether the row holds focus. selectedIndex is shared by all rows: a click moves it and
 * calls notifyDataSetChanged, so every row is rebound and recoloured, orange for the selected row
 * and white for the rest.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gardario.im.R;
import com.gardario.im.adapter.CatchupChannelsAdapter$ArrayOutOfBoundsException;

import app.player.PlayerActivity2;

import java.util.List;

import app.listener.CatchupListener;

import model.Channel;

public class ChannelCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by adapter position, so it must hold at least getItemCount() entries;
     * setCategories replaces it only with a non-empty list.
     */
    private List<Channel> categories;
    private Context context;
    private CatchupListener listener;
    /**
     * Position of the chosen category, starting at the first row; bindCategory paints that row
     * orange, and onFocusChanged switches it between white and orange.
     */
    private int selectedIndex = 0;


    public ChannelCategoryAdapter(List<Channel> categories, Context context, CatchupListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Mirrors focus into the title's selected state and the row's shared flag, then forwards it to
     * the listener. Only the selected row is recoloured: white while it holds focus, orange when
     * focus leaves. Other rows keep the colour set at bind time.
     */
    private void onFocusChanged(final CategoryViewHolder holder, final boolean[] focusState, final int position, View v, boolean hasFocus) {
        if (Integer.parseInt("0") == 0) {
            holder.titleView.setSelected(hasFocus);
            focusState[0] = hasFocus;
        }
        this.listener.onFocusChange(hasFocus);
        if (!hasFocus) {
            if (this.selectedIndex == position) {
                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.text_color_orange));
                return;
            }
        } else if (this.selectedIndex == position) {
            holder.titleView.setTextColor(this.context.getResources().getColor(android.R.color.white));
            return;
        }
    }

    /**
     * When PlayerActivity2.enabled is set, the row counts as focused before the listener hears of
     * it. The listener gets the flag as a Boolean and the category at this position. The selection
     * then moves here and every row is rebound so the colours follow.
     */
    private void onCategoryClick(final boolean[] focusState, final int position, View v) {
        if (PlayerActivity2.enabled) {
            focusState[0] = true;
            this.listener.onFocusChange(true);
        }
        this.listener.onCategorySelected(Integer.parseInt("0") != 0 ? null : Boolean.valueOf(focusState[0]), this.categories.get(position));
        this.selectedIndex = position;
        this.notifyDataSetChanged();
    }

    /**
     * Title click takes the same path as onCategoryClick, so a tap on the title, the layout or the
     * icon selects the category in the same way.
     */
    private void onCategoryPlay(final boolean[] focusState, final int position, View v) {
        if (PlayerActivity2.enabled) {
            focusState[0] = true;
            this.listener.onFocusChange(true);
        }
        this.listener.onCategorySelected(Integer.parseInt("0") != 0 ? null : Boolean.valueOf(focusState[0]), this.categories.get(position));
        this.selectedIndex = position;
        this.notifyDataSetChanged();
    }

    /**
     * Icon click takes the same selection path as the other two click handlers.
     */
    private void onCategoryIconClick(final boolean[] focusState, final int position, View v) {
        if (PlayerActivity2.enabled) {
            focusState[0] = true;
            this.listener.onFocusChange(true);
        }
        this.listener.onCategorySelected(Integer.parseInt("0") != 0 ? null : Boolean.valueOf(focusState[0]), this.categories.get(position));
        this.selectedIndex = position;
        this.notifyDataSetChanged();
    }

    /**
     * "0" parses to 0, so each flag test takes the branch that does the work, and the step
     * counters only steer which branch runs next. The chain sets the title, builds options with
     * 16-pixel rounded corners and a placeholder, and loads the icon URL into the icon view. It
     * then wires the focus listener and three click listeners.
     */
    public void bindCategory(final CategoryViewHolder itemViewHolder, final int position) {
        TextView titleView = itemViewHolder.titleView;
        String listenerFlag = "0";
        String layoutFlag = "19";
        TextView clickView = null;
        String flag;
        Channel category;
        int step;
        if (Integer.parseInt("0") != 0) {
            flag = "0";
            category = null;
            step = 11;
        } else {
            // In this branch, category is fetched and step becomes 3; that is non-zero, so the
            // next block sets the title and creates fresh RequestOptions.
            category = this.categories.get(position);
            step = 3;
            flag = "19";
        }
        int listenerStep = 0;
        BaseRequestOptions<RequestOptions> options;
        if (step != 0) {
            titleView.setText(category.getName());
            options = new RequestOptions();
            flag = "0";
            step = 0;
        } else {
            step += 7;
            options = null;
        }
        BaseRequestOptions transformed;
        if (Integer.parseInt(flag) != 0) {
            step += 6;
            transformed = null;
        } else {
            // transform returns options that round the icon's corners; the result is cast back to
            // RequestOptions to add the placeholder shown while the icon loads.
            transformed = options.transform(new RoundedCorners(16));
            step += 9;
            flag = "19";
        }
        BaseRequestOptions requestOptions;
        int loadStep;
        if (step != 0) {
            requestOptions = (RequestOptions) transformed;
            requestOptions.placeholder(R.mipmap.image_place_holder);
            flag = "0";
            loadStep = 0;
        } else {
            loadStep = step + 11;
            requestOptions = null;
        }
        RequestManager requestManager;
        ChannelCategoryAdapter adapter;
        if (Integer.parseInt(flag) != 0) {
            loadStep += 7;
            requestManager = null;
            adapter = null;
        } else {
            requestManager = Glide.with(this.context);
            loadStep += 8;
            adapter = this;
            flag = "19";
        }
        String iconUrl;
        if (loadStep != 0) {
            iconUrl = adapter.categories.get(position).getIcon();
            flag = "0";
            loadStep = 0;
        } else {
            loadStep += 4;
            iconUrl = null;
        }
        RequestBuilder<Drawable> requestBuilder;
        ImageView iconView;
        if (Integer.parseInt(flag) != 0) {
            loadStep += 5;
            requestBuilder = null;
            iconView = null;
        } else {
            requestBuilder = requestManager.load(iconUrl).apply(requestOptions);
            iconView = itemViewHolder.iconView;
            loadStep += 15;
            flag = "19";
        }
        boolean[] focusArray;
        boolean[] focusState;
        if (loadStep != 0) {
            requestBuilder.into(iconView);
            // Each bind makes a new one-element array for this row's focus flag, starting at
            // false. The focus listener writes it and the click lambdas read it, because lambdas
            // can only capture effectively final locals.
            focusArray = new boolean[1];
            focusState = focusArray;
            flag = "0";
            loadStep = 0;
        } else {
            loadStep += 10;
            focusArray = null;
            focusState = null;
        }
        LinearLayout itemLayout;
        if (Integer.parseInt(flag) != 0) {
            loadStep += 15;
            itemLayout = null;
            focusState = null;
            layoutFlag = flag;
        } else {
            focusArray[0] = false;
            itemLayout = itemViewHolder.itemLayout;
            loadStep += 15;
        }
        View.OnFocusChangeListener focusListener;
        if (loadStep != 0) {
            final boolean[] state = focusState;
            // Captures this bind's holder and position, so focus handling acts on the row the
            // holder shows now, not an earlier one.
            focusListener = (v, hasFocus) -> ChannelCategoryAdapter.this.onFocusChanged(itemViewHolder, state, position, v, hasFocus);
        } else {
            listenerStep = loadStep + 8;
            listenerFlag = layoutFlag;
            focusListener = null;
        }
        View.OnClickListener layoutClickListener;
        if (Integer.parseInt(listenerFlag) != 0) {
            listenerStep += 13;
            layoutClickListener = null;
        } else {
            itemLayout.setOnFocusChangeListener(focusListener);
            itemLayout = itemViewHolder.itemLayout;
            final boolean[] state = focusState;
            layoutClickListener = (view) -> onCategoryClick(state, position, view);
            listenerStep += 12;
        }
        View.OnClickListener titleClickListener;
        if (listenerStep != 0) {
            itemLayout.setOnClickListener(layoutClickListener);
            clickView = itemViewHolder.titleView;
            final boolean[] state = focusState;
            titleClickListener = (view) -> onCategoryPlay(state, position, view);
        } else {
            titleClickListener = null;
        }
        // clickView was set to the title view in the branch above, so a tap on the text also
        // selects the category.
        clickView.setOnClickListener(titleClickListener);
        final boolean[] state = focusState;
        itemViewHolder.iconView.setOnClickListener((v) -> onCategoryIconClick(state, position, v));
        // Colour is reapplied on every bind because a recycled holder keeps the colour of the row
        // it showed before.
        if (this.selectedIndex == position) {
            itemViewHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.text_color_orange));
        } else {
            itemViewHolder.titleView.setTextColor(this.context.getResources().getColor(android.R.color.white));
        }

    }

    // Provide a reference to the views for each data item
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout itemLayout;
        public ImageView iconView;

        public CategoryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.item_name);
            this.iconView = (ImageView) view.findViewById(R.id.thumb);
        }
    }

    /**
     * Inflates catchup_category_list_row without attaching it to parent, since RecyclerView adds
     * rows itself; null is returned only if the custom exception is caught.
     */
    public CategoryViewHolder createCategoryView(ViewGroup parent, int viewType) {
        try {
            View view;
            if (Integer.parseInt("0") != 0) {
                view = null;
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catchup_category_list_row, parent, false);
            }
            return new CategoryViewHolder(view);
        } catch (CatchupChannelsAdapter$ArrayOutOfBoundsException ignored) {
            return null;
        }
    }

    /**
     * An empty list is ignored and the old categories stay on screen; a non-empty list replaces
     * the reference and redraws every row. selectedIndex is left as it was.
     */
    public void setCategories(List<Channel> categories) {
        if (!categories.isEmpty()) {
            this.categories = categories;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Count is the list size; 0 is returned only when the custom exception is thrown.
        int size;
        try {
            size = this.categories.size();
        } catch (CatchupChannelsAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
        return size;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder only hands out CategoryViewHolder
            // instances or null.
            bindCategory((CategoryViewHolder) holder, position);
        } catch (CatchupChannelsAdapter$ArrayOutOfBoundsException e) {

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createCategoryView(parent, viewType);
        } catch (CatchupChannelsAdapter$ArrayOutOfBoundsException e) {
            return null;
        }

    }


}
