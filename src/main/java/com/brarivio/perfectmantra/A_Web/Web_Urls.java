/*
 * Builds request URLs for the ebiz.licindia.in portal and fills the shared HttpHeaders list with
 * the header pairs each request needs. A caller passes a request name to GetUrlAndHeaders or
 * PostUrlAndHeaders and gets back the URL string. Both methods clear HttpHeaders first, so the
 * caller must read the headers before building the next request. Query values such as policy
 * numbers, date bounds and file keys come from static fields of other classes, so those must be
 * set before the call. An unrecognised request name gives an empty URL and an empty header list.
 */
package com.brarivio.perfectmantra.A_Web;

import com.brarivio.perfectmantra.video.X;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Web_Urls {

    /**
     * Each element is a two-slot array holding a header name and its value, in the order the
     * helper methods add them. It is rebuilt from empty on every Get/Post call, so it only ever
     * describes the most recent request.
     */
    public static   ArrayList<String[]> HttpHeaders = new ArrayList<>();

    /** The portal's base URL: a setting, so that a run can point the requests at a stand-in. */
    public static String xHost = "https://ebiz.licindia.in";

    /**
     * Each of these helpers appends one fixed header pair without checking for duplicates, so
     * calling one twice sends that header twice.
     */
    public  static  void UserType_Agent()
    {
        String[] xHeader  = new String[2];
        xHeader[0] ="userType";
        xHeader[1] ="Agent";
        HttpHeaders.add(xHeader);


    }

    public static  void UserType_CLIA()
    {
        String[] xHeader  = new String[2];
        xHeader[0] ="userType";
        xHeader[1] ="CLIA";
        HttpHeaders.add(xHeader);

    }

    public static  void ContentType_AppJson()
    {
        String[] xHeader  = new String[2];
        xHeader[0] ="content-type";
        xHeader[1] ="application/json";
        HttpHeaders.add(xHeader);

    }

    /**
     * By standard HTTP q-weights this asks for PNG first, then any image type at 0.8, then
     * anything at 0.5.
     */
    public static  void Accept_Download()
    {
        String[] xHeader  = new String[2];
        xHeader[0] ="Accept";
        xHeader[1] ="image/png,image/*;q=0.8,*/*;q=0.5";
        HttpHeaders.add(xHeader);

    }

    /**
     * Base64-encodes the value, then percent-encodes the result so the Base64 characters '+', '/'
     * and '=' survive inside a query string; for example '=' becomes %3D and '+' becomes %2B. If
     * UTF-8 were unsupported, the stack trace is printed and an empty string is returned. Every
     * Java platform is required to provide UTF-8.
     */
    public static String URLEncoder_Base64Encode(String xData){

        String encodedURL = "";
        try {

            // trim drops any surrounding whitespace, such as a line break, so that it is not
            // percent-encoded into the URL.
            String encodedString = UT.Base64Encode(xData).trim();
            encodedURL = URLEncoder.encode(encodedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return  encodedURL;
    }

    /**
     * Returns the GET URL for the named request and leaves that request's headers in HttpHeaders.
     * Names are case-sensitive, and "getProfile" and "Profile" are separate branches with
     * different URLs. Every branch is a plain if rather than else-if, but RequestType can equal
     * only one literal, so at most one branch runs.
     */
    public static  String GetUrlAndHeaders(String RequestType)
    {
        HttpHeaders.clear();
        // Whole seconds since the epoch; for example 5,999 ms gives 5. Where it is sent as _dc,
        // URLs built in different seconds differ even when every other parameter is the same.
        long xTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        StringBuilder xUrl = new StringBuilder();


         if (RequestType.equals("GetClub")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/agent/clubmembership?_dc=");
            xUrl.append(xTime);

            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("getProfile")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/loginsearch/agentprofile");
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("CusCheckStmnt")){

            xUrl.append("https://ebiz.licindia.in/BFFService/policy/policiesPremiumStatement/");
            xUrl.append(UT.PoFinYear);
            xUrl.append("?_dc=");
            xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("familyInfo")) {
            xUrl.append("https://ebiz.licindia.in/BFFService/customer/familyInfo?_dc=");
            xUrl.append(xTime);
            UserType_Agent();
            ContentType_AppJson();
        }

        // The policysearch variants differ only in service path, the context value ("doc" or
        // "ecsnach"), which start/end fields they read and which userType header they send. Count,
        // page, start and limit are always fixed at 0/1/0/0.
        if (RequestType.equals("AgentTotalPolicy")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/policysearch?_dc=");
            xUrl.append(xTime);xUrl.append("&context=");xUrl.append(UT.UTF(UT.EnCode("doc")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("RevivalCampaign")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/getSpecialRevivalCampaignDetails?_dc=");
            xUrl.append(xTime);xUrl.append("&count=0&page=1&start=0&limit=0");
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("keyrenewals")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/keyrenewals?_dc=");xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("LoanInst")){

            xUrl.append("https://ebiz.licindia.in/BFFService/loanRepayment/full?policyNo=");
            xUrl.append(X.xxPolNo);xUrl.append("&_dc="); xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();
        }

        // Reads the three-x fields X.xxxDS and X.xxxDE rather than the two-x ones, and sends no
        // userType header.
        if (RequestType.equals("DOAgtTotalPolicy")){

            xUrl.append("https://ebiz.licindia.in/SBADOBFFService/sbado/policysearch?_dc=");
            xUrl.append(xTime);xUrl.append("&context=");xUrl.append(UT.UTF(UT.EnCode("doc")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");
            ContentType_AppJson();
        }

        // This branch and CLIAAgtTotalPolicy build the same URL and the same headers, with
        // userType set to CLIA instead of Agent.
        if (RequestType.equals("NBFUPTotalDO")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/policysearch?_dc=");
            xUrl.append(xTime);xUrl.append("&context=");xUrl.append(UT.UTF(UT.EnCode("doc")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");
            ContentType_AppJson();
            UserType_CLIA();
        }

        if (RequestType.equals("CLIAAgtTotalPolicy")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/policysearch?_dc="); xUrl.append(xTime);
            xUrl.append("&context=");xUrl.append(UT.UTF(UT.EnCode("doc")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");
            ContentType_AppJson();
            UserType_CLIA();

        }

        if (RequestType.equals("Doc")){

            // This overwrites X.xxPolNo with X.xxTermPolNo. Later LoanInst, PolStateClaim and
            // GetStatus requests, which read X.xxPolNo, use that number until something sets it
            // again.
            X.xxPolNo = X.xxTermPolNo;
            xUrl.append("https://ebiz.licindia.in/BFFService/document/downloadDoc?policyNo=");
            xUrl.append(UT.GetVal(X.xxTermPolNo)); xUrl.append("&subtype=schedule&_dc="); xUrl.append(xTime);
            ContentType_AppJson();

        }

        // The filekey value is LoginResponse.fileKey, a raw '|', then the report name. Only the
        // Accept header is sent, with no userType or content-type.
        if (RequestType.equals("DownloadCusStmnt")){

            xUrl.append("https://ebiz.licindia.in/BFFService/document/getReport/PremiumPaidStatement_");
            xUrl.append(UT.PoFinYear); xUrl.append(".pdf?filekey="); xUrl.append(LoginResponse.fileKey) ;
            xUrl.append("|PremiumPaidStatement_"); xUrl.append(UT.PoFinYear);
            Accept_Download();

        }

        // LoginResponse.fileKey is used twice, once as the report file name and once as the
        // filekey parameter.
        if (RequestType.equals("PolStatement3")){

            xUrl.append("https://ebiz.licindia.in/BFFService/document/getReport/");
            xUrl.append(LoginResponse.fileKey); xUrl.append(".pdf?filekey="); xUrl.append(LoginResponse.fileKey);
            UserType_Agent();Accept_Download();

        }

        if (RequestType.equals("CheckAuthentication")){

            xUrl.append("https://ebiz.licindia.in/SBADOBFFService/doProfile/personalInfo");
            ContentType_AppJson();

        }

        // The older form calls AgentBFFService with a Base64-then-URL-encoded number. The newer
        // AgentPolicyStatus calls BFFService and encodes the same UT.PoPolNum with UT.easyEncode
        // instead.
        if (RequestType.equals("AgentPolicyStatusOld")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agentpolicy/policyInfo?policyNumber=");
            xUrl.append(URLEncoder_Base64Encode(UT.PoPolNum)); xUrl.append("&_dc="); xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();

        }

        if (RequestType.equals("AgentPolicyStatus")){

            xUrl.append("https://ebiz.licindia.in/BFFService/policy/policyInfo?policyNumber=");
            xUrl.append(UT.easyEncode(UT.PoPolNum)); xUrl.append("&_dc="); xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();

        }

        if (RequestType.equals("GetAllNatch")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/policysearch?_dc=");
            xUrl.append(xTime);xUrl.append("&context="); xUrl.append(UT.UTF(UT.EnCode("ecsnach")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("PolStateClaim")){

            xUrl.append("https://ebiz.licindia.in/BFFService/tibco/claimHistory?policyNo=");
            xUrl.append(X.xxPolNo);
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("GetTolPolNew")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/allpolicies");
            ContentType_AppJson();
        }

        if (RequestType.equals("GetTolPolNewOLD")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agentpolicy/allPolicyNos");
            ContentType_AppJson();
        }

        if (RequestType.equals("GetMobile")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/allpolicies?_dc=");
            xUrl.append(xTime);xUrl.append("&page=1&start=0&limit=25");
            ContentType_AppJson();
        }

        // The DO variant, GetPolNumDO, sends the same three parameters to SBADOBFFService and
        // omits the userType header.
        if (RequestType.equals("GetPolNum")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agentpolicy/policyMaskedInfo?policyNo=");
            xUrl.append(URLEncoder_Base64Encode(UT.PoPolNum));
            xUrl.append("&instalmentPremium="); xUrl.append(UT.PoPolPrem);
            xUrl.append("&agencyCode=");xUrl.append(UT.PoPolAgnt); xUrl.append("&_dc="); xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();

        }

        // This is the only GET branch built from xHost; the others hard-code the host. Changing
        // xHost therefore redirects this request and the two POST requests only.
        if (RequestType.equals("GetCusStatus")){

            xUrl.append(xHost + "/BFFService/policy/policyInfo?policyNumber=");
            xUrl.append(UT.easyEncode(UT.Pol2));
            xUrl.append("&_dc="); xUrl.append(xTime);
            ContentType_AppJson();

        }

        if (RequestType.equals("GetPolNumDO")){

            xUrl.append("https://ebiz.licindia.in/SBADOBFFService/dopolicy/policyMaskedInfo?policyNo=");
            xUrl.append(URLEncoder_Base64Encode(UT.PoPolNum));
            xUrl.append("&instalmentPremium="); xUrl.append(UT.PoPolPrem);
            xUrl.append("&agencyCode=");xUrl.append(UT.PoPolAgnt); xUrl.append("&_dc="); xUrl.append(xTime);
            ContentType_AppJson();

        }

        if (RequestType.equals("GetStatus")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agentpolicy/policyInfo?policyNumber=");
            xUrl.append(URLEncoder_Base64Encode(X.xxPolNo)); xUrl.append("&_dc="); xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();

        }

        if (RequestType.equals("TotalPolicy")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/policysearch?_dc="); xUrl.append(xTime);
            xUrl.append("&context=");xUrl.append(UT.UTF(UT.EnCode("doc")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("ECSPolicy")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/agents/policysearch?_dc="); xUrl.append(xTime);
            xUrl.append("&context=");xUrl.append(UT.UTF(UT.EnCode("ecsnach")));
            xUrl.append("&startDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDS)));
            xUrl.append("&endDoc=");xUrl.append(UT.UTF(UT.EnCode(X.xxDE)));
            xUrl.append("&count=0&page=1&start=0&limit=0");UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("Profile")){

            xUrl.append("https://ebiz.licindia.in/AgentBFFService/loginsearch/agentprofile?_dc="); xUrl.append(xTime);
            UserType_Agent();ContentType_AppJson();
        }

        if (RequestType.equals("CusFamilyInfo")){

            xUrl.append("https://ebiz.licindia.in/BFFService/customer/familyInfo?_dc=");
            xUrl.append(xTime);xUrl.append("&page=1&start=0&limit=25");
            ContentType_AppJson();
        }

        if (RequestType.equals("NEFTStatus")){

              xUrl.append("https://ebiz.licindia.in/AgentBFFService/loginsearch/fetchclaimmanagementdetails?_dc="); xUrl.append(xTime);
            // A sClaimType of 0, 1 or 2 selects claim type M, S or D. The month parameter is
            // UT.xMonth and UT.xYEAR joined by a hyphen, and year itself is sent empty.
            if (UT.sClaimType ==0){xUrl.append("&claimTypeSel=M&month=");}
            if (UT.sClaimType ==1){xUrl.append("&claimTypeSel=S&month=");}
            if (UT.sClaimType ==2){xUrl.append("&claimTypeSel=D&month=");}

            xUrl.append(UT.xMonth+ "-"+UT.xYEAR);xUrl.append("&year=&policyno=0&ph_name=&sortName=&orderName=");
            xUrl.append("&id=AgentLanding.model.claimmanagement.ClaimManagement-1&count=0&page=1&start=0&limit=10");
            UserType_Agent();ContentType_AppJson();
        }


        return xUrl.toString();
    }




    /**
     * Only builds the URL. It clears HttpHeaders and adds no header pairs, so the list is always
     * empty after a POST build. Any other name returns an empty string.
     */
    public static  String PostUrlAndHeaders(String RequestType)
    {
        HttpHeaders.clear();
        long xTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        StringBuilder xUrl = new StringBuilder();

        // Both DO logins post the ID, password and date of birth as a form (see Web.GetResult).
        if (RequestType.equals("PreLogDO")){

            xUrl.append(xHost + "/SBADOBFFService/login/prelogin?_dc="); xUrl.append(xTime);
        }

        if (RequestType.equals("PassLoginDO")){

            xUrl.append(xHost + "/SBADOBFFService/login/passwordlogin?_dc="); xUrl.append(xTime);
        }

        return xUrl.toString();
    }

}
