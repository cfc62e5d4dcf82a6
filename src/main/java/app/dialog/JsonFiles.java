package app.dialog;

import org.json.JSONObject;

/**
 * Writes LocalDataSaver's JSON data files (AppUtils.readJsonFile reads them back).
 */
public class JsonFiles {

    public static void writeJsonFile(String path, JSONObject json) {
        AppUtils.saveJsonToFile(path, json);
    }
}
