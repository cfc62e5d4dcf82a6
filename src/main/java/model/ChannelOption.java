package model;

/** A source entry (server, channel or episode option) as the services and the local files describe it. */
public class ChannelOption {
    private String id;
    private String name;
    private String type;
    private String group;
    private String url;
    private String address = "";
    private String port = "";
    private String userName = "";
    private String password = "";
    private String logo;
    private String number;
    private String category;
    private String language;
    private String country;
    private String epgId;
    private String episodeId;
    private String episodeData;
    private String seriesId;
    private String seasonImage;
    private String customSid1;
    private String customSid2;
    private boolean saved;
    private boolean serverEntry;
    private boolean emby;
    private boolean plex;
    private boolean serie;
    private boolean episode;

    public ChannelOption() {
    }

    /** A source that logs in to a playlist's server. */
    public ChannelOption(String name, String url, String userName, String password) {
        this.name = name;
        this.url = url;
        this.userName = userName;
        this.password = password;
    }

    /** A media server entry reached by its URL. */
    public void initWithUrl(String name, String host, String apiKey, String url) {
        this.name = name;
        this.address = host;
        this.password = apiKey;
        this.url = url;
        this.serverEntry = true;
    }

    /** A media server entry reached by host, port and scheme. */
    public void initWithAddress(String name, String host, String apiKey, String port, String scheme) {
        this.name = name;
        this.address = host;
        this.password = apiKey;
        this.port = port;
        this.url = scheme + "://" + host + ":" + port;
        this.serverEntry = true;
    }

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /** The name: the source list shows it, and the settings find and delete the source's playlist by it. */
    public String getLabel() {
        return name;
    }
    public String getNickname() {
        return name;
    }
    public String getType() {
        return type;
    }
    public String getGroup() {
        return group;
    }
    public String getUrl() {
        return url;
    }
    public String getStreamUrl() {
        return url;
    }
    public String getAddress() {
        return address;
    }
    public String getPort() {
        return port;
    }
    public String getUserName() {
        return userName;
    }
    public String getPassword() {
        return password;
    }
    public String getLogo() {
        return logo;
    }
    public String getNumber() {
        return number;
    }
    public String getCategory() {
        return category;
    }
    public String getLanguage() {
        return language;
    }
    public String getCountry() {
        return country;
    }
    public String getEpgId() {
        return epgId;
    }
    public String getEpisodeId() {
        return episodeId;
    }
    public String getEpisodeData() {
        return episodeData;
    }
    public String getSeriesId() {
        return seriesId;
    }
    public String getSeasonImage() {
        return seasonImage;
    }
    public String getCustomSid1() {
        return customSid1;
    }
    public String getCustomSid2() {
        return customSid2;
    }
    public boolean isSaved() {
        return saved;
    }
    public boolean isStored() {
        return saved;
    }
    public boolean isServerEntry() {
        return serverEntry;
    }
    public boolean isEmby() {
        return emby;
    }
    public boolean isPlex() {
        return plex;
    }
    public boolean isSerie() {
        return serie;
    }
    public boolean isEpisode() {
        return episode;
    }
}
