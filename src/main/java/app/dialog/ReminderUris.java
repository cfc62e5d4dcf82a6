package app.dialog;

import android.net.Uri;

/**
 * The links that the home-screen programs open (com.gardario.im.home.FavHomeActivity takes them): the item's name, its row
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

    /** A link read back: its kind is the type it was built with (none for a live channel); the host names its fields. */
    public static Info parse(Uri uri) {
        String host = uri.getAuthority() == null ? "" : uri.getAuthority();
        switch (host) {
            case "vod": return new ItemInfo(uri);
            case "series": return new LoadInfo(uri);
            case "save": return new SaveInfo(uri);
            case "detail": return new DetailInfo(uri);
            case "play": return new PlayInfo(uri);
            default: return new StartInfo(uri);
        }
    }

    public static class Info {
        final Uri uri;

        Info(Uri uri) {
            this.uri = uri;
        }

        String get(String name) {
            String value = uri.getQueryParameter(name);
            return value == null ? "" : value;
        }

        public String getType() {
            return get("type");
        }

        public String getTitle() {
            return get("name");
        }

        @Override
        public String toString() {
            return uri.toString();
        }
    }

    /** A live channel: its name and the user's id. */
    public static class StartInfo extends Info {
        StartInfo(Uri uri) {
            super(uri);
        }

        public String getSubtitle() {
            return get("user");
        }
    }

    public static class DetailInfo extends StartInfo {
        DetailInfo(Uri uri) {
            super(uri);
        }
    }

    /** A live channel to resume at a position of its list of count. */
    public static class SaveInfo extends StartInfo {
        SaveInfo(Uri uri) {
            super(uri);
        }

        public int getPosition() {
            return Integer.parseInt("0" + get("position"));
        }

        public int getCount() {
            return Integer.parseInt("0" + get("count"));
        }
    }

    /** A movie: its server, its stream address and the query of its account and stream id. */
    public static class ItemInfo extends StartInfo {
        ItemInfo(Uri uri) {
            super(uri);
        }

        public String getLink() {
            return get("extra");
        }

        public String getFolder() {
            return get("server");
        }

        public String getName() {
            return get("url");
        }
    }

    /** A series: its server, account and the query of its episode. */
    public static class LoadInfo extends ItemInfo {
        LoadInfo(Uri uri) {
            super(uri);
        }

        public String getSubtitle() {
            return get("name");
        }

        public String getBaseUrl() {
            return get("user");
        }

        public String getExtraUrl() {
            return get("password");
        }
    }

    /** A stream to play, or a series episode (its kind, number and id) in the downloads of a folder. */
    public static class PlayInfo extends ItemInfo {
        PlayInfo(Uri uri) {
            super(uri);
        }

        public boolean isSeries() {
            return Boolean.parseBoolean(get("series"));
        }

        public String getKind() {
            return get("kind");
        }

        public int getNumber() {
            return Integer.parseInt("0" + get("number"));
        }

        public String getId() {
            return get("id");
        }

        public String getUrl() {
            return get("url");
        }
    }
}
