package tv.implayer.styles;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu or list row: an icon, a title with an optional subtitle, a secondary text line (shown by its callers through
 * getSubTextView), a programme line and a playlist line (channel rows), and an arrow at the end that tells the row
 * opens more.
 */
public class ImMenuItem extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView subTitle;
    private final TextView subText;
    private final TextView program;
    private final TextView playlist;
    private final ImageView arrow;

    public ImMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImStyle.row(this);
        int iconSize = ImStyle.dp(context, 32);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(ImStyle.dp(context, 12));
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = ImStyle.text(context, 16, ImStyle.TEXT);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        subTitle = line(context, texts);
        subText = line(context, texts);
        program = line(context, texts);
        program.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        program.setMarqueeRepeatLimit(-1);
        playlist = line(context, texts);
        texts.addView(title, 0);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        int arrowSize = ImStyle.dp(context, 12);
        Path chevron = new Path();
        chevron.moveTo(0, 0);
        chevron.lineTo(1, 0.5f);
        chevron.lineTo(0, 1);
        chevron.close();
        ShapeDrawable arrowShape = new ShapeDrawable(new PathShape(chevron, 1, 1));
        arrowShape.getPaint().setColor(ImStyle.TEXT_SECONDARY);
        arrowShape.setIntrinsicWidth(arrowSize);
        arrowShape.setIntrinsicHeight(arrowSize);
        arrow = new ImageView(context);
        arrow.setImageDrawable(arrowShape);
        LayoutParams arrowParams = new LayoutParams(arrowSize, arrowSize);
        arrowParams.setMarginStart(ImStyle.dp(context, 8));
        addView(arrow, arrowParams);

        CharSequence text = ImStyle.layoutText(context, attrs);
        if (text != null) {
            title.setText(text);
        }
    }

    private static TextView line(Context context, LinearLayout parent) {
        TextView line = ImStyle.text(context, 13, ImStyle.TEXT_SECONDARY);
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setVisibility(GONE);
        parent.addView(line);
        return line;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextView(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        show(subTitle, text);
    }

    /** Sets the secondary line; the callers show it through getSubTextView(). */
    public void setSubText(String text) {
        subText.setText(text);
    }

    public TextView getSubTextView() {
        return subText;
    }

    public void setProgram(String text) {
        show(program, text);
    }

    public TextView getProgramTextView() {
        return program;
    }

    public void setPlaylist(String name) {
        show(playlist, name);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** The icon view, for an image loaded into it later (it is shown here). */
    public ImageView getIcon() {
        icon.setVisibility(VISIBLE);
        return icon;
    }

    public void setArrowVisible(boolean visible) {
        arrow.setVisibility(visible ? VISIBLE : GONE);
    }
}
