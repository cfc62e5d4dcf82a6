package com.gardario.im.playlists;

/** Unchecked exception that the code catches; nothing throws it. */
public class AddPlaylistModule$IOException extends RuntimeException {
}
