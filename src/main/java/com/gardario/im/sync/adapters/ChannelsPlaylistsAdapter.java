package com.gardario.im.sync.adapters;

public class ChannelsPlaylistsAdapter {

    /** Unchecked exception that the code catches; nothing throws it. */
    public static class Exception extends RuntimeException {
    }
}
