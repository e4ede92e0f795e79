/*
 * Holds one account row that Gson builds from a report's JSON, binding each key with spaces, such
 * as "Account Name", to a field through @SerializedName. The class has getters only, so its values
 * come from deserialization alone, and a key missing from the JSON leaves its field null.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One account of the Master report.
 */
public class Report10 {

    /**
     * Every field is a String, so the pin and the phone numbers keep leading zeros and any
     * formatting exactly as received.
     */
    @SerializedName("Account Name")
    private String account_name;
    @SerializedName("Contact Person")
    private String contact_person;
    @SerializedName("Email Id")
    private String email_id;
    @SerializedName("Address")
    private String address;
    @SerializedName("Factory Address")
    private String factory_add;
    @SerializedName("City")
    private String city;
    @SerializedName("Pin")
    private String pin;
    @SerializedName("State")
    private String state;
    @SerializedName("Mobile No")
    private String mobile_no;
    @SerializedName("Telephone No")
    private String telephone_no;
    @SerializedName("Broker Name")
    private String broker_name;
    @SerializedName("Account Group")
    private String account_group;

    /**
     * Each getter hands back the field as stored, so callers must allow for null when a key was
     * absent.
     */
    public String getAccount_name() {
        return account_name;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getAddress() {
        return address;
    }

    public String getFactory_add() {
        return factory_add;
    }

    public String getCity() {
        return city;
    }

    public String getPin() {
        return pin;
    }

    public String getState() {
        return state;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getTelephone_no() {
        return telephone_no;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public String getAccount_group() {
        return account_group;
    }
}
