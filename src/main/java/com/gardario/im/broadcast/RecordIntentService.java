package com.gardario.im.broadcast;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.player.PlayerActivity2;
import logging.Logger;

/**
 * Records a due programme: writes the stream at the intent's address to its file until the programme's end time,
 * the end of the stream, or stopService (the recordings screen's "stop").
 */
public class RecordIntentService extends IntentService {

    private volatile boolean stopped;

    public RecordIntentService() {
        super("RecordIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(RecordReceiver.EXTRA_URL);
        File file = new File(intent.getStringExtra(RecordReceiver.EXTRA_PATH));
        long end = intent.getLongExtra(RecordReceiver.EXTRA_END, 0);
        PlayerActivity2.isRecording = true;
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while (!stopped && System.currentTimeMillis() < end && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Logger.log("Recording failed: " + url + ": " + e.getMessage());
        } finally {
            PlayerActivity2.isRecording = false;
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }
}
