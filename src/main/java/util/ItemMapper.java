package util;

import android.content.Context;

import com.google.firebase.firestore.CollectionReference;

/**
 * Keeps the account's cloud copy of the recordings list in step with the device.
 */
public class ItemMapper {

    /** Removes the recording's document (named by its id) from the account's collection. */
    public static void removeDocument(String id, CollectionReference collection, String documentId, Context context) {
        if (collection != null && documentId != null) {
            collection.document(id).delete();
        }
    }
}
