/*
 * Lets the user send a WhatsApp message to a number that is typed or picked from the call log. The
 * Send button reads the message, number and country-code fields and opens a WhatsApp send link
 * through a VIEW intent. The call-log icon checks call-log permission, reads the log newest first
 * into [number, name, direction] rows and shows them in a picker dialog; tapping a row writes that
 * number into txtMob. The views live in static fields that onCreate sets and onDestroy clears, and
 * the static picker methods get their context, rows and target field as arguments.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Act_Whatsapp extends Activity implements View.OnClickListener {
    public static Dialog dialog;
    public static EditText txtMob, txtContent, txtMobOld;
    public static TextView conName, con_cod;
    public static ImageView img_con, call_log;
    public static Button btn_Save, btn_Back;

    public static String xWhare, xMob, xPost, xName;
    /**
     * Request code sent with the call-log permission request.
     */
    private static final int PHONE_LOG = 1;
    public static ArrayList<String> CallDetails= new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.whatsapp);

        txtContent  = findViewById(R.id.txtContent);
        txtMob  = findViewById(R.id.txtMob);
        txtMobOld  = findViewById(R.id.txtMobOld);

        img_con= findViewById(R.id.img_con);
        call_log= findViewById(R.id.call_log);
        conName= findViewById(R.id.conName);
        con_cod= findViewById(R.id.con_cod);

        btn_Save= findViewById(R.id.btn_Save);
        btn_Back= findViewById(R.id.btn_Back);
        // All four clickable views share this activity as their listener, and onClick tells them
        // apart by identity.
        btn_Save.setOnClickListener(this);
        btn_Back.setOnClickListener(this);
        txtMob.setOnClickListener(this);
        call_log.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static view references keeps them from holding the destroyed activity's
        // views reachable.
        dialog = null;
        txtMob = null;
        txtContent = null;
        txtMobOld = null;
        conName = null;
        con_cod = null;
        img_con = null;
        call_log = null;
        btn_Save = null;
        btn_Back = null;
    }

    @Override
    public void onClick(View ev)
    {
        // These are separate ifs, but a view can equal only one of the fields, so one branch runs
        // per click.
        if(ev==call_log)
        {
            OutInCalls();
        }

        if(ev==txtMob)
        {
            // An empty field, or one that parses as a number, gets a 12-character length limit;
            // other text keeps whatever filter it already had.
            if(txtMob.getText().toString().equals(""))
                txtMob.setFilters( new InputFilter[] { new InputFilter.LengthFilter(12) });

            if(isNumeric(txtMob.getText().toString()))
                txtMob.setFilters( new InputFilter[] { new InputFilter.LengthFilter(12) });
        }

        if(ev==btn_Save)
        {
            SendMsg();
        }
        if (ev==btn_Back)
        {
            BackIntent();
        }
    }
    /**
     * Builds a Locale that has only a region and returns that region's country name in the default
     * display language, trimmed. It returns a name, not a dialling code.
     */
    private String GetCountryZipCode(String name){
        Locale loc = new Locale("", name);
        String ss = loc.getDisplayCountry().trim();
        return ss;
    }

    /**
     * Takes epoch milliseconds as text and formats them with an Android DateFormat pattern such as
     * dd/MM/yyyy. Non-numeric text throws NumberFormatException from Long.parseLong.
     */
    public static String convertDate(String dateInMilliseconds,String dateFormat) {
        return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
    }


    /**
     * True whenever Double.parseDouble accepts the text, so "98765", "12.5" and "1e3" pass, while
     * "98765 43210" and "" fail.
     */
    public static boolean isNumeric(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    public void SendMsg()
    {
        String xMsg=txtContent.getText().toString();
        String xMob=txtMob.getText().toString();
        String txt=txtMobOld.getText().toString();

        // Text with an inner space, or any other non-numeric text, is replaced by txtMobOld's
        // text; for example "98765 43210" falls back to the old field.
        if(!isNumeric(xMob)){
            xMob=txt;
        }

        String xCountry=con_cod.getText().toString();
        // The length check runs on the chosen text before spaces are removed, so any 10 or more
        // characters pass, whatever the country code.
        if (xMob.length()<10)
        {
            Common.massege("Please Enter 10 Digit Number",this);
            return;
        }



        // An empty message blocks sending, but whitespace-only text passes.
        if (xMsg.equals(""))
        {
            Common.massege("Please Enter Msg",this);
            return;
        }
        try
        {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            // The country code and number are joined with spaces dropped, and the message is
            // URL-encoded as UTF-8. con_cod "91", number "9876543210" and "Hi there" give
            // phone=919876543210&text=Hi+there.
            String url = "https://api.whatsapp.com/send?phone=" + xCountry +xMob.replace(" ","") + "&text=" + URLEncoder.encode(xMsg, "UTF-8");
            // With the package pinned, startActivity throws when that app is absent rather than
            // picking another handler. The catch turns that, or an encoding error, into the
            // not-installed message.
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        }
        catch(Exception e)
        {
            Common.massege("WhatsApp not Installed",this);
        }

    }
    /**
     * Shared by the Back button and the hardware back key.
     */
    public void BackIntent()
    {
        finish();
    }





    public void OutInCalls()
    {
        Boolean xNet= false;
        // Both call-log permissions are requested only when neither is granted, and on that tap
        // the log is not read. If at least one is already granted, the log is read at once.
        if (ActivityCompat.checkSelfPermission(Act_Whatsapp.this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Act_Whatsapp.this, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Act_Whatsapp.this, new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG}, PHONE_LOG);
            ActivityCompat.requestPermissions(Act_Whatsapp.this, new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG}, PHONE_LOG);
        }
        else{
            xNet=true;}

        if(xNet)
        {
            getCallDetails();
        }
    }


    /**
     * Queries the whole call log newest first and builds one [number, name, direction] row per
     * call. It then hands the rows to the picker with txtMob as the field to fill.
     */
    private void getCallDetails() {
        ArrayList<String[]> iCall=new ArrayList<String[]>();
        String phNumber;
        String callName;
        String callDate="";
        String callType;
        String callDuration;
        Date dateFormat;

        Cursor managedCursor = managedQuery(CallLog.Calls.CONTENT_URI, null,
                null, null, CallLog.Calls.DATE + " DESC");
        // Column indexes are looked up once and reused for every row.
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER );
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);

        while (managedCursor.moveToNext()) {
            phNumber = managedCursor.getString(number);
            callType = managedCursor.getString(type);
            callDate = managedCursor.getString(date);
            callName = managedCursor.getString(name);
            dateFormat = new Date(Long.valueOf(callDate));
            callDuration = managedCursor.getString(duration);
            String dir = null;

            // The type column holds an integer constant. Values other than outgoing, incoming and
            // missed leave dir null.
            int dircode = Integer.parseInt(callType);

            switch (dircode)
            {
                case CallLog.Calls.OUTGOING_TYPE:
                    dir = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    dir = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    dir = "MISSED";
                    break;


            }


            try
            {
                // A literal "null" name becomes Unknown. A real null name makes equals throw, and
                // the catch maps that to Unknown too.
                if(callName.equals("null"))
                {
                    callName="Unknown";
                }
            }
            catch (Exception eee)
            {
                callName="Unknown";
            }



            // The row layout is fixed: index 0 is the number, 1 the name and 2 the direction, and
            // the picker's adapter reads them by these positions.
            iCall.add(new String[]{phNumber,callName,dir});
        }

        ShoListNew2(Act_Whatsapp.this, txtMob, iCall);
    }


    //Call Detail display list
    public static void ShoListNew2(final Context context,final EditText btn,final ArrayList<String[]> text) {
        LayoutInflater li;
        final View view;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alert;
        final ListView list;
        final ArrayList<String[]> callLogs = text;
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        li = ((Activity) context).getLayoutInflater();
        view = li.inflate(R.layout.abc_list_dialog, null);
        list = view.findViewById(R.id.listView1);
        builder.setView(view);
        alert = builder.create();
        builder.setCancelable(false);
        // The list is filled before the size check. With no rows, ShoListNewSales shows a toast
        // and cancels the dialog, and the check keeps it from being shown.
        ShoListNewSales(context, list, alert, btn,callLogs);
        if (callLogs.size() > 0)
            alert.show();
    }
    // New List to Fetch Item From that List
    public static void ShoListNewSales(final Context context,final ListView listcov,final AlertDialog alert, final EditText editText,final ArrayList<String[]> callLogs) {
        ListAdapter adapter=null;
        // With no rows, the list gets a null adapter and the user sees a toast instead of an empty
        // picker.
        if (callLogs.size() < 1) {
            listcov.setAdapter(adapter);
            Toast.makeText(context, "Call Log Not Found...", Toast.LENGTH_SHORT).show();
            alert.cancel();
            return;
        }
        // Name1 holds only the numbers, which ArrayAdapter puts into txt_number. getView then
        // rewrites the row from callLogs at the same position.
        final ArrayList<String> Name1 = new ArrayList<String>();
        for(int i=0;i<callLogs.size();i++){
            Name1.add(callLogs.get(i)[0]);
        }
        adapter = new ArrayAdapter<String>(context, R.layout.list_black_text2, R.id.txt_number, Name1) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                String[] detail = callLogs.get(position);
                String phNumber=detail[0];
                String callName=detail[1];
                String callType=detail[2];
                ImageView callLogImg;
                TextView txt_name = view.findViewById(R.id.txt_name);
                TextView txt_number = view.findViewById(R.id.txt_number);
                callLogImg = view.findViewById(R.id.callLogImg);
                // A row with a null direction throws here and is swallowed. It shows no icon and
                // the default text colour.
                if (view.getTag() == null)
                    view.setTag(txt_number.getTextColors());
                // Clears any icon left from the row's earlier use.
                callLogImg.setBackgroundResource(0);
                txt_number.setTextColor((ColorStateList) view.getTag());
                try{
                    if(callType.equals("MISSED")) {
                        callLogImg.setBackgroundResource(R.drawable.xxxx_missed);
                        txt_number.setTextColor(Color.parseColor("#FF0030"));
                    }
                    if(callType.equals("INCOMING")) {
                        callLogImg.setBackgroundResource(R.drawable.xxxx_incomming);
                        txt_number.setTextColor(Color.parseColor("#027D1F"));
                    }
                    if(callType.equals("OUTGOING")) {
                        callLogImg.setBackgroundResource(R.drawable.xxxx_outgoing);
                        txt_number.setTextColor(Color.parseColor("#08027D"));

                    }
                }
                catch (Exception e3) {  }

                // Concatenating with "" shows a null number as the text null instead of failing.
                txt_name.setText(""+callName);
                txt_number.setText(""+phNumber);

                // A new listener is set on every bind, so it always refers to this row's number.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The chosen number goes through Y.Mob10Digit before it fills
                        // the field, then the picker closes.
                        String xCnt=Y.Mob10Digit(phNumber);
                        editText.setText(xCnt);
                        alert.cancel();
                    }
                });

                return view;
            }
        };
        listcov.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
