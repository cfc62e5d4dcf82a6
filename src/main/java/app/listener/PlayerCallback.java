package app.listener;

import model.DownloadItem2;

import android.content.pm.PackageInfo;

/**
 * Hears which external player was picked for a stream, or which download in the download menu.
 */
public interface PlayerCallback {

    void onExternalPlayerSelected(PackageInfo packageInfo, String url, boolean isOffline);

    /** A download was chosen in the download menu (DownloadMenuAdapter). */
    void onItemSelected(DownloadItem2 item);
}
