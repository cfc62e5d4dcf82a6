package app.player;

import android.app.Dialog;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.LinearLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavController;
import com.gardario.im.broadcast.RecordReceiver;
import com.gardario.im.recordings.RecordingsRemindersFragment;
import fixtures.Fixture;
import model.EpgData;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import data.Playlist;

import app.auth.dialog.AuthDialogHelper;
import player.AppConfig;

import db.RealmConfigProvider;
import io.realm.Realm;
import com.gardario.im.vod.MoviesFragment;
import model.Channel2;

/**
 * The app's launcher activity and hub: it holds the app's state and shows its screens.
 */
public class PlayerActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        showFirstRunGuide();
    }

    // issue 11: onboarding
    /** Set once the first-run guide has been shown. */
    public static boolean firstRunDone;
    /** On the app's first run, shows the app guide. */
    void showFirstRunGuide() {
        if (!firstRunDone) {
            firstRunDone = true;
            startGuide(OnboardingActivity.APP_GUIDE);
        }
    }

    /** Opens one of the onboarding guides (OnboardingActivity.APP_GUIDE, CATCHUP_GUIDE or SLIDE_GUIDE). */
    public void startGuide(int guide) {
        startActivity(new Intent(this, OnboardingActivity.class).putExtra(OnboardingActivity.EXTRA_GUIDE, guide));
    }

    // issue 3: data layer
    /** The app's Realm, opened when the activity is made; screens read and write their data through it. */
    public Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());

    /** Opens the app's Realm again after it was closed. */
    public void reopenRealm() {
        realm = Realm.getInstance(RealmConfigProvider.getConfig());
    }

    /** The signed-in user's id; the per-user data files are named after it. */
    public static String userId = "";

    // issue 10: account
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

    // issue 4: playlists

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

    // issue 12: alerts
    /** While set, no top-of-screen alert is shown (AlertUtils). */
    public static boolean lastSavedFlag;

    // issue 7: vod
    /** No network: the VOD episode lists hide their play buttons and positions. */
    public static boolean isOffline;
    /** While set, an episode's play button only says so. */
    public static boolean autoSave;
    /** The VOD movie rows use their alternate card layout. */
    public static boolean setEnabled;
    /** The address that playVideo was last given (until the player lands). */
    public String playingUrl;

    /** Opens the VOD screen (until the screens' navigation lands: a plain fragment transaction). */
    public void openMovies() {
        getSupportFragmentManager().beginTransaction().replace(R.id.player_root, new MoviesFragment()).commitNow();
    }

    /** Plays a channel, or the address url (until the player lands: keeps the address). */
    public void playVideo(Channel2 channel, int index, boolean fromEpg, boolean isVod, String extra, String url,
                          boolean catchUp, boolean timeshift, boolean resume) {
        playingUrl = url;
    }

    // issue 15: recordings
    /** Put before the per-user data file names (the recordings screen reads its reminders file under it). */
    public String pathPrefix = "";
    public static boolean dirty, useAltTimeFormat, showReminderActions, isRecording, isBusy, isRefreshing2, remoteFlagEnabled;
    public static String pendingAction = "", currentSection = "", backgroundImage = "";
    /** When set (ms), the time after which the recording badge is hidden (ClockUpdater). */
    public static long alarmTime;
    /** The activity on screen, where a due reminder is shown (RecordReceiver). */
    public static WeakReference<PlayerActivity2> current;
    /** The screens' navigation (the livetv branch declares it too: keep one when both are in). */
    public NavController navController;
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
     * Records the programme at index of the channel's guide: at its start an alarm has RecordReceiver start
     * RecordIntentService, which writes the channel's stream to a file in the app's downloads folder until it ends.
     */
    public void scheduleRecording(EpgData epg, int index, Channel2 channel) {
        Calendar start = epg.getStartTimes().get(index);
        Calendar end = epg.getEndTimes().get(index);
        String title = epg.getTitles().get(index);
        int id = (channel.getName() + start.getTimeInMillis()).hashCode();
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                title.replaceAll("[^A-Za-z0-9._-]", "_") + "_" + start.getTimeInMillis() + ".ts");
        Intent intent = new Intent(this, RecordReceiver.class).setAction(RecordReceiver.RECORDING + id)
                .putExtra(RecordReceiver.EXTRA_URL, channel.getUrl())
                .putExtra(RecordReceiver.EXTRA_PATH, file.getPath())
                .putExtra(RecordReceiver.EXTRA_END, end.getTimeInMillis())
                .putExtra(RecordReceiver.EXTRA_TITLE, title);
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(), pending);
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

    /** The live TV screen's reminder: as scheduleAlarm. */
    public void addReminder(Channel2 channel, int index, Fixture fixture) {
        scheduleAlarm(channel, index, fixture);
    }

    /** Opens the recordings & reminders screen (until the screens' navigation lands: a plain fragment transaction). */
    public void openRecordings() {
        getSupportFragmentManager().beginTransaction().replace(R.id.player_root, new RecordingsRemindersFragment()).commitNow();
    }

    /** Shows or hides the app's side menu (the recordings screen closes it when it opens). */
    public void toggleLayout(LinearLayout layout, boolean show) {
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
