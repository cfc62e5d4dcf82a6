package app.playlist.dialog.model;

/**
 * What the add-playlist form collects for one playlist: a login (XC) server, a portal or a playlist URL.
 */
public class PlaylistItem {
    private String name;
    private boolean loginType;
    private boolean portalType;
    private String username;
    private String password;
    private String serverUrl;
    private String deviceId;
    private String deviceLabel;
    private String details;
    private String url;
    private boolean m3u8Only;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLoginType() {
        return loginType;
    }

    public void setLoginType(boolean loginType) {
        this.loginType = loginType;
    }

    public boolean isPortalType() {
        return portalType;
    }

    public void setPortalType(boolean portalType) {
        this.portalType = portalType;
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

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceLabel() {
        return deviceLabel;
    }

    public void setDeviceLabel(String deviceLabel) {
        this.deviceLabel = deviceLabel;
    }

    /** The playlist's own address (an M3U URL). */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /** The optional guide (EPG) address. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isM3u8Only() {
        return m3u8Only;
    }

    public void setM3u8Only(boolean m3u8Only) {
        this.m3u8Only = m3u8Only;
    }
}
