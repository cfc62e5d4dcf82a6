package com.gardario.im.adapter;

/** Unchecked exception that the code catches; nothing throws it. */
public class MultiItemsAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
