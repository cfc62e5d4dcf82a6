package com.gardario.im.search.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class MoviesAdapter$NullPointerException extends RuntimeException {
}
