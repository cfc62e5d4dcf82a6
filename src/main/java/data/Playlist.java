package data;

import io.realm.RealmObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A playlist (source) of the user, stored in Realm. Its type says how it loads: an API login (Xtream codes), a
 * portal (Stalker), a URL (M3U, linked to a source option or not) or a local file.
 */
public class Playlist extends RealmObject {
    private String id;
    private String name;
    private String url;
    private String username;
    private String password;
    private String type;
    private String group;
    private String logo;
    private String optionId;
    private List<String> items = new ArrayList<>();
    private String info;
    private String status;
    private String lastGroup;
    private Date lastUpdated;
    private boolean active;
    private boolean blocked;
    private boolean alwaysShown;
    private boolean ignoreVod;
    private List<String> groups = new ArrayList<>();
    private List<String> movieCategoryIds = new ArrayList<>();
    private List<String> seriesCategoryIds = new ArrayList<>();

    public static final String TYPE_API = "api";
    public static final String TYPE_PORTAL = "portal";
    public static final String TYPE_URL = "url";
    public static final String TYPE_LOCAL = "local";

    /** An API login (Xtream codes): the remote kind that loads through the server's API. */
    public boolean isApi() {
        return TYPE_API.equals(type);
    }

    public boolean isRemote() {
        return isApi();
    }

    public void setRemote(boolean remote) {
        this.type = remote ? TYPE_API : TYPE_URL;
    }

    public boolean isXtream() {
        return isApi();
    }

    public boolean isXtreamApi() {
        return isApi();
    }

    public boolean isXcApi() {
        return isApi();
    }

    public boolean isApiPlaylist() {
        return isApi();
    }

    public boolean isPortal() {
        return TYPE_PORTAL.equals(type);
    }

    public boolean isStalker() {
        return isPortal();
    }

    public boolean isUrl() {
        return TYPE_URL.equals(type);
    }

    public boolean isGrouped() {
        return isUrl();
    }

    public boolean isGroup() {
        return isUrl();
    }

    public boolean isLocal() {
        return TYPE_LOCAL.equals(type);
    }

    /** A URL playlist linked to a source option (its optionId). */
    public boolean isLinked() {
        return optionId != null && !optionId.isEmpty();
    }

    public boolean hasOptions() {
        return isLinked();
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getUrl() {
        return url;
    }
    public String getServer() {
        return url;
    }
    public String getServerUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setGroup(String group) {
        this.group = group;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getOptionId() {
        return optionId;
    }
    public List<String> getItems() {
        return items;
    }
    public String getInfo() {
        return info;
    }
    public String getStatusInfo() {
        return info;
    }
    public String getStatus() {
        return status;
    }
    public String getLastGroup() {
        return lastGroup;
    }
    public void setLastGroup(String lastGroup) {
        this.lastGroup = lastGroup;
    }
    public Date getLastUpdated() {
        return lastUpdated;
    }
    public Date getLastUpdate() {
        return lastUpdated;
    }
    public Date getUpdatedAt() {
        return lastUpdated;
    }
    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public void setEnabled(boolean active) {
        this.active = active;
    }
    public boolean isBlocked() {
        return blocked;
    }
    public boolean isAlwaysShown() {
        return alwaysShown;
    }
    public boolean isIgnoreVod() {
        return ignoreVod;
    }
    public List<String> getGroups() {
        return groups;
    }
    public void setGroups(List<String> groups) {
        this.groups = groups;
    }
    public List<String> getMovieCategoryIds() {
        return movieCategoryIds;
    }
    public List<String> getSeriesCategoryIds() {
        return seriesCategoryIds;
    }

    // playlists (what the loader reads and writes beyond the fields above)
    /** A portal's device (MAC) address and label. */
    private String deviceId;
    private String deviceLabel;
    /** The guide address the user gave with an M3U address. */
    private String epgUrl;
    /** The M3U address is a single stream rather than a list. */
    private boolean m3u8Only;
    /** The guide (XMLTV) addresses of the last load. */
    private List<String> guideUrls = new ArrayList<>();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLabel(String deviceLabel) {
        this.deviceLabel = deviceLabel;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public boolean isM3u8Only() {
        return m3u8Only;
    }

    public void setM3u8Only(boolean m3u8Only) {
        this.m3u8Only = m3u8Only;
    }

    public List<String> getGuideUrls() {
        return guideUrls;
    }

    public void setGuideUrls(List<String> guideUrls) {
        this.guideUrls = guideUrls;
    }
}
