/*
 * Holds one Realm instance, opened by the constructor, through which documents are saved, all
 * stored data is wiped and documents are read by report id, until close releases it. A schema
 * change deletes the stored data rather than migrating it.
 */
package in.bugle.tritrac.database;

import android.content.Context;

import in.bugle.tritrac.beans.Document;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DatabaseHelper {

    private Realm realm;

    public DatabaseHelper(Context context) {
        initDatabaseHelper(context);
    }

    public void initDatabaseHelper(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance(config);
    }

    public void saveDocument(Document document) {
        realm.beginTransaction();
        // Inserts the document, or replaces the stored object that has the same primary key.
        realm.copyToRealmOrUpdate(document);
        realm.commitTransaction();
    }

    public void deleteDocuments() {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    public ArrayList<Document> getDocument(String report_id) {
        RealmResults<Document> results = realm.where(Document.class).equalTo("rep_id", report_id).findAll();
        ArrayList<Document> documents = new ArrayList<>();
        // The list holds the live managed objects, which stay tied to this Realm instance.
        for (Document document : results) {
            documents.add(document);
        }
        return documents;
    }

    /**
     * Releases the Realm instance; the documents read through it are not used after this.
     */
    public void close() {
        realm.close();
    }
}
