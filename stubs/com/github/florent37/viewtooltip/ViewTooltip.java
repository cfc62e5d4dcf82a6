package com.github.florent37.viewtooltip;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for ViewTooltip (com.github.florent37:viewtooltip, not served by the registries here):
 * the builder members the app calls. show() puts the text in a rounded popup beside the view and,
 * with autoHide, dismisses it after the given time.
 */
public class ViewTooltip {

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    private final View view;
    private boolean autoHide = true;
    private long duration = 2000L;
    private int corner = 30;
    private int textColor = 0xFFFFFFFF;
    private int color = 0xFF1976D2;
    private Position position = Position.BOTTOM;
    private String text = "";

    private ViewTooltip(View view) {
        this.view = view;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public PopupWindow show() {
        TextView label = new TextView(view.getContext());
        label.setText(text);
        label.setTextColor(textColor);
        label.setPadding(24, 12, 24, 12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        label.setBackground(background);
        PopupWindow popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0], y = at[1];
        if (position == Position.TOP) {
            y -= label.getMeasuredHeight();
        } else if (position == Position.BOTTOM) {
            y += view.getHeight();
        } else if (position == Position.LEFT) {
            x -= label.getMeasuredWidth();
        } else {
            x += view.getWidth();
        }
        if (view.getWindowToken() != null) {
            popup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
            if (autoHide) {
                view.postDelayed(popup::dismiss, duration);
            }
        }
        return popup;
    }
}
