package in.bugle.tritrac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric, as the README's start command does: the stand-in
 * API server on stubs/api-data, the main activity from its launcher intent, and the screens shown
 * printed. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun app = new AppRun();
        System.out.println("API stand-in on 127.0.0.1:" + app.proxy.getLocalPort());
        app.open();
        System.out.println("Launched " + app.activity.getIntent() + ": " + app.current().getClass().getSimpleName());
        Thread.sleep(3100);
        AppRun.idle();
        System.out.println("After the splash: " + app.current().getClass().getSimpleName()
                + ", title \"" + app.activity.tvTitle.getText() + "\"");
        app.stopServer();
    }
}
