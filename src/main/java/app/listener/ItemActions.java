package app.listener;

import model.ChannelOption;
import model.EmbyServer;

/**
 * What the VOD settings' source and server lists hand back to their dialog (SettingsScreen).
 */
public interface ItemActions {

    void showServerInfo(EmbyServer server);

    void addServer(EmbyServer server);

    void refreshEntry(ChannelOption item);

    void removeEntry(int position);
}
