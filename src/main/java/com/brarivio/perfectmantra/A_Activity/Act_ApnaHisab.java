/*
 * Lists the ledger's contacts from ContactsDao, rebuilding the list on every onResume and after
 * each added contact, and leads on to the balance sheet and the database export. The owner User
 * comes from the launching intent or the saved profile, and the same object is handed on to
 * BalanceSheet. Adding a contact takes two taps: the add button only reveals the form, and the
 * save button runs addContact, which hides the form again on success. The backup tile's click
 * handler is the only place that starts the export, so onRequestPermissionsResult reruns it by
 * clicking the tile.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.adapter.RecycleAdaptorMain;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.model.User;
import com.brarivio.perfectmantra.work.BalanceSheet;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.SharedData;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * The ledger's home: the contact list, adding a contact, the way on to the balance sheet and the
 * database backup.
 */
public class Act_ApnaHisab extends AppCompatActivity {

    User user;
    Intent intent;
    RecyclerView recyclerView;
    LinearLayout balanceLayout, backupLayout, addLayout;
    EditText nameEdit, mobileEdit;
    Button addButton, saveButton;
    ContactsDao contactsDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apnahisab);

        // Here the field still holds the launching intent; the balance tile later replaces it with
        // the intent it sends to BalanceSheet.
        intent = getIntent();
        // The home tile passes only "Type"; the ledger's owner is then the saved profile.
        user = (User) intent.getSerializableExtra("current_user");
        if (user == null) {
            ReceiveResult.ProfileData profile = SharedData.getUser(this);
            // No picture is given for an owner built from the profile.
            user = new User(profile.getUserName(), profile.getUserEmail(), profile.getUserMobile(), null);
        }

        View toolbarLayout = findViewById(R.id.toolbar_layout);
        Toolbar toolbar = toolbarLayout.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.apna_hisab));
        setSupportActionBar(toolbar);

        // One ContactsDao, made with this activity as its context, serves the list, the duplicate
        // check, the insert and the export.
        contactsDao = new ContactsDao(this);
        recyclerView = findViewById(R.id.rv);
        balanceLayout = findViewById(R.id.balance_layout);
        backupLayout = findViewById(R.id.download_backup_layout);
        addLayout = findViewById(R.id.contact_name_layout);
        nameEdit = findViewById(R.id.et_name);
        mobileEdit = findViewById(R.id.et_mobile);
        addButton = findViewById(R.id.fab);
        saveButton = findViewById(R.id.btnSave);

        // BalanceSheet gets the same owner object, whichever way it was found in onCreate.
        balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Act_ApnaHisab.this, BalanceSheet.class);
                intent.putExtra("current_user", user);
                startActivity(intent);
            }
        });

        backupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactsDao.exportDatabase(Act_ApnaHisab.this))
                    Global.makeText(Act_ApnaHisab.this, "Backup saved in Downloads/DatabaseBackup", Toast.LENGTH_LONG);
                else
                    Global.makeText(Act_ApnaHisab.this, "Backup failed", Toast.LENGTH_LONG);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form only becomes visible here; nothing in this handler hides it.
                addLayout.setVisibility(View.VISIBLE);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so contacts and bills changed on other screens show up.
        allContacts();
    }

    /** The backup asked for storage first (below Android 10); once it is granted, it runs. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is read, and an empty array, as on a cancelled request, does
        // nothing.
        if (requestCode == ContactsDao.EXPORT_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            backupLayout.performClick();
    }

    /**
     * A new layout manager and adapter are set on each call, so the list is built again from the
     * database rather than updated in place.
     */
    public void allContacts() {
        List<Contact> contactsList = contactsDao.allContacts();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecycleAdaptorMain(contactsList, this));
    }

    /**
     * checkContact shows "Already exist!" itself when the number is taken. A new contact gets the
     * default profile picture, because insert writes no row without an image.
     */
    public void addContact() {
        // Both fields are trimmed, so " 98765 " is checked and saved as "98765".
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        // A true result stops the save and leaves the form open with the typed values.
        if (contactsDao.checkContact(0, mobile))
            return;
        byte[] img = Global.convertBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.profile));
        // The date is today's date in the default locale's medium style, kept as text; on a failed
        // insert the form keeps its values for another try.
        if (!contactsDao.insert(name, DateFormat.getDateInstance().format(new Date()), mobile, img)) {
            Global.makeText(this, "Contact not saved", Toast.LENGTH_SHORT);
            return;
        }
        // Clearing and hiding happen only after a successful insert.
        nameEdit.setText("");
        mobileEdit.setText("");
        addLayout.setVisibility(View.GONE);
        // Reloads so the new contact shows without leaving the screen.
        allContacts();
    }
}
