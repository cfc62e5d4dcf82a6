/*
 * Binds each VodItem group to a row that holds a one-line horizontal grid backed by its own
 * VodGridAdapter. The rows also react to paging payloads and to exclusion filtering. setGroups
 * replaces both the shown list and the unfiltered copy. filterExcluded always rebuilds from that
 * copy, so repeated calls do not stack. notifyRowChanged sends a Boolean payload that reaches
 * handlePagePayload, which pages the row's grid instead of rebinding it.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.VodAppleItemsAdapter$Exception;

import app.player.ActivityCallbacks;
import app.player.HomeActivity;
import app.player.PlayerActivity2;

import model.VodItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per group of VodItem. Each row is a one-line horizontal grid titled with its first
 * item's group name and a count. groups is what is shown; originalGroups keeps the latest unfiltered
 * list for filterExcluded.
 */
public class CategoryRowsAdapter extends RecyclerView.Adapter {

    private List<List<VodItem>> groups;
    private Context context;
    private boolean showCounts = false;
    private List<String> excludedNames;
    private List<String> groupTitles;
    private List<String> groupIds;
    /**
     * A shallow copy of the outer list only. The inner item lists are shared with groups, so
     * filterExcluded reuses the same inner lists when it keeps a whole group.
     */
    private List<List<VodItem>> originalGroups;
    private List<VodItem> firstGroup;
    private final VerticalGridView gridView;
    private ActivityCallbacks rowController;
    private boolean expandable = false;

    public CategoryRowsAdapter(List<List<VodItem>> groups, List<String> titles, List<String> ids, boolean showCounts, VerticalGridView vgv, Context context, ActivityCallbacks rowController) {
        this.groups = groups;
        this.context = context;
        this.rowController = rowController;
        originalGroups = new ArrayList<>(groups);
        try {
            // If groups is empty, get(0) throws. The exception is printed and firstGroup stays
            // null, while the other fields are still set below.
            firstGroup = new ArrayList<>(groups.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        groupTitles = titles;
        groupIds = ids;
        this.showCounts = showCounts;
        gridView = vgv;
    }

    public static class CategoryRowHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public HorizontalGridView gridView;
        public LinearLayout focusArea;

        public CategoryRowHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.category_title);
            gridView = itemView.findViewById(R.id.vod_grid_view);
            focusArea = itemView.findViewById(R.id.category_row);
        }
    }

    @Nullable
    public CategoryRowHolder createRowHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false);
        // Both layouts may be inflated. The category_row view is built on every call but is used
        // only when PlayerActivity2.alternateLayout is false.
        view = PlayerActivity2.alternateLayout ? LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_test, parent, false) : contentView;
        CategoryRowHolder viewHolder = new CategoryRowHolder(view);
        return viewHolder;
    }



    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void bindRow(@NonNull CategoryRowHolder holder, int position) {
        try {
            // With showCounts on, any group with fewer than two items is titled with "(0)", so a
            // one-item group reads "Name (0)". With showCounts off, the real size is always shown,
            // for example "Name (1)".
            if (showCounts) {
                if (groups.get(position).size() < 2) {
                    holder.titleView.setText(groups.get(position).get(0).getGroupName() + " (0)");
                } else {
                    holder.titleView.setText(groups.get(position).get(0).getGroupName() + " (" + groups.get(position).size() + ")");
                }
            } else {
                holder.titleView.setText(groups.get(position).get(0).getGroupName() + " (" + groups.get(position).size() + ")");
            }
            // Every row's grid also receives the first group, groups.get(0). The last argument is
            // true only for the row at position 1, and only while HomeActivity.autoPlay is set.
            VodGridAdapter vodGridAdapter = new VodGridAdapter(groups.get(position), groupTitles, groupIds, context, rowController, position, showCounts, holder.titleView, gridView, groups.get(0), position == 1 && HomeActivity.autoPlay);

            holder.focusArea.setOnFocusChangeListener((view, hasFocus) -> {
                onRowFocusChanged(position, view, hasFocus);
            });

            // Keeps each category to a single horizontal line, with items aligned to the grid's
            // low edge.
            holder.gridView.setNumRows(1);
            holder.gridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);
            holder.gridView.setAdapter(vodGridAdapter);

            // Under the alternate layout, the grid's layout manager is replaced by a plain
            // horizontal LinearLayoutManager after the adapter is set.
            if (PlayerActivity2.alternateLayout) {
                holder.gridView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Custom Payloads Override: a Boolean payload pages the row by ten items forward (true) or back (false)
    public void handlePagePayload(@NonNull CategoryRowHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) { // Custom Payloads
            if (payloads.get(0) instanceof Boolean) {
                try {
                    boolean down = (boolean) payloads.get(0);

                    if (down) {
                        // From selection 3 in a 20-item row the target is 13. From 12 it would be
                        // 22, which is not below 20, so the last index is passed instead.
                        if(holder.gridView.getSelectedPosition() + 10 < groups.get(position).size()) {
                            holder.gridView.setSelectedPositionSmooth(holder.gridView.getSelectedPosition() + 10);
                            holder.gridView.requestFocus();
                        } else {
                            holder.gridView.setSelectedPositionSmooth(groups.get(position).size() - 1);
                            holder.gridView.requestFocus();
                        }
                    } else {
                        // Going back from selection 15 lands on 5. From 7, the target of -3 is not
                        // above 0, so position 0 is used instead.
                        if(holder.gridView.getSelectedPosition() - 10 > 0) {
                            holder.gridView.setSelectedPositionSmooth(holder.gridView.getSelectedPosition() - 10);
                            holder.gridView.requestFocus();
                        } else {
                            holder.gridView.setSelectedPositionSmooth(0);
                            holder.gridView.requestFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no payload, the superclass forwards to the two-argument onBindViewHolder, so
            // the row gets a full bindRow.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void onRowFocusChanged(int position, View view, boolean hasFocus) {
        if (hasFocus) {
            rowController.onIndexChanged(position, false);
        }
    }

    /**
     * Items are dropped from the first non-favorites group by their category name. Each later
     * group is dropped whole when its first item's group name is excluded. If anything throws, for
     * example on an empty originalGroups, the exception is printed, groups has already been reset
     * to the unfiltered copy, and no notify is sent.
     */
    public void filterExcluded(List<String> excluded) {
        excludedNames = excluded;
        try {
            groups = new ArrayList<>(originalGroups);
            List<VodItem> list = new ArrayList<>();
            List<List<VodItem>> newGroups = new ArrayList<>();
            int index = 0;
            List<VodItem> list1 = new ArrayList<>();
            // a leading favorites row is always kept and the filtering starts after it
            if (originalGroups.get(0).get(0).getGroupName().equals("Favorites")) {
                newGroups.add(originalGroups.get(0));
                index = 1;
            }

            // Builds a fresh list for the group at index, which is either the first or the second
            // group. Only this group is filtered item by item; the next loop decides each later
            // group as a whole.
            for (int i = 0; i< originalGroups.get(index).size(); i++) {
                if (!excluded.contains(originalGroups.get(index).get(i).getCategoryName()))
                    list.add(originalGroups.get(index).get(i));
            }
            newGroups.add(list);

            // Reads from groups, which at this point still equals the unfiltered copy. With groups
            // [Favorites, All, A, B] and excluded ["A"], the result is [Favorites, All filtered by
            // category, B].
            for (int i = index+1; i< groups.size(); i++) {
                if (!excluded.contains(groups.get(i).get(0).getGroupName()))
                    newGroups.add(groups.get(i));
            }

            // The filtered list becomes what getItemCount and bindRow read. originalGroups is left
            // intact for the next call.
            groups = newGroups;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyRowChanged(int row, boolean expand) {
        try {
            // The Boolean expand value becomes the payload, which reaches handlePagePayload: true
            // pages forward by ten, false pages back by ten.
            notifyItemChanged(row, expand);
        } catch (VodAppleItemsAdapter$Exception ignored) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<List<VodItem>> groups) {
        try {
            // originalGroups is updated here too, so a later filterExcluded rebuilds from this list.
            this.groups = groups;
            originalGroups = new ArrayList<>(groups);
            notifyDataSetChanged();
        } catch (VodAppleItemsAdapter$Exception ignored) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never recycled into a different row
        // position. createRowHolder ignores the type value itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        try {
            return groups.size();
        } catch (VodAppleItemsAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindRow((CategoryRowHolder) holder, position);
        } catch (VodAppleItemsAdapter$Exception ignored) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        try {
            // Payload-carrying binds go to handlePagePayload, which falls back to a full bind when
            // the payload list is empty.
            handlePagePayload((CategoryRowHolder) holder, position, payloads);
        } catch (VodAppleItemsAdapter$Exception ignored) {
        }
    }

    @Override
    @Nullable
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createRowHolder(parent, viewType);
        } catch (VodAppleItemsAdapter$Exception ignored) {
            return null;
        }
    }
}
