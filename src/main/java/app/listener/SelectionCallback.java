package app.listener;

/**
 * Hears which group the multi-group list picked.
 */
public interface SelectionCallback {

    void onGroupSelected(String group);
}
