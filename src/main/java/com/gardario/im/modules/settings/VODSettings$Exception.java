package com.gardario.im.modules.settings;

/** Unchecked exception that the code catches; nothing throws it. */
public class VODSettings$Exception extends RuntimeException {
}
