package com.gardario.im;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import app.dialog.AppUtils;
import app.listener.CatchupListener;
import app.player.ActionListener;
import app.player.PlayerActivity2;
import app.ui.adapter.CatchUpAdapter;
import app.ui.adapter.CatchupDateAdapter;
import app.ui.adapter.CatchupProgramAdapter;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.ChannelCategoryAdapter;
import cache.CacheManager;
import download.DownloadManager;
import model.CatchupGroup;
import model.CatchupItem;
import model.Channel;
import model.ChatHistory;
import model.Channel2;
import model.DownloadItem;

/**
 * The catch-up screen that the catch-up chooser (CatchupLauncher) opens: the server's categories (CategoryAdapter, first
 * "All Channels"), the chosen category's channels with an archive (ChannelCategoryAdapter), the chosen channel's archive
 * days (CatchupDateAdapter) and that day's programmes (CatchupProgramAdapter). The server is the player's catch-up server
 * (PlayerActivity2.channelName2 / mediaTitle / mediaId) read over its player API. A chosen programme goes back to the
 * player (result of request 5452), which plays its archive stream; the external-player list saves the chosen player app
 * here.
 */
public class CatchupActivity extends AppCompatActivity implements CatchupListener, ActionListener {

    /** The catch-up downloads that the downloads list shows (download id = DownloadItem.getIndex()). */
    public static final List<DownloadItem> downloads = new ArrayList<>();

    private final List<Channel> channels = new ArrayList<>();
    private final Map<Channel, String> streamIds = new HashMap<>();
    /** The category list's groups: all channels with an archive, then those of each server category that has any. */
    private final List<List<Channel>> categories = new ArrayList<>();
    private CacheManager server;
    private String streamId = "";
    private RecyclerView dateList, programList, downloadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup);
        RecyclerView channelList = findViewById(R.id.recyclerviewTvChannelList);
        dateList = findViewById(R.id.date_list);
        programList = findViewById(R.id.recycler_view);
        downloadList = findViewById(R.id.catchup_downloads);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        dateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        programList.setLayoutManager(new LinearLayoutManager(this));
        downloadList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(new ChannelCategoryAdapter(channels, this, this));
        RecyclerView categoryList = findViewById(R.id.catchup_categories);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(new CategoryAdapter(categories, this, this));
        downloadList.setAdapter(new CatchUpAdapter(downloads, DownloadManager.getInstance(), this, true, this));
        server = new CacheManager(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, this);
        new Thread(() -> {
            try {
                List<JSONObject> streams = server.parseEntries(server.request("get_live_streams"));
                List<JSONObject> groups = server.parseEntries(server.request("get_live_categories"));
                runOnUiThread(() -> showChannels(streams, groups));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** The server's live streams that have an archive (tv_archive 1), one row each, and the categories that hold them. */
    private void showChannels(List<JSONObject> streams, List<JSONObject> groups) {
        Map<String, List<Channel>> byCategory = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (JSONObject group : groups) {
            byCategory.put(group.optString("category_id"), new ArrayList<>());
            names.put(group.optString("category_id"), group.optString("category_name"));
        }
        for (JSONObject stream : streams) {
            if (stream.optInt("tv_archive") == 1) {
                Channel channel = new Channel();
                channel.setName(stream.optString("name"));
                channel.setIcon(stream.optString("stream_icon"));
                channel.setCategoryName(names.get(stream.optString("category_id")));
                channels.add(channel);
                streamIds.put(channel, stream.optString("stream_id"));
                if (byCategory.containsKey(stream.optString("category_id"))) {
                    byCategory.get(stream.optString("category_id")).add(channel);
                }
            }
        }
        categories.add(new ArrayList<>(channels));
        for (List<Channel> group : byCategory.values()) {
            if (!group.isEmpty()) {
                categories.add(group);
            }
        }
        ((RecyclerView) findViewById(R.id.recyclerviewTvChannelList)).getAdapter().notifyDataSetChanged();
        ((RecyclerView) findViewById(R.id.catchup_categories)).getAdapter().notifyDataSetChanged();
    }

    /** The external player app chosen for catch-up streams: the app's external player from now on. */
    public void savePackageName(String packageName) {
        PlayerActivity2.externalAppPackage = packageName;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
    }

    /** A category was chosen (CategoryAdapter, on focus): the channel list shows its channels (row 0: all). */
    @Override
    public void onCategorySelected(int position) {
        channels.clear();
        channels.addAll(categories.get(position));
        ((RecyclerView) findViewById(R.id.recyclerviewTvChannelList)).getAdapter().notifyDataSetChanged();
    }

    /** A channel was chosen: its archive (the server's EPG table), by day. */
    @Override
    public void onCategorySelected(Boolean focused, Channel category) {
        streamId = streamIds.get(category);
        String id = streamId;
        new Thread(() -> {
            try {
                JSONArray listings = new JSONObject(server.request("get_simple_data_table", id)).optJSONArray("epg_listings");
                List<List<CatchupItem>> days = groupByDay(parseArchive(listings, id));
                runOnUiThread(() -> showDays(days));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** The programmes with an archive, each with its archive stream (start "yyyy-MM-dd:HH-mm", length in minutes). */
    private List<CatchupItem> parseArchive(JSONArray listings, String id) {
        List<CatchupItem> programmes = new ArrayList<>();
        SimpleDateFormat start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        for (int i = 0; listings != null && i < listings.length(); i++) {
            JSONObject listing = listings.optJSONObject(i);
            if (listing.optInt("has_archive") != 1) {
                continue;
            }
            Calendar begin = Calendar.getInstance();
            begin.setTimeInMillis(listing.optLong("start_timestamp") * 1000L);
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(listing.optLong("stop_timestamp") * 1000L);
            String title = new String(Base64.decode(listing.optString("title"), Base64.DEFAULT), StandardCharsets.UTF_8);
            String url = AppUtils.buildStreamUrl(PlayerActivity2.channelName2, PlayerActivity2.mediaTitle, PlayerActivity2.mediaId, id,
                    start.format(begin.getTime()), AppUtils.minutesBetween(begin, end), "");
            programmes.add(new CatchupItem(url, listing.optString("id"), title, begin, end));
        }
        return programmes;
    }

    private static List<List<CatchupItem>> groupByDay(List<CatchupItem> programmes) {
        List<List<CatchupItem>> days = new ArrayList<>();
        for (CatchupItem programme : programmes) {
            Calendar day = programme.getCalendar();
            List<CatchupItem> last = days.isEmpty() ? null : days.get(days.size() - 1);
            if (last != null && last.get(0).getCalendar().get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && last.get(0).getCalendar().get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                last.add(programme);
            } else {
                List<CatchupItem> next = new ArrayList<>();
                next.add(programme);
                days.add(next);
            }
        }
        return days;
    }

    private void showDays(List<List<CatchupItem>> days) {
        dateList.setAdapter(new CatchupDateAdapter(days, this, this));
        onDateSelected(days.isEmpty() ? new ArrayList<>() : days.get(0));
    }

    /** A day was chosen: its programmes. */
    @Override
    public void onDateSelected(List<CatchupItem> programmes) {
        programList.setAdapter(new CatchupProgramAdapter(programmes, this, this));
    }

    /** A programme was chosen: the player plays its archive stream. */
    @Override
    public void playCatchup(CatchupItem program) {
        setResult(RESULT_OK, new Intent().putExtra("url", program.getUrl()).putExtra("title", program.getTitle()).putExtra("stream", streamId));
        finish();
    }

    /** A download's resume button: the engine downloads it again into its file. */
    @Override
    public void resume(DownloadItem item) {
        DownloadManager.getInstance().download(item.getIndex(), item.getUrl(), new File(item.getFilePath()));
    }

    /** A download's cancel button: the engine stops it and the list drops it. */
    @Override
    public void cancel(DownloadItem item) {
        DownloadManager.getInstance().cancel(item.getIndex());
        downloads.remove(item);
        downloadList.getAdapter().notifyDataSetChanged();
    }

    // The rest of CatchupListener (the NAS folder rows) and ActionListener (the guide) has no row on this screen.
    @Override
    public void showReminder(CatchupGroup item) {
    }

    @Override
    public void applyReminder(CatchupGroup item) {
    }


    @Override
    public void showProgramDetails(String title, String description, String date, String time, String channelId, String channelName,
                                   int position, int index, HorizontalGridView grid, Calendar start, Calendar end, Channel2 channel) {
    }

    @Override
    public void onDateSelected(ChatHistory day, int index) {
    }

    @Override
    public void onProgramSelected(ChatHistory day, int index, Channel2 channel, boolean catchup, LinearLayout row) {
    }
}
