package com.gardario.im.home;

/** Unchecked exception that the code catches; nothing throws it. */
public class FavHomeActivity$ArrayOutOfBoundsException extends RuntimeException {
}
