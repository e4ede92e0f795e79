/*
 * Answers whether the app currently holds one given permission, using the support library's
 * compatibility check.
 */
package in.bugle.tritrac.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    public final static int PERMISSIONS_STORAGE = 101;

    public static boolean isPermissionGrantedFor(Context context, @NonNull String permission) {
        // The check returns PERMISSION_GRANTED or PERMISSION_DENIED, and any result other than
        // granted makes the method return false.
        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }

}
