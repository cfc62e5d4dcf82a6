/*
 * Feeds a RecyclerView with catch-up programs, one row per CatchupItem in the list passed to the
 * constructor. RecyclerView calls onCreateViewHolder, which inflates grid_catchup_layout into a
 * ProgramViewHolder, and then onBindViewHolder, which forwards to bindViewHolder. Binding shows
 * the item's title, a "start - end" line built by formatTime, and a "day/month/year" date taken
 * from the start time. Both calendars are first moved to the device's time zone. Each row's root
 * layout gets a ProgramClickListener built from this adapter and the row position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.CatchupProgramAdapter$NullPointerException;

import app.player.ActionListener;

import model.CatchupItem;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CatchupProgramAdapter extends RecyclerView.Adapter {
    ActionListener actionListener;

    /**
     * Rows are read from this list by position and getItemCount reports its size, so its owner
     * must notify the adapter after adding or removing items.
     */
    List<CatchupItem> programs;
    private Context context;

    /**
     * Looks each child view up once, when the row is inflated, so rebinding a recycled row needs
     * no further view searches.
     */
    public static class ProgramViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        private TextView dateText;

        private TextView timeText;

        private LinearLayout rootLayout;

        public ProgramViewHolder(View rowView) {
            super(rowView);
            this.titleText = (TextView) rowView.findViewById(R.id.title_text);
            this.dateText = (TextView) rowView.findViewById(R.id.date_text);
            this.timeText = (TextView) rowView.findViewById(R.id.time_text);
            this.rootLayout = (LinearLayout) rowView.findViewById(R.id.root_layout);
        }
    }

    /**
     * Keeps the list itself rather than a copy, so items the caller changes appear here on the
     * next bind.
     */
    public CatchupProgramAdapter(List<CatchupItem> list, Context context, ActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
        this.programs = list;
    }

    // Formats a calendar as hour:minute with the minute padded to two digits
    private String formatTime(Calendar calendar) {
        // Only the minute is padded, so 9:05 gives "9:05" and 14:30 gives "14:30".
        int minute = calendar.get(Calendar.MINUTE);
        String minuteText = minute < 10 ? "0" + minute : "" + minute;
        StringBuilder builder = new StringBuilder();
        String separator;
        // parseInt("0") is 0, so the else branch runs: for 14:30 the builder gets the hour 14,
        // then the colon, then "30". HOUR_OF_DAY counts 0 to 23, so no AM or PM marker is shown.
        if (Integer.parseInt("0") != 0) {
            separator = null;
        } else {
            builder.append(calendar.get(Calendar.HOUR_OF_DAY));
            separator = ":";
        }
        return builder.append(separator).append(minuteText).toString();
    }

    /**
     * Fills one row from the item at position and then wires its click. The parsed flag strings
     * and the step counters only choose branches, and here they lead to the branches that read the
     * item. In turn these set the title, the time line and the date. For a program from 9:05 to
     * 10:30 the time line reads "9:05 - 10:30".
     */
    public void bindViewHolder(ProgramViewHolder holder, int position) {
        List<CatchupItem> programList = this.programs;
        String dateFlag = "0";
        int zero = Integer.parseInt("0");
        int step = 4;
        String activeFlag = "37";
        String yearSeparator = null;
        int titleStep;
        String flag;
        String title;
        if (zero != 0) {
            titleStep = 15;
            flag = "0";
            title = null;
        } else {
            title = programList.get(position).getTitle();
            flag = "37";
            titleStep = 4;
        }
        CatchupItem item;
        if (titleStep != 0) {
            item = this.programs.get(position);
            flag = "0";
        } else {
            item = null;
        }
        List<CatchupItem> list;
        Calendar end;
        int index;
        if (Integer.parseInt(flag) != 0) {
            list = null;
            end = null;
            index = 1;
        } else {
            end = item.getEndTime();
            list = this.programs;
            index = position;
        }
        Calendar start = list.get(index).getStartTime();
        holder.titleText.setText(title);
        try {
            // setTimeZone keeps each instant and recomputes its fields, so the hour and day shown
            // below are in the device's zone; a failure is only printed and binding goes on.
            start.setTimeZone(TimeZone.getDefault());
            end.setTimeZone(TimeZone.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView timeView = holder.timeText;
        String timeFlag;
        StringBuilder timeBuilder;
        String startText;
        if (Integer.parseInt("0") != 0) {
            timeFlag = "0";
            timeBuilder = null;
            startText = null;
            step = 7;
        } else {
            timeBuilder = new StringBuilder();
            startText = formatTime(start);
            timeFlag = "37";
        }
        int dateStep = 0;
        CatchupProgramAdapter adapter;
        if (step != 0) {
            timeBuilder.append(startText);
            timeBuilder.append(" - ");
            adapter = this;
            timeFlag = "0";
            step = 0;
        } else {
            step += 6;
            adapter = null;
        }
        if (Integer.parseInt(timeFlag) != 0) {
            step += 11;
        } else {
            // The end time is appended after the " - " already in the builder, so the whole time
            // line is set in one call.
            timeView.setText(timeBuilder.append(adapter.formatTime(end)).toString());
            step += 9;
            timeFlag = "37";
        }
        TextView dateView;
        StringBuilder dateBuilder;
        if (step != 0) {
            dateView = holder.dateText;
            dateBuilder = new StringBuilder();
            timeFlag = "0";
            step = 0;
        } else {
            step += 12;
            dateView = null;
            dateBuilder = null;
        }
        String daySeparator;
        if (Integer.parseInt(timeFlag) != 0) {
            step += 9;
            daySeparator = null;
            activeFlag = timeFlag;
        } else {
            // The date comes from the start only, so a program running past midnight shows the day
            // it began.
            dateBuilder.append(start.get(Calendar.DAY_OF_MONTH));
            step += 6;
            daySeparator = "/";
        }
        int month;
        if (step != 0) {
            dateBuilder.append(daySeparator);
            month = start.get(Calendar.MONTH);
        } else {
            dateStep = step + 9;
            dateFlag = activeFlag;
            month = 1;
        }
        if (Integer.parseInt(dateFlag) != 0) {
            dateStep += 7;
        } else {
            // Calendar.MONTH counts from 0, so adding 1 shows January as 1 and December as 12.
            dateBuilder.append(month + 1);
            dateStep += 8;
            yearSeparator = "/";
        }
        if (dateStep != 0) {
            dateBuilder.append(yearSeparator);
            dateBuilder.append(start.get(Calendar.YEAR));
        }
        dateView.setText(dateBuilder.toString());
        // A new listener is attached on every bind, so a recycled row carries the position it now
        // shows.
        holder.rootLayout.setOnClickListener(new ProgramClickListener(this, position));
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself; the view type
     * i is ignored, so every row uses grid_catchup_layout.
     */
    public ProgramViewHolder createProgramHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        return new ProgramViewHolder((Integer.parseInt("0") == 0 ? LayoutInflater.from(context).inflate(R.layout.grid_catchup_layout, viewGroup, false) : null));
    }

    @Override
    public int getItemCount() {
        try {
            return this.programs.size();
        } catch (CatchupProgramAdapter$NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // The cast holds because createProgramHolder builds only ProgramViewHolder; a
            // CatchupProgramAdapter$NullPointerException while binding is swallowed, leaving the
            // row partly filled.
            bindViewHolder((ProgramViewHolder) viewHolder, i);
        } catch (CatchupProgramAdapter$NullPointerException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createProgramHolder(viewGroup, i);
        } catch (CatchupProgramAdapter$NullPointerException e) {
            return null;
        }
    }
}
