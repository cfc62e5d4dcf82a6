package com.gardario.im.util.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/** The vertical list of the settings and sports dialogs: a leanback VerticalGridView that moves with the remote's focus. */
public class ImVerticalList extends VerticalGridView {
    public ImVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
