package com.gardario.im;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The live-source screen that the source chooser (CatchupLauncher.buildSeriesIntent) opens.
 */
public class LivePlayerActivity extends AppCompatActivity {
}
