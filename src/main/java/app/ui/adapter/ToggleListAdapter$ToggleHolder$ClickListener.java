package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The click listener of a ToggleListAdapter row: it keeps the adapter's checked states and its selected items in
 * step with the row's switch.
 */
public class ToggleListAdapter$ToggleHolder$ClickListener implements View.OnClickListener {

    private final ToggleListAdapter.ToggleHolder holder;
    private final ToggleListAdapter adapter;

    public ToggleListAdapter$ToggleHolder$ClickListener(ToggleListAdapter.ToggleHolder holder, ToggleListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean checked = holder.toggle.isChecked();
        adapter.checkedStates.put(position, checked);
        String item = adapter.items.get(position);
        if (!checked) {
            adapter.selectedItems.remove(item);
        } else if (!adapter.selectedItems.contains(item)) {
            adapter.selectedItems.add(item);
        }
    }
}
