package tv.implayer.styles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A settings row: a label and a switch. The row takes the focus and the clicks; a click flips the switch before the
 * row's click listener runs, so the listener reads the new state from getSwitch().
 */
public class ImSwitch extends LinearLayout {
    private final TextView label;
    private final SwitchMaterial switchView;

    public ImSwitch(Context context) {
        this(context, null);
    }

    public ImSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImStyle.row(this);
        label = ImStyle.text(context, 16, ImStyle.TEXT);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new SwitchMaterial(context);
        switchView.setFocusable(false);
        switchView.setClickable(false);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        CharSequence text = ImStyle.layoutText(context, attrs);
        if (text != null) {
            label.setText(text);
        }
    }

    public SwitchMaterial getSwitch() {
        return switchView;
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    @Override
    public boolean performClick() {
        switchView.toggle();
        return super.performClick();
    }
}
