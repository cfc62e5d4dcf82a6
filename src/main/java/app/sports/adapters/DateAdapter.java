/*
 * Lists dates for the sports screen and tracks one selected position. Each row shows a day text
 * from fullDateFormat and a date text. That date text comes from AttributeContextProto$1.b with a
 * different key when the date is tomorrow, today or yesterday, checked in that order, and from
 * dateFormat otherwise. The selected row's date text gets one color and every other row another. A
 * click or setSelectedPosition moves the selection and redraws the old and new rows through
 * notifyItemChanged, and only a click also tells SportsFragment which date was chosen.
 */
package app.sports.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.sports.SportsFragment;
import com.gardario.im.sports.adapters.DatesAdapter$Exception;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog.AppUtils;

import strings.StringDecoder;

public class DateAdapter extends RecyclerView.Adapter {
    private final List<Date> dates;
    private final Context context;
    private final SportsFragment fragment;
    private final SimpleDateFormat fullDateFormat;
    private final SimpleDateFormat dateFormat;
    /**
     * Starts at 0, so the first date is highlighted until a click or setSelectedPosition changes
     * it.
     */
    private int selectedPosition = 0;

    public DateAdapter(List<Date> dates, Context context, SportsFragment fragment) {
        this.dates = dates;
        this.context = context;
        this.fragment = fragment;
        // Both formats use Locale.US, so day and month names do not follow the device locale.
        Locale locale = Locale.US;
        this.fullDateFormat = new SimpleDateFormat("", locale);
        int seed = FirebaseStorage$2.a();
        // The pattern comes from FirebaseStorage$2.b with key 178, applied to a source picked by
        // the seed check.
        this.dateFormat = new SimpleDateFormat(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(55, ""), 178), locale);
    }

    /**
     * guard parses to 0, so selectedPosition takes the new value and stage is 13. The old row is
     * redrawn first, then the new one. Example: with 2 selected, clicking 5 redraws rows 2 and 5,
     * then reports dates.get(5). Clicking the selected row redraws it twice and still reports it.
     */
    private void onDateClicked(int position, View v) {
        int previous = this.selectedPosition;
        int guard = Integer.parseInt("0");
        int current = 1;
        int stage;
        RecyclerView.Adapter adapter;
        if (guard != 0) {
            stage = 7;
            adapter = null;
            previous = 1;
        } else {
            this.selectedPosition = position;
            adapter = this;
            stage = 13;
        }
        if (stage != 0) {
            adapter.notifyItemChanged(previous);
            current = this.selectedPosition;
            adapter = this;
        }
        adapter.notifyItemChanged(current);
        this.fragment.onDateSelected(this.dates.get(position));
    }

    /**
     * guard is 0, so stage is 10 and the day text is fullDateFormat applied to
     * dates.get(position). dateAdapter becomes this, which the tomorrow check then reads.
     */
    public void bindViewHolder(DateViewHolder holder, int position) {
        TextView dayView = holder.dayText;
        int guard = Integer.parseInt("0");
        DateAdapter dateAdapter = null;
        int seed = 1;
        SimpleDateFormat format;
        List<Date> list;
        int stage;
        int index;
        if (guard != 0) {
            format = null;
            list = null;
            stage = 5;
            index = 1;
        } else {
            format = this.fullDateFormat;
            list = this.dates;
            stage = 10;
            index = position;
        }
        if (stage != 0) {
            dayView.setText(format.format(list.get(index)));
            dateAdapter = this;
        }
        boolean tomorrow = AppUtils.isTomorrow(dateAdapter.dates.get(position));
        int offset = 0;
        // Tomorrow case: offset 40 plus seed 80 gives key 120.
        if (tomorrow) {
            TextView dateView = holder.dateText;
            if (Integer.parseInt("0") == 0) {
                offset = 40;
                seed = 80;
            }
            int key = offset + seed;
            int check = AttributeContextProto$1.a();
            dateView.setText(AttributeContextProto$1.b(key,
                    check * 4 % check == 0 ? ""
                    : FirebaseInstanceId$1.b(79,
                    "")));
        } else if (DateUtils.isToday(dates.get(position).getTime())) {
            TextView dateView = holder.dateText;
            int todayGuard = Integer.parseInt("0");
            int low = 54;
            int high;
            int extra;
            int todayStage;
            if (todayGuard != 0) {
                high = 0;
                low = 0;
                extra = 0;
                todayStage = 5;
            } else {
                high = 95;
                offset = 54;
                extra = 95;
                todayStage = 7;
            }
            int key;
            if (todayStage != 0) {
                seed = AttributeContextProto$1.a();
                key = extra + (offset + high + low);
            } else {
                key = 1;
            }
            dateView.setText(AttributeContextProto$1.b(key,
                    seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 12, 61)));
        } else if (AppUtils.isYesterday(dates.get(position))) {
            TextView dateView = holder.dateText;
            int low;
            if (Integer.parseInt("0") != 0) {
                low = 0;
            } else {
                offset = 6;
                low = 23;
                seed = 29;
            }
            int key = low + (offset + seed);
            int check = AttributeContextProto$1.a();
            dateView.setText(AttributeContextProto$1.b(key,
                    check * 3 % check == 0 ? "" : FirebaseInstanceId$1.b(63, "")));
        } else {
            // Any date outside these three cases is shown with dateFormat.
            holder.dateText.setText(this.dateFormat.format(dates.get(position)));
        }

        // Highlight the selected date
        if (this.selectedPosition == position) {
            holder.dateText.setTextColor(this.context.getResources().getColor(2131099771));
        } else {
            holder.dateText.setTextColor(this.context.getResources().getColor(17170443));
        }

        // The lambda captures the bind-time position, and rebinding replaces the listener.
        holder.container.setOnClickListener(view -> onDateClicked(position, view));
    }

    public DateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflated from the parent's context without attaching, so the RecyclerView adds the view
        // itself.
        View view = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(2131624055, parent, false);
        return new DateViewHolder(view);
    }

    /**
     * Moves the selection from code: the previous row is redrawn, then the new one. Unlike
     * onDateClicked, it does not call onDateSelected.
     */
    public void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        RecyclerView.Adapter adapter;

        if (Integer.parseInt("0") != 0) {
            adapter = null;
            previous = 1;
        } else {
            this.selectedPosition = position;
            adapter = this;
        }

        adapter.notifyItemChanged(previous);

        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        try {
            // Returns 0 if reading the size raises DatesAdapter$Exception.
            return this.dates.size();
        } catch (DatesAdapter$Exception exception) {
            return 0;
        }
    }

    /**
     * Id and view type both equal the position, so a holder is reused only for its own row.
     */
    @Override
    public long getItemId(int id) {
        long position = id;

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindViewHolder((DateViewHolder) holder, position);
        } catch (DatesAdapter$Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (DatesAdapter$Exception exception) {
            // Returns null if inflateViewHolder raises DatesAdapter$Exception.
            return null;
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView dayText;
        public LinearLayout container;

        public DateViewHolder(View view) {
            super(view);
            // The casts require these ids to name two TextViews and a LinearLayout within the
            // inflated row.
            this.dayText = (TextView) view.findViewById(2131427808);
            this.dateText = (TextView) view.findViewById(2131427801);
            this.container = (LinearLayout) view.findViewById(2131429235);
        }
    }
}
