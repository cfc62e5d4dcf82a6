// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served; the cloud database cannot be had).
// It keeps the documents in memory, in this process, and answers reads, writes and queries for real through
// com.google.android.gms.tasks.Task, as the real client does. Paths and field names are checked as the real client
// checks them (no empty segment or field name); where the real client would throw, the stand-in answers a failed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    // document path ("users/a/items/b") -> fields
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath, checkPath(collectionPath, true));
    }

    // Returns the reason why the path is not valid, or null when it is valid.
    static String checkPath(String path, boolean collection) {
        if (path == null) {
            return "Provided path must not be null.";
        }
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                return "Invalid path (" + path + "). Paths must not contain // in them and must not be empty.";
            }
        }
        if ((segments.length % 2 == 1) != collection) {
            return "Invalid " + (collection ? "collection" : "document") + " reference (" + path + "): it has "
                    + segments.length + " segments.";
        }
        return null;
    }

    static void checkField(String field) {
        if (field == null || field.isEmpty()) {
            throw new IllegalArgumentException("Invalid field path (" + field + "). Paths must not be empty.");
        }
    }

    synchronized Task<DocumentSnapshot> read(String path) {
        Map<String, Object> data = documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(path, data == null ? null : new HashMap<>(data)));
    }

    synchronized Task<Void> write(String path, Map<String, Object> data, boolean mustExist) {
        Map<String, Object> old = documents.get(path);
        if (mustExist && old == null) {
            return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
        }
        for (String field : data.keySet()) {
            try {
                checkField(field);
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
        Map<String, Object> fields = mustExist ? new HashMap<>(old) : new HashMap<>();
        fields.putAll(data);
        documents.put(path, fields);
        return Tasks.forResult(null);
    }

    synchronized Task<Void> remove(String path) {
        documents.remove(path);
        return Tasks.forResult(null);
    }

    // The documents directly under one collection, in the order they were first written.
    synchronized List<QueryDocumentSnapshot> list(String collectionPath) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            int slash = path.lastIndexOf('/');
            if (path.substring(0, slash).equals(collectionPath)) {
                result.add(new QueryDocumentSnapshot(path, new HashMap<>(entry.getValue())));
            }
        }
        return result;
    }
}
