package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardario.im.R;

/**
 * Helpers that the app's screens share.
 */
public class AppUtils {

    // issue 12: alerts
    /** Loads the image at url into view, showing a placeholder until it comes or when there is none. */
    public static void loadImageWithPlaceholder(ImageView view, String url, Context context) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).into(view);
    }
}
