/*
 * Shows the contacts gathered by WebScraper as a checkable, searchable list, lets the user pick or
 * type a group, and exports rows to an Excel file in the background. onCreate binds the shared
 * contact list to the adapter. An adapter callback keeps selectedCount and the "N Contacts Found"
 * label in step with row checks, while the select-all box rewrites every row's status at once.
 * GetGroup rebuilds the spinner from three parallel lists, and saving is allowed only once a real
 * group is selected. Exporting runs ABC_Ask_Reports, which shares a static progress dialog and
 * context with its static helpers.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.ExcelPages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;
import java.util.List;

public class LeadsContactsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Static so ABC_Ask_Reports and its static pp and changeMessage reach the same dialog. Each
     * export replaces it in onPreExecute.
     */
    static ProgressDialog myPd_ring;
    public static final String TAG = LeadsContactsActivity.class.getSimpleName();
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    public ProgressDialog mProgress;
    public static LeadsNumbersListViewAdapter numbersAdapter;
    /**
     * Set to the activity in onCreate. Because it is static, it keeps that activity until the next
     * onCreate replaces it.
     */
    public static Context context;
    public SharedPreferences preferences;
    public ArrayList<LeadsNumbersListModel> contactsData = new ArrayList<LeadsNumbersListModel>();
    public Spinner groupSpinner;
    /**
     * groupIds, groupNames and groupLabels are parallel: index n of each describes spinner
     * position n, and position 0 is the placeholder.
     */
    public List<String> groupIds = new ArrayList<String>();
    public List<String> groupNames = new ArrayList<String>();
    public List<String> groupLabels = new ArrayList<String>();
    /**
     * selectedGroupId stays empty until a real group is picked, and the save button checks only
     * that. selectedGroupName also decides which typed group GetGroup adds back.
     */
    public String selectedGroupId = "", selectedGroupName = "";
    public ListView groupListView;
    public CheckBox selectAllCheckBox;
    public TextView contactsCountView;
    /**
     * A row toggle moves selectedCount by one, while select-all resets it outright. totalCount is
     * fixed in onCreate from the list size.
     */
    public int selectedCount = 0, totalCount = 0;

    /**
     * This method is used to set animation in invalid views
     */
    private void Shake(View view) {
        // Rotates between -5 and +5 degrees about the view's centre. CycleInterpolator(5) makes
        // five back-and-forth swings within the 250 ms, which start after a 50 ms delay.
        RotateAnimation shake = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(250);
        shake.setStartOffset(50);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(shake);
    }


    public void AddGroupDialog() {
        final Dialog dialog = AppUtils.createDialog(LeadsContactsActivity.this,
                1, false, R.layout.dialog_add_group);
        final TextInputEditText groupNameEditText = dialog.findViewById(R.id.groupname_edit_text);
        groupNameEditText.requestFocus();

        ImageView cancelImageView = dialog.findViewById(R.id.closeImageView);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button addButton = dialog.findViewById(R.id.saveButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A blank name leaves the dialog open and marks the field with an error.
                if (AppUtils.textEquals(groupNameEditText, "")) {
                    groupNameEditText.setError("Enter Group Name");
                    return;
                } else {
                    dialog.dismiss();
                    selectedGroupName = groupNameEditText.getText().toString();
                    // GetGroup puts the typed name at index 1, after the placeholder, so size()-1
                    // selects it. For example, typing Doctors gives ids [0, Doctors] and selection
                    // 1, which the listener turns into selectedGroupId Doctors.
                    GetGroup();
                    groupSpinner.setSelection(groupIds.size() - 1);
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }


    public void GetGroup() {

        // Clearing first keeps the three lists aligned. Each call rebuilds them from scratch, so
        // at most one typed group appears: the current selectedGroupName.
        groupIds.clear();
        groupNames.clear();
        groupLabels.clear();


        groupNames.add(0, "Select Group");
        groupLabels.add(0, "Select Group");
        groupIds.add(0, "0");
        // The group typed in the add dialog follows the placeholder; its name is its id.
        if (!selectedGroupName.equals("")) {
            groupNames.add(selectedGroupName);
            groupLabels.add(selectedGroupName);
            groupIds.add(selectedGroupName);
        }


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupLabels);
        dataAdapter.setDropDownViewResource(R.layout.drpdown_item);
        groupSpinner.setAdapter(dataAdapter);

        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 clears the id but keeps selectedGroupName, so the typed group stays
                // listed on the next rebuild while saving remains blocked.
                selectedGroupId = "";
                if (position > 0) {
                    selectedGroupId = groupIds.get(position);
                    selectedGroupName = groupNames.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_contacts);
        context = this;

        // Takes the same list object that WebScraper filled, so status changes made here are also
        // seen through WebScraper.contactsData.
        contactsData = WebScraper.contactsData;

        mProgress = new ProgressDialog(this);
        mProgress.setTitle("Loading");
        AppUtils.setProgressMessage(this, R.string.please_wait, mProgress);
        //Showing back sign on toolbar
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Log.e("SearchActivity Toolbar", "You have got a NULL POINTER EXCEPTION");
        }

        groupSpinner = findViewById(R.id.groupSpinner);
        groupListView = findViewById(R.id.groupListview);
        selectAllCheckBox = findViewById(R.id.selectionCheckBox);
        contactsCountView = findViewById(R.id.contactsSelectedTextView);

        // The adapter calls back with true when a row is checked and false when it is unchecked.
        // The select-all box changes only at the two extremes. With 5 rows all checked, unchecking
        // one shows 4 Contacts Found and select-all stays checked; unchecking the rest reaches 0
        // and clears it.
        numbersAdapter = new LeadsNumbersListViewAdapter(LeadsContactsActivity.this, contactsData, new NumberClassListener() {
            @Override
            public void callback(boolean istrue) {
                if (istrue) {
                    selectedCount += 1;
                } else {
                    selectedCount -=1;
                }
                contactsCountView.setText(selectedCount +" Contacts Found");
                if (selectedCount == 0){
                    selectAllCheckBox.setChecked(false);
                }if (selectedCount == totalCount){
                    selectAllCheckBox.setChecked(true);
                }
            }
        });
        groupListView.setAdapter(numbersAdapter);
        groupListView.setOnItemClickListener(this);


        /*
        Excel File Code.
         */

        FloatingActionButton addExcel = findViewById(R.id.add_excel);
        addExcel.setVisibility(View.VISIBLE);

        addExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // Compares against the label text, so it depends on the exact "N Contacts Found"
                 // wording set in the callback, in select-all and in onCreate. The exported rows
                 // come from Z.ListContacts, not from the checked contacts.
                 if (contactsCountView.getText().toString().equals("0 Contacts Found")){
                    Toast.makeText(LeadsContactsActivity.this, "Data Not Found..", Toast.LENGTH_SHORT).show();
                }else{
                    String[] HeaderText = {"S.N.", "Name", "Mobile Number", "Address"};
                     new ABC_Ask_Reports(LeadsContactsActivity.this,
                            "Leads",
                             Z.ListContacts, HeaderText).execute();

                }
            }
        });

        FloatingActionButton fab = findViewById(R.id.add_button);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty id means the spinner is on the placeholder or no group has been picked
                // yet.
                if (selectedGroupId.equals("")) {
                    Shake(groupSpinner);
                    AppUtils.showToast(LeadsContactsActivity.this, "Please Select Group", Toast.LENGTH_SHORT);
                } else {
                    new SaveData().execute();
                }
            }
        });

        // Must run after groupSpinner is looked up, because GetGroup sets its adapter.
        GetGroup();

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking marks only contacts that are also in the adapter's numbersDataOriginal
                // and sets the count to that list's size. Unchecking clears every contact in
                // contactsData, whatever the filter shows.
                ArrayList<LeadsNumbersListModel> numbersDataDisplayed = numbersAdapter.numbersDataOriginal;
                if (((CheckBox) view).isChecked()) {
                    for (int i = 0; i < contactsData.size(); i++) {
                        if (numbersDataDisplayed.contains(contactsData.get(i))) {
                            contactsData.get(i).setContactStatus(true);
                        }
                    }
                    selectedCount = numbersDataDisplayed.size();
                    contactsCountView.setText(selectedCount +" Contacts Found");
                } else {
                    int i=0;
                    while(i < contactsData.size()){
                        contactsData.get(i).setContactStatus(false);
                        i++;
                    }
                    selectedCount = 0;
                    contactsCountView.setText(selectedCount +" Contacts Found");
                }
                numbersAdapter.notifyDataSetInvalidated();
            }
        });
        // Every row starts counted as selected: with 12 contacts both counts are 12 and select-all
        // is checked. With none, select-all stays unchecked and the label reads 0 Contacts Found,
        // which the Excel button refuses.
        totalCount=contactsData.size();
        selectedCount = contactsData.size();
        contactsCountView.setText(selectedCount +" Contacts Found");
        if (totalCount==0){
            selectAllCheckBox.setChecked(false);
        }else{
            selectAllCheckBox.setChecked(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_import_menu, menu);
        MenuItem item = menu.findItem(R.id.search_items);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each keystroke. Returning false leaves the default handling to the
                // SearchView.
                numbersAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_group) {
                AddGroupDialog();
                return true;
        } else if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }



    public class SaveData extends AsyncTask<Void, Void, Boolean> {

        /**
         * Shows the progress dialog as soon as the task is created, on the creating thread;
         * onPostExecute closes it.
         */
        public SaveData() {
            mProgress.show();
        }

        @Override
        public Boolean doInBackground(Void... arg0) {

            ArrayList<LeadsNumbersListModel> numbersData = numbersAdapter.numbersDataOriginal;

            for (int i = 0; i < numbersData.size(); i++) {
                numbersData.get(i).getContactStatus();
            }
            return true;
        }


        @Override
        public void onPostExecute(Boolean result) {
            mProgress.dismiss();
            Common.massege("Contacts imported successfully", LeadsContactsActivity.this);
            finish();
        }
    }


    public static class ABC_Ask_Reports extends AsyncTask<String, Integer, String> {
        /**
         * Static, so the context of the most recently built instance is the one that onPreExecute,
         * pp and changeMessage use.
         */
        static Context context;
        String ReporsName2;
        String[] HeaderText2;
        ArrayList<String[]> reportRows;

        /**
         * The row list is kept by reference, so changes made to it before doInBackground runs show
         * up in the file.
         */
        public ABC_Ask_Reports(Context context, String ReporsName, ArrayList<String[]> List, String[] HeaderText) {
            ABC_Ask_Reports.context = context;
            this.ReporsName2 = ReporsName;
            this.reportRows = List;
            this.HeaderText2 = HeaderText;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myPd_ring = new ProgressDialog(context);
            myPd_ring.setMessage("Please Wait.....");
            myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            myPd_ring.show();
        }

        @Override
        protected String doInBackground(String... params) {
            if (isCancelled()) {
                if (myPd_ring != null) myPd_ring.dismiss();
                return "";
            }
            // Runs ExcelPages.ExcelFileCreation on the worker thread with the report name, rows,
            // header and the flag YES. A task cancelled before this point returns empty text
            // instead.
            String Url = ExcelPages.ExcelFileCreation(ReporsName2, reportRows, HeaderText2, "YES");
            return Url;

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
        }

        @Override
        protected void onPostExecute(String Url) {
            super.onPostExecute(Url);

            if (myPd_ring != null) {
                myPd_ring.dismiss();
            }
            // Which message appears depends on X.ExFile as read after the background step, not on
            // the returned string.
            if (!X.ExFile) Common.massege("Excel File not Created...", context);
            if (X.ExFile) {
                Common.massege("Excel File Save in 'Download/PerfectExcel' Folder.", context);
            }
        }

        /**
         * Posts changeMessage to the UI thread of context, which must be an Activity, then sleeps
         * 10 ms on the calling thread. It works only after onPreExecute has created myPd_ring.
         */
        public static void pp() {
            try {
                ((Activity) context).runOnUiThread(changeMessage);
                Thread.sleep(10);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public static Runnable changeMessage = new Runnable() {
            @Override
            public void run() {
                // Renders Common.PageCount as HTML into the shared dialog and shows it again.
                myPd_ring.setMessage(Html.fromHtml(Common.PageCount));
                myPd_ring.show();
            }
        };
    }
}
