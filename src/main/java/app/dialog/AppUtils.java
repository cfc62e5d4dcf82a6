package app.dialog;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.google.android.material.transition.MaterialSharedAxis;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Helpers that the app's screens share.
 */
public class AppUtils {

    // issue 9: settings
    /** Animates the next change of the group's children (a panel shown or hidden) along the x axis. */
    public static void animateSharedAxisForward(ViewGroup viewGroup, boolean forward) {
        if (viewGroup != null) {
            TransitionManager.beginDelayedTransition(viewGroup, new MaterialSharedAxis(MaterialSharedAxis.X, forward));
        }
    }

    /** Writes the JSON object to the file at path, replacing what it held. */
    public static void saveJsonToFile(String path, JSONObject json) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The usual name of a display resolution given as "WIDTHxHEIGHT" (e.g. "3840x2160" is "4K"), else the text as given. */
    public static String formatResolution(String resolution) {
        String height = resolution.substring(resolution.indexOf('x') + 1);
        switch (height) {
            case "4320": return "8K";
            case "2160": return "4K";
            case "1440": return "1440p";
            case "1080": return "1080p";
            case "720": return "720p";
            case "576": return "576p";
            case "480": return "480p";
            default: return resolution;
        }
    }
}
