/*
 * Builds two full-screen chooser dialogs and turns the user's pick into either a new player
 * activity or a navigation inside the running PlayerActivity2. showCatchupDialog lists CachedEntry
 * items and starts CatchupActivity with an intent from buildCatchupIntent. showSourcesDialog lists
 * the current item, stored Realm playlists and episode options, then either starts a player
 * activity chosen by buildSeriesIntent or updates the ChannelGroupConfig and navigates with a
 * fresh PlaybackAction. Shared state is read from and written to static fields of PlayerActivity2,
 * and most launch paths set hasPhotos to true as they close the dialog. Both dialogs also compare
 * a name saved in SharedPreferences with their items and launch a match at once, as if it had been
 * clicked.
 */
package app.catchup.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.CatchupActivity;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.LivePlayerActivity;
import com.gardario.im.R;
import com.gardario.im.SeriesActivityApple;
import com.gardario.im.util.sources.SourcesUtil$NullPointerException;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;
import app.player.PlaybackAction;

import model.ChannelOption;
import model.CachedEntry;

import data.Playlist;

import cache.CacheManager;

import resources.StringResources;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;
import app.dialog.AppDialogs;

import tv.implayer.styles.ImSettingsButton;

import logging.Logger;

/**
 * Shows the catch-up and source selection dialogs and starts the matching player screens.
 */
public class CatchupLauncher {

    /**
     * Click handler for the current-item button of the catch-up dialog; every extra comes from
     * PlayerActivity2's static fields rather than from a CachedEntry, so the intent reflects
     * whatever that activity last stored.
     */
    private static void launchCatchupFromDialog(Context context, Dialog dialog, Activity activity, View view) {
        Logger.log(FirebaseStorage$2.b("", 270) + PlayerActivity2.currentUrl);
        Intent i = new Intent(context, CatchupActivity.class);
        i.putExtra(FirebaseStorage$2.b("", 48), PlayerActivity2.currentUserId);
        i.putExtra(FirebaseStorage$2.b("", -119), PlayerActivity2.mediaTitle);
        i.putExtra(FirebaseStorage$2.b("", 74), PlayerActivity2.mediaId);
        i.putExtra(FirebaseStorage$2.b("", 168), PlayerActivity2.userId);
        i.putExtra(FirebaseStorage$2.b("", 82), PlayerActivity2.channelName2);
        i.putExtra(FirebaseStorage$2.b("", 60), PlayerActivity2.isOffline);
        i.putExtra(FirebaseStorage$2.b("", 78), PlayerActivity2.currentUserId);
        i.putExtra(FirebaseStorage$2.b("", 312), PlayerActivity2.currentUrl);
        PlayerActivity2.hasPhotos = true;
        dialog.cancel();
        // Request code 5452 is used by every activity launch in this class, so the caller's
        // onActivityResult gets one code no matter which path started the screen.
        activity.startActivityForResult(i, 5452);
    }

    /**
     * Click handler for a catch-up entry button. The intent comes from buildCatchupIntent, so its
     * extras match the ones used by the automatic reopen in showCatchupDialog. If building the
     * intent throws SourcesUtil$NullPointerException, the dialog stays open and nothing is
     * launched.
     */
    private static void launchCatchupEntry(CachedEntry entry, Context context, Dialog dialog, Activity activity, View view) {
        try {
            Intent i = buildCatchupIntent(entry, context);
            dialog.cancel();
            PlayerActivity2.hasPhotos = true;
            activity.startActivityForResult(i, 5452);
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Touch listener on the outer layout of the sources dialog; any touch event, not only a tap,
     * cancels the dialog. Returning false leaves the event unconsumed, so the view's own touch
     * handling still runs.
     */
    private static boolean dismissOnTouch(Dialog dialog, View view, MotionEvent event) {
        try {
            dialog.cancel();
        } catch (SourcesUtil$NullPointerException ignored) {
        }
        return false;
    }

    /**
     * Each resume helper performs the same in-place navigation with a fresh PlaybackAction and is
     * run from a delayed Handler post. Only SourcesUtil$NullPointerException is caught here; any
     * other exception still leaves the callback. This one is posted 600 ms after onPlayClicked
     * hides relatedLayout2.
     */
    private static void resumeChannelList(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 500 ms after openSelectedItem hides the overlay controls.
     */
    private static void resumeSchedule(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 600 ms after the automatic reopen in showSourcesDialog hides relatedLayout2.
     */
    private static void resumeSelection(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 500 ms after the automatic reopen in showSourcesDialog hides the overlay controls.
     */
    private static void resumeSettings(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 500 ms after onPlayClicked hides the overlay controls.
     */
    private static void resumeRecents(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 600 ms after onSourceClicked hides relatedLayout2.
     */
    private static void resumeFavorites(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 500 ms after onSourceClicked hides the overlay controls.
     */
    private static void resumeSearch(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Posted 600 ms after openSelectedItem hides relatedLayout2.
     */
    private static void resumeGuide(PlayerActivity2 player) {
        try {
            player.navController.navigate(PlaybackAction.create());
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Navigates only when PlayerActivity2.pendingAction equals a looked-up string. There is no try
     * block, and equals is called on pendingAction itself, so that field must be non-null when the
     * delayed post runs.
     */
    private static void resumeIfSelected(PlayerActivity2 player) {
        if (PlayerActivity2.pendingAction.equals(Interners$2.b("", 217))) {
            player.navController.navigate(PlaybackAction.create());
        }
    }

    /**
     * Navigates only when the first child fragment of the nav host is a LiveTvFragment. An empty
     * fragment list makes get(0) throw, and the broad catch turns that into no navigation.
     */
    private static void resumeLiveTvIfShown(PlayerActivity2 player) {
        try {
            if (player.navHost.getChildFragmentManager().getFragments().get(0) instanceof LiveTvFragment) {
                player.navController.navigate(PlaybackAction.create());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Click handler for the first sources button, which stands for player.currentItem3. Offline
     * mode starts a player activity; an inactive item gets a toast; a blocked item gets a toast
     * and keeps the dialog open; otherwise the config selects the item's name and the player
     * navigates in place.
     */
    private static void onPlayClicked(Context context, boolean isSeries, PlayerActivity2 player,
                                      ChannelGroupConfig cfg, Dialog dialog, View view) {
        // In offline mode the item is played in a new activity whatever its active or blocked
        // flags say.
        if (PlayerActivity2.isOffline) {
            // buildSeriesIntent(true, …) yields LivePlayerActivity; when isSeries is set it is
            // replaced by the SeriesActivityApple intent. The class is chosen by the boolean
            // alone.
            Intent i = buildSeriesIntent(true, PlayerActivity2.lastPlaylistId, context);
            if (isSeries) {
                i = buildSeriesIntent(false, PlayerActivity2.fileName, context);
            }
            Logger.log(FirebaseStorage$2.b("", 278) + PlayerActivity2.currentUrl, new Object[0]);
            // An empty string goes under the key that openSelectedItem fills with the option type
            // plus a resource suffix.
            i.putExtra(StringResources.get(R.string.ViewPagerActivity3_3), "");
            i.putExtra(StringResources.get(R.string.add_series_button), PlayerActivity2.mediaTitle);
            i.putExtra(StringResources.get(R.string.category_name2), PlayerActivity2.mediaId);
            i.putExtra(FirebaseStorage$2.b("", 304), PlayerActivity2.userId);
            i.putExtra(FirebaseStorage$2.b("", 308), PlayerActivity2.isOffline);
            i.putExtra(FirebaseStorage$2.b("", 56), PlayerActivity2.currentUserId);
            i.putExtra(FirebaseStorage$2.b("", 156), PlayerActivity2.currentUrl);
            player.startActivityForResult(i, 5452);
        } else if (!player.currentItem3.isActive()) {
            // An inactive item only gets a toast, yet control still reaches the cancel and
            // hasPhotos lines at the end, so the dialog closes.
            Toast.makeText(context, FirebaseStorage$2.b("", 90), Toast.LENGTH_LONG).show();
        } else if (player.currentItem3.isBlocked()) {
            Toast.makeText(player, FirebaseStorage$2.b("", 236), Toast.LENGTH_LONG).show();
            // Blocked items return before the dialog is cancelled, so it stays open behind the
            // toast.
            return;
        } else {
            // Both config fields change before any navigation, including the delayed ones, so the
            // destination is reached only after the new mode and name are set.
            cfg.seriesMode = isSeries;
            cfg.selectPlaylist(player.currentItem3.getName());
            // Three ways to reach playback: with the overlay shown, hide the controls and navigate
            // 500 ms later; with relatedLayout2 visible, hide it and the controls and navigate 600
            // ms later; otherwise navigate at once.
            if (PlayerActivity2.overlayShown) {
                player.showControls(false, false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeRecents(player), 500L);
            } else if (player.findViewById(R.id.relatedLayout2).getVisibility() == View.VISIBLE) {
                View relatedLayout = player.findViewById(R.id.relatedLayout2);
                relatedLayout.setVisibility(View.GONE);
                player.showControls(false, false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeChannelList(player), 600L);
            } else {
                player.navController.navigate(PlaybackAction.create());
            }
        }
        dialog.cancel();
        PlayerActivity2.hasPhotos = true;
    }

    /**
     * Handler for a stored playlist button. It follows the in-place branch of onPlayClicked but
     * uses the playlist's own name and has no offline branch. A blocked playlist shows a toast and
     * returns with the dialog open. A SourcesUtil$NullPointerException anywhere in the body is
     * swallowed, and if it comes before the cancel the dialog also stays open.
     */
    private static void onSourceClicked(Playlist playlist, PlayerActivity2 player,
                                        ChannelGroupConfig cfg, boolean isSeries, Dialog dialog, View view) {
        try {
            if (playlist.isBlocked()) {
                Toast.makeText(player, Interners$2.b("", 62), Toast.LENGTH_LONG).show();
                return;
            }
            cfg.seriesMode = isSeries;
            cfg.selectPlaylist(playlist.getName());
            if (PlayerActivity2.overlayShown) {
                player.showControls(false, false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeSearch(player), 500L);
            } else if (player.findViewById(R.id.relatedLayout2).getVisibility() == View.VISIBLE) {
                View relatedLayout = player.findViewById(R.id.relatedLayout2);
                relatedLayout.setVisibility(View.GONE);
                player.showControls(false, false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeFavorites(player), 600L);
            } else {
                player.navController.navigate(PlaybackAction.create());
            }
            dialog.cancel();
            PlayerActivity2.hasPhotos = true;
        } catch (SourcesUtil$NullPointerException ignored) {
        }
    }

    /**
     * Series options are handled in place: the config takes the option's name and the player
     * navigates, then the method returns. Any other option starts a player activity whose extras
     * describe the option, with the caller's title as the name extra.
     */
    private static void openSelectedItem(ChannelOption option, ChannelGroupConfig cfg, boolean isSeries,
                                         PlayerActivity2 player, Dialog dialog, Context context, String title, View view) {
        if (option.isSerie()) {
            cfg.seriesMode = isSeries;
            cfg.selectPlaylist(option.getName());
            if (PlayerActivity2.overlayShown) {
                player.showControls(false, false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeSchedule(player), 500L);
            } else if (player.findViewById(R.id.relatedLayout2).getVisibility() == View.VISIBLE) {
                View relatedLayout = player.findViewById(R.id.relatedLayout2);
                relatedLayout.setVisibility(View.GONE);
                player.showControls(false, false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeGuide(player), 600L);
            } else {
                // Without the overlay or relatedLayout2, navigation happens only if a
                // LiveTvFragment is the first child fragment; otherwise the dialog still closes
                // with no navigation.
                try {
                    if (player.navHost.getChildFragmentManager().getFragments().get(0) instanceof LiveTvFragment) {
                        player.navController.navigate(PlaybackAction.create());
                    }
                } catch (Exception ignored) {
                }
            }
            dialog.cancel();
            PlayerActivity2.hasPhotos = true;
            return;
        }
        // All option fields are read into locals before the intent is built, and the same values
        // feed the extras below.
        String type = option.getType(), streamUrl = option.getStreamUrl(), episodeId = option.getEpisodeId(),
                episodeData = option.getEpisodeData(), seriesId = option.getSeriesId(), seasonImage = option.getSeasonImage(),
                customSid1 = option.getCustomSid1(), customSid2 = option.getCustomSid2();
        boolean isSerie = option.isSerie(), isEpisode = option.isEpisode();

        Intent i = buildSeriesIntent(true, PlayerActivity2.lastPlaylistId, context);
        if (isSeries) {
            i = buildSeriesIntent(false, PlayerActivity2.fileName, context);
        }
        // The type extra is the option type followed by the menu_item_click string resource.
        i.putExtra(StringResources.get(R.string.ViewPagerActivity3_3), type + StringResources.get(R.string.menu_item_click));
        i.putExtra(StringResources.get(R.string.add_series_button), streamUrl);
        i.putExtra(StringResources.get(R.string.category_name2), episodeId);
        i.putExtra(FirebaseStorage$2.b("", 124), title);
        i.putExtra(FirebaseStorage$2.b("", 216), PlayerActivity2.isOffline);
        i.putExtra(FirebaseStorage$2.b("", 5), PlayerActivity2.currentUserId);
        i.putExtra(FirebaseStorage$2.b("", 312), PlayerActivity2.currentUrl);
        // Extra fields are added only for series or episode options; a plain option carries just
        // the common extras above.
        if (isSerie) {
            i.putExtra(FirebaseStorage$2.b("", 3), isSerie);
            i.putExtra(FirebaseStorage$2.b("", 1595), episodeData);
            i.putExtra(FirebaseStorage$2.b("", 232), seriesId);
            i.putExtra(FirebaseStorage$2.b("", 6), seasonImage);
            i.putExtra(FirebaseStorage$2.b("", 81), customSid1);
        } else if (isEpisode) {
            i.putExtra(FirebaseStorage$2.b("", 142), isEpisode);
            i.putExtra(FirebaseStorage$2.b("", 156), episodeData);
            i.putExtra(FirebaseStorage$2.b("", 5), seasonImage);
            i.putExtra(FirebaseStorage$2.b("", 130), customSid2);
        }
        // The dialog is cancelled and hasPhotos set before the activity starts, matching the order
        // used by the other launch paths.
        dialog.cancel();
        PlayerActivity2.hasPhotos = true;
        player.startActivityForResult(i, 5452);
    }

    /**
     * Builds a full-width button 100 pixels tall with zero margins, the same size as the params
     * both dialogs build for their own buttons; showSourcesDialog uses it for playlist buttons.
     */
    private static ImSettingsButton createSettingsButton(String label, Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100);
        params.setMargins(0, 0, 0, 0);
        ImSettingsButton button = new ImSettingsButton(context);
        button.setText(label);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Public entry point that forwards its arguments unchanged, in the same order, to
     * openSelectedItem.
     */
    public static void openItem(ChannelOption option, ChannelGroupConfig cfg, boolean isSeries,
                                PlayerActivity2 player, Dialog dialog, Context context, String title, View view) {
        openSelectedItem(option, cfg, isSeries, player, dialog, context, title, view);
    }

    /**
     * Runs on the io scheduler for loadChannelCount. It creates a CacheManager from the entry's
     * url, username and password, sends one request, parses the reply and returns the number of
     * entries. Any exception is printed and reported as 0, so callers see 0 both for a failure and
     * for an empty result.
     */
    private static Integer countCatchupEntries(CachedEntry cachedEntry, Context context) {
        try {
            String url = cachedEntry.getUrl();
            CacheManager cManager = new CacheManager(url, cachedEntry.getUsername(), cachedEntry.getPassword(), context);
            return cManager.parseEntries(cManager.request(FirebaseStorage$2.b("", -73))).size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Runs on the main thread: hides the view made visible by loadChannelCount, then toasts the
     * count between two looked-up strings. Exceptions are printed only.
     */
    private static void showCountToast(View view, Context context, Integer count) {
        try {
            view.setVisibility(View.GONE);
            Toast.makeText(context, Interners$2.b("", 178) + count + Interners$2.b("", 72), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is shown here and hidden only in showCountToast once the count arrives.
     */
    public static void loadChannelCount(CachedEntry cachedEntry, View view, Context context) {
        view.setVisibility(View.VISIBLE);
        // counts the entries off the main thread and shows the result on it
        io.reactivex.Single.fromCallable(() -> countCatchupEntries(cachedEntry, context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(count -> showCountToast(view, context, count));
    }

    /**
     * Copies the entry's url, username, password, name, active flag and source into
     * CatchupActivity extras, together with PlayerActivity2.channelName2. The url is stored under
     * two keys. Because channelName2 is static, two calls with the same entry can give different
     * intents if that field changes in between.
     */
    public static Intent buildCatchupIntent(CachedEntry catchup, Context context) {
        Intent i = new Intent(context, CatchupActivity.class);
        i.putExtra(FirebaseInstanceId$1.b(138, ""), catchup.getUrl());
        i.putExtra(FirebaseInstanceId$1.b(154, ""), catchup.getUsername());
        i.putExtra(FirebaseInstanceId$1.b(194, ""), catchup.getPassword());
        i.putExtra(FirebaseInstanceId$1.b(94, ""), catchup.getName());
        i.putExtra(FirebaseInstanceId$1.b(170, ""), PlayerActivity2.channelName2);
        i.putExtra(FirebaseInstanceId$1.b(-43, ""), catchup.isActive());
        i.putExtra(FirebaseInstanceId$1.b(270, ""), catchup.getUrl());
        i.putExtra(FirebaseInstanceId$1.b(220, ""), catchup.getSource());
        return i;
    }

    /**
     * Passing true yields a LivePlayerActivity intent and false a SeriesActivityApple intent;
     * callers pass false when their own isSeries flag is set. Null comes back only if constructing
     * the Intent throws SourcesUtil$NullPointerException.
     */
    public static Intent buildSeriesIntent(boolean isSeries, String fl, Context context) {
        Intent intent = null;
        try {
            if (isSeries) {
                intent = new Intent(context, LivePlayerActivity.class);
            } else {
                intent = new Intent(context, SeriesActivityApple.class);
            }
        } catch (SourcesUtil$NullPointerException ignored) {
        }
        return intent;
    }

    /**
     * Fills the catch-up dialog: on non-phone layouts a current-item button comes first, then one
     * button per CachedEntry in list order. Afterwards any entry whose name matches the saved
     * preference is launched without a click.
     */
    public static void showCatchupDialog(boolean isPhone, SharedPreferences sharedPreferences, List<CachedEntry> catchups,
                                         Context context, Activity activity) {
        try {
            Dialog catchupDialog = AppDialogs.createFullScreenDialog(context, false);
            LayoutInflater inflater = activity.getLayoutInflater();
            View catchupView = inflater.inflate(R.layout.dialog_catchup_dialog_menu, null);
            // The logo load has its own catch, so a failure there does not stop the dialog from
            // opening.
            try {
                ImageView playlistLogo = catchupView.findViewById(R.id.imageView8);
                AppUtils.loadImageWithPlaceholder(playlistLogo, PlayerActivity2.iconUrl, context);
            } catch (Exception e) {
            }
            LinearLayout catchupList = catchupView.findViewById(R.id.list_catchup);
            TextView title = catchupView.findViewById(R.id.title_catchup);
            title.setText(Interners$2.b("", 85));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100);
            params.setMargins(0, 0, 0, 0);

            // channelName is the name stored for the last choice, with a looked-up default when
            // the key is absent.
            String channelName = sharedPreferences.getString(Interners$2.b("", 174), Interners$2.b("", 8));

            List<View> channelButtons = new ArrayList<>();

            ImSettingsButton lastPlayed = new ImSettingsButton(activity);
            // The dialog is shown before its buttons exist; buttons appear as they are added to
            // catchupList.
            catchupDialog.setContentView(catchupView);
            catchupDialog.show();
            // Only non-phone layouts get the current-item button at the top of the list.
            if (!isPhone) {

                lastPlayed.setText(PlayerActivity2.userId + Interners$2.b("", 314));
                lastPlayed.setLayoutParams(params);
                lastPlayed.setOnClickListener(view -> launchCatchupFromDialog(context, catchupDialog, activity, view));
                channelButtons.add(lastPlayed);
                catchupList.addView(lastPlayed);

                // When the saved name equals PlayerActivity2.userId, the current item starts at
                // once. The dialog is cancelled, but the entry buttons and the reopen loop below
                // still run.
                if (channelName.equals(PlayerActivity2.userId)) {
                    Intent i = new Intent(context, CatchupActivity.class);
                    i.putExtra(Interners$2.b("", 3), PlayerActivity2.currentUserId);
                    i.putExtra(Interners$2.b("", 178), PlayerActivity2.mediaTitle);
                    i.putExtra(Interners$2.b("", 48), PlayerActivity2.mediaId);
                    i.putExtra(Interners$2.b("", 5), PlayerActivity2.userId);
                    i.putExtra(Interners$2.b("", -25), PlayerActivity2.channelName2);
                    i.putExtra(Interners$2.b("", 158), PlayerActivity2.isOffline);
                    i.putExtra(Interners$2.b("", 322), PlayerActivity2.currentUserId);
                    i.putExtra(Interners$2.b("", 110), PlayerActivity2.currentUrl);
                    catchupDialog.cancel();
                    PlayerActivity2.hasPhotos = true;
                    activity.startActivityForResult(i, 5452);
                }
            }

            for (CachedEntry cStream : catchups) {

                ImSettingsButton channel = new ImSettingsButton(context);

                channel.setText(cStream.getName());
                // Active entries get a looked-up suffix after their name so they stand out in the
                // list.
                if (cStream.isActive()) {
                    channel.setText(cStream.getName() + Interners$2.b("", 1));
                }
                channel.setLayoutParams(params);
                channelButtons.add(channel);
                cStream.getName();
                channel.setOnClickListener(view -> launchCatchupEntry(cStream, context, catchupDialog, activity, view));
                catchupList.addView(channel);
            }

            // Focus starts on the first button for key navigation. On a phone with an empty
            // catchups list, channelButtons is empty and get(0) throws; the outer catch prints it
            // and the reopen loop is skipped.
            channelButtons.get(0).requestFocus();
            // reopen the entry that was chosen last time
            for (CachedEntry cStream : catchups) {
                // The match is case-sensitive. Every matching entry starts CatchupActivity, so
                // duplicate names start it more than once.
                if (cStream.getName().equals(channelName)) {
                    Intent i = buildCatchupIntent(cStream, context);
                    catchupDialog.cancel();
                    PlayerActivity2.hasPhotos = true;
                    activity.startActivityForResult(i, 5452);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; a dialog already shown before the failure stays open.
            e.printStackTrace();
        }
    }

    /**
     * Fills the sources dialog with the current-item button, stored playlists that pass the size
     * filter, and episode options. It may launch the saved choice without a click, either for the
     * current item or for a matching option.
     */
    public static void showSourcesDialog(boolean isSeries, SharedPreferences sharedPreferences, List<ChannelOption> channelItems,
                                         ChannelGroupConfig cfg, Context context, PlayerActivity2 player, Realm realm2) {
        // With no valid current item, a short toast appears and no dialog is built.
        if (player.currentItem3 == null || !player.currentItem3.isValid()) {
            Toast.makeText(context, AttributeContextProto$1.b(310, ""), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Dialog chooseDialog = AppDialogs.createFullScreenDialog(context, false);
            RealmQuery<Playlist> query = realm2.where(Playlist.class);
            List<Playlist> playlists = query.findAll();
            // The dialog is published through PlayerActivity2.progressDialog2 before it is shown.
            PlayerActivity2.progressDialog2 = chooseDialog;

            LayoutInflater inflater = player.getLayoutInflater();
            View chooseView = inflater.inflate(R.layout.dialog_catchup_dialog_menu, null);
            try {
                ImageView playlistLogo = chooseView.findViewById(R.id.imageView8);
                AppUtils.loadImageWithPlaceholder(playlistLogo, PlayerActivity2.iconUrl, context);
            } catch (Exception e) {
            }
            LinearLayout channelsList = chooseView.findViewById(R.id.list_catchup);

            View catchupLayout = chooseView.findViewById(R.id.catchup_layout);

            // Tapping outside the list dismisses the dialog only when PlayerActivity2.enabled is
            // set.
            if (PlayerActivity2.enabled) {
                catchupLayout.setOnTouchListener((v, event) -> dismissOnTouch(chooseDialog, v, event));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100);
            params.setMargins(0, 0, 0, 0);

            // playlistDataName is the saved name of the last choice, with a looked-up default when
            // the key is absent.
            String playlistDataName = sharedPreferences.getString(AttributeContextProto$1.b(8, ""),
                    AttributeContextProto$1.b(78, ""));

            List<View> channelButtons = new ArrayList<>();
            ImSettingsButton viewChannels = new ImSettingsButton(context);
            chooseDialog.setContentView(chooseView);
            chooseDialog.show();
            viewChannels.setLayoutParams(params);
            viewChannels.setText(PlayerActivity2.userId + AttributeContextProto$1.b(244, ""));
            viewChannels.setOnClickListener(view -> onPlayClicked(context, isSeries, player, cfg, chooseDialog, view));
            channelButtons.add(viewChannels);
            channelsList.addView(viewChannels);

            // Automatic replay of the current item mirrors onPlayClicked, except that an inactive
            // item is skipped here with no toast.
            if (playlistDataName.equals(PlayerActivity2.userId) && player.currentItem3.isActive()) {
                if (PlayerActivity2.isOffline) {
                    Intent i = buildSeriesIntent(true, PlayerActivity2.lastPlaylistId, context);
                    if (isSeries) {
                        i = buildSeriesIntent(false, PlayerActivity2.fileName, context);
                    }
                    i.putExtra(StringResources.get(R.string.ViewPagerActivity3_3), "");
                    i.putExtra(StringResources.get(R.string.add_series_button), PlayerActivity2.mediaTitle);
                    i.putExtra(StringResources.get(R.string.category_name2), PlayerActivity2.mediaId);
                    i.putExtra(AttributeContextProto$1.b(162, ""), PlayerActivity2.userId);
                    i.putExtra(AttributeContextProto$1.b(58, ""), PlayerActivity2.isOffline);
                    i.putExtra(AttributeContextProto$1.b(250, ""), PlayerActivity2.currentUserId);
                    i.putExtra(AttributeContextProto$1.b(226, ""), PlayerActivity2.currentUrl);
                    player.startActivityForResult(i, 5452);
                } else if (player.currentItem3.isBlocked()) {
                    Toast.makeText(player, AttributeContextProto$1.b(186, ""), Toast.LENGTH_LONG).show();
                    // Returns before the playlist and option buttons are added, so the open dialog
                    // shows only the first button.
                    return;
                } else {
                    cfg.seriesMode = isSeries;
                    cfg.selectPlaylist(player.currentItem3.getName());

                    if (PlayerActivity2.overlayShown) {
                        player.showControls(false, false);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> resumeLiveTvIfShown(player), 500L);
                    } else if (player.findViewById(R.id.relatedLayout2).getVisibility() == View.VISIBLE) {
                        View relatedLayout = player.findViewById(R.id.relatedLayout2);
                        relatedLayout.setVisibility(View.GONE);
                        player.showControls(false, false);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> resumeIfSelected(player), 600L);
                    } else {
                        player.navController.navigate(PlaybackAction.create());
                    }
                }
                // After an automatic launch the dialog is cancelled, yet the method keeps adding
                // buttons to it and still runs the reopen loop.
                chooseDialog.cancel();
                PlayerActivity2.hasPhotos = true;
            }

            if (playlists != null) {
                for (Playlist playlist : playlists) {
                    // A playlist is listed when it is marked always shown or holds more than three
                    // items; with three items and no flag it is hidden, with four it is listed.
                    if (playlist.isAlwaysShown() || playlist.getItems().size() > 3) {
                        // The playlist whose name equals userId, ignoring case, is left out
                        // because the first button, labeled with userId, already stands for it.
                        if (!PlayerActivity2.userId.equalsIgnoreCase(playlist.getName())) {
                            String playlistName2 = playlist.getName();
                            ImSettingsButton viewPlaylist = createSettingsButton(playlistName2, context);
                            channelButtons.add(viewPlaylist);
                            viewPlaylist.setOnClickListener(view -> onSourceClicked(playlist, player, cfg, isSeries, chooseDialog, view));
                            channelsList.addView(viewPlaylist);
                        }
                    }
                }
            }

            // Only episode options get a button. The text is set up to three times; for an episode
            // the last setText wins, so the final label is getLabel plus the episode suffix.
            for (ChannelOption channelItem : channelItems) {
                if (channelItem.isEpisode()) {
                    ImSettingsButton channel = new ImSettingsButton(context);

                    channel.setText(channelItem.getName());

                    if (channelItem.isSerie()) {
                        channel.setText(channelItem.getLabel() + AttributeContextProto$1.b(1755, ""));
                    }
                    if (channelItem.isEpisode()) {
                        channel.setText(channelItem.getLabel() + AttributeContextProto$1.b(156, ""));
                    }
                    channel.setLayoutParams(params);
                    channelButtons.add(channel);
                    String channel5 = channelItem.getName();

                    // The option's name goes to the listener as its title argument.
                    channel.setOnClickListener(new SubmitClickListener(channelItem, cfg, isSeries, player, chooseDialog, context, channel5));
                    channelsList.addView(channel);
                }
            }

            // channelButtons always holds viewChannels at index 0 here, so focus starts on the
            // current-item button.
            channelButtons.get(0).requestFocus();
            // reopen the option that was chosen last time
            for (ChannelOption channelItem : channelItems) {
                String channelName = channelItem.getName();
                // Any option whose name equals the saved name, case-sensitively, is reopened; more
                // than one match launches more than once.
                if (channelName.equals(playlistDataName)) {
                    if (channelItem.isEpisode()) {
                        String type = channelItem.getType();
                        String streamUrl = channelItem.getStreamUrl();
                        String episodeId = channelItem.getEpisodeId();
                        boolean isSerie = channelItem.isSerie();
                        String episodeData = channelItem.getEpisodeData();
                        String seriesId = channelItem.getSeriesId();
                        String seasonImage = channelItem.getSeasonImage();
                        String customSid1 = channelItem.getCustomSid1();
                        boolean isEpisode = channelItem.isEpisode();
                        String customSid2 = channelItem.getCustomSid2();

                        Intent i = buildSeriesIntent(true, PlayerActivity2.lastPlaylistId, context);
                        if (isSeries) {
                            i = buildSeriesIntent(false, PlayerActivity2.fileName, context);
                        }
                        i.putExtra(StringResources.get(R.string.ViewPagerActivity3_3), type + StringResources.get(R.string.menu_item_click));
                        i.putExtra(StringResources.get(R.string.add_series_button), streamUrl);
                        i.putExtra(StringResources.get(R.string.category_name2), episodeId);
                        i.putExtra(AttributeContextProto$1.b(160, ""), channelName);
                        i.putExtra(AttributeContextProto$1.b(232, ""), PlayerActivity2.isOffline);
                        i.putExtra(AttributeContextProto$1.b(108, ""), PlayerActivity2.currentUserId);
                        i.putExtra(AttributeContextProto$1.b(222, ""), PlayerActivity2.currentUrl);
                        if (isSerie) {
                            i.putExtra(AttributeContextProto$1.b(148, ""), isSerie);
                            i.putExtra(AttributeContextProto$1.b(5, ""), episodeData);
                            i.putExtra(AttributeContextProto$1.b(158, ""), seriesId);
                            i.putExtra(AttributeContextProto$1.b(1475, ""), seasonImage);
                            i.putExtra(AttributeContextProto$1.b(138, ""), customSid1);
                        } else if (isEpisode) {
                            i.putExtra(AttributeContextProto$1.b(37, ""), isEpisode);
                            i.putExtra(AttributeContextProto$1.b(124, ""), episodeData);
                            i.putExtra(AttributeContextProto$1.b(52, ""), seasonImage);
                            i.putExtra(AttributeContextProto$1.b(1395, ""), customSid2);
                        }
                        chooseDialog.cancel();
                        PlayerActivity2.hasPhotos = true;

                        // Episode launches go ahead only when PlayerActivity2.fileName (series) or
                        // lastPlaylistId (otherwise) equals a looked-up string, ignoring case.
                        // Otherwise a toast appears, and since the dialog is already cancelled
                        // nothing remains on screen.
                        if (isEpisode) {
                            if (isSeries) {
                                if (!PlayerActivity2.fileName.equalsIgnoreCase(AttributeContextProto$1.b(64, ""))) {
                                    Toast.makeText(context, AttributeContextProto$1.b(272, ""), Toast.LENGTH_LONG).show();
                                } else {
                                    player.startActivityForResult(i, 5452);
                                }
                            } else if (!PlayerActivity2.lastPlaylistId.equalsIgnoreCase(AttributeContextProto$1.b(413, ""))) {
                                Toast.makeText(context, AttributeContextProto$1.b(148, ""), Toast.LENGTH_LONG).show();
                            } else {
                                player.startActivityForResult(i, 5452);
                            }
                        } else {
                            player.startActivityForResult(i, 5452);
                        }
                    } else {
                        // Non-episode options are handled in place with the same three-way
                        // navigation as openSelectedItem.
                        cfg.seriesMode = isSeries;
                        cfg.selectPlaylist(channelItem.getName());

                        if (PlayerActivity2.overlayShown) {
                            player.showControls(false, false);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> resumeSettings(player), 500L);
                        } else if (player.findViewById(R.id.relatedLayout2).getVisibility() == View.VISIBLE) {
                            View relatedLayout = player.findViewById(R.id.relatedLayout2);
                            relatedLayout.setVisibility(View.GONE);
                            player.showControls(false, false);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> resumeSelection(player), 600L);
                        } else {
                            try {
                                if (player.navHost.getChildFragmentManager().getFragments().get(0) instanceof LiveTvFragment) {
                                    player.navController.navigate(PlaybackAction.create());
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        chooseDialog.cancel();
                        PlayerActivity2.hasPhotos = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including one after the dialog was shown, is only printed.
            e.printStackTrace();
        }
    }
}
