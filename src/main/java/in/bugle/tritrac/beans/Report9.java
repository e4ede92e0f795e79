/*
 * Gson builds one party from a JSON object and turns its "Details" array into a list of
 * Report9Details, each of which has its own debit, credit and balance.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One party of the Ledger report, with its ledger lines under "Details".
 */
public class Report9 {

    @SerializedName("Party Name")
    private String party_name;
    @SerializedName("Debit")
    private String debit;
    @SerializedName("Credit")
    private String credit;
    /**
     * These totals are read as sent; the class does not recompute them from the lines.
     */
    @SerializedName("Balance")
    private String balance;
    @SerializedName("Details")
    private ArrayList<Report9Details> detailses;

    public String getParty_name() {
        return party_name;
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

    public ArrayList<Report9Details> getDetailses() {
        return detailses;
    }
}
