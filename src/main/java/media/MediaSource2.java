package media;

/**
 * One format (quality / source) of a video that the format picker (VideoFormatsAdapter) offers.
 */
public class MediaSource2 {
    private final String label;

    public MediaSource2(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
