package epg.xmltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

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

    @Test
    public void programmesAreStoredAndLinkedToTheirChannels() throws IOException {
        addChannel("one");
        addChannel("two");
        addChannel("three");
        File file = guide(programme("one", 6, "News") + programme("one", 7, "Weather") + programme("one", 8, "Film")
                + programme("two", 6, "Cartoons"));

        new XmlTvEpgParser(context).parseFile(file, "tv", false, context, false);

        EpgData one = channel("one").getEpg();
        // every programme of the first channel, between the "No Information" slots before and after
        assertEquals("[No Information, News, Weather, Film, No Information]", one.getTitles().toString());
        assertEquals("http://127.0.0.1/one.png", one.getLogo());
        assertEquals("Cartoons", channel("two").getEpg().getTitles().get(1));
        // a channel that the guide lacks gets the placeholder guide
        assertEquals("no_id_implayer", channel("three").getEpg().getChannelId());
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
