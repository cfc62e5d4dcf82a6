package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialogs that the app's screens share.
 */
public class AppDialogs {

    // issue 9: settings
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
}
