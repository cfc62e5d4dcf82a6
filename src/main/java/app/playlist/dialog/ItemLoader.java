package app.playlist.dialog;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;
import app.playlist.dialog.model.PlaylistItem;
import data.Playlist;
import io.realm.Realm;
import model.Channel2;
import model.ChannelOption;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;

/**
 * The playlist loader (also called PlaylistManager by the add-playlist form): fetches a playlist from its
 * server (an M3U address, an XC login server or a portal), stores its channels, groups, guide links and
 * VOD items in Realm under the playlist's name, and reports progress and the end to the caller's sink.
 * One load runs at a time (isUpdating / updating / loading); the work runs off the main thread and the
 * Realm writes and reports on it.
 */
public class ItemLoader {

    private static ItemLoader instance;

    private final PlayerActivity2 activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "playlist-loader");
        thread.setDaemon(true);
        return thread;
    });

    /** True while a load runs (the three names its callers read). */
    public boolean isUpdating;
    public boolean updating;
    public boolean loading;
    /** True while a playlist is being edited: the add-playlist form then refuses to start. */
    public boolean inEditStateofPlaylist;

    private ItemLoader(PlayerActivity2 activity) {
        this.activity = activity;
    }

    public static ItemLoader getInstance(PlayerActivity2 activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ItemLoader(activity);
        }
        return instance;
    }

    // ---- the add-playlist form (AddPlaylistItemDialog.startAdding) ----

    public void addUrlPlaylist(PlaylistItem item, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        Playlist playlist = newPlaylist(item, Playlist.TYPE_URL, item.getDetails());
        playlist.setEpgUrl(item.getUrl());
        playlist.setM3u8Only(item.isM3u8Only());
        add(playlist, item, sink, viewModel, realm);
    }

    public void addLoginPlaylist(PlaylistItem item, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        Playlist playlist = newPlaylist(item, Playlist.TYPE_API, item.getServerUrl());
        playlist.setUsername(item.getUsername());
        playlist.setPassword(item.getPassword());
        add(playlist, item, sink, viewModel, realm);
    }

    public void addPortalPlaylist(PlaylistItem item, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        Playlist playlist = newPlaylist(item, Playlist.TYPE_PORTAL, item.getServerUrl());
        playlist.setDeviceId(item.getDeviceId());
        playlist.setDeviceLabel(item.getDeviceLabel());
        add(playlist, item, sink, viewModel, realm);
    }

    private static Playlist newPlaylist(PlaylistItem item, String type, String url) {
        Playlist playlist = new Playlist();
        playlist.setId(item.getName());
        playlist.setName(item.getName());
        playlist.setType(type);
        playlist.setUrl(url);
        playlist.setActive(true);
        return playlist;
    }

    private void add(Playlist playlist, PlaylistItem item, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        run(playlist, realm, viewModel, sink == null ? null : new Sink() {
            @Override
            public void status(String text) {
                sink.addStatus(text);
            }

            @Override
            public void done(boolean ok, String message) {
                // finish(true, ...) keeps the form open to correct it; finish(false, name, ...) closes it
                sink.finish(!ok, ok ? playlist.getName() : message, item);
            }
        });
    }

    // ---- updates of a stored playlist (the playlist lists, the settings, the daily refresh) ----

    public void updateXcPlaylist(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void updateStalkerPlaylist(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void updateM3uPlaylist(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void updateApiPlaylist(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, PlaylistCallback callback) {
        run(playlist, activity.realm, viewModel, callbackSink(callback));
    }

    public void updateGroup(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, PlaylistCallback callback) {
        run(playlist, activity.realm, viewModel, callbackSink(callback));
    }

    public void updatePlaylist(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, PlaylistCallback callback) {
        run(playlist, activity.realm, viewModel, callbackSink(callback));
    }

    public void loadApi(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void loadPortal(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void loadUrl(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void loadDefault(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void refreshRemote(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void refreshPortal(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void refreshGrouped(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    public void refreshDefault(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        update(playlist, sink, viewModel, realm);
    }

    // ---- the settings screens (SettingsScreen implements OnPlaylistLoaded, SettingsDialog OnLoadFinished) ----

    /** Told when a load that the sources screen started ends. */
    public interface OnPlaylistLoaded {
        void onPlaylistLoaded(boolean success, Playlist playlist);
    }

    /** Told when a load that the settings dialog started ends. */
    public interface OnLoadFinished {
        void onLoadFinished(boolean success);
    }

    public void loadPlaylist(Playlist playlist, OnPlaylistLoaded sink, ChannelGroupConfig viewModel, Realm realm) {
        run(playlist, realm, viewModel, loadedSink(playlist, sink));
    }

    public void loadServerPlaylist(Playlist playlist, ChannelOption option, OnPlaylistLoaded sink, ChannelGroupConfig viewModel, Realm realm) {
        run(linked(playlist, option), realm, viewModel, loadedSink(playlist, sink));
    }

    /**
     * The EPG settings' guide sources (SettingsDialog: a new source's address, a source's Force Update): an XMLTV guide,
     * imported as one (its channel ids prefixed "additional_"); a new source is kept once its guide was read, under its
     * address while it has no name.
     */
    public void load(Playlist playlist, Realm realm, OnLoadFinished sink) {
        String name = playlist.getName() == null || playlist.getName().isEmpty() ? playlist.getUrl() : playlist.getName();
        activity.importGuide(playlist.getUrl(), name, true, ok -> {
            if (ok) {
                realm.executeTransaction(r -> {
                    playlist.setName(name);
                    if (!playlist.isManaged()) {
                        r.insertOrUpdate(playlist);
                    }
                });
            }
            if (sink != null) {
                sink.onLoadFinished(ok);
            }
        });
    }

    private static Sink loadedSink(Playlist playlist, OnPlaylistLoaded sink) {
        return sink == null ? null : new Sink() {
            @Override
            public void status(String text) {
            }

            @Override
            public void done(boolean ok, String message) {
                sink.onPlaylistLoaded(ok, playlist);
            }
        };
    }

    /** A playlist linked to a source option: loaded from the option's address with its login. */
    public void refreshWithOption(Playlist playlist, ChannelOption option, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        loadLinked(playlist, option, sink, viewModel, realm);
    }

    public void loadLinked(Playlist playlist, ChannelOption option, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        PlaylistItem item = new PlaylistItem();
        item.setName(playlist.getName());
        add(linked(playlist, option), item, sink, viewModel, realm);
    }

    /** The playlist as its source option gives it: the option's address and login. */
    private static Playlist linked(Playlist playlist, ChannelOption option) {
        Playlist linked = new Playlist();
        linked.setId(playlist.getId());
        linked.setName(playlist.getName());
        linked.setType(playlist.getType());
        linked.setLastUpdated(playlist.getLastUpdated());
        linked.setActive(playlist.isActive());
        linked.setUrl(option.getUrl());
        linked.setUsername(option.getUserName());
        linked.setPassword(option.getPassword());
        return linked;
    }

    public void refreshLocal(Playlist playlist, Realm realm, AddPlaylistItemDialog sink) {
        update(playlist, sink, activity.viewModel, realm);
    }

    private void update(Playlist playlist, AddPlaylistItemDialog sink, ChannelGroupConfig viewModel, Realm realm) {
        PlaylistItem item = new PlaylistItem();
        item.setName(playlist.getName());
        add(playlist, item, sink, viewModel, realm);
    }

    private static Sink callbackSink(PlaylistCallback callback) {
        return callback == null ? null : new Sink() {
            @Override
            public void status(String text) {
            }

            @Override
            public void done(boolean ok, String message) {
                if (ok) {
                    callback.onPlaylistAdded();
                }
            }
        };
    }

    // ---- the load ----

    /** Where a load reports: a status line now and then, and its end. */
    interface Sink {
        void status(String text);

        void done(boolean ok, String message);
    }

    /** What a playlist's server gave: its entries and guide links. */
    static class Content {
        final List<Entry> entries = new ArrayList<>();
        final List<String> guideUrls = new ArrayList<>();
    }

    /** One channel, movie or series of a playlist. */
    static class Entry {
        static final int LIVE = 0;
        static final int MOVIE = 1;
        static final int SERIES = 2;
        int kind = LIVE;
        String name = "";
        String url = "";
        String logo = "";
        String group = "";
        String streamId = "";
        String categoryId = "";
        /** The channel's id in the playlist's XMLTV guide. */
        String guideId = "";
        /** The server keeps the channel's past programmes (its catch-up archive). */
        boolean catchup;
    }

    private void run(Playlist playlist, Realm realm, ChannelGroupConfig viewModel, Sink sink) {
        if (isUpdating) {
            if (sink != null) {
                sink.done(false, "busy");
            }
            return;
        }
        setBusy(true);
        final Source source = new Source(playlist);
        worker.execute(() -> {
            Content content = null;
            String error = null;
            try {
                content = fetch(source, text -> mainHandler.post(() -> {
                    if (sink != null) {
                        sink.status(text);
                    }
                }));
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final Content result = content;
            final String message = error;
            mainHandler.post(() -> {
                boolean ok = result != null;
                String end = message;
                try {
                    if (ok) {
                        store(realm, playlist, source.name, result);
                    }
                } catch (Exception e) {
                    ok = false;
                    end = String.valueOf(e.getMessage());
                }
                setBusy(false);
                if (viewModel != null) {
                    viewModel.refresh(false);
                }
                if (sink != null) {
                    sink.done(ok, end);
                }
            });
        });
    }

    /** What a load reads of its playlist, taken on the main thread before the work leaves it. */
    static class Source {
        final String name;
        final boolean xc;
        final boolean portal;
        final boolean singleStream;
        final String url;
        final String epgUrl;
        final String server;
        final String username;
        final String password;
        final String deviceId;

        Source(Playlist playlist) {
            name = playlist.getName();
            xc = playlist.isApi();
            portal = playlist.isPortal();
            singleStream = playlist.isM3u8Only();
            url = playlist.getUrl();
            epgUrl = playlist.getEpgUrl();
            server = playlist.getServerUrl();
            username = playlist.getUsername();
            password = playlist.getPassword();
            deviceId = playlist.getDeviceId();
        }
    }

    private void setBusy(boolean busy) {
        isUpdating = busy;
        updating = busy;
        loading = busy;
    }

    /** Fetches the playlist's content in the form its type needs (runs off the main thread). */
    static Content fetch(Source playlist, Status status) throws IOException {
        if (playlist.xc) {
            return fetchXc(playlist.server, playlist.username, playlist.password, status);
        }
        if (playlist.portal) {
            return fetchPortal(playlist.server, playlist.deviceId, status);
        }
        Content content;
        if (playlist.singleStream) {
            // the address is one stream, not a list: the playlist holds that one channel
            content = new Content();
            Entry entry = new Entry();
            entry.name = playlist.name;
            entry.url = playlist.url;
            content.entries.add(entry);
        } else {
            status.report(playlist.url);
            content = parseM3u(read(playlist.url));
        }
        if (playlist.epgUrl != null && !playlist.epgUrl.isEmpty()) {
            content.guideUrls.add(0, playlist.epgUrl);
        }
        status.report(content.entries.size() + "");
        return content;
    }

    interface Status {
        void report(String text);
    }

    /** Reads the address (http(s) or a file path) as text. */
    public static String read(String address) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (address.startsWith("http://") || address.startsWith("https://")) {
            connection = connect(address);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(address.startsWith("file://") ? address.substring(7) : address));
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return text.toString();
    }

    /** Opens an http(s) address with the loader's timeouts; an error answer (400 and up) is an IOException. */
    public static HttpURLConnection connect(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (connection.getResponseCode() >= 400) {
            throw new IOException(connection.getResponseCode() + " " + address);
        }
        return connection;
    }

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z0-9_-]+)=\"([^\"]*)\"");

    /** Reads a playlist in the M3U format (#EXTM3U header, #EXTINF lines with tvg-* / group-title attributes). */
    static Content parseM3u(String text) throws IOException {
        Content content = new Content();
        String[] lines = text.split("\r?\n");
        if (lines.length == 0 || !lines[0].trim().replace("\uFEFF", "").startsWith("#EXTM3U")) {
            throw new IOException("not an M3U playlist");
        }
        Map<String, String> header = attributes(lines[0]);
        for (String key : new String[]{"url-tvg", "x-tvg-url", "tvg-url"}) {
            if (header.containsKey(key)) {
                for (String url : header.get(key).split(",")) {
                    if (!url.trim().isEmpty()) {
                        content.guideUrls.add(url.trim());
                    }
                }
            }
        }
        Entry entry = null;
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXTINF")) {
                entry = new Entry();
                Map<String, String> attributes = attributes(line);
                int comma = commaAfterAttributes(line);
                entry.name = comma < 0 ? "" : line.substring(comma + 1).trim();
                if (entry.name.isEmpty() && attributes.containsKey("tvg-name")) {
                    entry.name = attributes.get("tvg-name");
                }
                entry.logo = value(attributes, "tvg-logo");
                entry.group = value(attributes, "group-title");
                entry.streamId = entry.guideId = value(attributes, "tvg-id");
                // an archive of some days (catchup-days, else tvg-rec), or a catch-up kind without days
                String days = attributes.containsKey("catchup-days") ? attributes.get("catchup-days") : value(attributes, "tvg-rec");
                entry.catchup = days.matches("0*[1-9][0-9]*") || (days.isEmpty() && !value(attributes, "catchup").isEmpty());
            } else if (line.startsWith("#EXTGRP:") && entry != null) {
                entry.group = line.substring(8).trim();
            } else if (!line.startsWith("#") && entry != null) {
                entry.url = line;
                if (line.contains("/movie/")) {
                    entry.kind = Entry.MOVIE;
                } else if (line.contains("/series/")) {
                    entry.kind = Entry.SERIES;
                }
                content.entries.add(entry);
                entry = null;
            }
        }
        return content;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new LinkedHashMap<>();
        Matcher m = ATTRIBUTE.matcher(line);
        while (m.find()) {
            attributes.put(m.group(1).toLowerCase(), m.group(2));
        }
        return attributes;
    }

    /** The comma that starts the title: the first one outside quotes. */
    private static int commaAfterAttributes(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i;
            }
        }
        return -1;
    }

    private static String value(Map<String, String> attributes, String key) {
        String value = attributes.get(key);
        return value == null ? "" : value;
    }

    /** An XC (Xtream Codes) server: player_api.php with the login, its live, movie and series lists. */
    static Content fetchXc(String server, String username, String password, Status status) throws IOException {
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String login = "username=" + enc(username) + "&password=" + enc(password);
        Content content = new Content();
        try {
            status.report(base);
            JSONObject account = new JSONObject(read(base + "/player_api.php?" + login));
            JSONObject user = account.optJSONObject("user_info");
            if (user == null || user.optInt("auth", 1) == 0) {
                throw new IOException("login refused");
            }
            String[][] kinds = {{"get_live_categories", "get_live_streams", "live"},
                    {"get_vod_categories", "get_vod_streams", "movie"}, {"get_series_categories", "get_series", "series"}};
            for (int k = 0; k < kinds.length; k++) {
                Map<String, String> groups = new LinkedHashMap<>();
                JSONArray categories = new JSONArray(read(base + "/player_api.php?" + login + "&action=" + kinds[k][0]));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject c = categories.getJSONObject(i);
                    groups.put(c.optString("category_id"), c.optString("category_name"));
                }
                JSONArray streams = new JSONArray(read(base + "/player_api.php?" + login + "&action=" + kinds[k][1]));
                for (int i = 0; i < streams.length(); i++) {
                    JSONObject s = streams.getJSONObject(i);
                    Entry entry = new Entry();
                    entry.kind = k;
                    entry.name = s.optString("name");
                    entry.categoryId = s.optString("category_id");
                    entry.group = groups.containsKey(entry.categoryId) ? groups.get(entry.categoryId) : "";
                    entry.logo = s.optString(k == Entry.SERIES ? "cover" : "stream_icon");
                    entry.streamId = s.optString(k == Entry.SERIES ? "series_id" : "stream_id");
                    entry.guideId = s.optString("epg_channel_id");
                    entry.catchup = s.optInt("tv_archive") == 1 && s.optInt("tv_archive_duration", 1) > 0;
                    if (k == Entry.LIVE) {
                        entry.url = base + "/live/" + username + "/" + password + "/" + entry.streamId + ".ts";
                    } else if (k == Entry.MOVIE) {
                        entry.url = base + "/movie/" + username + "/" + password + "/" + entry.streamId + "."
                                + s.optString("container_extension", "mp4");
                    }
                    content.entries.add(entry);
                }
                status.report(kinds[k][2] + " " + streams.length());
            }
            content.guideUrls.add(base + "/xmltv.php?" + login);
        } catch (org.json.JSONException e) {
            throw new IOException(e.getMessage());
        }
        return content;
    }

    /** A portal (Stalker middleware): handshake with the device's MAC, then its genres, all its channels and its categories. */
    static Content fetchPortal(String server, String mac, Status status) throws IOException {
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String api = base + "/portal.php?type=";
        Content content = new Content();
        try {
            status.report(base);
            JSONObject handshake = new JSONObject(readPortal(api + "stb&action=handshake&JsHttpRequest=1-xml", mac, null));
            String token = handshake.getJSONObject("js").getString("token");
            Map<String, String> groups = new LinkedHashMap<>();
            JSONArray genres = new JSONObject(readPortal(api + "itv&action=get_genres&JsHttpRequest=1-xml", mac, token))
                    .getJSONArray("js");
            for (int i = 0; i < genres.length(); i++) {
                JSONObject g = genres.getJSONObject(i);
                groups.put(g.optString("id"), g.optString("title"));
            }
            JSONArray channels = new JSONObject(readPortal(api + "itv&action=get_all_channels&JsHttpRequest=1-xml", mac, token))
                    .getJSONObject("js").getJSONArray("data");
            for (int i = 0; i < channels.length(); i++) {
                JSONObject c = channels.getJSONObject(i);
                Entry entry = new Entry();
                entry.name = c.optString("name");
                entry.url = c.optString("cmd");
                entry.logo = c.optString("logo");
                entry.streamId = c.optString("id");
                entry.categoryId = c.optString("tv_genre_id");
                entry.group = groups.containsKey(entry.categoryId) ? groups.get(entry.categoryId) : "";
                content.entries.add(entry);
            }
            status.report(channels.length() + "");
            // the movie and the series categories: one entry each, whose stream id is the category that a home row's
            // "Load" pages in (VodGridAdapter, SeriesListAdapter)
            String[] kinds = {"vod", "series"};
            for (int k = 0; k < kinds.length; k++) {
                JSONArray categories = new JSONObject(readPortal(api + kinds[k] + "&action=get_categories&JsHttpRequest=1-xml", mac, token))
                        .getJSONArray("js");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject g = categories.getJSONObject(i);
                    Entry entry = new Entry();
                    entry.kind = Entry.MOVIE + k;
                    entry.name = entry.group = g.optString("title");
                    entry.streamId = entry.categoryId = g.optString("id");
                    if (entry.streamId.matches("\\d+")) {
                        content.entries.add(entry);
                    }
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e.getMessage());
        }
        return content;
    }

    private static String readPortal(String address, String mac, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Cookie", "mac=" + enc(mac) + "; stb_lang=en; timezone=UTC");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (connection.getResponseCode() >= 400) {
            throw new IOException(connection.getResponseCode() + " " + address);
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } finally {
            connection.disconnect();
        }
        return text.toString();
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces the playlist's stored channels, movies and series with the fetched ones (main thread). */
    private static void store(Realm realm, Playlist playlist, String name, Content content) {
        realm.executeTransaction(r -> {
            r.where(Channel2.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
            r.where(VodItem.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
            r.where(SeriesItem.class).equalTo("playlistName", name).findAll().deleteAllFromRealm();
            List<String> groups = new ArrayList<>();
            for (Entry entry : content.entries) {
                if (entry.kind == Entry.LIVE) {
                    Channel2 channel = new Channel2();
                    channel.setId(entry.guideId);
                    channel.setName(entry.name);
                    channel.setUrl(entry.url);
                    channel.setLogo(entry.logo);
                    channel.setGroup(entry.group);
                    channel.setStreamId(entry.streamId);
                    channel.setCategoryId(entry.categoryId);
                    channel.setCatchup(entry.catchup);
                    channel.setPlaylistName(name);
                    channel.setPlaylistId(name);
                    r.insertOrUpdate(channel);
                    if (!groups.contains(entry.group)) {
                        groups.add(entry.group);
                    }
                } else if (entry.kind == Entry.MOVIE) {
                    VodItem movie = new VodItem();
                    movie.setName(entry.name);
                    VideoLink source = new VideoLink();
                    source.setUrl(entry.url);
                    movie.setDirectSource(source);
                    movie.setPoster(entry.logo);
                    movie.setCategoryId(entry.categoryId);
                    movie.setGroup(entry.group);
                    if (entry.streamId.matches("\\d+")) {
                        movie.setStreamId(Integer.valueOf(entry.streamId));
                    }
                    movie.setPlaylistId(name);
                    movie.setPlaylistName(name);
                    r.insertOrUpdate(movie);
                } else {
                    SeriesItem series = new SeriesItem();
                    series.setId(entry.streamId);
                    series.setName(entry.name);
                    series.setCover(entry.logo);
                    series.setCategoryId(entry.categoryId);
                    series.setGroup(entry.group);
                    series.setPlaylistId(name);
                    series.setPlaylistName(name);
                    r.insertOrUpdate(series);
                }
            }
            Playlist stored = r.where(Playlist.class).equalTo("name", name).findFirst();
            Playlist target = stored == null ? playlist : stored;
            target.setGroups(groups);
            target.setGuideUrls(content.guideUrls);
            target.setLastUpdated(new Date());
            if (stored == null) {
                r.insertOrUpdate(target);
            }
        });
    }
}
