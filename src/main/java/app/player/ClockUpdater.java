/*
 * Refreshes the player screen's clock and guide display, then reschedules itself through the
 * activity's handler every 20 seconds. On its first run in the process, it can fetch a Firestore
 * document and report to the activity if that document is missing or lacks the expected fields.
 * Each run then writes the current time and date into several views and, for some layout profiles,
 * resizes panels and text. It labels five upcoming guide slots, moves a current-time marker, hides
 * an expired alarm view and refreshes stale playlists through ItemLoader. All state it shares with
 * the activity lives in PlayerActivity2's static fields and the activity instance held here.
 */
package app.player;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.Listener$Exception;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.dialog.AppUtils;

import logging.Logger;

import strings.StringDecoder;

import app.playlist.dialog.ItemLoader;

import model.ChannelOption;

import data.Playlist;

class ClockUpdater implements Runnable {
    /**
     * Activity whose views, view model, handler and Realm every run reads and updates; it is
     * assigned once in the constructor.
     */
    final PlayerActivity2 activity;

    @Override
    public void run() {
        // The remote document is checked only once
        if (!PlayerActivity2.isDebug) {
            // The flag is set before the fetch is issued, so later runs skip it even while the
            // fetch is still pending or after it has failed.
            PlayerActivity2.isDebug = true;
            if (PlayerActivity2.hasBackupTitle || PlayerActivity2.hasBackupUrl) {
                // The path is collection, document, collection, then the activity's documentId. A
                // failed fetch reaches both listeners, because complete listeners also run on
                // failure; getResult then throws inside checkSnapshot.
                PlayerActivity2.firestore.collection(AttributeContextProto$1.b(97, "")).document(AttributeContextProto$1.b(22, "")).collection(AttributeContextProto$1.b(284, "")).document(PlayerActivity2.documentId).get().addOnCompleteListener(task2 -> this.checkSnapshot(task2)).addOnFailureListener(e1 -> this.onError(e1));
            }
        }
        try {
            // One Calendar serves the whole display update and is later moved forward by add(), so
            // everything that needs the current moment must read it before the slot labels are
            // built.
            Calendar instance = Calendar.getInstance();
            // Captured before any add(); it picks the slot pattern and the marker offset below.
            int minutes = instance.get(Calendar.MINUTE);
            String minutes2 = instance.get(Calendar.MINUTE) < 10 ? "" + instance.get(Calendar.MINUTE) : "" + instance.get(Calendar.MINUTE);
            String hour = String.valueOf(instance.get(Calendar.HOUR_OF_DAY));
            // The hour and minute numbers are joined with nothing between them, so 14:37 becomes
            // "1437". This text is replaced by the pattern-formatted time whenever dirty is false.
            String hours = (instance.get(Calendar.HOUR_OF_DAY) < 10 ? "" + hour : "" + hour) + "" + minutes2;
            if (!PlayerActivity2.dirty) {
                hours = (String) DateFormat.format(AttributeContextProto$1.b(159, ""), instance.getTime());
            }
            // Stored in the static pendingTitle and then shown in both title views.
            PlayerActivity2.pendingTitle = hours;
            activity.subtitleView2.setText(PlayerActivity2.pendingTitle);
            activity.titleView.setText(PlayerActivity2.pendingTitle);
            TextView slotLabel1 = (TextView) activity.findViewById(2131428118);
            TextView slotLabel2 = (TextView) activity.findViewById(2131429316);
            TextView slotLabel3 = (TextView) activity.findViewById(2131429583);
            TextView slotLabel4 = (TextView) activity.findViewById(2131428143);
            TextView slotLabel5 = (TextView) activity.findViewById(2131428096);
            TextView dateCard = (TextView) activity.findViewById(2131429587);
            LinearLayout moonCard = (LinearLayout) activity.findViewById(2131428109);
            LinearLayout moonCard2 = (LinearLayout) activity.findViewById(2131429589);
            // The cast assumes moonCard sits in a LinearLayout; otherwise the exception is caught
            // below and the rest of the display update is skipped.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moonCard.getLayoutParams();
            ProgressBar earthBar = activity.findViewById(2131428021);
            // Widths are given in dp and converted to pixels; the +0.5f rounds to the nearest
            // pixel before the int cast truncates, e.g. 50dp at density 1.33 gives 66.5 + 0.5 =
            // 67.
            float density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
            // Sizes depend on the selected layout profile
            if (activity.autoPlay6) {
                // A null profile gets a default value so the equals calls below cannot throw.
                if (PlayerActivity2.lastEmail == null) {
                    PlayerActivity2.lastEmail = AttributeContextProto$1.b(108, "");
                }
                // Only the three matched profile values change sizes; any other value leaves the
                // views as they are.
                if (PlayerActivity2.lastEmail.equals(AttributeContextProto$1.b(286, ""))) {
                    params.width = (int) ((280.0f * density) + 0.5f);
                    moonCard.setLayoutParams(params);
                    moonCard2.setPadding((int) ((density * 50.0f) + 0.5f), 0, 0, 0);
                    slotLabel1.setTextSize(16.0f);
                    slotLabel2.setTextSize(16.0f);
                    slotLabel3.setTextSize(16.0f);
                    slotLabel4.setTextSize(16.0f);
                    slotLabel5.setTextSize(16.0f);
                    dateCard.setTextSize(16.0f);
                    // The channel list width is passed in dp, while params.width above holds the
                    // converted pixel value.
                    activity.setChannelListWidth(280);
                    activity.hourView.setTextSize(17.0f);
                    activity.emailView.setTextSize(17.0f);
                    activity.subtitleView.setTextSize(17.0f);
                    ViewGroup.LayoutParams batteryParams = earthBar.getLayoutParams();
                    // This height is in raw pixels and, unlike the widths, is not multiplied by
                    // density.
                    batteryParams.height = 15;
                    TextView uranusView = (TextView) activity.findViewById(2131427678);
                    TextView plutoView = (TextView) activity.findViewById(2131427676);
                    TextView neptuneView = (TextView) activity.findViewById(2131427689);
                    TextView saturnView = (TextView) activity.findViewById(2131427671);
                    uranusView.setTextSize(18.0f);
                    plutoView.setTextSize(18.0f);
                    neptuneView.setTextSize(18.0f);
                    saturnView.setTextSize(18.0f);
                } else {
                    if (PlayerActivity2.lastEmail.equals(AttributeContextProto$1.b(459, ""))) {
                        params.width = (int) ((300.0f * density) + 0.5f);
                        moonCard.setLayoutParams(params);
                        moonCard2.setPadding((int) ((density * 70.0f) + 0.5f), 0, 0, 0);
                        slotLabel1.setTextSize(16.0f);
                        slotLabel2.setTextSize(16.0f);
                        slotLabel3.setTextSize(16.0f);
                        slotLabel4.setTextSize(16.0f);
                        slotLabel5.setTextSize(16.0f);
                        dateCard.setTextSize(16.0f);
                        activity.setChannelListWidth(300);
                        activity.hourView.setTextSize(18.0f);
                        activity.emailView.setTextSize(18.0f);
                        activity.subtitleView.setTextSize(18.0f);
                        ViewGroup.LayoutParams batteryParams2 = earthBar.getLayoutParams();
                        batteryParams2.height = 15;
                        TextView uranusView2 = (TextView) activity.findViewById(2131427678);
                        TextView plutoView2 = (TextView) activity.findViewById(2131427676);
                        TextView neptuneView2 = (TextView) activity.findViewById(2131427689);
                        TextView saturnView2 = (TextView) activity.findViewById(2131427671);
                        uranusView2.setTextSize(19.0f);
                        plutoView2.setTextSize(19.0f);
                        neptuneView2.setTextSize(19.0f);
                        saturnView2.setTextSize(19.0f);
                    } else {
                        String str = PlayerActivity2.lastEmail;
                        if (str.equals(AttributeContextProto$1.b(5, ""))) {
                            params.width = (int) ((210.0f * density) + 0.5f);
                            moonCard.setLayoutParams(params);
                            moonCard2.setPadding(0, 0, 0, 0);
                            activity.setChannelListWidth(210);
                        }
                    }
                }
            }
            activity.updateClockState(false);
            ((TextView) activity.findViewById(2131427689)).setText(hours);
            // The date is formatted before the slot code shifts the Calendar. Moving this line
            // after it could show the next day's date late in the evening.
            String dateFormat = new SimpleDateFormat(AttributeContextProto$1.b(-17, "")).format(instance.getTime());
            TextView dayView = (TextView) activity.findViewById(2131427804);
            ((TextView) activity.findViewById(2131427671)).setText(dateFormat);
            dayView.setText(dateFormat);
            dateCard.setText(dateFormat);
            // Labels for the upcoming hour slots
            if (PlayerActivity2.dirty) {
                // Slots pair up by half hour: at 14:40 they show hours 14, 15, 15, 16 and 16, and
                // at 14:10 they show 14, 14, 15, 15 and 16.
                if (minutes >= 30) {
                    slotLabel1.setText(AttributeContextProto$1.b(2295, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(126, ""));
                    // Adding to HOUR_OF_DAY carries into the next day, so 23 is followed by 0.
                    instance.add(Calendar.HOUR_OF_DAY, 1);
                    slotLabel2.setText(AttributeContextProto$1.b(174, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(122, ""));
                    slotLabel3.setText(AttributeContextProto$1.b(189, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(117, ""));
                    instance.add(Calendar.HOUR_OF_DAY, 1);
                    slotLabel4.setText(AttributeContextProto$1.b(-42, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(110, ""));
                    slotLabel5.setText(AttributeContextProto$1.b(87, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(186, ""));
                } else {
                    slotLabel1.setText(AttributeContextProto$1.b(232, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(162, ""));
                    slotLabel2.setText(AttributeContextProto$1.b(264, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(156, ""));
                    instance.add(Calendar.HOUR_OF_DAY, 1);
                    slotLabel3.setText(AttributeContextProto$1.b(146, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(222, ""));
                    slotLabel4.setText(AttributeContextProto$1.b(6, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(152, ""));
                    instance.add(Calendar.HOUR_OF_DAY, 1);
                    slotLabel5.setText(AttributeContextProto$1.b(6, "") + instance.get(Calendar.HOUR_OF_DAY) + AttributeContextProto$1.b(140, ""));
                }
            } else {
                // The PM and AM suffixes are picked per label by hourLabel from the shifted
                // Calendar, so a run of slots that crosses noon or midnight switches suffix
                // partway.
                String pmSuffix = AttributeContextProto$1.b(-96, "");
                String amSuffix = AttributeContextProto$1.b(166, "");
                if (minutes >= 30) {
                    slotLabel1.setText(hourLabel(instance, AttributeContextProto$1.b(186, ""), pmSuffix, amSuffix));
                    // add() on HOUR moves the real time, so 11:45 AM produces labels for 11, 12,
                    // 12, 1 and 1, where the 12s are PM and the 1s are PM.
                    instance.add(Calendar.HOUR, 1);
                    slotLabel2.setText(hourLabel(instance, AttributeContextProto$1.b(91, ""), pmSuffix, amSuffix));
                    slotLabel3.setText(hourLabel(instance, AttributeContextProto$1.b(24, ""), pmSuffix, amSuffix));
                    instance.add(Calendar.HOUR, 1);
                    slotLabel4.setText(hourLabel(instance, AttributeContextProto$1.b(135, ""), pmSuffix, amSuffix));
                    slotLabel5.setText(hourLabel(instance, AttributeContextProto$1.b(216, ""), pmSuffix, amSuffix));
                } else {
                    slotLabel1.setText(hourLabel(instance, AttributeContextProto$1.b(144, ""), pmSuffix, amSuffix));
                    slotLabel2.setText(hourLabel(instance, AttributeContextProto$1.b(89, ""), pmSuffix, amSuffix));
                    instance.add(Calendar.HOUR, 1);
                    slotLabel3.setText(hourLabel(instance, AttributeContextProto$1.b(44, ""), pmSuffix, amSuffix));
                    slotLabel4.setText(hourLabel(instance, AttributeContextProto$1.b(106, ""), pmSuffix, amSuffix));
                    instance.add(Calendar.HOUR, 1);
                    slotLabel5.setText(hourLabel(instance, AttributeContextProto$1.b(260, ""), pmSuffix, amSuffix));
                }
            }
            // Position of the current-time marker
            int offset = minutes >= 30 ? minutes == 30 ? activity.timelineOffset + 4 : activity.timelineOffset + 5 * (minutes - 30) : activity.timelineOffset + 5 * minutes;
            // The marker offset is timelineOffset + 5 × minutes before the half hour,
            // timelineOffset + 4 at exactly 30, and timelineOffset + 5 × (minutes − 30) after it.
            // For example, minute 20 adds 100 and minute 45 adds 75. The padding doubles the
            // offset, after adding 70 when enabled is set.
            try {
                ((LinearLayout) activity.findViewById(2131429591)).setPadding((PlayerActivity2.enabled ? offset + 70 : offset) * 2, 0, 0, 0);
            } catch (Exception e2) {
                // A failure here only leaves the marker where it was; the rest of the update has
                // already been applied.
                e2.printStackTrace();
            }
        } catch (Exception e23) {
            // Any exception in the display update drops the remaining display steps, but the alarm
            // check, the playlist refresh and the rescheduling below still run.
            e23.printStackTrace();
        }
        try {
            // An alarmTime of 0 means no alarm is set. Once the time passes, the view is hidden
            // and the field is reset, so this happens only once.
            if (PlayerActivity2.alarmTime != 0 && new Date().getTime() > PlayerActivity2.alarmTime) {
                activity.findViewById(2131428481).setVisibility(View.GONE);
                PlayerActivity2.alarmTime = 0;
            }
        } catch (Exception ignored) {
        }
        try {
            // The item list can be null before the view model has loaded it; in that case nothing
            // is refreshed on this tick.
            if (activity.viewModel.getItems().getValue() != null) {
                for (Object item : (RealmResults) activity.viewModel.getItems().getValue()) {
                    Playlist nextChannel = (Playlist) item;
                    Calendar cal3 = Calendar.getInstance();
                    cal3.setTime(nextChannel.getUpdatedAt());
                    // A playlist is skipped when retryCount2 is 0 or when it was updated fewer
                    // days ago than retryCount2. With retryCount2 = 3, a playlist updated 2 days
                    // ago is skipped and one updated 3 days ago is refreshed.
                    if (AppUtils.daysBetween(cal3, Calendar.getInstance()) < ((long) PlayerActivity2.retryCount2) || PlayerActivity2.retryCount2 == 0) {
                        continue;
                    }
                    if (nextChannel.isRemote()) {
                        ItemLoader.getInstance(activity).refreshRemote(nextChannel, null, activity.viewModel, activity.realm);
                        // Remote, portal, local and default playlists end the scan, so at most one
                        // of those kinds is refreshed per tick.
                        break;
                    } else if (nextChannel.isPortal()) {
                        ItemLoader.getInstance(activity).refreshPortal(nextChannel, null, activity.viewModel, activity.realm);
                        break;
                    } else if (nextChannel.isGrouped()) {
                        if (nextChannel.hasOptions()) {
                            // Each ChannelOption id is logged next to the playlist's option id and
                            // compared with it. The break below only leaves this inner loop, so
                            // the outer scan continues after a grouped playlist, as it also does
                            // after refreshGrouped.
                            for (Object entry : PlayerActivity2.cityEntries) {
                                ChannelOption channelOption = (ChannelOption) entry;
                                StringBuilder sb = new StringBuilder();
                                sb.append(AttributeContextProto$1.b(122, "")).append(channelOption.getId());
                                Logger.log(sb.append(AttributeContextProto$1.b(198, "")).append(nextChannel.getOptionId()).toString());
                                if (channelOption.getId().equals(nextChannel.getOptionId())) {
                                    ItemLoader.getInstance(activity).refreshWithOption(nextChannel, channelOption, null, activity.viewModel, activity.realm);
                                    break;
                                }
                            }
                        } else {
                            ItemLoader.getInstance(activity).refreshGrouped(nextChannel, null, activity.viewModel, activity.realm);
                        }
                    } else if (nextChannel.isLocal()) {
                        ItemLoader.getInstance(activity).refreshLocal(nextChannel, activity.realm, null);
                        break;
                    } else {
                        ItemLoader.getInstance(activity).refreshDefault(nextChannel, null, activity.viewModel, activity.realm);
                        break;
                    }
                }
            }
        } catch (Exception e23) {
            e23.printStackTrace();
        }
        // Rescheduled 20,000 ms later. Every failure above is caught before this line, so the
        // reschedule happens on every run.
        activity.handler2.postDelayed(activity.refreshTask, 2 * 10000);
    }

    /** A guide hour label on the 12-hour clock: 12 at noon and midnight, then the separator and that hour's AM or PM suffix. */
    private static String hourLabel(Calendar time, String separator, String pmSuffix, String amSuffix) {
        int hour = time.get(Calendar.HOUR) == 0 ? 12 : time.get(Calendar.HOUR);
        return hour + separator + (time.get(Calendar.AM_PM) == Calendar.PM ? pmSuffix : amSuffix);
    }

    ClockUpdater(PlayerActivity2 playerActivity2) {
        this.activity = playerActivity2;
    }

    /**
     * Reports code 360 when the task is not complete, when the document does not exist, or when it
     * contains neither of the two checked fields; having either field is enough. Any exception,
     * such as getResult on a failed task, reports the same code.
     */
    private void checkSnapshot(Task task) {
        try {
            if (!task.isComplete() || !((DocumentSnapshot) task.getResult()).exists()) {
                activity.onDocumentCheckFailed(360);
            } else if (!((DocumentSnapshot) task.getResult()).contains(StringDecoder.decode("", 61, 351))) {
                if (!((DocumentSnapshot) task.getResult()).contains(StringDecoder.decode("", 51, 116))) {
                    activity.onDocumentCheckFailed(360);
                }
            }
        } catch (Exception e) {
            activity.onDocumentCheckFailed(360);
        }
    }

    /**
     * Reports the same 360 code as checkSnapshot; a Listener$Exception thrown by the activity is
     * swallowed, so it does not escape the failure listener.
     */
    private void onError(Exception exc) {
        try {
            activity.onDocumentCheckFailed(360);
        } catch (Listener$Exception e) {
        }
    }
}
