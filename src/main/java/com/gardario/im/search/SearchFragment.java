/*
 * Runs a search screen that matches typed or spoken text against locally stored channels, movies,
 * series and programme-guide entries, and shows the hits in horizontal grids. A tab click sets
 * mode, reruns runCurrentSearch and reloads the history grid for that category. Each query method
 * starts an asynchronous Realm query, and a show method renders its changesets on the main thread;
 * each query kind has one Disposable that is replaced on every rerun. Programme matches take a
 * second step: their channel names feed searchCatalog on an I/O thread. Picking a channel or movie
 * starts playback through the hosting PlayerActivity2 (movies via PlaybackResolver), a series
 * opens the VOD screen, and state is shared with other screens through the activity-scoped
 * ChannelGroupConfig.
 */
package com.gardario.im.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ChannelsAdapter;
import app.search.adapters.LiveTvAdapter;
import app.search.adapters.MoviesAdapter;
import app.search.adapters.SearchHistoryAdapter;
import app.search.adapters.SearchPlaylistsAdapter;

import cache.CacheManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.realm.rx.CollectionChange;

import com.google.android.material.transition.MaterialSharedAxis;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.vod.MoviesFragment;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import history.SearchHistoryItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import model.Channel2;
import model.EpgData;
import model.Episode;
import model.SeriesItem;
import model.VodItem;

import app.player.PlayerActivity2;
import app.player.ChannelGroupConfig;

import data.Playlist;

import strings.StringDecoder;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSwitch;

import app.dialog.AppDialogs;
import app.dialog.AppUtils;
import ui.RealmConfigs;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * Must be hosted by PlayerActivity2. onCreateView and the playback methods cast getActivity() to
 * it, and most buttons, tabs and the search bar are looked up in the activity's layout rather than
 * in this fragment's own view, so they outlive a single fragment instance.
 */
public class SearchFragment extends Fragment {

    private final String firstPreset;
    private final String secondPreset;
    private final String thirdPreset;
    private final String fourthPreset;
    private final String fifthPreset;

    /**
     * Obtained from the activity's ViewModelProvider, so origin, pending requests and the
     * navigated and fromSeries flags written here are seen by other fragments of the same
     * activity.
     */
    private ChannelGroupConfig viewModel;
    /**
     * Borrowed from the hosting activity in onCreateView and never closed here. Every query except
     * searchCatalog runs on this main-thread instance, so results and adapters stay on the main
     * thread.
     */
    private Realm realm;

    /**
     * contentTitle, contentGroup and contentSource are filled from the chosen playlist's server,
     * username and password by playSelectedItem and playSeriesItem. PlaybackResolver reads them
     * later on a background thread, so they must be set before the task is executed.
     */
    private String contentTitle;
    private String contentGroup;
    private String contentSource;
    /**
     * Playback address built in playSelectedItem. showResolved reads it both for the
     * external-player intent and for the internal playVideo call.
     */
    private String contentUrl;

    private View rootView;

    /**
     * Registered in onCreate, because an activity-result launcher has to be registered before the
     * fragment reaches the started state. It delivers speech results to onVoiceResult.
     */
    private ActivityResultLauncher<Intent> voiceLauncher;

    private SearchBar searchBar;
    private ImageButton searchButton;
    private ImageButton voiceButton;
    private ImageButton liveButton;
    private ImageButton settingsButton;

    /**
     * primaryTextView and secondaryTextView are picked in onCreateView from one of two pairs of
     * activity views according to a style preference. showResolved writes the episode title into
     * the primary one and clears the secondary one.
     */
    private TextView secondaryTextView;
    private TextView primaryTextView;

    /**
     * Holds the searchCatalog pipeline started by searchWithQuery. It is disposed before each new
     * catalog search and in onPause.
     */
    private Disposable searchSubscription;

    /**
     * Reassigned from the activity layout every time loadFilteredGrid runs. updateFocusLinks uses
     * its id, so a tab has to have been shown before focus links point at it.
     */
    private HorizontalGridView historyGrid;
    private HorizontalGridView movieGrid;
    private HorizontalGridView seriesGrid;
    private HorizontalGridView liveGrid;
    private HorizontalGridView channelGrid;
    private HorizontalGridView playlistGrid;

    /**
     * Each count view shows a fixed label followed by the result size. Its pairing with a grid
     * follows the show methods, not the field names: movieCountView goes with the catalog search,
     * liveCountView with queryMovies, seriesCountView with queryChannels and channelCountView with
     * querySeries.
     */
    private TextView movieCountView;
    private TextView seriesCountView;
    private TextView liveCountView;
    private TextView channelCountView;

    /**
     * historySubscription holds the queryChannels changeset stream, movieSubscription the
     * queryMovies stream, seriesSubscription the querySeries stream and liveChannelSubscription
     * the queryLiveChannels stream. Each is disposed before its query method subscribes again, so
     * an older query cannot overwrite the grid after a newer one starts.
     */
    private Disposable historySubscription;
    private Disposable movieSubscription;
    private Disposable seriesSubscription;
    private Disposable liveChannelSubscription;

    private LinearLayout movieTab;
    private LinearLayout seriesTab;
    private LinearLayout liveTab;
    private LinearLayout channelTab;

    /**
     * Copies of three boolean preferences, loaded by loadPreferences and updated by the settings
     * switches. searchEnabled presets the playlist selection, liveEnabled starts voice search when
     * the screen opens, and historyEnabled stops saveSearchHistory from saving anything.
     */
    private boolean searchEnabled;
    private boolean liveEnabled;
    private boolean historyEnabled;

    /**
     * Set by the four tab methods to a fixed value per tab. runCurrentSearch compares it to choose
     * the query, and it is the category under which history is saved and cleared.
     */
    private String mode;
    /**
     * Preference read in loadPreferences. onCreateView uses it to click one of the four tabs
     * unless it equals one fixed value.
     */
    private String savedSource;

    /**
     * Adapter of the playlist chooser grid. Its getSelectedId value scopes every query method,
     * either to all playlists (one fixed id) or to a single playlist, so it must exist before any
     * query runs.
     */
    private SearchPlaylistsAdapter resultAdapter;
    /**
     * Starts empty, so runCurrentSearch and refreshAllSearches do nothing until text arrives from
     * the search bar, a voice result or a history item.
     */
    private String currentQuery = "";

    /**
     * Computes each of the five preset fields once per instance from fixed arguments passed to the
     * helper classes.
     */
    public SearchFragment()
    {
        int firstSeed = Interners$2.a();
        firstPreset = Interners$2.b(firstSeed * 3 % firstSeed == 0 ? "" : FirebaseStorage$2.b("", 34), 76);
        int secondSeed = Interners$2.a();
        secondPreset = Interners$2.b(secondSeed * 4 % secondSeed != 0 ? FirebaseInstanceId$1.b(123, "") : "", 134);
        int thirdSeed = Interners$2.a();
        thirdPreset = Interners$2.b(thirdSeed * 2 % thirdSeed != 0 ? Interners$2.b("", 73) : "", 220);
        int fourthSeed = Interners$2.a();
        fourthPreset = Interners$2.b(fourthSeed * 4 % fourthSeed != 0 ? StringDecoder.decode("", 21, 118) : "", 23);
        int fifthSeed = Interners$2.a();
        fifthPreset = Interners$2.b(fifthSeed * 5 % fifthSeed == 0 ? "" : FirebaseStorage$2.b("", 49), 12);
    }

    /**
     * Background task for movie playback. It is executed by playSelectedItem with one stream id,
     * loads an Episode in doInBackground, then starts playback in onPostExecute on the main
     * thread. It is an inner class, so it reads the fragment's content fields and activity.
     */
    public class PlaybackResolver extends AsyncTask<Integer,Void,Episode>
    {
        int index=-1;

        /**
         * Builds a CacheManager from the three content fields and the context, then loads the
         * episode whose id is the first stream id. Any exception is printed and an empty Episode
         * is returned, so onPostExecute always receives an object from this path.
         */
        protected Episode resolveSource(Integer... streamIds)
        {
            try {
                CacheManager cacheManager = new CacheManager(contentTitle, contentGroup,
                        contentSource, getContext());
                // Only the first element is used, turned into text by concatenation; for example
                // 42 becomes "42".
                return cacheManager.loadEpisode("" + streamIds[0]);
            }catch (Exception e){
                e.printStackTrace();
                return new Episode();
            }
        }

        /**
         * Decides between an external player and the internal one. If a stored package name is set
         * and matches neither of two fixed values, an intent for contentUrl is sent to that
         * package and nothing else happens. Otherwise the activity's episode state is reset, the
         * URL is played internally, the app may navigate to the VOD screen, and focus moves to the
         * player after a delay.
         */
        protected void showResolved(Episode item)
        {
            PlayerActivity2 videoActivity = ((PlayerActivity2) getActivity());
            // The task can finish after the fragment has been detached, in which case
            // getActivity() is null and the result is dropped.
            if(videoActivity == null) return;

            SharedPreferences preferences = PlayerActivity2.prefs;
            int keySeed = AttributeContextProto$1.a();
            String packageName = preferences.getString(AttributeContextProto$1.b(152, keySeed * 5 % keySeed == 0 ? "" : FirebaseInstanceId$1.b(18, "")), "");
            // An empty preference, or a value equal to either fixed name, falls through to the
            // internal player below.
            if(!packageName.isEmpty())
            {
                int firstSeed = AttributeContextProto$1.a();
                if(!packageName.equalsIgnoreCase(AttributeContextProto$1.b(21, firstSeed * 2 % firstSeed == 0 ? "" : Interners$2.b("", 118))))
                {
                    int secondSeed = AttributeContextProto$1.a();
                    if(!packageName.equalsIgnoreCase(AttributeContextProto$1.b(122, secondSeed * 5 % secondSeed != 0 ? StringDecoder.decode("", 89, 18) : "")))
                    {
                        int actionSeed = AttributeContextProto$1.a();
                        // The intent is created with an action and contentUrl, then setDataAndType
                        // replaces both the data and the MIME type before the target package is
                        // set.
                        Intent videoIntent = new Intent(AttributeContextProto$1.b(64, actionSeed * 5 % actionSeed == 0 ? "" : FirebaseInstanceId$1.b(20, "")), Uri.parse(contentUrl));
                        Uri videoUri = Uri.parse(contentUrl);
                        int typeSeed = AttributeContextProto$1.a();
                        videoIntent.setDataAndType(videoUri, AttributeContextProto$1.b(254, typeSeed * 5 % typeSeed != 0 ? Interners$2.b("", 9) : ""));
                        videoIntent.setPackage(packageName);
                        // The return keeps the internal player from also starting when an external
                        // app was launched.
                        startActivity(videoIntent);
                        return;
                    }
                }
            }

            // Playback starts from position 0 with no episode index, so a movie is never treated
            // as part of an episode list.
            videoActivity.currentEpisode = item;
            videoActivity.playbackPosition = 0;
            videoActivity.episodeIndex = -1;
            primaryTextView.setText(item.getTitle());
            secondaryTextView.setText("");
            videoActivity.currentUrl = contentUrl;
            // Cleared here because playSeriesItem sets it to true; a movie started from search
            // must not look like a series visit to the other screens.
            viewModel.fromSeries = false;

            ((PlayerActivity2) getActivity()).playVideo(null, -1, false, true,
                    null,contentUrl,false,false,false);

            // Navigates to the VOD screen only when this search fragment is the first child of the
            // nav host. If the list is empty or the lookup fails, the exception is printed and
            // playback continues without navigation.
            try{
                List<Fragment> currentFragments= ((PlayerActivity2) getActivity()).navHost.getChildFragmentManager()
                        .getFragments();
                if(currentFragments.get(0) instanceof SearchFragment)
                {
                    viewModel.navigated = true;
                    ((PlayerActivity2) getActivity()).navController.navigate(SearchFragmentDirections.toVod());
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // Focus goes to the activity's bar first. After 1400 ms on the main looper focusPlayer
            // moves it to whichever player view is active.
            View infoBar = videoActivity.findViewById(2131428968);
            infoBar.requestFocus();
            Handler infoHandler = new Handler(Looper.getMainLooper());
            infoHandler.postDelayed(()-> focusPlayer(), 1400L);
        }

        /**
         * Hides the controls, then focuses the VLC layout when a VLC player exists; otherwise it
         * focuses playerView and turns its controller on.
         */
        protected void focusPlayer()
        {
            ((PlayerActivity2)getActivity()).showControls(false,false);
            if(((PlayerActivity2) getActivity()).vlcPlayer != null) ((PlayerActivity2) getActivity()).vlcLayout.requestFocus(); else { ((PlayerActivity2) getActivity()).playerView.requestFocus(); ((PlayerActivity2) getActivity()).playerView.setUseController(true); }
        }

        /**
         * Runs off the main thread, so it must not touch views. Exceptions of type
         * SearchFragment$ParseException produce a null result, and showResolved would then fail on
         * item.getTitle().
         */
        @Override
        protected Episode doInBackground(Integer... streamIds) {
            try{ return resolveSource(streamIds); }catch (SearchFragment$ParseException e){ return null; }
        }

        /**
         * Runs on the main thread. Exceptions of type SearchFragment$ParseException thrown during
         * playback setup are swallowed without a message.
         */
        @Override
        protected void onPostExecute(Episode item)
        {
            try{
                showResolved(item);
            }catch (SearchFragment$ParseException e)
            {
            }
        }
    }

    /**
     * Must run inside a write transaction; onClearClick passes the transaction from
     * executeTransaction. It deletes every history row whose category field equals the current
     * mode, so only the visible tab's history is removed. It then points focus links away from the
     * history grid.
     */
    private void clearHistory(Realm transaction)
    {
        RealmQuery query = transaction.where(SearchHistoryItem.class);
        int fieldSeed = FirebaseInstanceId$1.a();
        query.equalTo(FirebaseInstanceId$1.b(210, fieldSeed * 4 % fieldSeed == 0 ? "" : FirebaseStorage$2.b("", 91)), mode)
        .findAll().deleteAllFromRealm();
        updateFocusLinks(false);
    }

    /**
     * Runs inside the asynchronous transaction opened by saveSearchHistory. insertOrUpdate writes
     * the item into that background Realm.
     */
    private static void saveHistoryEntry(SearchHistoryItem item, Realm realm)
    {
        try {
            realm.insertOrUpdate(item);
        }catch (SearchFragment$ParseException e) {
        }
    }

    /**
     * Stamps the item with the current time inside the transaction opened by
     * onHistoryItemSelected, so a history sort on date puts the reused query first.
     */
    private static void updateSearchTime(SearchHistoryItem item, Realm realm)
    {
        try {
            item.setDate(new Date());
        }catch (SearchFragment$ParseException e) {
        }
    }

    /**
     * Called inside the transaction that onMovieSelected opens. It writes the group into the
     * object held by viewModel.lastState rather than going through the transaction argument.
     */
    private void saveLastQuery(String query, Realm transaction)
    {
        try {
            viewModel.lastState.getValue().setLastGroup(query);
        }catch (SearchFragment$ParseException e) {
        }
    }

    /**
     * Handles the speech activity's result. Anything other than RESULT_OK, such as a cancelled
     * dialog, is ignored.
     */
    private void onVoiceResult(ActivityResult result)
    {
        if(result.getResultCode() == Activity.RESULT_OK)
        {
            try{
                Intent voiceData = result.getData();
                int keySeed = FirebaseInstanceId$1.a();
                String extraKey = FirebaseInstanceId$1.b(144, keySeed * 5 % keySeed != 0 ? StringDecoder.decode("", 48, 74) : "");
                // Takes the first recognized alternative. Missing data or an empty list throws,
                // and the catch below prints it, so the query stays unchanged.
                String spokenText = voiceData.getStringArrayListExtra(extraKey).get(0);
                searchBar.setSearchQuery(spokenText);
                currentQuery = spokenText;
                // The search runs before saving, and saving uses the current mode as category, so
                // the spoken text is filed under the visible tab.
                runCurrentSearch(true);
                saveSearchHistory(currentQuery, mode);
            }catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Receives the single list that searchCatalog emits. It hides the view searchWithQuery showed,
     * then puts the matching channels into movieGrid through a LiveTvAdapter.
     */
    private void showMovieResults(Object obj)
    {
        rootView.findViewById(2131427790).setVisibility(View.GONE);
        movieGrid.setVisibility(View.VISIBLE);
        int labelSeed = Interners$2.a();
        // The label is a fixed text followed by the count; for a list of 7 channels it ends in
        // "7".
        movieCountView.setText(Interners$2.b(labelSeed * 3 % labelSeed != 0 ? AttributeContextProto$1.b(79, "") : "", 76) + ((List)obj).size() + "");
        LiveTvAdapter adapter = new LiveTvAdapter((List) obj, getContext(), this);
        movieGrid.setNumRows(1);

        // On mobile a horizontal GridLayoutManager with a span count equal to the row count takes
        // over the layout.
        if(PlayerActivity2.isMobile)movieGrid.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));

        movieGrid.setAdapter(adapter);
    }

    /**
     * Renders the queryChannels results, using LiveTvAdapter in two rows, and hides the view
     * queryChannels showed. It runs on every changeset, so the grid and count follow later
     * database changes while the subscription lives.
     */
    private void showSeriesResults(CollectionChange list)
    {
        int labelSeed = FirebaseStorage$2.a();
        seriesCountView.setText(FirebaseStorage$2.b(labelSeed * 4 % labelSeed == 0 ? "" : FirebaseStorage$2.b("", 93), 34)+((RealmResults)list.getCollection()).size()+"");
        LiveTvAdapter adapter = new LiveTvAdapter(list.getCollection(), getContext(), this);
        seriesGrid.setNumRows(2);

        if(PlayerActivity2.isMobile)seriesGrid.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));

        seriesGrid.setAdapter(adapter);
        rootView.findViewById(2131428489).setVisibility(View.GONE);
        seriesGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the queryMovies results in liveGrid through a MoviesAdapter in one row, then hides
     * the view queryMovies showed.
     */
    private void showLiveResults(CollectionChange list)
    {
        int labelSeed = FirebaseInstanceId$1.a();
        liveCountView.setText(FirebaseInstanceId$1.b(112, labelSeed * 4 % labelSeed != 0 ? StringDecoder.decode("", 17, 3) : "")+((RealmResults)list.getCollection()).size()+"");
        MoviesAdapter adapter = new MoviesAdapter(list.getCollection(), getContext(), this);
        liveGrid.setNumRows(1);

        if(PlayerActivity2.isMobile)liveGrid.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));

        liveGrid.setAdapter(adapter);
        rootView.findViewById(2131428648).setVisibility(View.GONE);
        liveGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the querySeries results in channelGrid through a ChannelsAdapter in one row, then
     * hides the view querySeries showed.
     */
    private void showChannelResults(CollectionChange list)
    {
        int labelSeed = FirebaseStorage$2.a();
        channelCountView.setText(FirebaseStorage$2.b(labelSeed * 3 % labelSeed == 0 ? "" : Interners$2.b("", 76), 4)+((RealmResults)list.getCollection()).size()+"");
        ChannelsAdapter adapter = new ChannelsAdapter(list.getCollection(), getContext(), this);
        channelGrid.setNumRows(1);

        if(PlayerActivity2.isMobile)channelGrid.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));

        channelGrid.setAdapter(adapter);
        rootView.findViewById(2131429336).setVisibility(View.GONE);
        channelGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Second step of a programme search; it runs on an I/O thread through Observable.create. The
     * channel names of all matched guide entries are turned into a Channel2 lookup, and only
     * channels whose name contains the query are kept. One list of unmanaged copies is emitted and
     * the stream never completes.
     */
    private static void searchCatalog(List<EpgData> guide, String query, ObservableEmitter emitter)
    {
        Realm onlineRealm;
        // A separate Realm is opened here because Realm instances cannot be shared across threads
        // and this code runs on an I/O scheduler.
        onlineRealm = Realm.getInstance(RealmConfigs.getConfig());

        try
        {
            int logSeed = Interners$2.a();
            Logger.log(Interners$2.b(logSeed * 5 % logSeed != 0 ? Interners$2.b("", 113) : "", 272) + guide.size());
            List<String> names = new ArrayList<>();

            for (EpgData epg : guide)
            {
                // Empty channel names are skipped so they cannot match channels in the in()
                // filter.
                if(!epg.getChannelName().isEmpty()) names.add(epg.getChannelName());
            }
            int fieldSeed = Interners$2.a();
            // One query fetches every channel whose name field is in the collected list; for
            // example, guide entries for "A", "B" and "A" give the set A, B.
            RealmResults<Channel2> channels = onlineRealm.where(Channel2.class)
                    .in(Interners$2.b(fieldSeed * 4 % fieldSeed != 0 ? AttributeContextProto$1.b(43, "") : "", 98), names.toArray(new String[0]))
                    .findAll();

            List<Channel2> filtered = new ArrayList<>();

            for(Channel2 channel : channels)
            {
                int nameSeed = Interners$2.a();
                // Channels whose name equals one fixed value, compared without case, are skipped
                // before the text match.
                if(!channel.getName().equalsIgnoreCase(Interners$2.b(nameSeed * 3 % nameSeed != 0 ? StringDecoder.decode("", 98, 34) : "", 16)))
                {
                    // Pattern.quote makes the query literal, so "a.b" matches only the text "a.b"
                    // and not "axb". copyFromRealm detaches each channel so it stays readable
                    // after onlineRealm is closed below.
                    if(Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE).matcher(channel.getName()).find())filtered.add((Channel2) onlineRealm.copyFromRealm(channel));
                }
            }
            // Emits once, even when nothing matched; an empty list still reaches showMovieResults
            // and shows a count of 0.
            emitter.onNext(filtered);
        }catch (Exception e){e.printStackTrace();}

        // Outside the try, so the instance is closed even when the search threw.
        onlineRealm.close();
    }

    /**
     * Starts the catalog search for query over the given guide entries. It shows a placeholder
     * view and a fixed label text in movieCountView until showMovieResults replaces them.
     */
    private void searchWithQuery(String query, List<EpgData> guideList)
    {
        rootView.findViewById(2131427790).setVisibility(View.VISIBLE);
        int labelSeed = StringDecoder.key();
        movieCountView.setText(StringDecoder.decode(labelSeed * 5 % labelSeed == 0 ? "" : Interners$2.b("", 70), 59, 152));

        // Disposing first drops an earlier catalog search whose result would otherwise arrive
        // after this one.
        if(searchSubscription!=null)searchSubscription.dispose();
        // Managed guide objects belong to the main-thread Realm. Copying them here lets
        // searchCatalog read them on the I/O thread.
        List<EpgData> guide = realm.copyFromRealm(guideList);
        final ObservableOnSubscribe searchSource = emitter -> searchCatalog(guide, query, emitter);
        // The search runs on the I/O scheduler and the emitted list is handled on the main thread,
        // where showMovieResults touches views.
        searchSubscription = Observable.create(searchSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showMovieResults).subscribe();
    }

    /**
     * Builds one of four Channel2 queries. The first split depends on whether the playlist
     * selection equals a fixed id, and the second on whether a group list was given or only a
     * name. Results go to showSeriesResults through historySubscription.
     */
    private void queryChannels(String name, List<String> groups)
    {
        rootView.findViewById(2131428489).setVisibility(View.VISIBLE);
        RealmResults<Channel2> result = null;
        String selectedId = resultAdapter.getSelectedId();
        int selectionSeed = StringDecoder.key();
        // This branch searches across all playlists; the else branch adds an equality filter on
        // the selected playlist id.
        if(selectedId.equals(StringDecoder.decode(selectionSeed * 5 % selectionSeed == 0 ? "" : StringDecoder.decode("", 78, 52), 52, 5)))
        {
            if(groups != null)
            {
                RealmQuery<Channel2> categories = realm.where(Channel2.class);
                int fieldSeed = StringDecoder.key();
                // groups must be non-empty because groups.get(0) seeds the query;
                // applyPendingQuery checks this before calling.
                categories =  categories.contains(StringDecoder
                                .decode(fieldSeed * 5 % fieldSeed == 0 ? "" : Interners$2.b("", 16), 9, 170), groups.get(0),
                        Case.INSENSITIVE);

                // Adds one OR term per remaining group, matched as a case-insensitive substring;
                // groups ["A","B","C"] become contains A OR contains B OR contains C.
                for(int index=1;index<groups.size();index++)
                {
                    RealmQuery<Channel2> alternative = categories.or();
                    int orSeed = StringDecoder.key();
                    categories = alternative.contains(StringDecoder
                                    .decode(orSeed * 3 % orSeed != 0 ? FirebaseInstanceId$1.b(10, "") : "", 114, 98),
                            groups.get(index),
                            Case.INSENSITIVE);
                }
                // findAllAsync returns right away, and the rows arrive through the changeset
                // observable subscribed below.
                result = categories.findAllAsync();
            }
            else
            {
                int fieldSeed = StringDecoder.key();
                result = realm.where(Channel2.class)
                        .contains(StringDecoder
                                .decode(fieldSeed * 4 % fieldSeed == 0 ? "" : StringDecoder.decode("", 88, 83), 65, 310), name, Case.INSENSITIVE)
                        .findAllAsync();
            }
        }
        else
        {
            // With groups inside one playlist, the group filter is a raw predicate made from a
            // fixed prefix followed by the list's text form.
            if(groups != null)
            {
                int fieldSeed = StringDecoder.key();
                RealmQuery<Channel2> qry = realm.where(Channel2.class)
                        .equalTo(StringDecoder
                                .decode(fieldSeed * 3 % fieldSeed != 0 ? FirebaseInstanceId$1.b(62, "") : "", 12, 270), resultAdapter.getSelectedId());
                StringBuilder sb = new StringBuilder();
                int filterSeed = StringDecoder.key();
                sb.append(StringDecoder
                        .decode(filterSeed * 5 % filterSeed == 0 ? "" : FirebaseStorage$2.b("", 94), 18, 13));
                // Arrays.toString renders the groups as a bracketed, comma-separated list;
                // ["A","B"] gives "[A, B]".
                sb.append(Arrays.toString(groups.toArray()));
                sb.append("");
                result = qry.rawPredicate(sb
                        .toString())
                        .findAllAsync();
            }
            else
            {
                int fieldSeed = StringDecoder.key();
                RealmQuery<Channel2> qry = realm.where(Channel2.class).equalTo(StringDecoder
                                .decode(fieldSeed * 3 % fieldSeed != 0 ? StringDecoder.decode("", 19, 58) : "", 81, 244), resultAdapter.getSelectedId());
                int nameSeed = StringDecoder.key();
                result = qry
                        .contains(StringDecoder
                                        .decode(nameSeed * 4 % nameSeed != 0 ? FirebaseInstanceId$1.b(107, "") : "", 37, 86),
                                name, Case.INSENSITIVE)
                        .findAllAsync();
            }
        }

        // The previous channel stream is disposed before the new results are observed, so only the
        // latest query fills the grid.
        if(historySubscription!=null)historySubscription.dispose();
        historySubscription = result.asChangesetObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showSeriesResults)
                .subscribe();
    }

    /**
     * Finds VodItem rows whose title field contains title, case-insensitive. The search covers all
     * playlists or, when the selection differs from a fixed id, only the selected one. Rows are
     * sorted by one field descending, then another ascending, and the changesets are rendered by
     * showLiveResults.
     */
    private void queryMovies(String title)
    {
        rootView.findViewById(2131428648).setVisibility(View.VISIBLE);

        RealmResults<VodItem> data = null;
        String selectedId = resultAdapter.getSelectedId();
        int selectionSeed = FirebaseStorage$2.a();
        if(selectedId.equals(FirebaseStorage$2.b(selectionSeed * 2 % selectionSeed == 0 ? "" : StringDecoder.decode("", 64, 8), -32)))
        {
            RealmQuery<VodItem> qry = realm.where(VodItem.class);

            int nameSeed = FirebaseStorage$2.a();
            qry = qry.contains(FirebaseStorage$2.b(nameSeed * 3 % nameSeed == 0 ? "" : FirebaseStorage$2.b("", 1), 160), title, Case.INSENSITIVE);
            int firstSortSeed = FirebaseStorage$2.a();
            String firstSort = FirebaseStorage$2.b(firstSortSeed * 5 % firstSortSeed == 0 ? "" : Interners$2.b("", 74), -25);
            int secondSortSeed = FirebaseStorage$2.a();
            // With two sort keys, rows that tie on the first, descending key are ordered by the
            // second, ascending one.
            data = qry.sort(firstSort, Sort.DESCENDING,
                            FirebaseStorage$2.b(secondSortSeed * 3 % secondSortSeed == 0 ? "" : AttributeContextProto$1.b(58, ""), 140), Sort.ASCENDING)
                        .findAllAsync();
        }
        else
        {
            int playlistSeed = FirebaseStorage$2.a();
            RealmQuery<VodItem> qry = realm.where(VodItem.class)
                    .equalTo(FirebaseStorage$2.b(playlistSeed * 4 % playlistSeed != 0 ? FirebaseStorage$2.b("", 95) : "", 54), resultAdapter.getSelectedId());
            int nameSeed = FirebaseStorage$2.a();
            qry = qry.contains(FirebaseStorage$2
                            .b(nameSeed * 2 % nameSeed != 0 ? Interners$2.b("", 14) : "", 62),
                    title,
                    Case.INSENSITIVE);
            int firstSortSeed = FirebaseStorage$2.a();
            String firstSort = FirebaseStorage$2.b(firstSortSeed * 2 % firstSortSeed == 0 ? "" : Interners$2.b("", 73), -81);
            int secondSortSeed = FirebaseStorage$2.a();
            data = qry.sort(firstSort,
                            Sort.DESCENDING,
                            FirebaseStorage$2
                                    .b(secondSortSeed * 4 % secondSortSeed != 0 ? FirebaseStorage$2.b("", 12) : "", 130),
                            Sort.ASCENDING)
                    .findAllAsync();
        }

        // The old movie stream is replaced so an earlier, slower query cannot repaint the grid.
        if(movieSubscription!=null)movieSubscription.dispose();
        movieSubscription = data.asChangesetObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLiveResults)
                .subscribe();
    }

    /**
     * Same shape as queryMovies for SeriesItem rows: a name filter, an optional playlist filter
     * and a two-key sort. Changesets are rendered by showChannelResults.
     */
    private void querySeries(String name)
    {
        rootView.findViewById(2131429336).setVisibility(View.VISIBLE);
        RealmResults<SeriesItem> seriesQueryResult = null;
        String selectedId = resultAdapter.getSelectedId();
        int selectionSeed = StringDecoder.key();
        if(selectedId.equals(StringDecoder.decode(selectionSeed * 2 % selectionSeed == 0 ? "" : StringDecoder.decode("", 113, 41), 62, 205)))
        {
            RealmQuery<SeriesItem> qry = realm.where(SeriesItem.class);

            int nameSeed = StringDecoder.key();
            qry = qry.contains(StringDecoder
                            .decode(nameSeed * 3 % nameSeed != 0 ? FirebaseInstanceId$1.b(94, "") : "", 69, 125), name, Case.INSENSITIVE);
            int firstSortSeed = StringDecoder.key();
            String firstSort = StringDecoder.decode(firstSortSeed * 5 % firstSortSeed != 0 ? FirebaseInstanceId$1.b(8, "") : "", 28, 2907);
            int secondSortSeed = StringDecoder.key();
            seriesQueryResult = qry.sort(firstSort,
                            Sort.DESCENDING,
                            StringDecoder
                                    .decode(secondSortSeed * 2 % secondSortSeed != 0 ? FirebaseInstanceId$1.b(86, "") : "", 91, 132), Sort.ASCENDING)
                    .findAllAsync();
        }
        else
        {
            int playlistSeed = StringDecoder.key();
            RealmQuery<SeriesItem> qry = realm.where(SeriesItem.class)
                    .equalTo(StringDecoder
                            .decode(playlistSeed * 5 % playlistSeed != 0 ? FirebaseStorage$2.b("", 95) : "", 10, 122), resultAdapter.getSelectedId());
            int nameSeed = StringDecoder.key();
            qry = qry.contains(StringDecoder
                            .decode(nameSeed * 4 % nameSeed == 0 ? "" : FirebaseStorage$2.b("", 3), 119, 54), name, Case.INSENSITIVE);
            int firstSortSeed = StringDecoder.key();
            String firstSort = StringDecoder.decode(firstSortSeed * 2 % firstSortSeed == 0 ? "" : AttributeContextProto$1.b(57, ""), 74, 148);
            int secondSortSeed = StringDecoder.key();
            seriesQueryResult = qry.sort(firstSort,
                            Sort.DESCENDING,
                            StringDecoder
                                    .decode(secondSortSeed * 2 % secondSortSeed != 0 ? StringDecoder.decode("", 70, 37) : "", 96, 274),
                            Sort.ASCENDING)
                    .findAllAsync();
        }

        // The previous series stream is disposed before subscribing to the new results.
        if(seriesSubscription!=null)seriesSubscription.dispose();
        seriesSubscription = seriesQueryResult.asChangesetObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showChannelResults)
                .subscribe();
    }

    /**
     * Searches EpgData rows with a raw predicate and feeds each non-empty changeset to
     * onProgrammeMatches. That starts the catalog step, so programme hits end up as channels in
     * movieGrid.
     */
    private void queryLiveChannels(String title)
    {
        RealmResults<EpgData> programmes = null;
        String selectedId = resultAdapter.getSelectedId();
        int selectionSeed = FirebaseInstanceId$1.a();
        if(selectedId.equals(FirebaseInstanceId$1.b(208, selectionSeed * 2 % selectionSeed != 0 ? Interners$2.b("", 103) : "")))
        {
            RealmQuery<EpgData> qry = realm.where(EpgData.class);
            int filterSeed = FirebaseInstanceId$1.a();
            // The title is bound to the $0 placeholder as an argument rather than pasted into the
            // predicate text, so quotes or operators in it stay part of the value.
            programmes = qry
                    .rawPredicate(FirebaseInstanceId$1.b(215, filterSeed * 2 % filterSeed == 0 ? "" : FirebaseInstanceId$1.b(82, ""))+"$0", title)
                    .findAllAsync();
        }
        else
        {
            RealmQuery<EpgData> qry = realm.where(EpgData.class);
            int playlistSeed = FirebaseInstanceId$1.a();
            qry = qry.equalTo(FirebaseInstanceId$1.b(112, playlistSeed * 5 % playlistSeed == 0 ? "" : FirebaseInstanceId$1.b(99, "")), resultAdapter.getSelectedId());
            int filterSeed = FirebaseInstanceId$1.a();
            programmes = qry
                    .rawPredicate(FirebaseInstanceId$1.b(248, filterSeed * 5 % filterSeed != 0 ? StringDecoder.decode("", 77, 26) : "")+"$0", title)
                    .findAllAsync();
        }

        // The guide stream is replaced on each search, and the lambda captures title so the
        // catalog step uses the text this query was started with.
        if(liveChannelSubscription!=null)liveChannelSubscription.dispose();
        liveChannelSubscription = programmes.asChangesetObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(item -> onProgrammeMatches(title, item))
                .subscribe();
    }

    /**
     * Rebuilds the history row for one category. It queries SearchHistoryItem rows whose category
     * field equals category, sorted descending on a second field, loads them synchronously and
     * hands them to a SearchHistoryAdapter.
     */
    private void loadFilteredGrid(String category)
    {
        // Looked up again on every call, and updateFocusLinks relies on this field being set.
        historyGrid = getActivity().findViewById(2131429279);

        int categorySeed = Interners$2.a();
        RealmQuery<SearchHistoryItem> qry = realm.where(SearchHistoryItem.class)
                .equalTo(Interners$2.b(categorySeed * 2 % categorySeed == 0 ? "" : AttributeContextProto$1.b(16, ""), 195), category);
        int sortSeed = Interners$2.a();
        RealmResults<SearchHistoryItem> queryResult = qry
                .sort(Interners$2.b(sortSeed * 5 % sortSeed != 0 ? AttributeContextProto$1.b(44, "") : "", 302), Sort.DESCENDING)
                .findAll();

        SearchHistoryAdapter adapter = new SearchHistoryAdapter(queryResult, getContext(), this);
        historyGrid.setAdapter(adapter);
        historyGrid.setNumRows(1);
        // Focus links lead into the history grid only when the category has at least one saved
        // query.
        updateFocusLinks(!queryResult.isEmpty());
    }

    /**
     * Saves query as a history row for category on a background transaction. It does nothing for
     * an empty query, while historyEnabled is set, or when the shared origin equals one fixed
     * value.
     */
    private void saveSearchHistory(String query, String category)
    {
        if(query.isEmpty() || historyEnabled) return;
        int originSeed = Interners$2.a();
        if(viewModel.origin.equalsIgnoreCase(Interners$2.b(originSeed * 2 % originSeed == 0 ? "" : FirebaseStorage$2.b("", 98), 360))) return;

        SearchHistoryItem searchItem = new SearchHistoryItem();
        searchItem.setQuery(query);
        // The key joins text and category, so "abc" saved under categories C and D gets the keys
        // "abcC" and "abcD".
        searchItem.setKey(query+""+category);
        searchItem.setCategory(category);
        searchItem.setDate(new Date());

        // The write runs asynchronously, so the row may not be in loadFilteredGrid's results yet
        // when focus links are switched below.
        realm.executeTransactionAsync(transaction -> saveHistoryEntry(searchItem, transaction));

        // Focus links are pointed at the history grid at once, without waiting for the write to
        // finish.
        updateFocusLinks(true);
    }

    /**
     * Sets the D-pad links between the top buttons, the four tabs and what lies between them. With
     * history items, down from the search and voice buttons and up from every tab lead to the
     * history grid. Without them, down leads to movieTab and up leads to the search bar.
     */
    private void updateFocusLinks(boolean hasItems)
    {
        if(hasItems)
        {
            searchButton.setNextFocusDownId(historyGrid.getId());
            voiceButton.setNextFocusDownId(historyGrid.getId());
            movieTab.setNextFocusUpId(historyGrid.getId());
            channelTab.setNextFocusUpId(historyGrid.getId());
            seriesTab.setNextFocusUpId(historyGrid.getId());
            liveTab.setNextFocusUpId(historyGrid.getId());
        }
        else
        {
            voiceButton.setNextFocusDownId(movieTab.getId());
            searchButton.setNextFocusDownId(movieTab.getId());
            movieTab.setNextFocusUpId(searchBar.getId());
            channelTab.setNextFocusUpId(searchBar.getId());
            seriesTab.setNextFocusUpId(searchBar.getId());
            liveTab.setNextFocusUpId(searchBar.getId());
        }
    }

    /**
     * Builds an intent with a fixed action and two extras and starts it through voiceLauncher, so
     * the result returns to onVoiceResult. When no activity can handle the intent, the exception
     * is printed and a long toast shows a fixed message.
     */
    private void launchVoiceSearch()
    {
        int actionSeed = StringDecoder.key();
        Intent speechIntent = new Intent(StringDecoder.decode(actionSeed * 4 % actionSeed == 0 ? "" : AttributeContextProto$1.b(10, ""), 63, 90));
        int extraKeySeed = StringDecoder.key();
        String extraKey = StringDecoder.decode(extraKeySeed * 4 % extraKeySeed != 0 ? FirebaseInstanceId$1.b(42, "") : "", 36, 268);
        int extraValueSeed = StringDecoder.key();
        speechIntent.putExtra(extraKey, StringDecoder.decode(extraValueSeed * 5 % extraValueSeed != 0 ? AttributeContextProto$1.b(77, "") : "", 2, -46));
        int nextKeySeed = StringDecoder.key();
        String nextExtraKey = StringDecoder.decode(nextKeySeed * 5 % nextKeySeed != 0 ? FirebaseStorage$2.b("", 58) : "", 118, 82);
        int nextValueSeed = StringDecoder.key();
        speechIntent.putExtra(nextExtraKey, StringDecoder.decode(nextValueSeed * 4 % nextValueSeed == 0 ? "" : Interners$2.b("", 3), 33, 292));
        try
        {
            voiceLauncher.launch(speechIntent);
        }
        catch (ActivityNotFoundException error)
        {
            error.printStackTrace();
            int messageSeed = StringDecoder.key();
            Toast.makeText(getContext(), StringDecoder.decode(messageSeed * 4 % messageSeed != 0 ? FirebaseStorage$2.b("", 101) : "", 102, 194), Toast.LENGTH_LONG).show();
        }
    }

    // Runs the current query against the content type of the selected tab.
    private void runCurrentSearch(boolean forceRefresh)
    {
        // The whole dispatch is wrapped so exceptions of type SearchFragment$ParseException are
        // dropped. The first mode that matches one of four fixed values wins, and a mode matching
        // none starts no query.
        try{
            if(currentQuery.isEmpty()) return;
            int channelSeed = StringDecoder.key();
            if(mode.equals(StringDecoder.decode(channelSeed * 3 % channelSeed != 0 ? StringDecoder.decode("", 116, 91) : "", 123, 368)))
            {
                queryChannels(currentQuery, null);
                return;
            }
            int movieSeed = StringDecoder.key();
            if(mode.equals(StringDecoder.decode(movieSeed * 2 % movieSeed != 0 ? FirebaseStorage$2.b("", 122) : "", 53, 62)))
            {
                queryMovies(currentQuery);
                return;
            }
            int seriesSeed = StringDecoder.key();
            if(mode.equals(StringDecoder.decode(seriesSeed * 4 % seriesSeed != 0 ? StringDecoder.decode("", 120, 98) : "", 107, 116)))
            {
                querySeries(currentQuery);
                return;
            }
            int programmeSeed = StringDecoder.key();
            if(mode.equals(StringDecoder.decode(programmeSeed * 5 % programmeSeed == 0 ? "" : FirebaseStorage$2.b("", 103), 76, 91)))
            {
                queryLiveChannels(currentQuery);
            }
        }catch (SearchFragment$ParseException e){ }
    }

    /**
     * Only a non-empty guide result starts the catalog step; an empty changeset leaves movieGrid
     * as it was.
     */
    private void onProgrammeMatches(String title, CollectionChange list)
    {
        if (!((RealmResults) list.getCollection()).isEmpty())
        {
            searchWithQuery(title, list.getCollection());
        }
    }

    private void onSettingsClick(View view)
    {
        showSettingsDialog();
    }

    private void onClearClick(View view)
    {
        // Clearing runs in a synchronous transaction on the main-thread Realm; exceptions of type
        // SearchFragment$ParseException are ignored.
        try{ realm.executeTransaction(transaction -> clearHistory(transaction)); }catch (SearchFragment$ParseException e){ }
    }

    private void onVoiceClick(View view)
    {
        launchVoiceSearch();
    }

    /**
     * Navigates according to viewModel.origin: one origin leads to the live screen, a second to
     * the series screen, and any other to the VOD screen. In each case nothing happens when
     * PlayerActivity2.currentScreen already names that screen. Only the series and VOD paths set
     * viewModel.navigated.
     */
    private void onSearchTabClick(View view)
    {
        int originSeed = AttributeContextProto$1.a();
        if(viewModel.origin.equals(AttributeContextProto$1.b(206, originSeed * 2 % originSeed != 0 ? StringDecoder.decode("", 35, 84) : "")))
        {
            int screenSeed = AttributeContextProto$1.a();
            if(!PlayerActivity2.currentScreen.equals(AttributeContextProto$1.b(266, screenSeed * 2 % screenSeed == 0 ? "" : FirebaseStorage$2.b("", 5))))
            {
                ((PlayerActivity2)getActivity()).navController.navigate(SearchFragmentDirections.toLive());
            }
        }
        else
        {
            int otherOriginSeed = AttributeContextProto$1.a();
            if(viewModel.origin.equalsIgnoreCase(AttributeContextProto$1.b(308, otherOriginSeed * 4 % otherOriginSeed == 0 ? "" : FirebaseInstanceId$1.b(43, ""))))
            {
                int screenSeed = AttributeContextProto$1.a();
                if(!PlayerActivity2.currentScreen.equalsIgnoreCase(AttributeContextProto$1.b(6, screenSeed * 5 % screenSeed != 0 ? Interners$2.b("", 74) : "")))
                {
                    viewModel.navigated = true;
                    ((PlayerActivity2)getActivity()).navController.navigate(SearchFragmentDirections.toSeries());
                }
            }
            else
            {
                int screenSeed = AttributeContextProto$1.a();
                if(!PlayerActivity2.currentScreen.equals(AttributeContextProto$1.b(120, screenSeed * 2 % screenSeed == 0 ? "" : FirebaseStorage$2.b("", 117))))
                {
                    viewModel.navigated = true;
                    ((PlayerActivity2)getActivity()).navController.navigate(SearchFragmentDirections.toVod());
                }
            }
        }
    }

    /**
     * Plays the first animation when the button gains focus and the second when it loses it.
     * Errors loading the animation are printed and the button stays as it was. The three methods
     * below do the same for the other buttons.
     */
    private void animateSearchFocus(View view, boolean hasFocus)
    {
        try{
            Animation scale = hasFocus ? AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation) : AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation_3);
            searchButton.startAnimation(scale);
        }catch (Exception e){ e.printStackTrace(); }
    }

    private void animateVoiceFocus(View view, boolean hasFocus)
    {
        try{
            Animation scale = hasFocus ? AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation) : AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation_3);
            voiceButton.startAnimation(scale);
        }catch (Exception e){ e.printStackTrace(); }
    }

    private void animateLiveFocus(View view, boolean hasFocus)
    {
        try{
            Animation scale = hasFocus ? AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation) : AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation_3);
            liveButton.startAnimation(scale);
        }catch (Exception e){ e.printStackTrace(); }
    }

    private void animateSettingsFocus(View view, boolean hasFocus)
    {
        try{
            Animation scale = hasFocus ? AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation) : AnimationUtils.loadAnimation(getContext(), com.gardario.im.R.anim.animation_3);
            settingsButton.startAnimation(scale);
        }catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Registers the focus and click handlers, then clicks one tab according to viewModel.origin.
     * The clicks have to come after the listeners are set, because performClick calls only
     * listeners already attached. The click picks the starting mode and history row.
     */
    private void bindClickListeners()
    {
        try{
            searchButton.setOnFocusChangeListener((view, hasFocus) -> animateSearchFocus(view, hasFocus));
            voiceButton.setOnFocusChangeListener((view, hasFocus) -> animateVoiceFocus(view, hasFocus));
            settingsButton.setOnFocusChangeListener((view, hasFocus) -> animateSettingsFocus(view, hasFocus));
            liveButton.setOnFocusChangeListener((view, hasFocus) -> animateLiveFocus(view, hasFocus));

            searchButton.setOnClickListener(v -> onSearchTabClick(v));
            settingsButton.setOnClickListener(v -> onSettingsClick(v));
            // The live button's click runs onClearClick, which deletes the current category's
            // history.
            liveButton.setOnClickListener(v -> onClearClick(v));

            movieTab.setOnClickListener(v -> showMovieTab(v));
            seriesTab.setOnClickListener(v -> showSeriesTab(v));
            liveTab.setOnClickListener(v -> showLiveTab(v));
            channelTab.setOnClickListener(v -> showChannelTab(v));

            voiceButton.setOnClickListener(v -> onVoiceClick(v));

            // One origin opens the movie tab. A second opens the series tab unless
            // viewModel.fromSeries is set, and anything else opens the live tab.
            int movieOriginSeed = FirebaseStorage$2.a();
            if(viewModel.origin.equalsIgnoreCase(FirebaseStorage$2.b(movieOriginSeed * 5 % movieOriginSeed != 0 ? AttributeContextProto$1.b(83, "") : "", 74)))
            {
                movieTab.performClick();
            }
            else
            {
                int seriesOriginSeed = FirebaseStorage$2.a();
                if(viewModel.origin.equalsIgnoreCase(FirebaseStorage$2.b(seriesOriginSeed * 3 % seriesOriginSeed == 0 ? "" : FirebaseInstanceId$1.b(13, ""), 4)) && !viewModel.fromSeries)
                {
                    seriesTab.performClick();
                }
                else
                {
                    liveTab.performClick();
                }
            }
        }catch (Exception error){ error.printStackTrace(); }
    }

    /**
     * Carries out a request left in the shared view model by another screen, but only when the
     * origin equals one fixed value. The playlist selection is first set to a fixed id so the
     * query covers that scope.
     */
    private void applyPendingQuery()
    {
        int originSeed = AttributeContextProto$1.a();
        if(viewModel.origin.equalsIgnoreCase(AttributeContextProto$1.b(228, originSeed * 5 % originSeed != 0 ? StringDecoder.decode("", 121, 55) : "")))
        {
            int selectionSeed = AttributeContextProto$1.a();
            resultAdapter.setSelectedId(AttributeContextProto$1.b(85, selectionSeed * 4 % selectionSeed == 0 ? "" : Interners$2.b("", 5)));
            // The three requests are checked in order; group lists win over a programme title,
            // which wins over a channel name, and only the first non-empty one runs. Groups are
            // shown in the search bar in list form, such as "[A, B]".
            if(viewModel.pendingGroups != null && !viewModel.pendingGroups.isEmpty())
            {
                movieTab.performClick();
                searchBar.setSearchQuery(Arrays.toString(viewModel.pendingGroups.toArray()));
                queryChannels(null, viewModel.pendingGroups);
            }
            else if (viewModel.pendingProgramme != null && !viewModel.pendingProgramme.isEmpty())
            {
                channelTab.performClick();
                searchBar.setSearchQuery(viewModel.pendingProgramme);
                queryLiveChannels(viewModel.pendingProgramme);
            }
            else if (viewModel.pendingChannel != null && !viewModel.pendingChannel.isEmpty())
            {
                movieTab.performClick();
                searchBar.setSearchQuery(viewModel.pendingChannel);
                queryChannels(viewModel.pendingChannel, null);
            }
        }
    }

    /**
     * Loads the three boolean switches, each defaulting to false, and the saved source with a
     * fixed default. It must run before onCreateView reads searchEnabled, liveEnabled or
     * savedSource.
     */
    private void loadPreferences()
    {
        int searchSeed = Interners$2.a();
        searchEnabled = PlayerActivity2.prefs.getBoolean(Interners$2.b(searchSeed * 5 % searchSeed != 0 ? Interners$2.b("", 99) : "", 202), false);
        int historySeed = Interners$2.a();
        historyEnabled = PlayerActivity2.prefs.getBoolean(Interners$2.b(historySeed * 5 % historySeed == 0 ? "" : Interners$2.b("", 116), 231), false);
        int liveSeed = Interners$2.a();
        liveEnabled = PlayerActivity2.prefs.getBoolean(Interners$2.b(liveSeed * 2 % liveSeed != 0 ? AttributeContextProto$1.b(104, "") : "", 1739), false);
        int sourceKeySeed = Interners$2.a();
        String sourceKey = Interners$2.b(sourceKeySeed * 4 % sourceKeySeed != 0 ? FirebaseInstanceId$1.b(78, "") : "", 216);
        int sourceDefaultSeed = Interners$2.a();
        savedSource = PlayerActivity2.prefs.getString(sourceKey, Interners$2.b(sourceDefaultSeed * 4 % sourceDefaultSeed == 0 ? "" : FirebaseInstanceId$1.b(17, ""), 140));
    }

    /**
     * Opens the full-screen settings dialog with three switches and a quality item. Focused items
     * write a hint into statusView, switch changes update preferences and fields, and the quality
     * item opens a radio submenu that the dialog's key listener closes on back.
     */
    private void showSettingsDialog()
    {
        Dialog dialog = AppDialogs.createFullScreenDialog(getContext(),false);

        if (PlayerActivity2.isMobile)
        {
            dialog.getWindow().getDecorView().setSystemUiVisibility(4612);
        }

        View menuView = getLayoutInflater().inflate(2131624322, null);
        dialog.setContentView(menuView);
        dialog.show();

        TextView statusView = (TextView) menuView.findViewById(2131427480);
        ViewGroup mainMenu = (ViewGroup) menuView.findViewById(2131428560);
        RadioGroup qualityGroup = (RadioGroup) menuView.findViewById(2131429284);
        ImSwitch searchSwitch = (ImSwitch) menuView.findViewById(2131427814);
        ImSwitch historySwitch = (ImSwitch) menuView.findViewById(2131429246);
        ImSwitch liveSwitch = (ImSwitch) menuView.findViewById(2131427818);
        ImMenuItem qualityItem = (ImMenuItem) menuView.findViewById(2131427817);

        // A one-element array lets the quality lambdas, which can capture only effectively final
        // locals, share and update the chosen text.
        String[] qualityText = new String[1];
        int keySeed = FirebaseInstanceId$1.a();
        String qualityKey = FirebaseInstanceId$1.b(248, keySeed * 3 % keySeed == 0 ? "" : AttributeContextProto$1.b(5, ""));
        int defaultSeed = FirebaseInstanceId$1.a();
        qualityText[0]  = PlayerActivity2.prefs.getString(qualityKey, FirebaseInstanceId$1.b(160, defaultSeed * 3 % defaultSeed != 0 ?  FirebaseInstanceId$1.b(15, "") : ""));
        int titleSeed = FirebaseInstanceId$1.a();
        qualityItem.setSubTitle(FirebaseInstanceId$1.b(4, titleSeed * 3 % titleSeed != 0 ? Interners$2.b("", 88) : "")+qualityText[0]);

        // The switches are set from the fields before their change listeners are attached, so
        // opening the dialog writes no preferences.
        searchSwitch.getSwitch().setChecked(searchEnabled);
        historySwitch.getSwitch().setChecked(historyEnabled);
        liveSwitch.getSwitch().setChecked(liveEnabled);

        searchSwitch.setOnFocusChangeListener((view, hasFocus) -> showVoiceHint(statusView, view, hasFocus));
        searchSwitch.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> onSearchSwitchChanged(buttonView, isChecked));

        historySwitch.setOnFocusChangeListener((view, hasFocus) -> showHistoryHint(statusView, view, hasFocus));
        historySwitch.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> onHistorySwitchChanged(buttonView, isChecked));

        liveSwitch.setOnFocusChangeListener((view, hasFocus) -> showLiveHint(statusView, view, hasFocus));
        liveSwitch.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> onLiveSwitchChanged(buttonView, isChecked));

        qualityItem.setOnFocusChangeListener((view, hasFocus) -> showSettingsHint(statusView, view, hasFocus));
        // The click opens the quality submenu with the current qualityText value pre-selected.
        qualityItem.setOnClickListener(view -> bindQualityMenu(menuView, mainMenu, qualityText, qualityGroup, qualityItem, view));

        searchSwitch.requestFocus();
        // The key listener goes on the dialog itself, so back first closes the submenu and only
        // dismisses the dialog when the submenu is hidden.
        dialog.setOnKeyListener((di, keyCode, event) -> onQualityMenuKey(menuView, mainMenu, qualityItem, qualityGroup, di, keyCode, event));

    }

    /**
     * Writes a fixed hint when the item gains focus; losing focus leaves the last hint in place.
     */
    private static void showSettingsHint(TextView label, View view, boolean gainedFocus)
    {
        if(gainedFocus)
        {
            int hintSeed = FirebaseInstanceId$1.a();
            label.setText(FirebaseInstanceId$1.b(248, hintSeed * 5 % hintSeed == 0 ? "" : AttributeContextProto$1.b(111, "")));
        }
    }

    /**
     * Stores the switch state in preferences with apply, which writes asynchronously, and mirrors
     * it in liveEnabled so this fragment sees it without reloading preferences.
     */
    private void onLiveSwitchChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
            int keySeed = AttributeContextProto$1.a();
            editor.putBoolean(AttributeContextProto$1
                                    .b(80, keySeed * 5 % keySeed == 0 ? "" : Interners$2.b("", 92)), true)
                    .apply();
            liveEnabled = true;
        }
        else
        {
            SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
            int keySeed = AttributeContextProto$1.a();
            editor.putBoolean(AttributeContextProto$1
                                    .b(200, keySeed * 4 % keySeed == 0 ? "" : Interners$2.b("", 6)), false)
                    .apply();
            liveEnabled = false;
        }
    }

    /**
     * Shows a fixed hint for the switch on focus gain only.
     */
    private static void showLiveHint(TextView label, View view, boolean hasFocus)
    {
        if(hasFocus)
        {
            int hintSeed = FirebaseStorage$2.a();
            label.setText(FirebaseStorage$2.b(hintSeed * 4 % hintSeed == 0 ? "" : AttributeContextProto$1.b(30, ""), 180));
        }
    }

    /**
     * Stores the switch state and mirrors it in historyEnabled; while that is true,
     * saveSearchHistory returns early.
     */
    private void onHistorySwitchChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
            int keySeed = Interners$2.a();
            editor.putBoolean(Interners$2
                                    .b(keySeed * 3 % keySeed != 0 ? StringDecoder.decode("", 55, 87) : "", 33), true)
                    .apply();
            historyEnabled = true;
        }
        else
        {
            SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
            int keySeed = Interners$2.a();
            editor.putBoolean(Interners$2
                                    .b(keySeed * 5 % keySeed == 0 ? "" : FirebaseStorage$2.b("", 101), 142), false)
                    .apply();
            historyEnabled = false;
        }
    }

    /**
     * Shows a fixed hint when the switch gains focus.
     */
    private static void showHistoryHint(TextView label, View view, boolean hasFocus)
    {
        if(hasFocus)
        {
            int hintSeed = Interners$2.a();
            label.setText(Interners$2.b(hintSeed * 4 % hintSeed == 0 ? "" : FirebaseStorage$2.b("", 86), 218));
        }
    }

    /**
     * Stores the switch state and mirrors it in searchEnabled, which onCreateView reads the next
     * time the view is created.
     */
    private void onSearchSwitchChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
            int keySeed = FirebaseStorage$2.a();
            editor.putBoolean(FirebaseStorage$2
                                    .b(keySeed * 3 % keySeed != 0 ? FirebaseStorage$2.b("", 16) : "", 150), true)
                    .apply();
            searchEnabled = true;
        }
        else
        {
            SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
            int keySeed = FirebaseStorage$2.a();
            editor.putBoolean(FirebaseStorage$2
                                    .b(keySeed * 3 % keySeed == 0 ? "" : StringDecoder.decode("", 21, 83), 144), false)
                    .apply();
            searchEnabled = false;
        }
    }

    /**
     * Shows a fixed hint when the search switch gains focus.
     */
    private static void showVoiceHint(TextView label, View view, boolean focused)
    {
        if(focused)
        {
            int hintSeed = FirebaseInstanceId$1.a();
            label.setText(FirebaseInstanceId$1.b(132, hintSeed * 5 % hintSeed == 0 ? "" : FirebaseStorage$2.b("", 41)));
        }
    }

    /**
     * Handles back and media-close key presses, acting only on ACTION_DOWN, so the matching key-up
     * is not handled twice.
     */
    private static boolean onQualityMenuKey(View view, ViewGroup mainMenu, ImMenuItem qualityItem, RadioGroup qualityGroup, DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            ViewGroup root = view.findViewById(2131428112);
            // The reverse shared-axis animation is started on the container before the visibility
            // check, whichever menu is showing.
            AppUtils.animateSharedAxisForward(root, false);

            if (view.findViewById(2131429283).getVisibility() == View.VISIBLE)
            {
                view.findViewById(2131429283).setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
                qualityItem.requestFocus();
                qualityGroup.setOnCheckedChangeListener(null);
                // Returning true consumes the key, so the dialog stays open and the main menu
                // comes back instead. The radio listener is removed so later programmatic checks
                // do not store a quality.
                return true;
            }
        }
        // Unhandled keys return false and the dialog treats them as usual; back then dismisses it.
        return false;
    }

    /**
     * Swaps the main menu for the quality submenu. It checks and focuses the radio button that
     * matches the stored text, then attaches onQualityChecked.
     */
    private static void bindQualityMenu(View menuView, ViewGroup mainMenu, String[] qualityText, RadioGroup qualityGroup, ImMenuItem qualityItem, View view)
    {
        try{
            ViewGroup root = menuView.findViewById(2131428112);
            AppUtils.animateSharedAxisForward(root, true);
            mainMenu.setVisibility(View.GONE);

            menuView.findViewById(2131429283).setVisibility(View.VISIBLE);
            // The stored text is compared with four fixed values and maps to children 1 to 4;
            // anything else keeps child 0. For example, a match on the third comparison checks
            // child 3, the fourth radio button. The group must have at least five children for
            // index 4.
            int indexToCheck = 0;
            int firstSeed = AttributeContextProto$1.a();
            if(qualityText[0].equals(AttributeContextProto$1.b(244, firstSeed * 3 % firstSeed != 0 ? StringDecoder.decode("", 115, 119) : "")))
            {
                indexToCheck = 1;
            }
            else
            {
                int secondSeed = AttributeContextProto$1.a();
                if(qualityText[0].equals(AttributeContextProto$1.b(255, secondSeed * 4 % secondSeed == 0 ? "" : FirebaseStorage$2.b("", 53))))
                {
                    indexToCheck = 2;
                }
                else
                {
                    int thirdSeed = AttributeContextProto$1.a();
                    if(qualityText[0].equals(AttributeContextProto$1.b(234, thirdSeed * 5 % thirdSeed != 0 ? FirebaseInstanceId$1.b(61, "") : "")))
                    {
                        indexToCheck = 3;
                    }
                    else
                    {
                        int fourthSeed = AttributeContextProto$1.a();
                        if(qualityText[0].equals(AttributeContextProto$1.b(156, fourthSeed * 2 % fourthSeed == 0 ? "" : Interners$2.b("", 125))))
                        {
                            indexToCheck = 4;
                        }
                    }
                }
            }
            ((RadioButton)qualityGroup.getChildAt(indexToCheck)).setChecked(true);
            ((RadioButton)qualityGroup.getChildAt(indexToCheck)).requestFocus();
            // The listener is attached only after the programmatic setChecked above, so opening
            // the submenu does not save anything.
            qualityGroup.setOnCheckedChangeListener((rGroup, id) -> onQualityChecked(qualityGroup, qualityText, qualityItem, menuView, mainMenu, rGroup, id));
        }catch (SearchFragment$ParseException ignored){}
    }

    /**
     * Stores the text of the newly checked radio button as the quality preference, updates the
     * item's subtitle and qualityText for the next opening, then returns to the main menu.
     */
    private static void onQualityChecked(RadioGroup qualityGroup, String[] qualityText, ImMenuItem qualityItem, View menuView, ViewGroup mainMenu, RadioGroup rGroup, int id)
    {
        View radioButton = qualityGroup.findViewById(id);
        qualityText[0] = ((RadioButton) radioButton).getText().toString();

        SharedPreferences.Editor editor = PlayerActivity2.prefs.edit();
        int keySeed = FirebaseStorage$2.a();
        editor.putString(FirebaseStorage$2.b(keySeed * 5 % keySeed == 0 ? "" : StringDecoder.decode("", 77, 62), 356), qualityText[0]).apply();
        int titleSeed = FirebaseStorage$2.a();
        qualityItem.setSubTitle(FirebaseStorage$2.b(titleSeed * 2 % titleSeed == 0 ? "" : FirebaseInstanceId$1.b(13, ""), 148)+qualityText[0]);
        ViewGroup root = menuView.findViewById(2131428112);
        AppUtils.animateSharedAxisForward(root, false);
        menuView.findViewById(2131429283).setVisibility(View.GONE);
        mainMenu.setVisibility(View.VISIBLE);
        qualityItem.requestFocus();
        // Removing the listener means the next bindQualityMenu can call setChecked without firing
        // this method.
        qualityGroup.setOnCheckedChangeListener(null);
    }

    /**
     * Shows this tab's views in the activity and in the fragment and hides the other three tabs'
     * views, so exactly one panel stays visible. It then sets mode, reruns the current query,
     * reloads that category's history and points the playlist adapter's focus at movieGrid.
     */
    private void showChannelTab(View view)
    {
        getActivity().findViewById(2131428487).setVisibility(View.GONE);
        getActivity().findViewById(2131428646).setVisibility(View.GONE);
        getActivity().findViewById(2131429637).setVisibility(View.GONE);
        getActivity().findViewById(2131429084).setVisibility(View.VISIBLE);

        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428148),true);
        rootView.findViewById(2131428488).setVisibility(View.GONE);
        rootView.findViewById(2131428647).setVisibility(View.GONE);
        rootView.findViewById(2131429335).setVisibility(View.GONE);
        rootView.findViewById(2131429085).setVisibility(View.VISIBLE);

        int modeSeed = FirebaseInstanceId$1.a();
        mode = FirebaseInstanceId$1.b(188, modeSeed * 4 % modeSeed != 0 ? StringDecoder.decode("", 18, 16) : "");
        // Running the query after mode is set means the same text is searched again in the newly
        // selected content type.
        runCurrentSearch(false);
        int categorySeed = FirebaseInstanceId$1.a();
        loadFilteredGrid(FirebaseInstanceId$1.b(215, categorySeed * 2 % categorySeed == 0 ? "" : Interners$2.b("", 106)));
        // The null check covers clicks made before onCreateView has created the adapter.
        if(resultAdapter != null) resultAdapter.setFocusTarget(movieGrid);
    }

    /**
     * Same steps as showChannelTab for the live tab. Its mode and history category come from its
     * own fixed values, and the adapter's focus target becomes channelGrid.
     */
    private void showLiveTab(View view)
    {
        getActivity().findViewById(2131428487).setVisibility(View.GONE);
        getActivity().findViewById(2131428646).setVisibility(View.GONE);
        getActivity().findViewById(2131429084).setVisibility(View.GONE);
        getActivity().findViewById(2131429637).setVisibility(View.VISIBLE);

        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428148),true);
        rootView.findViewById(2131428488).setVisibility(View.GONE);
        rootView.findViewById(2131429085).setVisibility(View.GONE);
        rootView.findViewById(2131428647).setVisibility(View.GONE);
        rootView.findViewById(2131429335).setVisibility(View.VISIBLE);

        int modeSeed = AttributeContextProto$1.a();
        mode = AttributeContextProto$1.b(25 * 27, modeSeed * 2 % modeSeed == 0 ? "" : StringDecoder.decode("", 20, 16));
        runCurrentSearch(false);
        int categorySeed = AttributeContextProto$1.a();
        loadFilteredGrid(AttributeContextProto$1.b(32 + 85 + 117, categorySeed * 3 % categorySeed != 0 ? Interners$2.b("", 118) : ""));
        if(resultAdapter != null) resultAdapter.setFocusTarget(channelGrid);
    }

    /**
     * Same steps for the series tab, with its own fixed mode and category; the adapter's focus
     * target becomes liveGrid.
     */
    private void showSeriesTab(View view)
    {
        getActivity().findViewById(2131428487).setVisibility(View.GONE);
        getActivity().findViewById(2131429637).setVisibility(View.GONE);
        getActivity().findViewById(2131429084).setVisibility(View.GONE);
        getActivity().findViewById(2131428646).setVisibility(View.VISIBLE);

        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428148),true);
        rootView.findViewById(2131428488).setVisibility(View.GONE);
        rootView.findViewById(2131429335).setVisibility(View.GONE);
        rootView.findViewById(2131429085).setVisibility(View.GONE);
        rootView.findViewById(2131428647).setVisibility(View.VISIBLE);

        int modeSeed = FirebaseStorage$2.a();
        mode = FirebaseStorage$2.b(modeSeed * 4 % modeSeed != 0 ? StringDecoder.decode("", 48, 95) : "", -20);
        runCurrentSearch(false);
        int categorySeed = FirebaseStorage$2.a();
        loadFilteredGrid(FirebaseStorage$2.b(categorySeed * 5 % categorySeed == 0 ? "" : AttributeContextProto$1.b(42, ""), 138 + 54));
        if(resultAdapter != null) resultAdapter.setFocusTarget(liveGrid);
    }

    /**
     * Same steps for the movie tab, with its own fixed mode and category; the adapter's focus
     * target becomes seriesGrid.
     */
    private void showMovieTab(View view)
    {
        getActivity().findViewById(2131428646).setVisibility(View.GONE);
        getActivity().findViewById(2131429637).setVisibility(View.GONE);
        getActivity().findViewById(2131429084).setVisibility(View.GONE);
        getActivity().findViewById(2131428487).setVisibility(View.VISIBLE);

        AppUtils.animateSharedAxisForward((ViewGroup) rootView.findViewById(2131428148),true);
        rootView.findViewById(2131428647).setVisibility(View.GONE);
        rootView.findViewById(2131429335).setVisibility(View.GONE);
        rootView.findViewById(2131429085).setVisibility(View.GONE);
        rootView.findViewById(2131428488).setVisibility(View.VISIBLE);

        int modeSeed = Interners$2.a();
        mode = Interners$2.b(modeSeed * 3 % modeSeed != 0 ? FirebaseInstanceId$1.b(22, "") : "", 1225);
        runCurrentSearch(false);
        int categorySeed = Interners$2.a();
        loadFilteredGrid(Interners$2.b(categorySeed * 3 % categorySeed != 0 ? FirebaseStorage$2.b("", 9) : "", 138));
        if(resultAdapter != null) resultAdapter.setFocusTarget(seriesGrid);
    }

    /**
     * Inflates the layout and wires the screen in an order later steps rely on: fields and views
     * first, then preferences, listeners and adapters. Tab selection comes next, from origin, then
     * from the saved source, and finally from any pending request. Each later selection overrides
     * the earlier one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState)
    {
        View rootView = inflater.inflate(2131624082, parent, false);
        this.rootView = rootView;

        // Scoped to the activity rather than the fragment, so the same ChannelGroupConfig instance
        // survives navigation between screens.
        viewModel = new ViewModelProvider(requireActivity()).get(ChannelGroupConfig.class);
        realm = ((PlayerActivity2) getActivity()).realm;

        // These controls sit in the activity layout, so they must exist there before this fragment
        // is shown.
        searchButton = getActivity().findViewById(2131427729);
        liveButton = getActivity().findViewById(2131427720);
        voiceButton = getActivity().findViewById(2131429761);
        searchBar = getActivity().findViewById(2131429274);
        settingsButton = getActivity().findViewById(2131429287);

        seriesGrid = rootView.findViewById(2131428486);
        liveGrid = rootView.findViewById(2131428645);
        channelGrid = rootView.findViewById(2131429334);
        movieGrid = rootView.findViewById(2131427789);
        playlistGrid = rootView.findViewById(2131429285);

        seriesCountView = rootView.findViewById(2131428491);
        liveCountView = rootView.findViewById(2131428651);
        channelCountView = rootView.findViewById(2131429338);
        movieCountView = rootView.findViewById(2131429088);

        movieTab = getActivity().findViewById(2131428484);
        liveTab = getActivity().findViewById(2131429636);
        seriesTab = getActivity().findViewById(2131428643);
        channelTab = getActivity().findViewById(2131429083);

        // Must run before the searchEnabled, liveEnabled and savedSource checks further down.
        loadPreferences();

        int hintId = androidx.leanback.R.id.lb_search_bar_speech_orb;
        FrameLayout hint = (SpeechOrbView) searchBar.findViewById(hintId);
        // The search bar's built-in speech orb is hidden when present; voice search goes through
        // voiceButton instead.
        if(hint!=null)hint.setVisibility(View.GONE);

        searchBar.setSearchBarListener(new SearchBar.SearchBarListener()
        {
            @Override
            public void onSearchQueryChange(String currentQuery)
            {
                try{
                    // Every text change reruns the search for the current tab, but only submit and
                    // keyboard dismissal save the text to history.
                    SearchFragment.this.currentQuery = currentQuery;
                    runCurrentSearch(true);
                }catch (SearchFragment$ParseException e) {}
            }

            @Override
            public void onSearchQuerySubmit(String query)
            {
                try{
                    // Submitting saves the query under the current mode, as does dismissing the
                    // keyboard below.
                    saveSearchHistory(currentQuery, mode);
                }catch (SearchFragment$ParseException e) {}
            }

            @Override
            public void onKeyboardDismiss(String query)
            {
                try{
                    saveSearchHistory(currentQuery, mode);
                }catch (SearchFragment$ParseException e) {}
            }
        });

        int filterSeed = FirebaseStorage$2.a();
        // Only playlists whose boolean field equals false are offered in the chooser, and their
        // adapter receives the shared view model.
        RealmResults<Playlist> playlists = realm.where(Playlist.class).equalTo(FirebaseStorage$2.b(filterSeed * 5 % filterSeed == 0 ? "" : AttributeContextProto$1.b(39, ""), 403), Boolean.FALSE).findAll();
        resultAdapter = new SearchPlaylistsAdapter(playlists, viewModel, this, getContext());
        AppUtils.animateSharedAxisForward(playlistGrid, true);
        playlistGrid.setAdapter(resultAdapter);

        // Runs after resultAdapter exists, because the tab click it performs calls into methods
        // that use the adapter.
        bindClickListeners();

        ViewGroup menuBar = getActivity().findViewById(2131428966);
        AppUtils.animateSharedAxisForward(menuBar,true);
        View currentBar = getActivity().findViewById(2131429735);
        AppUtils.animateSlideHorizontal((LinearLayout) currentBar, 500);

        ViewGroup serverBar = getActivity().findViewById(2131429197);
        AppUtils.animateSharedAxisForward(serverBar,true);
        // Other activity panels are hidden so only the search screen and its bar remain.
        getActivity().findViewById(2131429197).setVisibility(View.GONE);
        getActivity().findViewById(2131429735).setVisibility(View.GONE);
        View footer = getActivity().findViewById(2131429411);
        footer.setVisibility(View.GONE);
        View clockView = getActivity().findViewById(2131428516);
        clockView.setVisibility(View.GONE);
        getActivity().findViewById(2131429738).setVisibility(View.GONE);
        if(PlayerActivity2.isMobile && getActivity().findViewById(2131429609) != null)
        {
            View oldCurrentBar = getActivity().findViewById(2131429609);
            oldCurrentBar.setVisibility(View.GONE);
        }

        getActivity().findViewById(2131429289).setVisibility(View.VISIBLE);

        int screenSeed = FirebaseStorage$2.a();
        // Records this screen in PlayerActivity2.currentScreen, which onSearchTabClick compares
        // against before navigating.
        PlayerActivity2.currentScreen = FirebaseStorage$2.b(screenSeed * 5 % screenSeed == 0 ? "" : AttributeContextProto$1.b(30, ""), 142);
        voiceButton.requestFocus();

        int styleKeySeed = FirebaseStorage$2.a();
        String styleKey = FirebaseStorage$2.b(styleKeySeed * 4 % styleKeySeed != 0 ? FirebaseStorage$2.b("", 33) : "", 22);
        int styleDefaultSeed = FirebaseStorage$2.a();
        String infoStyle = PlayerActivity2.prefs.getString(styleKey, FirebaseStorage$2.b(styleDefaultSeed * 5 % styleDefaultSeed != 0 ? Interners$2.b("", 47) : "", 194));
        int styleSeed = FirebaseStorage$2.a();
        // A style preference selects one of two pairs of activity text views for showResolved to
        // write into.
        if(infoStyle.equalsIgnoreCase(FirebaseStorage$2.b(styleSeed * 2 % styleSeed != 0 ? AttributeContextProto$1.b(123, "") : "", 206)))
        {
            primaryTextView = getActivity().findViewById(2131428754);
            secondaryTextView = getActivity().findViewById(2131429313);
        }
        else
        {
            primaryTextView = getActivity().findViewById(2131429713);
            secondaryTextView = getActivity().findViewById(2131429720);
        }

        // With the search switch on, the playlist selection starts at a fixed id.
        if(searchEnabled)
        {
            int selectionSeed = FirebaseStorage$2.a();
            resultAdapter.setSelectedId(FirebaseStorage$2.b(selectionSeed * 3 % selectionSeed != 0 ? FirebaseStorage$2.b("", 4) : "", 78));
        }

        // With the voice switch on, voice search starts as soon as the screen opens, unless the
        // origin equals one fixed value.
        if(liveEnabled)
        {
            int originSeed = FirebaseStorage$2.a();
            if(!viewModel.origin.equalsIgnoreCase(FirebaseStorage$2.b(originSeed * 3 % originSeed == 0 ? "" : StringDecoder.decode("", 51, 8), 320)))
            {
                launchVoiceSearch();
            }
        }

        int noneSeed = FirebaseStorage$2.a();
        // Unless the saved source equals a fixed value, the tab matching it is clicked, replacing
        // the tab chosen by bindClickListeners. A value matching none of the four leaves that
        // choice.
        if(!savedSource.equals(FirebaseStorage$2.b(noneSeed * 5 % noneSeed != 0 ? FirebaseInstanceId$1.b(7, "") : "", 68)))
        {
            int firstSeed = FirebaseStorage$2.a();
            if(savedSource.equals(FirebaseStorage$2.b(firstSeed * 3 % firstSeed != 0 ? StringDecoder.decode("", 51, 51) : "", 182)))
            {
                movieTab.performClick();
            }
            else
            {
                int secondSeed = FirebaseStorage$2.a();
                if(savedSource.equals(FirebaseStorage$2.b(secondSeed * 2 % secondSeed == 0 ? "" : Interners$2.b("", 26), 220)))
                {
                    channelTab.performClick();
                }
                else
                {
                    int thirdSeed = FirebaseStorage$2.a();
                    if(savedSource.equals(FirebaseStorage$2.b(thirdSeed * 5 % thirdSeed != 0 ? AttributeContextProto$1.b(113, "") : "", 184)))
                    {
                        seriesTab.performClick();
                    }
                    else
                    {
                        int fourthSeed = FirebaseStorage$2.a();
                        if(savedSource.equals(FirebaseStorage$2.b(fourthSeed * 4 % fourthSeed != 0 ? FirebaseInstanceId$1.b(20, "") : "", 232)))
                        {
                            liveTab.performClick();
                        }
                    }
                }
            }
        }

        // Last, so a pending request from another screen decides the final tab and query.
        applyPendingQuery();

        return rootView;
    }

    /**
     * Clears the search text and the three pending requests, so a request is carried out only
     * once, then disposes all five result streams so no callback reaches views that may be
     * destroyed.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        try {
            searchBar.setSearchQuery("");
            viewModel.pendingChannel = null;
            viewModel.pendingGroups = null;
            viewModel.pendingProgramme = null;
        }catch (Exception e){ e.printStackTrace(); }

        if(historySubscription!=null)historySubscription.dispose();
        if(movieSubscription!=null)movieSubscription.dispose();
        if(seriesSubscription!=null)seriesSubscription.dispose();
        if(liveChannelSubscription!=null)liveChannelSubscription.dispose();
        if(searchSubscription!=null)searchSubscription.dispose();
    }

    /**
     * Called with a history entry. It loads the entry's text into the bar and reruns the search
     * for the current tab.
     */
    public void onHistoryItemSelected(SearchHistoryItem item) {
        try {
            currentQuery = item.getQuery();
            searchBar.setSearchQuery(item.getQuery());
            runCurrentSearch(false);
            // Realm only allows writes to a managed object inside a transaction, so the date is
            // updated within a synchronous one.
            realm.executeTransaction(transaction -> updateSearchTime(item, transaction));
        } catch (SearchFragment$ParseException e) {
        }
    }

    /**
     * Plays a channel chosen from the results. It switches the shared state to the channel's
     * playlist and group, finds the channel's position in the view model's channel list, saves
     * that position, and starts playback before navigating to the live screen.
     */
    public void onMovieSelected(Channel2 channel)
    {
        String source = channel.getGroup();
        PlayerActivity2.pendingAutoPlay = false;
        String playlistId = channel.getPlaylistId();
        // The active playlist changes only when the channel belongs to a different one.
        if(!playlistId.equalsIgnoreCase(((Playlist)viewModel.activePlaylist().getValue()).getId()))
        {
            viewModel.setActivePlaylist(channel.getPlaylistId());
        }
        viewModel.selectGroup(source);
        int index=0;
        // Scans for the first entry with the same stream id, ignoring case; for a list of 5 with
        // the match at position 3 the index is 3. With no match it stays 0, the first channel.
        for(int counter=0;counter<((RealmResults) viewModel.channels().getValue()).size();counter++)
        {
            if(((Channel2)((RealmResults) viewModel.channels().getValue()).get(counter)).getStreamId().equalsIgnoreCase(channel.getStreamId()))
            {
                index = counter;
                break;
            }
        }
        // The index goes both to LiveTvFragment.pendingSelection and to a preference, so the live
        // screen can pick it up now or after a restart.
        LiveTvFragment.pendingSelection = index;
        PlayerActivity2.prefs.edit().putInt(getString(2132017640), index).apply();
        // The last group is persisted only when it differs from the stored one, which avoids a
        // transaction when it would change nothing.
        if(!source.equals(viewModel.lastState.getValue().getLastGroup()))
        {
            viewModel.currentGroup = source;
            int logSeed = FirebaseInstanceId$1.a();
            Logger.log(FirebaseInstanceId$1.b(306, logSeed * 3 % logSeed != 0 ? StringDecoder.decode("", 70, 69) : "")+source);
            realm.executeTransaction(transaction -> saveLastQuery(source, transaction));
        }

        ((PlayerActivity2) getActivity()).playVideo(channel, index, false,false,null,
                null,false,false,false);
        ((PlayerActivity2) getActivity()).navController.navigate(SearchFragmentDirections.toLive());

        // After 1400 ms the player controls are hidden. The delay lets navigation and playback
        // start first.
        new Handler(Looper.getMainLooper()).postDelayed(()->resetPlayerState(), 1400L);

        searchButton.requestFocus();
    }

    /**
     * Hides the player controls; exceptions of type SearchFragment$ParseException are ignored.
     */
    private void resetPlayerState()
    {
        try {
            ((PlayerActivity2)getActivity()).showControls(false, false);
        }catch (SearchFragment$ParseException ignored){}
    }

    /**
     * Opens a series in the VOD screen instead of playing it. It looks up the series' playlist,
     * copies its server, username and password into the content fields, and selects it. It then
     * stores the category position and name in MoviesFragment's static fields and navigates. If
     * the playlist is missing, a short toast shows a fixed message.
     */
    public void playSeriesItem(SeriesItem seriesItem)
    {
        int playlistSeed = Interners$2.a();
        Playlist playlist = realm.where(Playlist.class)
                .equalTo(Interners$2.b(playlistSeed * 2 % playlistSeed == 0 ? "" : FirebaseStorage$2.b("", 99), 2223), seriesItem.getPlaylistId())
                .findFirst();
        if(playlist!=null)
        {
            contentTitle = playlist.getServer();
            contentGroup = playlist.getUsername();
            contentSource = playlist.getPassword();
            viewModel.selectPlaylist(seriesItem.getPlaylistId());

            List<String> playListIds = ((Playlist)viewModel.selectedPlaylist().getValue()).getSeriesCategoryIds();
            // indexOf gives -1 when the category id is not among the playlist's series categories,
            // and that -1 is passed on unchanged.
            int currentIndex = playListIds.indexOf(seriesItem.getCategoryId());
            MoviesFragment.categoryIndex = currentIndex;
            MoviesFragment.categoryName = seriesItem.getCategoryName();

            // Both flags are read after navigation; fromSeries also makes bindClickListeners skip
            // the series tab the next time this screen opens from that origin.
            viewModel.fromSeries = true;
            viewModel.navigated = true;

            ((PlayerActivity2)getActivity()).navController.navigate(SearchFragmentDirections.toVod());
        }
        else
        {
            int messageSeed = Interners$2.a();
            Toast.makeText(getContext(), Interners$2.b(messageSeed * 5 % messageSeed == 0 ? "" : FirebaseStorage$2.b("", 12), 32), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs all four queries with currentQuery, regardless of the selected tab, so every grid is
     * refreshed, for example after the playlist choice changes. Nothing runs while the query is
     * empty.
     */
    public void refreshAllSearches(String text)
    {
        if(currentQuery.isEmpty()) return;
        queryChannels(currentQuery, null);
        queryMovies(currentQuery);
        querySeries(currentQuery);
        queryLiveChannels(currentQuery);
    }

    /**
     * Plays a movie result. It looks up the movie's playlist, sets the content fields and
     * contentUrl, and stores the category position for MoviesFragment before starting
     * PlaybackResolver. If the playlist is missing, a short toast shows a fixed message.
     */
    public void playSelectedItem(VodItem item)
    {
        int playlistSeed = Interners$2.a();
        Playlist playlist = realm.where(Playlist.class)
                .equalTo(Interners$2.b(playlistSeed * 5 % playlistSeed != 0 ? AttributeContextProto$1.b(13, "") : "", 214), item.getPlaylistId())
                .findFirst();
        if(playlist!=null)
        {
            int messageSeed = Interners$2.a();
            Toast.makeText(getContext(), Interners$2.b(messageSeed * 2 % messageSeed == 0 ? "" : FirebaseStorage$2.b("", 7), 147+45), Toast.LENGTH_SHORT).show();

            contentTitle = playlist.getServer();
            contentGroup = playlist.getUsername();
            contentSource = playlist.getPassword();

            // A new task per call; an AsyncTask instance can only be executed once.
            PlaybackResolver resolver = new PlaybackResolver();
            Integer[] moviesId = new Integer[1];
            moviesId[0]=item.getStreamId();
            int separatorSeed = Interners$2.a();
            // The URL is the server, a fixed string, the username, the password, the stream id and
            // the extension joined without other separators. For server S, user U, password P, id
            // 42 and extension E this gives S, the fixed string, then U P 42 E run together.
            contentUrl = new StringBuilder().append(contentTitle).append(Interners$2.b(separatorSeed * 5 % separatorSeed != 0 ? FirebaseInstanceId$1.b(17, "") : "", 3)).append(contentGroup).append("").append(contentSource).append("").append(item.getStreamId()).append("").append(item.getExtension()).toString();
            // A direct source, when the item has one, replaces the built URL. If reading it fails,
            // the built URL is kept.
            if(item.hasDirectSource()) try{ contentUrl = item.getDirectSource().getUrl(); }catch (Exception error){ error.printStackTrace(); }
            viewModel.selectPlaylist(item.getPlaylistId());
            List<String> playListIds = ((Playlist)viewModel.selectedPlaylist().getValue()).getMovieCategoryIds();
            // indexOf gives -1 when the category is not in the playlist's movie categories.
            int currentIndex = playListIds.indexOf(item.getCategoryId());
            MoviesFragment.categoryIndex = currentIndex;
            MoviesFragment.categoryName = item.getCategoryName();
            // Executed last, after contentUrl and the content fields are final, because
            // doInBackground and showResolved read them.
            resolver.execute(moviesId);
        }
        else
        {
            int messageSeed = Interners$2.a();
            Toast.makeText(getContext(), Interners$2.b(messageSeed * 4 % messageSeed == 0 ? "" : AttributeContextProto$1.b(110, ""), 140+66), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets 500 ms shared-axis transitions along X, forward on enter and backward on exit, and
     * registers the voice launcher here because registration must happen before the fragment
     * starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));
        setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500L));
        voiceLauncher = registerForActivityResult(new StartActivityForResult(), result -> onVoiceResult(result));
    }

    /**
     * Clears the search text before destruction. Errors are printed so that super.onDestroy()
     * still runs.
     */
    @Override
    public void onDestroy()
    {
        try{ searchBar.setSearchQuery(""); }catch (Exception error){ error.printStackTrace(); }
        super.onDestroy();
    }
}
