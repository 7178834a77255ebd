/*
 * Lists contacts whose sent bills exceed their received ones, shows the amount outstanding, and
 * shares a payment reminder on tap. Each bind loads that contact's bills through BillDao and sums
 * them into the shared send and rec counters. It then resets those counters so the next row starts
 * from zero. Rows with no balance due are still bound but hidden. Filtering searches the snapshot
 * taken at construction and swaps in the list it finds.
 */
package com.brarivio.perfectmantra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import com.brarivio.perfectmantra.model.Bill;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;

import java.util.ArrayList;
import java.util.List;

public class CollectionsRecycleAdapter extends RecyclerView.Adapter<CollectionsRecycleAdapter.ItemView> {

    private LayoutInflater layoutInflater;
    View view;
    private Contact contactDetails;
    Context context;
    Intent intent;
    /**
     * The list shown now; the filter replaces it, while mArrayList keeps the original copy.
     */
    private List<Contact> contactsList;
    List<Bill> bill;
    /**
     * Running sums for the row being bound; they must be zeroed after each bind because every row
     * reuses them.
     */
    private int send = 0;
    private int rec = 0;
    public int total = 0;
    private int pos;
    Uri uri;
    /**
     * Copy of the constructor list; every filter pass searches this list, never the filtered one.
     */
    private ArrayList<Contact> mArrayList;
    private ArrayList<Contact> mFilteredList;

    public CollectionsRecycleAdapter(List<Contact> contactsList, Context context) {
        this.context = context;
        this.contactsList = contactsList;
        this.mArrayList = new ArrayList<>(contactsList);
    }


    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        layoutInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        view = layoutInflater.inflate(R.layout.collections_card_layout, parent, false);
        return new ItemView(view);
    }

    /**
     * Example: bills send 500, send 200 and recieve 300 give send 700 and rec 300, so total is 400
     * and the row shows Rs.400 marked DUE. Equal sums, or a larger received sum, hide the row
     * instead.
     */
    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        try {
            contactDetails = contactsList.get(position);
            bill =new BillDao(context).allMessage(contactDetails.getContactId());

            final int contactId = contactDetails.getContactId();
            Log.e("Idbbbb", contactDetails + "");
            // Statuses other than send and recieve are skipped; a non-numeric amount throws
            // NumberFormatException, and the outer catch turns that into a hidden row.
            for (Bill bill : bill) {
                Log.e("ss","s2");
                if (bill.getBillStatus().equals("send")) {
                    int k = Integer.parseInt(bill.getBillAmt());
                    send = send + k;
                } else if (bill.getBillStatus().equals("recieve")) {

                    int l = Integer.parseInt(bill.getBillAmt());
                    rec = rec + l;
                }
            }
            if(send>rec)
            {
                total = send - rec;
                Log.e("SSSSSSSSSSSS",total+"");

                holder.contactCard.setVisibility(View.VISIBLE);
                byte[] x = contactDetails.getContactImg();
                // A missing image sets no bitmap, so the view does not keep a recycled picture.
                Bitmap bitmap = x != null ? BitmapFactory.decodeByteArray(x, 0, x.length) : null;
                holder.contactImg.setImageBitmap(bitmap);
                holder.contactName.setText(contactDetails.getContactName());
                holder.contactNumber.setText(contactDetails.getContactMobile());
                holder.totalAmount.setText("Rs." + total);
                holder.totalAmount.setTextColor(Color.BLUE);
                holder.totalAmountStatus.setText("DUE");
                Log.e("Udhar",total+"");
                // The listener captures the final contactId and reads the amount text only at
                // click time.
                holder.contactCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = holder.totalAmount.getText().toString();
                        Log.e("Total",s+"");
                        pos = contactId;
                        // Reloads the contact from ContactsDao by id, so the message uses the
                        // stored name and mobile.
                        Contact contact = new ContactsDao(context).oneContact(pos);
                        Log.e("Idccccc", contact.getContactId() + "");

                        String contactNumberWA = contact.getContactMobile();
                        // Adds the +91 prefix unless the number already contains it anywhere, so a
                        // stored number with +91 is kept as it is.
                        if (contactNumberWA.contains("+91")) {
                            contactNumberWA = contact.getContactMobile();

                        } else {
                            contactNumberWA = "+91" + contact.getContactMobile();
                        }

                        String message;

                        try {

                            message = "PerfectGyan, Hello " + contact.getContactName() + " your pending payment is " + s + ". Please make payment as soon as posible.";

                            String imageUri = "android.resource://" + context.getPackageName() + "/" + R.drawable.profile;
                            Uri.parse(imageUri);
                            Intent shareIntent = new Intent();
                            shareIntent.setType("text/plain");
                            shareIntent.setType("image/*");
                            // The message is URI-encoded into the text query of a chat link, and
                            // setPackage limits the intent to that one messaging app. If that app
                            // is not installed, startActivity throws, and the catch only prints
                            // the stack trace.
                            shareIntent.setData(Uri.parse("https://wa.me/" + contactNumberWA + "?text=" + Uri.encode(message)));
                            shareIntent.setPackage("com.whatsapp");

                            context.startActivity(shareIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else
            {
                holder.contactCard.setVisibility(View.GONE);
            }
            // Reset here and in the catch, so no sum carries into the next bound row.
            send = 0;
            rec =0;
            total = 0;

        } catch (Exception ex) {
            ex.printStackTrace();
            holder.contactCard.setVisibility(View.GONE);
            send = 0;
            rec = 0;
            total = 0;
        }
    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the UI thread, so
     * contactsList changes only on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the snapshot list itself, not a copy of it.
                if (charString.isEmpty()){
                    mFilteredList = mArrayList;
                } else {
                    ArrayList<Contact> filteredList = new ArrayList<>();
                    for (Contact androidVersion : mArrayList) {
                        // The contact name and mobile are lower-cased before the substring check.
                        // For example, the query ram matches a contact named Ram.
                        if (androidVersion.getContactName().toLowerCase().contains(charString) || androidVersion.getContactMobile().toLowerCase().contains(charString)) {
                            filteredList.add(androidVersion);
                        }
                    }
                    mFilteredList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<Contact>) filterResults.values;
                // notifyDataSetChanged rebinds every row, and each row queries BillDao again.
                contactsList = mFilteredList;
                notifyDataSetChanged();
            }
        };
    }


    public class ItemView extends RecyclerView.ViewHolder {
        TextView contactNumber;
        TextView totalAmount;
        TextView totalAmountStatus;
        ImageView contactImg;
        TextView contactId;
        TextView contactName;
        RelativeLayout contactCard;

        public ItemView(View itemView) {
            super(itemView);

            contactNumber = itemView.findViewById(R.id.contact_number);
            totalAmount = itemView.findViewById(R.id.total_amount);
            totalAmountStatus = itemView.findViewById(R.id.total_amount_status);
            contactId = itemView.findViewById(R.id.contact_id);
            contactName = itemView.findViewById(R.id.contact_name);
            contactImg = itemView.findViewById(R.id.contact_img);
            contactCard = itemView.findViewById(R.id.contact_card_layout);
        }
    }
}
