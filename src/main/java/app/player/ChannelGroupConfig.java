package app.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import data.Playlist;
import db.RealmConfigProvider;
import io.realm.Realm;
import io.realm.RealmResults;
import model.Channel2;

/**
 * The view model held in PlayerActivity2.viewModel: the playlists, the selected playlist, its groups and channels.
 */
public class ChannelGroupConfig extends ViewModel {

    // issue 5: live tv
    /** The selected playlist, and the channels of its selected group (currentGroup). */
    public final MutableLiveData<Playlist> playlistData = new MutableLiveData<>();
    public final MutableLiveData<RealmResults<Channel2>> channels = new MutableLiveData<>();
    public String currentGroup = "";
    public String selectedGroup = "";
    public String section = "";
    public Channel2 selectedChannel;
    private final Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());

    public LiveData<Playlist> getPlaylist() {
        return playlistData;
    }

    public LiveData<RealmResults<Channel2>> getChannels() {
        return channels;
    }

    public LiveData<RealmResults<Channel2>> getLoadedChannels() {
        return channels;
    }

    /** Selects the playlist and, within it, the group it was left at (else its first group). */
    public void setPlaylistId(String playlistId) {
        Playlist playlist = realm.where(Playlist.class).equalTo("id", playlistId).findFirst();
        playlistData.setValue(playlist);
        if (playlist != null) {
            String group = playlist.getLastGroup();
            if ((group == null || group.isEmpty()) && !playlist.getGroups().isEmpty()) {
                group = playlist.getGroups().get(0);
            }
            setGroup(group == null ? "" : group);
        }
    }

    /** Selects a group of the selected playlist: its channels become the channels listed. */
    public void setGroup(String group) {
        currentGroup = group;
        Playlist playlist = playlistData.getValue();
        if (playlist == null) {
            return;
        }
        channels.setValue(realm.where(Channel2.class).equalTo("playlistId", playlist.getId()).equalTo("group", group).findAll());
    }
}
