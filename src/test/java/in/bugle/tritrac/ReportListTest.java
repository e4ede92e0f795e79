/*
 * Robolectric tests of the report listing as a logged-in user reaches it: the top list of report
 * types, the narrowed list that a type opens, a fetched document replacing the stored one with the
 * same id, listing from storage when offline after a restart, and logging out. Each test starts
 * from launchLoggedIn on a new AppRun, and tearDown stops its server even when an assertion fails.
 * The rows helper reads lv_reports, which holds type names at the top level and Document items
 * once a type is open.
 */
package in.bugle.tritrac;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import in.bugle.tritrac.beans.Document;
import in.bugle.tritrac.database.DatabaseHelper;
import in.bugle.tritrac.fragments.LoginFragment;
import in.bugle.tritrac.fragments.ReportListFragment;
import in.bugle.tritrac.utils.Constants;
import in.bugle.tritrac.utils.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportListTest {

    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        app.launchLoggedIn();
    }

    @After
    public void tearDown() {
        app.stopServer();
    }

    /**
     * Turns every adapter item into text: a Document becomes its document date and anything else
     * its toString. One helper can then check both the type names and a type's documents.
     */
    private List<String> rows(int listId) {
        ListView list = app.view(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof Document ? ((Document) item).getDocument_date() : item.toString());
        }
        return rows;
    }

    @Test
    public void reportTypesListInIdOrderAndOpenOnlyTheirOwnDocuments() throws Exception {
        // Ten type names are expected in this order; index 3 is Dispatch, which the next tap
        // opens.
        assertEquals(Arrays.asList("Stock Summary", "Stock Report Garment", "Outstanding", "Dispatch",
                "Ledger Summary", "Brokerwise Outstanding", "Sales Order Summary",
                "Daily Collection OR Payment", "Ledger", "Master"), rows(R.id.lv_reports));
        app.tapRow(R.id.lv_reports, 3);
        assertEquals("Dispatch", app.activity.tvTitle.getText().toString());
        assertEquals(Arrays.asList("03/12/2026"), rows(R.id.lv_reports));
        ListView list = app.view(R.id.lv_reports);
        // Builds the row with no recycled view, so the date is checked as the row layout shows it,
        // not only as the adapter holds it.
        TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_time_single_report);
        assertEquals("03/12/2026", date.getText().toString());
    }

    @Test
    public void documentFetchedAgainWithSameIdReplacesStoredOne() throws Exception {
        // Changes the date in the served file D1004.json from 03/12/2026 to 10/12/2026 while its
        // id stays the same.
        Path file = new File(app.data, "demo/documents/D1004.json").toPath();
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Files.write(file, json.replace("\"03/12/2026\"", "\"10/12/2026\"").getBytes(StandardCharsets.UTF_8));
        app.tapRow(R.id.lv_reports, 0);
        app.activity.onBackPressed();
        // Polls until the document stored under id 4 carries the new date, because the fetch does
        // not finish at a fixed point.
        AppRun.waitFor(() -> new DatabaseHelper(app.activity).getDocument("4").get(0).getDocument_date().equals("10/12/2026"));
        // One stored copy, not two: the new fetch replaced the old row.
        assertEquals(1, new DatabaseHelper(app.activity).getDocument("4").size());
        app.tapRow(R.id.lv_reports, 3);
        assertEquals(Arrays.asList("10/12/2026"), rows(R.id.lv_reports));
    }

    @Test
    public void storedDocumentsStillListOfflineAfterRestart() throws Exception {
        app.stopServer();
        ShadowAlertDialog.reset();
        // With the server stopped, the dialog record cleared and no active network, the relaunch
        // can reach nothing, so only stored documents can fill the list.
        shadowOf((ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.launch();
        assertTrue(app.current() instanceof ReportListFragment);
        // Only the progress dialog shows, until the fetch ends: no "internet not available" dialog.
        AppRun.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(10, countAll(new DatabaseHelper(app.activity)));
        app.tapRow(R.id.lv_reports, 9);
        assertEquals(Arrays.asList("09/12/2026"), rows(R.id.lv_reports));
        app.startServer();
    }

    /**
     * Sums the documents stored under ids 1 to 10; a document under any other id is not counted.
     */
    private int countAll(DatabaseHelper databaseHelper) {
        int count = 0;
        for (int id = 1; id <= 10; id++) {
            count += databaseHelper.getDocument(String.valueOf(id)).size();
        }
        return count;
    }

    @Test
    public void logOutClearsDocumentsAndFlagAndReturnsToLogin() throws Exception {
        app.click(R.id.btn_logout);
        AppRun.idle();
        assertTrue(app.current() instanceof LoginFragment);
        // After logout none of those ten ids has a stored document, and the login flag reads No.
        assertEquals(0, countAll(new DatabaseHelper(app.activity)));
        assertEquals("No", Utils.getStringFromPreferences(app.activity, Constants.IS_LOGIN));
    }
}
