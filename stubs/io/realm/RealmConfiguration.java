// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration. A configuration names
// the store: every Realm opened with a configuration of the same name sees the same objects.
package io.realm;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
