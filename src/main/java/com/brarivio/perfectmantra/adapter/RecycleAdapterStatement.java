/*
 * Lists bills as statement rows with the contact's name, amount, date and time, coloured green for
 * sent bills and red for received ones. Each bind looks up the contact through ContactsDao by the
 * bill's contact id, so every row shown costs one ContactsDao query.
 */
package com.brarivio.perfectmantra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.model.Bill;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;

import java.util.List;

public class RecycleAdapterStatement extends RecyclerView.Adapter<RecycleAdapterStatement.ItemView> {

    Context context;
    List<Bill> billList;
    Bill billDetails;
    String billD = "NULL";
    int due = 0;
    private LayoutInflater layoutInflater;
    String billStatus, dueAmt, dueAmtRight;
    /**
     * The last inflated row view, kept as a field and overwritten by each onCreateViewHolder call.
     */
    View view;

    public RecycleAdapterStatement(List<Bill> billList, Context context) {
        this.billList = billList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.e("dddddddddddddd", "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
        layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.statement_card, parent, false);
        ItemView itemView = new ItemView(view);

        Log.e("Size", getItemCount() + "");
        return itemView;

    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        billDetails = billList.get(position);

        billStatus = billDetails.getBillStatus();
        Log.e("Status", "Hellooooooooooooooo" + billStatus);
        // Looked up once and shared by both branches, which differ only in the colour of the
        // amount.
        Contact contact = new ContactsDao(context).oneContact(billDetails.getContactId());
        // Example: a send bill of 250 shows Rs.250 in green, and a recieve bill of 250 shows the
        // same text in red. Any other status writes nothing, so the row keeps what a recycled
        // holder last showed.
        if (billStatus.equals("send")) {
            holder.name.setText(contact.getContactName());
            holder.amount.setText("Rs."+billDetails.getBillAmt());
            holder.date.setText(billDetails.getBillAddDate());
            holder.time.setText(billDetails.getBillTime());
            holder.amount.setTextColor(Color.GREEN);
        } else if (billStatus.equals("recieve")) {
            holder.name.setText(contact.getContactName());
            holder.amount.setText("Rs."+billDetails.getBillAmt());
            holder.date.setText(billDetails.getBillAddDate());
            holder.time.setText(billDetails.getBillTime());
            holder.amount.setTextColor(Color.RED);
        }
    }

    @Override
    public int getItemCount() {
        return billList.size();
    }

    /**
     * Finds the four text views of the statement card once per holder, so binding needs no view
     * lookups.
     */
    public class ItemView extends RecyclerView.ViewHolder {
        TextView name, amount, date, time;

        public ItemView(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_text);
            amount = itemView.findViewById(R.id.amount_text);
            date = itemView.findViewById(R.id.date_text);
            time = itemView.findViewById(R.id.time_text);
        }
    }

}
