/*
 * Shows a live-updating Realm list of channels as TV guide rows, each with a logo button, a
 * number, a title and a horizontal grid of programme cells. RecyclerView creates rows through
 * createHolder, which picks a layout by card size, and binds them through the payload path into
 * bindChannel. bindChannel finds the programme airing now, builds a grid adapter for it, wires the
 * click and focus listeners, and may start a background guide fetch. Row focus shows a details
 * panel after a debounce on one shared main-thread Handler. Clicks toggle mark or star selections,
 * which are entered with setMarkedIds or setStarredIds and left with endMarkSelection or
 * endStarSelection, or else ask the fragment to play the channel; static flags on PlayerActivity2
 * are read again on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.PlaylistAdapter;

import app.player.PlayerActivity2;
import app.player.ActionListener;
import app.dialog.ChannelHelper;
import parser.ChannelParser;

import model.Channel2;
import model.EpgData;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import ui.UiSchedulers;
import workers.WorkerSchedulers;

/**
 * Rows come from the Realm collection handed to the constructor, and getItem(position) is cast to
 * Channel2 on each bind.
 */
public class ChannelListAdapter3 extends RealmRecyclerViewAdapter {

    /**
     * These four parallel lists are not read here; they are passed unchanged into every programme
     * grid adapter built in bindChannel.
     */
    private final List<Long> startTimes;
    private final List<Long> endTimes;
    private final List<String> titles;
    private final List<String> subtitles;
    private final Context context;
    /**
     * Kept so getItemCount can check the collection's validity before asking for its size.
     */
    private OrderedRealmCollection<Channel2> channels;
    private String theme = "black";
    /**
     * Channel names that are currently marked, and the list shown and edited while markMode is on.
     * setMarkedIds stores the caller's list itself, so toggles here change that same list.
     */
    private List<String> markedIds = new ArrayList<>();
    private boolean markMode = false;
    private boolean starMode = false;
    private boolean numbersHidden =false;
    /**
     * Channel names that are currently starred, shared by reference with the list passed to
     * setStarredIds in the same way as markedIds.
     */
    private List<String> starredIds = new ArrayList<>();
    private final boolean featured;
    private final boolean useAltFormat;
    /**
     * Minutes added to the current time when working out which programme is airing; it changes
     * only through shiftTimeOffset.
     */
    private int timeOffset = 0;
    private String cardSize;
    private final ActionListener callback;
    private Realm realm;

    private final LiveTvFragment fragment;
    /**
     * Holds whichever programme grid adapter was built most recently, and each bindChannel call
     * replaces it. Each row reads its own adapter back from its grid instead.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Created lazily on the main looper in scheduleDetails and shared by every row, so a new focus
     * cancels the details request of the row before it.
     */
    private Handler handler;
    /**
     * Adapter position of the row last seen showing the now-playing icon; onFavoriteClick rebinds
     * that row before marking a new one.
     */
    private int playingPosition =0;

    public ChannelListAdapter3(OrderedRealmCollection<Channel2> channels, String cardSize, boolean useAltFormat, Context context, LiveTvFragment fragment, ActionListener callback, boolean featured, List<String> titles, List<Long> starttimes, List<String> subtitles, List<Long> endtimes, Realm realm) {
        // Passing true turns on the Realm adapter's automatic updates, so changes to the
        // collection are sent to the RecyclerView without manual notify calls.
        super(channels, true);
        this.context = context;
        this.channels = channels;
        this.featured = featured;
        this.cardSize = cardSize;
        startTimes = starttimes;
        this.titles = titles;
        this.subtitles = subtitles;
        endTimes = endtimes;
        this.useAltFormat = useAltFormat;
        this.fragment = fragment;
        this.realm = realm;
        // The number column starts hidden whenever dark mode is on; setNumbersHidden can change
        // this later.
        numbersHidden = PlayerActivity2.darkMode;
        this.callback = callback;
    }





    /**
     * Looks up every child view once per inflated row. Each of the four card layouts must declare
     * all of these ids, or the matching field stays null and binding fails on it.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView liveIndicator;
        public TextView titleView,numberView;
        public ImageButton playButton;
        public HorizontalGridView gridView;
        public View focusView;
        public LinearLayout infoLayout;
        public ImageView markIcon,starIcon,nowPlayingIcon;
        public ViewGroup backgroundView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.channel_title);
            playButton = itemView.findViewById(R.id.play_button);
            gridView = itemView.findViewById(R.id.grid);
            focusView = itemView.findViewById(R.id.focus_indicator);
            numberView=itemView.findViewById(R.id.channel_number);
            infoLayout = itemView.findViewById(R.id.info_layout);
            backgroundView = itemView.findViewById(R.id.root_background_view);
            liveIndicator = itemView.findViewById(R.id.indicator);
            markIcon = itemView.findViewById(R.id.mark_icon);
            starIcon = itemView.findViewById(R.id.star_icon);
            nowPlayingIcon = itemView.findViewById(R.id.now_playing_icon);

        }
    }

    /**
     * Chooses the row layout from cardSize, compared without regard to case. For example, "SMALL"
     * inflates the small card layout, and each of the four size names has its own layout.
     */
    public ChannelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(theme.equalsIgnoreCase("black")) {
            if(cardSize.equalsIgnoreCase("xsmall")){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_card_noncustom_xsmall, parent, false);
            }else if(cardSize.equalsIgnoreCase("small")){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_card_noncustom_small, parent, false);
            }else if(cardSize.equalsIgnoreCase("large")){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_card_noncustom, parent, false);
            }else if(cardSize.equalsIgnoreCase("xlarge")){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_card_noncustom_xlarge, parent, false);
            }
        }
        return new ChannelViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createHolder(parent, viewType);
        } catch (PlaylistAdapter.Exception e) {
            return null;
        }
    }

    // Binding without payloads is intentionally empty; rows are bound through the payload variant.
    public void bindHolder(ChannelViewHolder holder, int position) {
    }

    public void bindHolder(ChannelViewHolder holder, int position, List<Object> payloads) {
        // A full bind reaches this method with an empty payload list, so the flag defaults to
        // true. A partial update passes its first payload, which must be a Boolean.
        bindChannel(holder, position, !payloads.isEmpty() ? (Boolean) payloads.get(0) : true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindHolder((ChannelViewHolder) viewHolder, position);
        } catch (PlaylistAdapter.Exception e) {

        }
    }

    /**
     * Every bind goes through this overload, because the variant without payloads has an empty
     * body.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        try {
            bindHolder((ChannelViewHolder) viewHolder, position, payloads);
        } catch (PlaylistAdapter.Exception e) {

        }
    }
    @Override
    public int getItemCount() {
        try {
            // A closed Realm or a deleted collection reports itself as invalid, and calling size()
            // on it would throw, so the list counts as empty instead.
            if (!channels.isValid()) {
                return 0;
            } else {
                return channels.size();
            }
        } catch (PlaylistAdapter.Exception ignored) {
            return 0;
        }
    }



    /**
     * Builds one whole row: the title, number, now-playing state, mark and star icons, listeners,
     * live badge, logo, programme grid and focus behaviour, then may fetch missing guide data. Any
     * exception is printed and ends the binding early, so later parts of the row keep whatever a
     * previous bind left in the recycled view.
     */
    private void bindChannel(ChannelViewHolder holder, int position, boolean animate) {
        try {
            final Channel2 channelOb = (Channel2) getItem(position);
            EpgData _epg = channelOb.getEpg();
            if (_epg == null) {
                // A channel without guide data gets an empty EpgData, so the reads below don't
                // need null checks; an empty guide gives programmeIndex -1.
                _epg = new EpgData();
            }
            final EpgData epgOb=_epg;
            final String channelName = channelOb.getName();
            String logo = channelOb.getLogo();
            // While the player is loading, the guide's own logo is used in place of the channel
            // logo when it has one.
            if (PlayerActivity2.isLoading) {
                if (epgOb.getLogo() != null) {
                    logo = epgOb.getLogo();
                }
            }
            if(channelOb.hasTitle()) {
                holder.titleView.setText(channelName);
            }
            // Numbers count from 1 by adapter position, so position 0 shows "1"; they follow the
            // order of the list, not a field of the channel.
            holder.numberView.setText((position + 1) + "");
            if(numbersHidden){
                holder.numberView.setVisibility(View.GONE);
            }else{
                holder.numberView.setVisibility(View.VISIBLE);
            }
            // This runs after the number's visibility is set, so the playing channel's icon can
            // replace its number.
            updateNowPlaying(holder,position,channelOb);
            // With gestures on, the title stays on one line and scrolls as a marquee; it only
            // moves while the view is selected, which onRowFocusChanged sets. Otherwise the title
            // wraps to two lines and ends with an ellipsis.
            holder.titleView.setSingleLine(PlayerActivity2.gesturesOn);
            if(PlayerActivity2.gesturesOn) {
                holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }else{
                holder.titleView.setMaxLines(2);
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // A null logo makes Uri.parse throw, and the catch at the end then stops this bind
            // before the listeners are set.
            Uri logoUri = Uri.parse(logo);

            if(markMode){

                // Marks are matched by the raw channel name, so two channels with the same name
                // share one mark.
                if(markedIds.contains(channelName)){
                    Glide.with(context).load(R.drawable.marked).into(holder.markIcon);
                }else{
                    Glide.with(context).load(R.drawable.unmarked).into(holder.markIcon);
                }
                holder.markIcon.setVisibility(View.VISIBLE);
            }else if(holder.markIcon.getVisibility() == View.VISIBLE){
                holder.markIcon.setVisibility(View.GONE);
            }
            // The icon is hidden only if it is visible, because recycled rows may still show it
            // from a bind made in star mode.
            if(starMode){

                holder.starIcon.setVisibility(View.VISIBLE);
                if(starredIds.contains(channelName)){
                    Glide.with(context).load(android.R.drawable.btn_star_big_on).into(holder.starIcon);
                }else{
                    Glide.with(context).load(android.R.drawable.btn_star_big_off).into(holder.starIcon);
                }
            }else if(holder.starIcon.getVisibility() == View.VISIBLE){
                holder.starIcon.setVisibility(View.GONE);
            }
            // A click on the row goes through onFavoriteClick, which decides between marking,
            // starring and playing. The logo button and the title always play the channel.
            holder.itemView.setOnClickListener(view -> onFavoriteClick(channelName, holder, channelOb, position, view));
            holder.playButton.setOnClickListener(view -> playFromButton(channelOb, position, view));
            holder.titleView.setOnClickListener(view -> playFromRow(channelOb, position, view));
            // A long press (or a held OK key) opens the channel's context menu.
            holder.itemView.setOnLongClickListener(view -> ((PlayerActivity2) fragment.requireActivity()).showChannelMenu(channelOb));
            boolean isLive;
            if(channelOb.isLive()){
                holder.liveIndicator.setVisibility(View.VISIBLE);
                isLive = true;
            }else{
                // INVISIBLE, not GONE, keeps the badge's space, so rows line up whether or not the
                // channel is live.
                holder.liveIndicator.setVisibility(View.INVISIBLE);
                isLive=false;
            }

            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.live_tv_card_icon);
            // Rounded corners with a radius of 16 px are added only when transitions are animated;
            // the placeholder shows while the logo loads.
            if(PlayerActivity2.animateTransitions) {
                imageOptions = imageOptions.transform(new RoundedCorners(16));
            }
            // An empty logo string falls back to the generic card icon instead of asking Glide to
            // load an empty Uri.
            if (!logoUri.toString().isEmpty()) {
                Glide.with(context).load(logoUri).apply(imageOptions).into(holder.playButton);
            } else {
                Glide.with(context).load(R.drawable.live_tv_card_icon).apply(imageOptions).into(holder.playButton);
            }


            HorizontalGridView grid = holder.gridView;
            grid.setFocusable(false);
            grid.setHasFixedSize(true);
            // -1 means no programme covers the shifted current time, or the lookup threw.
            int programIndex = -1;
            try {
                // Guides come in two shapes: Date lists when getStartDates is non-empty, and
                // Calendar lists otherwise. The same test picks both the lookup and the grid
                // adapter, so the two always match.
                if(epgOb.getStartDates().isEmpty()){
                    programIndex = indexOfLiveCalendar(epgOb.getStartCalendars(), epgOb.getEndCalendars(), timeOffset);
                }else{
                    programIndex = indexOfLiveDate(epgOb.getStartDates(), epgOb.getEndDates(), timeOffset);
                }
            } catch (Exception e) {
            }

            if(epgOb.getStartDates().isEmpty()) {
                adapter = new EpgTimelineAdapter(epgOb.getTitles(), epgOb.getStartCalendars(), epgOb.getEndCalendars(), channelOb, epgOb, position, callback, cardSize, context, programIndex, isLive, titles, startTimes, subtitles, endTimes, false, PlayerActivity2.autoRateEnabled);
            }else{
                adapter = new EpgAdapter2(epgOb.getTitles(), epgOb.getStartDates(), epgOb.getEndDates(), channelOb, epgOb, position, callback, cardSize, context, programIndex, isLive, titles, startTimes, subtitles, endTimes, false, PlayerActivity2.autoRateEnabled);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            grid.setLayoutManager(gridLayoutManager);
            grid.setAdapter(adapter);
            final int _programIndex = programIndex;
            // The listener keeps the programme index worked out at bind time. It stays fixed until
            // the row is bound again, for example through shiftTimeOffset or refreshAll.
            holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {

                onRowFocusChanged(holder, epgOb, channelOb, position, _programIndex, _programIndex, view, hasFocus);
            });
            // The adapter is read back from the grid, not from the shared field, so the cast
            // refers to this row's own adapter.
            if (programIndex != -1) {
                RecyclerView.Adapter gridAdapter = holder.gridView.getAdapter();
                if(gridAdapter instanceof EpgTimelineAdapter) {
                    ((EpgTimelineAdapter)gridAdapter).shiftTimeline(timeOffset);
                }else{
                    ((EpgAdapter2)gridAdapter).shiftTime(timeOffset);
                }
                // The smooth scroll is followed by an immediate scroll, so the airing programme is
                // already in view when the row appears.
                grid.smoothScrollToPosition(programIndex);
                grid.scrollToPosition(programIndex);
            }

            String programTitle = "";
                    try{
                        if(programIndex != -1) {
                            programTitle = epgOb.getTitles().get(programIndex);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
            // Fetch the programme guide for this channel when nothing is known about the current slot.
            if(PlayerActivity2.isOffline && !channelOb.isEpgFetched() && !PlayerActivity2.apiKey.isEmpty()) {
                // A fetch starts only when no programme is airing now or the airing slot has one
                // of the placeholder titles, compared without regard to case.
                if(programIndex == -1 || programTitle.equalsIgnoreCase("[No channel info]") || programTitle.equalsIgnoreCase("no information")) {

                    // The network request runs on an io worker. The result is switched back to the
                    // main thread before applyJsonProgram, so the Realm writes happen there. The
                    // fetch is not tied to the row, so a row rebound meanwhile still gets the data
                    // saved.
                    ChannelHelper.fetchEpg(channelOb).subscribeOn(WorkerSchedulers.io())
                            .observeOn(UiSchedulers.mainThread())
                            .doOnNext(response -> {

                                applyJsonProgram(channelOb, response);
                            }).observeOn(UiSchedulers.mainThread()).doFinally(() -> noOp()).subscribe(item -> { }, Throwable::printStackTrace);
                }
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Parses the guide response into the channel and only then saves the channel, so the save
     * includes the parsed programmes. The response must be a JSONObject, or the cast throws.
     */
    private void applyJsonProgram(Channel2 channelOb,  Object response) {
        try{
            ChannelParser.parseEpg((JSONObject) response,channelOb,realm);
            ChannelHelper.saveEpg(channelOb,realm);
        }catch(PlaylistAdapter.Exception e){

        }


    }

    private static void noOp() {
        // Nothing to do once the guide request has finished.
    }

    /**
     * Passes the programme at programIndex to the fragment's details panel. The fragment is always
     * called with the channel's logo and name, even when no programme is known, unless the channel
     * is no longer valid.
     */
    private void showProgramDetails(Channel2 channelOb, EpgData epgOb, int programIndex, int cardPosition, HorizontalGridView mGridView) {
        // The call runs up to 400 ms after focus, so the Realm object may have been deleted in the
        // meantime; reading it then would throw.
        if(!channelOb.isValid()) return;

        if(epgOb != null) {
            String programDescription = "No Information", programDescription2 = "no", programTitle = "";

            try {
                // An index of -1 means nothing is airing, and the placeholder branch below is
                // used.
                if(programIndex != -1) {
                    programTitle = epgOb.getTitles().get(programIndex);
                    programDescription = epgOb.getDescriptions().get(programIndex);
                    programDescription2 = epgOb.getDetails().get(programIndex);
                    String programTimes = "";
                    if(useAltFormat) {
                        // useAltFormat chooses between the two time formats that EpgData provides,
                        // joined as "start - end".
                        programTimes = epgOb.getAltStartText(programIndex) + " - " + epgOb.getAltEndText(programIndex);
                    }else {
                        programTimes = epgOb.getStartText(programIndex) + " - " + epgOb.getEndText(programIndex);
                    }
                    String logo = channelOb.getLogo();
                    if (PlayerActivity2.isLoading) {
                        if (epgOb.getLogo() != null) {
                            logo = epgOb.getLogo();
                        }
                    }
                    String channelName = channelOb.getName();
                    Calendar startTime = null;
                    Calendar endTime = null;
                    try {
                        // Exact times come from whichever list shape this guide uses. If an index
                        // is missing in those lists, both times become null, but the details are
                        // still shown.
                        if (epgOb.getStartDates() != null && !epgOb.getStartDates().isEmpty()) {
                            Date startDate = epgOb.getStartDates().get(programIndex);
                            Date endDate = epgOb.getEndDates().get(programIndex);
                            startTime = Calendar.getInstance();
                            startTime.setTime(startDate);
                            endTime = Calendar.getInstance();
                            endTime.setTime(endDate);
                        } else {
                            startTime = epgOb.getStartCalendars().get(programIndex);
                            endTime = epgOb.getEndCalendars().get(programIndex);
                        }
                    } catch (Exception e) {
                        startTime = null;
                        endTime = null;
                    }
                    fragment.showDetails(programTitle, programDescription, programDescription2, programTimes, logo, channelName, cardPosition, programIndex, mGridView, startTime, endTime, channelOb);
                }else{
                    // With no current programme, the panel gets "No Information" placeholders,
                    // index -1 and no times.
                    programTitle = "";
                    programDescription2 = "";
                    programDescription = "No Information";
                    String logo = channelOb.getLogo();
                    if (PlayerActivity2.isLoading) {
                        if (epgOb.getLogo() != null) {
                            logo = epgOb.getLogo();
                        }
                    }
                    String channelName = channelOb.getName();
                    fragment.showDetails(programDescription,programDescription2, programTitle, "", logo, channelName, cardPosition, -1, mGridView, null, null, channelOb);

                }
            } catch (Exception e) {
                // If reading any guide list at programIndex fails, the same placeholder panel is
                // shown instead of leaving the details stale.
                e.printStackTrace();
                programDescription = "No Information";
                programDescription2 = "";
                programTitle = "";
                String logo = channelOb.getLogo();
                if (PlayerActivity2.isLoading) {
                    if (epgOb.getLogo() != null) {
                        logo = epgOb.getLogo();
                    }
                }
                String channelName = channelOb.getName();
                fragment.showDetails(programDescription,programDescription2, programTitle, "", logo, channelName, cardPosition, -1, mGridView, null, null, channelOb);
            }

        }else {
            // No guide object at all: the plain channel logo is used, since there is no guide logo
            // to prefer.
            String programDescription = "No Information", programDescription2 = "", programTitle = "";
            String logo = channelOb.getLogo();
            String channelName = channelOb.getName();
            fragment.showDetails(programDescription,programDescription2, programTitle, "", logo, channelName, cardPosition, -1, mGridView, null, null, channelOb);
        }
    }

    // Shows the programme details after a short delay, dropping any request still pending.
    private void scheduleDetails(EpgData epgOb, Channel2 channelOb, int cardPosition, HorizontalGridView mGridView, int programIndex) {
        try{
            // Debounces the details panel: each focus clears every pending post on the shared
            // handler before posting a new one. For example, scrolling through five rows in 300 ms
            // shows only the last row's details, 400 ms after it gains focus.
            if(handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                showProgramDetails(channelOb, epgOb, programIndex, cardPosition, mGridView);
            }, 400);
        }catch(PlaylistAdapter.Exception ignored){
        }
    }


    /**
     * A row click does one of three things, checked in order. Mark mode toggles the mark, star
     * mode toggles the favourite, and otherwise the channel is played. So when both modes are on,
     * marking wins.
     */
    private void onFavoriteClick(final String channelName, ChannelViewHolder holder, Channel2 channelOb, int position, View v){
        if(markMode){
            if(markedIds.contains(channelName)){
                Glide.with(context).load(R.drawable.unmarked).into(holder.markIcon);
                markedIds.remove(channelName);
            }else{
                Glide.with(context).load(R.drawable.marked).into(holder.markIcon);
                markedIds.add(channelName);
            }
        }else if(starMode){
            // Newlines and tabs are removed from the star key, and the same key is used for the
            // check and the stored entry. Binding compares the raw name, so a name with a tab or
            // newline shows unstarred even after it is starred here.
            String starKey = channelName.replace("\n","");
            starKey = starKey.replace("\t","");
            if(starredIds.contains(starKey)){
                Glide.with(context).load(android.R.drawable.btn_star_big_off).into(holder.starIcon);
                starredIds.remove(starKey);
                // The local list and the fragment's favourites are updated together, so the icon
                // and the stored favourites stay in step.
                fragment.removeFavorite(channelOb);
            }else{
                Glide.with(context).load(android.R.drawable.btn_star_big_on).into(holder.starIcon);
                starredIds.add(starKey);
                fragment.addFavorite(channelOb);
            }
        }else{

            fragment.playChannel(channelOb, position, false,false);
            // Rebinds the row last recorded as playing, so it checks PlayerActivity2.currentItem2
            // again. The clicked row is then updated right away rather than waiting for its own
            // rebind.
            notifyItemChanged(playingPosition);
            updateNowPlaying(holder,position,channelOb);
        }
    }

    /**
     * Clicking the title always plays the channel and ignores mark and star modes. Failures of the
     * handled type are dropped.
     */
    private void playFromRow(Channel2 channelOb, int position, View v){
        try{

            fragment.playChannel(channelOb, position, false,false);

        }catch(PlaylistAdapter.Exception e) {
        }
    }

    /**
     * Clicking the logo button also plays the channel whatever the selection mode.
     */
    private void playFromButton(Channel2 channelOb, int position, View v){
        try{

            fragment.playChannel(channelOb, position, false,false);

        }catch(PlaylistAdapter.Exception e) {
        }
    }

    /**
     * Both index parameters receive the same bind-time value. The first one goes to the details
     * request, and the second one chooses the grid cell to highlight.
     */
    private void onRowFocusChanged(ChannelViewHolder holder, EpgData epgOb, Channel2 channelOb, int position,final int _programIndex, final int programIndex, View view, boolean hasFocus){
        if(hasFocus){
            // Selecting the title starts its marquee when gestures have set it to single-line
            // scrolling.
            holder.titleView.setSelected(true);
            scheduleDetails(epgOb, channelOb, position, holder.gridView,_programIndex);
            Drawable drawable = context.getResources().getDrawable(R.drawable.epg_cell_picker_background_focus);
            holder.backgroundView.setBackground(drawable);
            // Only a known airing programme is highlighted. The grid is moved to it so that cell
            // and the details panel match.
            if (programIndex != -1) {
                RecyclerView.Adapter gridAdapter = holder.gridView.getAdapter();
                // Highlighting runs only for the "black" or "default" theme, compared without
                // regard to case.
                if(theme.equalsIgnoreCase("black") || theme.equalsIgnoreCase("default")) {
                    holder.gridView.setSelectedPosition(programIndex);
                    holder.gridView.scrollToPosition(programIndex);
                    if(gridAdapter instanceof EpgTimelineAdapter) {
                        ((EpgTimelineAdapter) gridAdapter).refreshItem(true,programIndex);
                        ((EpgTimelineAdapter) gridAdapter).refreshItems(1, epgOb.getStartCalendars().size() - 1);
                    }else{
                        ((EpgAdapter2)gridAdapter).setItemChecked(true,programIndex);
                        ((EpgAdapter2)gridAdapter).refreshRange(1, epgOb.getStartDates().size() - 1);
                    }
                }
            }
        }else{
            // On focus loss the title stops scrolling and the row goes back to its normal
            // background.
            holder.titleView.setSelected(false);
            Drawable drawable = context.getResources().getDrawable(R.drawable.epg_cell_picker_background_original);
            holder.backgroundView.setBackground(drawable);
            if(theme.equalsIgnoreCase("black") || theme.equalsIgnoreCase("default")) {

                RecyclerView.Adapter gridAdapter = holder.gridView.getAdapter();
                if (gridAdapter instanceof EpgTimelineAdapter) {
                    ((EpgTimelineAdapter) gridAdapter).refreshItem(false, programIndex);
                } else {
                    ((EpgAdapter2) gridAdapter).setItemChecked(false, programIndex);
                }
                // When automatic rating is off, every cell from 0 to size - 1 is redrawn. If that
                // range fails, only cell 0 is redrawn.
                if(!PlayerActivity2.autoRateEnabled) {
                    try {
                        if (gridAdapter instanceof EpgTimelineAdapter) {
                            ((EpgTimelineAdapter) gridAdapter).refreshItems(0, epgOb.getStartCalendars().size() - 1);
                        } else {
                            ((EpgAdapter2) gridAdapter).refreshRange(0, epgOb.getStartDates().size() - 1);
                        }
                    } catch (Exception e) {
                        if (gridAdapter instanceof EpgTimelineAdapter) {
                            ((EpgTimelineAdapter) gridAdapter).refreshItems(0, 0);
                        } else {
                            ((EpgAdapter2) gridAdapter).refreshRange(0, 0);
                        }
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Shows the now-playing icon in place of the number when this channel's id equals the current
     * player item's id, and records the position for the next play click. Otherwise it hides the
     * icon, and the number shows again unless numbers are hidden.
     */
    private void updateNowPlaying(ChannelViewHolder holder,int position, Channel2 channelOb){
        try {
            // The validity check keeps a deleted current item from being read; getId() on it would
            // throw.
            if (PlayerActivity2.currentItem2 != null && PlayerActivity2.currentItem2.isValid() && PlayerActivity2.currentItem2.getId().equals(channelOb.getId())) {
                holder.numberView.setVisibility(View.GONE);
                holder.nowPlayingIcon.setVisibility(View.VISIBLE);
                playingPosition = position;
            } else {
                holder.nowPlayingIcon.setVisibility(View.GONE);
                if (!numbersHidden) {
                    holder.numberView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves star mode and rebinds every row so the star icons disappear. Returns the list held,
     * with all toggles made since setStarredIds.
     */
    public List<String> endStarSelection() {
        try{
            starMode = false;
            notifyDataSetChanged();
            return starredIds;
        }catch(PlaylistAdapter.Exception ignored){

        }
        return null;
    }
    /**
     * Leaves mark mode, rebinds every row so mark icons disappear, and returns the list held.
     */
    public List<String> endMarkSelection() {
        try{
            markMode = false;
            notifyDataSetChanged();
            return markedIds;
        }catch(PlaylistAdapter.Exception ignored){
        }
        return null;
    }
    /**
     * Turns mark mode on with the given names already marked, then rebinds every row so the icons
     * show.
     */
    public void setMarkedIds(List<String> mediaIds) {
        try{
            markedIds = mediaIds;
            markMode = true;
            notifyDataSetChanged();
        }catch(PlaylistAdapter.Exception ignored){
        }
    }
    /**
     * Turns star mode on with the given names already starred; the list is kept and changed
     * directly by later clicks.
     */
    public void setStarredIds(List<String> mediaIds){
        try{
            starredIds = mediaIds;
            starMode = true;
            notifyDataSetChanged();
        }catch(PlaylistAdapter.Exception ignored){
        }
    }
    /**
     * Rebinds every row, which also works out the airing programmes again and rebuilds every grid.
     */
    public void refreshAll(){
        notifyDataSetChanged();
    }

    /**
     * Changing this needs a full rebind, because the visibility of the number is set only during
     * binding.
     */
    public void setNumbersHidden(boolean isHidden) {
        try{
            numbersHidden = isHidden;
            notifyDataSetChanged();
        }catch(PlaylistAdapter.Exception ignored){
        }
    }
    // Index of the programme running now (moved by offset minutes), or -1.
    private int indexOfLiveCalendar(List<Calendar> starttime,List<Calendar> endtime, int offset) {
        try {
            Date now = new Date();
            // now is moved by offset minutes from the time of the call. For example, at 19:45 an
            // offset of 30 looks for the programme covering 20:15.
            if(offset !=0){
                Calendar adjusted = Calendar.getInstance();
                adjusted.add(Calendar.MINUTE, offset);
                long addedTimeInMillis = adjusted.getTimeInMillis();
                now.setTime(addedTimeInMillis);
            }
            for (int i = 0; i < starttime.size(); i++) {
                Date start = starttime.get(i).getTime();
                Date end = endtime.get(i).getTime();

                // The start is inclusive and the end exclusive, and the first match wins. For
                // back-to-back slots of 20:00–21:00 and 21:00–22:00, exactly 21:00 picks the
                // second slot. If the end list is shorter, the exception is printed and -1 is
                // returned.
                if ((now.after(start) || start.equals(now)) && now.before(end)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * Same search as indexOfLiveCalendar, but over Date lists, so no conversion from Calendar is
     * needed.
     */
    private int indexOfLiveDate(List<Date> starttime,List<Date> endtime,int offset) {
        try {
            Date now = new Date();
            if(offset !=0){
                Calendar adjusted = Calendar.getInstance();
                adjusted.add(Calendar.MINUTE, offset);
                long addedTimeInMillis = adjusted.getTimeInMillis();
                now.setTime(addedTimeInMillis);
            }
            for (int i = 0; i < starttime.size(); i++) {
                Date start = starttime.get(i);
                Date end = endtime.get(i);

                if ((now.after(start) || start.equals(now)) && now.before(end)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Offsets add up: shifting by 60 and then by 60 gives 120 minutes. Passing 0 resets the offset
     * to zero instead of leaving it unchanged.
     */
    public void shiftTimeOffset(int offset) {
        timeOffset += offset;
        if(offset == 0){
            timeOffset=0;
        }
        // Every row is bound again, so each one works out its airing programme with the new offset
        // and rebuilds its grid.
        notifyDataSetChanged();
    }
}
