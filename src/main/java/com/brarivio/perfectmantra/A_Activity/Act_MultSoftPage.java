/*
 * Shows a one-column chooser of two products and, on a tap, uses stored state to decide whether to
 * open the main page or fetch renewal details from the server. onCreate first clears and refills
 * the shared XX.DO_Mantra and XX.Agent_Mantra lists from four parallel registration strings. It
 * then fills btn_name1 and btn_icon1 and attaches MainAdapter1, which reads those two arrays for
 * its item count, icons and titles, so they must be set before the adapter is attached. On a tap,
 * a stored status string is read: a run value records the software code under SOFTTYPEMAIN and
 * opens Act_MainPage, while renew and demodone values call checkreg and show a non-cancelable
 * dialog with the soft ID and dealer contact.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarivio.perfectmantra.Interface.Retro;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.model.ReceiveResult;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Act_MultSoftPage extends AppCompatActivity {

    /**
     * Item labels, kept in the same order as btn_icon1; position i in the adapter uses entry i of
     * both arrays, and these original labels, not the displayed ones, decide the click branch.
     */
    private String[] btn_name1;
    /**
     * Raw GIF resource ids, matched by index with btn_name1.
     */
    private int[] btn_icon1;
    RecyclerView list1;
    /**
     * Computed once in onCreate and sent as the device argument of every checkreg request made
     * from the click handler.
     */
    String deviceIdentifier;
    boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multipage);

        Y.deleteCache(this);
        deviceIdentifier = XX.getGSFIDS(Act_MultSoftPage.this);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        XX.MultiApp = "Y";
        // The three lists are cleared before the loop so that recreating this activity rebuilds
        // them instead of appending a second copy of each entry.
        XX.DO_Mantra.clear();
        XX.Agent_Mantra.clear();
        XX.CLIA_Mantra.clear();

        // The four arrays are read by the same index, so entry i of each describes one
        // registration; the loop bound comes from ccvalidity alone, so the other three need at
        // least as many entries.
        String[] ccvalidity = XX.SplitR(XX.ccvalidity,"|");
        String[] ccMobile = XX.SplitR(XX.ccMobile,"|");
        String[] ccSoftware = XX.SplitR(XX.ccSoftware,"|");
        String[] ccBranch = XX.SplitR(XX.ccBranch,"|");
        Log.d("DDDDs 1",XX.ccvalidity);
        Log.d("DDDDs 2",XX.ccMobile);
        Log.d("DDDDs 3",XX.ccSoftware);
        Log.d("DDDDs 4",XX.ccBranch);
        // Example: if ccSoftware gives ["203","204"], Agent_Mantra becomes [203, validity0,
        // mobile0, branch0] and DO_Mantra becomes [204, validity1, mobile1, branch1], so each list
        // holds code, validity, mobile and branch in that order.
        for (int i=0; i<ccvalidity.length; i++){
            String x1 = ccvalidity[i];
            String x2 = ccMobile[i];
            String x3 = ccSoftware[i];
            String x4 = ccBranch[i];
            // Code 203 feeds only the Agent list.
            if (x3.equals("203")) {
                XX.Agent_Mantra.add(x3);
                XX.Agent_Mantra.add(x1);
                XX.Agent_Mantra.add(x2);
                XX.Agent_Mantra.add(x4);
            }
            // Code 204 feeds only the DO list.
            if (x3.equals("204")) {
                XX.DO_Mantra.add(x3);
                XX.DO_Mantra.add(x1);
                XX.DO_Mantra.add(x2);
                XX.DO_Mantra.add(x4);
            }
            // Code 205 feeds both lists and sets XX.CLIA, then break ends the loop, so entries
            // after the first 205 are never read.
            if (x3.equals("205")) {
                XX.CLIA = "Y";
                XX.DO_Mantra.add(x3);
                XX.DO_Mantra.add(x1);
                XX.DO_Mantra.add(x2);
                // For 205 the branch value does not come from index i: the DO list takes
                // ccBranch[0] and the Agent list takes ccBranch[1], so ccBranch must have at least
                // two entries in this case.
                XX.DO_Mantra.add(ccBranch[0]);
                XX.Agent_Mantra.add(x3);
                XX.Agent_Mantra.add(x1);
                XX.Agent_Mantra.add(x2);
                XX.Agent_Mantra.add(ccBranch[1]);
                break;
            }
        }

        initToolbar();

        list1 = findViewById(R.id.options1);

        // Must run before setAdapter, because getItemCount and onBindViewHolder index into
        // btn_name1 and btn_icon1.
        setValuesAgent();

        list1.setHasFixedSize(true);
        // A span count of 1 makes the grid a single vertical column.
        list1.setLayoutManager(new GridLayoutManager(this, 1));

        MainAdapter1 mainAdapter = new MainAdapter1();
        list1.setAdapter(mainAdapter);

    }

    /**
     * Defines the two items; the strings must match those compared in the click handler exactly,
     * or a tap matches no branch and does nothing.
     */
    private void setValuesAgent() {

        btn_name1 = new String[]{"Perfect DO Mantra", "Perfect Agent Mantra"};
        btn_icon1 = new int[]{R.raw.doff, R.raw.agff};
    }

    /**
     * Back leaves only when Yes is chosen, since super.onBackPressed runs only inside that
     * handler; No just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        // Show an AlertDialog to confirm going back
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to go back?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // If user confirms, go back
                    super.onBackPressed();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    // If user cancels, just dismiss the dialog
                    dialog.dismiss();
                })
                .show();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(Act_MultSoftPage.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
    }

    private void initToolbar() {


    }

    /**
     * Binds the two products; every row shares the click logic below, which branches on the row's
     * label in btn_name1.
     */
    public class MainAdapter1 extends RecyclerView.Adapter<MainAdapter1.MainVHolder> {
        @Override
        public MainVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Act_MultSoftPage.this).inflate(R.layout.adapter_multipage, parent, false);
            return new MainVHolder(view);
        }


        @Override
        public void onBindViewHolder(final MainVHolder holder, final int position) {
            // asGif makes Glide play the raw resource as an animated image instead of a still
            // frame.
            Glide.with(holder.itemView.getContext())
                    .asGif()
                    .load(btn_icon1[position])
                    .into(holder.icon);

            // Only the displayed text changes: "Perfect DO Mantra" shows as "Perfect DO Saathi",
            // and this displayed text is what changeActivity later passes as the Type extra.
            String He = btn_name1[position].replaceAll("Mantra","Saathi");
            holder.title.setText(He);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both status strings are read on each tap, default to empty, and are compared
                    // by exact match, so an empty or unknown value matches no branch and the tap
                    // has no effect.
                    String run_check = X.GetShardPreferenceVal(Act_MultSoftPage.this, "PerfectMitraFiles", "Softvaild204", "");
                    String run_check1 = X.GetShardPreferenceVal(Act_MultSoftPage.this, "PerfectMitraFiles", "Softvaild203", "");

                    if (btn_name1[position].equals("Perfect DO Mantra") || btn_name1[position].equals("Perfect CLIA Mantra")) {
                        // Status run204 is the only path that opens the main page for the DO item.
                        if (run_check.equals("run204")) {
                            // SOFTTYPEMAIN is written before the switch so the next screen can
                            // read which software was chosen; Act_PosterEditFP reads this key,
                            // with 203 as its default.
                            X.SetShardPreferenceVal(Act_MultSoftPage.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "204");
                            changeActivity(Act_MainPage.class, holder.title.getText().toString());
                        }
                        else if(run_check.equals("renew204")) {

                            // Asks the server for the 204 registration details; the dialog is
                            // built only when the success callback fires.
                            Retro.pGyan().checkreg("204","checkold",deviceIdentifier,new Callback<ReceiveResult>() {
                                @Override
                                public void success(ReceiveResult m, Response response) {
                                    Log.v(Global.TAG,"register success result"
                                            + "\nmsg=" + m.getMsg());
                                    String wc_name = m.getcName();
                                    String active_date = m.getcMobile();
                                    String expire_date = m.getcEmail();
                                    String action = m.getcBranch();
                                    String softeid = m.getcsoftID();
                                    // Pipe characters are removed from the soft ID, dealer name
                                    // and dealer mobile before they are shown, so "AB|" displays
                                    // as "AB".
                                    softeid = softeid.replace("|","");
                                    String Software = m.getcSoftware();
                                    String Sdate = m.getSoftDate();
                                    String validity = m.getValidity();
                                    String dealer_code = m.getDealer_code();
                                    String dealerName = m.getdealerName();
                                    dealerName = dealerName.replace("|","");
                                    String dealerMob = m.getdealerMob();
                                    dealerMob = dealerMob.replace("|","");
                                    String csoft_acction = m.getcsoft_acction();
                                    // setCancelable(false) means back or an outside touch cannot
                                    // dismiss the dialog; only one of its buttons closes it.
                                    new AlertDialog.Builder(Act_MultSoftPage.this)
                                            .setTitle("Renewal Required")
                                            .setMessage("Your subscription has expired. Please renew to continue using the service." + "\nSoftID= " + softeid + "\n" + "Contact= " + dealerName + "\n" + dealerMob)
                                            .setCancelable(false)
                                            .setPositiveButton("Renew Now", (dialog, which) -> {

                                            })
                                            .setNegativeButton("Later", (dialog, which) -> {
                                                // If user cancels, just dismiss the dialog
                                                dialog.dismiss();
                                            })
                                            .show();

                                }

                                @Override
                                public void failure(RetrofitError error) {

                                }
                            });
                            // The toast follows the call without waiting for its callback, so it
                            // appears before the dialog does.
                            Toast.makeText(Act_MultSoftPage.this, "Renew Please", Toast.LENGTH_SHORT).show();
                        }
                        else if(run_check.equals("demodone204")) {
                            // Same request as the renew case; only the dialog title and message
                            // differ.
                            Retro.pGyan().checkreg("204","checkold",deviceIdentifier,new Callback<ReceiveResult>() {
                                @Override
                                public void success(ReceiveResult m, Response response) {
                                    Log.v(Global.TAG,"register success result"
                                            + "\nmsg=" + m.getMsg());
                                    String wc_name = m.getcName();
                                    String active_date = m.getcMobile();
                                    String expire_date = m.getcEmail();
                                    String action = m.getcBranch();
                                    String softeid = m.getcsoftID();
                                    softeid = softeid.replace("|","");
                                    String Software = m.getcSoftware();
                                    String Sdate = m.getSoftDate();
                                    String validity = m.getValidity();
                                    String dealer_code = m.getDealer_code();
                                    String dealerName = m.getdealerName();
                                    dealerName = dealerName.replace("|","");
                                    String dealerMob = m.getdealerMob();
                                    dealerMob = dealerMob.replace("|","");
                                    String csoft_acction = m.getcsoft_acction();
                                    new AlertDialog.Builder(Act_MultSoftPage.this)
                                            .setTitle("Demo Expired")
                                            .setMessage("Your demo period has expired. Please upgrade to continue." + "\nSoftID= " + softeid + "\n" + "Contact= " + dealerName + "\n" + dealerMob)
                                            .setCancelable(false)
                                            .setPositiveButton("Renew Now", (dialog, which) -> {

                                            })
                                            .setNegativeButton("Later", (dialog, which) -> {
                                                // If user cancels, just dismiss the dialog
                                                dialog.dismiss();
                                            })
                                            .show();
                                }

                                @Override
                                public void failure(RetrofitError error) {

                                }
                            });
                            Toast.makeText(Act_MultSoftPage.this, "Demo Expire", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The Agent item uses the 203 status key and the same three-way split as the
                    // DO item.
                    if(btn_name1[position].equals("Perfect Agent Mantra")) {
                        if (run_check1.equals("run203")) {
                            // Records 203 under SOFTTYPEMAIN before opening the main page.
                            X.SetShardPreferenceVal(Act_MultSoftPage.this, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
                            changeActivity(Act_MainPage.class, holder.title.getText().toString());
                        }
                        else if(run_check1.equals("renew203")) {

                                // The Agent renewal dialog differs from the DO one in its positive
                                // button, which leads to registration.
                                Retro.pGyan().checkreg("203","checkold",deviceIdentifier,new Callback<ReceiveResult>() {
                                    @Override
                                    public void success(ReceiveResult m, Response response) {
                                        Log.v(Global.TAG,"register success result"
                                                + "\nmsg=" + m.getMsg());
                                        String wc_name = m.getcName();
                                        String active_date = m.getcMobile();
                                        String expire_date = m.getcEmail();
                                        String action = m.getcBranch();
                                        String softeid = m.getcsoftID();
                                        softeid = softeid.replace("|","");
                                        String Software = m.getcSoftware();
                                        String Sdate = m.getSoftDate();
                                        String validity = m.getValidity();
                                        String dealer_code = m.getDealer_code();
                                        String dealerName = m.getdealerName();
                                        dealerName = dealerName.replace("|","");
                                        String dealerMob = m.getdealerMob();
                                        dealerMob = dealerMob.replace("|","");
                                        String csoft_acction = m.getcsoft_acction();
                                        new AlertDialog.Builder(Act_MultSoftPage.this)
                                                .setTitle("Renewal Required")
                                                .setMessage("Your subscription has expired. Please renew to continue using the service." + "\nSoftID= " + softeid + "\n" + "Contact= " + dealerName + "\n" + dealerMob)
                                                .setCancelable(false)
                                                .setPositiveButton("Mobile Change", (dialog, which) -> {
                                                    // Opens Act_RegPage and finishes this activity, so
                                                    // back from registration does not return to this
                                                    // chooser.
                                                    Intent intent = new Intent(Act_MultSoftPage.this, Act_RegPage.class);
                                                    startActivity(intent);
                                                    finish();
                                                })
                                                .setNegativeButton("Later", (dialog, which) -> {
                                                    // If user cancels, just dismiss the dialog
                                                    dialog.dismiss();
                                                })
                                                .show();

                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            Toast.makeText(Act_MultSoftPage.this, "Renew Please", Toast.LENGTH_SHORT).show();
                        }
                        else if(run_check1.equals("demodone203")) {

                                // Demo-expired path for 203; its dialog also offers the move to
                                // Act_RegPage.
                                Retro.pGyan().checkreg("203","checkold",deviceIdentifier,new Callback<ReceiveResult>() {
                                    @Override
                                    public void success(ReceiveResult m, Response response) {
                                        Log.v(Global.TAG,"register success result"
                                                + "\nmsg=" + m.getMsg());
                                        String wc_name = m.getcName();
                                        String active_date = m.getcMobile();
                                        String expire_date = m.getcEmail();
                                        String action = m.getcBranch();
                                        String softeid = m.getcsoftID();
                                        softeid = softeid.replace("|","");
                                        String Software = m.getcSoftware();
                                        String Sdate = m.getSoftDate();
                                        String validity = m.getValidity();
                                        String dealer_code = m.getDealer_code();
                                        String dealerName = m.getdealerName();
                                        dealerName = dealerName.replace("|","");
                                        String dealerMob = m.getdealerMob();
                                        dealerMob = dealerMob.replace("|","");
                                        String csoft_acction = m.getcsoft_acction();
                                        new AlertDialog.Builder(Act_MultSoftPage.this)
                                                .setTitle("Demo Expired")
                                                .setMessage("Your demo period has expired. Please upgrade to continue." + "\nSoftID= " + softeid + "\n" + "Contact= " + dealerName + "\n" + dealerMob)
                                                .setCancelable(false)
                                                .setPositiveButton("Mobile Change", (dialog, which) -> {
                                                    Intent intent = new Intent(Act_MultSoftPage.this, Act_RegPage.class);
                                                    startActivity(intent);
                                                    finish();
                                                })
                                                .setNegativeButton("Later", (dialog, which) -> {
                                                    // If user cancels, just dismiss the dialog
                                                    dialog.dismiss();
                                                })
                                                .show();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            Toast.makeText(Act_MultSoftPage.this, "Demo Expire", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }


        /**
         * Passes the shown title as the Type extra and finishes this activity, so back from the
         * next screen does not come back to this chooser.
         */
        private void changeActivity(Class nextActivity, String title) {
            Intent intent = new Intent(Act_MultSoftPage.this, nextActivity);
            intent.putExtra("Type", title);
            startActivity(intent);
            finish();
        }

        @Override
        public int getItemCount() {
            // Always two, the length of btn_name1 as set in setValuesAgent.
            return btn_name1.length;
        }

        /**
         * Caches the three views of adapter_multipage so binding does not search the layout again.
         */
        public class MainVHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;
            LinearLayout container;

            public MainVHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.greeting_image);
                title = itemView.findViewById(R.id.greeting_title);
                container = itemView.findViewById(R.id.container);
            }
        }
    }
}
