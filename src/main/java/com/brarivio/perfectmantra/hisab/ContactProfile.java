/*
 * Displays one stored contact and lets the user edit or delete it. onCreate reads a contact id
 * from the "current_contact" int extra and loads the record through ContactsDao into the contact
 * field. It then fills the toolbar, text views, edit fields and photo from that record. The delete
 * dialog and editDetails both act on this loaded contact through the shared contactsDao, and on
 * success each opens Act_ApnaHisab and finishes. editDetails switches between viewing and editing
 * by swapping the visibility of the TextViews and the EditTexts.
 */
package com.brarivio.perfectmantra.hisab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brarivio.perfectmantra.A_Activity.Act_ApnaHisab;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;
import com.brarivio.perfectmantra.model.User;
import com.brarivio.perfectmantra.work.Global;

public class ContactProfile extends AppCompatActivity {

    LinearLayout contactDeleteLayout;

    TextView contactName, contactMobile, contactAddress;

    ImageView contactImage;
    Intent intent;
    Contact contact;
    ContactsDao contactsDao;
    User user;
    /**
     * These EditTexts mirror contactName and contactMobile. Only one of the two pairs is visible
     * at a time, and editDetails uses contactName's visibility to tell which mode is active.
     */
    EditText et_contactMobile, et_contact_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_profile);

        intent = getIntent();
        // The id defaults to 0 when the extra is absent, and oneContact is then asked for id 0.
        int contactId = intent.getIntExtra("current_contact", 0);

        contactsDao = new ContactsDao(this);
        contact = contactsDao.oneContact(contactId);
        // This User is the object the delete path passes to Act_ApnaHisab as "current_user".
        user = new User("Demo User", "demo.user@mail.example", "5550100000", null);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(contact.getContactName());
        getSupportActionBar().setSubtitle(contact.getContactMobile());

        contactDeleteLayout = findViewById(R.id.contact_delete_layout);

        contactName = findViewById(R.id.contact_name);
        contactMobile = findViewById(R.id.contact_mobile);
        et_contact_name = findViewById(R.id.et_contact_name);
        et_contactMobile = findViewById(R.id.et_contact_mobile);
        contactAddress = findViewById(R.id.contact_address);
        contactImage = findViewById(R.id.contact_profile_image);

        byte[] bis = contact.getContactImg();
        // decodeByteArray needs non-null bytes. It returns null for data that is not a decodable
        // image, and in that case the ImageView is left empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        contactImage.setImageBitmap(bitmap);
        contactName.setText(contact.getContactName());
        contactMobile.setText(contact.getContactMobile());

        // The edit fields are pre-filled with the stored values. A save without any edits
        // therefore compares equal and is rejected as "no change".
        et_contact_name.setText(contact.getContactName());
        et_contactMobile.setText(contact.getContactMobile());

        contactDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new SweetAlertDialog(ContactProfile.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You won't be able to recover this profile!")
                        .setConfirmText("Delete!")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Log.e("IDDDDDDD", "" + contact.getContactId());
                                // The boolean from contactDelete decides what happens next. On
                                // false, the dialog stays open and only the status is logged.
                                boolean status = contactsDao.contactDelete(contact.getContactId());

                                if (status) {
                                    Log.e("UU", "" + user);
                                    intent = new Intent(ContactProfile.this, Act_ApnaHisab.class);
                                    intent.putExtra("current_user", user);
                                    // Act_ApnaHisab opens and this screen is finished, so the
                                    // deleted contact is not left on the back stack.
                                    sDialog.dismiss();
                                    startActivity(intent);
                                    finish();
                                }
                                Log.e("Status", "" + status);
                            }
                        })
                        .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Cancel only closes the dialog and leaves the contact untouched.
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The clicked view is the edit/save icon itself, and it is cast to ImageView to swap its
     * drawable, so this handler must only be attached to an ImageView. The first tap, while
     * contactName is visible, shows the edit fields and the save icon. The second tap either saves
     * or reverts.
     */
    public void editDetails(View view) {

        boolean status;
        if (contactName.getVisibility() == View.GONE) {

            // The name comparison is case-sensitive, so changing only letter case counts as a
            // change and is saved. For example, "ram" edited to "Ram" is treated as changed.
            if (contactName.getText().toString().equals(et_contact_name.getText().toString())
                    && contactMobile.getText().toString().equalsIgnoreCase(et_contactMobile.getText().toString())) {
                // The mobile number is compared ignoring case. When neither field differs, the
                // screen returns to view mode without writing to the database.
                Global.makeText(this, "Changes Must Be Done", Toast.LENGTH_SHORT);
                ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
                contactName.setVisibility(View.VISIBLE);
                contactMobile.setVisibility(View.VISIBLE);
                et_contact_name.setVisibility(View.GONE);
                et_contactMobile.setVisibility(View.GONE);
            } else {
                // The update takes the edit fields' current text. The TextViews are only changed
                // after the update succeeds.
                status = contactsDao.contactUpdate(contact.getContactId(), et_contact_name.getText().toString(), et_contactMobile.getText().toString());
                if (status) {
                    ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.ic_edit));
                    contactName.setVisibility(View.VISIBLE);
                    contactMobile.setVisibility(View.VISIBLE);
                    et_contact_name.setVisibility(View.GONE);
                    et_contactMobile.setVisibility(View.GONE);
                    contactName.setText(et_contact_name.getText().toString());
                    contactMobile.setText(et_contactMobile.getText().toString());
                    // Unlike the delete path, this Intent carries no "current_user" extra.
                    startActivity(new Intent(ContactProfile.this, Act_ApnaHisab.class));
                    finish();
                } else {
                    // On failure the edit fields stay visible and the save icon remains, so the
                    // user can retry.
                    Global.makeText(this, "Updation Won't Success", Toast.LENGTH_SHORT);
                }
            }

            return;
        } else {
            ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
            contactName.setVisibility(View.GONE);
            contactMobile.setVisibility(View.GONE);
            et_contact_name.setVisibility(View.VISIBLE);
            et_contactMobile.setVisibility(View.VISIBLE);
        }
    }
}
