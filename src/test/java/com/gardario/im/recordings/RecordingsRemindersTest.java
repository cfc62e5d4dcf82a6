package com.gardario.im.recordings;

import static app.catchup.launch.CatchupLauncherTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerActivity2;
import app.recordings.reminders.ReminderAdapter;
import app.recordings.reminders.RemindersAdapter;

import com.gardario.im.R;
import com.gardario.im.broadcast.RecordIntentService;
import com.gardario.im.broadcast.RecordReceiver;
import com.gardario.im.players.PlayerActivity;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.sun.net.httpserver.HttpServer;

import fixtures.Fixture;
import model.Channel2;
import model.EpgData;
import model.Recording;
import model.Reminder;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recordings & reminders screen and its alarms. The screen's recordings file and JSON keys are hidden names
 * (their stand-ins return ""), so loading stops there: the list tests put the recordings that loading would give
 * into the screen's list and go on from there.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsRemindersTest {

    private PlayerActivity2 activity;

    @Before
    public void start() {
        PlayerActivity2.lastSavedFlag = false;
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().visible().get();
    }

    private RecordingsRemindersFragment openScreen() {
        activity.openRecordings();
        return (RecordingsRemindersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_root);
    }

    /** A recording of a programme an hour ahead, as the channel menu's Record makes it (no file yet). */
    private static Recording recording(String title, String description) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR, 1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR, 2);
        Recording recording = new Recording("ch1", "http://127.0.0.1/stream", title, start, end);
        recording.setDescription(description);
        return recording;
    }

    private static List<Recording> recordingsOf(RecordingsRemindersFragment fragment) throws Exception {
        return listOf(fragment, "recordings");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> listOf(RecordingsRemindersFragment fragment, String name) throws Exception {
        Field field = RecordingsRemindersFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(fragment);
    }

    /** Types the query in the screen's search bar and closes the keyboard. */
    private void search(String query) throws Exception {
        SearchBar searchBar = activity.findViewById(R.id.reminder_search);
        Field listener = SearchBar.class.getDeclaredField("mSearchBarListener");
        listener.setAccessible(true);
        ((SearchBar.SearchBarListener) listener.get(searchBar)).onKeyboardDismiss(query);
    }

    private static ReminderAdapter adapterOf(RecordingsRemindersFragment fragment) {
        return (ReminderAdapter) ((VerticalGridView) fragment.getView().findViewById(R.id.recordings_results)).getAdapter();
    }

    @Test
    public void screenListsTheRecordingsItHolds() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        View root = fragment.getView();
        assertEquals(0, adapterOf(fragment).getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.recordings_reminders_fragment_id_5).getVisibility());

        recordingsOf(fragment).add(recording("News at six", "Evening news"));
        recordingsOf(fragment).add(recording("Cup final", "Football"));
        activity.findViewById(R.id.seekbar_layout).performClick();

        assertEquals(2, adapterOf(fragment).getItemCount());
        assertEquals("2", ((TextView) root.findViewById(R.id.topic_items_count)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.recordings_reminders_fragment_id_5).getVisibility());

        activity.findViewById(R.id.content_layout).performClick();
        VerticalGridView reminders = root.findViewById(R.id.results_grid);
        assertTrue(reminders.getAdapter() instanceof RemindersAdapter);
        assertEquals(View.VISIBLE, root.findViewById(R.id.player_controls_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.recordings_reminders_fragment_id_6).getVisibility());
    }

    @Test
    public void recordingOptionIsSavedAndShownAgain() {
        openScreen();
        activity.findViewById(R.id.media_next).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.directory_item).performClick();
        RadioGroup minutes = options.findViewById(R.id.playback_show_layout_settings_radio_group);
        minutes.getChildAt(2).performClick();

        SharedPreferences saved = activity.getSharedPreferences(activity.getString(R.string.savedstates), Context.MODE_PRIVATE);
        assertEquals(10, saved.getInt("", 0));
        options.cancel();
        activity.findViewById(R.id.media_next).performClick();
        Dialog reopened = ShadowDialog.getLatestDialog();
        reopened.findViewById(R.id.directory_item).performClick();
        RadioGroup again = reopened.findViewById(R.id.playback_show_layout_settings_radio_group);
        assertTrue(((RadioButton) again.getChildAt(2)).isChecked());
    }

    @Test
    public void storageFolderIsPickedFromTheOptionsDialog() {
        RecordingsRemindersFragment fragment = openScreen();
        activity.findViewById(R.id.media_next).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());

        options.findViewById(R.id.menu_item).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), request.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);

        String folder = new File(result.getData().getPath()).getAbsolutePath();
        assertEquals(folder, ((TextView) fragment.getView().findViewById(R.id.recording_header_title)).getText().toString());
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        recordingsOf(fragment).add(recording("News at six", "Evening news"));
        recordingsOf(fragment).add(recording("Cup final", "Football"));
        activity.findViewById(R.id.seekbar_layout).performClick();

        search("FOOT");

        assertEquals(1, adapterOf(fragment).getItemCount());
    }

    @Test
    public void aSearchThatMatchesNoRecordingEmptiesTheList() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        recordingsOf(fragment).add(recording("News at six", "Evening news"));
        activity.findViewById(R.id.seekbar_layout).performClick();

        search("golf");

        assertEquals(0, adapterOf(fragment).getItemCount());
    }

    @Test
    public void aSearchThatMatchesNoReminderEmptiesTheList() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        Reminder reminder = new Reminder("Evening news", "news", System.currentTimeMillis() + 3_600_000, "News at six");
        reminder.setChannel("One");
        listOf(fragment, "reminders").add(reminder);
        activity.findViewById(R.id.content_layout).performClick();

        search("golf");

        assertEquals(0, ((VerticalGridView) fragment.getView().findViewById(R.id.results_grid)).getAdapter().getItemCount());
    }

    @Test
    public void theNotifyChoiceStaysWhenTheRemindersAreShownAgain() {
        openScreen();
        activity.findViewById(R.id.content_layout).performClick();
        CheckBox notify = activity.findViewById(R.id.notify_checkbox);
        boolean chosen = !notify.isChecked();
        notify.performClick();

        activity.findViewById(R.id.seekbar_layout).performClick();
        activity.findViewById(R.id.content_layout).performClick();

        assertEquals(chosen, ((CheckBox) activity.findViewById(R.id.notify_checkbox)).isChecked());
    }

    @Test
    public void aRowFocusedAfterAnEarlierRowIsRemovedShowsItsOwnRecording() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        Recording first = recording("News at six", "Evening news");
        recordingsOf(fragment).add(first);
        recordingsOf(fragment).add(recording("Cup final", "Football"));
        activity.findViewById(R.id.seekbar_layout).performClick();
        RecyclerView grid = laidOut(fragment.getView().findViewById(R.id.recordings_results));
        View second = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView);

        // as the row's remove does
        fragment.removeRecording(first, 0);
        adapterOf(fragment).notifyItemRemoved(0);
        second.getOnFocusChangeListener().onFocusChange(second, true);

        assertEquals("Cup final", ((TextView) fragment.getView().findViewById(R.id.current_program_text)).getText().toString());
    }

    @Test
    public void removingARecordingDropsItsRow() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        Recording recording = recording("News at six", "Evening news");
        recordingsOf(fragment).add(recording);
        activity.findViewById(R.id.seekbar_layout).performClick();

        fragment.removeRecording(recording, 0);

        assertTrue(recordingsOf(fragment).isEmpty());
    }

    @Test
    public void aRecordingRowPlaysInThePlayer() throws Exception {
        RecordingsRemindersFragment fragment = openScreen();
        recordingsOf(fragment).add(recording("News at six", "Evening news"));
        activity.findViewById(R.id.seekbar_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        VerticalGridView grid = fragment.getView().findViewById(R.id.recordings_results);
        grid.getChildAt(0).findViewById(R.id.removeButton).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareFormReportsAServerThatCannotBeReached() throws Exception {
        openScreen();
        activity.findViewById(R.id.media_next).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.confirm_button).performClick();
        assertEquals(View.VISIBLE, options.findViewById(R.id.recordings_reminders_fragment_id_2).getVisibility());

        ((EditText) options.findViewById(R.id.title_input)).setText("127.0.0.1");
        ((EditText) options.findViewById(R.id.link_edit_text)).setText("user");
        ((EditText) options.findViewById(R.id.category_edit_text)).setText("secret");
        options.findViewById(R.id.submit_btn).performClick();

        String shown = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowToast.getTextOfLatestToast();
        }
        assertFalse(shown.isEmpty());
    }

    @Test
    public void dueRecordingAlarmWritesTheStreamToItsFile() throws Exception {
        byte[] stream = "TS-PACKETS".getBytes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live.ts", exchange -> {
            exchange.sendResponseHeaders(200, stream.length);
            exchange.getResponseBody().write(stream);
            exchange.close();
        });
        server.start();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
            long now = System.currentTimeMillis();
            EpgData epg = new EpgData("ch1", "Match", "", "", format.format(new Date(now + 60_000)),
                    format.format(new Date(now + 3_600_000)), format, "");
            Channel2 channel = new Channel2();
            channel.setName("Sport 1");
            channel.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/live.ts");

            activity.scheduleRecording(epg, 0, channel);

            ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertEquals(now + 60_000, alarm.getTriggerAtMs(), 1000);
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();

            Intent started = shadowOf(activity.getApplication()).getNextStartedService();
            assertEquals(RecordIntentService.class.getName(), started.getComponent().getClassName());
            new RecordIntentService() {
                void run(Intent intent) {
                    onHandleIntent(intent);
                }
            }.run(started);
            File file = new File(started.getStringExtra(RecordReceiver.EXTRA_PATH));
            assertEquals("TS-PACKETS", new String(Files.readAllBytes(file.toPath())));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void dueReminderIsShownOnTopOfTheApp() throws Exception {
        Fixture fixture = new Fixture();
        fixture.setName("Cup final");
        fixture.setFirstTeam("Reds");
        fixture.setSecondTeam("Blues");
        fixture.setDate(new Date(System.currentTimeMillis() + 60_000));

        activity.scheduleAlarm(null, 0, fixture);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        TextView title = decor.findViewById(R.id.notice_title);
        assertNotNull(title);
        assertEquals("Cup final", title.getText().toString());
        assertEquals("Reds - Blues", ((TextView) decor.findViewById(R.id.notice_subtitle)).getText().toString());
    }
}
