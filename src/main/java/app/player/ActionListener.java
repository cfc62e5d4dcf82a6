package app.player;

import androidx.leanback.widget.HorizontalGridView;

import java.util.Calendar;

import model.Channel2;

/**
 * What the guide's adapters report to the activity that shows them (PlayerActivity2): a programme chosen in a
 * channel's timeline.
 */
public interface ActionListener {

    void showProgramDetails(String title, String description, String date, String time, String channelId, String channelName,
                            int position, int index, HorizontalGridView grid, Calendar start, Calendar end, Channel2 channel);

    /** A catch-up programme was chosen in the catch-up list: play its archive stream. */
    void playCatchup(model.CatchupItem program);
}
