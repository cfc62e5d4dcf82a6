/*
 * Shows each EpgData entry as a settings-style button labelled with its name. A click hands that
 * entry to PlayerActivity2.onItemSelected2. No selection state is kept; each bind only sets the
 * label and a click listener for that position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.EpgAssignAdapter$NullPointerException;

import app.player.PlayerActivity2;

import model.EpgData;

import java.util.List;

import tv.implayer.styles.ImSettingsButton;

public class SettingsButtonAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<EpgData> items;
    private final PlayerActivity2 playerActivity;

    public SettingsButtonAdapter(List<EpgData> items, Context context, PlayerActivity2 playerActivity) {
        this.items = items;
        this.context = context;
        this.playerActivity = playerActivity;
    }

    /**
     * Looks the entry up at click time, using the position captured when the row was bound.
     */
    private void onItemClicked(int i, View view) {
        try {
            this.playerActivity.onItemSelected2(this.items.get(i));
        } catch (EpgAssignAdapter$NullPointerException unused) {
        }
    }

    /**
     * Inflates settings_button_item without attaching it, since RecyclerView adds the view itself.
     */
    public SettingsButtonAdapter.SettingsButtonHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new SettingsButtonAdapter.SettingsButtonHolder((Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.settings_button_item, parent, false)));
    }

    @Override
    public int getItemCount() {
        try {
            return this.items.size();
        } catch (EpgAssignAdapter$NullPointerException unused) {
            return 0;
        }
    }

    /**
     * Delegates to RecyclerView.Adapter.getItemId, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int i) {
        try {
            return super.getItemId(i);
        } catch (EpgAssignAdapter$NullPointerException unused) {
            return 0;
        }
    }

    public void bindItem(SettingsButtonAdapter.SettingsButtonHolder holder, int position) {
        EpgData item;
        try {
            // parseInt("0") is 0, so item is the entry at position.
            if (Integer.parseInt("0") != 0) {
                item = null;
            } else {
                item = this.items.get(position);
            }
            holder.settingsButton.setText(item.getName());
            // The new listener replaces any one left on a recycled button, so a click reports the
            // row now shown.
            holder.settingsButton.setOnClickListener(view -> onItemClicked(position, view));
        } catch (EpgAssignAdapter$NullPointerException unused) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            bindItem((SettingsButtonAdapter.SettingsButtonHolder) viewHolder, position);
        } catch (EpgAssignAdapter$NullPointerException unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            return createHolder(viewGroup, viewType);
        } catch (EpgAssignAdapter$NullPointerException unused) {
            return null;
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The button is the
     * view with id switch_item.
     */
    public class SettingsButtonHolder extends RecyclerView.ViewHolder {
        public ImSettingsButton settingsButton;

        public SettingsButtonHolder(View view) {
            super(view);
            this.settingsButton = view.findViewById(R.id.switch_item);
        }
    }
}
