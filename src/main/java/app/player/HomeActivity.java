package app.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Retrofit;

/**
 * The home of a portal account: category rows of movies (CategoryRowsAdapter / VodGridAdapter) whose
 * "Load" header fetches a whole category from the portal server through apiClient.
 */
public class HomeActivity extends AppCompatActivity {

    /** The portal server's API, made for baseUrl when the home opens. */
    public static PortalApi apiClient;
    /** The portal's address and the account's credentials that every request carries. */
    public static String baseUrl = "", accessToken = "", accessToken2 = "", deviceId = "", userId = "";
    /** The second row starts playing its first item on its own. */
    public static boolean autoPlay;
    /** Items are played in an outside player. */
    public static boolean launchExternalPlayer;

    /** The API client for a portal at baseUrl. */
    public static PortalApi createClient(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/").build().create(PortalApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (apiClient == null && !baseUrl.isEmpty()) {
            apiClient = createClient(baseUrl);
        }
    }
}
