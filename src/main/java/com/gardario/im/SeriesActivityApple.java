package com.gardario.im;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The content-source screen that the source chooser (CatchupLauncher.buildSeriesIntent) opens; the external-player list
 * plays a stream in the chosen player app from here.
 */
public class SeriesActivityApple extends AppCompatActivity {

    /** Opens the stream in the player app with that package. */
    public void launchExternalPlayer(String packageName, String streamUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(streamUrl), "video/*");
        intent.setPackage(packageName);
        startActivity(intent);
    }
}
