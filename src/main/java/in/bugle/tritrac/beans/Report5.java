/*
 * Gson target for one party ledger row: party name, code, opening balance, debit and credit
 * amounts, closing balance, and document_date. The amounts are strings, so callers must parse them
 * before any arithmetic or comparison.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

public class Report5 {

    @SerializedName("Party Name")
    private String party_name;
    /**
     * Unlike in Report1, this key has no trailing space, so Code here expects exactly "Code".
     */
    private String Code;
    @SerializedName("Opening Bal.")
    private String opening_bal;
    @SerializedName("Dr Amt")
    private String dr_amt;
    @SerializedName("Cr Amt")
    private String cr_amt;
    /**
     * The key is "Clossing Bal." letter for letter; any change to this string makes Gson skip the
     * value and leave the field null.
     */
    @SerializedName("Clossing Bal.")
    private String clossing_bal;
    private String document_date;


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public String getOpening_bal() {
        return opening_bal;
    }

    public void setOpening_bal(String opening_bal) {
        this.opening_bal = opening_bal;
    }

    public String getDr_amt() {
        return dr_amt;
    }

    public void setDr_amt(String dr_amt) {
        this.dr_amt = dr_amt;
    }

    public String getCr_amt() {
        return cr_amt;
    }

    public void setCr_amt(String cr_amt) {
        this.cr_amt = cr_amt;
    }

    public String getClossing_bal() {
        return clossing_bal;
    }

    public void setClossing_bal(String clossing_bal) {
        this.clossing_bal = clossing_bal;
    }

    public String getDocument_date() {
        return document_date;
    }

    public void setDocument_date(String document_date) {
        this.document_date = document_date;
    }
}
