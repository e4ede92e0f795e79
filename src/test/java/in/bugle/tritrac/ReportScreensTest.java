/*
 * Robolectric tests that open each of the ten report types by its position in the listing and
 * check what the screen shows: the header (title bar set to the document's date, then company and
 * type name), the row count and chosen cells. Two tests edit a sample report as JSON through
 * app.report and open it with app.openDocument, to cover a row missing its description and a sales
 * order summary missing its totals rows. The other tests cover the search bar and the drill-downs
 * from a row into its detail screen. The helpers text, count and cell read views by id, and header
 * bundles the three header checks.
 */
package in.bugle.tritrac;

import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Each report type opened from its listing, as a user reaches it, with the sample document of
 * stubs/api-data; then search and the drill-downs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {

    /**
     * Company name every report header is expected to show.
     */
    private static final String COMPANY = "Bugle Textiles Pvt Ltd";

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

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Reads the adapter's count, so it fails on a list with no adapter; the test that expects no
     * adapter calls getAdapter directly.
     */
    private int count(int listId) {
        ListView list = app.view(listId);
        return list.getAdapter().getCount();
    }

    /**
     * Builds the given row through the adapter with no recycled view and reads one TextView in it
     * by id.
     */
    private String cell(int listId, int row, int id) {
        ListView list = app.view(listId);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Each report type has its own header ids, so the caller passes them in; the title bar holds
     * the document's date, not the type name.
     */
    private void header(String title, int companyId, int typeId, String type) {
        assertEquals(title, app.activity.tvTitle.getText().toString());
        assertEquals(COMPANY, text(companyId));
        assertEquals(type, text(typeId));
    }

    @Test
    public void stockSummary() {
        app.openReport(1);
        header("01/12/2026", R.id.tv_company_name_header_stock, R.id.tv_report_type_header_stock, "Stock Summary");
        assertEquals(2, count(R.id.lv_main));
        assertEquals("Cotton Yarn 40s", cell(R.id.lv_main, 0, R.id.tv_description_stock));
        // Balances show two decimals, as 90.00 here.
        assertEquals("90.00", cell(R.id.lv_main, 1, R.id.tv_balance_stock));
    }

    @Test
    public void stockRowWithoutDescriptionShowsAndSearchPassesOverIt() throws Exception {
        // Drops Description from entry 2 of push_attributes; the check below finds list row 1
        // hiding its description field, and the list still holds both rows.
        JsonObject report = app.report("D1001");
        report.getAsJsonObject("report_object").getAsJsonArray("push_attributes").get(2).getAsJsonObject()
                .getAsJsonObject("display_attributes").remove("Description");
        app.openDocument(1, report);
        assertEquals(2, count(R.id.lv_main));
        ListView list = app.view(R.id.lv_main);
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_description_stock).getVisibility());
        app.activity.ivSearch.performClick();
        app.type(R.id.et_search_main, "cotton");
        // Searching for cotton keeps only the row that still has a description: the row without
        // one is passed over and does not stop the filter.
        assertEquals(1, count(R.id.lv_main));
    }

    @Test
    public void stockReportGarmentShowsScrollingTable() {
        // Stock Report Garment is shown as a scrolling table, not a list: a 15-column header row
        // and two body rows, the second starting with Maroon and ending in column 14 with 20.
        app.openReport(2);
        assertEquals("01/12/2026", app.activity.tvTitle.getText().toString());
        assertEquals("Stock Report Garment", text(R.id.tv_title_scrollingtable));
        TableLayout header = app.view(R.id.HeaderTable);
        assertEquals(15, ((TableRow) header.getChildAt(0)).getChildCount());
        TableLayout body = app.view(R.id.BodyTable);
        assertEquals(2, body.getChildCount());
        TableRow row = (TableRow) body.getChildAt(1);
        assertEquals("Maroon", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("20", ((TextView) row.getChildAt(14)).getText().toString());
        // The export button shows while no search is active.
        assertEquals(View.VISIBLE, app.view(R.id.fab_export_as_pdf).getVisibility());
    }

    @Test
    public void outstanding() {
        app.openReport(3);
        header("02/12/2026", R.id.tv_company_name_header_outstanding, R.id.tv_report_type_header_outstanding, "Outstanding");
        // Header totals: amount 15000.00 and balance 10000.00.
        assertEquals("15000.00", text(R.id.tv_amount_header_outstanding));
        assertEquals("10000.00", text(R.id.tv_bal_header_outstanding));
        assertEquals(2, count(R.id.lv_main));
        assertEquals("Mehta Fabrics", cell(R.id.lv_main, 1, R.id.tv_party_name_outstanding));
    }

    @Test
    public void dispatch() {
        app.openReport(4);
        header("03/12/2026", R.id.tv_company_name_header_dispatch, R.id.tv_report_type_header_dispatch, "Dispatch");
        assertEquals(2, count(R.id.lv_main));
        // Cells carry their label, as in Qty : 12.
        assertEquals("Qty : 12", cell(R.id.lv_main, 0, R.id.tv_dspqty_dispatch));
        assertEquals("Cotton Roll", cell(R.id.lv_main, 1, R.id.tv_item_name_dispatch));
    }

    @Test
    public void ledgerSummaryTakesTotalsFromTrailingRow() {
        // The opening and balance totals of Ledger Summary come from its trailing row, which is
        // not listed, leaving two rows.
        app.openReport(5);
        header("04/12/2026", R.id.tv_company_name_header_ledger, R.id.tv_report_type_header_ledger, "Ledger Summary");
        assertEquals("3000.00", text(R.id.tv_opening_ledger_header));
        assertEquals("2600.00", text(R.id.tv_bal_ledger_header));
        assertEquals(2, count(R.id.lv_main));
        assertEquals("Shah Traders", cell(R.id.lv_main, 0, R.id.tv_partyname_ledger_summary));
        assertEquals("L02", cell(R.id.lv_main, 1, R.id.tv_code_ledger_summary));
    }

    @Test
    public void brokerwiseOutstanding() {
        app.openReport(6);
        // Brokerwise Outstanding reuses the Outstanding header ids, and each broker's name shows
        // in the bill number field of its row.
        header("05/12/2026", R.id.tv_company_name_header_outstanding, R.id.tv_report_type_header_outstanding, "Brokerwise Outstanding");
        assertEquals("0.00", text(R.id.tv_advance_header_outstanding));
        assertEquals(2, count(R.id.lv_main));
        assertEquals("Ramesh Agencies", cell(R.id.lv_main, 0, R.id.tv_bill_no_single_broker));
    }

    @Test
    public void salesOrderSummaryTakesTotalsFromTrailingRows() {
        app.openReport(7);
        header("06/12/2026", R.id.tv_company_name_header_sales, R.id.tv_report_type_header_sales, "Sales Order Summary");
        // Totals from the trailing rows: ordered 150, dispatched 110, balance 40, which is 150
        // minus 110.
        assertEquals("150", text(R.id.tv_orderqty_header_sales));
        assertEquals("110", text(R.id.tv_despqty_header_sales));
        assertEquals("40", text(R.id.tv_bal_header_sales));
        assertEquals(2, count(R.id.lv_main));
        assertEquals("SO-2", cell(R.id.lv_main, 1, R.id.tv_order_sales_order));
    }

    @Test
    public void salesOrderSummaryWithoutTrailingRowsOpensWithNoRows() throws Exception {
        JsonObject report = app.report("D1007");
        JsonArray rows = report.getAsJsonObject("report_object").getAsJsonArray("push_attributes");
        // Each removal at index 2 shifts the next entry into that place, so the loop keeps only
        // the first two entries and drops every trailing totals row.
        while (rows.size() > 2) {
            rows.remove(2);
        }
        app.openDocument(7, report);
        header("10/12/2026", R.id.tv_company_name_header_sales, R.id.tv_report_type_header_sales, "Sales Order Summary");
        // Without totals rows the screen still fills its header but sets no adapter on the list.
        assertNull(((ListView) app.view(R.id.lv_main)).getAdapter());
    }

    @Test
    public void dailyCollectionTakesTotalFromTrailingRow() {
        app.openReport(8);
        header("07/12/2026", R.id.tv_company_name_header_daily_collection, R.id.tv_report_type_header_daily_collection, "Daily Collection OR Payment");
        // The total keeps its label, as in Total Amount : 4000.00.
        assertEquals("Total Amount : 4000.00", text(R.id.tv_total_header_daily_collection));
        assertEquals(2, count(R.id.lv_main));
        assertEquals("Amount : 2500.00", cell(R.id.lv_main, 0, R.id.tv_amount_daily_collection));
    }

    @Test
    public void ledger() {
        app.openReport(9);
        header("08/12/2026", R.id.tv_company_name_header_new_ledger, R.id.tv_report_type_header_new_ledger, "Ledger");
        assertEquals(2, count(R.id.lv_main));
        assertEquals("3000.00", cell(R.id.lv_main, 0, R.id.tv_balamountt_single_new_ledger));
    }

    @Test
    public void master() {
        app.openReport(10);
        // Master uses the same header ids as Ledger.
        header("09/12/2026", R.id.tv_company_name_header_new_ledger, R.id.tv_report_type_header_new_ledger, "Master");
        assertEquals(2, count(R.id.lv_main));
        assertEquals("Mobile No : 9800000002", cell(R.id.lv_main, 1, R.id.tv_mobile_master));
    }

    @Test
    public void searchIconTogglesBarFiltersCaseInsensitivelyAndCancelRestores() {
        app.openReport(3);
        View searchBar = app.view(R.id.rl_search_main);
        assertEquals(View.GONE, searchBar.getVisibility());
        app.activity.ivSearch.performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        app.type(R.id.et_search_main, "sHAH");
        assertEquals(1, count(R.id.lv_main));
        assertEquals("Shah Traders", cell(R.id.lv_main, 0, R.id.tv_party_name_outstanding));
        assertEquals(View.GONE, app.view(R.id.fab_export_as_pdf).getVisibility());
        // Cancel hides the bar, brings back both rows and shows the export button again.
        app.click(R.id.btn_cancel_search);
        assertEquals(View.GONE, searchBar.getVisibility());
        assertEquals(2, count(R.id.lv_main));
        assertEquals(View.VISIBLE, app.view(R.id.fab_export_as_pdf).getVisibility());
        // The icon closes an open bar the same way.
        app.activity.ivSearch.performClick();
        app.type(R.id.et_search_main, "mehta");
        assertEquals(1, count(R.id.lv_main));
        app.activity.ivSearch.performClick();
        assertEquals(View.GONE, searchBar.getVisibility());
        assertEquals(2, count(R.id.lv_main));
        // Back from the background, the icon still opens the bar.
        app.controller.pause().stop();
        app.controller.restart().resume();
        // After a stop and a restart the icon is still visible and still opens the bar.
        assertEquals(View.VISIBLE, app.activity.ivSearch.getVisibility());
        app.activity.ivSearch.performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
    }

    @Test
    public void outstandingRowOpensPartyBills() {
        app.openReport(3);
        // Row 1, Mehta Fabrics, opens its bills: the debit column is labelled AMOUNT, the balance
        // is 4000.00 and INV-102 is the one bill.
        app.tapRow(R.id.lv_main, 1);
        assertEquals("Mehta Fabrics", text(R.id.tv_party_name_new_ledger));
        assertEquals("AMOUNT", text(R.id.tv_debitt_single_new_ledger));
        assertEquals("4000.00", text(R.id.tv_balamountt_single_new_ledger));
        assertEquals(1, count(R.id.lv_detail));
        assertEquals("INV-102", cell(R.id.lv_detail, 0, R.id.tv_bill_no_single_broker));
    }

    @Test
    public void brokerRowOpensPartiesThenPartyBills() {
        app.openReport(6);
        // Row 0, Ramesh Agencies, lists its two parties in lv_detail. Tapping the first, Shah
        // Traders, reuses the same header and list for that party's one bill, INV-301, 28 days
        // overdue.
        app.tapRow(R.id.lv_main, 0);
        assertEquals("Ramesh Agencies", text(R.id.tv_party_name_new_ledger));
        assertEquals(2, count(R.id.lv_detail));
        assertEquals("Shah Traders", cell(R.id.lv_detail, 0, R.id.tv_bill_no_single_broker));
        app.tapRow(R.id.lv_detail, 0);
        assertEquals("Shah Traders", text(R.id.tv_party_name_new_ledger));
        assertEquals(1, count(R.id.lv_detail));
        assertEquals("INV-301", cell(R.id.lv_detail, 0, R.id.tv_bill_no_single_broker));
        assertEquals("28", cell(R.id.lv_detail, 0, R.id.tv_od_days_single_broker));
    }

    @Test
    public void brokerWithoutPartiesSaysNoDetails() {
        app.openReport(6);
        // Row 1, Kiran Brokers, has no parties: the header still names the broker and a toast says
        // No Details Available.
        app.tapRow(R.id.lv_main, 1);
        assertEquals("Kiran Brokers", text(R.id.tv_party_name_new_ledger));
        assertEquals("No Details Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatchRowOpensChallanDetails() {
        app.openReport(4);
        // The challan quantity of row 0, 12, matches the Qty : 12 shown for that row in the
        // listing, and CH-501 is its one challan.
        app.tapRow(R.id.lv_main, 0);
        assertEquals("DSP-201", text(R.id.tv_invoice_no_dispatch));
        assertEquals("Chl.Qty : 12", text(R.id.tv_chlqty_dispatch));
        assertEquals(1, count(R.id.lv_detail_dispatch));
        assertEquals("Challan No : CH-501", cell(R.id.lv_detail_dispatch, 0, R.id.tv_challan_no_dispatch));
    }

    @Test
    public void ledgerRowOpensLedgerLinesWithoutOpeningEntry() {
        app.openReport(9);
        // Row 0 opens two ledger lines for Shah Traders with debit 5000.00 in the header. The
        // first line, SAL-11, has credit 0.00 and hides its cheque number field.
        app.tapRow(R.id.lv_main, 0);
        assertEquals("Shah Traders", text(R.id.tv_party_name_new_ledger));
        assertEquals("5000.00", text(R.id.tv_debit_single_new_ledger));
        assertEquals(2, count(R.id.lv_detail));
        assertEquals("SAL-11", cell(R.id.lv_detail, 0, R.id.tv_doc_ledger_detail));
        assertEquals("0.00", cell(R.id.lv_detail, 0, R.id.tv_credit_ledger_detail));
        ListView list = app.view(R.id.lv_detail);
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_chqno_ledger_detail).getVisibility());
        // Back on the ledger, its rebuilt list and header are filled again.
        app.activity.onBackPressed();
        // Lets the back navigation finish before the rebuilt list is read.
        AppRun.idle();
        assertEquals(2, count(R.id.lv_main));
        assertEquals(COMPANY, text(R.id.tv_company_name_header_new_ledger));
    }

    @Test
    public void masterRowOpensAccountDetails() {
        app.openReport(10);
        // Fields carry their labels, and the pin code is prefixed with a dash, as in " - 395002".
        app.tapRow(R.id.lv_main, 0);
        assertEquals("Account Name: ABC Traders", text(R.id.tv_account_name_header_master_detail));
        assertEquals(" - 395002", text(R.id.tv_pin_header_master_detail));
        assertEquals("Account Group: Sundry Debtors", text(R.id.tv_account_group_header_master_detail));
        app.activity.onBackPressed();
        AppRun.idle();
        // Row 1 has no email, shown as Not Available.
        app.tapRow(R.id.lv_main, 1);
        assertEquals("Email Id: Not Available", text(R.id.tv_email_header_master_detail));
    }
}
