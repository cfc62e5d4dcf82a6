/*
 * Lists EPG days as rows with a title and a subtitle and highlights one selected row in red.
 * Titles are copied once in the constructor, so selectByTitle can find a row by its text. A click
 * asks the LiveTvFragment to scroll to that day and moves the highlight. A row gaining or losing
 * focus locks or unlocks the fragment's panel. Selection is a single index starting at 0, and
 * every change to it redraws all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.adapter.ChannelListEpgDateAdapter$Exception;

import model.ChatHistory;

import java.util.ArrayList;
import java.util.List;

public class EpgDayAdapter extends RecyclerView.Adapter {
    private final List<ChatHistory> days;
    private final Context context;
    private final LiveTvFragment fragment;
    private int selectedIndex = 0;
    /**
     * Holds each day's title at the same index as days. It is filled only in the constructor, so
     * selectByTitle matches the titles as they were at construction.
     */
    private List<String> titles = new ArrayList();

    public EpgDayAdapter(List<ChatHistory> days, Context context, LiveTvFragment fragment) {
        this.days = days;
        this.context = context;
        this.fragment = fragment;
        for (ChatHistory day : days) {
            this.titles.add(day.getTitle());
        }
    }

    /**
     * Scrolls the fragment first, then stores i and redraws so the red marker moves. parseInt("0")
     * is 0, so day is the item at i.
     */
    private void onDayClicked(int i, View view) {
        ChatHistory day;
        LiveTvFragment liveTvFragment = this.fragment;
        if (Integer.parseInt("0") != 0) {
            day = null;
        } else {
            day = this.days.get(i);
        }
        liveTvFragment.scrollToPosition(day);
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    /**
     * Passes hasFocus straight through, so the panel is locked while a day row holds focus and
     * unlocked when it loses focus.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        try {
            this.fragment.setPanelLocked(hasFocus);
        } catch (ChannelListEpgDateAdapter$Exception unused) {
        }
    }

    public EpgDayAdapter.EpgDayHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new EpgDayAdapter.EpgDayHolder((Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.epg_day_item, parent, false)));
    }

    @Override
    public int getItemCount() {
        try {
            return this.days.size();
        } catch (ChannelListEpgDateAdapter$Exception unused) {
            return 0;
        }
    }

    /**
     * Ids equal positions. getItemViewType also returns the position, so each row has its own view
     * type and RecyclerView never reuses a holder at a different position.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * indexOf returns the first match, so with duplicate titles the earliest row wins. An unknown
     * title (-1) or the already selected index changes nothing and skips the redraw.
     */
    public void selectByTitle(String str) {
        int indexOf = this.titles.indexOf(str);
        if (indexOf != -1 && indexOf != this.selectedIndex) {
            this.selectedIndex = indexOf;
            notifyDataSetChanged();
        }
    }

    /**
     * Writes the title and subtitle into the row, colours the subtitle by selection, and sets the
     * row's click and focus listeners.
     */
    public void bindItem(EpgDayAdapter.EpgDayHolder holder, int position) {
        try {
            TextView textView = holder.dayTitleView;
            int parseInt = Integer.parseInt("0");
            EpgDayAdapter adapter = null;
            int step;
            ChatHistory day;
            if (parseInt != 0) {
                step = 11;
                day = null;
            } else {
                // parseInt("0") is 0, so day is the item at position and step is 8.
                day = this.days.get(position);
                step = 8;
            }
            // step is 8, so the title goes to dayTitleView. textView then switches to dayCountView
            // and adapter to this, so the next line writes the subtitle there.
            if (step != 0) {
                textView.setText(day.getTitle());
                textView = holder.dayCountView;
                adapter = this;
            }
            textView.setText(adapter.days.get(position).getSubtitle());
            // Only the subtitle view is coloured: red for the selected index, white otherwise, so
            // a recycled row loses any old highlight.
            if (this.selectedIndex == position) {
                holder.dayCountView.setTextColor(this.context.getResources().getColor(R.color.colorred));
            } else {
                holder.dayCountView.setTextColor(this.context.getResources().getColor(android.R.color.white));
            }
            // The listeners go on the row layout, not the text views, so the whole row is the
            // focus and click target.
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    EpgDayAdapter.this.onDayClicked(position, v);
                }
            });
            holder.rowLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View v, boolean hasFocus) {
                    EpgDayAdapter.this.onFocusChanged(v, hasFocus);
                }
            });
        } catch (ChannelListEpgDateAdapter$Exception unused) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((EpgDayAdapter.EpgDayHolder) viewHolder, position);
        } catch (ChannelListEpgDateAdapter$Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return createHolder(viewGroup, viewType);
        } catch (ChannelListEpgDateAdapter$Exception unused) {
            return null;
        }
    }

    public static class EpgDayHolder extends RecyclerView.ViewHolder {
        public TextView dayCountView;
        public TextView dayTitleView;
        public LinearLayout rowLayout;

        public EpgDayHolder(View view) {
            super(view);
            this.dayTitleView = view.findViewById(R.id.epg_day_title);
            // The view with id btnDate is the one that shows the subtitle.
            this.dayCountView = view.findViewById(R.id.btnDate);
            this.rowLayout = view.findViewById(R.id.tvListRoot);
        }
    }
}
