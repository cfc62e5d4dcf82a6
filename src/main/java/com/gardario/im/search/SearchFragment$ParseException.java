package com.gardario.im.search;

/** Unchecked exception that the code catches; nothing throws it. */
public class SearchFragment$ParseException extends RuntimeException {
}
