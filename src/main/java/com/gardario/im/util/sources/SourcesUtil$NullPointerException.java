package com.gardario.im.util.sources;

/** Unchecked exception that the code catches; nothing throws it. */
public class SourcesUtil$NullPointerException extends RuntimeException {
}
