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

    /** Hardware decoding on or off for this media: as LibVLC does, a ":codec" option that names the decoders to use. */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        addOption(enabled ? ":codec=mediacodec_ndk,mediacodec_jni,all" : ":codec=all");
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
