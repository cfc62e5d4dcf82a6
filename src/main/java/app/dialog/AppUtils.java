package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Helpers that the app's screens share.
 */
public class AppUtils {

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
}
