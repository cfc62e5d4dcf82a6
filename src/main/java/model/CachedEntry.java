package model;

/** A saved server login (portal or stalker entry). */
public class CachedEntry {
    private String id;
    private String name;
    private String url;
    private String username;
    private String password;
    private String nickname;
    private String category;
    private String icon;
    private int position;
    private boolean active;

    public CachedEntry() {
    }

    public CachedEntry(String name, String url, String username, String password, String nickname, boolean active) {
        this.name = name;
        this.url = url;
        this.username = username;
        this.password = password;
        this.nickname = nickname;
        this.active = active;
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
    public String getNickname() {
        return nickname;
    }
    public String getSource() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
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
    public boolean isActive() {
        return active;
    }
    public boolean isStalker() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
}
