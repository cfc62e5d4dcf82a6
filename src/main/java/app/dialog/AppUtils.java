package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;


import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.gardario.im.R;
import com.google.android.material.transition.MaterialSharedAxis;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import android.view.View;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONException;
import logging.Logger;

/**
 * Helpers that the app's screens share.
 */
public class AppUtils {

    // issue 10: account

    // Lets the group's next change of content slide along the x axis: forward, or back when forward is false.
    public static void animateSharedAxisForward(ViewGroup group, boolean forward) {
        TransitionManager.beginDelayedTransition(group, new MaterialSharedAxis(MaterialSharedAxis.X, forward));
    }

    // This device's MAC address (AA:BB:CC:DD:EE:FF) from its Wi-Fi or Ethernet interface, or Android's stand-in
    // address 02:00:00:00:00:00 when none can be read.
    public static String getDeviceMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0 || !(name.startsWith("wlan") || name.startsWith("eth"))) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    // Starts the app again from its launcher activity, on a new task, and closes this one.
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            intent = new Intent(activity, activity.getClass());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // issue 9: settings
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

    // issue 4: playlists

    /** Enables or disables every view inside the group, nested groups included. */
    public static void setChildrenState(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenState((ViewGroup) child, enabled);
            }
        }
    }

    /** Loads the image at url (a web address or a file) into the view. */
    public static void loadImage(ImageView view, String url, Context context) {
        Glide.with(context).load(url).into(view);
    }

    // issue 12: alerts
    /** Loads the image at url into view, showing a placeholder until it comes or when there is none. */
    public static void loadImageWithPlaceholder(ImageView view, String url, Context context) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).into(view);
    }

    // issue 3: data layer
    /** Reads a JSON data file (as saveJsonToFile / JsonFiles wrote it); an empty object if it can't be read. */
    public static JSONObject readJsonFile(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.log("JSON file not read: " + path + ": " + e.getMessage());
            return new JSONObject();
        }
    }

    // issue 7: vod
    /** A byte count as people read it: 1536 gives "1.5 KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }

    // issue 13: search
    // Slides the view in from the left over duration ms.
    public static void animateSlideHorizontal(View view, int duration) {
        view.setTranslationX(-view.getWidth());
        view.animate().translationX(0).setDuration(duration).start();
    }

    // The index of the channel's programme on air now, or -1 when its guide has none
    // (the recordings branch has the same member: keep one when both are in).
    public static int getActiveIndex(model.Channel2 channel) {
        model.EpgData epg = channel.getEpg();
        if (epg == null || epg.getStartDates() == null || epg.getEndDates() == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < epg.getStartDates().size() && i < epg.getEndDates().size(); i++) {
            if (epg.getStartDates().get(i).getTime() <= now && now < epg.getEndDates().get(i).getTime()) {
                return i;
            }
        }
        return -1;
    }

    // How far (0..100) now is between start and end (the live TV branch has the Date form too: keep one).
    public static long getProgressPercent(java.util.Date start, java.util.Date end) {
        long length = end.getTime() - start.getTime();
        if (length <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(100, (System.currentTimeMillis() - start.getTime()) * 100 / length));
    }
}
