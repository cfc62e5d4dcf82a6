// Stand-in for a top-of-screen notice library (no served library has these members): it inflates the notice's
// layout, shows it at the top of the activity's window for its duration, then takes it away.
package pa;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Notice {

    private final Activity activity;
    private final LinearLayout container;
    private final View view;
    private long duration = 3000;

    private Notice(Activity activity, int layoutId) {
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        view = activity.getLayoutInflater().inflate(layoutId, container, false);
        container.addView(view);
    }

    public static Notice create(Activity activity, int layoutId) {
        return new Notice(activity, layoutId);
    }

    public Notice setBackgroundColorRes(int colorRes) {
        view.setBackgroundColor(activity.getResources().getColor(colorRes));
        return this;
    }

    public Notice setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        container.postDelayed(() -> decor.removeView(container), duration);
    }
}
