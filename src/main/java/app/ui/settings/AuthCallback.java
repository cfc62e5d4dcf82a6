package app.ui.settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.List;

import app.listener.MediaServerApi;
import model.EmbyServer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to the VOD settings' media-server login (MediaServerApi.authenticateByNameOrEmail): with the token it
 * returns, it asks for the user's servers (getConnectServers), keeps them in resultHolder[0] and adds each one as a
 * source of the settings screen.
 */
public class AuthCallback implements Callback<ResponseBody> {

    private final SettingsScreen screen;
    private final MediaServerApi api;
    private final String username;
    private final String password;
    private final List[] resultHolder;
    private final ProgressBar progress;

    public AuthCallback(SettingsScreen screen, MediaServerApi api, String username, String password, List[] resultHolder, ProgressBar progress) {
        this.screen = screen;
        this.api = api;
        this.username = username;
        this.password = password;
        this.resultHolder = resultHolder;
        this.progress = progress;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (!response.isSuccessful() || response.body() == null) {
                onFailure(call, new IllegalStateException("login refused for " + username + ": " + response.code()));
                return;
            }
            JSONObject login = new JSONObject(response.body().string());
            String token = login.getString("AccessToken");
            String userId = login.getJSONObject("User").getString("Id");
            api.getConnectServers(token, userId).enqueue(new Callback<List<EmbyServer>>() {
                @Override
                public void onResponse(Call<List<EmbyServer>> serversCall, Response<List<EmbyServer>> servers) {
                    progress.setVisibility(View.GONE);
                    if (servers.body() != null) {
                        resultHolder[0] = servers.body();
                        for (EmbyServer server : servers.body()) {
                            screen.addServer(server);
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<EmbyServer>> serversCall, Throwable t) {
                    AuthCallback.this.onFailure(call, t);
                }
            });
        } catch (Exception e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        progress.setVisibility(View.GONE);
        Toast.makeText(progress.getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
    }
}
