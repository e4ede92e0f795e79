/*
 * Builds a landscape A4 PDF in the background from a list of Report2 records: a centered title,
 * then a 15-column table whose first row holds the given headers and whose later rows each hold
 * one record. onPreExecute shows a non-cancelable progress dialog. doInBackground picks and clears
 * the output path, writes the document and returns the path. onPostExecute dismisses the dialog
 * and hands the path, or null after an exception, to the listener. A page event numbers each page
 * after the first.
 */
package in.bugle.tritrac.utils.pdfutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import in.bugle.tritrac.R;
import in.bugle.tritrac.beans.Report2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the title and a 15-column table built from reportDetails into a landscape A4 PDF. It
 * reports the file path to the listener in onPostExecute, or null when the PDF could not be
 * written.
 */
public class PDFTableCreator extends AsyncTask<Void, Void, String> {

    private static final String TAG = "PDFTableCreator";
    private final Context context;
    /**
     * Written in order as the table's first row; exactly 15 entries fill that row with nothing
     * left over.
     */
    private final String[] headers;
    /**
     * Each record becomes one table row. Every getter used must return a non-null value, because
     * isEmpty is called on each one.
     */
    private final ArrayList<Report2> reportDetails;
    private final String fileName;
    private String date;
    private final PDFTableCreator.PDFListener pdfListener;
    private ProgressDialog dialog = null;

    public PDFTableCreator(Context context, String[] headers, ArrayList<Report2> reportDetails, String fileName, String date, PDFTableCreator.PDFListener pdfListener) {
        this.context = context;
        this.headers = headers;
        this.reportDetails = reportDetails;
        this.fileName = fileName;
        this.date = date;
        this.pdfListener = pdfListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setTitle("Please Wait");
            dialog.setMessage("Creating PDF. This may take a while.");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {

        // Only two directory levels here: the file lands in the app name directory, then the
        // fileName directory, and is named after date. Any earlier file of that name is deleted
        // first.
        String reportFilePath = getFilePath(context.getResources().getString(R.string.app_name), fileName, date);
        Log.d(TAG, "doInBackground: " + reportFilePath);


        try (FileOutputStream outputStream = new FileOutputStream(reportFilePath)) {
            // rotate swaps width and height, giving an 842 x 595 pt landscape page that leaves
            // more room for the 15 columns.
            Document document = new Document(PageSize.A4.rotate());
            PdfWriter writer = PdfWriter.getInstance(document, outputStream);
            writer.setPageEvent(pdfPageEventHelper);
            document.open();

            PdfPTable titleTable = getTitle(fileName);
            document.add(titleTable);

            // Built in full before it is added. iText then splits it across pages as the rows run
            // past the first one.
            PdfPTable dataTable = getDataTable();

            document.add(dataTable);

            //close the document
            document.close();
            // Returned only after close has written the file; every caught exception ends at the
            // return null below instead.
            return reportFilePath;
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private PdfPTable getDataTable() throws DocumentException {
        // The relative widths sum to 15.8 (4, plus eleven of 0.8, plus three of 1). Landscape A4
        // with the default 36 pt margins leaves 770 pt, so the first column gets about 195 pt,
        // each 0.8 column about 39 pt and each 1 column about 49 pt. setWidths needs exactly one
        // width per column, 15 here.
        PdfPTable mainTable = new PdfPTable(15);
        mainTable.setWidthPercentage(100);
        mainTable.setWidths(new float[]{4.00f, .80f, .80f, .80f,.80f,.80f, .80f, .80f, .80f, .80f, .80f, .80f,1, 1, 1});
        Font headerFont = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD, BaseColor.WHITE);

        for (int headerCount = 0; headerCount < headers.length; headerCount++) {
            PdfPCell headerCell = new PdfPCell(new Phrase(headers[headerCount], headerFont));
            // Header cells share this fill and show white bold 10 pt text from headerFont.
            headerCell.setBackgroundColor(new BaseColor(0, 121, 182));
            headerCell.setPaddingBottom(5f);
            headerCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            headerCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mainTable.addCell(headerCell);
        }

        // Marks the first row as the header, so it repeats at the top of each page the table
        // continues onto. This matches the header cells only when headers filled exactly that
        // first row.
        mainTable.setHeaderRows(1);

        Font bodyFont = new Font(Font.FontFamily.HELVETICA, 10, Font.NORMAL, BaseColor.BLACK);

        // Each record adds exactly 15 cells in the same column order as the widths, so every
        // record completes one row. An empty list leaves only the header row.
        for (int dataCount = 0; dataCount < reportDetails.size(); dataCount++) {
            Log.d(TAG, "getDataTable: " + dataCount);
            Report2 report2 = reportDetails.get(dataCount);
            // The name column is left aligned. An empty value is written as a single space, so the
            // cell still carries a line of text. The other 14 cells follow the same pattern but
            // are right aligned.
            PdfPCell colourNameCell = new PdfPCell(new Phrase(!report2.getColour_name().isEmpty() ? report2.getColour_name() : " ", bodyFont));
            colourNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            colourNameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            colourNameCell.setPaddingBottom(5f);
            mainTable.addCell(colourNameCell);

            // Right alignment keeps the values in each column flush with the column's right edge.
            PdfPCell sCell = new PdfPCell(new Phrase(!report2.getS().isEmpty() ? report2.getS() : " ", bodyFont));
            sCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            sCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            sCell.setPaddingBottom(5f);
            mainTable.addCell(sCell);

            PdfPCell hyphenCell = new PdfPCell(new Phrase(!report2.getHyphen().isEmpty() ? report2.getHyphen() : " ", bodyFont));
            hyphenCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            hyphenCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            hyphenCell.setPaddingBottom(5f);
            mainTable.addCell(hyphenCell);

            PdfPCell mCell = new PdfPCell(new Phrase(!report2.getM().isEmpty() ? report2.getM() : " ", bodyFont));
            mCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            mCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mCell.setPaddingBottom(5f);
            mainTable.addCell(mCell);

            PdfPCell lCell = new PdfPCell(new Phrase(!report2.getL().isEmpty() ? report2.getL() : " ", bodyFont));
            lCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            lCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            lCell.setPaddingBottom(5f);
            mainTable.addCell(lCell);

            PdfPCell xlCell = new PdfPCell(new Phrase(!report2.getXL().isEmpty() ? report2.getXL() : " ", bodyFont));
            xlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            xlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            xlCell.setPaddingBottom(5f);
            mainTable.addCell(xlCell);

            PdfPCell xxlCell = new PdfPCell(new Phrase(!report2.getXXL().isEmpty() ? report2.getXXL() : " ", bodyFont));
            xxlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            xxlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            xxlCell.setPaddingBottom(5f);
            mainTable.addCell(xxlCell);
            
            PdfPCell three_xlCell = new PdfPCell(new Phrase(!report2.getThree_xl().isEmpty() ? report2.getThree_xl() : " ", bodyFont));
            three_xlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            three_xlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            three_xlCell.setPaddingBottom(5f);
            mainTable.addCell(three_xlCell);

            PdfPCell four_xlCell = new PdfPCell(new Phrase(!report2.getFour_xl().isEmpty() ? report2.getFour_xl() : " ", bodyFont));
            four_xlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            four_xlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            four_xlCell.setPaddingBottom(5f);
            mainTable.addCell(four_xlCell);

            PdfPCell five_xlCell = new PdfPCell(new Phrase(!report2.getFive_xl().isEmpty() ? report2.getFive_xl() : " ", bodyFont));
            five_xlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            five_xlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            five_xlCell.setPaddingBottom(5f);
            mainTable.addCell(five_xlCell);

            PdfPCell six_xlCell = new PdfPCell(new Phrase(!report2.getSix_xl().isEmpty() ? report2.getSix_xl() : " ", bodyFont));
            six_xlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            six_xlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            six_xlCell.setPaddingBottom(5f);
            mainTable.addCell(six_xlCell);

            PdfPCell seven_xlCell = new PdfPCell(new Phrase(!report2.getSeven_xl().isEmpty() ? report2.getSeven_xl() : " ", bodyFont));
            seven_xlCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            seven_xlCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            seven_xlCell.setPaddingBottom(5f);
            mainTable.addCell(seven_xlCell);

            // in, out and bal fill the last three columns, which are the ones given the wider
            // width of 1.
            PdfPCell inCell = new PdfPCell(new Phrase(!report2.getIn().isEmpty() ? report2.getIn() : " ", bodyFont));
            inCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            inCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            inCell.setPaddingBottom(5f);
            mainTable.addCell(inCell);

            PdfPCell outCell = new PdfPCell(new Phrase(!report2.getOut().isEmpty() ? report2.getOut() : " ", bodyFont));
            outCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            outCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            outCell.setPaddingBottom(5f);
            mainTable.addCell(outCell);

            PdfPCell balCell = new PdfPCell(new Phrase(!report2.getBal().isEmpty() ? report2.getBal() : " ", bodyFont));
            balCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            balCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            balCell.setPaddingBottom(5f);
            mainTable.addCell(balCell);
        }

        return mainTable;
    }


    /**
     * Full-width, borderless one-cell table that centers the title. It has 40 pt of bottom padding
     * and a line height equal to the 30 pt font size.
     */
    public PdfPTable getTitle(String title) {

        Font fontTitle = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD | Font.UNDERLINE);
        Paragraph paragraphTitle = new Paragraph(title, fontTitle);
        paragraphTitle.setLeading(0, 1);

        PdfPCell titleCell = new PdfPCell(paragraphTitle);
        titleCell.setPaddingBottom(40f);
        titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        titleCell.setBorder(0);

        PdfPTable mainTable = new PdfPTable(1);
        mainTable.setWidthPercentage(100);
        mainTable.addCell(titleCell);

        return mainTable;
    }

    /**
     * Creates external storage/headerName, then subHeaderName inside it, one level at a time,
     * since mkdir makes only the last level. The file is then named after date with slashes turned
     * into underscores, so a/b/c becomes a_b_c.pdf in that directory.
     */
    private String getFilePath(String headerName, String subHeaderName, String date) {
        File header = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + headerName);
        if (!header.exists()) {
            header.mkdir();
        }

        File subHeader = new File(header.getAbsolutePath() + "/" + subHeaderName);
        if (!subHeader.exists()) {
            subHeader.mkdir();
        }

        String filePath = subHeader.getAbsolutePath() + "/" + date.replaceAll("/", "_") + ".pdf";

        // Deleting an old file of the same name first means each run replaces the earlier report
        // instead of writing beside it.
        if (new File(filePath).exists()) {
            new File(filePath).delete();
        }
        return filePath;
    }

    @Override
    protected void onPostExecute(String filePath) {
        super.onPostExecute(filePath);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Log.d(TAG, "onPostExecute: " + filePath);
        // Runs on the main thread with filePath set to null when doInBackground caught an
        // exception, so the listener has to handle null.
        pdfListener.onPDFReady(filePath);
    }

    /**
     * Runs as each page ends. Page 1 is skipped, and later pages get their number in 15 pt grey in
     * the default base font. The number starts 30 pt left of the right edge and 20 pt above the
     * bottom edge, inside the default 36 pt bottom margin.
     */
    public PdfPageEventHelper pdfPageEventHelper = new PdfPageEventHelper() {
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            int pagenumber = writer.getCurrentPageNumber();
            if (pagenumber != 1) {
                try {
                    Rectangle page = document.getPageSize();

                    PdfContentByte cb = writer.getDirectContent();
                    cb.setColorFill(BaseColor.GRAY);
                    cb.beginText();
                    cb.setFontAndSize(BaseFont.createFont(), 15f);

                    cb.setTextMatrix(page.getRight(30), page.getBottom(20));
                    cb.showText(String.valueOf(pagenumber));
                    cb.endText();
                } catch (DocumentException | IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public interface PDFListener {
        void onPDFReady(String filePath);
    }
}
