/*
 * Gson target for one row of a colour-by-size table: a colour name, one count for each size from S
 * to 7XL plus a "-" column, in, out and balance figures, and a document_date. Fields carry their
 * JSON keys through @SerializedName where the key is not a usable Java name. Gson reads and writes
 * the fields directly rather than through the getters and setters. Any key missing from the JSON
 * leaves its field null.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

public class Report2 {

    @SerializedName("Colour Name")
    private String colour_name;
    /**
     * S, M, L, XL and XXL have no annotation, so their JSON keys must match these field names
     * exactly, including case.
     */
    private String S;
    private String M;
    private String L;
    private String XL;
    private String XXL;
    /**
     * A lone "-" cannot be a Java identifier, so the column is bound to the field hyphen by this
     * mapping.
     */
    @SerializedName("-")
    private String hyphen;
    /**
     * Keys that begin with a digit, such as "3XL", cannot be field names, which is why each column
     * from 3XL to 7XL needs its own explicit mapping.
     */
    @SerializedName("3XL")
    private String three_xl;
    @SerializedName("4XL")
    private String four_xl;
    @SerializedName("5XL")
    private String five_xl;
    @SerializedName("6XL")
    private String six_xl;
    @SerializedName("7XL")
    private String seven_xl;
    @SerializedName("In.")
    private String in;
    @SerializedName("Out.")
    private String out;
    @SerializedName("Bal.")
    private String bal;
    /**
     * This field is unmapped, so the JSON must use the key "document_date" itself.
     */
    private String document_date;

    public String getColour_name() {
        return colour_name;
    }

    public void setColour_name(String colour_name) {
        this.colour_name = colour_name;
    }

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getM() {
        return M;
    }

    public void setM(String m) {
        M = m;
    }

    public String getL() {
        return L;
    }

    public void setL(String l) {
        L = l;
    }

    public String getXL() {
        return XL;
    }

    public void setXL(String XL) {
        this.XL = XL;
    }

    public String getXXL() {
        return XXL;
    }

    public void setXXL(String XXL) {
        this.XXL = XXL;
    }

    public String getHyphen() {
        return hyphen;
    }

    public void setHyphen(String hyphen) {
        this.hyphen = hyphen;
    }

    public String getThree_xl() {
        return three_xl;
    }

    public void setThree_xl(String three_xl) {
        this.three_xl = three_xl;
    }

    public String getFour_xl() {
        return four_xl;
    }

    public void setFour_xl(String four_xl) {
        this.four_xl = four_xl;
    }

    public String getFive_xl() {
        return five_xl;
    }

    public void setFive_xl(String five_xl) {
        this.five_xl = five_xl;
    }

    public String getSix_xl() {
        return six_xl;
    }

    public void setSix_xl(String six_xl) {
        this.six_xl = six_xl;
    }

    public String getSeven_xl() {
        return seven_xl;
    }

    public void setSeven_xl(String seven_xl) {
        this.seven_xl = seven_xl;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    public String getDocument_date() {
        return document_date;
    }

    public void setDocument_date(String document_date) {
        this.document_date = document_date;
    }
}
