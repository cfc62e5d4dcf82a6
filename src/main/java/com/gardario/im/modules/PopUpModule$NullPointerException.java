package com.gardario.im.modules;

/** Unchecked exception that the code catches; nothing throws it. */
public class PopUpModule$NullPointerException extends RuntimeException {
}
