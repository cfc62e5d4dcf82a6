package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.player.PlayerActivity2;
import app.vod.Playlist;

import model.Channel2;
import model.EpgData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * RecordStore publishes the playlist's channels as a home-screen row. The TV launcher's provider is not here: a
 * plain stand-in provider (android.media.tv) keeps what it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    /** Stand-in for the TV launcher's provider: keeps the inserted rows. */
    public static class TvProvider extends ContentProvider {
        static final List<ContentValues> channels = new ArrayList<>();
        static final List<ContentValues> programs = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = uri.getPath().startsWith("/channel") ? channels : programs;
            table.add(values);
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("logo", ".png");
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void publishesTheChannelsAsAHomeScreenRow() {
        Robolectric.setupContentProvider(TvProvider.class, "android.media.tv");
        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        Channel2 channel = new Channel2();
        channel.setName("Sport 1");
        channel.setUrl("http://127.0.0.1/sport1.ts");
        channel.setLogo("http://127.0.0.1/sport1.png");
        channel.setEpgData(new EpgData());

        Playlist row = RecordStore.startRecordActivity(Collections.singletonList(channel), PlayerActivity2.prefs, activity, activity);

        assertNotNull(row);
        assertEquals(1, TvProvider.channels.size());
        assertEquals("TYPE_PREVIEW", TvProvider.channels.get(0).getAsString("type"));
        assertEquals(1, TvProvider.programs.size());
        ContentValues program = TvProvider.programs.get(0);
        assertEquals(6, (int) program.getAsInteger("type"));
        assertEquals("Sport 1", program.getAsString("title"));
        assertEquals("http://127.0.0.1/sport1.ts", program.getAsString("preview_video_uri"));
        assertEquals(1110, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
