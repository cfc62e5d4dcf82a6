package model;

/** A saved catch-up source: its server login, a name, and whether it is a portal (Stalker) one. */
public class CachedEntry {
    private String id;
    private String name;
    private String url;
    private String username;
    private String password;
    private String source;
    private String category;
    private String icon;
    private int position;
    private boolean stalker;

    public CachedEntry() {
    }

    public CachedEntry(String url, String username, String password, String source, String name, boolean stalker) {
        this.url = url;
        this.username = username;
        this.password = password;
        this.source = source;
        this.name = name;
        this.stalker = stalker;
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
    public String getNickname() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getUrl() {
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
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public boolean isStalker() {
        return stalker;
    }
    public boolean isActive() {
        return stalker;
    }
    public void setStalker(boolean stalker) {
        this.stalker = stalker;
    }
}
