/*
 * Shows bills from every contact, either for one chosen date or for all dates while the date label
 * reads "UPTO TODAY". It displays totals, the count and sum of "send" payments and of "recieve"
 * credits, and a list built with RecycleAdapterStatement. allBills takes its filter from
 * dateText's text, so picking a date writes the label first and then reloads. onCreate and
 * onResume reload as well, each time with a new adapter over a freshly filtered list. The User
 * from the "current_user" extra titles the toolbar and is passed back to BalanceSheet on back
 * press.
 */
package com.brarivio.perfectmantra.hisab;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.adapter.RecycleAdapterStatement;
import com.brarivio.perfectmantra.model.Bill;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.User;
import com.brarivio.perfectmantra.work.BalanceSheet;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountStatement extends AppCompatActivity {

    String cDate;
    Intent intent;
    User user;
    Date date;
    BillDao billDao;
    List<Bill> billList;
    RecyclerView recyclerView;
    String currentDate,currentTime;
    TextView dateText,totalAmount,totalPayment,totalCredit,paymentCount,creditCount;
    LinearLayout calenderLayout,emptyLayout;
    TextView emptyText;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener dateP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);

        intent = getIntent();
        // The user extra must be present, because initToolbar dereferences it straight away.
        user = (User) intent.getSerializableExtra("current_user");

        initToolbar();

        date = new Date(); // this object contains the current date value
        currentDate = DateFormat.getDateInstance().format(date);
        cDate = DateFormat.getDateInstance().format(date);
        currentTime = DateFormat.getTimeInstance().format(date);

        calenderLayout = findViewById(R.id.calender_layout);
        dateText = findViewById(R.id.date_text);

        totalAmount = findViewById(R.id.total_balance);
        totalPayment = findViewById(R.id.total_payment);
        totalCredit = findViewById(R.id.total_credit);
        paymentCount = findViewById(R.id.payment_count);
        creditCount = findViewById(R.id.credit_count);
        recyclerView = findViewById(R.id.statement_rv);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = findViewById(R.id.empty_text);


        myCalendar = Calendar.getInstance();
        // The dialog reports the year, a zero-based month and the day of the month, which match
        // the Calendar fields directly. myCalendar keeps the last pick, so the dialog reopens on
        // it.
        dateP = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                myCalendar.set(Calendar.YEAR, i);
                myCalendar.set(Calendar.MONTH, i1);
                myCalendar.set(Calendar.DAY_OF_MONTH, i2);

                updateLabel();
            }
        };

        calenderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AccountStatement.this,dateP,myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        Log.e("TTTTTTTTT",""+dateText.getText().toString());

        recyclerView.setNestedScrollingEnabled(false);

        allBills();
    }

    private void initToolbar() {

        View toolbar_layout = findViewById(R.id.toolbar_layout);

        Toolbar toolbar = toolbar_layout.findViewById(R.id.toolbar);
        toolbar.setTitle(user.getUserName().isEmpty() ? "Account Statement" : user.getUserName());
        toolbar_layout.findViewById(R.id.extra_layout).setVisibility(View.GONE);

        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        allBills();
    }

    private void updateLabel() {
        // The label uses the default locale date format. allBills matches this text exactly
        // against each bill's getBillDate string.
        String selectedDate = DateFormat.getDateInstance().format(myCalendar.getTime());

        dateText.setText(selectedDate);

        currentDate = dateText.getText().toString();

        allBills();
    }

    public void allBills(){
        billDao = new BillDao(this);

        List<Bill> filtterList = new ArrayList<Bill>();

        // total adds every included bill whatever its status, so it is a gross sum rather than a
        // net balance. For example, a day with send 500 and recieve 200 shows Rs.700, 1 PAYMENTS
        // totalling 500 and 1 CREDITS totalling 200.
        int total =0,amt=0,paymentCountValue=0,creditCountValue=0,paymentValue=0,creditValue=0;

        billList = billDao.allBills();

        for (Bill each : billList){

            // Without a chosen date, every bill is included. Otherwise only bills whose date text
            // equals the label are included.
            if (dateText.getText().toString().equals("UPTO TODAY"))
            {
                amt = Integer.parseInt(each.getBillAmt());
                Log.e("Bill","bill = "+amt);
                total = total + amt;
                if (each.getBillStatus().equals("send")) {
                    amt = Integer.parseInt(each.getBillAmt());
                    Log.e("Payment","payment = "+amt);
                    paymentCountValue++;
                    paymentValue = paymentValue + amt;
                } else if (each.getBillStatus().equals("recieve")) {
                    amt = Integer.parseInt(each.getBillAmt());
                    Log.e("Credit","credit = "+amt);
                    creditCountValue++;
                    creditValue = creditValue + amt;
                }

                filtterList.add(each);
            }

            else if (each.getBillDate().equals(dateText.getText().toString())) {

                amt = Integer.parseInt(each.getBillAmt());
                Log.e("Bill","bill = "+amt);
                total = total + amt;

                if (each.getBillStatus().equals("send")) {
                    int amt2 = Integer.parseInt(each.getBillAmt());
                    Log.e("Payment","payment = "+amt2);
                    paymentCountValue++;
                    paymentValue = paymentValue + amt2;
                } else if (each.getBillStatus().equals("recieve")) {
                    int amt2 = Integer.parseInt(each.getBillAmt());
                    Log.e("Credit","credit = "+amt2);
                    creditCountValue++;
                    creditValue = creditValue + amt2;
                }

                filtterList.add(each);
            }

        }

        Log.e("BL",""+filtterList);

        // When no bill matches, the empty layout names the filter text, for example "for UPTO
        // TODAY".
        if (filtterList.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText("There is no any transaction"+" "+"for "+dateText.getText().toString());
        }
        else
            emptyLayout.setVisibility(View.GONE);


        totalAmount.setText("Rs."+total);
        paymentCount.setText(paymentCountValue+" PAYMENTS");
        creditCount.setText(creditCountValue+" CREDITS");
        totalPayment.setText(""+paymentValue);
        totalCredit.setText(""+creditValue);


        // This local view is found by the same id as the recyclerView field, so both refer to the
        // same list.
        RecyclerView recyclerView = findViewById(R.id.statement_rv);
        RecycleAdapterStatement adapterBills = new RecycleAdapterStatement(filtterList,AccountStatement.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(AccountStatement.this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterBills);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the activity starts BalanceSheet and hands over the
        // same user so that screen receives its required extra.
        super.onBackPressed();

        intent = new Intent(AccountStatement.this, BalanceSheet.class);
        intent.putExtra("current_user",user);
        startActivity(intent);
        finish();

    }
}
