package com.gardario.im.recordings;

/** Unchecked exception that the code catches; nothing throws it. */
public class RecordingsRemindersFragment$Exception extends RuntimeException {
}
