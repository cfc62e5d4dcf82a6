/*
 * Declares Retrofit request methods for a connect service, a subtitle search service, and a media
 * server's user and item endpoints. Each method only builds a Call, and no request is sent until
 * the caller runs execute() or enqueue() on it. The login and connect-server calls return raw
 * bodies or server lists, and the exchange call returns a ChannelOption. The item calls then take
 * a user id and an access token as arguments. Paths have no leading slash, so they resolve under
 * the base URL's own path.
 */
package app.listener;

import okhttp3.ResponseBody;

import model.ChannelOption;
import model.EmbyServer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MediaServerApi {

    @Headers({"X-Application: StreamBox/1.7.7.4"})
    @GET("service/servers")
    Call<List<EmbyServer>> getConnectServers(
            @Header("X-Connect-UserToken") String userToken,
            @Query("userId") String userId);

    @POST("service/user/authenticate")
    @Headers({"X-Application: StreamBox/1.7.7.4"})
    Call<ResponseBody> authenticateByNameOrEmail(
            @Query("nameOrEmail") String nameOrEmail,
            @Query("rawpw") String password);

    /**
     * The caller must close a raw ResponseBody result to release the connection. Retrofit
     * URL-encodes path values before putting them into the template.
     */
    @Headers({"X-User-Agent: StreamBox"})
    @POST("query-{name}/sublanguageid-{lang}")
    Call<ResponseBody> searchSubtitles(
            @Path("name") String name,
            @Path("lang") String lang);

    /**
     * Path values fill the template by name, not by argument order. For name "show", episode 5,
     * season 2 and lang "eng", the path becomes episode-5/query-show/season-2/sublanguageid-eng.
     */
    @Headers({"X-User-Agent: StreamBox"})
    @POST("episode-{episode_number}/query-{name}/season-{season_number}/sublanguageid-{lang}")
    Call<ResponseBody> searchEpisodeSubtitles(
            @Path("name") String name,
            @Path("episode_number") int episode,
            @Path("season_number") int season,
            @Path("lang") String lang);

    @POST("service/user/authenticate")
    @Headers({"X-Application: StreamBox/1.7.7.4"})
    Call<ResponseBody> authenticateByName(
            @Query("nameOrEmail") String nameOrEmail,
            @Query("rawpw") String password);

    /**
     * The caller's token goes in the X-Emby-Token header, next to the fixed authorization header.
     */
    @Headers({"X-Emby-Authorization: Authorization=Emby UserId=\"00000000-0000-0000-0000-000000000000\",Client=\"Android\", Device=\"StreamBox Device\", DeviceId=\"StreamBox Client\", Version=\"1.7.7.4\""})
    @GET("Connect/Exchange")
    Call<ChannelOption> exchangeConnectToken(
            @Query("format") String format,
            @Query("ConnectUserId") String connectUserId,
            @Header("X-Emby-Token") String accessToken);

    @Headers({"X-Emby-Authorization: Authorization=Emby UserId=\"00000000-0000-0000-0000-000000000000\",Client=\"Android\", Device=\"StreamBox Device\", DeviceId=\"StreamBox Client\", Version=\"1.7.7.4\""})
    @GET("Users/{user_id}/Views")
    Call<ResponseBody> getUserViews(
            @Path("user_id") String userId,
            @Header("X-Emby-Token") String accessToken);

    @Headers({"X-Emby-Authorization: Authorization=Emby UserId=\"00000000-0000-0000-0000-000000000000\",Client=\"Android\", Device=\"StreamBox Device\", DeviceId=\"StreamBox Client\", Version=\"1.7.7.4\""})
    @GET("Users/{user_id}/Items/{id}")
    Call<ResponseBody> getItem(
            @Path("user_id") String userId,
            @Header("X-Emby-Token") String accessToken,
            @Path("id") String itemId);

    /**
     * Retrofit keeps the fixed Fields=MediaSources query from the path and appends parentId after
     * it with an ampersand.
     */
    @Headers({"X-Emby-Authorization: Authorization=Emby UserId=\"00000000-0000-0000-0000-000000000000\",Client=\"Android\", Device=\"StreamBox Device\", DeviceId=\"StreamBox Client\", Version=\"1.7.7.4\""})
    @GET("Users/{user_id}/Items?Fields=MediaSources")
    Call<ResponseBody> getItemsWithMediaSources(
            @Path("user_id") String userId,
            @Query("parentId") String parentId,
            @Header("X-Emby-Token") String accessToken);

    @Headers({"X-Emby-Authorization: Authorization=Emby UserId=\"00000000-0000-0000-0000-000000000000\",Client=\"Android\", Device=\"StreamBox Device\", DeviceId=\"StreamBox Client\", Version=\"1.7.7.4\""})
    @GET("Users/{user_id}/Items")
    Call<ResponseBody> getItemsByParent(
            @Path("user_id") String userId,
            @Query("parentId") String parentId,
            @Header("X-Emby-Token") String accessToken);
}
