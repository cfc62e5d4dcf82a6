package app.listener;

/**
 * Marks the host of the favourites and group-order lists (the channels & groups settings).
 */
public interface FavoritesListener {
}
