package model;

/** A folder of recordings on a share. */
public class CatchupGroup {
    private String name;
    private String location;

    public CatchupGroup(String name, String location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }
    public String getDirectory() {
        return name;
    }
    public String getLocation() {
        return location;
    }
    public String getFilterText() {
        return location;
    }
}
