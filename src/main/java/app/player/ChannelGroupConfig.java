package app.player;

import androidx.lifecycle.ViewModel;

/**
 * The view model held in PlayerActivity2.viewModel: the playlists, the selected playlist, its groups and channels.
 */
public class ChannelGroupConfig extends ViewModel {
}
