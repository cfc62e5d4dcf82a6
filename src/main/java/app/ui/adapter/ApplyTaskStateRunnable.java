package app.ui.adapter;

import java.io.File;

import download.DownloadManager;
import download.DownloadTask;

/**
 * Hands a download's state, when the download engine answers, to the row of DownloadAdapter that asked
 * for it (the slots are the ones the row's click handlers read).
 */
public class ApplyTaskStateRunnable implements DownloadManager.Callback {

    private final DownloadAdapter adapter;
    private final String[] taskState;
    private final String[] taskError;
    private final long[] fileSize;
    private final String[] speedText;
    private final DownloadAdapter.DownloadViewHolder holder;
    private final File file;

    public ApplyTaskStateRunnable(DownloadAdapter adapter, String[] taskState, String[] taskError, long[] fileSize,
                                  String[] speedText, DownloadAdapter.DownloadViewHolder holder, File file) {
        this.adapter = adapter;
        this.taskState = taskState;
        this.taskError = taskError;
        this.fileSize = fileSize;
        this.speedText = speedText;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void call(DownloadTask task) {
        DownloadAdapter.updateDownloadStatus(adapter, taskState, taskError, fileSize, speedText, holder, file, task);
    }
}
