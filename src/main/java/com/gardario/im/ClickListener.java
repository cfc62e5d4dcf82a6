package com.gardario.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.player.PlayerActivity2;

/**
 * Where a home-screen program's link (app.dialog.ReminderUris) opens the app: hands the link to PlayerActivity2.
 */
public class ClickListener extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, PlayerActivity2.class).setData(getIntent().getData()));
        finish();
    }
}
