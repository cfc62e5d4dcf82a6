// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory (shared/conventions.md, "Stand-ins"). RealmObject is the base of the stored models.
package io.realm;

public abstract class RealmObject {
}
