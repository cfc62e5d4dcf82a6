/*
 * Opens from a URI and, depending on the kind of request parsed from it, either writes state to
 * shared preferences and hands off to PlayerActivity2, starts PlayerActivity with a built link, or
 * shows dialogs backed by background loads. onCreate is the single entry point and branches into
 * six handlers. The load paths share fields: folder, baseLink, baseUrl and extraUrl are set first
 * and then read by ItemLoadTask or DetailLoadTask on a worker thread. ItemLoadTask stores its
 * SeasonData in item and shows an info dialog, whose play button opens a season grid. Picks in
 * that grid come back through onSeasonSelected and onEpisodeClicked, the only interface callbacks
 * here that do anything.
 */
package com.gardario.im.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.players.PlayerActivity;
import app.player.PlayerActivity2;

import app.player.EpisodeClickListener;
import app.player.ActivityCallbacks;

import app.ui.adapter.SeasonsAdapter;
import adapter.SidebarAdapter;

import model.Category;
import model.DownloadItem;
import model.Episode;
import model.Episode2;
import model.EpisodeItem;
import model.MovieItem;
import model.SeasonData;
import model.SeriesItem;
import model.VideoLink;
import model.VodItem;

import io.realm.OrderedRealmCollection;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dialog.AppUtils;
import app.dialog.ReminderUris;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

import app.vod.ui.MoviesAdapter;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;

import media.MediaSource2;
import logging.Logger;
import cache.CacheManager;

/**
 * Implements both listener interfaces so that it can pass itself to the season and sidebar
 * adapters; every other callback body is left empty.
 */
public class FavHomeActivity extends Activity implements ActivityCallbacks, EpisodeClickListener {

    /**
     * Opened in onCreate under the app name in private mode (0); several handlers write to it
     * before launching PlayerActivity2.
     */
    private SharedPreferences prefs;
    private String keyPrefix = StringDecoder.decode((29 * 2 %29 == 0?"": FirebaseInstanceId$1.b(99, "")), 7, -40);
    /**
     * Parts of a playable link. folder and baseLink start empty, while baseUrl and extraUrl stay
     * null until applyLoadInfo or DetailLoadTask fills them.
     */
    private String baseUrl, subtitle="", title="", extraUrl, folder = "", baseLink = "";
    private VerticalGridView mainGrid, sideGrid;

    /**
     * Set only by applyPlayInfo and then written to preferences by saveStateAndOpen.
     */
    private int count,position;
    /**
     * Season data from ItemLoadTask. It stays null until that task finishes, and showMainDialog
     * does nothing while it is null.
     */
    private SeasonData item;
    /**
     * countView exists only after showMainDialog, and titleView only after showDetailDialog; the
     * callbacks and the task that write to them depend on that order.
     */
    private TextView countView, titleView;
    private ImageView coverView;


    /**
     * Builds the full-screen season picker from item: a poster, the season grid and the episode
     * sidebar. Cancelling it finishes the activity.
     */
    private void showMainDialog() {
        if (item != null) {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.layout_main_season_item, null);
                    ImageView posterView = dialogView.findViewById(R.id.iv_image);
                    Glide.with(this).load(item.getImageUrl()).into(posterView);
                    // Both grids are kept in fields because onSeasonSelected later fills sideGrid.
                    mainGrid = dialogView.findViewById(R.id.leanback_grid);
                    sideGrid = dialogView.findViewById(R.id.vgv_sidebar);

                    // The activity is passed for both callback parameters, so it receives the
                    // grid's events.
                    SeasonsAdapter adapter = new SeasonsAdapter(item, this, this);
                    mainGrid.setAdapter(adapter);
                    // Focus starts on the season grid rather than on any other view in the dialog.
                    mainGrid.requestFocus();

                    dialog.setContentView(dialogView);
                    dialog.show();
                    // Back or outside-cancel closes the whole activity, not just the dialog.
                    dialog.setOnCancelListener(this::finishOnCancel);
                    countView = dialogView.findViewById(R.id.tv_episode_no);

                    // Initial label is the series title plus a fixed suffix; onSeasonSelected
                    // replaces it with a season number.
                    countView.setText(item.getTitle() + StringDecoder.decode((31 * 5 % 31 != 0 ? FirebaseStorage$2.b("", 45) : ""), 12, 102));

        }
    }

    /**
     * Reads saved downloads from a JSON file under the app's files directory. A missing file gives
     * an empty list, and any exception stops reading and returns what has been collected so far.
     */
    private List<DownloadItem> loadItems(String currentFolder) {
        List<DownloadItem> items = new ArrayList<>();
        try {
            File f1 = new File(getFilesDir() + StringDecoder.decode((39 * 5 %39 != 0?FirebaseStorage$2.b("", 3): ""), 55, 51));
            Logger.log(StringDecoder.decode((41 * 2 %41 != 0?AttributeContextProto$1.b(21, ""): ""), 116, 143) + f1.exists());
            // Without the file no parsing is attempted, so the result stays empty.
            if (f1.exists()) {
                Calendar.getInstance();
                Calendar start = Calendar.getInstance();
                JSONObject allFiles = AppUtils.readJsonFile(getFilesDir() + StringDecoder.decode((44 * 5 %44 != 0?StringDecoder.decode("", 16, 49): ""), 93, 288));
                // Entries are looked up by the string keys "0" up to length-1. An object with
                // three keys is therefore probed at "0", "1" and "2", and any key that is absent
                // or not an array is skipped.
                for (int i = 0; i < allFiles.length(); i++) {
                    JSONArray arr = allFiles.optJSONArray("" + i);
                    if (arr != null) {
                        // Only the first element of each array is used. If that element is not an
                        // object, obj is null, the next call throws, and the outer catch ends the
                        // loop.
                        JSONObject obj = arr.optJSONObject(0);
                        String folder = obj.optString(StringDecoder.decode((25 * 5 %25 != 0?Interners$2.b("", 34): ""), 104, 3));
                        String thumbnail = obj.optString(StringDecoder.decode((14 * 4 %14 != 0?Interners$2.b("", 82): ""), 124, 25));
                        String title = obj.optString(StringDecoder.decode((36 * 2 %36 != 0?StringDecoder.decode("", 66, 85): ""), 10, 198));
                        // optLong and optInt give 0 and optString gives an empty string when a key
                        // is missing, so incomplete entries still become items.
                        long size = obj.optLong(StringDecoder.decode((67 * 3 %67 == 0?"": StringDecoder.decode("", 74, 3)), 120, 144));
                        int seasons = obj.optInt(StringDecoder.decode((67 * 4 %67 != 0?FirebaseInstanceId$1.b(101, ""): ""), 53, 102));
                        String id = obj.optString(StringDecoder.decode((60 * 5 %60 != 0?AttributeContextProto$1.b(15, ""): ""), 110, 70));
                        String extra = obj.optString(StringDecoder.decode((92 * 2 %92 != 0?StringDecoder.decode("", 1, 99): ""), 118, 18));
                        String postfix = obj.optString(StringDecoder.decode((70 * 3 %70 != 0?StringDecoder.decode("", 37, 34): ""), 65, 294));
                        // Defaults to false, so entries without the flag never get series details.
                        boolean isSeries = obj.optBoolean(StringDecoder.decode((66 * 2 %66 != 0?StringDecoder.decode("", 12, 79): ""), 111, 174), false);
                        DownloadItem item = new DownloadItem(folder, size, thumbnail, title, seasons, id);
                        item.setPostfix(postfix);
                        item.setExtra(extra);
                        if (isSeries) {
                            // Each series field falls back to an empty string rather than to null.
                            String folder1 = obj.optString(StringDecoder.decode((68 * 4 %68 != 0?FirebaseInstanceId$1.b(93, ""): ""), 76, 244), "");
                            String title1 = obj.optString(StringDecoder.decode((92 * 5 %92 == 0?"": StringDecoder.decode("", 70, 1)), 96, 86), "");
                            String thumbnail1 = obj.optString(StringDecoder.decode((55 * 2 %55 != 0?StringDecoder.decode("", 112, 59): ""), 55, 112), "");
                            String season = obj.optString(StringDecoder.decode((74 * 3 %74 == 0?"": Interners$2.b("", 111)), 103, 1855), "");
                            String episode = obj.optString(StringDecoder.decode((46 * 4 %46 != 0?StringDecoder.decode("", 95, 14): ""), 58, 2295), "");
                            String id1 = obj.optString(StringDecoder.decode((34 * 5 %34 != 0?StringDecoder.decode("", 113, 82): ""), 56, 2867), "");
                            // Note the argument order: episode comes before season here, although
                            // they are read the other way round.
                            item.setSeriesInfo(folder1, title1, episode, season, id1, thumbnail1);
                        }
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;

    }

    /**
     * Copies title and subtitle from the start request into the fields that startMainActivity
     * sends and saves.
     */
    private void readTitleInfo(ReminderUris.StartInfo info){
        try {
            title = info.getTitle();
            subtitle = info.getSubtitle();
        } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

        }
    }

    /**
     * Same copy for the detail request, used by saveAndStart.
     */
    private void readOtherInfo(ReminderUris.DetailInfo info) {
        try {
            title = info.getTitle();
            subtitle = info.getSubtitle();
        } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

        }

    }

    /**
     * Fills title, subtitle, position and count; saveStateAndOpen then writes all four to
     * preferences.
     */
    private void applyPlayInfo(ReminderUris.SaveInfo info){
        String key =  info.getTitle();
        subtitle =info.getSubtitle();

        position = info.getPosition();
        title = key;
        count = info.getCount();
    }

    /**
     * Thin accessors over ItemInfo, used by showDetailDialog and playItem.
     */
    private String getPlayUrl(ReminderUris.ItemInfo info) {
        return  info.getLink();
    }

    private String getFolder(ReminderUris.ItemInfo info) {
        return info.getFolder();
    }

    /**
     * Must run before ItemLoadTask starts, because that task builds its CacheManager and link
     * prefix from these fields.
     */
    private void applyLoadInfo(ReminderUris.LoadInfo info){
        folder = info.getFolder();
        baseLink = info.getLink();
        subtitle = info.getSubtitle();
        baseUrl = info.getBaseUrl();
        extraUrl = info.getExtraUrl();

    }

    private String getName(ReminderUris.ItemInfo info) {
        return info.getName();
    }

    private String getTitleOf(ReminderUris.ItemInfo info) {
        return info.getTitle();
    }

    /**
     * From here, empty interface callbacks: events delivered to them are ignored.
     */
    @Override
    public void onFavoritesChanged(OrderedRealmCollection<VodItem> favorites, boolean isMovie) {

    }

    @Override
    public void onDownloadItem(DownloadItem item) {

    }

    @Override public void onEpisodeSelected(EpisodeItem episodeItem, VodItem item) {

    }

    @Override
    public void onVodChanged(VodItem item) {

    }

    /**
     * Always reports the back press as unhandled.
     */
    @Override
    public boolean backPressed(boolean yes) {
        return false;
    }

    @Override
    public void onVod(List<VodItem> movies) {

    }

    @Override
    public void onVodToggled(VodItem item, boolean enabled) {

    }

    @Override
    public void onSingleLink(VideoLink link, boolean isCatchUp) {

    }

    @Override
    public void onVodStateChanged(VodItem item, boolean enabled) {

    }

    @Override
    public void onEpisodeUpdated(Episode seasonItem, int pos) {

    }

    @Override
    public void onMediaSource(MediaSource2 source) {

    }

    @Override
    public void onEpisodesList(List<Episode> items, int bool) {

    }

    @Override
    public void onSeriesChanged(EpisodeItem item) {

    }

    @Override
    public void onIndexChanged(int index, boolean b) {

    }

    @Override
    public void onCategorySelected(Category category) {

    }

    @Override
    public void onCategory(Category category) {

    }

    @Override
    public void onText(String text) {

    }

    @Override
    public void onMovieItem(MovieItem item) {

    }

    @Override
    public void onMovieSelected(MovieItem item) {

    }

    @Override
    public void onDownloadSelected(DownloadItem item) {

    }

    /**
     * Called with a zero-based season index. Season 0 shows the title, a fixed separator and 1.
     * The sidebar is rebuilt with that season's episodes and moves to the first one. It relies on
     * item, countView and sideGrid, so it only works after showMainDialog.
     */
    @Override
    public void onSeasonSelected(List<Episode2> episodes, int index) {
        countView.setText(item.getTitle() + FirebaseStorage$2.b((43 * 4 % 43 != 0 ? FirebaseInstanceId$1.b(8, "") : ""), 176) + (index + 1));

        // A new adapter replaces the previous season's list instead of updating it.
        SidebarAdapter adapter = new SidebarAdapter(episodes, this, this);
        sideGrid.setAdapter(adapter);
        // Resets the sidebar to the first episode on each season change.
        sideGrid.setSelectedPosition(0);

    }

    @Override
    public void onItemFocused(SeriesItem item) {

    }

    @Override
    public void onCount(int position) {

    }

    @Override
    public void onValue(Integer value) {

    }

    @Override
    public void onDownloadUpdated(DownloadItem item, String path) {

    }

    @Override
    public void onRemoved(VodItem item) {

    }

    @Override
    public void onItemViews(LinearLayout layout, ViewGroup group, LinearLayout layout1, VodItem item) {

    }

    @Override
    public void onEpisodeItem(Episode item, int position) {

    }

    @Override
    public void onCategoryList(OrderedRealmCollection<Category> categories) {

    }

    @Override
    public void onCategories(List<Category> categories) {

    }

    @Override
    public void onEpisodeChanged(VodItem series, Episode seasonItem, boolean bool, int position) {

    }

    @Override
    public void onSeasonCountChanged(int seasons) {

    }

    @Override
    public void onVodSelected(VodItem item) {

    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int count, VodItem item, boolean selected, MoviesAdapter adapter) {

    }

    /**
     * Starts PlayerActivity for a chosen episode, using the link parts stored by the load path.
     * The activity is not finished, so the season dialog is still there on return.
     */
    @Override
    public void onEpisodeClicked(Episode episode, int position) {
        // Full episode link: folder, base url, extra url, then the episode's own path and file
        String url = folder + StringDecoder.decode((47 * 3 % 47 == 0 ? "" : FirebaseInstanceId$1.b(125, "")), 109, 194) + baseUrl + "" + extraUrl + "" + episode.getPath() + "" + episode.getFileName();
        prefs.getString(StringDecoder.decode((53 * 5 % 53 == 0 ? "" : FirebaseStorage$2.b("", 87)), 88, 150), "");
        // The built URL and a boolean flag are the only extras passed.
        Intent playIntent = new Intent(this, PlayerActivity.class);
        playIntent.putExtra(StringDecoder.decode((19 * 3 % 19 != 0 ? FirebaseStorage$2.b("", 125) : ""), 124, 3), url);
        playIntent.putExtra(StringDecoder.decode((23 * 5 % 23 == 0 ? "" : FirebaseInstanceId$1.b(72, "")), 69, 152), true);
        startActivity(playIntent);
    }

    /**
     * Parses the launch URI and runs exactly one handler according to its type. Each branch casts
     * info to the subtype that matches that type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // Must be set before any branch, because the save and start handlers write to it.
            prefs = getSharedPreferences(getString(R.string.app_name), 0);
            final Uri data = getIntent().getData();
            ReminderUris.Info info = ReminderUris.parse(data);
            String type = info.getType();
            if (type.equals(FirebaseInstanceId$1.b(350, (50 * 5 % 50 == 0?"": AttributeContextProto$1.b(68, ""))))) {
                    Logger.log(FirebaseInstanceId$1.b(294, (50 * 5 % 50 != 0?AttributeContextProto$1.b(118, ""): "")));
                    // Forwards to PlayerActivity2 and finishes at once.
                    startMainActivity((ReminderUris.StartInfo) info);
            } else if (type.equals(FirebaseInstanceId$1.b(238, (65 * 3 % 65 == 0?"": Interners$2.b("", 61))))) {
                    Logger.log(FirebaseInstanceId$1.b(206, (65 * 4 % 65 != 0?FirebaseStorage$2.b("", 24): "")));
                    saveStateAndOpen((ReminderUris.SaveInfo) info);
            } else if (type.equals(FirebaseInstanceId$1.b(288, (35 * 2 % 35 != 0?FirebaseInstanceId$1.b(22, ""): "")))) {
                    Logger.log(FirebaseInstanceId$1.b(166, (35 * 4 % 35 == 0?"": StringDecoder.decode("", 69, 20))));
                    // Shows the detail dialog and loads the episode in the background.
                    showDetailDialog((ReminderUris.ItemInfo) info);
            } else if (type.equals(FirebaseInstanceId$1.b(6, (23 * 3 % 23 == 0?"": StringDecoder.decode("", 26, 32))))) {
                    Logger.log(FirebaseInstanceId$1.b(112, (23 * 5 % 23 == 0?"": FirebaseInstanceId$1.b(104, ""))));
                    // The fields must be filled before the task is executed, since doInBackground
                    // reads them.
                    applyLoadInfo((ReminderUris.LoadInfo) info);
                    ItemLoadTask loadTask = new ItemLoadTask();
                    loadTask.execute();
            } else if (type.equals(FirebaseInstanceId$1.b(266, (21 * 4 % 21 == 0?"": StringDecoder.decode("", 71, 114))))) {
                    Logger.log(FirebaseInstanceId$1.b(1767, (21 * 4 % 21 == 0?"": StringDecoder.decode("", 64, 11))));
                    // Saves state and forwards to PlayerActivity2.
                    saveAndStart((ReminderUris.DetailInfo) info);
            } else if (type.equals(FirebaseInstanceId$1.b(493, (18 * 5 % 18 != 0?FirebaseStorage$2.b("", 34): "")))) {
                    Logger.log(FirebaseInstanceId$1.b(3, (18 * 5 % 18 == 0?"": FirebaseInstanceId$1.b(71, ""))));
                    // Plays either a stored download or a direct URL.
                    openPlayback((ReminderUris.PlayInfo) info);
            } else {
                    // An unrecognised type throws from onCreate; the message includes the parsed
                    // info.
                    throw new IllegalArgumentException(FirebaseInstanceId$1.b(102, (82 * 3 %82 != 0?FirebaseInstanceId$1.b(20, ""): "")) + info);
            }


    }

    /**
     * Shows a movie-style info card for the loaded season data: backdrop, cover, year, duration
     * and ratings. subTitle fills two text views and ratings fills two. Any failure while building
     * it is printed and no dialog appears.
     */
    private void showInfoDialog(String subTitle, String year, String castTitle, String duration, String ratings, Uri imageUrl, Uri thumbUrl, String genre) {
        try {
            Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_NoActionBar);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_main_movie_item, null);
            ImageView backdrop = (ImageView) dialogView.findViewById(R.id.iv_movie_image);
            ImageView coverView = (ImageView) dialogView.findViewById(R.id.iv_phone_image);

            // Both images load asynchronously through Glide, so the dialog can appear before they
            // arrive.
            Glide.with(this).load(imageUrl).into(backdrop);
            Glide.with(this).load(thumbUrl).into(coverView);
            TextView number = dialogView.findViewById(R.id.tv_pg);
            TextView ratingView = (TextView) dialogView.findViewById(R.id.rating_pg);
            TextView yearView = (TextView) dialogView.findViewById(R.id.tv_year_episode);
            TextView cast = (TextView) dialogView.findViewById(R.id.tv_title_of_movie);
            TextView durationTv = (TextView) dialogView.findViewById(R.id.tv_duration_movie);
            TextView ratingsTv = (TextView) dialogView.findViewById(R.id.tv_imdb);

            ImageView genreView = (ImageView) dialogView.findViewById(R.id.tv_genre);

            number.setText(subTitle);
            ratingView.setText(ratings);
            yearView.setText(year);
            cast.setText(subTitle);
            durationTv.setText(duration);
            ratingsTv.setText(ratings);

            // This button does not start playback; it opens the season picker from showMainDialog
            // on top of this card.
            ImMenuItem detailButton = ((ImMenuItem) dialogView.findViewById(R.id.bt_play_movie));
            LinearLayout layout = dialogView.findViewById(R.id.episode_layout);
            // The episode row belongs to the layout but is hidden for this card.
            layout.setVisibility(View.GONE);
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showMainDialog();
                    } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

                    }

                }
            });
            dialog.setContentView(dialogView);

            dialog.show();
            // Cancelling the card finishes the activity, just as the season dialog does.
            dialog.setOnCancelListener(this::finishOnDismiss);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * finishOnCancel and finishOnDismiss do the same thing; both are registered as cancel
     * listeners.
     */
    private void finishOnCancel(DialogInterface dialogInterface) {
            finish();
    }

    private void finishOnDismiss(DialogInterface dialogInterface) {
            finish();
    }

    /**
     * Shows a translucent detail panel for one stored item. It stores the item's folder and link
     * before starting DetailLoadTask, which later fills in the title and cover. Play starts
     * PlayerActivity; close cancels the panel and so finishes the activity.
     */
    private  void showDetailDialog(final ReminderUris.ItemInfo episode) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.layout_detail_fav_main);
        getIntent().getData();
        LinearLayout playButton = (ImSettingsButton) dialog.findViewById(R.id.bt_play);
        LinearLayout closeButton = (ImSettingsButton) dialog.findViewById(R.id.bt_close);
        // Kept in fields because DetailLoadTask.onPostExecute writes to them after the load.
        titleView = (TextView) dialog.findViewById(R.id.tv_title_of_content);
        coverView = (ImageView) dialog.findViewById(R.id.imageView);
        TextView episodeTitleView = (TextView) dialog.findViewById(R.id.tv_no_episode);
        episodeTitleView.setText(getTitleOf(episode));
        String name = getTitleOf(episode);
        // These two fields must be set before execute(), because doInBackground splits baseLink.
        folder = getFolder(episode);
        baseLink = getPlayUrl(episode);
        // The dialog is shown before the load, so the title and image fill in afterwards.
        dialog.show();
        DetailLoadTask loadTask = new DetailLoadTask();
        loadTask.execute();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    finish();
                } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

                }

            }
        });

        // Passes the item's name value as the URL and its title as the extra argument.
        playButton.setOnClickListener(v -> playItem(episode, name, v));
        closeButton.setOnClickListener(v -> dismissDialog(dialog, v));

    }

    /**
     * Uses cancel rather than dismiss so that the cancel listener fires and the activity finishes.
     */
    private static void dismissDialog(Dialog dialog, View view){
        dialog.cancel();
    }

    /**
     * Sends a flag, the subtitle and the title as extras to PlayerActivity2, saves the same values
     * in preferences, then finishes.
     */
    private void startMainActivity(ReminderUris.StartInfo info) {
        readTitleInfo(info);
        final Intent main = new Intent(this, PlayerActivity2.class);
        main.putExtra(FirebaseInstanceId$1.b(37, (20 * 3 %20 == 0?"": StringDecoder.decode("", 105, 46))), true);
        main.putExtra(FirebaseInstanceId$1.b(338, (43 * 3 %43 == 0?"": FirebaseStorage$2.b("", 80))), subtitle);
        main.putExtra(FirebaseInstanceId$1.b(308, (37 * 2 %37 == 0?"": AttributeContextProto$1.b(19, ""))), title);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FirebaseInstanceId$1.b(178, (71 * 4 %71 == 0?"": AttributeContextProto$1.b(4, ""))), true);
        editor.putString(FirebaseInstanceId$1.b(342, (14 * 2 %14 != 0?StringDecoder.decode("", 32, 100): "")), subtitle);
        // apply writes to disk asynchronously, but the values are already in memory when
        // PlayerActivity2 starts.
        editor.putString(FirebaseInstanceId$1.b(308, (13 * 2 %13 == 0?"": Interners$2.b("", 42))), title).apply();
        startActivity(main);
        finish();
    }

    /**
     * Series requests look for a matching saved download; everything else goes straight to
     * PlayerActivity with the request's URL and id. If isSeries throws, the request is treated as
     * non-series.
     */
    private void openPlayback(ReminderUris.PlayInfo info) {
        boolean isSeries = false;
        try {
            isSeries = info.isSeries();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isSeries) {
            List<DownloadItem> items = new ArrayList<>();
            // The download list is read only for one particular kind, compared ignoring case; for
            // other kinds items stays empty.
            if (info.getKind().equalsIgnoreCase(StringDecoder.decode((26 * 4 %26 != 0?Interners$2.b("", 112): ""), 104, -14))) {
                Logger.log(StringDecoder.decode((84 * 5 %84 == 0?"": FirebaseInstanceId$1.b(19, "")), 53, 108) + info.getKind());
                items = loadItems(info.getFolder());
            }
            Logger.log(StringDecoder.decode((64 * 5 %64 != 0?StringDecoder.decode("", 67, 12): ""), 97, 248) + items.size());
            // With no items, or with no match, nothing is launched and the activity stays open.
            if (!items.isEmpty()) {
                for (DownloadItem item : items) {
                    // A match needs the series flag, an equal number and a case-insensitive equal
                    // id; the first match wins.
                    if (item.isSeries() && item.getNumber() == info.getNumber() && item.getId().equalsIgnoreCase(info.getId())) {
                        String extra = item.getId();
                        String name = "";
                        String thumbnail = null;
                        String poster = null;
                        String extra1 =null;
                        String season = null;
                        String count = null;
                        String type = null;
                        thumbnail = item.getThumbnail();
                        poster = item.getPoster();
                        extra1 = item.getExtraInfo();
                        season = item.getSeason();
                        count = item.getEpisodeCount();
                        type = item.getType();
                        name = item.getName();

                        // The playable path is the item's path plus a fixed suffix.
                        AppUtils.openDownloadedEpisode(this, extra, thumbnail, poster, extra1, season, count, type, name, item.getPath() + StringDecoder.decode((77 * 4 %77 == 0?"": Interners$2.b("", 35)), 119, 85));
                        finish();
                        // Stops after the first opened episode, so later duplicates are ignored.
                        break;
                    }
                }
            }
        } else {
            Intent playIntent = new Intent(this, PlayerActivity.class);
            playIntent.putExtra(StringDecoder.decode((61 * 2 %61 == 0?"": AttributeContextProto$1.b(10, "")), 80, 214), info.getUrl());
            playIntent.putExtra(StringDecoder.decode((72 * 5 %72 == 0?"": FirebaseInstanceId$1.b(95, "")), 31, 98), true);
            playIntent.putExtra(StringDecoder.decode((16 * 4 %16 != 0?Interners$2.b("", 103): ""), 83, 172), info.getId());

            startActivity(playIntent);
            finish();
        }
    }

    /**
     * Writes two flags (false, then true), the position, the count, the subtitle and the title,
     * then starts PlayerActivity2. The intent has no extras; this state exists only in
     * preferences.
     */
    private void saveStateAndOpen(ReminderUris.SaveInfo info) {
        applyPlayInfo(info);
        final Intent main = new Intent(this, PlayerActivity2.class);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(StringDecoder.decode((29 * 3 %29 != 0?AttributeContextProto$1.b(24, ""): ""), 97, 332), false);
        editor.putBoolean(StringDecoder.decode((89 * 4 %89 == 0?"": StringDecoder.decode("", 126, 92)), 56, 300), true);
        editor.putInt(StringDecoder.decode((34 * 5 %34 == 0?"": FirebaseStorage$2.b("", 71)), 48, 312), this.position);
        editor.putInt(StringDecoder.decode((74 * 3 %74 != 0?StringDecoder.decode("", 85, 63): ""), 5, 250), count);
        editor.putString(StringDecoder.decode((62 * 2 %62 != 0?Interners$2.b("", 34): ""), 47, 86), subtitle);
        editor.putString(StringDecoder.decode((51 * 2 %51 != 0?FirebaseStorage$2.b("", 8): ""), 40, 190), title).apply();
        startActivity(main);
        finish();

    }

    /**
     * Starts PlayerActivity with the given URL, a flag and the current subtitle. The activity is
     * not finished, so the detail panel remains on return.
     */
    private void launchPlayer(String url, String extra) {
        String name = prefs.getString(Interners$2.b((94 * 3 %94 == 0?"": Interners$2.b("", 79)), 298), "");
        Intent playIntent = new Intent(this, PlayerActivity.class);
        playIntent.putExtra(Interners$2.b((45 * 3 % 45 == 0 ? "" : AttributeContextProto$1.b(87, "")), 214), url);
        playIntent.putExtra(Interners$2.b((17 * 2 % 17 == 0 ? "" : FirebaseStorage$2.b("", 36)), 4), true);
        playIntent.putExtra(Interners$2.b((72 * 3 % 72 == 0 ? "" : FirebaseStorage$2.b("", 114)), 284), subtitle);
        startActivity(playIntent);

    }

    /**
     * Handler for the detail panel's play button.
     */
    private void playItem(ReminderUris.ItemInfo item, String name, View view){
        try {
            launchPlayer(getName(item), name);
        } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

        }
    }

    /**
     * Writes three flags (false, false, true), the subtitle and the title to preferences, then
     * starts PlayerActivity2 and finishes.
     */
    private void saveAndStart(ReminderUris.DetailInfo info){
        readOtherInfo(info);

        final Intent main = new Intent(this, PlayerActivity2.class);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FirebaseInstanceId$1.b(270, (65 * 4 %65 != 0?Interners$2.b("", 38): "")), false);
        editor.putBoolean(FirebaseInstanceId$1.b(52, (56 * 5 %56 != 0?FirebaseStorage$2.b("", 79): "")), false);
        editor.putBoolean(FirebaseInstanceId$1.b(194, (59 * 2 %59 == 0?"": StringDecoder.decode("", 28, 90))), true);
        editor.putString(FirebaseInstanceId$1.b(176, (44 * 4 %44 != 0?FirebaseInstanceId$1.b(49, ""): "")), subtitle);
        editor.putString(FirebaseInstanceId$1.b(-5, (88 * 4 %88 != 0?AttributeContextProto$1.b(122, ""): "")), title).apply();
        startActivity(main);
        finish();
    }


    /**
     * Loads season data on a worker thread, using the fields set by applyLoadInfo, and shows the
     * info card on the main thread.
     */
    public class ItemLoadTask extends AsyncTask<Integer, Void, SeasonData>{
        @Override
        protected SeasonData doInBackground(Integer... integers) {
            SeasonData files = null;
            try {

                Logger.log(FirebaseStorage$2.b((21 * 4 %21 == 0?"": FirebaseInstanceId$1.b(5, "")), 270) + folder + FirebaseStorage$2.b((22 * 4 %22 == 0?"": FirebaseStorage$2.b("", 43)), 296) + baseLink, new Object[0]);
                final CacheManager manager = new CacheManager(folder, baseUrl, extraUrl, FavHomeActivity.this);
                // Keeps baseLink from the first occurrence of a fixed marker to its end. If the
                // marker is absent, indexOf returns -1, substring throws, and the catch below
                // returns empty SeasonData.
                String extra = baseLink.substring(baseLink.indexOf(FirebaseStorage$2.b((21 * 2 %21 == 0?"": AttributeContextProto$1.b(92, "")), 266)));

                // Removes every occurrence of another fixed string, leaving the prefix that
                // loadSeasons uses.
                String linkPrefix = extra.replace(FirebaseStorage$2.b((27 * 5 %27 != 0?StringDecoder.decode("", 63, 62): ""), -49), "");
                Logger.log(FirebaseStorage$2.b((51 * 3 %51 == 0?"": AttributeContextProto$1.b(41, "")), 302) + linkPrefix);
                files = manager.loadSeasons(linkPrefix);

            } catch (Exception e) {
                e.printStackTrace();
                new ArrayList<>();
                // Any failure yields an empty SeasonData instead of null, so onPostExecute still
                // runs with an object.
                files = new SeasonData();
            }
            return files;
        }

        @Override
        protected void onPostExecute(final SeasonData files) {
            try {

                // item is stored before the card is built so that the card's play button can open
                // showMainDialog with data.
                item = files;
                showInfoDialog(item.getTitle(), files.getYear(), files.getCast(), files.getDuration(), files.getRating(), Uri.parse(files.getImageUrl()), Uri.parse(files.getThumbUrl()), files.getGenre());
            } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

            }

        }
    }

    /**
     * Breaks the stored link into base URL, extra URL and a lookup prefix, then loads one episode
     * for the detail panel.
     */
    public class DetailLoadTask extends AsyncTask<Integer, Void, Episode>{
        @Override
        protected Episode doInBackground(Integer... integers) {
            Episode files = null;
            try {
                // Cut the base url, the extra url and the item path out of the link
                String temp = baseLink;
                String key = baseLink;
                int baseStart = key.indexOf(AttributeContextProto$1.b(268, (41 * 4 %41 != 0?FirebaseStorage$2.b("", 3): "")));
                int baseEnd = baseLink.indexOf("");
                temp = temp.substring(baseStart, baseEnd);
                String prefix = AttributeContextProto$1.b(73, (32 * 4 % 32 != 0 ? Interners$2.b("", 70) : ""));
                // Writes the shared baseUrl field from the worker thread; later clicks read the
                // value.
                baseUrl = temp.replace(prefix, "");
                String s = baseLink;
                String end = AttributeContextProto$1.b(113, (59 * 5 %59 != 0?FirebaseStorage$2.b("", 24): ""));
                // baseLink is replaced by its tail from a fixed marker onward, so every later
                // step, and later playback links, see the shortened value.
                baseLink = s.substring(baseLink.indexOf(end));
                Logger.log(baseLink);
                String part = baseLink;
                int extraStart = baseLink.indexOf(AttributeContextProto$1.b(238, (58 * 4 %58 == 0?"": Interners$2.b("", 67))));
                int extraEnd = baseLink.indexOf("");
                part = part.substring(extraStart, extraEnd);
                String extra = AttributeContextProto$1.b(324, (50 * 5 %50 != 0?AttributeContextProto$1.b(107, ""): ""));
                // extraUrl is likewise overwritten from the worker thread before CacheManager is
                // built with it.
                extraUrl = part.replace(extra, "");
                final CacheManager manager = new CacheManager(folder, baseUrl, extraUrl, FavHomeActivity.this);
                int start = baseLink.indexOf(AttributeContextProto$1.b(107, (87 * 5 % 87 != 0 ? FirebaseInstanceId$1.b(125, "") : "")));
                // The lookup prefix is the rest of the shortened link after another marker, with a
                // fixed string removed.
                String extra2 = baseLink.substring(start);
                String linkPrefix = extra2.replace(AttributeContextProto$1.b(280, (89 * 5 % 89 != 0 ? AttributeContextProto$1.b(43, "") : "")), "");
                Logger.log(linkPrefix + AttributeContextProto$1.b(88, (12 * 4 % 12 != 0 ? AttributeContextProto$1.b(122, "") : "")) + baseLink);
                files = manager.loadEpisode(linkPrefix);

            } catch (Exception e) {
                e.printStackTrace();
                new ArrayList<>();
                // On any failure an empty Episode is returned, so onPostExecute still gets an
                // object.
                files = new Episode();
            }
            return files;
        }

        @Override
        protected void onPostExecute(final Episode files) {
            try {
                // titleView and coverView come from showDetailDialog, which always runs before
                // this task.
                titleView.setText(files.getTitle());
                // Selecting the view is what lets a marquee-ellipsized title scroll.
                titleView.setSelected(true);

                // Uses the application context, so the image load is not tied to this activity's
                // Glide lifecycle.
                Glide.with(getApplicationContext()).load(Uri.parse(files.getImageUrl()))
                        .into(coverView);

            } catch (FavHomeActivity$ArrayOutOfBoundsException ignored) {

            }

        }
    }

}
