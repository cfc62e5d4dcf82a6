package model;

/** A source entry (server, channel or episode option) as the services and the local files describe it. */
public class ChannelOption {
    private String id;
    private String name;
    private String label;
    private String nickname;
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
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getGroup() {
        return group;
    }
    public void setGroup(String group) {
        this.group = group;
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
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getPort() {
        return port;
    }
    public void setPort(String port) {
        this.port = port;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getLanguage() {
        return language;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getEpgId() {
        return epgId;
    }
    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }
    public String getEpisodeId() {
        return episodeId;
    }
    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }
    public String getEpisodeData() {
        return episodeData;
    }
    public void setEpisodeData(String episodeData) {
        this.episodeData = episodeData;
    }
    public String getSeriesId() {
        return seriesId;
    }
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
    public String getSeasonImage() {
        return seasonImage;
    }
    public void setSeasonImage(String seasonImage) {
        this.seasonImage = seasonImage;
    }
    public String getCustomSid1() {
        return customSid1;
    }
    public void setCustomSid1(String customSid1) {
        this.customSid1 = customSid1;
    }
    public String getCustomSid2() {
        return customSid2;
    }
    public void setCustomSid2(String customSid2) {
        this.customSid2 = customSid2;
    }
    public boolean isSaved() {
        return saved;
    }
    public boolean isStored() {
        return saved;
    }
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
    public boolean isServerEntry() {
        return serverEntry;
    }
    public void setServerEntry(boolean serverEntry) {
        this.serverEntry = serverEntry;
    }
    public boolean isEmby() {
        return emby;
    }
    public void setEmby(boolean emby) {
        this.emby = emby;
    }
    public boolean isPlex() {
        return plex;
    }
    public void setPlex(boolean plex) {
        this.plex = plex;
    }
    public boolean isSerie() {
        return serie;
    }
    public void setSerie(boolean serie) {
        this.serie = serie;
    }
    public boolean isEpisode() {
        return episode;
    }
    public void setEpisode(boolean episode) {
        this.episode = episode;
    }
}
