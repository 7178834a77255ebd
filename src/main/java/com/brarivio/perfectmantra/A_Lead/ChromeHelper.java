/*
 * Gathers constants for other screens: a preference file name, JavaScript snippets and CSS-style
 * selectors for a loaded search page, and a helper that builds an indexed click script. Nested
 * holders keep preference keys, verification keys, folder paths and notification settings. Nothing
 * here holds state beyond these static values, and callers read them by name. Several fields are
 * public static but not final, so any code can reassign them.
 */
package com.brarivio.perfectmantra.A_Lead;

public class ChromeHelper {

    /**
     * Name of the SharedPreferences file. LeadsExtractorActivity opens the file by this value, so
     * renaming it leaves values saved under the old name unread.
     */
    public static final String APP_MAIN_PREF = "TuitionClassManagementSystem";
    /**
     * A javascript: URL that clicks the element whose id is pnnext. If the page has no such
     * element, getElementById returns null and the click throws inside the page instead of
     * navigating.
     */
    public static String NextClicker = "javascript:document.getElementById('pnnext').click();";
    /**
     * Selectors 1 to 7 are CSS selectors built on the page's exact class names, so they match only
     * while the page keeps those names. 2a is selector 2 with one extra required class.
     */
    public static String GoogleWebScript1 = "span.LrzXr.zdqRlf.kno-fv > a";
    public static String GoogleWebScript2 = "h2.qrShPb.pXs6bb.PZPZlf.q8U8x.aTI8gc.PPT5v > span";
    public static String GoogleWebScript2a = "h2.qrShPb.pXs6bb.PZPZlf.q8U8x.aTI8gc.PPT5v.hNKfZe > span";
    public static String GoogleWebScript3 = "div.Z1hOCe > div.zloOqf.PZPZlf > span.LrzXr";
    public static String GoogleWebScript4 = "div.Ob2kfd > div > span.Aq14fc";
    public static String GoogleWebScript5 = "span.hqzQac > span";
    public static String GoogleWebScript6 = "div.zloOqf.kpS1Ac.vk_gy > span.YhemCb";
    public static String GoogleWebScript7 = "div.IzNS7c.duf-h > div.QqG1Sd > a";
    /**
     * Unlike the strings above, this has no selector syntax; it names the href attribute with an
     * abs: prefix.
     */
    public static String GoogleWebScript8 = "abs:href";
    public static String OuterScript = "javascript:this.document.location.href = 'source://' + encodeURI(document.documentElement.outerHTML);";

    /**
     * Inserts HeadCount as the index among elements with class dbg0pd; for 2 it returns
     * javascript:document.getElementsByClassName("dbg0pd")[2].click(); An index past the last
     * match gives undefined, and the click then throws in the page.
     */
    public static String HeaderClick(int HeadCount){

        String GoogleHeaderScript = "javascript:document.getElementsByClassName(\"dbg0pd\")[" + HeadCount + "].click();";

        return GoogleHeaderScript;
    }


    /**
     * Keys for SharedPreferences entries. The string values are what gets stored, and some differ
     * from their constant names: AUTH_SALT is saved as user_id and USER_EMAIL as use_mail.
     * Changing a value loses what was saved under the old key.
     */
    public static class SessionManager {
        public static final String DUAL_SIM = "dual_sim_selection";
        public static final String BACKUP_FOLDER = "backup_folder";
        public static final String DESKTOP_SUPPORT = "desktop_support";
        public static final String ANDROID_SUPPORT = "android_support";
        public static final String ANTIBAN_CHECKBOX = "antiban_checkbox";
        public static final String AUTO_UNSUSCRIBED = "auto_unsubscribed";
        public static final String SELECTED_NUMBER = "selected_number";
        public static final String DAILY_MESSAGE_LIMIT = "daily_message_limits";
        public static final String ONE_SHOT_LIMIT = "one_shot_limits";
        public static final String MESSAGE_SEND_GAP = "message_send_gap";
        /**
         * These defaults are strings, so they pair with getString and a reader must parse them
         * before using them as numbers.
         */
        public static final String ONE_SHOT_LIMIT_DEFAULT = "50";
        public static final String MESSAGE_SEND_GAP_DEFAULT = "300";
        public static final String DAILY_LIMIT_DEFAULT = "100";
        public static final String UNSUBSCRIBE_CHECKBOX = "unsubscribe_checkbox";
        public static final String SMS_SENDER_KEY = "sender_key";
        public static final String WHITE_LEBLE = "white_lable";
        public static final String CHOTU_PLAN = "chotu_plan";
        public static final String MOTU_PLAN = "motu_plan";
        public static final String SMS_WAY = "sms_way";
        public static final String ACCESSIBILITY_SERVICE = "accessibility_service";
        public static final String ACCESSIBILITY_SERVICE_GLOBAL = "accessibility_service_global";
        public static final String ACCESSIBILITY_SERVICE_GROUP = "accessibility_service_group";
        public static final String ACCESSIBILITY_SERVICE_GROUP_NAME = "accessibility_service_group_name";
        public static final String SENT_MESSAGE_FLAG="sent_message_flag";
        public static final String SENT_MESSAGE_COUNT="sent_message_count";
        public static final String GROUP_NAME="grabbed_group_name";
        public static final String GROUP_CONTACTS = "group_contacts";
        public static final int DEAFULT_SIM = 0;


        public static final String AUTH_SALT = "user_id";
        public static final String BACKUP_DATE_TIME = "backup_date_time";
        public static final String ORIFINAL_USER_SMS_BALANCE = "original_user_sms_balance";

        public static final String USER_PLAN_NAME = "user_plan_name";
        public static final String USER_PLAN_START_DATE = "user_plan_start_date";
        public static final String USER_PLAN_END_DATE = "user_plan_end_date";
        public static final String USER_ACADEMY_NAME = "user_academy_name";
        public static final String USER_ACADEMY_ADDRESS = "user_academy_address";
        public static final String USER_SPONSOR_ID = "user_sponsor_id";
        public static final String USER_SENDER_ID = "user_sender_id";
        public static final String USER_LOGIN_COUNTER = "user_login_counter";
        public static final String USER_LOGIN_COUNTER_CHECK = "user_login_counter_check";
        public static final String USER_EMAIL = "use_mail";
        public static final String DATE_FORMAT = "date_format";
        public static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd";
        public static final String VERSION_CODE = "version_code";
        public static final String VERSION_REMARKS = "version_remarks";
        public static final String VERSION_NAME = "version_name";
        public static final String USER_SMS_BALANCE = "user_sms_balance";
        public static final String COUNTRY_NAME = "country_name";
        public static final String COUNTRY_CODE = "country_code";
        public static final String COUNTRY_CALLING_CODE = "country_calling_code";
        public static final String COUNTRY_CURRENCY = "country_currency";
        public static final String USER_SMS_CHARGES = "user_sms_charges";
        public static final String FCM_REG_ID = "my_fcm_reg_id";
        public static final String USER_NAME = "user_name";
        public static final String USER_MOBILE = "user_mobile";
        public static final String USER_CODE = "user_code";
        public static final String USER_PASSWORD = "user_password";
        public static final String ACCOUNT_SESSION = "my_account_session";
        public static final String ACCOUNT_SESSION_ALERT_1 = "my_account_sessionalert_1";
        public static final String YOUTUBE_ENGLISH = "youtube_english";
        public static final String YOUTUBE_HINDI = "youtube_hindi";
        public static final String WHATSAPP = "whatsapp";
        public static final String WHATSAPP_BUSINESS_DEFAULT = "com.whatsapp.w4b";
        public static final String WHATSAPP_DEFAULT = "com.whatsapp";
        public static final String WHATSAPP_COUNT = "whatsapp_count";
        public static final String USER_SLIDER_CODE = "user_slider_code";
    }


    public static class Verification {
        public static final String MOBILE_NUMBER = "mobile_number";
        public static final String OTP_CODE = "otp_code";
    }

    public static class FileManager {
        /**
         * Each path is written out in full. PROFILE_PIC and ADS_PIC repeat MAIN_DIR's text instead
         * of building on it, so a new MAIN_DIR must be copied into both.
         */
        public static final String MAIN_DIR = "/WhatsPromo";
        public static final String PROFILE_PIC = "/WhatsPromo/Profile Pics";
        public static final String ADS_PIC = "/WhatsPromo/ADS Pics";
    }

    public static class PushNotificationConfig {
        /**
         * Android treats a notification posted with an id that is already showing as a replacement
         * for it, so these two ids must stay different or one kind would overwrite the other.
         */
        public static final int NOTIFICATION_ID = 100;
        public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
        public static final String PUSH_NOTIFICATION = "pushNotification";
        public static final String REGISTRATION_COMPLETE = "registrationComplete";
        public static final String TOPIC_GLOBAL = "global";

    }

}
