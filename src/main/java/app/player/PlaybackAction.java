package app.player;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.gardario.im.R;

/**
 * The way back to the live TV screen (PlayerActivity2's first screen), which shows it anew.
 */
public class PlaybackAction {

    public static NavDirections create() {
        return new ActionOnlyNavDirections(R.id.liveTvFragment);
    }
}
