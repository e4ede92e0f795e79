/*
 * Maps one dispatch record from JSON through Gson, with the nested "Details" array deserialized
 * into a list of Report4Details. The quantities stay strings as received, so any arithmetic on
 * them needs parsing first.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One dispatch row of the Dispatch report, with its challan lines under "Details".
 */
public class Report4 {

    @SerializedName("Invoice No")
    private String invoice_no;
    @SerializedName("Inv.Date")
    private String inv_date;
    @SerializedName("Item Name")
    private String item_name;
    @SerializedName("Desp.Qty")
    private String desp_qty;
    @SerializedName("Chl.Qty")
    private String chl_qty;
    /**
     * Null when the record has no "Details" key, so code that iterates it must check first.
     */
    @SerializedName("Details")
    private ArrayList<Report4Details> detailses;

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getInv_date() {
        return inv_date;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getDesp_qty() {
        return desp_qty;
    }

    public String getChl_qty() {
        return chl_qty;
    }

    public ArrayList<Report4Details> getDetailses() {
        return detailses;
    }
}
