package x4;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

/**
 * Samples the device's received bytes once a second while started and hands each
 * sample to StatsProvider.
 */
public class RefreshScheduler {
    private static final RefreshScheduler INSTANCE = new RefreshScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastBytes = -1, lastTime;
    private boolean running;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            long bytes = TrafficStats.getTotalRxBytes();
            long now = System.currentTimeMillis();
            if (lastBytes >= 0 && bytes >= lastBytes)
                StatsProvider.getInstance().addSample(bytes - lastBytes, now - lastTime);
            lastBytes = bytes;
            lastTime = now;
            handler.postDelayed(this, 1000);
        }
    };

    public static RefreshScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (running) return;
        running = true;
        lastBytes = -1;
        handler.post(sample);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(sample);
    }
}
