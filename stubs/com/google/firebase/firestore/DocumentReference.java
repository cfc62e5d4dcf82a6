// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): reads and writes one document kept in
// memory. A reference built from a path that the real client refuses answers every call with a failed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;
    private final String error;

    DocumentReference(FirebaseFirestore firestore, String path, String error) {
        this.firestore = firestore;
        this.path = path;
        this.error = error;
    }

    public CollectionReference collection(String collectionPath) {
        if (error != null) {
            return new CollectionReference(firestore, path + "/" + collectionPath, error);
        }
        String full = path + "/" + collectionPath;
        String reason = collectionPath == null ? "Provided collection path must not be null."
                : FirebaseFirestore.checkPath(full, true);
        return new CollectionReference(firestore, full, reason);
    }

    public Task<DocumentSnapshot> get() {
        if (error != null) {
            return Tasks.forException(new IllegalArgumentException(error));
        }
        return firestore.read(path);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        if (error != null) {
            return Tasks.forException(new IllegalArgumentException(error));
        }
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException("Only maps are kept by this stand-in: " + data));
        }
        return firestore.write(path, (Map<String, Object>) data, false);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (error != null) {
            return Tasks.forException(new IllegalArgumentException(error));
        }
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return firestore.write(path, data, true);
    }

    public Task<Void> delete() {
        if (error != null) {
            return Tasks.forException(new IllegalArgumentException(error));
        }
        return firestore.remove(path);
    }
}
