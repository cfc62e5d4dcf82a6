package parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.realm.Realm;
import model.Channel2;
import model.EpgData;

/**
 * Reads a channel's short guide as an XC server sends it (player_api.php action get_short_epg: "epg_listings" with
 * base64 titles and descriptions and epoch start / stop times) into the channel's EpgData, and marks the channel's
 * guide as fetched. ChannelHelper.save stores it.
 */
public class ChannelParser {

    public static void parse(JSONObject json, Channel2 channel, Realm realm) {
        EpgData epg = new EpgData();
        epg.setChannelId(channel.getStreamId());
        epg.setChannelName(channel.getName());
        epg.setPlaylistName(channel.getPlaylistName());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray listings = json.optJSONArray("epg_listings");
        for (int i = 0; listings != null && i < listings.length(); i++) {
            JSONObject listing = listings.optJSONObject(i);
            if (listing == null) {
                continue;
            }
            epg.addProgramme(text(listing.optString("title")), "", text(listing.optString("description")),
                    format.format(new Date(listing.optLong("start_timestamp") * 1000L)),
                    format.format(new Date(listing.optLong("stop_timestamp") * 1000L)));
        }
        if (channel.isManaged()) {
            realm.executeTransaction(r -> fill(channel, epg));
        } else {
            fill(channel, epg);
        }
    }

    /** The guide of a channel, as parse reads it. */
    public static void parseEpg(JSONObject json, Channel2 channel, Realm realm) {
        parse(json, channel, realm);
    }

    private static void fill(Channel2 channel, EpgData epg) {
        channel.setEpgData(epg);
        channel.setEpgFetched(true);
    }

    /** The listings' texts are base64 (UTF-8); a text that is not is kept as it is. */
    private static String text(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
