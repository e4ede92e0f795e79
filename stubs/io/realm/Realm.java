package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm 1.x, whose native core runs on Android devices only. The stored objects live
 * in one JSON file (see RealmConfiguration), grouped by class and written through Gson, so they
 * survive a restart of the app. A transaction reads the file when it begins and writes it when it
 * commits; a query reads the file as it stands.
 */
public class Realm {

    private final File file;
    private JsonObject tables;

    private Realm(File file) {
        this.file = file;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration.getFile());
    }

    public void beginTransaction() {
        tables = read();
    }

    public void commitTransaction() {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(tables.toString());
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        tables = null;
    }

    /**
     * Adds the object, or replaces the stored one whose @PrimaryKey field has the same value.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        JsonObject row = new Gson().toJsonTree(object).getAsJsonObject();
        JsonArray table = tables.getAsJsonArray(object.getClass().getName());
        if (table == null) {
            table = new JsonArray();
            tables.add(object.getClass().getName(), table);
        }
        String key = primaryKey(object.getClass());
        for (int i = 0; key != null && i < table.size(); i++) {
            JsonElement stored = table.get(i).getAsJsonObject().get(key);
            if (stored != null && stored.equals(row.get(key))) {
                table.set(i, row);
                return object;
            }
        }
        table.add(row);
        return object;
    }

    /**
     * Nothing stays open between calls here, so closing only drops an unfinished transaction.
     */
    public void close() {
        tables = null;
    }

    public void deleteAll() {
        tables = new JsonObject();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray table = read().getAsJsonArray(clazz.getName());
        if (table != null) {
            for (JsonElement row : table) {
                rows.add(row.getAsJsonObject());
            }
        }
        return new RealmQuery<>(clazz, rows);
    }

    private JsonObject read() {
        if (!file.exists()) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    private static String primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field.getName();
            }
        }
        return null;
    }
}
