package in.bugle.tritrac;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import api.TriTracApiServer;

import com.sun.net.httpserver.HttpServer;

import in.bugle.tritrac.fragments.ReportListFragment;
import in.bugle.tritrac.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in API server on a copy of stubs/api-data, reached through the JVM's
 * proxy settings, and the app started from its launcher intent.
 */
public class AppRun {

    public final File data;
    public HttpServer server;
    public MainActivity activity;

    public AppRun() throws IOException {
        Constants.FROM_REPORT = false;
        data = Files.createTempDirectory("api-data").toFile();
        Path from = new File("stubs/api-data").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path to = data.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to);
                }
            }
        }
        startServer();
    }

    public void startServer() throws IOException {
        server = TriTracApiServer.start(data, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stopServer() {
        server.stop(0);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the main activity from the app's launcher intent. */
    public MainActivity open() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Launches the main activity and waits out the splash screen. */
    public MainActivity launch() throws Exception {
        open();
        Thread.sleep(3100);
        idle();
        return activity;
    }

    /** Logs in as the sample user through the login screen and waits for the report list. */
    public MainActivity launchLoggedIn() throws Exception {
        launch();
        type(R.id.et_username, "demo");
        type(R.id.et_password, "demo123");
        click(R.id.btn_login);
        waitFor(() -> current() instanceof ReportListFragment);
        waitFor(() -> new File(context().getFilesDir(), "default.realm").exists());
        return activity;
    }

    /** From the report list, opens the single stored document of the report type with this id. */
    public void openReport(int reportId) {
        tapRow(R.id.lv_reports, reportId - 1);
        tapRow(R.id.lv_reports, 0);
    }

    public Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    public void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps row i of a list, as the list itself would on a touch. */
    public void tapRow(int listId, int i) {
        ListView list = view(listId);
        View row = list.getAdapter().getView(i, null, list);
        if (!row.performClick()) {
            list.performItemClick(row, i, i);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks finish on their own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
