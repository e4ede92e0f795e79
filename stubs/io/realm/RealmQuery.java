package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's query: filters the stored objects of one class by field values.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private List<JsonObject> rows;

    RealmQuery(Class<E> clazz, List<JsonObject> rows) {
        this.clazz = clazz;
        this.rows = new ArrayList<>(rows);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonElement field = row.get(fieldName);
            // An unknown field name just matches nothing here, unlike Realm, which throws.
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                kept.add(row);
            }
        }
        rows = kept;
        return this;
    }

    public RealmResults<E> findAll() {
        Gson gson = new Gson();
        RealmResults<E> results = new RealmResults<>();
        for (JsonObject row : rows) {
            // These are detached copies that never update, unlike Realm's live results.
            results.add(gson.fromJson(row, clazz));
        }
        return results;
    }
}
