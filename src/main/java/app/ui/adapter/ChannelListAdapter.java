/*
 * Shows Realm channel results as a RecyclerView list for the live TV screen, inflating one of
 * three row layouts chosen by layoutSize. Every bind arrives through the payload overload, which
 * passes a fetch flag to bindChannel. bindChannel fills in the name, number, current programme,
 * badges and logo, and wires focus and click callbacks back to the LiveTvFragment. When a
 * channel's EPG has no matching entry while PlayerActivity2.isOffline is set, details are fetched
 * off the main thread and written through the shared Realm. The row is then refreshed with a false
 * payload so the refresh cannot start a second fetch. selectedName, shared by all rows, decides
 * which row shows the selected icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.ChannelsLayoutAdapter$NullPointerException;

import app.dialog.AppUtils;
import app.dialog.ChannelHelper;
import app.player.PlayerActivity2;

import model.Channel2;
import model.EpgData;

import ui.UiSchedulers;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.Realm;

import parser.ChannelParser;

import com.bumptech.glide.request.RequestOptions;

import workers.WorkerSchedulers;

import java.util.List;

import org.json.JSONObject;

public class ChannelListAdapter extends RealmRecyclerViewAdapter
{
    /**
     * Row size key read by onCreateChannelHolder: small and xsmall share the default layout, while
     * large and xlarge each have their own.
     */
    private final String layoutSize;
    /**
     * Passed unchanged to every selectAndPlay call made from a row.
     */
    private final boolean remoteEnabled;
    private Context context;
    private LiveTvFragment fragment;
    /**
     * Name of the selected channel, compared by equals with each row's channel name, so it must be
     * non-null whenever rows bind.
     */
    private String selectedName;
    private boolean useGroupLogo;
    private Realm realm;
    /**
     * Same collection handed to the superclass; getItemCount reads its size directly.
     */
    private RealmResults<Channel2> channels;

    public ChannelListAdapter(RealmResults<Channel2> realmResults, Context context, LiveTvFragment liveTvFragment, boolean remoteEnabled, String layoutSize, List<String> items, String selectedName, boolean useGroupLogo, Realm realm) {
        // autoUpdate true makes the Realm adapter listen for changes to the results and notify the
        // list itself, so Realm writes show up without a manual refresh.
        super(realmResults, true);
        channels = realmResults;
        this.remoteEnabled = remoteEnabled;
        this.layoutSize = layoutSize;
        this.context = context;
        fragment = liveTvFragment;
        this.selectedName = selectedName;
        this.useGroupLogo = useGroupLogo;
        this.realm = realm;
    }

    public void onBindChannel(ChannelViewHolder viewHolder, int position) {
    }

    // A Boolean payload tells whether missing details may be fetched for the row.
    public void onBindChannelWithPayloads(ChannelViewHolder viewHolder, int position, List<Object> errorList) {
        // Defaults to true because a full bind has an empty payload list and may start a fetch.
        // Only the first payload is read, so the Boolean.FALSE sent by refreshChannel turns
        // fetching off for that rebind.
        boolean Error = true;
        if (!errorList.isEmpty()) {
            Error = (boolean) errorList.get(0);
        }
        bindChannel(viewHolder, position, Error);
    }

    @Override
    public int getItemCount() {
        try {
            return channels.size();
        } catch (ChannelsLayoutAdapter$NullPointerException e) {
            return 0;
        }
    }

    public ChannelViewHolder onCreateChannelHolder(ViewGroup parent, int viewType) {
        try {
            View view = null;
            ChannelViewHolder viewHolder;
            // Any layoutSize other than these four keys leaves view null before the holder is
            // built.
            if (!layoutSize.equals("small") && !layoutSize.equals("xsmall")) {
                if (layoutSize.equals("large")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_large, parent, false);
                } else if (layoutSize.equals("xlarge")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list_xlarge, parent, false);
                }
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
            }
            viewHolder = new ChannelViewHolder(view);

            return viewHolder;
        } catch (ChannelsLayoutAdapter$NullPointerException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        try {
            onBindChannel((ChannelViewHolder) h, i);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {
        }
    }

    /**
     * RecyclerView calls this overload for every bind, with an empty list for a full bind and the
     * collected payloads for a partial one, so this is the path that fills rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i, List list) {
        try {
            onBindChannelWithPayloads((ChannelViewHolder) h, i, list);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return onCreateChannelHolder(viewGroup, i);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {
            return null;
        }
    }

    public void setSelectedName(String selectedName) {
        try {
            this.selectedName = selectedName;
            // Rebinds every row, since only names are kept here and the positions of the old and
            // new selected rows are not known.
            notifyDataSetChanged();
        } catch (ChannelsLayoutAdapter$NullPointerException e) {
        }
    }

    /**
     * Caches a row's subviews once per inflated row; each layout chosen in onCreateChannelHolder
     * must contain all these ids, because bindChannel uses every field without null checks.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public TextView categoryText;
        public ImageView logoImage;
        public ImageView favoriteIcon;
        public ImageView hdIcon;
        public ImageView purchasedIcon;
        public ImageView selectedIcon;
        public LinearLayout itemLayout;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.channel_subtitle);
            categoryText = itemView.findViewById(R.id.channel_category);
            logoImage = itemView.findViewById(R.id.channel_logo);
            favoriteIcon = itemView.findViewById(R.id.channel_is_favorite);
            hdIcon = itemView.findViewById(R.id.hd_channel_icon);
            purchasedIcon = itemView.findViewById(R.id.purchased_channel_icon);
            selectedIcon = itemView.findViewById(R.id.selected_channel_icon);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    private void bindChannel(ChannelViewHolder viewHolder, int position, boolean flag) {
        Channel2 channel;

        channel = (Channel2) getItem(position);

        viewHolder.titleText.setText(channel.getName());
        // Shows a 1-based number: position 0 displays 1.
        viewHolder.subtitleText.setText("" + (position + 1));

        EpgData epg = channel.getEpg();
        if (epg != null) {
            // findCurrentIndex yields an index into the EPG titles list, or -1 when none is found.
            int activeIndex = AppUtils.findCurrentIndex(channel.getEpg());

            if (activeIndex != -1) {
                viewHolder.categoryText.setText(" -  " + epg.getTitles().get(activeIndex));
            } else {
                // Loads the missing details in the background, then refreshes the row without fetching again.
                if (PlayerActivity2.isOffline && flag) {
                    // subscribeOn puts the request on the io scheduler, and observeOn moves
                    // applyDetails to the main thread, so the parse and save through the shared
                    // realm run there and not on the worker. doFinally runs after success and
                    // after error alike, so the row is refreshed either way; the error handler
                    // only prints the stack trace.
                    ChannelHelper.fetchDetails(channel)
                        .subscribeOn(WorkerSchedulers.io())
                        .observeOn(UiSchedulers.mainThread())
                        .doOnNext(response -> applyDetails(channel, response))
                        .observeOn(UiSchedulers.mainThread())
                        .doFinally(() -> refreshChannel(position))
                        .subscribe(response -> { }, Throwable::printStackTrace);
                }
                // Blanks the category while no entry is found, so a recycled row does not keep
                // another channel's programme.
                viewHolder.categoryText.setText(" ");
            }
        }

        viewHolder.favoriteIcon.setVisibility(channel.isFavorite() ? View.VISIBLE : View.GONE);
        viewHolder.hdIcon.setVisibility(channel.isHd() ? View.VISIBLE : View.GONE);

        String channelTitle = channel.getName();

        // Names, not positions, are compared, so every channel whose name equals selectedName is
        // marked.
        viewHolder.selectedIcon.setVisibility(selectedName.equals(channelTitle) ? View.VISIBLE : View.GONE);

        // INVISIBLE, unlike the GONE used for the other badges, keeps the badge's space, so row
        // content does not shift between purchased and unpurchased channels.
        viewHolder.purchasedIcon.setVisibility(channel.isPurchased() ? View.VISIBLE : View.INVISIBLE);

        RequestOptions requestOptions = new RequestOptions();
        // Logos get corners rounded with a 16-pixel radius, and ch_icon shows while the image
        // loads.
        requestOptions = requestOptions.transform(new RoundedCorners(16));
        requestOptions.placeholder(R.drawable.ch_icon);

        String logoUrl = channel.getLogo();

        try {
            // With useGroupLogo the EPG logo replaces the channel logo when present; any exception
            // from this check keeps the channel logo.
            if (useGroupLogo && channel.getEpg() != null && epg.getLogo() != null) {
                logoUrl = epg.getLogo();
            }
        } catch (Exception e) {
        }

        Uri uri = Uri.parse(logoUrl);
        com.bumptech.glide.Glide.with(context)
            .load(uri)
            .apply(requestOptions)
            .into(viewHolder.logoImage);
        // Each bind replaces the row's listeners, so they always refer to the channel, EPG and
        // position of the latest bind.
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            onLogoFocusChanged(channel, epg, position, v, hasFocus);
        };
        viewHolder.itemLayout.setOnFocusChangeListener(focusListener);
        // Clicks on the row, logo, title and category all lead to the same selectAndPlay call.
        viewHolder.itemLayout.setOnClickListener(v -> onRowClick(channel, position, v));

        viewHolder.logoImage.setOnClickListener(v -> onLogoClick(channel, position, v));

        viewHolder.titleText.setOnClickListener(v -> onTitleClick(channel, position, v));

        viewHolder.categoryText.setOnClickListener(v -> onCategoryClick(channel, position, v));
    }

    private void applyDetails(Channel2 channel, Object response) {
        try {
            // The response must be a JSONObject; it is parsed into the channel through realm, and
            // the channel is then saved. The fetch chain in bindChannel calls this on the main
            // thread.
            ChannelParser.parse((JSONObject) response, channel, realm);
            ChannelHelper.save(channel, realm);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {}
    }

    private void refreshChannel(int position) {
        try {
            // Boolean.FALSE arrives as the first payload in onBindChannelWithPayloads, so the
            // rebind shows the new details but cannot start another fetch, even if no entry is
            // found again.
            notifyItemChanged(position, Boolean.FALSE);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {}
    }

    private void onLogoFocusChanged(Channel2 channel, EpgData scheduleList, int position, View parent, boolean value) {
        if (value) {
            // Only focus gain is acted on; the fragment receives the channel, its EPG, its name
            // and its position.
            fragment.scheduleEpgDetails(channel, scheduleList, channel.getName(), position);
        }
    }

    private void onRowClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectAndPlay(channel, position, remoteEnabled);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {}
    }

    private void onLogoClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectAndPlay(channel, position, remoteEnabled);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {}
    }

    private void onTitleClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectAndPlay(channel, position, remoteEnabled);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {}
    }

    private void onCategoryClick(Channel2 channel, int position, View v) {
        try {
            fragment.selectAndPlay(channel, position, remoteEnabled);
        } catch (ChannelsLayoutAdapter$NullPointerException e) {}
    }
}
