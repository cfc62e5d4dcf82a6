/*
 * Shows download records as focusable cards in a RecyclerView, one per DownloadItem in the items
 * list. Binding fills the title and description, then takes one of two paths: SMB items get their
 * details drawn directly, and all other items trigger a DownloadManager lookup. That lookup
 * receives an ApplyTaskStateRunnable carrying single-element arrays, the holder and the file, and
 * applyTaskState (reached through the static updateDownloadStatus) writes the task's status,
 * error, size and speed into those arrays and onto the card's views. The play button later reads
 * that status array to decide whether to pass the item to the ActivityCallbacks, and the remove
 * button passes the item and notifies removal. Focus on either card button reveals an actions row,
 * gated by one adapter-wide downloading flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.AppUtils;
import com.gardario.im.R;
import app.player.ActivityCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gardario.im.adapter.VodDownloderAdapter$IOException;

import model.DownloadItem;
import model.SlideAnimation2;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import download.DownloadManager;
import download.DownloadTask;

public class DownloadAdapter extends
        androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * Read by position on every bind, click and count; nothing in this adapter adds or removes
     * entries.
     */
    private List<DownloadItem> items;
    private Context context;
    /**
     * Receives the item URL when a card button gains focus, the item on remove, and the item on
     * play once its download has completed.
     */
    private ActivityCallbacks manager;

    /**
     * One flag shared by every card, not kept per card. It is set when a card's button gains focus
     * and the actions row is revealed, and cleared only when both buttons of a card have lost
     * focus. While it is set, further focus gains skip the reveal animation and the manager.onText
     * call.
     */
    private boolean downloading = false;

    /**
     * Queried once per non-SMB bind for the task matching the item's download id.
     */
    private DownloadManager scheduler = null;

    public DownloadAdapter(
            List<DownloadItem> items,
            DownloadManager scheduler,
            Context context,
            ActivityCallbacks manager) {

        this.scheduler = scheduler;
        this.items = items;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows the position rather than a particular item.
        return position;
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, so a recycled holder is only ever rebound to
        // the same position; createDownloadHolder ignores the type value itself.
        return position;
    }

    @Override
    public void onBindViewHolder(
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder,
            final int position) {

        // Every holder comes from createDownloadHolder, so the cast matches. If
        // VodDownloderAdapter$IOException is thrown, the card stays bound only as far as the bind
        // got.
        try {
            bindDownloadItem(
                    (DownloadViewHolder) holder,
                    position
            );

        } catch (VodDownloderAdapter$IOException ignored) {
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        try {
            return createDownloadHolder(parent, viewType);

        } catch (VodDownloderAdapter$IOException e) {
            // When creation throws VodDownloderAdapter$IOException, null is handed back to the
            // RecyclerView in place of a holder.
            return null;
        }
    }

    @Override
    public int getItemCount() {

        try {
            // The count is simply the list size; it drops to 0 only when
            // VodDownloderAdapter$IOException is thrown.
            return items.size();

        } catch (VodDownloderAdapter$IOException e) {
            return 0;
        }
    }

/* Render card data */

    public static void updateDownloadStatus(
            DownloadAdapter adapter,
            String[] taskState,
            String[] taskError,
            long[] fileSize,
            String[] speedText,
            DownloadViewHolder holder,
            File file,
            DownloadTask task) {

        // Static entry that forwards every argument unchanged to the given adapter's private
        // applyTaskState, so code holding only an adapter reference can apply a task's state to a
        // card.
        adapter.applyTaskState(
                taskState,
                taskError,
                fileSize,
                speedText,
                holder,
                file,
                task
        );
    }

    private void applyTaskState(
            String[] taskState,
            String[] taskError,
            long[] fileSize,
            String[] speedText,
            DownloadViewHolder holder,
            File file,
            DownloadTask task) {

        // A null task means the manager returned no task for this id. The else branch then marks
        // the card FAILED with a generic message and leaves the arrays and the progress bar
        // untouched.
        if (task != null) {

            // Holds the enum constant's name. The checks below compare it with equals for FAILED,
            // QUEUED and PAUSED, but with equalsIgnoreCase for Downloading and completed.
            taskState[0] = task.getStatus().name();

            // The error is captured only for FAILED; in every other state taskError[0] keeps
            // whatever it held before.
            if (taskState[0].equals("FAILED"))
                taskError[0] = task.getError().toString();

            fileSize[0] = task.getTotal();

            if (taskState[0].equalsIgnoreCase("Downloading")) {

                // For example, progress 42 yields "42 %\t(Downloaded A out of B)", where A and B
                // are the downloaded and total counts formatted by AppUtils.formatFileSize.
                speedText[0] =
                        task.getProgress()
                                + " %\t"
                                + "(Downloaded "
                                + AppUtils.formatFileSize(
                                task.getDownloaded())
                                + " out of "
                                + AppUtils.formatFileSize(
                                task.getTotal())
                                + ")";

                holder.progressBar.setProgress(
                        task.getProgress());

            } else if (taskState[0]
                    .equalsIgnoreCase("completed")) {

                // A completed task always shows 100, whatever its reported progress.
                speedText[0] = "100 %\t(Completed)";

                holder.progressBar.setProgress(100);
            }

            // States that match none of these branches keep the status colour and error text the
            // card already had.
            if (taskState[0].equals("FAILED")) {

                holder.errorText.setText(
                        "Failed: " + taskError[0]
                );

                holder.statusText.setTextColor(
                        context.getResources()
                                .getColor(R.color.errorRed)
                );

            } else if (taskState[0]
                    .equalsIgnoreCase("COMPLETED")
                    ||
                    taskState[0]
                            .equalsIgnoreCase("Downloading")) {

                holder.statusText.setTextColor(
                        context.getResources()
                                .getColor(R.color.lighteous_red)
                );

            } else if (taskState[0].equals("QUEUED")) {

                // The error line is only made visible when a card button gains focus, and only for
                // FAILED, PAUSED or QUEUED.
                holder.errorText.setText(
                        "Queued: download should start shortly"
                );

                holder.statusText.setTextColor(
                        context.getResources()
                                .getColor(R.color.errorRed)
                );

            } else if (taskState[0].equals("PAUSED")) {

                holder.errorText.setText(
                        "PAUSED: download has been paused and will start again automatically"
                );

                holder.statusText.setTextColor(
                        context.getResources()
                                .getColor(R.color.errorRed)
                );
            }

            // The raw state name becomes the label that the focus listeners compare against
            // "FAILED", "PAUSED" and "QUEUED".
            holder.statusText.setText(taskState[0]);

            // speedText[0] is only filled for downloading or completed states; otherwise it stays
            // "" and the speed view keeps its earlier text. The value must be non-null, which the
            // bind provides.
            if (!speedText[0].isEmpty())
                holder.speedText.setText(speedText[0]);

            // The file block is added only when the file exists on disk, and its size comes from
            // the task total, not from the file's length.
            if (file.exists()) {

                StringBuilder moreInfoText =
                        new StringBuilder();

                moreInfoText.append("File Name: ");
                moreInfoText.append(file.getName());
                moreInfoText.append("\nFile Path: ");
                moreInfoText.append(file.getPath());
                moreInfoText.append("\nFile Size: ");

                String fileSizeString =
                        AppUtils.formatFileSize(
                                task.getTotal());

                moreInfoText.append(fileSizeString);

                // Appends to the current details, so the block lands after the description set at
                // bind; each call adds another block.
                holder.detailsText.setText(
                        holder.detailsText.getText()
                                .toString()
                                + "\n\n"
                                + moreInfoText.toString()
                );
            }

        } else {

            // A missing task is shown as FAILED without writing the status array, so status[0]
            // stays "" and play keeps showing the wait message.
            holder.statusText.setText("FAILED");

            holder.errorText.setText(
                    "Failed: download has been failed, this is caused probably due to insufficient storage space or a bad catch-up link"
            );

            holder.statusText.setTextColor(
                    context.getResources()
                            .getColor(R.color.errorRed)
            );
        }
    }

    /**
     * Caches every view of grid_item4 by id so binding and the listeners can reach them without
     * repeated lookups.
     */
    public static class DownloadViewHolder
            extends
            androidx.recyclerview
                    .widget
                    .RecyclerView
                    .ViewHolder {

        public TextView titleText;
        public Button firstButton;

        public ImageView thumbnail;

        public TextView statusText;

        public TextView detailsText;

        public TextView errorText;

        public Button secondButton;
        public LinearLayout actionsLayout;

        public TextView subtitleText;

        public ProgressBar progressBar;
        public TextView speedText;
        public LinearLayout footerLayout;

        public DownloadViewHolder(
                View v) {

            super(v);

            titleText =
                    v.findViewById(R.id.title);

            firstButton =
                    v.findViewById(
                            R.id.first_button);

            thumbnail =
                    v.findViewById(
                            R.id.thumbnail);

            statusText =
                    v.findViewById(
                            R.id.status_text);

            detailsText =
                    v.findViewById(
                            R.id.details_text);

            errorText =
                    v.findViewById(
                            R.id.error_text);

            secondButton =
                    v.findViewById(
                            R.id.second_button);

            actionsLayout =
                    v.findViewById(
                            R.id.actions_layout);

            subtitleText =
                    v.findViewById(
                            R.id.subtitle_text);

            progressBar =
                    v.findViewById(
                            R.id.progress_bar);

            speedText =
                    v.findViewById(
                            R.id.speed_text);

            footerLayout =
                    v.findViewById(
                            R.id.footer_layout);
        }
    }

    public DownloadViewHolder createDownloadHolder(
            ViewGroup parent,
            int viewType) {

        // viewType is ignored, so every position inflates the same layout. attachToRoot is false
        // because the RecyclerView attaches the view itself.
        Context context =
                parent.getContext();

        View v =
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.grid_item4,
                                parent,
                                false);

        return new DownloadViewHolder(v);
    }

    public void bindDownloadItem(
            final DownloadViewHolder holder,
            int position) {

        final DownloadItem item =
                items.get(position);

        // The file is used only by applyTaskState, for the on-disk existence check and the name
        // and path lines.
        final File file =
                new File(items.get(position)
                        .getFilePath());

        int itemId =
                items.get(position)
                        .getDownloadId();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.getTimeMillis());

        holder.titleText
                .setText(
                        items.get(position)
                                .getTitle());

        StringBuilder sb = new StringBuilder();

        sb.append("Description: \n");
        sb.append(items.get(position)
                .getDescription());

        // This replaces the details outright; the SMB block and applyTaskState later append after
        // it.
        holder.detailsText.setText(sb.toString());

        // Single-element holders filled in by the status callback
        final String[] status =
                new String[1];
        status[0] = "";

        final String[] errorText =
                new String[1];
        errorText[0] = "";

        final long[] fileSize =
                new long[1];
        fileSize[0] = 0L;

        // SMB items skip the scheduler entirely: the bar is set full, domain and folder are
        // appended, and status[0] stays "".
        if (item.isSmb()) {

            holder.progressBar.setProgress(100);

            holder.detailsText.setText(
                    holder.detailsText.getText()
                            .toString()
                            + "\n\n"
                            + "SMB Domain: "
                            + item.getSmbDomain()
                            + "\n"
                            + "SMB Folder: "
                            + item.getSmbFolder()
            );

            holder.statusText.setText(
                    "SMB Download"
            );

            holder.speedText.setText("");

        } else {

            String[] speed =
                    new String[1];

            speed[0] = "";

            // Until the runnable fills status[0], it holds "", so pressing play shows the wait
            // message.
            scheduler.getDownload(itemId,
                    new ApplyTaskStateRunnable(this,
                            status,
                            errorText,
                            fileSize,
                            speed,
                            holder,
                            file
                    ));
        }

        // Remove uses the holder's current position at click time, not the position at this bind.
        holder.firstButton
                .setOnClickListener(
                        view -> {
                            int current = holder.getAdapterPosition();
                            // NO_POSITION covers a row that is pending removal or layout; the
                            // click is then ignored.
                            if (current != androidx.recyclerview.widget.RecyclerView.NO_POSITION)
                                onRemoveClicked(
                                        current,
                                        view);
                        });

        // This listener captures the item and the status array from this bind, so it sees whatever
        // state the scheduler callback wrote later.
        holder.secondButton
                .setOnClickListener(
                        view ->
                                onPlayClicked(
                                        item,
                                        status,
                                        position,
                                        view));

        // Focus on either button reveals the actions row; leaving both hides it
        holder.firstButton
                .setOnFocusChangeListener(
                        new View
                                .OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(
                                    View v,
                                    boolean hasFocus) {

                                if (hasFocus) {

                                    if (!downloading) {

                                        manager.onText(item.getUrl());

                                        // The error line is revealed only for FAILED, PAUSED and
                                        // QUEUED labels; applyTaskState set its text earlier.
                                        if (holder.statusText.getText().equals("FAILED") || holder.statusText.getText().equals("PAUSED") || holder.statusText.getText().equals("QUEUED") )
                                            holder.errorText.setVisibility(View.VISIBLE);

                                        SlideAnimation2 anim =
                                                new SlideAnimation2(
                                                        holder.actionsLayout,
                                                        500,
                                                        0
                                                );

                                        holder.actionsLayout
                                                .startAnimation(anim);
                                        // Set after the reveal, so focus moving to the sibling
                                        // button does not restart the animation.
                                        downloading = true;
                                    }

                                    // The selected state is what TextView uses to scroll
                                    // marquee-ellipsized text.
                                    holder.titleText.setSelected(true);

                                    holder.statusText.setSelected(true);

                                } else {

                                    // Moving focus to the sibling button keeps the row open; the
                                    // collapse only happens once neither button has focus.
                                    if (!holder.secondButton.hasFocus()) {

                                        holder.actionsLayout.setVisibility(View.GONE);
                                        holder.errorText.setVisibility(View.GONE);
                                        holder.titleText.setSelected(false);
                                        holder.statusText.setSelected(false);

                                        downloading = false;
                                    }
                                }
                            }
                        });

        holder.secondButton
                .setOnFocusChangeListener(
                        new View
                                .OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(
                                    View v,
                                    boolean hasFocus) {

                                if (hasFocus) {

                                    if (!downloading) {

                                        // Mirrors the first button's listener, with the sibling
                                        // check reversed.
                                        manager.onText(item.getUrl());

                                        if (holder.statusText.getText().equals("FAILED") || holder.statusText.getText().equals("PAUSED") || holder.statusText.getText().equals("QUEUED") )
                                            holder.errorText.setVisibility(View.VISIBLE);

                                        SlideAnimation2 anim =
                                                new SlideAnimation2(
                                                        holder.actionsLayout,
                                                        500,
                                                        0
                                                );

                                        holder.actionsLayout
                                                .startAnimation(anim);
                                        downloading = true;
                                    }

                                    holder.titleText.setSelected(true);

                                    holder.statusText.setSelected(true);

                                } else {

                                    // Focus passing to the first button keeps the actions row
                                    // open.
                                    if (!holder.firstButton.hasFocus()) {

                                        holder.actionsLayout.setVisibility(View.GONE);
                                        holder.errorText.setVisibility(View.GONE);
                                        holder.titleText.setSelected(false);
                                        holder.statusText.setSelected(false);

                                        downloading = false;
                                    }
                                }
                            }
                        });

        /* Load image safely */

        try {

            // RoundedCorners(16) rounds corners by 16 pixels. Any exception from the image load is
            // swallowed, leaving the thumbnail as it was.
            RequestOptions options =
                    new RequestOptions()
                            .transform(
                                    new RoundedCorners(16)
                            );

            Glide.with(context)
                    .load(items.get(position)
                            .getThumbnailUrl())
                    .apply(options)
                    .into(holder.thumbnail);

        } catch (Exception ignored) {
        }
    }

    /**
     * The item is looked up by its current position and handed to the manager before notifyItemRemoved is
     * called with that same position.
     */
    private void onRemoveClicked(
            int position,
            View view) {

        try {
            manager.onDownloadItem(items.get(position));
            // items is not changed here; the count reported after this notification comes from
            // whatever the manager did with the item.
            this.notifyItemRemoved(position);

        } catch (VodDownloderAdapter$IOException ignored) {
        }
    }

    private void onPlayClicked(
            DownloadItem item,
            String[] status,
            int position,
            View view) {

        try {
            // The SMB check runs first, so SMB items never reach the manager from this button.
            if (item.isSmb()) {

                Toast.makeText(
                        context,
                        "Playing NAS/SMB movies is not supported!",
                        Toast.LENGTH_LONG
                ).show();

            } else if (status[0].equalsIgnoreCase("COMPLETED")
                    ||
                    item.isSmb()) {

                // Only a COMPLETED status hands the item to the manager, with an empty string as
                // the second argument.
                manager.onDownloadUpdated(
                        item,
                        ""
                );

            } else {

                // Every other status, including "" before the task callback arrives, gets this
                // message.
                Toast.makeText(
                        context,
                        "Please wait for the download to finish before playing the file!",
                        Toast.LENGTH_SHORT
                ).show();
            }

        } catch (VodDownloderAdapter$IOException ignored) {
        }
    }
}
