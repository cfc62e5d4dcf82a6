package app.dialog;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.playlist.dialog.ItemLoader;
import data.Playlist;
import db.RealmConfigProvider;
import io.reactivex.Observable;
import io.realm.Realm;
import model.Channel2;
import model.EpgData;

/**
 * A channel's details from its playlist's server: the short guide of an XC playlist's channel (fetched when a
 * subscriber asks, on the scheduler it subscribes on; ChannelParser reads it and save stores it), and the request
 * signatures of the portal screens.
 */
public class ChannelHelper {

    /** The channel's short guide from its XC server; nothing for a channel of another kind of playlist. */
    public static Observable<JSONObject> fetchDetails(Channel2 channel) {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        Playlist playlist = realm.where(Playlist.class).equalTo("name", channel.getPlaylistName()).findFirst();
        if (playlist == null || !playlist.isApi() || channel.getStreamId() == null) {
            return Observable.empty();
        }
        String server = playlist.getUrl().endsWith("/") ? playlist.getUrl() : playlist.getUrl() + "/";
        String address = server + "player_api.php?username=" + encode(playlist.getUsername()) + "&password="
                + encode(playlist.getPassword()) + "&action=get_short_epg&stream_id=" + encode(channel.getStreamId());
        return Observable.fromCallable(() -> new JSONObject(ItemLoader.read(address)));
    }

    public static Observable<JSONObject> fetchChannelInfo(Channel2 channel) {
        return fetchDetails(channel);
    }

    public static Observable<JSONObject> fetchEpg(Channel2 channel) {
        return fetchDetails(channel);
    }

    /** Stores the guide that ChannelParser gave the channel (and the channel, when it is not stored yet). */
    public static void save(Channel2 channel, Realm realm) {
        realm.executeTransaction(r -> {
            EpgData epg = channel.getEpg();
            if (epg != null && !epg.isManaged()) {
                channel.setEpgData(r.copyToRealmOrUpdate(epg));
            }
            if (!channel.isManaged()) {
                r.insertOrUpdate(channel);
            }
        });
    }

    public static void saveChannel(Channel2 channel, Realm realm) {
        save(channel, realm);
    }

    public static void saveEpg(Channel2 channel, Realm realm) {
        save(channel, realm);
    }

    /** A portal request's signature: the SHA-256 (upper-case hex) of the three values joined. */
    public static String sign(String first, String second, String third) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((first + second + third).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String buildSignature(String first, String second, String third) {
        return sign(first, second, third);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
