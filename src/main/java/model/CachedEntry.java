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
    public String getName() {
        return name;
    }
    public String getNickname() {
        return name;
    }
    public String getUrl() {
        return url;
    }
    public String getUsername() {
        return username;
    }
    public String getPassword() {
        return password;
    }
    public String getSource() {
        return source;
    }
    public String getCategory() {
        return category;
    }
    public String getIcon() {
        return icon;
    }
    public int getPosition() {
        return position;
    }
    public boolean isStalker() {
        return stalker;
    }
    public boolean isActive() {
        return stalker;
    }
}
