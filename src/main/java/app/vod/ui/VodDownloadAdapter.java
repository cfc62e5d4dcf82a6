/*
 * Shows a list of download entries as cards in a RecyclerView, with title, subtitle, thumbnail and
 * a status line. A finished entry gets a fixed status text; any other entry is looked up in the
 * download manager, and the task it reports is turned into status text, colour and progress by
 * applyDownloadState. bindItem creates one-element arrays as shared holders, and both the status
 * path and the card's click handler read and write them. Clicking a card opens a popup menu
 * handled by handleMenuItem. Focus changes restyle the card and report the focused entry to the
 * activity callbacks.
 */
package app.vod.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.vod.adapters.VODDownloaderAdapter$Exception;

import app.player.ActivityCallbacks;

import java.util.Calendar;
import java.util.List;

import app.dialog.AppUtils;

import download.DownloadManager;
import download.DownloadTask;

import model.DownloadItem;

import strings.StringDecoder;

/**
 * Adapter whose rows are built by createItemHolder and filled by bindItem; the constructor
 * supplies the list, download manager, context and callbacks that every path below shares.
 */
public class VodDownloadAdapter extends RecyclerView.Adapter {

    private boolean selectionMode = false;
    /**
     * Positions from RecyclerView index straight into this list, so its order and size must match
     * what the RecyclerView was last told.
     */
    private List<DownloadItem> items;
    private Context context;
    /**
     * Queried once per bind for each entry that is not yet downloaded.
     */
    private DownloadManager downloader = null;
    private ActivityCallbacks actionHandler;

    public VodDownloadAdapter(
            List<DownloadItem> items,
            DownloadManager dl,
            Context context,
            ActivityCallbacks handler) {
        // The list is stored as given, not copied, so changes the caller makes to it are seen by
        // getItemCount and bindItem.
        this.downloader = dl;
        this.items = items;
        this.context = context;
        this.actionHandler = handler;
    }

    /**
     * Looks up every child view of an inflated row once, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView statusView;
        public TextView sizeView;
        public TextView durationView;
        public ProgressBar progressBar;
        public ImageView thumbnailView;
        public LinearLayout detailsLayout;
        public Button button , actionButton;
        public MaterialCardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131428754);
            subtitleView = itemView.findViewById(2131429077);
            statusView = itemView.findViewById(2131429586);
            progressBar = itemView.findViewById(2131429089);
            actionButton = itemView.findViewById(2131427610);
            thumbnailView = itemView.findViewById(2131428515);
            sizeView = itemView.findViewById(2131429594);
            detailsLayout = itemView.findViewById(2131427831);
            durationView = itemView.findViewById(2131428926);
            button = itemView.findViewById(2131428930);
            cardView = itemView.findViewById(2131429235);
        }
    }

    /**
     * Fills one row: text fields, status (fixed or from the download manager), click and focus
     * listeners, then the thumbnail.
     */
    public void bindItem(ViewHolder viewHolder, final int position) {
        DownloadItem item = items.get(position);
        items.get(position).getType();

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(item.getTimestamp());

        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.subtitleView.setText(item.getSubtitle());

        // One-element arrays let the callback and the lambdas below write values that later reads
        // see, which a plain local could not allow. They start empty, so a click before any task
        // is reported finds an empty status.
        String[] button = new String[] {""};

        String[] errorMessage = new String[] {""};

        String[] buttonLabel = new String[] {""};

        long[] totalBytes = new long[] {0};

        // Finished entries skip the download manager entirely and show a fixed status.
        if (item.isDownloaded()) {
            viewHolder.statusView.setText(FirebaseInstanceId$1.b(
                4, (FirebaseInstanceId$1.a() * 4 % FirebaseInstanceId$1.a() != 0 ? AttributeContextProto$1.b(102, "") : "")));

        } else {
            // The callback gets this adapter and the same holder arrays, so whatever it writes
            // lands where the click handler reads.
            DownloadCallback downloadStatus =
                    new DownloadCallback(this, button, errorMessage, totalBytes, buttonLabel, viewHolder);

            downloader.getDownload(item.getDownloadId(), downloadStatus);
        }

        // The listener captures the button holder itself, not its current value, so the menu sees
        // the latest status written after binding.
        viewHolder.cardView.setOnClickListener(
                view -> {
                    showPopupMenu(viewHolder, button, item, position, view);
                });

        viewHolder.cardView.setOnFocusChangeListener(
                (view, hasFocus) -> {
                    // The position is read when focus changes rather than taken from bind time, so
                    // it follows rows that moved since binding.
                    applyFocusStyle(viewHolder.getAdapterPosition(), viewHolder, view, hasFocus);
                });

        // Any exception while starting the image load is caught, so the row still finishes
        // binding, just without a thumbnail.
        try {

            // Glide's RoundedCorners takes the corner radius in pixels.
            RequestOptions requestOptions =
                    new RequestOptions().transform(new RoundedCorners(16));

            Glide.with(context)
                    .load(items.get(position).getThumbnail())
                    .apply(requestOptions)
                    .into(viewHolder.thumbnailView);
        } catch (Exception ignored) {
            // ignored
        }
    }

    /**
     * The view type argument is not used; every row inflates the same layout. attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();

        View view = LayoutInflater
                .from(
                        context)
                .inflate(
                        2131624318,
                        parent,
                        false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a recycled holder is only
        // reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {

            // If the named exception type is thrown, null is returned instead of a holder.
            return createItemHolder(parent, viewType);
        } catch (VODDownloaderAdapter$Exception ignored) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            bindItem((ViewHolder) holder, position);
        } catch (VODDownloaderAdapter$Exception ignored) {
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an entry's id changes when entries before it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        try {

            // Falls back to 0 if the named exception type is thrown.
            return items.size();
        } catch (VODDownloaderAdapter$Exception ignored) {
        }
        return 0;
    }

    // Static entry point to applyDownloadState.
    public static void updateDownloadState(
            VodDownloadAdapter adapter,
            String[] button,
            String[] errorMessage,
            long[] totalBytes,
            String[] buttonLabel,
            VodDownloadAdapter.ViewHolder viewHolder,
            DownloadTask task) {
        // Lets code that holds only an adapter reference drive the private method. The arrays are
        // the same instances bindItem created for that row.
        adapter.applyDownloadState(button, errorMessage, totalBytes, buttonLabel, viewHolder, task);
    }

    /**
     * Turns a reported task into the row's status. The enum status name goes into button[0]. One
     * chain of string comparisons sets the progress label and bar, and a second chain picks the
     * colour and may append to the status text. A null task shows a fixed text instead and leaves
     * the holders unchanged.
     */
    private void applyDownloadState(
            String[] button,
            String[] errorMessage,
            long[] totalBytes,
            String[] buttonLabel,
            VodDownloadAdapter.ViewHolder viewHolder,
            DownloadTask task) {
        if (task != null) {
            // name() gives the enum constant's name. Later tests compare it case-sensitively with
            // equals in some branches and with equalsIgnoreCase in others.
            button[0] = task.getStatus().name();

            if (button[0]
                    .equals(
                            FirebaseInstanceId$1.b(
                                2205,
                                FirebaseInstanceId$1.a() * 4 % FirebaseInstanceId$1.a() != 0
                                        ? FirebaseInstanceId$1.b(111, "")
                                        : ""))) {
                // The error text is captured only for this one status and kept in the holder,
                // where a later branch appends it.
                errorMessage[0] = task.getError().toString();
            }

            // The total is refreshed on every call, whatever the status.
            totalBytes[0] = task.getTotal();

            if (button[0].equalsIgnoreCase(
                    FirebaseInstanceId$1.b(
                            2585,
                            FirebaseInstanceId$1.a() * 4 % FirebaseInstanceId$1.a() == 0
                                    ? ""
                                    : FirebaseInstanceId$1.b(79, "")))) {
                // The label joins progress, downloaded size and total size with fixed separators.
                // For example, progress 40 with 4 MB of 10 MB gives 40, then the formatted 4 MB,
                // then the formatted 10 MB.
                buttonLabel[0] =
                        task.getProgress()
                                + FirebaseInstanceId$1.b(
                                        1517,
                                        FirebaseInstanceId$1.a() * 5 % FirebaseInstanceId$1.a() != 0
                                                ? FirebaseInstanceId$1.b(104, "")
                                                : "")
                                + AppUtils.formatFileSize(task.getDownloaded())
                                + FirebaseInstanceId$1.b(
                                        328, (FirebaseInstanceId$1.a()) * 3 % FirebaseInstanceId$1.a() == 0 ? "" : FirebaseInstanceId$1.b(124, ""))
                                + AppUtils.formatFileSize(task.getTotal())
                                + "";

                // ProgressBar clamps the value to its range, which is 0 to 100 unless the layout
                // sets another maximum.
                viewHolder.progressBar.setProgress(task.getProgress());

            } else if (button[0].equalsIgnoreCase(
                    FirebaseInstanceId$1.b(
                            22, (FirebaseInstanceId$1.a() * 2) % FirebaseInstanceId$1.a() == 0 ? "" : StringDecoder.decode("", 107, 117)))) {
                buttonLabel[0] =
                        FirebaseInstanceId$1.b(
                                3,
                                FirebaseInstanceId$1.a() * 3 % FirebaseInstanceId$1.a() == 0 ? "" : StringDecoder.decode("", 117, 23));

                // This status fills the bar completely, assuming the default maximum of 100.
                viewHolder.progressBar.setProgress(100);
            }

            // The colour chain runs after the label chain, so text appended here does not affect
            // the comparisons above. The appended text does change the value the menu handler
            // later compares.
            if (button[0].equals(FirebaseInstanceId$1.b(344, (FirebaseInstanceId$1.a()) * 4 % FirebaseInstanceId$1.a() == 0 ? "" : FirebaseInstanceId$1.b(37, "")))) {
                // errorMessage[0] still holds an earlier value, or the empty start value, unless
                // the status matched the test that fills it.
                button[0] += (FirebaseInstanceId$1.b(284, (FirebaseInstanceId$1.a()) * 2 % FirebaseInstanceId$1.a() != 0 ? FirebaseInstanceId$1.b(55, "") : "") + errorMessage[0] + "");

                viewHolder.statusView.setTextColor(
                        context.getResources().getColor(2131100335));
            } else if (button[0].equalsIgnoreCase(
                    FirebaseInstanceId$1.b(
                            258,
                            (FirebaseInstanceId$1.a() * 2) % FirebaseInstanceId$1.a() != 0 ? FirebaseInstanceId$1.b(93, "") : ""))) {
                // This branch and the next set the same colour for two different status names.
                viewHolder.statusView.setTextColor(context.getResources().getColor(2131099771));
            } else if (button[0].equalsIgnoreCase(
                    FirebaseInstanceId$1.b(
                            166,
                            (FirebaseInstanceId$1.a() * 3) % FirebaseInstanceId$1.a() != 0 ? AttributeContextProto$1.b(47, "") : ""))) {
                viewHolder.statusView.setTextColor(
                        context.getResources().getColor(2131099771));
            } else if (button[0].equals(FirebaseInstanceId$1.b(236, (FirebaseInstanceId$1.a() * 2) % FirebaseInstanceId$1.a() != 0 ? FirebaseStorage$2.b("", 39) : ""))) {
                button[0] += FirebaseInstanceId$1.b(
                        126, (FirebaseInstanceId$1.a() * 3) % FirebaseInstanceId$1.a() == 0 ? ""
                        : AttributeContextProto$1.b(4, ""));
                viewHolder.statusView.setTextColor(
                        context.getResources().getColor(2131100335));
            } else if (button[0].equals(FirebaseInstanceId$1.b(130, (FirebaseInstanceId$1.a() * 4) % FirebaseInstanceId$1.a() != 0 ? FirebaseStorage$2.b("", 12) : ""))) {
                button[0] += FirebaseInstanceId$1.b(
                        310, (FirebaseInstanceId$1.a() * 4) % FirebaseInstanceId$1.a() == 0 ? ""
                        : StringDecoder.decode("", 8, 72));
                viewHolder.statusView.setTextColor(
                        context.getResources().getColor(2131100335));

            }

            // Set only after every append, so the row shows the final combined text.
            viewHolder.statusView.setText(button[0]);
        } else {
            // Without a task there is nothing to report, so a fixed text and colour are used.
            viewHolder.statusView.setText(
                    FirebaseInstanceId$1.b(
                            -98,
                            (FirebaseInstanceId$1.a() * 4) % FirebaseInstanceId$1.a() != 0
                                    ? AttributeContextProto$1.b(63, "")
                                    : ""));
            viewHolder.statusView.setTextColor(
                    context.getResources().getColor(2131100335));
        }
    }

    /**
     * Handles a popup choice by comparing the item's title with a fixed string. That item hands
     * the entry and a file path to onDownloadUpdated when the status matches or the entry is
     * finished; otherwise it shows a short toast. Any other item goes to onDownloadItem and is
     * announced as removed. Returns true in every case to consume the click.
     */
    private boolean handleMenuItem(
            String[] button,
            DownloadItem item,
            int position,
            MenuItem menuItem) {
        if (menuItem
                .getTitle()
                .equals((FirebaseInstanceId$1.b(5, FirebaseInstanceId$1.a() * 4 % FirebaseInstanceId$1.a() != 0 ? FirebaseStorage$2.b("", 68) : "")))) {
            if (button[0].equalsIgnoreCase(FirebaseInstanceId$1.b(66, (FirebaseInstanceId$1.a()) * 2 % FirebaseInstanceId$1.a() == 0 ? "" : Interners$2.b("", 126)))
                    || item.isDownloaded()) {
                // Directory and file name are joined directly; no separator is added here.
                actionHandler.onDownloadUpdated(
                        items.get(position),
                        ""
                                + item.getDirectory()
                                + ""
                                + item.getFileName());
            } else {
                Toast.makeText(
                                context,
                                FirebaseInstanceId$1.b(51 + 71 + 122, FirebaseInstanceId$1.a() * 2 % FirebaseInstanceId$1.a() == 0 ? "" : FirebaseStorage$2.b("", 93)),
                                Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            actionHandler.onDownloadItem(items.get(position));
            // This only notifies RecyclerView and does not change items. The list must lose that
            // entry elsewhere before the next layout, or the counts disagree.
            notifyItemRemoved(position);
        }
        return true;
    }

    private void showPopupMenu(
            ViewHolder viewHolder,
            String[] button,
            DownloadItem item,
            int position,
            View view) {
        // The menu is anchored to the row's card, not the clicked view that is passed in.
        PopupMenu popup = new PopupMenu(context, viewHolder.cardView);
        popup.getMenuInflater().inflate(2131689483, popup.getMenu());

        popup.setOnMenuItemClickListener(
                menuItem -> handleMenuItem(button, item, viewHolder.getAdapterPosition(), menuItem));

        popup.show();
    }

    /**
     * Gaining focus reports the entry as selected, raises the card from elevation 10 to 15, swaps
     * the background and text colours and plays one animation. Losing focus restores elevation 10,
     * white text and another background, then plays a second animation.
     */
    private void applyFocusStyle(int position, ViewHolder viewHolder, View view, boolean hasFocus) {

        if (hasFocus) {
            actionHandler.onDownloadSelected(items.get(position));
            viewHolder.cardView.setCardElevation(15);

            viewHolder.cardView.setCardBackgroundColor(
                    context.getResources().getColor(2131100343));
            viewHolder.titleView.setTextColor(
                    context.getResources().getColor(2131099685));
            viewHolder.subtitleView.setTextColor(
                    context.getResources().getColor(2131099685));

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_2);
            viewHolder.cardView.startAnimation(animation);
        } else {
            viewHolder.cardView.setCardElevation(10);
            viewHolder.cardView.setCardBackgroundColor(
                    context.getResources().getColor(2131100247));
            viewHolder.titleView.setTextColor(
                    context.getResources().getColor(android.R.color.white));

            viewHolder.subtitleView.setTextColor(
                    context.getResources().getColor(android.R.color.white));

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.animation_4);
            viewHolder.cardView.startAnimation(animation);
        }
    }
}
