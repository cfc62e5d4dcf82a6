package settings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.sports.SportsFragment;

import fixtures.SportItem;

import java.util.List;
import java.util.Set;

import tv.implayer.styles.ImSwitch;

/** The sports settings' list of sports: a switch each, on for a sport that is hidden. */
public class SportsSettingsAdapter extends RecyclerView.Adapter<SportsSettingsAdapter.ViewHolder> {
    private final List<SportItem> sports;
    private final Set<String> hiddenIds;
    private final SportsFragment fragment;

    public SportsSettingsAdapter(List<SportItem> sports, Set<String> hiddenIds, SportsFragment fragment) {
        this.sports = sports;
        this.hiddenIds = hiddenIds;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ImSwitch(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SportItem sport = sports.get(position);
        holder.row.setText(sport.getName());
        holder.row.getSwitch().setOnCheckedChangeListener(null);
        holder.row.getSwitch().setChecked(hiddenIds.contains(sport.getId()));
        holder.row.getSwitch().setOnCheckedChangeListener(
                (button, checked) -> fragment.onFavoriteToggled(holder.row, sport, checked));
    }

    @Override
    public int getItemCount() {
        return sports == null ? 0 : sports.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImSwitch row;

        public ViewHolder(ImSwitch row) {
            super(row);
            this.row = row;
        }
    }
}
