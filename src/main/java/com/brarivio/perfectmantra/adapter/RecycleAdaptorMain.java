/*
 * Binds a list of contacts to cards in a RecyclerView. Each card shows the contact's name or
 * mobile, photo, latest bill date and a net balance worked out from that contact's bills.
 * onBindViewHolder reads the row from mFilteredList when a filter has published one, otherwise
 * from contactsList, and getItemCount makes the same choice so positions always stay in range. The
 * Filter returned by getFilter builds the filtered list from the query text, and publishResults
 * stores it and redraws every row. Tapping a card opens ContactActivity with the contact reloaded
 * from ContactsDao, while tapping the photo opens ContactProfile with only that contact's id.
 */
package com.brarivio.perfectmantra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.hisab.ContactActivity;
import com.brarivio.perfectmantra.hisab.ContactProfile;
import com.brarivio.perfectmantra.model.Bill;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecycleAdaptorMain  extends RecyclerView.Adapter<RecycleAdaptorMain.ItemView> {

    /**
     * send, rec and total are running sums for the row being bound, kept as fields shared by every
     * bind. They are zeroed at the end of each bind and again in finally, so one row's sums never
     * carry into the next. pos holds the id of the contact whose card or photo was last tapped.
     */
    int send=0,rec=0,total=0,pos;
    String lastMsg;
    Contact contactDetails;
    List<Contact> contactsList;
    private LayoutInflater layoutInflater;
    Context context;
    private ArrayList<Contact> mArrayList;
    /**
     * Null until a filter publishes a non-empty query result, and set back to null by an empty
     * query; while it is null the adapter shows contactsList.
     */
    private ArrayList<Contact> mFilteredList;

    public RecycleAdaptorMain(List<Contact> contactsList, Context context) {
        this.contactsList = contactsList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.users_card_layout,parent,false);
        return new RecycleAdaptorMain.ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        try{

            // Same list choice as getItemCount, so position always indexes the list that was
            // counted.
            contactDetails = (mFilteredList != null ? mFilteredList : contactsList).get(position);

            final int contactId = contactDetails.getContactId();
            Log.e("Idbbbb",""+contactId);


            Log.e("Image",""+contactDetails.getContactImg());

            // A contact without a name shows its mobile number in the name slot, so the number can
            // appear on the card twice.
            if (contactDetails.getContactName()==null){
                holder.contactName.setText(contactDetails.getContactMobile());
            }
            else {
                holder.contactName.setText(contactDetails.getContactName());
            }
            holder.contactId.setText(contactDetails.getContactMobile());

            byte[] img = contactDetails.getContactImg();
            Log.e("ByteImage",""+img);
            // A null image array throws here. The catch below absorbs the exception, so the
            // listeners, bill date and balance for that row are then not set.
            Bitmap ic = BitmapFactory.decodeByteArray(img,0,img.length);
            holder.contactImg.setImageBitmap(ic);


            // The listeners use the final local contactId rather than the shared contactDetails
            // field, which is overwritten by every later bind. Without it, a tap would open
            // whichever contact was bound last.
            holder.contactCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = contactId;
                    ContactsDao contactsDao = new ContactsDao(context);
                    Contact current_contact = contactsDao.oneContact(pos);
                    Log.e("Idccccc",""+current_contact.getContactId());
                    Intent intent = new Intent(context, ContactActivity.class);
                    intent.putExtra("current_contact",current_contact);
                    context.startActivity(intent);
                }
            });

            holder.contactImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = contactId;
                    ContactsDao contactsDao = new ContactsDao(context);
                    Contact current_contact = contactsDao.oneContact(pos);
                    Intent intent = new Intent(context, ContactProfile.class);
                    intent.putExtra("current_contact",current_contact.getContactId());
                    context.startActivity(intent);
                }
            });


            // The date label and tick icon are cleared before the loop. When a contact has no
            // bills, the recycled view therefore shows no date left over from another contact.
            BillDao billDao = new BillDao(context);
            List<Bill> billList = billDao.allMessage(contactDetails.getContactId());
            holder.lastMsgDate.setText("");
            holder.doneIcon.setImageDrawable(null);

            // Each bill adds its amount to send or rec according to its status, and any other
            // status adds to neither. Amounts go through Integer.parseInt, so non-numeric text
            // throws into the catch. The date label is rewritten on every pass, so the last bill
            // in list order decides what it shows.
            for (Bill each : billList) {
                Log.e("ss","s2");
                    if (each.getBillStatus().equals("send")) {
                        int amt = Integer.parseInt(each.getBillAmt());
                        send = send+amt;

                    } else if (each.getBillStatus().equals("recieve")) {
                        int amt = Integer.parseInt(each.getBillAmt());
                        rec = rec+amt;

                    }

                Date date = new Date(); // this object contains the current date value

                String today = DateFormat.getDateInstance().format(date);

                String postDate = each.getBillAddDate();

                // Today's date, in the default locale date format, is compared as text with the
                // bill's stored add date. A bill added today therefore shows its time, and any
                // other bill shows its date.
                if(today.equals(postDate)){
                    holder.lastMsgDate.setText(each.getBillTime());
                    holder.doneIcon.setImageResource(R.drawable.ic_check_mark);
                }
                else {
                    lastMsg = each.getBillAddDate();
                    holder.lastMsgDate.setText(each.getBillAddDate());
                    holder.doneIcon.setImageResource(R.drawable.ic_check_mark);
                }

                }
            // Net balance example: send 500 and rec 200 show "Rs.300" DUE in blue. When rec is
            // larger the row shows ADVANCE in red. When they are equal, the amount is cleared and
            // only the status text is set.
            if (send>rec) {
                total = send - rec;
                holder.totalAmount.setText("Rs."+total);
                holder.totalAmount.setTextColor(Color.BLUE);
                holder.totalAmountStatus.setText("DUE");
                Log.e("Udhar", "" + total);
            }
            else if (send<rec) {
                total = rec - send;
                holder.totalAmount.setText("Rs."+total);
                holder.totalAmount.setTextColor(Color.RED);
                holder.totalAmountStatus.setText("ADVANCE");
                Log.e("Advance", "" + total);
            }
            else {
                holder.totalAmount.setText("");
                holder.totalAmountStatus.setText("NO DUE");
                Log.e("No due", "" + total);
            }

            // The finally block repeats this reset, so sums from a bind that threw partway are
            // also cleared.
            send = 0;
            rec =0;
            total = 0;

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            send = 0;
            rec = 0;
            total = 0;
        }

    }

    @Override
    public int getItemCount() {
        return mFilteredList != null ? mFilteredList.size() : contactsList.size();
    }


    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query yields null, which returns the adapter to contactsList. Any other
                // query keeps the contacts whose lowercased name or mobile contains the query as
                // typed; for example, "98" keeps a contact with mobile "0987".
                String charString = charSequence.toString();
                ArrayList<Contact> resultList;

                if (charString.isEmpty()) {

                    resultList = null;
                } else {

                    ArrayList<Contact> filteredList = new ArrayList<>();

                    for (Contact androidVersion : contactsList) {

                        if (androidVersion.getContactName().toLowerCase().contains(charString) || androidVersion.getContactMobile().toLowerCase().contains(charString)) {

                            filteredList.add(androidVersion);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The stored value is either null or the new list. notifyDataSetChanged then
                // rebinds every visible row, which repeats the bill query for each one.
                mFilteredList = (ArrayList<Contact>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each card's views once when the card is created, so binding only sets their
     * content.
     */
    public class ItemView extends RecyclerView.ViewHolder{
        TextView lastMsgDate,totalAmount,totalAmountStatus,contactId;
        TextView contactName;
        ImageView doneIcon,contactImg;
        RelativeLayout contactCard;

        public ItemView(View itemView) {
            super(itemView);
            doneIcon = itemView.findViewById(R.id.done_icon);
            lastMsgDate = itemView.findViewById(R.id.last_msg_date);
            totalAmount = itemView.findViewById(R.id.total_amount);
            totalAmountStatus = itemView.findViewById(R.id.total_amount_status);
            contactId = itemView.findViewById(R.id.contact_id);
            contactName = itemView.findViewById(R.id.contact_name);
            contactImg = itemView.findViewById(R.id.contact_img);
            contactCard = itemView.findViewById(R.id.contact_card_layout);
        }
    }
}
