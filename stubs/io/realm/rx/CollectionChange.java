// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration. CollectionChange is what
// RealmResults.asChangesetObservable() emits: the live collection after a change.
package io.realm.rx;

import io.realm.OrderedRealmCollection;

public class CollectionChange<E extends OrderedRealmCollection> {
    private final E collection;

    public CollectionChange(E collection) {
        this.collection = collection;
    }

    public E getCollection() {
        return collection;
    }
}
