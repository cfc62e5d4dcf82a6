package app.player;

/**
 * What the programme-guide adapter (EpgAdapter) is handed by the activity that shows it (PlayerActivity2).
 */
public interface ActionCallback {
}
