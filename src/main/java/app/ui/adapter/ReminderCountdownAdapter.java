/*
 * Shows reminders as rows with a live countdown to each start time and a button that cancels the
 * scheduled alarm. bindItem formats the start time and replaces the row's previous CountDownTimer
 * with a new one that ticks every second. It then switches the row to a passed or canceled state
 * when the start is in the past or the reminder is flagged. cancelReminder rebuilds the
 * PendingIntent from the reminder id, cancels it with AlarmManager, flags the reminder and
 * notifies the RecordingController. Every timer created is kept in a shared list, which bindItem
 * prunes and onDetachedFromRecyclerView cancels.
 */
package app.ui.adapter;

import com.gardario.im.R;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.adapter.RemindersAdapter$NullPointerException;

import com.bumptech.glide.Glide;

import model.Reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listener.RecordingController;

public class ReminderCountdownAdapter extends RecyclerView.Adapter<ReminderCountdownAdapter.ViewHolder> {

    private List<Reminder> reminders;
    private Context context;
    private RecordingController callback;
    /**
     * Selects between the 24-hour and 12-hour date patterns in bindItem.
     */
    private final boolean use24Hour;
    /**
     * Each holder keeps the timer of its latest bind; this lists every live one so
     * onDetachedFromRecyclerView can stop them all.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public ReminderCountdownAdapter(List<Reminder> reminders, Context context, boolean use24Hour, RecordingController callback) {

        this.use24Hour = use24Hour;
        this.reminders = reminders;
        this.context = context;
        this.callback = callback;
    }


    /**
     * A RemindersAdapter$NullPointerException raised while inflating is caught, and null is
     * returned.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateViewHolder(parent, viewType);
        } catch (RemindersAdapter$NullPointerException npe) {
            return null;
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View recView = LayoutInflater.from(context).inflate(R.layout.im_countdown_layout, parent, false);
        return new ViewHolder(recView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        try {
            bindItem(holder,
                    position
            );

        }catch (RemindersAdapter$NullPointerException npe){}
    }

    @Override
    public int getItemCount() {
        try {

            return reminders.size();

        }catch (RemindersAdapter$NullPointerException npe){
            return 0;
        }
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position. bindItem still cancels any previous timer in case that holder is rebound.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void bindItem(final ViewHolder holder, final int position){

        // Example: a start of 14:05 on 3 March formats as "14:05 (03/03) " in 24-hour mode and as
        // "2:05 PM (03/03) " otherwise in an English locale; the 12-hour pattern also puts the
        // month before the day.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm (dd/MM) ");
        final Reminder item = reminders.get(position);
        if(!use24Hour) formatter = new SimpleDateFormat("h:mm a (MM/dd) ");

        //get date
        Calendar endCalendar = Calendar.getInstance();
        // Despite its name, this calendar holds the reminder's start time, which is where the
        // countdown ends.
        endCalendar.setTimeInMillis(reminders.get(position).getStartTime());
        String formattedStartTime = formatter.format(endCalendar.getTime());

        holder.title.setText(reminders.get(position).getTitle());
        holder.subtitle.setText(reminders.get(position).getName());
        holder.startTime.setText(formattedStartTime);

        // Ensure marquee works
        holder.title.setSelected(true);
        holder.subtitle.setSelected(true);
        holder.startTime.setSelected(true);

        //calculate minutes from now to countdown until the start and countdown
        Calendar now = Calendar.getInstance();
        // The countdown runs for the exact time left until the start, seconds included.
        long millisLeft = endCalendar.getTimeInMillis() - now.getTimeInMillis();

        // Cancels the holder's earlier timer and drops it from timers. Without this, a rebound row
        // would have two timers writing into the same countdownText, and the list would keep stale
        // timers.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            timers.remove(holder.countDownTimer);
        }
        // Created even when millisLeft is zero or negative, so the holder and the list always have
        // a timer to cancel; it is started only in the future case below.
        CountDownTimer countDownTimer = new CountDownTimer(millisLeft, 1000) {
            public void onTick(long millisUntilFinished) {
                Object[] timer = new Object[3];
                // Example: 3,725,000 ms left gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5
                // seconds, shown as "01:02:05". Hours are not wrapped, so 25 hours left shows as
                // "25:00:00".
                timer[0] = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                timer[1] = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1);
                timer[2] = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1);
                holder.countdownText.setText(String.format("%02d:%02d:%02d", timer));
            }

            // Nothing changes when the countdown ends; countdownText keeps the last value written
            // by onTick.
            public void onFinish() {}
        };
        holder.countDownTimer = countDownTimer;
        timers.add(countDownTimer);

        // Default action for an upcoming reminder; the passed and canceled branches below replace
        // it.
        holder.actionButton.setOnClickListener(v -> cancelReminder(position, holder, v));

        // Uses the same now as millisLeft, so the start decision agrees with the duration given to
        // the timer.
        if(endCalendar.after(now)){
            countDownTimer.start();
        }
        else {
            // Item already passed
            try{ countDownTimer.cancel(); } catch (Exception e) { e.printStackTrace(); }
            holder.countdownText.setText("Passed!");
            holder.countdownText.setTextColor(context.getResources().getColor(R.color.silver_gray));
            holder.countdownText.setTypeface(null, Typeface.BOLD);

            holder.actionButton.setTextColor(context.getResources().getColor(R.color.canceled_reminder_color));
            holder.actionButton.setOnClickListener(v -> onNoOpClick(v));
        }

        // Checked after the passed branch, so a canceled reminder shows "Canceled!" and the
        // already-canceled message even when its start time is past.
        if(item.isCanceled()) {
            holder.countdownText.setText("Canceled!");
            holder.countdownText.setTextColor(context.getResources().getColor(R.color.silver));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.canceled_reminder_color));
            holder.actionButton.setOnClickListener(v -> showAlreadyCanceledMessage(position, v));
            try{ countDownTimer.cancel(); } catch (Exception e) { e.printStackTrace(); }
        }

        // Exceptions thrown while requesting the image are swallowed, so the row keeps its text
        // and countdown.
        try {
            Glide.with(context)
                    .load(reminders.get(position).getImageUrl())
                    .into(holder.thumbnail);
        } catch (Exception e) {}
    }

    /**
     * AlarmManager.cancel removes only an alarm whose PendingIntent matches this one. The action
     * "com.alarm.implayer." plus the id, and the request code equal to the id, must therefore
     * match what was used when the alarm was scheduled.
     */
    private void cancelReminder(int position, ViewHolder holder, View view) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.alarm.implayer." + reminders.get(position).getId());
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), reminders.get(position).getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // If any step throws, the later steps are skipped, the reminder stays unflagged and the
        // exception message is shown in a toast.
        try {
            pi.cancel();
            alarmManager.cancel(pi);

            // Flagging the model lets a later bind show the canceled state.
            reminders.get(position).setCanceled(true);

            holder.countdownText.setText("Canceled!");
            holder.countdownText.setTextColor(context.getResources().getColor(R.color.silver));

            this.callback.onReminderCanceled();

            holder.actionButton.setTextColor(context.getResources().getColor(R.color.canceled_reminder_color));
            // Replaces the cancel action, so a second tap only shows a toast instead of cancelling
            // again.
            holder.actionButton.setOnClickListener(v -> onAlreadyCanceledClick(v));

            Toast.makeText(context, "Successfully canceled reminder for " + reminders.get(position).getName() + "!", Toast.LENGTH_SHORT).show();

            // Stops the ticking, so onTick no longer overwrites the "Canceled!" text.
            try{ holder.countDownTimer.cancel(); } catch (Exception e) { e.printStackTrace(); }

        } catch (Exception e) {
            Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private static void onNoOpClick(View view) {
        // Do nothing
    }

    private void onAlreadyCanceledClick(View view) {

        try{ Toast.makeText(context, "Reminder is already canceled!", Toast.LENGTH_SHORT).show(); }
        catch (RemindersAdapter$NullPointerException npe){}
    }

    /**
     * Used for rows that were already canceled at bind time; unlike onAlreadyCanceledClick, it
     * names the reminder.
     */
    private void showAlreadyCanceledMessage(int position, View view) {
        Toast.makeText(context,
                new StringBuilder()
                        .append("Reminder for ")
                        .append(reminders.get(position).getName())
                        .append(" is already canceled!")
                        .toString(),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Stops every row's timer once the adapter leaves the RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        try{
            // timers loses entries only when a holder is rebound, so this also reaches timers of
            // rows that have scrolled away.
            for (CountDownTimer timer : timers) {
                timer.cancel();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title, subtitle, startTime, countdownText;
        public ImageView thumbnail;
        public Button actionButton;
        public LinearLayout container;
        /**
         * The latest timer bindItem created for this row; read to cancel it on rebind and on
         * cancel.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(final View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.itemTitle);
            subtitle = itemView.findViewById(R.id.subtitle);
            startTime = itemView.findViewById(R.id.startTime);
            countdownText = itemView.findViewById(R.id.countdownText);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            actionButton = itemView.findViewById(R.id.actionButton);
            container = itemView.findViewById(R.id.itemContainer);
        }
    }
}
