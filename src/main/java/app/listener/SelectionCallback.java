package app.listener;

import model.Channel2;

/**
 * Hears which group the multi-group list picked, or which channel row a list picked.
 */
public interface SelectionCallback {

    void onGroupSelected(String group);

    /** A channel row of a list (EpisodeAdapter2) was chosen. */
    void onItemSelected(Channel2 channel, int position);
}
