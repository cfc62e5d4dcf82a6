package model;

/** An episode of a season. */
public class EpisodeItem {
    private String name;
    private int number;

    public String getName() {
        return name;
    }
    public String getTitle() {
        return name;
    }
    public int getNumber() {
        return number;
    }
    public int getEpisodeNumber() {
        return number;
    }
}
