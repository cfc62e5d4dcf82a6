package tv.implayer.styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * What the app's widgets share: the row background whose colour tells normal, selected, focused and pressed apart,
 * text sizes and the android:text read from a layout.
 */
final class ImStyle {
    static final int TEXT = Color.WHITE;
    static final int TEXT_SECONDARY = Color.parseColor("#B0BEC5");
    private static final int NORMAL = Color.parseColor("#263238");
    private static final int SELECTED = Color.parseColor("#00796B");
    private static final int FOCUSED = Color.parseColor("#1565C0");
    private static final int PRESSED = Color.parseColor("#0D47A1");

    private ImStyle() {
    }

    /** A focusable, clickable row with a state background, as a TV remote moves over it. */
    static void row(View view) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(PRESSED));
        background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(FOCUSED));
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(SELECTED));
        background.addState(new int[]{}, new ColorDrawable(NORMAL));
        view.setBackground(background);
        view.setFocusable(true);
        view.setClickable(true);
        int padding = dp(view.getContext(), 12);
        view.setPadding(padding, dp(view.getContext(), 8), padding, dp(view.getContext(), 8));
    }

    static TextView text(Context context, float sp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        return text;
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The android:text a layout gives the widget, or null. */
    static CharSequence layoutText(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        try {
            return values.getText(0);
        } finally {
            values.recycle();
        }
    }
}
