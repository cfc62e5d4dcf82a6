package app.player;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardario.im.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppDialogs;
import app.playlist.dialog.model.PlaylistItem;

/**
 * The app's launcher activity and hub: it holds the app's state and shows its screens.
 */
public class PlayerActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
    }

    // issue 4: playlists

    /** The view model shared with the fragments (ViewModelProvider of this activity). */
    public ChannelGroupConfig viewModel;
    public static SharedPreferences prefs;
    public static boolean isLoggedIn;
    public static boolean enabled;
    public static boolean autoPlayFlag2;
    public static boolean isRefreshing;
    public static boolean isSyncing;
    public static String iconUrl;
    /** The device label that a new portal playlist is given. */
    public static String defaultLabel = "";
    /** A preset login server: the add-playlist form then asks for name, username and password only. */
    public static boolean hasBackupTitle;
    public static String backupTitle;
    /** A preset portal: the add-playlist form then asks for name and device id only. */
    public static boolean hasBackupUrl;
    public static String backupUrl;
    /** Playlists added while syncing is on, kept for the sync (saveItem). */
    public static final List<PlaylistItem> savedItems = new ArrayList<>();

    {
        addOnContextAvailableListener(context -> {
            prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            viewModel = new androidx.lifecycle.ViewModelProvider(this).get(ChannelGroupConfig.class);
        });
    }

    /** The full-screen sign-in screen that adding a further playlist asks for when nobody is signed in. */
    public void showFullscreenDialog() {
        Dialog dialog = AppDialogs.createFullScreenDialog(this, true);
        dialog.setContentView(R.layout.dialog_login_required);
        dialog.show();
    }

    /** Keeps an added playlist for the sync (remove = false) or drops it from there (remove = true). */
    public void saveItem(PlaylistItem item, boolean remove) {
        for (int i = savedItems.size() - 1; i >= 0; i--) {
            if (savedItems.get(i).getName().equals(item.getName())) {
                savedItems.remove(i);
            }
        }
        if (!remove) {
            savedItems.add(item);
        }
    }
}
