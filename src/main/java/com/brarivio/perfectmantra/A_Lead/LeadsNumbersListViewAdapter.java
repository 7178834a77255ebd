/*
 * Backs a list of lead contacts, where each row shows id, name, number and address, with a check
 * box that marks the contact for SMS. The list can be filtered by name or number. numbersData is
 * what the list shows and numbersDataOriginal is the full list. Filtering swaps numbersData for a
 * subset, while binding, check box and long-press handlers find the real entry in
 * numbersDataOriginal by parsing its contact ID as an index. Toggling a check box changes that
 * entry's status and reports it to the listener. A long press offers to delete the contact from
 * the database and then reloads WebScraper.contactsData.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z_DB;

import java.util.ArrayList;
import java.util.Locale;

public class LeadsNumbersListViewAdapter extends BaseAdapter implements Filterable {

    public Activity activity;
    public ArrayList<LeadsNumbersListModel> numbersData;
    /**
     * Starts as the same list instance as numbersData. Only the filter gives numbersData a
     * different list, so this stays the complete set and is the list that status changes write to.
     */
    public ArrayList<LeadsNumbersListModel> numbersDataOriginal;
    public NumberClassListener listener;
    /**
     * Static, so it holds the activity of the most recently constructed adapter.
     */
    public static Activity dialogActivity;


    public LeadsNumbersListViewAdapter(Activity activity, ArrayList<LeadsNumbersListModel> numbersData, NumberClassListener listener) {
        this.activity = activity;
        this.numbersData = numbersData;
        this.numbersDataOriginal = numbersData;
        this.listener = listener;
        this.dialogActivity = activity;
    }

    @Override
    public int getCount() {
        return numbersData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        public TextView contactIdView;
        public TextView contactNameView;
        public TextView contactNumberView;
        public TextView contactAddressView;
        public CheckBox sendSmsCheckBox;

    }

    /**
     * A single holder field shared by all rows and overwritten on every getView call; it only
     * points at the row currently being bound.
     */
    public ViewHolder holder;
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<LeadsNumbersListModel> filteredData = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    // No filter: return the whole list

                    filterResults.values = numbersDataOriginal;
                    filterResults.count = numbersDataOriginal.size();

                } else {
                    // Keep contacts whose name or number contains the constraint
                    Locale locale = Locale.getDefault();
                    // Both sides are lower-cased with the default locale, so matching ignores
                    // case. For example, a constraint of "sha" keeps a contact named "Shah
                    // Traders", and "312" keeps the number "3123456789".
                    String str = constraint.toString().toLowerCase(locale);
                    for (int i = 0; i < numbersDataOriginal.size(); i++) {
                        LeadsNumbersListModel data = numbersDataOriginal.get(i);
                        String c_name = data.getContactName();
                        String c_number = data.getContactNumber();

                        if (c_name.toLowerCase(locale).contains(str.toString()) || c_number.toLowerCase(locale).contains(str.toString())) {
                            filteredData.add(data);
                        }
                    }

                    filterResults.count = filteredData.size();
                    filterResults.values = filteredData;
                }

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // An empty constraint hands back numbersDataOriginal itself, so numbersData points
                // at the full list again rather than at a copy.
                numbersData = (ArrayList<LeadsNumbersListModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        LayoutInflater inflate = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflate.inflate(R.layout.custom_leads_contacts_list_checkbox, null);
            holder = new ViewHolder();

            holder.contactIdView = convertView.findViewById(R.id.contactIdTextView);
            holder.contactNameView = convertView.findViewById(R.id.contactNameTextView);
            holder.contactNumberView = convertView.findViewById(R.id.contactNumberTextView);
            holder.contactAddressView = convertView.findViewById(R.id.contactAdressTextView);
            holder.sendSmsCheckBox = convertView.findViewById(R.id.sendSmsCB);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }



        // Requires each contact ID to be a decimal integer equal to that contact's index in
        // numbersDataOriginal. For example, if the first filtered row has ID "7", the row is bound
        // from numbersDataOriginal.get(7).
        final LeadsNumbersListModel model = numbersDataOriginal.get(Integer.parseInt(numbersData.get(i).getContactID()));



        holder.contactIdView.setText(model.getContactID());
        holder.contactNameView.setText(model.getContactName());
        holder.contactNumberView.setText(model.getContactNumber());
        holder.contactAddressView.setText(model.getContactAdress());
        holder.sendSmsCheckBox.setChecked(model.getContactStatus());
        // The check box's view id carries the contact ID because the box is reused across rows.
        // Its click handler reads view.getId() instead of depending on the position at bind time.
        holder.sendSmsCheckBox.setId(Integer.parseInt(model.getContactID()));


        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The entry is looked up again when the long press happens, using the position
                // captured when the row was bound.
                final LeadsNumbersListModel model = numbersDataOriginal.get(Integer.parseInt(numbersData.get(i).getContactID()));


                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("Perfect Mantra");

                //Setting message manually and performing action on button click
                builder.setMessage("Do You Want to Delete this Contact ?");
                builder.setIcon(R.drawable.logo);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String contactNumberStr = model.getContactNumber();
                        // Deletes the contact by phone number, then empties the shared
                        // contactsData and refills it from the database for the current Y.xID, so
                        // the list reflects the deletion.
                        Z_DB.GetDataMobDelete(Z_DB.db, contactNumberStr);

                        WebScraper.contactsData.clear();
                        Z_DB.GetData(Z_DB.db, Y.xID);

                        // Notifies the static adapter held by LeadsContactsActivity, not this
                        // instance.
                        LeadsContactsActivity.numbersAdapter.notifyDataSetChanged();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });

                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
        });

        holder.sendSmsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer id = view.getId();

                // Flips the stored status and passes the new value on. For example, a checked
                // entry at index 3 becomes false and listener.callback(false) is called.
                if (numbersDataOriginal.get(id).getContactStatus()) {
                    numbersDataOriginal.get(id).setContactStatus(false);
                }
                else {
                    numbersDataOriginal.get(id).setContactStatus(true);
                }
                listener.callback(numbersDataOriginal.get(id).getContactStatus());
            }
        });

        return convertView;
    }
}
