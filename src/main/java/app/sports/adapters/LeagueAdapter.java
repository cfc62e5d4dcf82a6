/*
 * Shows the enabled leagues of one sport as a row of text selectors and passes a clicked league
 * and its position to the fragment's playEvent. The constructor filters the given list once into
 * its own list, so later changes to the caller's list are not seen. Binding sets margins, the
 * label, a hidden icon, the click listener and the focus targets, and the focus targets depend on
 * the league's sport name.
 */
package app.sports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.gardario.im.sports.SportsFragment;
import com.gardario.im.sports.adapters.LeagueAdapter$NullPointerException;

import fixtures.LeagueItem;

import java.util.ArrayList;
import java.util.List;

import tv.implayer.styles.ImSelector;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.LeagueViewHolder> {

    private final SportsFragment fragment;
    private final String sportKey;
    private List<LeagueItem> leagues;
    private String selectedKey = "";
    private int selectedIndex = 0;
    private Context context;

    public LeagueAdapter(List<LeagueItem> leagues, String sportKey, SportsFragment fragment, Context context) {
        this.sportKey = sportKey;
        this.fragment = fragment;
        this.leagues = new ArrayList<>();
        // Only leagues whose sport name equals sportKey exactly (the match is case-sensitive) and
        // that are enabled are copied. For example, with three leagues where one is from another
        // sport and one is disabled, the adapter shows one row. If nothing matches, getItemCount
        // returns 0.
        for (LeagueItem leagueItem : leagues) {
            if (leagueItem.getSportName().equals(sportKey) && leagueItem.isEnabled()) {
                this.leagues.add(leagueItem);
            }
        }
        this.context = context;
    }

    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateLeagueHolder(parent, viewType);
        } catch (LeagueAdapter$NullPointerException ex) {
            return null;
        }
    }

    private LeagueViewHolder inflateLeagueHolder(ViewGroup parent, int viewType) {
        Context ctx;
        ctx = parent.getContext();
        final View view = LayoutInflater.from(ctx).inflate(2131624329, parent, false);
        parent.getLayoutParams();
        return new LeagueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeagueViewHolder holder, int position) {
        try {
            bindLeague(holder, position);
        } catch (LeagueAdapter$NullPointerException ex) {
        }
    }

    private void bindLeague(LeagueViewHolder holder, int position) {
        // Fresh params are set on every bind: wrap content with 10 px margins left and right,
        // which puts 20 px between neighbouring items.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        holder.container.setLayoutParams(params);
        LeagueItem league = leagues.get(position);
        holder.selector.setTextView(league.getName());
        // League rows show text only, so the shared selector layout's icon is hidden.
        holder.selector.getIcon().setVisibility(View.GONE);
        // The lambda keeps the bound LeagueItem itself, so the click passes that object rather
        // than looking it up again by position.
        holder.selector.setOnClickListener(v -> LeagueAdapter.this.onLeagueClick(league, position, v));
        // Leagues of one particular sport get no upward focus target
        int seed = FirebaseStorage$2.a();
        // Unlike the sportKey filter in the constructor, this comparison ignores case.
        if (league.getSportName().equalsIgnoreCase(FirebaseStorage$2.b(seed * 3 % seed != 0
                ? FirebaseInstanceId$1.b(73, "a0`n;v|+f|ga5wib4d$58q#5~{9a59?s%s!.") : "|`;(1<", 142))) {
            // Both branches give the same down target, and only the else branch sets an up target.
            holder.selector.setNextFocusDownId(2131427780);
        } else {
            holder.selector.setNextFocusUpId(2131428440);
            holder.selector.setNextFocusDownId(2131427780);
        }
    }

    @Override
    public int getItemCount() {
        try {
            return leagues.size();
        } catch (LeagueAdapter$NullPointerException ex) {
            return 0;
        }
    }

    public void release() {
    }

    private void onLeagueClick(LeagueItem league, int position, View view) {
        try {
            fragment.playEvent(league, position);
        } catch (LeagueAdapter$NullPointerException ex) {
        }
    }


    public static class LeagueViewHolder extends RecyclerView.ViewHolder {

        public ImSelector selector;
        public LinearLayout container;

        public LeagueViewHolder(View view) {
            super(view);
            selector = view.findViewById(2131428385);
            container = view.findViewById(2131428456);
        }
    }
}
