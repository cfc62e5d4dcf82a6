/*
 * Feeds a RecyclerView of channel rows: each row shows a logo, the channel name, a one-based
 * number and, when the channel's EPG has a current programme, that programme's title and a
 * progress bar. All binding runs through the payload overload. That overload decides whether a row
 * with no current programme may fetch channel data while PlayerActivity2.isOffline is set. A fetch
 * parses the JSON reply into the channel, saves it with the shared Realm and then rebinds the row
 * with a false payload, so the rebind does not fetch again. Focus and clicks on a row are handed
 * to the LiveTvFragment.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.ChannelListAdapter$ParseException;

import app.player.PlayerActivity2;

import model.Channel2;

import io.realm.Realm;
import ui.UiSchedulers;
import workers.WorkerSchedulers;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;
import app.dialog.ChannelHelper;

import parser.ChannelParser;

import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

public class ChannelListAdapter2 extends RecyclerView.Adapter<ChannelListAdapter2.ChannelViewHolder>{

    /**
     * Realm handed in by the caller; it is used only when a fetched reply is parsed and saved, and
     * that work runs on the main thread.
     */
    private Realm realm;


    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView titleView;
        TextView subtitleView;
        TextView numberView;
        ProgressBar progressBar;
        LinearLayout extraLayout;
        LinearLayout itemContainer;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.logo);
            titleView = itemView.findViewById(R.id.title_view);
            subtitleView = itemView.findViewById(R.id.sub_title_view);
            numberView = itemView.findViewById(R.id.channel_number);
            progressBar = itemView.findViewById(R.id.progress);
            itemContainer = itemView.findViewById(R.id.item_container);
            extraLayout = itemView.findViewById(R.id.extra_layout);

        }
    }

    private List<Channel2> channels = new ArrayList<>();
    private final Context context;
    /**
     * Passed unchanged to LiveTvFragment.selectCategory on every click.
     */
    private final boolean useAltTitle;
    private final LiveTvFragment fragment;

    /**
     * When true, a logo URL found in the EPG replaces the channel's own logo URL.
     */
    private boolean showLocalTitle = false;

    /**
     * The caller's list is stored itself, not a copy, and the click handlers pass that same list
     * to the fragment.
     */
    public ChannelListAdapter2(List<Channel2> channels, Context context, LiveTvFragment fragment, boolean useAltTitle, boolean showLocalTitle, Realm realm) {
        this.channels = channels;
        this.context = context;
        this.useAltTitle = useAltTitle;
        this.fragment = fragment;
        this.showLocalTitle = showLocalTitle;
        this.realm = realm;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createHolder(parent, viewType);
        } catch (ChannelListAdapter$ParseException ignored) {}
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        try {
            bindHolder(holder, position);
        } catch (ChannelListAdapter$ParseException ignored) {}
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position, List<Object> payloads) {
        try {
            bindHolderWithPayloads(holder, position, payloads);
        } catch (ChannelListAdapter$ParseException ignored) {}
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a pooled
     * holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id is the position, so a row's id changes if the row moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        try {
            return this.channels.size();
        } catch (ChannelListAdapter$ParseException ignored) {}
        return 0;
    }

    public ChannelViewHolder createHolder(ViewGroup vp, int vt) {
        Context context = vp.getContext();
        // The view is not attached to the parent here because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel, vp, false);
        return new ChannelViewHolder(view);
    }

    /**
     * Left empty because RecyclerView calls the payload overload on every bind, so all row work
     * happens in bindHolderWithPayloads.
     */
    public void bindHolder(ChannelViewHolder easyHolder, int position) {}

    public void bindHolderWithPayloads(ChannelViewHolder easyHolder, int position, List<Object> payloads) {
        // The first payload, if any, decides whether missing channel data may be fetched
        Boolean animate = payloads.isEmpty() ? true : (Boolean) payloads.get(0);
        // A full bind has no payloads and so allows a fetch. refreshChannel passes false, so the
        // rebind after a fetch sees payloads [false] and starts no further fetch.
        bindChannel(easyHolder, position, animate);
    }

    private void bindChannel(ChannelViewHolder holder, int cPosition, boolean animate) {
        try {
            Channel2 channel = channels.get(cPosition);
            // -1 means no current EPG entry. It stays -1 if findCurrentIndex throws, and the
            // programme views below are then hidden.
            int index = -1;

            try {
                index = AppUtils.findCurrentIndex(channel.getEpg());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // title holds the logo URL that Glide loads. With showLocalTitle set and an EPG logo
            // present, the EPG logo is used instead; any error in that check keeps the channel's
            // own logo.
            String title = channel.getLogoUrl();

            try {
                if(this.showLocalTitle) {
                    if(channel.getEpg() != null && channel.getEpg().getLogoUrl() != null) {
                        title = channel.getEpg().getLogoUrl();
                    }
                }
            } catch (Exception e) { }

            // Corners are rounded with a 16-pixel radius, and the TV icon is shown while the image
            // loads.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(16));
            options.placeholder(R.drawable.ic_tv_logo);

            Glide.with(context)
                    .load(title)
                    .apply(options)
                    .into(holder.logo);

            String subTitle;
            if (index != -1) {
                // The same index is used to read the titles, start and end lists, so those lists
                // must line up entry for entry.
                subTitle = channel.getEpg().getTitles().get(index);
                holder.extraLayout.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                try {

                    long percent = 0;
                    // Start and end dates are used when the start-date list is non-empty;
                    // otherwise the getTime() values of the start and end times are passed to
                    // getProgressPercent.
                    if(channel.getEpg().getStartDates() != null && !channel.getEpg().getStartDates().isEmpty()) {
                        percent = AppUtils.getProgressPercent(channel.getEpg().getStartDates().get(index), channel.getEpg().getEndDates().get(index));
                    } else {
                        percent = AppUtils.getProgressPercent(channel.getEpg().getStartTimes().get(index).getTime(), channel.getEpg().getEndTimes().get(index).getTime());
                    }

                    // The percent is cast to int for the bar. If any step here throws, the bar
                    // keeps the progress it had before.
                    holder.progressBar.setProgress((int) percent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no current programme, the subtitle, extra area and bar are hidden, and the
                // subtitle text is cleared below.
                holder.extraLayout.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                // Fetching happens only while PlayerActivity2.isOffline is set; otherwise the row
                // simply stays without programme info.
                if (PlayerActivity2.isOffline) {
                    // Without this guard, each refresh would rebind, again find no current entry
                    // and fetch again.
                    if (animate) {
                        // Load the channel data in the background, store it and refresh this row
                        ChannelHelper.fetchChannelInfo(channel).subscribeOn(WorkerSchedulers.io()).observeOn(UiSchedulers.mainThread()).doOnNext(result -> applyChannelResponse(channel, result)).observeOn(UiSchedulers.mainThread()).doFinally(() -> refreshChannel(cPosition)).subscribe(result -> { }, Throwable::printStackTrace);
                    }
                }
                subTitle = "";
            }

            holder.subtitleView.setText(subTitle);

            holder.titleView.setText(channel.getName());
            // Numbers are one-based: position 0 shows "1".
            holder.numberView.setText("" + (cPosition + 1));

            // A final copy is needed because index is reassigned above, so the lambda cannot
            // capture index itself.
            final int activeIndex = index;
            holder.itemContainer.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(holder, channel, activeIndex, v, hasFocus));
            // Clicks on the container, title, logo and number all call selectCategory with the
            // same arguments.
            holder.itemContainer.setOnClickListener(v -> onChannelClick(channel, cPosition, v));

            holder.titleView.setOnClickListener(v -> onTitleClick(channel, cPosition, v));

            holder.logo.setOnClickListener(v -> onInfoClick(channel, cPosition, v));
            holder.numberView.setOnClickListener(v -> onSettingsClick(channel, cPosition, v));

        } catch (Exception e) {
            // Any failure while binding is printed, and the row keeps what it showed from its
            // previous bind.
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after a fetch. The reply is cast to JSONObject and parsed into the
     * channel, and only then is the channel saved.
     */
    private void applyChannelResponse(Channel2 channel, Object data) {
        try {
            ChannelParser.parse((JSONObject) data, channel, realm);
            ChannelHelper.saveChannel(channel, realm);
        } catch (ChannelListAdapter$ParseException ignored) {}
    }

    private void refreshChannel(int cPosition) {
        try {
            // The false payload makes the rebind skip fetching.
            notifyItemChanged(cPosition, false);
        } catch (ChannelListAdapter$ParseException ignored) {}
    }


    /**
     * Selection on both text views follows focus. Gaining focus also asks the fragment to schedule
     * binding of this channel, using the programme index captured at bind time.
     */
    private void onFocusChanged(ChannelViewHolder holder, Channel2 channel, int index, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                holder.titleView.setSelected(true);
                holder.subtitleView.setSelected(true);

                fragment.scheduleBindChannel(channel, index);

            } else {
                holder.titleView.setSelected(false);
                holder.subtitleView.setSelected(false);
            }
        } catch (ChannelListAdapter$ParseException ignored) {}
    }

    private void onChannelClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectCategory(channel, this.channels, position, useAltTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTitleClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectCategory(channel, this.channels, position, useAltTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInfoClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectCategory(channel, this.channels, position, useAltTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSettingsClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectCategory(channel, this.channels, position, useAltTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
