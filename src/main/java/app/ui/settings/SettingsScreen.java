package app.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.VODSettings$Exception;
import com.gardario.im.util.views.ImVerticalList;

import app.player.PlayerActivity2;

import app.ui.adapter.PrefixListAdapter;
import app.ui.adapter.SourceListAdapter;
import app.ui.adapter.ExternalPlayerAdapter;
import app.ui.adapter.ServerListAdapter;

import model.ChannelOption;
import model.EmbyServer;
import model.SeriesItem;
import model.Episode4;
import model.VodItem;

import mapper.ItemMapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.listener.MediaServerApi;
import app.listener.ItemActions;

import app.dialog.LocalDataSaver;
import app.dialog.AppUtils;
import app.dialog.AppDialogs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SettingsAdapter;

import retrofit2.Retrofit;

import strings.StringDecoder;

import retrofit2.converter.gson.GsonConverterFactory;

import app.playlist.dialog.ItemLoader;

import data.Playlist;

import cache.CacheManager;

import logging.Logger;

import resources.StringResources;

public class SettingsScreen implements ItemActions, app.playlist.dialog.ItemLoader.OnPlaylistLoaded {
    Context context;
    private PlayerActivity2 state;
    private Dialog dialog;
    private SharedPreferences prefs;
    private DialogHelper navigator;
    private FirebaseFirestore firestore;
    private CollectionReference collection;
    private Realm realm;
    View rootView;
    private VerticalGridView gridView;
    private ImVerticalList itemList, secondList = null;
    private TextView statusText;
    private RecyclerView.Adapter adapter;
    private ViewGroup loadingPanel, searchPanel, resultPanel;
    private ScrollView scrollView = null;
    private ProgressBar progressBar = null;
    private Button submitButton;
    private PrefixListAdapter listAdapter;

    public SettingsScreen(PlayerActivity2 state, Context context, SharedPreferences prefs, DialogHelper navigator, FirebaseFirestore firestore, CollectionReference collection, Realm realm) {
        this.state = state;
        this.context = context;
        this.prefs = prefs;
        this.navigator = navigator;
        this.firestore = firestore;
        this.collection = collection;
        this.realm = realm;
    }

    private void onRadioChecked(RadioGroup radioGroup, ViewGroup searchPanel, RadioGroup resultPanel, int checkedId) {
        RadioButton radioButton = radioGroup.findViewById(checkedId);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AttributeContextProto$1.b(242, ""), radioButton.getText().toString()).apply();
        AppUtils.animateSharedAxisForward(searchPanel, false);
        rootView.findViewById(2131429737).setVisibility(View.GONE);
        itemList.setVisibility(View.VISIBLE);
        itemList.requestFocus();
        SettingsAdapter adapter = (SettingsAdapter) itemList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(7);
        }
    }

    private void login(EditText usernameEdit, EditText passwordEdit, View view) {
        try {
            String username = usernameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(context, Interners$2.b("", 142), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, Interners$2.b("", 228), Toast.LENGTH_SHORT).show();
            ProgressBar progress = rootView.findViewById(2131427970);
            progress.setVisibility(View.VISIBLE);
            List[] resultHolder = new List[]{new ArrayList<>()};
            String baseUrl = Interners$2.b("", 152);
            new ArrayList<>();
            try {
                Retrofit client = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
                MediaServerApi api = (MediaServerApi) client.create(MediaServerApi.class);
                api.authenticateByNameOrEmail(username, password).enqueue(new AuthCallback(this, api, username, password, resultHolder, progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(context, Interners$2.b("", 126) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void startSearch(EditText usernameEdit, EditText passwordEdit, EditText idEdit, View view) {
        try {
            if (usernameEdit.getVisibility() == View.VISIBLE) {
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                if (!username.isEmpty() && !password.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                    new ParseUrlTask().execute(username, password);
                } else {
                    Toast.makeText(context, AttributeContextProto$1.b(246, ""), Toast.LENGTH_SHORT).show();
                }
            } else {
                String searchId = idEdit.getText().toString();
                if (!searchId.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                    new SearchTask().execute(searchId);
                } else {
                    Toast.makeText(context, AttributeContextProto$1.b(362, ""), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (VODSettings$Exception e) {
        }
    }

    private void toggleEditMode(Button toggleButton, EditText searchInput, EditText usernameInput, EditText passwordInput, View view) {
        if (toggleButton.getText().toString().equalsIgnoreCase(FirebaseInstanceId$1.b(124, ""))) {
            searchInput.setVisibility(View.GONE);
            usernameInput.setVisibility(View.VISIBLE);
            passwordInput.setVisibility(View.VISIBLE);
            rootView.findViewById(2131429550).setVisibility(View.GONE);
            rootView.findViewById(2131429551).setVisibility(View.GONE);
            TextView editTextArea = rootView.findViewById(2131429552);
            editTextArea.setText(FirebaseInstanceId$1.b(122, ""));
            toggleButton.setText(FirebaseInstanceId$1.b(168, ""));
            usernameInput.requestFocus();
        } else {
            searchInput.setVisibility(View.VISIBLE);
            usernameInput.setVisibility(View.GONE);
            passwordInput.setVisibility(View.GONE);
            rootView.findViewById(2131429550).setVisibility(View.VISIBLE);
            rootView.findViewById(2131429551).setVisibility(View.VISIBLE);
            TextView editTextArea = rootView.findViewById(2131429552);
            editTextArea.setText(FirebaseInstanceId$1.b(236, ""));
            toggleButton.setText(FirebaseInstanceId$1.b(284, ""));
            searchInput.requestFocus();
        }
    }

    private void onAutoDownloadToggled(VerticalGridView gridView, PrefixListAdapter adapter, Button addButton, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PlayerActivity2.isLoading2 = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(AttributeContextProto$1.b(70, ""), true).apply();
            gridView.setAdapter(adapter);
            addButton.setEnabled(true);
        } else {
            PlayerActivity2.isLoading2 = false;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(AttributeContextProto$1.b(-104, ""), false).apply();
            gridView.setAdapter(new PrefixListAdapter(new ArrayList<>(), context, state));
            addButton.setEnabled(false);
        }
    }

    private void addItem(EditText input, PrefixListAdapter adapter, DialogInterface dialog, int which) {
        try {
            String values = input.getText().toString();
            if (!values.isEmpty()) {
                PlayerActivity2.allowedKeys.add(input.getText().toString());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(context, StringResources.get(2132017958), Toast.LENGTH_SHORT).show();
            }
        } catch (VODSettings$Exception e) {
        }
    }

    private void showAddDialog(PrefixListAdapter adapter, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResources.get(2132017205));
        builder.setMessage(StringResources.get(2132017206));
        final EditText input = new EditText(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        builder.setView(input);
        builder.setIcon(2131230895);
        input.setHint(AttributeContextProto$1.b(178, ""));
        builder.setPositiveButton(StringResources.get(2132017200), (dialog, which) -> addItem(input, adapter, dialog, which));
        builder.setNegativeButton(StringResources.get(2132017282), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.cancel();
                } catch (VODSettings$Exception e) {
                }
            }
        });
        builder.show();
    }

    private void submitForm(EditText nameInput, EditText cityInput, EditText usernameInput, EditText passwordInput, View view) {
        String name = nameInput.getText().toString();
        String cityUrl = cityInput.getText().toString();
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (name.isEmpty() || cityUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Toast.makeText(state, FirebaseStorage$2.b("", 166), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cityUrl.endsWith("")) {
            cityUrl += "";
        }
        Playlist newPlaylist = new Playlist();
        newPlaylist.setUsername(username);
        newPlaylist.setPassword(password);
        newPlaylist.setUrl(cityUrl);
        newPlaylist.setName(name);
        RealmQuery query = realm.where(Playlist.class);
        Object result = query.equalTo(FirebaseStorage$2.b("", 126), name).findFirst();
        if (result == null) {
            submitButton.setEnabled(false);
            rootView.findViewById(2131429386).setVisibility(View.VISIBLE);
            rootView.findViewById(2131427923).setVisibility(View.VISIBLE);
            ItemLoader.getInstance(state).loadPlaylist(newPlaylist, SettingsScreen.this, state.viewModel, realm);
            dialog.setCancelable(false);
        } else {
            Toast.makeText(state, FirebaseStorage$2.b("", 65), Toast.LENGTH_LONG).show();
        }
    }

    private void bindForm(EditText nameInput, EditText cityUrlInput, EditText usernameInput, EditText passwordInput, View rootView) {
        AppUtils.animateSharedAxisForward(loadingPanel, true);
        resultPanel.setVisibility(View.GONE);
        searchPanel.setVisibility(View.VISIBLE);
        nameInput.requestFocus();
        submitButton.setOnClickListener(callView -> {
            submitForm(nameInput, cityUrlInput, usernameInput, passwordInput, callView);
        });
    }

    private boolean cancelOnTouch(View v, MotionEvent event) {
        try {
            if (rootView.findViewById(2131429386).getVisibility() != View.VISIBLE) {
                dialog.cancel();
            }
            return false;
        } catch (VODSettings$Exception e) {
            return false;
        }
    }

    private void onDialogCancelled(DialogInterface dialog) {
        try {
            navigator.setSelection(7);
            state.onSettingsClosed();
            clearViews();
        } catch (VODSettings$Exception e) {
        }
    }

    // Strips every allowed key from the stored VOD and series entries.
    private static void removeMatchingEntries(Realm realm) {
        for (Object entry : PlayerActivity2.allowedKeys) {
            String key = (String) entry;
            RealmQuery<VodItem> vodQuery = realm.where(VodItem.class);
            RealmResults<VodItem> vodResults = (RealmResults<VodItem>) vodQuery.contains(Interners$2.b("", 184), key).findAll();
            for (VodItem item : vodResults) {
                item.setGroup(item.getGroup().replace(key, ""));
            }
            RealmQuery<SeriesItem> seriesQuery = realm.where(SeriesItem.class);
            RealmResults<SeriesItem> seriesResults = (RealmResults<SeriesItem>) seriesQuery.contains(Interners$2.b("", 60), key).findAll();
            for (SeriesItem item : seriesResults) {
                item.setGroup(item.getGroup().replace(key, ""));
            }
        }
    }

    // Back key closes the open sub-panel and returns focus to the menu list.
    private boolean handleBackKey(ViewGroup searchPanel, LinearLayout listPanel, LinearLayout resultPanel, LinearLayout restorePanel, View loadingPanel, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE) {
            AppUtils.animateSharedAxisForward(searchPanel, false);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (listPanel.getVisibility() == View.VISIBLE) {
                    if (secondList != null && secondList.getVisibility() == View.VISIBLE) {
                        secondList.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                    } else {
                        listPanel.setVisibility(View.GONE);
                        itemList.setVisibility(View.VISIBLE);
                        itemList.requestFocus();
                    }
                    return true;
                } else if (resultPanel.getVisibility() == View.VISIBLE) {
                    itemList.setVisibility(View.VISIBLE);
                    resultPanel.setVisibility(View.GONE);
                    itemList.requestFocus();
                    return true;
                } else if (this.loadingPanel.getVisibility() == View.VISIBLE && this.searchPanel.getVisibility() == View.GONE) {
                    itemList.setVisibility(View.VISIBLE);
                    this.loadingPanel.setVisibility(View.GONE);
                    itemList.requestFocus();
                    gridView.setAdapter((RecyclerView.Adapter) null);
                    return true;
                } else if (this.searchPanel.getVisibility() == View.VISIBLE && rootView.findViewById(2131429386).getVisibility() != View.VISIBLE) {
                    this.searchPanel.setVisibility(View.GONE);
                    this.resultPanel.setVisibility(View.VISIBLE);
                    rootView.findViewById(2131427462).requestFocus();
                    return true;
                } else if (restorePanel.getVisibility() == View.VISIBLE) {
                    itemList.setVisibility(View.VISIBLE);
                    restorePanel.setVisibility(View.GONE);
                    itemList.requestFocus();
                    ((VerticalGridView) loadingPanel.findViewById(2131429066)).setAdapter((RecyclerView.Adapter) null);
                    if (PlayerActivity2.isLoading2) {
                        try {
                            PrefixListAdapter keysAdapter = listAdapter;
                            PlayerActivity2.allowedKeys = keysAdapter.getItems();
                            JSONObject root = new JSONObject();
                            JSONArray array = new JSONArray(PlayerActivity2.allowedKeys);
                            try {
                                root.put(FirebaseStorage$2.b("", 5), array);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            StringBuilder pathBuilder = new StringBuilder();
                            pathBuilder.append(context.getFilesDir());
                            pathBuilder.append(FirebaseStorage$2.b("", 242));
                            String filePath = pathBuilder.toString();
                            AppUtils.saveJsonToFile(filePath, root);
                            realm.executeTransactionAsync(realmInstance -> removeMatchingEntries(realmInstance));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (rootView.findViewById(2131429737).getVisibility() == View.VISIBLE) {
                    rootView.findViewById(2131429737).setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    itemList.requestFocus();
                    return true;
                } else {
                    return false;
                }
            } else if (listPanel.getVisibility() == View.VISIBLE || resultPanel.getVisibility() == View.VISIBLE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void clearViews() {
        itemList = null;
        gridView = null;
        rootView = null;
        statusText = null;
        secondList = null;
        scrollView = null;
        progressBar = null;
        loadingPanel = null;
        searchPanel = null;
        resultPanel = null;
        adapter = null;
        dialog = null;
    }

    public void bindViews() {
        LinearLayout resultPanel = rootView.findViewById(2131428998);
        ViewGroup searchPanel = rootView.findViewById(2131428871);
        ViewGroup loadingBar = rootView.findViewById(2131428560);
        AppUtils.animateSharedAxisForward(loadingBar, true);
        itemList.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
        EditText searchInput = rootView.findViewById(2131429004);
        EditText usernameInput = rootView.findViewById(2131429005);
        EditText passwordInput = rootView.findViewById(2131428999);
        passwordInput.setInputType(129);
        Button submitButton = rootView.findViewById(2131429001);
        Button editButton = rootView.findViewById(2131428997);
        secondList = rootView.findViewById(2131429003);
        scrollView = rootView.findViewById(2131429002);
        progressBar = rootView.findViewById(2131429000);
        usernameInput.requestFocus();
        editButton.setOnClickListener(viewSearch -> {
            toggleEditMode(editButton, searchInput, usernameInput, passwordInput, viewSearch);
        });
        submitButton.setOnClickListener(viewSearch -> {
            startSearch(usernameInput, passwordInput, searchInput, viewSearch);
        });
    }

    public void setupSwitchPanel() {
        if (PlayerActivity2.hasSavedItems) {
            LinearLayout listPanel = rootView.findViewById(2131429067);
            ViewGroup panelGroup = rootView.findViewById(2131428560);
            AppUtils.animateSharedAxisForward(panelGroup, true);
            itemList.setVisibility(View.GONE);
            listPanel.setVisibility(View.VISIBLE);
            Switch autoDownloadSwitch = rootView.findViewById(2131429065);
            autoDownloadSwitch.requestFocus();
            VerticalGridView gridView = rootView.findViewById(2131429066);
            Button addButton = rootView.findViewById(2131427460);
            PrefixListAdapter adapter = new PrefixListAdapter(PlayerActivity2.allowedKeys, context, state);
            listAdapter = adapter;
            if (PlayerActivity2.isLoading2) {
                gridView.setAdapter(adapter);
                addButton.setEnabled(true);
            } else {
                gridView.setAdapter(new PrefixListAdapter(new ArrayList<>(), context, state));
                addButton.setEnabled(false);
            }
            autoDownloadSwitch.setChecked(PlayerActivity2.isLoading2);
            autoDownloadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onAutoDownloadToggled(gridView, adapter, addButton, buttonView, isChecked);
            });
            addButton.setOnClickListener(listView -> {
                showAddDialog(adapter, listView);
            });
        } else {
            state.onPrefixListUnavailable();
        }
    }

    public void setupList() {
        ViewGroup panelGroup = rootView.findViewById(2131428560);
        AppUtils.animateSharedAxisForward(panelGroup, true);
        itemList.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        Button addSourceButton = rootView.findViewById(2131427462);
        EditText nameInput = rootView.findViewById(2131428803);
        EditText cityUrlInput = rootView.findViewById(2131429747);
        EditText usernameInput = rootView.findViewById(2131429760);
        EditText passwordInput = rootView.findViewById(2131429746);
        addSourceButton.requestFocus();
        adapter = new SourceListAdapter(PlayerActivity2.cityEntries, context, this);
        gridView.setAdapter(adapter);
        addSourceButton.setOnClickListener(view -> {
            bindForm(nameInput, cityUrlInput, usernameInput, passwordInput, view);
        });
    }

    public void showDialog() {
        state.onSettingsOpened();
        dialog = AppDialogs.createDialog(context, false);
        PlayerActivity2.progressDialog2 = dialog;
        LayoutInflater inflater = state.getLayoutInflater();
        View rootView = inflater.inflate(2131624400, null);
        this.rootView = rootView;
        dialog.setContentView(rootView);
        dialog.show();
        gridView = rootView.findViewById(2131429756);
        statusText = rootView.findViewById(2131429754);
        itemList = rootView.findViewById(2131429682);
        SettingsAdapter settingsAdapter = new SettingsAdapter(this, prefs, context);
        itemList.setAdapter(settingsAdapter);
        statusText.setText(StringResources.get(2132017209));
        ViewGroup panelGroup = rootView.findViewById(2131428560);
        submitButton = rootView.findViewById(2131427922);
        searchPanel = rootView.findViewById(2131429383);
        resultPanel = rootView.findViewById(2131429389);
        loadingPanel = rootView.findViewById(2131429385);
        if (PlayerActivity2.enabled) {
            LinearLayout rootLayout = rootView.findViewById(2131429751);
            rootLayout.setOnTouchListener((callView, event) -> {
                return cancelOnTouch(callView, event);
            });
        }
        dialog.setOnCancelListener(dialogBack -> {
            onDialogCancelled(dialogBack);
        });
        LinearLayout listPanel = rootView.findViewById(2131428998);
        LinearLayout resultPanel = rootView.findViewById(2131427968);
        LinearLayout restorePanel = rootView.findViewById(2131429067);
        dialog.setOnKeyListener((dialogKey, keyCode, event) ->
                handleBackKey(
                        panelGroup,
                        listPanel,
                        resultPanel,
                        restorePanel,
                        rootView,
                        dialogKey,
                        keyCode,
                        event));
        itemList.setSelectedPosition(0);
        itemList.requestFocus();
    }

    public void updateStatusText(SettingsAdapter settingsAdapter, int position) {
        Objects.requireNonNull(settingsAdapter);
        switch (position) {
            case 0:
                statusText.setText(StringResources.get(2132017209));
                break;
            case 1:
                statusText.setText(FirebaseStorage$2.b("", 162));
                break;
            case 2:
                statusText.setText(FirebaseStorage$2.b("", 178));
                break;
            case 3:
                statusText.setText(StringResources.get(2132017760));
                break;
            case 4:
                statusText.setText(FirebaseStorage$2.b("", 88));
                break;
            case 5:
                statusText.setText(FirebaseStorage$2.b("", 202));
                break;
            case 6:
                statusText.setText(FirebaseStorage$2.b("", 136));
                break;
            case 7:
                statusText.setText(FirebaseStorage$2.b("", 82));
                break;
        }
    }

    public void saveBooleanPref(SettingsAdapter settingsAdapter, boolean isChecked, int position) {
        Objects.requireNonNull(settingsAdapter);
        switch (position) {
            case 6:
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(StringDecoder.decode("", 112, 3), isChecked).apply();
        }
    }

    @Override
    public void showServerInfo(EmbyServer server) {
        String[] params = new String[5];
        Toast.makeText(context, AttributeContextProto$1.b(160, ""), Toast.LENGTH_SHORT).show();
        params[0] = server.getScheme();
        params[1] = server.getHost();
        params[2] = server.getPort();
        params[3] = server.getApiKey();
        params[4] = server.getName();
        new BackupTask().execute(params);
    }

    @Override
    public void addServer(EmbyServer server) {
        boolean exists = false;
        for (ChannelOption item : PlayerActivity2.cityEntries) {
            if (item.getName().equalsIgnoreCase(server.getName()) && item.isServerEntry()) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            ChannelOption newEntry = new ChannelOption();
            if (server.hasUrl()) {
                newEntry.initWithUrl(server.getName(), server.getHost(), server.getApiKey(), server.getUrl());
            } else {
                newEntry.initWithAddress(server.getName(), server.getHost(), server.getApiKey(), server.getPort(), server.getScheme());
            }
            PlayerActivity2.cityEntries.add(newEntry);
            List<ChannelOption> cities = PlayerActivity2.cityEntries;
            Context context = SettingsScreen.this.context;
            LocalDataSaver.saveLocalNotes(cities, context, false, realm);
            Playlist list = new Playlist();
            list.setName(newEntry.getName());
            list.setRemote(true);
            list.setActive(true);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -3);
            list.setLastUpdated(cal.getTime());
            ItemLoader.getInstance(state)
                    .loadServerPlaylist(list, newEntry, null, state.viewModel, realm);
            Toast.makeText(SettingsScreen.this.context,
                    FirebaseInstanceId$1.b(190, "") +
                            server.getName() + FirebaseInstanceId$1.b(285, ""), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SettingsScreen.this.context,
                    FirebaseInstanceId$1.b(286, ""),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void refreshEntry(ChannelOption item) {
        try {
            RealmQuery listQuery = realm.where(Playlist.class);
            Playlist listResult = (Playlist) listQuery.
                    equalTo(StringDecoder.decode("", 105, 46), true).
                    equalTo(StringDecoder.decode("", 75, 455), item.getLabel()).findFirst();
            if (listResult != null) {
                if (listResult.isRemote()) {
                    ItemLoader.getInstance(state)
                            .loadServerPlaylist(listResult, item, null, state.viewModel, realm);
                } else {
                    ItemLoader.getInstance(state)
                            .loadPlaylist(listResult, null, state.viewModel, realm);
                }
            }
        } catch (VODSettings$Exception e) {
        }
    }

    @Override
    public void removeEntry(int id) {
        try {
            ChannelOption item = PlayerActivity2.cityEntries.get(id);
            if (!item.isStored() && !item.isServerEntry()) {
                state.viewModel.deletePlaylist(item.getLabel(), null, state);
            }
            try {
                PlayerActivity2.cityEntries.remove(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<ChannelOption> cities = PlayerActivity2.cityEntries;
            Context context = SettingsScreen.this.context;
            LocalDataSaver.saveLocalNotes(cities, context, false, realm);
            SourceListAdapter sourceAdapter = new SourceListAdapter(PlayerActivity2.cityEntries, context, this);
            gridView.setAdapter(sourceAdapter);
            gridView.requestFocus();
            if (PlayerActivity2.isRefreshing2 || PlayerActivity2.isLoggedIn2) {
                CollectionReference ref;
                if (PlayerActivity2.isLoggedIn2) {
                    ref = firestore.collection(StringResources.get(2132018176)).document(StringResources.get(2132017399)).collection(FirebaseInstanceId$1.b(305, ""));
                } else {
                    ref = collection;
                }
                ItemMapper.removeRemote(item, ref, PlayerActivity2.documentId, context, PlayerActivity2.isLoggedIn2, PlayerActivity2.userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPlaylistLoaded(boolean success, Playlist playlist) {
        rootView.findViewById(2131429386).setVisibility(View.GONE);
        rootView.findViewById(2131427923).setVisibility(View.GONE);
        submitButton.setEnabled(true);
        dialog.setCancelable(true);
        if (success) {
            Toast.makeText(state, StringDecoder.decode("", 84, 144), Toast.LENGTH_SHORT).show();
            ChannelOption option = new ChannelOption(
                    playlist.getName(),
                    playlist.getUrl(),
                    playlist.getUsername(),
                    playlist.getPassword());
            PlayerActivity2.cityEntries.add(option);
            List<ChannelOption> cities = PlayerActivity2.cityEntries;
            Context context = SettingsScreen.this.context;
            LocalDataSaver.saveLocalNotes(cities, context, false, realm);
            adapter = new SourceListAdapter(PlayerActivity2.cityEntries, context, this);
            gridView.setAdapter(adapter);
            AppUtils.animateSharedAxisForward(loadingPanel, false);
            searchPanel.setVisibility(View.GONE);
            resultPanel.setVisibility(View.VISIBLE);
            rootView.findViewById(2131427462).requestFocus();
        } else {
            submitButton.requestFocus();
            Toast.makeText(state, StringDecoder.decode("", 100, 206), Toast.LENGTH_LONG).show();
        }
    }

    public void setupPlaylistSelector() {
        if (PlayerActivity2.hasSavedItems) {
            ViewGroup searchPanel = rootView.findViewById(2131428560);
            AppUtils.animateSharedAxisForward(searchPanel, true);
            itemList.setVisibility(View.GONE);
            rootView.findViewById(2131429737).setVisibility(View.VISIBLE);
            SharedPreferences prefs = SettingsScreen.this.prefs;
            String selectedItem = prefs.getString(StringDecoder.decode("", 33, 3), StringDecoder.decode("", 96, 132));
            RadioGroup radioGroup = rootView.findViewById(2131427809);
            radioGroup.removeAllViews();
            RadioButton disabledOption = new RadioButton(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 10;
            disabledOption.setLayoutParams(params);
            disabledOption.setText(StringDecoder.decode("", 79, 262));
            disabledOption.setBackground(context.getDrawable(2131231389));
            radioGroup.addView(disabledOption);
            int selectedIndex = 0;
            for (int i = 0; i < PlayerActivity2.cityEntries.size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = 10;
                radioButton.setLayoutParams(params);
                radioButton.setText(PlayerActivity2.cityEntries.get(i).getLabel());
                radioButton.setBackground(context.getDrawable(2131231389));
                radioGroup.addView(radioButton);
                if (selectedItem.equals(PlayerActivity2.cityEntries.get(i).getLabel())) {
                    selectedIndex = i + 1;
                }
            }
            RadioButton selectedButton = (RadioButton) radioGroup.getChildAt(selectedIndex);
            selectedButton.setChecked(true);
            selectedButton = (RadioButton) radioGroup.getChildAt(selectedIndex);
            selectedButton.requestFocus();
            radioGroup.setOnCheckedChangeListener((groupButton, checkedId) -> {
                onRadioChecked(radioGroup, searchPanel, groupButton, checkedId);
            });
        } else {
            state.onPlaylistListUnavailable();
        }
    }

    public void setupLogin() {
        LinearLayout searchPanel = rootView.findViewById(2131427968);
        ViewGroup buttonContainer = rootView.findViewById(2131428560);
        AppUtils.animateSharedAxisForward(buttonContainer, true);
        itemList.setVisibility(View.GONE);
        searchPanel.setVisibility(View.VISIBLE);
        EditText usernameInput = rootView.findViewById(2131427975);
        EditText passwordInput = rootView.findViewById(2131427969);
        usernameInput.requestFocus();
        passwordInput.setInputType(129);
        Button loginButton = rootView.findViewById(2131427971);
        loginButton.setOnClickListener(view -> {
            login(usernameInput, passwordInput, view);
        });
    }

    public void showExternalPlayers() {
        ExternalPlayerAdapter adapter = new ExternalPlayerAdapter(new ArrayList<>(), null, context, state, 4, null);
        PlayerActivity2.externalPlayerDialog = AppDialogs.showListDialog(
                state,
                context,
                null,
                prefs,
                adapter,
                false,
                null,
                -1,
                null);
    }

    private class BackupTask extends AsyncTask<String, Void, Boolean> {
        private List<Episode4> successes = new ArrayList<>();
        private List<Episode4> failures = new ArrayList<>();
        private String lastMessage;

        protected Boolean doInBackground(String... params) {
            try {
                lastMessage = params[4];
                StringBuilder host = new StringBuilder();
                host.append(params[0]);
                host.append(FirebaseInstanceId$1.b(118, ""));
                host.append(params[1]);
                host.append("");
                host.append(params[2]);
                host.toString();
                host = new StringBuilder();
                host.append(params[0]);
                host.append(FirebaseInstanceId$1.b(142, ""));
                host.append(params[1]);
                host.append("");
                host.append(params[2]);
                String path = host.append(FirebaseInstanceId$1.b(1365, "")).toString();
                new CacheManager(PlayerActivity2.currentUserId, "", context);
                host = new StringBuilder();
                host.append(path);
                host.append(FirebaseInstanceId$1.b(312, ""));
                host.append(params[3]);
                successes = CacheManager.fetchItems(
                        host.toString(), FirebaseInstanceId$1.b(184, ""), true);
                host = new StringBuilder();
                host.append(path);
                host.append(FirebaseInstanceId$1.b(4, ""));
                host.append(params[3]);
                failures = CacheManager.fetchItems(
                        host.toString(), FirebaseInstanceId$1.b(230, ""), true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                Toast.makeText(SettingsScreen.this.context,
                        FirebaseStorage$2.b("", 132) + lastMessage + FirebaseStorage$2.b("", 52) + successes.size() + FirebaseStorage$2.b("", 348) + failures.size() + FirebaseStorage$2.b("", 41), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(SettingsScreen.this.context,
                        FirebaseStorage$2.b("", 136) + lastMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ParseUrlTask extends AsyncTask<String, Void, JSONObject> {
        protected JSONObject doInBackground(String... strings) {
            try {
                StringBuilder hostBuilder = new StringBuilder();
                hostBuilder.append(StringDecoder.decode("", 36, 346));
                hostBuilder.append(strings[0]);
                hostBuilder.append(StringDecoder.decode("", 121, 322));
                hostBuilder.append(strings[1]);
                String hostUrl = hostBuilder.toString();
                CacheManager cacheManager = new CacheManager(StringDecoder.decode("", 108, 4), hostUrl, context);
                return cacheManager.request();
            } catch (Exception e) {
                e.printStackTrace();
                return new JSONObject();
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            String m3uUrl = null;
            try {
                JSONObject channels = result.optJSONObject(StringDecoder.decode("", 83, 250));
                m3uUrl = channels.optString(StringDecoder.decode("", 100, 6));
            } catch (Exception e1) {
                try {
                    JSONObject paid = result.optJSONObject(StringDecoder.decode("", 2, 260));
                    m3uUrl = paid.optString(StringDecoder.decode("", 77, -51));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e1.printStackTrace();
            }
            if (m3uUrl != null) {
                new SearchTask().execute(m3uUrl);
            } else {
                Toast.makeText(context, StringDecoder.decode("", 121, 32), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class SearchTask extends AsyncTask<String, Void, List<EmbyServer>> {

        protected List<EmbyServer> doInBackground(String... args) {
            try {
                Logger.log(FirebaseInstanceId$1.b(86, "") +
                        args[0]);
                return CacheManager.fetchServers(
                        FirebaseInstanceId$1.b(194, "") + args[0]);
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<EmbyServer> result) {
            super.onPostExecute(result);
            try {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (!result.isEmpty()) {
                    scrollView.setVisibility(View.GONE);
                    secondList.setVisibility(View.VISIBLE);
                    ServerListAdapter resultAdapter = new ServerListAdapter(result, PlayerActivity2.cityEntries,
                            context, SettingsScreen.this);
                    secondList.setAdapter(resultAdapter);
                    secondList.requestFocus();
                } else {
                    Toast.makeText(context, Interners$2.b("", 280), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
