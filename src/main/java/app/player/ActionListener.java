package app.player;

import androidx.leanback.widget.HorizontalGridView;

import java.util.Calendar;

import android.widget.LinearLayout;

import model.Channel2;
import model.ChatHistory;

/**
 * What the guide's adapters report to the activity that shows them (PlayerActivity2): a programme chosen in a
 * channel's timeline, a day of the full guide's day strip (EpgDateAdapter) and a programme of its list (EpgLayoutAdapter).
 */
public interface ActionListener {

    void showProgramDetails(String title, String description, String date, String time, String channelId, String channelName,
                            int position, int index, HorizontalGridView grid, Calendar start, Calendar end, Channel2 channel);

    /** A catch-up programme was chosen in the catch-up list: play its archive stream. */
    void playCatchup(model.CatchupItem program);

    void onDateSelected(ChatHistory day, int index);

    void onProgramSelected(ChatHistory day, int index, Channel2 channel, boolean catchup, LinearLayout row);
}
