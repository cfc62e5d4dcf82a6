/*
 * Shows reminders in a RecyclerView as cards, each with title, detail, time, thumbnail, a live
 * countdown to the reminder and a date header where the day changes from the previous row. Each
 * bind builds a fresh CountDownTimer for its holder and starts it only for future reminders;
 * recycling a holder cancels that timer. Tapping a card opens a popup menu whose matching item
 * cancels the reminder's broadcast alarm, marks the Reminder cancelled and asks the owning
 * fragment to export the reminders. The list is held by reference and replaced as a whole by
 * updateReminders, which rebinds every row.
 */
package app.recordings.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.recordings.RecordingsRemindersFragment;
import com.gardario.im.recordings.adapters.RemindersAdapter.ParseException;

import app.player.PlayerActivity2;

import model.Reminder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.dialog.AppUtils;

import strings.StringDecoder;

public class RemindersAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind.
     */
    private List<Reminder> reminders;
    /**
     * Used for resources, Glide, the popup menu, the AlarmManager lookup and toasts.
     */
    private Context context;

    /**
     * Told to export the reminders after one is cancelled from the menu.
     */
    private RecordingsRemindersFragment fragment;

    public RemindersAdapter(List<Reminder> reminders, Context context, boolean is24Hour,
                            RecordingsRemindersFragment fragment) {
        this.is24Hour = is24Hour;
        this.reminders = reminders;
        this.context = context;
        this.fragment = fragment;
        // The field time pattern depends on a static flag of PlayerActivity2, not on is24Hour.
        if (PlayerActivity2.dirty) {
            timeFormat = new SimpleDateFormat(AttributeContextProto$1.b(354, ""));
        } else {
            timeFormat = new SimpleDateFormat(AttributeContextProto$1.b(71, ""));
        }
        // Both date formats use Locale.US, so month and day names do not follow the device
        // language.
        dateFormat = new SimpleDateFormat(AttributeContextProto$1.b(105, ""), Locale.US);
        dateTimeFormat = new SimpleDateFormat(AttributeContextProto$1.b(66, ""), Locale.US);
    }

    /**
     * Picks the time pattern used in bindReminder.
     */
    private final boolean is24Hour;

    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat dateFormat, dateTimeFormat;

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        try {
            return inflateViewHolder(viewGroup, pos);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ReminderViewHolder reminderViewHolder = (ReminderViewHolder) viewHolder;
            bindReminder(reminderViewHolder, i);
        } catch (ParseException e) {
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        try {
            cancelTimer((ReminderViewHolder) holder);
        } catch (ParseException e) {
        }
    }

    /**
     * bindReminder.
     *
     * @param holder ReminderViewHolder
     * @param pos    int type
     */
    public void bindReminder(final ReminderViewHolder holder, final int pos) {
        // Local format that shadows the field timeFormat; the second pattern replaces it when
        // is24Hour is false.
        SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode("", 31, 106));
        final Reminder reminder = reminders.get(pos);

        if (!is24Hour) {
            timeFormat = new SimpleDateFormat(StringDecoder.decode("", 116, 3));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reminders.get(pos).getTime());

        String displayTime = timeFormat.format(calendar.getTime());
        holder.titleView.setText(reminders.get(pos).getTitle());
        holder.detailView.setText(reminders.get(pos).getDetail());
        holder.timeView.setText(displayTime);

        // Selecting the text views lets them marquee when their layout enables it.
        holder.titleView.setSelected(true);
        holder.detailView.setSelected(true);
        holder.timeView.setSelected(true);

        Calendar now = Calendar.getInstance();
        // Whole minutes from now until the reminder, negative for past reminders.
        long minutes = minutesBetween(now, calendar);

        // The countdown length is whole minutes only, so a reminder 5 minutes 50 seconds away
        // starts counting from 5:00. A reminder less than a minute away gets a zero-length timer.
        holder.countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis((int) minutes), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String mCountDownTimeRemaining = StringDecoder.decode("", 56, 222);
                // Splits the remaining time into hours, minutes within the hour and seconds within
                // the minute; for example 3,725,000 ms gives 1, 2 and 5.
                Object[] remainingTime = new Object[]{
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                };
                mCountDownTimeRemaining = String.format(mCountDownTimeRemaining, remainingTime);
                holder.countdownView.setText(mCountDownTimeRemaining);
            }

            @Override
            public void onFinish() {
            }
        };

        // The click listener captures pos as it was at bind time.
        holder.cardView.setOnClickListener((view) -> showReminderMenu(holder, pos, view));
        // The timer only runs for reminders still in the future. Past ones get their countdown
        // replaced by fixed red bold text.
        if (calendar.after(now)) {
            holder.countDownTimer.start();
        } else {
            try {
                holder.countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.countdownView.setText(StringDecoder.decode("", 78, 27));
            holder.countdownView.setTextColor(context.getResources().getColor(R.color.red));
            holder.countdownView.setTypeface(null, Typeface.BOLD);
        }
        // Runs after the past/future branch, so a cancelled reminder's text and green colour win.
        // A past reminder keeps the bold typeface set above.
        if (reminder.isCancelled()) {
            holder.countdownView.setText(StringDecoder.decode("", 62, 6));
            holder.countdownView.setTextColor(context.getResources().getColor(R.color.material_green_100));
            try {
                holder.countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Any exception from loading the thumbnail is caught so the rest of the binding still
        // happens.
        try {
            Glide.with(context)
                    .load(reminders.get(pos).getThumbnail())
                    .into(holder.thumbnailView);
        } catch (Exception e) {
        }

        // Rows after the first show a header only when their day differs from the previous row:
        // "today" when this row is today and the previous is not, "tomorrow" when this row is
        // tomorrow and the previous is today, otherwise a full date when the day of month changes.
        // The header is hidden when none of these hold.
        if (pos != 0) {
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(reminders.get(pos - 1).getTime());

            if (DateUtils.isToday(calendar.getTimeInMillis()) && !DateUtils.isToday(lastCalendar.getTimeInMillis())) {
                holder.dateView.setText(StringDecoder.decode("", 112, 90));
                holder.dateView.setVisibility(View.VISIBLE);
            } else if (AppUtils.isTomorrow(calendar.getTime()) && DateUtils.isToday(lastCalendar.getTimeInMillis())) {
                holder.dateView.setText(StringDecoder.decode("", 82, 6));
                holder.dateView.setVisibility(View.VISIBLE);
            } else if (calendar.get(Calendar.DAY_OF_MONTH) != lastCalendar.get(Calendar.DAY_OF_MONTH)) {
                // The header text is the dateFormat text, a separator, the dateTimeFormat text, a
                // space and the day-of-month number.
                holder.dateView.setText(new StringBuilder().append(dateFormat.format(calendar.getTime())).append(StringDecoder.decode("", 19, 18)).append(dateTimeFormat.format(calendar.getTime())).append(" ").append(calendar.get(Calendar.DAY_OF_MONTH)).toString());
                holder.dateView.setVisibility(View.VISIBLE);
            } else {
                holder.dateView.setVisibility(View.GONE);
            }
        } else {
            // The first row always shows a header, checked in the order yesterday, today,
            // tomorrow, then a full date.
            if (AppUtils.isYesterday(calendar.getTime())) {
                holder.dateView.setText(StringDecoder.decode("", 90, 38));
            } else if (DateUtils.isToday(calendar.getTimeInMillis())) {
                holder.dateView.setText(StringDecoder.decode("", 58, 44));
            } else if (AppUtils.isTomorrow(calendar.getTime())) {
                holder.dateView.setText(StringDecoder.decode("", 67, 120));
            } else {
                holder.dateView.setText(new StringBuilder().append(dateFormat.format(calendar.getTime())).append(StringDecoder.decode("", 121, 6)).append(dateTimeFormat.format(calendar.getTime())).append(" ").append(calendar.get(Calendar.DAY_OF_MONTH)).toString());
            }
            holder.dateView.setVisibility(View.VISIBLE);
        }

        // Gaining or losing focus switches the card between its highlighted and normal look.
        holder.cardView.setOnFocusChangeListener((currentView, isSelected) -> animateCardFocus(holder, currentView, isSelected));
    }


    /**
     * Converts the millisecond difference, truncating toward zero; for example 90,500 ms gives 1
     * minute.
     */
    private long minutesBetween(Calendar startDate, Calendar endDate) {
        long minutes = 0;
        try {
            long diff;
            diff = endDate.getTimeInMillis() - startDate.getTimeInMillis();
            minutes = TimeUnit.MILLISECONDS.toMinutes(diff);

        } catch (ParseException pe) {

        }

        return minutes;
    }

    @Override
    public int getItemCount() {
        try {
            return reminders.size();
        } catch (ParseException pe) {
            return 0;
        }
    }


    /**
     * inflateViewHolder.
     *
     * @param parent   ViewGroup
     * @param viewType int type
     * @return viewHolder
     */
    public ReminderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view = LayoutInflater.from(context)
                .inflate(R.layout.reminder_item, parent, (false));
        return new ReminderViewHolder(view);
    }

    /**
     * cancelTimer.
     *
     * @param holder ReminderViewHolder
     */
    public void cancelTimer(ReminderViewHolder holder) {

        try {
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onViewRecycled(holder);
    }

    /**
     * updateReminders.
     *
     * @param updatedReminders list of reminders
     */
    public void updateReminders(List<Reminder> updatedReminders) {
        reminders = updatedReminders;
        notifyDataSetChanged();
    }


    private void showReminderMenu(ReminderViewHolder holder, int pos, View currentView) {
        // The popup is anchored to the tapped card.
        PopupMenu popupMenu = new PopupMenu(context, holder.cardView);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_clear_reminders, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onReminderMenuItemClick(pos, holder, item));
        popupMenu.show();
    }

    private boolean onReminderMenuItemClick(int pos, ReminderViewHolder holder, MenuItem menuItem) {
        CharSequence mTitle = menuItem.getTitle();

        // Only the item whose title equals the decoded text does anything. Every click is still
        // reported as handled by returning true.
        if (mTitle.equals(FirebaseInstanceId$1.b(102, ""))) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(FirebaseInstanceId$1.b(3, ""));
            // The action includes the reminder id, and the id is also the request code. This
            // rebuilds a PendingIntent equal to one made with the same action and request code, so
            // cancelling it affects that alarm.
            Intent alarmIntent = new Intent(FirebaseInstanceId$1.b(170, "") + reminders.get(pos).getId());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), reminders.get(pos).getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                // Cancels the PendingIntent itself and also removes any alarm scheduled with it.
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                // Marking the Reminder cancelled makes later binds show the cancelled state
                // instead of a countdown.
                reminders.get(pos).setCancelled(true);
                final TextView expiredView = holder.countdownView;
                expiredView.setText(FirebaseInstanceId$1.b(1927, ""));
                expiredView.setTextColor(context.getResources().getColor(R.color.material_green_100));
                // The export happens after the flag is set, so it includes this cancellation.
                fragment.exportReminders();
                Toast.makeText(context, new StringBuilder().append(FirebaseInstanceId$1.b(6, "")).append(reminders.get(pos).getDetail()).append("").toString(), Toast.LENGTH_SHORT).show();
                try {
                    // Stops the running countdown so it does not overwrite the cancelled text on
                    // the next tick.
                    holder.countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Focused cards get elevation 15, a green background, blue text and a zoom-in animation.
     * Unfocused cards return to elevation 10, a blue background, white text and a zoom-out
     * animation.
     */
    private void animateCardFocus(ReminderViewHolder holder, View currentView, boolean selectionStatus) {
        if (selectionStatus) {
            holder.cardView.setCardElevation(15.0f);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ord_green_400));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.material_blue_400));
            holder.detailView.setTextColor(context.getResources().getColor(R.color.material_blue_400));

            holder.timeView.setTextColor(context.getResources().getColor(R.color.material_blue_400));
            holder.countdownView.setTextColor(context.getResources().getColor(R.color.material_blue_400));
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
            holder.cardView.startAnimation(animation);
        } else {
            holder.cardView.setCardElevation(10.0f);
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ord_blue_600));
            holder.titleView.setTextColor(context.getResources().getColor(android.R.color.white));

            holder.timeView.setTextColor(context.getResources().getColor(android.R.color.white));
            holder.detailView.setTextColor(context.getResources().getColor(android.R.color.white));

            holder.countdownView.setTextColor(context.getResources().getColor(android.R.color.white));
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
            holder.cardView.startAnimation(animation);
        }

    }


    /**
     * ReminderViewHolder.
     */
    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public TextView titleView;
        public TextView detailView;
        public TextView timeView;
        public TextView dateView;
        public TextView countdownView;
        public ImageView thumbnailView;
        public MaterialCardView cardView;
        /**
         * Private but still reachable from the enclosing adapter, which replaces it on each bind
         * and cancels it when the view is recycled.
         */
        private CountDownTimer countDownTimer;

        /**
         * Ctor.
         *
         * @param itemView View
         */
        public ReminderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_text);
            detailView = (TextView) itemView.findViewById(R.id.detail_text);
            timeView = (TextView) itemView.findViewById(R.id.time_text);
            countdownView = (TextView) itemView.findViewById(R.id.reminder_countdown_text);
            dateView = (TextView) itemView.findViewById(R.id.reminder_date_text);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            cardView = (MaterialCardView) itemView.findViewById(R.id.material_card_view);
        }
    }
}
