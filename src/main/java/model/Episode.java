package model;

/** An episode (or the poster set) of a movie or series. */
public class Episode {
    private String title;
    private String image;
    private String fileName;
    private String path;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getImage() {
        return image;
    }
    public String getImageUrl() {
        return image;
    }
    public String getThumbnailUrl() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
}
