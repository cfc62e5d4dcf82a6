/*
 * Reads XMLTV guide data with a pull parser and stores it in Realm as one EpgData entry per
 * channel, each holding that channel's programmes, then links those entries to the playlist's
 * Channel2 rows. parseFile or parseXmlLowMemory set the per-run settings, parseXml opens the
 * parser (reopening the file if the first event fails), and parseDocument sends each channel start
 * tag to parseChannel and each programme start tag to parseProgramme. parseChannel only records
 * icon URLs, which programme entries created later pick up by channel id. parseProgramme groups
 * programmes into pendingProgrammes; past 500 channel entries, and again at the end,
 * flushProgrammes writes the batch, links it to channels and clears it. The final step also gives
 * a placeholder guide to the playlist's channels that received no entry.
 */
package epg.xmltv;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Xml;

import com.gardario.im.playlists.parsers.XmlTvParser$NullPointerException;

import app.player.PlayerActivity2;

import model.Channel2;
import model.EpgData;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import db.RealmConfigProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import resources.StringResources;

import logging.Logger;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.input.BOMInputStream;

public class XmlTvEpgParser {
    private Context context;
    private String appName = "SamplePlayer";
    /**
     * Every channel id that started a new entry while parsing, in order and repeated when a
     * channel returns in a later batch; after each flush these ids are copied into
     * storedChannelIds, and the placeholder guide skips channels listed here.
     */
    private final List<String> newChannelIds;
    /**
     * Channel ids of the current batch, index-aligned with pendingProgrammes so that indexOf finds
     * the entry to extend; both lists start over when parseProgramme triggers a flush.
     */
    private List<String> programmeChannelIds;
    /**
     * Ids whose entries are already in Realm; commitProgrammes merges pending entries for these
     * ids into the stored ones instead of inserting them.
     */
    private final List<String> storedChannelIds;
    /**
     * Unsaved EpgData entries, one per channel seen in the current batch; flushProgrammes writes
     * them and then starts a new list.
     */
    private List<EpgData> pendingProgrammes;
    /**
     * iconChannelIds and iconUrls are parallel lists filled by parseChannel, a channel's URL
     * sitting at the same index as its id; indexOf returns the first match if an id repeats.
     */
    private List<String> iconChannelIds;
    private List<String> iconUrls;
    /**
     * The entry of the channel that most recently started a new run of programmes; programmes for
     * other channels already in the batch go to their own entries without changing it.
     */
    private EpgData currentProgramme;
    /**
     * Parses programme start and stop attributes inside EpgData; it is static, so parseXml's
     * reassignment affects every instance.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * Formats and parses the filler programme times with the US locale; set at the start of each
     * parseXmlLowMemory call.
     */
    private SimpleDateFormat outputDateFormat;
    private boolean useFixedIds = false;
    /**
     * Counts moves to a channel not in the current batch, the first channel excepted; programmes
     * on A, A, B, A, C in one batch end at 2, because the return to A extends A's existing entry.
     */
    private int channelSwitchCount = 0;
    private int skippedCount = 0;
    private String playlistName = "";
    private boolean additionalPrefix = false;
    /**
     * Set when a batch holds a channel that is already stored, so the next flush merges through
     * commitProgrammes rather than inserting over the stored entry; commitProgrammes clears it.
     */
    private boolean needsFullSync = false;
    private boolean useGzip = false;
    static {
        try {
            // The pattern expects fourteen digits of date and time, a space and a numeric zone
            // offset, as XMLTV start and stop attributes use.
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
        } catch (XmlTvParser$NullPointerException ignored) {
        }
    }

    public XmlTvEpgParser(Context context) {
        this.newChannelIds = new ArrayList<>();
        this.programmeChannelIds = new ArrayList<>();
        this.storedChannelIds = new ArrayList<>();
        this.pendingProgrammes = new ArrayList<>();
        this.iconChannelIds = new ArrayList<>();
        this.iconUrls = new ArrayList<>();
        this.context = context;
    }

    /**
     * Set missing older programme detail.
     */
    private void fillPreviousProgramme() {
        // Prepends a one-hour "No Information" programme ending where the entry's first programme
        // starts, e.g. a first start at 06:00 gives a filler from 05:00 to 06:00; an entry without
        // start or stop times is left alone.
        if (currentProgramme != null && !currentProgramme.getStartTimes().isEmpty() && !currentProgramme.getStopTimes().isEmpty()) {
            String endTime = outputDateFormat.format(currentProgramme.getStartDates().get(0));
            Calendar startCal = Calendar.getInstance();
            try {
                Date startDate = outputDateFormat.parse(endTime);
                startCal.setTime(startDate);

                startCal.add(Calendar.HOUR_OF_DAY, -1);
                String startTime = outputDateFormat.format(startCal.getTime());
                currentProgramme.addProgrammeAtStart("No Information", "", "No Information", startTime, endTime);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Set missing next programme detail.
     */
    private void fillNextProgramme() {
        // Fill detail for the last
        String startTime = currentProgramme.getStopTimes().get(currentProgramme.getStopTimes().size() - 1);
        // Appends a twelve-hour "No Information" programme after the last stop time, e.g. a last
        // stop at 23:00 gives a filler until 11:00 the next day; the entry must hold at least one
        // stop time, and parseProgramme calls this only when moving to a channel not in the
        // current batch.
        Calendar startCal = Calendar.getInstance();
        try {
            Date startDate = outputDateFormat.parse(startTime);
            startCal.setTime(startDate);
            startCal.add(Calendar.HOUR_OF_DAY, 12);
            String endTime = outputDateFormat.format(startCal.getTime());
            currentProgramme.addProgramme("No Information", "", "No Information", startTime, endTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Opens android.resource, content and file URIs through the ContentResolver, buffered; a
     * FileNotFoundException is rethrown unchecked through sneakyThrow, so callers see it without a
     * throws clause.
     */
    public static InputStream openUriStream(Context context, Uri uri) {
        InputStream inputStream = null;
        try {
            // Only android.resource, content and file URIs are opened here.
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme()) || ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                inputStream = context.getContentResolver().openInputStream(uri);
            }
            return new BufferedInputStream(inputStream);
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Runs inside a transaction from saveChannels: reuses or creates the EpgData keyed
     * "no_id_implayer", fills it with one programme of fixed text and fixed timestamps, and
     * attaches it to this playlist's channels that got no entry in this run.
     */
    private void linkPlaceholderGuide(Realm realm) {
        EpgData data = realm.where(EpgData.class).equalTo("channel_id", "no_id_implayer").findFirst();
        if (data == null) {
            data = realm.createObject(EpgData.class, "no_id_implayer");
        }

        // Placeholder EPG entry with a single default programme
        ArrayList<String> placeholderTexts = new ArrayList<String>();
        ArrayList<Long> startTimestamps = new ArrayList<Long>();
        ArrayList<Long> stopTimestamps = new ArrayList<Long>();
        placeholderTexts.add(StringResources.getString(2132017859));
        startTimestamps.add(132142142L);
        stopTimestamps.add(182142142L);

        data.setTitles(placeholderTexts);
        data.setDescriptions(placeholderTexts);
        data.setStartTimestamps(startTimestamps);
        data.setStopTimestamps(stopTimestamps);

        RealmQuery<Channel2> query = realm.where(Channel2.class);
        query = query.equalTo("playlistName", playlistName);
        // not() negates only the following in() condition, so the query keeps channels of this
        // playlist whose id, compared case-insensitively, is not in newChannelIds.
        query = query.not();
        query = query.in("id", newChannelIds.toArray(new String[0]), Case.INSENSITIVE);

        RealmResults<Channel2> results = query.findAll();
        results.setObject("mEpgData", data);
    }

    /**
     * Used when needsFullSync is set: pending entries for stored channels are merged into their
     * Realm copies and removed from the batch, so insertOrUpdate writes only the rest and cannot
     * replace stored programmes. If channel A was flushed earlier and reappears, its new
     * programmes go through merge while a never-stored channel B is inserted.
     */
    private void commitProgrammes(Realm realm) {
        try {
            // Merge programmes of already stored channels into their existing entries
            if (!storedChannelIds.isEmpty()) {
                Iterator<EpgData> iterator = pendingProgrammes.iterator();
                while (iterator.hasNext()) {
                    EpgData programme = iterator.next();
                    if (storedChannelIds.contains(programme.getChannelId())) {
                        EpgData existing = realm.where(EpgData.class).equalTo("channel_id", programme.getChannelId()).findFirst();
                        if (existing != null) {
                            existing.merge(programme);
                        }

                        // The entry leaves the batch whether or not a stored copy was found, so
                        // the later linking loop in flushProgrammes does not visit it.
                        iterator.remove();
                    }
                }
            }

            // Add new Epg data
            realm.insertOrUpdate(pendingProgrammes);
            // Marks this run's channel ids as stored so later batches merge into them; the flag
            // stays false until parseProgramme sets it again.
            storedChannelIds.addAll(newChannelIds);
            needsFullSync = false;
        } catch (XmlTvParser$NullPointerException ignored) {

        }
    }

    /**
     * Path taken when no stored channel is flagged in the batch: insertOrUpdate writes every
     * pending entry, replacing any stored object with the same primary key.
     */
    private void saveAllProgrammes(Realm realm) {
        try {
            realm.insertOrUpdate(pendingProgrammes);
            storedChannelIds.addAll(newChannelIds);
        } catch (XmlTvParser$NullPointerException ignored) {

        }
    }

    /**
     * Points every Channel2 of this playlist whose id matches the entry's channel id, ignoring
     * case, at the stored EpgData whose channel_id matches exactly.
     */
    private void linkProgrammeToChannel(EpgData programme, Realm realm) {
        RealmQuery<Channel2> query = realm.where(Channel2.class);
        query = query.equalTo("playlistName", playlistName);

        RealmResults<Channel2> results = query.equalTo("id", programme.getChannelId(), Case.INSENSITIVE).findAll();
        results.setValue("mEpgData", realm.where(EpgData.class).equalTo("channel_id", programme.getChannelId()).findFirst());
    }

    /**
     * Reads one programme element up to its end tag and files it: the same channel as
     * currentProgramme extends that entry, a channel already in the batch extends the entry at the
     * same index in programmeChannelIds, and any other channel gets a new entry after the outgoing
     * one receives its trailing filler. Returns null in every case; the parsed data lives only in
     * the instance's lists.
     */
    private EpgData parseProgramme(XmlPullParser parser) throws XmlPullParserException, IOException {
        String channelId = parser.getAttributeValue(null, "channel");
        String startTime = parser.getAttributeValue(null, "start");
        String stopTime = parser.getAttributeValue(null, "stop");
        if (channelId == null) {
            channelId = "No ID";
        }

        String programmeName = "";
        String programmeSubTitle = "";
        String programmeDescription = "";

        // Child text is read with nextText, which also consumes the child's end tag; the loop
        // stops at the programme end tag, at the document end, or when reading desc fails, keeping
        // whatever was read so far.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            String tagName = parser.getName();
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if ("title".equalsIgnoreCase(parser.getName())) {
                    programmeName = parser.nextText();
                    continue;
                }
                if ("sub-title".equalsIgnoreCase(tagName)) {
                    programmeSubTitle = parser.nextText();
                    continue;
                }
                if ("desc".equalsIgnoreCase(tagName)) {
                    try {
                        programmeDescription = parser.nextText();
                        continue;
                    } catch (IOException | XmlPullParserException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                if ("programme".equals(tagName)) {
                    continue;
                }
            }

            if (parser.getEventType() == XmlPullParser.END_TAG && "programme".equalsIgnoreCase(tagName)) {
                break;
            }
        }

        // The prefix is applied the same way parseChannel prefixes channel ids, so icon lookups
        // and batch lookups compare prefixed ids.
        if (additionalPrefix) {
            channelId = "additional_" + channelId;
        }

        // The limit counts channel entries, not programmes, and is checked before filing, so the
        // programme just read lands in the fresh batch: the flushed currentProgramme is re-added
        // as its first entry and the flag routes the next flush through the merge path.
        if (pendingProgrammes.size() > 500) {
            programmeChannelIds = new ArrayList<>();
            flushProgrammes(false);
            // The channel still being read stays pending, so that its further programmes are merged into its stored entry
            storedChannelIds.add(currentProgramme.getChannelId());
            needsFullSync = true;
            programmeChannelIds.add(currentProgramme.getChannelId());
            pendingProgrammes.add(currentProgramme);
        }
        // First programme: start an entry for its channel
        if (currentProgramme == null) {
            // The icon is found only if the matching channel element appeared earlier in the
            // document.
            currentProgramme = new EpgData(channelId, programmeName, programmeSubTitle, programmeDescription, startTime, stopTime, dateFormat, PlayerActivity2.currentCategory2);

            if (iconChannelIds.contains(channelId)) {
                currentProgramme.setIconUrl(iconUrls.get(iconChannelIds.indexOf(currentProgramme.getChannelId())));
            }
            currentProgramme.setCategory(PlayerActivity2.currentCategory2);
            currentProgramme.setPlaylistName(playlistName);

            fillPreviousProgramme();

            newChannelIds.add(channelId);
            programmeChannelIds.add(channelId);
            pendingProgrammes.add(currentProgramme);
            // The entry created just above already holds the programme it was built from.
            return null;
        }
        // Same channel, a channel seen earlier in this batch, or a new channel
        if (currentProgramme.getChannelId().equals(channelId)) {
            currentProgramme.addProgramme(programmeName, programmeSubTitle, programmeDescription, startTime, stopTime);
        } else if (programmeChannelIds.contains(channelId)) {
                // Returning to a channel already in this batch is not counted as a switch and adds
                // no filler.
                try {
                    int index = programmeChannelIds.indexOf(channelId);
                    if (index != -1) {
                        pendingProgrammes.get(index).addProgramme(programmeName, programmeSubTitle, programmeDescription, startTime, stopTime);
                    }
                } catch (Exception ignored) {

            }
        } else {
            // A channel that started an entry in an earlier batch is marked for merging, since its
            // stored entry must not be overwritten.
            if (newChannelIds.contains(channelId)) {
                needsFullSync = true;
            }

            channelSwitchCount++;

            // The trailing filler goes on the outgoing entry before currentProgramme is replaced.
            fillNextProgramme();

            currentProgramme = new EpgData(channelId, programmeName, programmeSubTitle, programmeDescription, startTime, stopTime, dateFormat, PlayerActivity2.currentCategory2);

            if (iconChannelIds.contains(channelId)) {
                currentProgramme.setIconUrl(iconUrls.get(iconChannelIds.indexOf(currentProgramme.getChannelId())));
            }
            currentProgramme.setPlaylistName(playlistName);
            currentProgramme.setCategory(PlayerActivity2.currentCategory2);

            // currentProgramme is now the new entry, so the leading filler goes on it.
            fillPreviousProgramme();

            newChannelIds.add(channelId);
            programmeChannelIds.add(channelId);
            pendingProgrammes.add(currentProgramme);
        }
        return null;
    }

    /**
     * Both handlers read ahead to their own end tags, so the outer loop resumes after each
     * element. A non-empty batch is then flushed as the last run, which also applies the
     * placeholder guide; with nothing pending only the placeholder step runs.
     */
    private void parseDocument(XmlPullParser parser) throws XmlPullParserException, IOException {
        RealmConfiguration realmConfig = RealmConfigProvider.getConfig();
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "programme".equalsIgnoreCase(parser.getName())) {
                parseProgramme(parser);
            } else if (parser.getEventType() == XmlPullParser.START_TAG && "channel".equalsIgnoreCase(parser.getName())) {
                    parseChannel(parser);
            }
        }
        if (!pendingProgrammes.isEmpty()) {
            flushProgrammes(true);
        } else {
            Realm realm = Realm.getInstance(realmConfig);
            saveChannels(realm);
            realm.close();
        }
    }

    /**
     * Records the icon URL of one channel element, keyed by its id after the "No ID" default, the
     * fixed-id option and the prefix; the last icon src inside the element wins, and a missing or
     * empty src stores nothing. Always returns null.
     */
    private EpgData parseChannel(XmlPullParser parser) throws XmlPullParserException, IOException {
        String channelId = parser.getAttributeValue(null, "id");
        if (channelId == null) {
            channelId = "No ID";
        }
        if (useFixedIds) {
            channelId = "1";
        }
        if (additionalPrefix) {
            channelId = "additional_" + channelId;
        }

        String iconUrl = "";
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            String tagName = parser.getName();

            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if ("icon".equalsIgnoreCase(parser.getName())) {
                    iconUrl = parser.getAttributeValue(null, "src");
                }
            } else if (("programme".equalsIgnoreCase(tagName) || "channel".equalsIgnoreCase(tagName)) && parser.getEventType() == XmlPullParser.END_TAG) {
                break;
            }
        }

        if (!channelId.isEmpty() && iconUrl != null && !iconUrl.isEmpty()) {
            this.iconChannelIds.add(channelId);
            this.iconUrls.add(iconUrl);
        }
        return null;
    }

    /**
     * Wraps linkPlaceholderGuide in its own transaction on the given Realm.
     */
    private void saveChannels(Realm realm) {
        try {
            realm.executeTransaction(c -> {
                linkPlaceholderGuide(c);
            });
        } catch (XmlTvParser$NullPointerException ignored) {

        }

    }

    /**
     * Writes the pending batch in one transaction, merging when needsFullSync is set, then links
     * each entry to its channels in a separate transaction per entry, logging the seconds each
     * phase took. lastRun adds the placeholder step, and the pending list is replaced at the end.
     */
    private void flushProgrammes(boolean lastRun) {
        try {
            RealmConfiguration realmConfig = RealmConfigProvider.getConfig();
            Realm realm = Realm.getInstance(realmConfig);
            Logger.log("Size: " + pendingProgrammes.size());
            Logger.log("Starting transaction " + needsFullSync);
            long start = System.currentTimeMillis();
            if (needsFullSync) {
                realm.executeTransaction(r -> {
                    commitProgrammes(r);
                });
            } else {
                realm.executeTransaction(r -> {
                    saveAllProgrammes(r);
                });
            }
            Logger.log("Finished Transaction (" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - start) + ")");

            Logger.log("Starting epg assigemenet");
            long assignStart = System.currentTimeMillis();
            for (EpgData programme : pendingProgrammes) {
                // Link programme to channel
                realm.executeTransaction(r -> {
                    linkProgrammeToChannel(programme, r);
                });
            }
            Logger.log("Finished epg assigemenet (" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - assignStart) + ")");

            if (lastRun) {
                saveChannels(realm);
            }
            Logger.log("Transaction finished: ");
            pendingProgrammes = new ArrayList<>();
            realm.close();

        } catch (XmlTvParser$NullPointerException ignored) {
        }
    }

    /**
     * Returns the live list, not a copy, so later parsing on this instance changes what callers
     * hold.
     */
    public List<String> getNewChannelIds() {
        return newChannelIds;
    }

    /**
     * Prepares a parser over the given stream and reads its first event; on an
     * XmlPullParserException it starts again from epgFile, through a gzip stream with any UTF-8
     * byte order mark removed when useGzip is set, otherwise through openUriStream on the file's
     * URI. Only a stream opened here is closed here.
     */
    public void parseXml(InputStream parseStream, Context context, File epgFile) {
        InputStream reopenedStream = null;
        try {
            this.context = context;
            // Rebuilt on each call, replacing the shared static formatter.
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(parseStream, null);
            int eventType = 0;
            try {
                eventType = parser.next();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                Uri fileUri = Uri.fromFile(epgFile);
                if (useGzip) {
                    GZIPInputStream gzipStream = new GZIPInputStream(new FileInputStream(epgFile));
                    reopenedStream = gzipStream;
                    XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                    parserFactory.setNamespaceAware(true);
                    parser = parserFactory.newPullParser();
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

                    parser.setInput(new BOMInputStream(gzipStream, false, ByteOrderMark.UTF_8), null);
                } else {
                    reopenedStream = openUriStream(context, fileUri);
                    parser.setInput(reopenedStream, null);
                }
                eventType = parser.next();
            }
            if (eventType == XmlPullParser.START_TAG && "tv".equals(parser.getName())) {
                // The <tv> root element needs no handling
            }
            parseDocument(parser);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            if (reopenedStream != null) {
                try {
                    reopenedStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens inputFile and hands the stream to parseXmlLowMemory, which closes it; returns that
     * method's channel switch count, or 0 if creating the parser or opening the file throws.
     */
    public int parseFile(File inputFile, String playlistName, boolean additionalPrefix, Context context, boolean useGzip) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser pullParser = factory.newPullParser();
            FileInputStream inputStream = new FileInputStream(inputFile);

            pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            pullParser.setInput(inputStream, null);
            return parseXmlLowMemory(inputStream, playlistName, additionalPrefix, inputFile, context, useGzip);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Resets the switch count and stores the run settings before parsing; the id lists, icon lists
     * and pending state persist across calls on one instance. With useGzip the file is moved to
     * epg.xml.gz in the app's files directory and read through a gzip stream that is closed here.
     * xmlInputStream is closed in the finally block when non-null, a failing close escaping
     * unchecked; parsing exceptions are printed and the count gathered so far is returned.
     */
    public int parseXmlLowMemory(InputStream xmlInputStream, String playlistName, boolean additionalPrefix, File file, Context appContext, boolean useGzip) {
        channelSwitchCount = 0;
        outputDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        this.playlistName = playlistName;

        this.additionalPrefix = additionalPrefix;
        this.useGzip = useGzip;
        try {
            if (useGzip) {
                // Move the downloaded file to epg.xml.gz in the app's files directory
                File newFile = new File(appContext.getFilesDir(), "epg.xml.gz");
                // renameTo reports failure only by returning false, which is logged; newFile is
                // opened regardless.
                Logger.log("Renaming file: " + file.renameTo(newFile));

                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);
                XmlPullParser pullParser = parserFactory.newPullParser();
                InputStream gzipStream = new GZIPInputStream(new FileInputStream(newFile));
                pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                pullParser.setInput(gzipStream, null);

                try {
                    parseXml(gzipStream, context, newFile);
                } finally {
                    gzipStream.close();
                }
            } else {
                parseXml(xmlInputStream, context, file);
            }

            Logger.log("parseXMLLowMemory: " + channelSwitchCount);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (xmlInputStream != null) {
                    xmlInputStream.close();
                }
            } catch (IOException e2) {
                throw sneakyThrow(e2);
            }
        }
        return channelSwitchCount;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original checked exception is
        // thrown unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
