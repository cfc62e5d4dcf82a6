package app.dialog;

import android.net.Uri;

/**
 * The links that the home-screen programs open (com.gardario.im.ClickListener takes them): the item's name, its row
 * (channel id), and what plays it.
 */
public class ReminderUris {

    public static final String SCHEME = "com.gardario.im";

    /** A live channel of the user's playlist. */
    public static Uri buildUri(String channelName, String userId, long channelId) {
        return new Uri.Builder().scheme(SCHEME).authority("live")
                .appendQueryParameter("name", channelName)
                .appendQueryParameter("user", userId)
                .appendQueryParameter("row", String.valueOf(channelId)).build();
    }

    /** A movie: its address and the account that plays it. */
    public static Uri buildUriWithParams(String name, String type, long channelId, String url, String server, String extra) {
        return new Uri.Builder().scheme(SCHEME).authority("vod")
                .appendQueryParameter("name", name)
                .appendQueryParameter("type", type)
                .appendQueryParameter("row", String.valueOf(channelId))
                .appendQueryParameter("url", url)
                .appendQueryParameter("server", server)
                .appendQueryParameter("extra", extra).build();
    }

    /** A series episode: its address and the account that plays it. */
    public static Uri buildUriWithExtras(String title, String type, long channelId, String url, String server, String extra,
                                         String user, String password) {
        return new Uri.Builder().scheme(SCHEME).authority("series")
                .appendQueryParameter("name", title)
                .appendQueryParameter("type", type)
                .appendQueryParameter("row", String.valueOf(channelId))
                .appendQueryParameter("url", url)
                .appendQueryParameter("server", server)
                .appendQueryParameter("extra", extra)
                .appendQueryParameter("user", user)
                .appendQueryParameter("password", password).build();
    }
}
