package com.gardario.im.timeshift;

/** Unchecked exception that the code catches; nothing throws it. */
public class TimeShiftModule$ArrayOutOfBoundsException extends RuntimeException {
}
