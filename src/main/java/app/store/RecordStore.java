/*
 * Registers lists of live channels, on-demand items or series episodes as rows with a content
 * provider, saves the resulting playlists to a JSON file, and later restores and removes them.
 * Each start method inserts one parent row through DownloadsUri.RemindersUri and stores a bitmap
 * under the returned row id. It then inserts one child row per item under that id, wraps the child
 * ids in Episode3 records inside a Playlist, and launches an intent for a result that carries the
 * parent id. saveAlbumsToFile writes playlists to disk, restoreCachedAlbums reads such files back
 * and deletes the rows they name, and clearMatchingEntries drops the record playlist from an
 * in-memory list. The static PlayerActivity2.userId is shared by the record, clear and save paths
 * as a name prefix and playlist type.
 */
package app.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;

import app.player.PlayerActivity2;

import model.Channel2;
import model.EpgData;
import app.vod.Episode3;
import model.FolderInfo;
import app.vod.Playlist;
import model.SeriesItem;
import model.VodItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.dialog.AppUtils;
import app.dialog.ReminderUris;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

import x2.DownloadRequest;
import x2.DownloadsUri;
import x2.ImageStore;
import x2.RequestBuilder;

import com.gardario.im.ClickListener;

/**
 * Holds only static helpers and no fields, so callers own all state apart from the provider rows,
 * the files directory, preferences and PlayerActivity2.userId.
 */
public class RecordStore {

    /**
     * Registers one parent row for the channel list and one child row per channel, whose
     * description is the programme currently on air, then starts an activity for a result. Returns
     * the playlist on success and null when any step throws, including when no activity handles
     * the intent; rows inserted before the failure stay in the provider.
     */
    public static Playlist startRecordActivity(List<Channel2> streams, SharedPreferences prefs, Context context, Activity activity) {
        try {
            RequestBuilder.Builder builder = new RequestBuilder.Builder();
            // seed * n % seed is always 0, so the first operand is the one that gets decoded
            int seed = FirebaseStorage$2.a();
            // The parent row's display name comes from FirebaseStorage$2.b, and its description is
            // PlayerActivity2.userId followed by another such string.
            RequestBuilder.Builder named = builder.setDisplayName(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 47, 91), 222));
            seed = FirebaseStorage$2.a();
            named.setDescription(PlayerActivity2.userId + FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(51, ""), 6));

            // Decoded from a fixed resource and stored by ImageStore under the parent row id
            // obtained below.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131231299);
            Uri uri = context.getContentResolver().insert(DownloadsUri.RemindersUri.CONTENT_URI, builder.build().toValues());
            // parseId takes the last path segment of the inserted URI. This id becomes the channel
            // id of every child row, the intent extra, the stored preference value and the
            // playlist id.
            long id = ContentUris.parseId(uri);
            ImageStore.saveBitmap(context, id, bitmap);

            // Collects one Episode3 per channel, in the same order as streams; an empty list still
            // inserts the parent row and returns a playlist with no records.
            List<Episode3> records = new ArrayList<>();
            for (Channel2 stream : streams) {
                Uri albumUri = Uri.parse(stream.getIconUrl());
                String picUrl = stream.getName();
                String userId = PlayerActivity2.userId;
                // Intent URI for the child row, built from the channel name, the user id and the
                // parent id.
                Uri origin = ReminderUris.buildUri(picUrl, userId, id);
                // getActiveIndex yields an index into the channel's EPG lists, or -1; for -1 the
                // default description built next is kept.
                int correctProgram = AppUtils.getActiveIndex(stream);
                seed = FirebaseStorage$2.a();
                String time = FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 114, 27), 150);
                if (correctProgram != -1) {
                    try {
                        seed = FirebaseStorage$2.a();
                        String separator = FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(65, ""), 344);
                        // Joins the title, start label and end label found at the same index. For
                        // example, index 2 with title "News", start "18:00" and end "19:00" gives
                        // "News", a line break, then "18:00", the separator and "19:00". Any
                        // exception here, such as an index past the end of one list, leaves the
                        // default description in place.
                        time = stream.getEpg().getTitles().get(correctProgram) + "\n" + stream.getEpg().getStartLabels().get(correctProgram) + separator + stream.getEpg().getEndLabels().get(correctProgram);
                    } catch (Exception e) {

                    }
                }

                Uri source = Uri.parse(stream.getStreamUrl());

                DownloadRequest.QueryBuilder builder1 = new DownloadRequest.QueryBuilder();
                // Type 6 and aspect ratio 0 differ from the values used for on-demand and series
                // entries. The stream URL also serves as the preview video, and the channel name
                // as the internal id.
                DownloadRequest request1 = builder1.setChannelId(id).setType(6)
                        .setTitle(stream.getName())
                        .setPosterUri(albumUri)
                        .setThumbnailUri(albumUri)
                        .setIntentUri(origin)
                        .setPosterAspectRatio(0)
                        .setPreviewVideoUri(source)
                        .setInternalId(stream.getName())
                        .setDescription(time)
                        .build();

                Uri contentUri = context.getContentResolver().insert(DownloadsUri.ReminderEntriesUri.CONTENT_URI, request1.toContentValues());
                // The child row id becomes the Episode3 id, which saveAlbumsToFile writes out and
                // restoreCachedAlbums reads back.
                long symbolId = ContentUris.parseId(contentUri);
                EpgData programs = stream.getEpg();
                // Copying the titles keeps the appended channel name out of the EPG's own list;
                // for example, titles [A, B] for channel "X" give [A, B, X] here while getTitles()
                // still holds [A, B].
                List<String> categories = new ArrayList<>(programs.getTitles());
                categories.add(stream.getName());
                // Start and stop timestamps are passed as the EPG returns them, in the positions
                // saveAlbumsToFile writes as start and end times.
                Episode3 record = new Episode3(symbolId, categories, programs.getStartTimestamps(), programs.getStopTimestamps());
                records.add(record);
            }
            seed = FirebaseStorage$2.a();
            // The action and the extra key both come from FirebaseStorage$2.b; the extra value is
            // the parent row id.
            Intent intent = new Intent(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 46, 38), -75));
            seed = FirebaseStorage$2.a();
            intent.putExtra(FirebaseStorage$2.b(seed * 3 % seed != 0 ? StringDecoder.decode("", 14, 46) : "", 80), id);

            seed = FirebaseStorage$2.a();
            // Name is the user id plus a suffix and type is the user id itself;
            // clearMatchingEntries selects playlists by exactly this pairing of type and name
            // prefix.
            Playlist playlistInfo = new Playlist(PlayerActivity2.userId + FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : Interners$2.b("", 54), -70), id, records, PlayerActivity2.userId);
            SharedPreferences.Editor editor = prefs.edit();
            seed = FirebaseStorage$2.a();
            // apply() writes asynchronously, and it runs before the launch, so the id is stored
            // even when startActivityForResult throws.
            editor.putLong(FirebaseStorage$2.b(seed * 3 % seed != 0 ? AttributeContextProto$1.b(48, "") : "", 18), id)
                    .apply();
            // Request code 1110 is used by all three start methods, so a result handler cannot
            // tell them apart by code alone.
            activity.startActivityForResult(intent, 1110);
            return playlistInfo;
        } catch (ActivityNotFoundException e) {

        } catch (Exception e) {

        }
        // Reached after either catch; callers must treat null as failure.
        return null;
    }

//////////////////////////////////////////////////////////////////////////////////////////// vod item
    public static Playlist startSessionActivity(List<VodItem> sessions, String type, String deviceId, String customerId, String operatorId, PlayerActivity2 activity) {
        // On-demand variant: one parent row named for the type and the first item's category, and
        // one child row per item with a playback URL assembled from ids, without EPG data.
        try {
            RequestBuilder.Builder builder = new RequestBuilder.Builder();
            int seed = AttributeContextProto$1.a();
            RequestBuilder.Builder named = builder.setDisplayName(AttributeContextProto$1.b(3, seed * 3 % seed != 0 ? Interners$2.b("", 48) : ""));
            seed = AttributeContextProto$1.a();
            // sessions.get(0) runs before any insert, so an empty list throws
            // IndexOutOfBoundsException here and the method returns null without writing anything.
            named.setDescription(type + AttributeContextProto$1.b(-13, seed * 3 % seed != 0 ? AttributeContextProto$1.b(103, "") : "") + sessions.get(0).getCategoryName());
            // The app link URI is taken from an intent aimed at ClickListener.
            Intent linkIntent = new Intent(activity, ClickListener.class);
            builder.setAppLinkUri(linkIntent.getData());

            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), 2131231299);
            Uri uri = activity.getContentResolver().insert(DownloadsUri.RemindersUri.CONTENT_URI, builder.build().toValues());
            long id = ContentUris.parseId(uri);
            ImageStore.saveBitmap(activity, id, bitmap);

            List<Episode3> records = new ArrayList<>();
            for (VodItem item : sessions) {
                seed = AttributeContextProto$1.a();
                // Playback URL: deviceId and a string from AttributeContextProto$1.b, then
                // customerId, operatorId, stream id and extension with nothing between them. For
                // example, "c", "o", stream 12 and "mp4" end the URL with "co12mp4".
                String extendedUrl = deviceId + AttributeContextProto$1.b(95, seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(18, "")) + customerId + "" + operatorId + "" + item.getStreamId() + "" + item.getExtension();
                Uri albumUri = Uri.parse(item.getIconUrl());

                int seed1 = AttributeContextProto$1.a();
                int seed2 = AttributeContextProto$1.a();
                int seed3 = AttributeContextProto$1.a();
                // The last argument puts a separate AttributeContextProto$1.b string, each with
                // its own seed, before customerId, operatorId and the stream id.
                Uri origin = ReminderUris.buildUriWithParams(item.getName(), type, id, extendedUrl, deviceId,
                        AttributeContextProto$1.b(122, seed1 * 4 % seed1 != 0 ? FirebaseStorage$2.b("", 126) : "") + customerId
                        + AttributeContextProto$1.b(96, seed2 * 3 % seed2 != 0 ? FirebaseInstanceId$1.b(118, "") : "") + operatorId
                        + AttributeContextProto$1.b(108, seed3 * 2 % seed3 != 0 ? FirebaseStorage$2.b("", 97) : "") + item.getStreamId());
                seed = AttributeContextProto$1.a();
                String description = AttributeContextProto$1.b(1, seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 18));
                // Type 0 and aspect ratio 4. Unlike the live path, no poster or preview video is
                // set, and the description is a fixed string rather than item data.
                DownloadRequest request1 = new DownloadRequest.QueryBuilder().setChannelId(id).setType(0)
                        .setTitle(item.getName())
                        .setThumbnailUri(albumUri)
                        .setIntentUri(origin)
                        .setPosterAspectRatio(4)
                        .setInternalId(item.getName())
                        .setDescription(description)
                        .build();

                Uri contentUri = activity.getContentResolver().insert(DownloadsUri.ReminderEntriesUri.CONTENT_URI, request1.toContentValues());
                long symbolId = ContentUris.parseId(contentUri);
                // On-demand records carry empty title and time lists, so saveAlbumsToFile writes
                // empty arrays for them and restoreCachedAlbums rebuilds empty lists.
                Episode3 record = new Episode3(symbolId, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                records.add(record);
            }
            seed = AttributeContextProto$1.a();
            // Here the type argument is both the playlist type and the name prefix, category and
            // description are set on the playlist, and no preference is written.
            Playlist playlistInfo = new Playlist(type + AttributeContextProto$1.b(182, seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(33, "")) + sessions.get(0).getCategoryName(), id, records, type);
            playlistInfo.setCategory(type);
            playlistInfo.setDescription(sessions.get(0).getCategoryName());

            seed = AttributeContextProto$1.a();
            Intent intent = new Intent(AttributeContextProto$1.b(206, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 67, 23)));
            seed = AttributeContextProto$1.a();
            intent.putExtra(AttributeContextProto$1.b(1083, seed * 2 % seed != 0 ? AttributeContextProto$1.b(45, "") : ""), id);
            // Launched last, so an ActivityNotFoundException leaves every row and the bitmap
            // written but still returns null.
            activity.startActivityForResult(intent, 1110);
            return playlistInfo;

        } catch (ActivityNotFoundException e) {

        } catch (Exception e) {
            // Only general exceptions are printed; a missing handler is ignored silently.
            e.printStackTrace();
        }
        return null;
    }
//////////////////////////////////////////////////////////////////////////////////////////// /vod item

//////////////////////////////////////////////////////////////////////////////////////////// series item
    public static Playlist startShareActivity(List<SeriesItem> streams, String type, String mediaId, String groupId, String operatorId, PlayerActivity2 activity) {
        // Series variant of the same parent and child pattern, using episode ids, titles and
        // plots, and returning a playlist marked completed.
        try {
            RequestBuilder.Builder builder = new RequestBuilder.Builder();
            int seed = StringDecoder.seed();
            RequestBuilder.Builder named = builder.setDisplayName(StringDecoder.decode(seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(84, ""), 25, 198));
            seed = StringDecoder.seed();
            // As on the on-demand path, streams.get(0) runs before any insert, so an empty list
            // ends in null with nothing written.
            named.setDescription(type + StringDecoder.decode(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 4), 125, 108) + streams.get(0).getSeriesName());

            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), 2131231299);
            Uri uri = activity.getContentResolver().insert(DownloadsUri.RemindersUri.CONTENT_URI, builder.build().toValues());
            long id = ContentUris.parseId(uri);
            ImageStore.saveBitmap(activity, id, bitmap);

            List<Episode3> records = new ArrayList<>();
            for (SeriesItem item : streams) {
                seed = StringDecoder.seed();
                // Episode URL: mediaId and a string from StringDecoder.decode, then groupId,
                // operatorId, episode id and extension with nothing between them.
                String episodeUrl = mediaId + StringDecoder.decode(seed * 4 % seed == 0 ? "" : Interners$2.b("", 15), 28, 155) + groupId + "" + operatorId + "" + item.getEpisodeId() + "" + item.getExtension();
                Uri albumUri = Uri.parse(item.getIconUrl());

                int seed1 = StringDecoder.seed();
                int seed2 = StringDecoder.seed();
                int seed3 = StringDecoder.seed();
                // Joins groupId, operatorId and the episode id, each after its own
                // StringDecoder.decode prefix; buildUriWithExtras also receives groupId and
                // operatorId separately.
                String query = StringDecoder.decode(seed1 * 3 % seed1 == 0 ? "" : AttributeContextProto$1.b(101, ""), 41, 1281) + groupId
                        + StringDecoder.decode(seed2 * 3 % seed2 != 0 ? StringDecoder.decode("", 51, 34) : "", 7, 168) + operatorId
                        + StringDecoder.decode(seed3 * 4 % seed3 != 0 ? AttributeContextProto$1.b(37, "") : "", 94, 228) + item.getEpisodeId();
                Uri origin = ReminderUris.buildUriWithExtras(item.getTitle(), type, id, episodeUrl, mediaId, query, groupId, operatorId);
                // Type 1; the episode title is both the title and the internal id, and the plot
                // becomes the description.
                DownloadRequest request1 = new DownloadRequest.QueryBuilder().setChannelId(id).setType(1)
                        .setTitle(item.getTitle())
                        .setThumbnailUri(albumUri)
                        .setIntentUri(origin)
                        .setPosterAspectRatio(4)
                        .setInternalId(item.getTitle())
                        .setDescription(item.getPlot())
                        .build();

                Uri contentUri = activity.getContentResolver().insert(DownloadsUri.ReminderEntriesUri.CONTENT_URI, request1.toContentValues());
                long symbolId = ContentUris.parseId(contentUri);
                Episode3 record = new Episode3(symbolId, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                records.add(record);
            }
            seed = StringDecoder.seed();
            Playlist playlistInfo = new Playlist(type + StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 77, 44), 124, 3) + streams.get(0).getSeriesName(), id, records, type);
            playlistInfo.setCategory(type);
            playlistInfo.setDescription(streams.get(0).getSeriesName());
            // Only this path marks its playlist completed.
            playlistInfo.setCompleted(true);
            seed = StringDecoder.seed();
            Intent intent = new Intent(StringDecoder.decode(seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 126) : "", 94, 304));
            seed = StringDecoder.seed();
            intent.putExtra(StringDecoder.decode(seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(15, ""), 36, -58), id);
            activity.startActivityForResult(intent, 1110);
            return playlistInfo;
        } catch (ActivityNotFoundException e) {
            // Only this path tells the user that no handler was found, with a short toast; the
            // rows inserted above remain.
            int seed = StringDecoder.seed();
            Toast.makeText(activity, StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 53, 21) : "", 31, 310), Toast.LENGTH_SHORT).show();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
//////////////////////////////////////////////////////////////////////////////////////////// /series items

    public static void restoreCachedAlbums(List<FolderInfo> playlistInfos, Context context) {
        // Each FolderInfo gets its own file, its own playlist list and its own try, so one bad
        // file does not stop the others.
        for (FolderInfo source : playlistInfos) {
            List<Playlist> playlistInfos1 = new ArrayList<>();
            try {
                int seed = Interners$2.a();
                // The path is a string join of the files directory, the folder name and a suffix
                // from Interners$2.b; the read below rebuilds a path the same way.
                File file = new File(context.getFilesDir() + ("" + source.getName() + Interners$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 101), 258)));
                    // Without a file nothing is restored, so for that folder no rows are deleted
                    // and no preferences are reset.
                    if (file.exists()) {
                        Calendar.getInstance();
                        Calendar.getInstance();
                        seed = Interners$2.a();
                        String path = context.getFilesDir() + ("" + source.getName() + Interners$2.b(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(12, "") : "", 154));
                        JSONObject jsonObject = AppUtils.readJsonFile(path);
                        // Top-level keys are "0", "1" and so on, as saveAlbumsToFile writes them;
                        // a missing index is skipped rather than ending the loop.
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONArray dataArray = jsonObject.optJSONArray("" + i);
                            if (dataArray == null) {
                                continue;
                            }
                            new ArrayList<>();
                            // Each value is an array whose first element holds the playlist
                            // fields, mirroring the one-element wrapper written by
                            // saveAlbumsToFile.
                            JSONObject playlistJson = dataArray.optJSONObject(0);
                            seed = Interners$2.a();
                            String firstItemId = playlistJson.optString(Interners$2.b(seed * 3 % seed != 0 ? FirebaseStorage$2.b("", 107) : "", 94));
                            seed = Interners$2.a();
                            String displayTitle = playlistJson.optString(Interners$2.b(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(45, "") : "", 356));
                            seed = Interners$2.a();
                            // optLong gives 0 when the key is absent; the value is passed in the
                            // constructor slot where the start methods put the parent row id.
                            long timeStamp = playlistJson.optLong(Interners$2.b(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(69, ""), 53));
                            seed = Interners$2.a();
                            JSONArray mediaIds = playlistJson.optJSONArray(Interners$2.b(seed * 2 % seed != 0 ? Interners$2.b("", 56) : "", 186));
                            List<Episode3> records = new ArrayList<>();
                            if (mediaIds != null) {
                                // The episode object sits in the first element. Each entry under
                                // "0", "1" and so on is a positional array of id, titles, start
                                // times and end times, the order saveAlbumsToFile writes.
                                JSONObject episodesJson = mediaIds.optJSONObject(0);
                                for (int k = 0; k < episodesJson.length(); k++) {
                                    JSONArray results1 = episodesJson.optJSONArray("" + k);
                                    long episodeId = results1.optLong(0);
                                    List<String> userId = new ArrayList<>();
                                    List<Long> times = new ArrayList<>();
                                    List<Long> startTimes = new ArrayList<>();
                                    JSONArray categories = results1.optJSONArray(1);
                                    // A missing inner array leaves its list empty instead of
                                    // failing.
                                    if (categories != null) {
                                        for (int q = 0; q < categories.length(); q++) {
                                            userId.add(categories.optString(q));
                                        }
                                    }
                                    JSONArray results2 = results1.optJSONArray(2);
                                    if (results2 != null) {
                                        for (int q = 0; q < results2.length(); q++) {
                                            times.add(results2.optLong(q));
                                        }
                                    }
                                    JSONArray results3 = results1.optJSONArray(3);
                                    if (results3 != null) {
                                        for (int q = 0; q < results3.length(); q++) {
                                            startTimes.add(results3.optLong(q));
                                        }
                                    }
                                    Episode3 episode = new Episode3(episodeId, userId, times, startTimes);
                                    records.add(episode);
                                }
                            }
                            // Arguments follow the constructor order used by the start methods:
                            // name, id, episodes, type.
                            Playlist playlistInfo = new Playlist(displayTitle, timeStamp, records, firstItemId);
                            playlistInfos1.add(playlistInfo);
                        }
                        // The file is removed once parsed, so a later call finds no file and
                        // restores nothing for this folder.
                        file.delete();
                    }
                   if (!playlistInfos1.isEmpty()) {
                    for (Playlist playlistInfo : playlistInfos1) {
                    long lastPlaylistId = 0;
                    lastPlaylistId = playlistInfo.getId();
                    // Deletes the provider row for each restored playlist id.
                    context.getContentResolver().delete(DownloadsUri.forId(lastPlaylistId), null, null);
                    }
                    // The preferences file is named after the folder; both flags are set to false
                    // only when at least one playlist was restored.
                    SharedPreferences prefs = context.getSharedPreferences(source.getName(), 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    seed = Interners$2.a();
                    editor.putBoolean(Interners$2.b(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 23, 98), 58), false);
                    seed = Interners$2.a();
                    editor.putBoolean(Interners$2.b(seed * 4 % seed != 0 ? Interners$2.b("", 24) : "", 330), false)
                            .apply();
                        }} catch (Exception e) {
                // A failure for one folder is printed, and the loop moves on to the next.
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes from the list every playlist whose type equals PlayerActivity2.userId and whose name
     * is the user id plus a suffix, deletes one provider row and resets the stored id to -1. For
     * example, a stored 7 deletes row 7 once after the loop. A stored -1 with a first match of id
     * 42 deletes row 42 inside the loop and again after it, and later matches leave the list
     * without their rows being deleted.
     */
    public static void clearMatchingEntries(SharedPreferences prefs, List<Playlist> playlistInfos, Context context) {
        int seed = Interners$2.a();
        // -1 is the default when the preference is absent, and it marks "no stored id".
        long lastPlaylistId = prefs.getLong(Interners$2.b(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 78, 4), 297), -1);
        Iterator<Playlist> it = playlistInfos.iterator();
        while (it.hasNext()) {
            Playlist playlistInfo = it.next();
            if (playlistInfo.getType().equals(PlayerActivity2.userId)) {
                String name = playlistInfo.getName();
                seed = Interners$2.a();
                if (name.equals(PlayerActivity2.userId + Interners$2.b(seed * 3 % seed != 0 ? Interners$2.b("", 104) : "", -62))) {
                    if (lastPlaylistId == -1) {
                        lastPlaylistId = playlistInfo.getId();
                        context.getContentResolver().delete(DownloadsUri.forId(lastPlaylistId), null, null);
                    }
                    // Removing through the iterator lets the list shrink during the walk without a
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        seed = Interners$2.a();
        // The stored id is reset even when nothing matched, so the next call starts from -1.
        editor.putLong(Interners$2.b(seed * 4 % seed != 0 ? StringDecoder.decode("", 92, 60) : "", 274), -1).apply();
        if (lastPlaylistId != -1) {
            context.getContentResolver().delete(DownloadsUri.forId(lastPlaylistId), null, null);
        }
    }

    /**
     * Writes playlists as a JSON object keyed by list index. Each key maps to a one-element array
     * holding name, id, type and an episode wrapper, the layout restoreCachedAlbums reads. Any
     * exception is swallowed, so callers get no signal that saving failed.
     */
    public static void saveAlbumsToFile(List<Playlist> playlistInfos, Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            int seed;
            for (int i = 0; i < playlistInfos.size(); i++) {
                JSONArray array = new JSONArray();
                JSONArray dataArray = new JSONArray();
                JSONObject playlistJson = new JSONObject();
                seed = AttributeContextProto$1.a();
                playlistJson.put(AttributeContextProto$1.b(248, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(119, "")), playlistInfos.get(i).getName());
                seed = AttributeContextProto$1.a();
                playlistJson.put(AttributeContextProto$1.b(202, seed * 2 % seed == 0 ? "" : Interners$2.b("", 69)), playlistInfos.get(i).getId());
                seed = AttributeContextProto$1.a();
                playlistJson.put(AttributeContextProto$1.b(6, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(87, "")), playlistInfos.get(i).getType());
                Playlist source = playlistInfos.get(i);
                List<Episode3> records = source.getEpisodes();
                JSONObject recordsObject = new JSONObject();
                // Each episode becomes [id, titles, start times, end times] under key "0", "1" and
                // so on; this order must match the positional reads in restoreCachedAlbums.
                for (int j = 0; j < records.size(); j++) {
                    JSONArray categoriesArray = new JSONArray();
                    categoriesArray.put(records.get(j).getId());
                    categoriesArray.put(new JSONArray(records.get(j).getTitles()));
                    categoriesArray.put(new JSONArray(records.get(j).getStartTimes()));
                    categoriesArray.put(new JSONArray(records.get(j).getEndTimes()));
                    recordsObject.put("" + j, categoriesArray);
                }
                // The episode object is wrapped in a one-element array, which restoreCachedAlbums
                // unwraps with optJSONObject(0).
                dataArray.put(recordsObject);
                seed = AttributeContextProto$1.a();
                playlistJson.put(AttributeContextProto$1.b(106, seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(66, "")), dataArray);
                array.put(playlistJson);
                // Index keys start at "0" and have no gaps, which lets the reader loop from 0 to
                // the object's length.
                jsonObject.put("" + i, array);
            }
            seed = AttributeContextProto$1.a();
            // The file name is built from PlayerActivity2.userId and a suffix, while
            // restoreCachedAlbums builds its paths from folder names.
            String path = context.getFilesDir().getAbsolutePath().toString() + ("" + PlayerActivity2.userId + AttributeContextProto$1.b(124, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(10, "")));

            AppUtils.saveJsonToFile(path, jsonObject);
        } catch (Exception e) {

        }
    }
    }
