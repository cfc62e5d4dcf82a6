package app.listener;

import model.Recording;

/**
 * What RecordingAdapter and ReminderCountdownAdapter tell the screen that lists them.
 */
public interface RecordingController {

    void playRecording(Recording recording);

    /** A recording was cancelled or stopped: the list is saved again. */
    void onRecordingChanged();

    void onDeleteRecording(Recording recording, int position);

    void onRecordingFocused(String title, String status);

    /** A reminder was cancelled: the list is saved again. */
    void onReminderCanceled();
}
