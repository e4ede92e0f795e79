/*
 * Robolectric tests of the login screen against the local test server that AppRun starts. Each
 * test gets a fresh AppRun and waits past the splash screen. It then fills the fields and taps
 * login, and checks the fragment shown, the dialog or toast, and the two stored preferences. The
 * server is stopped after every test.
 */
package in.bugle.tritrac;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import in.bugle.tritrac.fragments.LoginFragment;
import in.bugle.tritrac.fragments.ReportListFragment;
import in.bugle.tritrac.utils.Constants;
import in.bugle.tritrac.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A new AppRun per test copies the API data afresh and starts its own server and proxy.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.launch();
    }

    @After
    public void tearDown() {
        app.stopServer();
    }

    /**
     * waitFor fails the test with an assertion error if no such dialog appears within ten seconds.
     */
    private AlertDialog waitForDialog() throws Exception {
        // The progress dialog comes first; wait for the one that tells the outcome.
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void goodLoginStoresFlagAndUserAndOpensReportList() throws Exception {
        app.type(R.id.et_username, "demo");
        app.type(R.id.et_password, "demo123");
        app.click(R.id.btn_login);
        AppRun.waitFor(() -> app.current() instanceof ReportListFragment);
        // Utils reads the same preferences file the fragment wrote, so these checks cover what was
        // stored and not only the screen shown.
        assertEquals("Yes", Utils.getStringFromPreferences(app.activity, Constants.IS_LOGIN));
        assertEquals("demo", Utils.getStringFromPreferences(app.activity, Constants.LOGGED_IN_USER));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() throws Exception {
        app.type(R.id.et_username, "demo");
        app.type(R.id.et_password, "wrong");
        app.click(R.id.btn_login);
        assertEquals("Username or Password is incorrect!", message(waitForDialog()));
        assertTrue(app.current() instanceof LoginFragment);
        // A refused login must leave both preferences unset.
        assertEquals("", Utils.getStringFromPreferences(app.activity, Constants.IS_LOGIN));
        assertEquals("", Utils.getStringFromPreferences(app.activity, Constants.LOGGED_IN_USER));
    }

    @Test
    public void emptyFieldIsRefusedWithoutARequest() throws Exception {
        app.type(R.id.et_username, "demo");
        // Only the username is filled, so login() stops at its empty check before building any
        // request.
        app.click(R.id.btn_login);
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast());
        // The pause and the idle give a request time to start, so the absence of a dialog shows
        // that none was made.
        Thread.sleep(300);
        AppRun.idle();
        // A request would have shown BaseAsyncTask's progress dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(app.current() instanceof LoginFragment);
    }

    @Test
    public void unreachableServerShowsFailureMessage() throws Exception {
        // With the server stopped the request cannot connect, and the test expects the generic
        // failure text in the dialog.
        app.stopServer();
        app.type(R.id.et_username, "demo");
        app.type(R.id.et_password, "demo123");
        app.click(R.id.btn_login);
        assertEquals("Something wrong happened. Please try again.", message(waitForDialog()));
        assertEquals("", Utils.getStringFromPreferences(app.activity, Constants.IS_LOGIN));
        // Restarted so that tearDown's stopServer has a live server and proxy to close.
        app.startServer();
    }

    @Test
    public void noConnectionShowsInternetNotAvailable() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what isConnectingToInternet treats as offline; the test expects
        // the internet_not_available text rather than a server reply.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        app.type(R.id.et_username, "demo");
        app.type(R.id.et_password, "demo123");
        app.click(R.id.btn_login);
        assertEquals(app.activity.getString(R.string.internet_not_available), message(waitForDialog()));
        assertEquals("", Utils.getStringFromPreferences(app.activity, Constants.IS_LOGIN));
    }
}
