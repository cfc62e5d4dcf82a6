package com.gardario.im;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * Touch screens: a touch on the channel dialog's channel list while its group list is open closes the group list
 * and gives the channel list back its place, as the right key does.
 */
public class LiveTvFragment$ListTouchListener implements View.OnTouchListener {
    private final View layout;

    public LiveTvFragment$ListTouchListener(LiveTvFragment fragment, Dialog dialog, View layout, VerticalGridView groupList) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View groups = layout.findViewById(R.id.detail_container);
        if (event.getAction() == MotionEvent.ACTION_DOWN && groups.getVisibility() == View.VISIBLE) {
            groups.setVisibility(View.GONE);
            layout.findViewById(R.id.list_container).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.live_tv_fragment_id_3).setVisibility(View.VISIBLE);
        }
        return false;
    }
}
