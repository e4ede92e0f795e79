/*
 * Realm model for one stored record keyed by docu_id, with a date, a text payload and a rep_id,
 * all held as strings; once the object is managed by Realm, read and write its values through
 * these accessors.
 */
package in.bugle.tritrac.beans;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Document extends RealmObject {
    /**
     * As the primary key, docu_id must be unique: copyToRealm throws on a duplicate id, while
     * copyToRealmOrUpdate overwrites the stored record.
     */
    @PrimaryKey  private String docu_id;
   private String document_date;
    private String document_json_data;
    private String rep_id;

    public String getDocu_id() {
        return docu_id;
    }

    public void setDocu_id(String docu_id) {
        this.docu_id = docu_id;
    }

    public String getDocument_date() {
        return document_date;
    }

    public void setDocument_date(String document_date) {
        this.document_date = document_date;
    }

    public String getDocument_json_data() {
        return document_json_data;
    }

    public void setDocument_json_data(String document_json_data) {
        this.document_json_data = document_json_data;
    }

    public String getRep_id() {
        return rep_id;
    }

    public void setRep_id(String rep_id) {
        this.rep_id = rep_id;
    }
}
