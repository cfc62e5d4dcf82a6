package x2;

import android.content.ContentValues;
import android.net.Uri;

/**
 * A home-screen channel row of the TV launcher (the TV provider's channel; androidx.tvprovider is not served):
 * its name, description and app link, as the provider's columns.
 */
public class RequestBuilder {

    private final String displayName;
    private final String description;
    private final Uri appLinkUri;

    private RequestBuilder(Builder builder) {
        displayName = builder.displayName;
        description = builder.description;
        appLinkUri = builder.appLinkUri;
    }

    /** The provider's columns: a preview channel (the kind an app may add to the home screen). */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("type", "TYPE_PREVIEW");
        values.put("display_name", displayName);
        values.put("description", description);
        values.put("app_link_intent_uri", appLinkUri == null ? null : appLinkUri.toString());
        return values;
    }

    public static class Builder {
        private String displayName;
        private String description;
        private Uri appLinkUri;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setAppLinkUri(Uri appLinkUri) {
            this.appLinkUri = appLinkUri;
            return this;
        }

        public RequestBuilder build() {
            return new RequestBuilder(this);
        }
    }
}
