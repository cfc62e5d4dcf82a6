package app.dialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * Helpers that the app's screens share.
 */
public class AppUtils {

    // issue 3: data layer
    /** Reads a JSON data file (as JsonFiles / writeJsonFile wrote it); an empty object if it can't be read. */
    public static JSONObject readJsonFile(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.log("JSON file not read: " + path + ": " + e.getMessage());
            return new JSONObject();
        }
    }

    public static void writeJsonFile(String path, JSONObject json) {
        JsonFiles.writeJsonFile(path, json);
    }
}
