/*
 * Writes a list of string rows to a single-sheet .xls workbook in a PerfectExcel folder under
 * external storage, using jxl. ExcelFileCreation picks the folder, replaces any file of the same
 * name, writes a styled header row through AddHeader and one styled row per array through AddRows,
 * then writes and closes the workbook. Success is reported only through X.ExFile, which stays
 * false until the workbook is closed; the method returns its name argument whatever happens.
 */
package com.brarivio.perfectmantra;

import android.os.Environment;
import android.util.Log;

import com.brarivio.perfectmantra.A_Lead.LeadsContactsActivity;
import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.format.UnderlineStyle;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExcelPages {


    public static String ExcelFileCreation(String name, ArrayList<String[]> paras, String[] excheader, String includeAdd)
    {
        // Cleared first so a failure anywhere below leaves it false.
        X.ExFile= false;
        int cnt =paras.size();
        String fname = null;

        try
        {
            // The value from X.TS() becomes part of the file name, name_value.xls.
            fname = X.TS();
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // If the public Downloads directory is unavailable, the root of external storage is
            // used instead.
            if (folder == null || !folder.exists()) {
                // Fallback to the old method if DIRECTORY_DOWNLOADS is not available or fails
                folder = Environment.getExternalStorageDirectory();
                Log.d("TESTINGS","1");
            }

            // Create a subfolder named "PerfectExcel"
            folder = new File(folder, "PerfectExcel");

            if (!folder.exists()) {
                // Create the folder if it doesn't exist
                folder.mkdirs();
            }
            Log.d("TESTINGS","2");
            // Define the file
            File ff = new File(folder,name+"_"+fname+".xls");
            // An older file with the same name is deleted so the workbook starts empty.
            if (ff.exists())
            {
                ff.delete();
            }
            Log.d("TESTINGS","3");
            WritableWorkbook  workbook = Workbook.createWorkbook(new File( folder,name+"_"+fname+".xls"));
            Log.d("TESTINGS","4");
            WritableSheet sheet = workbook.createSheet("Report Sheet", 0);

            String[] vFinalheader;

            // Only the exact, case-sensitive string "YES" adds an Address column; includeAdd must
            // not be null.
            if (includeAdd.equals("YES"))
            {
                List<String> headerList = new ArrayList<>(Arrays.asList(excheader));
                headerList.add( "Address");
                vFinalheader = headerList.toArray(new String[headerList.size()]);
            }
            else
            {
                vFinalheader = excheader;
            }

            Log.d("TESTINGS","5");
            AddHeader(vFinalheader,0,sheet);

            // The header sits in row 0, so data row i goes to sheet row i+1. Before each row a
            // progress text i/cnt is stored in Common.PageCount and pp is called; for 3 rows it
            // shows 0/3, 1/3, 2/3.
            for (int i=0;i<cnt;i++){
                Common.PageCount ="Please Wait....<br>"+"Excel Lines Creating..<br>"+String.valueOf(i)+"/"+String.valueOf(cnt);
                LeadsContactsActivity.ABC_Ask_Reports.pp();
                String[] vLine = paras.get(i);
                if (includeAdd.equals("YES"))
                {
                    AddRows(vLine,i+1,0,sheet);
                }
                else
                {
                    // Without the Address column the last field of each array is left out: a
                    // 5-field array fills columns 0 to 3.
                    AddRows(vLine,i+1,1,sheet);
                }
            }

            workbook.write ();
            workbook.close();
            X.ExFile= true;
        }
        catch (IOException e)
        {
            X.ExFile= false;
            Log.d("XXXXXXXXXXXX1",e.getMessage());
        }
        catch (RowsExceededException e)
        {
            X.ExFile= false;
            Log.d("XXXXXXXXXXXX2",e.getMessage());
        }
        catch (WriteException e)
        {
            X.ExFile= false;
            Log.d("XXXXXXXXXXXX3",e.getMessage());
        }

        // Returns the name argument even on failure; callers check X.ExFile.
        return name;
    }
    public static void AddHeader(String[] fields,int NoOfCols, WritableSheet sheet){
        int cs =fields.length;
        for (int i = 0;i<cs;i++)
        {
            String vv =fields[i];
            AddHeaderLbl(vv,i,NoOfCols,sheet);
        }
    }
    /**
     * Writes fields 0 to length-before-1 into the given row, one column each.
     */
    public static void AddRows(String[] fields,int NoOfRows,int before, WritableSheet sheet){
        int cs =fields.length;
        for (int i = 0;i<cs-before;i++)
        {
            String vv =fields[i];
            AddRowsLbl(vv,i,NoOfRows,sheet);
        }
    }
    public static void AddRowsLbl(String str,int ProdNo,int NoOfCols, WritableSheet sheet){
        try{
            // jxl's Label takes column then row, so ProdNo is the column and NoOfCols the row
            // here.
            sheet.addCell(new Label(ProdNo,NoOfCols, str));
            // A new font and format are built for every cell: Arial 12, black on white, thin black
            // border, centred.
            WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 12,  WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBackground(Colour.WHITE);
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            cellFormat.setFont(cellFont);
            cellFormat.setAlignment(Alignment.CENTRE);
            sheet.getWritableCell(ProdNo,NoOfCols).setCellFormat(cellFormat);
        }
        catch (WriteException e)
        {
            e.printStackTrace();
        }
    }
    public static void AddHeaderLbl(String str,int ProdNo,int NoOfCols, WritableSheet sheet){
        try{
            sheet.addCell(new Label(ProdNo,NoOfCols, str));
            // Header cells: bold white Arial 12 on dark blue, thin black border, centred.
            WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.WHITE);
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBackground(Colour.DARK_BLUE);
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            cellFormat.setFont(cellFont);
            cellFormat.setAlignment(Alignment.CENTRE);
            sheet.getWritableCell(ProdNo,NoOfCols).setCellFormat(cellFormat);
        }
        catch (WriteException e)
        {
            e.printStackTrace();
        }
    }

}
