/*
 * Gson maps one ledger line from a JSON object, binding keys such as "Chq No" and "Particulars" to
 * fields through @SerializedName; the class has getters only.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One ledger line of a Report9 party.
 */
public class Report9Details {

    @SerializedName("Doc")
    private String doc;
    @SerializedName("Date")
    private String date;
    /**
     * Stays null when the line's JSON has no "Chq No" key, so display code must handle null.
     */
    @SerializedName("Chq No")
    private String chqno;
    @SerializedName("Particulars")
    private String particulars;
    @SerializedName("Debit")
    private String debit;
    @SerializedName("Credit")
    private String credit;
    @SerializedName("Balance")
    private String balance;

    public String getDoc() {
        return doc;
    }

    public String getDate() {
        return date;
    }

    public String getChqno() {
        return chqno;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getBalance() {
        return balance;
    }
}
