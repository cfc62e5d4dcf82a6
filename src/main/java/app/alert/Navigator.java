package app.alert;

import android.app.Dialog;

import androidx.leanback.widget.VerticalGridView;

import java.util.List;

import app.dialog.AppDialogs;
import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;
import app.ui.adapter.ChannelGroupAdapter;

/**
 * Opens, from the live TV screen's touch buttons, the channel groups and the account screen.
 */
public class Navigator {

    /** The groups: a column of the groups shown (ChannelGroupAdapter: pick one, or hide it), at the given row. */
    public static void openGroups(ChannelGroupConfig config, PlayerActivity2 host, List<String> groups, List<String> allGroups, int position) {
        VerticalGridView column = new VerticalGridView(host);
        column.setAdapter(new ChannelGroupAdapter(groups, allGroups, config, host, host));
        column.setSelectedPosition(position);
        Dialog dialog = AppDialogs.createDialog(host, true);
        dialog.setContentView(column);
        dialog.show();
    }

    /** The account screen (sign-in, device, purchase). */
    public static void openAccount(PlayerActivity2 host) {
        host.showFullscreenDialog();
    }
}
