package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import in.bugle.tritrac.beans.Document;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the managed form of Document. Each getter and setter reads or writes one column of the
 * row held in proxyState instead of a Java field.
 */
public class DocumentRealmProxy extends Document
    implements RealmObjectProxy, DocumentRealmProxyInterface {

    /**
     * These are the column indices of the four Document fields in one table. They are looked up
     * once by name, so getters and setters can address columns by index.
     */
    static final class DocumentColumnInfo extends ColumnInfo {

        public final long docu_idIndex;
        public final long document_dateIndex;
        public final long document_json_dataIndex;
        public final long rep_idIndex;

        DocumentColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);

            this.docu_idIndex = getValidColumnIndex(path, table, "Document", "docu_id");
            indicesMap.put("docu_id", this.docu_idIndex);

            this.document_dateIndex = getValidColumnIndex(path, table, "Document", "document_date");
            indicesMap.put("document_date", this.document_dateIndex);

            this.document_json_dataIndex = getValidColumnIndex(path, table, "Document", "document_json_data");
            indicesMap.put("document_json_data", this.document_json_dataIndex);

            this.rep_idIndex = getValidColumnIndex(path, table, "Document", "rep_id");
            indicesMap.put("rep_id", this.rep_idIndex);

            // The name-to-index map lets lookups by field name reach the same indices.
            setIndicesMap(indicesMap);
        }
    }

    private final DocumentColumnInfo columnInfo;
    private final ProxyState proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("docu_id");
        fieldNames.add("document_date");
        fieldNames.add("document_json_data");
        fieldNames.add("rep_id");
        // The list is read-only so callers of getFieldNames cannot change the one list they all
        // share.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The ColumnInfo passed in must be a DocumentColumnInfo, or the cast fails here with
     * ClassCastException.
     */
    DocumentRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DocumentColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Document>(Document.class, this);
    }

    public String realmGet$docu_id() {
        // The Realm's validity is checked before the row is read, and the same rule applies to
        // every getter and setter.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.docu_idIndex);
    }


    public void realmSet$docu_id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is written with setNull and any other value with setString. All four columns are
        // nullable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.docu_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.docu_idIndex, value);
        }
    }


    public String realmGet$document_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.document_dateIndex);
    }


    public void realmSet$document_date(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.document_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.document_dateIndex, value);
        }
    }


    public String realmGet$document_json_data() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.document_json_dataIndex);
    }


    public void realmSet$document_json_data(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.document_json_dataIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.document_json_dataIndex, value);
        }
    }


    public String realmGet$rep_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.rep_idIndex);
    }


    public void realmSet$rep_id(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rep_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rep_idIndex, value);
        }
    }


    /**
     * The table and its columns are created only when the table does not exist yet. An existing
     * table is returned unchanged and is checked by validateTable instead.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Document")) {
            Table table = transaction.getTable("class_Document");
            table.addColumn(RealmFieldType.STRING, "docu_id", true);
            table.addColumn(RealmFieldType.STRING, "document_date", true);
            table.addColumn(RealmFieldType.STRING, "document_json_data", true);
            table.addColumn(RealmFieldType.STRING, "rep_id", true);
            // docu_id gets both a search index and the primary key, and validateTable requires
            // both.
            table.addSearchIndex(table.getColumnIndex("docu_id"));
            table.setPrimaryKey("docu_id");
            return table;
        }
        return transaction.getTable("class_Document");
    }

    public static DocumentColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Document")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Document class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Document");
        // The table must have exactly the four columns listed in FIELD_NAMES. An extra or missing
        // column fails here, before any per-field check.
        final long columnCount = 4;
        if (table.getColumnCount() != columnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + columnCount + " but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // This is built before the per-field checks, and its constructor already looks up each of
        // the four columns by name.
        final DocumentColumnInfo columnInfo = new DocumentColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("docu_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'docu_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("docu_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'docu_id' in existing Realm file.");
        }
        // Every column must be nullable to match the model, as initTable creates them all
        // nullable, the key included.
        if (!table.isColumnNullable(columnInfo.docu_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'docu_id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The stored primary key column is compared with the column named docu_id. A different key
        // column, or no key at all, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("docu_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'docu_id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("docu_id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'docu_id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("document_date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'document_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("document_date") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'document_date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.document_dateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'document_date' is required. Either set @Required to field 'document_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("document_json_data")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'document_json_data' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("document_json_data") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'document_json_data' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.document_json_dataIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'document_json_data' is required. Either set @Required to field 'document_json_data' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("rep_id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rep_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rep_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'rep_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rep_idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rep_id' is required. Either set @Required to field 'rep_id' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Document";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Document createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Document obj = null;
        if (update) {
            Table table = realm.getTable(Document.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            // org.json's isNull is true both for an explicit null and for a missing docu_id, and
            // in either case the lookup targets the row whose key is null.
            if (json.isNull("docu_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("docu_id"));
            }
            // -1 means no row matches, so obj stays null and a new object is created below.
            if (rowIndex != -1L) {
                obj = new DocumentRealmProxy(realm.schema.getColumnInfo(Document.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // Without a docu_id entry, the object is created without a key argument.
            if (json.has("docu_id")) {
                if (json.isNull("docu_id")) {
                    obj = (DocumentRealmProxy) realm.createObject(Document.class, null);
                } else {
                    obj = (DocumentRealmProxy) realm.createObject(Document.class, json.getString("docu_id"));
                }
            } else {
                obj = (DocumentRealmProxy) realm.createObject(Document.class);
            }
        }
        // Fields absent from the JSON are left untouched, so with update true an existing row
        // keeps its old values for them. A JSON null clears the field.
        if (json.has("docu_id")) {
            if (json.isNull("docu_id")) {
                ((DocumentRealmProxyInterface) obj).realmSet$docu_id(null);
            } else {
                ((DocumentRealmProxyInterface) obj).realmSet$docu_id(json.getString("docu_id"));
            }
        }
        if (json.has("document_date")) {
            if (json.isNull("document_date")) {
                ((DocumentRealmProxyInterface) obj).realmSet$document_date(null);
            } else {
                ((DocumentRealmProxyInterface) obj).realmSet$document_date(json.getString("document_date"));
            }
        }
        if (json.has("document_json_data")) {
            if (json.isNull("document_json_data")) {
                ((DocumentRealmProxyInterface) obj).realmSet$document_json_data(null);
            } else {
                ((DocumentRealmProxyInterface) obj).realmSet$document_json_data(json.getString("document_json_data"));
            }
        }
        if (json.has("rep_id")) {
            if (json.isNull("rep_id")) {
                ((DocumentRealmProxyInterface) obj).realmSet$rep_id(null);
            } else {
                ((DocumentRealmProxyInterface) obj).realmSet$rep_id(json.getString("rep_id"));
            }
        }
        return obj;
    }

    /**
     * This path creates a new object before reading any field, and it does not look up an existing
     * row by docu_id.
     */
    public static Document createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Document obj = realm.createObject(Document.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("docu_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must still be consumed so the reader moves on to the next
                    // name.
                    reader.skipValue();
                    ((DocumentRealmProxyInterface) obj).realmSet$docu_id(null);
                } else {
                    ((DocumentRealmProxyInterface) obj).realmSet$docu_id(reader.nextString());
                }
            } else if (name.equals("document_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DocumentRealmProxyInterface) obj).realmSet$document_date(null);
                } else {
                    ((DocumentRealmProxyInterface) obj).realmSet$document_date(reader.nextString());
                }
            } else if (name.equals("document_json_data")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DocumentRealmProxyInterface) obj).realmSet$document_json_data(null);
                } else {
                    ((DocumentRealmProxyInterface) obj).realmSet$document_json_data(reader.nextString());
                }
            } else if (name.equals("rep_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DocumentRealmProxyInterface) obj).realmSet$rep_id(null);
                } else {
                    ((DocumentRealmProxyInterface) obj).realmSet$rep_id(reader.nextString());
                }
            } else {
                // Values under unknown names are skipped, including nested objects or arrays, so
                // the loop can continue to the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Document copyOrUpdate(Realm realm, Document object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Managed objects are tied to the thread of their Realm instance. One from another
        // thread's instance is refused before any of its fields are read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is. No copy or
        // update happens, and the cache is not touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        Document realmObject = null;
        // For one copy pass, the cache maps each source object to its managed counterpart, so an
        // object met twice maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (Document) cachedRealmObject;
        } else {
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Document.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex;
                String value = ((DocumentRealmProxyInterface) object).realmGet$docu_id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != -1L) {
                    realmObject = new DocumentRealmProxy(realm.schema.getColumnInfo(Document.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The mapping is recorded before update() runs, so if the same source object
                    // is met again in this pass it maps to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row with this key exists, so the update request falls back to creating a
                    // new row through copy().
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
        return realmObject;
    }

    public static Document copy(Realm realm, Document newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Document) cachedRealmObject;
        } else {
            // The primary key is supplied at creation because docu_id is the table's primary key.
            // The setter below then writes the same value again.
            Document realmObject = realm.createObject(Document.class, ((DocumentRealmProxyInterface) newObject).realmGet$docu_id());
            // The entry is cached before the fields are set, in line with copyOrUpdate's use of
            // the same map.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DocumentRealmProxyInterface) realmObject).realmSet$docu_id(((DocumentRealmProxyInterface) newObject).realmGet$docu_id());
            ((DocumentRealmProxyInterface) realmObject).realmSet$document_date(((DocumentRealmProxyInterface) newObject).realmGet$document_date());
            ((DocumentRealmProxyInterface) realmObject).realmSet$document_json_data(((DocumentRealmProxyInterface) newObject).realmGet$document_json_data());
            ((DocumentRealmProxyInterface) realmObject).realmSet$rep_id(((DocumentRealmProxyInterface) newObject).realmGet$rep_id());
            return realmObject;
        }
    }

    public static long insert(Realm realm, Document object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Document.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentColumnInfo columnInfo = (DocumentColumnInfo) realm.schema.getColumnInfo(Document.class);
        // This adds one row and returns its index. Null fields below are left unwritten rather
        // than set explicitly.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The cache records the row given to each source object. The iterator form uses it to skip
        // objects already inserted.
        cache.put(object, rowIndex);
        String realmGet$docu_id = ((DocumentRealmProxyInterface)object).realmGet$docu_id();
        if (realmGet$docu_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docu_idIndex, rowIndex, realmGet$docu_id);
        }
        String realmGet$document_date = ((DocumentRealmProxyInterface)object).realmGet$document_date();
        if (realmGet$document_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.document_dateIndex, rowIndex, realmGet$document_date);
        }
        String realmGet$document_json_data = ((DocumentRealmProxyInterface)object).realmGet$document_json_data();
        if (realmGet$document_json_data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.document_json_dataIndex, rowIndex, realmGet$document_json_data);
        }
        String realmGet$rep_id = ((DocumentRealmProxyInterface)object).realmGet$rep_id();
        if (realmGet$rep_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rep_idIndex, rowIndex, realmGet$rep_id);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Document.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentColumnInfo columnInfo = (DocumentColumnInfo) realm.schema.getColumnInfo(Document.class);
        Document object = null;
        while (objects.hasNext()) {
            object = (Document) objects.next();
            // Objects already in the cache were written earlier and are not added a second time.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$docu_id = ((DocumentRealmProxyInterface)object).realmGet$docu_id();
                if (realmGet$docu_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docu_idIndex, rowIndex, realmGet$docu_id);
                }
                String realmGet$document_date = ((DocumentRealmProxyInterface)object).realmGet$document_date();
                if (realmGet$document_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.document_dateIndex, rowIndex, realmGet$document_date);
                }
                String realmGet$document_json_data = ((DocumentRealmProxyInterface)object).realmGet$document_json_data();
                if (realmGet$document_json_data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.document_json_dataIndex, rowIndex, realmGet$document_json_data);
                }
                String realmGet$rep_id = ((DocumentRealmProxyInterface)object).realmGet$rep_id();
                if (realmGet$rep_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rep_idIndex, rowIndex, realmGet$rep_id);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Document object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Document.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentColumnInfo columnInfo = (DocumentColumnInfo) realm.schema.getColumnInfo(Document.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex;
        String primaryKeyValue = ((DocumentRealmProxyInterface) object).realmGet$docu_id();
        if (primaryKeyValue == null) {
            // A null key is looked up with findFirstNull, because the string search takes only a
            // non-null value.
            rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A result of -1 means no row has this key yet, so a new row is added and its key written.
        // Otherwise the found row is overwritten in place.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        cache.put(object, rowIndex);
        // Unlike insert, nulls are written explicitly here. The row may be an existing one, and
        // its old values must be cleared to match the object.
        String realmGet$docu_id = ((DocumentRealmProxyInterface)object).realmGet$docu_id();
        if (realmGet$docu_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docu_idIndex, rowIndex, realmGet$docu_id);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.docu_idIndex, rowIndex);
        }
        String realmGet$document_date = ((DocumentRealmProxyInterface)object).realmGet$document_date();
        if (realmGet$document_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.document_dateIndex, rowIndex, realmGet$document_date);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.document_dateIndex, rowIndex);
        }
        String realmGet$document_json_data = ((DocumentRealmProxyInterface)object).realmGet$document_json_data();
        if (realmGet$document_json_data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.document_json_dataIndex, rowIndex, realmGet$document_json_data);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.document_json_dataIndex, rowIndex);
        }
        String realmGet$rep_id = ((DocumentRealmProxyInterface)object).realmGet$rep_id();
        if (realmGet$rep_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rep_idIndex, rowIndex, realmGet$rep_id);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rep_idIndex, rowIndex);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Document.class);
        long tableNativePtr = table.getNativeTablePointer();
        DocumentColumnInfo columnInfo = (DocumentColumnInfo) realm.schema.getColumnInfo(Document.class);
        long pkColumnIndex = table.getPrimaryKey();
        Document object = null;
        while (objects.hasNext()) {
            object = (Document) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex;
                String primaryKeyValue = ((DocumentRealmProxyInterface) object).realmGet$docu_id();
                if (primaryKeyValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, ((DocumentRealmProxyInterface)object).realmGet$docu_id());
                    }
                }
                cache.put(object, rowIndex);
                String realmGet$docu_id = ((DocumentRealmProxyInterface)object).realmGet$docu_id();
                if (realmGet$docu_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docu_idIndex, rowIndex, realmGet$docu_id);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.docu_idIndex, rowIndex);
                }
                String realmGet$document_date = ((DocumentRealmProxyInterface)object).realmGet$document_date();
                if (realmGet$document_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.document_dateIndex, rowIndex, realmGet$document_date);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.document_dateIndex, rowIndex);
                }
                String realmGet$document_json_data = ((DocumentRealmProxyInterface)object).realmGet$document_json_data();
                if (realmGet$document_json_data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.document_json_dataIndex, rowIndex, realmGet$document_json_data);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.document_json_dataIndex, rowIndex);
                }
                String realmGet$rep_id = ((DocumentRealmProxyInterface)object).realmGet$rep_id();
                if (realmGet$rep_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rep_idIndex, rowIndex, realmGet$rep_id);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rep_idIndex, rowIndex);
                }
            }
        }
    }

    public static Document createDetachedCopy(Document realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, the result is null rather than a partial object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Document unmanagedObject;
        if (cachedObject != null) {
            // A cached copy made at the same or a shallower depth already has at least as many
            // levels filled in, so it is returned unchanged. A copy first reached at a greater
            // depth is refilled below, and its minDepth is lowered to the current depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Document) cachedObject.object;
            }
            unmanagedObject = (Document) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Document();
            // The copy is cached before its fields are filled, so a later visit to the same
            // managed object in this pass reuses this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DocumentRealmProxyInterface) unmanagedObject).realmSet$docu_id(((DocumentRealmProxyInterface) realmObject).realmGet$docu_id());
        ((DocumentRealmProxyInterface) unmanagedObject).realmSet$document_date(((DocumentRealmProxyInterface) realmObject).realmGet$document_date());
        ((DocumentRealmProxyInterface) unmanagedObject).realmSet$document_json_data(((DocumentRealmProxyInterface) realmObject).realmGet$document_json_data());
        ((DocumentRealmProxyInterface) unmanagedObject).realmSet$rep_id(((DocumentRealmProxyInterface) realmObject).realmGet$rep_id());
        return unmanagedObject;
    }

    /**
     * docu_id is not written here because the row was found by matching that primary key, so it
     * already holds the same value. Every other field is overwritten from newObject, including
     * with null.
     */
    static Document update(Realm realm, Document realmObject, Document newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((DocumentRealmProxyInterface) realmObject).realmSet$document_date(((DocumentRealmProxyInterface) newObject).realmGet$document_date());
        ((DocumentRealmProxyInterface) realmObject).realmSet$document_json_data(((DocumentRealmProxyInterface) newObject).realmGet$document_json_data());
        ((DocumentRealmProxyInterface) realmObject).realmSet$rep_id(((DocumentRealmProxyInterface) newObject).realmGet$rep_id());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints a fixed text, because the getters below check
        // validity before reading.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Document = [");
        stringBuilder.append("{docu_id:");
        stringBuilder.append(realmGet$docu_id() != null ? realmGet$docu_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{document_date:");
        stringBuilder.append(realmGet$document_date() != null ? realmGet$document_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{document_json_data:");
        stringBuilder.append(realmGet$document_json_data() != null ? realmGet$document_json_data() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rep_id:");
        stringBuilder.append(realmGet$rep_id() != null ? realmGet$rep_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the Realm path, the table name and the row index, not the field values, so
        // two proxies for the same row hash alike. equals compares the same three parts.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the 64-bit row index into an int by XOR of its high and low halves. For
        // example, row 5 gives 5, while row 2^32 + 5 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another DocumentRealmProxy can be equal, so a plain Document never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        DocumentRealmProxy aDocument = (DocumentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDocument.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDocument.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Path and table already match at this point, so the row index decides.
        if (proxyState.getRow$realm().getIndex() != aDocument.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
