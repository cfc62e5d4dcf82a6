/*
 * Shows a list of strings as switches and keeps two records of which ones are on. One is a
 * SparseBooleanArray keyed by position; the other is a list of the chosen strings. The constructor
 * builds the position map from the given selected strings. Each click flips both records together,
 * and binding sets each switch's checked state from the map. getSelectedItems returns the string
 * list for the caller to read.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.GroupsManagerAdapter$Exception;

import app.ui.settings.SettingsDialogController;

import java.util.ArrayList;
import java.util.List;

import tv.implayer.styles.ImSwitch;

public class SelectableStringAdapter extends RecyclerView.Adapter {
    private final List<String> items;
    /**
     * Maps a position to true for each selected row; a missing key reads as false.
     */
    SparseBooleanArray selectedPositions = new SparseBooleanArray();
    private List<String> selectedItems;
    private final SettingsDialogController selectionListener;
    private final Context context;

    public SelectableStringAdapter(List<String> items, List<String> selectedItems, Context context, SettingsDialogController selectionListener) {
        this.items = items;
        this.context = context;
        this.selectedItems = selectedItems;
        try {
            // A null selection list is replaced by a new empty list, so toggleSelection can always
            // add to it.
            if (selectedItems != null) {
                for (String str : selectedItems) {
                    try {
                        // A selected string that is not in items gives indexOf -1. Key -1 is then
                        // set, and bindItem never reads it because positions start at 0.
                        this.selectedPositions.put(this.items.indexOf(str), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                this.selectedItems = new ArrayList<String>();
            }
        } catch (Exception unused) {
        }
        this.selectionListener = selectionListener;
    }

    /**
     * Adds or removes the position and its string together, so the two records stay in step.
     * List.remove drops only the first equal string. The View argument is not read.
     */
    private void toggleSelection(int pos, View view) {
        if (!this.selectedPositions.get(pos, false)) {
            this.selectedPositions.put(pos, true);
            this.selectedItems.add(this.items.get(pos));
        } else {
            this.selectedPositions.delete(pos);
            this.selectedItems.remove(this.items.get(pos));
        }
    }

    /**
     * Returns the field itself, not a copy, so the caller sees later toggles.
     */
    public List<String> getSelectedItems() {
        return this.selectedItems;
    }

    public SelectableStringAdapter.SelectableStringHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new SelectableStringAdapter.SelectableStringHolder((Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.selectable_string_item, parent, false)));
    }

    public void bindItem(SelectableStringAdapter.SelectableStringHolder holder, int position) {
        String str;
        ImSwitch imSwitch = holder.switchView;
        // parseInt("0") is 0, so adapter is this and str is the item at position.
        SelectableStringAdapter adapter = Integer.parseInt("0") != 0 ? null : this;
        if (Integer.parseInt("0") != 0) {
            imSwitch = null;
            str = null;
        } else {
            str = adapter.items.get(position);
            adapter = this;
        }
        imSwitch.setText(str);
        // get without a default returns false for rows that were never selected.
        holder.switchView.getSwitch().setChecked(adapter.selectedPositions.get(position));
        // The listener captures this bind's position and replaces any one left on a recycled
        // switch.
        holder.switchView.setOnClickListener(view -> toggleSelection(position, view));
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (GroupsManagerAdapter$Exception unused) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((SelectableStringAdapter.SelectableStringHolder) viewHolder, position);
        } catch (GroupsManagerAdapter$Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return createHolder(viewGroup, viewType);
        } catch (GroupsManagerAdapter$Exception unused) {
            return null;
        }
    }

    public class SelectableStringHolder extends RecyclerView.ViewHolder {
        public ImSwitch switchView;

        public SelectableStringHolder(View view) {
            super(view);
            this.switchView = view.findViewById(R.id.switch_item);
        }
    }
}
