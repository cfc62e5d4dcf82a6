package com.gardario.im.adapter;

public class PlaylistAdapter {

    /** Unchecked exception that the code catches; nothing throws it. */
    public static class Exception extends RuntimeException {
    }
}
