package util;

import androidx.leanback.widget.VerticalGridView;

/**
 * Moves a list's selection a page (the rows that it shows) up or down, for the media keys.
 */
public class ViewFocusHelper {

    public static void pageUp(VerticalGridView list) {
        int page = Math.max(1, list.getChildCount());
        list.setSelectedPosition(Math.max(0, list.getSelectedPosition() - page));
    }

    public static void pageDown(VerticalGridView list) {
        int page = Math.max(1, list.getChildCount());
        int last = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
        list.setSelectedPosition(Math.max(0, Math.min(last, list.getSelectedPosition() + page)));
    }
}
