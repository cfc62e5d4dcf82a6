package com.gardario.im.sports;

/** Unchecked exception that the code catches; nothing throws it. */
public class SportsFragment$ParseException extends RuntimeException {
}
