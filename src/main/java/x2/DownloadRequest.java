package x2;

import android.content.ContentValues;
import android.net.Uri;

/**
 * One program of a home-screen channel row (the TV provider's preview program): its channel, kind (TYPE_CHANNEL 6,
 * TYPE_MOVIE 0, TYPE_TV_SERIES 1), title, art, the link it opens and its preview video, as the provider's columns.
 */
public class DownloadRequest {

    private final ContentValues values;

    private DownloadRequest(ContentValues values) {
        this.values = values;
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static class QueryBuilder {
        private final ContentValues values = new ContentValues();

        public QueryBuilder setChannelId(long channelId) {
            values.put("channel_id", channelId);
            return this;
        }

        public QueryBuilder setType(int type) {
            values.put("type", type);
            return this;
        }

        public QueryBuilder setTitle(String title) {
            values.put("title", title);
            return this;
        }

        public QueryBuilder setPosterUri(Uri uri) {
            values.put("poster_art_uri", uri == null ? null : uri.toString());
            return this;
        }

        public QueryBuilder setThumbnailUri(Uri uri) {
            values.put("thumbnail_uri", uri == null ? null : uri.toString());
            return this;
        }

        public QueryBuilder setIntentUri(Uri uri) {
            values.put("intent_uri", uri == null ? null : uri.toString());
            return this;
        }

        /** 0 = 16:9, 4 = 2:3. */
        public QueryBuilder setPosterAspectRatio(int ratio) {
            values.put("poster_art_aspect_ratio", ratio);
            return this;
        }

        public QueryBuilder setPreviewVideoUri(Uri uri) {
            values.put("preview_video_uri", uri == null ? null : uri.toString());
            return this;
        }

        public QueryBuilder setInternalId(String id) {
            values.put("internal_provider_id", id);
            return this;
        }

        public QueryBuilder setDescription(String description) {
            values.put("short_description", description);
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(values);
        }
    }
}
