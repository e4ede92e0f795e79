/*
 * Static helpers. They read and write strings in one private preferences file named by
 * Constants.PRIMARY_KEY, check for a connected active network, and show a one-button alert titled
 * with the app name.
 */
package in.bugle.tritrac.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.bugle.tritrac.R;

public class Utils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.PRIMARY_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Gives "" for a key that was never stored.
     */
    public static String getStringFromPreferences(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveStringToPreferences(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once, while the new value is
        // visible to getString in this process straight away.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all, as when every connection is down, counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
