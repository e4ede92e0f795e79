/*
 * Gson target for one order row: order number, date, party name, the ordered, despatched, set-off
 * and balance quantities, and document_date, all kept as strings. Keys with spaces or dots carry
 * @SerializedName. Date and document_date are matched by name.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

public class Report7 {

    @SerializedName("Order No")
    private String order_no ;
    private String Date ;
    @SerializedName("Party Name")
    private String party_name ;
    @SerializedName("Order Qty")
    private String order_qty ;
    @SerializedName("Desp.Qty")
    private String desp_qty ;
    /**
     * The key is "SetOff.Qty" with exactly that capitalisation; Gson's key match is
     * case-sensitive, so "Setoff.Qty" would not fill this field.
     */
    @SerializedName("SetOff.Qty")
    private String setoff_qty ;
    /**
     * The balance quantity is taken as given in the JSON and is not computed here from the other
     * quantities.
     */
    @SerializedName("Bal.Qty")
    private String bal_qty ;
    private String document_date ;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public String getOrder_qty() {
        return order_qty;
    }

    public void setOrder_qty(String order_qty) {
        this.order_qty = order_qty;
    }

    public String getDesp_qty() {
        return desp_qty;
    }

    public void setDesp_qty(String desp_qty) {
        this.desp_qty = desp_qty;
    }

    public String getSetoff_qty() {
        return setoff_qty;
    }

    public void setSetoff_qty(String setoff_qty) {
        this.setoff_qty = setoff_qty;
    }

    public String getBal_qty() {
        return bal_qty;
    }

    public void setBal_qty(String bal_qty) {
        this.bal_qty = bal_qty;
    }

    public String getDocument_date() {
        return document_date;
    }

    public void setDocument_date(String document_date) {
        this.document_date = document_date;
    }
}
