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

    /** The API client for a portal at baseUrl. */
    public static PortalApi createClient(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/").build().create(PortalApi.class);
    }

    /** Plays a stream in the outside player app with this package name (the external-player choice). */
    public void launchExternalPlayer(String packageName, String streamUrl) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(streamUrl), "video/*");
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(this, packageName, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (apiClient == null && !baseUrl.isEmpty()) {
            apiClient = createClient(baseUrl);
        }
    }
}
