package com.gardario.im.playlists.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class GroupPlaylistAdapter$NullPointerException extends RuntimeException {
}
