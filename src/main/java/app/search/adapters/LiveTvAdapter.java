/*
 * Adapts a list of Channel2 entries to RecyclerView rows, each showing the channel name, a logo
 * loaded through Glide and a status strip. bindItem asks AppUtils for the entry's active programme
 * index. When there is one, the strip shows that programme's title over an orange fill clipped to
 * its progress; otherwise the strip gets a green background. Focus changes scale the card and
 * toggle the strip's selected state, and a click passes the bound channel to the SearchFragment.
 */
package app.search.adapters;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.search.SearchFragment;
import com.gardario.im.search.adapters.LiveTvAdapter$NullPointerException;

import model.Channel2;

import java.util.List;

import app.dialog.AppUtils;

public class LiveTvAdapter extends RecyclerView.Adapter {

    private Context context;
    private SearchFragment searchFragment;
    /**
     * Stored as given by the constructor, so rows are read straight from the caller's list.
     */
    private List<Channel2> items;

    public LiveTvAdapter(List<Channel2> items, Context context, SearchFragment searchFragment) {
        this.items = items;
        this.context = context;
        this.searchFragment = searchFragment;
    }

    /**
     * Runs on every focus change of a bound card. The selected state on the strip is what a
     * TextView's marquee needs if the layout enables it, and each change loads a fresh scale
     * animation.
     */
    private void onFocusChanged(final LiveTvViewHolder holder, View v, boolean hasFocus) {
        holder.statusText.setSelected(hasFocus);
        Animation anim;
        if (hasFocus) {
            anim = AnimationUtils.loadAnimation(context, R.anim.animation_scale_up);
        } else {
            anim = AnimationUtils.loadAnimation(context, R.anim.animation_scale_down);
        }
        holder.cardView.startAnimation(anim);
    }

    /**
     * Reads the channel at the position captured in bindItem, not the holder's current adapter
     * position; the catch handles only the named exception type and does nothing.
     */
    private void onItemClicked(final int position, View v) {
        try {
            searchFragment.onMovieSelected(items.get(position));
        } catch (LiveTvAdapter$NullPointerException e) {

        }
    }

    /**
     * Called for every bind, including recycled holders, so both branches below set the strip's
     * text and background again instead of relying on earlier state.
     */
    public void bindItem(final LiveTvViewHolder holder, final int position) {

        Channel2 item = items.get(position);

        holder.titleText.setText(item.getName());

        // The logo gets 10-pixel rounded corners and a placeholder drawable while it loads.
        RequestOptions reqoptions = new RequestOptions();
        reqoptions = reqoptions.transform(new RoundedCorners(10));
        reqoptions = reqoptions.placeholder(R.drawable.ic_channel_placeholder);

        // -1 means no active entry; any other value indexes the same slot in the titles and
        // start/end lists, which must all be at least that long.
        int activeIndex = AppUtils.getActiveIndex(item);
        if (activeIndex != -1) {
            holder.statusText.setText(item.getEpg().getTitles().get(activeIndex));
            long progress;
            // Start dates are preferred when that list is present and non-empty. The end dates are
            // read at the same index without their own check; otherwise the parallel
            // startTimes/endTimes objects are converted with getTime().
            if (item.getEpg().getStartDates() != null && !item.getEpg().getStartDates().isEmpty()) {
                progress = AppUtils.getProgressPercent(item.getEpg().getStartDates().get(activeIndex), item.getEpg().getEndDates().get(activeIndex));
            } else {
                progress = AppUtils.getProgressPercent(item.getEpg().getStartTimes().get(activeIndex).getTime(), item.getEpg().getEndTimes().get(activeIndex).getTime());
            }
            // Narrowed to int for the level arithmetic below.
            int progressInt = (int) progress;

            // The ClipDrawable shows only part of the orange colour, from the start edge, sized by
            // its level on the 0 to 10000 scale; a new one is made on each bind.
            holder.statusText.setBackground(new ClipDrawable(new ColorDrawable(context.getResources().getColor(R.color.orange)), Gravity.START, ClipDrawable.HORIZONTAL));
            // Multiplying by 100 maps a 0 to 100 percentage onto that scale: 37 gives level 3700
            // and fills 37 percent of the strip's width.
            holder.statusText.getBackground().setLevel(progressInt * 100);

        } else {
            // With no active programme, the strip gets the string built here, a plain green
            // background and level 0.
            int key = FirebaseInstanceId$1.a();
            holder.statusText.setText(FirebaseInstanceId$1.b(154, key * 4 % key != 0 ? AttributeContextProto$1.b(88, "") : ""));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.green));
            holder.statusText.getBackground().setLevel(0);
        }


        Glide.with(context)
                .load(item.getLogo())
                .apply(reqoptions)
                .into(holder.imageView);

        // Listeners are replaced on every bind, so a recycled card refers to this holder and
        // position.
        holder.cardView.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(holder, v, hasFocus));

        holder.cardView.setOnClickListener(v -> onItemClicked(position, v));
    }

    /**
     * viewType is ignored and every row inflates item_livetv; the view is not attached because
     * RecyclerView attaches it itself.
     */
    public LiveTvViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        v = inflater.inflate(R.layout.item_livetv, parent, false);
        return new LiveTvViewHolder(v);
    }

    /**
     * Returns 0 only when size() throws the named exception type.
     */
    @Override
    public int getItemCount() {
        try {
            return items.size();
        } catch (LiveTvAdapter$NullPointerException e) {
        }
        return 0;
    }

    /**
     * Ids equal positions, so they identify slots rather than channels.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder made for one position is reused only at that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((LiveTvViewHolder) viewHolder, position);
        } catch (LiveTvAdapter$NullPointerException e) {
        }
    }

    /**
     * Returns null only when inflation throws the named exception type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return inflateViewHolder(viewGroup, viewType);
        } catch (LiveTvAdapter$NullPointerException e) {
        }
        return null;
    }


    /**
     * Caches the four child views found by id in item_livetv.
     */
    public static class LiveTvViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView statusText;
        public ImageView imageView;
        public MaterialCardView cardView;

        public LiveTvViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.title);
            statusText = (TextView) v.findViewById(R.id.item_livetv_status_text);
            imageView = v.findViewById(R.id.iv_channel_logo);
            cardView = v.findViewById(R.id.livetv_card);
        }
    }

}
