package tv.implayer.styles;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * A button row of the settings and list dialogs: its text, a selected state (setButtonSelected) and an info line that
 * only the highlighted button shows (setStatus / showInfo).
 */
public class ImSettingsButton extends LinearLayout {
    private final TextView text;
    private final TextView info;

    public ImSettingsButton(Context context) {
        this(context, null);
    }

    public ImSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImStyle.row(this);
        text = ImStyle.text(context, 16, ImStyle.TEXT);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        addView(text);
        info = ImStyle.text(context, 13, ImStyle.TEXT_SECONDARY);
        info.setVisibility(GONE);
        addView(info);
        CharSequence layoutText = ImStyle.layoutText(context, attrs);
        if (layoutText != null) {
            text.setText(layoutText);
        }
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setButtonSelected(boolean selected) {
        setSelected(selected);
    }

    /** The highlighted button shows the status and its detail on its info line; the others hide the line. */
    public void setStatus(boolean highlighted, String status, String statusInfo) {
        StringBuilder line = new StringBuilder();
        append(line, status);
        append(line, statusInfo);
        showLine(highlighted, line);
    }

    /** The highlighted button shows when it was last updated and its info on its info line; the others hide the line. */
    public void showInfo(boolean highlighted, Date lastUpdate, String detail) {
        StringBuilder line = new StringBuilder();
        if (lastUpdate != null) {
            append(line, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(lastUpdate));
        }
        append(line, detail);
        showLine(highlighted, line);
    }

    private static void append(StringBuilder line, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (line.length() > 0) {
                line.append('\n');
            }
            line.append(part);
        }
    }

    private void showLine(boolean highlighted, CharSequence line) {
        info.setText(line);
        info.setVisibility(highlighted && line.length() > 0 ? VISIBLE : GONE);
    }
}
