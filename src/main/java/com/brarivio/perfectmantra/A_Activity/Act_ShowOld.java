/*
 * Lists saved certificate rows from Z_DB.CertificateFullList in a one-column RecyclerView. A tap
 * or long press on a row copies that row's fields into Act_Test's static views, sets its
 * certificate image from the row's template number, and closes this screen. Because it writes
 * straight into those static fields, Act_Test must already have created its views before this
 * screen opens. Both Back and the close button just finish.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.adapter.RecyclerItemClickListener;
import com.brarivio.perfectmantra.adapter.btnAdapter;

import java.util.ArrayList;

public class Act_ShowOld extends Activity {


    public static RecyclerView btns;
    /**
     * Replaced in onCreate and read by GoToPage using adapter positions, so the adapter and the
     * click handler must work from this same list.
     */
    public static ArrayList<String[]> CertificateList = new ArrayList<String[]>();

    public static Button btnClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_showold);

        btns=findViewById(R.id.btns);

        btnClose=findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackIntent();
                
            }
        });

        // A single column makes the grid a plain vertical list.
        int columns = 1;
        btns.setLayoutManager(new GridLayoutManager(this, columns));
        btns.setHasFixedSize(true);

        CertificateList = Z_DB.CertificateFullList(Z_DB.db);
        btns.setAdapter(new btnAdapter(this, CertificateList));
        // Tap and long press both go to GoToPage with the same position.
        btns.addOnItemTouchListener(
                new RecyclerItemClickListener(this, btns, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                       GoToPage(position);

                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        GoToPage(position);
                    }
                })
        );



    }

   /**
    * Each row must hold at least ten strings, in this order: ID, agent code, types, from, to,
    * certificate date, certificate type, image number, system date and certificate ID.
    */
   public void GoToPage(int clicktime){

       String [] Items1=CertificateList.get(clicktime);

       String ID = Items1[0];
       String AgentCode = Items1[1];
       String Types = Items1[2];
       String From = Items1[3];
       String To = Items1[4];
       String CerDate = Items1[5];
       String CertType = Items1[6];
       String ImageNo = Items1[7];
       String SysDate = Items1[8];
       String CertID = Items1[9];

       // Types mixes a label and a count: TypX removes digits, and TotX removes letters and then
       // spaces. For example, "Life 12" gives TypX "Life " and TotX "12".
       String TypX = Types.replaceAll("[0-9]","");
       String TotX = Types.replaceAll("[a-zA-Z]","").replace(" ","");

       Act_Test.txtName.setText(ID);
       Act_Test.txtAgencyCode.setText(AgentCode);
       Act_Test.txtTypes.setText(TypX);
       Act_Test.txtTotalPol.setText(TotX);
       Act_Test.txtFrom.setText(From);
       Act_Test.txtTo.setText(To);
       Act_Test.txtCerDate.setText(CerDate);
       Act_Test.txtCerType.setText(CertType);

       Act_Test.CerID.setText(CertID);

       // Integer.valueOf throws on a non-numeric ImageNo. Values 0 to 5 select cer_1 to cer_6, and
       // 6 to 11 the rest of the templates.
       Act_Test.NextImage=Integer.valueOf(ImageNo);

       if(Act_Test.NextImage==0){
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this,R.drawable.cer_1));
       }
       if(Act_Test.NextImage==1) {
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this,R.drawable.cer_2));
       }
       if(Act_Test.NextImage==2) {
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this,R.drawable.cer_3));
       }
       if(Act_Test.NextImage==3) {
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this,R.drawable.cer_4));
       }
       if(Act_Test.NextImage==4) {
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this,R.drawable.cer_5));
       }
       if(Act_Test.NextImage==5) {
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawable(this,R.drawable.cer_6));
       }
       // Numbers above 5 go straight to CreateBitmap.BitmapFromDrawableAll; a negative number
       // matches no branch and leaves the image as it was.
       if(Act_Test.NextImage>5) {
           Act_Test.img_certificate.setImageBitmap(CreateBitmap.BitmapFromDrawableAll(this,Act_Test.NextImage));
       }

       // Closing right after the copy leaves Act_Test's views holding the chosen row.
       finish();

   }

    public void BackIntent() {

        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       switch (keyCode) {
                   case KeyEvent.KEYCODE_BACK:
               BackIntent();
               return true;
            default:
               return super.onKeyDown(keyCode, event);
      }
    }
}
