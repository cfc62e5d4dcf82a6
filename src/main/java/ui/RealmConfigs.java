package ui;

import db.RealmConfigProvider;
import io.realm.RealmConfiguration;

/** The app's Realm configuration, as the search screen asks for it: the one RealmConfigProvider gives. */
public class RealmConfigs {
    public static RealmConfiguration getConfig() {
        return RealmConfigProvider.getConfig();
    }
}
