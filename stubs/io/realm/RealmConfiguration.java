// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration. A configuration names
// the store: every Realm opened with a configuration of the same name sees the same objects.
package io.realm;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration && ((RealmConfiguration) o).realmFileName.equals(realmFileName);
    }

    @Override
    public int hashCode() {
        return realmFileName.hashCode();
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
