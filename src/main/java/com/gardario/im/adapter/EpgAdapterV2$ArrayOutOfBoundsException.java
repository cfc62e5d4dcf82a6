package com.gardario.im.adapter;

/** Unchecked exception that the code catches; nothing throws it. */
public class EpgAdapterV2$ArrayOutOfBoundsException extends RuntimeException {
}
