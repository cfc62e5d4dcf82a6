package com.gardario.im;

/** Unchecked exception that the code catches; nothing throws it. */
public class Listener$Exception extends RuntimeException {
}
