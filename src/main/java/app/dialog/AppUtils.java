package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.transition.TransitionManager;
import com.bumptech.glide.Glide;
import com.gardario.im.R;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.transition.MaterialSharedAxis;
import org.json.JSONObject;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.view.View;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONException;
import logging.Logger;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import androidx.transition.Slide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import androidx.transition.Fade;
import com.gardario.InfaApplication;
import java.util.Date;
import java.util.List;
import model.EpgData;












/**
 * Helpers that the app's screens share.
 */
public class AppUtils {

    // account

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

    // settings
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

    /** The content type (ExoPlayer's C.CONTENT_TYPE_*) of a stream source named by its format (e.g. "m3u8", "mpd"). */
    public static int getSourceType(String source) {
        return Util.inferContentTypeForExtension(source);
    }

    /** The MIME type of a stream source's format, or null for a progressive or RTSP stream. */
    public static String getSourceFormat(String source) {
        return Util.getAdaptiveMimeTypeForContentType(getSourceType(source));
    }

    /** The labels of the apps in a comma-separated list of package names (a name that is not installed stays as given). */
    public static List<String> getAppNames(Context context, String apps) {
        List<String> names = new ArrayList<>();
        if (apps == null) {
            return names;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String app : apps.split(",")) {
            String name = app.trim();
            if (name.isEmpty()) {
                continue;
            }
            try {
                names.add(packageManager.getApplicationLabel(packageManager.getApplicationInfo(name, 0)).toString());
            } catch (PackageManager.NameNotFoundException e) {
                names.add(name);
            }
        }
        return names;
    }

    // playlists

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

    // live tv

    /** The index of the guide's programme that runs now, or -1 (no guide, or nothing on now). */
    public static int findCurrentIndex(EpgData epg) {
        if (epg == null) {
            return -1;
        }
        List<Date> starts = epg.getStartDates();
        List<Date> ends = epg.getEndDates();
        Date now = new Date();
        for (int i = 0; i < starts.size() && i < ends.size(); i++) {
            if (!now.before(starts.get(i)) && now.before(ends.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** How far (0..100) now is between start and end. */
    public static long getProgressPercent(Date start, Date end) {
        long length = end.getTime() - start.getTime();
        if (length <= 0) {
            return 0;
        }
        long done = System.currentTimeMillis() - start.getTime();
        return Math.max(0, Math.min(100, done * 100 / length));
    }

    public static boolean isYesterday(Date date) {
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isTomorrow(Date date) {
        return DateUtils.isToday(date.getTime() - DateUtils.DAY_IN_MILLIS);
    }

    /** Shows the view and grows it from nothing to its full height in the given time (ms). */
    public static void expand(View view, int duration) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int target = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }

    /** Fades the group in (visible) or out in the given time (ms); it ends VISIBLE or GONE. */
    public static void animateVisibility(ViewGroup group, boolean visible, int duration) {
        if (group == null) {
            return;
        }
        TransitionManager.beginDelayedTransition(group, new Fade().setDuration(duration));
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The app's version name, from its package. */
    public static String getVersionName() {
        Context context = InfaApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether a VPN interface (tun / ppp) is up. */
    public static boolean hasVpnInterface() {
        try {
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                if (nif.isUp() && (nif.getName().startsWith("tun") || nif.getName().startsWith("ppp")))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Whole days from one time to the other (negative when the second is earlier). */
    public static long daysBetween(Calendar from, Calendar to) {
        return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(to.getTimeInMillis() - from.getTimeInMillis());
    }

    // alerts
    /** Loads the image at url into view, showing a placeholder until it comes or when there is none. */
    public static void loadImageWithPlaceholder(ImageView view, String url, Context context) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).into(view);
    }

    // data layer
    /** Reads a JSON data file (as saveJsonToFile / JsonFiles wrote it); an empty object if it can't be read. */
    public static JSONObject readJsonFile(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.log("JSON file not read: " + path + ": " + e.getMessage());
            return new JSONObject();
        }
    }

    // vod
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

    // recordings
    // As animateSharedAxisForward, with the slide lasting duration ms.
    public static void animateSharedAxisForwardDuration(ViewGroup group, boolean forward, int duration) {
        TransitionManager.beginDelayedTransition(group, new MaterialSharedAxis(MaterialSharedAxis.X, forward).setDuration(duration));
    }

    // A recording kept on the network share: a dialog with where it lies (server, share, folder, file).
    public static void showRecordingDetails(Activity activity, String title, String channel, String domain, String folder,
                                            String share, String user, String password, String host, String fileName) {
        new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(channel + "\n" + "smb://" + host + "/" + share + "/" + folder + fileName)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // The index of the channel's programme on air now, or -1 when its guide has none.
    public static int getActiveIndex(model.Channel2 channel) {
        model.EpgData epg = channel.getEpg();
        if (epg == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        java.util.List<java.util.Date> starts = epg.getStartDates();
        java.util.List<java.util.Date> ends = epg.getEndDates();
        for (int i = 0; i < starts.size(); i++) {
            if (starts.get(i).getTime() <= now && now < ends.get(i).getTime()) {
                return i;
            }
        }
        return -1;
    }

    // sports
    /** Fades the changes that follow within the group in (fadeIn) or out. */
    public static void fadeLayout(ViewGroup group, boolean fadeIn) {
        TransitionManager.beginDelayedTransition(group, new Fade(fadeIn ? Fade.IN : Fade.OUT));
    }

    /** Slides the changes that follow within the group in from the end (forward) or from the start, in duration ms. */
    public static void slideLayout(ViewGroup group, boolean forward, int duration) {
        TransitionManager.beginDelayedTransition(group, new Slide(forward ? Gravity.END : Gravity.START).setDuration(duration));
    }

    /** Shows the picture as the screen's background, with the overlay (if any) over it. */
    public static void loadBackground(ImageView background, ImageView overlay, Drawable picture, Drawable overlayPicture,
                                      Activity activity) {
        background.setImageDrawable(picture);
        overlay.setImageDrawable(overlayPicture);
    }

    /** Loads the picture at uri as the screen's background, with the overlay (if any) over it. */
    public static void loadBackgroundUri(ImageView background, ImageView overlay, Uri uri, Drawable overlayPicture,
                                         Activity activity) {
        Glide.with(activity).load(uri).into(background);
        overlay.setImageDrawable(overlayPicture);
    }

    // search
    // Slides the view in from the left over duration ms.
    public static void animateSlideHorizontal(View view, int duration) {
        view.setTranslationX(-view.getWidth());
        view.animate().translationX(0).setDuration(duration).start();
    }

    // portal home
    /** Fades a view in (the card panels of the VOD lists when they open). */
    public static void animateFadeDefault(android.view.View view) {
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.getContext(), com.gardario.im.R.anim.fade_in));
    }

    /** Plays a downloaded episode's file (at path) in the full-screen player, under the episode's name. */
    public static void openDownloadedEpisode(Context context, String id, String thumbnail, String poster, String info,
                                             String season, String count, String type, String name, String path) {
        context.startActivity(new Intent(context, com.gardario.im.players.PlayerActivity.class)
                .setData(Uri.fromFile(new File(path))).putExtra(Intent.EXTRA_TITLE, name));
    }

    // catch-up
    /** Hours between the zone's time and the device's (relative) or UTC (not relative) now. */
    public static int getTimezoneOffsetHours(String timezoneId, boolean relative) {
        long now = System.currentTimeMillis();
        int offset = java.util.TimeZone.getTimeZone(timezoneId).getOffset(now);
        if (relative) {
            offset -= java.util.TimeZone.getDefault().getOffset(now);
        }
        return offset / 3600000;
    }

    public static long minutesBetween(java.util.Calendar start, java.util.Calendar end) {
        return (end.getTimeInMillis() - start.getTimeInMillis()) / 60000;
    }

    /** Loads the image at url into the view, showing the placeholder (when given) until it arrives. */
    public static void loadUrlImage(ImageView view, android.graphics.drawable.Drawable placeholder, String url, Context context) {
        Glide.with(context).load(url).placeholder(placeholder).into(view);
    }

    /** A programme's archive stream on the server: the catch-up (timeshift) path of the stream, from start for duration minutes. */
    public static String buildStreamUrl(String server, String user, String password, String stream, String start,
                                        long durationMinutes, String extra) {
        return server + "/timeshift/" + user + "/" + password + "/" + durationMinutes + "/" + start + "/" + stream + ".ts";
    }

    /** A catch-up day's label (e.g. "Mon 14/12"). */
    public static String formatCalendarDate(java.util.Calendar date) {
        return new java.text.SimpleDateFormat("EEE dd/MM", java.util.Locale.getDefault()).format(date.getTime());
    }
}
