package settings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.sports.SportsFragment;

import fixtures.LeagueItem;
import fixtures.SportItem;

import java.util.List;
import java.util.Set;

import tv.implayer.styles.ImSwitch;

/** The sports settings' list of a sport's leagues: a switch each, on for a league that is hidden. */
public class LeagueSettingsAdapter extends RecyclerView.Adapter<SportsSettingsAdapter.ViewHolder> {
    private final List<LeagueItem> leagues;
    private final Set<String> hiddenIds;
    private final SportItem sport;
    private final SportsFragment fragment;

    public LeagueSettingsAdapter(List<LeagueItem> leagues, Set<String> hiddenIds, SportItem sport,
                                 SportsFragment fragment) {
        this.leagues = leagues;
        this.hiddenIds = hiddenIds;
        this.sport = sport;
        this.fragment = fragment;
    }

    @Override
    public SportsSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportsSettingsAdapter.ViewHolder(new ImSwitch(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SportsSettingsAdapter.ViewHolder holder, int position) {
        LeagueItem league = leagues.get(position);
        holder.row.setText(league.getName());
        holder.row.getSwitch().setOnCheckedChangeListener(null);
        holder.row.getSwitch().setChecked(hiddenIds.contains(league.getId()));
        holder.row.getSwitch().setOnCheckedChangeListener(
                (button, checked) -> fragment.saveFavoriteEvent(sport, league, checked, hiddenIds));
    }

    @Override
    public int getItemCount() {
        return leagues == null ? 0 : leagues.size();
    }
}
