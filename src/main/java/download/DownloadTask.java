package download;

/**
 * One download of the app's download engine (DownloadManager): its status, its error when it failed,
 * and how many bytes it has written out of how many.
 */
public class DownloadTask {

    public enum Status { QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, CANCELLED }

    final int id;
    final String url;
    final java.io.File file;
    volatile Status status = Status.QUEUED;
    volatile Exception error;
    volatile long total;
    volatile long downloaded;

    DownloadTask(int id, String url, java.io.File file) {
        this.id = id;
        this.url = url;
        this.file = file;
    }

    public Status getStatus() {
        return status;
    }

    public Exception getError() {
        return error;
    }

    public long getTotal() {
        return total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** Percent done, 0..100; 0 while the total size is unknown. */
    public int getProgress() {
        return total > 0 ? (int) (downloaded * 100 / total) : 0;
    }
}
