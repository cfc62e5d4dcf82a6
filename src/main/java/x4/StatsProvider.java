package x4;

/**
 * The player's bandwidth meter: holds the download speed that RefreshScheduler last measured
 * (kilobits per second) and the level it falls in.
 */
public class StatsProvider {
    public enum Level { POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN }

    private static final StatsProvider INSTANCE = new StatsProvider();
    private double bandwidth = -1;

    public static StatsProvider getInstance() {
        return INSTANCE;
    }

    synchronized void addSample(long bytes, long millis) {
        if (millis > 0) bandwidth = bytes * 8.0 / millis;
    }

    public synchronized double getBandwidth() {
        return bandwidth;
    }

    public synchronized Level getBandwidthLevel() {
        if (bandwidth < 0) return Level.UNKNOWN;
        if (bandwidth < 150) return Level.POOR;
        if (bandwidth < 550) return Level.MODERATE;
        if (bandwidth < 2000) return Level.GOOD;
        return Level.EXCELLENT;
    }
}
