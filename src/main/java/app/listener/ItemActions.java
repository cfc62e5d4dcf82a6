package app.listener;

import java.util.List;

import app.player.PlayerActivity2;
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

    /** A server removed in a ServerListAdapter is removed from the sources saved under its name. */
    default void onRemove(EmbyServer server) {
        List<ChannelOption> sources = PlayerActivity2.cityEntries;
        for (int i = sources.size() - 1; i >= 0; i--) {
            if (server.getName() != null && server.getName().equalsIgnoreCase(sources.get(i).getName())) {
                removeEntry(i);
            }
        }
    }
}
