/*
 * Lists the programme guide entries of one channel. Each row shows the title and start time, a day
 * header where the date changes, and a dot for ended programmes on catchup channels. Start and end
 * times come from EpgData as Date lists or, when those are null or empty, as Calendar lists,
 * always indexed by row position. Focusing a row asks the LiveTvFragment to filter by that row's
 * date, and clicking opens the fragment's channel menu. selectedIndex is fixed at construction and
 * marks the row drawn in orange.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.ChannelListDialogEpgAdapter$ArrayOutOfBoundsException;

import model.Channel2;
import model.EpgData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog.AppUtils;

public class EpgListAdapter extends RecyclerView.Adapter {

    private final EpgData data;
    /**
     * Subtitle time format: "HH:mm" gives 14:05 in 24-hour mode, and otherwise "hh:mm aa" gives
     * 02:05 PM. It uses the default locale, unlike the day and month formats.
     */
    private final SimpleDateFormat timeFormat;
    private Channel2 epgInfo;
    private LiveTvFragment fragment;
    private final boolean use24Hour;

    private int selectedIndex;
    /**
     * Weekday and month names are in US English, so header text does not follow the device
     * language.
     */
    private final SimpleDateFormat dayFormat;
    private final SimpleDateFormat monthFormat;
    private Context context;


    public EpgListAdapter(Channel2 epgInfo, EpgData epgData, Context context, boolean use24Hour, int selectedIndex,  LiveTvFragment mainFragment) {
        this.epgInfo = epgInfo;
        this.use24Hour = use24Hour;
        this.data = epgData;
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.fragment = mainFragment;

        if (use24Hour) {
            this.timeFormat = new SimpleDateFormat("HH:mm");
        } else {
            this.timeFormat = new SimpleDateFormat("hh:mm aa");
        }
        this.dayFormat = new SimpleDateFormat("EEEE", Locale.US);
        this.monthFormat = new SimpleDateFormat("MMMM", Locale.US);
    }

    /**
     * Focus is mirrored into the title's selected state. Gaining focus makes the fragment filter
     * the guide by this row's start and position; losing focus does nothing else.
     */
    private void onFocusChanged(final EpgViewHolder holder, final Calendar date, final int position, View v, boolean hasFocus) {
        holder.titleView.setSelected(hasFocus);
        if (hasFocus) {
            this.fragment.filterByDate(this.data, date, position);
        }
    }

    /**
     * Passes the guide, the channel, the position and the row container to the fragment's channel
     * menu; the custom exception is swallowed.
     */
    private void onItemClick(final int position, final EpgViewHolder vh, View v) {
        try {
            this.fragment.showChannelMenu(this.data, this.epgInfo, position, vh.container);

        } catch (ChannelListDialogEpgAdapter$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Binds one row in three steps: the day header, the catchup dot, then title, time, colours and
     * listeners. Any exception is caught, so a bad index leaves the row partly bound instead of
     * crashing the list.
     */
    public void bindEpgItem(final EpgViewHolder holder, final int position) {
        try {
            Calendar date;
            // Date lists take priority, and the Calendar list is used only when getStartDates is
            // null or empty. The same rule is repeated for the previous start, the end time and
            // the subtitle.
            if (this.data.getStartDates() != null && !this.data.getStartDates().isEmpty()) {
                date = Calendar.getInstance();
                date.setTime(this.data.getStartDates().get(position));
            } else {
                date = this.data.getStartTimes().get(position);
            }
            Calendar currentTime = Calendar.getInstance();
            String separator = ", ";
            String flag = "24";
            // Rows after the first show a header only at a change of day. The header reads Today
            // after a row from yesterday, Tomorrow after a row from today, and otherwise weekday,
            // month and day when the day of month differs from the previous row.
            if (position != 0) {
                // The Calendar branch reuses the stored previous Calendar; the Date branch creates
                // a fresh Calendar and fills it from the previous Date just below.
                Calendar previousStart = this.data.getStartDates() == null || this.data.getStartDates().isEmpty() ? this.data.getStartTimes().get(position - 1) : Calendar.getInstance();
                if (this.data.getStartDates() != null && !this.data.getStartDates().isEmpty()) {
                    previousStart.setTime(this.data.getStartDates().get(position - 1));
                }
                if (DateUtils.isToday(date.getTimeInMillis()) && AppUtils.isYesterday(previousStart.getTime())) {
                    holder.dayLabel.setText("Today");
                    holder.dayLabel.setVisibility(View.VISIBLE);
                } else if (AppUtils.isTomorrow(date.getTime()) && DateUtils.isToday(previousStart.getTimeInMillis())) {
                    holder.dayLabel.setText("Tomorrow");
                    holder.dayLabel.setVisibility(View.VISIBLE);
                } else if (date.get(Calendar.DAY_OF_MONTH) != previousStart.get(Calendar.DAY_OF_MONTH)) {
                    TextView textView = holder.dayLabel;
                    String labelFlag;
                    StringBuilder builder;
                    SimpleDateFormat format;
                    int step;
                    // "0" parses to 0, so the else branch runs and the header is built as weekday,
                    // ", ", month name, a space, then the day of month from the final append.
                    if (Integer.parseInt("0") != 0) {
                        labelFlag = "0";
                        builder = null;
                        format = null;
                        step = 4;
                    } else {
                        builder = new StringBuilder();
                        format = this.dayFormat;
                        step = 6;
                        labelFlag = "24";
                    }
                    if (step != 0) {
                        builder.append(format.format(date.getTime()));
                        labelFlag = "0";
                        step = 0;
                    } else {
                        step += 12;
                        separator = null;
                    }
                    SimpleDateFormat secondFormat;
                    Date time;
                    if (Integer.parseInt(labelFlag) != 0) {
                        step += 15;
                        flag = labelFlag;
                        secondFormat = null;
                        time = null;
                    } else {
                        builder.append(separator);
                        secondFormat = this.monthFormat;
                        time = date.getTime();
                        step += 7;
                    }
                    if (step != 0) {
                        builder.append(secondFormat.format(time));
                        builder.append(" ");
                        flag = "0";
                    }
                    textView.setText(Integer.parseInt(flag) != 0 ? null : builder.append(date.get(Calendar.DAY_OF_MONTH)).toString());
                    holder.dayLabel.setVisibility(View.VISIBLE);
                } else {
                    // Hidden explicitly because a recycled holder may still show the header of an
                    // earlier row.
                    holder.dayLabel.setVisibility(View.GONE);
                }
            } else {
                // The first row always gets a header: Yesterday, Today, or the weekday, month and
                // day form. Its visibility is set after the branches.
                if (AppUtils.isYesterday(date.getTime())) {
                    holder.dayLabel.setText("Yesterday");
                } else if (DateUtils.isToday(date.getTimeInMillis())) {
                    holder.dayLabel.setText("Today");
                } else {
                    TextView textView = holder.dayLabel;
                    StringBuilder builder;
                    SimpleDateFormat format;
                    int step;
                    if (Integer.parseInt("0") != 0) {
                        flag = "0";
                        builder = null;
                        format = null;
                        step = 4;
                    } else {
                        builder = new StringBuilder();
                        format = this.dayFormat;
                        step = 10;
                    }
                    if (step != 0) {
                        builder.append(format.format(date.getTime()));
                        flag = "0";
                        step = 0;
                    } else {
                        step += 7;
                        separator = null;
                    }
                    SimpleDateFormat secondFormat;
                    Date time;
                    if (Integer.parseInt(flag) != 0) {
                        step += 10;
                        secondFormat = null;
                        time = null;
                    } else {
                        builder.append(separator);
                        secondFormat = this.monthFormat;
                        time = date.getTime();
                        step += 10;
                    }
                    if (step != 0) {
                        builder.append(secondFormat.format(time));
                        builder.append(" ");
                    }
                    textView.setText(builder.append(date.get(Calendar.DAY_OF_MONTH)).toString());
                }
                holder.dayLabel.setVisibility(View.VISIBLE);
            }
            // On catchup channels the dot appears once the current time is past the programme's
            // end; on other channels it stays hidden. The end time follows the same
            // Date-before-Calendar rule as the start.
            if (this.epgInfo.hasCatchup()) {
                Calendar endTime;
                if (this.data.getEndDates() != null && !this.data.getEndDates().isEmpty()) {
                    endTime = Calendar.getInstance();
                    endTime.setTime(this.data.getEndDates().get(position));
                } else {
                    endTime = this.data.getEndTimes().get(position);
                }
                // Programmes that already ended are marked as available
                if (currentTime.after(endTime)) {
                    holder.indicatorView.setVisibility(View.VISIBLE);
                } else {
                    holder.indicatorView.setVisibility(View.GONE);
                }


            } else {
                holder.indicatorView.setVisibility(View.GONE);
            }
            try {
                holder.titleView.setText(this.data.getTitles().get(position));
                // Title and time turn orange on the selected row and white elsewhere; both are set
                // on every bind because holders are recycled.
                if (this.selectedIndex == position) {
                    TextView textView6 = null;
                    char c = 2;
                    if (Integer.parseInt("0") != 0) {
                        c = 14;
                    } else {
                        textView6 = holder.titleView;
                        textView6.setTextColor(this.context.getResources().getColor(R.color.text_color_orange));
                        textView6 = holder.subtitleView;
                    }
                    if (c != 0) {
                        textView6.setTextColor(this.context.getResources().getColor(R.color.text_color_orange));
                    }
                } else {
                    TextView textView6 = null;
                    char c = 2;
                    if (Integer.parseInt("0") != 0) {
                        c = 4;
                    } else {
                        textView6 = holder.titleView;
                        textView6.setTextColor(this.context.getResources().getColor(android.R.color.white));
                        textView6 = holder.subtitleView;
                    }
                    if (c != 0) {
                        textView6.setTextColor(this.context.getResources().getColor(android.R.color.white));
                    }

                }

                if (this.data.getStartDates() != null && !this.data.getStartDates().isEmpty()) {
                    holder.subtitleView.setText(this.timeFormat.format(this.data.getStartDates().get(position)));
                } else {
                    holder.subtitleView.setText(this.timeFormat.format(this.data.getStartTimes().get(position).getTime()));
                }
                ViewGroup container = holder.container;
                View.OnFocusChangeListener focusListener;
                if (Integer.parseInt("0") != 0) {
                    focusListener = null;
                } else {
                    // Captures this bind's date and position, so focus filters by the programme
                    // the holder shows now.
                    focusListener = (v, hasFocus) -> EpgListAdapter.this.onFocusChanged(holder, date, position, v, hasFocus);
                }
                container.setOnFocusChangeListener(focusListener);
                holder.container.setOnClickListener((v) -> EpgListAdapter.this.onItemClick(position, holder, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inflates epg_list_item_view without attaching it to the parent, since RecyclerView adds rows
     * itself.
     */
    public EpgViewHolder createEpgView(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        int layoutRes;
        if (Integer.parseInt("0") != 0) {
            inflater = null;
            layoutRes = 1;
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            layoutRes = R.layout.epg_list_item_view;
        }
        View view = inflater.inflate(layoutRes, parent, false);
        return new EpgViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the titles list, so the start and end lists must be at least as
        // long. 0 is returned only when the custom exception is thrown.
        int size;
        try {
            size = this.data.getTitles().size();
        } catch (ChannelListDialogEpgAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
        return size;
    }

    // Provide a reference to the views for each data item
    public static class EpgViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public ProgressBar progressBar;
        public ImageView indicatorView;
        public TextView dayLabel;
        public ConstraintLayout container;


        public EpgViewHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(R.id.title);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar_horizontal);
            this.subtitleView = (TextView) view.findViewById(R.id.item_time);
            this.dayLabel = (TextView) view.findViewById(R.id.day_text);
            this.indicatorView = (ImageView) view.findViewById(R.id.green_dot);
            this.container = (ConstraintLayout) view.findViewById(R.id.item_layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because rows are only created by createEpgView.
            bindEpgItem((EpgViewHolder) holder, position);
        } catch (ChannelListDialogEpgAdapter$ArrayOutOfBoundsException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createEpgView(parent, viewType);
        } catch (ChannelListDialogEpgAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }


}
