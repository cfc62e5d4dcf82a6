/*
 * Drives the player activity's on-screen overlay. It looks up views from PlayerActivity2, fills in
 * channel and program-guide text for the current channel, shows and hides the overlay container,
 * and wires up the horizontal channel grid. The set of views it uses depends on
 * PlayerActivity2.layoutType, which is checked in init() and again whenever the container is still
 * null. showOverlay fills and shows the views, and scheduleHide and showTemporarily post hideTask
 * so that hideOverlay runs after a delay. hideOverlay also stops the stats loop that
 * scheduleUpdate starts. Much of the state lives in static PlayerActivity2 fields such as
 * overlayShown, currentChannel and vodMode, and all the view work expects the main thread.
 */
package app.catchup;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.PopUpModule$NullPointerException;

import com.gardario.im.R;

import app.player.PlayerActivity2;

import app.ui.adapter.ChannelGridAdapter;

import model.Channel2;
import model.CatchupItem;
import model.EpgData;

import app.player2.PlaybackControls;

import app.dialog.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import x4.StatsProvider;
import x4.RefreshScheduler;

import strings.StringDecoder;

public class PlaybackOverlay {
    TextView titleView;
    /**
     * StatsUpdater writes both strings on every tick and reads them back in the same run to set
     * titleView and the bandwidth indicators.
     */
    String speedText,statsText;
    /**
     * The four indicators are looked up only in the alternate branch of init(); when that branch
     * is not taken they stay null.
     */
    View rightIndicator, leftIndicator ,centerIndicator ,bottomIndicator;
    /**
     * The three background strips are looked up in init() whatever the layout, and StatsUpdater
     * swaps their drawables in its non-indicator branch.
     */
    LinearLayout leftBackground,centerBackground,rightBackground;
    /**
     * Created lazily in scheduleHide; showOverlay and showTemporarily cancel hideTask only if the
     * handler already exists.
     */
    private Handler hideHandler;
    /**
     * Static flag that showOverlay and scheduleHide reset to false; no code in this class reads
     * it.
     */
    public static boolean suppressHide=false;


   /**
    * Static so the static handleKeyEvent can reach it. It is assigned in setChannelList, so key
    * interception assumes that method has already run.
    */
   public static HorizontalGridView channelGrid;



    private  LinearLayout infoLayout;

    private ViewGroup overlayContainer;

    /**
     * Runs updateTask; it is created on the first scheduleUpdate and bound to the Looper of the
     * calling thread.
     */
    Handler uiHandler;
    Context context;
    /**
     * Shared instance from RefreshScheduler.getInstance(); scheduleUpdate starts it and release
     * stops it.
     */
    private RefreshScheduler ticker;

    private PlayerActivity2 activity;
    /**
     * Created on the first focusPlayButton and then reused; hideOverlay calls stopUpdates on it
     * when it hides the header.
     */
    public PlaybackControls controller;


    private LinearLayout subtitleLayout;



    /**
     * Player control bar; showOverlay makes it visible only for VOD content whose contentType
     * matches one string, and hides it otherwise.
     */
    private PlayerControlView controlView;
    /**
     * StatsUpdater reads bandwidth and level from this provider on each tick.
     */
    StatsProvider bandwidthMeter;

    /**
     * Views are looked up through the activity, while Glide and drawable loading use context.
     * init() runs immediately, so the activity's content view must already be set or every lookup
     * returns null.
     */
    public PlaybackOverlay(PlayerActivity2  activity, Context context) {
        this.activity = activity;
        this.context=context;

        init();
    }

    /**
     * First looks up the default views, then overwrites them with the second layout's views when
     * layoutType matches the computed string. The background strips keep their first lookup in
     * both cases. Calling it again, as setWideLayout does, repeats every lookup.
     */
    private void init() {
        bandwidthMeter = StatsProvider.getInstance();


        ticker = RefreshScheduler.getInstance();

        infoLayout=activity.findViewById(R.id.llLiveIndicator);
        controlView=activity.findViewById(R.id.playerControlView);
        leftBackground=activity.findViewById(R.id.left_background);
        centerBackground=activity.findViewById(R.id.center_background);
        rightBackground=activity.findViewById(R.id.right_background);
        titleView=activity.findViewById(R.id.txt_program_name);
        overlayContainer=activity.findViewById(R.id.player_overlay);

        int seed = AttributeContextProto$1.a();
        if(PlayerActivity2.layoutType.equals(AttributeContextProto$1.b(178, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(102, ""))))
        {
            // In this branch subtitleLayout and the four indicators are assigned; in the default
            // branch they are never set.
            controlView=activity.findViewById(R.id.playerControlView2);
            infoLayout=activity.findViewById(R.id.lLiveIndicator2);
            titleView=activity.findViewById(R.id.txt_title2);
            subtitleLayout=activity.findViewById(R.id.subtitle_layout2);
            leftIndicator = activity.findViewById(R.id.leftIndicator2);
            centerIndicator = activity.findViewById(R.id.centerIndicator2);
            rightIndicator = activity.findViewById(R.id.rightIndicator2);
            bottomIndicator = activity.findViewById(R.id.bottomIndicator2);
            overlayContainer=activity.findViewById(R.id.player_overlay2);
        }
    }



    /**
     * Run by hideTask; it hides the overlay for lastPosition, the value stored by the latest
     * showOverlay, scheduleHide or hideOverlay call.
     */
    private void hideAfterDelay() {
        try{

            hideOverlay(lastPosition,false);
        }
        catch (PopUpModule$NullPointerException f){

        }
    }



    /**
     * A single Runnable instance, so removeCallbacks(hideTask) can cancel a pending hide by
     * identity; a fresh lambda for each post would never match.
     */
    private final Runnable hideTask = () -> hideAfterDelay();



    /**
     * Intercepts D-pad keys on channelGrid so that selection wraps around. LEFT on item 0 jumps to
     * the last item, and RIGHT on the last item jumps to item 0. Both act only on ACTION_DOWN, so
     * the matching key-up does not wrap again. With 5 channels, RIGHT on position 4 selects 0 and
     * consumes the event. Every other key or position returns false, and the grid moves normally.
     */
    private static boolean handleKeyEvent(List<String> channels, KeyEvent event) {
        try {

            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (channelGrid.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // wrap around to the end
                        channelGrid.setSelectedPosition(channels.size() - 1);
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (channelGrid.getSelectedPosition() == channels.size() - 1 &&
                            event.getAction() == KeyEvent.ACTION_DOWN) {
                        // wrap around to first item
                        channelGrid.setSelectedPosition(0);
                        return true;
                    }
                    break;
            }

        } catch (PopUpModule$NullPointerException p) {

        }
        return false;
    }

    /**
     * Touch listener for the detailed layout in touch mode. Any touch while overlayShown is set
     * hides the overlay and consumes the event; once the overlay is hidden, touches pass through
     * with false.
     */
    private boolean onOverlayTouch(int position, View v, MotionEvent event) {
        try
        {
            if(PlayerActivity2.overlayShown)
        {
            hideOverlay(position,  false);
            return true;


        }
        }
        catch (PopUpModule$NullPointerException p)
        {

        }
        return false;
    }

    /**
     * Toggles the channel-info panel. When the panel is not visible it slides in from the bottom
     * and the icon shows a drop-down arrow. Otherwise it is hidden at once, with no transition,
     * and the arrow points up.
     */
    private void toggleInfoPanel(View v) {
        LinearLayout info = activity.findViewById(R.id.ll_channel_info);;
        ImageView infoImage = activity.findViewById(R.id.public_info_btn);;
        Slide set = new Slide(Gravity.BOTTOM);

        if (info.getVisibility() != View.VISIBLE) {
            infoImage.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
            // The delayed transition must begin before the visibility change, or TransitionManager
            // has nothing to animate.
            TransitionManager.beginDelayedTransition(info, set);
            info.setVisibility(View.VISIBLE);
        } else {
            infoImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
            info.setVisibility(View.GONE);
        }
    }

    /**
     * Posted 500 ms after showOverlay for one layout type. It shows the header, starts the
     * controller's updates, routes down-focus from the image control group to channel_recycler and
     * focuses the play button.
     */
    private void focusPlayButton() {
            activity.findViewById(R.id.playerOverlayHeader).setVisibility(View.VISIBLE);
            if (controller == null) {
                // Built once and reused, so repeated overlays share one controller.
                controller = new PlaybackControls(activity, activity.vlcPlayer, PlayerActivity2.connectionTimeout);
            }
            controller.startUpdates();
            activity.findViewById(R.id.playerImageControlGroup).setNextFocusDownId(R.id.channel_recycler);
           activity.findViewById(R.id.detailsPlay).requestFocus();
            // The icon reads as pause only while activity.vlcPlayer exists and is playing; a null
            // or paused player gets the play icon.
            if (activity.vlcPlayer != null && activity.vlcPlayer.isPlaying()) {
                ((ImageButton) activity.findViewById(R.id.detailsPlay)).setImageResource(R.drawable.quantum_ic_pause_white_24);
            } else {
                ((ImageButton) activity.findViewById(R.id.detailsPlay)).setImageResource(R.drawable.quantum_ic_play_arrow_white_24);
            }
    }

    /**
     * With PlayerActivity2.showStats set, shows the title (and subtitleLayout for the matching
     * layout) and starts the stats loop. Otherwise it hides both; the null checks matter because
     * subtitleLayout is set in only one init branch.
     */
    private void updateInfoVisibility() {
        if (PlayerActivity2.showStats) {
            try {
                if (titleView.getVisibility() == View.GONE)
                    titleView.setVisibility(View.VISIBLE);
                int seed = AttributeContextProto$1.a();
                if(PlayerActivity2.layoutType.equals(AttributeContextProto$1.b(3, seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 21) : "")))
                if (subtitleLayout.getVisibility() == View.GONE)
                    subtitleLayout.setVisibility(View.VISIBLE);

                // Starts the ticker and posts the first StatsUpdater run, which then reposts
                // itself.
                scheduleUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (titleView != null && titleView.getVisibility() == View.VISIBLE)
                titleView.setVisibility(View.GONE);
            if (subtitleLayout != null && subtitleLayout.getVisibility() == View.VISIBLE)
                subtitleLayout.setVisibility(View.GONE);
        }
    }

    private void updateLiveBadge() {
        try {
            // The badge is visible only when liveIndicatorEnabled is set and
            // AppUtils.hasVpnInterface() returns true; if either is false, it is hidden.
            if (PlayerActivity2.liveIndicatorEnabled) {
                if (AppUtils.hasVpnInterface())
                    infoLayout.setVisibility(View.VISIBLE);
                else
                    infoLayout.setVisibility(View.GONE);
            } else
                infoLayout.setVisibility(View.GONE);
        } catch (PopUpModule$NullPointerException p) {

        }
    }

     /**
      * Self-reposting task: each run posts itself again on uiHandler after 2000 ms until release
      * removes it.
      */
     final Runnable updateTask = new StatsUpdater(this);

    /**
     * The first run is posted at once rather than delayed, so stats appear as soon as the overlay
     * opens.
     */
    private void scheduleUpdate() {
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        ticker.start();
        uiHandler.post(updateTask);
    }

    /**
     * Fills the standard panel for a channel: logo, name, 1-based number, catchup icon, date line,
     * and from the EPG the current program with minutes left, progress, description, time label
     * and next program. The logo and catchup steps each have their own try block, so a failure
     * there does not stop the EPG step. The outer catch keeps any error from reaching showOverlay.
     */
    private void bindProgramInfo(Channel2 channel, int position, CatchupItem catchup) {
        try {
            int seed;

            ImageView logo = activity.findViewById(R.id.iv_channelLogo);

            TextView channelTitle = activity.findViewById(R.id.txt_channel_title);
            TextView shortDesc = activity.findViewById(R.id.short_desc),
                    longDesc = activity.findViewById(R.id.long_desc),
                    time = activity.findViewById(R.id.channelTime),
                    nextTime = activity.findViewById(R.id.txt_next_program_time),
                    channelName = activity.findViewById(R.id.channelName),
                    nextTitle = activity.findViewById(R.id.txt_next_program_name),
                    channelNum = activity.findViewById(R.id.channelNumber);

            LinearLayout catchupIcon = activity.findViewById(R.id.iconCatchup);
            ProgressBar timeline = activity.findViewById(R.id.timeline);

            TextView dateLabel = activity.findViewById(R.id.channelDate);
            TextView currentStatus = activity.findViewById(R.id.current_status);
            // dateText is set as given here; in bindCurrentProgram it is replaced with an empty
            // string when null.
            dateLabel.setText(PlayerActivity2.dateText);
            Calendar calendar = Calendar.getInstance();
            seed = StringDecoder.seed();
            // The pattern is built at runtime. Locale.US keeps month and day names the same
            // whatever the device locale.
            SimpleDateFormat dateFor = new SimpleDateFormat(StringDecoder.decode(seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(71, ""), 123, 222), Locale.US);
            // Shared formattedDate becomes the pattern output, a space and the day of month, for
            // example "<output> 7" on the 7th.
            PlayerActivity2.formattedDate = new StringBuilder().append(dateFor.format(calendar.getTime())).append(" ").append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
            seed = StringDecoder.seed();
            currentStatus.setText(new StringBuilder().append(dateFor.format(calendar.getTime())).append(StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 35, 33) : "", 96, 144)).append(calendar.get(Calendar.DAY_OF_MONTH)).toString());

            EpgData epg = null;
            try {

                seed = StringDecoder.seed();
                channelName.setText(new StringBuilder().append(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 73, 13) : "", 125, 87)).append(channel.getName()).toString());
                // Displayed numbers are 1-based: position 0 shows "1".
                channelNum.setText((position + 1) + "");
                epg = channel.getEpg();
                channelTitle.setText(channel.getTitle());
                String logoURL = channel.getLogoUrl();
                // With useEpgLogo, the EPG's logo URL replaces the channel's when it is non-null;
                // an exception from a missing EPG leaves the channel URL in place.
                if (PlayerActivity2.useEpgLogo) {
                    try {
                        if (channel.getEpg().getLogoUrl() != null)
                            logoURL = channel.getEpg().getLogoUrl();
                    } catch (Exception e) {

                    }
                }
                // A null URL makes Uri.parse throw; the enclosing catch prints it and the logo
                // load is skipped.
                Uri imageURI = Uri.parse(logoURL);


                Glide.with(context)
                        .load(imageURI)
                        .into(logo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (channel.hasCatchup())
                    catchupIcon.setVisibility(View.VISIBLE);
                else if (channel.hasCatchup())
                    catchupIcon.setVisibility(View.VISIBLE);
                else
                    catchupIcon.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null EPG and a -1 index each lead to fixed placeholder texts and blank time
            // fields.
            if (epg != null) {
                int index = AppUtils.findCurrentIndex(epg);
                if (index != -1) {
                    PlayerActivity2.currentProgramIndex = index;

                    long minute;
                    // Minutes left are measured to the end Date when the EPG carries start dates;
                    // otherwise they are measured to the end Calendar from getEndTimes at the same
                    // index.
                    if (epg.getStartDates() != null && !epg.getStartDates().isEmpty()) {
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(epg.getEndDates().get(index));
                        minute = AppUtils.minutesBetween(Calendar.getInstance(), calendar1);
                    } else
                        minute = AppUtils.minutesBetween(Calendar.getInstance(), epg.getEndTimes().get(index));


                    // Narrowed to int for display; the short description reads title, separator
                    // string, minutes, suffix string.
                    int min = (int) minute;
                    StringBuilder status = new StringBuilder().append(epg.getTitles().get(index));
                    seed = StringDecoder.seed();
                    status.append(StringDecoder.decode(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(15, ""), 43, 164)).append(min);
                    seed = StringDecoder.seed();
                    shortDesc.setText(status.append(StringDecoder.decode(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(26, "") : "", 99, 3)).toString());

                    Date start = epg.getStartTimes().get(index).getTime();
                    // Computed from the Calendar start and end times at index, then cast to int
                    // for the bar.
                    long diffMS = AppUtils.getProgressPercent(start, epg.getEndTimes().get(index).getTime());


                    // Resetting to 0 first makes the animated update run from zero each time the
                    // panel is bound.
                    timeline.setProgress(0);
                    // The animated setProgress overload exists only from API 24 (Android N).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        timeline.setProgress((int) diffMS, true);
                    } else {
                        timeline.setProgress((int) diffMS);
                    }

                    longDesc.setText(epg.getDescriptions().get(index));

                    // useAltTimeFormat chooses between the two parallel label lists at the same
                    // index.
                    time.setText(PlayerActivity2.useAltTimeFormat ? epg.getAltTimeLabels().get(index) : epg.getTimeLabels().get(index));
                    // index + 1 runs past the lists for the guide's last program; the catch then
                    // blanks the next-program fields.
                    try{
                    nextTime.setText(PlayerActivity2.useAltTimeFormat ? epg.getAltTimeLabels().get(index + 1) : epg.getTimeLabels().get(index + 1));
                    nextTitle.setText(epg.getTitles().get(index + 1));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        nextTime.setText("");
                        nextTitle.setText("");
                    }

                } else {
                    seed = StringDecoder.seed();
                    shortDesc.setText(StringDecoder.decode(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 71), 121, 162));
                    seed = StringDecoder.seed();
                    longDesc.setText(StringDecoder.decode(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 56) : "", 46, 302));
                    time.setText("");
                    seed = StringDecoder.seed();
                    nextTitle.setText(StringDecoder.decode(seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 66), 111, 295));
                    nextTime.setText("");
                }

            } else {
                seed = StringDecoder.seed();
                shortDesc.setText(StringDecoder.decode(seed * 3 % seed != 0 ? FirebaseStorage$2.b("", 15) : "", 75, 216));
                seed = StringDecoder.seed();
                nextTitle.setText(StringDecoder.decode(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 98, 17), 46, 190));
                seed = StringDecoder.seed();
                longDesc.setText(StringDecoder.decode(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(64, "") : "", 36, 160));
                time.setText("");
                nextTitle.setText("");
                nextTime.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detailed layout's panel for channels with detailed info. It uses the same EPG
     * lookup as bindProgramInfo but different views, a placeholder while the logo loads, and
     * progress taken from the Date lists when the EPG has start dates.
     */
    private void bindCurrentProgram(Channel2 channel, int position) {
        try {
            int seed;
            ImageView logo = activity.findViewById(R.id.iconImage2);

            TextView iconText = activity.findViewById(R.id.iconText);
            TextView iconSubtitleText = activity.findViewById(R.id.iconSubtitleText);
            TextView description = activity.findViewById(R.id.txt_description2);
            TextView programTime = activity.findViewById(R.id.txt_time);
            TextView iconNextText = activity.findViewById(R.id.iconNextText);
            ProgressBar timeline = activity.findViewById(R.id.timeline2);
            TextView currentTime = activity.findViewById(R.id.txt_current_time);
            TextView todayDate = activity.findViewById(R.id.txt_today_date);
            Calendar calendar = Calendar.getInstance();

            // Date pattern built at runtime with the default locale; its output goes to
            // formattedDate and to the date label.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 19), 166));
            PlayerActivity2.formattedDate = simpleDateFormat.format(calendar.getTime());
            // A null dateText becomes an empty string, because StringBuilder.append would
            // otherwise write the text "null".
            if(PlayerActivity2.dateText==null)
            PlayerActivity2.dateText="";
            StringBuilder dateBuilder = new StringBuilder().append(PlayerActivity2.dateText);
            seed = FirebaseStorage$2.a();
            todayDate.setText(dateBuilder.append(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 94), -52)).append(simpleDateFormat.format(calendar.getTime())).toString());
            EpgData epg = null;
            try {

                epg = channel.getEpg();
                iconText.setText(channel.getTitle());
                String logoURL = channel.getLogoUrl();
                if (PlayerActivity2.useEpgLogo) {
                    try {
                        if (channel.getEpg().getLogoUrl() != null)
                            logoURL = channel.getEpg().getLogoUrl();
                    } catch (Exception e) {

                    }
                }
                // The placeholder drawable shows until Glide finishes loading the logo, or stays
                // if loading fails.
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();


                requestOptions.placeholder(R.drawable.image_background);


                Uri imageURI = Uri.parse(logoURL);

                Glide.with(context)
                        .load(imageURI).apply(requestOptions)
                        .into(logo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (epg != null) {
                int index = AppUtils.findCurrentIndex(epg);
                if (index != -1) {
                    // The current index is shared through the static field so other parts of the
                    // activity can read it.
                    PlayerActivity2.currentProgramIndex = index;

                    long minute;
                    if (epg.getStartDates() != null && !epg.getStartDates().isEmpty()) {
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(epg.getEndDates().get(index));
                        minute = AppUtils.minutesBetween(Calendar.getInstance(), calendar1);
                    } else
                        minute = AppUtils.minutesBetween(Calendar.getInstance(), epg.getEndTimes().get(index));


                    int min = (int) minute;
                    iconSubtitleText.setText(epg.getTitles().get(index));
                    Date start, end;
                    // Progress uses the same source as the minutes above: the Date lists if start
                    // dates exist, else the Calendar lists.
                    if (epg.getStartDates() != null && !epg.getStartDates().isEmpty()) {
                        start = epg.getStartDates().get(index);
                        end = epg.getEndDates().get(index);
                    } else {
                        start = epg.getStartTimes().get(index).getTime();
                        end = epg.getEndTimes().get(index).getTime();

                    }
                    long diffMS = AppUtils.getProgressPercent(start, end);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        timeline.setProgress((int) diffMS, true);
                    } else {
                        timeline.setProgress((int) diffMS);
                    }

                    description.setText(epg.getDescriptions().get(index));

                    // Shows the minutes left followed by a suffix string.
                    StringBuilder remaining = new StringBuilder().append(min);
                    seed = FirebaseStorage$2.a();
                    currentTime.setText(remaining.append(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 57, 54), 3)).toString());
                    // Next-program time and title use index + 1; on the last guide entry the catch
                    // blanks both.
                    try{
                    programTime.setText(PlayerActivity2.useAltTimeFormat ? epg.getAltTimeLabel(index + 1) : epg.getTimeLabel(index + 1));
                    iconNextText.setText(epg.getTitles().get(index + 1));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        programTime.setText("");
                        iconNextText.setText("");
                    }


                } else {
                    // With no current program, fixed texts replace title, description and next
                    // title, and the time fields are cleared.
                    seed = FirebaseStorage$2.a();
                    iconSubtitleText.setText(FirebaseStorage$2.b(seed * 3 % seed != 0 ? AttributeContextProto$1.b(48, "") : "", 206));
                    seed = FirebaseStorage$2.a();
                    description.setText(FirebaseStorage$2.b(seed * 4 % seed != 0 ? Interners$2.b("", 12) : "", 222));
                    seed = FirebaseStorage$2.a();
                    iconNextText.setText(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 69, 91), 162));
                    programTime.setText("");
                    currentTime.setText("");
                }

            } else {
                seed = FirebaseStorage$2.a();
                iconSubtitleText.setText(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 18), 675));
                seed = FirebaseStorage$2.a();
                iconNextText.setText(FirebaseStorage$2.b(seed * 5 % seed != 0 ? AttributeContextProto$1.b(111, "") : "", 334));
                seed = FirebaseStorage$2.a();
                description.setText(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(19, ""), 1365));
                iconNextText.setText("");
                programTime.setText("");
                currentTime.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds thirteen strings at runtime, in a fixed order.
     */
    public static Set<String> getOrderedKeys() {
        List<String> list = new ArrayList<>();
        int seed;
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? FirebaseInstanceId$1.b(47, "") : "", 3843));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? Interners$2.b("", 107) : "", 201));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 4 % seed != 0 ? Interners$2.b("", 42) : "", 318));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 2 % seed == 0 ? "" : AttributeContextProto$1.b(5, ""), 122));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 5 % seed != 0 ? Interners$2.b("", 100) : "", 166));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 96), 216));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 4 % seed != 0 ? StringDecoder.decode("", 72, 93) : "", 214));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 4 % seed != 0 ? StringDecoder.decode("", 98, 63) : "", 322));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? Interners$2.b("", 76) : "", 50));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed == 0 ? "" : Interners$2.b("", 89), 118));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 3 % seed != 0 ? Interners$2.b("", 110) : "", 8));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 5 % seed == 0 ? "" : AttributeContextProto$1.b(124, ""), 92));
        list.add(FirebaseStorage$2.b((seed = FirebaseStorage$2.a()) * 4 % seed == 0 ? "" : AttributeContextProto$1.b(32, ""), 130));

        // LinkedHashSet keeps insertion order and drops duplicates, so the set may hold fewer than
        // thirteen entries.
        return new LinkedHashSet<>(list);
    }

    /**
     * Picks the grid view by layout type, then installs a ChannelGridAdapter over the names, sizes
     * the grid and adds wrap-around key handling. A null list leaves the grid assigned but without
     * an adapter or listener.
     */
    public void setChannelList(List<String> channels) {

        int seed = StringDecoder.seed();
        if(PlayerActivity2.layoutType.equals(StringDecoder.decode(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(18, ""), 36, 106)))
            channelGrid= activity.findViewById(R.id.channel_recycler);

        else
            channelGrid= activity.findViewById(R.id.live_channel_grid);


        if(channels!=null)
        {
            ChannelGridAdapter adapter = new ChannelGridAdapter(channels, context, activity);
            // Width allows 200 px per item, so 4 channels give 800 px and 12 give 2400 px.
            int w = channels.size() * 200;


            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);



            // On a 1920 px wide display, 12 channels (2400 px) make the grid MATCH_PARENT, while 4
            // channels get exactly 800 px.
            if (w > metrics.widthPixels)
                channelGrid.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            else
                channelGrid.getLayoutParams().width = w;

            channelGrid.setAdapter(adapter);

            // The listener captures this list, so the wrap limits follow its size even if
            // setChannelList is later called with another list.
            channelGrid.setOnKeyInterceptListener(event -> {
               return handleKeyEvent(channels, event);
                });
                // In touch mode a plain horizontal LinearLayoutManager replaces the grid's own
                // manager.
                if(PlayerActivity2.touchMode)
                    channelGrid.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        }


    }

    /**
     * Reruns every init() lookup, then sets the container from the wide flag, overriding init's
     * choice; the other views keep the layout-type choice.
     */
    public void setWideLayout(boolean wide) {
        init();
        if(wide)
            overlayContainer = activity.findViewById(R.id.player_overlay2);
        else
            overlayContainer=activity.findViewById(R.id.player_overlay);

    }

   /**
    * Position from the latest show, schedule or hide call; hideTask hides for this value.
    */
   public static int lastPosition=0;
    /**
     * Shows the overlay for a grid position and marks overlayShown. It refreshes the stats line
     * and live badge, shows the control bar only for matching VOD content, and binds program info
     * unless in VOD mode. It then either hides the header when headers are off or posts
     * focusPlayButton for one layout type. All exceptions are caught and printed.
     */
    public void showOverlay(boolean requestFocus, int position) {
        suppressHide=false;
        try {
            int seed;
            if (hideHandler != null) {
                // Cancelling first stops an earlier scheduled hide from closing the overlay that
                // is being shown now.
                hideHandler.removeCallbacks(hideTask);
            }
            TextView focusView = activity.findViewById(R.id.txt_channel_title);
            // If no container has been set yet, it is chosen again from layoutType.
            if(overlayContainer==null)
            {
                seed = FirebaseStorage$2.a();
                if(PlayerActivity2.layoutType.equals(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(120, ""), 278)))
                overlayContainer = activity.findViewById(R.id.player_overlay2);
                else
                overlayContainer=activity.findViewById(R.id.player_overlay);
            }
            // The stats line and badge are updated on every show, so changes to showStats or
            // liveIndicatorEnabled take effect the next time the overlay opens.
            updateInfoVisibility();
            updateLiveBadge();
            lastPosition = position;
            if(PlayerActivity2.vodMode)
            {

                seed = FirebaseStorage$2.a();
                // The match is case-insensitive. On a match, up-focus from the grid leads to the
                // control bar.
                if (PlayerActivity2.contentType.equalsIgnoreCase(FirebaseStorage$2.b(seed * 2 % seed != 0 ? Interners$2.b("", 102) : "",130))) {
                    controlView.setVisibility(View.VISIBLE);
                    channelGrid.setNextFocusUpId(controlView.getId());
                } else if (controlView.getVisibility() == View.VISIBLE) {
                    controlView.setVisibility(View.GONE);
                }
            }
            else
            {
                if (controlView.getVisibility() == View.VISIBLE) {
                    controlView.setVisibility(View.GONE);
                }
            }

            seed = FirebaseStorage$2.a();
            // Only this layout type uses hasDetailedInfo to pick between bindCurrentProgram and
            // bindProgramInfo; every other layout always uses bindProgramInfo.
            if(PlayerActivity2.layoutType.equals(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(119, ""), 344)))
            {
                if (PlayerActivity2.currentChannel.hasDetailedInfo()) {
                    focusView = activity.findViewById(R.id.iconText);
                    if(!PlayerActivity2.vodMode)
                    bindCurrentProgram(PlayerActivity2.currentChannel, lastPosition);

                    // Re-enables the child views that hideOverlay disables for this layout.
                    AppUtils.setChildrenState(overlayContainer,true);
                    overlayContainer.setVisibility(View.VISIBLE);
                    if(PlayerActivity2.touchMode)
                    {
                        // The listener captures this call's position, so a touch hides the overlay
                        // with that position.
                        overlayContainer.setOnTouchListener((v, event) -> onOverlayTouch(position, v, event));
                        LinearLayout infoLayout = activity.findViewById(R.id.public_info_layout);
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.setOnClickListener(v -> toggleInfoPanel(v));
                    }

                } else {
                    overlayContainer.setVisibility(View.VISIBLE);
                    if(!PlayerActivity2.vodMode)
                    bindProgramInfo(PlayerActivity2.currentChannel, lastPosition, null);
                }
            }
            else{
                overlayContainer.setVisibility(View.VISIBLE);
                if(!PlayerActivity2.vodMode)
                    bindProgramInfo(PlayerActivity2.currentChannel,lastPosition,null);
            }
            PlayerActivity2.overlayShown=true;
            // With requestFocus, focus goes to the channel title or, for detailed info, the icon
            // text view.
            if (requestFocus) {
                hideOverlay(position, false);
                focusView.requestFocus();
            }

            // Without a header, live playback and VOD of the matching content type hide the header
            // and return before the delayed focus step.
            if (!activity.headerEnabled)
            {
                if(!PlayerActivity2.vodMode) {
                    activity.findViewById(R.id.playerOverlayHeader).setVisibility(View.GONE);
                    return;
                }
                else
                {
                    seed = FirebaseStorage$2.a();
                    if (PlayerActivity2.contentType.equalsIgnoreCase(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 120), 260))) {
                        activity.findViewById(R.id.playerOverlayHeader).setVisibility(View.GONE);
                        return;
                    }
                }
            }


            seed = FirebaseStorage$2.a();
            if (PlayerActivity2.layoutType.equals(FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 70) : "", 252)))
            {
                // Posted to the main looper 500 ms later rather than run now.
                new Handler(Looper.getMainLooper()).postDelayed(this::focusPlayButton, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the overlay without taking focus and schedules a hide after 2000 ms.
     */
    public void showTemporarily(int position) {
        if (hideHandler != null) {
            hideHandler.removeCallbacks(hideTask);
        }

        showOverlay(false, position);

        scheduleHide(position, 2000);
    }

    /**
     * The null checks let this run before scheduleUpdate has created the handler; removing
     * updateTask ends the StatsUpdater loop.
     */
    public void release() {
        if(ticker != null)
            ticker.stop();
        if(uiHandler != null){
        uiHandler.removeCallbacks(updateTask);
        }
    }
    /**
     * Clears overlayShown at once, although the container stays visible until hideTask runs after
     * delayMs. Any hide that is already pending is removed first, so only the latest call's delay
     * and position apply.
     */
    public void scheduleHide(int position, long delayMs) {
        PlayerActivity2.overlayShown=false;

        suppressHide=false;
        if(hideHandler==null)
        {
            hideHandler=new Handler();
        }
        // Handler created here binds to the caller's Looper; hideTask runs on that thread.
        hideHandler.removeCallbacks(hideTask);
        lastPosition=position;
        hideHandler.postDelayed(hideTask, delayMs);
    }

    /**
     * Hides the overlay and records the position. For one layout it also hides the info panel and,
     * unless isInfoPlay, disables the container's children; showOverlay re-enables them.
     */
    public void hideOverlay(int position, boolean isInfoPlay) {
            // The stats loop runs only while showStats is set, so it is stopped only in that case.
            if(PlayerActivity2.showStats)
                release();

        // Same fallback container lookup as in showOverlay, so hiding works even if nothing has
        // been shown yet.
        if(overlayContainer==null)
        {
            int seed = FirebaseInstanceId$1.a();
            if( PlayerActivity2.layoutType.equals(FirebaseInstanceId$1.b(208, seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(65, "") : "")) )
                overlayContainer=activity.findViewById(R.id.player_overlay2);
            else
            overlayContainer=activity.findViewById(R.id.player_overlay);
        }
        int seed = FirebaseInstanceId$1.a();
        if(PlayerActivity2.layoutType.equals(FirebaseInstanceId$1.b(98, seed * 4 % seed != 0 ? AttributeContextProto$1.b(51, "") : "")))
        {
            LinearLayout info = activity.findViewById(R.id.ll_channel_info);
            info.setVisibility(View.GONE);
            if(!isInfoPlay)
            AppUtils.setChildrenState(overlayContainer,false);
        }
        overlayContainer.setVisibility(View.GONE);
        PlayerActivity2.overlayShown=false;

        lastPosition=position;
        // Checking the header's visibility keeps stopUpdates for moments when the header was
        // actually shown.
        if(activity.findViewById(R.id.playerOverlayHeader).getVisibility()==View.VISIBLE)
        {
            if(controller!=null)
                controller.stopUpdates();
            activity.findViewById(R.id.playerOverlayHeader).setVisibility(View.GONE);
        }
    }

}
