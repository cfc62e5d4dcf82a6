package workers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that background jobs (network fetches, parsing) run on.
 */
public final class WorkerSchedulers {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
