/*
 * Feeds a RecyclerView of sports channels, where each row is an ImMenuItem showing the channel
 * name, its playlist, the active program text and a logo loaded through Glide with rounded corners
 * and a placeholder. The adapter holds the channel list, a Context used for Glide and the
 * SportsFragment that receives selections. onCreateViewHolder inflates a row through inflateItem,
 * and onBindViewHolder forwards to bindItem, which fills the row and wires its listeners. Focusing
 * a row toggles the program text's selected state, and clicking it passes its channel to the
 * fragment's onChannelSelected.
 */
package app.sports.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.gardario.im.sports.SportsFragment;
import com.gardario.im.sports.adapters.ChannelSearchAdapter$ParseException;

import java.util.List;

import app.dialog.AppUtils;

import model.Channel2;

import strings.StringDecoder;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import tv.implayer.styles.ImMenuItem;

public class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed rather than copied, so bindItem and getItemCount see whatever the caller's
     * list holds at that moment.
     */
    private List<Channel2> channels;
    private Context context;

    private SportsFragment fragment;

    public ChannelAdapter(List<Channel2> channels, Context context, SportsFragment fragment) {
        this.channels = channels;
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Mirrors the row's focus onto the program text view's selected state and swallows
     * ChannelSearchAdapter$ParseException.
     */
    private static void onItemFocusChanged(ChannelViewHolder holder, View v, boolean hasFocus) {
        try {
            holder.channelItem.getProgramTextView().setSelected(hasFocus);
        } catch (ChannelSearchAdapter$ParseException ignored) {
        }
    }

    /**
     * Passes the channel captured at bind time to the fragment and swallows
     * ChannelSearchAdapter$ParseException.
     */
    private void onItemClicked(Channel2 channel, View v) {
        try {
            fragment.onChannelSelected(channel);
        } catch (ChannelSearchAdapter$ParseException ignored) {
        }
    }

    /**
     * Fills the row in chained stages, each reusing the previous result. guard parses to 0, so
     * stage becomes 3 and the name is set. stageText stays "0", so the next-left focus target is
     * set and optionsStage becomes 3, which sets the playlist and creates fresh RequestOptions.
     * Reordering these steps would leave imageOptions or roundedOptions null when they are used.
     */
    public void bindItem(ChannelViewHolder holder, int position) {
        List<Channel2> list = this.channels;
        String guardText = "0";
        int guard = Integer.parseInt("0");
        String spareGuardText = "";
        RequestBuilder<Drawable> requestBuilder = null;
        String stageText;
        Channel2 channel;
        ImMenuItem imMenuItem;
        int stage;
        if (guard != 0) {
            stageText = "0";
            channel = null;
            imMenuItem = null;
            stage = 8;
        } else {
            channel = list.get(position);
            imMenuItem = holder.channelItem;
            stageText = "0";
            stage = 3;
        }
        if (stage != 0) {
            imMenuItem.setTextView(channel.getName());
            imMenuItem = holder.channelItem;
            stageText = "0";
            stage = 0;
        } else {
            stage += 11;
        }
        int optionsStage;
        if (Integer.parseInt(stageText) != 0) {
            optionsStage = stage + 8;
        } else {
            imMenuItem.setNextFocusLeftId(2131428127);
            imMenuItem = holder.channelItem;
            optionsStage = stage + 3;
            stageText = "0";
        }
        BaseRequestOptions<RequestOptions> imageOptions;
        if (optionsStage != 0) {
            imMenuItem.setPlaylist(channel.getPlaylist());
            imageOptions = new RequestOptions();
            stageText = "0";
            optionsStage = 0;
        } else {
            optionsStage += 15;
            imageOptions = null;
        }
        BaseRequestOptions roundedOptions;
        if (Integer.parseInt(stageText) != 0) {
            optionsStage += 10;
            roundedOptions = null;
        } else {
            // RoundedCorners(10) rounds the logo with a 10 pixel radius, and the options returned
            // by transform are used from here on.
            roundedOptions = imageOptions.transform(new RoundedCorners(10));
            optionsStage += 15;
        }
        BaseRequestOptions baseRequestOptions;
        if (optionsStage != 0) {
            // optionsStage is 15 here (reset to 0, then plus 15), so the rounded options are cast
            // back to RequestOptions and given the placeholder drawable.
            baseRequestOptions = (RequestOptions) roundedOptions;
            baseRequestOptions.placeholder(2131230951);
        } else {
            baseRequestOptions = null;
        }
        // A result of -1 takes the else branch, which shows a fixed decoded text. Any other value
        // indexes the schedule's program list, so index 2 appends the third entry to the decoded
        // prefix. The index must lie within that list, or get throws IndexOutOfBoundsException.
        int activeIndex = AppUtils.getActiveIndex(channel);
        if (activeIndex != -1) {
            ImMenuItem imMenuItem2 = holder.channelItem;
            StringBuilder sb = new StringBuilder();
            int seed = StringDecoder.seed();
            String prefix = seed * 2 % seed != 0 ? StringDecoder.decode("", 82, 6) : "";
            if (Integer.parseInt("0") == 0) {
                sb.append(StringDecoder.decode(prefix, 108, 31));
            }
            imMenuItem2.setProgram(sb.append((String) channel.getSchedule().getPrograms().get(activeIndex)).toString());
        } else {
            ImMenuItem imMenuItem3 = holder.channelItem;
            int seed = StringDecoder.seed();
            imMenuItem3.setProgram(StringDecoder.decode(seed * 2 % seed == 0 ? ""
                    : FirebaseInstanceId$1.b(78, ""), 126, 91));
        }
        LinearLayout layout = holder.channelItem;
        int loadStage;
        Context glideContext;
        if (Integer.parseInt("0") != 0) {
            loadStage = 13;
            spareGuardText = "";
            glideContext = null;
        } else {
            // Attached to the whole row and capturing this holder; setting it again on rebind
            // replaces the earlier listener instead of adding one.
            layout.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(holder, view, hasFocus));
            glideContext = this.context;
            loadStage = 2;
        }
        // Load the channel logo into the item's icon
        if (loadStage != 0) {
            // loadStage is 2, so Glide loads the logo with the rounded, placeholder options, using
            // the adapter's stored Context rather than the parent's.
            requestBuilder = Glide.with(glideContext).load(channel.getLogo()).apply(baseRequestOptions);
        } else {
            guardText = spareGuardText;
        }
        // guardText is still "0", so the request targets the row's icon view, and Glide clears any
        // earlier load into that view.
        if (Integer.parseInt(guardText) == 0) {
            requestBuilder.into(holder.channelItem.getIcon());
        }
        // channel is assigned in two branches and is not effectively final, so the lambda needs
        // this copy.
        Channel2 clickedChannel = channel;
        holder.channelItem.setOnClickListener(view -> onItemClicked(clickedChannel, view));
    }

    public ChannelViewHolder inflateItem(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(2131624198, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if reading the size raises ChannelSearchAdapter$ParseException.
        try {
            return this.channels.size();
        } catch (ChannelSearchAdapter$ParseException e2) {
            return 0;
        }
    }

    /**
     * Ids and view types both equal the position, so the RecyclerView pool reuses a holder only
     * for the same position.
     */
    @Override
    public long getItemId(int i2) {
        return (long) i2;
    }

    @Override
    public int getItemViewType(int i2) {
        return i2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {
        try {
            bindItem((ChannelViewHolder) holder, i2);
        } catch (ChannelSearchAdapter$ParseException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        try {
            return inflateItem(viewGroup, i2);
        } catch (ChannelSearchAdapter$ParseException e2) {
            // Returns null if inflateItem raises ChannelSearchAdapter$ParseException.
            return null;
        }
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImMenuItem channelItem;

        public ChannelViewHolder(View view) {
            super(view);
            // The cast requires the view with this id inside the row layout to be an ImMenuItem.
            this.channelItem = (ImMenuItem) view.findViewById(2131428385);
        }
    }
}
