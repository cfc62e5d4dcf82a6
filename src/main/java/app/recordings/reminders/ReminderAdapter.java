/*
 * Binds a list of Recording reminders to cards in a RecyclerView. Each card shows the title,
 * subtitle, start time, a progress bar, a status line and a day header, plus buttons to cancel a
 * pending alarm, stop a running recording, remove an entry or play it. onCreateViewHolder calls
 * inflateViewHolder to build a ReminderViewHolder, and onBindViewHolder calls bindItem, which
 * works out the item's state and attaches the click and focus listeners. Those listeners lead to
 * onToggleClick, showMenu then onMenuItemSelected, onRemoveClick and animateCardFocus. The action
 * button's text is the state that links them: bindItem sets it, and the click handlers branch on
 * it, change the shared Recording and ask the fragment to export.
 */
package app.recordings.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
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

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.common.collect.Interners$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.broadcast.RecordIntentService;
import com.gardario.im.broadcast.RecordReceiver;
import com.gardario.im.recordings.RecordingsRemindersFragment;
import com.gardario.im.recordings.adapters.ScheduleRecordAdapter$ParseException;

import app.player.PlayerActivity2;

import model.Recording;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.dialog.AppUtils;

import strings.StringDecoder;

import logging.Logger;

/**
 * RecyclerView adapter over reminders, delegating playback, removal and persistence to the owning
 * RecordingsRemindersFragment.
 */
public class ReminderAdapter extends RecyclerView.Adapter {

    /**
     * Backing list indexed by adapter position. updateItems replaces the reference, click handlers
     * change items in place, and removal goes through the fragment.
     */
    private List<Recording> reminders;
    private Context context;
    private RecordingsRemindersFragment remindersFragment;
    /**
     * Built once in the constructor; dateFormat and clockFormat are pinned to Locale.US, so their
     * output does not follow the device locale.
     */
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat clockFormat;
    /**
     * When true, bindItem formats the start time with its first local pattern, otherwise with its
     * second.
     */
    private final boolean compactDates;
    private boolean selectionPending = false;

    public ReminderAdapter(List<Recording> items, Context context, boolean useExtendedDates, RecordingsRemindersFragment remindersFragment) {
        this.compactDates = useExtendedDates;

        reminders = items;
        this.context = context;
        this.remindersFragment = remindersFragment;

        // The static flag is read only here, so changing it later does not affect an adapter that
        // already exists.
        if (PlayerActivity2.useAltTimeFormat) {
            timeFormat = new SimpleDateFormat(StringDecoder.decode("", 3, 228));
        } else {
            timeFormat = new SimpleDateFormat(StringDecoder.decode("", 59, 2475));
        }

        dateFormat = new SimpleDateFormat(StringDecoder.decode("", 31, 136), Locale.US);

        clockFormat = new SimpleDateFormat(StringDecoder.decode("", 46, 12), Locale.US);
    }

    /**
     * Focus gained raises elevation, switches to the secondary background, plays the focus
     * animation and shows the current status in the fragment. Focus lost restores the dark
     * background and lower elevation. statusText is the same array bindItem created, so it holds
     * whatever the last bind or click wrote.
     */
    private void animateCardFocus(int position, String[] statusText, ReminderViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {

            remindersFragment.showStatus(reminders.get(position).getLabel(), statusText[0]);

            holder.cardView.setCardElevation(15f);

            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorSecondary));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
            holder.detailText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));

            Animation a = AnimationUtils.loadAnimation(context, R.anim.focus_card);
            holder.cardView.startAnimation(a);

        } else {

            holder.cardView.setCardElevation(10f);

            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.backgroundDark));
            holder.titleText.setTextColor(context.getResources().getColor(android.R.color.white));
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.white));
            holder.detailText.setTextColor(context.getResources().getColor(android.R.color.white));

            Animation c = AnimationUtils.loadAnimation(context, R.anim.disfocus_card);
            holder.cardView.startAnimation(c);

        }
    }

    /**
     * Anchors a popup to the card and retitles its second entry to match the action button, so
     * that menu entry mirrors the button.
     */
    private void showMenu(final ReminderViewHolder holder, final Recording route, final int position, final String[] status, final String detail, final View view) {
        PopupMenu popupMenu = new PopupMenu(context, holder.cardView);
        popupMenu.getMenuInflater().inflate(R.menu.item_choice, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(route, holder, position, status, detail, item));
        String action = holder.actionButton.getText().toString();
        try {
            // Capitalise the action label for the menu entry
            action = action.substring(0, 1).toUpperCase() + action.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenu().getItem(1).setTitle(action);
        popupMenu.show();
    }

    /**
     * Only the first branch looks at the chosen item's title. Any other item falls through to the
     * same three-way choice onToggleClick makes on the button text, so the menu can cancel, stop
     * or remove. It always returns true, marking the click as handled.
     */
    private boolean onMenuItemSelected(final Recording r, final ReminderViewHolder h, final int position, final String[] status, final String detailed, MenuItem item) {

        if (item.getTitle().equals(AttributeContextProto$1.b(294, ""))) {
            remindersFragment.playRecording(r);

        } else if (h.actionButton.getText().toString().equalsIgnoreCase(
                AttributeContextProto$1.b(4, ""))) {

            // The PendingIntent is rebuilt with the receiver class, an action ending in the
            // recording id and the id as request code. AlarmManager.cancel removes alarms whose
            // intent matches by filterEquals, and the action carries the id, so only this
            // reminder's alarm matches.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(AttributeContextProto$1.b(54, ""));

            Intent alarmIntent = new Intent(context, RecordReceiver.class);
            alarmIntent.setAction(AttributeContextProto$1.b(5, "") + reminders.get(position).getId());
            PendingIntent pending = PendingIntent.getBroadcast(context.getApplicationContext(), reminders.get(position).getId(),
                    alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            try {

                alarmManager.cancel(pending);
                // The flags are set before exportRecordings so the exported state includes them.
                // bindItem reads isCancelled before isStopped on later binds.
                reminders.get(position).setCancelled(true);
                reminders.get(position).setStopped(false);

                h.progressBar.setProgress(100);
                status[0] = AttributeContextProto$1.b(-38, "");

                // Persists the changed flags through the fragment before the button is relabelled.
                remindersFragment.exportRecordings();

                h.actionButton.setText(AttributeContextProto$1.b(202, ""));
                Toast.makeText(context, AttributeContextProto$1.b(117, ""), Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                Toast.makeText(context, AttributeContextProto$1.b(240, "")
                        + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (h.actionButton.getText().toString().equalsIgnoreCase(
                AttributeContextProto$1.b(-9, ""))) {
            File routeFile = new File(reminders.get(position).getFilePath());

            Intent i = new Intent(context, RecordIntentService.class);

            // Stops the recording service for this item. The service is found by component, and
            // the action carries the item id.
            context.stopService(i.setAction(
                    AttributeContextProto$1.b(1479, "") + reminders.get(position).getId()));

            // Marks the item stopped and clears cancelled, so the stopped branch in bindItem
            // applies on rebind.
            reminders.get(position).setStopped(true);

            reminders.get(position).setCancelled(false);

            h.progressBar.setProgress(100);
            status[0] = AttributeContextProto$1.b(-9, "");

            h.actionButton.setText(AttributeContextProto$1.b(258, ""));
            remindersFragment.exportRecordings();
            Toast.makeText(context, AttributeContextProto$1.b(156, ""), Toast.LENGTH_SHORT).show();

            Logger.log(detailed);
            // When the detail string contains the matched label, the static alarmTime on
            // PlayerActivity2 is set to 10.
            if (detailed.contains(AttributeContextProto$1.b(304, "")))
                PlayerActivity2.alarmTime = 10L;
        } else if (h.actionButton.getText().toString().equalsIgnoreCase(
                AttributeContextProto$1.b(106, ""))) {
            // The fragment removes the item from its data, then the adapter tells RecyclerView
            // which row went. position comes from getAdapterPosition at click time.
            remindersFragment.removeRecording(r, position);
            notifyItemRemoved(position);
        }

        return true;
    }

    /**
     * Despite its name, the remove button plays the recording through the fragment.
     * ScheduleRecordAdapter$ParseException from that call is swallowed.
     */
    private void onRemoveClick(Recording recording, View view) {
        try {
            remindersFragment.playRecording(recording);
        } catch (ScheduleRecordAdapter$ParseException ignored) {}
    }

    /**
     * Same three-way branch as the menu, keyed on the button text compared without case: cancel
     * the alarm, stop the recording service, or remove the row.
     */
    private void onToggleClick(final ReminderViewHolder h, final int position, final String[] statusText, final Recording recording, View view) {

        String buttonStatusStr = h.actionButton.getText().toString();

        if (buttonStatusStr.equalsIgnoreCase(Interners$2.b("", 150))) {

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Interners$2.b("", -41));
            Intent alarmIntent = new Intent(context, RecordReceiver.class);
            alarmIntent.setAction(Interners$2.b("", 3) + reminders.get(position).getId());
            PendingIntent pending = PendingIntent.getBroadcast(context.getApplicationContext(), reminders.get(position).getId(),
                    alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            try {

                alarmManager.cancel(pending);
                reminders.get(position).setCancelled(true);
                reminders.get(position).setStopped(false);
                h.progressBar.setProgress(100);
                // Only the shared status array changes here, so the statusText view keeps its text
                // until the next bind, while a later focus change reports the new status.
                statusText[0] = Interners$2.b("", 12);

                remindersFragment.exportRecordings();
                h.actionButton.setText(Interners$2.b("", -2));

                Toast.makeText(context, Interners$2.b("", 5), Toast.LENGTH_SHORT).show();
        }
            catch (Exception e) {
                Toast.makeText(context, Interners$2.b("", 298)
                        + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        else if (buttonStatusStr.equalsIgnoreCase(
                Interners$2.b("", -23))) {

            // Resolves the output file path of the item being stopped.
            File routeFile = new File(reminders.get(position).getFilePath());

            Intent i = new Intent(context, RecordIntentService.class);
            context.stopService(i.setAction(Interners$2.b("", 180) + reminders.get(position).getId()));
            reminders.get(position).setStopped(true);
            reminders.get(position).setCancelled(false);
            h.progressBar.setProgress(100);
            statusText[0] = Interners$2.b("", 5);

            h.actionButton.setText(Interners$2.b("", 270));
            // Export runs after the button is relabelled here, the opposite order to the cancel
            // branch.
            remindersFragment.exportRecordings();
            Toast.makeText(context, Interners$2.b("", 202), Toast.LENGTH_SHORT).show();
        }

        else if (buttonStatusStr.equalsIgnoreCase(
                Interners$2.b("", 252))) {
            remindersFragment.removeRecording(recording, position);
            notifyItemRemoved(position);
        }

    }

    /**
     * Sets up one card. The time-based state comes first (running with a percentage, finished, or
     * output missing), then the cancelled or stopped flags override it, and finally the day header
     * is chosen by comparing against the previous item.
     */
    public void bindItem(final ReminderViewHolder h, final int position) {
        // This local formatter hides the field of the same name, so the field built in the
        // constructor is not used here.
        SimpleDateFormat timeFormat = new SimpleDateFormat(AttributeContextProto$1.b(585, ""));
        final Recording recording = reminders.get(position);
        String publishDate = (compactDates ? timeFormat
                : new SimpleDateFormat(AttributeContextProto$1.b(126, "")))
                .format(reminders.get(position).getStartTime().getTime());

        // A one-element array lets the lambdas below read and write the same status text after
        // bind returns.
        final String status[] = new String[1];
        status[0] = "";

        h.titleText.setText(reminders.get(position).getTitle());
        h.detailText.setText(reminders.get(position).getSubtitle());
        h.statusText.setText(AttributeContextProto$1.b(149, "") + publishDate);

        // Streamed items describe their stream URL and others their file path. The text is passed
        // to the menu and logged on stop.
        final String detailed;
        if (recording.isStreamed())
            detailed = AttributeContextProto$1.b(214, "") + recording.getStreamUrl();

        else detailed = AttributeContextProto$1.b(190, "") + recording.getFilePath();

        final Calendar alarmDate = reminders.get(position).getStartTime();
        final Calendar now = Calendar.getInstance();

        // Listeners look up getAdapterPosition at click time so indexes stay current after
        // removals, while the Recording itself is captured at bind.
        View.OnClickListener t = view -> onToggleClick(h, h.getAdapterPosition(), status, recording, view);
        h.actionButton.setOnClickListener(t);

        View.OnClickListener r = view -> onRemoveClick(recording, view);
        h.removeButton.setOnClickListener(r);

        View.OnClickListener b = view -> showMenu(h, recording, h.getAdapterPosition(), status, detailed, view);
        h.cardView.setOnClickListener(b);

        // Reminders whose start lies in the future skip this block and keep an empty status.
        if (now.after(alarmDate)) {
            // Progress is shown only when the output file exists or the item is streamed.
            // Otherwise the status and button show the missing-output state with a full bar.
            if (new File(reminders.get(position).getFilePath()).exists() || recording.isStreamed()) {

                Date createdDate = alarmDate.getTime();
                // With start 10:00, end 11:00 and now 10:15, progressPercent gives 25, so the bar
                // shows 25.
                int percent = (int) progressPercent(
                        createdDate, reminders.get(position).getEndTime().getTime());
                h.progressBar.setProgress(percent);

                if (percent >= 100) {
                    h.progressBar.setProgress(100);
                    status[0] = AttributeContextProto$1.b(4, "");
                    h.actionButton.setText(AttributeContextProto$1.b(320, ""));
                } else {
                    // With now 10:15 and end 11:00 this gives 45, and the status becomes 45
                    // followed by a fixed suffix.
                    int min = (int) minutesBetween(now, reminders.get(position).getEndTime());
                    status[0] = (min) + AttributeContextProto$1.b(186, "");
                    h.actionButton.setText(AttributeContextProto$1.b(15, ""));
                }
            } else {
                status[0] = AttributeContextProto$1.b(144, "");
                h.progressBar.setProgress(100);
                h.actionButton.setText(AttributeContextProto$1.b(72, ""));
            }
        }
        // Checked after the time-based state, so a cancelled or stopped item always shows its own
        // status and label. Cancelled takes precedence over stopped.
        if (recording.isCancelled()) {
            status[0] = AttributeContextProto$1.b(-85, "");
            h.progressBar.setProgress(100);
            h.actionButton.setText(AttributeContextProto$1.b(152, ""));
        } else if (recording.isStopped()) {
            status[0] = AttributeContextProto$1.b(292, "");
            h.progressBar.setProgress(100);
            h.actionButton.setText(AttributeContextProto$1.b(296, ""));
        }

        h.cardView.setOnFocusChangeListener((view, hasFocus) -> animateCardFocus(h.getAdapterPosition(), status, h, view, hasFocus));

        // The static flag can only make the actions visible; nothing here hides them again.
        if (PlayerActivity2.showReminderActions)
            h.actionsContainer.setVisibility(View.VISIBLE);

        // When no branch set a status, the start time line is rewritten with a different prefix.
        if (status[0].isEmpty())
            h.statusText.setText(AttributeContextProto$1.b(174, "") + publishDate);
        final Context context = this.context;

        // Any thumbnail load failure is ignored, leaving the image view unchanged.
        try{ Glide.with(context)
                .load(reminders.get(position).getThumbnailUrl())
                .into(h.thumbnail); } catch (Exception ignored) {}

        // For later rows, a header appears only at a change. It shows the today label when this
        // item is today and the previous one is not, the tomorrow case when the previous item is
        // today, and a formatted date when the day-of-month fields differ. Otherwise the header is
        // hidden.
        if (position != 0) {
            Calendar previousMessageDate = reminders.get(position - 1).getStartTime();

            if (DateUtils.isToday(alarmDate.getTimeInMillis())
                    && (!DateUtils.isToday(previousMessageDate.getTimeInMillis()))) {
                h.dateText.setText(AttributeContextProto$1.b(242, ""));

                h.dateText.setVisibility(View.VISIBLE);
            } else if (AppUtils.isTomorrow(alarmDate.getTime()) && DateUtils.isToday(previousMessageDate.getTimeInMillis()))
            {
                h.dateText.setText(AttributeContextProto$1.b(3, ""));
                h.dateText.setVisibility(View.VISIBLE);
            } else if (alarmDate.get(Calendar.DATE) != previousMessageDate.get(Calendar.DATE))
            {
                // Combines the date and clock formats with the day of month, since field 5 is
                // Calendar.DATE.
                h.dateText.setText(dateFormat.format(alarmDate.getTime())
                        + AttributeContextProto$1.b(230, "")
                        + clockFormat.format(alarmDate.getTime()) + " "
                        + alarmDate.get(5));

                h.dateText.setVisibility(View.VISIBLE);
            } else
                h.dateText.setVisibility(View.GONE);
        }
        else
        {
            // The first row always shows a header: yesterday, today or tomorrow labels from
            // AppUtils and DateUtils, else the formatted date.
            if (AppUtils.isYesterday(alarmDate.getTime()))
            {
                h.dateText.setText(AttributeContextProto$1.b(270, ""));
            }
            else if (DateUtils.isToday(alarmDate.getTimeInMillis())) {
                h.dateText.setText(
                        AttributeContextProto$1.b(300, ""));
            }
            else if (AppUtils.isTomorrow(alarmDate.getTime()))
                h.dateText.setText(AttributeContextProto$1.b(242, ""));
            else
                h.dateText.setText(dateFormat.format(alarmDate.getTime())
                        + AttributeContextProto$1.b(118, "")
                        + clockFormat.format(alarmDate.getTime()) + " "
                        + alarmDate.get(5));

            h.dateText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the card layout without attaching it, because RecyclerView attaches the returned
     * holder's view itself.
     */
    public ReminderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.playlist_item, parent, false);
        return new ReminderViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference and rebinds every row, so later outside changes to that
     * list show up on the next bind.
     */
    public void updateItems(List<Recording> items) {

        reminders = items;

        notifyDataSetChanged();
    }

    /**
     * The item count is the size of the current backing list.
     */
    @Override
    public int getItemCount() {
        try {
            return reminders.size();
        } catch (ScheduleRecordAdapter$ParseException e) {
            return 0;
        }
    }

    /**
     * The id is simply the position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Using the position as view type means RecyclerView only recycles a holder into the same
     * position, since its pool is keyed by view type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ReminderViewHolder holder = (ReminderViewHolder) viewHolder;
            bindItem(holder, position);
        } catch (ScheduleRecordAdapter$ParseException e) {}
    }

    /**
     * Delegates to inflateViewHolder; viewType is passed on but not used there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (ScheduleRecordAdapter$ParseException e) {
            return null;
        }
    }

    /**
     * Whole minutes from start to end, truncated toward zero. For example, 150 seconds gives 2,
     * and an end before the start gives a negative value.
     */
    private long minutesBetween(Calendar startDate, Calendar endDate) {
        long different = 0;
        try {

            long startTime = startDate.getTimeInMillis();
            long endTime = endDate.getTimeInMillis();
            long diffTime = endTime - startTime;
            different = TimeUnit.MILLISECONDS.toMinutes(diffTime);
        } catch (ScheduleRecordAdapter$ParseException e) { return 0; }
        return different;
    }

    // Share of the start..end window already elapsed, in percent
    private long progressPercent(Date startDate, Date endDate) {

        // Reads the clock on each call, so the result changes between binds.
        long now = Calendar.getInstance().getTimeInMillis();
        long start = startDate.getTime();
        long end = endDate.getTime();
        // An empty or inverted window returns 100 before the division can hit zero. A window that
        // has already ended also returns 100.
        if (start >= end || now >= end) return 100;
        // A window that has not started yet also reports 100 rather than 0.
        if (now <= start) return 100;
        long records = now - start;
        long fullTime = end - start;
        // Integer division truncates: 59 minutes into a 60-minute window gives 98, not 98.3.
        return (records * 100) / fullTime;
    }

    /**
     * Holds the card's views, looked up once per holder so binds do not search the view tree
     * again. The adapter reads the fields directly.
     */
    public static class ReminderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView detailText;
        public TextView statusText;
        public TextView dateText;
        public TextView badgeText;
        public ProgressBar progressBar;
        public MaterialCardView cardView;
        public ImageView thumbnail;
        public Button removeButton;
        public Button actionButton;
        public LinearLayout actionsContainer;

        /**
         * Each lookup uses an id from the playlist_item layout that inflateViewHolder inflates.
         */
        public ReminderViewHolder(View v) {
            super(v);

            titleText = v.findViewById(R.id.titleText);
            detailText = v.findViewById(R.id.detailText);
            statusText = v.findViewById(R.id.statusText);
            progressBar = v.findViewById(R.id.progressBar);
            actionButton = v.findViewById(R.id.actionButton);
            thumbnail = v.findViewById(R.id.thumbnail);
            dateText = v.findViewById(R.id.dateText);
            actionsContainer = v.findViewById(R.id.actions);
            badgeText = v.findViewById(R.id.badgeText);
            removeButton = v.findViewById(R.id.removeButton);
            cardView = v.findViewById(R.id.cardView);

        }

    }

}
