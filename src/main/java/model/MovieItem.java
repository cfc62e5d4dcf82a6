package model;

/** A movie as the home screen lists it. */
public class MovieItem {
    private String title;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
