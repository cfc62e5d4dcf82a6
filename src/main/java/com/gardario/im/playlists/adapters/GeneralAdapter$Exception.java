package com.gardario.im.playlists.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class GeneralAdapter$Exception extends RuntimeException {
}
