package app.player;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The portal server's API (Retrofit), as HomeActivity's and PlayerActivity2's callers use it: a session
 * request answering {"js": {"token", "random"}}, a signed token registration, and the pages of one
 * category answering {"js": {"total_items", "max_page_items", "data": [...]}}. The two sets of names
 * are the two callers' names for the same three requests.
 */
public interface PortalApi {

    @GET("portal.php?type=stb&action=handshake")
    Call<ResponseBody> requestSession(@Query("mac") String mac, @Query("device_id") String deviceId,
                                      @Query("sn") String serial, @Query("mode") String mode);

    @GET("portal.php?type=stb&action=get_profile")
    Call<ResponseBody> requestToken(@Query("mac") String mac, @Query("device_id") String deviceId,
                                    @Query("sn") String serial, @Header("Authorization") String bearer,
                                    @Query("signature") String signature, @Query("timestamp") String timestamp);

    @GET("portal.php?action=get_ordered_list")
    Call<ResponseBody> fetchPage(@Query("mac") String mac, @Query("device_id") String deviceId,
                                 @Query("sn") String serial, @Header("Authorization") String bearer,
                                 @Query("p") String page, @Query("category") Integer categoryId);

    /** PlayerActivity2's name for requestSession. */
    @GET("portal.php?type=stb&action=handshake")
    Call<ResponseBody> requestToken(@Query("mac") String mac, @Query("device_id") String deviceId,
                                    @Query("sn") String serial, @Query("mode") String mode);

    /** PlayerActivity2's name for requestToken. */
    @GET("portal.php?type=stb&action=get_profile")
    Call<ResponseBody> registerSession(@Query("mac") String mac, @Query("device_id") String deviceId,
                                       @Query("sn") String serial, @Header("Authorization") String bearer,
                                       @Query("signature") String signature, @Query("timestamp") String timestamp);

    /** PlayerActivity2's name for fetchPage: a page of a series category. */
    @GET("portal.php?type=series&action=get_ordered_list")
    Call<ResponseBody> getItemsPage(@Query("mac") String mac, @Query("device_id") String deviceId,
                                    @Query("sn") String serial, @Header("Authorization") String bearer,
                                    @Query("p") String page, @Query("category") String categoryId);
}
