package com.gardario.im.adapter;

/** Unchecked exception that the code catches; nothing throws it. */
public class ColoredMenuAdapter$ParseException extends RuntimeException {
}
