/*
 * A scrolling report table that keeps its column headers in a separate table from its data rows
 * and then forces the two to line up. The constructor inflates a layout holding a header table, a
 * body table and a title view. Each loadReport method adds one header row from a string array and
 * one styled row of text cells per record. It then measures every body cell, keeps the widest
 * width seen for each column in colWidths, and writes those widths onto the matching header cells.
 * colWidths and both tables are never cleared here, so state builds up across loads on one
 * instance. setReportTitle sets the title and queues dismissal of the loading dialog plus a toast.
 */
package in.bugle.tritrac.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report1;
import in.bugle.tritrac.beans.Report2;
import in.bugle.tritrac.beans.Report3;
import in.bugle.tritrac.beans.Report4;
import in.bugle.tritrac.beans.Report5;
import in.bugle.tritrac.beans.Report6;
import in.bugle.tritrac.beans.Report7;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScrollingTable extends LinearLayout {
    /**
     * Receives one header row per loadReport call and none is removed, so repeated loads stack
     * header rows; the width pass resizes every one of them.
     */
    private TableLayout header;
    /**
     * Receives one TableRow per record; its rows are the only source of the column widths.
     */
    private TableLayout body;
    /**
     * Widest measured pixel width per column, indexed by cell position; it starts empty and is
     * only ever added to or raised, never reset.
     */
    private List<Integer> colWidths;
    /**
     * Kept so every row and cell can be built on a themed wrapper of it, and for the toast.
     */
    private Context context;
    private TextView tvTitle;
    /**
     * Built once per view so setReportTitle dismisses this same dialog instance.
     */
    private ProgressDialog progress;

    /**
     * The context-plus-attributes constructor is the form the layout inflater calls when this view
     * is declared in XML.
     */
    public ScrollingTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root and attachToRoot true adds the layout's views under this
        // view and returns this, so the lookups below search the inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.scrollingtable, this);
        // Empty until the first load measures a body row.
        this.colWidths = new ArrayList<Integer>();
        this.header = (TableLayout) v.findViewById(R.id.HeaderTable);
        this.body = (TableLayout) v.findViewById(R.id.BodyTable);
        this.tvTitle = (TextView) v.findViewById(R.id.tv_title_scrollingtable);
        this.progress = new ProgressDialog(context);
        // The message comes from a string resource through the context, so it follows the device
        // locale.
        this.progress.setMessage(context.getString(R.string.loading));
    }

    /**
     * A null title throws NullPointerException at trim, before anything is queued.
     */
    public void setReportTitle(final String title){
        tvTitle.setText(title.trim());
        // View.post queues the Runnable on the UI thread's message queue, so the dismiss and toast
        // run only after the current UI-thread work, such as a load called just before in the same
        // pass, has finished.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
               // Dismissing a dialog that is not showing does nothing, so this is harmless if the
               // dialog was never shown.
               progress.dismiss();
                Toast.makeText(context,"Loaded",Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Builds a four-column report: description left-aligned, then inward, outward and balance
     * right-aligned. The header strings are matched to body columns only by position, so
     * strHeaders should list them in that order.
     */
    public void loadReport1(String[] strHeaders,ArrayList<Report1> report1s) {
        // Logs the wall-clock time when table building starts, under a fixed tag.
        Log.d("TIME_TABLE_START", (new Date()).toString());
        // The row and each cell are created on a ContextThemeWrapper of the named style, which is
        // how they get header or body styling; no style is set on the views afterwards.
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        // One header cell per string, in array order; an empty array still adds an empty header
        // row.
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        // An empty list adds no body rows, which leaves colWidths untouched on this call.
        for (int j = 0; j < report1s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
            // Text columns use the left-aligned body style and numeric columns use the
            // right-aligned one.
            TextView tvDescription = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));
            tvDescription.setText(report1s.get(j).getDescription());
            trbody.addView(tvDescription);
            TextView tvInward = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvInward.setText(report1s.get(j).getInward());
            trbody.addView(tvInward);
            TextView tvOutward = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvOutward.setText(report1s.get(j).getOutward());
            trbody.addView(tvOutward);
            TextView tvBalance = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvBalance.setText(report1s.get(j).getBalance());
            trbody.addView(tvBalance);
            body.addView(trbody);
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            // The cast holds because every row this class adds to body is a TableRow.
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                // Natural width of the cell with no size limit; see viewWidth.
                Integer cellWidth = this.viewWidth(cell);
                // A row with more cells than any seen before extends the list, so its length is
                // the widest column count seen.
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        // This walks every header row, including ones stacked by earlier loads, and gives each the
        // same widths.
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    // Header cells past the measured columns keep their natural width. For
                    // example, with 4 headers and an empty first report, colWidths is empty and
                    // the loop stops at cell 0.
                    break;
                }
                // TableRow.addView gives each child TableRow.LayoutParams, which is why this cast
                // holds.
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(cellnum).getLayoutParams();
                // The width is in pixels and is set straight on the params, so it is used on the
                // next layout pass of the header row.
                params.width = this.colWidths.get(cellnum);
            }
        }
    }

    /**
     * Builds a fifteen-column size-matrix report: a colour name, eleven size columns, then in, out
     * and balance.
     */
    public void loadReport2(String[] strHeaders,ArrayList<Report2> report2s) {
        Log.d("TIME_TABLE_START", (new Date()).toString());
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        for (int j = 0; j < report2s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
            TextView tvColourName = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));
            tvColourName.setText(report2s.get(j).getColour_name());
            trbody.addView(tvColourName);
            TextView tvS = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvS.setText(report2s.get(j).getS());
            // A minimum width makes the cell measure at least that many pixels. For example, text
            // that measures 60 pixels still reports 150, so every size column's width in colWidths
            // is at least 150.
            tvS.setMinWidth(150);
            trbody.addView(tvS);
            TextView tvHyphen = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvHyphen.setText(report2s.get(j).getHyphen());
            tvHyphen.setMinWidth(150);
            trbody.addView(tvHyphen);
            TextView tvM = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvM.setText(report2s.get(j).getM());
            tvM.setMinWidth(150);
            trbody.addView(tvM);
            TextView tvL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvL.setText(report2s.get(j).getL());
            tvL.setMinWidth(150);
            trbody.addView(tvL);
            TextView tvXL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvXL.setText(report2s.get(j).getXL());
            tvXL.setMinWidth(150);
            trbody.addView(tvXL);
            TextView tvXXL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvXXL.setText(report2s.get(j).getXXL());
            tvXXL.setMinWidth(150);
            trbody.addView(tvXXL);
            TextView tv3XL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tv3XL.setText(report2s.get(j).getThree_xl());
            tv3XL.setMinWidth(150);
            trbody.addView(tv3XL);
            TextView tv4XL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tv4XL.setText(report2s.get(j).getFour_xl());
            tv4XL.setMinWidth(150);
            trbody.addView(tv4XL);
            TextView tv5XL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tv5XL.setText(report2s.get(j).getFive_xl());
            tv5XL.setMinWidth(150);
            trbody.addView(tv5XL);
            TextView tv6XL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tv6XL.setText(report2s.get(j).getSix_xl());
            tv6XL.setMinWidth(150);
            trbody.addView(tv6XL);
            TextView tv7XL = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tv7XL.setText(report2s.get(j).getSeven_xl());
            tv7XL.setMinWidth(150);
            trbody.addView(tv7XL);
            TextView tvIn = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvIn.setText(report2s.get(j).getIn());
            // The last three columns get a larger minimum of 200 pixels.
            tvIn.setMinWidth(200);
            trbody.addView(tvIn);
            TextView tvOut = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvOut.setText(report2s.get(j).getOut());
            tvOut.setMinWidth(200);
            trbody.addView(tvOut);
            TextView tvBalance = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvBalance.setText(report2s.get(j).getBal());
            tvBalance.setMinWidth(200);
            trbody.addView(tvBalance);
            body.addView(trbody);
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                // With minimum widths set, the measured width is the larger of the text width and
                // the minimum, so a long value such as 230 pixels still widens its column.
                Integer cellWidth = this.viewWidth(cell);
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        // Header cells take the body widths, so the header columns for sizes are at least 150
        // pixels as well.
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    break;
                }
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(cellnum).getLayoutParams();
                params.width = this.colWidths.get(cellnum);
            }
        }
    }
    /**
     * Builds a seven-column bill report: bill number and date left-aligned, then amount, received,
     * balance, due date and overdue days right-aligned.
     */
    public void loadReport3(String[] strHeaders,ArrayList<Report3> report3s) {
        Log.d("TIME_TABLE_START", (new Date()).toString());
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        for (int j = 0; j < report3s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
            // Each of these lines creates a cell and sets its text in two statements.
            TextView tvBillNo = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));tvBillNo.setText(report3s.get(j).getBill_no());
            trbody.addView(tvBillNo);
            TextView tvDate = new TextView(new ContextThemeWrapper(this.context, R.style.BodyTextLeft));tvDate.setText(report3s.get(j).getDate());
            trbody.addView(tvDate);
            TextView tvAmount = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvAmount.setText(report3s.get(j).getAmount());
            trbody.addView(tvAmount);
            TextView tvRecAmt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvRecAmt.setText(report3s.get(j).getRec_amt());
            trbody.addView(tvRecAmt);
            TextView tvBalAmt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvBalAmt.setText(report3s.get(j).getBal_amt());
            trbody.addView(tvBalAmt);
            TextView tvDueDt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvDueDt.setText(report3s.get(j).getDur_dt());
            // setWidth fixes both the minimum and maximum width in pixels, so this cell measures
            // 200 whatever its text, and its column in colWidths is at least 200.
            tvDueDt.setWidth(200);
            trbody.addView(tvDueDt);
            TextView tvODDays = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvODDays.setText(report3s.get(j).getO_d_days());
            // Fixed at 220 pixels the same way, so a longer text is clipped or wrapped within that
            // width rather than widening the column.
            tvODDays.setWidth(220);
            trbody.addView(tvODDays);
            body.addView(trbody);
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                Integer cellWidth = this.viewWidth(cell);
                // Columns with fixed widths measure to the same value on every row, so only the
                // first row sets their colWidths entry unless an earlier load left a larger one.
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        // The header row that was just added is resized here along with any earlier ones.
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    break;
                }
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(cellnum).getLayoutParams();
                params.width = this.colWidths.get(cellnum);
            }
        }
    }
    /**
     * Adds one header row and then runs the same width passes over whatever rows the body already
     * holds.
     */
    public void loadReport4(String[] strHeaders,ArrayList<Report4> report4s) {
        Log.d("TIME_TABLE_START", (new Date()).toString());
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        for (int j = 0; j < report4s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            // Body rows measured here are all rows present in body at this point.
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                Integer cellWidth = this.viewWidth(cell);
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        // With no body rows and an empty colWidths, the break below leaves every header cell at
        // its natural width.
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    break;
                }
                // Taking the cell into a local first does the same as the direct chain used in the
                // other loaders.
                View cell = row.getChildAt(cellnum);
                TableRow.LayoutParams params = (TableRow.LayoutParams) cell.getLayoutParams();
                params.width = this.colWidths.get(cellnum);
            }
        }
    }
    /**
     * Builds a six-column party ledger report: code and party name left-aligned, then opening
     * balance, debit, credit and closing balance right-aligned.
     */
    public void loadReport5(String[] strHeaders,ArrayList<Report5> report5s) {
        Log.d("TIME_TABLE_START", (new Date()).toString());
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        for (int j = 0; j < report5s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
            // No widths are set on these cells, so every column width comes purely from measured
            // text.
            TextView tvCode = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));
            tvCode.setText(report5s.get(j).getCode());
            trbody.addView(tvCode);
            TextView tvPartyName = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));
            tvPartyName.setText(report5s.get(j).getParty_name());
            trbody.addView(tvPartyName);
            TextView tvOpeningBal = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvOpeningBal.setText(report5s.get(j).getOpening_bal());
            trbody.addView(tvOpeningBal);
            TextView tvDrAmt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvDrAmt.setText(report5s.get(j).getDr_amt());
            trbody.addView(tvDrAmt);
            TextView tvCrAmt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvCrAmt.setText(report5s.get(j).getCr_amt());
            trbody.addView(tvCrAmt);
            TextView tvClossingBal = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));
            tvClossingBal.setText(report5s.get(j).getClossing_bal());
            trbody.addView(tvClossingBal);
            // Each row is added before the width pass, which needs all rows present to find the
            // true maximum.
            body.addView(trbody);
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                Integer cellWidth = this.viewWidth(cell);
                // For example, party names measuring 300, 410 and 350 pixels give column 1 a width
                // of 410.
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    break;
                }
                // Header cell 1 then gets width 410, so the party-name heading spans the same
                // width as its column.
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(cellnum).getLayoutParams();
                params.width = this.colWidths.get(cellnum);
            }
        }
    }
    /**
     * Builds the same seven-column bill layout as loadReport3.
     */
    public void loadReport6(String[] strHeaders,ArrayList<Report6> report6s) {
        Log.d("TIME_TABLE_START", (new Date()).toString());
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        for (int j = 0; j < report6s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
            TextView tvBillNo = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft)); tvBillNo.setText(report6s.get(j).getBill_no());
            trbody.addView(tvBillNo);
            TextView tvDate = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft)); tvDate.setText(report6s.get(j).getDate());
            trbody.addView(tvDate);
            TextView tvAmount = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvAmount.setText(report6s.get(j).getAmount());
            trbody.addView(tvAmount);
            TextView tvRecAmt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvRecAmt.setText(report6s.get(j).getRec_amt());
            trbody.addView(tvRecAmt);
            TextView tvBalAmt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvBalAmt.setText(report6s.get(j).getBal_amt());
            trbody.addView(tvBalAmt);
            // Unlike loadReport3, the due-date cell has no fixed width here and sizes to its text.
            TextView tvDueDt = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvDueDt.setText(report6s.get(j).getDur_dt());
            trbody.addView(tvDueDt);
            TextView tvODDays = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvODDays.setText(report6s.get(j).getO_d_days());
            // Only the overdue-days column is fixed, at 220 pixels.
            tvODDays.setWidth(220);
            trbody.addView(tvODDays);
            body.addView(trbody);
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                Integer cellWidth = this.viewWidth(cell);
                // A column keeps the largest width from any row, including rows left from earlier
                // loads, because colWidths is not reset.
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    break;
                }
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(cellnum).getLayoutParams();
                // Header width is set only for columns that have a measured body cell.
                params.width = this.colWidths.get(cellnum);
            }
        }
    }
    /**
     * Builds a seven-column order report: order number, date and party name left-aligned, then
     * ordered, despatched, set-off and balance quantities right-aligned.
     */
    public void loadReport7(String[] strHeaders,ArrayList<Report7> report7s) {
        Log.d("TIME_TABLE_START", (new Date()).toString());
        TableRow tr = new TableRow(new ContextThemeWrapper(this.context,R.style.HeaderRow));
        for (int i = 0; i < strHeaders.length; i++) {
            TextView tv = new TextView(new ContextThemeWrapper(this.context,R.style.HeaderText));
            tv.setText(strHeaders[i]);
            tr.addView(tv);
        }
        header.addView(tr);

        for (int j = 0; j < report7s.size(); j++) {
            TableRow trbody = new TableRow(new ContextThemeWrapper(this.context,R.style.BodyRow));
            TextView tvOrderNo = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));tvOrderNo.setText(report7s.get(j).getOrder_no());
            trbody.addView(tvOrderNo);
            TextView tvDate = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));tvDate.setText(report7s.get(j).getDate());
            trbody.addView(tvDate);
            TextView tvPartyName = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextLeft));tvPartyName.setText(report7s.get(j).getParty_name());
            trbody.addView(tvPartyName);
            TextView tvOrderQty = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvOrderQty.setText(report7s.get(j).getOrder_qty());
            trbody.addView(tvOrderQty);
            TextView tvDespQty = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvDespQty.setText(report7s.get(j).getDesp_qty());
            // Despatched and set-off quantities are fixed at 250 pixels each, so those two columns
            // are at least 250 wide.
            tvDespQty.setWidth(250);
            trbody.addView(tvDespQty);
            TextView tvSetoffQty = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvSetoffQty.setText(report7s.get(j).getSetoff_qty());
            tvSetoffQty.setWidth(250);
            trbody.addView(tvSetoffQty);
            TextView tvBalQty = new TextView(new ContextThemeWrapper(this.context,R.style.BodyTextRight));tvBalQty.setText(report7s.get(j).getBal_qty());
            // The balance-quantity column has no fixed width and sizes to its text.
            trbody.addView(tvBalQty);
            body.addView(trbody);
        }
        // reset view widths
        for (int rownum = 0; rownum < body.getChildCount(); rownum++) {
            TableRow row = (TableRow) body.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                View cell = row.getChildAt(cellnum);
                Integer cellWidth = this.viewWidth(cell);
                // For example, if column 4 is 250 from the fixed width and no row is wider, the
                // header cell over it also becomes 250.
                if (this.colWidths.size() <= cellnum) {
                    // first time we've seen this cell - record its natural width
                    this.colWidths.add(cellWidth);
                } else {
                    Integer current = this.colWidths.get(cellnum);
                    if (cellWidth > current) {
                        // cell is longer than previous cells - set new max
                        this.colWidths.remove(cellnum);
                        this.colWidths.add(cellnum,cellWidth);
                    }
                }
            }
        }
        // This pass has to run after the body pass, because it reads the widths that pass
        // recorded.
        for (int rownum = 0; rownum < this.header.getChildCount(); rownum++) {
            TableRow row = (TableRow) this.header.getChildAt(rownum);
            for (int cellnum = 0; cellnum < row.getChildCount(); cellnum++) {
                // no body column measured for this header cell
                if (cellnum >= this.colWidths.size()) {
                    break;
                }
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(cellnum).getLayoutParams();
                params.width = this.colWidths.get(cellnum);
            }
        }
    }
    /**
     * Passing 0 for both measure specs means UNSPECIFIED mode with size 0, so the view measures to
     * its natural size with no limit imposed by the parent.
     */
    private int viewWidth(View view) {
        view.measure(0, 0);
        // The measured width is in pixels and already includes minimum or fixed widths set on a
        // TextView.
        return view.getMeasuredWidth();
    }
}
