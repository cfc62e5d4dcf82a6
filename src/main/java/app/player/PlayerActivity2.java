package app.player;

import android.app.Dialog;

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
import model.Episode;
import com.gardario.im.search.SearchFragment;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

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

    // issue 13: search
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
    /** Until the live TV navigation lands in main (issue 5 owns these; drop these lines when merging it). */
    public NavHostFragment navHost;
    public NavController navController;
    public MediaPlayer vlcPlayer;
    public VLCVideoLayout vlcLayout;
    public static String currentUrl = "";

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
}
