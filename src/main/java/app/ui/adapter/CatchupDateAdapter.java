/*
 * Shows one button per group of catch-up items in a RecyclerView, labelled with the weekday and
 * day of month of the group's first item. The outer list holds one inner list per date, and a
 * click passes that whole inner list to the CatchupListener. A single selectedPosition, starting
 * at 0, decides which button is painted red, and every other button is white. Changing the
 * selection redraws the whole list. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to createHolder and bindItem.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.CatchupDatesAdapter$IOException;

import app.listener.CatchupListener;

import model.CatchupItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CatchupDateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * bindItem reads element 0 of each inner list to build the label, so every group must hold at
     * least one item.
     */
    private List<List<CatchupItem>> dateGroups;
    private CatchupListener listener;
    /**
     * Index of the highlighted date; it starts at 0, so the first date shows red before any click.
     */
    private int selectedPosition = 0;

    public CatchupDateAdapter(List<List<CatchupItem>> dateGroups, Context context, CatchupListener listener) {
        this.context = context;
        this.listener = listener;
        this.dateGroups = dateGroups;
    }

    /**
     * The listener gets the group at index i before the highlight moves. The View argument is not
     * read.
     */
    private void onDateClicked(int i, View view) {
        try {
            this.listener.onDateSelected(this.dateGroups.get(i));
            setSelectedPosition(i);
        } catch (CatchupDatesAdapter$IOException unused) {
        }
    }

    /**
     * Inflates catchup_date_item_horizontal without attaching it, because RecyclerView adds the
     * view itself. parseInt("0") is 0, so the inflate branch is the one taken.
     */
    public CatchupDateAdapter.CatchupDateHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new CatchupDateAdapter.CatchupDateHolder((Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.catchup_date_item_horizontal, parent, false)));
    }

    /**
     * The index is stored as given. notifyDataSetChanged rebinds every row, so the previously red
     * button turns white and the new one turns red.
     */
    public void setSelectedPosition(int i) {
        try {
            this.selectedPosition = i;
            notifyDataSetChanged();
        } catch (CatchupDatesAdapter$IOException unused) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            return this.dateGroups.size();
        } catch (CatchupDatesAdapter$IOException unused) {
            return 0;
        }
    }

    /**
     * Labels the button with the first item's date, wires the click, sets the colour from
     * selectedPosition, and links the last button's down-focus to the channel list.
     */
    public void bindItem(CatchupDateAdapter.CatchupDateHolder holder, int position) {
        try {
            String flag = "0";
            List<List<CatchupItem>> list = this.dateGroups;
            int parseInt = Integer.parseInt("0");
            String altFlag = "3";
            int step = 0;
            Button button = null;
            int formatStep;
            String formatFlag;
            Object firstItem;
            if (parseInt != 0) {
                formatStep = 6;
                formatFlag = "0";
                firstItem = null;
            } else {
                // parseInt("0") gives 0, so this branch runs, setting formatStep to 12 and
                // formatFlag to "3".
                firstItem = list.get(position).get(0);
                formatFlag = "3";
                formatStep = 12;
            }
            Calendar calendar;
            SimpleDateFormat simpleDateFormat;
            // formatStep is 12, so the formatter is built and formatFlag is reset to "0". The next
            // test then formats the date.
            if (formatStep != 0) {
                calendar = ((CatchupItem) firstItem).getCalendar();
                // The pattern "E dd" in Locale.US gives a short English weekday and a two-digit
                // day, e.g. a Tuesday on the 5th gives "Tue 05".
                simpleDateFormat = new SimpleDateFormat("E dd", Locale.US);
                formatFlag = "0";
            } else {
                step = formatStep + 8;
                calendar = null;
                simpleDateFormat = null;
            }
            String dateText;
            if (Integer.parseInt(formatFlag) != 0) {
                step += 13;
                dateText = null;
                altFlag = formatFlag;
            } else {
                dateText = simpleDateFormat.format(calendar.getTime());
                step += 11;
            }
            // step is 11 here, so the label is set and flag stays "0". That value makes the next
            // test install the click listener on the button.
            if (step != 0) {
                holder.dateButton.setText(dateText);
            } else {
                flag = altFlag;
            }
            View.OnClickListener clickListener;
            if (Integer.parseInt(flag) != 0) {
                clickListener = null;
            } else {
                button = holder.dateButton;
                // The lambda captures position at bind time, and a later rebind replaces it.
                clickListener = view -> onDateClicked(position, view);
            }
            button.setOnClickListener(clickListener);
            // The empty listener replaces any focus listener left on a recycled button.
            holder.dateButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
            // Both branches set a colour, so a recycled button never keeps the red of an earlier
            // selected row.
            if (this.selectedPosition == position) {
                holder.dateButton.setTextColor(this.context.getResources().getColor(R.color.colorred));
            } else {
                holder.dateButton.setTextColor(this.context.getResources().getColor(android.R.color.white));
            }
            // the last date moves focus down to the channel list
            if (position == this.dateGroups.size() - 1) {
                holder.dateButton.setNextFocusDownId(R.id.recyclerviewTvChannelList);
            }
        } catch (CatchupDatesAdapter$IOException unused) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((CatchupDateAdapter.CatchupDateHolder) viewHolder, position);
        } catch (CatchupDatesAdapter$IOException unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return createHolder(viewGroup, viewType);
        } catch (CatchupDatesAdapter$IOException unused) {
            return null;
        }
    }

    /**
     * Looks up btnDate and tvListRoot once per inflated view, so binding does not search the view
     * tree again.
     */
    public static class CatchupDateHolder extends RecyclerView.ViewHolder {
        public Button dateButton;
        private LinearLayout container;

        public CatchupDateHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.tvListRoot);
            this.dateButton = view.findViewById(R.id.btnDate);
        }
    }
}
