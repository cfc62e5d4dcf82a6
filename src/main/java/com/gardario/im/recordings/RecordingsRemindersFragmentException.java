package com.gardario.im.recordings;

/** Unchecked exception that the code catches; nothing throws it. */
public class RecordingsRemindersFragmentException extends RuntimeException {
}
