package com.gardario.im.search.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class LiveTvAdapter$NullPointerException extends RuntimeException {
}
