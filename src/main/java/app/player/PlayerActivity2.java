package app.player;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import app.onboarding.OnboardingActivity;
import com.gardario.im.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import java.util.ArrayList;
import android.content.pm.PackageInfo;
import app.listener.PlayerCallback;
import app.ui.adapter.DownloadAdapter;
import app.ui.adapter.DownloadMenuAdapter;
import model.DownloadItem;
import model.DownloadItem2;
import model.VideoLink;
import model.VodItem;
import java.util.List;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.AppDialogs;
import app.playlist.dialog.AddPlaylistItemDialog;
import app.playlist.dialog.PlaylistCallback;
import app.playlist.dialog.model.PlaylistItem;
import app.playlists.PlaylistsAdapter;
import app.ui.adapter.PlaylistAdapter;
import app.ui.adapter.ChannelMenuAdapter;
import app.ui.adapter.ChannelListAdapter3;
import app.ui.adapter.SettingsButtonAdapter;
import androidx.activity.OnBackPressedCallback;
import app.ui.adapter.EpgLayoutAdapter;
import app.epg.EpgMapping;
import model.ChatHistory;
import java.util.Locale;
import data.Playlist;
import app.auth.dialog.AuthDialogHelper;
import player.AppConfig;
import db.RealmConfigProvider;
import io.realm.Realm;
import com.gardario.im.vod.MoviesFragment;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.gardario.im.LiveTvFragment;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import java.util.Calendar;
import data.Playlist;
import model.Channel2;
import model.EpgData;
import model.Recording;
import model.Reminder;
import app.dialog.LocalDataSaver;
import android.view.Window;
import android.view.WindowManager;
import org.json.JSONArray;
import java.util.HashMap;
import app.ui.settings.DialogHelper;
import model.CachedEntry;
import model.ChannelOption;
import io.realm.RealmResults;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.LinearLayout;
import com.gardario.im.broadcast.RecordReceiver;
import com.gardario.im.recordings.RecordingsRemindersFragment;
import fixtures.Fixture;
import java.io.File;
import java.lang.ref.WeakReference;
import model.Episode;
import com.gardario.im.search.SearchFragment;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gardario.im.sports.SportsFragment;
import app.catchup.PlaybackOverlay;
import app.player2.PlayerController;
import app.catchup.launch.CatchupLauncher;
import app.catchup.CatchupDialog;
import java.util.TimeZone;
import app.playlist.dialog.ItemLoader;
import app.ui.adapter.EpgDateAdapter;
import epg.xmltv.XmlTvEpgParser;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;






/**
 * The app's launcher activity and hub: it holds the app's state and shows its screens.
 */
public class PlayerActivity2 extends AppCompatActivity implements ActionListener, ActionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        showGuideOnce("guide_seen", OnboardingActivity.APP_GUIDE);
    }

    // onboarding
    /** Shows the guide unless the app's preferences say (under seenKey) that it was seen; from then on they do. */
    void showGuideOnce(String seenKey, int guide) {
        if (!prefs.getBoolean(seenKey, false)) {
            prefs.edit().putBoolean(seenKey, true).apply();
            startGuide(guide);
        }
    }

    /** Opens one of the onboarding guides (OnboardingActivity.APP_GUIDE or CATCHUP_GUIDE). */
    public void startGuide(int guide) {
        startActivity(new Intent(this, OnboardingActivity.class).putExtra(OnboardingActivity.EXTRA_GUIDE, guide));
    }

    // data layer
    /** The app's Realm, opened when the activity is made; screens read and write their data through it. */
    public Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());

    /** Opens the app's Realm again after it was closed. */
    public void reopenRealm() {
        realm = Realm.getInstance(RealmConfigProvider.getConfig());
    }

    /** The signed-in user's id; the per-user data files are named after it. */
    public static String userId = "";

    // account
    public static FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    // the signed-in account (its e-mail address), which keys the user's documents
    public static String documentId;
    private AuthDialogHelper authDialogHelper;
    private View accountView;

    // The account dialog, where the app asks for a login: sign up or log in, register this device, purchase.
    public void showFullscreenDialog() {
        if (AppConfig.billingClient == null) {
            AppConfig.billingClient = BillingClient.newBuilder(this).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
            AppConfig.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        accountView = getLayoutInflater().inflate(R.layout.dialog_account, null);
        dialog.setContentView(accountView);
        authDialogHelper = new AuthDialogHelper();
        authDialogHelper.initDialog(this, accountView, FirebaseAuth.getInstance(), firestore, FirebaseFunctions.getInstance(), dialog);
        dialog.show();
    }

    public void showLoginRequired() {
        showFullscreenDialog();
    }

    public void showLockedMessage() {
        showFullscreenDialog();
    }

    // A purchase that the store reports is handed to the account dialog, which has it verified and recorded.
    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || authDialogHelper == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            authDialogHelper.recordPurchase(this, accountView, documentId, firestore, purchase);
        }
    }

    // playlists

    /** The view model shared with the fragments (ViewModelProvider of this activity). */
    public ChannelGroupConfig viewModel;
    public static SharedPreferences prefs;
    public static boolean isLoggedIn;
    public static boolean enabled;
    public static boolean autoPlayFlag2;
    public static boolean isRefreshing;
    public static boolean isSyncing;
    public static String iconUrl;
    /** The device label that a new portal playlist is given. */
    public static String defaultLabel = "";
    /** A preset login server: the add-playlist form then asks for name, username and password only. */
    public static boolean hasBackupTitle;
    public static String backupTitle;
    /** A preset portal: the add-playlist form then asks for name and device id only. */
    public static boolean hasBackupUrl;
    public static String backupUrl;
    /** Playlists added while syncing is on, kept for the sync (saveItem). */
    public static final List<PlaylistItem> savedItems = new ArrayList<>();

    /** Told by the playlist screens and the loader when a playlist was added or updated, or is to be edited. */
    public PlaylistCallback updateCallback = new PlaylistCallback() {
        @Override
        public void onPlaylistAdded() {
            viewModel.refresh(false);
            if (playlistsList != null && playlistsList.getAdapter() != null) {
                playlistsList.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void editPlaylist(Playlist playlist) {
            showAddPlaylist();
        }
    };
    private RecyclerView playlistsList;

    {
        addOnContextAvailableListener(context -> {
            prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            viewModel = new androidx.lifecycle.ViewModelProvider(this).get(ChannelGroupConfig.class);
        });
        // the selected playlist is loaded once the activity is created
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                viewModel.reload();
            }
        });
    }

    /** Opens the add-playlist form; the stored playlists' names are the ones it refuses again. */
    public void showAddPlaylist() {
        List<PlaylistItem> items = new ArrayList<>();
        if (viewModel.getPlaylists().getValue() != null) {
            for (Playlist playlist : viewModel.getPlaylists().getValue()) {
                PlaylistItem item = new PlaylistItem();
                item.setName(playlist.getName());
                items.add(item);
            }
        }
        AddPlaylistItemDialog form = new AddPlaylistItemDialog(this, this);
        form.setCallback(updateCallback);
        form.show(items);
    }

    /** Opens the list of playlists (their menu: delete, edit, force update, info, clear data). */
    public void showPlaylists() {
        Dialog dialog = AppDialogs.createFullScreenDialog(this, true);
        playlistsList = new RecyclerView(this);
        playlistsList.setLayoutManager(new LinearLayoutManager(this));
        playlistsList.setAdapter(new PlaylistsAdapter(viewModel.getPlaylists().getValue(), this, this, viewModel, updateCallback));
        dialog.setContentView(playlistsList);
        dialog.show();
    }

    /** Opens the live TV screen's playlist chooser; choosing one selects it and shows its channels there. */
    public void showPlaylistPicker() {
        Dialog dialog = AppDialogs.createFullScreenDialog(this, true);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new PlaylistAdapter(AppDialogs.LIVE_TV, viewModel.getPlaylists().getValue(), dialog, this));
        dialog.setContentView(list);
        dialog.show();
    }

    /** Keeps an added playlist for the sync (remove = false) or drops it from there (remove = true). */
    public void saveItem(PlaylistItem item, boolean remove) {
        for (int i = savedItems.size() - 1; i >= 0; i--) {
            if (savedItems.get(i).getName().equals(item.getName())) {
                savedItems.remove(i);
            }
        }
        if (!remove) {
            savedItems.add(item);
        }
    }

    // live tv
    /** PlayerActivity2's screens: the nav host of its layout and its controller (graph res/xml/nav_graph.xml, LiveTvFragment first). */
    public NavHostFragment navHost;
    public NavController navController;
    /** The player: LibVLC's engine and player, and the frame it draws into. */
    public LibVLC libVlc;
    public MediaPlayer vlcPlayer;
    public VLCVideoLayout vlcLayout;
    public static Channel2 currentChannel;
    public static Channel2 currentItem2;
    public static String currentUrl = "";
    public int currentIndex4;
    /** The channels played last (newest first), which the last-viewed dialog lists. */
    public static List<Channel2> recentList = new ArrayList<>();
    public static Dialog programDialog;
    public static List<String> favorites = new ArrayList<>();
    public static SharedPreferences preferences;
    public static boolean specialList, touchMode, gesturesOn, isLoading, fontSize, timeFormat, autoRateEnabled,
            restoreSelection, hideInfo, darkMode, showNumbers, recordingActive, playbackLocked, animateTransitions;
    public static boolean epgEnabled = true;
    public static String viewMode = "small";
    public static String profileId = "";
    public static String apiKey = "";
    public static String sectionTitle = "";
    /** The category that imported guides are filed under. */
    public static String currentCategory2 = "";
    /** The selected playlist's group names and the groups shown (in the channel dialog). */
    public static List<String> groupNames = new ArrayList<>();
    public static List<String> currentGroup = new ArrayList<>();
    /** Reminders (programme titles and start times) and recordings (the same), which the channel rows mark. */
    public List<String> listFocusColor = new ArrayList<>();
    public List<Long> listTextColor = new ArrayList<>();
    public List<String> listBackgroundColor = new ArrayList<>();
    public List<Long> listSelectedColor = new ArrayList<>();
    public VerticalGridView channelListView;
    public Sidebar sidebar;
    public Channel2 epgChannel;
    public int epgPosition;

    {
        addOnContextAvailableListener(context -> preferences = PreferenceManager.getDefaultSharedPreferences(this));
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                showLiveTv();
            }
        });
    }

    /** Takes the screens (their nav host and its controller), the player's frame and the side panel from the layout. */
    private void showLiveTv() {
        navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        navController = navHost.getNavController();
        vlcLayout = findViewById(R.id.vlc_layout);
        sidebar = findViewById(R.id.sidebar);
    }

    /** The live TV screen, when it is the one shown. */
    public LiveTvFragment liveTvFragment() {
        List<Fragment> shown = navHost.getChildFragmentManager().getFragments();
        return !shown.isEmpty() && shown.get(0) instanceof LiveTvFragment ? (LiveTvFragment) shown.get(0) : null;
    }

    /**
     * Keys of the live TV screen: MENU opens the channel dialog, GUIDE the same at its groups, LAST_CHANNEL the channels
     * watched last; SETTINGS (and MENU elsewhere) the settings menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the remote's settings key (and menu, off the live TV screen) opens the settings menu
        if (keyCode == KeyEvent.KEYCODE_SETTINGS || (keyCode == KeyEvent.KEYCODE_MENU && liveTvFragment() == null)) {
            showSettingsDialog(null);
            return true;
        }
        // the remote's catch-up (DVR) key offers the catch-up sources, its input key the content sources
        if (keyCode == KeyEvent.KEYCODE_DVR || keyCode == KeyEvent.KEYCODE_TV_INPUT) {
            showSources(keyCode == KeyEvent.KEYCODE_DVR);
            return true;
        }
        LiveTvFragment liveTv = liveTvFragment();
        if (liveTv != null) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                liveTv.showChannelDialog(false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_GUIDE) {
                liveTv.showChannelDialog(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_LAST_CHANNEL) {
                liveTv.showProgramDialog(recentList);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Plays the channel (or, with no channel, the url) in the player and remembers it as the channel watched. */
    public void playVideo(Channel2 channel, int index, boolean playDefault, boolean vod, String title, String url,
                          boolean catchup, boolean resume, boolean timeshift) {
        // a timeshift plays the file that PlayerController records (it hands over with timeshift set)
        String address = timeshift ? PlayerController.getInstance(this).mediaPath : channel != null ? channel.getUrl() : url;
        if (address == null || address.isEmpty()) {
            Toast.makeText(this, R.string.no_stream, Toast.LENGTH_SHORT).show();
            return;
        }
        if (channel != null) {
            currentChannel = channel;
            currentItem2 = channel;
            currentIndex4 = index;
            for (int i = recentList.size() - 1; i >= 0; i--) {
                if (recentList.get(i).getName().equals(channel.getName())) {
                    recentList.remove(i);
                }
            }
            recentList.add(0, channel);
        }
        currentUrl = address;
        if (libVlc == null) {
            libVlc = new LibVLC(this, new ArrayList<>());
        }
        if (vlcPlayer == null) {
            vlcPlayer = new MediaPlayer(libVlc);
            vlcPlayer.attachViews(vlcLayout, null, false, false);
        }
        Media media = new Media(libVlc, Uri.parse(address));
        vlcPlayer.setMedia(media);
        applyPlayerSettings();
        media.release();
        vlcPlayer.play();
        // the info overlay shows the channel and its programme for a moment; VOD, catch-up and timeshift with the controls
        vodMode = vod;
        headerEnabled = catchup || timeshift;
        if (overlay == null) {
            overlay = new PlaybackOverlay(this, this);
        }
        // the overlay's strip (which the VOD controls sit above) lists the channels on screen
        List<String> names = new ArrayList<>();
        if (viewModel.getChannels().getValue() != null) {
            for (Channel2 shown : viewModel.getChannels().getValue()) {
                names.add(shown.getName());
            }
        }
        overlay.setChannelList(names);
        overlay.showTemporarily(index);
    }

    /** Plays the channel that was watched last, at the start. */
    public void restoreChannel(Channel2 channel, int index) {
        playVideo(channel, index, false, false, null, null, false, false, false);
    }

    /** A locked channel: asks for the PIN and plays the channel when it is right (the first PIN entered becomes the PIN). */
    public void requestPin(Channel2 channel) {
        Dialog dialog = AppDialogs.createDialog(this, true);
        dialog.setContentView(R.layout.dialog_pin);
        EditText pinText = dialog.findViewById(R.id.pin_text);
        dialog.findViewById(R.id.pin_ok).setOnClickListener(v -> {
            String pin = pinText.getText().toString();
            String saved = preferences.getString(getString(R.string.key_pin), "");
            if (saved.isEmpty()) {
                preferences.edit().putString(getString(R.string.key_pin), pin).apply();
                saved = pin;
            }
            if (!pin.isEmpty() && pin.equals(saved)) {
                dialog.dismiss();
                playVideo(channel, currentIndex4, false, false, null, null, false, false, false);
            } else {
                pinText.setText("");
                Toast.makeText(this, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /** Shows a programme's title, time and description in the live TV screen's info panel (a channel row's focus or click). */
    @Override
    public void showProgramDetails(String title, String description, String date, String time, String channelId, String channelName,
                                   int position, int index, HorizontalGridView grid, Calendar start, Calendar end, Channel2 channel) {
        bindProgramDetails(getWindow(), title, time, channelName, description);
    }

    private static void bindProgramDetails(Window window, String title, String time, String channelName, String description) {
        ((TextView) window.findViewById(R.id.program_title)).setText(title);
        ((TextView) window.findViewById(R.id.program_time)).setText(time);
        ((TextView) window.findViewById(R.id.program_channel)).setText(channelName);
        ((TextView) window.findViewById(R.id.program_description)).setText(description);
    }

    /** The recordings and reminders made on the live TV screen, which LocalDataSaver saves with the lists above. */
    public final List<Recording> recordings = new ArrayList<>();
    public final List<Reminder> reminders = new ArrayList<>();

    /**
     * Marks a future programme for recording: the channel's name, the programme's title and the minute before its start
     * join the recordings that the channel rows mark, and the recording is saved.
     */
    public void scheduleRecording(EpgData epg, int index, Channel2 channel) {
        listBackgroundColor.add(channel.getChannelName());
        listBackgroundColor.add(epg.getTitles().get(index));
        listSelectedColor.add(epg.getStartDates().get(index).getTime() - 60000L);
        refreshChannelRows();
        // the alarm that starts the recording (RecordReceiver) when the programme begins
        Calendar start = epg.getStartTimes().get(index);
        Calendar end = epg.getEndTimes().get(index);
        String title = epg.getTitles().get(index);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                title.replaceAll("[^A-Za-z0-9._-]", "_") + "_" + start.getTimeInMillis() + ".ts");
        Recording recording = new Recording(channel.getUrl(), channel.getUrl(), title, start, end);
        recording.setChannelName(channel.getName());
        recording.setDescription(epg.getDescriptions().get(index));
        recording.setFileName(file.getName());
        recordings.add(recording);
        LocalDataSaver.saveCalendarEvents(recordings, listBackgroundColor, listSelectedColor, false, this);
        int id = recording.getId();
        Intent intent = new Intent(this, RecordReceiver.class).setAction(RecordReceiver.RECORDING + id)
                .putExtra(RecordReceiver.EXTRA_URL, channel.getUrl())
                .putExtra(RecordReceiver.EXTRA_PATH, file.getPath())
                .putExtra(RecordReceiver.EXTRA_END, end.getTimeInMillis())
                .putExtra(RecordReceiver.EXTRA_TITLE, title);
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(), pending);
    }

    /** A reminder of a future programme of the channel, marked on the channel rows and saved as scheduleRecording does a recording. */
    public void addReminder(Channel2 channel, int index, String message) {
        EpgData epg = channel.getEpg();
        listFocusColor.add(channel.getChannelName());
        listFocusColor.add(epg.getTitles().get(index));
        listTextColor.add(epg.getStartDates().get(index).getTime() - 60000L);
        refreshChannelRows();
        String title = epg.getTitles().get(index);
        long time = epg.getStartTimes().get(index).getTimeInMillis();
        Reminder reminder = new Reminder(channel.getName(), title + time, time, title);
        reminder.setChannelId(channel.getChannelId());
        reminder.setChannelName(channel.getName());
        reminders.add(reminder);
        LocalDataSaver.saveReminders(false, listFocusColor, listTextColor, reminders, this);
        // the alarm that shows the reminder (RecordReceiver) when the programme begins
        scheduleAlarm(channel, index, null);
    }

    private void refreshChannelRows() {
        if (channelListView != null && channelListView.getAdapter() != null) {
            channelListView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Plays a past programme of a channel with an archive from its start (its archive stream). */
    public void playCatchup(Channel2 channel, EpgData epg, int index) {
        // the programme's archive stream on the catch-up server (CatchupDialog.buildMessageAt fills the info panels)
        String url = CatchupDialog.buildMessageAt(channel, epg, index, TimeZone.getDefault().getID(), this, this);
        // the info overlay shows the channel played (playVideo keeps the channel before), once the archive has an address
        if (!android.text.TextUtils.isEmpty(url)) {
            currentChannel = channel;
        }
        playVideo(null, index, false, false, epg.getTitles().get(index), url, true, false, false);
    }

    /** The live TV screen is shown: the menu panel closes and the list takes the focus. */
    public void onLiveTvShown() {
        sidebar.setOpen(false, 0);
    }

    public void hideOverlays() {
        sidebar.setOpen(false, 0);
    }

    public void showLoading() {
        findViewById(R.id.loading_panel_2).setVisibility(View.VISIBLE);
    }

    /** Touch screens: the live TV screen's touch buttons show. */
    public void applyTouchLayout() {
        findViewById(R.id.settings_button_2).setVisibility(View.VISIBLE);
        findViewById(R.id.account_button).setVisibility(View.VISIBLE);
    }

    /** The channel groups' column selects a group that keeps the focus for a moment (a settings switch). */
    public static boolean autoRotateEnabled;

    /** After a group was hidden (the user's list, PlayerActivity2.playlist): the groups and channels are read again. */
    public void fetchInBackground(String userId) {
        viewModel.refresh(false);
    }

    /** The clock, the guide's hour labels and the stale playlists' refresh (ClockUpdater), every 20 s while the screen is on. */
    public final Handler handler2 = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask = new ClockUpdater(this);
    /** The remote document (the licence) has been asked for in this run. */
    public static boolean isDebug;
    /** The time of day that the clocks show. */
    public static String pendingTitle = "";
    public TextView hourView, emailView, subtitleView, subtitleView2, titleView;
    /** The large layout profiles (lastEmail) size the guide's header; the now-marker's start (px). */
    public boolean autoPlay6;
    public int timelineOffset;

    {
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                handler2.post(refreshTask);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                handler2.removeCallbacks(refreshTask);
            }
        });
    }

    /** The guide's channel column takes that width (dp) in the large layout profiles. */
    public void setChannelListWidth(int widthDp) {
        if (channelListView != null) {
            ViewGroup.LayoutParams params = channelListView.getLayoutParams();
            params.width = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
            channelListView.setLayoutParams(params);
        }
    }

    /** ClockUpdater tells after each tick whether the clock is shown: nothing here reads it. */
    public void updateClockState(boolean shown) {
    }

    /** The licence document was refused or missing: the app says so and closes after that many seconds. */
    public void onDocumentCheckFailed(int seconds) {
        Toast.makeText(this, R.string.licence_check_failed, Toast.LENGTH_LONG).show();
        handler2.postDelayed(this::finish, seconds * 1000L);
    }

    /** The channel whose context menu (ChannelMenuAdapter) is open: the menu's actions work on it. */
    public Channel2 selectedItem;

    /** An action of the channel context menu, by its row (ChannelMenuAdapter.ITEM_*). */
    public void onActionSelected(ChannelMenuAdapter adapter, int position, EpgMapping mapping, View rootView) {
        if (position != adapter.ITEM_HIDE_CHANNEL && channelMenu != null) {
            channelMenu.dismiss();
        }
        switch (position) {
            case 0:
                startFavoriteSelection();
                break;
            case 1:
                realm.executeTransaction(r -> selectedItem.setLocked(!selectedItem.isLocked()));
                break;
            case 2:
                openSearch();
                break;
            case 3:
                // the programme running now on the channel
                EpgData epg = selectedItem.getEpg();
                long now = System.currentTimeMillis();
                for (int i = 0; epg != null && i < epg.getStartDates().size(); i++) {
                    if (epg.getStartDates().get(i).getTime() <= now && now < epg.getEndDates().get(i).getTime()) {
                        scheduleRecording(epg, i, selectedItem);
                        break;
                    }
                }
                break;
            case 4:
                showEpgAssign();
                break;
            case 5:
                showSettingsDialog(null);
                settingsMenu.onMenuItemSelected(getString(R.string.settings_customization));
                break;
            case 6:
                realm.executeTransaction(r -> selectedItem.setHidden(!selectedItem.isHidden()));
                adapter.notifyItemChanged(position);
                break;
            case 7:
                AppDialogs.showMenu(this, this, preferences, AppDialogs.defaultMode);
                break;
            case 8:
                showSettingsDialog(null);
                break;
            case 9:
                openSports();
                break;
            case 10:
                openRecordings();
                break;
            default:
                break;
        }
    }

    /** A day of the full guide's day strip (EpgDateAdapter): that day's programmes of the guide's channel, in a list. */
    @Override
    public void onDateSelected(ChatHistory day, int index) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new EpgLayoutAdapter(day, android.text.format.DateFormat.is24HourFormat(this), this, this, new ArrayList<>(),
                listBackgroundColor, listSelectedColor, listFocusColor, listTextColor, epgChannel, false));
        Dialog dialog = AppDialogs.createDialog(this, true);
        dialog.setContentView(list);
        dialog.show();
    }

    /** A programme of that list (EpgLayoutAdapter): its details. */
    @Override
    public void onProgramSelected(ChatHistory day, int index, Channel2 channel, boolean catchup, LinearLayout row) {
        Calendar start = day.getStartTimes().get(index);
        Calendar end = day.getEndTimes().get(index);
        String time = String.format(Locale.US, "%tR - %tR", start, end);
        Dialog dialog = AppDialogs.createDialog(this, true);
        dialog.setContentView(R.layout.dialog_program_details);
        bindProgramDetails(dialog.getWindow(), day.getTitles().get(index), time, channel.getName(), day.getDescriptions().get(index));
        dialog.show();
    }

    // alerts
    /** While set, no top-of-screen alert is shown (AlertUtils). */
    public static boolean lastSavedFlag;

    // vod
    /** A portal's home is open: the series rows page their categories from the portal, the episode lists hide their play buttons and positions. */
    public static boolean isOffline;
    /** While set, an episode's play button only says so. */
    public static boolean autoSave;
    /** The VOD movie rows use their alternate card layout. */
    public static boolean setEnabled;
    /** Opens the VOD screen (a plain fragment transaction until the navigation host is in the layout). */
    public void openMovies() {
        getSupportFragmentManager().beginTransaction().replace(R.id.player_root, new MoviesFragment()).commitNow();
    }

    // settings
    // The settings state: what the settings dialogs write and the rows, the player and the screens read.
    public static boolean accountActive, proFeaturesEnabled, isLoggedIn2, hasSavedItems, isRefreshing2;
    public static boolean hardwareDecoding, autoReconnect, loadTimeoutEnabled, showChannelNumbers, keepContentOnReset;
    public static boolean autoPlay, hideStatusBar, hideNavigationBar, compactModeDisabled, rememberPosition, showClock;
    public static boolean isLoading2, isPaused2, filterActive;
    public static boolean firstButtonsSwitch, secondButtonsSwitch, thirdButtonsSwitch, fourthButtonsSwitch;
    public static boolean firstGeneralSwitch, secondGeneralSwitch;
    public static boolean isSeeking, controlsVisible3, enableReminders, childMode,
            adsHidden, enableHistory, autoPlay2, cacheEnabled, enableRecording;
    /** connectionTimeout: the stream settings' seek step (row 8), the step of the transport controls' forward and rewind. */
    public static long controlsHideDelay = 5000, loadTimeout = 5000, connectionTimeout = 10000;
    public static int retryCount2 = 2, lastSyncTime = 30, streamSourceType;
    public static String streamSource = "", videoQuality = "", customName = "", controlMode = "", lastEmail = "",
            externalAppPackage = "", externalAppName = "", streamSourceFormat = "";
    public static String currentUserId = "", userName = "", logoUrl = "", pendingPreferences = "";
    public static List<String> allowedKeys = new ArrayList<>(), playlist = new ArrayList<>(), channelNames = new ArrayList<>(),
            favoriteIds = new ArrayList<>(), favoriteIds2 = new ArrayList<>(), filteredItems = new ArrayList<>();
    public static List<CachedEntry> cachedEntries = new ArrayList<>();
    public static List<ChannelOption> cityEntries = new ArrayList<>();
    public static Dialog progressDialog2, settingsDialog, externalPlayerDialog;
    public static SharedPreferences prefs2;

    /** The settings menu: it opens the settings dialogs and gets the focus back when they close. */
    public DialogHelper settingsMenu;

    /** Opens the settings menu; the view, when given, shows the label of the page last opened from it. */
    public void showSettingsDialog(TextView statusView) {
        if (settingsMenu == null) {
            settingsMenu = new DialogHelper(this, prefs);
        }
        settingsMenu.statusView = statusView;
        settingsMenu.showMenu(0);
    }

    /** The settings rows that need an active account say so when it is missing. */
    public void showUnavailableMessage() {
        Toast.makeText(this, R.string.settings_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** Keeps the settings in the user's cloud document (the collection "settings", one document per user key). */
    public void uploadPreferences(String userKey) {
        if (isLoggedIn && userKey != null && !userKey.isEmpty()) {
            firestore.collection("settings").document(userKey).set(new HashMap<>(prefs.getAll()));
        }
    }

    /** Shows or hides the status bar over the app (the playback settings' status-bar switch). */
    public void setOverlayVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The rows and pages that a playlist does not offer say so. */
    public void showNotAvailable() {
        Toast.makeText(this, R.string.settings_not_available, Toast.LENGTH_SHORT).show();
    }

    /** Before a settings dialog opens: the player's overlays make way for it. */
    public void prepareSettingsDialog() {
        closeOverlays();
    }

    /** The channels' settings were saved: they go to the user's cloud document as well. */
    public void saveSettings(String userKey) {
        uploadPreferences(userKey);
    }

    /** After the channels' settings changed: the lists read the selected playlist's groups and channels again. */
    public void refreshSettings() {
        viewModel.refresh(false);
    }

    /** Keeps the favourites' order (favoriteIds) in the app's preferences. */
    public void saveLocalData() {
        prefs.edit().putString("favorite_ids", new JSONArray(favoriteIds).toString()).apply();
    }

    /** Reads the channels again; resetGroup starts again from the first group. */
    public void reloadData(boolean resetGroup) {
        viewModel.refresh(resetGroup);
    }

    /** Shows the group's channels in the channel grids again (the grids observe the view model's channels). */
    public void populateGrids(RealmResults<Channel2> channels, boolean keepPosition) {
        viewModel.channels.setValue(channels);
    }

    /** A guide picked for the menu's channel (SettingsButtonAdapter): the channel shows that guide's programmes from now on. */
    public void onItemSelected2(EpgData epg) {
        if (selectedItem != null) {
            assignEpg(selectedItem, epg);
        }
    }

    // The settings dialogs call them after a change that the player reads.
    /** A settings dialog opens: the side panel, the player's info overlay and its info bar make way for it. */
    public void closeOverlays() {
        hideOverlays();
        if (overlay != null) {
            overlay.hideOverlay(PlaybackOverlay.lastPosition, false);
        }
        showControls(false, false);
    }

    /** The player's settings go onto the stream it holds (hardware decoding, as LibVLC sets it on a Media). */
    public void applyPlayerSettings() {
        if (vlcPlayer != null && vlcPlayer.getMedia() != null) {
            vlcPlayer.getMedia().setHWDecoderEnabled(hardwareDecoding, false);
        }
    }

    /** Nothing in the app says yet what the player does with the external app chosen (externalAppPackage). */
    public void applyExternalPlayer() {
    }

    /** The overlay's controls (PlaybackControls) refresh themselves every second while they show: nothing to do here. */
    public void updateControls() {
    }

    /** Plays the current stream again (with the settings it now holds): from where it was, or from its start. */
    public void restartPlayback(boolean keepPosition, boolean fromStart) {
        if (vlcPlayer == null || vlcPlayer.getMedia() == null) {
            return;
        }
        long position = vlcPlayer.getTime();
        vlcPlayer.stop();
        vlcPlayer.play();
        if (keepPosition && !fromStart) {
            vlcPlayer.setTime(position);
        }
    }

    /** The VOD settings dialog opens and closes: the player's overlays make way for it, the menu gets the focus back. */
    public void onSettingsOpened() {
        prepareSettingsDialog();
    }

    public void onSettingsClosed() {
        closeOverlays();
    }

    /** The VOD settings' prefix and playlist lists that a playlist does not offer say so. */
    public void onPrefixListUnavailable() {
        showNotAvailable();
    }

    public void onPlaylistListUnavailable() {
        showNotAvailable();
    }

    /** The external player chosen in the settings: the app's external player from now on. */
    public void savePackageName(android.content.pm.PackageInfo packageInfo) {
        externalAppPackage = packageInfo.packageName;
        externalAppName = String.valueOf(packageInfo.applicationInfo != null ? packageInfo.applicationInfo.loadLabel(getPackageManager()) : packageInfo.packageName);
    }

    /** Opens the chosen app. */
    public void launchPackage(android.content.pm.PackageInfo packageInfo) {
        android.content.Intent intent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The EPG settings' sync and casting switches (SettingsDialog rows 3 and 6). */
    public static boolean enableSync, enableCasting;

    /** Shows a message at the top of the screen for duration ms, after delay ms (the EPG settings' cache row). */
    public void showNotification(String message, int duration, int delay) {
        handler2.postDelayed(() -> app.alert.AlertUtils.Alerter.showAlertFor(this, message, "", duration), delay);
    }

    // recordings
    public static boolean dirty, useAltTimeFormat, showReminderActions, isRecording, isBusy, remoteFlagEnabled;
    public static String pendingAction = "", currentSection = "", backgroundImage = "";
    /** When set (ms), the time after which the recording badge is hidden (ClockUpdater). */
    public static long alarmTime;
    /** The activity on screen, where a due reminder is shown (RecordReceiver). */
    public static WeakReference<PlayerActivity2> current;
    private final RecordReceiver reminderReceiver = new RecordReceiver();

    {
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                current = new WeakReference<>(this);
                registerReceiver(reminderReceiver, new IntentFilter());
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                unregisterReceiver(reminderReceiver);
            }
        });
    }

    /**
     * Sets a reminder of a sports fixture, or (with no fixture) of the programme at index of the channel's guide;
     * when it comes due RecordReceiver shows it on top of the app.
     */
    public void scheduleAlarm(Channel2 channel, int index, Fixture fixture) {
        String title;
        String message;
        long time;
        if (fixture != null) {
            title = fixture.getName();
            message = fixture.getHomeTeam() + " - " + fixture.getAwayTeam();
            time = fixture.getDate().getTime();
        } else {
            EpgData epg = channel.getEpg();
            title = epg.getTitles().get(index);
            message = channel.getName();
            time = epg.getStartTimes().get(index).getTimeInMillis();
        }
        String action = RecordReceiver.REMINDER + (title + time).hashCode();
        registerReceiver(reminderReceiver, new IntentFilter(action));
        Intent intent = new Intent(action).putExtra(RecordReceiver.EXTRA_TITLE, title).putExtra(RecordReceiver.EXTRA_MESSAGE, message);
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), (title + time).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pending);
    }


    /** Opens the recordings & reminders screen (until the screens' navigation lands: a plain fragment transaction). */
    public void openRecordings() {
        getSupportFragmentManager().beginTransaction().replace(R.id.player_root, new RecordingsRemindersFragment()).commitNow();
    }

    /** Shows or hides the app's side menu (the recordings screen closes it when it opens). */
    public void toggleLayout(LinearLayout layout, boolean show) {
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // search
    /** A phone or tablet rather than a TV: the screens lay their result rows out for touch. */
    public static boolean isMobile;
    /** The screen shown in the nav host (set by each screen when it opens). */
    public static String currentScreen = "";
    /** The channel of the last start is played on its own (cleared when the user picks one). */
    public static boolean pendingAutoPlay;
    /** The episode or movie played, where in it playback stands, and its index in its season (-1: a movie). */
    public Episode currentEpisode;
    public long playbackPosition;
    public int episodeIndex = -1;
    /** ExoPlayer's view, the other player beside LibVLC's. */
    public PlayerView playerView;

    /** Opens the search screen (through the navigation where it is there, else a plain fragment transaction). */
    public void openSearch() {
        if (navController != null) {
            navController.navigate(R.id.searchFragment);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.player_root, new SearchFragment()).commitNow();
        }
    }

    /** Shows or hides the player's info bar (its controls); focus moves to it when shown with focus. */
    public void showControls(boolean show, boolean focus) {
        View infoBar = findViewById(R.id.info_bar);
        if (infoBar != null) {
            infoBar.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && focus) {
                infoBar.requestFocus();
            }
        }
    }

    // sports
    /** The full-screen mode, and whether the player starts anew. */
    public static boolean immersiveMode;
    public static boolean playbackFlag;

    /** Opens the sports screen (its destination in res/xml/nav_graph.xml; until the navigation host is set up, a
     *  plain fragment transaction). */
    public void openSports() {
        if (navController != null) {
            navController.navigate(R.id.sportsFragment);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.player_root, new SportsFragment()).commitNow();
        }
    }

    /** Selects a playlist from the settings' playlist list (SettingsItemAdapter) and shows its channels. */
    public void loadItems(Playlist playlist, View anchor) {
        viewModel.selectPlaylist(playlist.getName());
        if (anchor != null) {
            anchor.requestFocus();
        }
    }

    // live tv (player overlay, player controller)
    public static String layoutType = "", contentType = "", dateText, formattedDate;
    public static boolean overlayShown, showStats, liveIndicatorEnabled, useEpgLogo, vodMode;
    public static int currentProgramIndex;
    public boolean headerEnabled;
    public static String currentChannelId = "";
    public static boolean dataSaverEnabled;
    public boolean isMuted;
    /** The player's info overlay, made when the player first plays (playVideo). */
    public PlaybackOverlay overlay;
    /** The update dialog (UpdateDialog) is on screen; a verified build downloads from its own address (changelog). */
    public static boolean controlsVisible, controlsVisible2, isVerified;
    public static String changelog = "";
    /** Where UpdateDialog saves the downloaded package (shared with the installer through res/xml/provider_paths.xml). */
    public File apkFile;

    {
        addOnContextAvailableListener(context -> {
            apkFile = new File(getCacheDir(), "update.apk");
            // the hidden groups' list (ChannelGroupAdapter) is kept where the settings dialog keeps it (DialogHelper)
            prefs2 = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // and read back from there (as LocalDataSaver.saveListToPreferences keeps it)
            playlist = new ArrayList<>();
            for (int i = 0; i < prefs2.getInt(getString(R.string.saved_list_size), 0); i++) {
                playlist.add(prefs2.getString(getString(R.string.saved_list_item) + i, ""));
            }
        });
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                // the clocks that ClockUpdater writes and sizes
                titleView = findViewById(R.id.clock_title);
                subtitleView2 = findViewById(R.id.subtitle_view_2);
                hourView = findViewById(R.id.hour_view);
                emailView = findViewById(R.id.email_view);
                subtitleView = findViewById(R.id.subtitle_view);
                // the selected playlist's groups (the channels & groups settings' lists) and the groups shown (the groups'
                // column): those less the ones the user hid, in the user's own order while that is on
                viewModel.getSelectedPlaylist().observe(this, selected -> {
                    channelNames = selected == null || selected.getGroups() == null ? new ArrayList<>() : new ArrayList<>(selected.getGroups());
                    // the saved order keeps this playlist's groups, and its other groups join at the end (as the settings do)
                    if (filterActive && !filteredItems.isEmpty()) {
                        filteredItems.retainAll(channelNames);
                        for (String name : channelNames) {
                            if (!filteredItems.contains(name)) {
                                filteredItems.add(name);
                            }
                        }
                    }
                    currentGroup = ChannelGroupConfig.shownGroups(filterActive && !filteredItems.isEmpty() ? filteredItems : channelNames);
                });
            }
        });
    }

    // portal home
    /** The rows use their alternate (compact) layouts. */
    public static boolean alternateLayout;
    /** The portal account of the series rows: its API, key, host, device, address and the signing channel name. */
    public static PortalApi apiClient2;
    public static String apiKey2 = "", baseHost = "", deviceId = "", configUrl = "", channelName = "";

    {
        // a portal playlist, once selected, opens the portal home
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                viewModel.getSelectedPlaylist().observe(this, playlist -> {
                    isOffline = false;
                    if (playlist != null && playlist.isPortal()) {
                        openPortalHome(playlist);
                    }
                });
            }
        });
    }

    /** Points the portal clients at the playlist's server and account, and opens HomeActivity. */
    public void openPortalHome(Playlist playlist) {
        String server = playlist.getServerUrl() != null && !playlist.getServerUrl().isEmpty() ? playlist.getServerUrl() : playlist.getUrl();
        HomeActivity.baseUrl = configUrl = server;
        HomeActivity.accessToken2 = apiKey2 = playlist.getUsername() == null ? "" : playlist.getUsername();
        // the series requests carry the account as the movie requests do: device_id the device, sn the password
        HomeActivity.accessToken = deviceId = playlist.getPassword() == null ? "" : playlist.getPassword();
        HomeActivity.deviceId = baseHost = playlist.getDeviceId() == null ? "" : playlist.getDeviceId();
        isOffline = true;
        HomeActivity.apiClient = apiClient2 = HomeActivity.createClient(server);
        startActivity(new Intent(this, HomeActivity.class).putExtra(HomeActivity.EXTRA_PLAYLIST, playlist.getName()));
    }

    /** The downloads (the download engine's ids and their files) that the side menu's download entry lists. */
    public static final List<DownloadItem> downloads = new ArrayList<>();
    /** The side menu's list and its download entry, whose count AppDialogs.showMenu reads again when it opens the menu. */
    public VerticalGridView sideMenu;
    public DownloadItem2 downloadsEntry;

    {
        // the side menu (DownloadMenuAdapter): its entries open the download list, the playlist list, the add-playlist
        // form, the playlist chooser and the VOD screen
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                List<DownloadItem2> entries = new ArrayList<>();
                for (int title : new int[]{R.string.downloads, R.string.menu_playlists, R.string.menu_add_playlist,
                        R.string.menu_choose_playlist, R.string.menu_movies}) {
                    DownloadItem2 entry = new DownloadItem2();
                    entry.setTitle(getString(title));
                    entry.setSubtitle("");
                    entries.add(entry);
                }
                downloadsEntry = entries.get(0);
                List<Runnable> actions = java.util.Arrays.asList(this::showDownloads, this::showPlaylists, this::showAddPlaylist,
                        this::showPlaylistPicker, this::openMovies);
                sideMenu = new VerticalGridView(this);
                sideMenu.setAdapter(new DownloadMenuAdapter(entries, this, new PlayerCallback() {
                    @Override
                    public void onExternalPlayerSelected(PackageInfo packageInfo, String url, boolean isOffline) {
                    }

                    @Override
                    public void onItemSelected(DownloadItem2 item) {
                        actions.get(entries.indexOf(item)).run();
                    }
                }) {
                    // the downloads entry is bound with its count; the other entries show their title alone
                    @Override
                    public void bindItem(MenuViewHolder holder, int position) {
                        if (position == 0) {
                            super.bindItem(holder, position);
                        } else {
                            holder.menuItem.setTextView(entries.get(position).getTitle());
                            holder.menuItem.setOnClickListener(v -> actions.get(position).run());
                        }
                    }
                });
                ((ViewGroup) findViewById(R.id.sidebar)).addView(sideMenu);
            }
        });
    }

    /** The download list (DownloadAdapter): each download's state from the engine; a completed one plays, removing one cancels it. */
    public void showDownloads() {
        Dialog dialog = AppDialogs.createFullScreenDialog(this, true);
        VerticalGridView list = new VerticalGridView(this);
        list.setAdapter(new DownloadAdapter(downloads, download.DownloadManager.getInstance(), this, new ActivityCallbacks() {
            @Override
            public void onDownloadUpdated(DownloadItem item, String path) {
                dialog.dismiss();
                playVideo(null, 0, false, true, item.getTitle(), Uri.fromFile(new File(item.getFilePath())).toString(), false, false, false);
            }

            @Override
            public void onDownloadItem(DownloadItem item) {
                download.DownloadManager.getInstance().cancel(item.getDownloadId());
                downloads.remove(item);
            }

            @Override
            public void onFavoritesChanged(io.realm.OrderedRealmCollection<VodItem> favorites, boolean isMovie) {
            }

            @Override
            public void onVodChanged(VodItem item) {
            }

            @Override
            public boolean backPressed(boolean yes) {
                return false;
            }

            @Override
            public void onSingleLink(VideoLink link, boolean isCatchUp) {
            }

            @Override
            public void onIndexChanged(int index, boolean b) {
            }

            @Override
            public void onDownloadSelected(DownloadItem item) {
            }

            @Override
            public void onCount(int position) {
            }

            @Override
            public void onBind(RecyclerView.ViewHolder viewHolder, int count, VodItem item, boolean selected, app.vod.ui.MoviesAdapter adapter) {
            }
        }));
        dialog.setContentView(list);
        dialog.show();
    }

    // catch-up
    /** The catch-up server's address, user name and password, and the stream whose archive is asked for. */
    public static String channelName2 = "", mediaTitle = "", mediaId = "";
    /** The programme of the current channel whose info the catch-up panels show. */
    public static int currentIndex3;

    /** Set once the catch-up / source chooser has closed itself for the screen it opened. */
    public static boolean hasPhotos;
    /** The live player's and the series screen's names, which the source chooser checks before it opens them. */
    public static String lastPlaylistId = "", fileName = "";
    /** The selected playlist, whose channels the source chooser's first button shows. */
    public Playlist currentItem3;

    {
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                viewModel.getSelectedPlaylist().observe(this, playlist -> {
                    currentItem3 = playlist;
                    // an API (Xtream) playlist's server, login and password are the catch-up server's
                    hasSavedItems = playlist != null && playlist.isXtream();
                    if (hasSavedItems) {
                        channelName2 = playlist.getServerUrl();
                        mediaTitle = playlist.getUsername();
                        mediaId = playlist.getPassword();
                    }
                });
            }
        });
    }

    /** The catch-up sources (cachedEntries) or the content sources (cityEntries and the playlists), each in its chooser. */
    public void showSources(boolean catchup) {
        if (catchup) {
            CatchupLauncher.showCatchupDialog(isMobile, preferences, cachedEntries, this, this);
        } else {
            CatchupLauncher.showSourcesDialog(false, preferences, cityEntries, viewModel, this, this, realm);
        }
        // the first time the choosers open, the catch-up guide shows over them
        showGuideOnce("catchup_guide_seen", OnboardingActivity.CATCHUP_GUIDE);
    }

    /** The programme chosen on the catch-up screen (request 5452) plays its archive stream, with its channel. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5452 && resultCode == RESULT_OK && data != null) {
            // the info overlay shows the catch-up screen's channel: its stream in the selected playlist
            Channel2 channel = realm.where(Channel2.class).equalTo("playlistName", currentItem3 == null ? "" : currentItem3.getName())
                    .equalTo("streamId", data.getStringExtra("stream")).findFirst();
            if (channel != null && !android.text.TextUtils.isEmpty(data.getStringExtra("url"))) {
                currentChannel = channel;
            }
            playCatchup(new model.CatchupItem(data.getStringExtra("url"), "", data.getStringExtra("title"), null, null));
        }
    }

    /** A catch-up programme chosen in the catch-up list: its archive stream plays. */
    @Override
    public void playCatchup(model.CatchupItem program) {
        playVideo(null, 0, false, false, program.getTitle(), program.getUrl(), true, false, false);
    }

    // channel menu
    /** The channel menu (ChannelMenuAdapter) on screen, opened by a long press on a channel row. */
    public Dialog channelMenu;
    /** The guides to assign (SettingsButtonAdapter), opened by the menu's Assign EPG. */
    public Dialog epgAssignDialog;
    /** While the channel rows show their stars (the menu's favourite action), Back ends that mode. */
    private final OnBackPressedCallback endStarSelection = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            setEnabled(false);
            if (channelListView != null && channelListView.getAdapter() instanceof ChannelListAdapter3) {
                favorites = ((ChannelListAdapter3) channelListView.getAdapter()).endStarSelection();
            }
        }
    };

    {
        getOnBackPressedDispatcher().addCallback(endStarSelection);
    }

    /** Opens the context menu of a channel: its actions work on that channel (selectedItem). */
    public boolean showChannelMenu(Channel2 channel) {
        selectedItem = channel;
        channelMenu = AppDialogs.createDialog(this, true);
        VerticalGridView list = new VerticalGridView(this);
        list.setAdapter(new ChannelMenuAdapter(this, list, this));
        channelMenu.setContentView(list);
        channelMenu.show();
        list.requestFocus();
        return true;
    }

    /**
     * The menu's favourite action: the channel joins the favourites (or leaves them), and the channel rows show their
     * stars, where a click stars or unstars a channel (LiveTvFragment.addFavorite / removeFavorite), until Back.
     */
    void startFavoriteSelection() {
        LiveTvFragment liveTv = liveTvFragment();
        if (liveTv == null || !(channelListView.getAdapter() instanceof ChannelListAdapter3)) {
            return;
        }
        if (selectedItem.isFavorite()) {
            liveTv.removeFavorite(selectedItem);
        } else {
            liveTv.addFavorite(selectedItem);
        }
        // the favourites kept in Realm from earlier runs are starred too
        for (Channel2 channel : realm.where(Channel2.class).equalTo("favorite", true).findAll()) {
            if (!favorites.contains(channel.getName())) {
                favorites.add(channel.getName());
            }
        }
        ((ChannelListAdapter3) channelListView.getAdapter()).setStarredIds(favorites);
        endStarSelection.setEnabled(true);
    }

    /** The guides stored for the playlists, each a button; the one picked is assigned to the menu's channel (onItemSelected2). */
    void showEpgAssign() {
        epgAssignDialog = AppDialogs.createDialog(this, true);
        VerticalGridView list = new VerticalGridView(this);
        list.setAdapter(new SettingsButtonAdapter(new ArrayList<>(realm.where(EpgData.class).findAll()), this, this));
        epgAssignDialog.setContentView(list);
        epgAssignDialog.show();
        list.requestFocus();
    }

    /** Links the guide to the channel and keeps the choice (EpgMapping, which the menu's Un-Assign EPG deletes). */
    void assignEpg(Channel2 channel, EpgData epg) {
        realm.executeTransaction(r -> {
            channel.setEpgData(epg);
            channel.setChannelId(epg.getChannelId());
            EpgMapping mapping = r.createObject(EpgMapping.class);
            mapping.setChannelPlaylistName(channel.getPlaylistName());
            mapping.setChannelName(channel.getName());
            mapping.setEpgChannelId(epg.getChannelId());
        });
        if (epgAssignDialog != null) {
            epgAssignDialog.dismiss();
        }
        refreshChannelRows();
    }

    // guide
    /** The guide imports run here, one at a time, off the main thread. */
    private final ExecutorService guideWorker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "guide-import");
        thread.setDaemon(true);
        return thread;
    });
    /** The playlists (name and time of their last load) whose guides this run has imported. */
    private final List<String> importedGuides = new ArrayList<>();

    {
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                // the selected playlist's XMLTV guides are imported when it is selected and after each of its loads
                viewModel.getSelectedPlaylist().observe(this, this::importGuides);
                // the live TV screen's guide panel (the guide of epgChannel, LiveTvFragment.bindEpgGrid): OK opens its full guide
                ((VerticalGridView) findViewById(R.id.epg_grid)).setOnKeyInterceptListener(event2 -> {
                    if (event2.getAction() == KeyEvent.ACTION_UP
                            && (event2.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event2.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        showFullGuide();
                        return true;
                    }
                    return false;
                });
            }
        });
    }

    /** Imports the playlist's guides (Playlist.getGuideUrls: the M3U header's and the one given with it, an XC server's) once per load. */
    public void importGuides(Playlist playlist) {
        if (playlist == null || !playlist.isValid() || playlist.getGuideUrls() == null) {
            return;
        }
        String key = playlist.getName() + "@" + playlist.getLastUpdated();
        if (importedGuides.contains(key)) {
            return;
        }
        importedGuides.add(key);
        for (String url : new ArrayList<>(playlist.getGuideUrls())) {
            importGuide(url, playlist.getName(), false, null);
        }
    }

    /**
     * Downloads the XMLTV guide at url (plain or gzip) off the main thread and imports it (XmlTvEpgParser) into Realm for
     * the channels of playlistName (additional: its channel ids prefixed "additional_"); then the channel lists are read
     * again and done (when given) is told on the main thread whether the guide was read.
     */
    public void importGuide(String url, String playlistName, boolean additional, ItemLoader.OnLoadFinished done) {
        File file = new File(getCacheDir(), "guide.xml");
        guideWorker.execute(() -> {
            boolean ok;
            try {
                boolean gzip = downloadGuide(url, file);
                new XmlTvEpgParser(this).parseFile(file, playlistName, additional, this, gzip);
                ok = true;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                ok = false;
            }
            final boolean read = ok;
            handler2.post(() -> {
                if (read) {
                    viewModel.refresh(false);
                }
                if (done != null) {
                    done.onLoadFinished(read);
                }
            });
        });
    }

    /** Saves the guide at the address in the file; true when it is gzip (its first bytes 1f 8b). */
    private static boolean downloadGuide(String address, File file) throws IOException {
        URLConnection connection = address.startsWith("http://") || address.startsWith("https://")
                ? ItemLoader.connect(address) : new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try (InputStream in = new FileInputStream(file)) {
            return in.read() == 0x1f && in.read() == 0x8b;
        }
    }

    /** The full guide by day of the channel whose guide the live TV screen shows (epgChannel): its days (EpgDateAdapter), a day's programmes in onDateSelected. */
    public void showFullGuide() {
        EpgData epg = epgChannel == null || !epgChannel.isValid() ? null : epgChannel.getEpg();
        if (epg == null) {
            return;
        }
        List<ChatHistory> programmes = new ArrayList<>();
        List<String> days = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> dates = epg.getDates();
        for (int i = 0; i < epg.getTitles().size(); i++) {
            ChatHistory programme = new ChatHistory(dates.get(i), "");
            programme.addTitle(epg.getTitles().get(i));
            programme.addDescription(epg.getDescriptions().get(i));
            programme.addStartTime(epg.getStartTimes().get(i));
            programme.addEndTime(epg.getEndTimes().get(i));
            programmes.add(programme);
            if (!days.contains(dates.get(i))) {
                days.add(dates.get(i));
                months.add(String.format(Locale.getDefault(), "%tb", epg.getStartTimes().get(i)));
            }
        }
        RecyclerView strip = new RecyclerView(this);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(new EpgDateAdapter(programmes, days, months, this, this));
        Dialog dialog = AppDialogs.createDialog(this, true);
        dialog.setContentView(strip);
        dialog.show();
    }
}
