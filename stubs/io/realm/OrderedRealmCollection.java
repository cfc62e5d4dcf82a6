// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration.
package io.realm;

import java.util.List;

/** An ordered, live collection of stored objects (RealmResults). */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();

    boolean isManaged();

    boolean isLoaded();

    boolean deleteAllFromRealm();

    OrderedRealmCollection<E> sort(String fieldName);

    OrderedRealmCollection<E> sort(String fieldName, Sort sortOrder);
}
