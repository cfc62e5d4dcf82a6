package com.gardario.im;

import androidx.appcompat.app.AppCompatActivity;

import app.player.PlayerActivity2;

/**
 * The catch-up screen that the catch-up chooser (CatchupLauncher) opens; the external-player list saves the chosen
 * player app here.
 */
public class CatchupActivity extends AppCompatActivity {

    /** The external player app chosen for catch-up streams: the app's external player from now on. */
    public void savePackageName(String packageName) {
        PlayerActivity2.externalAppPackage = packageName;
    }
}
