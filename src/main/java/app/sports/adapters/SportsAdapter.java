/*
 * Shows enabled sports as icon-and-label selectors and keeps track of one selected sport by its
 * name. A click, or an outside call to selectSport, stores the name and position and asks
 * RecyclerView to rebind the affected rows. Binding marks a row selected when its name matches, so
 * the highlight follows the name across rebinds. Only clicks also tell the fragment, through
 * selectCategory.
 */
package app.sports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardario.im.sports.SportsFragment;
import com.gardario.im.sports.adapters.SportsAdapter$NullPointerException;

import fixtures.SportItem;

import java.util.ArrayList;
import java.util.List;

import tv.implayer.styles.ImSelector;

public class SportsAdapter extends RecyclerView.Adapter<SportsAdapter.SportsViewHolder> {

    private final SportsFragment fragment;
    private List<SportItem> sports;
    /**
     * Selection is stored by name, so sports that share a name would all show as selected.
     */
    private String selectedName = "";
    private int selectedPosition = 0;
    private Context context;

    public SportsAdapter(List<SportItem> sports, SportsFragment fragment, Context context) {
        this.fragment = fragment;
        this.sports = new ArrayList<>();
        // Disabled sports are dropped once here, into a private list, so positions refer to this
        // filtered list.
        for (SportItem sport : sports) {
            if (sport.isEnabled()) {
                this.sports.add(sport);
            }
        }
        this.context = context;
    }

    @Override
    public SportsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateSportHolder(parent, viewType);
        } catch (SportsAdapter$NullPointerException ex) {
            return null;
        }
    }

    private SportsViewHolder inflateSportHolder(ViewGroup parent, int viewType) {
        Context ctx;
        ctx = parent.getContext();
        final View view = LayoutInflater.from(ctx).inflate(2131624329, parent, false);
        parent.getLayoutParams();
        return new SportsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportsViewHolder holder, int position) {
        try {
            bindSport(holder, position);
        } catch (SportsAdapter$NullPointerException ex) {
        }
    }

    private void bindSport(SportsViewHolder holder, int position) {
        SportItem sport = this.sports.get(position);
        holder.selector.setTextView(sport.getName());
        // Clearing the icon when there is no URL keeps a recycled holder from showing the previous
        // sport's image.
        if (!sport.getIconUrl().isEmpty())
            Glide.with(context).load(sport.getIconUrl()).into(holder.selector.getIcon());
        else
            Glide.with(context).clear(holder.selector.getIcon());
        holder.selector.setOnClickListener(v -> SportsAdapter.this.onSportClick(sport, holder, position, v));

        // Recomputed on every bind because holders are recycled between rows.
        holder.selector.setSelected(sport.getName().equals(selectedName));
    }

    @Override
    public int getItemCount() {
        try {
            return sports.size();
        } catch (SportsAdapter$NullPointerException ex) {
            return 0;
        }
    }

    private void onSportClick(SportItem sport, SportsViewHolder holder, int position, View view) {
        selectedName = sport.getName();
        // The clicked holder is marked selected directly, and only the old row is rebound. The
        // notify has to run before selectedPosition is overwritten. For example, with row 2
        // selected, a click on row 5 rebinds row 2 as unselected, marks row 5 selected, and then
        // stores 5.
        holder.selector.setSelected(true);
        notifyItemChanged(selectedPosition);
        selectedPosition = position;

        fragment.selectCategory(sport);
    }

    /**
     * Used when the selection changes from outside. No holder is available here, so both the old
     * and the new rows are rebound. Unlike a click, it does not call back into the fragment.
     */
    public void selectSport(SportItem sport, int position) {
        selectedName = sport.getName();
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    public static class SportsViewHolder extends RecyclerView.ViewHolder {

        public ImSelector selector;

        public SportsViewHolder(View view) {
            super(view);
            selector = view.findViewById(2131428385);
        }
    }
}
