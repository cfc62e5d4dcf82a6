/*
 * Stand-in for LibVLC's engine (org.videolan.android:libvlc-all), whose player is Android native code that cannot run
 * on the JVM. It plays nothing.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
