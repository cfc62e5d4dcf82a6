/*
 * Draws one channel's programme guide as a horizontal timeline of title cells. titles, startTimes
 * and endTimes are read at the same position, and each cell's width comes from the programme's
 * duration. A programme on air is instead sized from the current half hour to its end. The moment
 * treated as "now" is the clock plus timeOffset, which shiftTimeline moves before forcing a full
 * rebind. Reminder and record icons appear when the channel name and title are both listed and a
 * stored time matches one minute before the start. Payload refreshes switch focus and selection
 * backgrounds without a full rebind, and a click opens programme details through the
 * ActionListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.EpgAdapter$Exception;

import app.player.PlayerActivity2;
import app.player.ActionListener;

import model.Channel2;
import model.EpgData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EpgTimelineAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by adapter position together with startTimes, endTimes and epgData; getItemCount
     * uses this list, so the others need at least as many entries.
     */
    private List<String> titles;
    private Context context;
    private List<Calendar> startTimes;
    private List<Calendar> endTimes;
    private EpgData epgData;
    private final Channel2 channelSource;
    private ActionListener reminderScheduler;
    /**
     * Picks the row layout in inflateProgram; only "xsmall", "small", "large" and "xlarge" are
     * matched, ignoring case.
     */
    private String sizeClass;
    /**
     * Set from nowPosition in the constructor. Rows that are not on air and lie before it, or more
     * than three after it, get a fixed width.
     */
    private int selectedIndex;
    private final boolean showNowMarker;
    private boolean highlightMode;
    private final SparseBooleanArray selectedPositions;
    private boolean selectionEnabled;
    /**
     * Times in epoch milliseconds; a programme matches when one of them equals its start minus one
     * minute.
     */
    private List<Long> reminderTimes;
    /**
     * Holds both channel names and programme titles; a row needs its channel name and its title
     * present here for the reminder icon.
     */
    private List<String> reminderChannels;
    private List<Long> recordTimes;
    private List<String> recordChannels;
    /**
     * Minutes added to the current time when binding; positive moves "now" later, negative
     * earlier.
     */
    private int timeOffset;

    public EpgTimelineAdapter(List<String> titles, List<Calendar> startTimes,
                              List<Calendar> endTimes, Channel2 channel,
                              EpgData programs, int selectedIndex,
                              ActionListener scheduler, String sizeClass,
                              Context context, int nowPosition,
                              boolean showNowMarker,
                              List<String> reminderChannels,
                              List<Long> reminderTimes,
                              List<String> recordChannels,
                              List<Long> recordTimes,
                              boolean liveMode, boolean highlightMode) {
        this.selectedPositions = new SparseBooleanArray();
        this.selectionEnabled = false;
        this.reminderTimes = new ArrayList<>();
        this.reminderChannels = new ArrayList<>();
        this.recordTimes = new ArrayList<>();
        this.recordChannels = new ArrayList<>();
        this.timeOffset = 0;

        this.titles = titles;
        this.context = context;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
        this.epgData = programs;
        this.channelSource = channel;
        this.reminderScheduler = scheduler;
        this.sizeClass = sizeClass;
        this.selectedIndex = nowPosition;
        this.showNowMarker = showNowMarker;

        this.selectedPositions.put(nowPosition, true);

        // A null argument keeps the empty default list, so bindProgram can call isEmpty and
        // contains without null checks.
        if (reminderTimes != null) {
            this.reminderTimes = reminderTimes;
        }
        if (reminderChannels != null) {
            this.reminderChannels = reminderChannels;
        }
        if (recordTimes != null) {
            this.recordTimes = recordTimes;
        }
        if (recordChannels != null) {
            this.recordChannels = recordChannels;
        }

        this.highlightMode = highlightMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        try {
            bindProgram((TimelineViewHolder) viewHolder, index);
        } catch (EpgAdapter$Exception unused) {
        }
    }

    /**
     * With an empty payload list, bindPayload calls the superclass version, which falls back to
     * the full onBindViewHolder(holder, position) and so to bindProgram.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index,
                                 List payloads) {
        try {
            bindPayload((TimelineViewHolder) viewHolder, index, payloads);
        } catch (EpgAdapter$Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return inflateProgram(viewGroup, viewType);
        } catch (EpgAdapter$Exception unused) {
            return null;
        }
    }

    /**
     * The whole bind sits in one try, so a failure such as a short startTimes list stops the
     * remaining steps for that row and is only printed.
     */
    public void bindProgram(TimelineViewHolder viewHolder, int position) {
        try {
            if (channelSource.isEpgEnabled()) {
                viewHolder.titleView.setText(titles.get(position));
            }

            // With the static gesturesOn flag set, titles stay on one line and scroll as a
            // marquee; otherwise they wrap to at most two lines ending in an ellipsis.
            viewHolder.titleView.setSingleLine(PlayerActivity2.gesturesOn ? true : false);
            if (!PlayerActivity2.gesturesOn) {
                viewHolder.titleView.setMaxLines(2);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            // The now indicator shows only when the timeline has been shifted to an earlier time
            // and the marker is enabled.
            if (showNowMarker && timeOffset < 0) {
                viewHolder.nowIndicator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nowIndicator.setVisibility(View.GONE);
            }

            // In highlight mode every full bind gives the cell the selected background and
            // themeFgThree text; outside it, a full bind leaves the background unchanged.
            if (highlightMode) {
                Drawable background = ContextCompat.getDrawable(context, R.drawable.epg_one_item_selected);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.themeFgThree));
                viewHolder.container.setBackground(background);
            }

            if (startTimes == null || startTimes.isEmpty()) {
                // Without start times no duration can be computed, so each title gets a fixed wide
                // width.
                viewHolder.titleView.setWidth(2000);
            } else {
                // five width units per minute of the programme
                int itemWidth = 0;
                // For example, a 45-minute programme gives 225 here and 450 once doubled below. A
                // failure leaves 0.
                try {
                    itemWidth = (int) (minutesBetween(startTimes.get(position),
                            endTimes.get(position)) * 5L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar now = Calendar.getInstance();
                // All on-air and icon checks below compare against this shifted time, not the real
                // clock.
                now.add(Calendar.MINUTE, timeOffset);
                Calendar startTime = startTimes.get(position);
                long minutesSinceEnd = TimeUnit.MILLISECONDS.toMinutes(now.getTimeInMillis() - endTimes.get(position).getTimeInMillis());
                int currentMinute = now.get(Calendar.MINUTE);
                Calendar reminderCheck = Calendar.getInstance();
                // reminderCheck is the start time minus one minute. It is compared by exact
                // milliseconds, so a stored 19:59:00.000 matches a 20:00:00.000 start, but one
                // with extra seconds does not.
                reminderCheck.setTimeInMillis(startTimes.get(position).getTimeInMillis());
                reminderCheck.add(Calendar.MINUTE, -1);

                // These icons are only switched to visible here, only when a match is found.
                if (!reminderChannels.isEmpty() && reminderChannels.contains(channelSource.getChannelName()) &&
                        reminderChannels.contains(titles.get(position)) &&
                        reminderTimes.contains(reminderCheck.getTimeInMillis())) {
                    viewHolder.reminderIcon.setVisibility(View.VISIBLE);
                }

                if (!recordChannels.isEmpty() && recordChannels.contains(channelSource.getChannelName()) &&
                        recordChannels.contains(titles.get(position)) &&
                        recordTimes.contains(reminderCheck.getTimeInMillis())) {
                    viewHolder.recordIcon.setVisibility(View.VISIBLE);
                }

                // a programme running now is sized from the current half hour to its end
                if ((now.after(startTime) || startTime.equals(now)) && now.before(endTimes.get(position))) {
                    if (currentMinute < 30) {
                        now.set(Calendar.MINUTE, 0);
                    } else {
                        now.set(Calendar.MINUTE, 30);
                    }
                    viewHolder.titleView.setWidth(
                            (int) TimeUnit.MILLISECONDS.toMinutes(
                                    endTimes.get(position).getTimeInMillis() - now.getTimeInMillis()
                            ) * 5 * 2);
                } else {
                    // Example with selectedIndex 4: positions 4 to 7 get their duration-based
                    // width, while 3 and 8 get 350.
                    if (position < selectedIndex) {
                        viewHolder.titleView.setWidth(350);
                    } else if (position > selectedIndex + 3) {
                        viewHolder.titleView.setWidth(350);
                    } else {
                        viewHolder.titleView.setWidth(itemWidth * 2);
                    }
                }
            }

            // The listener captures the position of this bind; the click looks it up in epgData.
            viewHolder.titleView.setOnClickListener(v -> scheduleReminder(position, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the title, date and times at the position from epgData and passes them with the
     * channel's id, name and object to showProgramDetails. The -1 and nulls are fixed. A missing
     * description falls back to an empty string, but any other failure skips the call. Nothing
     * happens when epgData is null.
     */
    private void scheduleReminder(int position, View v) {
        if (epgData != null) {
            try {
                String title = epgData.getTitles().get(position);
                String description = "";
                try {
                    description = epgData.getDescriptions().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String date = epgData.getDates().get(position);
                String time = epgData.getStartTime(position)
                        + " - " + epgData.getEndTime(position);

                reminderScheduler.showProgramDetails(title, description, date, time, channelSource.getChannelId(),
                        channelSource.getChannelName(), position, -1, null, null, null, channelSource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // payload Boolean toggles the selected look, Integer 1 the focused look
    public void bindPayload(TimelineViewHolder viewHolder, int position, List<Object> payloads) {
        // Only the first payload is examined; later ones are ignored.
        if (!payloads.isEmpty()) {
            try {
                if (payloads.get(0) instanceof EpgData) {
                    // An EpgData payload only narrows the cell to width 300.
                    viewHolder.titleView.setWidth(300);
                }

                if (payloads.get(0) instanceof Boolean) {
                    Drawable background;
                    Boolean isSelected = (Boolean) payloads.get(0);
                    // true gives the focused background and themeFgThree text. false restores the
                    // normal background, or the loading one in highlight mode; the text colour is
                    // kept in highlight mode.
                    if (isSelected) {
                        background = ContextCompat.getDrawable(context, R.drawable.epg_one_item_focused);
                        viewHolder.container.setBackground(background);
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.themeFgThree));
                    } else {
                        if (!highlightMode) {
                            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.epg_text_two));
                        }

                        background = ContextCompat.getDrawable(context, R.drawable.epg_one_item_normal);
                        if (highlightMode) {
                            background = ContextCompat.getDrawable(context, R.drawable.epg_one_item_loading);
                        }
                        viewHolder.container.setBackground(background);
                    }
                } else if (payloads.get(0) instanceof Integer) {
                    Drawable background;
                    Integer focusState = (Integer) payloads.get(0);
                    // 1 gives the selected background. Any other value resets the text colour, but
                    // resets the background only outside highlight mode.
                    if (focusState == 1) {
                        background = ContextCompat.getDrawable(context, R.drawable.epg_one_item_selected);
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.themeFgThree));
                        viewHolder.container.setBackground(background);
                    } else {
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.epg_text_two));
                        background = ContextCompat.getDrawable(context, R.drawable.epg_one_item_normal);
                        if (!highlightMode) {
                            viewHolder.container.setBackground(background);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    /**
     * viewType is ignored; only sizeClass chooses the layout.
     */
    public TimelineViewHolder inflateProgram(ViewGroup viewGroup, int viewType) {
        try {
            View view = null;
            if (sizeClass.equalsIgnoreCase("xsmall")) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epg_one_item_extra_small,
                        viewGroup, false);
            } else if (sizeClass.equalsIgnoreCase("small")) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epg_one_item_small,
                        viewGroup, false);
            } else if (sizeClass.equalsIgnoreCase("large")) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epg_one_item_large,
                        viewGroup, false);
            } else if (sizeClass.equalsIgnoreCase("xlarge")) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epg_one_item_extra_large,
                        viewGroup, false);
            }
            return new TimelineViewHolder(view);
        } catch (EpgAdapter$Exception unused) {
            return null;
        }
    }

    /**
     * Sends showNow as a Boolean payload to the row at position offset, reaching the Boolean
     * branch of bindPayload. For example, refreshItem(true, 5) gives row 5 the focused background.
     */
    public void refreshItem(boolean showNow, int offset) {
        try {
            notifyItemChanged(offset, showNow);
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    /**
     * Sends offset as an Integer payload to positions 0 to count - 1; offset 1 applies the
     * selected look and any other value resets it. The loop stops at the first exception.
     */
    public void refreshItems(int offset, int count) {
        for (int i = 0; i < count; i++) {
            try {
                notifyItemChanged(i, offset);
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Offsets add up: -30 then +60 leaves +30. The full rebind recomputes widths, on-air state and
     * the now indicator against the moved time.
     */
    public void shiftTimeline(int minutes) {
        try {
            timeOffset += minutes;
            notifyDataSetChanged();
        } catch (EpgAdapter$Exception unused) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            return titles.size();
        } catch (EpgAdapter$Exception unused) {
            return 0;
        }
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int index) {
        return index;
    }

    /**
     * toMinutes truncates toward zero: 90 seconds gives 1, and an end before the start gives a
     * negative value.
     */
    public static long minutesBetween(Calendar start, Calendar end) {
        try {
            long durationMillis = end.getTimeInMillis() - start.getTimeInMillis();
            return TimeUnit.MILLISECONDS.toMinutes(durationMillis);
        } catch (EpgAdapter$Exception unused) {
            return 0L;
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the views are looked up once
     * by id from the inflated row.
     */
    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;
        public ImageView nowIndicator;
        public ImageView recordIcon;
        public ImageView reminderIcon;

        public TimelineViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.one_item_epg_title);
            container = view.findViewById(R.id.epg_one_item_container);
            nowIndicator = view.findViewById(R.id.epg_one_item_now_indicator);
            recordIcon = view.findViewById(R.id.epg_one_item_record_icon);
            reminderIcon = view.findViewById(R.id.epg_one_item_reminder_icon);
        }
    }
}
