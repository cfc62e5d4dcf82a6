package tv.implayer.styles;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A selectable chip: an icon and a label; setSelected marks the chosen one, the focus shows where the remote is.
 */
public class ImSelector extends LinearLayout {
    private final ImageView icon;
    private final TextView label;

    public ImSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImStyle.row(this);
        int iconSize = ImStyle.dp(context, 24);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(ImStyle.dp(context, 8));
        addView(icon, iconParams);
        label = ImStyle.text(context, 15, ImStyle.TEXT);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        CharSequence text = ImStyle.layoutText(context, attrs);
        if (text != null) {
            label.setText(text);
        }
    }

    public void setTextView(String text) {
        label.setText(text);
    }

    public ImageView getIcon() {
        return icon;
    }
}
