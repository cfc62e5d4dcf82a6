package db;

import io.realm.RealmConfiguration;

/**
 * The configuration of the app's Realm: every screen, the launcher activity and the EPG import open the same store
 * through it.
 */
public class RealmConfigProvider {
    private static RealmConfiguration config;

    public static synchronized RealmConfiguration getConfig() {
        if (config == null) {
            config = new RealmConfiguration.Builder().name("im.realm").build();
        }
        return config;
    }
}
