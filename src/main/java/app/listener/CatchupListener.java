package app.listener;

import model.CatchupGroup;
import model.CatchupItem;
import model.Channel;
import model.DownloadItem;

import java.util.List;

/**
 * What a catch-up list tells the screen that owns it; RecordingsAdapter's "catchup" rows call the NAS folder actions.
 */
public interface CatchupListener {

    /** The folder row was chosen as the target ("Select"). */
    void showReminder(CatchupGroup item);

    /** The folder row's write test ("Test Permissions"). */
    void applyReminder(CatchupGroup item);

    /** The catch-up screen's category list gained (true) or lost (false) the focus. */
    void onFocusChange(boolean hasFocus);

    /** A category row was chosen (ChannelCategoryAdapter: with its channel; CategoryAdapter: by position). */
    void onCategorySelected(Boolean focused, Channel category);

    void onCategorySelected(int position);

    /** A date button was chosen: that day's programmes. */
    void onDateSelected(List<CatchupItem> programmes);

    /** The catch-up downloads list's resume / cancel buttons. */
    void resume(DownloadItem item);

    void cancel(DownloadItem item);
}
