package model;

import com.google.gson.annotations.SerializedName;
import java.net.URI;

/**
 * A media server: one linked to the user's Emby Connect account, as its server list (JSON) gives it (a name, the
 * server's remote URL, its access key and its address in the local network), or one the user picked by host and port.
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
    private String host;
    private String port;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasUrl() {
        return url != null && !url.isEmpty();
    }

    public String getApiKey() {
        return apiKey;
    }

    /** Scheme, host and port: those of the server's local address, else http and the host and port set. */
    public String getScheme() {
        return localAddress != null ? URI.create(localAddress).getScheme() : "http";
    }

    public String getHost() {
        return localAddress != null ? URI.create(localAddress).getHost() : host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return localAddress != null ? String.valueOf(URI.create(localAddress).getPort()) : port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
