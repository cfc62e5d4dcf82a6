package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * A blurred copy of a view as an image: from(context).radius(r).sampling(s).capture(view).into(imageView).
 * The view is drawn scaled down by the sampling factor, then box-blurred with the radius.
 */
public class ImageRequestBuilder {

    private final Context context;
    private int radius = 1;
    private int sampling = 1;
    private View source;

    private ImageRequestBuilder(Context context) {
        this.context = context;
    }

    public static ImageRequestBuilder from(Context context) {
        return new ImageRequestBuilder(context);
    }

    public ImageRequestBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ImageRequestBuilder sampling(int sampling) {
        this.sampling = sampling;
        return this;
    }

    public ImageRequestBuilder capture(View view) {
        this.source = view;
        return this;
    }

    public void into(ImageView target) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        source.draw(canvas);
        target.setImageDrawable(new BitmapDrawable(context.getResources(), blur(bitmap)));
    }

    // Box blur: each pixel becomes the mean of the (2 * radius + 1)^2 square around it.
    private Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                            continue;
                        }
                        int p = in[yy * w + xx];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
