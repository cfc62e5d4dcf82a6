package model;

/** A link to a video (a trailer or another source). */
public class VideoLink {
    private String title;
    private String source;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
}
