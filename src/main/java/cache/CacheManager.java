package cache;

import java.util.List;
import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import model.Episode;
import model.Episode2;
import model.SeasonData;

/**
 * A playlist server's (Xtream Codes panel) details of one item, read over its player API with the playlist's login.
 * Only the members that its callers use.
 */
public class CacheManager {

    private final String server;
    private final String username;
    private final String password;
    private final Context context;

    public CacheManager(String server, String username, String password, Context context) {
        this.server = server;
        this.username = username;
        this.password = password;
        this.context = context;
    }

    /** The movie with that stream id: its name and cover art as an Episode. */
    public Episode loadEpisode(String id) throws IOException, org.json.JSONException {
        String address = server + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8") + "&action=get_vod_info&vod_id=" + URLEncoder.encode(id, "UTF-8");
        JSONObject info = new JSONObject(read(address)).optJSONObject("info");
        Episode episode = new Episode();
        if (info != null) {
            episode.setTitle(info.optString("name", ""));
            episode.setImage(info.optString("movie_image", ""));
        }
        return episode;
    }

    private static String read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The movies of one page of a portal category ({"js": {"data": [...]}}); relative poster paths are read from baseUrl. */
    public static List<model.VodItem> parseVodList(org.json.JSONObject json, java.text.SimpleDateFormat format, String baseUrl, String categoryId) {
        List<model.VodItem> items = new java.util.ArrayList<>();
        org.json.JSONArray data = json.optJSONObject("js") == null ? null : json.optJSONObject("js").optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            org.json.JSONObject o = data.optJSONObject(i);
            model.VodItem item = new model.VodItem();
            item.setId(o.optString("id"));
            item.setStreamId(o.optInt("id"));
            item.setName(o.optString("name"));
            item.setPoster(portalUrl(baseUrl, o.optString("screenshot_uri")));
            item.setRating(o.optString("rating_imdb"));
            item.setSubtitle(o.optString("year"));
            item.setCategoryId(categoryId);
            items.add(item);
        }
        return items;
    }

    /** The series of one page of a portal category, named into categoryName. */
    public static List<model.SeriesItem> parseItems(org.json.JSONObject json, java.text.SimpleDateFormat format, String baseUrl, String categoryName) {
        List<model.SeriesItem> items = new java.util.ArrayList<>();
        org.json.JSONArray data = json.optJSONObject("js") == null ? null : json.optJSONObject("js").optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            org.json.JSONObject o = data.optJSONObject(i);
            model.SeriesItem item = new model.SeriesItem();
            item.setId(o.optString("id"));
            item.setName(o.optString("name"));
            item.setCover(portalUrl(baseUrl, o.optString("screenshot_uri")));
            item.setPlot(o.optString("description"));
            item.setSubtitle(o.optString("year"));
            item.setCategoryId(o.optString("category_id"));
            item.setCategoryName(categoryName);
            items.add(item);
        }
        return items;
    }

    /** A series (get_series_info) with its seasons in order, each the list of its episodes (path: id, file name: extension). */
    public SeasonData loadSeasons(String id) throws IOException, org.json.JSONException {
        JSONObject answer = new JSONObject(request("get_series_info&series_id=" + URLEncoder.encode(id, "UTF-8")));
        JSONObject info = answer.optJSONObject("info") == null ? new JSONObject() : answer.optJSONObject("info");
        SeasonData data = new SeasonData();
        data.setTitle(info.optString("name", ""));
        org.json.JSONArray backdrops = info.optJSONArray("backdrop_path");
        data.setImageUrl(backdrops != null && backdrops.length() > 0 ? backdrops.optString(0) : info.optString("cover", ""));
        data.setThumbUrl(info.optString("cover", ""));
        data.setCast(info.optString("cast", ""));
        data.setDuration(info.optString("episode_run_time", ""));
        data.setGenre(info.optString("genre", ""));
        data.setRating(info.optString("rating", ""));
        data.setYear(info.optString("releaseDate", ""));
        JSONObject episodes = answer.optJSONObject("episodes") == null ? new JSONObject() : answer.optJSONObject("episodes");
        List<String> seasons = new java.util.ArrayList<>();
        for (java.util.Iterator<String> keys = episodes.keys(); keys.hasNext(); ) {
            seasons.add(keys.next());
        }
        seasons.sort(java.util.Comparator.comparingInt(s -> s.matches("\\d+") ? Integer.parseInt(s) : 0));
        for (String season : seasons) {
            List<Episode2> list = new java.util.ArrayList<>();
            org.json.JSONArray array = episodes.optJSONArray(season);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                JSONObject details = entry.optJSONObject("info") == null ? new JSONObject() : entry.optJSONObject("info");
                Episode2 episode = new Episode2();
                episode.setTitle(entry.optString("title", ""));
                episode.setPath(entry.optString("id", ""));
                episode.setFileName(entry.optString("container_extension", ""));
                episode.setImage(details.optString("movie_image", ""));
                episode.setDescription(details.optString("plot", ""));
                episode.setDuration(details.optString("duration", ""));
                episode.setReleaseDate(details.optString("releasedate", ""));
                episode.setSeason(season);
                episode.setSeasonName("");
                list.add(episode);
            }
            data.getSeasons().add(list);
        }
        return data;
    }

    private static String portalUrl(String baseUrl, String path) {
        return path.isEmpty() || path.startsWith("http") || baseUrl == null ? path : baseUrl + path;
    }

    /** The server's player API answer to that action and its parameters, with the login (an empty action: the account's details). */
    public String request(String action) throws IOException {
        String address = server + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")
                + (action.isEmpty() ? "" : "&action=" + action);
        return read(address);
    }

    /** The server's player API answer to that action for one stream (the catch-up screen's archive: get_simple_data_table). */
    public String request(String action, String streamId) throws IOException {
        return read(server + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8") + "&action=" + URLEncoder.encode(action, "UTF-8")
                + "&stream_id=" + URLEncoder.encode(streamId, "UTF-8"));
    }

    /** The entries of a list answer (a JSON array of objects); any other answer holds none. */
    public java.util.List<JSONObject> parseEntries(String answer) {
        java.util.List<JSONObject> entries = new java.util.ArrayList<>();
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            array = new org.json.JSONArray(answer);
        } catch (org.json.JSONException ignored) {
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** A client for one address (url) whose answer request() reads; name names the caller. */
    public CacheManager(String name, String url, Context context) {
        this(url, name, "", context);
    }

    /** The JSON answer at this client's address. */
    public JSONObject request() throws IOException, org.json.JSONException {
        return new JSONObject(read(server));
    }

    /** The items listed under key in the JSON answer at url, one Episode4 each (named by the entry or its name). */
    public static List<model.Episode4> fetchItems(String url, String key, boolean named) throws IOException, org.json.JSONException {
        List<model.Episode4> items = new java.util.ArrayList<>();
        org.json.JSONArray array = new JSONObject(read(url)).optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            model.Episode4 item = new model.Episode4();
            JSONObject entry = array.optJSONObject(i);
            item.setName(entry != null && named ? entry.optString("name") : array.optString(i));
            items.add(item);
        }
        return items;
    }

    /** The media servers in the JSON array at url: each one's name and address. */
    public static List<model.EmbyServer> fetchServers(String url) throws IOException, org.json.JSONException {
        List<model.EmbyServer> servers = new java.util.ArrayList<>();
        org.json.JSONArray array = new org.json.JSONArray(read(url));
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            model.EmbyServer server = new model.EmbyServer();
            server.setName(entry.optString("Name"));
            server.setLocalAddress(entry.optString("Url"));
            servers.add(server);
        }
        return servers;
    }
}
