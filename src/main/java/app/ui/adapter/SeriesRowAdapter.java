/*
 * Shows a vertical list of rows, each a titled horizontal grid whose items come from one inner
 * SeriesItem list. Each bind builds a new SeriesListAdapter for the grid. The title is built from
 * the category of the row's first item and the row's item count. notifyRowChanged sends a Boolean
 * payload that bindRowPayload uses to move the row's selection by ten without rebuilding the row.
 * applyFilter rebuilds the visible rows from the copy taken at construction, while setRows
 * replaces the visible rows and leaves that copy alone. Static flags on PlayerActivity2 pick the
 * row layout, the title format and the grid's layout manager.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.SeriesAppleItemsAdapter$ParseException;

import app.player.EpisodeClickListener;
import app.player.PlayerActivity2;

import model.SeriesItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying series rows (Horizontal Grid Layouts).
 * Displays a title row followed by a list of series items.
 */
public class SeriesRowAdapter extends RecyclerView.Adapter {

    /**
     * The rows currently shown; replaced by applyFilter and setRows.
     */
    private List<List<SeriesItem>> rows;
    private final EpisodeClickListener listener;
    private boolean compactMode = false;
    /**
     * A shallow copy of the outer list taken in the constructor. Its inner lists are shared with
     * rows, and applyFilter always starts from it.
     */
    private List<List<SeriesItem>> originalRows;
    /**
     * A copy of the first row; it stays null when rows is empty.
     */
    private List<SeriesItem> favoriteRow;
    private Context context;
    /**
     * The last list passed to applyFilter.
     */
    private List<String> hiddenTitles;

    public SeriesRowAdapter(List<List<SeriesItem>> rows, Context context, EpisodeClickListener listener, boolean compactMode) {
        this.rows = rows;
        this.context = context;
        this.listener = listener;
        originalRows = new ArrayList<>(rows);
        try {
            // Throws for an empty rows list; the catch logs the error and construction continues.
            favoriteRow = new ArrayList<>(rows.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.compactMode = compactMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            SeriesRowViewHolder rowViewHolder = (SeriesRowViewHolder) holder;
            // A full bind sets the title and attaches a new inner adapter.
            bindRow(rowViewHolder, position);
        } catch (SeriesAppleItemsAdapter$ParseException ignored) {}
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payloads) {
        try {
            SeriesRowViewHolder rowViewHolder = (SeriesRowViewHolder) holder;
            bindRowPayload(rowViewHolder, position, payloads);
        } catch (SeriesAppleItemsAdapter$ParseException ignored) {}
    }

    @Override
    public int getItemCount() {
        try {
            return rows.size();
        } catch (SeriesAppleItemsAdapter$ParseException ignored) {}
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Null is returned only when the caught exception type is thrown.
            return createRowHolder(parent, viewType);
        } catch (SeriesAppleItemsAdapter$ParseException ignored) {}
        return null;
    }

    // -------------------------------------------------------------------------
    // 1. Setup ViewHolder: Inflate the row_series_row layout
    // -------------------------------------------------------------------------

    public SeriesRowViewHolder createRowHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the row layout that contains the title and the HorizontalGridView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_series_row, parent, false);

        // A different row layout is used when 'enabled' is set
        if (PlayerActivity2.enabled) {
            // When PlayerActivity2.enabled is set, the first inflation is discarded and
            // row_series_episode is used instead. That layout must carry the same title and grid
            // ids, or the holder's fields end up null.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_series_episode, parent, false);
            return new SeriesRowViewHolder(view);
        }

        return new SeriesRowViewHolder(view);
    }

    // -------------------------------------------------------------------------
    // 2. Bind Data: Set Row Title and pass list to internal adapter
    // -------------------------------------------------------------------------

    public void bindRow(@NonNull SeriesRowViewHolder holder, int position) {
        try {
            // In offline mode a row with fewer than two items shows a zero count, so a one-item
            // "Drama" row reads "Drama (0)". Rows with two or more items show their real count.
            if (PlayerActivity2.isOffline) {
                // Every row must have at least one item for get(0). An empty row throws, the catch
                // below logs it, and the title and grid are cleared.
                if (rows.get(position).size() < 2) {
                    // Title: Row Name (0)
                    holder.titleView.setText(rows.get(position).get(0).getCategoryName() + " (0)");
                } else {
                    // Title: Row Name (X)
                    int size = 0;
                    String totalItems = "";
                    if (Integer.parseInt("0") == 0) {
                        // Both guards always hold, so size becomes 10 and the closing bracket is
                        // added: a 12-item "Drama" row reads "Drama (12)".
                        totalItems = rows.get(position).get(0).getCategoryName();
                        totalItems += " (";
                    }
                    if (Integer.parseInt("0") == 0) {
                        totalItems += rows.get(position).size();
                        size += 10;
                    }
                    if (size != 0) {
                        totalItems += ")";
                    }
                    holder.titleView.setText(totalItems);
                }
            } else {
                // Title: Row Name (X)
                int size = 0;
                String str;
                str = "";

                if (Integer.parseInt("0") == 0) {
                    // Online rows always show the real count, so a one-item "Drama" row reads
                    // "Drama (1)".
                    str += rows.get(position).get(0).getCategoryName();
                    str += " (";
                }
                if (Integer.parseInt("0") == 0) {
                    str += rows.get(position).size();
                    size += 10;
                }
                if (size != 0) {
                    str += ")";
                }
                holder.titleView.setText(str);
            }

            // 3. Setup Inner Adapter and Listener
            SeriesListAdapter listAdapter = new SeriesListAdapter(rows.get(position), context, listener, compactMode, position, holder.titleView, rows.get(0));

            // The grid is limited to a single line before the inner adapter built above is
            // attached.
            holder.rowGrid.setNumRows(1);
            holder.rowGrid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);

            // Attaching the new adapter replaces the items a recycled holder showed before.
            holder.rowGrid.setAdapter(listAdapter);

            // 4. Horizontal layout manager when 'enabled' is set
            if (PlayerActivity2.enabled) {
                // The layout manager is replaced after the adapter is set, and only when enabled
                // is set; otherwise the grid keeps the manager it already has.
                holder.rowGrid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
        } catch (Exception e) {
            // Any failure, such as an empty row, leaves a blank title and no adapter, so a
            // recycled row shows no stale items.
            e.printStackTrace();
            holder.titleView.setText("");
            holder.rowGrid.setAdapter(null);
        }
    }

    public void bindRowPayload(@NonNull SeriesRowViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which the superclass forwards to the
        // two-argument onBindViewHolder.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            // Only a Boolean payload, as sent by notifyRowChanged, moves the selection. Any other
            // payload leaves the row as it is.
            if (payload instanceof Boolean) {
                try {
                    boolean isLeft = (boolean) payloads.get(0);
                    // Jump ten items forward (true) or back (false)
                    if (isLeft) {
                        // Forward jump of ten. With 30 items and 3 selected it moves to 13.
                        // Otherwise it moves to the last item.
                        if (holder.rowGrid.getSelectedPosition() + 10 < rows.get(position).size()) {
                            int v = 1;
                            if (Integer.parseInt("0") == 0) {
                                v = holder.rowGrid.getSelectedPosition() + 10;
                            }
                            holder.rowGrid.setSelectedPositionSmooth(v);
                            // Focus is requested after the move so the grid keeps focus after the
                            // jump.
                            holder.rowGrid.requestFocus();
                        } else {
                            int s = 2;
                            if (Integer.parseInt("0") == 0) {
                                // With 30 items and 25 selected, 35 is out of range, so the last
                                // index, 29, is selected.
                                s = rows.get(position).size() - 1;
                            }
                            holder.rowGrid.setSelectedPositionSmooth(s);
                            holder.rowGrid.requestFocus();
                        }
                    } else {
                        // A backward jump of ten moves from 15 to 5. From 10 or less the test
                        // fails, since 0 is not greater than 0, and the selection moves to 0.
                        if (holder.rowGrid.getSelectedPosition() - 10 > 0) {
                            int v = 1;
                            if (Integer.parseInt("0") == 0) {
                                v = holder.rowGrid.getSelectedPosition() - 10;
                            }
                            holder.rowGrid.setSelectedPositionSmooth(v);
                            holder.rowGrid.requestFocus();
                        } else {
                            holder.rowGrid.setSelectedPositionSmooth(0);
                            holder.rowGrid.requestFocus();
                        }
                    }
                } catch (Exception e) {
                    // The error is only logged, and the selection stays where it was.
                    e.printStackTrace();
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void reload() {
        // Rebinds every row, building new inner adapters, without changing rows.
        this.notifyDataSetChanged();
    }

    public void applyFilter(List<String> hiddenTitles) {
        this.hiddenTitles = hiddenTitles;
        try {
            // rows is first reset to an unfiltered copy. If a later step throws, rows stays
            // unfiltered and no refresh is sent.
            rows = new ArrayList<>(originalRows);
            List<List<SeriesItem>> filteredRows = new ArrayList<>();

            List<SeriesItem> rowA = new ArrayList<>();
            List<SeriesItem> rowB = new ArrayList<>();

            // A leading "Favorites" row is kept as it is
            int k = 0;
            // The Favorites check needs a non-empty first row. A leading Favorites row makes k
            // equal to 1, so the next row is the one filtered item by item.
            if (originalRows.get(0).get(0).getCategoryName().equals("Favorites")) {
                k = 1;
                filteredRows.add(originalRows.get(0));
            }
            // Only row k is filtered item by item, by filter key: when "Comedy" is hidden, items
            // keyed "Comedy" are dropped from it.
            for (int itemIndex = 0; itemIndex < originalRows.get(k).size(); itemIndex++) {

                if (!hiddenTitles.contains(originalRows.get(k).get(itemIndex).getFilterKey())) {
                    rowA.add(originalRows.get(k).get(itemIndex));
                }
            }

            filteredRows.add(rowA);

            // Later rows are dropped whole when their first item's category name is hidden. Each
            // of them must have at least one item, or get(0) throws.
            for (int rowIndex = k + 1; rowIndex < rows.size(); rowIndex++) {
                if (!hiddenTitles.contains(rows.get(rowIndex).get(0).getCategoryName())) {
                    filteredRows.add(rows.get(rowIndex));
                }
            }

            // For [Favorites, All(10), Drama, Comedy] with "Comedy" hidden and two All items keyed
            // "Comedy", rows becomes [Favorites, All(8), Drama].
            rows = filteredRows;

            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------------------------------------------------------------------
    // 5. Row update methods
    // -------------------------------------------------------------------------

    public void notifyRowChanged(int position, boolean isLeft) {
        try {
            // isLeft is boxed into a Boolean payload, which bindRowPayload reads as the jump
            // direction: true moves forward by ten.
            this.notifyItemChanged(position, isLeft);
        } catch (SeriesAppleItemsAdapter$ParseException ignored) {
        }
    }

    public void setRows(List<List<SeriesItem>> rows) {
        try {
            // Only rows changes. originalRows keeps the constructor's lists, so a later
            // applyFilter starts from those, not from this list.
            this.rows = rows;
            this.notifyDataSetChanged();
        } catch (SeriesAppleItemsAdapter$ParseException ignored) {
        }
    }

    // -------------------------------------------------------------------------
    // 6. ViewHolder Implementation
    // -------------------------------------------------------------------------

    public static class SeriesRowViewHolder extends RecyclerView.ViewHolder {
        // UI Components from row_series_row.xml
        public TextView titleView;        // Row Title

        // This holds the inner grid of items
        public HorizontalGridView rowGrid;

        public SeriesRowViewHolder(@NonNull View itemView) {
            super(itemView);

            // Link to the components of row_series_row.xml
            titleView = itemView.findViewById(R.id.textview_row_title);
            // rowGrid hosts the SeriesListAdapter that bindRow creates for this row.
            rowGrid = itemView.findViewById(R.id.listview_section_grid);
        }
    }

}
