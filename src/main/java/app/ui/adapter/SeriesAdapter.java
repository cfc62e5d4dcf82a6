/*
 * Shows a list of series episodes in a RecyclerView, one row per DownloadItem, with title,
 * thumbnail, description, download status and progress. onCreateViewHolder inflates each row and
 * caches its views in ViewHolder. onBindViewHolder fills them through bindEpisode, which asks the
 * DownloadManager for the task by download id and renders its status inside a callback. When a
 * row's play or download button gains focus, the row's controls slide in and the
 * EpisodeClickListener learns which episode is focused. Clicks go to playFile or deleteItem, which
 * hand the episode back to that listener, and the initialized flag is shared by every row rather
 * than kept per row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.R;
import com.gardario.im.adapter.SeriesDownloderAdapter$ArrayOutOfBoundsException;

import app.dialog.AppUtils;
import app.player.EpisodeClickListener;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import model.DownloadItem;
import model.SlideAnimation2;

import com.bumptech.glide.request.RequestOptions;

import download.DownloadManager;

public class SeriesAdapter
        extends RecyclerView.Adapter
{
    private final DownloadManager downloadManager;
    /**
     * Backing list indexed by adapter position; it is read both at bind time and at click time, so
     * its order must match what RecyclerView was last told.
     */
    private final List<DownloadItem> episodes;
    private final Context context;
    /**
     * Adapter-wide, not per row: true while some row's controls are open, so the focus callback
     * and slide-in run once when focus enters a row's buttons and not again while focus moves
     * between them.
     */
    private boolean initialized = false;
    /**
     * Must be non-null, because the focus listeners, playFile and deleteItem all call it directly.
     */
    private EpisodeClickListener actionHandler = null;

    public SeriesAdapter(List<DownloadItem> episodes, DownloadManager downloadManager, Context context, EpisodeClickListener actionHandler) {
        this.downloadManager = downloadManager;
        this.episodes = episodes;
        this.context = context;
        this.actionHandler = actionHandler;
    }

    private void bindEpisode(ViewHolder holder, int position) {
        // Built from the stored path only so the callback can test whether the download exists on
        // disk.
        final File downloadedFile = new File(episodes.get(position).getFilePath());

        DownloadItem item = episodes.get(position);
        int episodeId = item.getDownloadId();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getTime());

        // For example, name "Show", season 2, episode 5 gives "Show S2E5".
        holder.titleView.setText(this.episodes.get(position).getName() + " S" + item.getSeason() + "E" + item.getEpisode());
        // Set before the download lookup because the callback may append file details to this same
        // text.
        holder.detailsView.setText("Description: \n" + this.episodes.get(position).getDescription());


        // Single-element arrays let the download callback share its results with the click listeners
        final String[] statusReturned = new String[]{""};
        final String[] error = new String[]{""};
        final String[] progress = new String[]{""};
        final long[] size = new long[]{0};

        int downloadId = episodeId;
        // All rendering of the task happens in this callback, which writes to the holder and to
        // the arrays captured at bind time.
        downloadManager.getDownload(downloadId, task -> {

            if (task != null) {
                // Stores the enum constant name, such as FAILED or COMPLETED; every later check
                // and playFile compare against this string.
                statusReturned[0] = task.getStatus().name();

                if (statusReturned[0].equals("FAILED")) {
                    error[0] = task.getError().toString();
                }

                // Kept for the File Size line below, which uses the task total rather than the
                // size of the file on disk.
                size[0] = task.getTotal();

                // Progress text reads the percentage, then the downloaded and total sizes
                // formatted by AppUtils, and the bar takes the same percentage.
                if (statusReturned[0].equalsIgnoreCase("Downloading")) {
                    progress[0] = task.getProgress() + " %\t(Downloaded " + AppUtils.formatFileSize(task.getDownloaded()) + " out of "+AppUtils.formatFileSize(task.getTotal()) +")";
                    holder.progressBar.setProgress(task.getProgress());
                } else if (statusReturned[0].equalsIgnoreCase("completed")) {
                    progress[0] = "100 %\t(Completed)";
                    holder.progressBar.setProgress(100);
                }

                // FAILED, QUEUED and PAUSED all use the failed colour and write an explanation
                // into errorView, which stays hidden until one of the row's buttons gains focus;
                // COMPLETED and downloading use the completed colour.
                if (statusReturned[0].equals("FAILED")) {
                    holder.errorView.setText("Failed: " + error[0]);
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.failed));
                }

                else if (statusReturned[0].equalsIgnoreCase("COMPLETED") || statusReturned[0].equalsIgnoreCase("Downloading")) {
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.completed));
                }

                else if (statusReturned[0].equals("QUEUED")) {
                    holder.errorView.setText("Queued: download should start shortly");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.failed));
                }

                else  if (statusReturned[0].equals("PAUSED")) {
                    holder.errorView.setText("PAUSED: download has been paused and will start again automatically");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.failed));
                }

                // The focus listeners read this text back to decide whether to show errorView.
                holder.statusView.setText(statusReturned[0]);

                // Statuses other than downloading and completed leave progressText unchanged.
                if (!progress[0].isEmpty())
                    holder.progressText.setText(progress[0]);

                // Details are appended to the description only when the file exists at the stored
                // path.
                if (downloadedFile.exists()) {
                    holder.detailsView.setText(
                            holder.detailsView.getText().toString() + "\n" +
                                    "Season: " + item.getSeason() +
                                    "\nEpisode: " + item.getEpisode() +
                                    "\n\nFile Name: " + downloadedFile.getName() + "\nFile Path: " +
                                    downloadedFile.getPath() + "\nFile Size: " + AppUtils.formatFileSize(size[0])
                    );
                }

            } else {
                // A null task means there is no download record for this id, so the row is shown
                // as failed in the failure colour.
                holder.statusView.setText("FAILED");
                holder.errorView.setText("Failed: download has been failed, this is caused probably due to insufficient storage space or a bad catch-up link");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.failed));
            }
        });


        // Both click handlers read the holder's current adapter position and use it to index episodes.
        holder.playButton.setOnClickListener(v -> {
            // NO_POSITION means the holder is no longer bound to a row, so the click is ignored.
            int current = holder.getAdapterPosition();
            // Until the callback has stored a status, statusReturned holds an empty string and
            // playFile shows the wait toast.
            if (current != RecyclerView.NO_POSITION) playFile(statusReturned, item, current, v);
        });

        holder.downloadButton.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) deleteItem(current, v);
        });

        // Mirrors the play button's focus listener, so either button can open and close the
        // controls; keep the two in step when changing one.
        holder.downloadButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!initialized) {
                        // Reported only when the shared flag is clear, meaning once each time
                        // focus enters a row's buttons.
                        actionHandler.onEpisodeFocused(item.getId());

                        // Only these three states carry an explanation in errorView worth showing.
                        if (holder.statusView.getText().equals("FAILED") || holder.statusView.getText().equals("PAUSED") || holder.statusView.getText().equals("QUEUED")) {
                            holder.errorView.setVisibility(View.VISIBLE);
                        }
                        Animation sa = new SlideAnimation2(holder.controlsLayout, 500, TranslateAnimation.ABSOLUTE);
                        holder.controlsLayout.startAnimation(sa);
                        initialized = true;
                    }

                    holder.titleView.setSelected(true);
                    holder.statusView.setSelected(true);

                } else {
                    // Collapses only when focus has not moved to the sibling button, which keeps
                    // the controls open while moving between play and download.
                    if (!holder.playButton.hasFocus()) {
                        holder.controlsLayout.setVisibility(View.GONE);
                        holder.errorView.setVisibility(View.GONE);
                        holder.titleView.setSelected(false);
                        holder.statusView.setSelected(false);

                        // Cleared so the next time focus enters this row or any other, the
                        // animation and focus report run again.
                        initialized = false;
                    }

                }
            }
        });

        holder.playButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!initialized) {
                        actionHandler.onEpisodeFocused(item.getId());

                        if (holder.statusView.getText().equals("FAILED") || holder.statusView.getText().equals("PAUSED") || holder.statusView.getText().equals("QUEUED")) {
                            holder.errorView.setVisibility(View.VISIBLE);
                        }
                        Animation sa = new SlideAnimation2(holder.controlsLayout, 500, TranslateAnimation.ABSOLUTE);
                        holder.controlsLayout.startAnimation(sa);
                        initialized = true;
                    }

                    holder.titleView.setSelected(true);
                    holder.statusView.setSelected(true);

                }

                else {
                    // Same sibling check as in the download button's listener.
                    if (!holder.downloadButton.hasFocus()) {
                        holder.controlsLayout.setVisibility(View.GONE);
                        holder.errorView.setVisibility(View.GONE);
                        holder.titleView.setSelected(false);
                        holder.statusView.setSelected(false);

                        initialized = false;
                    }

                }
            }
        });

        // Image load failures are swallowed so that a bad image never stops the row from binding;
        // RoundedCorners takes its radius of 16 in pixels.
        try {
            RequestOptions options = new RequestOptions();
            options = options.transform(new RoundedCorners(16));

            Glide.with(context)
                    .load(episodes.get(position).getImage())
                    .apply(options)
                    .into(holder.thumbnail);
        }catch (Exception ignored){}
    }

    private void deleteItem(int position, View view) {
        try {
            // This method does not remove the item from episodes, so notifyItemRemoved is correct
            // only if the shared list is already one shorter by the time RecyclerView next asks
            // for the count.
            actionHandler.onDownloadItem(episodes.get(position));
            notifyItemRemoved(position);
        } catch (SeriesDownloderAdapter$ArrayOutOfBoundsException ignored){}
    }

    private void playFile(String[] statusReturned, DownloadItem item, int position, View v) {

        // Only a completed download goes to the handler; any other status, including the empty one
        // before the callback runs, shows a toast.
        if (statusReturned[0].equalsIgnoreCase("COMPLETED")) {
            StringBuilder stringBuilder = new StringBuilder();

            // Builds a label such as "S2E5" for season 2, episode 5.
            stringBuilder.append("S").append(item.getSeason())
                    .append("E").append(item.getEpisode());

            actionHandler.onDownloadUpdated(episodes.get(position), stringBuilder.toString());
        } else {
            Toast.makeText(context, "Please wait for the download to finish before playing the file!", Toast.LENGTH_SHORT).show();

        }
    }

    public ViewHolder createEpisodeHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        View itemView = layoutInflater.inflate(R.layout.episode_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        try {
            return episodes.size();
        } catch (SeriesDownloderAdapter$ArrayOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position, while onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder only creates SeriesAdapter.ViewHolder.
            bindEpisode((SeriesAdapter.ViewHolder) holder, position);
        } catch (SeriesDownloderAdapter$ArrayOutOfBoundsException ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createEpisodeHolder(parent, viewType);
        } catch (SeriesDownloderAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Looks up every view of an episode row once, so binding needs no further findViewById calls;
     * all ids belong to the episode_item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Button downloadButton;
        public LinearLayout controlsLayout;
        public TextView titleView;
        public TextView statusView;
        public ImageView thumbnail;
        public TextView detailsView;
        public Button playButton;
        public LinearLayout footerLayout;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView sizeView;
        public TextView errorView;


        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.vod_title);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            thumbnail = itemView.findViewById(R.id.iv_item_thumb);
            statusView = itemView.findViewById(R.id.vod_status);
            detailsView = itemView.findViewById(R.id.file_details);
            errorView = itemView.findViewById(R.id.vod_error);
            playButton = itemView.findViewById(R.id.vod_play_button);
            controlsLayout = itemView.findViewById(R.id.vod_controls);
            sizeView = itemView.findViewById(R.id.vod_size);
            progressBar = itemView.findViewById(R.id.download_progress);
            progressText = itemView.findViewById(R.id.progress_text);
            footerLayout = itemView.findViewById(R.id.vod_details_footer);

        }
    }
}
