package epg.xmltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.gardario.im.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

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
import java.util.zip.GZIPOutputStream;

import app.player.PlayerActivity2;
import data.Playlist;

import db.RealmConfigProvider;
import io.realm.Realm;
import model.Channel2;
import model.EpgData;

@RunWith(RobolectricTestRunner.class)
public class XmlTvEpgParserTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;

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

    /** The app's start selects the playlist; its guide (gzip XMLTV from a local server) is imported and its channels show it. */
    @Test
    public void theSelectedPlaylistsGuideIsImportedAndItsChannelRowsShowIt() throws Exception {
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(Files.readAllBytes(guide(programme("one", 6, "News") + programme("one", 7, "Weather") + programme("one", 8, "Film")
                    + programme("two", 6, "Cartoons")).toPath()));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/guide.xml.gz", exchange -> {
            exchange.sendResponseHeaders(200, gz.size());
            exchange.getResponseBody().write(gz.toByteArray());
            exchange.close();
        });
        server.start();
        addChannel("one");
        addChannel("two");
        addChannel("three");
        realm.executeTransaction(r -> {
            Playlist playlist = r.createObject(Playlist.class);
            playlist.setId("tv");
            playlist.setName("tv");
            playlist.setGroups(Arrays.asList("News"));
            playlist.setGuideUrls(Arrays.asList("http://127.0.0.1:" + server.getAddress().getPort() + "/guide.xml.gz"));
        });
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        for (int i = 0; i < 500 && channel("three").getEpg() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);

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
}
