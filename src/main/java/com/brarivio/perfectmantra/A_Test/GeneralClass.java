/*
 * Computes insurance quotes from rate tables in a caller-supplied SQLite database: premiums with
 * riders, tax percentages, maturity returns, annuity amounts, commission rates and medical test
 * lists, plus a few registration, usage-count and network checks. fnCalcPremium calls
 * fnPremium4RegularPlans, which chains the basic rate lookup, mode rebate, SA rebate, scaling per
 * thousand of sum assured, DAB and ADDB, and then the optional term, CI and PWB riders.
 * fnReturnsLIC adds survival, money-back, bonus, guaranteed-addition and premium components into
 * one maturity figure. The static fields are shared by every instance, and SurvivalOption must be
 * set through fnSetSBOption before plans 834 and 934 are calculated. Most lookups read one string
 * through db.getSingleStr and pass it to Double.parseDouble, so a non-numeric result throws
 * wherever no catch surrounds the call.
 */
package com.brarivio.perfectmantra.A_Test;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Extends Activity, so an instance can act as the Context given to its Databasehelper and can
 * reach CONNECTIVITY_SERVICE without a class prefix.
 */
public class GeneralClass extends Activity {
	/**
	 * Created during construction with this instance as its context; every table lookup below goes
	 * through this helper's getSingleStr.
	 */
	Databasehelper db = new Databasehelper(this);
	public static String DB_PATH = "/data/data/com.softech.shinetab/databases/";
	/**
	 * Shared by all instances. fnSAReturns and fnMoneyBack match it by substring against "1" to
	 * "4", and fnGetBasicAmount puts it verbatim into the Rate2 filter for plans 834 and 934.
	 */
	public static String SurvivalOption = "";
	public static String OTPReceive = "";
	public static String OTPSent = "";
	public static String UrlStartwith = "";
	
	
	public String fnGetSBOption(){
		return SurvivalOption;
	}
	
	public void fnSetSBOption(String var){
		SurvivalOption = var;
	}
	
	/**
	 * Returns true at once when UnlockInfo holds a key longer than one character. Otherwise it
	 * counts calls in Settings.iPolicyStatus and returns false once the stored count is above 5.
	 * For example, a stored 5 is raised to 6 and the call returns true; the next call reads 6 and
	 * returns false. Any exception, such as a non-numeric count, is swallowed and the call returns
	 * true.
	 */
	public boolean checkiPolicyStatusCount(SQLiteDatabase  inDb){
		SQLiteDatabase myDataBase = inDb;
		String qry;
		qry = "Select Key1 FROM UnlockInfo";
		String strDKey;
		strDKey = db.getSingleStr(myDataBase, qry);
		
		// A key of one character or none is treated as unregistered, the same test checkRegister
		// uses.
		if (strDKey.length() > 1){
			return true;
		}
		
		try {
			qry = "Select iPolicyStatus FROM Settings";
		
			strDKey = db.getSingleStr(myDataBase, qry);
		
			if (Integer.parseInt(strDKey)>5){
				return false;
			}
		
			ContentValues cv = new ContentValues();
		
			// A zero count clears the whole Settings table and inserts a single row holding only
			// iPolicyStatus = 1. fnvalidforOnlinechecking also clears this table, so each method
			// removes the other's columns.
			if (Integer.parseInt(strDKey)==0){
				myDataBase.execSQL("Delete From Settings");
				cv.put("iPolicyStatus", Integer.parseInt(strDKey) + 1);
				myDataBase.insert("Settings", null, cv);
			}
			else{
				cv.put("iPolicyStatus", Integer.parseInt(strDKey) + 1);
				myDataBase.update("Settings", cv, null, null);
			}
		}
		catch (Exception e){
			
		}
		return true;
	}
	
	/**
	 * Gets the rounded annual premium from fnPremium4RegularPlans, optionally adds 1.5 per
	 * thousand of sum assured, then divides by the number of instalments a year and rounds.
	 * Example: annual 12,345 on SA 100,000 with toConsiderModalFactor gives 12,495; mode "Q" gives
	 * 3,123.75, returned as 3,124.
	 */
	public double fnCalcPremium(SQLiteDatabase inDb, int lnsPlanNo, int lnsTerm, int lnsPPT, int lnsLifeAge, int lnsPayTerm, int lnsPlanOption, long lnsSA, long lnsSADAB, long lnsSAADDB, double  lnsModalLoadingRate, int lnsModalLoadingSA, String strMode, long lnsSATerm, Boolean flgPWB, Boolean flgSBR, Boolean flgSPWR, long lnsSACI, Boolean flgWOP, int nPRSType, Boolean toConsiderModalFactor, int lnsSAOption, int lnsGender){
		Double dblPremium = 0.0;
		
		SQLiteDatabase myDataBase = inDb;
		// Plan option is passed as 0 whatever the caller supplied.
		dblPremium = fnPremium4RegularPlans(myDataBase, lnsPlanNo, lnsTerm, lnsPPT, strMode, lnsLifeAge, lnsPayTerm, 0, lnsSA, lnsSADAB, lnsSAADDB, lnsSATerm, flgPWB, flgSBR, flgSPWR, lnsSACI, flgWOP, nPRSType, lnsSAOption, lnsGender);
		
		if (toConsiderModalFactor){
			dblPremium = dblPremium + (lnsSA * 1.5/1000);
		}
		
		// Tests are made in this order and the first letter found wins. "S" is divided by 12 like
		// "M". "P" and any other mode keep the yearly amount.
		if (strMode.contains("M")){
			dblPremium = dblPremium/12;
		}
		else if (strMode.contains("S")){
			dblPremium = dblPremium/12;
		}
		else if (strMode.contains("Q")){
			dblPremium = dblPremium/4;
		}
		else if (strMode.contains("H")){
			dblPremium = dblPremium/2;
		}
		else if (strMode.contains("P")){
			
		}
		
		long roundVal;
		// Math.round on the unboxed Double gives a long, so the double returned never has a
		// fractional part.
		roundVal = (Math.round(dblPremium));

		return roundVal;
	}
	
	/**
	 * Builds the annual premium in stages. A per-thousand basic rate is adjusted by mode and SA
	 * rebates, scaled to the sum assured, and then DAB, ADDB and any term, CI and PWB amounts are
	 * added. Example: rate 50 with a 2% mode rebate gives 51; an SA rebate of 1 gives 50; on SA
	 * 200,000 that is 10,000; DAB and ADDB at 1.0 per thousand on 200,000 add 200 each, giving
	 * 10,400.
	 */
	public double fnPremium4RegularPlans(SQLiteDatabase inDb, int lnsPlanNo, int lnsTerm, int lnsPPT, String strMode, int lnsLifeAge, int lnsPayTerm, int lnsPlanOption, long lnsSA, long lnsSADAB, long lnsSAADDB, long lnsSATerm, Boolean flgPWB, Boolean flgSBR, Boolean flgSPWR, long lnsSACI, Boolean flgWOP, int nPRSType, int lnsSAOption, int lnsGender){
		Double dblPremium = 0.0;
		
		SQLiteDatabase myDataBase = inDb;
		dblPremium = fnGetBasicAmount(myDataBase, lnsPlanNo, lnsTerm, lnsPPT, lnsLifeAge, lnsPayTerm, 0, lnsSA, lnsSADAB, strMode, lnsSATerm, flgSBR, nPRSType, lnsSAOption, lnsGender);
		
		// The mode rebate is a percentage of the current per-thousand rate, applied before scaling
		// by the sum assured.
		dblPremium = dblPremium + fnGetModeRebate(myDataBase, lnsPlanNo, strMode, dblPremium);		
		// For most plans fnSARebate returns a per-thousand figure that is subtracted directly; for
		// 816, 916 and 855 it returns a percentage of the rate passed in.
		dblPremium = dblPremium - fnSARebate(myDataBase, dblPremium, lnsPlanNo, lnsSA, lnsTerm, lnsPPT, lnsSAOption, lnsLifeAge);
		// Evaluated left to right as (rate * lnsSA) / 1000 in double arithmetic, so a per-thousand
		// rate becomes an amount.
		dblPremium = dblPremium * lnsSA/1000;
		// fnHighPremiumRebate returns 0 for every input, so this step leaves the amount unchanged.
		dblPremium = dblPremium - fnHighPremiumRebate(lnsPlanNo, dblPremium);
		dblPremium = dblPremium + fnGetDAB(lnsPlanNo, lnsSA, lnsSADAB, lnsTerm, lnsPPT, lnsLifeAge);
		dblPremium = dblPremium + fnGetADDB(myDataBase, lnsPlanNo, lnsSA, lnsSAADDB, lnsTerm, lnsPPT, lnsLifeAge);
				
		// The term rider is added only when both its sum assured and the running premium are
		// positive. Its amount is per thousand of lnsSATerm, not of the base sum assured.
		if (lnsSATerm > 0){
			if (dblPremium > 0){
				dblPremium = dblPremium + fnTermRider(myDataBase, lnsLifeAge, lnsPlanNo, lnsTerm, lnsPPT, lnsSATerm, dblPremium, strMode);
			}
		}
		
		if (lnsSACI > 0){
			if (dblPremium>0){
				// nPRSType is passed in fnCIRider's gender position, so it selects the Gender
				// column of the CIR table.
				dblPremium = dblPremium + fnCIRider(myDataBase, lnsLifeAge, lnsPlanNo, lnsTerm, lnsPPT, lnsSACI, dblPremium, strMode, nPRSType);
			}
		}
		
		// The PWB percentage applies to the whole premium built so far, riders included. The mode
		// rebate is then applied to the PWB amount itself before it is added.
		if (flgPWB){
			if (dblPremium >0){
				Double dblPWBAmt = 0.0;
				int nPWBPeriod = 0;
				nPWBPeriod = fnDefPeriod(lnsPlanNo, lnsPPT, lnsLifeAge);
				dblPWBAmt = fnGetPWB(myDataBase, lnsPlanNo, lnsPayTerm, nPWBPeriod, dblPremium);
				dblPWBAmt = dblPWBAmt + fnGetModeRebate(myDataBase, lnsPlanNo, strMode, dblPWBAmt);
				dblPremium = dblPremium + dblPWBAmt;
			}
		}
		double roundVal;
		// Rounded here, so fnCalcPremium divides a whole annual figure by the number of
		// instalments.
		roundVal = (Math.round(dblPremium));
		return roundVal;
	}
	
	/**
	 * Returns a percentage of dblBasicAmt. Plan 848 takes the percentage from the fixed table in
	 * fnGetPWB848, and other plans look it up in PWBRates by plan, deferment period and proposer
	 * age band. Example: 10,000 at 2.15% gives 215.
	 */
	public double fnGetPWB(SQLiteDatabase inDb, int lnsPlanNo, int lnsLifeAge, int PWBPeriod, Double dblBasicAmt){
		double dblPWB = 0.0;
		double dblPWBRate = 0.0;
		
		SQLiteDatabase myDataBase = inDb;
		
		if (lnsPlanNo==848){
			dblPWBRate = fnGetPWB848(lnsLifeAge,PWBPeriod);
			dblPWB = dblBasicAmt * dblPWBRate/100;
		}
		else{
			String qry = "Select Rate From PWBRates Where Plans_Primekey=" + lnsPlanNo + " And DefPeriod=" + PWBPeriod + " And ProposerMinAge<=" + lnsLifeAge + " And ProposerMaxAge>=" + lnsLifeAge;
			String strPRK = db.getSingleStr(myDataBase, qry);
			// No catch surrounds this parse, so an unparsable lookup result propagates to the
			// caller of fnCalcPremium.
			dblPWBRate  = Double.parseDouble(strPRK);
			dblPWB = dblBasicAmt * dblPWBRate/100;
		}
		return dblPWB;
	}
	
	// Basic Amount
	public Double fnGetBasicAmount(SQLiteDatabase inDb, int lnsPlanNo, int lnsTerm, int lnsPPT, int lnsLifeAge, int lnsPayTerm, int lnsPlanOption, long lnsSA, long lnsSADAB, String strMode, long lnsSATerm, Boolean flgWOP, int nPRSType, int lnsSAOption, int lnsGender){
		Boolean flgIsOptionApplic = false;
		flgIsOptionApplic = ((lnsPlanNo == 814) |(lnsPlanNo == 815) |(lnsPlanNo == 816) |(lnsPlanNo == 817) |(lnsPlanNo == 820) |(lnsPlanNo == 821) |(lnsPlanNo == 832) |(lnsPlanNo == 833) |(lnsPlanNo == 834) |(lnsPlanNo == 836) |(lnsPlanNo == 843) |(lnsPlanNo == 844) |(lnsPlanNo == 845) |(lnsPlanNo == 847)); 
		if (flgIsOptionApplic | lnsPlanNo==848){
			// Replaces the leading digit with 9 in this local copy, for example 814 becomes "9" +
			// "14" = 914 and 848 becomes 948. Because 834 is in the list, it reaches the branches
			// below as 934.
			lnsPlanNo = Integer.parseInt("9" + (lnsPlanNo + "" ).toString().substring(1,3));
		}
		// The Rate2 filter uses nPRSType only for plan 905 and '0' otherwise. Rows with SAType '0'
		// match any SA option.
		String qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + (lnsPlanNo==905 ? nPRSType : 0) + "' And (SAType='" + lnsSAOption + "' OR SAType='0')";
		
		if (lnsPlanNo==905){
			// For 905, Rate2 holds the gender code and SAType holds nPRSType.
			qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + lnsGender + "' And SAType='" + nPRSType + "'";
		}
		else if (lnsPlanNo==834 || lnsPlanNo==934){
			qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + SurvivalOption + "'";	
		}
		else if (lnsPlanNo==855){
			// Gender 0 selects "Male" and any other value selects "Female". SA options 0 to 3
			// choose the option and smoker label; any other option keeps the default query built
			// above.
			String qrySmoker = "Female";
			if (lnsGender==0){
				qrySmoker = "Male";
			}

			if (lnsSAOption==0){
				qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + qrySmoker + "' And SAType='" + "Option I- Non-Smoker" + "'";
			}
			else if (lnsSAOption==1){
				qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + qrySmoker + "' And SAType='" + "Option I- Smoker" + "'";
			}
			else if (lnsSAOption==2){
				qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + qrySmoker + "' And SAType='" + "Option II- Non-Smoker" + "'";
			}
			else if (lnsSAOption==3){
				qry  = "SELECT Rate From PremiumRates WHERE Plans_Primekey=" + lnsPlanNo + " And Term=" + lnsTerm + " And PPT=" + lnsPPT + " And Age=" + lnsLifeAge + " And Rate2='" + qrySmoker + "' And SAType='" + "Option II- Smoker" + "'";				
			}
		}
		
		SQLiteDatabase myDataBase = inDb;
		String strPRK = db.getSingleStr(myDataBase, qry);

		Double dblVal = 0.0;
		// The lookup string is parsed with no catch, so a missing or non-numeric rate throws to
		// the caller.
		dblVal = Double.parseDouble(strPRK);
		
		return dblVal;
	}
	
	// Mode Rebate
	public double fnGetModeRebate(SQLiteDatabase inDb, int lnsPlanNo, String strMode, Double dblBasicAmt){
		String qry = "Select ModeRebate From ModeRebate Where Plans_Primekey=" + lnsPlanNo + " And Mode='" + strMode + "'";
		Double dblModeRebate = 0.0;

		SQLiteDatabase myDataBase = inDb;
		String strModeRebate = db.getSingleStr(myDataBase, qry);
		dblModeRebate = Double.parseDouble(strModeRebate);
		
		double modeVal = dblBasicAmt * dblModeRebate /100;
		
		return modeVal;
	}
	
	/**
	 * Returns a tax percentage by plan and tax type. Tax type 1 gives 18.0 for 905, 904, 855, 823
	 * and 822, 1.8 for 189 and 850, and 4.5 otherwise. Tax type 2 gives 18.0 for the same five
	 * plans, 1.8 for 189, and 2.25 otherwise. Any other type gives 0.0.
	 */
	public double prcSTaxPercentage(String nPlanNo, int nTaxType){
		double returnVal = 0.0;
		try{
			// These are substring matches, so any plan string containing one of these four numbers
			// returns 0.0. Since | does not short-circuit, every contains call runs.
			if (nPlanNo.contains("828") | nPlanNo.contains("842") | nPlanNo.contains("856")  | nPlanNo.contains("951")){
				return 0.0;
			}
			
			if (nTaxType==1){
				if (!((Integer.parseInt(nPlanNo)==905) | (Integer.parseInt(nPlanNo)==904) | (Integer.parseInt(nPlanNo)==855) | (Integer.parseInt(nPlanNo)==823) | (Integer.parseInt(nPlanNo)==822) | (Integer.parseInt(nPlanNo)==189) | (Integer.parseInt(nPlanNo)==850))){
					returnVal = 4.5;
				}
				else{
					returnVal = 18.0;
					if (!((Integer.parseInt(nPlanNo)==189) | (Integer.parseInt(nPlanNo)==850))){
						returnVal = 18.0;
					}
					else{
						returnVal = 1.8;
					}
				}
			}
			else if (nTaxType==2){
				returnVal = 2.25;
				if (((Integer.parseInt(nPlanNo)==904) | (Integer.parseInt(nPlanNo)==855) | (Integer.parseInt(nPlanNo)==823) | (Integer.parseInt(nPlanNo)==822) | (Integer.parseInt(nPlanNo)==905))){
					returnVal = 18.0;
				}
				else{
					if (Integer.parseInt(nPlanNo)==189){
						returnVal = 1.8;
					}
				}
			}
			// A plan string that parseInt rejects throws inside the try, and a null string throws
			// at contains; both cases land in the catch and return 0.0.
			return returnVal;
		}catch (Exception e){
			return 0.0;
		}
	}
	
	/**
	 * Revival tax is 0.0 for plan strings containing any of the four numbers and 18.0 otherwise,
	 * including when an exception such as a null string occurs.
	 */
	public double prcSTaxPercentageRevival(String nPlanNo, int nTaxType){
		try{
			if (nPlanNo.contains("828") | nPlanNo.contains("842") | nPlanNo.contains("856") | nPlanNo.contains("951")){
				return 0.0;
			}
			else{
				return 18.0;
			}
		}catch (Exception e){
			return 18.0;
		}
	}
	
	// SA Rebate
	public Double fnSARebate(SQLiteDatabase inDb, Double dblBasicAmt, int lblPolicyPK, long lnPolicySA, int lnPolicyTerm, int lnPPT, int lnsSAOption, int nPolicyYear){
		Double dblSARebate = 0.0;
		int nPolicyYearTmp = 0;
		
		if (lblPolicyPK==816 || lblPolicyPK==916){
			nPolicyYearTmp = lnPolicyTerm;
		}
		
		// A null SATo makes the top band open-ended, so very large sums still match a row.
		String Qry = " SELECT SARebate FROM SARebate WHERE SARebate.Plans_Primekey=" + lblPolicyPK + " AND SARebate.SAFrom<=" + lnPolicySA + " AND (SARebate.SATo>=" + lnPolicySA + " Or SARebate.SATo Is Null) AND " ;

		if (lblPolicyPK==816 || lblPolicyPK==916){
			Qry = Qry + " SARebate.PPTFrom<=" + lnPPT + " AND SARebate.PPTTo=" + lnPolicyTerm + " AND " ;
		}
		else if (lblPolicyPK==855){
			// Overrides only the local copy, so plan 855 always matches the single-premium row.
			lnPPT = 1;
			
			Qry = Qry + " SARebate.PPTFrom<=" + lnPPT + " AND SARebate.PPTTo>=" + lnPPT + " AND ";
		}
		else{
			Qry = Qry + " SARebate.PPTFrom<=" + lnPPT + " AND SARebate.PPTTo>=" + lnPPT + " AND ";
		}
		
		if (lblPolicyPK==855){
			Qry = Qry + " SARebate.YearFrom<=" + nPolicyYear + " AND SARebate.YearTo>=" + nPolicyYear;
		}
		else{
			Qry = Qry + " SARebate.YearFrom<=" + nPolicyYearTmp + " AND SARebate.YearTo>=" + nPolicyYearTmp;
		}
		
		if (lblPolicyPK==855){
			// SA options 0 and 1 map to SAOption '0', and every other option maps to '1'.
			if (lnsSAOption==0 || lnsSAOption==1){
				Qry = Qry + " AND SARebate.SAOption='0'";
			}
			else{
				Qry = Qry + " AND SARebate.SAOption='1'";
			}
		}

		SQLiteDatabase myDataBase;
		myDataBase = inDb;
		String strsaRebate = db.getSingleStr(myDataBase, Qry);
		dblSARebate = Double.parseDouble(strsaRebate);
		
		if (lblPolicyPK ==816 || lblPolicyPK ==916 || lblPolicyPK==855){
			dblSARebate = dblBasicAmt * dblSARebate/100;
		}
		
		return dblSARebate;
	}
	
	/**
	 * Gives 0.5 per thousand of lnsSADAB for 948 and the thirteen listed plans, and 1.0 per
	 * thousand for the rest. Example: plan 845 with SADAB 100,000 gives 50.
	 */
	public Double fnGetDAB(int lnsPlanNo, long lnsSA, long lnsSADAB, int lnsTerm, int lnsPPT, int lnsLifeAge){
		Double dblDAB = 0.0;
		Double dblDABRate = 0.0;
				
		Boolean flgDABRate5 = false;
		flgDABRate5 = ((lnsPlanNo == 845) | (lnsPlanNo == 847) | (lnsPlanNo == 848) | (lnsPlanNo == 951) | (lnsPlanNo == 855) | (lnsPlanNo == 914) | (lnsPlanNo == 915) | (lnsPlanNo == 920) | (lnsPlanNo == 921) | (lnsPlanNo == 933) | (lnsPlanNo == 936) | (lnsPlanNo == 945) | (lnsPlanNo == 947));
		if (lnsPlanNo==948){
			dblDABRate	= 0.5;
		}
		else if (flgDABRate5){
			dblDABRate	= 0.5;
		}
		else{
			dblDABRate	= 1.0;
		}
		
		dblDAB = dblDABRate * lnsSADAB/1000;
				
		return dblDAB;
	}
	
	/**
	 * Picks a per-thousand ADDB rate by plan and, for some plans, by term and PPT, then scales it
	 * by lnsSAADDB. Unlisted plans get 1.0. Plans 841, 916, 853 and the 847 group keep 0.0 for a
	 * term not listed, so their ADDB is zero. Example: plan 853, PPT 1, term 12 gives 9.10, and on
	 * 100,000 that is 910.
	 */
	public Double fnGetADDB(SQLiteDatabase inDb, int lnsPlanNo, long lnsSA, long lnsSAADDB, int lnsTerm, int lnsPPT, int lnsLifeAge){
		Double dblADDB = 0.0;
		Double dblADDBRate = 0.0;

		if (lnsPlanNo==820|| lnsPlanNo==920){
			dblADDBRate = fnDAB820(lnsTerm, lnsPPT);
		}
		else if (lnsPlanNo==821 || lnsPlanNo==921){
			dblADDBRate = fnDAB821(lnsTerm, lnsPPT);      
		}
		else if (lnsPlanNo==830){
			dblADDBRate = fnDAB830(lnsTerm, lnsPPT); 
		}
		else if (lnsPlanNo==827  | lnsPlanNo==843 | lnsPlanNo==844 | lnsPlanNo==943 | lnsPlanNo==944){
			dblADDBRate = 0.50;      
		}
		else if (lnsPlanNo==833 | lnsPlanNo==933){
			dblADDBRate = fnDAB833(lnsTerm, lnsPPT);
		}
		else if (lnsPlanNo==836 | lnsPlanNo==936){
			dblADDBRate = fnDAB836(lnsTerm, lnsPPT);
		}
		else if (lnsPlanNo==917){
			dblADDBRate = fnADDB917(lnsTerm, lnsPPT);
		}
		else if (lnsPlanNo==841){
			if (lnsTerm==16){
				dblADDBRate = 1.4;
			}
			else if(lnsTerm==20){
				dblADDBRate = 1.4;
			}
			else if(lnsTerm==24){
				dblADDBRate = 1.35;
			}
		}
		else if(lnsPlanNo==916){
			if (lnsTerm==9){
				dblADDBRate = 7.35;
			}
			else if (lnsTerm==12){
				dblADDBRate = 9.10;
			}
			else if (lnsTerm==15){
				dblADDBRate = 10.60;
			}
		}
		else if(lnsPlanNo==845 || lnsPlanNo==945){
			// Each pair of bounds pins an exact value: FromTerm must equal 70 minus the life age,
			// and FromPPT must equal the PPT. Example: age 30 matches FromTerm 40.
			String qry = " SELECT Rate FROM ADDBRates WHERE Plan_PrimeKey=" + lnsPlanNo + " AND FromTerm>=" + (70 - lnsLifeAge) + " AND FromTerm<=" + (70 - lnsLifeAge) + " AND FromPPT>=" + lnsPPT + " AND FromPPT<=" + lnsPPT;
			SQLiteDatabase myDataBase = inDb;
			dblADDBRate = Double.parseDouble(db.getSingleStr(myDataBase, qry));
		}
		else if(lnsPlanNo==846){
			dblADDBRate = 9.10;
		}
		else if(lnsPlanNo==847 || lnsPlanNo==848 || lnsPlanNo==947 || lnsPlanNo==948){
			if (lnsTerm==14){
				dblADDBRate = 1.3;
			}
			else if(lnsTerm==16){
				dblADDBRate = 1.25;
			}
			else if(lnsTerm==18){
				dblADDBRate = 1.2;
			}
			else if(lnsTerm==20){
				dblADDBRate = 1.15;
			}
		}
		else if(lnsPlanNo==853){
			if (lnsPPT==1){
				if (lnsTerm==10){
					dblADDBRate = 7.95;
				}
				else if(lnsTerm==11){
					dblADDBRate = 8.55;
				}
				else if(lnsTerm==12){
					dblADDBRate = 9.10;
				}
				else if(lnsTerm==13){
					dblADDBRate = 9.65;
				}
				else if(lnsTerm==14){
					dblADDBRate = 10.15;
				}
				else if(lnsTerm==15){
					dblADDBRate = 10.60;
				}
				else if(lnsTerm==16){
					dblADDBRate = 11.05;
				}
				else if(lnsTerm==17){
					dblADDBRate = 11.50;
				}
				else if(lnsTerm==18){
					dblADDBRate = 11.90;
				}
			}
			else{
				if (lnsTerm==10){
					dblADDBRate = 1.8;
				}
				else if(lnsTerm==11){
					dblADDBRate = 1.9;
				}
				else if(lnsTerm==12){
					dblADDBRate = 2.05;
				}
				else if(lnsTerm==13){
					dblADDBRate = 2.15;
				}
				else if(lnsTerm==14){
					dblADDBRate = 2.25;
				}
				else if(lnsTerm==15){
					dblADDBRate = 2.35;
				}
				else if(lnsTerm==16){
					dblADDBRate = 2.45;
				}
				else if(lnsTerm==17){
					dblADDBRate = 2.55;
				}
				else if(lnsTerm==18){
					dblADDBRate = 2.65;
				}
			}
		}
		else{
			dblADDBRate = 1.0;
		}
				
		dblADDB = dblADDBRate * lnsSAADDB/1000;
		
		return dblADDB;
	}
	
	/**
	 * Returns the per-thousand rate for terms 6 to 20; other terms keep 1.0. The PPT argument is
	 * not read.
	 */
	public Double fnDAB820(int lnsTerm, int lnsPPT){
		Double dblDABRate = 1.0;
		
		switch (lnsTerm){
			case 6:
				dblDABRate = 5.3;
				break;
			case 7:
				dblDABRate = 3.1;
				break;
			case 8:
				dblDABRate = 2.35;
				break;
			case 9:
				dblDABRate = 2.0;
				break;
			case 10:
				dblDABRate = 1.8;
				break;
			case 11:
				dblDABRate = 1.65;
				break;
			case 12:
				dblDABRate = 1.55;
				break;
			case 13:
				dblDABRate = 1.45;
				break;
			case 14:
				dblDABRate = 1.4;
				break;
			case 15:
				dblDABRate = 1.35;
				break;
			case 16:
				dblDABRate = 1.3;
				break;
			case 17:
				dblDABRate = 1.3;
				break;
			case 18:
				dblDABRate = 1.25;
				break;
			case 19:
				dblDABRate = 1.25;
				break;
			case 20:
				dblDABRate = 1.2;
				break;
		}
		return dblDABRate;
	}
	
	/**
	 * Same pattern as fnDAB821's neighbour fnDAB820, but with its own rates for terms 6 to 25;
	 * other terms give 1.0.
	 */
	public Double fnDAB821(int lnsTerm, int lnsPPT){
		Double dblDABRate = 1.0;
		
		switch (lnsTerm){
			case 6:
				dblDABRate = 5.3;
				break;
			case 7:
				dblDABRate = 3.1;
				break;
			case 8:
				dblDABRate = 2.35;
				break;
			case 9:
				dblDABRate = 2.0;
				break;
			case 10:
				dblDABRate = 1.65;
				break;
			case 11:
				dblDABRate = 1.55;
				break;
			case 12:
				dblDABRate = 1.45;
				break;
			case 13:
				dblDABRate = 1.4;
				break;
			case 14:
				dblDABRate = 1.35;
				break;
			case 15:
				dblDABRate = 1.3;
				break;
			case 16:
				dblDABRate = 1.3;
				break;
			case 17:
				dblDABRate = 1.25;
				break;
			case 18:
				dblDABRate = 1.25;
				break;
			case 19:
				dblDABRate = 1.25;
				break;
			case 20:
				dblDABRate = 1.2;
				break;
			case 21:
				dblDABRate = 1.2;
				break;
			case 22:
				dblDABRate = 1.2;
				break;
			case 23:
				dblDABRate = 1.15;
				break;
			case 24:
				dblDABRate = 1.15;
				break;
			case 25:
				dblDABRate = 1.15;
				break;
		}
		return dblDABRate;
	}
	
	/**
	 * Returns 1.0 for every term and PPT.
	 */
	public Double fnDAB830(int lnsTerm, int lnsPPT){
		Double dblDABRate = 1.0;
		return dblDABRate;
	}
	
	/**
	 * Rates for terms 13 to 25; other terms give 1.0.
	 */
	public double fnDAB833(int lnsTerm, int lnsPPT){
		double dblDABRate = 1.0;
		
		switch (lnsTerm){
			case 13:
				dblDABRate = 1.25;
				break;
			case 14:
				dblDABRate = 1.20;
				break;
			case 15:
				dblDABRate = 1.20;
				break;
			case 16:
				dblDABRate = 1.15;
				break;
			case 17:
				dblDABRate = 1.15;
				break;
			case 18:
				dblDABRate = 1.15;
				break;
			case 19:
				dblDABRate = 1.15;
				break;
			case 20:
				dblDABRate = 1.10;
				break;
			case 21:
				dblDABRate = 1.10;
				break;
			case 22:
				dblDABRate = 1.10;
				break;
			case 23:
				dblDABRate = 1.10;
				break;
			case 24:
				dblDABRate = 1.10;
				break;
			case 25:
				dblDABRate = 1.10;
				break;
		}		
		
		return dblDABRate;
	}
	
	/**
	 * Only terms 16, 21 and 25 have their own rates; every other term gives 1.0.
	 */
	public double fnDAB836(int lnsTerm, int lnsPPT){
		double dblDABRate = 1.0;
		if (lnsTerm==16){
			dblDABRate = 1.4;
		}
		else if (lnsTerm==21){
			dblDABRate = 1.25;
		}
		else if (lnsTerm==25){
			dblDABRate = 1.3;
		}
		
		return dblDABRate;
	}
	
	/**
	 * Per-thousand rates for terms 5 to 25; other terms give 1.0.
	 */
	public double fnADDB917(int lnsTerm, int lnsPPT){
		double dblDABRate = 1.0;
		
		switch (lnsTerm){
			case 5:
				dblDABRate = 4.55;
				break;							
			case 6:
				dblDABRate = 5.3;
				break;
			case 7:
				dblDABRate = 6.0;
				break;
			case 8:
				dblDABRate = 6.7;
				break;
			case 9:
				dblDABRate = 7.35;
				break;
			case 10:
				dblDABRate = 7.95;
				break;
			case 11:
				dblDABRate = 8.55;
				break;
			case 12:
				dblDABRate = 9.10;
				break;
			case 13:
				dblDABRate = 9.65;
				break;
			case 14:
				dblDABRate = 10.15;
				break;
			case 15:
				dblDABRate = 10.60;
				break;
			case 16:
				dblDABRate = 11.05;
				break;
			case 17:
				dblDABRate = 11.50;
				break;
			case 18:
				dblDABRate = 11.90;
				break;
			case 19:
				dblDABRate = 12.25;
				break;
			case 20:
				dblDABRate = 12.65;
				break;
			case 21:
				dblDABRate = 12.95;
				break;
			case 22:
				dblDABRate = 13.30;
				break;
			case 23:
				dblDABRate = 13.60;
				break;
			case 24:
				dblDABRate = 13.90;
				break;
			case 25:
				dblDABRate = 14.15;
				break;
		}
		return dblDABRate;
	}
	
	/**
	 * Returns 0 for every input.
	 */
	public Double fnHighPremiumRebate(int lnsPlanNo, Double dblPremium){
		double dblHPRRate = 0;
		return dblHPRRate;
	}

	/**
	 * Reads the TermRider rate for the plan, term, PPT and age band, adds the mode rebate on that
	 * rate, and scales by the rider sum assured. Plans 904 and 815 use plan 814's rows and mode
	 * rebate. Rows with PPT 0 match any PPT. A null mode skips the rebate. Example: rate 2.0 with
	 * no rebate on 500,000 gives 1,000.
	 */
	public double fnTermRider(SQLiteDatabase inDb, int lnsLifeAge, int lnsPlanNo, int lnsPolicyTerm, int lnsPPT, long lnsTermRiderSA, Double dblPremiumWithRiders, String strMode){
		Double dblTRRate;
		String qryTR;
		
		if (lnsPlanNo==904 | lnsPlanNo==815){
			lnsPlanNo = 814;
		}
		
		qryTR = " SELECT Rate FROM TermRider WHERE Plans_PrimeKey=" + lnsPlanNo + " AND Term=" + lnsPolicyTerm + " AND (PPT=" + lnsPPT + " Or PPT=0) AND MinAge<=" + lnsLifeAge + " AND MaxAge>=" + lnsLifeAge;
		
		SQLiteDatabase myDataBase;
		myDataBase = inDb;
		dblTRRate = Double.parseDouble(db.getSingleStr(myDataBase, qryTR));
		
		if (!(strMode==null)){
			dblTRRate = dblTRRate + fnGetModeRebate(myDataBase, lnsPlanNo, strMode, dblTRRate);
		}
		
		double dblTermRiderAmount = dblTRRate * lnsTermRiderSA/1000;
		return dblTermRiderAmount;
	}
	
	/**
	 * Works like fnTermRider but reads CIR by exact age and gender, and plans 838 and 815 are
	 * mapped to 814. The rate plus its mode rebate is scaled per thousand of the CI sum assured.
	 */
	public double fnCIRider(SQLiteDatabase inDb, int lnsLifeAge, int lnsPlanNo, int lnsPolicyTerm, int lnsPPT, long lnsCIRiderSA, Double dblPremiumWithRiders, String strMode, int lnsGender){
		Double dblCIRate;
		String qryCIR;
		
		if (lnsPlanNo==838 | lnsPlanNo==815){
			lnsPlanNo = 814;
		}
		
		qryCIR = "SELECT CIRate FROM CIR WHERE Plans_PrimeKey=" + lnsPlanNo + " AND Term=" + lnsPolicyTerm + " AND (PPT=" + lnsPPT + " Or PPT=0) AND Age=" + lnsLifeAge + " AND Gender=" + lnsGender;
				
		SQLiteDatabase myDataBase;
		myDataBase = inDb;
		dblCIRate = Double.parseDouble(db.getSingleStr(myDataBase, qryCIR));
		
		if (!(strMode==null)){
			dblCIRate = dblCIRate + fnGetModeRebate(myDataBase, lnsPlanNo, strMode, dblCIRate);
		}
		
		double dblCIRiderAmount = dblCIRate * lnsCIRiderSA/1000;
		return dblCIRiderAmount;
	}	

	/**
	 * Adds the maturity components and a final amount from fnLAAmount. Plan 189 returns 0 before
	 * any component is computed.
	 */
	public Double fnReturnsLIC(SQLiteDatabase inDb, Double dblBasicAmt, int lnPolicyHolderLifeAge, int lnPPT, int lblPolicyPK, int lnPolicyTerm, int lnPolicyPayTerm, String strMode, long lnPolicySA, long lnMaturityVal, int ListOptions, long lnLoadedPremSA, Boolean flgSTAX, Boolean flgPLIC, Boolean flgWPHICI, Double dblPPremV, int nVarDecBSv, long lnBonusReduction, String txtEducLCV, int lnsSAOption, Double dblETV){
		Double dblLICVal = 0.0;
		Double dblSAVal = 0.0;
		Double dblMoneyBackAmt = 0.0;
		Double dblFixedBonus = 0.0;
		Double dblFABVal1 = 0.0;
		Double dblGAVal = 0.0;
		Double dblPRMVal = 0.0;
		Double dblLA = 0.0;
		
		if (lblPolicyPK ==189){
			return dblLICVal;
		}
		
		// Basic SA value
		dblSAVal = fnSAReturns(lnPolicyHolderLifeAge, lnPolicyTerm, lblPolicyPK, lnPolicySA, lnPPT, ListOptions);
		
		dblMoneyBackAmt = fnMoneyBack(lnPolicyHolderLifeAge, lnPolicyTerm, lnPolicyPayTerm, lblPolicyPK, lnPolicySA, lnPPT, ListOptions);
		// The starting per-thousand bonus is dblBasicAmt, the number of years is the life-age
		// argument, and the yearly step is 0.0. Apart from the 845/945 halving, this gives the
		// same bonus every year.
		dblFixedBonus = fnFixedBonus(lblPolicyPK, lnPolicyTerm, lnPolicyPayTerm, strMode, lnPolicySA, dblPPremV, dblETV, dblLICVal, dblBasicAmt, lnPPT, lnPolicyHolderLifeAge, 0.0);
		// nVarDecBSv goes in as fnFAB1's per-thousand bonus figure.
		dblFABVal1 = fnFAB1(lblPolicyPK, lnPolicySA, lnPolicyTerm, lnPolicyPayTerm, lnPPT, lnPolicyHolderLifeAge, dblPPremV, nVarDecBSv, strMode);
		dblGAVal = fnGA(inDb, lnPPT, lblPolicyPK, lnPolicySA, lnPolicyHolderLifeAge, lnPolicyTerm, lnPolicyPayTerm);
		dblPRMVal = fnPremiumReturnsMaturity(dblPPremV, dblETV, lblPolicyPK, lnPolicyTerm, lnPolicySA, lnPolicyPayTerm, strMode, lnMaturityVal);
				
		Double dblMaturityReturns = 0.0;
		dblMaturityReturns = dblSAVal + dblMoneyBackAmt + dblFixedBonus + dblFABVal1 + dblGAVal + dblPRMVal; 
		
		// The policy term is passed both as term and as lnBSACAF, so fnLAAmount's ratio is 1 for
		// any non-zero term. Example: SA option 2 on 100,000 gives 200.
		dblLA = fnLAAmount(lnPPT, lblPolicyPK, lnPolicyTerm, lnPolicyPayTerm, strMode, lnPolicySA, dblPPremV, lnPolicyTerm, 0, lnsSAOption, (long) (dblSAVal + dblFixedBonus + dblFABVal1 + dblGAVal + dblPRMVal));
		
		dblLICVal  = dblMaturityReturns + dblLA;
		return dblLICVal;
	}
	
	/**
	 * Returns the share of sum assured paid at the end. For example, plan 847 with term 18 gives
	 * 0.2 × 100,000 = 20,000. The 847 group with a term not listed gives 0. Unlisted plans get the
	 * full sum assured.
	 */
	public Double fnSAReturns(int lnPolicyHolderLifeAge, int lnPolicyTerm, int lblPolicyPK, long lnPolicySA, int lnPPT, int ListOptions){
		Double dblSAVal = 0.0;
		
		if ((lblPolicyPK==832 | lblPolicyPK==820 | lblPolicyPK==821 | lblPolicyPK==932 | lblPolicyPK==920 | lblPolicyPK==921)){
			dblSAVal = lnPolicySA * 0.4;
		}
		else if ((lblPolicyPK==816 | lblPolicyPK==828 | lblPolicyPK==822 | lblPolicyPK==823 | lblPolicyPK==850 | lblPolicyPK==855 | lblPolicyPK==905 | lblPolicyPK==189)){
			dblSAVal = 0.0;
		}
		else if (lblPolicyPK==847 || lblPolicyPK==948 || lblPolicyPK==848 || lblPolicyPK==947){
			if (lnPolicyTerm==14){
				dblSAVal = lnPolicySA * 0.4;
			}
			else if (lnPolicyTerm==16){
				dblSAVal = lnPolicySA * 0.3;
			}
			else if(lnPolicyTerm==18){
				dblSAVal = lnPolicySA * 0.2;
			}
			else if(lnPolicyTerm==20){
				dblSAVal = lnPolicySA * 0.1;
			}
		}
		else if(lblPolicyPK==834 || lblPolicyPK==934){
			try {
				// Checks run in order, so a SurvivalOption containing both "1" and "2" counts as
				// option 1. A null SurvivalOption throws and is caught, returning 0.0.
				if (SurvivalOption.contains("1")){
					dblSAVal = (double) lnPolicySA;
				}
				else if (SurvivalOption.contains("2")){
					dblSAVal = lnPolicySA * 0.75;
				}
				else if (SurvivalOption.contains("3")){
					dblSAVal = lnPolicySA * 0.5;
				}
				else if (SurvivalOption.contains("4")){
					dblSAVal = lnPolicySA * 0.25;
				}
					
				} catch (Exception e) {
					return 0.0;
				}
		}
		else if(lblPolicyPK==841){
			if (lnPolicyTerm==16){
				dblSAVal = lnPolicySA * 0.55;
			}
			else{
				dblSAVal = lnPolicySA * 0.4;
			}
		}
		else{
			dblSAVal = (double) lnPolicySA;
		}
		
		return dblSAVal;
	}
		
	/**
	 * Totals the money-back instalments as sum assured × rate × number of payments. Example: plan
	 * 821 on 100,000 gives 0.15 × 4 × 100,000 = 60,000. Plans not listed get 0.
	 */
	public Double fnMoneyBack(int lnPolicyHolderLifeAge, int lnPolicyTerm, int lnPolicyPayTerm, int lblPolicyPK, long lnPolicySA, int lnPPT, int ListOptions){
		Double dblMBVal = 0.0;
		
		if (lblPolicyPK ==820 || lblPolicyPK ==920 || lblPolicyPK ==832 || lblPolicyPK ==932){
			dblMBVal = lnPolicySA * 0.20 * 3;
		}
		else if (lblPolicyPK ==821 || lblPolicyPK ==921){
			dblMBVal = lnPolicySA * 0.15 * 4;
		}
		else if (lblPolicyPK ==916 || lblPolicyPK ==816){
			if (lnPolicyTerm==9){
				dblMBVal = lnPolicySA * 0.15 * 2;
			}
			else if (lnPolicyTerm==12){
				dblMBVal = lnPolicySA * 0.15 * 3;
			}
			else if(lnPolicyTerm==15){
				dblMBVal = lnPolicySA * 0.15 * 4;
			}
		}
		else if (lblPolicyPK==834 || lblPolicyPK==934){
			try {
				if (SurvivalOption.contains("1")){
					dblMBVal = 1.0;
				}
				else if (SurvivalOption.contains("2")){
					dblMBVal = lnPolicySA * 0.05 * 5;
				}
				else if (SurvivalOption.contains("3")){
					dblMBVal = lnPolicySA * 0.10 * 5;
				}
				else if (SurvivalOption.contains("4")){
					dblMBVal = lnPolicySA * 0.15 * 5;
				}
			} catch (Exception e) {
				return 0.0;
			}
		}
		else if (lblPolicyPK==841){
			if (lnPolicyTerm==16){
				dblMBVal = lnPolicySA * 0.15 * 3;
			}
			else if (lnPolicyTerm==20){
				dblMBVal = lnPolicySA * 0.15 * 4;
			}
			else if (lnPolicyTerm==24){
				dblMBVal = lnPolicySA * 0.12 * 5;
			}
		}
		else if (lblPolicyPK==845 || lblPolicyPK==945){
			// Example: PPT 20 and pay term 30 give (100 − 50) × 100,000 × 0.08 = 400,000.
			dblMBVal = (double) (100 - (lnPPT + lnPolicyPayTerm)) * lnPolicySA * 0.08;
		}
		else if (lblPolicyPK==847 || lblPolicyPK==848 || lblPolicyPK==947 || lblPolicyPK==948){
			if (lnPolicyTerm==14){
				dblMBVal = lnPolicySA * 0.30 * 2;
			}
			else if (lnPolicyTerm==16){
				dblMBVal = lnPolicySA * 0.35 * 2;
			}
			else if(lnPolicyTerm==18){
				dblMBVal = lnPolicySA * 0.40 * 2;
			}
			else if(lnPolicyTerm==20){
				dblMBVal = lnPolicySA * 0.45 * 2;
			}
		}
		
			
		return dblMBVal;
	}
	
	/**
	 * Adds one year's bonus per year: the current per-thousand rate × SA/1000, after which the
	 * rate becomes dblBasicAmt + i × dblFBVar. Example: rate 40, step 1, three years, SA 100,000
	 * gives (40+41+42) × 100 = 12,300. Plan 818 returns 0 below six years, otherwise counts only
	 * years beyond five and starts at rate 0. Any exception returns 0.0.
	 */
	public Double fnFixedBonus(int lblPolicyPK, int lnPolicyTerm, int lnPolicyPayTerm, String strMode, long lnPolicySA, Double dblETV, Double dblPPremV, Double dblValFBVar, double dblBasicAmt, int lnPPT, int lnLA, double dblFBVar){
		double dblFixedBonus = 0.0;
		Double dblLastFixedBonusAss = 0.0;
				
		try { 
			if (lblPolicyPK==818){
				if (lnLA < 6){
					return 0.0;
				}
				lnLA = lnLA - 5;
				dblLastFixedBonusAss = 0.0;
			}
			else{
				dblLastFixedBonusAss = dblBasicAmt;
			}
			
			if (lblPolicyPK==845 || lblPolicyPK==945){			
				boolean flgFBFlag = false;
				
				for(int i = 1; i<=lnLA; i++){
					// Halve the bonus rate once, in the first year after the paying term
					if (i>lnPolicyPayTerm & flgFBFlag==false){
						// An even whole rate is halved exactly, so 40 becomes 20. Any other rate
						// becomes round(x/2) − 1, so 41 becomes 21 − 1 = 20.
						if ((dblLastFixedBonusAss %2) == 0){
							dblLastFixedBonusAss = Math.round(dblLastFixedBonusAss/2) + dblLastFixedBonusAss%2;
						}
						else{
							dblLastFixedBonusAss = (double) (Math.round(dblLastFixedBonusAss/2) - 1);
						}
						flgFBFlag = true;
					}
					
					dblFixedBonus = dblFixedBonus + (dblLastFixedBonusAss * lnPolicySA/1000);
					// When the step is zero the halved rate carries into later years. When the
					// step is non-zero the rate is rebuilt from dblBasicAmt next year, so only
					// that one year is halved.
					if (!(dblFBVar==0)){
						dblLastFixedBonusAss = dblBasicAmt + i * dblFBVar;
					}
				}
			}
			else{
				for(int i = 1; i<=lnLA; i++){
					dblFixedBonus = dblFixedBonus + (dblLastFixedBonusAss * lnPolicySA/1000);
					dblLastFixedBonusAss = dblBasicAmt + i * dblFBVar;
				}
			}
		} catch (Exception e) {			
			return 0.0;
		}
		return dblFixedBonus;
	}
	
	/**
	 * Returns lnBonusReduction per thousand of sum assured. Example: 5 on 100,000 gives 500.
	 */
	public Double fnFAB1(int lblPolicyPK, long lnPolicySA, int lnPolicyTerm, int lnPolicyPayTerm, int lnPPT, int lnPolicyHolderLifeAge, Double dbletV, int lnBonusReduction, String strMode){
		double dblFAB1 = 0;
		
		dblFAB1 = (double) lnBonusReduction * lnPolicySA/1000;
		
		return dblFAB1;
	}
	
	/**
	 * Guaranteed additions over lnLA years. Plan 818 caps the years at 5. The 847 group pays 50
	 * per thousand for the first five years and 55 per thousand afterwards, counting no further
	 * than the pay term. Other plans use sum assured × GARate/1000 × years.
	 */
	public Double fnGA(SQLiteDatabase inDb, int lnPPT, int lblPolicyPK, long lnPolicySA, int lnPolicyHolderLifeAge, int lnPolicyTerm, int lnPolicyPayTerm){
		Double dblGA = 0.0;
		int lnLA = lnPolicyHolderLifeAge;
		
		if (lblPolicyPK ==818){
			if (lnLA > 5){
				lnLA = 5;
			}
		}
		
		if (lblPolicyPK==847 || lblPolicyPK==848 || lblPolicyPK==947 || lblPolicyPK==948){
			
			if (lnLA<5){
				try {
					return (double) (lnLA * (50 * lnPolicySA/1000));
				} catch (Exception e) {
					return dblGA;
				}
			}
			else{
				if (lnLA > lnPolicyPayTerm){
					// The arithmetic is long, so 50 × SA / 1000 truncates. Example: SA 100,000,
					// eight years, pay term 10 gives 5 × 5,000 + 3 × 5,500 = 41,500.
					return (double) (5 * (50 * lnPolicySA/1000) + (lnPolicyPayTerm -5 ) * (55 * lnPolicySA/1000));
				}
				else{
					return (double) (5 * (50 * lnPolicySA/1000) + (lnLA -5 ) * (55 * lnPolicySA/1000));
				}
			}
		}
		
		try {
			return  (lnPolicySA * (fnGARate(inDb, lblPolicyPK, lnPolicyTerm)/1000) * lnLA);
		} catch (Exception e) {
			return dblGA;
		}
		
	}
	
	/**
	 * Reads GARate from PlanMaster, matching PlanNo as a quoted string. Any lookup or parse
	 * failure returns 0.0, so fnGA then adds nothing for that plan.
	 */
	public Double fnGARate(SQLiteDatabase inDb, int lblPolicyPK, int lnPolicyTerm){
		double dblGARate = 0.0;
		
		try {
			dblGARate = 0.0;
			SQLiteDatabase myDataBase = inDb;
			String qryGA = "SELECT GARate From PlanMaster WHERE PlanNo='" + lblPolicyPK + "'";
			
			String strGA = db.getSingleStr(myDataBase,qryGA);
			dblGARate = Double.parseDouble(strGA);
			
			return dblGARate;
		} catch (Exception e) {			
			return 0.0;
		}
	}
	
	/**
	 * Only plan 816 gets the annualised premium back at maturity; every other plan gets 0.0.
	 */
	public Double fnPremiumReturnsMaturity(Double dblPPremV, Double dblETV, int lblPolicyPK, int lnPolicyTerm, long lnPolicySA, int lnPolicyPayTerm, String strMode, long lnMaturityVal){
		Double dblPremVal = 0.0;
		try {
			dblPremVal = 0.0;
			
			dblPremVal = fnAnnualPremium(dblPPremV, strMode);
			
			if (lblPolicyPK==816){
				dblPremVal = dblPremVal;
			}
			else{
				dblPremVal = 0.0;
			}
			
			return dblPremVal;
		} catch (Exception e) {			
			return 0.0;
		}		
	}
	
	/**
	 * The branches multiply by 2, 4, 12 and 12 for "H", "Q", "M" and "S"; whatever reaches the
	 * final else is returned unchanged.
	 */
	public Double fnAnnualPremium(Double dblPremiumV, String strMode){
		if (strMode=="H"){
			try {
				return dblPremiumV * 2;
			} catch (Exception e) {
				return 0.0;
			}
		}
		else if (strMode=="Q"){
			return dblPremiumV * 4;
		}
		else if (strMode=="M"){
			return dblPremiumV * 12;
		}
		else if (strMode=="S"){
			return dblPremiumV * 12;
		}
		else{
			return dblPremiumV;
		}
	}
	
	public double fnLAAmount(int lnPPT, int lblPolicyPK, int lnPolicyTerm, int lnPayTerm, String strMode, long lnPolicySA, Double dblPremiumV, int lnBSACAF, int nVarDecBSv, int lnsSAOption, double dblSCValue){
				
		try {
			double dblLAAmount = 0.0;
			
			// lnBSACAF / lnPolicyTerm is integer division and the rest is long arithmetic ending
			// in / 1000L, so the result is truncated before it becomes a double. A zero term
			// throws ArithmeticException, which is caught and gives 0.0.
			dblLAAmount = lnBSACAF / lnPolicyTerm * (lnsSAOption * lnPolicySA) / 1000L;
			
			return dblLAAmount;
		} catch (Exception e) {			
			return 0.0;
		}
	}

	/**
	 * Counts ModeRebate rows for the plan and mode and returns true when there is at least one. A
	 * query error is swallowed and leaves the count at "0", so the mode is then reported as not
	 * applicable.
	 */
	public Boolean fnisModeApplic(SQLiteDatabase inDb, String strPlanNo, String strMode){
		String strCount = "0";
		
		try {
			Cursor curMode = inDb.rawQuery("Select Count(Plans_Primekey) from ModeRebate Where Plans_Primekey = " + strPlanNo + " and Mode = '" + strMode + "'", null);
			int count = curMode.getCount();
			curMode.moveToFirst();
			if (count >= 1){
				strCount = curMode.getString(0);
			}
			curMode.close();
		} catch (Exception e) {
		}
		
		if (Integer.parseInt(strCount) > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the first matching Rate or BonusComn for the plan, mode and policy-year band; the
	 * frmterm/toterm band is compared with the PPT, not the term. No matching row gives 0.0.
	 * Example: a stored Rate of 25 becomes 0.25, while BonusComn is returned as stored.
	 */
	public Double fnGetCommRate(SQLiteDatabase inDb, int lnsPlanNo, int lnsTerm, int lnsPPT, String strMode, int lnsPolicyYear, Boolean flgBonusComm){
		String qry = "Select " + (!flgBonusComm ? "Rate" : "BonusComn") + " from CommissionRates where Plans_Primekey=" + lnsPlanNo + " and frmterm<=" + lnsPPT + " and toterm>= " + lnsPPT + " and mode='" + strMode + "' and frmpolicyyear<=" + lnsPolicyYear + " and topolicyyear>=" + lnsPolicyYear;
		Cursor curComm = inDb.rawQuery(qry, null);
		int count = curComm.getCount();
		curComm.moveToFirst();
		
		Double dblCommRate;
		if (count < 1){
			dblCommRate = 0.0;
		}
		else{
			dblCommRate = Double.parseDouble(curComm.getString(0));
		}
		
		// Plain commission rates are stored as percentages
		if (!flgBonusComm){
			dblCommRate = dblCommRate / 100;
		}
		curComm.close();
		return dblCommRate;
	}
	
	/**
	 * Returns the TestName of the first MedicalTest row whose sum-assured and age bands cover the
	 * inputs; a null upper bound means no limit. The plan number only adds the cotinine test for
	 * 855, and no match returns "Nil".
	 */
	public String fnMedicalTest(SQLiteDatabase inDb, int lnsPlanNo, long lnsAge, long lnsSA, double dblAmount){
		String qry = "SELECT TestName FROM MedicalTest Where SAFrom<=" + lnsSA + " And (SATo>=" + lnsSA + " Or SATo is null) And AgeFrom<=" + lnsAge + " And (AgeTo>=" + lnsAge + " Or AgeTo is null)";
		Cursor curTest = inDb.rawQuery(qry, null);
		int count = curTest.getCount();
		curTest.moveToFirst();
		
		String strTests;
		if (count < 1){
			strTests = "Nil";
		}
		else{
			strTests = curTest.getString(0);
			if (lnsPlanNo==855){
				strTests = strTests + ", Urinary Cotinine Test(UCT)";
			}
		}
		curTest.close();
		return strTests;
	}
	
	/**
	 * Same lookup as fnMedicalTest, without any plan-specific addition.
	 */
	public String fnMedicalTest4Combinations(SQLiteDatabase inDb, long lnsAge, long lnsSA){
		String qry = "SELECT TestName FROM MedicalTest Where SAFrom<=" + lnsSA + " And (SATo>=" + lnsSA + " Or SATo is null) And AgeFrom<=" + lnsAge + " And (AgeTo>=" + lnsAge + " Or AgeTo is null)";
		Cursor curTest = inDb.rawQuery(qry, null);
		int count = curTest.getCount();
		curTest.moveToFirst();
		
		String strTests;
		if (count < 1){
			// Unlike fnMedicalTest, no match returns "0" rather than "Nil".
			strTests = "0";
		}
		else{
			strTests = curTest.getString(0);
		}
		curTest.close();
		return strTests;
	}
	
	/**
	 * Returns an empty string for every input.
	 */
	public String fnLateFee(long lnPremium, String strFromDate, String strToDate, int lnsPlanNo){
		return "";
	}

	/**
	 * Computes the yearly annuity over lnAnnPeriod when it is positive, otherwise over the policy
	 * term, then divides by the number of payments a year. Example: 12,000 a year in mode "M"
	 * gives 1,000. Exceptions give 0.0 only in the deferred-period branch; in the other branch
	 * they propagate.
	 */
	public double fnAnnuityAmountMode(SQLiteDatabase inDb, int lblPolicyPK, int lnPolicyHolderLifeAge, int lnPolicyTerm, String strMode, long lnNCO, int lnsAnnuityOption, int lnAnnPeriod, int lnsJointLife){

		double dblAnnuityAmt = 0.0;
		
		if (lnAnnPeriod > 0){
			try {
				dblAnnuityAmt = fnAnnuityAmount(inDb, lblPolicyPK, lnPolicyHolderLifeAge, lnAnnPeriod, strMode, lnNCO, lnsAnnuityOption, lnsJointLife);
			} catch (Exception e) {
				e.getStackTrace();
				return 0.0;				
			}		
		}
		else{
			dblAnnuityAmt = fnAnnuityAmount(inDb, lblPolicyPK, lnPolicyHolderLifeAge, lnPolicyTerm, strMode, lnNCO, lnsAnnuityOption, lnsJointLife);
		}			
		
		if (strMode.contains("M")){
			dblAnnuityAmt = dblAnnuityAmt/12;
		}
		else if (strMode.contains("M")){
			dblAnnuityAmt = dblAnnuityAmt/12;
		}
		else if (strMode.contains("Q")){
			dblAnnuityAmt = dblAnnuityAmt/4;
		}
		else if (strMode.contains("H")){
			dblAnnuityAmt = dblAnnuityAmt/2;
		}
		
		return dblAnnuityAmt;
	}
	
	/**
	 * Computes lnNCO × (rate + large-sum rebate) / 1000. Options 147 and 148 read the yearly rate
	 * and reduce it by 2%, 3% or 4% for "H", "Q" or "M". Example: rate 80 in mode "H" becomes
	 * 78.4; with a rebate of 1 on 1,000,000 that gives 79,400. The rebate lookup always uses the
	 * original mode.
	 */
	public double fnAnnuityAmount(SQLiteDatabase inDb, int lblPolicyPK, int lnPolicyHolderLifeAge, int lnPolicyTerm, String strMode, long lnNCO, int lnsAnnuityOption, int lnsJointLife){
		
		double dblNCOVal = 0;
		double dblNCORate = 0;
		String strpayMode = strMode;
		
		// Annuity options 147 and 148 look up the yearly rate
		if (lnsAnnuityOption == 147 | lnsAnnuityOption ==148){
			strpayMode = "Y";
		}
		
		dblNCORate = fnNCOAnnuityRate(inDb, lblPolicyPK, lnPolicyHolderLifeAge, lnPolicyTerm, strpayMode, lnsAnnuityOption, lnsJointLife);
		
		if (!(lnsAnnuityOption == 147| lnsAnnuityOption == 148)){
			dblNCOVal = (lnNCO * (dblNCORate + fnAnnuityLargeSumRebate(inDb, lblPolicyPK, lnNCO, lnPolicyTerm, strMode)))/1000 ;
		}
		else{
			// Yearly rate reduced for the payment mode
			double dblModeRate = 0;
			if (strMode.contains("H")){
				dblModeRate = dblNCORate - (2 * dblNCORate/100);
			}
			else if (strMode.contains("Q")){
				dblModeRate = dblNCORate - (3 * dblNCORate/100);
			}
			else if (strMode.contains("M")){
				dblModeRate = dblNCORate - (4 * dblNCORate/100);
			}				
			
			dblNCOVal = (lnNCO * (dblModeRate + fnAnnuityLargeSumRebate(inDb, lblPolicyPK, lnNCO, lnPolicyTerm, strMode)))/1000 ;
		}
				
		return dblNCOVal;
	}
	
	/**
	 * All values are compared as quoted text. A null ToDefPeriod leaves the deferment band open,
	 * and rows with JointAge 0 match any joint life.
	 */
	public double fnNCOAnnuityRate(SQLiteDatabase inDb, int lblPolicyPK, int lnPolicyHolderLifeAge, int lnDefAnnPeriod, String strMode, int lnsAnnuityOption, int lnsJointLife){
		double dblNCORate = 0;
		
		int lnLifeAge = lnPolicyHolderLifeAge;
		
		// Plans 60 and 61 are rated at age 0
		if (lblPolicyPK==60 || lblPolicyPK==61){
			lnLifeAge = 0;
		}
		
		String qryNCORate = " SELECT Rate From PremiumRatesAnnuity WHERE Plans_Primekey='" + lblPolicyPK + "' AND Age='" + lnLifeAge + "' AND Annuity_Primekey='" + lnsAnnuityOption +"' AND Mode='" + strMode + "' AND FromDefPeriod<='" + lnDefAnnPeriod + "' AND (ToDefPeriod>='" + lnDefAnnPeriod + "' Or ToDefPeriod Is Null) AND (JointAge='" + lnsJointLife + "' Or JointAge=0);";
		SQLiteDatabase myDataBase = inDb;
		dblNCORate = Double.parseDouble(db.getSingleStr(myDataBase, qryNCORate));
		
		return dblNCORate;
	}
	
	/**
	 * Works backwards from an annuity amount to a purchase price. For each AnnuityLargeSumRebate
	 * row it estimates price = annual amount × 1000 / (rebate + rate), recomputes the annuity from
	 * that price and stops when the result is within 5 of the target. With no close match the last
	 * estimate is returned, and with no rows the result is 0. Negative input returns 0.
	 */
	public double fnNCOAnnuity(SQLiteDatabase inDb, int lblPolicyPK, int lnPolicyHolderLifeAge, int lnPolicyTerm, int lnDefAnnPeriod, String strMode, int lnsAnnuityOption, Double dbllnPremiumV, int lnsJointLife ){
		if (dbllnPremiumV<0){
			return 0.0;
		}
		
		Double dblAnnualPremium = fnAnnualPremium(dbllnPremiumV,strMode);
		double dblNCORate = 0.0;
		dblNCORate = fnNCOAnnuityRate(inDb, lblPolicyPK, lnPolicyHolderLifeAge, lnDefAnnPeriod, strMode, lnsAnnuityOption, lnsJointLife);
		
		String qry = "Select Rate From AnnuityLargeSumRebate Where Plans_Primekey=" + lblPolicyPK + " And AnnuityMode='" + strMode + "'";
		SQLiteDatabase myDataBase = inDb;
		Cursor curAnnuityRate = myDataBase.rawQuery(qry, null);
		curAnnuityRate.moveToFirst();
		
		long lnNCOTemp = 0;
		
		// Try each rebate slab until the purchase price matches the premium within 5
		while (!curAnnuityRate.isAfterLast()){
			Double dblNCOR = Double.parseDouble(curAnnuityRate.getString(0).toString());
			// A zero divisor gives an estimate of 0 instead of dividing by zero.
			if (dblNCOR + dblNCORate == 0){
				lnNCOTemp = 0;
			}
			else{
				lnNCOTemp = (long) (dblAnnualPremium * 1000/(dblNCOR + dblNCORate));
			}
			
			double dblANNTemp = fnAnnuityAmount(inDb, lblPolicyPK, lnPolicyHolderLifeAge, lnDefAnnPeriod, strMode, lnNCOTemp, lnsAnnuityOption, lnsJointLife);
			
			if (((dblAnnualPremium-dblANNTemp) > -5 & (dblAnnualPremium-dblANNTemp) < 5)){
				break;
			}
			else{				
				curAnnuityRate.moveToNext();				
			}				
		}
				
		return lnNCOTemp;
	}
	
	/**
	 * Reads the rebate for the plan, mode and purchase-price band; a null ToNCO makes the top band
	 * open-ended.
	 */
	public double fnAnnuityLargeSumRebate(SQLiteDatabase inDb, int lblPolicyPK, long lnNCO, int lnPolicyTerm, String strMode){
		
		double dblGARate = 0.0;
		
		String qryGA = " SELECT Rate From AnnuityLargeSumRebate WHERE Plans_Primekey=" + lblPolicyPK + " AND AnnuityMode='" + strMode + "' AND FromNCO<=" + lnNCO + " AND (ToNCO>=" + lnNCO + " Or ToNCO Is Null)";
		SQLiteDatabase myDataBase = inDb;
		String strGA = db.getSingleStr(myDataBase, qryGA);
		dblGARate = Double.parseDouble(strGA);
		
		return dblGARate;
	}
	
	/**
	 * Uses SARebate850 with year fixed at 0. PayMode <= strMode is a text comparison in SQLite, so
	 * modes are ordered alphabetically, not by meaning. The rebate is returned as stored, with no
	 * percentage step.
	 */
	public Double fnSARebate850(SQLiteDatabase inDb, long dblBasicAmt, int lblPolicyPK, long lnPolicySA, int lnPolicyTerm, int lnPPT, String strMode){
		Double dblSARebate = 0.0;
		
		String qrySARebate = " SELECT SARebate FROM SARebate850 WHERE SARebate850.Plans_Primekey=" + lblPolicyPK + " AND SARebate850.SAFrom<=" + lnPolicySA + " AND (SARebate850.SATo>=" + lnPolicySA + " Or SARebate850.SATo Is Null) AND  SARebate850.PPTFrom<=" + lnPPT + " AND SARebate850.PPTTo>=" + lnPPT + " AND  SARebate850.PayMode<='" + strMode + "' AND  SARebate850.YearFrom<=0 AND SARebate850.YearTo>=0;";		

		SQLiteDatabase myDataBase;
		myDataBase = inDb;
		String strSARebate = db.getSingleStr(myDataBase, qrySARebate);
		dblSARebate = Double.parseDouble(strSARebate);
		
		return dblSARebate;
	}
	
	// Check Internet Connection
	public boolean checkNetworkConnection(Context context){
		
		try{
		ConnectivityManager connMgr = (ConnectivityManager)
		        context.getSystemService(CONNECTIVITY_SERVICE);
		        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		        NetworkInfo mobInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return wifiInfo.isConnected() || mobInfo.isConnected();
		}catch (Exception e){
			return false;
		}
	}
	
	/**
	 * Treated as registered only when the UnlockInfo key is longer than one character.
	 */
	public boolean checkRegister(SQLiteDatabase inDb){
		
		String qry;
		qry = "Select Key1 FROM UnlockInfo";
		SQLiteDatabase myDataBase = inDb;
		String strDKey = db.getSingleStr(myDataBase, qry);
		
		if (strDKey.length()>1){
				return true;
			}
		else{
			return false;
		}
	}
	
	/**
	 * Limits online checks per day using the iCount stored against today's date in dd/MM/yyyy
	 * form. A count of 1 or less clears Settings, inserts today's date with count + 1 and returns
	 * true. Otherwise it writes PCount and returns false. Example: a stored 1 becomes 2 and the
	 * call returns true; a later call that day reads 2 and returns false. Exceptions give false.
	 */
	public boolean fnvalidforOnlinechecking(SQLiteDatabase inDb) {
	
		Boolean flgStatus= false;
		String strONDt;
		
		SimpleDateFormat dateFormat;
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Calendar cal = Calendar.getInstance();
						
		strONDt = dateFormat.format(cal.getTime()).toString();
		
		String qry;
		
		try{
			SQLiteDatabase myDataBase = inDb;
			qry = "Select iCount FROM Settings Where iOnDt='" + strONDt + "'";
			String strValcount = db.getSingleStr(myDataBase, qry);
			
			ContentValues cv = new ContentValues();
			
			if (Integer.parseInt(strValcount)<=1){
				myDataBase.execSQL("Delete From Settings");
				cv.put("iOnDt", strONDt);
				cv.put("iCount", Integer.parseInt(strValcount) + 1);
				myDataBase.insert("Settings", null, cv);
				flgStatus = true;
			}
			else{
				ContentValues cv1 = new ContentValues();
				cv1.put("PCount", Integer.parseInt(strValcount) + 1);
				myDataBase.update("Settings", cv1, null, null);
			}
		}
		catch (Exception e){
		}
		
		return flgStatus;
	}
	
	//Maturity II Check
	public String fnMaturityIns(long lnPolicySA, int lnPolicyTerm, String strMode){
		String strReturnMIIVal;
		double dblMIIFactors = 0.0;
		long longMIIVal ;
		
		dblMIIFactors = fnMIIFactors(lnPolicyTerm, strMode).doubleValue();
		
		if (strMode.contains("Y")){
			longMIIVal = Math.round(lnPolicySA * dblMIIFactors /1000);
			strReturnMIIVal = longMIIVal + " Yearly";
		}
		else{
			longMIIVal = Math.round(lnPolicySA * dblMIIFactors /1000);
			strReturnMIIVal = longMIIVal + " Half Yearly";			
		}
		
		return strReturnMIIVal;
	}
	
	/**
	 * Per-thousand factors for terms 1 to 10, with "Y" tested before "H". Any other term, or a
	 * mode containing neither letter, gives 0.0.
	 */
	public static Double fnMIIFactors(int flNPT, String strMode){
		double dblMIIFactors = 0.0;
		
		if (strMode.contains("Y")){
			switch (flNPT) {
				case 1:
					dblMIIFactors = 1000.00;
					break;
				case 2:
					dblMIIFactors = 514.56;
					break;
				case 3:
					dblMIIFactors = 352.93;
					break;
				case 4:
					dblMIIFactors = 272.26;
					break;
				case 5:
					dblMIIFactors = 223.96;
					break;
				case 6:
					dblMIIFactors = 191.85;
					break;
				case 7:
					dblMIIFactors = 169.00;
					break;
				case 8:
					dblMIIFactors = 151.92;
					break;
				case 9:
					dblMIIFactors = 138.70;
					break;
				case 10:
					dblMIIFactors = 128.18;
					break;
			}
		}
		else if (strMode.contains("H")){
			switch (flNPT) {
			case 1:
				dblMIIFactors = 500.00;
				break;
			case 2:
				dblMIIFactors = 261.03;
				break;
			case 3:
				dblMIIFactors = 179.04;
				break;
			case 4:
				dblMIIFactors = 138.11;
				break;
			case 5:
				dblMIIFactors = 113.61;
				break;
			case 6:
				dblMIIFactors = 97.32;
				break;
			case 7:
				dblMIIFactors = 85.73;
				break;
			case 8:
				dblMIIFactors = 77.07;
				break;
			case 9:
				dblMIIFactors = 70.36;
				break;
			case 10:
				dblMIIFactors = 65.02;
				break;
			}
		}
		
		return dblMIIFactors;
	}	
	
	/**
	 * Returns false when PlanMaster's LBComplete contains "F". Otherwise it returns true only when
	 * the year difference equals MinAge exactly and both the current month and the current day are
	 * at least the birth month and day. Example: born in month 3 on day 10, checked in month 5 on
	 * day 9, gives false because the day difference is negative.
	 */
	public boolean fnchkMinAge(SQLiteDatabase inDb, int intPlanNo, Date dtDoB){
		String  strNm;
		
		long lngMinAge = 0;
		Calendar cal;
		
		boolean flgIsMinAge =false;
		
		String strQry = "Select LBComplete from PlanMaster where PlanNo='" + intPlanNo + "'";		
		strNm=db.getSingleStr(inDb, strQry);
		if (strNm.contains("F")){
			return false;			
		}
		
		String strQry1 = "Select MinAge as Age from PlanMaster where PlanNo=" + intPlanNo;		
		lngMinAge =Long.parseLong(db.getSingleStr(inDb, strQry1));
		
		// Date.getMonth is zero-based and getYear counts from 1900, hence the +1 and +1900.
		int intDay = dtDoB.getDate();
		int intMonth = dtDoB.getMonth()+1;
		int intYear = dtDoB.getYear() + 1900;
		
		cal = Calendar.getInstance();
		int intCDay = cal.get(Calendar.DAY_OF_MONTH);     
		int intCMonth = 1+cal.get(Calendar.MONTH);		
		int intCYear = cal.get(Calendar.YEAR);
						
		if ((intCYear-intYear)==lngMinAge){
			if ((intCMonth-intMonth)>=0){
				if ((intCDay-intDay)>=0){
					flgIsMinAge =true;
				}
			}
			
		}
		else{
			flgIsMinAge=false;
		}
		return flgIsMinAge;
	}
	
	/**
	 * Plans 832, 834, 848, 932 and 934 use the full term. Plans 948, 914, 936 and 945 use the
	 * smaller of the term and 25 minus age, so age 10 with term 20 gives 15. All others use 18
	 * minus age, which is negative for ages above 18.
	 */
	public int fnDefPeriod(int lblPolicyPK, int lnPolicyTerm, int lnPolicyHolderLifeAge){
		int lnDefPeriod = 0;
		
		if (lblPolicyPK==832 || lblPolicyPK==834 || lblPolicyPK==848 || lblPolicyPK==932 || lblPolicyPK==934){
			return lnPolicyTerm;
		}
		else if (lblPolicyPK==948 || lblPolicyPK==914 || lblPolicyPK==936 || lblPolicyPK==945){
			if (lnPolicyTerm > (25 - lnPolicyHolderLifeAge)){
				return (25 - lnPolicyHolderLifeAge);
			}
			else{
				return lnPolicyTerm;
			}
		}
		else{
			lnDefPeriod = (18 - lnPolicyHolderLifeAge); 
			return lnDefPeriod;
		}
	}
	
	/**
	 * Returns the PWB percentage by deferment period (10, 12, 14 or 16) and life-age band, with
	 * 51+ the highest band. Every branch breaks, so no case falls through. Any other period gives
	 * 1.0.
	 */
	public double fnGetPWB848(int fnLA, int fnDefPeriod){
		double dblPWBPercentage = 1.0;
		
		switch (fnDefPeriod) {
		case 10:
			if (fnLA>=51){
				dblPWBPercentage = 7.60;
				break;
			}
			else if (fnLA>=46){
				dblPWBPercentage = 5.20;
				break;
			}
			else if (fnLA>=41){
				dblPWBPercentage = 3.60;
				break;
			}
			else if (fnLA>=36){
				dblPWBPercentage = 2.65;
				break;
			}
			else if (fnLA>=31){
				dblPWBPercentage = 2.15;
				break;
			}
			else if (fnLA>=26){
				dblPWBPercentage = 1.90;
				break;
			}
			else{
				dblPWBPercentage = 1.85;
				break;
			}
		case 12:
			if (fnLA>=51){
				dblPWBPercentage = 9.30;
				break;
			}
			else if (fnLA>=46){
				dblPWBPercentage = 6.30;
				break;
			}
			else if (fnLA>=41){
				dblPWBPercentage = 4.25;
				break;
			}
			else if (fnLA>=36){
				dblPWBPercentage = 3.05;
				break;
			}
			else if (fnLA>=31){
				dblPWBPercentage = 2.40;
				break;
			}
			else if (fnLA>=26){
				dblPWBPercentage = 2.05;
				break;
			}
			else{
				dblPWBPercentage = 1.95;
				break;
			}			
		case 14:
			if (fnLA>=51){
				dblPWBPercentage = 11.15;
				break;
			}
			else if (fnLA>=46){
				dblPWBPercentage = 7.45;
				break;
			}
			else if (fnLA>=41){
				dblPWBPercentage = 5.00;
				break;
			}
			else if (fnLA>=36){
				dblPWBPercentage = 3.50;
				break;
			}	
			else if (fnLA>=36){
				dblPWBPercentage = 2.65;
				break;
			}
			else if (fnLA>=31){
				dblPWBPercentage = 2.25;				
				break;
			}
			else if (fnLA>=26){
				dblPWBPercentage = 2.10;
				break;
			}
			else{
				dblPWBPercentage = 11.15;
				break;
			}
			
		case 16:
			if (fnLA>=51){
				dblPWBPercentage = 13.40;
				break;
			}
			else if (fnLA>=46){
				dblPWBPercentage = 8.80;
				break;
			}
			else if (fnLA>=41){
				dblPWBPercentage = 5.85;
				break;
			}
			else if (fnLA>=36){
				dblPWBPercentage = 4.05;
				break;
			}	
			else if (fnLA>=31){
				dblPWBPercentage = 3.00;
				break;
			}
			else if (fnLA>=26){
				dblPWBPercentage = 2.45;				
				break;
			}
			else{
				dblPWBPercentage = 2.25;
				break;
			}			
		}
		
		return dblPWBPercentage;
	}

	
}//Class Ends
