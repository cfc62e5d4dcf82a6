package app.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import android.app.AlertDialog;

import com.gardario.im.R;

import app.player.PlayerActivity2;
import app.ui.adapter.ExternalPlayerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs that the app's screens share.
 */
public class AppDialogs {

    // settings
    /** A dialog over the whole screen whose content view lays itself out; dimmed darkens what it covers. */
    public static Dialog createDialog(Context context, boolean dimmed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (dimmed) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /** A dialog of the given size in dp. */
    public static Dialog createSizedDialog(Context context, int widthDp, int heightDp) {
        Dialog dialog = createDialog(context, true);
        float density = context.getResources().getDisplayMetrics().density;
        dialog.getWindow().setLayout((int) (widthDp * density), (int) (heightDp * density));
        return dialog;
    }

    /** A dialog with a title and one list (the adapter's rows), focused on selection when it is >= 0. */
    public static Dialog showListDialog(android.app.Activity activity, Context context, String title, android.content.SharedPreferences prefs,
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter, boolean cancelable, String message, int selection,
            android.content.DialogInterface.OnCancelListener onCancel) {
        Dialog dialog = createDialog(context, false);
        android.view.View view = activity.getLayoutInflater().inflate(com.gardario.im.R.layout.settings_menu_dialog, null);
        dialog.setContentView(view);
        if (title != null) {
            ((android.widget.TextView) view.findViewById(com.gardario.im.R.id.settings_menu_title)).setText(title);
        }
        com.gardario.im.util.views.ImVerticalList list = view.findViewById(com.gardario.im.R.id.settings_menu_list);
        // the external players' list, handed over empty: the installed apps that play a video
        if (adapter instanceof ExternalPlayerAdapter) {
            ((ExternalPlayerAdapter) adapter).setPackages(videoPlayers(context));
        }
        list.setAdapter(adapter);
        if (selection >= 0) {
            list.setSelectedPosition(selection);
        }
        dialog.setOnCancelListener(onCancel);
        dialog.show();
        list.requestFocus();
        return dialog;
    }

    /** The installed apps (one entry each) with an activity that plays a video stream. */
    private static List<PackageInfo> videoPlayers(Context context) {
        Intent video = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*");
        List<PackageInfo> players = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ResolveInfo activity : context.getPackageManager().queryIntentActivities(video, 0)) {
            if (!names.contains(activity.activityInfo.packageName)) {
                names.add(activity.activityInfo.packageName);
                PackageInfo player = new PackageInfo();
                player.packageName = activity.activityInfo.packageName;
                player.applicationInfo = activity.activityInfo.applicationInfo;
                players.add(player);
            }
        }
        return players;
    }

    // playlists

    /** The action code of a playlist list opened from the live TV screen (ui.adapter.PlaylistAdapter). */
    public static final int LIVE_TV = 1;

    /** The alert that showAlert showed last; InfaHandler.initLoginBtn wires its login button. */
    public static AlertDialog lastAlert;

    /** A dialog without a title that fills the screen. */
    public static Dialog createFullScreenDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /** Tells the user that signing in is needed, with a login button (see InfaHandler.initLoginBtn). */
    public static void showAlert(Context context, boolean cancelable) {
        lastAlert = new AlertDialog.Builder(context)
                .setMessage(R.string.login_required)
                .setPositiveButton(R.string.login, null)
                .setCancelable(cancelable)
                .create();
        lastAlert.show();
    }

    // live tv
    /** The menu mode of the live TV screen's channel dialog. */
    public static int defaultMode = 0;

    /** Opens the app's side menu (PlayerActivity2's sidebar), its download entry counting the downloads of now. */
    public static void showMenu(Context context, PlayerActivity2 host, SharedPreferences preferences, int mode) {
        host.downloadsEntry.setDownloadCount(PlayerActivity2.downloads.size());
        host.sideMenu.getAdapter().notifyItemChanged(0);
        host.sidebar.setOpen(true, 300);
        host.sideMenu.requestFocus();
    }
}
