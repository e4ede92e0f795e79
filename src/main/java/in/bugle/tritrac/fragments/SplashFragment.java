package in.bugle.tritrac.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import in.bugle.tritrac.R;
import in.bugle.tritrac.utils.Constants;
import in.bugle.tritrac.utils.Utils;

public class SplashFragment extends BaseFragment {

    private Context context;
    private Thread timer;

    @Override
    protected int getLayout() {
        return R.layout.splash_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        doTimeDelay();
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.interrupt();
    }

    /**
     * Starts a new background thread on every onResume; onPause interrupts it, so leaving and
     * returning to the splash screen schedules navigation once, anew.
     */
    private void doTimeDelay() {
        timer = new Thread() {
            public void run() {
                try {
                    // Waits 3000 ms, which is 3 seconds, before choosing the first screen.
                    sleep(3000);

                } catch (InterruptedException e) {
                    // The screen was left during the wait: no navigation.
                    return;
                }
                // After the delay, open the report list if logged in, otherwise the login screen
                if (Utils.getStringFromPreferences(context, Constants.IS_LOGIN).equals("Yes")) {
                    getMainActivity().getNavigator().setRootFragment(new ReportListFragment());
                } else {
                    getMainActivity().getNavigator().setRootFragment(new LoginFragment());
                }
            }
        };
        timer.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the timer thread, which reads the login flag after the 3 second wait.
        this.context = context;
    }
}
