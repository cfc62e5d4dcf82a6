package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's download engine (VOD, series and catch-up downloads): downloads a URL into a file on a
 * background thread, one at a time, and keeps each download's state under its id. The download lists
 * ask for a task's state with getDownload(id, callback), which answers on the main thread.
 */
public class DownloadManager {

    /** Receives a download's state on the main thread; the task is null when no download has that id. */
    public interface Callback {
        void call(DownloadTask task);
    }

    private static DownloadManager instance;

    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void getDownload(int id, Callback callback) {
        DownloadTask task = tasks.get(id);
        mainHandler.post(() -> callback.call(task));
    }

    /** Queues the download of url into file under id (a running download with that id is replaced). */
    public DownloadTask download(int id, String url, File file) {
        cancel(id);
        DownloadTask task = new DownloadTask(id, url, file);
        tasks.put(id, task);
        executor.execute(() -> run(task));
        return task;
    }

    /** Stops the download with that id and forgets it. */
    public void cancel(int id) {
        DownloadTask task = tasks.remove(id);
        if (task != null && task.status != DownloadTask.Status.COMPLETED) {
            task.status = DownloadTask.Status.CANCELLED;
        }
    }

    private void run(DownloadTask task) {
        if (task.status == DownloadTask.Status.CANCELLED) {
            return;
        }
        task.status = DownloadTask.Status.DOWNLOADING;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            task.total = connection.getContentLengthLong();
            File parent = task.file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.status == DownloadTask.Status.CANCELLED) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    task.downloaded += n;
                }
            }
            if (task.total <= 0) {
                task.total = task.downloaded;
            }
            task.status = DownloadTask.Status.COMPLETED;
        } catch (Exception e) {
            task.error = e;
            task.status = DownloadTask.Status.FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
