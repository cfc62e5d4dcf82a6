package resources;

import com.gardario.InfaApplication;

/**
 * Reads a string resource of the app by its id.
 */
public final class StringResources {

    public static String get(int resId) {
        return InfaApplication.getInstance().getString(resId);
    }

    public static String getString(int resId) {
        return get(resId);
    }
}
