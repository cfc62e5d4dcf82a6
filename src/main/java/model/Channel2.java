package model;

import io.realm.RealmObject;

/** A channel of a playlist, stored in Realm (queried by id, playlistName and its mEpgData). */
public class Channel2 extends RealmObject {
    private String id;
    private String playlistName;
    private String playlistId;
    private String name;
    private String group;
    private String categoryId;
    private String streamId;
    private String channelId;
    private String url;
    private String logo = "";
    private String subtitle;
    private String allowedApps;
    private EpgData mEpgData;
    private boolean catchup;
    /** The channel's rows show its name and its programmes' titles (hasTitle, showsTitles, isEpgEnabled); no line turns it off. */
    private boolean showTitles = true;
    private boolean epgFetched;
    private boolean favorite;
    private boolean hidden;
    private boolean hd;
    private boolean purchased;
    private boolean live;
    private boolean locked;
    private boolean flagged;
    private boolean detailedInfo;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPlaylistName() {
        return playlistName;
    }
    public String getPlaylist() {
        return playlistName;
    }
    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }
    public String getPlaylistId() {
        return playlistId;
    }
    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }
    public String getName() {
        return name;
    }
    public String getChannelName() {
        return name;
    }
    public String getTitle() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getGroup() {
        return group;
    }
    public void setGroup(String group) {
        this.group = group;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public String getStreamId() {
        return streamId;
    }
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    public String getUrl() {
        return url;
    }
    public String getStreamUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getLogo() {
        return logo;
    }
    public String getLogoUrl() {
        return logo;
    }
    public String getIconUrl() {
        return logo;
    }
    public String getPosterUrl() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getAllowedApps() {
        return allowedApps;
    }
    public EpgData getEpg() {
        return mEpgData;
    }
    public EpgData getSchedule() {
        return mEpgData;
    }
    public void setEpgData(EpgData mEpgData) {
        this.mEpgData = mEpgData;
    }
    public boolean hasCatchup() {
        return catchup;
    }
    public boolean hasArchive() {
        return catchup;
    }
    public boolean canReplay() {
        return catchup;
    }
    public void setCatchup(boolean catchup) {
        this.catchup = catchup;
    }
    public boolean hasTitle() {
        return showTitles;
    }
    public boolean showsTitles() {
        return showTitles;
    }
    public boolean isEpgEnabled() {
        return showTitles;
    }
    public boolean isEpgFetched() {
        return epgFetched;
    }
    public void setEpgFetched(boolean epgFetched) {
        this.epgFetched = epgFetched;
    }
    public boolean isFavorite() {
        return favorite;
    }
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    public boolean isHidden() {
        return hidden;
    }
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
    public boolean isHd() {
        return hd;
    }
    public boolean isPurchased() {
        return purchased;
    }
    public boolean isLive() {
        return live;
    }
    public boolean isLocked() {
        return locked;
    }
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    public boolean isFlagged() {
        return flagged;
    }
    public boolean hasDetailedInfo() {
        return detailedInfo;
    }
}
