package app.catchup.launch;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;
import model.ChannelOption;

/**
 * A content source's button in the source chooser: opens that source (CatchupLauncher.openItem).
 */
public class SubmitClickListener implements View.OnClickListener {

    private final ChannelOption option;
    private final ChannelGroupConfig cfg;
    private final boolean isSeries;
    private final PlayerActivity2 player;
    private final Dialog dialog;
    private final Context context;
    private final String title;

    public SubmitClickListener(ChannelOption option, ChannelGroupConfig cfg, boolean isSeries, PlayerActivity2 player,
                               Dialog dialog, Context context, String title) {
        this.option = option;
        this.cfg = cfg;
        this.isSeries = isSeries;
        this.player = player;
        this.dialog = dialog;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        CatchupLauncher.openItem(option, cfg, isSeries, player, dialog, context, title, view);
    }
}
