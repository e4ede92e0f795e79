/*
 * Callback carrying an API response as JSON together with a success flag.
 */
package in.bugle.tritrac.interfaces;

import org.json.JSONObject;

public interface WebAPIListener {
    public void getResponse(JSONObject response, boolean success);
}
