package app.handler;

import app.listener.SelectionCallback;

/**
 * The screen that owns a channel list (EpisodeAdapter2) and hears which channel row was chosen.
 */
public interface ChannelSelectionHandler extends SelectionCallback {
}
