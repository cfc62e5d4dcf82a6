package model;

/** An episode as the movie rows show it. */
public class Episode4 {
    private String name;

    public String getName() {
        return name;
    }
    public String getTitle() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
