/*
 * Lets the user store one set of portal credentials. On Save, the ID must be at least six
 * characters, the password at least one and the date of birth at least ten, with the first rule
 * that fails shown through X.massegeR. When all three pass, Z_DB.DeletePortal runs before
 * Z_DB.AddPortal. Z_DB.GetPortal then receives the three fields at the end of onCreate.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

public class Act_Portal extends AppCompatActivity {


    public static EditText et_portal_id;
    public static EditText et_portal_password;
    public static EditText et_portal_dob;
    public static CardView save_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_add_agtcldo);

        et_portal_dob = findViewById(R.id.et_portal_dob);
        et_portal_id = findViewById(R.id.et_portal_id);
        et_portal_password = findViewById(R.id.et_portal_password);

        save_button = findViewById(R.id.save_button);

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = et_portal_id.getText().toString();
                String pass = et_portal_password.getText().toString();
                String dob = et_portal_dob.getText().toString();

                // Length checks run in order and stop at the first failure, so for example a
                // five-character ID reports only the ID message.
                if (ids.length()<6) {
                    X.massegeR("Please Enter 6 Digit Portal ID", Act_Portal.this);
                } else if (pass.length()<1) {
                    X.massegeR("Please Enter Portal Password", Act_Portal.this);
                } else if (dob.length()<10) {
                    // Ten characters matches the dd/mm/yyyy pattern shown in the message, such as
                    // "01/02/1990".
                    X.massegeR("Please Enter Date Of Birth (dd/mm/yyyy)", Act_Portal.this);
                } else {
                    // DeletePortal runs before AddPortal in the same click, so the save does not
                    // append a second record.
                    Z_DB.DeletePortal(Z_DB.db);
                    Z_DB.AddPortal(Z_DB.db,ids,pass,dob);
                    Common.massege("Successfully Saved", Act_Portal.this);
                }
            }
        });

        // Runs after the listener is set, passing the three fields so they can show stored values
        // when the screen opens.
        Z_DB.GetPortal(Z_DB.db, et_portal_id, et_portal_password, et_portal_dob);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
