/*
 * Shows the playlists of a Realm query as buttons. Tapping one selects it on the host by name, and
 * long-pressing opens a popup with "Delete" and "Force Update". Delete is refused while
 * PlayerActivity2.autoPlayFlag2 is set. Force Update is refused while the shared ItemLoader
 * reports an update in progress; otherwise the ItemLoader method is chosen by the kind of
 * playlist. setFilter does not remove rows: it only marks the row whose name exactly equals the
 * filter text through the first argument of setStatus.
 */
package app.playlists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.playlists.adapters.GroupPlaylistAdapter$NullPointerException;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import data.Playlist;
import app.playlist.dialog.ItemLoader;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.List;

import tv.implayer.styles.ImSettingsButton;

public class PlaylistGroupAdapter extends RealmRecyclerViewAdapter {

    private       String                 filterText = "";
    private       List<Playlist> items;
    private       ChannelGroupConfig host;
    private       String                 selectedName  = "";
    private       Playlist selectedItem;
    private       PlayerActivity2 activity;


    /**
     * Passing true to super lets the Realm base adapter refresh the list when the query results
     * change.
     */
    public PlaylistGroupAdapter(RealmResults<Playlist> realmQueryResult, ChannelGroupConfig  host, PlayerActivity2     activity) {
        super(realmQueryResult, true);
        // Any exception here is swallowed. If the host lookup throws, host and activity are left
        // null.
        try {
            // items is the same live RealmResults given to super, so getItemCount and getItem read
            // one collection.
            this.items = realmQueryResult;

            this.selectedItem = host.getSelectedPlaylist().getValue();
            // With no selected playlist, selectedName stays empty and no row is shown as selected.
            if (this.selectedItem != null) {
                this.selectedName = this.selectedItem.getName();
            }
            this.host    = host;
            this.activity  = activity;
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns true for every title, so the click is always consumed even when neither title
     * matches. Matching is by exact title text.
     */
    private boolean onMenuItemSelected(String name, int i, MenuItem menuItem) {
        if (menuItem.getTitle().equals("Delete")) {
            boolean deleteDisabled = PlayerActivity2.autoPlayFlag2;

            if (deleteDisabled) {
                Toast.makeText(this.activity, "This feature is disabled by the administrator!", Toast.LENGTH_SHORT).show();
                return true;
            }


            // Deletion is delegated to the host by name, with null as the second argument.
            this.host.deletePlaylist(name, null, this.activity);
            return true;

        }
        if (menuItem.getTitle().equals("Force Update")) {
            // updating is a field on the shared ItemLoader instance, so this check blocks a second
            // refresh from any row while one is running.
            boolean busy = ItemLoader.getInstance(this.activity).updating;
            if (busy) {
                Toast.makeText(this.activity, "There is another playlist being updated at the background, please wait...", Toast.LENGTH_LONG).show();
                return true;
            }
            // The API check comes first. A playlist that is both an API playlist and a group
            // therefore goes to updateApiPlaylist.
            if ((this.items.get(i)).isApiPlaylist()) {
                ItemLoader loader = ItemLoader.getInstance(this.activity);
                Playlist playlist = this.items.get(i);
                loader.updateApiPlaylist(playlist, null, this.host, this.activity.updateCallback);
            } else if ((this.items.get(i)).isGroup()) {
                ItemLoader loader = ItemLoader.getInstance(this.activity);
                Playlist playlist = this.items.get(i);
                loader.updateGroup(playlist, null, this.host, this.activity.updateCallback);
            } else {
                ItemLoader loader = ItemLoader.getInstance(this.activity);
                Playlist playlist = this.items.get(i);
                loader.updatePlaylist(playlist, null, this.host, this.activity.updateCallback);
            }
            return true;

        }

        return true;
    }

    private boolean showPopupMenu(PlaylistViewHolder playlistViewHolder, String name, int i, View view) {
        PopupMenu popupMenu = new PopupMenu(this.activity, playlistViewHolder.button);
        MenuInflater menuInflater = popupMenu.getMenuInflater();

        // The popup's entries come from this menu resource; onMenuItemSelected matches them by
        // title text.
        menuInflater.inflate(2131689484, popupMenu.getMenu());

        // name and i are the values captured when the row was bound.
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(name, i, item));
        popupMenu.show();
        return true;
    }

    /**
     * Selection goes by name. The redraw runs before the host is told, and focus is then requested
     * back on the tapped button.
     */
    private void onPlaylistClick(Playlist playlist, PlaylistViewHolder playlistViewHolder, View view) {
        this.selectedName = playlist.getName();
        notifyDataSetChanged();
        this.host.selectPlaylist(this.selectedName);
        playlistViewHolder.button.requestFocus();
    }


    public void bindItem(PlaylistViewHolder playlistViewHolder, int i) {
        // getItem comes from the Realm base adapter and reads the live results at this position.
        Playlist playlist = (Playlist) getItem(i);
        String name = playlist.getName();
        playlistViewHolder.button.setText(name);
        try {
            if (this.selectedName.equals(playlist.getName())) {
                playlistViewHolder.button.setButtonSelected(true);
            } else {
                playlistViewHolder.button.setButtonSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImSettingsButton imSettingsButton = playlistViewHolder.button;
        // showPopupMenu returns true, which consumes the long press so the click listener does not
        // also fire.
        imSettingsButton.setOnLongClickListener(view -> showPopupMenu(playlistViewHolder, name, i, view));
        imSettingsButton = playlistViewHolder.button;
        imSettingsButton.setOnClickListener(view -> onPlaylistClick(playlist, playlistViewHolder, view));
        imSettingsButton = playlistViewHolder.button;
        // The match is exact, not a substring. Filter "News" marks a row named "News" but not one
        // named "World News".
        boolean highlighted = name.equals(this.filterText);
        imSettingsButton.setStatus(highlighted, playlist.getStatus(), playlist.getStatusInfo());
    }

    public PlaylistViewHolder createHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(2131624091, viewGroup, false);

        return new PlaylistViewHolder(view);
    }


    /**
     * Only the stored text changes. Every row is then rebound so the marked row is updated.
     */
    public void setFilter(String str) {
        try {
            this.filterText = str;
            notifyDataSetChanged();
        } catch (GroupPlaylistAdapter$NullPointerException ignored) {

        }
    }

    @Override
    public int getItemCount() {
        try {
            // items is the live query result, so the count follows Realm changes without any copy
            // being refreshed.
            return items.size();
        } catch (GroupPlaylistAdapter$NullPointerException ignored) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindItem((PlaylistViewHolder) viewHolder, i);
        } catch (GroupPlaylistAdapter$NullPointerException ignored) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            PlaylistViewHolder createHolder = createHolder(viewGroup, i);
            return createHolder;
        } catch (GroupPlaylistAdapter$NullPointerException ignored) {
            return null;
        }
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public ImSettingsButton button;

        public PlaylistViewHolder(View view) {
            super(view);
            this.button = (ImSettingsButton) view.findViewById(2131427598);
        }

    }
}
