package app.listener;

import android.content.pm.PackageInfo;

/**
 * What the app list and the catch-up source list hand back to the playback settings dialog.
 */
public interface AppInfoListener {

    void onAppSelected(PackageInfo packageInfo);

    void onEntryDeleted(int position);
}
