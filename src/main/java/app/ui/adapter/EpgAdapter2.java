/*
 * Supplies the rows of one channel's programme guide to a RecyclerView, one row per entry in
 * titles, with each title cell sized from the programme's length measured against a clock moved by
 * timeOffset. A full bind sets the text, the width, the alarm, reminder and recording icons and
 * the click handler. A partial bind is triggered by setItemChecked or refreshRange and carries a
 * Boolean or Integer payload; it only restyles the row's background and text colour. shiftTime
 * adds to the offset and rebinds every row, so the running-programme test and the alarm icon
 * follow the shifted clock. Clicking a title looks up that index in dataLists and passes the
 * details to the ActionListener.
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
import com.gardario.im.adapter.EpgAdapterV2$ArrayOutOfBoundsException;

import app.player.ActionListener;
import app.player.PlayerActivity2;

import model.Channel2;
import model.EpgData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EpgAdapter2 extends RecyclerView.Adapter {
  private List<String> titles;
  private List<Date> startDates;
  private List<Date> endDates;
  private EpgData dataLists;
  private final Channel2 epgInfo;
  private ActionListener actions;
  private String layoutSize;
  private final SparseBooleanArray selectedPositions = new SparseBooleanArray();
  /**
   * Minutes added to the current time before any comparison. shiftTime adds to it rather than
   * replacing it, and a negative total shows the alarm icon when showIndicator is set.
   */
  private int timeOffset = 0;
  private Context context;
  /**
   * Rows from focusIndex to focusIndex + 3 get a width in proportion to their length when not
   * running. Every other non-running row gets a fixed 350.
   */
  private int focusIndex;
  private boolean useAltColors;
  private final boolean showIndicator;
  private boolean enabled = false;
  public class EpgViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout container;
    public ImageView alarmIcon;
    public ImageView reminderIcon;
    public ImageView recordingIcon;

    public EpgViewHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.x);
      container = view.findViewById(R.id.p);
      alarmIcon = view.findViewById(R.id.h);
      reminderIcon = view.findViewById(R.id.z);
      recordingIcon = view.findViewById(R.id.s);
    }
  }

  /**
   * A row shows its reminder icon only when the channel name and the title both appear in
   * reminderChannels and the stored start time appears in reminderTimes. Each list is tested with
   * contains on its own, so the three values need not share an index.
   */
  private List<Long> reminderTimes = new ArrayList<>();
  private List<String> reminderChannels = new ArrayList<>();

  private List<Long> recordTimes = new ArrayList<>();
  private List<String> recordChannels = new ArrayList<>();

  /**
   * Null reminder or recording lists keep the empty defaults above, so the contains checks in
   * bindViewHolder never run on null.
   */
  public EpgAdapter2(List<String> titles, List<Date> startDates, List<Date> endDates,
      Channel2 epgInfo, EpgData dataLists, int gridStart, ActionListener actions,
      String layoutSize, Context context, int focusIndex, boolean showIndicator, List<String> reminderChannels,
      List<Long> reminderTimes, List<String> recordChannels, List<Long> recordTimes,
      boolean alt, boolean useAltColors) {
    this.titles = titles;
    this.context = context;
    this.startDates = startDates;
    this.endDates = endDates;
    this.dataLists = dataLists;
    this.epgInfo = epgInfo;
    this.actions = actions;
    this.layoutSize = layoutSize;
    this.focusIndex = focusIndex;
    this.showIndicator = showIndicator;
    selectedPositions.put(focusIndex, true);
    if (reminderTimes != null)
      this.reminderTimes = reminderTimes;
    if (reminderChannels != null)
      this.reminderChannels = reminderChannels;
    if (recordTimes != null)
      this.recordTimes = recordTimes;

    if (recordChannels != null)
      this.recordChannels = recordChannels;

    this.useAltColors = useAltColors;
  }

  /**
   * toMinutes truncates toward zero. For example, 10:00:00 to 10:29:59 gives 29 minutes, and an
   * end before the start gives a negative count.
   */
  public static long minutesBetween(Date date1, Date date2) {
    long minutes = 0;
    try {
      minutes = TimeUnit.MILLISECONDS.toMinutes(date2.getTime() - date1.getTime());
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
    }
    return minutes;
  }

  /**
   * If the description lookup fails, the description falls back to "" and the details are still
   * sent. A failure in any other lookup abandons the call.
   */
  private void showProgramInfo(int i, View view) {
    if (dataLists == null) return;
    try {
      // Any out-of-range index or failed cast is caught below, so a programme with incomplete data
      // never reaches showProgramDetails.
      String title = dataLists.getTitles().get(i);
      String desc = "";
      try {
        desc = dataLists.getDescriptions().get(i);
      } catch (Exception e) {
        e.printStackTrace();
      }
      String recordId = dataLists.getRecordIds().get(i);
      String startTs = dataLists.getStartTime(i);
      String endTs = dataLists.getEndTime(i);
      // The start and end strings are joined with " - " and passed as the broadcast identifier.
      String broadcastId = startTs + " - " + endTs;
      String channelId = epgInfo.getChannelId();
      String channelName = epgInfo.getChannelName();
      actions.showProgramDetails(title, desc, recordId, broadcastId, channelId, channelName, i, -1,
          null, null, null, epgInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    try {
      bindViewHolder((EpgViewHolder) viewHolder, i);
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i,
      List list) {
    try {
      bindPartialViewHolder((EpgViewHolder) viewHolder, i, list);
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    try {
      return createEpgViewHolder(parent, i);
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
      return null;
    }
  }

  @Override public int getItemCount() {
    try {
      return titles.size();
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
      return 0;
    }
  }

  /**
   * The id is just the position, so it stays stable only while the list order is unchanged.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * Every position gets its own view type, so RecyclerView reuses a holder only for the same
   * position. createEpgViewHolder ignores the type.
   */
  @Override public int getItemViewType(int i) {
    return i;
  }

  public void bindViewHolder(EpgViewHolder viewHolder, int i) {
    try {
      if (epgInfo.showsTitles()) {
        viewHolder.titleView.setText(titles.get(i));
      }

      // With gestures on, the title is kept to one line and scrolls as a marquee. Otherwise it
      // wraps to at most two lines and ends in an ellipsis.
      viewHolder.titleView.setSingleLine(PlayerActivity2.gesturesOn);
      if (!PlayerActivity2.gesturesOn) {
        viewHolder.titleView.setMaxLines(2);
        viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
      } else {
        viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      }

      if (showIndicator) {
        if (timeOffset < 0)
          viewHolder.alarmIcon.setVisibility(View.VISIBLE);
        else
          viewHolder.alarmIcon.setVisibility(View.GONE);
      }

      // The alternate colours are applied on every full bind, so a later partial bind is what
      // restyles the row.
      if (useAltColors) {
        Drawable bgAlt = ContextCompat.getDrawable(context,
            R.drawable.xr4_boarder_negative);
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.corn));
        viewHolder.container.setBackground(bgAlt);
      }

      // With no start dates, no icon logic runs and every title takes a fixed width of 2000.
      if (startDates != null && !startDates.isEmpty()) {
        long minutes = 0;
        try {
          minutes = minutesBetween(startDates.get(i), endDates.get(i));
          // The length is scaled to 5 units per minute here and doubled when the width is set,
          // giving 10 pixels per minute. A 30-minute programme becomes 150, then 300.
          minutes = minutes * 5;
        } catch (Exception e) {
          e.printStackTrace();
        }
        int totalBroadcastWidth;
        // Only the clock is shifted by timeOffset; the programme's start and end are used as
        // stored.
        Calendar currentTime = Calendar.getInstance();
        currentTime.add(Calendar.MINUTE, timeOffset);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startDates.get(i).getTime());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endDates.get(i).getTime());

        long diff = currentTime.getTimeInMillis() - endDates.get(i).getTime();
        long minutesSinceEnd = TimeUnit.MILLISECONDS.toMinutes(diff);
        int currentMinute = currentTime.get(Calendar.MINUTE);

        totalBroadcastWidth = (int) minutes;

        // Reminders and recordings are stored one minute before the programme start
        Calendar storedStart = Calendar.getInstance();
        storedStart.setTimeInMillis(startDates.get(i).getTime());

        storedStart.add(Calendar.MINUTE, -1);

        // The recording test below follows the same rule with recordChannels and recordTimes.
        if (!reminderChannels.isEmpty()
            && reminderChannels.contains(epgInfo.getChannelName())
            && reminderChannels.contains(titles.get(i))
            && reminderTimes.contains(storedStart.getTimeInMillis())) {
          viewHolder.reminderIcon.setVisibility(View.VISIBLE);
        } else {
          viewHolder.reminderIcon.setVisibility(View.GONE);
        }

        if (!recordChannels.isEmpty()
            && recordChannels.contains(epgInfo.getChannelName())
            && recordChannels.contains(titles.get(i))
            && recordTimes.contains(storedStart.getTimeInMillis())) {
          viewHolder.recordingIcon.setVisibility(View.VISIBLE);
        } else {
          viewHolder.recordingIcon.setVisibility(View.GONE);
        }

        // A programme counts as running when the shifted time is at or after its start and
        // strictly before its end.
        if ((currentTime.after(start) || start.equals(currentTime))
            && currentTime.before(end)) {
          // A running programme is sized from the current half hour to its end
          // Only the minute is reset, and seconds stay. For example, now 10:47:20 becomes
          // 10:30:20. With an end of 11:15:00 that leaves 44 whole minutes, so the width is 440.
          if (currentMinute < 30) {
            currentTime.set(Calendar.MINUTE, 0);
          } else {
            currentTime.set(Calendar.MINUTE, 30);
          }
          long elapsedTime = end.getTimeInMillis() - currentTime.getTimeInMillis();
          minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime);
          viewHolder.titleView.setWidth(((int) minutes) * 5 * 2);
        } else {
          // Rows before focusIndex, or more than three past it, get 350. For example, with
          // focusIndex 2, rows 2 to 5 of a 45-minute programme get 45 * 5 * 2 = 450.
          if (i < focusIndex) {
            viewHolder.titleView.setWidth(350);
          } else if (i > (focusIndex + 3)) {
            viewHolder.titleView.setWidth(350);
          } else {
            viewHolder.titleView.setWidth(totalBroadcastWidth * 2);
          }
        }
      } else {
        viewHolder.titleView.setWidth(2000);
      }

      // The listener captures i at bind time and is replaced on each bind, so a reused holder
      // opens the programme at its new position.
      viewHolder.titleView.setOnClickListener(view -> {
        showProgramInfo(i, view);
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the first payload is examined. EpgData narrows the title to 300. Boolean comes from
   * setItemChecked: true gives the focused border with corn text, and false gives the up border,
   * or the hollow alternate border when useAltColors is set. Integer comes from refreshRange.
   */
  public void bindPartialViewHolder(EpgViewHolder viewHolder, int i, List<Object> payloads) {
    if (!payloads.isEmpty()) {
      try {
        if (payloads.get(0) instanceof EpgData) {
          viewHolder.titleView.setWidth(300);
        }

        if (payloads.get(0) instanceof Boolean) {
          Drawable bg;
          if ((Boolean) payloads.get(0)) {
            bg = ContextCompat.getDrawable(context,
                R.drawable.xr4_boarder);
            viewHolder.container.setBackground(bg);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.corn));
          } else {
            // White text is skipped for the alternate style, so that row keeps the corn text set
            // by its full bind.
            if (!useAltColors) {
              viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            }
            bg = ContextCompat.getDrawable(this.context,
                R.drawable.xr4_boarder_up);
            if (useAltColors) {
              bg = ContextCompat.getDrawable(context,
                  R.drawable.xr4_boarderneg_with_transparent_hollow_focus);
            }
            viewHolder.container.setBackground(bg);
          }
        } else if (payloads.get(0) instanceof Integer) {
          // State 1 applies the negative style. Every other value restores white text, and it
          // restores the up border only when alternate colours are off.
          switch ((Integer) payloads.get(0)) {
            case 1:
              Drawable bgAlt =
                  ContextCompat.getDrawable(context, R.drawable.xr4_boarder_negative);
              viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.corn));
              viewHolder.container.setBackground(bgAlt);
              break;
            case 0:
            default:
              viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
              bgAlt = ContextCompat.getDrawable(context,
                  R.drawable.xr4_boarder_up);
              if (!useAltColors) {
                viewHolder.container.setBackground(bgAlt);
              }
              break;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // If payload is empty, bind the full view holder
      super.onBindViewHolder(viewHolder, i, payloads);
    }
  }

  /**
   * layoutSize is matched without regard to case against the four sizes. Any other value leaves
   * view null when the holder is built.
   */
  public EpgViewHolder createEpgViewHolder(ViewGroup parent, int viewType) {
    View view = null;
    try {
      if (layoutSize.equalsIgnoreCase("xsmall")) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epgrow_xsmall, parent,
            false);
      } else if (layoutSize.equalsIgnoreCase("small")) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epgrow_small, parent,
            false);
      } else if (layoutSize.equalsIgnoreCase("large")) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epgrow_large, parent,
            false);
      } else if (layoutSize.equalsIgnoreCase("xlarge")) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epgrow_xlarge, parent,
            false);
      }
      return new EpgViewHolder(view);
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
    }

    return null;
  }

  /**
   * The Boolean payload routes the update to the Boolean branch of bindPartialViewHolder instead
   * of a full bind.
   */
  public void setItemChecked(boolean enabled, int position) {
    try {
      notifyItemChanged(position, enabled);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Notifies positions 0 to itemCount - 1 with the Integer state. The first exception stops the
   * loop, so later rows keep their old style.
   */
  public void refreshRange(int state, int itemCount) {
    for (int i = 0; i < itemCount; i++) {
      try {
        notifyItemChanged(i, state);
      } catch (Exception e) {
        e.printStackTrace();
        e.printStackTrace();
        break;
      }
    }
  }

  /**
   * The offset accumulates. For example, shiftTime(-30) called twice leaves -60, so every row is
   * rebound against a clock an hour earlier and the alarm icon appears.
   */
  public void shiftTime(int timeOffset) {
    try {
      this.timeOffset += timeOffset;
      notifyDataSetChanged();
    } catch (EpgAdapterV2$ArrayOutOfBoundsException e) {
    }
  }
}
