/*
 * Drives the live TV screen: it fills the activity's channel list and channel grid from channel
 * results held in the activity-scoped ChannelGroupConfig view model, and opens dialogs for
 * browsing groups, searching channels and viewing EPG programmes. Data arrives through the view
 * model's LiveData in onChannelsLoaded and goes on to populateChannelLists. User picks go through
 * playChannel or selectCategory, which save the chosen index in PlayerActivity2.preferences, write
 * the last group to the playlist inside a Realm transaction and hand playback to PlayerActivity2.
 * Many public static fields of PlayerActivity2 serve as shared state read and written here.
 * Search, channel detail and EPG detail updates are debounced on three main-thread handlers, and
 * the channel dialog's views are rebound to fields each time showChannelDialog runs.
 */
package com.gardario.im;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.transition.MaterialSharedAxis;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;

import com.gardario.im.vod.VodTracks;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;
import app.player.PlaybackAction;

import app.ui.adapter.ChannelListAdapter;
import app.ui.adapter.EpgAdapter;
import app.ui.adapter.ChannelListAdapter2;
import app.ui.adapter.EpgListAdapter;
import app.ui.adapter.EpgDayAdapter;
import app.ui.adapter.ChannelListAdapter3;
import app.ui.adapter.LiveProgramAdapter;
import app.ui.adapter.ChannelListAdapter4;

import model.Channel2;
import model.ChatHistory;
import model.EpgData;
import model.SlideAnimation2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog.AppDialogs;
import app.dialog.AppUtils;
import util.FavoriteDialogs;
import util.ViewFocusHelper;

import app.alert.Navigator;

import app.ui.settings.SettingsDialogController;

import strings.StringDecoder;

import com.bumptech.glide.request.RequestOptions;

import data.Playlist;

import logging.Logger;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Fragment showing the live TV channel lists and their EPG.
 * Channels are loaded from Realm and observed through LiveData.
 */
public class LiveTvFragment extends Fragment {

    /**
     * Static, so it outlives this fragment instance; holds the info text as it was when the view
     * was first inflated.
     */
    public static String savedInfoText;
    /**
     * Visibility of the footer view (same id as footerText) captured once at first inflation.
     */
    public static int savedInfoVisibility;
    /**
     * Index the channel list should jump to on the next populateChannelLists call; -1 means none.
     * playChannel sets it and populateChannelLists consumes it and resets it to -1.
     */
    public static int pendingSelection = -1;
    public static boolean liveTvFlag;
    /**
     * Count label inside the channel dialog; null until showChannelDialog has run, and
     * bindSearchResults writes to it.
     */
    private TextView countText;
    /**
     * Activity view with the same id that populateChannelLists looks up as channelResult, so both
     * methods write to one view and the later write wins.
     */
    private TextView countLabel;
    private ImageButton leftButton;
    private ImageButton rightButton;
    /**
     * Dialog view for the current programme; bindChannelDetails checks it for null, while
     * filterByDate and showChannelDialog use it directly.
     */
    private TextView currentProgramText;
    private TextView channelName;
    /**
     * Adapter of the most recently built channel dialog list. It is unrelated to the local of the
     * same name in populateChannelLists, which shadows it.
     */
    private ChannelListAdapter2 channelAdapter;
    /**
     * Last dialog built by showChannelDialog; showChannelMenu, resetChannelDialog and
     * selectCategory cancel it.
     */
    private Dialog channelDialog;
    /**
     * Index of the chosen channel. The same value is persisted in preferences under the key from
     * getString(2132017640), so it can be restored after a restart.
     */
    public int selectedIndex;
    /**
     * Set in onChannelsLoaded from the view model; runSearch does nothing while it is null or no
     * longer valid.
     */
    private Playlist playlist;
    /**
     * Three main-thread handlers, one per debounced task (search 300 ms, channel details 400 ms,
     * EPG grid 550 ms). Each is cleared before it posts, so only the newest request of its kind
     * runs.
     */
    private Handler searchHandler, epgHandler, detailsHandler;
    private TextView resultCount;
    private TextView emptyText;
    /**
     * The activity's Realm, shared with the activity rather than opened here; onCreateView swaps
     * in a reopened one if it was closed.
     */
    private Realm realm;
    private ImageView channelThumbnail;
    /**
     * Day list of the channel dialog, fed by bindChannelDetails with one entry per start index it
     * keeps.
     */
    private VerticalGridView epgList;
    private ViewGroup sidePanel;
    private TextView footerText;
    /**
     * Channel grid that belongs to the activity layout, not to this fragment's view; selectAndPlay
     * looks up the same id again.
     */
    public VerticalGridView channelGrid;
    /**
     * Obtained with requireActivity() as owner, so it is the same instance the activity and its
     * other fragments see.
     */
    private ChannelGroupConfig groupConfig;
    /**
     * Cached root view. onCreateView inflates and wires it only when this is null, so later calls
     * return the same view without registering observers again.
     */
    private View view;
    /**
     * Latest non-empty results delivered to onChannelsLoaded. The grid key handler and playChannel
     * rely on it being the list the grid shows.
     */
    private RealmResults<Channel2> channels;
    /** The running search's results, kept so that its listener stays registered until the next search. */
    private RealmResults<Channel2> searchResults;
    /**
     * List the channel dialog shows; it falls back to channels when null and is replaced by
     * selectCategory's list.
     */
    public List<Channel2> currentList;
    public VerticalGridView listView;
    private VerticalGridView channelDetailGrid;
    private ViewGroup epgPanel;
    /**
     * Channel list inside the dialog; null until showChannelDialog runs, and the search, key and
     * focus code use it after that.
     */
    VerticalGridView searchList = null;
    /**
     * When false, the next scheduleSearch call only sets it to true and runs no search.
     * showChannelDialog and the DPAD_RIGHT handler reset it.
     */
    private boolean searchReady = false;
    /**
     * Set through setPanelLocked; while true, DPAD_LEFT in the channel dialog cannot slide the
     * side panel in.
     */
    private boolean panelLocked = false;

    /**
     * Runs on every onCreateView call; each setter replaces the previous listener, so repeated
     * calls do not stack handlers.
     */
    private void setupButtonListeners() {

        leftButton.setOnFocusChangeListener((v, hasFocus) -> animateLeftFocus(v, hasFocus));
        rightButton.setOnFocusChangeListener((v, hasFocus) -> animateRightFocus(v, hasFocus));
        rightButton.setOnClickListener(v -> onRightClick(v));
        leftButton.setOnClickListener(v -> onLeftClick(v));
    }

    /**
     * Builds the list and grid adapters over the same channels results and applies the saved or
     * pending selection. Every exception is swallowed, so a failure at any step silently skips the
     * steps after it.
     */
    private void populateChannelLists() {

        try {

            // The list adapter takes its view mode, time format, number display and four list
            // colours from the activity at this moment, so changing those later needs the adapter
            // to be rebuilt.
            listView.setAdapter(new ChannelListAdapter3(channels, PlayerActivity2.viewMode, PlayerActivity2.timeFormat, requireContext(), this, (PlayerActivity2) requireActivity()
                    , PlayerActivity2.showNumbers, ((PlayerActivity2) requireActivity()).listFocusColor, ((PlayerActivity2) requireActivity()).listTextColor,
                    ((PlayerActivity2) requireActivity()).listBackgroundColor, ((PlayerActivity2) requireActivity()).listSelectedColor, realm));

            final ChannelListAdapter channelAdapter = new ChannelListAdapter(channels, requireContext(), this, false, PlayerActivity2.viewMode, new ArrayList<>()
                    , AttributeContextProto$1.b(340, ""), PlayerActivity2.fontSize, realm);

            // Same view id as the countLabel field; onChannelsLoaded overwrites this text right
            // after this method returns.
            final TextView channelResult = (TextView) requireActivity().findViewById(2131427678);

            if (PlayerActivity2.specialList) {
                channelResult.setText(AttributeContextProto$1.b(134, "") + channels.size() + "");

            } else {
                // Reads channels.get(0), so an empty result would throw and skip the rest;
                // onChannelsLoaded only calls this with a non-empty list.
                channelResult.setText(AttributeContextProto$1.b(45, "") + channels.get(0).getGroup() + AttributeContextProto$1.b(169, "") + channels.size() + "");
            }
            channelGrid.setAdapter(channelAdapter);

            if (PlayerActivity2.touchMode) {
                listView.setLayoutManager(new LinearLayoutManager(requireContext()));
                ((PlayerActivity2) requireActivity()).applyTouchLayout();
            }

            // The list only takes focus while neither of the two activity panels is visible, so it
            // does not pull focus away from a panel in use.
            if (requireActivity().findViewById(2131428542).getVisibility() != View.VISIBLE
                    && requireActivity().findViewById(2131428215).getVisibility() != View.VISIBLE) {
                listView.requestFocus();
            }

            // One-shot restore. If the saved index is beyond the list, for example 12 in a list of
            // 10, get throws and the flag is not cleared, so the restore is tried again on the
            // next load.
            if (PlayerActivity2.restoreSelection) {

                selectedIndex = PlayerActivity2.preferences.getInt(getString(2132017640), 0);

                listView.setSelectedPosition(selectedIndex);
                channelGrid.setSelectedPosition(selectedIndex);

                ((PlayerActivity2) requireActivity()).restoreChannel(channels.get(selectedIndex), selectedIndex);
                PlayerActivity2.restoreSelection = false;
                currentList = channels;
            }

            // Only the list view moves here; selectedIndex is re-read from preferences, which
            // playChannel wrote with the same index as pendingSelection.
            if (pendingSelection != -1 && requireActivity().findViewById(2131428542).getVisibility() != View.VISIBLE) {

                listView.setSelectedPosition(pendingSelection);

                pendingSelection = -1;

                currentList = channels;
                selectedIndex = PlayerActivity2.preferences.getInt(getString(2132017640), 0);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Compares the tapped item's title with two values; recording is refused with a toast when one
     * is already active or the channel is flagged. It returns true for every item, so the popup
     * treats each click as handled.
     */
    private boolean onChannelMenuItemClick(Channel2 channel2, EpgData epgData, int index, final MenuItem item) {

        if (item.getTitle().equals(AttributeContextProto$1.b(274, ""))) {

            if (!PlayerActivity2.recordingActive) {
                if (channel2.isFlagged()) {
                    Toast.makeText(requireContext(), AttributeContextProto$1.b(5, ""), Toast.LENGTH_LONG).show();
                } else {
                    ((PlayerActivity2) requireActivity()).scheduleRecording(epgData, index, channel2);
                }
            } else {
                Toast.makeText(requireContext(), AttributeContextProto$1.b(5, ""), Toast.LENGTH_SHORT).show();
            }

        } else if (item.getTitle().equals(AttributeContextProto$1.b(-7, ""))) {
            ((PlayerActivity2) requireActivity()).addReminder(channel2, index, null);
        }

        return true;
    }

    /**
     * position indexes the channel's EPG lists, and -1 means there is no current programme. The
     * text shows the title at position followed by the time label of the next entry; for the last
     * entry, for example position 4 of 5 labels, the second part stays empty.
     */
    private void bindChannelDetails(Channel2 channel2, int position) {

        RequestOptions options = new RequestOptions().transform(new RoundedCorners(16));
        // The placeholder drawable shows until Glide has loaded the logo into the thumbnail.
        options.placeholder(2131230951);

        Glide.with(requireContext()).load(channel2.getLogo()).apply(options).into(channelThumbnail);

        channelName.setText(channel2.getName());

        if (currentProgramText != null) {

            if (position != -1) {

                String description = position < channel2.getEpg().getTitles().size() ? (String) channel2.getEpg().getTitles().get(position) : "";
                String descriptionEnd = "";

                try {
                    if (position + 1 < channel2.getEpg().getTimeLabels().size()) {
                        descriptionEnd = (String) channel2.getEpg().getTimeLabels().get(position + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                currentProgramText.setText(description + Interners$2.b("", 100) + descriptionEnd);
            } else {
                currentProgramText.setText(Interners$2.b("", 178));
            }
        }

        // The EPG part needs both dialog views, so it is skipped until showChannelDialog has bound
        // them.
        if (PlayerActivity2.epgEnabled && channelDetailGrid != null && epgPanel != null) {

            if (position != -1) {
                try {
                    channelDetailGrid.setVisibility(View.VISIBLE);

                    final EpgData data = channel2.getEpg();
                    // The programme list adapter gets position, and the grid selects the same row,
                    // so the current programme is highlighted when the list opens.
                    EpgListAdapter adapter = new EpgListAdapter(channel2, data, requireContext(), PlayerActivity2.timeFormat, position, this);

                    channelDetailGrid.setAdapter(adapter);
                    channelDetailGrid.setSelectedPosition(position);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);
                    SimpleDateFormat dayFormat = new SimpleDateFormat(Interners$2.b("", 120), Locale.US);

                    List<String> addedDates = new ArrayList<>();
                    List<ChatHistory> epgDayList = new ArrayList<>();

                    // The loop below makes the same choice between start dates and start times, so
                    // listSize and the reads inside it always use one list.
                    int listSize;
                    if (data.getStartDates() != null && !data.getStartDates().isEmpty()) {
                        listSize = data.getStartDates().size();
                    } else {
                        listSize = data.getStartTimes().size();
                    }

                    // One entry per distinct day, pointing at the first program of that day
                    for (int i = 0; i < listSize; i++) {

                        Calendar cal = Calendar.getInstance();

                        if (data.getStartDates() != null && !data.getStartDates().isEmpty()) {
                            cal.setTime((Date) data.getStartDates().get(i));
                        } else {
                            // The Calendar stored in the EPG data is used itself, not a copy.
                            cal = (Calendar) data.getStartTimes().get(i);
                        }

                        String date = dateFormat.format(cal.getTime());
                        String dayName = dayFormat.format(cal.getTime());

                        if (!addedDates.contains(date)) {
                            ChatHistory d = new ChatHistory(date, dayName + " " + cal.get(Calendar.DATE));
                            // The stored index is the programme row scrollToPosition scrolls
                            // channelDetailGrid to when this day entry is picked.
                            d.setIndex(i);
                            epgDayList.add(d);
                            addedDates.add(date);
                        }
                    }
                    EpgDayAdapter dateAdapter = new EpgDayAdapter(epgDayList, requireContext(), this);
                    epgList.setAdapter(dateAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                channelDetailGrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from the executeTransaction in selectCategory, so the playlist change is made inside
     * a Realm write transaction.
     */
    private void saveCategory(String category, Realm realm) {

        try {
            groupConfig.playlistData.getValue().setLastGroup(category);
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Invoked by the async results' change listener; it runs the query again with findAll instead
     * of using the delivered results, and fills the dialog list and its count label.
     */
    private void bindSearchResults(RealmQuery query, String keyword, RealmResults results) {

        List list = query.findAll();
        ChannelListAdapter2 searchResultAdapter = new ChannelListAdapter2(list, requireContext(), this, PlayerActivity2.specialList, PlayerActivity2.fontSize, realm);
        searchList.setAdapter(searchResultAdapter);
        if (PlayerActivity2.specialList) {
            countText.setText(Interners$2.b("", 56) + list.size() + "");
            return;
        }
        countText.setText(keyword + Interners$2.b("", 220) + list.size() + "");
    }

    /**
     * Builds a query for the keyword and runs it asynchronously; the listener registered below
     * calls bindSearchResults each time the results load or change.
     */
    private void runSearch(String keyword) {
        if (playlist == null || !playlist.isValid()) {
            return;
        }
        RealmQuery<Channel2> q;
        // The first two keywords select fixed lists, anything else is matched as a group
        if (keyword.equals(AttributeContextProto$1.b(144, ""))) {
            // specialList is a static flag that other methods read to choose labels and
            // categories, so each branch sets it.
            PlayerActivity2.specialList = true;
            q = realm.where(Channel2.class)
                    .equalTo(AttributeContextProto$1.b(36, ""), playlist.getId())
                    .equalTo(AttributeContextProto$1.b(2065, ""), Boolean.TRUE)
                    .equalTo(AttributeContextProto$1.b(244, ""), Boolean.FALSE)
                    .sort(AttributeContextProto$1.b(92, ""));
        } else if (keyword.equals(AttributeContextProto$1.b(52, ""))) {
            PlayerActivity2.specialList = true;
            q = realm.where(Channel2.class)
                    .equalTo(AttributeContextProto$1.b(52, ""), Boolean.TRUE)
                    .equalTo(AttributeContextProto$1.b(76, ""), Boolean.FALSE)
                    .sort(AttributeContextProto$1.b(1763, ""));
        } else {
            PlayerActivity2.specialList = false;

            // SettingsDialogController.selectedValue picks between two sort orders and field sets
            // for the group match.
            q = SettingsDialogController.selectedValue.equals(AttributeContextProto$1.b(4, ""))
                    ? realm.where(Channel2.class)
                    .equalTo(AttributeContextProto$1.b(192, ""), playlist.getId())
                    .equalTo(AttributeContextProto$1.b(-48, ""), keyword)
                    .equalTo(AttributeContextProto$1.b(244, ""), Boolean.FALSE)
                    .sort(AttributeContextProto$1.b(350, ""), Sort.ASCENDING, AttributeContextProto$1.b(280, ""), Sort.ASCENDING)
                    : realm.where(Channel2.class)
                    .equalTo(AttributeContextProto$1.b(324, ""), playlist.getId())
                    .equalTo(AttributeContextProto$1.b(5, ""), keyword)
                    .equalTo(AttributeContextProto$1.b(242, ""), Boolean.FALSE)
                    .sort(AttributeContextProto$1.b(180, ""));
        }
        // Removing the previous results' listeners keeps a slower earlier search from overwriting
        // the list after a newer one.
        if (searchResults != null) {
            searchResults.removeAllChangeListeners();
        }
        searchResults = q.findAllAsync();
        searchResults.addChangeListener(res -> bindSearchResults(q, keyword, res));
        if (PlayerActivity2.touchMode) {
            searchList.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    /**
     * Gaining focus plays R.anim.animation on the button and losing it plays R.anim.animation_3.
     */
    private void animateLeftFocus(View v, boolean hasFocus) {
        Animation anim = hasFocus ? AnimationUtils.loadAnimation(requireContext(), R.anim.animation) : AnimationUtils.loadAnimation(requireContext(), R.anim.animation_3);
        leftButton.startAnimation(anim);
    }

    private void animateRightFocus(View v, boolean hasFocus) {
        Animation anim = hasFocus ? AnimationUtils.loadAnimation(requireContext(), R.anim.animation) : AnimationUtils.loadAnimation(requireContext(), R.anim.animation_3);
        rightButton.startAnimation(anim);
    }

    /**
     * Closes the activity's sidebar; only LiveTvFragment$NullPointerException is caught, other
     * exceptions propagate.
     */
    private void onRightClick(View v) {

        try {
            ((PlayerActivity2) requireActivity()).sidebar.setOpen(false, 0);
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Navigates with PlaybackAction.create() through the activity's navController.
     */
    private void reopenLiveTv() {
        try {
            ((PlayerActivity2) requireActivity()).navController.navigate(PlaybackAction.create());
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Sets the view model's section, starts the loading panel slide, and navigates 500 ms later on
     * the main looper.
     */
    private void onLeftClick(View v) {

        groupConfig.section = AttributeContextProto$1.b(-59, "");
        showLoadingPanel();
        new Handler(Looper.getMainLooper()).postDelayed(() -> reopenLiveTv(), 500L);
    }

    /**
     * Fills the activity's EPG grid for one channel and scrolls it to the programme index
     * AppUtils.findCurrentIndex returns. It also records the channel and position on the activity.
     */
    private void bindEpgGrid(EpgData epgData, Channel2 channel, int position, String channelTitle) {

        int playIndex = AppUtils.findCurrentIndex(epgData);

        if (channel.hasArchive()) {
            ((TextView) requireActivity().findViewById(2131427677)).setText(getString(2132017517));
        } else {
            ((TextView) requireActivity().findViewById(2131427677)).setText(getString(2132017515));
        }

        ((PlayerActivity2) requireActivity()).epgChannel = channel;
        ((PlayerActivity2) requireActivity()).epgPosition = position;
        ((TextView) requireActivity().findViewById(2131427648)).setText(channelTitle);

        final VerticalGridView epgGrid = (VerticalGridView) requireActivity().findViewById(2131427675);
        new LinearLayoutManager(requireContext());
        // One span with vertical orientation makes the grid lay out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false);

        epgGrid.setLayoutManager(layoutManager);
        epgGrid.setHasFixedSize(true);
        EpgAdapter adapter = new EpgAdapter(epgData, requireContext(), (PlayerActivity2) requireActivity(), PlayerActivity2.timeFormat, PlayerActivity2.viewMode);

        epgGrid.setAdapter(adapter);
        epgGrid.scrollToPosition(playIndex);
    }

    /**
     * Runs on the background thread of executeTransactionAsync with that thread's Realm, which it
     * must use instead of the fragment's realm. It sets the boolean field to false on every
     * channel of the current profile in the named group.
     */
    private static void resetChannelFlags(final String name, Realm realm) {
        RealmResults result = realm.where(Channel2.class)
                .equalTo(FirebaseInstanceId$1.b(338, ""), PlayerActivity2.profileId)
                .equalTo(FirebaseInstanceId$1.b(23, ""), name)
                .findAll();
        result.setBoolean(FirebaseInstanceId$1.b(32, ""), false);
    }

    /**
     * Deletes every EpgData object in the Realm it is given; it must run inside a write
     * transaction, as the callers do.
     */
    private static void clearEpgData(Realm instance) {

        try {
            instance.where(EpgData.class).findAll().deleteAllFromRealm();
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    private static void clearEpgDataAlt(Realm instance) {

        try {
            instance.where(EpgData.class).findAll().deleteAllFromRealm();
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * LiveData observer for the view model's channels. It stores them, rebuilds the lists and
     * labels, and shows a toast when the Realm is closed or the results are not loaded or are
     * empty.
     */
    private void onChannelsLoaded(RealmResults channels) {

        Logger.log(FirebaseInstanceId$1.b(220, ""));

        try {

            if (!realm.isClosed() && channels.isLoaded() && !channels.isEmpty()) {

                view.findViewById(2131428346).setVisibility(View.GONE);

                final String groupTitle = ((Channel2) channels.get(0)).getGroup();

                if (((Channel2) channels.get(0)).isFlagged()) {
                    // Only the first channel's flag is checked, and the reset then covers the
                    // whole group of that channel.
                    realm.executeTransactionAsync(instance -> resetChannelFlags(groupTitle, instance));
                }

                // Must be stored before populateChannelLists, which reads this.channels.
                this.channels = channels;

                populateChannelLists();
                // runSearch needs this playlist; if the view model holds none, getGroups throws
                // and the catch shows the second toast.
                playlist = groupConfig.playlistData.getValue();

                PlayerActivity2.groupNames = playlist.getGroups();

                if (PlayerActivity2.specialList) {
                    resultCount.setText(FirebaseInstanceId$1.b(268, ""));
                    countLabel.setText(FirebaseInstanceId$1.b(236, "") + channels.size() + "");
                } else {
                    resultCount.setText(this.channels.get(0).getGroup());
                    countLabel.setText(((Channel2) channels.get(0)).getGroup() + FirebaseInstanceId$1.b(-67, "") + channels.size() + "");
                }

                // The visibility and text of emptyText decide here whether all EPG data is deleted
                // in a synchronous transaction.
                if (emptyText.getVisibility() == View.GONE || emptyText.getVisibility() == View.INVISIBLE) {
                    realm.executeTransaction(instance -> clearEpgData(instance));
                }

                if (!emptyText.getText().toString().contains(FirebaseInstanceId$1.b(160, ""))) {
                    realm.executeTransaction(instance -> clearEpgDataAlt(instance));
                }

            } else {
                Toast.makeText(requireContext(), FirebaseInstanceId$1.b(226, ""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(requireContext(), FirebaseInstanceId$1.b(54, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps selection at both ends of the channel list. With 10 items, DPAD_DOWN on index 9
     * selects 0 and returns true so the grid does not also move; key-up events and other keys
     * return false.
     */
    private boolean onChannelListKey(KeyEvent event) {
        try {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                int count = listView.getAdapter().getItemCount();
                if (listView.getSelectedPosition() == count - 1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.setSelectedPosition(0);
                    return true;
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                if (listView.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int count = listView.getAdapter().getItemCount();
                    listView.setSelectedPosition(count - 1);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses channels.size() instead of the adapter count, which holds because populateChannelLists
     * builds the grid adapter from the same channels.
     */
    private boolean onChannelGridKey(KeyEvent event) {
        try {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (channelGrid.getSelectedPosition() == channels.size() - 1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    channelGrid.setSelectedPosition(0);
                    return true;
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                if (channelGrid.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    channelGrid.setSelectedPosition(channels.size() - 1);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Observer for the view model's loaded channels: with a non-empty loaded list it hides two
     * activity views and shows the list area, otherwise it does the reverse. The info view is only
     * shown when hideInfo is false.
     */
    private void updateEmptyState(RealmResults loadedChannels) {

        if (loadedChannels != null && loadedChannels.isLoaded() && !loadedChannels.isEmpty()) {
            requireActivity().findViewById(2131428342).setVisibility(View.GONE);
            requireActivity().findViewById(2131428340).setVisibility(View.GONE);
            if (!PlayerActivity2.hideInfo) {
                view.findViewById(2131428005).setVisibility(View.VISIBLE);
            }
            requireActivity().findViewById(2131429590).setVisibility(View.VISIBLE);
        } else {
            requireActivity().findViewById(2131428342).setVisibility(View.VISIBLE);
            requireActivity().findViewById(2131428340).setVisibility(View.VISIBLE);
            requireActivity().findViewById(2131428005).setVisibility(View.GONE);
            requireActivity().findViewById(2131429590).setVisibility(View.GONE);
        }
    }

    /**
     * Deletes every Playlist object; called inside executeTransaction from onCreateView.
     */
    private static void deletePlaylists(Realm realm) {

        try {
            realm.where(Playlist.class).findAll().deleteAllFromRealm();
        } catch (LiveTvFragment$NullPointerException e) {
        }
    }

    /**
     * Touch-mode settings button: hides the activity overlays, then opens the group picker at
     * index 0 with the current group and group names.
     */
    private void openSettings(View v) {
        try {
            ((PlayerActivity2) requireActivity()).hideOverlays();
            Navigator.openGroups(groupConfig, (PlayerActivity2) requireActivity(), PlayerActivity2.currentGroup, PlayerActivity2.groupNames, 0);
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    private void openAccount(View v) {
        try {
            Navigator.openAccount((PlayerActivity2) requireActivity());
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Touch on the left button of the channel dialog collapses the channel detail and slides the
     * container with mode 0, leaving the group list focused. It returns true for every event, so
     * moves and ups are consumed too.
     */
    private boolean onLeftPanelTouch(View v, VerticalGridView groupList, View var2, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            LinearLayout detailContainer = (LinearLayout) v.findViewById(2131428223);

            v.findViewById(2131427832).setVisibility(View.GONE);

            v.findViewById(2131428210).setVisibility(View.INVISIBLE);

            detailContainer.startAnimation(new SlideAnimation2(detailContainer, 300, 0));

            groupList.requestFocus();
        }
        return true;
    }

    /**
     * Mirror of onLeftPanelTouch: shows the list panels, slides with mode 1 and focuses the
     * channel list.
     */
    private boolean onRightPanelTouch(View v, View var2, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            LinearLayout detailContainer = (LinearLayout) v.findViewById(2131428223);
            LinearLayout listContainer = (LinearLayout) v.findViewById(2131428210);

            v.findViewById(2131427832).setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.VISIBLE);

            detailContainer.startAnimation(new SlideAnimation2(detailContainer, 300, 1));
            searchList.requestFocus();
        }
        return true;
    }

    /**
     * Undoes what the DPAD_LEFT slide-in branch of onDialogKey hides, and restores the EPG panel
     * background; it runs 400 ms after the DPAD_RIGHT transition starts.
     */
    private void showSidePanel(View layout) {

        AppUtils.expand(epgPanel, 500);
        channelName.setVisibility(View.VISIBLE);
        channelThumbnail.setVisibility(View.VISIBLE);
        epgList.setVisibility(View.VISIBLE);
        layout.findViewById(2131429691).setVisibility(View.VISIBLE);
        epgPanel.setBackground(requireContext().getDrawable(2131231309));
    }

    /**
     * Key listener of the channel dialog. Every branch acts only on ACTION_DOWN, and the method
     * returns false in every case, so the dialog still does its default key handling after each
     * action.
     */
    private boolean onDialogKey(LinearLayout detailContainer, View layout, VerticalGridView groupList, ViewGroup listContainer, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

        try {

            // LEFT steps outward through the panels: from channels to groups, then slides the side
            // panel in, and from the outermost level closes the dialog for the app menu.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                if (detailContainer.getVisibility() != View.VISIBLE && sidePanel.getVisibility() == View.VISIBLE) {
                    layout.findViewById(2131427832).setVisibility(View.GONE);

                    if (PlayerActivity2.epgEnabled) {
                        channelDetailGrid.setVisibility(View.INVISIBLE);
                    }

                    layout.findViewById(2131428210).setVisibility(View.INVISIBLE);
                    detailContainer.startAnimation(new SlideAnimation2(detailContainer, 300, 0));
                    groupList.requestFocus();
                } else if (sidePanel.getVisibility() != View.VISIBLE && !panelLocked) {
                    Transition slide = new Slide(Gravity.LEFT);
                    slide.setDuration(300L);
                    TransitionManager.beginDelayedTransition(sidePanel, slide);
                    layout.findViewById(2131427669).setVisibility(View.VISIBLE);
                    epgPanel.setBackground(null);
                    channelName.setVisibility(View.GONE);
                    channelThumbnail.setVisibility(View.GONE);
                    epgList.setVisibility(View.GONE);
                    layout.findViewById(2131429691).setVisibility(View.GONE);
                    searchList.requestFocus();
                } else if (sidePanel.getVisibility() != View.VISIBLE && !panelLocked) {
                    channelDetailGrid.requestFocus();
                } else if (detailContainer.getVisibility() == View.VISIBLE && listContainer.getVisibility() == View.VISIBLE) {

                    // the channel dialog closes, so the side menu beneath it takes the keys
                    dialogInterface.cancel();
                    AppDialogs.showMenu(requireContext(), (PlayerActivity2) requireActivity(), PlayerActivity2.preferences, AppDialogs.defaultMode);
                }
                return false;
            }

            // RIGHT steps inward. Clearing searchReady means the next scheduleSearch call only
            // re-arms and runs no search.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                searchReady = false;

                if (detailContainer.getVisibility() == View.VISIBLE) {

                    LinearLayout listPanel = (LinearLayout) layout.findViewById(2131428210);
                    layout.findViewById(2131427832).setVisibility(View.VISIBLE);
                    listPanel.setVisibility(View.VISIBLE);

                    if (PlayerActivity2.epgEnabled) {
                        channelDetailGrid.setVisibility(View.VISIBLE);
                    }

                    detailContainer.setVisibility(View.GONE);
                    searchList.requestFocus();

                } else if (sidePanel.getVisibility() != View.VISIBLE) {
                    epgList.requestFocus();
                } else if (PlayerActivity2.epgEnabled && channelDetailGrid.getVisibility() == View.VISIBLE) {

                    Transition slide = new Slide(Gravity.LEFT);
                    slide.setDuration(300L);
                    TransitionManager.beginDelayedTransition(sidePanel, slide);
                    layout.findViewById(2131427669).setVisibility(View.GONE);
                    channelDetailGrid.requestFocus();

                    // The side panel's contents come back only after the 300 ms slide has run,
                    // through the 400 ms delay.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> showSidePanel(layout)
                            , 400L);
                }
                return false;
            }

            // Rewind-type keys page the channel list up through ViewFocusHelper, fast-forward-type
            // keys page it down.
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD || keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                ViewFocusHelper.pageUp(searchList);
                return false;
            }

            if ((keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_STEP_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD || keyCode == KeyEvent.KEYCODE_FORWARD)
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                ViewFocusHelper.pageDown(searchList);
            }

        } catch (LiveTvFragment$NullPointerException e) {
        }

        return false;
    }

    /**
     * Same wrap-around as onChannelListKey, applied to the dialog's channel list and its adapter
     * count.
     */
    private boolean onDetailGridKey(KeyEvent event) {

        try {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (searchList.getSelectedPosition() == searchList.getAdapter().getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchList.setSelectedPosition(0);
                    return true;
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                if (searchList.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchList.setSelectedPosition(searchList.getAdapter().getItemCount() - 1);
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static wrap-around for any grid passed in; used for the dialog's group list.
     */
    private static boolean onGridKey(VerticalGridView channelList, KeyEvent event) {
        try {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                int count = channelList.getAdapter().getItemCount();
                if (channelList.getSelectedPosition() == count - 1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    channelList.setSelectedPosition(0);
                    return true;
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                if (channelList.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int count = channelList.getAdapter().getItemCount();
                    channelList.setSelectedPosition(count - 1);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The one-element array lets the click lambda in showProgramDialog reach the adapter;
     * adapter[0] is set before the listener is attached.
     */
    private static void clearAdapter(final LiveProgramAdapter[] adapter, View v) {

        try {
            adapter[0].clear();
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Same write as saveCategory, used from playChannel's transaction.
     */
    private void saveCategoryAlt(String category, Realm realm) {
        try {
            groupConfig.playlistData.getValue().setLastGroup(category);
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Switches the view model to the channel's playlist and group, finds the channel's index by
     * case-insensitive name, then plays it or asks for a PIN. For results [A, B, C] and channel
     * "b", indexFav becomes 1; with no match it stays 0.
     */
    public void selectChannel(final Channel2 channel) {

        try {

            Logger.log(StringDecoder.decode("", 43, 74) + channel.toString());

            String name = channel.getGroup();
            String id = channel.getPlaylistId();

            // Playlist ids are compared case-insensitively, so ids differing only in case do not
            // trigger a switch.
            if (!id.equalsIgnoreCase(((Playlist) groupConfig.getPlaylist().getValue()).getId())) {
                groupConfig.setPlaylistId(channel.getPlaylistId());
            }

            groupConfig.setGroup(name);

            int indexFav = 0;

            // The scan reads whatever results the view model holds at this moment.
            for (int i = 0; i < ((RealmResults) groupConfig.getChannels().getValue()).size(); i++) {

                if (((Channel2) ((RealmResults) groupConfig.getChannels().getValue()).get(i)).getName().equalsIgnoreCase(channel.getName())) {
                    indexFav = i;
                    break;
                }
            }

            if (channel.isLocked()) {
                ((PlayerActivity2) requireActivity()).requestPin(channel);
            } else {
                // comingFromEpg is true, so playChannel ignores playbackLocked and keeps the
                // channel's own group even in a special list.
                playChannel(channel, indexFav, false, true);
            }

            // PlayerActivity2.programDialog is set by showProgramDialog; if it was never built,
            // the exception is caught and printed below.
            PlayerActivity2.programDialog.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Remembers the channel on the view model before asking the activity to show the programme
     * details.
     */
    public void showDetails(String str, String str2, String str3, String str4, String str5, String str6, int i, int i2, HorizontalGridView horizontalGridView, Calendar calendar, Calendar calendar2, Channel2 channel2) {

        groupConfig.selectedChannel = channel2;

        try {

            ((PlayerActivity2) requireActivity()).showProgramDetails(str, str2, str3, str4, str5, str6, i, i2, horizontalGridView, calendar, calendar2, channel2);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Shows a header text from preferences, replacing every occurrence of one value with the app
     * version name, and hides the view when the first preference is empty. The second text view is
     * set only when its preference is non-empty and is otherwise left as it was.
     */
    public void updateHeaderText() {
        TextView textView = (TextView) view.findViewById(2131428511);
        if (!PlayerActivity2.preferences.getString(Interners$2.b("", 170), "").isEmpty()) {
            String text = PlayerActivity2.preferences.getString(Interners$2.b("", 91), "");
            textView.setText(text.replace(Interners$2.b("", 47), AppUtils.getVersionName()));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (!PlayerActivity2.preferences.getString(Interners$2.b("", 228), "").isEmpty()) {
            TextView textView2 = (TextView) view.findViewById(2131428146);
            textView2.setText(PlayerActivity2.preferences.getString(Interners$2.b("", 286), ""));
        }
    }

    /**
     * Inflates and wires the view once, caching it in view. Later calls skip that block but still
     * rerun the part after it, such as listeners, visibility and navigation.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {

        if (view == null) {

            Logger.log(StringDecoder.decode("", 15, 218));

            view = layoutInflater.inflate(2131624079, viewGroup, false);

            // The activity owns the Realm; if it was closed, the activity reopens it and the new
            // instance is read back.
            realm = ((PlayerActivity2) requireActivity()).realm;
            if (realm.isClosed()) {
                ((PlayerActivity2) requireActivity()).reopenRealm();
                realm = ((PlayerActivity2) requireActivity()).realm;
            }

            groupConfig = new ViewModelProvider(requireActivity()).get(ChannelGroupConfig.class);
            channelGrid = (VerticalGridView) requireActivity().findViewById(2131428202);
            listView = (VerticalGridView) view.findViewById(2131429179);

            searchHandler = new Handler(Looper.getMainLooper());
            epgHandler = new Handler(Looper.getMainLooper());
            detailsHandler = new Handler(Looper.getMainLooper());
            ((PlayerActivity2) requireActivity()).channelListView = listView;

            resultCount = (TextView) requireActivity().findViewById(2131428205);
            countLabel = (TextView) requireActivity().findViewById(2131427678);

            TextView infoText = (TextView) view.findViewById(2131428146);
            TextView footer = (TextView) view.findViewById(2131429183);

            // Captured only on the first inflation, because this code sits inside the view == null
            // block.
            savedInfoText = infoText.getText().toString();
            savedInfoVisibility = footer.getVisibility();

            leftButton = (ImageButton) requireActivity().findViewById(2131429750);
            rightButton = (ImageButton) requireActivity().findViewById(2131429744);

            emptyText = (TextView) view.findViewById(2131427885);
            footerText = (TextView) view.findViewById(2131429183);

            final TextView versionText = (TextView) view.findViewById(2131428528);

            versionText.setText(StringDecoder.decode("", 113, 178) + AppUtils.getVersionName());

            PlayerActivity2.sectionTitle = StringDecoder.decode("", 16, 71);

            // The fragment itself is the lifecycle owner, and the cached view keeps this block
            // from running twice, so the observer is registered once per fragment instance.
            groupConfig.getChannels().observe(this, (Observer<RealmResults>) result -> onChannelsLoaded(result));
            listView.setOnKeyInterceptListener(event -> onChannelListKey(event));
            channelGrid.setOnKeyInterceptListener(event -> onChannelGridKey(event));

            // When emptyText is hidden, finishAffinity finishes this activity and every activity
            // below it in the task with the same affinity.
            if (emptyText.getVisibility() == View.GONE || emptyText.getVisibility() == View.INVISIBLE) {
                requireActivity().finishAffinity();
            }

            AppUtils.animateVisibility((ViewGroup) requireActivity().findViewById(2131428966), false, 500);
            AppUtils.animateVisibility((ViewGroup) requireActivity().findViewById(2131429197), false, 500);
            AppUtils.animateVisibility((ViewGroup) requireActivity().findViewById(2131429735), false, 500);

            requireActivity().findViewById(2131429197).setVisibility(View.GONE);
            requireActivity().findViewById(2131429735).setVisibility(View.GONE);
            requireActivity().findViewById(2131429738).setVisibility(View.GONE);
            requireActivity().findViewById(2131429289).setVisibility(View.GONE);
            requireActivity().findViewById(2131429173).setVisibility(View.GONE);
            requireActivity().findViewById(2131429411).setVisibility(View.GONE);
            requireActivity().findViewById(2131428516).setVisibility(View.VISIBLE);

            if (PlayerActivity2.touchMode && requireActivity().findViewById(2131429609) != null) {
                requireActivity().findViewById(2131429609).setVisibility(View.VISIBLE);
            }

            requireActivity().findViewById(2131428542).setBackgroundColor(requireContext().getResources().getColor(android.R.color.transparent));
            requireActivity().findViewById(2131428543).setVisibility(View.VISIBLE);
            requireActivity().findViewById(2131429740).setVisibility(View.GONE);
            requireActivity().findViewById(2131428552).setVisibility(View.VISIBLE);
            requireActivity().findViewById(2131429739).setVisibility(View.GONE);

            groupConfig.getLoadedChannels().observe(this, (Observer<RealmResults>) loadedChannels -> updateEmptyState(loadedChannels));

        }
        setupButtonListeners();

        // When the footer is not visible, every Playlist is deleted in a synchronous transaction.
        if (footerText.getVisibility() != View.VISIBLE) {
            realm.executeTransaction(instance -> deletePlaylists(instance));
        }

        // When the footer text lacks the given value, the app navigates to VodTracks.
        if (!footerText.getText().toString().contains(StringDecoder.decode("", 120, 102))) {
            ((PlayerActivity2) requireActivity()).navController.navigate(VodTracks.newInstance());
        }

        updateHeaderText();

        requireActivity().findViewById(2131428331).setVisibility(View.VISIBLE);

        LinearLayout liveLayout = (LinearLayout) requireActivity().findViewById(2131427670);

        // INVISIBLE keeps the live layout's space in the layout while hiding it.
        if (PlayerActivity2.hideInfo) {
            liveLayout.setVisibility(View.INVISIBLE);
            setLayoutVisible(false);
        } else {
            liveLayout.setVisibility(View.VISIBLE);
            setLayoutVisible(true);
        }

        // Touch mode switches the activity grid to a plain linear layout and wires the settings
        // and account buttons; on other modes those click listeners are not set here.
        if (PlayerActivity2.touchMode) {
            channelGrid.setLayoutManager(new LinearLayoutManager(requireContext()));
            ImageView settingsButton = (ImageView) requireActivity().findViewById(2131427683);
            ImageView accountButton = (ImageView) requireActivity().findViewById(2131427688);
            settingsButton.setOnClickListener(v -> openSettings(v));
            accountButton.setOnClickListener(v -> openAccount(v));
        }
        groupConfig.section = StringDecoder.decode("", 78, 206);

        // Any failure in the activity callback is printed and does not stop the view from being
        // returned.
        try {
            ((PlayerActivity2) requireActivity()).onLiveTvShown();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Builds and shows the channel dialog, then points the dialog-view fields at its views.
     * fromHeader opens it with the group list focused instead of the channel list.
     */
    public void showChannelDialog(boolean fromHeader) {
        try {

            Dialog iptvChannelDialog = AppDialogs.createDialog(requireContext(), false);

            View layout = getLayoutInflater().inflate(2131624019, null);
            iptvChannelDialog.setContentView(layout);
            iptvChannelDialog.show();

            // With channels also null, list2 falls back to an empty list, but the special-list
            // branch reads currentList directly and would throw into the outer catch.
            if (currentList == null) {
                currentList = channels;
            }

            List<Channel2> list2 = currentList != null ? currentList : new ArrayList<>();

            searchList = (VerticalGridView) layout.findViewById(2131427652);
            ViewGroup iptvChannelDialogListC = (ViewGroup) layout.findViewById(2131427650);
            ImageView iptvChannelDialogListFav = (ImageView) layout.findViewById(2131428444);
            ImageView profileDialogListProfile = (ImageView) layout.findViewById(2131429228);
            VerticalGridView iptvChannelDialogList = (VerticalGridView) layout.findViewById(2131427649);

            // In touch mode the two side buttons and the list container get touch handlers; key
            // navigation needs none of them.
            if (PlayerActivity2.touchMode) {

                iptvChannelDialogListFav.setOnTouchListener((v, event) -> onLeftPanelTouch(layout, iptvChannelDialogList, v, event));
                profileDialogListProfile.setOnTouchListener((v, event) -> onRightPanelTouch(layout, v, event));
                iptvChannelDialogListC.setOnTouchListener(new LiveTvFragment$ListTouchListener(this, iptvChannelDialog, layout, iptvChannelDialogList));
            }

            countText = (TextView) layout.findViewById(2131428205);
            currentProgramText = (TextView) layout.findViewById(2131427833);
            channelDetailGrid = (VerticalGridView) layout.findViewById(2131428008);
            epgPanel = (ViewGroup) layout.findViewById(2131428007);
            channelName = (TextView) layout.findViewById(2131428792);
            channelThumbnail = (ImageView) layout.findViewById(2131427654);
            epgList = (VerticalGridView) layout.findViewById(2131427806);
            sidePanel = (ViewGroup) layout.findViewById(2131427669);
            LinearLayout detailContainer = (LinearLayout) layout.findViewById(2131428223);

            // A copy is made so the removals below do not change PlayerActivity2.groupNames.
            List list = new ArrayList<>(PlayerActivity2.groupNames);
            List groups = PlayerActivity2.filterActive && !PlayerActivity2.filteredItems.isEmpty()
                    ? new ArrayList<>(PlayerActivity2.filteredItems) : list;

            ChannelListAdapter4 channelListAdapter = new ChannelListAdapter4(groups, PlayerActivity2.currentGroup, requireContext(), this);
            // the groups the user hid leave the list (before the list shows it), and the selection below counts without them
            channelListAdapter.removeGroups(PlayerActivity2.playlist);
            groups.removeAll(PlayerActivity2.playlist);

            iptvChannelDialogList.setAdapter(channelListAdapter);

            ChannelListAdapter2 dialogAdapter = new ChannelListAdapter2(list2, requireContext(), this, PlayerActivity2.specialList, PlayerActivity2.fontSize, realm);

            // The first scheduleSearch call after the dialog opens only arms searching.
            searchReady = false;

            if (PlayerActivity2.specialList) {
                countText.setText(FirebaseStorage$2.b("", 178) + currentList.size() + "");
                iptvChannelDialogList.setSelectedPosition(0);

            } else if (!list2.isEmpty()) {
                countText.setText(list2.get(0).getGroup() + FirebaseStorage$2.b("", -28) + currentList.size() + "");

                // The group list only moves when the current group survived the removal; otherwise
                // it keeps its default position.
                if (groups.contains(list2.get(0).getGroup())) {
                    iptvChannelDialogList.setSelectedPosition(groups.indexOf(list2.get(0).getGroup()));
                }
            }

            channelAdapter = dialogAdapter;
            searchList.setAdapter(dialogAdapter);

            if (PlayerActivity2.touchMode) {
                searchList.setLayoutManager(new LinearLayoutManager(requireContext()));
                searchList.scrollToPosition(selectedIndex);

            }
            iptvChannelDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onDialogKey(detailContainer, layout, iptvChannelDialogList, iptvChannelDialogListC, dialogInterface, keyCode, keyEvent));
            channelDialog = iptvChannelDialog;

            try {

                searchList.requestFocus();
                searchList.setSelectedPosition(selectedIndex);

                // Reads the current channel's EPG; tempPlayIndex of -1 means no programme is on
                // now and selects the other text. A missing next entry leaves the end label empty.
                int tempPlayIndex = AppUtils.findCurrentIndex(PlayerActivity2.currentChannel.getEpg());

                if (tempPlayIndex != -1) {

                    String tempTitle2 = "";
                    String tempTitle = (String) PlayerActivity2.currentChannel.getEpg().getTitles().get(tempPlayIndex);

                    try {
                        tempTitle2 = (String) PlayerActivity2.currentChannel.getEpg().getTimeLabels().get(tempPlayIndex + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    currentProgramText.setText(tempTitle + FirebaseStorage$2.b("", 262) + tempTitle2);
                } else {

                    currentProgramText.setText(FirebaseStorage$2.b("", 1225));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Mirrors the DPAD_LEFT collapse in onDialogKey, with a slower 500 ms slide.
            if (fromHeader) {
                LinearLayout detailPanel = (LinearLayout) layout.findViewById(2131428223);
                layout.findViewById(2131428210).setVisibility(View.INVISIBLE);

                channelDetailGrid.setVisibility(View.GONE);
                channelName.setVisibility(View.GONE);
                layout.findViewById(2131427832).setVisibility(View.GONE);

                detailPanel.startAnimation(new SlideAnimation2(detailPanel, 500, 0));
                iptvChannelDialogList.requestFocus();
            }
            searchList.setOnKeyInterceptListener(event -> onDetailGridKey(event));
            iptvChannelDialogList.setOnKeyInterceptListener(event -> onGridKey(iptvChannelDialogList, event));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the dialog in PlayerActivity2.programDialog so selectChannel can cancel it after a
     * pick.
     */
    public void showProgramDialog(List<Channel2> showList) {

        Dialog epgDialog = PlayerActivity2.programDialog = AppDialogs.createDialog(requireContext(), false);
        View layout = getLayoutInflater().inflate(2131624108, null);

        epgDialog.setContentView(layout);
        VerticalGridView detailList = (VerticalGridView) layout.findViewById(2131428384);
        LinearLayout detailsLayout = (LinearLayout) layout.findViewById(2131427716);

        if (PlayerActivity2.touchMode) {
            detailList.setLayoutManager(new LinearLayoutManager(requireContext()));
        }

        final LiveProgramAdapter[] adapter = {null};
        adapter[0] = new LiveProgramAdapter(showList, requireContext(), this, PlayerActivity2.fontSize);
        detailList.setAdapter(adapter[0]);
        detailList.requestFocus();
        detailsLayout.setOnClickListener(v -> clearAdapter(adapter, v));
        epgDialog.show();
        // Selection and focus are applied again after show.
        detailList.setSelectedPosition(0);
        detailList.requestFocus();
    }

    /**
     * Plays a channel and records it as the selection. Outside EPG calls it does nothing while
     * playback is locked, and in a special list it stores a fixed category instead of the
     * channel's group.
     */
    public void playChannel(Channel2 channel, int index, boolean playDefault, boolean comingFromEpg) {

        if (PlayerActivity2.playbackLocked && !comingFromEpg) {
            return;
        }
        String category = channel.getGroup();
        if (PlayerActivity2.specialList && !comingFromEpg) {
            category = FirebaseStorage$2.b("", 244);
        }
        SharedPreferences.Editor tempEdit = PlayerActivity2.preferences.edit();
        // Written before playback starts, so the index survives even if playVideo fails.
        tempEdit.putInt(getString(2132017640), index).apply();
        selectedIndex = index;
        pendingSelection = selectedIndex;
        currentList = channels;
        // The playlist is written only when the category differs from the stored last group, which
        // avoids a Realm transaction on every zap.
        if (groupConfig.playlistData.getValue() != null && !category.equals(groupConfig.playlistData.getValue().getLastGroup())) {
            groupConfig.selectedGroup = category;
            Logger.log(FirebaseStorage$2.b("", 164) + category);
            final String finalCategory = category;
            realm.executeTransaction(instance -> saveCategoryAlt(finalCategory, instance));
        }

        // Both views are moved only when they differ, so a selection already in place is not set
        // again.
        if (listView.getSelectedPosition() != index) {
            listView.setSelectedPosition(index);
        }

        if (channelGrid.getSelectedPosition() != index) {
            channelGrid.setSelectedPosition(index);
        }

        ((PlayerActivity2) requireActivity()).playVideo(channel, index, playDefault, false, null, null, false, false, false);
    }

    /**
     * Scrolls the programme grid to the first programme of the picked day entry; -1 means no row
     * is known.
     */
    public void scrollToPosition(ChatHistory epgDataItem) {

        if (epgDataItem.getIndex() != -1) {
            channelDetailGrid.smoothScrollToPosition(epgDataItem.getIndex());
        }
    }

    /**
     * Only LiveTvFragment$NullPointerException is caught; other exceptions propagate.
     */
    public void setPanelLocked(boolean locked) {

        try {
            panelLocked = locked;
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * For a programme starting later than now (start 20:00 at 19:00), it shows the record and
     * remind menu; for one already started it plays catch-up when the channel can replay.
     * Otherwise nothing happens.
     */
    public void showChannelMenu(final EpgData epgData, final Channel2 channel2, final int index, ConstraintLayout constraintLayout) {

        final Calendar cal = (Calendar) epgData.getStartTimes().get(index);

        if (Calendar.getInstance().before(cal)) {
            PopupMenu popup = new PopupMenu(requireContext(), constraintLayout);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(2131689480, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> onChannelMenuItemClick(channel2, epgData, index, item));
            popup.show();
        } else if (channel2.canReplay()) {
            ((PlayerActivity2) requireActivity()).playCatchup(channel2, epgData, index);
            // Needs channelDialog to exist, which holds when this is reached from a list inside
            // that dialog.
            channelDialog.cancel();
        }
    }

    /**
     * Shows the title at dayIndex and marks the day entry whose formatted text matches, using the
     * same kind of formatter bindChannelDetails uses for its day keys.
     */
    public void filterByDate(EpgData epgData, Calendar day, int dayIndex) {

        currentProgramText.setText((CharSequence) epgData.getTitles().get(dayIndex));

        final SimpleDateFormat format = new SimpleDateFormat("", Locale.US);

        final String itemDate = format.format(day.getTime());

        ((EpgDayAdapter) epgList.getAdapter()).selectByTitle(itemDate);
    }

    /**
     * Debounces detail binding by 400 ms, so quick scrolling binds only the channel it stops on. A
     * channel that is no longer valid in Realm is skipped at once.
     */
    public void scheduleBindChannel(Channel2 channel2, int position) {

        try {

            if (!channel2.isValid()) {
                return;
            }

            epgHandler.removeCallbacksAndMessages(null);
            epgHandler.postDelayed(() -> bindChannelDetails(channel2, position), 400L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the dialog on the view model's channels with the group list focused.
     */
    public void resetChannelDialog() {

        try {
            channelDialog.cancel();
            currentList = channels;
            showChannelDialog(true);
        } catch (LiveTvFragment$NullPointerException ignored) {
        }
    }

    /**
     * Plays a channel picked from a group list, saving the group and index like playChannel but
     * without its lock check. It needs playlistData to hold a playlist and closes the dialog
     * afterwards.
     */
    public void selectCategory(Channel2 channel2, List<Channel2> list2, int index, boolean isCategorySelect) {
        String name = channel2.getGroup();

        // A category pick stores a fixed group name instead of the channel's own group.
        if (isCategorySelect) {
            name = FirebaseStorage$2.b("", 122);
        }

        groupConfig.setGroup(name);

        selectedIndex = index;
        currentList = list2;
        SharedPreferences.Editor tempEdit = PlayerActivity2.preferences.edit();
        tempEdit.putInt(getString(2132017640), index).apply();

        if (!name.equals(groupConfig.playlistData.getValue().getLastGroup())) {
            groupConfig.selectedGroup = name;
            Logger.log(FirebaseStorage$2.b("", 294) + name);
            final String finalName = name;
            realm.executeTransaction(instance -> saveCategory(finalName, instance));
        }
        ((PlayerActivity2) requireActivity()).playVideo(channel2, index, false, false, null, null, false, false, false);
        if (listView.getSelectedPosition() != index) {
            listView.setSelectedPosition(index);
        }
        if (channelGrid.getSelectedPosition() != index) {
            channelGrid.setSelectedPosition(index);
        }
        if (channelDialog != null) {
            channelDialog.cancel();
        }
    }

    /**
     * Debounces searching by 300 ms: typing "n", "ne", "new" within that window runs only "new".
     * While searchReady is false, the call only sets it and runs nothing.
     */
    public void scheduleSearch(String keyword) {

        searchHandler.removeCallbacksAndMessages(null);
        if (searchReady) {
            searchHandler.postDelayed(() -> runSearch(keyword), 300L);
        } else {
            searchReady = true;
        }
    }

    /** Shows the channels of the view model's current group again (after another playlist was chosen). */
    public void refreshChannels() {
        // Reuses onChannelsLoaded with the view model's current results; with no results yet
        // nothing happens.
        RealmResults current = groupConfig.getChannels().getValue();
        if (current != null) {
            onChannelsLoaded(current);
        }
    }

    public void clearRecentList() {
        try {
            PlayerActivity2.recentList = new ArrayList<>();
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Animates the loading panels in, with a slide transition and a mode-1 SlideAnimation2, and
     * asks the activity to show its loading state; a failure there is printed.
     */
    public void showLoadingPanel() {

        LinearLayout loadingPanel = (LinearLayout) requireActivity().findViewById(2131428516);
        LinearLayout userBlock = (LinearLayout) requireActivity().findViewById(2131428331);

        TransitionManager.beginDelayedTransition(loadingPanel, new Slide(Gravity.RIGHT));
        userBlock.setVisibility(View.VISIBLE);

        LinearLayout dialogsLoadingPanel = (LinearLayout) requireActivity().findViewById(2131428542);
        dialogsLoadingPanel.startAnimation(new SlideAnimation2(dialogsLoadingPanel, 300, 1));

        try {
            ((PlayerActivity2) requireActivity()).showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds by channel object, while removeFavorite removes by channel name, both for the current
     * profile.
     */
    public void addFavorite(Channel2 channel2) {
        try {

            FavoriteDialogs.add(PlayerActivity2.favorites, channel2, PlayerActivity2.profileId, requireContext());
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    public void removeFavorite(Channel2 channel2) {

        try {

            FavoriteDialogs.remove(PlayerActivity2.favorites, channel2.getName(), PlayerActivity2.profileId, requireContext());
        } catch (LiveTvFragment$NullPointerException npe) {
        }
    }

    /**
     * Debounces the EPG grid by 550 ms; only the last request within that time is bound.
     */
    public void scheduleEpgDetails(Channel2 channel2, EpgData epgData, String channelTitle, int position) {

        try {

            detailsHandler.removeCallbacksAndMessages(null);
            detailsHandler.postDelayed(() -> bindEpgGrid(epgData, channel2, position, channelTitle), 550L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays unless the channel needs a PIN, then marks the channel's name as selected in the
     * activity grid's adapter. If that adapter is not a ChannelListAdapter, the cast fails and is
     * printed.
     */
    public void selectAndPlay(final Channel2 channel2, final int position, final boolean remoteEnabled) {

        if (channel2.isLocked()) {
            ((PlayerActivity2) requireActivity()).requestPin(channel2);
        } else {
            playChannel(channel2, position, false, false);
        }

        try {
            ((ChannelListAdapter) ((VerticalGridView) requireActivity().findViewById(2131428202)).getAdapter()).setSelectedName(channel2.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the panel's space in the layout.
     */
    public void setLayoutVisible(boolean visible) {

        LinearLayout loadingPanel = (LinearLayout) view.findViewById(2131428005);
        if (visible) {
            loadingPanel.setVisibility(View.VISIBLE);
        } else {
            loadingPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared-axis X transitions of 500 ms; the enter transition runs backward (false) and the exit
     * forward (true).
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500L));
        setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));
    }
}
