package com.gardario.im.recordings.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class ScheduleRecordAdapter$ParseException extends RuntimeException {
}
