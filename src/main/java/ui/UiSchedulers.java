package ui;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that delivers a background job's results on the main (UI) thread.
 */
public final class UiSchedulers {

    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public static Scheduler mainThread() {
        return MAIN;
    }
}
