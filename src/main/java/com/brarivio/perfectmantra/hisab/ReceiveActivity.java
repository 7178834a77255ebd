/*
 * Records one outgoing-money entry ("recieve" status) for a contact handed in through the
 * launching intent. onCreate binds the views and stamps today's date and time, then wires three
 * paths. Typing an amount reveals the date, note and button sections. The date row opens a picker
 * whose choice replaces currentDate through updateLabel. The receive button writes the entry
 * through BillDao. Toolbar navigation, back press and a successful save each start ContactActivity
 * with the same contact under "current_contact" and finish this screen.
 */
package com.brarivio.perfectmantra.hisab;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.Contact;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReceiveActivity extends AppCompatActivity {
    LinearLayout datepicker;
    EditText amountEdit;
    /**
     * Raw text of the amount field, refreshed on every edit by the text watcher; it stays null
     * until the first edit and is passed to BillDao as text, not parsed to a number.
     */
    String amount;
    View underLine;
    LinearLayout dateLayout;
    LinearLayout optionTextLayout;
    TextView dateText;
    String msg;
    String status;
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Date the entry is for: starts as today's formatted date and is replaced by updateLabel after
     * each pick, so it can differ from cDate.
     */
    String currentDate;
    CardView recieveButton;
    Intent intent;
    EditText optionalMsg;
    LinearLayout buttonLayout;
    /**
     * Today's date in the same format, left unchanged after onCreate and passed to BillDao beside
     * currentDate.
     */
    String cDate;
    int userId;
    String currentTime;
    String cMobile;
    Contact contact;
    int contactId;
    /**
     * Holds the picked date; created at the current moment, so the first picker opens on today and
     * later ones reopen on the last pick.
     */
    Calendar myCalendar;
    /**
     * Notification sound played after a successful save and handed to Global.releaseWhenPlayed in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receive);

        datepicker = findViewById(R.id.date_picker_edit);
        amountEdit = findViewById(R.id.amount_edit);
        underLine = findViewById(R.id.type_underline);
        dateLayout = findViewById(R.id.calender_layout);
        optionTextLayout = findViewById(R.id.option_text_layout);
        dateText = findViewById(R.id.date_text);
        recieveButton = findViewById(R.id.recieve_button);
        optionalMsg = findViewById(R.id.optional_msg);
        buttonLayout = findViewById(R.id.button_layout);

        // One Date instance feeds both formatters so the stored date and time describe the same
        // moment; both formats follow the device's default locale.
        Date date = new Date();
        DateFormat dateFormat = DateFormat.getDateInstance();
        currentDate = dateFormat.format(date);
        cDate = dateFormat.format(date);
        dateText.setText(currentDate);

        DateFormat timeFormat = DateFormat.getTimeInstance();

        currentTime = timeFormat.format(date);


        intent = getIntent();
        // The contact arrives as a Serializable under "current_msg" but leaves under
        // "current_contact"; without the extra, contact is null and getContactId below throws.
        contact = (Contact) intent.getSerializableExtra("current_msg");


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Toolbar arrow returns to ContactActivity explicitly, carrying the same contact, rather
        // than relying on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(ReceiveActivity.this, ContactActivity.class);
                intent.putExtra("current_contact", contact);
                startActivity(intent);
                finish();
            }
        });



        contactId = contact.getContactId();

        Log.e("reciever", ""+contactId);
        Log.e("sender", ""+userId);


        amountEdit.requestFocus();

        cMobile = contact.getContactMobile();

        // Show the rest of the form only once an amount has been entered
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                amount = amountEdit.getText().toString();

                // Example: typing "5" gives "5", so all four sections show; deleting it gives ""
                // and they hide again, which keeps the button out of reach while amount is empty
                // or still null.
                if (amount.isEmpty()){
                    underLine.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    optionTextLayout.setVisibility(View.GONE);
                }
                else if (!amount.isEmpty()){
                    underLine.setVisibility(View.VISIBLE);
                    dateLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    optionTextLayout.setVisibility(View.VISIBLE);
                }



            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        myCalendar = Calendar.getInstance();
        // DatePickerDialog reports month zero-based, as Calendar.MONTH expects, so choosing March
        // arrives as 2 and is stored unchanged.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }
        };

        datepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ReceiveActivity.this, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // calender ko function ends

        mediaPlayer = MediaPlayer.create(this, R.raw.notification);

        recieveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msg = optionalMsg.getText().toString();
                status = "recieve";

                Log.e("Name", msg+status);

                // BillDao takes the fixed creation date cDate before the chosen currentDate, then
                // the time captured in onCreate rather than at tap time; on a false result the
                // form stays open with its input so the user can retry.
                if (!new BillDao(ReceiveActivity.this).insert(contactId, amount, msg, status, cDate, currentDate, currentTime)) {
                    Global.makeText(ReceiveActivity.this, "Entry not saved", Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent(ReceiveActivity.this, ContactActivity.class);
                intent.putExtra("current_contact", contact);
                startActivity(intent);
                Log.e("SMS","Send");
                Log.e("MSGGGG", ""+cMobile);
                Log.e("SMS","Sended");
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
                // finish() only schedules destruction, so the sound starts before onDestroy hands
                // the player to Global.releaseWhenPlayed.
                mediaPlayer.start();

            }
        });
    }

    /**
     * Formats myCalendar in the same style as onCreate and reads currentDate back from the label,
     * so the stored value matches what is shown.
     */
    private void updateLabel() {

        DateFormat dateFormat = DateFormat.getDateInstance();
        String date = dateFormat.format(myCalendar.getTime());

        dateText.setText(date);
        currentDate = dateText.getText().toString();
    }

    @Override
    public void onBackPressed() {

        // Default back handling runs first; the contact is then forwarded to a new
        // ContactActivity, matching the toolbar path.
        super.onBackPressed();

        intent = new Intent(this, ContactActivity.class);
        intent.putExtra("current_contact", contact);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when it fails, so the check skips release then; nulling
        // the field stops a later release of the same player.
        if (mediaPlayer != null) {
            Global.releaseWhenPlayed(mediaPlayer);
            mediaPlayer = null;
        }
    }

}
