package x2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Stores a home-screen channel's logo in the TV provider (the channel's logo file).
 */
public class ImageStore {

    public static boolean saveBitmap(Context context, long channelId, Bitmap logo) {
        try (OutputStream out = context.getContentResolver().openOutputStream(
                DownloadsUri.forId(channelId).buildUpon().appendPath("logo").build())) {
            return logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
