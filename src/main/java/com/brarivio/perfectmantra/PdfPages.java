package com.brarivio.perfectmantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import com.brarivio.perfectmantra.A_NDO.NewCashFlow;
import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the agency earnings presentation to X.getExternalPath(ctx)/PerfectPresntation/EarningPresentation.pdf:
 * a cover page on the chosen background image with the inputs and the total earning, then the
 * year-by-year table that Act_EarningPresentation left in NewCashFlow.DataGriedView2.
 */
public class PdfPages {

    static final int PAGE_W = 595, PAGE_H = 842;

    /**
     * Values, by position: working years, policies per year, first-year, 2nd-5th-year and 6th-year
     * onward commission rates, total policies, total earning.
     */
    public static void createPdf(Context ctx, Bitmap background, String[] values) {
        PdfDocument document = new PdfDocument();

        PdfDocument.Page cover = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, 1).create());
        Canvas c = cover.getCanvas();
        if (background != null) {
            c.drawBitmap(background, null, new Rect(0, 0, PAGE_W, PAGE_H), null);
        }
        Paint title = paint(26, Color.rgb(13, 71, 161), true);
        Paint text = paint(16, Color.BLACK, false);
        c.drawText("Agency Earnings Presentation", 40, 90, title);
        String[] labels = {"Working Years", "Policies Per Year", "First Year Commission", "2nd To 5th Year Commission",
                "6th Year Onward Commission", "Total Policies", "Total Earning"};
        int y = 160;
        for (int i = 0; i < labels.length && i < values.length; i++) {
            String v = values[i];
            if (i >= 2 && i <= 4) {
                v = v + " %";
            } else if (i == 6) {
                v = "Rs. " + XX.IC(v);
            }
            c.drawText(labels[i] + " : " + v, 40, y, i == 6 ? paint(20, Color.rgb(183, 28, 28), true) : text);
            y += 34;
        }
        document.finishPage(cover);

        String[] head = {"Year", "Policies", "Premium", "First Year", "2nd-5th Year", "6th Year On", "Total"};
        int[] cols = {20, 70, 130, 220, 305, 395, 485};
        int row = 0;
        PdfDocument.Page page = null;
        for (int i = 0; i < NewCashFlow.DataGriedView2.size(); i++) {
            if (page == null || row > 34) {
                if (page != null) {
                    document.finishPage(page);
                }
                page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, document.getPages().size() + 1).create());
                row = 0;
                for (int k = 0; k < head.length; k++) {
                    page.getCanvas().drawText(head[k], cols[k], 50, paint(11, Color.rgb(13, 71, 161), true));
                }
            }
            String[] r = NewCashFlow.DataGriedView2.get(i);
            // Row columns: year, premium, first, 2nd-5th, 6th on, policies, total; the last row is the total line.
            String[] cells = {r[0], r[5], r[1], r[2], r[3], r[4], r[6]};
            int yy = 75 + row * 21;
            if (r[1].equals("")) {
                page.getCanvas().drawText(r[0], cols[0], yy, paint(12, Color.rgb(183, 28, 28), true));
                page.getCanvas().drawText(r[6], cols[6], yy, paint(12, Color.rgb(183, 28, 28), true));
            } else {
                for (int k = 0; k < cells.length; k++) {
                    page.getCanvas().drawText(cells[k], cols[k], yy, paint(11, Color.BLACK, false));
                }
            }
            row++;
        }
        if (page != null) {
            document.finishPage(page);
        }

        File folder = new File(X.getExternalPath(ctx) + "/PerfectPresntation");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "EarningPresentation.pdf"))) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();
    }

    private static Paint paint(int size, int color, boolean bold) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(size);
        p.setColor(color);
        p.setFakeBoldText(bold);
        return p;
    }
}
