package com.gardario.im.recordings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.transition.MaterialSharedAxis;
import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;

import app.player.ChannelGroupConfig;
import app.player.PlayerActivity2;

import app.vod.Recording;
import app.vod.MovieDetails;

import util.ItemMapper;

import app.dialog.AppUtils;

import tv.implayer.styles.ImMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordingsRemindersFragment extends Fragment {
    private String collectionPath;
    private CollectionReference remindersCollection;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private ActivityResultLauncher<Intent> deleteLauncher;

    public void removeRecording(Recording recording, int position) {
        recordings.remove(recording);
        exportRecordings();
        initialized = true;
        try {
            if (recording.isRemote()) {
                host = recording.getHost();
                collectionPath = recording.getCollectionPath();
                itemGenre = recording.getGenre();
                itemYear = recording.getYear();
                filePath = recording.getFilePath();
                folderPath = recording.getFolderPath();
                fileName = recording.getFileName();
                new RenameTask().execute(new String[0]);
                if (PlayerActivity2.isRefreshing2) {
                    ItemMapper.removeDocument(recording.getRecordId() + "", remindersCollection, PlayerActivity2.documentId, requireContext());
                }
            } else {
                // Local recordings are removed from disk
                File file = new File(recording.getLocalPath());
                if (file.delete()) {
                    Toast.makeText(requireContext(), FirebaseStorage$2.b("", -52), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), FirebaseStorage$2.b("", 107), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {

        }
    }

    public void showReminder(MovieDetails movie) {
        this.directory = movie.getDirectory();
        this.filterText = movie.getFilterText();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AttributeContextProto$1.b(50 ,""), true);
        editor.putBoolean(AttributeContextProto$1.b(206 ,""), true);
        editor.putString(AttributeContextProto$1.b(41 ,""), messageText);
        editor.putString(AttributeContextProto$1.b(3 ,""), filterText);
        editor.putString(AttributeContextProto$1.b(160 ,""), directory);
        editor.putString(AttributeContextProto$1.b(230 ,""), reminderDate);
        editor.putString(AttributeContextProto$1.b(286 ,""), extraText);
        editor.putString(AttributeContextProto$1.b(46 ,""), noteText).apply();
        autoSave = true;
        isRecordingsMode = true;
        titleView.setText(AttributeContextProto$1.b(220,"") + messageText + filterText);
        menuItem.setSubTitle( AttributeContextProto$1.b(166  ,"") + messageText + filterText);
        Toast.makeText(requireContext(), getString(2132018050) + AttributeContextProto$1.b(196 ,""), Toast.LENGTH_SHORT).show();
        AppUtils.setViewGroupEnabled((ViewGroup) rootView.findViewById(2131428112), false);
        ((VerticalGridView) rootView.findViewById(2131428762)).setAdapter(null);
        rootView.findViewById(2131429537).setVisibility(View.GONE);
        rootView.findViewById(2131428762).setVisibility(View.GONE);
        rootView.findViewById(2131428761).setVisibility(View.GONE);
        rootView.findViewById(2131428560).setVisibility(View.VISIBLE);
        rootView.findViewById(2131428787).setVisibility(View.VISIBLE);
        rootView.findViewById(2131428764).setVisibility(View.VISIBLE);
    }

    public void applyReminder(MovieDetails item) {
        Toast.makeText(requireContext(), Interners$2.b("", 60), Toast.LENGTH_SHORT).show();
        this.directory = item.getDirectory();
        this.filterText = item.getFilterText();
        new UploadTask().execute(new File[0]);
    }

    private ChannelGroupConfig dataHelper;
    private List<Recording> recordings = new ArrayList<>();
    private String host="";
    private String filePath="";
    private String itemGenre="";
    private String itemYear="";
    private String folderPath = "";
    private String fileName = "";
    private String reminderDate="";
    private String messageText="";
    private String directory ="";
    private String extraText="";
    private String noteText="";
    private View rootView;
    private ViewGroup container;
    private SharedPreferences prefs;
    private String filterText="";
    private boolean isRecordingsMode;
    private boolean initialized=false;
    private TextView titleView;
    private boolean autoSave;
    private ImMenuItem menuItem;
    private String cachedKeyA;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dataHelper = new ViewModelProvider(requireActivity()).get(ChannelGroupConfig.class);
        if (dataHelper.loading) {
            setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500));
        } else {
            setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X,true).setDuration(500));
        }
        setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(500));
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSearchResult);
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleFilePickResult);
        super.onCreate(savedInstanceState);
    }
}
