package app.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardario.im.R;

import db.RealmConfigProvider;
import io.realm.Realm;

/**
 * The app's launcher activity and hub: it holds the app's state and shows its screens.
 */
public class PlayerActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
    }

    // issue 3: data layer
    /** The app's Realm, opened when the activity is made; screens read and write their data through it. */
    public Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());

    /** Opens the app's Realm again after it was closed. */
    public void reopenRealm() {
        realm = Realm.getInstance(RealmConfigProvider.getConfig());
    }

    /** The signed-in user's id; the per-user data files are named after it. */
    public static String userId = "";
}
