/*
 * Shows a channel's program guide in a RecyclerView, one row per entry in the data source's titles
 * list. Start times, end times and descriptions are read from parallel lists at the same position.
 * Each row shows the title, the start in 24-hour or 12-hour form, a live marker while the current
 * time lies inside the program, and catch-up, reminder and record icons. Focus reveals the
 * program's description. A click hands the data source, position, channel and its catch-up flag to
 * the ActionListener. Reminder and record icons come from the constructor's name and time lists,
 * matched against the channel name, the title and the start less one minute.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.EpgLayoutProgramAdapter$ParseException;

import app.player.ActionListener;

import model.Channel2;
import model.ChatHistory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EpgLayoutAdapter extends RecyclerView.Adapter {
    private ActionListener clickHandler;

    /**
     * True shows a hand-built "HH:mm" time; false uses DateFormat with "hh:mm aaa".
     */
    boolean use24HourFormat;

    private Context context;

    /**
     * Epoch-millisecond times matched against a row's start less one minute; the constructor
     * replaces this empty list with the caller's.
     */
    private List<Long> recordingTimes = new ArrayList();

    /**
     * Holds channel names and program titles alike: a row is marked only when this list contains
     * both the channel's name and the row's title.
     */
    private List<String> recordingNames = new ArrayList();

    private List<Long> reminderTimes = new ArrayList();

    /**
     * Follows the same rules as recordingNames, paired with reminderTimes.
     */
    private List<String> reminderNames = new ArrayList();

    private List<String> additionalNames;
    private ChatHistory dataSource;

    private Channel2 channel;

    private final boolean optionEnabled;

    /**
     * statusLayout is made visible whenever the catch-up, reminder or record icon is shown.
     */
    public static class EpgViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TextView startText;

        public TextView detailText;

        public TextView liveText;

        public LinearLayout statusLayout;

        public ImageView reminderIcon;

        public ImageView catchupIcon;

        public ImageView recordIcon;

        public LinearLayout rootLayout;

        public EpgViewHolder(View rowView) {
            super(rowView);
            this.titleText = (TextView) rowView.findViewById(R.id.title_text);
            this.startText = (TextView) rowView.findViewById(R.id.text_view_start);
            this.detailText = (TextView) rowView.findViewById(R.id.detail_text);
            this.liveText = (TextView) rowView.findViewById(R.id.live_circle_text_view);
            this.statusLayout = (LinearLayout) rowView.findViewById(R.id.reminder_layout);
            this.reminderIcon = (ImageView) rowView.findViewById(R.id.reminder_icon);
            this.catchupIcon = (ImageView) rowView.findViewById(R.id.catchup_icon);
            this.recordIcon = (ImageView) rowView.findViewById(R.id.record_icon);
            this.rootLayout = (LinearLayout) rowView.findViewById(R.id.root_layout);
        }
    }

    public EpgLayoutAdapter(ChatHistory chatHistory, boolean use24HourFormat, Context context, ActionListener actionListener, List<String> additionalNames, List<String> recordingNames, List<Long> recordingTimes, List<String> reminderNames, List<Long> reminderTimes, Channel2 channel, boolean optionEnabled) {
        this.dataSource = chatHistory;
        this.use24HourFormat = use24HourFormat;
        this.context = context;
        this.clickHandler = actionListener;
        this.additionalNames = additionalNames;
        this.recordingTimes = recordingTimes;
        this.recordingNames = recordingNames;
        this.reminderTimes = reminderTimes;
        this.reminderNames = reminderNames;
        this.channel = channel;
        this.optionEnabled = optionEnabled;
    }

    /**
     * hasCatchup is read at click time, and the row's root layout is handed over together with the
     * data source and position.
     */
    private void onRowClick(int i, EpgViewHolder epgViewHolder, View view) {
        boolean catchup = this.channel.hasCatchup();
        this.clickHandler.onProgramSelected(this.dataSource, i, this.channel, catchup, epgViewHolder.rootLayout);
    }

    // Shows the program description while the row has focus
    private void onRowFocus(EpgViewHolder epgViewHolder, int i, View view, boolean hasFocus) {
        if (hasFocus) {
            // GONE rather than INVISIBLE, so the description takes no space unless the row is
            // focused.
            epgViewHolder.detailText.setText(Integer.parseInt("0") != 0 ? null : this.dataSource.getDescriptions().get(i));
            epgViewHolder.detailText.setVisibility(View.VISIBLE);
        } else {
            epgViewHolder.detailText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one row. The flag strings and step counters steer control through the branches that
     * read the title, start and end at position from the data source. The start and end lists must
     * therefore cover every position of the titles list that getItemCount reports.
     */
    public void bindViewHolder(EpgViewHolder holder, int position) {
        TextView titleView = holder.titleText;
        int zero = Integer.parseInt("0");
        Calendar end = null;
        String flag;
        Object title;
        int step;
        if (zero != 0) {
            flag = "0";
            title = null;
            step = 10;
        } else {
            title = this.dataSource.getTitles().get(position);
            flag = "14";
            step = 2;
        }
        List<Calendar> startTimes;
        int startStep;
        if (step != 0) {
            titleView.setText((CharSequence) title);
            startTimes = this.dataSource.getStartTimes();
            flag = "0";
            startStep = 0;
        } else {
            startStep = step + 10;
            startTimes = null;
        }
        int endStep;
        Calendar start;
        EpgLayoutAdapter adapter;
        if (Integer.parseInt(flag) != 0) {
            endStep = startStep + 10;
            start = null;
            adapter = null;
        } else {
            start = startTimes.get(position);
            endStep = startStep + 2;
            adapter = this;
        }
        if (endStep != 0) {
            end = adapter.dataSource.getEndTimes().get(position);
        }
        // Both are padded, so 9:05 gives "09:05".
        int minute = start.get(Calendar.MINUTE);
        String minuteText = minute < 10 ? "0" + minute : "" + minute;
        String hourValue = String.valueOf(start.get(Calendar.HOUR_OF_DAY));
        String hourText = start.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + hourValue : "" + hourValue;
        StringBuilder sb = new StringBuilder();
        if (Integer.parseInt("0") == 0) {
            sb.append(hourText);
            sb.append(":");
        }
        String time24 = sb.append(minuteText).toString();
        // In 12-hour mode a 21:05 start gives "09:05" followed by the locale's PM marker.
        String timeText = !this.use24HourFormat ? (String) DateFormat.format("hh:mm aaa", start.getTime()) : time24;
        holder.startText.setText(timeText);
        // One clock reading serves both the live check and the catch-up check, so they agree
        // within this bind.
        Calendar now = Calendar.getInstance();
        // Both bounds are strict, so a program is not marked live at exactly its start or end.
        // INVISIBLE hides the marker but keeps its space.
        if (now.after(start) && now.before(end)) {
            holder.liveText.setVisibility(View.VISIBLE);
        } else {
            holder.liveText.setVisibility(View.INVISIBLE);
        }
        LinearLayout rowLayout = holder.rootLayout;
        if (Integer.parseInt("0") == 0) {
            // The focus and click listeners capture holder and position at bind time and are
            // replaced on each bind.
            rowLayout.setOnFocusChangeListener((view, hasFocus) -> onRowFocus(holder, position, view, hasFocus));
        }
        holder.rootLayout.setOnClickListener(view -> onRowClick(position, holder, view));
        // Any exception from the marker logic is swallowed, leaving the title, time and live
        // marker already bound.
        try {
            // On a catch-up channel, a program whose end has passed shows the catch-up icon and
            // the status layout, while one still running or yet to come hides both.
            if (this.channel.hasCatchup()) {
                if (now.after(end)) {
                    holder.catchupIcon.setVisibility(View.VISIBLE);
                    holder.statusLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.catchupIcon.setVisibility(View.GONE);
                    holder.statusLayout.setVisibility(View.GONE);
                }
            } else {
                holder.catchupIcon.setVisibility(View.GONE);
            }
            // Reminders and recordings are stored one minute before the program start
            Calendar checkTime = Calendar.getInstance();
            // Copied into a new Calendar so that subtracting a minute leaves the start in the data
            // source unchanged.
            checkTime.setTimeInMillis(start.getTimeInMillis());
            // A start of 20:00 is matched against 19:59 to the millisecond, so stored times must
            // match exactly.
            checkTime.add(Calendar.MINUTE, -1);
            // When the list is empty or lacks the channel's name, the reminder icon keeps whatever
            // visibility the recycled view had.
            if (!this.reminderNames.isEmpty() && this.reminderNames.contains(this.channel.getName())) {
                if (this.reminderNames.contains(this.dataSource.getTitles().get(position))) {
                    // The stored time must equal the start less exactly 60000 milliseconds, so a
                    // start at epoch millis T needs T - 60000 in reminderTimes.
                    if (this.reminderTimes.contains(Long.valueOf(checkTime.getTimeInMillis()))) {
                        holder.statusLayout.setVisibility(View.VISIBLE);
                        holder.reminderIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.reminderIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.reminderIcon.setVisibility(View.GONE);
                }
            }
            // Makes the same three checks as for reminders, against the recording lists; a miss on
            // title or time hides only the record icon.
            if (!this.recordingNames.isEmpty() && this.recordingNames.contains(this.channel.getName())) {
                if (this.recordingNames.contains(this.dataSource.getTitles().get(position))) {
                    if (this.recordingTimes.contains(Long.valueOf(checkTime.getTimeInMillis()))) {
                        holder.recordIcon.setVisibility(View.VISIBLE);
                        holder.statusLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.recordIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.recordIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    public EpgViewHolder createEpgViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the view type i is not
        // used.
        return new EpgViewHolder((Integer.parseInt("0") == 0 ? LayoutInflater.from(context).inflate(R.layout.epg_layout, viewGroup, false) : null));
    }

    @Override
    public int getItemCount() {
        try {
            // The row count follows the titles list, and the other lists are read at the same
            // positions.
            return this.dataSource.getTitles().size();
        } catch (EpgLayoutProgramAdapter$ParseException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindViewHolder((EpgViewHolder) viewHolder, i);
        } catch (EpgLayoutProgramAdapter$ParseException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createEpgViewHolder(viewGroup, i);
        } catch (EpgLayoutProgramAdapter$ParseException e) {
            return null;
        }
    }
}
