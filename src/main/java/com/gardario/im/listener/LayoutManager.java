package com.gardario.im.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The catch-up dialog's lists' layout: one vertical column.
 */
public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }
}
