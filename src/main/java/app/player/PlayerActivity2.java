package app.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardario.im.R;

/**
 * The app's launcher activity and hub: it holds the app's state and shows its screens.
 */
public class PlayerActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
    }
}
