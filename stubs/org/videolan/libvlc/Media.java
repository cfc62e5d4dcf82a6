/*
 * Stand-in for LibVLC's Media (see LibVLC.java): holds the URI and the options that the code hands to the player.
 */
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    private final LibVLC libVlc;
    private final Uri uri;
    private final List<String> options = new ArrayList<>();
    private boolean released;

    public Media(LibVLC libVlc, Uri uri) {
        this.libVlc = libVlc;
        this.uri = uri;
    }

    public Media(LibVLC libVlc, String path) {
        this(libVlc, Uri.parse(path));
    }

    public Uri getUri() {
        return uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** Whether this media is to be decoded in hardware: the stand-in decodes nothing and keeps the choice. */
    public boolean hwDecoderEnabled;

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
