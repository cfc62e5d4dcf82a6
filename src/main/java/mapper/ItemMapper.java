package mapper;

import android.content.Context;

import com.google.firebase.firestore.CollectionReference;

import model.CachedEntry;
import model.ChannelOption;

/**
 * Removes a synced item (a VOD source, a catch-up source, a recording) from the user's cloud collection, so that
 * a source deleted on this device is not brought back by the next sync. Each item is the document named by its
 * name in that collection.
 */
public class ItemMapper {

    public static void removeRemote(ChannelOption item, CollectionReference collection, String accountId, Context context, boolean cloud, String userName) {
        removeDocument(item.getName(), collection, accountId, context);
    }

    public static void removeEntry(CachedEntry item, CollectionReference collection, String accountId, Context context, boolean cloud, String userName) {
        removeDocument(item.getName(), collection, accountId, context);
    }

    public static void removeDocument(String id, CollectionReference collection, String accountId, Context context) {
        if (collection != null && id != null && !id.isEmpty()) {
            collection.document(id).delete();
        }
    }
}
