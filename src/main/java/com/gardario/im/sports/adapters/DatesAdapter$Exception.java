package com.gardario.im.sports.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class DatesAdapter$Exception extends RuntimeException {
}
