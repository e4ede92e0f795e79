/*
 * Gson target for a recursive bills structure. Each Report6 holds its own broker, party, bill,
 * amount and due fields, and it may also hold lists of further Report6 objects under "Broker
 * Detail" and "Detail". Gson builds the whole tree in one pass, creating a new Report6 for each
 * nested object. Which fields are filled at a given level depends only on the keys present there.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Report6 {

    @SerializedName("Broker Name")
    private String broker_name ;
    @SerializedName("Party Name")
    private String party_name ;
    @SerializedName("Bill No.")
    private String bill_no ;
    private String Date ;
    private String Amount ;
    /**
     * These keys end in a dot ("Rec. Amt.", "Bal. Amt."), unlike the similar keys in Report3, so
     * the two classes are not interchangeable for the same JSON.
     */
    @SerializedName("Rec. Amt.")
    private String rec_amt ;
    @SerializedName("Bal. Amt.")
    private String bal_amt ;
    @SerializedName("Due Dt.")
    private String dur_dt ;
    @SerializedName("O/D Days")
    private String o_d_days ;
    private String document_date ;

    /**
     * When these keys are absent, the lists stay null rather than empty, so code walking the tree
     * must null-check before iterating.
     */
    @SerializedName("Broker Detail")
   private ArrayList<Report6> broker_detail ;
 /**
  * Both lists are declared as ArrayList, so Gson creates ArrayList instances; nothing here bounds
  * the nesting depth, which follows whatever depth the JSON has.
  */
 @SerializedName("Detail")
   private ArrayList<Report6> detail ;

    public ArrayList<Report6> getBroker_detail() {
        return broker_detail;
    }

    public void setBroker_detail(ArrayList<Report6> broker_detail) {
        this.broker_detail = broker_detail;
    }

    public ArrayList<Report6> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<Report6> detail) {
        this.detail = detail;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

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

    public String getDocument_date() {
        return document_date;
    }

    public void setDocument_date(String document_date) {
        this.document_date = document_date;
    }
}
