package app.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import io.realm.RealmResults;
import model.Channel2;
import model.EpgData;
import model.SeriesItem;
import model.VodItem;

/**
 * The view model held in PlayerActivity2.viewModel: the playlists, the selected playlist, its groups and channels.
 */
public class ChannelGroupConfig extends ViewModel {

    // playlists

    /** The preference under which the selected playlist's name is kept between starts. */
    static final String SELECTED_PLAYLIST = "selected_playlist";

    private final MutableLiveData<RealmResults<Playlist>> playlists = new MutableLiveData<>();
    /** The selected playlist (it also keeps the last group shown: getLastGroup / setLastGroup). */
    public final MutableLiveData<Playlist> playlistData = new MutableLiveData<>();
    /** The channels of the selected playlist's current group. */
    public final MutableLiveData<RealmResults<Channel2>> channels = new MutableLiveData<>();
    /** The same channels, under the name the group lists read. */
    public final MutableLiveData<RealmResults<Channel2>> groupContent = channels;
    private final MutableLiveData<RealmResults<Channel2>> loadedChannels = new MutableLiveData<>();

    /** The group whose channels are shown. */
    public String currentGroup = "";
    public String selectedGroup;
    public Channel2 selectedChannel;
    public String section;
    public String groupType = "";
    public String type;

    /** The selected playlist, under the name the search and sports screens read (it keeps their last group). */
    public final MutableLiveData<Playlist> lastState = playlistData;
    /** What the search and sports screens hand over when they open another screen. */
    public String origin = "";
    public boolean navigated;
    public boolean returning;
    public boolean fromSeries;
    public String screenTitle;
    public String searchText;
    public String channelName;
    public List<String> channelIds;
    public String categoryId;
    public String pendingChannel;
    public String pendingProgramme;
    public List<String> pendingGroups;
    public boolean loading;
    public boolean seriesMode;

    private Realm realm;

    private Realm realm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(RealmConfigProvider.getConfig());
        }
        return realm;
    }

    public LiveData<RealmResults<Playlist>> getPlaylists() {
        return playlists;
    }

    /** The playlists, as the daily refresh reads them. */
    public LiveData<RealmResults<Playlist>> getItems() {
        return playlists;
    }

    public LiveData<Playlist> getSelectedPlaylist() {
        return playlistData;
    }

    public LiveData<Playlist> getSelected() {
        return playlistData;
    }

    public LiveData<Playlist> getPlaylist() {
        return playlistData;
    }

    public LiveData<Playlist> selectedPlaylist() {
        return playlistData;
    }

    public LiveData<Playlist> activePlaylist() {
        return playlistData;
    }

    public LiveData<RealmResults<Channel2>> channels() {
        return channels;
    }

    public LiveData<RealmResults<Channel2>> getChannels() {
        return channels;
    }

    /** All channels of the selected playlist. */
    public LiveData<RealmResults<Channel2>> getLoadedChannels() {
        return loadedChannels;
    }

    /** Reads the playlists again and selects the one chosen last (or the first one). */
    public void reload() {
        RealmResults<Playlist> all = realm().where(Playlist.class).findAll();
        playlists.setValue(all);
        String name = PlayerActivity2.prefs == null ? null : PlayerActivity2.prefs.getString(SELECTED_PLAYLIST, null);
        Playlist selected = name == null ? null : find(name);
        if (selected == null && !all.isEmpty()) {
            selected = all.get(0);
        }
        show(selected);
    }

    /** Reads the playlists and the selected playlist's channels again; resetGroup starts again from its first group. */
    public void refresh(boolean resetGroup) {
        if (resetGroup) {
            currentGroup = "";
        }
        Playlist selected = playlistData.getValue();
        if (selected == null || !selected.isValid()) {
            reload();
            return;
        }
        playlists.setValue(realm().where(Playlist.class).findAll());
        show(selected);
    }

    /** Selects the playlist of that name and shows its channels. */
    public void selectPlaylist(String name) {
        Playlist playlist = find(name);
        if (playlist == null) {
            return;
        }
        if (PlayerActivity2.prefs != null) {
            PlayerActivity2.prefs.edit().putString(SELECTED_PLAYLIST, playlist.getName()).apply();
        }
        currentGroup = "";
        show(playlist);
    }

    public void changePlaylist(String name) {
        selectPlaylist(name);
    }

    public void select(String name) {
        selectPlaylist(name);
    }

    public void setPlaylistId(String id) {
        selectPlaylist(id);
    }

    public void setActivePlaylist(String id) {
        selectPlaylist(id);
    }

    /** Shows the channels of that group of the selected playlist, but the hidden ones. */
    public void setGroup(String group) {
        currentGroup = group;
        Playlist selected = playlistData.getValue();
        if (selected != null) {
            channels.setValue(realm().where(Channel2.class).equalTo("playlistName", selected.getName())
                    .equalTo("group", group).equalTo("hidden", false).findAll());
        }
    }

    public void onGroupChosen(String group) {
        setGroup(group);
    }

    public void selectGroup(String group) {
        setGroup(group);
    }

    public void selectCategory(String group) {
        setGroup(group);
    }

    /** Deletes the playlist with everything stored for it, then shows what remains. */
    public void deletePlaylist(String name, RecyclerView.Adapter adapter, PlayerActivity2 activity) {
        Playlist selected = playlistData.getValue();
        boolean wasSelected = selected != null && selected.isValid() && name.equals(selected.getName());
        realm().executeTransaction(r -> {
            deleteContent(r, name);
            r.where(Playlist.class).equalTo("name", name).findAll().deleteAllFromRealm();
        });
        if (wasSelected && PlayerActivity2.prefs != null) {
            PlayerActivity2.prefs.edit().remove(SELECTED_PLAYLIST).apply();
        }
        reload();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Deletes the playlist with that id (its name: the loader gives a playlist its name as id). */
    public void removeEntry(String id, RecyclerView.Adapter adapter, PlayerActivity2 activity) {
        Playlist playlist = realm().where(Playlist.class).equalTo("id", id).findFirst();
        deletePlaylist(playlist == null ? id : playlist.getName(), adapter, activity);
    }

    /** Deletes the channels, guide, movies and series stored for the playlist; the playlist itself stays. */
    public void clearPlaylistData(String name, PlayerActivity2 activity) {
        realm().executeTransaction(r -> deleteContent(r, name));
        refresh(true);
    }

    private static void deleteContent(Realm r, String name) {
        r.where(Channel2.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
        r.where(EpgData.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
        r.where(VodItem.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
        r.where(SeriesItem.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
    }

    private Playlist find(String name) {
        return realm().where(Playlist.class).equalTo("name", name).findFirst();
    }

    private void show(Playlist playlist) {
        playlistData.setValue(playlist);
        if (playlist == null) {
            loadedChannels.setValue(null);
            channels.setValue(null);
            return;
        }
        loadedChannels.setValue(realm().where(Channel2.class).equalTo("playlistName", playlist.getName()).findAll());
        List<String> groups = shownGroups(playlist.getGroups());
        if (currentGroup.isEmpty() || groups == null || !groups.contains(currentGroup)) {
            currentGroup = groups == null || groups.isEmpty() ? "" : groups.get(0);
        }
        setGroup(currentGroup);
    }

    // settings
    /** The playlist's groups less the ones the user hid (PlayerActivity2.playlist: the channels & groups settings, "Hide"). */
    static List<String> shownGroups(List<String> groups) {
        if (groups == null) {
            return null;
        }
        List<String> shown = new java.util.ArrayList<>(groups);
        shown.removeAll(PlayerActivity2.playlist);
        return shown;
    }
}
