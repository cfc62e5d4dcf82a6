package app.alert;

import java.util.List;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import com.gardario.im.LiveTvFragment;

/**
 * Opens, from the live TV screen's touch buttons, the channel groups and the account screen.
 */
public class Navigator {

    /** The groups: the live TV screen's channel dialog, opened at its group list. */
    public static void openGroups(ChannelGroupConfig config, PlayerActivity2 host, List<String> groups, List<String> allGroups, int position) {
        LiveTvFragment liveTv = host.liveTvFragment();
        if (liveTv != null) {
            liveTv.showChannelDialog(true);
        }
    }

    /** The account screen (sign-in, device, purchase). */
    public static void openAccount(PlayerActivity2 host) {
        host.showFullscreenDialog();
    }
}
