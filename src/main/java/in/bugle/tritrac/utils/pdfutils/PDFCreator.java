/*
 * Draws a header view and a body view into JPEG byte streams on the main thread in onPreExecute,
 * then in doInBackground writes a title table and one full-width image per snapshot into an A4 PDF
 * under external storage. byteArrayOutputStreamArrayList carries the snapshots from onPreExecute
 * to doInBackground, so the task must be started through execute for that order to hold. A page
 * event numbers every page after the first. onPostExecute dismisses the progress dialog and passes
 * the path, or null on failure, to the listener.
 */
package in.bugle.tritrac.utils.pdfutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import in.bugle.tritrac.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * Renders a header view and a body view to JPEG snapshots and writes them under a title into one
 * PDF. The listener gets the path in onPostExecute, on the main thread, or null when the PDF could
 * not be written.
 */
public class PDFCreator extends AsyncTask<Void, Void, String> {
    private static final String TAG = "PDFCreator";
    private final Context context;
    private final View headerView;
    private final View view;
    private final String fileName;
    private String subFile;
    private String date;
    private final PDFListener pdfListener;
    /**
     * Shown in onPreExecute with cancelling disabled, so the user waits until onPostExecute
     * dismisses it.
     */
    private ProgressDialog dialog = null;
    /**
     * Written only in onPreExecute and read only in doInBackground; the header image comes first,
     * then the body images, and that order is the order they appear in the PDF.
     */
    private ArrayList<ByteArrayOutputStream> byteArrayOutputStreamArrayList;

    public PDFCreator(Context context, View headerView, View view, String fileName, String subFile, String date, PDFListener pdfListener) {
        this.context = context;
        this.headerView = headerView;
        this.view = view;
        this.fileName = fileName;
        this.subFile = subFile;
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
        // The views are drawn here, on the main thread that owns them.
        byteArrayOutputStreamArrayList = getByteArrayOutputStreamList();
    }

    @Override
    protected String doInBackground(Void... voids) {

        // getFilePath creates the directory chain from the app name, fileName and subFile, and
        // deletes any earlier PDF at the returned path, so each run replaces the previous file for
        // the same date.
        String reportFilePath = getFilePath(context.getResources().getString(R.string.app_name), fileName, subFile, date);
        Log.d(TAG, "doInBackground: " + reportFilePath);


        // The stream is closed even when the document fails part way.
        try (FileOutputStream outputStream = new FileOutputStream(reportFilePath)) {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, outputStream);
            writer.setPageEvent(pdfPageEventHelper);

            document.open();

            PdfPTable mainTable = getTitle(fileName);
            document.add(mainTable);

            for (int i = 0; i < byteArrayOutputStreamArrayList.size(); i++) {
                Log.d(TAG, "doInBackground: " + i + " Image Stream added to PDF.");
                ByteArrayOutputStream byteArrayOutputStream = byteArrayOutputStreamArrayList.get(i);
                //add an element to the document, for example an image
                Image image = Image.getInstance(byteArrayOutputStream.toByteArray());
                // Scale percent that fits the image to the usable width: page width minus both
                // margins, divided by image width, times 100. On the default A4 page (595 pt wide,
                // 36 pt margins) the usable width is 523 pt, so a snapshot 1046 px wide gets 50
                // and is drawn 523 pt wide.
                float scaler = ((document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 0) / image.getWidth()) * 100; // 0 means you have no indentation. If you have any, change it.
                image.scalePercent(scaler);
                image.setAlignment(Image.ALIGN_CENTER | Image.TEXTWRAP);
                image.setBorder(Image.BOX);
                image.setBorderColor(new BaseColor(230, 230, 230));
                image.setBorderWidth(5f);
                document.add(image);
            }

            //close the document
            document.close();
            // Reached only after close has written the document; every caught exception falls
            // through to return null, and the listener receives that null.
            return reportFilePath;
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A borderless one-cell table at full width, used only to center the title. The 40 pt bottom
     * padding separates it from the first image. setLeading(0, 1) makes the line height equal to
     * the 30 pt font size.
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
     * Creates external storage/headerName/subHeaderName and then, only when subSubHeaderName is
     * neither null nor empty, one more level; otherwise the file goes directly into subHeaderName.
     * mkdir makes one level at a time, so each parent is created before its child.
     */
    private String getFilePath(String headerName, String subHeaderName, String subSubHeaderName, String date) {
        File header = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + headerName);
        if (!header.exists()) {
            header.mkdir();
        }

        File subHeader = new File(header.getAbsolutePath() + "/" + subHeaderName);
        if (!subHeader.exists()) {
            subHeader.mkdir();
        }

        File subSubHeader = subHeader;
        if (subSubHeaderName != null && !subSubHeaderName.isEmpty()) {
            subSubHeader = new File(subHeader.getAbsolutePath() + "/" + subSubHeaderName);
            if (!subSubHeader.exists()) {
                subSubHeader.mkdir();
            }
        }

        // Slashes in the date become underscores so the date stays a single file name instead of
        // adding path levels: a/b/c becomes a_b_c.pdf.
        String filePath = subSubHeader.getAbsolutePath() + "/" + date.replaceAll("/", "_") + ".pdf";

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
        // Runs on the main thread, and filePath is null when doInBackground caught an exception,
        // so the listener must handle null.
        pdfListener.onPDFReady(filePath);
    }

    private ArrayList<ByteArrayOutputStream> getByteArrayOutputStreamList() {
        ArrayList<ByteArrayOutputStream> byteArrayOutputStreamArrayList = new ArrayList<>();
        byteArrayOutputStreamArrayList.add(getByteArraySingle(headerView));
        byteArrayOutputStreamArrayList.addAll(getByteArrayList(view));
        return byteArrayOutputStreamArrayList;
    }

    /**
     * Draws the view at its current laid-out size, so the view needs a non-zero width and height,
     * because Bitmap.createBitmap rejects zero dimensions.
     */
    private ByteArrayOutputStream getByteArraySingle(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // JPEG keeps no alpha channel, so the view's background, or plain white when it has none,
        // is painted first as an opaque base under the view.
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }   else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return outputStream;
    }

    /**
     * A ListView is expanded to every adapter item, including rows not on screen, and each row
     * becomes its own image. Any other view gives a single snapshot. An empty adapter gives no
     * body images, which leaves only the header.
     */
    private ArrayList<ByteArrayOutputStream> getByteArrayList(View view) {
        ArrayList<ByteArrayOutputStream> bitmapList = new ArrayList<>();
        if (view instanceof ListView) {

            ListView listView = (ListView) view;

            ListAdapter adapter = listView.getAdapter();
            int itemsCount = adapter.getCount();
            for (int i = 0; i < itemsCount; i++) {
                // A null convertView makes the adapter build a new row view instead of reusing one
                // that is already on screen.
                View childView = adapter.getView(i, null, listView);
                // Each row is measured at the list's exact width with an unspecified height, so it
                // takes its full content height. It is then laid out at that size, which gives
                // getByteArraySingle non-zero dimensions.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                childView.measure(widthSpec, heightSpec);
                childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                childView.setDrawingCacheEnabled(true);
                childView.buildDrawingCache();
                bitmapList.add(getByteArraySingle(childView));
                Log.d(TAG, "getBitmapArrayList: " + i + " Image Stream created.");
            }
        } else {
            bitmapList.add(getByteArraySingle(view));
        }
        return bitmapList;
    }

    /**
     * iText calls this as each page ends. Page 1, which holds the title, is left unnumbered. Later
     * pages get their number in 15 pt grey, starting 30 pt left of the right edge and 20 pt above
     * the bottom edge.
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
