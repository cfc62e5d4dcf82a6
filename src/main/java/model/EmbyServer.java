package model;

import com.google.gson.annotations.SerializedName;
import java.net.URI;

/**
 * A media server linked to the user's Emby Connect account, as its server list (JSON) gives it: a name, the
 * server's remote URL, its access key and its address in the local network.
 */
public class EmbyServer {
    @SerializedName("Name")
    private String name;
    @SerializedName("Url")
    private String url;
    @SerializedName("AccessKey")
    private String apiKey;
    @SerializedName("LocalAddress")
    private String localAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasUrl() {
        return url != null && !url.isEmpty();
    }

    public String getApiKey() {
        return apiKey == null ? "" : apiKey;
    }

    /** The scheme, host and port of the server's local address. */
    public String getScheme() {
        return URI.create(localAddress).getScheme();
    }

    public String getHost() {
        return URI.create(localAddress).getHost();
    }

    public String getPort() {
        return String.valueOf(URI.create(localAddress).getPort());
    }

    // The server list's rows (ServerListAdapter): a server found by the search has no login of its own, and it counts
    // as local when it has no remote URL.
    public String getAddress() {
        return getHost();
    }

    public String getUserName() {
        return "";
    }

    public String getPassword() {
        return getApiKey();
    }

    public boolean isLocal() {
        return !hasUrl();
    }

    public boolean isDefault() {
        return false;
    }
}
