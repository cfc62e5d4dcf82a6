package com.gardario.im.recordings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.VerticalGridView;

import com.google.android.gms.tasks.Task;
import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.gardario.im.R;
import com.gardario.im.players.PlayerActivity;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import app.vod.Recording;

import app.dialog.AppUtils;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;

public class RecordingsRemindersFragment extends Fragment {

    private View rootView;
    private ImageButton backButton, forwardButton;
    private ImageButton animatedButton;
    private SearchBar searchBar;
    private String errorDetail = "";
    private ChannelGroupConfig dataHelper;
    private VerticalGridView recordingsGrid;
    private LinearLayout actionLayout;
    private LinearLayout contentLayout;
    private View rootView2;
    private TextView titleView;
    private TextView countView;
    private ViewGroup container;
    private VerticalGridView firstGrid;
    private ViewGroup controlsContainer;
    private String host = "";
    private String filePath = "";
    private String itemGenre = "";
    private String itemYear = "";
    private String collectionPath;
    private String folderPath = "";
    private String fileName = "";
    private String cachedKeyA;

    // Closes the innermost open settings panel when back or media-close is pressed.
    private boolean handleBackKey(View v, ViewGroup closeButton, ImMenuItem themeMenuItem,
                                  RadioGroup themeGroup, ImMenuItem themeMenuItem2,
                                  RadioGroup themeGroup2, ImSettingsButton closeButton2,
                                  DialogInterface dialog, int keyCode,
                                  KeyEvent event) {
        if ((keyCode == 4 || keyCode == 128) && event.getAction() == 0) {
            AppUtils.animateSharedAxisForward((ViewGroup) v.findViewById(R.id.setting_container), false);
            if (v.findViewById(R.id.settings_themes_layout).getVisibility() == View.VISIBLE) {
                View view = v.findViewById(R.id.settings_themes_layout);
                if (Integer.parseInt("0") == 0) {
                    view.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                }
                themeMenuItem.requestFocus();
                themeGroup.setOnCheckedChangeListener(null);
                return true;
            } else if (v.findViewById(R.id.settings_options_layout).getVisibility() == View.VISIBLE) {
                View optionsLayout = v.findViewById(R.id.settings_options_layout);
                if (Integer.parseInt("0") == 0) {
                    optionsLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                }
                themeMenuItem2.requestFocus();
                themeGroup2.setOnCheckedChangeListener(null);
                return true;
            } else if (v.findViewById(R.id.featured_lists).getVisibility() == View.VISIBLE) {
                if (Integer.parseInt("0") == 0) {
                    rootView.findViewById(R.id.settings_divider_layout).setVisibility(View.GONE);
                }
                rootView.findViewById(R.id.featured_lists).setVisibility(View.GONE);
                rootView.findViewById(2131428787).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.settings_main_layout).setVisibility(View.VISIBLE);
                if (Integer.parseInt("0") == 0) {
                    VerticalGridView featuredLists = rootView.findViewById(R.id.featured_lists);
                    featuredLists.setAdapter(null);
                }
                rootView.findViewById(R.id.settings_main_layout).requestFocus();
                return true;
            } else if (v.findViewById(R.id.play_from_list_container).getVisibility() == View.VISIBLE) {
                v.findViewById(R.id.play_from_list_container).setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                closeButton2.requestFocus();
                return true;
            }
        }
        return false;
    }

    // Copies a flag from the fetched document into the player activity.
    private static void checkDocumentResult(Task task) {
        if (task.r()) {
            try {
                DocumentSnapshot document = (DocumentSnapshot) task.getResult();
                int keySeed = FirebaseInstanceId$1.a();
                if (document.j(FirebaseInstanceId$1.b(248,
                        keySeed * 3 % keySeed != 0 ? StringDecoder.b("", 76, 74) : ""))) {
                    DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
                    int flagSeed = FirebaseInstanceId$1.a();
                    PlayerActivity2.remoteFlagEnabled = snapshot.j(FirebaseInstanceId$1.b(6,
                            flagSeed * 4 % flagSeed == 0 ? "" : FirebaseStorage$2.b("", 19)));
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.recordings_reminders_layout, container, false);
        backButton = l0().findViewById(R.id.media_previous);
        forwardButton = l0().findViewById(R.id.media_next);
        animatedButton = l0().findViewById(R.id.play_pause);
        searchBar = l0().findViewById(R.id.reminder_search);
        recordingsGrid = rootView2.findViewById(R.id.recordings_results);
        firstGrid = rootView2.findViewById(R.id.results_grid);
        countView = rootView2.findViewById(R.id.topic_items_count);
        this.container = rootView2.findViewById(R.id.vod_container);
        controlsContainer = rootView2.findViewById(R.id.player_controls_layout);
        actionLayout = l0().findViewById(R.id.seekbar_layout);
        contentLayout = l0().findViewById(R.id.content_layout);
        titleView = rootView2.findViewById(R.id.recording_header_title);
        searchBar.setSearchBarListener(new SearchBar.SearchBarListener() {
            @Override
            public void a(String query) {
                try {
                    RecordingsRemindersFragment.this.updateSearchResults(query);
                } catch (RecordingsRemindersFragmentException e) {
                }
            }

            @Override
            public void b(String query) {
            }

            @Override
            public void c(String query) {
            }

        });
        showResultsLayout();
        restoreState();
        bindButtonListeners();
        loadItems();

        showRecordings();

        try {
            if (l0().findViewById(R.id.global_menu_container).getVisibility() == View.VISIBLE) {
                ((PlayerActivity2) l0()).toggleLayout(
                        (LinearLayout) l0().findViewById(R.id.global_menu_container), false);
            }
        } catch (Exception e) {
        }
        dataHelper.loading = false;
        actionLayout.requestFocus();
        return rootView2;
    }

    public void playRecording(Recording item) {

        if (item.isReminder()) {
            item.getFileName();
            host = item.getHost();
            collectionPath = item.getCollectionPath();
            itemGenre = item.getGenre();
            itemYear = item.getYear();
            filePath = item.getFilePath();
            folderPath = item.getFolderPath();
            fileName = item.getFileName();
            FragmentActivity activity = l0();
            AppUtils.showRecordingDetails(
                    activity,
                    item.getTitle(),
                    item.getChannelName(),
                    collectionPath,
                    folderPath,
                    filePath,
                    itemGenre,
                    itemYear,
                    host,
                    item.getFileName()
            );
        } else {
            Intent intent = new Intent(l0(), PlayerActivity.class);
            int urlSeed = Interners$2.a();
            intent.putExtra(Interners$2.b(urlSeed * 5 % urlSeed != 0 ? FirebaseInstanceId$1.b(15, "") : "", 134), item.getStreamUrl());
            int flagSeed = Interners$2.a();
            intent.putExtra(Interners$2.b((flagSeed * 5 % flagSeed == 0 ? "" : StringDecoder.b("", 15, 9)), 206), true);
            int titleSeed = Interners$2.a();
            intent.putExtra(Interners$2.b(titleSeed * 3 % titleSeed == 0 ? "" : Interners$2.b("", 46), 218), item.getTitle());
            int channelSeed = Interners$2.a();
            intent.putExtra(Interners$2.b(channelSeed * 2 % channelSeed == 0 ? "" : FirebaseStorage$2.b("", 21), 41), item.getChannelName());
            startActivity(intent);
        }
    }

}
