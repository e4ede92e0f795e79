/*
 * Robolectric tests of PDF export. Each starts logged in with the documents fetched, opens a
 * report and taps its export button. It then checks what was written under TriTrac on external
 * storage: whether the file exists, the text on page 1 and the page number on page 2. Other tests
 * check the failure toast when the folder cannot be made and the write-storage permission request.
 * The success toast is awaited before any file is read.
 */
package in.bugle.tritrac;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfExportTest {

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
     * Robolectric grants the permission to the application, so the app's permission check passes
     * and export goes ahead without a request.
     */
    private void grantStorage() {
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits for the export's toast, then reads the file back: its first page's text. */
    private String exported(String path) throws Exception {
        PdfReader reader = exportedPdf(path);
        try {
            assertTrue(reader.getNumberOfPages() >= 1);
            return PdfTextExtractor.getTextFromPage(reader, 1);
        } finally {
            reader.close();
        }
    }

    private PdfReader exportedPdf(String path) throws Exception {
        AppRun.waitFor(() -> "Report has been exported as a PDF!".equals(ShadowToast.getTextOfLatestToast()));
        // Paths passed in are relative to TriTrac: a folder named after the report, then the
        // document's date with its slashes turned into underscores.
        File file = new File(Environment.getExternalStorageDirectory(), "TriTrac/" + path);
        assertTrue(file + " written", file.isFile());
        return new PdfReader(file.getAbsolutePath());
    }

    /** Exports the report with its rows repeated until it runs past a page; page 2 is numbered. */
    private void assertSecondPageNumbered(int reportId, JsonObject report, JsonArray rows, String path) throws Exception {
        // Appending the last row 40 times makes the table run past one page. The array belongs to
        // the report object, so the added rows reach the JSON that openDocument passes on.
        for (int i = 0; i < 40; i++) {
            rows.add(rows.get(rows.size() - 1));
        }
        // Reset so that the success toast from an earlier export in the same test cannot satisfy
        // the wait.
        ShadowToast.reset();
        app.openDocument(reportId, report);
        app.click(R.id.fab_export_as_pdf);
        PdfReader reader = exportedPdf(path);
        try {
            // getPageContent returns the raw content stream; ISO-8859-1 maps each byte to one
            // char, so the regex sees the bytes unchanged.
            String content = new String(reader.getPageContent(2), StandardCharsets.ISO_8859_1);
            // The stream must end with a PDF text object: BT, a font set by Tf, a matrix by Tm,
            // the string (2) shown by Tj, then ET, with no letter T inside the operands.
            assertTrue(content, content.matches("(?s).*BT\\s[^T]*Tf\\s[^T]*Tm\\s\\(2\\)Tj\\sET\\s*"));
        } finally {
            reader.close();
        }
    }

    @Test
    public void listScreenExportsThroughPdfCreator() throws Exception {
        grantStorage();
        // Taps the Outstanding row of the report list, then the first stored document of that
        // type.
        app.openReport(3);
        app.click(R.id.fab_export_as_pdf);
        assertTrue(exported("Outstanding/02_12_2026.pdf").contains("Outstanding"));
    }

    @Test
    public void laterPagesGetTheirNumberInATextObject() throws Exception {
        grantStorage();
        JsonObject garment = app.report("D1002");
        // The garment report keeps its rows under "push_attributes" and the outstanding report
        // under "Party Details", both inside "report_object".
        assertSecondPageNumbered(2, garment, garment.getAsJsonObject("report_object").getAsJsonArray("push_attributes"),
                "Stock Report Garment/10_12_2026.pdf");
        JsonObject outstanding = app.report("D1003");
        assertSecondPageNumbered(3, outstanding, outstanding.getAsJsonObject("report_object").getAsJsonArray("Party Details"),
                "Outstanding/10_12_2026.pdf");
    }

    @Test
    public void exportThatCannotWriteItsFileSaysSo() throws Exception {
        grantStorage();
        // A plain file where the app's folder goes: no report can be written under it.
        File folder = new File(Environment.getExternalStorageDirectory(), "TriTrac");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        app.openReport(3);
        app.click(R.id.fab_export_as_pdf);
        AppRun.waitFor(() -> "Report could not be exported as a PDF.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, app.view(R.id.fab_export_as_pdf).getVisibility());
        ShadowToast.reset();
        // The second half covers the garment report's own export path, which must also report the
        // failure.
        app.openDocument(2, app.report("D1002"));
        app.click(R.id.fab_export_as_pdf);
        AppRun.waitFor(() -> "Report could not be exported as a PDF.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dismissedPermissionDialogExportsNothing() throws Exception {
        app.openReport(1);
        app.click(R.id.fab_export_as_pdf);
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        // Empty permission and result arrays are what Android delivers when the request dialog is
        // dismissed; in that case no file may be written.
        app.activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        Thread.sleep(300);
        AppRun.idle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "TriTrac").exists());
    }

    @Test
    public void stockReportGarmentExportsItsTableThroughPdfTableCreator() throws Exception {
        grantStorage();
        app.openReport(2);
        app.click(R.id.fab_export_as_pdf);
        String text = exported("Stock Report Garment/01_12_2026.pdf");
        assertTrue(text, text.contains("Stock Report Garment"));
        assertTrue(text, text.contains("Navy Blue"));
        assertTrue(text, text.contains("Maroon"));
    }

    @Test
    public void ledgerShowsExportAndLedgerLinesExportUnderTheParty() throws Exception {
        grantStorage();
        app.openReport(9);
        assertEquals(View.VISIBLE, app.view(R.id.fab_export_as_pdf).getVisibility());
        // Row 0 of lv_main opens the first party's ledger lines, which carry their own export
        // button.
        app.tapRow(R.id.lv_main, 0);
        assertEquals(View.VISIBLE, app.view(R.id.fab_export_as_pdf_ledger).getVisibility());
        app.click(R.id.fab_export_as_pdf_ledger);
        // The ledger-detail file goes in a "Ledger Detail" folder, then in a folder named after
        // the party.
        assertTrue(exported("Ledger Detail/Shah Traders/08_12_2026.pdf").contains("Ledger Detail"));
    }

    @Test
    public void exportWithoutPermissionRequestsItAndWritesOnlyOnceGranted() throws Exception {
        app.openReport(8);
        app.click(R.id.fab_export_as_pdf);
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        Thread.sleep(300);
        AppRun.idle();
        File folder = new File(Environment.getExternalStorageDirectory(), "TriTrac");
        assertFalse(folder.exists());

        grantStorage();
        // The grant is delivered by calling the callback directly, as the system would after the
        // user accepts, and the export then runs.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(exported("Daily Collection OR Payment/07_12_2026.pdf").contains("Daily Collection OR Payment"));
    }
}
