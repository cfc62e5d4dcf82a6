package com.gardario.im.util.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/** The vertical list of the settings and sports dialogs: a leanback VerticalGridView that moves with the remote's focus. */
public class ImVerticalList extends VerticalGridView {
    public ImVerticalList(Context context) {
        super(context);
    }

    public ImVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImVerticalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
