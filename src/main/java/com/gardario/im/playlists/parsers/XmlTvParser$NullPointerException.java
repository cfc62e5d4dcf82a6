package com.gardario.im.playlists.parsers;

/** Unchecked exception that the code catches; nothing throws it. */
public class XmlTvParser$NullPointerException extends RuntimeException {
}
