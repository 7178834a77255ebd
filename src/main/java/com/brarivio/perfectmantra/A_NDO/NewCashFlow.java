/*
 * Builds summary tables for grids whose rows are String arrays of integer text, and keeps two sets
 * of twelve parallel static string lists that together act as row tables. For each set, an Insert
 * method appends one value to every list and a Clear method empties them; DoSummary_JArogyaAC then
 * appends a Total row computed by totalOf_JA_AC. The Do_*Summary* methods read detail rows from
 * one list, group them by age or by year across the whole min-to-max range, and append one summary
 * row per value to a second list. All of them except Pen_Do_Summary_By_Year finish with a Total
 * row, and DoSummary_CashFlow appends a Total row to the list it is given. All state is static, so
 * every caller in the process sees the same lists.
 */
package com.brarivio.perfectmantra.A_NDO;

import java.util.ArrayList;

public class NewCashFlow {
    /**
     * Static and created once, so every caller in the process shares these row lists, and their
     * contents stay until some code empties them.
     */
    public static ArrayList<String[]> DataGriedViewPDA = new ArrayList<>();
    public static ArrayList<String[]> DataGriedViewCommission = new ArrayList<>();
    public static ArrayList<String[]> DataGriedViewCommission2 = new ArrayList<>();


    public static ArrayList<String[]> DataGriedView1 = new ArrayList<>();
    public static ArrayList<String[]> DataGriedView2 = new ArrayList<>();
    public static ArrayList<String[]> DataGriedView3 = new ArrayList<>();
    public static ArrayList<String[]> DataGriedView4 = new ArrayList<>();
    public static ArrayList<String[]> DataGriedViewRiskCover = new ArrayList<>();
    public static ArrayList<String[]> DataGriedView1Pen = new ArrayList<>();
    public static ArrayList<String[]> DataGriedView1Pen2 = new ArrayList<>();

    //Start Jarogya Cash Flow..........................................
    public static ArrayList<String> jaYr = new ArrayList<>();
    /**
     * jaYr through jaOSB_pa are twelve parallel lists. Insert_JArogyaCF appends to all twelve at
     * once, so index i in each list belongs to the same row, and Clear_JArogyaCF empties them
     * together to keep that alignment.
     */
    public static ArrayList<String> jaAg = new ArrayList<>();
    public static ArrayList<String> jaPr = new ArrayList<>();
    public static ArrayList<String> jaRisk = new ArrayList<>();
    public static ArrayList<String> jaAcc = new ArrayList<>();
    public static ArrayList<String> jaHCB_day = new ArrayList<>();
    public static ArrayList<String> jaHCB_N_ICU = new ArrayList<>();
    public static ArrayList<String> jaHCB_ICU = new ArrayList<>();
    public static ArrayList<String> jaHCB_pa = new ArrayList<>();
    public static ArrayList<String> jaMSB_pa = new ArrayList<>();
    public static ArrayList<String> jaDCPB_pa = new ArrayList<>();
    public static ArrayList<String> jaOSB_pa = new ArrayList<>();

    /**
     * Appends one Total row to d_v1 holding the sums of columns 4, 5, 6 and 9 across every row
     * already present. Each row needs at least 11 entries and integer text in columns 4, 5, 6, 9
     * and 10, or parseInt throws NumberFormatException and nothing is appended. An empty list gets
     * a Total row of zeros. A second call on the same list throws, because the first Total row
     * holds an empty string in column 10.
     */
    public static void DoSummary_CashFlow(ArrayList<String[]> d_v1) {
        int _t_sb = 0;
        int _t_ta = 0;
        int _t_pa = 0;
        int _t_pb = 0;

        for (int i = 0; i < d_v1.size(); i++) {
            // Sums are plain int, so totals past 2,147,483,647 wrap to negative values instead of
            // failing.
            _t_sb += Integer.parseInt(d_v1.get(i)[4]);
            _t_ta += Integer.parseInt(d_v1.get(i)[5]);
            _t_pa += Integer.parseInt(d_v1.get(i)[6]);
            _t_pb += Integer.parseInt(d_v1.get(i)[9]);
            // column 10 is only parsed, not totalled
            Integer.parseInt(d_v1.get(i)[10]);
        }

        // The Total row keeps the 11-column layout: the label goes in column 0, each sum goes back
        // in the column it was taken from, and every other column is an empty string. Example:
        // "1000" and "2500" in column 4 give "3500" in column 4.
        String[] param = {"Total", "", "", "", ST(_t_sb), ST(_t_ta), ST(_t_pa), "", "", ST(_t_pb), ""};
        d_v1.add(param);
    }

    /**
     * Insert_JArogyaCF only appends, so this must run before a table is rebuilt, or the new rows
     * land after the old ones.
     */
    public static void Clear_JArogyaCF() {
        jaYr.clear();
        jaAg.clear();
        jaPr.clear();
        jaRisk.clear();
        jaAcc.clear();
        jaHCB_day.clear();
        jaHCB_N_ICU.clear();
        jaHCB_ICU.clear();
        jaHCB_pa.clear();
        jaMSB_pa.clear();
        jaDCPB_pa.clear();
        jaOSB_pa.clear();
    }

    /**
     * Each parameter goes to the static list of the same name, so one call adds one aligned row.
     * The parameters shadow the fields, which is why the fields are written through the class
     * name.
     */
    public static void Insert_JArogyaCF(String jaYr, String jaAg, String jaPr, String jaRisk, String jaAcc, String jaHCB_day, String jaHCB_N_ICU, String jaHCB_ICU, String jaHCB_pa, String jaMSB_pa, String jaDCPB_pa, String jaOSB_pa) {
        NewCashFlow.jaYr.add(jaYr);
        NewCashFlow.jaAg.add(jaAg);
        NewCashFlow.jaPr.add(jaPr);
        NewCashFlow.jaRisk.add(jaRisk);
        NewCashFlow.jaAcc.add(jaAcc);
        NewCashFlow.jaHCB_day.add(jaHCB_day);
        NewCashFlow.jaHCB_N_ICU.add(jaHCB_N_ICU);
        NewCashFlow.jaHCB_ICU.add(jaHCB_ICU);
        NewCashFlow.jaHCB_pa.add(jaHCB_pa);
        NewCashFlow.jaMSB_pa.add(jaMSB_pa);
        NewCashFlow.jaDCPB_pa.add(jaDCPB_pa);
        NewCashFlow.jaOSB_pa.add(jaOSB_pa);
    }

    /**
     * JA_Member through JA_Dcsb are a second set of twelve parallel lists, filled by
     * Insert_JArogyaAC and emptied by Clear_JArogyaAC; totalOf_JA_AC relies on all of them having
     * the same length.
     */
    public static ArrayList<String> JA_Member = new ArrayList<>();
    public static ArrayList<String> JA_Name = new ArrayList<>();
    public static ArrayList<String> JA_Sex = new ArrayList<>();
    public static ArrayList<String> JA_Age = new ArrayList<>();
    public static ArrayList<String> JA_hcb = new ArrayList<>();
    public static ArrayList<String> JA_Yly = new ArrayList<>();
    public static ArrayList<String> JA_Hly = new ArrayList<>();
    public static ArrayList<String> JA_TermR = new ArrayList<>();
    public static ArrayList<String> JA_Acc = new ArrayList<>();
    public static ArrayList<String> JA_msb = new ArrayList<>();
    public static ArrayList<String> JA_osb = new ArrayList<>();
    public static ArrayList<String> JA_Dcsb = new ArrayList<>();

    public static void Clear_JArogyaAC() {
        JA_Member.clear();
        JA_Name.clear();
        JA_Sex.clear();
        JA_Age.clear();
        JA_hcb.clear();
        JA_Yly.clear();
        JA_Hly.clear();
        JA_TermR.clear();
        JA_Acc.clear();
        JA_msb.clear();
        JA_osb.clear();
        JA_Dcsb.clear();
    }

    /**
     * Appends one aligned row across the twelve JA_ lists; hyl goes to JA_Hly and dosb to JA_Dcsb.
     * Values are stored as given, but totalOf_JA_AC later parses hcb, yly, hyl, trm, acc and msb
     * as integers, so those must be integer text.
     */
    public static void Insert_JArogyaAC(String mem, String na, String sx, String ag, String hcb, String yly, String hyl, String trm, String acc, String msb, String osb, String dosb) {
        JA_Member.add(mem);
        JA_Name.add(na);
        JA_Sex.add(sx);
        JA_Age.add(ag);
        JA_hcb.add(hcb);
        JA_Yly.add(yly);
        JA_Hly.add(hyl);
        JA_TermR.add(trm);
        JA_Acc.add(acc);
        JA_msb.add(msb);
        JA_osb.add(osb);
        JA_Dcsb.add(dosb);
    }

    /**
     * The Total row is added through Insert_JArogyaAC, so it becomes an ordinary row of the lists.
     * Call this once, after all member rows: a second call also sums the earlier Total row and so
     * appends twice the first total. Member, name, sex, age, osb and dosb are left blank in that
     * row.
     */
    public static void DoSummary_JArogyaAC() {

        int a[] = totalOf_JA_AC();

        Insert_JArogyaAC("Total",//mem
                "",//na
                "",//sx
                "",//ag
                String.valueOf(a[0]),//hcb
                String.valueOf(a[1]),//yly
                String.valueOf(a[2]),//hyl
                String.valueOf(a[3]),//trm
                String.valueOf(a[4]),//acc
                String.valueOf(a[5]),//msb
                "",//osb
                "");//dosb
    }

    /**
     * Sums six of the JA_ columns over every row and returns them in the order hcb, yly, hyl, trm,
     * acc, msb, which is the index order DoSummary_JArogyaAC reads. JA_osb and JA_Dcsb are not
     * totalled, and empty lists give six zeros.
     */
    public static int[] totalOf_JA_AC() {
        int hcb = 0;
        int yly = 0;
        int hyl = 0;

        int trm = 0;
        int acc = 0;
        int msb = 0;


        // The row count comes from JA_Member alone and the other lists are read at the same index.
        // A list shorter than JA_Member makes get throw IndexOutOfBoundsException, and a
        // non-numeric entry throws NumberFormatException.
        for (int i = 0; i < JA_Member.size(); i++) {
            hcb += Integer.parseInt(JA_hcb.get(i));
            yly += Integer.parseInt(JA_Yly.get(i));
            hyl += Integer.parseInt(JA_Hly.get(i));
            trm += Integer.parseInt(JA_TermR.get(i));
            acc += Integer.parseInt(JA_Acc.get(i));
            msb += Integer.parseInt(JA_msb.get(i));
        }

        int rs[] = {hcb, yly, hyl, trm, acc, msb};

        return rs;
    }

    /**
     * Uses String.valueOf, so a null argument yields the text "null" rather than an exception.
     */
    public static String ST(Object msg) {
        return String.valueOf(msg);
    }

    /**
     * Converts a String or a Double to Integer; any other type, including null and Integer, yields
     * 0.
     */
    public static Integer NT(Object msg) {
        Integer ret = 0;
        if (msg instanceof String) {
            // Every non-digit is removed before parsing, so "Rs 1,250" becomes 1250, but minus
            // signs and decimal points are dropped too: "-12.5" becomes 125. A string with no
            // digits gives 0, and digits whose value exceeds Integer.MAX_VALUE throw
            // NumberFormatException.
            String rs = ST(msg).replaceAll("[^0-9]", "");
            ret = Integer.parseInt(rs.equals("") ? "0" : rs);
        }
        // Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
        if (msg instanceof Double) {
            Double d = (Double) msg;
            ret = (int) Math.round(d);
        }
        return ret;
    }

    /**
     * Groups the detail rows of gv1 by age and appends to gv2 one row per age, then a Total row.
     * Each gv1 row is read as year in column 0, age in column 1, and eight integer columns 2 to 9.
     * Each output row has 11 columns: the same ten plus a balance in column 10. Ages between the
     * lowest and highest that have no rows still get a row of zeros, and the year column is
     * derived rather than read.
     */
    public static void Do_Summary_By_Age(ArrayList<String[]> gv1, ArrayList<String[]> gv2) {
        // The scan starts from fixed sentinels rather than from the first row. So the minimum age
        // is never above 100 and the minimum year is never after 2213, even when every row is.
        // With an empty gv1 the minimum age stays above the maximum, and no age rows are produced.
        int minArr = 100;
        int maxArr = 0;
        int minYr = 2213;
        int maxYr = 1950;

        for (int i = 0; i < gv1.size(); i++) {
            String[] val = {gv1.get(i)[1]};
            String[] yr = {gv1.get(i)[0]};

            if (Integer.parseInt(val[0]) < minArr) {
                minArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(val[0]) > maxArr) {
                maxArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(yr[0]) < minYr) {
                minYr = Integer.parseInt(yr[0]);
            }
            if (Integer.parseInt(yr[0]) > maxYr) {
                maxYr = Integer.parseInt(yr[0]);
            }
        }

        int stYr = minYr;

        // One row per age, from the lowest to the highest age
        for (int m = minArr; m <= maxArr; m++) {
            int _t_sb = 0;
            int _t_ta = 0;
            int _t_pa = 0;
            int _t_pb = 0;
            int _t_sb2 = 0;
            int _t_nlp = 0;
            int _t_ta2 = 0;
            int _t_ren = 0;

            for (int i = 0; i < gv1.size(); i++) {
                // Matching compares text, so a row whose age reads "045" parses fine in the scan
                // above but is not counted under age 45.
                if (gv1.get(i)[1].equals(String.valueOf(m))) {
                    _t_sb += Integer.parseInt(gv1.get(i)[2]);
                    _t_ta += Integer.parseInt(gv1.get(i)[3]);
                    _t_pa += Integer.parseInt(gv1.get(i)[4]);
                    _t_pb += Integer.parseInt(gv1.get(i)[5]);
                    _t_sb2 += Integer.parseInt(gv1.get(i)[6]);
                    _t_nlp += Integer.parseInt(gv1.get(i)[7]);
                    _t_ta2 += Integer.parseInt(gv1.get(i)[8]);
                    _t_ren += Integer.parseInt(gv1.get(i)[9]);
                }
            }

            // The group's balance is the column 9 total minus the column 6 total.
            int sb = (_t_ren - _t_sb2);

            // Any balance below 1, including negatives, is shown as 0: 5000 - 7000 = -2000 becomes
            // 0. Do_Summary_By_Year does not apply this floor.
            if (sb < 1) {
                sb = 0;
            }

            // The year column assumes one year per age step from the earliest year. With minYr
            // 2024 and minArr 35, the row for age 37 gets year 2024 + (37 - 35) = 2026, whatever
            // years the matching rows actually carry.
            String[] t_param = {
                    String.valueOf(stYr + (m - minArr)),
                    String.valueOf(m),
                    String.valueOf(_t_sb),
                    String.valueOf(_t_ta),
                    String.valueOf(_t_pa),
                    String.valueOf(_t_pb),
                    String.valueOf(_t_sb2),
                    String.valueOf(_t_nlp),
                    String.valueOf(_t_ta2),
                    String.valueOf(_t_ren),
                    String.valueOf(sb)};

            gv2.add(t_param);
        }

        int t_sb = 0;
        int t_ta = 0;
        int t_pa = 0;
        int t_nlp = 0;
        int t_pb2 = 0;


        // Totals run over every row in gv2, including any rows it held before this call, so gv2
        // should be passed in empty. The variable names do not match their columns: each sum is
        // taken from columns 4, 5, 6, 9 and 10 and written back to those same positions below.
        // Columns 2, 3, 7 and 8 get no total.
        for (int i = 0; i < gv2.size(); i++) {
            t_sb += Integer.parseInt(gv2.get(i)[4]);
            t_ta += Integer.parseInt(gv2.get(i)[5]);
            t_pa += Integer.parseInt(gv2.get(i)[6]);
            t_nlp += Integer.parseInt(gv2.get(i)[9]);
            t_pb2 += Integer.parseInt(gv2.get(i)[10]);
        }

        // Example: two age rows with balances 300 and 0 in column 10 give "300" in column 10 of
        // the Total row.
        String[] t_pa2 = {
                "Total",
                "",
                "",
                "",
                String.valueOf(t_sb),
                String.valueOf(t_ta),
                String.valueOf(t_pa),
                "",
                "",
                String.valueOf(t_nlp),
                String.valueOf(t_pb2)};
        gv2.add(t_pa2);
    }

    /**
     * Same grouping as Do_Summary_By_Age, but keyed on the year in column 0, with one row for each
     * year from the earliest to the latest and the age column derived from the year instead. The
     * balance in column 10 is not floored here, so it can be negative, and the Total row sums it
     * as is.
     */
    public static void Do_Summary_By_Year(ArrayList<String[]> gv1, ArrayList<String[]> gv2) {
        int minArr = 100;
        int maxArr = 0;
        int minYr = 2213;
        int maxYr = 1950;

        for (int i = 0; i < gv1.size(); i++) {
            String[] val = {gv1.get(i)[1]};
            String[] yr = {gv1.get(i)[0]};

            if (Integer.parseInt(val[0]) < minArr) {
                minArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(val[0]) > maxArr) {
                maxArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(yr[0]) < minYr) {
                minYr = Integer.parseInt(yr[0]);
            }
            if (Integer.parseInt(yr[0]) > maxYr) {
                maxYr = Integer.parseInt(yr[0]);
            }
        }

        int stArr = minArr;

        // Every year in the range gets a row, so years with no detail rows show zeros, and rows
        // dated 2020 and 2060 alone produce 41 rows.
        for (int m = minYr; m <= maxYr; m++) {
            int _t_sb = 0;
            int _t_ta = 0;
            int _t_pa = 0;
            int _t_pb = 0;
            int _t_sb2 = 0;
            int _t_nlp = 0;
            int _t_ta2 = 0;
            int _t_ren = 0;
            for (int i = 0; i < gv1.size(); i++) {
                if (gv1.get(i)[0].equals(String.valueOf(m))) {
                    _t_sb += Integer.parseInt(gv1.get(i)[2]);
                    _t_ta += Integer.parseInt(gv1.get(i)[3]);
                    _t_pa += Integer.parseInt(gv1.get(i)[4]);
                    _t_pb += Integer.parseInt(gv1.get(i)[5]);
                    _t_sb2 += Integer.parseInt(gv1.get(i)[6]);
                    _t_nlp += Integer.parseInt(gv1.get(i)[7]);
                    _t_ta2 += Integer.parseInt(gv1.get(i)[8]);
                    _t_ren += Integer.parseInt(gv1.get(i)[9]);
                }
            }

            int sb = (_t_ren - _t_sb2);
            // The age column counts up from the youngest age: minArr 30 and minYr 2024 give age 32
            // for the year 2026.
            String[] t_param = {
                    String.valueOf(m),
                    String.valueOf(stArr + (m - minYr)),
                    String.valueOf(_t_sb),
                    String.valueOf(_t_ta),
                    String.valueOf(_t_pa),
                    String.valueOf(_t_pb),
                    String.valueOf(_t_sb2),
                    String.valueOf(_t_nlp),
                    String.valueOf(_t_ta2),
                    String.valueOf(_t_ren),
                    String.valueOf(sb)};
            gv2.add(t_param);
        }

        int t_sb = 0;
        int t_ta = 0;
        int t_pa = 0;
        int t_nlp = 0;
        int t_pb2 = 0;


        // As in the age summary, the totals cover every row of gv2, including rows it held before
        // the call, and each sum goes back to the column it came from (4, 5, 6, 9, 10).
        for (int i = 0; i < gv2.size(); i++) {
            t_sb += Integer.parseInt(gv2.get(i)[4]);
            t_ta += Integer.parseInt(gv2.get(i)[5]);
            t_pa += Integer.parseInt(gv2.get(i)[6]);
            t_nlp += Integer.parseInt(gv2.get(i)[9]);
            t_pb2 += Integer.parseInt(gv2.get(i)[10]);
        }

        String[] t_pa2 = {
                "Total",
                "",
                "",
                "",
                String.valueOf(t_sb),
                String.valueOf(t_ta),
                String.valueOf(t_pa),
                "",
                "",
                String.valueOf(t_nlp),
                String.valueOf(t_pb2)};
        gv2.add(t_pa2);
    }

    /**
     * Works like Do_Summary_By_Year, but the age column starts from the caller's stArr instead of
     * the youngest age found in gv1. Years, sums and the Total row are computed the same way.
     */
    public static void Do_Summary_By_Year_GivAge(ArrayList<String[]> gv1, ArrayList<String[]> gv2, int stArr) {
        int minArr = 100;
        int maxArr = 0;
        int minYr = 2213;
        int maxYr = 1950;

        for (int i = 0; i < gv1.size(); i++) {
            String[] val = {gv1.get(i)[1]};
            String[] yr = {gv1.get(i)[0]};

            if (Integer.parseInt(val[0]) < minArr) {
                minArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(val[0]) > maxArr) {
                maxArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(yr[0]) < minYr) {
                minYr = Integer.parseInt(yr[0]);
            }
            if (Integer.parseInt(yr[0]) > maxYr) {
                maxYr = Integer.parseInt(yr[0]);
            }
        }

        //Outer Do loop by year
        for (int m = minYr; m <= maxYr; m++) {
            int _t_sb = 0;
            int _t_ta = 0;
            int _t_pa = 0;
            int _t_pb = 0;
            int _t_sb2 = 0;
            int _t_nlp = 0;
            int _t_ta2 = 0;
            int _t_ren = 0;
            // xat is reset to stArr for every year, so the age column is stArr plus the years
            // elapsed since minYr: stArr 40, minYr 2024 and year 2026 give 42.
            int xat = stArr;

            for (int i = 0; i < gv1.size(); i++) {
                if (gv1.get(i)[0].equals(String.valueOf(m))) {
                    _t_sb += Integer.parseInt(gv1.get(i)[2]);
                    _t_ta += Integer.parseInt(gv1.get(i)[3]);
                    _t_pa += Integer.parseInt(gv1.get(i)[4]);
                    _t_pb += Integer.parseInt(gv1.get(i)[5]);
                    _t_sb2 += Integer.parseInt(gv1.get(i)[6]);
                    _t_nlp += Integer.parseInt(gv1.get(i)[7]);
                    _t_ta2 += Integer.parseInt(gv1.get(i)[8]);
                    _t_ren += Integer.parseInt(gv1.get(i)[9]);
                }
            }

            // No floor is applied, so the balance can be negative here.
            int sb = (_t_ren - _t_sb2);
            String[] t_param = {
                    String.valueOf(m),
                    String.valueOf(xat + (m - minYr)),
                    String.valueOf(_t_sb),
                    String.valueOf(_t_ta),
                    String.valueOf(_t_pa),
                    String.valueOf(_t_pb),
                    String.valueOf(_t_sb2),
                    String.valueOf(_t_nlp),
                    String.valueOf(_t_ta2),
                    String.valueOf(_t_ren),
                    String.valueOf(sb)};
            gv2.add(t_param);
        }

        int t_sb = 0;
        int t_ta = 0;
        int t_pa = 0;
        int t_nlp = 0;
        int t_pb2 = 0;


        for (int i = 0; i < gv2.size(); i++) {
            t_sb += Integer.parseInt(gv2.get(i)[4]);
            t_ta += Integer.parseInt(gv2.get(i)[5]);
            t_pa += Integer.parseInt(gv2.get(i)[6]);
            t_nlp += Integer.parseInt(gv2.get(i)[9]);
            t_pb2 += Integer.parseInt(gv2.get(i)[10]);
        }

        String[] t_pa2 = {
                "Total",
                "",
                "",
                "",
                String.valueOf(t_sb),
                String.valueOf(t_ta),
                String.valueOf(t_pa),
                "",
                "",
                String.valueOf(t_nlp),
                String.valueOf(t_pb2)};
        gv2.add(t_pa2);
    }

    /**
     * Groups the rows of gv1 by year, where each row is a year in column 0 followed by six integer
     * columns 1 to 6. Appends one 7-column row per year from the earliest to the latest, with
     * zeros for years that have no rows, then a Total row.
     */
    public static void Do_Comm_Summary_By_Year(ArrayList<String[]> gv1, ArrayList<String[]> gv2) {
        int minYr = 2213;
        int maxYr = 1950;

        // Only the year is scanned, so rows need no age column. The same 2213 and 1950 sentinels
        // apply, and an empty gv1 (with an empty gv2) yields just a Total row of zeros.
        for (int i = 0; i < gv1.size(); i++) {
            String[] yr = {gv1.get(i)[0]};

            if (Integer.parseInt(yr[0]) < minYr) {
                minYr = Integer.parseInt(yr[0]);
            }
            if (Integer.parseInt(yr[0]) > maxYr) {
                maxYr = Integer.parseInt(yr[0]);
            }
        }

        for (int m = minYr; m <= maxYr; m++) {// Outer NextYear Loop
            int _t_sb = 0;
            int _t_ta = 0;
            int _t_pa = 0;
            int _t_pb = 0;
            int _t_sb2 = 0;
            int _t_nlp = 0;

            for (int i = 0; i < gv1.size(); i++) {

                if (gv1.get(i)[0].equals(String.valueOf(m))) {
                    _t_sb += Integer.parseInt(gv1.get(i)[1]);
                    _t_ta += Integer.parseInt(gv1.get(i)[2]);
                    _t_pa += Integer.parseInt(gv1.get(i)[3]);
                    _t_pb += Integer.parseInt(gv1.get(i)[4]);
                    _t_sb2 += Integer.parseInt(gv1.get(i)[5]);
                    _t_nlp += Integer.parseInt(gv1.get(i)[6]);
                }
            }

            String[] t_param = {
                    String.valueOf(m),
                    String.valueOf(_t_sb),
                    String.valueOf(_t_ta),
                    String.valueOf(_t_pa),
                    String.valueOf(_t_pb),
                    String.valueOf(_t_sb2),
                    String.valueOf(_t_nlp)};
            gv2.add(t_param);
        }

        int t_sb = 0;
        int t_ta = 0;
        int t_pa = 0;
        int t_pb = 0;
        int t_sb2 = 0;
        int t_nlp = 0;


        // Unlike the other year summaries, all six value columns are totalled, each back into its
        // own column, and rows already in gv2 before the call are included. Example: year rows
        // with "100" and "250" in column 1 give "350" in column 1 of the Total row.
        for (int i = 0; i < gv2.size(); i++) {
            t_sb += Integer.parseInt(gv2.get(i)[1]);
            t_ta += Integer.parseInt(gv2.get(i)[2]);
            t_pa += Integer.parseInt(gv2.get(i)[3]);
            t_pb += Integer.parseInt(gv2.get(i)[4]);
            t_sb2 += Integer.parseInt(gv2.get(i)[5]);
            t_nlp += Integer.parseInt(gv2.get(i)[6]);
        }

        String[] t_pa2 = {
                "Total",
                String.valueOf(t_sb),
                String.valueOf(t_ta),
                String.valueOf(t_pa),
                String.valueOf(t_pb),
                String.valueOf(t_sb2),
                String.valueOf(t_nlp),
                };
        gv2.add(t_pa2);
    }
    
    /**
     * Same year grouping and derived age column as Do_Summary_By_Year, but output rows have only
     * the ten columns 0 to 9, with no balance column. No Total row is appended, so the rows added
     * to gv2 are exactly one per year from the earliest to the latest.
     */
    public static void Pen_Do_Summary_By_Year(ArrayList<String[]> gv1, ArrayList<String[]> gv2) {
        int minArr = 100;
        int maxArr = 0;
        int minYr = 2213;
        int maxYr = 1950;

        // The age in column 1 is only needed for minArr, but a non-numeric age still throws
        // NumberFormatException here.
        for (int i = 0; i < gv1.size(); i++) {
            String[] val = {gv1.get(i)[1]};
            String[] yr = {gv1.get(i)[0]};

            if (Integer.parseInt(val[0]) < minArr) {
                minArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(val[0]) > maxArr) {
                maxArr = Integer.parseInt(val[0]);
            }
            if (Integer.parseInt(yr[0]) < minYr) {
                minYr = Integer.parseInt(yr[0]);
            }
            if (Integer.parseInt(yr[0]) > maxYr) {
                maxYr = Integer.parseInt(yr[0]);
            }
        }

        for (int m = minYr; m <= maxYr; m++) {
            int _t_sb = 0;
            int _t_ta = 0;
            int _t_pa = 0;
            int _t_pb = 0;
            int _t_sb2 = 0;
            int _t_nlp = 0;
            int _t_ta2 = 0;
            int _t_ren = 0;
            for (int i = 0; i < gv1.size(); i++) {
                if (gv1.get(i)[0].equals(String.valueOf(m))) {
                    _t_sb += Integer.parseInt(gv1.get(i)[2]);
                    _t_ta += Integer.parseInt(gv1.get(i)[3]);
                    _t_pa += Integer.parseInt(gv1.get(i)[4]);
                    _t_pb += Integer.parseInt(gv1.get(i)[5]);
                    _t_sb2 += Integer.parseInt(gv1.get(i)[6]);
                    _t_nlp += Integer.parseInt(gv1.get(i)[7]);
                    _t_ta2 += Integer.parseInt(gv1.get(i)[8]);
                    _t_ren += Integer.parseInt(gv1.get(i)[9]);
                }
            }

            String[] t_param = {
                    String.valueOf(m),
                    String.valueOf(minArr + (m - minYr)),
                    String.valueOf(_t_sb),
                    String.valueOf(_t_ta),
                    String.valueOf(_t_pa),
                    String.valueOf(_t_pb),
                    String.valueOf(_t_sb2),
                    String.valueOf(_t_nlp),
                    String.valueOf(_t_ta2),
                    String.valueOf(_t_ren),
                    };
            gv2.add(t_param);
        }
    }
}
