package com.gardario.im.recordings.adapters;

public class RemindersAdapter {

    /** Unchecked exception that the code catches; nothing throws it. */
    public static class ParseException extends RuntimeException {
    }
}
