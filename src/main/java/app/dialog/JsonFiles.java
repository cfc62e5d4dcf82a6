package app.dialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

import logging.Logger;

/**
 * Writes the app's JSON data files (AppUtils.readJsonFile reads them back).
 */
public class JsonFiles {

    public static void writeJsonFile(String path, JSONObject json) {
        try (Writer writer = new FileWriter(new File(path))) {
            writer.write(json.toString());
        } catch (IOException e) {
            Logger.log("JSON file not written: " + path + ": " + e.getMessage());
        }
    }
}
