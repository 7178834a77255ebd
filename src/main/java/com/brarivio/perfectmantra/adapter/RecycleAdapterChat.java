/*
 * Renders a contact's bills as a chat thread. Sent bills appear on the right in green and received
 * ones on the left in red, each with the balance due after it. A date header shows only on the
 * first bill of each day, judged against the bill just before it. dueBefore rebuilds the balance
 * from the list on every bind, so rows can be bound in any order and still show the right totals.
 */
package com.brarivio.perfectmantra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.model.Bill;

import java.util.List;

public class RecycleAdapterChat extends RecyclerView.Adapter<RecycleAdapterChat.ItemView> {

    Context context;
    List<Bill> billList;
    Bill billDetails;
    /**
     * Date of the previous bill for the row being bound, or NULL for the first row so that its
     * header shows.
     */
    String billD = "NULL";
    int due = 0;
    private LayoutInflater layoutInflater;
    String billStatus, dueAmt, dueAmtRight;
    ScrollView scrollView;


    public RecycleAdapterChat(List<Bill> billList, Context context, ScrollView scrollView) {
        this.billList = billList;
        this.context = context;
        this.scrollView = scrollView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.e("dddddddddddddd", "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDD");
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.chat_card_layout, parent, false);
        ItemView itemView = new ItemView(view);

        Log.e("Size", getItemCount() + "");
        // Scrolls the enclosing ScrollView whenever a new holder is inflated, not on each bind.
        scrollView.scrollTo(0, scrollView.getBottom());
        return itemView;

    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        billDetails = billList.get(position);
        // Example: if the bill above has the same date, this row hides its header; if the date
        // differs, the header shows.
        billD = position > 0 ? String.valueOf(billList.get(position - 1).getBillAddDate()) : "NULL";
        // Balance carried in from all earlier bills; this bill's amount is then added or
        // subtracted.
        due = dueBefore(position);

        billStatus = billDetails.getBillStatus();
        Log.e("Status", "Hellooooooooooooooo" + billStatus);
        if (!billD.equals(billDetails.getBillAddDate())) {
            holder.billDate.setVisibility(View.VISIBLE);
            holder.billDate.setText(billDetails.getBillAddDate());
            billD = holder.billDate.getText().toString();
            Log.e("visible", "VisibleEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
        } else {
            holder.billDate.setVisibility(View.GONE);
            Log.e("hide", "Hide");
        }
        // Only send and recieve change the row; any other status leaves visibility and text as the
        // recycled holder last had them.
        if (billStatus.equals("send")) {
            holder.billCardRight.setVisibility(View.VISIBLE);
            holder.billDueRight.setVisibility(View.VISIBLE);
            holder.billCard.setVisibility(View.GONE);
            holder.billDue.setVisibility(View.GONE);
            holder.billAmountRight.setTextColor(Color.GREEN);
            // Example: with earlier bills send 100 and recieve 40, dueBefore gives 60; a send of
            // 50 here makes due 110, and the row shows 110 Due.
            int k = Integer.parseInt(billDetails.getBillAmt());
            due = due + k;

            dueAmt = String.valueOf(due);
            Log.e("Send", k + "");
            holder.billAmountRight.setText(billDetails.getBillAmt());
            holder.billTimeRight.setText(billDetails.getBillTime());
            holder.billDueRight.setText(dueAmt + " Due");

            // An empty note hides its bubble; visibility is set in both branches because holders
            // are recycled from rows that may have shown one.
            if (billDetails.getBillMsg().equals("")) {
                holder.billMsgLayoutRight.setVisibility(View.GONE);
            } else {
                holder.billMsgLayoutRight.setVisibility(View.VISIBLE);
                holder.billMsgRight.setText(billDetails.getBillMsg());

            }

        } else if (billStatus.equals("recieve")) {
            holder.billCard.setVisibility(View.VISIBLE);
            holder.billDue.setVisibility(View.VISIBLE);
            holder.billCardRight.setVisibility(View.GONE);
            holder.billDueRight.setVisibility(View.GONE);

            int l = Integer.parseInt(billDetails.getBillAmt());
            // A received amount lowers the balance, which goes negative when more has been
            // received than sent.
            due = due - l;
            dueAmtRight = String.valueOf(due);
            Log.e("Rec", l + "");
            holder.billAmount.setText(billDetails.getBillAmt());
            holder.billTime.setText(billDetails.getBillTime());
            holder.billDue.setText(dueAmtRight + " Due");
            holder.billAmount.setTextColor(Color.RED);

            if (billDetails.getBillMsg().equals("")) {
                holder.billMsgLayout.setVisibility(View.GONE);
            } else {
                holder.billMsgLayout.setVisibility(View.VISIBLE);
                holder.billMsg.setText(billDetails.getBillMsg());
            }
        }
    }

    /**
     * Sums sends minus receipts for every bill before position, so row n takes n steps and the
     * list is walked again for each bind. Statuses other than send and recieve add nothing; a
     * non-numeric amount throws NumberFormatException out of the bind.
     */
    private int dueBefore(int position) {
        int total = 0;
        for (int i = 0; i < position; i++) {
            Bill b = billList.get(i);
            if ("send".equals(b.getBillStatus())) {
                total += Integer.parseInt(b.getBillAmt());
            } else if ("recieve".equals(b.getBillStatus())) {
                total -= Integer.parseInt(b.getBillAmt());
            }
        }
        return total;
    }

    @Override
    public int getItemCount() {
        return billList.size();
    }

    /**
     * Holds both the left and right bubbles; onBindViewHolder shows one side and hides the other
     * according to the status.
     */
    public class ItemView extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout billCard, billCardRight, billMsgLayout, billMsgLayoutRight;
        TextView billDate, billAmountRight, billMsgRight, billTimeRight, billAmount, billMsg, billTime, billDue, billDueRight;

        public ItemView(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.chat_rv);
            billDate = itemView.findViewById(R.id.bill_date);
            billAmountRight = itemView.findViewById(R.id.bill_amount_right);
            billMsgRight = itemView.findViewById(R.id.bill_msg_right);
            billTimeRight = itemView.findViewById(R.id.bill_time_right);
            billAmount = itemView.findViewById(R.id.bill_amount);
            billMsg = itemView.findViewById(R.id.bill_msg);
            billTime = itemView.findViewById(R.id.bill_time);
            billDue = itemView.findViewById(R.id.bill_due);
            billDueRight = itemView.findViewById(R.id.bill_due_right);
            billCard = itemView.findViewById(R.id.bill_card);
            billCardRight = itemView.findViewById(R.id.bill_card_right);
            billMsgLayout = itemView.findViewById(R.id.bill_msg_layout);
            billMsgLayoutRight = itemView.findViewById(R.id.bill_msg_layout_right);

        }
    }
}
