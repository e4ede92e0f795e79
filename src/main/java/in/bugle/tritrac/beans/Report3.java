/*
 * Gson target for one bill row: party, bill number, date, amount, received amount, balance, due
 * date, overdue days and advance, plus a document_date, all held as strings. Keys containing
 * spaces or dots are bound through @SerializedName. Date, Amount, Advance and document_date are
 * matched by their field names.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

public class Report3 {
    @SerializedName("Party Name")
    private String party_name;
    @SerializedName("Bill No.")
    private String bill_no;
    /**
     * This is a String named Date, not a java.util.Date, so whatever text the JSON carries is kept
     * unparsed.
     */
    private String Date;
    private String Amount;
    @SerializedName("Rec. Amt")
    private String rec_amt;
    /**
     * The JSON "Balance" key lands in bal_amt, and no field is named Balance, so callers read it
     * through getBal_amt.
     */
    @SerializedName("Balance")
    private String bal_amt;
    @SerializedName("Due Dt.")
    private String dur_dt;
    /**
     * Overdue days are kept as text, so a caller that needs a number must parse it and handle
     * blank or non-numeric values itself.
     */
    @SerializedName("O/D Days")
    private String o_d_days;
    private String Advance;
    private String document_date;

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRec_amt() {
        return rec_amt;
    }

    public void setRec_amt(String rec_amt) {
        this.rec_amt = rec_amt;
    }

    public String getBal_amt() {
        return bal_amt;
    }

    public void setBal_amt(String bal_amt) {
        this.bal_amt = bal_amt;
    }

    public String getDur_dt() {
        return dur_dt;
    }

    public void setDur_dt(String dur_dt) {
        this.dur_dt = dur_dt;
    }

    public String getO_d_days() {
        return o_d_days;
    }

    public void setO_d_days(String o_d_days) {
        this.o_d_days = o_d_days;
    }

    public String getAdvance() {
        return Advance;
    }

    public void setAdvance(String advance) {
        Advance = advance;
    }

    public String getDocument_date() {
        return document_date;
    }

    public void setDocument_date(String document_date) {
        this.document_date = document_date;
    }
}
