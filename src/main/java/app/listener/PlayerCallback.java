package app.listener;

import android.content.pm.PackageInfo;

/**
 * Hears which external player was picked for a stream.
 */
public interface PlayerCallback {

    void onExternalPlayerSelected(PackageInfo packageInfo, String url, boolean isOffline);
}
