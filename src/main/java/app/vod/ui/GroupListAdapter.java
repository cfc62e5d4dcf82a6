/*
 * Shows playlists as ImSettingsButton rows in a RecyclerView, marks the row whose name matches the
 * stored selection, and lets the user select or reload a playlist. The constructor reads the
 * current selection from a ChannelGroupConfig. A click calls select on that config, records the
 * name locally and rebinds every row so the marker moves. A long click opens a popup menu whose
 * matching item starts an ItemLoader call chosen by the playlist's type. setQuery stores a name
 * that bindGroupItem compares with each row to decide the highlight flag passed to showInfo.
 */
package app.vod.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.gardario.im.R;
import com.gardario.im.vod.adapters.GroupPlaylistAdapter$Exception;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import app.playlist.dialog.ItemLoader;

import model.ChannelOption;

import data.Playlist;

import strings.StringDecoder;

import tv.implayer.styles.ImSettingsButton;

import java.util.Date;
import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter {
    private final PlayerActivity2 activity;
    private final List<Playlist> groups;
    /**
     * Name of the selected playlist, compared with each row's name in bindGroupItem; it changes
     * only in the constructor, when the repository reports a selection, and in onItemClick.
     */
    private String selectedName = "";
    private Playlist selectedItem;
    /**
     * Assigned last in the constructor's try block, so it stays null if reading the selection
     * throws.
     */
    private ChannelGroupConfig repository;
    /**
     * Name set by setQuery; a row whose name equals it gets the highlighted flag in showInfo.
     */
    private String query = "";

    public GroupListAdapter(List<Playlist> groups, ChannelGroupConfig repository, PlayerActivity2 activity) {
        this.groups = groups;
        this.activity = activity;

        // Any exception while reading the selection is swallowed; selectedName then keeps its
        // initial value and repository is left unset.
        try {
            this.selectedItem = repository.getSelected().getValue();
            if (this.selectedItem != null) {
                this.selectedName = this.selectedItem.getName();
            }
            this.repository = repository;
        } catch (Exception ignored) { }
    }

    /**
     * Handles a popup menu choice for the row at index. Only an item whose title equals the string
     * returned by StringDecoder.decode starts any work; any other title does nothing. Every path
     * returns true, so the menu always treats the click as handled.
     */
    private boolean onMenuItemSelected(int index, MenuItem menuItem) {
        CharSequence title = menuItem.getTitle();
        int key = StringDecoder.key();
        if (title.equals(StringDecoder.decode(key * 3 % key != 0 ? StringDecoder.decode("=4f.5k\"$u", 42, 94) : "S4s$hsL/!j%r", 70, 162))) {
            try {
                // The loader is shared per activity; while it is already loading, a long toast is
                // shown and no second load starts. Otherwise the type checks below run in order,
                // so a playlist reporting several types takes the first matching branch.
                if (ItemLoader.getInstance(activity).loading) {
                    int toastKey = StringDecoder.key();
                    Toast.makeText(activity, StringDecoder.decode(toastKey * 4 % toastKey == 0
                            ? "Cbx\"&v`o/#;'/fdfg*!ajjp?+rg}bp6d\"zyq73-|nv5<3+!vfy&'!ilb{~e(g{p72j*qjbgra"
                            : FirebaseInstanceId$1.b(65, "\u001e 4t:;4.c.&><r1=(~evfz~<3uqym\"Gi~j~}y6=\u00a0c6,%!7"),
                            19, 25 + (Integer.parseInt("0") != 0 ? 1 : 267)), Toast.LENGTH_LONG).show();
                } else {
                    // Run the loader that matches the playlist's type.
                    if (this.groups.get(index).isApi()) {
                        (Integer.parseInt("0") != 0 ? null : ItemLoader.getInstance(this.activity)).loadApi(Integer.parseInt("0") != 0 ? null : this.groups.get(index), null, this.repository, this.activity.realm);
                    } else if (this.groups.get(index).isPortal()) {
                        (Integer.parseInt("0") != 0 ? null : ItemLoader.getInstance(this.activity)).loadPortal(Integer.parseInt("0") != 0 ? null : this.groups.get(index), null, this.repository, this.activity.realm);
                    } else if (this.groups.get(index).isUrl() && !this.groups.get(index).isLinked()) {
                        (Integer.parseInt("0") != 0 ? null : ItemLoader.getInstance(this.activity)).loadUrl(Integer.parseInt("0") != 0 ? null : this.groups.get(index), null, this.repository, this.activity.realm);
                    } else if (this.groups.get(index).isUrl() && this.groups.get(index).isLinked()) {
                        // A linked URL playlist is loaded only when an entry in
                        // PlayerActivity2.cityEntries has the same name; the first match is loaded
                        // and the method returns, and with no match nothing is loaded.
                        for (ChannelOption option : PlayerActivity2.cityEntries) {
                            if ((Integer.parseInt("0") != 0 ? null : option.getName()).equals((Integer.parseInt("0") != 0 ? null : this.groups.get(index).getName()))) {
                                (Integer.parseInt("0") != 0 ? null : ItemLoader.getInstance(this.activity)).loadLinked(Integer.parseInt("0") != 0 ? null : this.groups.get(index), Integer.parseInt("0") != 0 ? null : option, null, this.repository, this.activity.realm);
                                return true;
                            }
                        }
                    } else {
                        (Integer.parseInt("0") != 0 ? null : ItemLoader.getInstance(this.activity)).loadDefault(Integer.parseInt("0") != 0 ? null : this.groups.get(index), null, this.repository, this.activity.realm);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the loaders are printed and swallowed, so the menu still reports
                // the click as handled.
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Builds a PopupMenu anchored to the row's button, inflates the menu resource by its numeric
     * id and routes each click to onMenuItemSelected with this row's index. Returning true
     * consumes the long click.
     */
    private boolean showPopupMenu(GroupViewHolder holder, int index, View ignored) {
        PopupMenu menu = new PopupMenu(this.activity, holder.button);
        MenuInflater inflater = null;
        int menuRes;
        if (Integer.parseInt("0") != 0) {
            menu = null;
            menuRes = 1;
        } else {
            inflater = menu.getMenuInflater();
            menuRes = 2131689485;
        }
        inflater.inflate(menuRes, menu.getMenu());
        menu.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(index, menuItem));
        menu.show();
        return true;
    }

    /**
     * Selects the clicked playlist: the repository is told the name first, then selectedName takes
     * the same name.
     */
    private void onItemClick(int position, View view) {
        ChannelGroupConfig repository = this.repository;
        List<Playlist> list = null;
        Playlist playlist;
        char c;
        if (Integer.parseInt("0") != 0) {
            c = 4;
            playlist = null;
        } else {
            playlist = this.groups.get(position);
            c = 8;
        }
        GroupListAdapter groupListAdapter;
        if (c != 0) {
            repository.select(playlist.getName());
            list = this.groups;
            groupListAdapter = this;
        } else {
            groupListAdapter = null;
        }
        groupListAdapter.selectedName = list.get(position).getName();
        // A full rebind is needed because the previously selected button may be on any row; every
        // row whose name matches, duplicates included, then shows as selected.
        notifyDataSetChanged();
    }

    /**
     * Fills one row: name as button text, selected state, long-click and click listeners, and the
     * info line. For example, if query equals the name at index 3, showInfo for that row receives
     * true with the row's last update date and info.
     */
    public void bindGroupItem(GroupViewHolder groupViewHolder, int index) {
        groupViewHolder.button.setText(this.groups.get(index).getName());

        boolean highlighted = false;
        try {
            if (this.selectedName.equals(this.groups.get(index).getName())) {
                groupViewHolder.button.setButtonSelected(true);
            } else {
                groupViewHolder.button.setButtonSelected(false);
            }
        } catch (Exception e) {
            // A failure while setting the selected state is printed and binding goes on, so the
            // listeners below are still installed.
            e.printStackTrace();
        }
        GroupListAdapter groupListAdapter = this;
        char c = 4;
        String str = "0";
        String str2 = "18";
        ImSettingsButton button = null;
        List<Playlist> list = null;
        if (Integer.parseInt("0") != 0) {
            c = 0;
            str2 = "0";
        } else {
            // Listeners capture index at bind time; every rebind replaces them, so a recycled
            // button always acts on its latest row.
            groupViewHolder.button.setOnLongClickListener(view -> groupListAdapter.showPopupMenu(groupViewHolder, index, view));
        }
        if (c != 0) {
            button = groupViewHolder.button;
            str2 = "0";
        }
        if (Integer.parseInt(str2) != 0) {
            str = str2;
        } else {
            button.setOnClickListener(view -> groupListAdapter.onItemClick(index, view));
            list = this.groups;
        }
        String name = list.get(index).getName();
        if (Integer.parseInt(str) == 0) {
            // Highlighting uses an exact, case-sensitive equals with query.
            highlighted = name.equals(groupListAdapter.query);
        }
        Date lastUpdate = this.groups.get(index).getLastUpdate();
        groupViewHolder.button.showInfo(highlighted, lastUpdate, this.groups.get(index).getInfo());
    }

    /**
     * Inflated without attaching to parent, since RecyclerView attaches rows itself.
     */
    public GroupViewHolder createGroupView(ViewGroup parent, int viewType) {
        View inflate;
        Context context = parent.getContext();
        if (Integer.parseInt("0") != 0) {
            inflate = null;
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_vod_group, parent, false);
        }
        return new GroupViewHolder(inflate);
    }

    /**
     * Rebinds all rows so each highlight flag is recomputed against the new query.
     */
    public void setQuery(String query) {
        try {
            this.query = query;
            notifyDataSetChanged();
        } catch (GroupPlaylistAdapter$Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        try {
            // Reads the list's size on every call, so adding to or removing from the shared list
            // shows only after a notify call.
            return this.groups.size();
        } catch (GroupPlaylistAdapter$Exception e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        try {
            // Exceptions of the caught type thrown while binding are dropped, leaving the row as
            // it was.
            bindGroupItem((GroupViewHolder) viewHolder, index);
        } catch (GroupPlaylistAdapter$Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Returns null only when creation throws the caught exception type.
            return createGroupView(parent, viewType);
        } catch (GroupPlaylistAdapter$Exception e) {
            return null;
        }
    }

    /**
     * Holds the single ImSettingsButton found by numeric id in the row layout; every listener and
     * display call in the adapter goes through it.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImSettingsButton button;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.button = (ImSettingsButton) itemView.findViewById(2131427598);
        }
    }
}
