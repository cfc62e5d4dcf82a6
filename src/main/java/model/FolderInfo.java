package model;

/** A folder that holds downloads or recordings. */
public class FolderInfo {
    private String name;

    public String getName() {
        return name;
    }
}
