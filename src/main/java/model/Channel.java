package model;

/** A catch-up category (its name and icon). */
public class Channel {
    private String name;
    private String icon;
    /** The name of the server's category that the channel is in (the catch-up screen's category list). */
    private String categoryName;

    public String getName() {
        return name;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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
