package model;

import io.realm.RealmObject;

/** A link to a video (a trailer, another source or a movie's direct source). */
public class VideoLink extends RealmObject {
    private String title;
    private String source;
    private String url;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSource() {
        return source;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
