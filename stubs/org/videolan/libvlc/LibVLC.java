/*
 * Stand-in for LibVLC's engine (org.videolan.android:libvlc-all), whose player is Android native code that cannot run
 * on the JVM: it only keeps the options it is given. It plays nothing.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public LibVLC(Context context) {
        this(context, null);
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
