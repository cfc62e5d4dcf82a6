package app.listener;

import model.CatchupGroup;

/**
 * What a catch-up list tells the screen that owns it; RecordingsAdapter's "catchup" rows call the NAS folder actions.
 */
public interface CatchupListener {

    /** The folder row was chosen as the target ("Select"). */
    void showReminder(CatchupGroup item);

    /** The folder row's write test ("Test Permissions"). */
    void applyReminder(CatchupGroup item);
}
