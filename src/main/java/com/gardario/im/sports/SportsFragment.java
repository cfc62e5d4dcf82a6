/*
 * Drives a sports browser screen. It fetches sport categories from Firestore and shows them in a
 * wrapping grid, then loads the leagues of the chosen category into two single-row lists. Once a
 * league is picked, it queries that league's fixtures for one of five days and lists them with
 * their channels. Control moves forward through selectCategory, playEvent, showEventDetails,
 * loadEventStatus and onQueryResult; the adapters are all built with this fragment, and public
 * methods such as selectItem, showItemMenu and applySelection take the user's picks back into that
 * flow. Disabled ids, the row filter, the auto-reopen switch and the last choices live in
 * PlayerActivity2.preferences, and navigation inputs go to other screens through the
 * activity-scoped ChannelGroupConfig.
 */
package com.gardario.im.sports;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.transition.MaterialSharedAxis;
import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.LiveTvFragment;
import com.gardario.im.R;
import com.gardario.im.util.views.ImVerticalList;

import app.sports.adapters.ChannelAdapter;
import app.sports.adapters.DateAdapter;
import app.sports.adapters.FixturesAdapter;
import app.sports.adapters.KnownChannelAdapter;
import app.sports.adapters.LeagueAdapter;
import app.sports.adapters.SportsAdapter;

import dates.DateHelper;

import fixtures.Fixture;
import fixtures.LeagueItem;
import fixtures.SportItem;

import io.realm.RealmQuery;
import io.realm.Case;
import io.realm.RealmResults;
import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import logging.Logger;

import model.Channel2;

import parser.SportsParser;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import data.Playlist;

import settings.LeagueCategoryAdapter;
import settings.LeagueSettingsAdapter;
import settings.SportsSettingsAdapter;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

import app.dialog.AppDialogs;
import app.dialog.AppUtils;

public class SportsFragment extends Fragment {

    /**
     * Root of the inflated layout; most lookups by id go through it, while the category grid, the
     * two buttons, the images and the title come from the activity instead.
     */
    private View rootView;

    /**
     * Starts empty so showCategories can test isEmpty before any fetch finishes; onFavoritesLoaded
     * replaces it only when the fetched document holds the expected field, otherwise the previous
     * list is kept.
     */
    private List<SportItem> categoryList = new ArrayList<>();
    /**
     * Null until the first league fetch succeeds; applyEventsResult passes it to populateEventRows
     * even after a failed fetch, so the first failure shows the empty state and later failures
     * redisplay the last leagues.
     */
    private List<LeagueItem> eventList;

    private ImageButton settingsButton;
    private ImageButton backButton;

    private ImageView backgroundImage;
    private ImageView overlayImage;

    private TextView titleText;
    private TextView dateText;

    private Handler handler;

    /**
     * Activity-scoped model obtained in onCreate; onCreateView writes to it, so onCreate must have
     * run first. Its channelIds, channelName, searchText and screenTitle fields are the inputs set
     * just before navigating to the channel screen.
     */
    private ChannelGroupConfig viewModel;

    /**
     * Ids of categories to mark disabled; loaded in loadPreferences, edited by onFavoriteToggled
     * and applied in onFavoritesLoaded.
     */
    private Set<String> favoriteIds;

    /**
     * Non-null only after showListDialog opened the list dialog; applySelection uses it to choose
     * between navigating to the channel screen and running a local search.
     */
    private Dialog dialog;

    /**
     * Subscription to the Realm results of the latest loadByDate call; disposed before each new
     * query so only one result stream updates the stream grid.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Fixture last passed to selectItem; restoreFocus selects it again when leaving channel search
     * results.
     */
    private Fixture currentItem;

    /**
     * Row filter read by updateFilterState; it must be set before populateEventRows runs, because
     * that method dereferences it.
     */
    private String selectedFilter;
    /**
     * Id of the league to reopen automatically on the first league load when switchEnabled is
     * true; empty when none was stored.
     */
    private String pendingSelectionId;

    /**
     * Category whose leagues are shown; applyEventsResult caches parsed leagues on this object,
     * and the settings dialog reloads its leagues when the league panel closes.
     */
    private SportItem selectedCategory;
    /**
     * League chosen through playEvent; showChannelsPanel and onDateSelected read it, so they must
     * not run before a league has been played.
     */
    public LeagueItem selectedEvent;

    private VerticalGridView matchGrid;
    private VerticalGridView dateGrid;
    private VerticalGridView streamGrid;
    private HorizontalGridView categoryGrid;
    private HorizontalGridView topRow;
    private HorizontalGridView bottomRow;

    /**
     * Formats the chosen day into the document id used by loadEventStatus, so its pattern has to
     * match the ids stored in Firestore.
     */
    private final SimpleDateFormat timeFormat =
            new SimpleDateFormat(FirebaseInstanceId$1.b(280, ""));

    /**
     * Used for the date label only when the day is not yesterday, today or tomorrow; Locale.US
     * keeps day and month names fixed whatever the device language.
     */
    private final SimpleDateFormat dayFormat =
            new SimpleDateFormat(FirebaseInstanceId$1.b(87, ""), Locale.US);

    /**
     * Index, within the filtered fixtures, of the first playable one, or -1; written by
     * parseEvents and used by showEvents to preselect a row.
     */
    private int focusIndex = -1;
    /**
     * Captured once when the fragment is created, so isPlayable compares fixture dates against
     * that moment rather than the current time.
     */
    private final Date now = new Date();
    /**
     * Label of the day being shown; besides display, parseEvents compares it with a fixed label to
     * switch to today-based filtering.
     */
    private String dateLabel = "";
    /**
     * True from showEventDetails until fixtures are shown or the query fails; restoreFocus does
     * nothing while it is set.
     */
    private boolean isLoading = false;
    private boolean switchEnabled = false;
    /**
     * Cleared the first time populateEventRows tries to reopen the stored league, so the
     * auto-reopen is attempted at most once per fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Stream row to reselect in updateDetail; -1 means none. Set by applySelection before a
     * channel search.
     */
    private int pendingPosition = -1;


    /**
     * Completion handler for the league fetch started in loadCategoryEvents. It also runs after a
     * failed fetch, with isSuccessful false, and then simply redisplays the current eventList. On
     * success eventList is reset first, so a document without the expected field yields an empty
     * list rather than the old one.
     */
    private void applyEventsResult(SportItem category, Task task) {
        try {
            if (task.isSuccessful() &&
                    ((DocumentSnapshot) task.getResult()).exists()) {
                DocumentSnapshot snap = (DocumentSnapshot) task.getResult();
                eventList = new ArrayList<>();
                if (snap.contains(FirebaseInstanceId$1.b(162, ""))) {
                    eventList = SportsParser.parseLeagues(snap);
                }
                SharedPreferences prefs = PlayerActivity2.preferences;
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append(category.getId());
                keyBuilder.append(FirebaseInstanceId$1.b(144, ""));
                // Ids stored under the category id plus a fixed suffix mark leagues to disable; a
                // missing entry gives an empty set, so nothing is disabled.
                Set<String> savedEvents =
                        prefs.getStringSet(keyBuilder.toString(), new HashSet<>());

                for (LeagueItem evt : eventList) {
                    if (savedEvents.contains(evt.getId())) {
                        evt.setEnabled(false);
                    }
                }
                // A copy is cached on selectedCategory, not on the category argument, so the cache
                // goes to whichever category is selected when the result arrives; selectCategory
                // then skips the fetch for it.
                selectedCategory.setLeagues(new ArrayList<>(eventList));
            }
            populateEventRows(eventList);
        } catch (SportsFragment$ParseException e2) {
        }
    }


    /**
     * Failure listener for the league fetch; passing null forces the empty-state views in
     * populateEventRows.
     */
    private void showLoadError(Exception e) {
        try {
            populateEventRows(null);
            Toast.makeText(
                    requireContext(),
                    AttributeContextProto$1.b(159, ""),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (SportsFragment$ParseException e2) {
        }
    }


    /**
     * Completion handler for the category fetch. When the document carries the expected field,
     * categoryList is replaced by the parsed sports; each category whose id is in favoriteIds is
     * then marked disabled, which makes selectCategory ignore it. showCategories runs even on
     * failure, showing either the old list or the empty message.
     */
    private void onFavoritesLoaded(Task task) {
        try {
            Log.d(FirebaseStorage$2.b("", 82),
                    FirebaseStorage$2.b("", 3));
            if (task.isSuccessful() &&
                    ((DocumentSnapshot) task.getResult()).exists()) {
                DocumentSnapshot snap = (DocumentSnapshot) task.getResult();
                if (snap.contains(FirebaseStorage$2.b("", -39))) {
                    categoryList = SportsParser.parseSports(snap);
                }
                for (SportItem item : categoryList) {
                    if (favoriteIds.contains(item.getId())) {
                        item.setEnabled(false);
                    }
                }
            }
            showCategories();
        } catch (SportsFragment$ParseException e2) {
        }
    }


    /**
     * Failure listener for the category fetch in loadCategories; it only reports and logs, leaving
     * the screen as the completion listener left it.
     */
    private void showError(Exception e) {
        Toast.makeText(
                requireContext(),
                FirebaseInstanceId$1.b(5, ""),
                Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }


    /**
     * Restores the stock background drawable; used when a fixture has no image and when going back
     * to the league rows.
     */
    private void setDefaultBackground() {
        AppUtils.loadBackground(
                backgroundImage,
                overlayImage,
                getResources().getDrawable(2131231400),
                null,
                requireActivity());
    }


    /**
     * Searches Realm for Channel2 rows whose field contains the given text, ignoring case.
     * findAllAsync returns at once with results that are not yet loaded; the subscription is
     * attached 500 ms later, and bindResults skips any change set reported before loading
     * completes.
     */
    private void loadByDate(String date) {
        AppUtils.fadeLayout(
                (ViewGroup) rootView.findViewById(2131428125),
                true);
        rootView.findViewById(2131428375).setVisibility(View.VISIBLE);
        streamGrid.requestFocus();

        TextView titleView =
                (TextView) rootView.findViewById(2131428820);
        titleView.setText(FirebaseStorage$2.b("", 326));

        RealmQuery query = ((PlayerActivity2) requireActivity()).realm.where(Channel2.class);
        RealmResults results = query
                .contains(FirebaseStorage$2.b("", 102), date, Case.INSENSITIVE)
                .findAllAsync();

        // The previous search is disposed before a new one starts, so an older, slower query
        // cannot overwrite the grid.
        if (disposable != null) {
            disposable.dispose();
        }

        new Handler(Looper.getMainLooper())
                .postDelayed(() -> subscribeResults(results), 500L);
    }


    /**
     * Prepares the activity views around this screen. The slide direction follows
     * viewModel.returning, which onCreateView resets to false only after this call, so that order
     * matters.
     */
    private void updateLayoutVisibility() {
        AppUtils.slideLayout(
                (ViewGroup) requireActivity().findViewById(2131428966),
                !viewModel.returning,
                500);
        AppUtils.slideLayout(
                (ViewGroup) requireActivity().findViewById(2131429735),
                !viewModel.returning,
                500);
        AppUtils.slideLayout(
                (ViewGroup) requireActivity().findViewById(2131429197),
                !viewModel.returning,
                500);

        requireActivity().findViewById(2131429735)
                .setVisibility(View.VISIBLE);
        requireActivity().findViewById(2131429197)
                .setVisibility(View.VISIBLE);

        requireActivity().findViewById(2131428516)
                .setVisibility(View.GONE);
        requireActivity().findViewById(2131429173)
                .setVisibility(View.GONE);
        requireActivity().findViewById(2131429289)
                .setVisibility(View.GONE);

        // In immersive mode this view is looked up but may be absent, hence the null check before
        // hiding it.
        if (PlayerActivity2.immersiveMode && requireActivity().findViewById(2131429609) != null) {
            requireActivity().findViewById(2131429609)
                    .setVisibility(View.GONE);
        }

        requireActivity().findViewById(2131429738)
                .setVisibility(View.GONE);
        requireActivity().findViewById(2131429411)
                .setVisibility(View.VISIBLE);

        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);

        backgroundImage.setImageDrawable(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        requireContext(),
                        2131231400));
    }


    private void setupDateList() {
        Calendar cal = Calendar.getInstance();
        List<Date> dates = new ArrayList<>();

        // Five days starting three days back; index 3 is today
        cal.add(Calendar.DATE, -3);
        dates.add(cal.getTime());

        cal.add(Calendar.DATE, 1);
        dates.add(cal.getTime());

        cal.add(Calendar.DATE, 1);
        dates.add(cal.getTime());

        cal.add(Calendar.DATE, 1);
        dates.add(cal.getTime());

        cal.add(Calendar.DATE, 1);
        // The last add lands on tomorrow, so the list spans three past days, today and one future
        // day.
        dates.add(cal.getTime());

        // Selecting position 3 in both adapter and grid keeps highlight and focus on today,
        // matching the Date that playEvent passes to showEventDetails.
        DateAdapter adapter = new DateAdapter(dates, requireContext(), this);
        adapter.setSelectedPosition(3);
        dateGrid.setAdapter(adapter);
        dateGrid.setSelectedPosition(3);
    }


    /**
     * Returns from a league's fixtures to the league rows: fixture and stream adapters are
     * cleared, the fixture views hidden and the row views shown. Focus goes to the top row when
     * selectedEvent's type equals a fixed value, otherwise to the bottom row, so selectedEvent
     * must already be set.
     */
    private void showChannelsPanel() {
        AppUtils.fadeLayout(
                (ViewGroup) rootView.findViewById(2131428560),
                false);
        rootView.findViewById(2131428125)
                .setVisibility(View.GONE);
        rootView.findViewById(2131428126)
                .setVisibility(View.GONE);
        rootView.findViewById(2131428819)
                .setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        matchGrid.setVisibility(View.INVISIBLE);
        matchGrid.setAdapter(null);
        streamGrid.setAdapter(null);

        rootView.findViewById(2131428476)
                .setVisibility(View.VISIBLE);
        rootView.findViewById(2131428437)
                .setVisibility(View.VISIBLE);

        String categoryId = selectedEvent.getType();

        if (categoryId.equalsIgnoreCase(
                AttributeContextProto$1.b(134, ""))) {
            topRow.requestFocus();
        } else {
            bottomRow.requestFocus();
        }

        setDefaultBackground();
    }


    /**
     * Displays the filtered fixtures produced by parseEvents. With no fixtures the empty view is
     * shown and focus moves to the date list so another day can be picked; otherwise the first
     * playable fixture, if any, is preselected through focusIndex.
     */
    private void showEvents(List<Fixture> events) {
        AppUtils.fadeLayout(
                (ViewGroup)
                rootView.findViewById(2131428560),
                true);
        rootView.findViewById(2131428126)
                .setVisibility(View.GONE);
        rootView.findViewById(2131428819)
                .setVisibility(View.GONE);
        rootView.findViewById(2131428125)
                .setVisibility(View.VISIBLE);
        matchGrid.setVisibility(View.VISIBLE);

        FixturesAdapter adapter =
                new FixturesAdapter(events, this, requireContext());
        matchGrid.setAdapter(adapter);

        if (events.isEmpty()) {
            rootView.findViewById(2131428819)
                    .setVisibility(View.VISIBLE);
            dateGrid.requestFocus();
        } else {
            rootView.findViewById(2131428819)
                    .setVisibility(View.GONE);
            Logger.log(
                    new StringBuilder()
                    .append(FirebaseStorage$2.b("", 4))
                    .append(adapter.getItemCount())
                    .toString());

            if (focusIndex != -1) {
                matchGrid.setSelectedPosition(focusIndex);
            }
            matchGrid.requestFocus();
        }
    }


    /**
     * Switches to the fixture view for a league and day and starts the fixture query. isLoading is
     * set at once and cleared by onEventsFiltered or onQueryError. timeText is both logged and
     * used as the Firestore document id of the day.
     */
    private void showEventDetails(
            LeagueItem eventItem,
            Date eventDate) {
        isLoading = true;
        String timeText = timeFormat.format(eventDate);

        AppUtils.fadeLayout(
                (ViewGroup) rootView.findViewById(2131428560),
                false);

        rootView.findViewById(2131428476)
                .setVisibility(View.GONE);
        matchGrid.setVisibility(View.INVISIBLE);
        matchGrid.setAdapter(null);
        streamGrid.setAdapter(null);

        rootView.findViewById(2131428819)
                .setVisibility(View.GONE);
        rootView.findViewById(2131428437)
                .setVisibility(View.GONE);
        rootView.findViewById(2131428125)
                .setVisibility(View.VISIBLE);
        rootView.findViewById(2131428126)
                .setVisibility(View.VISIBLE);

        // Relative labels win over the formatted date; a day two days back falls through to
        // dayFormat. parseEvents later compares dateLabel with a fixed label, so changing these
        // labels changes its filtering.
        if (AppUtils.isYesterday(eventDate)) {
            dateLabel = FirebaseInstanceId$1.b(340, "");
        } else if (DateUtils
                .isToday(eventDate.getTime())) {
            dateLabel = FirebaseInstanceId$1.b(76, "");
        } else if (AppUtils.isTomorrow(eventDate)) {
            dateLabel = FirebaseInstanceId$1.b(4, "");
        } else {
            dateLabel = dayFormat.format(eventDate);
        }

        dateText.setText(dateLabel);

        String base = FirebaseInstanceId$1.b(212, "");
        Logger.log(base + timeText);

        // The query starts 500 ms later on the main looper; two calls inside that window both run
        // their queries, and each result calls showEvents when it completes.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadEventStatus(
                        eventItem,
                        timeText,
                        eventDate),
                500L);
    }


    /**
     * Fills both league rows from the same list, each LeagueAdapter receiving a different fixed
     * type value. Null or empty input hides both rows and shows the two empty-state views instead.
     */
    private void populateEventRows(List<LeagueItem> events) {
        if (events == null || events.isEmpty()) {
            topRow.setVisibility(View.GONE);
            bottomRow.setVisibility(View.GONE);
            rootView.findViewById(2131428441).setVisibility(View.VISIBLE);
            rootView.findViewById(2131427781).setVisibility(View.VISIBLE);
        } else {

            LeagueAdapter topAdapter = new LeagueAdapter(
                    events,
                    FirebaseStorage$2.b("", 125),
                    this,
                    requireContext());
            topRow.setNumRows(1);
            topRow.setAdapter(topAdapter);

            LeagueAdapter bottomAdapter = new LeagueAdapter(
                    events,
                    FirebaseStorage$2.b("", 192),
                    this,
                    requireContext());
            bottomRow.setNumRows(1);
            bottomRow.setAdapter(bottomAdapter);

            AppUtils.fadeLayout(
                    (ViewGroup) rootView.findViewById(2131428560),
                    true);
            rootView.findViewById(2131428441).setVisibility(View.GONE);
            rootView.findViewById(2131427781).setVisibility(View.GONE);

            // Rows are only switched on here, each for two filter values; for any other value a
            // row keeps the visibility it already had, which loadCategoryEvents sets to gone
            // before fetching.
            if (selectedFilter.equalsIgnoreCase(FirebaseStorage$2.b("", 75))) {
                topRow.setVisibility(View.VISIBLE);
            } else if (selectedFilter.equalsIgnoreCase(FirebaseStorage$2.b("", 318))) {
                topRow.setVisibility(View.VISIBLE);
            }

            if (selectedFilter.equalsIgnoreCase(FirebaseStorage$2.b("", 226))) {
                bottomRow.setVisibility(View.VISIBLE);
            } else if (selectedFilter.equalsIgnoreCase(FirebaseStorage$2.b("", 154))) {
                bottomRow.setVisibility(View.VISIBLE);
            }

            topRow.requestFocus();

            // On the first load, reopen the last chosen league when the switch is on
            if (switchEnabled && firstLoad && !pendingSelectionId.isEmpty()) {
                // firstLoad is cleared before searching, so if the stored id matches no league in
                // this category, no later load tries again.
                firstLoad = false;
                for (LeagueItem item : events) {
                    if (item.getId().equals(pendingSelectionId)) {
                        playEvent(item, 0);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Reads the row filter with a fixed default and shows only the top row with its label, only
     * the bottom row with its label, or both for any other value. Called at startup and after each
     * filter change in the settings dialog.
     */
    private void updateFilterState() {
        SharedPreferences prefs = PlayerActivity2.preferences;
        String key = FirebaseStorage$2.b("", 360);
        String defValue = FirebaseStorage$2.b("", 306);

        selectedFilter = prefs.getString(key, defValue);

        if (selectedFilter.equalsIgnoreCase(FirebaseStorage$2.b("", 118))) {
            rootView.findViewById(2131428559).setVisibility(View.GONE);
            bottomRow.setVisibility(View.GONE);
            rootView.findViewById(2131428558).setVisibility(View.VISIBLE);
            topRow.setVisibility(View.VISIBLE);
        } else if (selectedFilter.equalsIgnoreCase(FirebaseStorage$2.b("", 493))) {
            rootView.findViewById(2131428558).setVisibility(View.GONE);
            topRow.setVisibility(View.GONE);
            rootView.findViewById(2131428559).setVisibility(View.VISIBLE);
            bottomRow.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(2131428558).setVisibility(View.VISIBLE);
            rootView.findViewById(2131428559).setVisibility(View.VISIBLE);
            topRow.setVisibility(View.VISIBLE);
            bottomRow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Focus changes animate the two activity buttons; clicks go back or open the settings dialog.
     */
    private void bindButtonListeners() {
        backButton.setOnFocusChangeListener(
                (view, focused) -> onBackFocusChange(view, focused));

        settingsButton.setOnFocusChangeListener(
                (view, focused) -> onSettingsFocusChange(view, focused));

        backButton.setOnClickListener(
                view -> onBackClick(view));

        settingsButton.setOnClickListener(
                view -> onSettingsClick(view));
    }


    /**
     * Fetches the category's league document, keyed by category id, after hiding both rows and
     * showing the empty-state views until a result arrives. On failure both listeners run, the
     * completion listener seeing an unsuccessful task.
     */
    private void loadCategoryEvents(SportItem category) {
        AppUtils.fadeLayout(
                (ViewGroup) rootView.findViewById(2131428560),
                true);
        topRow.setVisibility(View.GONE);
        bottomRow.setVisibility(View.GONE);

        rootView.findViewById(2131428441).setVisibility(View.VISIBLE);
        rootView.findViewById(2131427781).setVisibility(View.VISIBLE);

        DocumentReference docRef =
                PlayerActivity2.firestore
                .collection(FirebaseStorage$2.b("", 178))
                .document(category.getId());

        docRef.get()
                .addOnCompleteListener(task -> applyEventsResult(category, task))
                .addOnFailureListener(e2 -> showLoadError(e2));
    }


    /**
     * Builds the settings dialog, whose main panel holds two settings buttons, a filter menu item
     * and a switch. The two buttons and the filter item each swap the main panel for a sub-panel,
     * and onDialogKey swaps back on Back.
     */
    private void showSettingsDialog() {
        final Dialog settingsDialog =
                AppDialogs.createDialog(
                        requireContext(),
                        false);

        if (PlayerActivity2.immersiveMode) {
            settingsDialog.getWindow().getDecorView()
                    .setSystemUiVisibility(4612);
        }

        LayoutInflater inflater = getLayoutInflater();
        View dialogView =
                inflater.inflate(
                        2131624354,
                        null);
        settingsDialog.setContentView(dialogView);
        settingsDialog.show();

        ViewGroup categoryPanel =
                (ViewGroup) dialogView.findViewById(2131428560);
        final RadioGroup filterRadioGroup =
                (RadioGroup) dialogView.findViewById(2131429409);
        final TextView stateView =
                (TextView) dialogView.findViewById(2131427480);
        final ImSettingsButton categoryButton =
                (ImSettingsButton) dialogView.findViewById(2131428267);
        final ImSettingsButton leagueButton =
                (ImSettingsButton) dialogView.findViewById(2131428265);
        final ImMenuItem filterMenu =
                (ImMenuItem) dialogView.findViewById(2131429408);
        final ImSwitch autoUpdateSwitch =
                (ImSwitch) dialogView.findViewById(2131427507);

        // A one-element array lets the click and radio lambdas share and update the current filter
        // value, which a captured local could not, since lambdas only capture effectively final
        // variables.
        final String[] currentFilter =
                new String[] {
                        PlayerActivity2.preferences.getString(
                                FirebaseStorage$2.b("", 202),
                                FirebaseStorage$2.b("", 172))
                };

        filterMenu.setSubTitle(
                new StringBuilder()
                .append(
                        FirebaseStorage$2.b("", 66))
                .append(currentFilter[0])
                .toString());

        // Mirrors the in-memory switch state; onSwitchClick keeps that field and the stored
        // preference in step.
        autoUpdateSwitch.getSwitch().setChecked(switchEnabled);

        categoryButton.setOnFocusChangeListener(
                (view, focused) -> showCategoryHint(
                        stateView,
                        view,
                        focused));

        categoryButton.setOnClickListener(
                view -> showCategoryList(
                        dialogView,
                        categoryPanel,
                        view));

        leagueButton.setOnFocusChangeListener(
                (view, focused) -> showLeagueHint(
                        stateView,
                        view,
                        focused));

        leagueButton.setOnClickListener(
                view -> showLeagueList(
                        dialogView,
                        categoryPanel,
                        view));

        filterMenu.setOnFocusChangeListener(
                (view, focused) -> showFilterHint(
                        stateView,
                        view,
                        focused));

        filterMenu.setOnClickListener(
                view -> onOptionClick(
                        dialogView,
                        categoryPanel,
                        currentFilter,
                        filterRadioGroup,
                        filterMenu,
                        view));

        autoUpdateSwitch.setOnFocusChangeListener(
                (view, focused) -> showAutoUpdateHint(
                        stateView,
                        view,
                        focused));

        autoUpdateSwitch.getSwitch()
                .setOnCheckedChangeListener(
                        (button, checked) -> onSwitchChecked(button, checked));

        autoUpdateSwitch.setOnClickListener(
                view -> onSwitchClick(autoUpdateSwitch, view));

        // Initial focus goes to the first settings button so remote navigation starts at the top.
        categoryButton.requestFocus();

        settingsDialog.setOnKeyListener(
                (dialogInterface, keyCode, event) ->
                onDialogKey(
                        dialogView,
                        categoryPanel,
                        filterMenu,
                        filterRadioGroup,
                        categoryButton,
                        leagueButton,
                        dialogInterface,
                        keyCode,
                        event));
    }


    /**
     * Fetches the single document holding all sports; also called when the category settings panel
     * closes, so disabled flags are recomputed from the current favoriteIds.
     */
    private void loadCategories() {
        PlayerActivity2.firestore
                .collection(FirebaseStorage$2.b("", 146))
                .document(FirebaseStorage$2.b("", 316))
                .get()
                .addOnCompleteListener(task -> onFavoritesLoaded(task))
                .addOnFailureListener(e2 -> showError(e2));
    }


    /**
     * Lays out categoryList as a centred, wrapping flexbox of cards, or shows an empty message and
     * stops. It then restores the category id saved by selectCategory, comparing ids ignoring case
     * and falling back to index 0 when none matches. Because selectCategory ignores disabled
     * categories, a disabled restored or first category loads no leagues.
     */
    private void showCategories() {
        AppUtils.fadeLayout(
                (ViewGroup) requireActivity().findViewById(2131429411),
                true);

        if (categoryList.isEmpty()) {
            requireActivity().findViewById(2131429406).setVisibility(View.GONE);
            categoryGrid.setVisibility(View.GONE);
            requireActivity().findViewById(2131428502).setVisibility(View.VISIBLE);
            ((TextView) requireActivity().findViewById(2131428502))
                    .setText(
                            FirebaseInstanceId$1.b(240, ""));
            return;
        }

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        SportsAdapter adapter = new SportsAdapter(categoryList, this, requireContext());
        categoryGrid.setLayoutManager(layoutManager);
        categoryGrid.setNumRows(2);
        categoryGrid.setAdapter(adapter);
        categoryGrid.requestFocus();

        requireActivity().findViewById(2131428502).setVisibility(View.GONE);
        requireActivity().findViewById(2131429406).setVisibility(View.GONE);
        categoryGrid.setVisibility(View.VISIBLE);

        SharedPreferences prefs = PlayerActivity2.preferences;
        String key = FirebaseInstanceId$1.b(192, "");
        String savedCategoryId = prefs.getString(key, "");

        if (!savedCategoryId.isEmpty()) {
            int selectedIndex = 0;
            for (int i = 0; i < categoryList.size(); i++) {
                SportItem item = categoryList.get(i);
                if (item.getId().equalsIgnoreCase(savedCategoryId)) {
                    selectedIndex = i;
                    break;
                }
            }
            selectCategory(categoryList.get(selectedIndex));
            adapter.selectSport(categoryList.get(selectedIndex), selectedIndex);
        } else {
            categoryGrid.setSelectedPosition(0);
            selectCategory(categoryList.get(0));
            adapter.selectSport(categoryList.get(0), 0);
        }

        categoryGrid.requestFocus();
    }


    /**
     * Whole seconds since the start, truncated to minutes, must lie between 0 and 130 inclusive. A
     * start 90 minutes ago gives 5400 s, 90 min, true; 131 minutes ago gives false. Java division
     * truncates toward zero, so a start up to 59 seconds ahead gives 0 and also counts.
     */
    public static boolean isLive(Date eventDate) {
        Date now = Calendar.getInstance().getTime();
        int diff = (int) ((now.getTime() - eventDate.getTime()) / 1000L);
        return diff / 60 <= 130 && diff / 60 >= 0;
    }


    /**
     * Loads the disabled-category set, the auto-reopen switch, the stored league id and the row
     * filter. It has to precede loadCategories and any populateEventRows call, since those
     * dereference favoriteIds, selectedFilter and pendingSelectionId.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PlayerActivity2.preferences;
        String key = StringDecoder.decode("", 5, 100);
        favoriteIds = prefs.getStringSet(key, new HashSet<>());

        prefs = PlayerActivity2.preferences;
        key = StringDecoder.decode("", 80, 172);
        switchEnabled = prefs.getBoolean(key, false);

        prefs = PlayerActivity2.preferences;
        key = StringDecoder.decode("", 69, 210);
        pendingSelectionId = prefs.getString(key, "");

        updateFilterState();
    }

    /**
     * Lists a fixture's channel ids in a dialog and stores the dialog in the field, so the next
     * applySelection navigates instead of searching. The field is set before inflation, so if a
     * later step throws it still refers to the dialog that was never shown.
     */
    private void showListDialog(List<String> channelIds, String eventName) {
        try {
            final Dialog dialog =
                new Dialog(requireContext(), 2132083099);
            this.dialog = dialog;
            View dialogView = requireActivity()
                .getLayoutInflater()
                .inflate(2131624352, null);
            ((TextView) dialogView.findViewById(2131427826))
                .setText(
                        FirebaseStorage$2.b("", 12)
                        + eventName
                        + FirebaseStorage$2.b("", 242));
            VerticalGridView listView =
                (VerticalGridView) dialogView.findViewById(2131429679);
            listView.setAdapter(new KnownChannelAdapter(channelIds, this, requireContext()));
            listView.requestFocus();
            dialog.setContentView(dialogView);
            dialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Runs as the body of the Realm transaction opened in onChannelSelected, recording the
     * category as the last group.
     */
    private void saveSelection(String categoryId, Realm realm) {
        try {
            viewModel.lastState.getValue().setLastGroup(categoryId);
        } catch (SportsFragment$ParseException ignored) {
        }
    }

    /**
     * Posted 1400 ms after playback starts; asks the activity to hide its controls with both flags
     * false.
     */
    private void refreshContent() {
        try {
            ((PlayerActivity2) requireActivity()).showControls(false, false);
        } catch (SportsFragment$ParseException ignored) {
        }
    }


    /**
     * Shows one fixture's detail and channel list. isSelected is selectItem's useChannels flag:
     * when false the background follows the fixture image, when true the background is kept and
     * pendingPosition can restore the stream row. The detail container is faded with the opposite
     * flag. A null or empty channel list shows the no-channel view.
     */
    private void updateDetail(boolean isSelected, Fixture item, int adapterPosition) {
        if (!isSelected) {
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                AppUtils.loadBackgroundUri(
                        backgroundImage,
                        overlayImage,
                        Uri.parse(item.getImageUrl()),
                        null,
                        requireActivity());
            } else {
                setDefaultBackground();
            }
        }

        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(2131428125);
        AppUtils.fadeLayout(viewGroup, !isSelected);

        TextView eventNameText = (TextView) rootView.findViewById(2131427830);
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(Interners$2.b("", 144));
        titleBuilder.append(item.getName());
        titleBuilder.append(Interners$2.b("", 198));
        eventNameText.setText(titleBuilder.toString());

        TextView venueText = (TextView) rootView.findViewById(2131428820);
        venueText.setText(Interners$2.b("", 308));

        if (item.getChannels() != null && !item.getChannels().isEmpty()) {
            rootView.findViewById(2131428818).setVisibility(View.GONE);
            KnownChannelAdapter adapter =
                    new KnownChannelAdapter(item.getChannels(), this, requireContext());
            streamGrid.setAdapter(adapter);
            if (isSelected && pendingPosition != -1) {
                streamGrid.setSelectedPosition(pendingPosition);
            }
        } else {
            streamGrid.setAdapter(null);
            rootView.findViewById(2131428818).setVisibility(View.VISIBLE);
        }

        // The stream position from selectItem arrives here; only -1, as passed by restoreFocus,
        // moves focus to the stream grid, so browsing fixtures does not pull focus away.
        if (adapterPosition == -1) {
            streamGrid.requestFocus();
        }
    }


    /**
     * Dispatches on the clicked item's title against fixed titles: one opens the channel screen
     * with the fixture's channel ids, one opens the channel list dialog, one schedules an alarm
     * for the fixture, and any other title becomes a search text. The first two refuse fixtures
     * with no channels, showing a toast. Returns true in every case, so the menu treats the click
     * as handled.
     */
    private boolean onMenuItemClick(Fixture item, MenuItem menuItem) {
        if (menuItem.getTitle().equals(FirebaseInstanceId$1.b(1591, ""))) {
            if (item.getChannels() == null || item.getChannels().isEmpty()) {
                Toast.makeText(
                        requireContext(),
                        FirebaseInstanceId$1.b(3, "") + item.getName(),
                        Toast.LENGTH_LONG).show();
                return true;
            }

            setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));

            // The channel screen reads these fields, so the ones not needed for this mode are
            // nulled and values from an earlier navigation do not carry over.
            viewModel.channelIds = item.getChannels();
            viewModel.channelName = null;
            viewModel.searchText = null;
            viewModel.screenTitle = FirebaseInstanceId$1.b(168, "");

            ((PlayerActivity2) requireActivity()).navController.navigate(SportsFragmentDirections.toChannels());

        } else if (menuItem.getTitle().equals(FirebaseInstanceId$1.b(375, ""))) {
            if (item.getChannels() == null || item.getChannels().isEmpty()) {
                Toast.makeText(
                        requireContext(),
                        FirebaseInstanceId$1.b(-15, "") + item.getName(),
                        Toast.LENGTH_LONG).show();
                return true;
            }

            setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));

            showListDialog(item.getChannels(), item.getName());

        } else if (menuItem.getTitle().equals(FirebaseInstanceId$1.b(78, ""))) {
            ((PlayerActivity2) requireActivity()).scheduleAlarm(null, 0, item);

        } else {
            setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));

            viewModel.channelIds = null;
            viewModel.channelName = null;
            // Retitled items from showItemMenu end up here; a fixed substring is stripped from the
            // title and the rest becomes the search text.
            String itemName = menuItem.getTitle().toString();
            itemName = itemName.replace(
                    FirebaseInstanceId$1.b(44, ""),
                    "");
            viewModel.searchText = itemName.replaceAll("", "");
            viewModel.screenTitle = FirebaseInstanceId$1.b(5, "");

            ((PlayerActivity2) requireActivity()).navController.navigate(SportsFragmentDirections.toChannels());
        }

        return true;
    }

    /**
     * Gaining focus plays one animation on the back button and losing it plays the other.
     */
    private void onBackFocusChange(View v, boolean hasFocus) {
        try {
            Animation anim =
                hasFocus
                    ? AnimationUtils.loadAnimation(requireContext(), R.anim.animation)
                    : AnimationUtils.loadAnimation(requireContext(), R.anim.animation_3);
            backButton.startAnimation(anim);
        } catch (SportsFragment$ParseException ignored) {
        }
    }

    private void onSettingsFocusChange(View v, boolean hasFocus) {
        try {
            Animation anim =
                hasFocus
                    ? AnimationUtils.loadAnimation(requireContext(), R.anim.animation)
                    : AnimationUtils.loadAnimation(requireContext(), R.anim.animation_3);
            settingsButton.startAnimation(anim);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Navigates to the player only when the stored screen name equals a fixed value; otherwise the
     * click does nothing.
     */
    private void onBackClick(View v) {
        try {
            if (PlayerActivity2.currentScreen.equals(FirebaseInstanceId$1.b(272, ""))) {
                ((PlayerActivity2) requireActivity()).navController.navigate(SportsFragmentDirections.toPlayer());
            }
        } catch (SportsFragment$ParseException ignored) {
        }
    }

    private void onSettingsClick(View v) {
        showSettingsDialog();
    }

    /**
     * Sets the hint text only on focus gain; losing focus leaves the previous hint in place.
     */
    private static void showCategoryHint(
        TextView stateText,
        View anchor,
        boolean hasFocus
    ) {
        if (hasFocus) {
            stateText.setText(
                    Interners$2.b("", 198));
        }
    }

    /**
     * Replaces the main settings panel with the category list built from categoryList and
     * favoriteIds; closing it through onDialogKey reloads the categories.
     */
    private void showCategoryList(
        View dialogView,
        ViewGroup catPanel,
        View anchor
    ) {
        AppUtils.fadeLayout(
                (ViewGroup) dialogView.findViewById(2131428112),
                true);
        catPanel.setVisibility(View.GONE);

        dialogView
            .findViewById(2131429403)
            .setVisibility(View.VISIBLE);
        SportsSettingsAdapter adapter =
            new SportsSettingsAdapter(
                categoryList,
                favoriteIds,
                this);
        final ImVerticalList catList =
            (ImVerticalList) dialogView.findViewById(2131428268);
        catList.setAdapter(adapter);
        catList.requestFocus();
    }

    private static void showLeagueHint(
        TextView stateText,
        View anchor,
        boolean hasFocus
    ) {
        if (hasFocus) {
            stateText.setText(
                    AttributeContextProto$1.b(160, ""));
        }
    }

    /**
     * Opens the league panel at its first level, a list of categories; onDialogKey returns to this
     * level from a single category's league list.
     */
    private void showLeagueList(
        View dialogView,
        ViewGroup catPanel,
        View anchor
    ) {
        AppUtils.fadeLayout(
                (ViewGroup) dialogView.findViewById(2131428112),
                true);
        catPanel.setVisibility(View.GONE);
        dialogView
            .findViewById(2131428439)
            .setVisibility(View.VISIBLE);

        LeagueCategoryAdapter adapter =
            new LeagueCategoryAdapter(
                categoryList,
                dialogView,
                this);
        ImVerticalList leagueList =
            (ImVerticalList) dialogView.findViewById(2131428266);
        leagueList.setAdapter(adapter);
        leagueList.requestFocus();
    }

    private static void showFilterHint(
        TextView stateText,
        View anchor,
        boolean hasFocus
    ) {
        if (hasFocus) {
            stateText.setText(
                    FirebaseStorage$2.b("", 148));
        }
    }

    /**
     * Saves the checked button's own text as the filter value, so the radio labels must equal the
     * values tested in updateFilterState and onOptionClick. It then closes the radio panel,
     * detaches itself so later programmatic checks are ignored, and reapplies row visibility.
     */
    private void onRadioChecked(
        RadioGroup radioGroup,
        String[] currentFilter,
        ImMenuItem filterMenu,
        View dialogView,
        ViewGroup panel,
        RadioGroup checkedGroup,
        int checkedId
    ) {
        String chosenFilter =
            ((RadioButton) radioGroup.findViewById(checkedId))
                .getText()
                .toString();
        currentFilter[0] = chosenFilter;
        PlayerActivity2
        .preferences
        .edit()
        .putString(
                Interners$2.b("", 178),
                chosenFilter)
        .apply();
        filterMenu.setSubTitle(
                new StringBuilder()
                .append(
                        Interners$2.b("", 308))
                .append(chosenFilter)
                .toString());
        AppUtils.fadeLayout(
                (ViewGroup) dialogView.findViewById(2131428112),
                false);
        dialogView.findViewById(2131429400).setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        filterMenu.requestFocus();
        radioGroup.setOnCheckedChangeListener(null);
        updateFilterState();
    }


    /**
     * Opens the filter radio panel with the current value checked: the first fixed value maps to
     * child 1, the second to child 2, and anything else to child 0.
     */
    private void onOptionClick(
        View dialogView,
        ViewGroup panel,
        String[] currentFilter,
        RadioGroup radioGroup,
        ImMenuItem filterMenu,
        View anchor
    ) {
        AppUtils.fadeLayout(
                (ViewGroup) dialogView.findViewById(2131428112),
                true);
        panel.setVisibility(View.GONE);
        dialogView.findViewById(2131429400).setVisibility(View.VISIBLE);

        int filterIndex = 0;
        if (currentFilter[0].equals(AttributeContextProto$1.b(146, ""))) {
            filterIndex = 1;
        } else if (currentFilter[0].equals(AttributeContextProto$1.b(242, ""))) {
            filterIndex = 2;
        }

        View radioButton = radioGroup.getChildAt(filterIndex);
        ((RadioButton) radioButton).setChecked(true);
        radioButton = radioGroup.getChildAt(filterIndex);
        ((RadioButton) radioButton).requestFocus();

        // The listener is attached only after setChecked, so preselecting the current value
        // neither saves it again nor closes the panel.
        radioGroup.setOnCheckedChangeListener(
                (checkedGroup, checkedId) -> onRadioChecked(
                        radioGroup,
                        currentFilter,
                        filterMenu,
                        dialogView,
                        panel,
                        checkedGroup,
                        checkedId));
    }

    private static void showAutoUpdateHint(
        TextView stateText,
        View anchor,
        boolean hasFocus
    ) {
        if (hasFocus) {
            stateText.setText(
                    Interners$2.b("", 194));
        }
    }

    private static void onSwitchChecked(CompoundButton button, boolean checked) {
    }


    /**
     * Copies the switch state into switchEnabled and persists it; a change matters to the
     * auto-reopen only while firstLoad is still true.
     */
    private void onSwitchClick(ImSwitch autoUpdateSwitch, View view) {
        switchEnabled = autoUpdateSwitch.getSwitch().isChecked();

        SharedPreferences.Editor editor =
                PlayerActivity2.preferences.edit();
        String key = FirebaseInstanceId$1.b(150, "");
        boolean checked = autoUpdateSwitch.getSwitch().isChecked();
        editor.putBoolean(key, checked).apply();
    }

    /**
     * Handles Back and media-close on key down by closing whichever sub-panel is open: the filter
     * panel returns focus to the filter item, the category list triggers loadCategories, and the
     * league panel either steps back to the category list or closes and reloads selectedCategory's
     * leagues. With no sub-panel open it returns false so the dialog handles the key itself.
     */
    private boolean onDialogKey(
        View dialogView,
        ViewGroup panel,
        ImMenuItem filterMenu,
        RadioGroup radioGroup,
        ImSettingsButton categoryBtn,
        ImSettingsButton leagueBtn,
        DialogInterface dialog,
        int keyCode,
        KeyEvent event
    ) {
        try {
            if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE)
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Runs on each Back press before knowing whether any sub-panel is open.
                AppUtils.fadeLayout(
                        (ViewGroup)
                        dialogView.findViewById(2131428112),
                        false);

                if (dialogView.findViewById(2131429400)
                        .getVisibility() == View.VISIBLE) {
                    dialogView.findViewById(2131429400)
                            .setVisibility(View.GONE);
                    panel.setVisibility(View.VISIBLE);
                    filterMenu.requestFocus();
                    radioGroup.setOnCheckedChangeListener(null);
                    return true;
                }

                if (dialogView.findViewById(2131429403)
                        .getVisibility() == View.VISIBLE) {
                    dialogView.findViewById(2131429403)
                            .setVisibility(View.GONE);
                    panel.setVisibility(View.VISIBLE);
                    categoryBtn.requestFocus();
                    ((VerticalGridView)
                            dialogView.findViewById(2131428268))
                            .setAdapter(null);
                    loadCategories();
                    return true;
                }

                if (dialogView.findViewById(2131428439)
                        .getVisibility() == View.VISIBLE) {
                    ImVerticalList leagueList =
                            (ImVerticalList)
                            dialogView.findViewById(2131428266);

                    // A LeagueSettingsAdapter means a single category's leagues are listed, so
                    // Back returns to the category-level list instead of closing the panel.
                    if (!(leagueList.getAdapter() instanceof LeagueSettingsAdapter)) {
                        dialogView.findViewById(2131428439)
                                .setVisibility(View.GONE);
                        panel.setVisibility(View.VISIBLE);
                        leagueBtn.requestFocus();
                        leagueList.setAdapter(null);
                        loadCategoryEvents(selectedCategory);
                    } else {
                        leagueList.setAdapter(
                                new LeagueCategoryAdapter(
                                        categoryList,
                                        dialogView,
                                        this));
                        leagueList.requestFocus();
                    }
                    return true;
                }
            }
        } catch (SportsFragment$ParseException ignored) {
        }
        return false;
    }

    /**
     * Completion handler for loadCategoryDetails. A successful fetch stores the parsed leagues on
     * the given category; the list then shows the category's leagues with the ids stored for that
     * category, so after a failed fetch it shows whatever leagues the category already held.
     */
    private void onLeaguesLoaded(
        SportItem category,
        View dialogView,
        Task task
    ) {
        if (
            task.isSuccessful() &&
                ((DocumentSnapshot) task.getResult()).exists()
        ) {
            DocumentSnapshot snap = (DocumentSnapshot) task.getResult();
            eventList = new ArrayList<>();
            if (snap.contains(FirebaseStorage$2.b("", 156))) {
                eventList = SportsParser.parseLeagues(snap);
            }
            category.setLeagues(new ArrayList<>(eventList));
        }

        AppUtils.fadeLayout(
                (ViewGroup) dialogView.findViewById(2131428439),
                true);
        ImVerticalList leagueList =
                (ImVerticalList) dialogView.findViewById(2131428266);

        SharedPreferences prefs = PlayerActivity2.preferences;
        String prefKey = category.getId() + FirebaseStorage$2.b("", 41);
        Set<String> savedLeagues = prefs.getStringSet(prefKey, new HashSet<>());

        LeagueSettingsAdapter adapter =
                new LeagueSettingsAdapter(
                        category.getLeagues(),
                        savedLeagues,
                        category,
                        this);
        leagueList.setAdapter(adapter);
        leagueList.requestFocus();
    }

    private void showFetchError(Exception e) {
        Toast.makeText(
                requireContext(),
                Interners$2.b("", 272),
                Toast.LENGTH_LONG).show();
        e.printStackTrace();
    }


    /**
     * Fills the stream grid from a Realm change set, skipping sets reported before the async query
     * loads. No rows gives a toast and a fixed title; otherwise the title is the row count plus a
     * fixed suffix, so 12 matching channels show 12 followed by the suffix, and a ChannelAdapter
     * wraps the results.
     */
    private void bindResults(io.realm.rx.CollectionChange change) {
        if (!((RealmResults) change.getCollection()).isLoaded()) {
            return;
        }

        if (((RealmResults) change.getCollection()).isEmpty()) {
            AppUtils.fadeLayout(streamGrid, true);
            String noStreamsMessage = FirebaseInstanceId$1.b(198, "");
            Toast.makeText(
                    requireContext(),
                    noStreamsMessage,
                    Toast.LENGTH_SHORT).show();
            // Hides the view that loadByDate made visible; the other branch does the same.
            rootView.findViewById(2131428375).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(2131428820))
                    .setText(
                            FirebaseInstanceId$1.b(5, ""));
        } else {
            AppUtils.fadeLayout(streamGrid, true);

            TextView titleView =
                    (TextView) rootView.findViewById(2131428820);
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append("");
            countBuilder.append(
                    ((RealmResults) change.getCollection()).size());
            countBuilder.append(FirebaseInstanceId$1.b(176, ""));
            titleView.setText(countBuilder.toString());

            rootView.findViewById(2131428375).setVisibility(View.GONE);

            ChannelAdapter adapter =
                    new ChannelAdapter(
                            change.getCollection(),
                            requireContext(),
                            this);

            streamGrid.setAdapter(adapter);
            streamGrid.requestFocus();
        }
    }

    /**
     * Subscribes to the results' change sets and delivers them on the main thread, where view
     * updates are allowed; the Disposable is kept so loadByDate can cancel it.
     */
    private void subscribeResults(RealmResults results) {
        try {
            disposable =
                results
                    .asChangesetObservable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(change -> bindResults((io.realm.rx.CollectionChange) change))
                    .subscribe();
        } catch (SportsFragment$ParseException ignored) {
        }
    }


    /**
     * On success, parses and filters the fixtures on an io thread, then shows them on the main
     * thread. An unsuccessful task returns at once; in that case the failure listener,
     * onQueryError, clears isLoading.
     */
    private void onQueryResult(Date date, Task task) {
        if (!task.isSuccessful()) {
            return;
        }

        // Filled by parseEvents on the background thread and read by onEventsFiltered only after
        // onComplete, so the two never work on it at the same time.
        final List<Fixture> filtered = new ArrayList<>();

        io.reactivex.CompletableOnSubscribe source = emitter -> parseEvents(task, filtered, date, emitter);
        io.reactivex.Completable.create(source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> onEventsFiltered(filtered))
                .subscribe();
    }

    private void onQueryError(Exception e2) {
        Toast.makeText(
                requireContext(),
                FirebaseInstanceId$1.b(210, ""),
                Toast.LENGTH_SHORT).show();
        isLoading = false;
        e2.printStackTrace();
    }


    /**
     * Builds the path: a fixed collection, the league's sport id, a collection named after the
     * league, the formatted day, then a fixed sub-collection, read in order of a fixed field.
     * userDate is passed on for filtering because the document id only names the day in
     * timeFormat's pattern.
     */
    private void loadEventStatus(
            LeagueItem eventItem,
            String eventTime,
            Date userDate) {
        CollectionReference sports =
                PlayerActivity2.firestore
                .collection(StringDecoder.decode("", 31, 236));
        DocumentReference dayDoc =
                sports
                .document(eventItem.getSportId())
                .collection(eventItem.getName())
                .document(eventTime);

        Query query = dayDoc.collection(StringDecoder.decode("", 8, 264));

        query.orderBy(StringDecoder.decode("", 93, 196))
                .get()
                .addOnCompleteListener(task -> onQueryResult(userDate, task))
                .addOnFailureListener(e2 -> onQueryError(e2));
    }


    /**
     * Parses each fixture's date string with a fixed pattern; an unparseable date leaves the
     * fixture's date untouched and keeps it in the list. When dateLabel equals a fixed label,
     * fixtures dated today are kept; otherwise those on the same day as userDate. focusIndex then
     * becomes the first playable fixture, so filtered fixtures [not playable, playable, playable]
     * give 1.
     */
    private void parseEvents(
            Task task,
            List<Fixture> filtered,
            Date userDate,
            io.reactivex.CompletableEmitter emitter) {
        List<Fixture> allEvents = SportsParser.parseFixtures(task);
        SimpleDateFormat sdf = new SimpleDateFormat(Interners$2.b("", 294));
        // Reset before filtering, so a list with nothing playable leaves -1 and showEvents keeps
        // the default selection.
        focusIndex = -1;

        for (int idx = 0; idx < allEvents.size(); idx++) {
            Fixture event = allEvents.get(idx);
            Date eventDate = null;
            try {
                eventDate = sdf.parse(event.getDateString());
            } catch (ParseException ex2) {
                ex2.printStackTrace();
            }

            if (eventDate != null) {
                event.setDate(eventDate);
            }

            if (dateLabel.equalsIgnoreCase(Interners$2.b("", 4))) {
                if (eventDate == null || DateUtils.isToday(eventDate.getTime())) {
                    filtered.add(event);
                }
            } else if (eventDate == null || DateHelper.isSameDay(eventDate, userDate)) {
                filtered.add(event);
            }
        }

        for (int j = 0; j < filtered.size(); j++) {
            if (focusIndex == -1 && isPlayable(filtered.get(j))) {
                focusIndex = j;
                break;
            }
        }

        // Triggers doOnComplete in onQueryResult, which hands the list to onEventsFiltered on the
        // main thread.
        emitter.onComplete();
    }


    private void onEventsFiltered(List<Fixture> events) {
        try {
            isLoading = false;
            showEvents(events);
        } catch (SportsFragment$ParseException ignored) {
        }
    }


    /**
     * Binds views from this layout and from the activity, resets the activity views and starts the
     * category fetch. loadPreferences runs before loadCategories so the category handler and
     * populateEventRows find favoriteIds, selectedFilter and pendingSelectionId set.
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup viewGroup,
        Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(2131624083, viewGroup, false);
        backButton = (ImageButton) requireActivity().findViewById(2131429401);
        settingsButton = (ImageButton) requireActivity().findViewById(2131429407);

        categoryGrid = (HorizontalGridView) requireActivity().findViewById(2131429404);
        topRow = (HorizontalGridView) rootView.findViewById(2131428440);
        matchGrid = (VerticalGridView) rootView.findViewById(2131428127);
        streamGrid = (VerticalGridView) rootView.findViewById(2131428374);
        dateGrid = (VerticalGridView) rootView.findViewById(2131427807);
        bottomRow = (HorizontalGridView) rootView.findViewById(2131427780);

        backgroundImage = (ImageView) requireActivity().findViewById(2131428111);
        overlayImage = (ImageView) requireActivity().findViewById(2131429308);
        titleText = (TextView) requireActivity().findViewById(2131429410);
        dateText = (TextView) rootView.findViewById(2131429595);

        handler = new Handler(Looper.getMainLooper());

        // The stored screen name is compared elsewhere, as in onBackClick.
        PlayerActivity2.currentScreen = StringDecoder.decode("", 27, 272);
        viewModel.screenTitle = StringDecoder.decode("", 90, 5);

        titleText.setVisibility(View.GONE);
        categoryGrid.setAdapter(null);
        categoryGrid.setVisibility(View.GONE);
        requireActivity().findViewById(2131428502).setVisibility(View.VISIBLE);
        requireActivity().findViewById(2131429406).setVisibility(View.VISIBLE);

        loadPreferences();
        updateLayoutVisibility();
        loadCategories();
        bindButtonListeners();

        // Reset last, after updateLayoutVisibility has used it to choose the slide direction.
        viewModel.returning = false;

        return rootView;
    }

    /**
     * Opens a league: stores its id in preferences, calls release on the adapter of the row
     * matching its type, shows its name as the title, builds the date list around today and loads
     * today's fixtures.
     */
    public void playEvent(LeagueItem eventItem, int eventIndex) {
        SharedPreferences.Editor editor = PlayerActivity2.preferences.edit();
        String key = FirebaseInstanceId$1.b(-73, "");
        editor.putString(key, eventItem.getId()).apply();

        String eventType = eventItem.getType();

        if (eventType.equals(FirebaseInstanceId$1.b(292, ""))) {
            LeagueAdapter bottomAdapter = (LeagueAdapter) bottomRow.getAdapter();
            bottomAdapter.release();
        } else {
            LeagueAdapter rowAdapter = (LeagueAdapter) topRow.getAdapter();
            rowAdapter.release();
        }

        titleText.setText(eventItem.getName());
        titleText.setVisibility(View.VISIBLE);
        selectedEvent = eventItem;
        setupDateList();
        showEventDetails(eventItem, new Date());
    }

    /**
     * Reopens the settings dialog from outside the fragment.
     */
    public void reopenSettings() {
        showSettingsDialog();
    }

    /**
     * Chooses where focus goes when called from outside. While a fixture query runs nothing
     * happens. In the fixture view, channel search results from loadByDate go back to the current
     * fixture's channels after 50 ms, and otherwise the league rows are shown; outside it focus
     * goes to the back button.
     */
    public void restoreFocus() {
        if (isLoading) {
            return;
        }

        if (rootView.findViewById(2131428125).getVisibility() == View.VISIBLE) {
            if (streamGrid.getAdapter() instanceof ChannelAdapter) {
                selectItem(currentItem, -1, -1, 50, true);
            } else {
                showChannelsPanel();
            }
        } else {
            backButton.requestFocus();
        }
    }

    /**
     * Starts playback of a channel: switches playlist when the channel belongs to another one,
     * selects its category, finds its position in the category's channels by stream id ignoring
     * case, defaulting to 0, and stores that position for the live TV screen and in preferences.
     * The group is written in a Realm transaction only when the category differs from the last
     * stored group.
     */
    public void onChannelSelected(Channel2 channel) {
        String categoryId = channel.getCategoryId();
        PlayerActivity2.playbackFlag = false;
        String playlistId = channel.getPlaylistId();
        if (!playlistId.equalsIgnoreCase(
                ((Playlist) viewModel.getPlaylist().getValue()).getId())) {
            viewModel.selectPlaylist(channel.getPlaylistId());
        }

        viewModel.selectCategory(categoryId);

        int catIdx = 0;
        // Reads the channel list right after selectCategory, so the position comes from whatever
        // list getChannels holds at that moment; no match leaves 0.
        for (int j = 0; j < ((RealmResults) viewModel.getChannels().getValue()).size(); j++) {
            Channel2 ch = (Channel2) ((RealmResults) viewModel.getChannels()
                    .getValue())
                    .get(j);
            if (ch.getStreamId().equalsIgnoreCase(channel.getStreamId())) {
                catIdx = j;
                break;
            }
        }

        LiveTvFragment.pendingSelection = catIdx;

        PlayerActivity2.preferences
                .edit()
                .putInt(
                        getString(
                                2132017640),
                        catIdx)
                .apply();

        if (!categoryId.equals(
                viewModel
                        .lastState
                        .getValue()
                        .getLastGroup())) {
            viewModel.categoryId = categoryId;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(FirebaseStorage$2.b("", 118));
            logBuilder.append(categoryId);
            Logger.log(logBuilder.toString());

            ((PlayerActivity2) requireActivity())
                    .realm
                    .executeTransaction(
                            realmInstance -> saveSelection(
                                    categoryId,
                                    realmInstance));
        }

        ((PlayerActivity2) requireActivity())
                .playVideo(
                        channel,
                        catIdx,
                        true,
                        false,
                        null,
                        null,
                        false,
                        false,
                        false);

        ((PlayerActivity2) requireActivity()).navController.navigate(SportsFragmentDirections.toPlayer());

        // Controls are hidden 1400 ms after navigation through refreshContent.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> refreshContent(), 1400L);

        backButton.requestFocus();
    }


    /**
     * Called with a day from the date list; reuses showEventDetails with the current league, so a
     * league must already have been played.
     */
    public void onDateSelected(Date date) {
        try {
            showEventDetails(selectedEvent, date);
        } catch (SportsFragment$ParseException ignored) {
        }
    }


    /**
     * Debounces fixture selection: each call cancels any pending detail update and schedules a new
     * one after delay milliseconds, so quick scrolling renders only the last fixture. A repeated
     * call for the same fixture without useChannels is ignored when the title already shows a
     * fixed text.
     */
    public void selectItem(
            Fixture fixture,
            int streamAdapterPosition,
            int adapterPosition,
            int delay,
            boolean useChannels) {
        if (currentItem == fixture && !useChannels) {
            TextView titleView = (TextView) rootView.findViewById(2131428820);
            String titleText = titleView.getText().toString();
            if (titleText.equals(StringDecoder.decode("", 57, 75))) {
                return;
            }
        }

        currentItem = fixture;
        // removeCallbacksAndMessages(null) clears every pending post on this handler, and only
        // selectItem posts to it.
        handler.removeCallbacksAndMessages(null);

        // With a stream position the day text shows it 1-based: position 0 and adapter position 5
        // give dateLabel, a fixed separator, 1, then 5.
        if (streamAdapterPosition != -1) {
            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append(dateLabel);
            timeBuilder.append(StringDecoder.decode("", 19, 230));
            timeBuilder.append(streamAdapterPosition + 1);
            timeBuilder.append("");
            timeBuilder.append(adapterPosition);
            timeBuilder.append("");
            dateText.setText(timeBuilder.toString());
        }

        handler.postDelayed(
                () -> updateDetail(
                        useChannels,
                        fixture,
                        streamAdapterPosition),
                delay);
    }


    /**
     * Pops up a menu anchored to the fixture card. For the try-again case one menu resource is
     * used, minus the item whose id is 0; otherwise the items at indices 2, 3 and 4 are retitled
     * with a fixed prefix plus the fixture name, first team and second team, so that menu needs at
     * least five items. onMenuItemClick matches these titles later.
     */
    public void showItemMenu(
            Fixture fixture,
            MaterialCardView cardView,
            boolean showTryAgain) {
        PopupMenu popupMenu = new PopupMenu(requireContext(), cardView);

        if (showTryAgain) {
            popupMenu.getMenuInflater().inflate(
                    2131689481,
                    popupMenu.getMenu());
            popupMenu.getMenu().removeItem(0);
        } else {
            popupMenu.getMenuInflater().inflate(
                    2131689486,
                    popupMenu.getMenu());

            String fixtureName = fixture.getName();
            String firstTeam = fixture.getFirstTeam();
            String secondTeam = fixture.getSecondTeam();

            MenuItem playItem = popupMenu.getMenu().getItem(2);
            StringBuilder playTitle = new StringBuilder();
            playTitle.append(FirebaseInstanceId$1.b(314, ""));
            playTitle.append(fixtureName);
            playTitle.append("");
            playItem.setTitle(playTitle.toString());

            MenuItem firstItem = popupMenu.getMenu().getItem(3);
            StringBuilder firstTitle = new StringBuilder();
            firstTitle.append(FirebaseInstanceId$1.b(240, ""));
            firstTitle.append(firstTeam);
            firstTitle.append("");
            firstItem.setTitle(firstTitle.toString());

            MenuItem secondItem = popupMenu.getMenu().getItem(4);
            StringBuilder secondTitle = new StringBuilder();
            secondTitle.append(FirebaseInstanceId$1.b(174, ""));
            secondTitle.append(secondTeam);
            secondTitle.append("");
            secondItem.setTitle(secondTitle.toString());
        }

        popupMenu.setOnMenuItemClickListener(menuItem ->
                onMenuItemClick(fixture, menuItem));
        popupMenu.show();
    }


    /**
     * Adds the league id when checked and removes it otherwise, then stores the set under the
     * category id plus a fixed suffix. The caller's set is changed in place and written back
     * whole.
     */
    public void saveFavoriteEvent(
            SportItem category,
            LeagueItem eventItem,
            boolean checked,
            Set<String> savedEvents) {
        if (!checked) {
            savedEvents.remove(eventItem.getId());
        } else {
            savedEvents.add(eventItem.getId());
        }

        SharedPreferences.Editor editor = PlayerActivity2.preferences.edit();
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(category.getId());
        keyBuilder.append(Interners$2.b("", 284));
        String key = keyBuilder.toString();
        editor.putStringSet(key, savedEvents).apply();
    }


    /**
     * Fetches a category's league document for the settings dialog; onLeaguesLoaded fills the
     * dialog list.
     */
    public void loadCategoryDetails(SportItem category, View dialogView) {
        CollectionReference categories =
                PlayerActivity2.firestore.collection(FirebaseStorage$2.b("", 98));
        DocumentReference categoryDoc =
                categories.document(category.getId());

        categoryDoc.get()
                .addOnCompleteListener(task -> onLeaguesLoaded(category, dialogView, task))
                .addOnFailureListener(e2 -> showFetchError(e2));
    }

    /**
     * Disabled categories are ignored entirely. Otherwise the id is saved for showCategories to
     * restore, cached leagues are shown directly and a category without them is fetched. If the
     * fixture view is open it is closed back to the league rows.
     */
    public void selectCategory(SportItem category) {
        if (!category.isEnabled()) {
            return;
        }

        SharedPreferences.Editor editor = PlayerActivity2.preferences.edit();
        String key = FirebaseInstanceId$1.b(80, "");
        editor.putString(key, category.getId()).apply();

        selectedCategory = category;

        // A non-empty cache skips the network; an empty list fetches again, so a category with no
        // leagues refetches on each selection.
        if (category.getLeagues() != null && !category.getLeagues().isEmpty()) {
            populateEventRows(category.getLeagues());
        } else {
            loadCategoryEvents(category);
        }

        if (rootView.findViewById(2131428125).getVisibility() == View.VISIBLE) {
            showChannelsPanel();
        }
    }

    /**
     * Adds or removes the category id in favoriteIds and stores the whole set; the disabled flags
     * change only at the next loadCategories.
     */
    public void onFavoriteToggled(ImSwitch switchView, SportItem category, boolean checked) {
        if (!checked) {
            favoriteIds.remove(category.getId());
        } else {
            favoriteIds.add(category.getId());
        }

        SharedPreferences.Editor editor = PlayerActivity2.preferences.edit();
        String key = FirebaseStorage$2.b("", 1479);
        editor.putStringSet(key, favoriteIds).apply();
    }

    /**
     * A fixture counts when its status equals a fixed value ignoring case, or when it started
     * before the fragment was created and isLive holds; && binds tighter than ||, so the status
     * alone is enough. A null date gives false, and a null status throws and is caught, also
     * giving false. A fixture started 40 minutes before the fragment was created passes.
     */
    public boolean isPlayable(Fixture event) {
        try {
            Date eventDate = event.getDate();
            if (eventDate == null) {
                return false;
            }

            String statusType = event.getStatus();
            String liveStatus = AttributeContextProto$1.b(182, "");
            boolean isLiveOrUpcoming = statusType.equalsIgnoreCase(liveStatus)
                    || now.after(eventDate)
                    && isLive(eventDate);

            return isLiveOrUpcoming;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Two modes keyed on the dialog field: while the list dialog from showListDialog is open, it
     * is cancelled and the channel screen opens with value as the channel name; otherwise a Realm
     * search runs.
     */
    public void applySelection(String value, int position) {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;

            setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));

            viewModel.channelIds = null;
            viewModel.searchText = null;
            viewModel.channelName = value;
            viewModel.screenTitle = StringDecoder.decode("", 81, 130);

            ((PlayerActivity2) requireActivity()).navController.navigate(SportsFragmentDirections.toChannels());
            return;
        }
        // Without the list dialog, value becomes the search text of loadByDate, and position is
        // kept for updateDetail to reselect.
        pendingPosition = position;
        loadByDate(value);
    }

    /**
     * Gets the activity-scoped model first, since onCreateView uses it; when returning from
     * another screen the enter transition plays in the backward direction.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            viewModel =
                    new ViewModelProvider(requireActivity())
                    .get(ChannelGroupConfig.class);

            if (viewModel.returning) {
                setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500L));
            } else {
                setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(500L));
            }

            setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500L));

            super.onCreate(savedInstanceState);
        } catch (SportsFragment$ParseException ignored) {
        }
    }
}
