package launcher;

import android.app.Activity;

import app.player.PlayerActivity2;

/**
 * The external player app that plays streams for an activity (PlayerActivity2.externalAppPackage / Name).
 * reset() goes back to the app's own player.
 */
public class AppLauncher {

    private final Activity activity;

    private AppLauncher(Activity activity) {
        this.activity = activity;
    }

    public static AppLauncher with(Activity activity) {
        return new AppLauncher(activity);
    }

    /** Forgets the external app chosen, so that streams play in the app's own player again. */
    public void reset() {
        if (activity instanceof PlayerActivity2) {
            PlayerActivity2.externalAppPackage = "";
            PlayerActivity2.externalAppName = "";
        }
    }
}
