package com.gardario.im.guides;

/** Unchecked exception that the code catches; nothing throws it. */
public class CatchupGuideFragment$IOException extends RuntimeException {
}
