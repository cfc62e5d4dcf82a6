package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.google.android.material.transition.MaterialSharedAxis;

import java.net.NetworkInterface;
import java.util.Collections;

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
}
