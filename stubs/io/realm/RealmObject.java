// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory. RealmObject is the base of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store that holds this object; null while it is unmanaged (not yet copied into a Realm). */
    transient Realm.Store realmStore;
    /** Set once the object has been deleted from its Realm. */
    transient boolean realmDeleted;

    public boolean isValid() {
        return !realmDeleted;
    }

    public boolean isManaged() {
        return realmStore != null;
    }

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realmStore.remove(this);
    }
}
