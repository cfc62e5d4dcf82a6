package app.vod;

import java.util.ArrayList;
import java.util.List;

/** A row of the TV screen (movies, series or channels) with its episodes. */
public class Playlist {
    private long id;
    private String name;
    private String type;
    private String category;
    private String description;
    private boolean completed;
    private List<Episode3> episodes = new ArrayList<>();

    public Playlist(String name, long id, List<Episode3> episodes, String type) {
        this.name = name;
        this.id = id;
        this.episodes = episodes;
        this.type = type;
    }

    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
    public List<Episode3> getEpisodes() {
        return episodes;
    }
}
