/*
 * Gson target for a single part detail line: the part's name and quantity, a challan number,
 * quantity and date, an LR number and date, a transport entry, and a combined date/serial column.
 * Every field is explicitly mapped, so renaming a field does not affect parsing. Changing an
 * annotation string, however, changes which JSON key is read.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

public class Report4Details {

    @SerializedName("Part Name")
    private String part_name ;
    @SerializedName("Qty")
    private String qty ;
    @SerializedName("Challan No")
    private String challan_no ;
    @SerializedName("Chl.Qty")
    private String chl_qty ;
    @SerializedName("Chl.Date")
    private String chl_date ;
    @SerializedName("LR.NO")
    private String lr_no ;
    @SerializedName("LR.Date")
    private String lr_date ;
    @SerializedName("Transport")
    private String transport ;
    /**
     * The key contains a slash, a space and a '#', and it must match the JSON exactly, spacing
     * included.
     */
    @SerializedName("Date/ Sr#")
    private String date_sr ;

    /**
     * Gson binds the fields directly, so these accessors serve only application code and their
     * names play no part in parsing.
     */
    public String getDate_sr() {
        return date_sr;
    }

    public void setDate_sr(String date_sr) {
        this.date_sr = date_sr;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getChallan_no() {
        return challan_no;
    }

    public void setChallan_no(String challan_no) {
        this.challan_no = challan_no;
    }

    public String getChl_qty() {
        return chl_qty;
    }

    public void setChl_qty(String chl_qty) {
        this.chl_qty = chl_qty;
    }

    public String getChl_date() {
        return chl_date;
    }

    public void setChl_date(String chl_date) {
        this.chl_date = chl_date;
    }

    public String getLr_no() {
        return lr_no;
    }

    public void setLr_no(String lr_no) {
        this.lr_no = lr_no;
    }

    public String getLr_date() {
        return lr_date;
    }

    public void setLr_date(String lr_date) {
        this.lr_date = lr_date;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }
}
