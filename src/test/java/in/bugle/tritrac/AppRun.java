package in.bugle.tritrac;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import api.TriTracApiServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import in.bugle.tritrac.adapters.SpecificReportListingAdatper;
import in.bugle.tritrac.beans.Document;
import in.bugle.tritrac.fragments.ReportListFragment;
import in.bugle.tritrac.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in API server on a copy of stubs/api-data, reached through the JVM's
 * https proxy settings and trusted through its trust store, and the app started from its launcher
 * intent.
 */
public class AppRun {

    public final File data;
    public HttpServer server;
    public ServerSocket proxy;
    public MainActivity activity;
    public ActivityController<MainActivity> controller;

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
        proxy = TriTracApiServer.startTlsProxy(server, 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", TriTracApiServer.keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", TriTracApiServer.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public void stopServer() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the main activity from the app's launcher intent. */
    public MainActivity open() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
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

    /** The report of a sample document in the data folder, as the app receives it. */
    public JsonObject report(String docuId) throws IOException {
        Path file = new File(data, "demo/documents/" + docuId + ".json").toPath();
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("document_json_data");
    }

    /** Opens a document of 10/12/2026 with this report, as its row in the type's listing does. */
    public void openDocument(int reportId, JsonObject report) {
        Document document = new Document();
        document.setDocument_date("10/12/2026");
        document.setDocument_json_data(report.toString());
        ArrayList<Document> documents = new ArrayList<>();
        documents.add(document);
        new SpecificReportListingAdatper(activity, documents, activity.getNavigator(), reportId)
                .getView(0, null, null).performClick();
        idle();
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
