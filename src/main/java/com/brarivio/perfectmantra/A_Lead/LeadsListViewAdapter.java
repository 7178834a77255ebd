/*
 * Binds lead-list rows to a ListView, with search, per-row selection and three row actions. Two
 * references back it: numbersData is what is shown and may be a filtered subset, while
 * numbersDataOriginal holds the full list. getView reads numbersDataOriginal, mapping each shown
 * item back through its contact ID. Checkbox taps flip the item's status and report it to the
 * listener so the owning screen can update its count. Long-press deletes through Z_DB and reloads
 * LeadsListActivity's static list. The two image buttons look up a key by contact ID before
 * opening MessageActivity or LeadsContactsActivity.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivio.perfectmantra.A_Whatsapp.MessageActivity;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;
import java.util.Locale;

/**
 * <h1>LeadsListViewAdapter Class</h1>
 * Purpose of this class is custom adapter for contacts listview
 * This class show all the contacts and its attributes(name, number)
 *
 */
public class LeadsListViewAdapter extends BaseAdapter implements Filterable {

    //holds refrence of activity this adapter is associated with
    public Activity activity;

    //holds list of contacts
    public ArrayList<LeadsNumbersListModel> numbersData;

    //Original, unfiltered list of contacts
    public ArrayList<LeadsNumbersListModel> numbersDataOriginal;

    /**
     * Receives the new status after each checkbox toggle.
     */
    public NumberClassListener listener;

    /**
     * Static copy of the activity, used as the context for the delete confirmation dialog.
     */
    public static Activity VB;

    public LeadsListViewAdapter(Activity activity, ArrayList<LeadsNumbersListModel> numbersData,
                                NumberClassListener listener) {
        this.activity = activity;
        this.numbersData = numbersData;
        // Both start as the same list object; only publishResults and the delete action later
        // repoint numbersData.
        this.numbersDataOriginal = numbersData;
        this.listener = listener;
        VB = activity;
    }

    @Override
    public int getCount() {
        // Counts the shown list, which may be filtered, so the ListView asks getView only for
        // those positions.
        return numbersData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        // Builds a new Filter on each call. It always searches numbersDataOriginal, so a query
        // never depends on the previous result.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                final FilterResults oReturn = new FilterResults();
                final ArrayList<LeadsNumbersListModel> results = new ArrayList<>();

                // Matching is a case-insensitive substring test on name or number, using the
                // default locale. Example: query "98" keeps a row with number 9876543210 whatever
                // its name. A null or empty query returns the full original list.
                if (constraint != null && constraint.length() != 0) {

                    Locale locale = Locale.getDefault();
                    String contains = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < numbersDataOriginal.size(); i++) {

                        final LeadsNumbersListModel g = numbersDataOriginal.get(i);
                        final String name = g.getContactName();
                        final String contac = g.getContactNumber();

                        if (name.toLowerCase(locale).contains(contains.toString())
                                || contac.toLowerCase(locale).contains(contains.toString())) {
                            results.add(g);
                        }
                    }

                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    oReturn.count = numbersDataOriginal.size();
                    oReturn.values = numbersDataOriginal;
                }

                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Swaps only the shown list; numbersDataOriginal is untouched, so clearing the
                // search restores every row.
                numbersData = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private class ViewHolder {
        public TextView idText, nameText, numberText, addressText;
        public CheckBox sendSmsCheckBox;
        public ImageView sendWhatsImage, showListImage;
    }

    //holds refrence of custom list item view
    public ViewHolder holder;

    @Override
    public View getView(final int mainCounter, View view, final ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();

        if (view == null) {
            view = inflater.inflate(R.layout.custom_leads_contacts_list_whats, null);
            holder = new ViewHolder();

            holder.idText = view.findViewById(R.id.contactIdTextView);
            holder.nameText = view.findViewById(R.id.contactNameTextView);
            holder.numberText = view.findViewById(R.id.contactNumberTextView);
            holder.addressText = view.findViewById(R.id.contactAdressTextView);
            holder.sendSmsCheckBox = view.findViewById(R.id.sendSmsCB);
            holder.sendWhatsImage = view.findViewById(R.id.Send_Whats);
            holder.showListImage = view.findViewById(R.id.Show_List);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The shown item's contact ID is parsed and used as an index into the full list. IDs must
        // therefore be 0, 1, 2 and so on, in the same order as numbersDataOriginal. Example: a
        // filtered list whose only row has ID "4" binds numbersDataOriginal.get(4).
        final LeadsNumbersListModel leadsNumbersListModel = numbersDataOriginal.get(Integer.parseInt(numbersData.get(mainCounter).getContactID()));
        holder.idText.setText(leadsNumbersListModel.getContactID());
        holder.nameText.setText(leadsNumbersListModel.getContactName());
        holder.numberText.setText(leadsNumbersListModel.getContactNumber());
        holder.addressText.setText(leadsNumbersListModel.getContactAdress());
        holder.sendSmsCheckBox.setChecked(leadsNumbersListModel.getContactStatus());
        // The checkbox id is set to that index so its click handler can find the item. It is
        // rewritten on every bind because recycled views move between rows.
        holder.sendSmsCheckBox.setId(Integer.parseInt(leadsNumbersListModel.getContactID()));

        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // The key is read when the long-press happens and captured for the OK handler.
                String IDs = X.NewKeyList.get(Integer.valueOf(leadsNumbersListModel.getContactID()));
                AlertDialog.Builder builder = new AlertDialog.Builder(VB);
                builder.setTitle("Perfect Mantra");
                builder.setMessage("Do You Want to Delete this List ?");
                builder.setIcon(R.drawable.logo);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After deleting, the static list is cleared and reloaded in place. When
                        // LeadsListActivity built this adapter, that list is the same object as
                        // numbersDataOriginal. Resetting numbersData to it drops any filter, and
                        // the notify redraws from the new contents.
                        Z_DB.GetDataNumDelete(Z_DB.db,IDs);
                        LeadsListActivity.contactsData.clear();
                        Z_DB.ddd(Z_DB.db, LeadsListActivity.contactsData);
                        numbersData = numbersDataOriginal;
                        LeadsListActivity.listAdapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return true;
            }
        });

        holder.sendWhatsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Z_DB.GetDataNum is called with the row's key before MessageActivity starts.
                String IDs = X.NewKeyList.get(Integer.valueOf(leadsNumbersListModel.getContactID()));
                Z_DB.GetDataNum(Z_DB.db, IDs);

                activity.startActivity(new Intent(activity, MessageActivity.class));

            }
        });

        holder.showListImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String IDs = X.NewKeyList.get(Integer.valueOf(leadsNumbersListModel.getContactID()));
                // Y.xID gets the row's key and WebScraper.contactsData is emptied before
                // Z_DB.GetData runs; then LeadsContactsActivity opens.
                Y.xID = IDs;
                WebScraper.contactsData.clear();
                Z_DB.GetData(Z_DB.db, IDs);
                activity.startActivity(new Intent( activity,LeadsContactsActivity.class));
            }
        });

        holder.sendSmsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getId returns the index stored by setId during binding. The status is flipped on
                // the full list, not the shown one.
                int getPosition = (Integer) view.getId();  // Here we get the position that we have set for the checkbox using setId.

                if (numbersDataOriginal.get(getPosition).getContactStatus()) {
                    numbersDataOriginal.get(getPosition).setContactStatus(false);
                } else {
                    numbersDataOriginal.get(getPosition).setContactStatus(true);
                }

                // Passes the new state, so the activity adds one for true and subtracts one for
                // false.
                listener.callback(numbersDataOriginal.get(getPosition).getContactStatus());
            }
        });
        return view;
    }
}
