package io.realm;

/**
 * Four String fields, each with a get and set pair; implementers supply all eight.
 */
public interface DocumentRealmProxyInterface {
    public String realmGet$document_json_data();
    public void realmSet$document_json_data(String value);
    public String realmGet$document_date();
    public void realmSet$document_date(String value);
    public String realmGet$rep_id();
    public void realmSet$rep_id(String value);
    public String realmGet$docu_id();
    public void realmSet$docu_id(String value);
}
