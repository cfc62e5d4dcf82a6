/*
 * Shows one switch per key from PlaybackOverlay.getOrderedKeys and edits the caller's selected
 * list in place as switches change. The key list is copied once at construction and fixes the row
 * order. getSelectedItems returns the checked keys in that row order, not in the order they were
 * toggled.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gardario.im.R;
import com.gardario.im.adapter.PopUpButtonsEditorAdapter$Exception;

import java.util.ArrayList;
import java.util.List;

import app.catchup.PlaybackOverlay;

import tv.implayer.styles.ImSwitch;

public class SwitchListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, changed directly, so the caller sees toggles without calling
     * getSelectedItems.
     */
    private List<String> selected;
    private List<String> all;

    public SwitchListAdapter(List<String> selected) {
        this.selected = selected;
        // Snapshot of the keys at construction; later changes from getOrderedKeys are not seen by
        // this adapter.
        this.all = new ArrayList<>(PlaybackOverlay.getOrderedKeys());
    }

    /**
     * Checking a switch adds the key only when absent, so one key is never listed twice by this
     * path. Unchecking removes its first occurrence.
     */
    private void onItemCheckedChanged(String item, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Add the item to the selected list if it's not already there
            if (!selected.contains(item)) {
                selected.add(item);
            }
        } else {
            // Remove the item from the selected list
            selected.remove(item);
        }
    }

    private static void onRowClick(View v) {
    }

    /**
     * Walks the full key list and keeps the selected ones. Example: all [A, B, C] and selected [C,
     * A] give [A, C]; a selected key missing from all is left out.
     */
    public List<String> getSelectedItems() {
        List<String> currentOrder = new ArrayList<>();
        for (String k : all) {
            if (selected.contains(k)) {
                currentOrder.add(k);
            }
        }
        return currentOrder;
    }

    public void bindSwitch(SwitchViewHolder holder, int position) {
        try {
            holder.getAdapterPosition();
            String currentItem = all.get(position);
            ((ImSwitch) holder.switchRow).setText(currentItem);
            SwitchMaterial switchView = ((ImSwitch) holder.switchRow).getSwitch();
            boolean isChecked = selected.contains(currentItem);
            // Cleared before setChecked so restoring a recycled switch's state does not fire the
            // previous row's listener and change selected for the wrong key.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(isChecked);
            // The new listener captures this row's key, so later toggles update the right entry.
            switchView.setOnCheckedChangeListener((buttonView, checked) -> onItemCheckedChanged(currentItem, buttonView, checked));
            holder.switchRow.setOnClickListener(SwitchListAdapter::onRowClick); // Handle clicks on the whole row
        } catch (PopUpButtonsEditorAdapter$Exception e) {
        }
    }

    public SwitchViewHolder createSwitchViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(2131624347, parent, false);
        return new SwitchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        try {
            // Row count is fixed by the construction-time key list.
            return all.size();
        } catch (PopUpButtonsEditorAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            bindSwitch((SwitchViewHolder) holder, position);
        } catch (PopUpButtonsEditorAdapter$Exception e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            return createSwitchViewHolder(parent, viewType);
        } catch (PopUpButtonsEditorAdapter$Exception e) {
            return null;
        }
    }

    public class SwitchViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout switchRow;

        public SwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            switchRow = itemView.findViewById(R.id.settings_wrapper_row);
        }
    }
}
