package com.gardario.im.modules.settings.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class SettingsMenuAdapter$ArrayOutOfBoundsException extends RuntimeException {
}
