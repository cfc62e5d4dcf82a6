/*
 * Stand-in for LibVLC's Media (see LibVLC.java): the stream that the code hands to the player.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    public Media(LibVLC libVlc, Uri uri) {
    }

    public void addOption(String option) {
    }

    /** Whether this media is to be decoded in hardware: the stand-in decodes nothing and keeps the choice. */
    public boolean hwDecoderEnabled;

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
    }

    public void release() {
    }
}
