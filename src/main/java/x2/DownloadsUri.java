package x2;

import android.content.ContentUris;
import android.net.Uri;

/**
 * The TV provider's tables: home-screen channels and their preview programs.
 */
public class DownloadsUri {

    public static final String AUTHORITY = "android.media.tv";

    public static class RemindersUri {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/channel");
    }

    public static class ReminderEntriesUri {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/preview_program");
    }

    /** The channel with that id. */
    public static Uri forId(long channelId) {
        return ContentUris.withAppendedId(RemindersUri.CONTENT_URI, channelId);
    }
}
