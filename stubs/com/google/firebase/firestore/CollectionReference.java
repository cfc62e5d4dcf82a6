// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore): a Query over the documents of a
// collection, and the way to its documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path, String error) {
        super(firestore, path, error);
    }

    public DocumentReference document(String documentPath) {
        if (error != null) {
            return new DocumentReference(firestore, path + "/" + documentPath, error);
        }
        String full = path + "/" + documentPath;
        String reason = documentPath == null ? "Provided document path must not be null."
                : FirebaseFirestore.checkPath(full, false);
        return new DocumentReference(firestore, full, reason);
    }
}
