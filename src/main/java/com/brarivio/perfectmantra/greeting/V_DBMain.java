/*
 * Defines the on-device SQLite schema for two separate database files, each managed by its own
 * SQLiteOpenHelper subclass that V_DBMain builds from a single Context. The first helper keeps a
 * single ImagesMaster table and rebuilds it empty whenever its version number rises. The second
 * creates dozens of tables with CREATE TABLE IF NOT EXISTS, then brings older installs up to date
 * by adding missing columns one at a time. Because every step is repeatable, its creation and
 * upgrade paths can run the same code. Neither constructor opens a file: SQLiteOpenHelper calls
 * onCreate or onUpgrade only when a database is first requested for reading or writing.
 * SQLException inside those callbacks is caught, so a failure ends that pass early without
 * reaching the caller.
 */
package com.brarivio.perfectmantra.greeting;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

/**
 * Holds one helper per database file. Building it is cheap, because neither helper touches storage
 * until a database is requested from it.
 */
public class V_DBMain {
    /**
     * Helper for the perfectGyanGeeting file. Each V_DBMain instance gets its own.
     */
    public VivzHalper15012016 halper15012016;
    /**
     * Static, so it is shared by all V_DBMain instances. Each new V_DBMain replaces it, so readers
     * of V_DBMain.halper see the helper from the most recent construction, and null before the
     * first one.
     */
    public static VivzHalper halper;

    /**
     * Both helpers receive the same Context, which SQLiteOpenHelper uses later to locate the
     * database files.
     */
    public V_DBMain(Context context) {
        this.halper15012016 = new VivzHalper15012016(context);
        // Writing through this still sets the static field shared by every instance, not a
        // per-instance copy.
        this.halper = new VivzHalper(context);

    }
    /**
     * Owns the database file perfectGyanGeeting, at schema version 4, which holds only
     * ImagesMaster. As a static nested class it keeps no reference to an enclosing V_DBMain.
     */
    public static class VivzHalper15012016 extends SQLiteOpenHelper {
        /**
         * File name under the app's database directory. It differs from the other helper's file,
         * so the two never share tables.
         */
        private static final String DATABASE_NAME = "perfectGyanGeeting";
        /**
         * Raising this number sends existing installs through onUpgrade, which drops ImagesMaster
         * and every row in it.
         */
        private static final int DATABASE_VERSION = 4;
        /**
         * Kept so onCreate can show its error Toast.
         */
        Context context;

        /**
         * Plain CREATE TABLE without IF NOT EXISTS: it fails if ImagesMaster already exists, which
         * onUpgrade avoids by dropping the table first. id INTEGER PRIMARY KEY aliases SQLite's
         * rowid, so an insert that leaves id null gets the next free number.
         */
        private static final String CREATE_ImagesMaster = "CREATE TABLE ImagesMaster (id INTEGER PRIMARY KEY," +
                "ImgName TEXT,ImgCategory TEXT,ImgSubCategory TEXT,ImgType TEXT);";

        /**
         * Package-private, so only code in this package can build one. The null cursor factory
         * keeps SQLiteDatabase's default cursors.
         */
        VivzHalper15012016(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = ctx;
        }

        /**
         * Called by SQLiteOpenHelper when the file has no schema yet. A failed CREATE is not
         * rethrown; it is shown as a short Toast with the exception text that "" + e produces
         * through toString. The open therefore completes, and SQLiteOpenHelper records version 4
         * as usual even if the table was not made.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(CREATE_ImagesMaster);
            } catch (SQLException e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs whenever the stored version is below 4. It reads neither arg1 nor arg2, so every
         * upgrade follows the same path: ImagesMaster is dropped and rebuilt empty through
         * onCreate. An SQLException here is discarded without notice, and if the DROP throws,
         * onCreate is never reached.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
            try {
                // IF EXISTS lets the drop succeed even when an earlier failed onCreate left no
                // table behind.
                db.execSQL("DROP TABLE IF EXISTS ImagesMaster");
                // Reusing onCreate keeps a single definition of the table. Its own catch means a
                // failed CREATE raises a Toast rather than arriving at the catch below.
                onCreate(db);
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Owns the database file perfectdb at version 54 and carries its whole schema, which onCreate
     * and onUpgrade both lay down through AddTable followed by xAddFields. Being public and
     * static, it can also be constructed directly from any Context, outside V_DBMain.
     */
    public static class VivzHalper extends SQLiteOpenHelper {
        /**
         * A separate file from perfectGyanGeeting, so tables with the same name in the two files
         * hold unrelated rows.
         */
        private static final String DATABASE_NAME = "perfectdb";
        /**
         * Raising this is the only way to make existing installs rerun AddTable and xAddFields,
         * since the helper calls onUpgrade only when the stored version is lower.
         */
        private static final int DATABASE_VERSION = 54;
        Context context;


        /**
         * Every table statement below uses IF NOT EXISTS. Running one against a table that already
         * exists leaves its columns untouched, so a column added to a statement here reaches older
         * installs only through an AddFields call in xAddFields. This ImagesMaster has the same
         * columns as the other helper's table, but lives in perfectdb.
         */
        private static final String CREATE_ImagesMaster = "CREATE TABLE IF NOT EXISTS ImagesMaster (id INTEGER PRIMARY KEY," +
                "ImgName TEXT,ImgCategory TEXT,ImgSubCategory TEXT,ImgType TEXT);";

        /**
         * Only id is typed INTEGER; Rcode and Rkey are TEXT and are compared as strings.
         */
        private static final String CREATE_Registration = "CREATE TABLE IF NOT EXISTS Registration (id INTEGER PRIMARY KEY," +
                "Rcode TEXT,Rkey TEXT);";

        /**
         * AddTable runs this constant directly. It declares 18 TEXT columns after id, three of
         * them Extra slots, and every value is stored with TEXT affinity.
         */
        private static final String CREATE_MyAgents = "CREATE TABLE IF NOT EXISTS MyAgents (id INTEGER PRIMARY KEY," +
                "SrNo TEXT,AgentName TEXT,AgentCode TEXT," +
                "MobileNo TEXT,DOB TEXT,WedOn TEXT,Adrss TEXT,Branch TEXT," +
                "ApplicationDate TEXT,LicenseExpireDate TEXT,Club TEXT," +
                "Notes TEXT,LastUpdated TEXT,Isactive TEXT," +
                "Extra1 TEXT,Extra2 TEXT,Extra3 TEXT,DOcode TEXT);";

        /**
         * AddTable runs this constant directly. All 14 option columns are TEXT. A numeric value
         * bound into a TEXT column is stored as text, so PolicyCount values such as 7 and 12 sort
         * as '12' before '7'.
         */
        private static final String CREATE_MyAgentSortOption = "CREATE TABLE IF NOT EXISTS MyAgentSortOption (id INTEGER PRIMARY KEY," +
                "Active TEXT,Inactive TEXT,BM TEXT,CM TEXT,DM TEXT,ZM TEXT," +
                "NoClub TEXT,Distinguished TEXT,Premium TEXT,SA TEXT," +
                "PolicyCount TEXT,Extra1 TEXT,Extra2 TEXT,Extra3 TEXT" +
                ");";



        /**
         * AddTable runs this constant directly. UpCount is TEXT: a number bound as 12 is stored as
         * '12', and ORDER BY UpCount sorts it as text, placing '12' ahead of '9'.
         */
        private static final String CREATE_HistoryTable = "CREATE TABLE IF NOT EXISTS HistoryTable (id INTEGER PRIMARY KEY," +
                "Srno TEXT,UpdatedOn TEXT,AgentName TEXT,AgentCode TEXT," +
                "OptionName TEXT,UpCount TEXT" +
                ");";

        /**
         * Same columns as TempTolPol plus xUpDate, which sits between FUPDate and Status. An
         * INSERT without a column list must follow that order.
         */
        private static final String CREATE_TempTolPolNew = "CREATE TABLE IF NOT EXISTS TempTolPolNew (id INTEGER PRIMARY KEY," +
                "PolNo TEXT,AgentCode TEXT,FUPDate TEXT,xUpDate TEXT,Status TEXT);";

        /**
         * Holds only the family's own contact fields. Individual members go into
         * FamilyMemberMaster.
         */
        private static final String CREATE_FamilyMaster = "CREATE TABLE IF NOT EXISTS FamilyMaster (id INTEGER PRIMARY KEY," +
                "Fcode TEXT,Ftitel TEXT,Fname TEXT,Fadd1 TEXT,Fadd2 TEXT,Fadd3 TEXT,Fpin TEXT," +
                "Fmob TEXT,Fphone TEXT,Femail TEXT);";

        /**
         * AddTable runs this constant directly. PrimeKey is an ordinary TEXT column with no UNIQUE
         * constraint, so duplicate keys are accepted.
         */
        private static final String CREATE_FamilyMasterNew = "CREATE TABLE IF NOT EXISTS FamilyMasterNew (id INTEGER PRIMARY KEY," +
                "PrimeKey TEXT,FCode TEXT,FamilyName TEXT,MobileNo TEXT,Extra1 TEXT,Extra2 TEXT" +
                ");";

        /**
         * No FOREIGN KEY clause is declared, so SQLite never checks that Family_PrimeKey matches a
         * row of any other table. Age and R_DOB are both stored, as text, and nothing here keeps
         * them consistent.
         */
        private static final String CREATE_FamilyMemberMaster = "CREATE TABLE IF NOT EXISTS FamilyMemberMaster (id INTEGER PRIMARY KEY," +
                "PrimeKey TEXT,Family_PrimeKey TEXT," +
                "Prefix TEXT," +
                "MemberName TEXT,Sex TEXT," +
                "R_DOB TEXT,Age TEXT,WeddedOn TEXT," +
                "MobileNo TEXT,EmailId TEXT,Address TEXT," +
                "Extra1 TEXT,Extra2 TEXT);";

        /**
         * AddTable runs this constant directly. Agency_Primekey, Family_Primekey and LA_Primekey
         * are plain TEXT with no constraint. Amounts such as SA and TotalPremium are TEXT too, so
         * a SUM over them depends on SQLite converting the strings to numbers.
         */
        private static final String CREATE_Policies = "CREATE TABLE IF NOT EXISTS Policies (id INTEGER PRIMARY KEY," +
                "Primekey TEXT,PolicyNo TEXT," +
                "Agency_Primekey TEXT,Family_Primekey TEXT,LA_Primekey TEXT," +
                "DOC TEXT,Plan TEXT,Term TEXT,PPT TEXT,PayMode TEXT," +
                "SA TEXT,DABSA TEXT,FUPDate TEXT,MaturityDate TEXT," +
                "BasicPremium TEXT,ServiceTaxPer TEXT,ServiceTax TEXT," +
                "RiderPremium TEXT,TotalPremium TEXT,TermRiderSA TEXT," +
                "CIRSA TEXT,PWB TEXT,AnnuityOption TEXT," +
                "AnnuityMode TEXT,NCO TEXT,Annuity TEXT,Status TEXT,NomineeName TEXT,BranchNo TEXT,Extra1 TEXT,Extra2 TEXT," +
                "PolicyYear TEXT,PolicyMonth TEXT" +
                ");";

        /**
         * Each message row carries a Category and PrimeKey. Neither is unique, so several rows may
         * share a category.
         */
        private static final String CREATE_SMSSetting = "CREATE TABLE IF NOT EXISTS SMSSetting (id INTEGER PRIMARY KEY," +
                "PrimeKey TEXT,Category TEXT,TextMessage TEXT,Extra1 TEXT,Extra2 TEXT" +
                ");";

        /**
         * Login identifiers and passwords are stored as ordinary TEXT columns, exactly as given.
         */
        private static final String CREATE_SaveLogins = "CREATE TABLE IF NOT EXISTS SaveLogins (id INTEGER PRIMARY KEY," +
                "AgentLoginId TEXT,AgentLoginPwd TEXT,MerchantLoginId TEXT,MerchantLoginPwd TEXT,Extra1 TEXT,Extra2 TEXT" +
                ");";

        /**
         * Two TEXT columns. A count in Ccount is stored as a string, so incrementing it means
         * reading, converting and writing it back.
         */
        private static final String CREATE_CountTrail = "CREATE TABLE IF NOT EXISTS CountTrail (id INTEGER PRIMARY KEY," +
                "CTral TEXT,Ccount TEXT);";

        /**
         * One of seven generic tables of Val columns, 20, 15, 10, 8, 5, 3 and 2 wide for
         * TempTable1 through TempTable7. Every Val is TEXT, so values come back as strings unless
         * read with a numeric getter.
         */
        private static final String CREATE_TempTable1 = "CREATE TABLE IF NOT EXISTS TempTable1 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT," +
                "Val6 TEXT,Val7 TEXT,Val8 TEXT,Val9 TEXT,Val10 TEXT," +
                "Val11 TEXT,Val12 TEXT,Val13 TEXT,Val14 TEXT,Val15 TEXT," +
                "Val16 TEXT,Val17 TEXT,Val18 TEXT,Val19 TEXT,Val20 TEXT" +
                ");";
        private static final String CREATE_TempTable2 = "CREATE TABLE IF NOT EXISTS TempTable2 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT," +
                "Val6 TEXT,Val7 TEXT,Val8 TEXT,Val9 TEXT,Val10 TEXT," +
                "Val11 TEXT,Val12 TEXT,Val13 TEXT,Val14 TEXT,Val15 TEXT" +
                ");";
        private static final String CREATE_TempTable3 = "CREATE TABLE IF NOT EXISTS TempTable3 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT," +
                "Val6 TEXT,Val7 TEXT,Val8 TEXT,Val9 TEXT,Val10 TEXT" +
                ");";
        private static final String CREATE_TempTable4 = "CREATE TABLE IF NOT EXISTS TempTable4 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT,Val6 TEXT," +
                "Val7 TEXT,Val8 TEXT" +
                ");";
        private static final String CREATE_TempTable5 = "CREATE TABLE IF NOT EXISTS TempTable5 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT" +
                ");";
        private static final String CREATE_TempTable6 = "CREATE TABLE IF NOT EXISTS TempTable6 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT,Val3 TEXT" +
                ");";
        private static final String CREATE_TempTable7 = "CREATE TABLE IF NOT EXISTS TempTable7 (id INTEGER PRIMARY KEY," +
                "Val1 TEXT,Val2 TEXT" +
                ");";

        /**
         * Login keeps a creation date, CrDate, as text. A text date sorts chronologically only if
         * its format puts the year first.
         */
        private static final String CREATE_Login = "CREATE TABLE IF NOT EXISTS Login (id INTEGER PRIMARY KEY," +
                "Lcode TEXT,Uname TEXT,Pass TEXT,CrDate TEXT);";

        /**
         * Column names carry an st_ prefix that keeps them distinct from similarly named columns
         * in other tables when joined.
         */
        private static final String CREATE_polstatus = "CREATE TABLE IF NOT EXISTS polstatus (id INTEGER PRIMARY KEY," +
                "st_planno TEXT,st_elstatus TEXT,st_name TEXT,st_dob TEXT," +
                "st_planname TEXT,st_policyNo TEXT," +
                "st_installmentpremium TEXT," +
                "st_sumassured TEXT,st_statusname TEXT," +
                "st_commencementdate TEXT,st_premiummode TEXT," +
                "st_matuirtydate TEXT,st_policyterm TEXT," +
                "st_fupdate TEXT,st_viewdate TEXT" +
                ");";

        /**
         * Column names carry a cl_ prefix. The due year and month are held in separate TEXT
         * columns, cl_DueYr and cl_DueMth.
         */
        private static final String CREATE_polclaim = "CREATE TABLE IF NOT EXISTS polclaim (id INTEGER PRIMARY KEY," +
                "cl_PolicyNo TEXT,cl_Type TEXT,cl_amount TEXT,cl_chqNo TEXT,cl_DueYr TEXT," +
                "cl_DueMth TEXT,cl_Branch TEXT,cl_ChqDate TEXT,cl_NEFTSt TEXT,cl_viewdate TEXT" +
                ");";


        /**
         * One row per PolicyNo and SBDate pair. Nothing prevents the same pair from being stored
         * twice.
         */
        private static final String CREATE_SBTable = "CREATE TABLE IF NOT EXISTS SBTable (id INTEGER PRIMARY KEY," +
                "PolicyNo TEXT,SBDate TEXT,SBAmt TEXT);";

        /**
         * The table this creates is named CASHFLOWSUMMARY, which is the name AddTable also uses.
         * All of its figures are TEXT.
         */
        private static final String CREATE_CASHFLOWSUMMAY = "CREATE TABLE IF NOT EXISTS CASHFLOWSUMMARY (id INTEGER PRIMARY KEY," +
                "year TEXT,age TEXT,natural TEXT,acc TEXT," +
                "premium TEXT,tax TEXT," +
                "netpre TEXT," +
                "surender TEXT,loan TEXT," +
                "maturty TEXT,netmatury TEXT" +
                ");";

        /**
         * Declares the same columns in the same order as CASHFLOWSUMMARY, so INSERT INTO ...
         * SELECT * can copy rows between them.
         */
        private static final String CREATE_CASHFLOW = "CREATE TABLE IF NOT EXISTS CASHFLOW (id INTEGER PRIMARY KEY," +
                "year TEXT,age TEXT,natural TEXT,acc TEXT," +
                "premium TEXT,tax TEXT," +
                "netpre TEXT," +
                "surender TEXT,loan TEXT," +
                "maturty TEXT,netmatury TEXT" +
                ");";
        /**
         * Column names carry an i prefix. Every value, including the iYly, iHly, iQly, iMly, iEcs
         * and iSgl amounts, is TEXT.
         */
        private static final String CREATE_ACOPY = "CREATE TABLE IF NOT EXISTS ACOPY (id INTEGER PRIMARY KEY,"+
                "iPlan TEXT,iTerm TEXT,iPPT TEXT,iAge TEXT," +
                "iRequred TEXT,iCashFlow TEXT,iSA TEXT,iAccSA TEXT," +
                "iYly TEXT,iHly TEXT,iQly TEXT," +
                "iMly TEXT,iEcs TEXT,iSgl TEXT," +
                "iFAB TEXT,iBonus TEXT" +
                ");";
        /**
         * Small contact table. The leading c in each column name keeps them distinct from other
         * tables' Name and Mob columns.
         */
        private static final String CREATE_CMaster = "CREATE TABLE IF NOT EXISTS CMaster (id INTEGER PRIMARY KEY,"+
                "cName TEXT,cDesg TEXT,cAdd TEXT,cMob TEXT,"+
                "cMail TEXT" +
                ");";

        /**
         * Keeps two date columns, ActDOC and NewDOC, side by side, plus five Extra slots for
         * additional TEXT values.
         */
        private static final String CREATE_forrptClubStatusValues = "CREATE TABLE IF NOT EXISTS forrptClubStatusValues (id INTEGER PRIMARY KEY,"+
                "SrNo TEXT,PolicyNo TEXT,ActDOC TEXT,NewDOC TEXT,Plan TEXT,"+
                "PayMode TEXT,LA_PrimeKey TEXT,Family_PrimeKey TEXT,"+
                "SA TEXT,TotalPremium TEXT,"+
                "ModebaseComm TEXT,PolicyYear TEXT,PolicyType TEXT,"+
                "YearType TEXT,AgencyCode TEXT,"+
                "Extra1 TEXT,Extra2 TEXT,Extra3 TEXT,Extra4 TEXT,Extra5 TEXT"+
                ");";

        /**
         * No id column is declared, so rows are told apart only by SQLite's hidden rowid. The same
         * xAcode and xPolNo pair can be logged more than once.
         */
        private static final String CREATE_FUPLOG = "CREATE TABLE IF NOT EXISTS FUPLOG (xAcode TEXT,xPolNo TEXT," +
                "xFUP TEXT,xDATE TEXT);";

        /**
         * Adds xOld between xPolNo and xFUP compared with FUPLOG. Column order matters to any
         * INSERT that supplies values without a column list.
         */
        private static final String CREATE_FUPLOGNew = "CREATE TABLE IF NOT EXISTS FUPLOGNew (xAcode TEXT,xPolNo TEXT," +
                "xOld TEXT, xFUP TEXT,xDATE TEXT);";


        /**
         * One row per FinYear and Club pair is not enforced. The thresholds MinLives, NetLives and
         * InForceLives are TEXT, so comparing them as numbers needs CAST.
         */
        private static final String CREATE_ClubRules = "CREATE TABLE IF NOT EXISTS ClubRules (id INTEGER PRIMARY KEY,"+
                "FinYear TEXT,Club TEXT,"+
                "MinLives TEXT,NetLives TEXT,"+
                "InForceLives TEXT,RenComm TEXT,"+
                "FYComm TEXT,Extra1 TEXT,"+
                "Extra2 TEXT,Extra3 TEXT,Extra4 TEXT,Extra5 TEXT);";
        /**
         * Base column set only. xAddFields later appends more columns, so on any install that has
         * been through it the live table has extra columns at the end, in the order they were
         * first added. add2 is lowercase, but SQLite column names are case-insensitive, so Add2
         * refers to the same column.
         */
        private static final String CREATE_NewPolMaster = "CREATE TABLE IF NOT EXISTS NewPolMaster (id INTEGER PRIMARY KEY,"+
                "PolCode TEXT,PolNum TEXT,FamCode TEXT,CName TEXT,"+
                "DOC TEXT,DOM TEXT,"+
                "FUP TEXT,Plan TEXT,SA TEXT,Term TEXT,PPT TEXT,Mode TEXT,Prem TEXT,PreTax TEXT,Nom TEXT,"+
                "NomRel TEXT,Agent TEXT,Status TEXT,Add1 TEXT,"+
                "add2 TEXT,Add3 TEXT,PIN TEXT,Mob TEXT,Tel TEXT,Mail TEXT,Fax TEXT,Occ TEXT,Edu TEXT,Deg TEXT,"+
                "Gen TEXT,Hgt TEXT,Wgt TEXT,Relg TEXT,Mrg TEXT,MrgDat TEXT,DOB TEXT);";
        /**
         * Created with 11 columns after id. xAddFields then appends DOB, NPass, MPIN, userkey and
         * MachineID, the same trailing columns DoMaster and CliaMaster declare directly.
         */
        private static final String CREATE_AgentMaster = "CREATE TABLE IF NOT EXISTS AgentMaster (id INTEGER PRIMARY KEY,"+
                "Acode TEXT,AName TEXT,ADeg TEXT,AAdd1 TEXT,"+
                "AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,"+
                "AMail TEXT,AID TEXT,APass TEXT);";

        /**
         * No id column is declared, so each business-card row is reachable only through rowid or
         * by matching its values. xAgency is not unique.
         */
        private static final String CREATE_xBusinessCard = "CREATE TABLE IF NOT EXISTS xBusinessCard (xAgency TEXT,xMobileNo TEXT," +
                "xName TEXT,xPost TEXT,xEmailID TEXT,xWebsite TEXT," +
                "xAddress TEXT,xMap TEXT,xFacebook TEXT,xYoutube TEXT,xTwitter TEXT," +
                "xInstagram TEXT,xTelegram TEXT," +
                "Remark TEXT,xWhatsAppMsg TEXT);";

        /**
         * AUTOINCREMENT makes ids only grow: a deleted row's id is never handed out again, and
         * SQLite tracks the highest value in its sqlite_sequence table.
         */
        private static final String CREATE_DemoCount = "CREATE TABLE IF NOT EXISTS DemoCount (id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "xDate TEXT,xUses TEXT);";

        /**
         * AddTable runs this constant directly. LastUpdated is TEXT, like every non-id column in
         * this schema.
         */
        private static final String CREATE_DoLogin = "CREATE TABLE IF NOT EXISTS DoLogin (id INTEGER PRIMARY KEY,LoginID TEXT,Psswd TEXT,LastUpdated TEXT);";

        /**
         * Two TEXT columns keyed only by id. Dcount is a string value.
         */
        private static final String CREATE_DemoMas = "CREATE TABLE IF NOT EXISTS DemoMas (id INTEGER PRIMARY KEY,"+
                "Dcode TEXT,Dcount TEXT);";

        /**
         * No id column is declared. Rows are identified by rowid, and the same xAgency and xPolNo
         * pair can appear more than once.
         */
        private static final String CREATE_MicroPol = "CREATE TABLE IF NOT EXISTS MicroPol (" +
                "xAgency TEXT,xPolNo TEXT," +
                "xDate TEXT);";

        /**
         * The same columns as TempTolPolNew except for xUpDate.
         */
        private static final String CREATE_TempTolPol = "CREATE TABLE IF NOT EXISTS TempTolPol (" +
                "id INTEGER PRIMARY KEY,PolNo TEXT,AgentCode TEXT,FUPDate TEXT," +
                "Status TEXT);";

        /**
         * TotalPol is TEXT, so a count stored here sorts and compares as a string.
         */
        private static final String CREATE_CheckTolPol = "CREATE TABLE IF NOT EXISTS CheckTolPol (" +
                "id INTEGER PRIMARY KEY,AgencyCode TEXT,TotalPol TEXT," +
                "xUpDate TEXT,Status TEXT);";

        /**
         * Shares its columns, up to SAPRMT, with SinglePlanCopy. xAddFields gives this table
         * RetAtMat and PenNo, while SinglePlanCopy has RetAtMat from the start and gains MainID
         * and PenNo.
         */
        private static final String CREATE_MixPlanCopy = "CREATE TABLE IF NOT EXISTS MixPlanCopy (" +
                "id INTEGER PRIMARY KEY," +
                "preID TEXT,Tital TEXT,Name TEXT,DOC TEXT," +
                "DOB TEXT,Age TEXT,Gender TEXT,Plan TEXT," +
                "Term TEXT,PPT TEXT,Mode TEXT,Bonus TEXT," +
                "Loyalty TEXT,SA TEXT," +
                "Yly TEXT,Hly TEXT,Qly TEXT,Mly TEXT," +
                "Sgl TEXT,DAB TEXT,ADDB TEXT," +
                "TermRider TEXT,CriticalRider TEXT," +
                "AgeExtra TEXT,ConvertToPen TEXT,SO TEXT,SB834 TEXT," +
                "Annuity TEXT,Opt905 TEXT,Opt_PWB TEXT," +
                "PR_AGE TEXT,ByOff TEXT,SAPRMT TEXT);";




        /**
         * Extends the MixPlanCopy column list with RetAtMat, Appointment and Remarks in its CREATE
         * statement itself.
         */
        private static final String CREATE_SinglePlanCopy = "CREATE TABLE IF NOT EXISTS SinglePlanCopy (" +
                "id INTEGER PRIMARY KEY," +
                "preID TEXT,Tital TEXT,Name TEXT,DOC TEXT,"+
                "DOB TEXT,Age TEXT,Gender TEXT,Plan TEXT,"+
                "Term TEXT,PPT TEXT,Mode TEXT,Bonus TEXT,"+
                "Loyalty TEXT,SA TEXT,"+
                "Yly TEXT,Hly TEXT,Qly TEXT,Mly TEXT,"+
                "Sgl TEXT,DAB TEXT,ADDB TEXT,"+
                "TermRider TEXT,CriticalRider TEXT,"+
                "AgeExtra TEXT,ConvertToPen TEXT,SO TEXT,SB834 TEXT,"+
                "Annuity TEXT,Opt905 TEXT,Opt_PWB TEXT,"+
                "PR_AGE TEXT,ByOff TEXT,SAPRMT TEXT," +
                "RetAtMat TEXT,"+
                "Appointment TEXT,Remarks TEXT);";

        /**
         * Two TEXT values per row. cDate sorts chronologically only if the stored format puts the
         * year first.
         */
        private static final String CREATE_BackupData = "CREATE TABLE IF NOT EXISTS BackupData (" +
                "id INTEGER PRIMARY KEY," +
                "AgtCode TEXT,cDate TEXT);";

        /**
         * Keyed by the QuoNo and QuoDetailNo pair, which is not declared unique.
         */
        private static final String CREATE_forrptCommission = "CREATE TABLE IF NOT EXISTS forrptCommission (" +
                "id INTEGER PRIMARY KEY," +
                "QuoNo TEXT,QuoDetailNo TEXT,FYCommission TEXT," +
                "TYCommission TEXT,SYCommission TEXT,Bonus TEXT);";

        /**
         * Every amount column is TEXT, so totals over InstallmentDate rows rely on SQLite
         * converting strings to numbers.
         */
        private static final String CREATE_forrptMSettlment = "CREATE TABLE IF NOT EXISTS forrptMSettlment (" +
                "id INTEGER PRIMARY KEY," +
                "QuoNo TEXT,QuoDetailNo TEXT," +
                "InstallmentDate TEXT," +
                "Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT," +
                "AnnualPremium TEXT,TaxSaved TEXT,NettPremium TEXT," +
                "ReturnsFromLIC TEXT,NetReturns TEXT,ATM TEXT," +
                "TotalLoanAvailable TEXT,NewLoanAvailable TEXT,SurrendeeValue TEXT);";

        /**
         * Links to other rows through MasterTable_PrimeKey and DetailTable_PrimeKey. These are
         * plain TEXT, with no constraint checking the link.
         */
        private static final String CREATE_forrptPensionOption = "CREATE TABLE IF NOT EXISTS forrptPensionOption (" +
                "id INTEGER PRIMARY KEY," +
                "MasterTable_PrimeKey TEXT,DetailTable_PrimeKey TEXT,PlanVested TEXT," +
                "VestingYear TEXT,PlanNo TEXT," +
                "AnnuityOption TEXT," +
                "NCO TEXT,Premium TEXT,AnnuityAmt TEXT," +
                "AnnuityMode TEXT,AmtOnDeath TEXT," +
                "OnCommCash TEXT,OnCommAnnuity TEXT);";

        /**
         * Ends with four Extra columns. forrptSpecialBenefit845 instead places RCPremium and
         * AdvancePremium before ReturnsAmt and has no Extra slots.
         */
        private static final String CREATE_forrptSpecialBenefit = "CREATE TABLE IF NOT EXISTS forrptSpecialBenefit (" +
                "id INTEGER PRIMARY KEY," +
                "QuoNo TEXT,PlanNo TEXT,PayDate TEXT," +
                "Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT," +
                "AnnualPremium TEXT," +
                "TaxSaved TEXT,NettPremium TEXT," +
                "Returns TEXT," +
                "NewLoanAvailable TEXT,TotalLoanAvailable TEXT,SurrenderValue TEXT," +
                "BasicPremium TEXT,RidersPremium TEXT," +
                "ReturnsAmt TEXT," +
                "Extra1 TEXT,Extra2 TEXT,Extra3 TEXT,Extra4 TEXT);";

        /**
         * Same column list as forrptTempCashFlow except that the second column is PlanNo rather
         * than QuoDetailNo.
         */
        private static final String CREATE_forrptSpecialBenefit845 = "CREATE TABLE IF NOT EXISTS forrptSpecialBenefit845 (" +
                "id INTEGER PRIMARY KEY," +
                "QuoNo TEXT,PlanNo TEXT,PayDate TEXT," +
                "Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT," +
                "AnnualPremium TEXT," +
                "TaxSaved TEXT,NettPremium TEXT," +
                "Returns TEXT,NewLoanAvailable TEXT,TotalLoanAvailable TEXT,SurrenderValue TEXT," +
                "BasicPremium TEXT,RidersPremium TEXT,RCPremium TEXT," +
                "AdvancePremium TEXT," +
                "ReturnsAmt TEXT);";

        /**
         * Same column list as forrptSpecialBenefit845 except that the second column is QuoDetailNo
         * rather than PlanNo.
         */
        private static final String CREATE_forrptTempCashFlow = "CREATE TABLE IF NOT EXISTS forrptTempCashFlow (" +
                "id INTEGER PRIMARY KEY," +
                "QuoNo TEXT,QuoDetailNo TEXT,PayDate TEXT," +
                "Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT," +
                "AnnualPremium TEXT," +
                "TaxSaved TEXT,NettPremium TEXT,Returns TEXT," +
                "NewLoanAvailable TEXT,TotalLoanAvailable TEXT,SurrenderValue TEXT,BasicPremium TEXT," +
                "RidersPremium TEXT,RCPremium TEXT,AdvancePremium TEXT," +
                "ReturnsAmt TEXT);";

        /**
         * Credentials are plain TEXT columns. Mcode carries no UNIQUE constraint.
         */
        private static final String CREATE_MerchatMaster = "CREATE TABLE IF NOT EXISTS MerchatMaster (id INTEGER PRIMARY KEY," +
                "Mcode TEXT,MName TEXT,MPass TEXT,MMob TEXT);";

        /**
         * Created up to xSoftShortName. xAddFields appends xDealerPost, xDealerAddress,
         * xDealerEmail and xSoft_acction.
         */
        private static final String CREATE_AllSoftwareMaster = "CREATE TABLE IF NOT EXISTS AllSoftwareMaster (id INTEGER PRIMARY KEY," +
                "xSoftID TEXT,xCusName TEXT,xValidity TEXT,SoftType TEXT," +
                "xSoftwareDate TEXT,xExpDate TEXT," +
                "xDealer TEXT,xDealerName TEXT,xDealerMob TEXT,xImgURL TEXT," +
                "xSoftFullName TEXT,xSoftShortName TEXT);";

        /**
         * Mirrors manage_info with an s prefix in place of m, plus an extra sSubCode column.
         */
        private static final String CREATE_dealer_info = "CREATE TABLE IF NOT EXISTS dealer_info (id INTEGER PRIMARY KEY," +
                "sID TEXT,sPass TEXT," +
                "sName TEXT,sMPIN TEXT,sUC TEXT," +
                "sMob TEXT,sAdd TEXT,sImg TEXT,sSubCode TEXT);";

        /**
         * Mirrors dealer_info with an m prefix and without the sub-code column.
         */
        private static final String CREATE_manage_info = "CREATE TABLE IF NOT EXISTS manage_info (id INTEGER PRIMARY KEY," +
                "mID TEXT,mPass TEXT," +
                "mName TEXT,mMPIN TEXT,mUC TEXT," +
                "mMob TEXT,mAdd TEXT,mImg TEXT);";

        /**
         * Validity and the dates are TEXT, so comparing them against today relies on a year-first
         * string format.
         */
        private static final String CREATE_user_info = "CREATE TABLE IF NOT EXISTS user_info (id INTEGER PRIMARY KEY," +
                "Softid TEXT,user_code TEXT," +
                "name TEXT,email TEXT,phone TEXT,Mobile TEXT," +
                "branch_code TEXT,dealer TEXT,soft_pause TEXT," +
                "validity TEXT,mydate TEXT,soft_type TEXT," +
                "paid_date TEXT,mode TEXT,DeviceId TEXT,cusBalance TEXT,Remark TEXT);";

        /**
         * Applock and AppShow are TEXT flags. Any string can be stored in them.
         */
        private static final String CREATE_AppsMaster = "CREATE TABLE IF NOT EXISTS AppsMaster (id INTEGER PRIMARY KEY," +
                "AppName TEXT,AppShort TEXT,AppCode TEXT,AppValidity TEXT,AppStatus TEXT,AppDate TEXT,AppShow TEXT,Applock TEXT);";

        /**
         * Same columns as CliaAgentMaster. Code written for one of these tables can read the other
         * by changing only the table name.
         */
        private static final String CREATE_DoAgentMaster = "CREATE TABLE IF NOT EXISTS DoAgentMaster (id INTEGER PRIMARY KEY," +
                "Acode TEXT,AName TEXT,ADeg TEXT,AWork TEXT,AEducation TEXT,APAN TEXT," +
                "AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,AMail TEXT,AID TEXT,APass TEXT," +
                "AAppoint TEXT,AEpixre TEXT,AClub TEXT,AGen TEXT,ADOB TEXT,ADOM TEXT,ABranch TEXT," +
                "APolicy TEXT,ADoCliaCode TEXT,AgtImg TEXT);";

        /**
         * Column-for-column identical to DoAgentMaster.
         */
        private static final String CREATE_CliaAgentMaster = "CREATE TABLE IF NOT EXISTS CliaAgentMaster (id INTEGER PRIMARY KEY," +
                "Acode TEXT,AName TEXT,ADeg TEXT,AWork TEXT,AEducation TEXT,APAN TEXT," +
                "AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,AMail TEXT,AID TEXT,APass TEXT," +
                "AAppoint TEXT,AEpixre TEXT,AClub TEXT,AGen TEXT,ADOB TEXT,ADOM TEXT,ABranch TEXT," +
                "APolicy TEXT,ADoCliaCode TEXT,AgtImg TEXT);";

        /**
         * Parallels CliaMaster with a D prefix in place of C. Both end with DOB, NPass, MPIN,
         * userkey and MachineID.
         */
        private static final String CREATE_DoMaster = "CREATE TABLE IF NOT EXISTS DoMaster (" +
                "id INTEGER PRIMARY KEY," +
                "Dcode TEXT,DName TEXT,DDeg TEXT,DAdd1 TEXT,DAdd2 TEXT,DAdd3 TEXT,DPIN TEXT," +
                "DMob TEXT,DMail TEXT,DID TEXT,DPass TEXT,DOB TEXT," +
                "NPass TEXT,MPIN TEXT,userkey TEXT,MachineID TEXT);";

        /**
         * Parallels DoMaster with a C prefix in place of D.
         */
        private static final String CREATE_CliaMaster = "CREATE TABLE IF NOT EXISTS CliaMaster (" +
                "id INTEGER PRIMARY KEY," +
                "Ccode TEXT,CName TEXT,CDeg TEXT,CAdd1 TEXT,CAdd2 TEXT,CAdd3 TEXT,CPIN TEXT," +
                "CMob TEXT,CMail TEXT,CID TEXT,CPass TEXT,DOB TEXT," +
                "NPass TEXT,MPIN TEXT,userkey TEXT,MachineID TEXT);";

        /**
         * The appointment date and time are stored separately as AApointDate and AApointTime, both
         * TEXT.
         */
        private static final String CREATE_UpcomingAgentMaster = "CREATE TABLE IF NOT EXISTS UpcomingAgentMaster (" +
                "id INTEGER PRIMARY KEY," +
                "Acode TEXT,AName TEXT,ADeg TEXT,AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT," +
                "AMob TEXT,AMail TEXT," +
                "ADOB TEXT,ADOM TEXT,AWork TEXT,AEducation TEXT,AApointPlace TEXT," +
                "AApointDate TEXT,AApointTime TEXT," +
                "APAN TEXT,ARoll TEXT,AResult TEXT);";

        /**
         * AccRs is TEXT, so summing it relies on SQLite converting each string to a number.
         */
        private static final String CREATE_DailyExercise = "CREATE TABLE IF NOT EXISTS DailyExercise (id INTEGER PRIMARY KEY," +
                "AccName TEXT,AccRs TEXT,AccDate TEXT,AccCD TEXT);";

        /**
         * Four TEXT contact fields keyed only by id.
         */
        private static final String CREATE_PhoneDiary = "CREATE TABLE IF NOT EXISTS PhoneDiary (id INTEGER PRIMARY KEY," +
                "CName TEXT,CMobile TEXT,CAddress TEXT,CMail TEXT);";

        /**
         * PMinAge and PMaxAge are TEXT. Compared as text, '9' is greater than '18', so an
         * age-range check needs CAST to INTEGER.
         */
        private static final String CREATE_PlanCombo = "CREATE TABLE IF NOT EXISTS PlanCombo (id INTEGER PRIMARY KEY," +
                "PName TEXT,PNo TEXT,PTerm TEXT,PPPT TEXT,PSA TEXT,PSO TEXT,PPension TEXT,PMode TEXT,PMinAge TEXT,PMaxAge TEXT" +
                ");";

        /**
         * Child ages are kept in a single TEXT column, CChildAge.
         */
        private static final String CREATE_NewClientMaster = "CREATE TABLE IF NOT EXISTS NewClientMaster (" +
                "id INTEGER PRIMARY KEY," +
                "CName TEXT,CMobile TEXT,CAdd1 TEXT,CAdd2 TEXT,CAdd3 TEXT,CPin TEXT,CMail TEXT," +
                "CDOB TEXT,CDOM TEXT,CEdu TEXT,CDeg TEXT," +
                "APlanType TEXT,PPlanFor TEXT,CChild TEXT,CChildAge TEXT,CSpouseAge TEXT" +
                ");";

        /**
         * validity and validupto are TEXT alongside AppDate.
         */
        private static final String CREATE_DemoMaster = "CREATE TABLE IF NOT EXISTS DemoMaster (" +
                "id INTEGER PRIMARY KEY," +
                "AppName TEXT,AppCode TEXT,AppDate TEXT," +
                "validity TEXT,validupto TEXT" +
                ");";

        /**
         * The doubled space before the table name is ignored by the SQL parser.
         */
        private static final String CREATE_OthersMaster = "CREATE TABLE IF NOT EXISTS  OthersMaster (id INTEGER PRIMARY KEY," +
                "Ocode TEXT,OName TEXT,ODeg TEXT,OAdd1 TEXT," +
                "OAdd2 TEXT,OAdd3 TEXT,OPIN TEXT,OMob TEXT,OMail TEXT,OID TEXT,OPass TEXT" +
                ");";



        /**
         * Public, unlike the other helper's constructor. No file is opened here, and the null
         * factory keeps the default cursors.
         */
        public VivzHalper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = ctx;
        }

        /**
         * Called on the first open of perfectdb. AddTable must run before xAddFields, because
         * AddFields reads each table with SELECT * and a missing table makes that query throw. Any
         * SQLException is swallowed, including an SQLiteException from a bad statement. Every
         * statement after the failing one stays unrun, and SQLiteOpenHelper still records version
         * 54.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Creates whichever tables are absent, leaving existing tables and their rows as
                // they are.
                AddTable(db);
                // On a new file each ALTER meets an empty table. The defaults then apply only to
                // rows inserted later without a value for that column.
                xAddFields(db);
            } catch (SQLException e) {
            }
        }

        /**
         * Every stored version below 54 takes this single path, since neither version argument is
         * read. AddTable and xAddFields bring the file up to the full schema without dropping
         * data, then onCreate repeats both. That second pass finds nothing left to create, costing
         * one SELECT per column checked.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
            try {
                AddTable(db);
                xAddFields(db);
                // Reached only if both calls above completed without an exception.
                onCreate(db);
            } catch (SQLException e) {
            }
        }

        /**
         * Column additions applied in order, one AddFields call per column. Each call checks
         * before altering, so the whole list can run on every upgrade. A new column goes at the
         * end of this list and reaches existing installs once DATABASE_VERSION is raised. If one
         * call throws, the calls after it do not run in that pass.
         */
        public void xAddFields(SQLiteDatabase db) throws SQLException {
            // On a NewPolMaster holding, say, 50 rows, the first run adds FupNew and all 50 rows
            // then read '0'. The next run finds the column and issues no ALTER.
            AddFields(db,"NewPolMaster","FupNew","0");
            AddFields(db,"NewPolMaster","FupOld","0");
            AddFields(db,"NewPolMaster","FupUpdate","0");
            AddFields(db,"NewPolMaster","ImgPath","0");
            AddFields(db,"NewPolMaster","Doc1","0");
            AddFields(db,"NewPolMaster","Doc2","0");
            AddFields(db,"NewPolMaster","Doc3","0");
            AddFields(db,"NewPolMaster","Doc4","0");
            AddFields(db,"NewPolMaster","Doc5","0");
            AddFields(db,"NewPolMaster","Doc6","0");
            AddFields(db,"NewPolMaster","BalanceAmount","0");
            AddFields(db,"NewPolMaster","FullStatus","0");
            AddFields(db,"NewPolMaster","PlanName","0");
            AddFields(db,"NewPolMaster","LiveHead","0");
            AddFields(db,"NewPolMaster","ShowHide","0");
            AddFields(db,"NewPolMaster","FamilyHead","0");
            AddFields(db,"NewPolMaster","PolCreate","0");
            AddFields(db,"NewPolMaster","FullName","0");
            // ShortName and MyLangName take a different default from the '0' columns around them.
            AddFields(db,"NewPolMaster","ShortName","");
            AddFields(db,"NewPolMaster","PropAge","0");
            // PolVals defaults to '1' rather than '0' for rows present when it is added.
            AddFields(db,"NewPolMaster","PolVals","1");
            AddFields(db,"NewPolMaster","MyLangName","");
            // Gives MixPlanCopy the RetAtMat column that SinglePlanCopy already has in its CREATE
            // statement.
            AddFields(db,"MixPlanCopy","RetAtMat","0");
            // Only SinglePlanCopy is given MainID in this list.
            AddFields(db,"SinglePlanCopy","MainID","0");
            // PenNo is added to both plan-copy tables, with the same default.
            AddFields(db,"MixPlanCopy","PenNo","0");
            AddFields(db,"SinglePlanCopy","PenNo","0");
            AddFields(db,"NewPolMaster","ServicePol","0");
            AddFields(db,"NewPolMaster","MatAmount","0");
            // These five AgentMaster additions match the trailing columns that DoMaster and
            // CliaMaster declare directly.
            AddFields(db,"AgentMaster","DOB","0");
            AddFields(db,"AgentMaster","NPass","0");
            AddFields(db,"AgentMaster","MPIN","0");
            AddFields(db,"AgentMaster","userkey","0");
            AddFields(db,"AgentMaster","MachineID","0");
            // NomAge and AgeOnPol are added to NewPolMaster with the same default as ShortName.
            AddFields(db,"NewPolMaster","NomAge","");
            AddFields(db,"NewPolMaster","AgeOnPol","");
            // AllSoftwareMaster gains its four columns after xSoftShortName, in the order of these
            // four calls.
            AddFields(db,"AllSoftwareMaster","xDealerPost","");
            AddFields(db,"AllSoftwareMaster","xDealerAddress","");
            AddFields(db,"AllSoftwareMaster","xDealerEmail","");
            AddFields(db,"AllSoftwareMaster","xSoft_acction","");
            // PolShow defaults to '1', while the three flags that follow default to 'N' for rows
            // present when they are added.
            AddFields(db,"NewPolMaster","PolShow","1");
            AddFields(db,"NewPolMaster","NewPolStatusServer","N");
            AddFields(db,"NewPolMaster","AllPremiumPaid","N");
            AddFields(db,"NewPolMaster","PolicyClosed","N");
            // NewPolMaster gets Family_Primekey and LA_Primekey only through these calls. Policies
            // declares columns of the same names in its CREATE statement.
            AddFields(db,"NewPolMaster","Family_Primekey","0");
            AddFields(db,"NewPolMaster","LA_Primekey","0");
            // LASTFUPPAID is the last NewPolMaster addition, so on a fresh install it becomes that
            // table's final column.
            AddFields(db,"NewPolMaster","LASTFUPPAID","");
        }

        /**
         * Creates each absent table of perfectdb in a fixed order, leaving existing tables and
         * their rows untouched. The order matters only when a statement fails: the SQLException
         * propagates out, and the tables after it are not created in that pass. Most statements
         * are inline SQL; the final six come from the class constants.
         */
        public void AddTable(SQLiteDatabase db) throws SQLException {
            // Each statement here has IF NOT EXISTS, which makes this method safe to repeat on
            // every upgrade.
            db.execSQL("CREATE TABLE IF NOT EXISTS polclaim (id INTEGER PRIMARY KEY,cl_PolicyNo TEXT,cl_Type TEXT,cl_amount TEXT,cl_chqNo TEXT,cl_DueYr TEXT,cl_DueMth TEXT,cl_Branch TEXT,cl_ChqDate TEXT,cl_NEFTSt TEXT,cl_viewdate TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS polstatus (id INTEGER PRIMARY KEY,st_planno TEXT,st_elstatus TEXT,st_name TEXT,st_dob TEXT,st_planname TEXT,st_policyNo TEXT,st_installmentpremium TEXT,st_sumassured TEXT,st_statusname TEXT,st_commencementdate TEXT,st_premiummode TEXT,st_matuirtydate TEXT,st_policyterm TEXT,st_fupdate TEXT,st_viewdate TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS xBusinessCard (xAgency TEXT,xMobileNo TEXT,xName TEXT,xPost TEXT,xEmailID TEXT,xWebsite TEXT,xAddress TEXT,xMap TEXT,xFacebook TEXT,xYoutube TEXT,xTwitter TEXT,xInstagram TEXT,xTelegram TEXT,Remark TEXT,xWhatsAppMsg TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS FUPLOG (xAcode TEXT,xPolNo TEXT,xFUP TEXT,xDATE TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS FUPLOGNew (xAcode TEXT,xPolNo TEXT,xOld TEXT, xFUP TEXT,xDATE TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS ClubRules (id INTEGER PRIMARY KEY,FinYear TEXT,Club TEXT,MinLives TEXT,NetLives TEXT,InForceLives TEXT,RenComm TEXT,FYComm TEXT,Extra1 TEXT,Extra2 TEXT,Extra3 TEXT,Extra4 TEXT,Extra5 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptClubStatusValues (id INTEGER PRIMARY KEY,SrNo TEXT,PolicyNo TEXT,ActDOC TEXT,NewDOC TEXT,Plan TEXT,PayMode TEXT,LA_PrimeKey TEXT,Family_PrimeKey TEXT,SA TEXT,TotalPremium TEXT,ModebaseComm TEXT,PolicyYear TEXT,PolicyType TEXT,YearType TEXT,AgencyCode TEXT,Extra1 TEXT,Extra2 TEXT,Extra3 TEXT,Extra4 TEXT,Extra5 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptCommission (id INTEGER PRIMARY KEY,QuoNo TEXT,QuoDetailNo TEXT,FYCommission TEXT,TYCommission TEXT,SYCommission TEXT,Bonus TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptMSettlment (id INTEGER PRIMARY KEY,QuoNo TEXT,QuoDetailNo TEXT,InstallmentDate TEXT,Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT,AnnualPremium TEXT,TaxSaved TEXT,NettPremium TEXT,ReturnsFromLIC TEXT,NetReturns TEXT,ATM TEXT,TotalLoanAvailable TEXT,NewLoanAvailable TEXT,SurrendeeValue TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptPensionOption (id INTEGER PRIMARY KEY,MasterTable_PrimeKey TEXT,DetailTable_PrimeKey TEXT,PlanVested TEXT,VestingYear TEXT,PlanNo TEXT,AnnuityOption TEXT,NCO TEXT,Premium TEXT,AnnuityAmt TEXT,AnnuityMode TEXT,AmtOnDeath TEXT,OnCommCash TEXT,OnCommAnnuity TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptSpecialBenefit (id INTEGER PRIMARY KEY,QuoNo TEXT,PlanNo TEXT,PayDate TEXT,Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT,AnnualPremium TEXT,TaxSaved TEXT,NettPremium TEXT,Returns TEXT,NewLoanAvailable TEXT,TotalLoanAvailable TEXT,SurrenderValue TEXT,BasicPremium TEXT,RidersPremium TEXT,ReturnsAmt TEXT,Extra1 TEXT,Extra2 TEXT,Extra3 TEXT,Extra4 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptSpecialBenefit845 (id INTEGER PRIMARY KEY,QuoNo TEXT,PlanNo TEXT,PayDate TEXT,Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT,AnnualPremium TEXT,TaxSaved TEXT,NettPremium TEXT,Returns TEXT,NewLoanAvailable TEXT,TotalLoanAvailable TEXT,SurrenderValue TEXT,BasicPremium TEXT,RidersPremium TEXT,RCPremium TEXT,AdvancePremium TEXT,ReturnsAmt TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS forrptTempCashFlow (id INTEGER PRIMARY KEY,QuoNo TEXT,QuoDetailNo TEXT,PayDate TEXT,Age TEXT,NormalRiskCover TEXT,AccidentalRiskCover TEXT,AnnualPremium TEXT,TaxSaved TEXT,NettPremium TEXT,Returns TEXT,NewLoanAvailable TEXT,TotalLoanAvailable TEXT,SurrenderValue TEXT,BasicPremium TEXT,RidersPremium TEXT,RCPremium TEXT,AdvancePremium TEXT,ReturnsAmt TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS MicroPol (xAgency TEXT,xPolNo TEXT,xDate TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTolPol (id INTEGER PRIMARY KEY,PolNo TEXT,AgentCode TEXT,FUPDate TEXT,Status TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTolPolNew (id INTEGER PRIMARY KEY,PolNo TEXT,AgentCode TEXT,FUPDate TEXT,xUpDate TEXT,Status TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS CheckTolPol (id INTEGER PRIMARY KEY,AgencyCode TEXT,TotalPol TEXT,xUpDate TEXT,Status TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SBTable (id INTEGER PRIMARY KEY,PolicyNo TEXT,SBDate TEXT,SBAmt TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS FamilyMemberMaster (id INTEGER PRIMARY KEY,PrimeKey TEXT,Family_PrimeKey TEXT,Prefix TEXT,MemberName TEXT,Sex TEXT,R_DOB TEXT,Age TEXT,WeddedOn TEXT,MobileNo TEXT,EmailId TEXT,Address TEXT,Extra1 TEXT,Extra2 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SMSSetting (id INTEGER PRIMARY KEY,PrimeKey TEXT,Category TEXT,TextMessage TEXT,Extra1 TEXT,Extra2 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS SaveLogins (id INTEGER PRIMARY KEY,AgentLoginId TEXT,AgentLoginPwd TEXT,MerchantLoginId TEXT,MerchantLoginPwd TEXT,Extra1 TEXT,Extra2 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS Login (id INTEGER PRIMARY KEY,Lcode TEXT,Uname TEXT,Pass TEXT,CrDate TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS CASHFLOWSUMMARY (id INTEGER PRIMARY KEY,year TEXT,age TEXT,natural TEXT,acc TEXT,premium TEXT,tax TEXT,netpre TEXT,surender TEXT,loan TEXT,maturty TEXT,netmatury TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS CASHFLOW (id INTEGER PRIMARY KEY,year TEXT,age TEXT,natural TEXT,acc TEXT,premium TEXT,tax TEXT,netpre TEXT,surender TEXT,loan TEXT,maturty TEXT,netmatury TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS ACOPY (id INTEGER PRIMARY KEY,iPlan TEXT,iTerm TEXT,iPPT TEXT,iAge TEXT,iRequred TEXT,iCashFlow TEXT,iSA TEXT,iAccSA TEXT,iYly TEXT,iHly TEXT,iQly TEXT,iMly TEXT,iEcs TEXT,iSgl TEXT,iFAB TEXT,iBonus TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS CMaster (id INTEGER PRIMARY KEY,cName TEXT,cDesg TEXT,cAdd TEXT,cMob TEXT,cMail TEXT);");
            // NewPolMaster starts with its base columns only. xAddFields appends the rest straight
            // after AddTable returns.
            db.execSQL("CREATE TABLE IF NOT EXISTS NewPolMaster (id INTEGER PRIMARY KEY,PolCode TEXT,PolNum TEXT,FamCode TEXT,CName TEXT,DOC TEXT,DOM TEXT,FUP TEXT,Plan TEXT,SA TEXT,Term TEXT,PPT TEXT,Mode TEXT,Prem TEXT,PreTax TEXT,Nom TEXT,NomRel TEXT,Agent TEXT,Status TEXT,Add1 TEXT,add2 TEXT,Add3 TEXT,PIN TEXT,Mob TEXT,Tel TEXT,Mail TEXT,Fax TEXT,Occ TEXT,Edu TEXT,Deg TEXT,Gen TEXT,Hgt TEXT,Wgt TEXT,Relg TEXT,Mrg TEXT,MrgDat TEXT,DOB TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS Registration (id INTEGER PRIMARY KEY,Rcode TEXT,Rkey TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS DemoMas (id INTEGER PRIMARY KEY,Dcode TEXT,Dcount TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS CountTrail (id INTEGER PRIMARY KEY,CTral TEXT,Ccount TEXT);");
            // AgentMaster is created here and again on the next statement. The repeat finds the
            // table present and does nothing.
            db.execSQL("CREATE TABLE IF NOT EXISTS AgentMaster (id INTEGER PRIMARY KEY,Acode TEXT,AName TEXT,ADeg TEXT,AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,AMail TEXT,AID TEXT,APass TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS AgentMaster (id INTEGER PRIMARY KEY,Acode TEXT,AName TEXT,ADeg TEXT,AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,AMail TEXT,AID TEXT,APass TEXT);");
            // The first table created with AUTOINCREMENT also makes SQLite create its internal
            // sqlite_sequence table.
            db.execSQL("CREATE TABLE IF NOT EXISTS DemoCount (id INTEGER PRIMARY KEY AUTOINCREMENT,xDate TEXT,xUses TEXT);");

            // Created without RetAtMat or PenNo. xAddFields adds both to existing and new files
            // alike.
            db.execSQL("CREATE TABLE IF NOT EXISTS MixPlanCopy (" +
                    "id INTEGER PRIMARY KEY," +
                    "preID TEXT,Tital TEXT,Name TEXT,DOC TEXT," +
                    "DOB TEXT,Age TEXT,Gender TEXT,Plan TEXT," +
                    "Term TEXT,PPT TEXT,Mode TEXT,Bonus TEXT," +
                    "Loyalty TEXT,SA TEXT," +
                    "Yly TEXT,Hly TEXT,Qly TEXT,Mly TEXT," +
                    "Sgl TEXT,DAB TEXT,ADDB TEXT," +
                    "TermRider TEXT,CriticalRider TEXT," +
                    "AgeExtra TEXT,ConvertToPen TEXT,SO TEXT,SB834 TEXT," +
                    "Annuity TEXT,Opt905 TEXT,Opt_PWB TEXT," +
                    "PR_AGE TEXT,ByOff TEXT,SAPRMT TEXT" +
                    ");");

            // Already includes RetAtMat. MainID and PenNo come later from xAddFields.
            db.execSQL("CREATE TABLE IF NOT EXISTS SinglePlanCopy (" +
                    "id INTEGER PRIMARY KEY," +
                    "preID TEXT,Tital TEXT,Name TEXT,DOC TEXT,"+
                    "DOB TEXT,Age TEXT,Gender TEXT,Plan TEXT,"+
                    "Term TEXT,PPT TEXT,Mode TEXT,Bonus TEXT,"+
                    "Loyalty TEXT,SA TEXT,"+
                    "Yly TEXT,Hly TEXT,Qly TEXT,Mly TEXT,"+
                    "Sgl TEXT,DAB TEXT,ADDB TEXT,"+
                    "TermRider TEXT,CriticalRider TEXT,"+
                    "AgeExtra TEXT,ConvertToPen TEXT,SO TEXT,SB834 TEXT,"+
                    "Annuity TEXT,Opt905 TEXT,Opt_PWB TEXT,"+
                    "PR_AGE TEXT,ByOff TEXT,SAPRMT TEXT," +
                    "RetAtMat TEXT,"+
                    "Appointment TEXT,Remarks TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS BackupData (" +
                    "id INTEGER PRIMARY KEY," +
                    "AgtCode TEXT,cDate TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS MerchatMaster (id INTEGER PRIMARY KEY," +
                    "Mcode TEXT,MName TEXT,MPass TEXT,MMob TEXT);");

            // Stops at xSoftShortName. The dealer columns and xSoft_acction are appended by
            // xAddFields.
            db.execSQL("CREATE TABLE IF NOT EXISTS AllSoftwareMaster (id INTEGER PRIMARY KEY," +
                    "xSoftID TEXT,xCusName TEXT,xValidity TEXT,SoftType TEXT," +
                    "xSoftwareDate TEXT,xExpDate TEXT," +
                    "xDealer TEXT,xDealerName TEXT,xDealerMob TEXT,xImgURL TEXT," +
                    "xSoftFullName TEXT,xSoftShortName TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS dealer_info (id INTEGER PRIMARY KEY," +
                    "sID TEXT,sPass TEXT," +
                    "sName TEXT,sMPIN TEXT,sUC TEXT," +
                    "sMob TEXT,sAdd TEXT,sImg TEXT,sSubCode TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS manage_info (id INTEGER PRIMARY KEY," +
                    "mID TEXT,mPass TEXT," +
                    "mName TEXT,mMPIN TEXT,mUC TEXT," +
                    "mMob TEXT,mAdd TEXT,mImg TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS user_info (id INTEGER PRIMARY KEY," +
                    "Softid TEXT,user_code TEXT," +
                    "name TEXT,email TEXT,phone TEXT,Mobile TEXT," +
                    "branch_code TEXT,dealer TEXT,soft_pause TEXT," +
                    "validity TEXT,mydate TEXT,soft_type TEXT," +
                    "paid_date TEXT,mode TEXT,DeviceId TEXT,cusBalance TEXT,Remark TEXT);");

            // This ImagesMaster belongs to perfectdb. The other helper keeps a separate table of
            // the same name in perfectGyanGeeting.
            db.execSQL("CREATE TABLE IF NOT EXISTS ImagesMaster (id INTEGER PRIMARY KEY," +
                    "ImgName TEXT,ImgCategory TEXT,ImgSubCategory TEXT,ImgType TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS AppsMaster (id INTEGER PRIMARY KEY," +
                    "AppName TEXT,AppShort TEXT,AppCode TEXT,AppValidity TEXT,AppStatus TEXT,AppDate TEXT,AppShow TEXT,Applock TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS DoAgentMaster (id INTEGER PRIMARY KEY," +
                    "Acode TEXT,AName TEXT,ADeg TEXT,AWork TEXT,AEducation TEXT,APAN TEXT," +
                    "AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,AMail TEXT,AID TEXT,APass TEXT," +
                    "AAppoint TEXT,AEpixre TEXT,AClub TEXT,AGen TEXT,ADOB TEXT,ADOM TEXT,ABranch TEXT," +
                    "APolicy TEXT,ADoCliaCode TEXT,AgtImg TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS CliaAgentMaster (id INTEGER PRIMARY KEY," +
                    "Acode TEXT,AName TEXT,ADeg TEXT,AWork TEXT,AEducation TEXT,APAN TEXT," +
                    "AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT,AMob TEXT,AMail TEXT,AID TEXT,APass TEXT," +
                    "AAppoint TEXT,AEpixre TEXT,AClub TEXT,AGen TEXT,ADOB TEXT,ADOM TEXT,ABranch TEXT," +
                    "APolicy TEXT,ADoCliaCode TEXT,AgtImg TEXT);");

            // DoMaster and CliaMaster share one column pattern with different letter prefixes.
            db.execSQL("CREATE TABLE IF NOT EXISTS DoMaster (" +
                    "id INTEGER PRIMARY KEY," +
                    "Dcode TEXT,DName TEXT,DDeg TEXT,DAdd1 TEXT,DAdd2 TEXT,DAdd3 TEXT,DPIN TEXT," +
                    "DMob TEXT,DMail TEXT,DID TEXT,DPass TEXT,DOB TEXT," +
                    "NPass TEXT,MPIN TEXT,userkey TEXT,MachineID TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS CliaMaster (" +
                    "id INTEGER PRIMARY KEY," +
                    "Ccode TEXT,CName TEXT,CDeg TEXT,CAdd1 TEXT,CAdd2 TEXT,CAdd3 TEXT,CPIN TEXT," +
                    "CMob TEXT,CMail TEXT,CID TEXT,CPass TEXT,DOB TEXT," +
                    "NPass TEXT,MPIN TEXT,userkey TEXT,MachineID TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS UpcomingAgentMaster (" +
                    "id INTEGER PRIMARY KEY," +
                    "Acode TEXT,AName TEXT,ADeg TEXT,AAdd1 TEXT,AAdd2 TEXT,AAdd3 TEXT,APIN TEXT," +
                    "AMob TEXT,AMail TEXT," +
                    "ADOB TEXT,ADOM TEXT,AWork TEXT,AEducation TEXT,AApointPlace TEXT," +
                    "AApointDate TEXT,AApointTime TEXT," +
                    "APAN TEXT,ARoll TEXT,AResult TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS DailyExercise (id INTEGER PRIMARY KEY," +
                    "AccName TEXT,AccRs TEXT,AccDate TEXT,AccCD TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS PhoneDiary (id INTEGER PRIMARY KEY," +
                    "CName TEXT,CMobile TEXT,CAddress TEXT,CMail TEXT);");

            db.execSQL("CREATE TABLE IF NOT EXISTS PlanCombo (id INTEGER PRIMARY KEY," +
                    "PName TEXT,PNo TEXT,PTerm TEXT,PPPT TEXT,PSA TEXT,PSO TEXT,PPension TEXT,PMode TEXT,PMinAge TEXT,PMaxAge TEXT" +
                    ");");

            db.execSQL("CREATE TABLE IF NOT EXISTS NewClientMaster (" +
                    "id INTEGER PRIMARY KEY," +
                    "CName TEXT,CMobile TEXT,CAdd1 TEXT,CAdd2 TEXT,CAdd3 TEXT,CPin TEXT,CMail TEXT," +
                    "CDOB TEXT,CDOM TEXT,CEdu TEXT,CDeg TEXT," +
                    "APlanType TEXT,PPlanFor TEXT,CChild TEXT,CChildAge TEXT,CSpouseAge TEXT" +
                    ");");

            db.execSQL("CREATE TABLE IF NOT EXISTS DemoMaster (" +
                    "id INTEGER PRIMARY KEY," +
                    "AppName TEXT,AppCode TEXT,AppDate TEXT," +
                    "validity TEXT,validupto TEXT" +
                    ");");

            // Ends the inline statements. The doubled space in this one has no effect on the
            // created table.
            db.execSQL("CREATE TABLE IF NOT EXISTS  OthersMaster (id INTEGER PRIMARY KEY," +
                    "Ocode TEXT,OName TEXT,ODeg TEXT,OAdd1 TEXT," +
                    "OAdd2 TEXT,OAdd3 TEXT,OPIN TEXT,OMob TEXT,OMail TEXT,OID TEXT,OPass TEXT" +
                    ");");

            // The seven TempTable statements create tables 20, 15, 10, 8, 5, 3 and 2 Val columns
            // wide.
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable1 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT," +
                    "Val6 TEXT,Val7 TEXT,Val8 TEXT,Val9 TEXT,Val10 TEXT," +
                    "Val11 TEXT,Val12 TEXT,Val13 TEXT,Val14 TEXT,Val15 TEXT," +
                    "Val16 TEXT,Val17 TEXT,Val18 TEXT,Val19 TEXT,Val20 TEXT" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable2 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT," +
                    "Val6 TEXT,Val7 TEXT,Val8 TEXT,Val9 TEXT,Val10 TEXT," +
                    "Val11 TEXT,Val12 TEXT,Val13 TEXT,Val14 TEXT,Val15 TEXT" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable3 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT," +
                    "Val6 TEXT,Val7 TEXT,Val8 TEXT,Val9 TEXT,Val10 TEXT" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable4 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT,Val6 TEXT," +
                    "Val7 TEXT,Val8 TEXT" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable5 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT,Val3 TEXT,Val4 TEXT,Val5 TEXT" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable6 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT,Val3 TEXT" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS TempTable7 (id INTEGER PRIMARY KEY," +
                    "Val1 TEXT,Val2 TEXT" +
                    ");");

            // FamilyMaster is the last inline statement before the constant-driven ones.
            db.execSQL("CREATE TABLE IF NOT EXISTS FamilyMaster (id INTEGER PRIMARY KEY," +
                    "Fcode TEXT,Ftitel TEXT,Fname TEXT,Fadd1 TEXT,Fadd2 TEXT,Fadd3 TEXT,Fpin TEXT," +
                    "Fmob TEXT,Fphone TEXT,Femail TEXT);");


            // These last six statements come from the class constants, so editing one of those
            // constants changes what is created here. Existing copies of those tables keep their
            // old columns.
            db.execSQL(CREATE_FamilyMasterNew);
            db.execSQL(CREATE_MyAgents);
            db.execSQL(CREATE_MyAgentSortOption);
            db.execSQL(CREATE_Policies);
            db.execSQL(CREATE_DoLogin);
            // HistoryTable is created last. A failure in any earlier statement leaves it uncreated
            // in this pass.
            db.execSQL(CREATE_HistoryTable);
        }

        /**
         * Adds column FieldsName to Table unless the table already has one. It learns the existing
         * columns by preparing SELECT * FROM Table and asking the cursor for the column's index,
         * which is -1 when absent; no row has to be read. Table and FieldsName are pasted into the
         * SQL unquoted, so they must be plain identifiers. DefVal sits inside single quotes, so it
         * must not contain one. A missing table makes rawQuery throw SQLiteException, which the
         * caller sees as an SQLException.
         */
        public void AddFields(SQLiteDatabase db, String Table, String FieldsName, String DefVal) throws SQLException {
            Cursor cursor2 = db.rawQuery("SELECT * FROM " + Table, null);
            int columnIndex = cursor2.getColumnIndex(FieldsName);
            // The cursor is closed before the ALTER runs, so no open cursor on Table remains while
            // its schema changes.
            cursor2.close();
            // Example: checking PolVals on a NewPolMaster that lacks it yields -1, so the ALTER
            // runs. Once the column exists, the index is 0 or more and the call does nothing.
            if (columnIndex < 0) {
                // SQLite allows NOT NULL on an added column only because a non-null DEFAULT is
                // given, and it fills every existing row with DefVal. With DefVal "N" on a 3-row
                // table, the clause becomes DEFAULT 'N' and all 3 rows read N. The new column is
                // appended after the table's current last column.
                db.execSQL("ALTER TABLE " + Table + " ADD COLUMN " + FieldsName + " TEXT NOT NULL DEFAULT '" + DefVal + "'");
            }
        }
    }
}
