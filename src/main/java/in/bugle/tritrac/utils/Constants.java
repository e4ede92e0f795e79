/*
 * Holds shared key names and app-wide mutable lists and flags; BaseAsyncTask reads FROM_REPORT to
 * suppress its no-connection dialog.
 */
package in.bugle.tritrac.utils;

import java.util.ArrayList;

public class Constants {
    public static final String PRIMARY_KEY = "tritrac_reports";
    public static final String IS_LOGIN = "is_login";
    public static final String LOGGED_IN_USER = "logged_in_user";
    public static ArrayList<String> strHeaders=new ArrayList<>();
    public static ArrayList<String> strBody=new ArrayList<>();
    public static boolean FROM_REPORT=false;
}
