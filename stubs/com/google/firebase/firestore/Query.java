// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): orders the documents of a collection kept in
// memory, for real.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    final String error;
    private final List<String> orderFields = new ArrayList<>();

    Query(FirebaseFirestore firestore, String path, String error) {
        this.firestore = firestore;
        this.path = path;
        this.error = error;
    }

    public Query orderBy(String field) {
        FirebaseFirestore.checkField(field);
        Query query = new Query(firestore, path, error);
        query.orderFields.addAll(orderFields);
        query.orderFields.add(field);
        return query;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<QuerySnapshot> get() {
        if (error != null) {
            return Tasks.forException(new IllegalArgumentException(error));
        }
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.list(path)) {
            boolean matches = true;
            // as in Firestore, ordering by a field leaves out the documents that lack it
            for (String field : orderFields) {
                matches &= document.contains(field);
            }
            if (matches) {
                found.add(document);
            }
        }
        for (int i = orderFields.size() - 1; i >= 0; i--) {
            String field = orderFields.get(i);
            found.sort(Comparator.comparing(d -> (Comparable) d.get(field),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
