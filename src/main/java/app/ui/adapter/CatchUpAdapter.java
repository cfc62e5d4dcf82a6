/*
 * Binds a list of catch-up download items to RecyclerView rows, showing each item's title, date,
 * description, thumbnail and live download status. For each row, bindItem fills in the fixed text
 * first. For SMB items it then marks the row Unknown; for other items it asks the DownloadManager
 * for the task through a StatusUpdateTask, and updateStatusViews paints the result. Single-element
 * arrays carry the state, error, size and progress text between those steps. Focus on a row's
 * resume or cancel button slides in its action panel, and clicks pass the item to the
 * CatchupListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gardario.im.R;
import com.gardario.im.adapter.CatchUpDownloderAdapter$ParseException;

import app.dialog.AppUtils;
import download.DownloadManager;
import download.DownloadTask;
import app.listener.CatchupListener;
import model.DownloadItem;
import model.SlideAnimation2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CatchUpAdapter extends RecyclerView.Adapter {
    /**
     * One flag for the whole adapter, not one per row. Button focus sets it when a panel opens and
     * clears it when that panel closes, so the slide animation runs only once while focus moves
     * between the two buttons.
     */
    private boolean focused = false;
    private Context context;
    /**
     * When true, bindItem uses the day-first 24-hour format; otherwise it uses the month-first
     * 12-hour format.
     */
    private final boolean useLongDate;
    private List<DownloadItem> items;
    /**
     * Source of DownloadTask state, looked up by each item's index.
     */
    private DownloadManager queue = null;
    /**
     * Receives the resume and cancel requests for items.
     */
    private CatchupListener controller;

    /**
     * Holds the views of one item_catchup_download row, found once when the row is created so that
     * binding does not search the view tree again.
     */
    public static class CatchUpViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView titleText;
        public TextView subtitleText;
        public TextView metaText;
        public TextView extraText;
        public TextView statusText;
        public TextView errorText;
        public TextView descriptionText;
        public ImageView thumbnail;
        public LinearLayout footerLayout;
        public LinearLayout actionLayout;
        public TextView detailText;
        public Button actionButton,cancelButton;

        public CatchUpViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            subtitleText = itemView.findViewById(R.id.subtitleText);
            metaText = itemView.findViewById(R.id.metaText);
            actionButton = itemView.findViewById(R.id.actionButton);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            statusText = itemView.findViewById(R.id.statusText);
            detailText = itemView.findViewById(R.id.detailText);
            errorText = itemView.findViewById(R.id.errorText);
            cancelButton = itemView.findViewById(R.id.cancelButton);
            actionLayout = itemView.findViewById(R.id.actionLayout);
            extraText = itemView.findViewById(R.id.extraText);
            progressBar=itemView.findViewById(R.id.progressBar);
            descriptionText=itemView.findViewById(R.id.descriptionText);
            footerLayout=itemView.findViewById(R.id.footerLayout);
        }
    }

    /**
     * Keeps a reference to the given list, so getItemCount and every position lookup see later
     * changes made to it.
     */
    public CatchUpAdapter(List<DownloadItem> items, DownloadManager queue,
                          Context context, boolean useLongDate, CatchupListener ctrl) {
        this.useLongDate = useLongDate;
        this.queue = queue;
        this.items = items;
        this.context = context;
        controller=ctrl;
    }

    // Lets the download status callback refresh a row.
    public static void applyStatus(CatchUpAdapter adapter, String[] downloadState, String[] errorMessage, long[] downloadSize, String[] downloadProgress, CatchUpViewHolder holder, File videoFile, DownloadTask task) {
        adapter.updateStatusViews(downloadState, errorMessage, downloadSize, downloadProgress, holder, videoFile, task);
    }

    /**
     * Writes the task's status name, error, total size and progress text into element 0 of the
     * arrays, then paints the row from them. A null task means no download was found, and the row
     * shows FAILED with a generic message.
     */
    private void updateStatusViews(String[] downloadState, String[] errorMessage, long[] downloadSize, String[] downloadProgress, CatchUpViewHolder holder, File videoFile, DownloadTask task) {
        if(task!=null) {
            // The equals checks below match only status names spelled exactly FAILED, QUEUED or
            // PAUSED, while DOWNLOADING and COMPLETED are matched ignoring case.
            downloadState[0] = task.getStatus().name();
            if (downloadState[0].equals("FAILED"))
                errorMessage[0] = task.getError().toString();
            downloadSize[0] = task.getTotal();

            if (downloadState[0].equalsIgnoreCase("Downloading")) {
                // For example, progress 42 gives "42 %\t(Downloaded A out of B)", where A and B
                // are the downloaded and total byte counts formatted by AppUtils.
                downloadProgress[0] = task.getProgress() + " %\t(Downloaded " + AppUtils.formatFileSize(task.getDownloaded()) + " out of " + AppUtils.formatFileSize(task.getTotal()) + ")";
                holder.progressBar.setProgress(task.getProgress());
            } else if (downloadState[0].equalsIgnoreCase("completed")) {
                // A completed task is shown as full, whatever progress value the task reports.
                downloadProgress[0] = "100 %\t(Completed)";
                holder.progressBar.setProgress(100);

            }
             // Red marks failed, queued and paused rows, and green marks active or finished ones.
             // Any other status keeps the colour and error text the view already had.
             if (downloadState[0].equals("FAILED")) {
                holder.errorText.setText("Failed: " + errorMessage[0]);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (downloadState[0].equalsIgnoreCase("COMPLETED") || downloadState[0].equalsIgnoreCase("Downloading")) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.green));

            } else if (downloadState[0].equals("QUEUED")) {
                holder.errorText.setText("Queued: download should start shortly");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (downloadState[0].equals("PAUSED")) {
                holder.errorText.setText("PAUSED: download has been paused and will start again automatically");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            }
            holder.statusText.setText(downloadState[0]);

            // Progress text is set only for downloading or completed tasks, so in other states
            // descriptionText keeps its previous text.
            if(!downloadProgress[0].isEmpty())
                holder.descriptionText.setText(downloadProgress[0]);

            // The file details are appended after the description that bindItem already put in
            // detailText. The size shown is the task's total, not the file's length on disk.
            if (videoFile.exists()) {
                String fileDetails = "File Name: " + videoFile.getName() +
                        "\nFile Path: " + videoFile.getPath() +
                        "\nFile Size: " + AppUtils.formatFileSize(task.getTotal());

                holder.detailText.setText(holder.detailText.getText().toString() +
                        "\n\n" + fileDetails);
            }
        }else{
            holder.statusText.setText("FAILED");
            holder.errorText.setText("Failed: download has been failed, this is caused probably due to insufficient storage space or a bad catch-up link");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
        }

    }

    /**
     * Rebinding the row after resume makes bindItem query the download status again. If a
     * ParseException is thrown, it is ignored and no rebind happens.
     */
    private void onResumeClicked(int position, View view) {
        try {
            controller.resume(items.get(position));
            notifyItemChanged(position);
        }catch (CatchUpDownloderAdapter$ParseException pe){}
    }

    /**
     * Unlike resume, this does not rebind the row.
     */
    private void onCancelClicked(int position, View view) {
        try{controller.cancel(items.get(position));}catch (CatchUpDownloderAdapter$ParseException pe){}
    }

    /**
     * Fills a row from the item at this position. The text fields are set at once; the status
     * fields are filled now for SMB items, or by the StatusUpdateTask callback for the rest.
     */
    public void bindItem(CatchUpViewHolder holder, int position) {
        // The long format uses a 24-hour clock and a trailing space. Mar 5 14:07
        // gives "05/03 14:07 ", while the short format gives "03/05 2:07 PM" in an English locale.
        SimpleDateFormat catchupFormat = new SimpleDateFormat("dd/MM HH:mm ");
        DownloadItem item = items.get(position);
        File file = new File(items.get(position).getFilePath());
        // The item's index, not its list position, identifies its task in the DownloadManager.
        int id = items.get(position).getIndex();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getTimestamp());
        SimpleDateFormat dateFormat = useLongDate ? catchupFormat : new SimpleDateFormat("MM/dd h:mm a");
        String dateStr = dateFormat.format(calendar.getTime());

        holder.titleText.setText(items.get(position).getTitle());
        holder.subtitleText.setText(items.get(position).getSubtitle());
        holder.metaText.setText(dateStr);

        StringBuilder descriptionBuilder=new StringBuilder();
        descriptionBuilder.append("Description: \n" );
        descriptionBuilder.append(items.get(position).getDescription());

        holder.detailText.setText(descriptionBuilder.toString());
        // Single-element arrays act as mutable slots that StatusUpdateTask receives and
        // updateStatusViews fills. Their empty and zero start values mean that no status is known
        // yet.
        String[] downloadState={""};
        String[] errorMessage={""};
        String[] downloadProgress={""};
        long[] downloadSize={0};
        
        // SMB items have no DownloadTask to query. The row is shown as full with status Unknown,
        // and the SMB domain and folder are added to the details.
        if(items.get(position).isSmb()){
            holder.progressBar.setProgress(100);
            holder.detailText.setText(holder.detailText.getText()+"\n\nSMB Domain: "+items.get(position).getSmbDomain()+"\nSMB Folder: "+items.get(position).getSmbFolder());
            holder.statusText.setText("Unknown");
            holder.descriptionText.setText("");

        }else {
            queue.getDownload(id, new StatusUpdateTask(this, downloadState, errorMessage, downloadSize, downloadProgress, holder, file));
        }

        // The lambdas capture this bind's position, so a row must be rebound after items move for
        // its clicks to reach the right item.
        holder.actionButton.setOnClickListener(view -> onResumeClicked(position, view));
        holder.cancelButton.setOnClickListener(view -> onCancelClicked(position, view));

        // When the action button gains focus and no panel is open, the error line appears for
        // FAILED, PAUSED or QUEUED rows and the action panel slides in. On losing focus, the panel
        // closes only if the cancel button does not hold focus, so moving between the two buttons
        // keeps it open.
        holder.actionButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if(!focused) {
                        if (holder.statusText.getText().equals("FAILED") || holder.statusText.getText().equals("PAUSED") || holder.statusText.getText().equals("QUEUED"))
                            holder.errorText.setVisibility(View.VISIBLE);
                        SlideAnimation2 slideAnimation=new SlideAnimation2(holder.actionLayout, 500,0);
                        holder.actionLayout.startAnimation(slideAnimation);
                        focused = true;
                    }
                    // Selection is set on every focus gain, even when the panel was already open.
                    holder.titleText.setSelected(true);
                    holder.subtitleText.setSelected(true);
                    holder.metaText.setSelected(true);
                    holder.statusText.setSelected(true);

                } else {
                    if (!holder.cancelButton.hasFocus()) {
                        holder.actionLayout.setVisibility(View.GONE);
                        holder.errorText.setVisibility(View.GONE);
                        holder.titleText.setSelected(false);
                        holder.subtitleText.setSelected(false);
                        holder.metaText.setSelected(false);
                        holder.statusText.setSelected(false);
                        focused = false;

                    }
                }
            }
        });

        // Mirrors the action button's listener with the two buttons' roles swapped, so focus on
        // either button opens and keeps the same panel.
        holder.cancelButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if(!focused) {
                        if(holder.statusText.getText().equals("FAILED") || holder.statusText.getText().equals("PAUSED") || holder.statusText.getText().equals("QUEUED"))
                            holder.errorText.setVisibility(View.VISIBLE);
                        SlideAnimation2 slideAnimation=new SlideAnimation2(holder.actionLayout, 500,0);
                        holder.actionLayout.startAnimation(slideAnimation);
                        focused = true;
                    }
                    holder.titleText.setSelected(true);
                    holder.subtitleText.setSelected(true);
                    holder.metaText.setSelected(true);
                    holder.statusText.setSelected(true);
                } else {
                    if (!holder.actionButton.hasFocus()) {
                        holder.actionLayout.setVisibility(View.GONE);
                        holder.errorText.setVisibility(View.GONE);
                        holder.titleText.setSelected(false);
                        holder.subtitleText.setSelected(false);
                        holder.metaText.setSelected(false);
                        holder.statusText.setSelected(false);
                        focused = false;
                    }
                }
            }
        });

        try {
            // Rounds the thumbnail's corners with a radius of 16 pixels. Any exception thrown
            // while starting the load is ignored.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(16));
            Glide.with(context)
                    .load(items.get(position).getThumbnailUrl())
                    .apply(options)
                    .into(holder.thumbnail);
        }catch (Exception e){

        }
    }

   public CatchUpViewHolder createItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view itself. Passing the parent
        // still lets the layout parameters be resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_catchup_download, parent, false);
        return new CatchUpViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position it was created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        try {
            // A ParseException while reading the size is reported as an empty list.
            return items.size();
        }catch (CatchUpDownloderAdapter$ParseException pe){
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createItemView(parent, viewType);
        }catch (CatchUpDownloderAdapter$ParseException pe){
            return null;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder creates only CatchUpViewHolder instances,
            // or returns null.
            bindItem((CatchUpViewHolder) holder, position);
        }catch (CatchUpDownloderAdapter$ParseException pe){

        }
    }
}
