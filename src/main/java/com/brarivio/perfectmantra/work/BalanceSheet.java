/*
 * Shows a summary screen for the user passed in the launching intent. It counts the stored
 * contacts and totals the stored bills by status into a net amount labelled DUE or ADVANCE. Its
 * three tiles open the statement, profile and collections screens, each forwarding the same user.
 */
package com.brarivio.perfectmantra.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.hisab.AccountStatement;
import com.brarivio.perfectmantra.hisab.CollectionsActivity;
import com.brarivio.perfectmantra.hisab.ProfileActivity;
import com.brarivio.perfectmantra.model.Bill;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;
import com.brarivio.perfectmantra.model.User;

import java.util.List;

public class BalanceSheet extends AppCompatActivity {

   TextView totalCustomers,totalAmount,totalStatus;
    Intent intent;
    LinearLayout statementLayout,profileLayout,collectionsLayout;
    User user;

    /**
     * The totals begin at zero on each new instance, so rebuilding the activity recomputes them
     * from the stores.
     */
    int rec = 0;
    int send = 0;
    int total = 0;
    int usersCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_sheet);
        intent = getIntent();
        // Without a "current_user" extra this is null; the toolbar falls back to a default title,
        // and the click handlers forward the null.
        user = (User) intent.getSerializableExtra("current_user");
        Log.e("UserId",""+user);
        // Has to run after user is read, because the title is taken from it.
        initToolbar();
        totalCustomers = findViewById(R.id.total_customer);
        totalAmount = findViewById(R.id.total_balance);
        profileLayout = findViewById(R.id.profile_layout);
        statementLayout = findViewById(R.id.account_statement_layout);
        collectionsLayout = findViewById(R.id.collections_layout);
        totalStatus = findViewById(R.id.total_status);


        Contact contact1;
        List<Contact> contactList = new ContactsDao(BalanceSheet.this).allContacts();
        Log.e("Id","Start"+contactList);
        // The loop only counts, so usersCount ends equal to contactList.size().
        for (Contact contact : contactList){
            contact1 = contact;
            Log.e("Id",""+contact1.getContactId());
            usersCount = usersCount + 1;
        }

        totalCustomers.setText(""+usersCount);


        List<Bill> billList = new BillDao(BalanceSheet.this).allBills();
        for (Bill bill : billList){
            // Status is matched exactly and case-sensitively against "send" and "recieve", so
            // bills with any other status add to neither total. Amounts must be whole-number
            // strings, because Integer.parseInt throws on a value such as "12.50" and onCreate
            // stops.
            if(bill.getBillStatus().equals("send")){
                send = send + Integer.parseInt(bill.getBillAmt());
            }else if(bill.getBillStatus().equals("recieve")){
                rec = rec + Integer.parseInt(bill.getBillAmt());
            }

        }

        Log.e("Send",""+send);
        Log.e("Rec",""+rec);

        // For example, send 500 and rec 200 give total 300, shown in blue as "Rs.300" with DUE.
        if(send > rec){
            total = send - rec;
            Log.e("Total",""+total);

            totalAmount.setText("Rs."+total);
            totalStatus.setText("DUE");
            totalAmount.setTextColor(Color.BLUE);
            totalStatus.setTextColor(Color.BLUE);
        }else if(send < rec){
            total = rec - send;
            Log.e("Total",""+total);
            totalAmount.setText("Rs."+total);
            totalStatus.setText("ADVANCE");
            totalAmount.setTextColor(Color.RED);
            totalStatus.setTextColor(Color.RED);

        }


        // Each handler overwrites the intent field, so the launching intent is no longer held
        // after a click.
        statementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(BalanceSheet.this, AccountStatement.class);
                intent.putExtra("current_user", user);
                startActivity(intent);
            }
        });


        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(BalanceSheet.this, ProfileActivity.class);
                intent.putExtra("current_user", user);
                intent.putExtra("value",1);
                startActivity(intent);
            }
        });

        collectionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(BalanceSheet.this, CollectionsActivity.class);
                intent.putExtra("current_user", user);
                startActivity(intent);
            }
        });


    }

    private void initToolbar() {
        View toolbarLayout = findViewById(R.id.toolbar_layout);
        Toolbar toolbar = toolbarLayout.findViewById(R.id.toolbar);
        // The title falls back to "Balance Sheet" when the user, or the user's name, is null or
        // empty.
        toolbar.setTitle((user == null || user.getUserName() == null
                || user.getUserName().isEmpty()) ? "Balance Sheet" : user.getUserName());
        // The shared toolbar layout also holds extra_layout, and this screen hides it.
        toolbarLayout.findViewById(R.id.extra_layout).setVisibility(View.GONE);
        setSupportActionBar(toolbar);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
