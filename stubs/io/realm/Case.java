// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
