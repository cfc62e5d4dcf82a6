/*
 * Shows a row of guide dates and, when one is clicked, gathers that day's programme entries into
 * one ChatHistory handed to the ActionListener. Rows are bound from two parallel label lists,
 * which must hold the same number of entries because the row count comes from primaryLabels alone.
 * A click goes through onDateClick to updateSchedule, which records selectedIndex, reports the
 * merged day and rebinds every row so only the chosen date carries the highlight colour.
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
import com.gardario.im.adapter.EpgLayoutDateAdapter$Exception;

import app.player.ActionListener;

import model.ChatHistory;

import java.util.ArrayList;
import java.util.List;

public class EpgDateAdapter extends RecyclerView.Adapter<EpgDateAdapter.DateViewHolder> {

    /**
     * Parallel lists indexed by row; primaryLabels entries are also matched against each entry's
     * getDate() to pick that day's programmes.
     */
    private List<String> primaryLabels, secondaryLabels;
    private List<ChatHistory> programs;
    private Context context;
    private ActionListener listener;
    /**
     * Row whose secondary label is drawn in the highlight colour; starts at the first date.
     */
    private int selectedIndex = 0;
    public EpgDateAdapter(List<ChatHistory> programs, List<String> primaryLabels, List<String> secondaryLabels, Context context, ActionListener listener) {
        this.programs = programs;
        this.secondaryLabels = secondaryLabels;
        this.primaryLabels = primaryLabels;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_epg_date, viewGroup, false);
            return new DateViewHolder(v);
        } catch (EpgLayoutDateAdapter$Exception e) {
            return null;
        }
    }

    private void onDateClick(int position, View v) {
        try {
            updateSchedule(position);
        } catch (EpgLayoutDateAdapter$Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(final DateViewHolder holder, final int position) {
        try {
            holder.primaryText.setText(primaryLabels.get(position));
            holder.secondaryText.setText(secondaryLabels.get(position));

            // Both branches set a colour, so a reused row never keeps the highlight of the row it
            // last showed.
            if (selectedIndex == position) {
                holder.secondaryText.setTextColor(context.getResources().getColor(R.color.epg_date_text));
            } else {
                holder.secondaryText.setTextColor(context.getResources().getColor(android.R.color.white));
            }

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDateClick(position, v);
                }
            });
        }
        catch (EpgLayoutDateAdapter$Exception ee) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            return primaryLabels.size();
        } catch (EpgLayoutDateAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }


    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView primaryText, secondaryText;
        public LinearLayout root;

        public DateViewHolder(View v) {
            super(v);
            primaryText = v.findViewById(R.id.primaryText);
            secondaryText = v.findViewById(R.id.secondaryText);
            root = v.findViewById(R.id.root);
        }
    }

    /**
     * Builds the chosen day's schedule and reports it; being public, it can also select a date
     * without a click.
     */
    public void updateSchedule(int dateIndex) {
        try {
            selectedIndex = dateIndex;
            // An entry belongs to the day when its getDate() equals primaryLabels at dateIndex
            // exactly.
            List<ChatHistory> dayEntries = new ArrayList<>();
            for (ChatHistory p : programs) {
                if (p.getDate().equals(primaryLabels.get(dateIndex))) {
                    dayEntries.add(p);
                }
            }
            // The merged entry takes both labels of the chosen date, then gets the first title,
            // description, start and end of each matching entry in list order; with three matches
            // for that date it ends up with three of each.
            ChatHistory program = new ChatHistory(primaryLabels.get(dateIndex), secondaryLabels.get(dateIndex));
            for (ChatHistory p : dayEntries) {
                program.addTitle(p.getTitles().get(0));
                program.addDescription(p.getDescriptions().get(0));
                program.addStartTime(p.getStartTimes().get(0));
                program.addEndTime(p.getEndTimes().get(0));
            }
            listener.onDateSelected(program, dateIndex);
            // Rebinding all rows moves the highlight from the old selected row to the new one.
            notifyDataSetChanged();
        } catch (EpgLayoutDateAdapter$Exception e) {
        }
    }
}
