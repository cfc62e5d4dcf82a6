// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): filters, orders and limits the documents of a
// collection kept in memory, for real.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    final String error;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private long limit = -1;

    Query(FirebaseFirestore firestore, String path, String error) {
        this.firestore = firestore;
        this.path = path;
        this.error = error;
    }

    private Query copy() {
        Query query = new Query(firestore, path, error);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.limit = limit;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        FirebaseFirestore.checkField(field);
        Query query = copy();
        query.filters.add(new Object[]{field, value});
        return query;
    }

    public Query orderBy(String field) {
        FirebaseFirestore.checkField(field);
        Query query = copy();
        query.orderFields.add(field);
        return query;
    }

    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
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
            for (Object[] filter : filters) {
                String field = (String) filter[0];
                matches &= document.contains(field) && Objects.equals(document.get(field), filter[1]);
            }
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
        if (limit >= 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
