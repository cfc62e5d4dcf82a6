package app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * PlayerActivity2's side panel (its menu), which the screens open and close.
 */
public class Sidebar extends FrameLayout {

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens (shows) or closes (hides) the panel, sliding over the given time (ms). */
    public void setOpen(boolean open, int duration) {
        if (open) {
            setTranslationX(-getWidth());
            setVisibility(View.VISIBLE);
            animate().translationX(0).setDuration(duration).start();
        } else {
            animate().cancel();
            setVisibility(View.GONE);
        }
    }
}
