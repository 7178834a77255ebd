/*
 * Shows saved lead lists in a searchable checklist and lets the user pick or add a group before
 * confirming. onCreate loads the shared static contactsData through Z_DB and wraps it in a
 * LeadsListViewAdapter. It keeps selectedCount and totalCount in step with the adapter's checkbox
 * callback and the select-all box. GetGroup builds the group spinner from three parallel lists,
 * and the add button starts SaveData only once a non-placeholder group is chosen. SaveData shows a
 * progress dialog, walks the full list off the UI thread, then reports success and closes the
 * screen.
 */
package com.brarivio.perfectmantra.A_Lead;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;

import java.util.ArrayList;
import java.util.List;

public class LeadsListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    public static final String TAG = "LeadsContactsActivity";

    /**
     * After onCreate this is the same object as contactsData, so the adapter, the select-all box
     * and the adapter's delete action all work on one list.
     */
    public ArrayList<LeadsNumbersListModel> leadsNumbers = new ArrayList<>();

    public ListView groupListView;

    public Spinner groupSpinner;

    public SharedPreferences preferences;

    /**
     * Parallel lists: index 0 is always the placeholder, and one position in each refers to the
     * same spinner entry. GetGroup rebuilds all three together.
     */
    public List<String> groupIds = new ArrayList<>();
    public List<String> groupNames = new ArrayList<>();
    public List<String> groupLabels = new ArrayList<>();

    public ProgressDialog mProgress;

    /**
     * Static so the adapter's delete action can reload it and reach the live adapter through
     * listAdapter. It keeps its contents beyond one activity instance.
     */
    public static ArrayList<LeadsNumbersListModel> contactsData = new ArrayList<>();
    public static LeadsListViewAdapter listAdapter;

    public CheckBox selectionCheckBox;
    public TextView contactsSelectedText;

    /**
     * selectedGroupId stays empty while the placeholder is chosen, which is what the add button
     * checks. selectedCount tracks checked rows and totalCount the list size captured in onCreate.
     */
    public String selectedGroupId = "", selectedGroupName = "";
    public int selectedCount = 0, totalCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_contacts);

        // Cleared first because the static list keeps its contents between activity instances. It
        // is then passed with Z_DB.db to Z_DB.ddd.
        contactsData.clear();

        Z_DB.DConnection(this);
        Z_DB.ddd(Z_DB.db, contactsData);
        // Aliases rather than copies, so later changes to contactsData show up in leadsNumbers and
        // in the adapter.
        leadsNumbers = contactsData;

        //Progress Dialog
        mProgress = new ProgressDialog(this);
        mProgress.setTitle("Loading");
        AppUtils.setProgressMessage(this, R.string.please_wait, mProgress);

        //ActionBar : Back Button
        try {
            // getSupportActionBar returns null when there is no action bar. The resulting
            // NullPointerException is caught and only logged.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Log.e("SearchActivity Toolbar", "You have got a NULL POINTER EXCEPTION");
        }

        groupSpinner = findViewById(R.id.groupSpinner);

        groupListView = findViewById(R.id.groupListview);

        selectionCheckBox = findViewById(R.id.selectionCheckBox);
        contactsSelectedText = findViewById(R.id.contactsSelectedTextView);

        // Each checkbox toggle in a row reports its new state here: the count moves by one and the
        // label refreshes. The select-all box is forced off at zero and on at totalCount,
        // otherwise left as it is. Example: with 3 rows, unchecking one gives 2 and the box keeps
        // its state; unchecking the other two gives 0 and clears it.
        listAdapter = new LeadsListViewAdapter(this, leadsNumbers,
                new NumberClassListener() {
                    @Override
                    public void callback(boolean status) {
                        if (status) {
                            selectedCount = selectedCount + 1;
                        } else {
                            selectedCount = selectedCount - 1;
                        }

                        contactsSelectedText.setText(selectedCount
                                + " Contacts Found");

                        if (selectedCount == 0) {
                            selectionCheckBox.setChecked(false);
                        }
                        if (selectedCount == totalCount) {
                            selectionCheckBox.setChecked(true);
                        }
                    }
                });

        groupListView.setAdapter(listAdapter);
        groupListView.setOnItemClickListener(this);

        FloatingActionButton addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder leaves selectedGroupId empty, so the spinner shakes and a toast
                // asks for a group instead of saving.
                if (selectedGroupId.equals("")) {
                    Shake(groupSpinner);
                    AppUtils.showToast(LeadsListActivity.this, "Please Select Group", 0);

                } else {
                    new SaveData().execute();
                }
            }
        });

        // Must run after groupSpinner is found, since it sets the spinner's adapter and listener.
        GetGroup();

        selectionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // numbersDataOriginal is the unfiltered list, so select-all counts every row even
                // while a search filter is active. Because leadsNumbers is that same list, the
                // contains check holds for each row.
                ArrayList<LeadsNumbersListModel> contacts_data = listAdapter.numbersDataOriginal;
                boolean status = ((CheckBox) view).isChecked();
                if (status) {
                    for (int i = 0; i < leadsNumbers.size(); i++) {
                        if (contacts_data.contains(leadsNumbers.get(i))) {
                            leadsNumbers.get(i).setContactStatus(true);
                        }
                    }
                    selectedCount = contacts_data.size();
                    contactsSelectedText.setText(selectedCount
                            + " Contacts Found");
                } else {
                    for (int i = 0; i < leadsNumbers.size(); i++) {
                        leadsNumbers.get(i).setContactStatus(false);
                    }
                    selectedCount = 0;
                    contactsSelectedText.setText(selectedCount
                            + " Contacts Found");
                }
                // Forces the ListView to rebind every row so the checkboxes show the new states.
                listAdapter.notifyDataSetInvalidated();
            }
        });

        // selectedCount starts equal to the list size, treating every row as selected. The
        // select-all box is checked unless the list is empty.
        totalCount = leadsNumbers.size();
        selectedCount = leadsNumbers.size();
        contactsSelectedText.setText(selectedCount
                + " List Found");

        if (totalCount == 0) {
            selectionCheckBox.setChecked(false);

        } else {
            selectionCheckBox.setChecked(true);
        }
    }

    /**
     * Rocks the view between -5 and 5 degrees about its centre for 250 ms after a 50 ms delay.
     * CycleInterpolator(5) turns that into five back-and-forth swings.
     */
    private void Shake(View v) {
        RotateAnimation shake = new RotateAnimation(-5, 5, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(250);
        shake.setStartOffset(50);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setInterpolator(new CycleInterpolator(5));
        v.startAnimation(shake);
    }

    /**
     * The typed name becomes selectedGroupName, GetGroup adds it after the placeholder, and the
     * spinner moves to the last entry. Example: typing Sales gives groupIds ["0", "Sales"], so
     * setSelection(1) picks it and the listener sets selectedGroupId to Sales.
     */
    public void AddGroupDialog() {
        final Dialog dialog = AppUtils.createDialog(this, 1, false, R.layout.dialog_add_group);
        final TextInputEditText t_GroupName = dialog.findViewById(R.id.groupname_edit_text);
        t_GroupName.requestFocus();

        ImageView closeImageView = dialog.findViewById(R.id.closeImageView);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button saveButton = dialog.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name keeps the dialog open and shows an error on the field.
                if (AppUtils.textEquals(t_GroupName, "")) {
                    t_GroupName.setError("Enter Group Name");
                } else {
                    dialog.dismiss();
                    selectedGroupName = t_GroupName.getText().toString();
                    GetGroup();
                    groupSpinner.setSelection(groupIds.size()-1);
                }
            }
        });

        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content. The transparent resource replaces the default window background.
        window.setLayout(-1, -2);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Only one added group is kept: each call starts again from the placeholder plus at most
     * selectedGroupName. The selection listener is reattached on every rebuild.
     */
    public void GetGroup() {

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

        ArrayAdapter dataAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, groupLabels);
        dataAdapter
                .setDropDownViewResource(R.layout.drpdown_item);

        groupSpinner.setAdapter(dataAdapter);
        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reset first so that choosing the placeholder clears the id. selectedGroupName is
                // left as it was, so the added group survives the next rebuild.
                selectedGroupId = "";
                if (position > 0) {
                    selectedGroupId = groupIds.get(position);
                    selectedGroupName = groupNames.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_import_menu, menu);

        //Search View
        final MenuItem item = menu.findItem(R.id.search_items);
        final SearchView searchView = (SearchView) item.getActionView();
        // Each keystroke re-filters the adapter by name or number. Returning false leaves the
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        listAdapter.getFilter().filter(s);
                        return false;
                    }
                });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen, add_group opens the dialog, and anything else goes to the
        // superclass. Handled items return true.
        if (id == android.R.id.home) {
                finish();
        } else if (id == R.id.add_group) {
                AddGroupDialog();
        } else {
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Background Operation
     */
    public class SaveData extends AsyncTask<Void, Void, Boolean> {

        /**
         * Showing the dialog in the constructor makes it appear as soon as the task is created on
         * the UI thread, before doInBackground runs.
         */
        public SaveData() {
            mProgress.show();
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            //Get Contacts
            ArrayList<LeadsNumbersListModel> contactGet = listAdapter.numbersDataOriginal;

            for (int i = 0; i < contactGet.size(); i++) {
                contactGet.get(i).getContactStatus();
            }
            return true;
        }


        @Override
        public void onPostExecute(Boolean resultLeads) {
            mProgress.dismiss();

            Common.massege("Contacts imported successfully", LeadsListActivity.this);

            finish();
        }
    }

    /**
     * Row taps do nothing; rows act through their own checkbox and image buttons, which the
     * adapter sets up.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
