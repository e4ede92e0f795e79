/*
 * Robolectric tests of the splash screen: without the login flag it leads to login. With is_login
 * set to Yes it stays up, title hidden, for a while and then opens the report list, and stopping
 * the activity during the splash restarts the wait on return.
 */
package in.bugle.tritrac;

import android.view.View;

import in.bugle.tritrac.fragments.LoginFragment;
import in.bugle.tritrac.fragments.ReportListFragment;
import in.bugle.tritrac.fragments.SplashFragment;
import in.bugle.tritrac.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stopServer();
    }

    @Test
    public void splashOpensLoginWhenNotLoggedIn() throws Exception {
        app.launch();
        assertTrue(app.current() instanceof LoginFragment);
    }

    @Test
    public void splashShowsForThreeSecondsThenOpensReportListWhenLoggedIn() throws Exception {
        Utils.saveStringToPreferences(AppRun.context(), "is_login", "Yes");
        MainActivity activity = app.open();
        assertTrue(app.current() instanceof SplashFragment);
        assertEquals(View.GONE, activity.tvTitle.getVisibility());
        // After 2.5 s of real time the splash is still up, so its wait is longer than that.
        Thread.sleep(2500);
        AppRun.idle();
        assertTrue(app.current() instanceof SplashFragment);
        AppRun.waitFor(() -> app.current() instanceof ReportListFragment);
    }

    @Test
    public void leavingDuringSplashWaitsAgainOnReturn() throws Exception {
        app.open();
        Thread.sleep(1000);
        app.controller.pause().stop();
        // Stopped after 1 s, the activity is still on the splash 3.5 s in. Once resumed it waits
        // again before login shows.
        Thread.sleep(2500);
        AppRun.idle();
        assertTrue(app.current() instanceof SplashFragment);
        app.controller.restart().resume();
        AppRun.waitFor(() -> app.current() instanceof LoginFragment);
    }
}
