/*
 * Shows the query strings of stored SearchHistoryItem entries from a live RealmResults as
 * focusable rows. Passing true to the Realm adapter base makes it follow changes to the results,
 * so the rows update as the history changes. Focus recolours the label between the accent colour
 * and white, and a click hands the item itself to the SearchFragment.
 */
package app.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.search.SearchFragment;
import com.gardario.im.search.adapters.SearchHistoryAdapter$ParseException;

import history.SearchHistoryItem;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class SearchHistoryAdapter extends RealmRecyclerViewAdapter {

    private final Context context;
    private final SearchFragment searchFragment;
    /**
     * Kept separately because getItemCount reads its size directly.
     */
    private RealmResults<SearchHistoryItem> results;

    public SearchHistoryAdapter(RealmResults<SearchHistoryItem> results, final Context context, SearchFragment searchFragment) {
        super(results, true);
        this.results = results;
        this.context = context;
        this.searchFragment = searchFragment;
    }

    /**
     * Sets the accent colour when focus is gained and white when it is lost, on every change.
     */
    private void onFocusChanged(final HistoryViewHolder holder, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                holder.label.setTextColor(context.getResources().getColor(R.color.accent));
            } else {
                holder.label.setTextColor(context.getResources().getColor(android.R.color.white));
            }
        } catch (SearchHistoryAdapter$ParseException e) {

        }
    }

    /**
     * Passes the item object captured at bind time rather than a position, so the fragment gets
     * the entry that was shown.
     */
    private void onHistoryClicked(SearchHistoryItem item, View v) {
        try {
            searchFragment.onHistoryItemSelected(item);
        } catch (SearchHistoryAdapter$ParseException e) {
        }
    }

    /**
     * If getItem returns null the method returns early, and the holder keeps its previous label
     * and listeners.
     */
    public void bindItem(final HistoryViewHolder holder, final int position) {

        SearchHistoryItem item = (SearchHistoryItem) getItem(position);

        if (item == null)
            return;

        holder.label.setText(item.getQuery());


        holder.container.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(holder, v, hasFocus));

        holder.container.setOnClickListener(v -> onHistoryClicked(item, v));
    }

    public HistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        v = inflater.inflate(R.layout.item_search_history, parent, false);
        return new HistoryViewHolder(v);
    }

    /**
     * The count comes from results, not from the base class; returns 0 only when the named
     * exception type is thrown.
     */
    @Override
    public int getItemCount() {
        try {
            return results.size();
        } catch (SearchHistoryAdapter$ParseException e) {
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are reused only at the position they were made
        // for.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((HistoryViewHolder) viewHolder, position);
        } catch (SearchHistoryAdapter$ParseException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return inflateViewHolder(viewGroup, viewType);
        } catch (SearchHistoryAdapter$ParseException e) {
        }
        return null;
    }


    /**
     * Holds the label and container found by id in item_search_history.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public TextView label;

        public HistoryViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.title);
            container = (ViewGroup) v.findViewById(R.id.container);
        }
    }

}
