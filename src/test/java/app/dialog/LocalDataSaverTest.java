package app.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardario.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.player.PlayerActivity2;
import model.DownloadItem;
import model.Recording;
import model.Reminder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The savers write, the AppUtils reader loads it back. Their JSON keys are hidden (they come back empty),
 * so each entry's object holds one key: the value put last.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataSaverTest {

    @After
    public void signOut() {
        PlayerActivity2.userId = "";
    }

    @Test
    public void savedDownloadsAndListsReadBack() throws Exception {
        Context context = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        DownloadItem movie = new DownloadItem("/movies", 10L, "thumb", "Movie", 0, "1");
        DownloadItem episode = new DownloadItem("/series", 20L, "thumb", "Episode", 1, "2");
        episode.setSeriesInfo("/series", "Series", "3", "1", "7", "thumb");
        LocalDataSaver.saveTaskItems(Arrays.asList(movie, episode), "/", "tasks.json", context);

        JSONObject tasks = AppUtils.readJsonFile(context.getFilesDir() + "/tasks.json");
        assertEquals(2, tasks.length());
        assertEquals(false, tasks.getJSONArray("0").getJSONObject(0).get(""));
        // An episode also writes its series fields, the extension (none) last, which clears the key.
        assertEquals(0, tasks.getJSONArray("1").getJSONObject(0).length());

        PlayerActivity2.userId = "user1";
        Reminder reminder = new Reminder("Starts soon", "key1", 1000L, "News");
        reminder.setChannelId("ch1");
        LocalDataSaver.saveReminders(false, null, null, Arrays.asList(reminder), context);
        assertEquals("ch1", AppUtils.readJsonFile(context.getFilesDir() + "user1").getJSONArray("0").getJSONObject(0).get(""));

        LocalDataSaver.saveStringList(Arrays.asList("a", "b"), context);
        JSONArray list = AppUtils.readJsonFile(context.getFilesDir() + "user1").getJSONArray("");
        assertEquals("[\"a\",\"b\"]", list.toString());

        // A file that isn't there reads as no entries.
        assertEquals(0, AppUtils.readJsonFile(context.getFilesDir() + "/missing.json").length());
    }

    @Test
    public void listSavedToPreferencesKeepsItsOrder() {
        Context context = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        LocalDataSaver.saveListToPreferences(Arrays.asList("News", "Sports"), prefs);

        assertEquals(2, prefs.getInt(context.getString(R.string.saved_list_size), 0));
        assertEquals("Sports", prefs.getString(context.getString(R.string.saved_list_item) + 1, null));
    }

    @Test
    public void deleteAllHandsBackTheComingAlarms() {
        Context context = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR, 1);
        Recording recording = new Recording("ch1", "http://host/1", "News", start, end);
        recording.setDescription("Late news");
        List<String> labels = new ArrayList<>(Arrays.asList("old"));
        List<Long> times = new ArrayList<>(Arrays.asList(1L));
        LocalDataSaver.saveCalendarEvents(Arrays.asList(recording), labels, times, true, context);
        assertEquals(Arrays.asList("News", "Late news"), labels);
        assertEquals(Arrays.asList(start.getTimeInMillis() - 60000L), times);

        Reminder reminder = new Reminder("Starts soon", "key1", start.getTimeInMillis(), "News");
        LocalDataSaver.saveReminders(true, labels, times, Arrays.asList(reminder), context);
        assertEquals(Arrays.asList("News", "Starts soon"), labels);
        assertEquals(Arrays.asList(start.getTimeInMillis()), times);
    }
}
