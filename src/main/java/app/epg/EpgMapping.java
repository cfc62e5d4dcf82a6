package app.epg;

import io.realm.RealmObject;

/** A guide channel assigned by hand to a channel of a playlist. */
public class EpgMapping extends RealmObject {
    private String channelPlaylistName;
    private String channelName;
    private String epgChannelId;

    public void setChannelPlaylistName(String channelPlaylistName) {
        this.channelPlaylistName = channelPlaylistName;
    }
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }
}
