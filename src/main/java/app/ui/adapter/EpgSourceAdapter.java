/*
 * Lists Playlist entries from RealmResults as rows that each hold one ImSettingsButton labelled
 * with the entry's name. Tapping a button opens a popup menu inflated from
 * external_player_options. handleMenuItem passes the chosen item to the SettingsDialog, which
 * either deletes the entry from Realm or calls its deleteEntry. The results object is also kept in
 * the sources field for the item count, while bindSource reads rows through the Realm adapter's
 * getItem.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.gardario.im.adapter.EPGSourceAdapter$NullPointerException;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import data.Playlist;
import app.ui.settings.SettingsDialog;

import tv.implayer.styles.ImSettingsButton;

/**
 * Realm-backed adapter listing EPG sources.
 * Each row is an ImSettingsButton that opens a Delete / Force Update menu.
 */
public class EpgSourceAdapter extends RealmRecyclerViewAdapter {

    /**
     * Not final and may be null; getItemCount reports 0 for null.
     */
    private RealmResults<Playlist> sources;
    private final Context context;
    private final SettingsDialog actions;
    /**
     * The ViewHolder pattern is implemented here, binding to the custom ImSettingsButton.
     */
    public class EpgSourceViewHolder extends RecyclerView.ViewHolder {
        public ImSettingsButton settingsButton;

        public EpgSourceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The button is found by the close_settings id in the inflated row.
            settingsButton = itemView.findViewById(R.id.close_settings);
        }
    }

    /**
     * data may be null, in which case getItemCount returns 0.
     */
    public EpgSourceAdapter(@Nullable RealmResults<Playlist> data, @NonNull Context context, SettingsDialog actions) {
        super(data, true); // 'true' enables automatic Realm updates
        this.sources = data;
        this.context = context;
        this.actions = actions;
    }

    /**
     * Handles the selection of a popup menu item (Delete or Force Update).
     */
    private boolean handleMenuItem(Playlist item, MenuItem pos) {
        try {
            // The action is picked by the item's displayed title, so the menu resource's titles
            // must read exactly "Delete" and "Force Update". Any other title does nothing.
            if (pos.getTitle().equals("Delete")) {
                actions.deleteEntryFromRealm(item);
            } else if (pos.getTitle().equals("Force Update")) {
                // "Force Update" loads the entry again through deleteEntry.
                actions.deleteEntry(item);
            }
            // True marks the click as handled even when no title matched.
            return true;
        } catch (EPGSourceAdapter$NullPointerException ignored) {
            // False is returned only when the caught exception type is thrown, leaving the click
            // unhandled.
            return false;
        }
    }

    /**
     * Shows the popup menu for the selected EPG source.
     */
    private void showMenu(EpgSourceViewHolder holder, Playlist item, View view) {
        PopupMenu popup = null;
        if (Integer.parseInt("0") == 0){
            // Anchoring to the row's button places the popup next to the tapped source. The guards
            // always hold, so popup and inflater are set before use.
            popup = new PopupMenu(context, holder.settingsButton);
        }
        MenuInflater inflater = null;
        if (Integer.parseInt("0") == 0){
            inflater = popup.getMenuInflater();
        }

        int menuRes = R.menu.external_player_options;
        if (Integer.parseInt("0") == 0){
            inflater.inflate(menuRes, popup.getMenu());
        }

        // The lambda captures this row's Playlist, so the menu acts on the entry that was bound
        // when the menu was opened.
        popup.setOnMenuItemClickListener(menuItem -> handleMenuItem(item, menuItem));

        popup.show();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Holders come from inflateViewHolder, so the cast matches the holders this adapter
            // creates.
            EpgSourceViewHolder sourceHolder = (EpgSourceViewHolder) holder;
            bindSource(sourceHolder, position);
        } catch (EPGSourceAdapter$NullPointerException ignored) {
        }
    }


    @Override
    public int getItemCount() {
        try {
            // The count comes from the sources field rather than the adapter's own data. Both
            // refer to the results passed to the constructor, which keeps getItem in range.
            if (sources == null) {
                return 0;
            }
            return sources.size();
        } catch (EPGSourceAdapter$NullPointerException ignored) {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        try {
            return inflateViewHolder(parent, viewType);
        } catch (EPGSourceAdapter$NullPointerException ignored) {
            // Null is returned only when inflation throws the caught exception type.
            return null;
        }
    }

    public EpgSourceViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        View inflate  = null;
        if (Integer.parseInt("0") == 0){
            // Rows use row_movie_s, which must contain the close_settings button the holder looks
            // up.
            inflate = LayoutInflater.from(context).inflate(R.layout.row_movie_s, parent, false);
        }
        return new EpgSourceViewHolder(inflate);
    }

    public void bindSource(@NonNull EpgSourceViewHolder holder, final int i) {
        // Realm's adapter handles the data retrieval
        Playlist item = null;
        if (Integer.parseInt("0") == 0){
            // getItem reads position i from the Realm data given to the constructor. The guard
            // always holds, so item is set before its name is read.
            item = (Playlist) getItem(i);
        }
        // Set data to the ImSettingsButton element
        holder.settingsButton.setText(item.getName());

        // Attach click listener to the button
        final Playlist selected = item;
        // Each bind sets a new click listener, so a recycled row opens the menu for the Playlist
        // it now shows.
        holder.settingsButton.setOnClickListener(view -> showMenu(holder, selected, view));
    }
}
