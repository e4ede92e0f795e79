package in.bugle.tritrac.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Shows fragments in the activity's container.
 */
public class Navigator {

    private final FragmentActivity activity;
    private final int containerId;

    public Navigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /**
     * Shows the fragment on top of the current one; back returns to it.
     */
    public void goTo(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Clears the back stack and shows the fragment as the first screen. Callers may be on another
     * thread (the splash timer), so the change is posted to the main thread.
     */
    public void setRootFragment(final Fragment fragment) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction()
                        .replace(containerId, fragment)
                        .commitAllowingStateLoss();
            }
        });
    }
}
