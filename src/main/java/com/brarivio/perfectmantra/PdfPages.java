/*
 * createPdf draws every page through page(), which adds a fresh bitmap to a shared list and
 * returns a Canvas scaled to A4 points. The finished list goes to pdf(), which writes the objects
 * in order and records each one's byte offset for the cross-reference table at the end. write()
 * encodes one byte per character, which keeps those offsets equal to the byte positions.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brarivio.perfectmantra.A_NDO.NewCashFlow;
import com.brarivio.perfectmantra.video.X;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the agency earnings presentation to X.getExternalPath(ctx)/PerfectPresntation/EarningPresentation.pdf:
 * a cover page on the chosen background image with the inputs and the total earning, then the
 * year-by-year table that Act_EarningPresentation left in NewCashFlow.DataGriedView2. Each page is
 * drawn on a Canvas and stored in the PDF as a JPEG image of an A4 page.
 */
public class PdfPages {

    /**
     * Bitmaps are drawn at twice the page size, 1190 by 1684 pixels. ROWS table rows fit one page:
     * the last row's baseline is 75 + 33 * 21 = 768, under 842.
     */
    static final int PAGE_W = 595, PAGE_H = 842, SCALE = 2, ROWS = 34;

    /**
     * Values, by position: working years, policies per year, first-year, 2nd-5th-year and 6th-year
     * onward commission rates, total policies, total earning.
     */
    public static void createPdf(Context ctx, Bitmap background, String[] values) {
        List<Bitmap> pages = new ArrayList<>();

        Canvas c = page(pages);
        if (background != null) {
            // A null source rect stretches the whole image over the full page, whatever its
            // proportions.
            c.drawBitmap(background, null, new Rect(0, 0, PAGE_W, PAGE_H), null);
        }
        c.drawText("Agency Earnings Presentation", 40, 90, paint(26, Color.rgb(13, 71, 161), true));
        String[] labels = {"Working Years", "Policies Per Year", "First Year Commission", "2nd To 5th Year Commission",
                "6th Year Onward Commission", "Total Policies", "Total Earning"};
        // Stopping at the shorter array leaves lines out when fewer than seven values are passed.
        for (int i = 0; i < labels.length && i < values.length; i++) {
            // Indices 2 to 4 get a percent sign, and index 6 is grouped: "1234567" gives "Rs.
            // 12,34,567".
            String v = i >= 2 && i <= 4 ? values[i] + " %" : i == 6 ? "Rs. " + XX.IC(values[i]) : values[i];
            c.drawText(labels[i] + " : " + v, 40, 160 + i * 34,
                    i == 6 ? paint(20, Color.rgb(183, 28, 28), true) : paint(16, Color.BLACK, false));
        }

        String[] head = {"Year", "Policies", "Premium", "First Year", "2nd-5th Year", "6th Year On", "Total"};
        int[] cols = {20, 70, 130, 220, 305, 395, 485};
        for (int i = 0; i < NewCashFlow.DataGriedView2.size(); i++) {
            // Rows 0, 34, 68 and so on each open a new page and repeat the header line.
            if (i % ROWS == 0) {
                c = page(pages);
                for (int k = 0; k < head.length; k++) {
                    c.drawText(head[k], cols[k], 50, paint(11, Color.rgb(13, 71, 161), true));
                }
            }
            // Row columns: year, premium, first, 2nd-5th, 6th on, policies, total; the last row is the total line.
            String[] r = NewCashFlow.DataGriedView2.get(i);
            // A row with an empty premium column counts as the total line: only year and total are
            // shown, in red bold.
            String[] cells = r[1].equals("") ? new String[]{r[0], "", "", "", "", "", r[6]} : new String[]{r[0], r[5], r[1], r[2], r[3], r[4], r[6]};
            for (int k = 0; k < cells.length; k++) {
                c.drawText(cells[k], cols[k], 75 + (i % ROWS) * 21, r[1].equals("") ? paint(12, Color.rgb(183, 28, 28), true) : paint(11, Color.BLACK, false));
            }
        }

        File folder = new File(X.getExternalPath(ctx) + "/PerfectPresntation");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Each call replaces the previous file. A failed write is only printed, and the caller is
        // not told.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "EarningPresentation.pdf"))) {
            out.write(pdf(pages));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Canvas page(List<Bitmap> pages) {
        Bitmap bmp = Bitmap.createBitmap(PAGE_W * SCALE, PAGE_H * SCALE, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        pages.add(bmp);
        Canvas c = new Canvas(bmp);
        // After scaling, every coordinate above is in PDF points.
        c.scale(SCALE, SCALE);
        return c;
    }

    private static Paint paint(int size, int color, boolean bold) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(size);
        p.setColor(color);
        p.setFakeBoldText(bold);
        return p;
    }

    /** A PDF whose pages each show one JPEG image over the whole A4 page. */
    private static byte[] pdf(List<Bitmap> pages) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Page i uses objects 3+3i (page), 4+3i (contents) and 5+3i (image). For two pages the
            // list is "3 0 R 6 0 R ".
            kids.append(3 + i * 3).append(" 0 R ");
        }
        write(out, "%PDF-1.4\n");
        // Offsets are recorded just before each object, in object order, so entry k holds object
        // k+1.
        offsets.add(out.size());
        write(out, "1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n");
        offsets.add(out.size());
        write(out, "2 0 obj <</Type /Pages /Kids [" + kids + "] /Count " + pages.size() + ">> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            int n = 3 + i * 3;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            pages.get(i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // The cm matrix stretches the unit image square to 595 by 842 points, so the 1190 by
            // 1684 image fills the page.
            String draw = "q " + PAGE_W + " 0 0 " + PAGE_H + " 0 0 cm /Im Do Q";
            offsets.add(out.size());
            write(out, n + " 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_W + " " + PAGE_H + "] /Contents " + (n + 1)
                    + " 0 R /Resources <</XObject <</Im " + (n + 2) + " 0 R>>>>>> endobj\n");
            offsets.add(out.size());
            // draw is pure ASCII, so its character count equals its byte length.
            write(out, (n + 1) + " 0 obj <</Length " + draw.length() + ">> stream\n" + draw + "\nendstream endobj\n");
            offsets.add(out.size());
            write(out, (n + 2) + " 0 obj <</Type /XObject /Subtype /Image /Width " + pages.get(i).getWidth() + " /Height " + pages.get(i).getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + ">> stream\n");
            jpeg.writeTo(out);
            write(out, "\nendstream endobj\n");
        }
        int xref = out.size();
        // The count adds the free entry for object 0. One page gives 5 entries: objects 0 to 4.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes (10 digits, space, 5 digits, space, n, space,
            // newline), the fixed width the xref format needs.
            table.append(String.format("%010d 00000 n \n", offset));
        }
        write(out, table + "trailer <</Size " + (offsets.size() + 1) + " /Root 1 0 R>>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        // ISO-8859-1 writes one byte per char, so out.size() stays a true byte offset.
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
