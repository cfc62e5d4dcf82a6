package model;

/** A catch-up category (its name and icon). */
public class Channel {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }
    public String getCategoryName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
}
