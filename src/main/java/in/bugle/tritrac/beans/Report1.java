/*
 * Gson fills this holder from a JSON object with Description, Inward, Outward, Balance, Code and
 * Opening keys; every value is kept as a string, so a numeric JSON value arrives as its text.
 */
package in.bugle.tritrac.beans;

import com.google.gson.annotations.SerializedName;

public class Report1 {

    /**
     * Under Gson's default naming, unannotated fields are matched by their exact field name, so
     * renaming one changes the JSON key it expects.
     */
    private String Description;
    private String Inward;
    private String Outward;
    private String Balance;
    /**
     * The mapped key ends in a space, so JSON that uses plain "Code" leaves this field null.
     */
    @SerializedName("Code ")
    private String Code;
    private String Opening;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getInward() {
        return Inward;
    }

    public void setInward(String inward) {
        Inward = inward;
    }

    public String getOutward() {
        return Outward;
    }

    public void setOutward(String outward) {
        Outward = outward;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getOpening() {
        return Opening;
    }

    public void setOpening(String opening) {
        Opening = opening;
    }
}
