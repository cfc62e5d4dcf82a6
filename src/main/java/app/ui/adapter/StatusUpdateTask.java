package app.ui.adapter;

import java.io.File;

import download.DownloadManager;
import download.DownloadTask;

/**
 * The catch-up downloads list's status look-up: when the download engine answers with the row's task, the row is filled in.
 */
public class StatusUpdateTask implements DownloadManager.Callback {

    private final CatchUpAdapter adapter;
    private final String[] downloadState;
    private final String[] errorMessage;
    private final long[] downloadSize;
    private final String[] downloadProgress;
    private final CatchUpAdapter.CatchUpViewHolder holder;
    private final File videoFile;

    public StatusUpdateTask(CatchUpAdapter adapter, String[] downloadState, String[] errorMessage, long[] downloadSize,
                            String[] downloadProgress, CatchUpAdapter.CatchUpViewHolder holder, File videoFile) {
        this.adapter = adapter;
        this.downloadState = downloadState;
        this.errorMessage = errorMessage;
        this.downloadSize = downloadSize;
        this.downloadProgress = downloadProgress;
        this.holder = holder;
        this.videoFile = videoFile;
    }

    @Override
    public void call(DownloadTask task) {
        CatchUpAdapter.applyStatus(adapter, downloadState, errorMessage, downloadSize, downloadProgress, holder, videoFile, task);
    }
}
