package app.vod.ui;

import download.DownloadManager;
import download.DownloadTask;

/**
 * Hands a download's state, when the download engine answers, to the row of VodDownloadAdapter that
 * asked for it (the slots are the ones the row's click handlers read).
 */
public class DownloadCallback implements DownloadManager.Callback {

    private final VodDownloadAdapter adapter;
    private final String[] button;
    private final String[] errorMessage;
    private final long[] totalBytes;
    private final String[] buttonLabel;
    private final VodDownloadAdapter.ViewHolder viewHolder;

    public DownloadCallback(VodDownloadAdapter adapter, String[] button, String[] errorMessage, long[] totalBytes,
                            String[] buttonLabel, VodDownloadAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.button = button;
        this.errorMessage = errorMessage;
        this.totalBytes = totalBytes;
        this.buttonLabel = buttonLabel;
        this.viewHolder = viewHolder;
    }

    @Override
    public void call(DownloadTask task) {
        VodDownloadAdapter.updateDownloadState(adapter, button, errorMessage, totalBytes, buttonLabel, viewHolder, task);
    }
}
