package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Realm's configuration: names the file in the app's files directory that holds the
 * stored objects.
 */
public class RealmConfiguration {

    private final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public static class Builder {

        private final File file;

        public Builder(Context context) {
            file = new File(context.getFilesDir(), "default.realm");
        }

        /**
         * The stand-in keeps no schema version, so there is never a migration to skip.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(file);
        }
    }
}
