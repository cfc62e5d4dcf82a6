package com.gardario.im.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alert.AlertUtils;
import app.player.PlayerActivity2;

/**
 * Where a scheduled alarm comes due (PlayerActivity2.scheduleRecording / scheduleAlarm): a recording
 * ("implayer.recording.<id>") is handed to RecordIntentService, which writes the stream to its file; a reminder
 * ("com.alarm.implayer.<id>") is shown on top of the running app.
 */
public class RecordReceiver extends BroadcastReceiver {

    public static final String RECORDING = "implayer.recording.";
    public static final String REMINDER = "com.alarm.implayer.";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_END = "end";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.startsWith(RECORDING)) {
            context.startService(new Intent(context, RecordIntentService.class).setAction(action).putExtras(intent));
        } else if (action.startsWith(REMINDER)) {
            PlayerActivity2 activity = PlayerActivity2.current != null ? PlayerActivity2.current.get() : null;
            if (activity != null) {
                AlertUtils.Alerter.showAlert(activity, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MESSAGE));
            }
        }
    }
}
