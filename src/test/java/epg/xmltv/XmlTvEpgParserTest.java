package epg.xmltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import app.player.PlayerActivity2;
import app.ui.adapter.EpgSourceAdapter;
import app.ui.settings.SettingsDialog;
import data.Playlist;

import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;
import model.EpgData;

@RunWith(RobolectricTestRunner.class)
public class XmlTvEpgParserTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private HttpServer server;

    @Before
    public void setUp() {
        realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(Realm::deleteAll);
    }

    private void addChannel(String id) {
        realm.executeTransaction(r -> {
            Channel2 channel = r.createObject(Channel2.class);
            channel.setId(id);
            channel.setName(id);
            channel.setPlaylistName("tv");
            channel.setGroup("News");
        });
    }

    private File guide(String programmes) throws IOException {
        File file = new File(context.getCacheDir(), "guide.xml");
        try (FileWriter out = new FileWriter(file)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n<channel id=\"one\"><icon src=\"http://127.0.0.1/one.png\"/></channel>\n"
                    + programmes + "</tv>\n");
        }
        return file;
    }

    private static String programme(String channel, int hour, String title) {
        return String.format("<programme channel=\"%s\" start=\"20260101%02d0000 +0000\" stop=\"20260101%02d0000 +0000\"><title>%s</title>"
                + "<desc>about %s</desc></programme>\n", channel, hour, hour + 1, title, title);
    }

    private Channel2 channel(String id) {
        return realm.where(Channel2.class).equalTo("id", id).findFirst();
    }

    /** Serves the guide on this machine; its address. */
    private String serve(byte[] guide) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, guide.length);
            exchange.getResponseBody().write(guide);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/guide.xml.gz";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Waits for the import (off the main thread) and then for what it posts to the main thread. */
    private static void awaitGuide(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start selects the playlist; its guide (gzip XMLTV from a local server) is imported and its channels show it. */
    @Test
    public void theSelectedPlaylistsGuideIsImportedAndItsChannelRowsShowIt() throws Exception {
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(Files.readAllBytes(guide(programme("one", 6, "News") + programme("one", 7, "Weather") + programme("one", 8, "Film")
                    + programme("two", 6, "Cartoons")).toPath()));
        }
        String url = serve(gz.toByteArray());
        addChannel("one");
        addChannel("two");
        addChannel("three");
        realm.executeTransaction(r -> {
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News"));
            playlist.setGuideUrls(Arrays.asList(url));
        });
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        awaitGuide(() -> channel("three").getEpg() != null);

        EpgData one = channel("one").getEpg();
        // every programme of the first channel, between the "No Information" slots before and after
        assertEquals("[No Information, News, Weather, Film, No Information]", one.getTitles().toString());
        assertEquals("http://127.0.0.1/one.png", one.getLogo());
        assertEquals("Cartoons", channel("two").getEpg().getTitles().get(1));
        // a channel that the guide lacks gets the placeholder guide
        assertEquals("no_id_implayer", channel("three").getEpg().getChannelId());
        VerticalGridView rows = activity.findViewById(R.id.list_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1280, 720);
        HorizontalGridView timeline = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid);
        assertEquals(5, timeline.getAdapter().getItemCount());
    }

    /** A guide source's Force Update (its menu in the EPG settings) imports it as a guide, its channel ids prefixed, under its name. */
    @Test
    public void aGuideSourcesForceUpdateImportsItsGuide() throws Exception {
        String url = serve(Files.readAllBytes(guide(programme("one", 6, "News")).toPath()));
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        realm.executeTransaction(r -> {
            Playlist source = r.createObject(Playlist.class);
            source.setId("f81d4fae");
            source.setName("guide");
            source.setUrl(url);
            source.setActive(true);
        });
        SettingsDialog settings = new SettingsDialog(activity, activity, PlayerActivity2.prefs, null, null, null, activity.realm);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new EpgSourceAdapter(realm.where(Playlist.class).equalTo("active", true).findAll(), activity, settings));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_settings).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));

        awaitGuide(() -> realm.where(EpgData.class).equalTo("channel_id", "additional_one").findFirst() != null);
        EpgData guide = realm.where(EpgData.class).equalTo("channel_id", "additional_one").findFirst();
        assertEquals("News", guide.getTitles().get(1));
        assertEquals(1, realm.where(EpgData.class).equalTo("playlistName", "guide").count());
    }

    @Test
    public void aChannelStillOpenAtA500EntryFlushKeepsItsLaterProgrammes() throws IOException {
        StringBuilder programmes = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            programmes.append(programme("c" + i, 6, "First " + i));
        }
        programmes.append(programme("last", 6, "Early")).append(programme("last", 7, "Late"));
        addChannel("last");

        new XmlTvEpgParser(context).parseFile(guide(programmes.toString()), "tv", false, context, false);

        assertTrue(channel("last").getEpg().getTitles().toString(), channel("last").getEpg().getTitles().contains("Late"));
    }

    @Test
    public void aChannelWhoseIdDiffersInCaseKeepsItsGuide() throws IOException {
        addChannel("One");

        new XmlTvEpgParser(context).parseFile(guide(programme("one", 6, "News")), "tv", false, context, false);

        assertEquals("one", channel("One").getEpg().getChannelId());
    }

    @Test
    public void aChannelWrittenInAnEarlierBatchKeepsItsEarlierProgrammes() throws IOException {
        StringBuilder programmes = new StringBuilder(programme("last", 5, "Early"));
        for (int i = 0; i < 501; i++) {
            programmes.append(programme("c" + i, 6, "First " + i));
        }
        programmes.append(programme("last", 7, "Late"));
        addChannel("last");

        new XmlTvEpgParser(context).parseFile(guide(programmes.toString()), "tv", false, context, false);

        String titles = channel("last").getEpg().getTitles().toString();
        assertTrue(titles, titles.contains("Early") && titles.contains("Late"));
    }
}
