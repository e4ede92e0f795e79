/*
 * Gson fills this row from a JSON object whose keys contain spaces, bound through @SerializedName;
 * there are no setters.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the Daily Collection OR Payment report.
 */
public class Report8 {

    @SerializedName("Cheque No")
    private String cheque_no;
    @SerializedName("Date")
    private String date;
    @SerializedName("Party Name")
    private String party_name;
    @SerializedName("Bank Name")
    private String bank_name;
    /**
     * Kept as the String received, so totals need parsing, and a missing key leaves it null.
     */
    @SerializedName("Amount")
    private String amount;

    public String getCheque_no() {
        return cheque_no;
    }

    public String getDate() {
        return date;
    }

    public String getParty_name() {
        return party_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAmount() {
        return amount;
    }
}
