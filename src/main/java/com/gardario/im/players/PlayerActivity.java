package com.gardario.im.players;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The full-screen player that a finished recording (or a home-screen item) opens with its address in the extras.
 * The player engine itself is PlayerActivity2's; this activity only takes the request.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
