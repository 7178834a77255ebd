/*
 * Collects a message and sending options for a contact list, then tracks each contact's outcome as
 * the screen returns to the foreground. onCreate takes the contact list from X, resets the
 * preference flags used to coordinate sending, restores the WhatsApp package and count choices
 * into radio buttons, and holds a full wake lock until onDestroy. Each onResume while the
 * accessibility_service flag is true uses up one contact at sentIndex, labels it Sent or Not Found
 * from sent_message_flag, and refreshes the counters. Message templates are saved and picked
 * through Z_DB dialogs.
 */
package com.brarivio.perfectmantra.A_Whatsapp;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.video.X;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageActivity extends Activity {

    /**
     * Hidden by onResume once every contact has been processed, so no new run can start from this
     * screen.
     */
    public Button startButton;
    public CheckBox unsubscribeCheckBox;
    public String status = "";
    public String TAG = MessageActivity.class.getSimpleName();
    public PowerManager.WakeLock wakeLock;
    /**
     * Position of the next contact onResume will label. Because it advances on every armed resume,
     * it also counts how many contacts have been processed.
     */
    public int sentIndex = 0;
    /**
     * Captured once in onCreate from the list size and shown as the total. It is not updated if
     * the list changes later.
     */
    public int totalContacts = 0;

    public List<String> pendingNames = new ArrayList<String>();
    public List<String> sentNames = new ArrayList<String>();
    public List<String> failedNames = new ArrayList<String>();

    public TextView totalContactsText, totalSentText, totalNotFoundText;
    /**
     * Opened in onCreate, so onResume and onDestroy depend on onCreate having run first.
     */
    public SharedPreferences prefs;
    public RadioButton generalRadio, businessRadio;

    public RadioButton countOneRadio, countTwoRadio;

    /**
     * Request code that onActivityResult compares against to recognise the overlay-permission
     * result.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;

    /**
     * Builds a 6-letter uppercase string. nextFloat is in [0,1), so the index is always 0 to 25.
     * For example, 0.5f * 26 = 13 picks 'N'.
     */
    protected String getSaltString() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        while (salt.length() < 6) { // length of the random string.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        String saltStr = salt.toString();
        return saltStr;

    }

    /**
     * The Allow button opens the system accessibility settings screen, where the user can turn the
     * service on. Dismiss only closes the dialog.
     */
    public void Show()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MessageActivity.this);
        builder.setTitle("Accessibility Service");
        builder.setMessage("Perfect Mantra syncs with Accessibility Service to accesses objects on your device so that we perform sending messages automatically.");
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the app's enabled flag when the package exists and false when it is unknown. So an
     * app that is installed but disabled also yields false.
     */
    public boolean isPackageInstalled(String packagename) {
        boolean found = true;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(packagename, 0);

            found = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("KKKKKKK1223", e.getMessage());

            found = false;
        }
        return found;
    }

    /**
     * Reacts only to the overlay request code, and only on API 23 and above, because
     * Settings.canDrawOverlays exists only there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }

        }
    }

    /**
     * Needs a focused view for its window token. When nothing has focus it does nothing.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * FEEDBACK_ALL_MASK lists enabled services of every feedback type. A match requires both this
     * app's package name and the service's class name, so a service with the same name from
     * another app does not count.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        for (AccessibilityServiceInfo enabledService : enabledServices) {
            ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
            if (enabledServiceInfo.packageName.equals(context.getPackageName()) && enabledServiceInfo.name.equals(service.getName()))
                return true;
        }

        return false;
    }

    /**
     * Left empty because the back key is intercepted in onKeyDown, which finishes through
     * BackIntent.
     */
    @Override
    public void onBackPressed() {
        // Back is handled in onKeyDown
    }

    public static final int REQUEST_EXTERNAL_STORAGE = 2;
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Static reference to the live activity. onDestroy clears it only if it still points at the
     * instance being destroyed.
     */
    public static Context mContext;
    public static TextInputEditText messageEditText;
    public static ImageButton img_back, img_next;
    public static ImageView img_certificate;
    /**
     * onCreate makes this the same list object as X.mobileNumbersListModels. Status changes made
     * here are therefore visible through X as well.
     */
    public static ArrayList<MobileNumbersListModel> mobileNumbersListModels = new ArrayList<>();

    /**
     * The wake lock is acquired without a timeout at the end of onCreate and is released only in
     * onDestroy.
     */
    @SuppressLint("WakelockTimeout")

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Log.d("FFFFdg", "dfsdgfdsgdgdg");
        PowerManager powerManager = (PowerManager) MessageActivity.this.getSystemService(Context.POWER_SERVICE);

        // FULL_WAKE_LOCK keeps the screen on at full brightness while the activity exists.
        this.wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WHATSPROMO:SCREEN_LOCK");

        Bundle bundle = getIntent().getExtras();
        mContext = MessageActivity.this;

        messageEditText = findViewById(R.id.message_edit_text);

        // The title comes from the GROUP_NAME extra, but only when the intent carries extras.
        if (bundle != null) {
            setTitle(bundle.getString("GROUP_NAME"));
        }

        getIntent();

        img_back = findViewById(R.id.img_back);
        img_next = findViewById(R.id.img_next);
        img_certificate = findViewById(R.id.img_certificate);
        ImageView show = findViewById(R.id.Show_temp);
        ImageView addtemp = findViewById(R.id.Add_temp);

        // Shows the stored templates. Picking one replaces the text in the message field.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> array = Z_DB.ShowTemp(Z_DB.db);
                ShoListView(messageEditText, array);

            }
        });

        addtemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddVal();
            }
        });

        // Both arrows change the static NextImage and then call SetImg, which clamps and adjusts
        // the value again.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NextImage--;
                SetImg();
            }
        });

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NextImage++;
                SetImg();
            }
        });

        SetImg();

        FrameLayout fl_main = findViewById(R.id.fl_main);

        mobileNumbersListModels = X.mobileNumbersListModels;

        Log.d("DDD234", X.mobileNumbersListModels.size() + " O");

        totalContacts = mobileNumbersListModels.size();

        // The flags are reset on every creation so a stale run cannot make onResume label
        // contacts. sent_message_count restarts at 0 so the counters start fresh.
        prefs = getSharedPreferences("TuitionClassManagementSystem", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putBoolean("accessibility_service", false);
        prefEditor.putBoolean("accessibility_service_group", false);
        prefEditor.putBoolean("sent_message_flag", false);
        prefEditor.putInt("sent_message_count", 0);
        // commit writes synchronously, so the reset values are stored before any later read.
        prefEditor.commit();

        unsubscribeCheckBox = findViewById(R.id.unsbscribeCheckBox);
        // Restores the checkbox state that the start button's long-click last saved.
        unsubscribeCheckBox.setChecked(prefs.getBoolean("unsubscribe_checkbox", false));
        totalContactsText = findViewById(R.id.totalContactsTextView);
        totalContactsText.setText("" + totalContacts);
        totalSentText = findViewById(R.id.totalSentTextView);
        totalNotFoundText = findViewById(R.id.totalNotFoundTextView);

        generalRadio = findViewById(R.id.waGeneralRadio);
        businessRadio = findViewById(R.id.waBusinessRadio);

        countOneRadio = findViewById(R.id.firstRadio);
        countTwoRadio = findViewById(R.id.secondRadio);

        // With nothing stored, the default "com.whatsapp" checks the general radio. Any other
        // stored value checks the business radio.
        if (this.prefs.getString("whatsapp", "com.whatsapp").equals("com.whatsapp")) {
            generalRadio.setChecked(true);
        } else {
            businessRadio.setChecked(true);
        }

        // Only a stored 1 selects the first radio. Every other value, such as 2, selects the
        // second.
        int whatsappCount = prefs.getInt("whatsapp_count", 1);

        if (whatsappCount == 1) {
            countOneRadio.setChecked(true);
        } else {
            countTwoRadio.setChecked(true);
        }

        // Each radio click is committed immediately, so the choice is restored the next time
        // onCreate runs.
        generalRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor prefEditor1 = prefs.edit();
                prefEditor1.putString("whatsapp", "com.whatsapp");
                prefEditor1.commit();
            }
        });

        businessRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor prefEditor1 = prefs.edit();
                prefEditor1.putString("whatsapp", "com.whatsapp.w4b");
                prefEditor1.commit();
            }
        });

        countOneRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor prefEditor1 = prefs.edit();
                prefEditor1.putInt("whatsapp_count", 1);
                prefEditor1.commit();
            }
        });

        countTwoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor prefEditor1 = prefs.edit();
                prefEditor1.putInt("whatsapp_count", 2);
                prefEditor1.commit();
            }
        });

        startButton = findViewById(R.id.startButton);

        // A tap copies the current message into X.message, sets the send type to MULTI_WHATS and
        // opens ShowMSMWmsg through X.OnlyOpen.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X.message = messageEditText.getText().toString();

                status = "fgesggtrgtr";

                if (unsubscribeCheckBox.isChecked()) {
                    status += "";
                }

                String USERPLANNAME = prefs.getString("user_plan_name", "Trial");
                if (USERPLANNAME.contains("Trial")) {
                    status += "";
                }

                X.SendTpye = "MULTI_WHATS";
                X.OnlyOpen(MessageActivity.this, ShowMSMWmsg.class);
            }
        });

        // A long press arms accessibility_service, so each later onResume counts one contact, and
        // it saves the checkbox state. Returning false leaves the long press unconsumed, so
        // Android may still deliver the normal click when the finger lifts.
        startButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                status = "trytrytu";

                if (unsubscribeCheckBox.isChecked()) {
                    status += "";
                }

                String USERPLANNAME = prefs.getString("user_plan_name", "Trial");
                if (USERPLANNAME.contains("Trial")) {
                    status += "";
                }

                hideKeyboard();

                SharedPreferences.Editor prefEditor = prefs.edit();
                prefEditor.putBoolean("accessibility_service", true);
                prefEditor.putBoolean("unsubscribe_checkbox", unsubscribeCheckBox.isChecked());
                prefEditor.commit();

                messageEditText.getText().toString().length();

                return false;
            }
        });

        // Hiding the keyboard here keeps it from covering the options when the screen first
        // appears.
        hideKeyboard();

        wakeLock.acquire();
    }


    /**
     * The dialog cannot be cancelled, so it closes only through Close or a successful add. Empty
     * input shows a prompt without touching Z_DB. Any reply from AddNewTemp other than the exact
     * "Successfully Added..." is shown to the user and leaves the dialog open.
     */
    public void AddVal() {

        Dialog dialog = new Dialog(MessageActivity.this, R.style.new_Dialog);
        dialog.setContentView(R.layout.dialog_addtemp);
        dialog.setCancelable(false);
        Button AddButton = dialog.findViewById(R.id.AddButton);
        Button CloseButton = dialog.findViewById(R.id.CloseButton);

        TextInputEditText message_edit_text = dialog.findViewById(R.id.message_edit_text);

        AddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ST = message_edit_text.getText().toString();
                if (ST.length() == 0)
                    X.massegeR("Enter Text...", MessageActivity.this);
                else {
                    String returnMsg = Z_DB.AddNewTemp(Z_DB.db, ST);
                    X.massegeR(returnMsg, MessageActivity.this);
                    if (returnMsg.equals("Successfully Added...")) {
                        dialog.dismiss();
                    }
                }
            }
        });

        CloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Tapping a row writes that template into ET and cancels the dialog. The rows alternate
     * colours by position: 0 is red, 1 is blue, 2 is red again.
     */
    public void ShoListView(EditText ET, ArrayList<String> Term_array_list) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MessageActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.abc_list_dialog, null);
        ListView listView1 = dialogView.findViewById(R.id.listView1);

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MessageActivity.this,
                android.R.layout.simple_list_item_1,
                Term_array_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Rows use list_black_text, so getView must look up the list_content TextView by that id
        // to recolour it.
        listView1.setAdapter(new ArrayAdapter<String>(MessageActivity.this,
                R.layout.list_black_text, R.id.list_content, Term_array_list) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.list_content);

                // Alternate row colours
                if (position % 2 == 0)
                    tv.setTextColor(Color.RED);
                else
                    tv.setTextColor(Color.BLUE);

                Log.d("FF5645F", "" + position);
                return view;
            }
        });
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The adapter is backed by Term_array_list itself, so the row position is also the
                // list index.
                ET.setText(Term_array_list.get(position));
                alertDialog.cancel();
            }

        });
        alertDialog.show();
    }


    /**
     * Every menu item is reported as handled, so no item falls through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    /**
     * Releases the single wake lock acquired in onCreate. The static views are cleared only if
     * mContext is still this instance, so a newer instance's references survive. Disarming
     * accessibility_service keeps a later resume from labelling contacts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wakeLock.release();

        if (mContext == this) {
            mContext = null;
            messageEditText = null;
            img_back = null;
            img_next = null;
            img_certificate = null;
        }

        prefs.getInt("sent_message_count", 0);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putBoolean("accessibility_service", false);
        prefEditor.commit();

    }

    /**
     * Labels one contact per armed resume. sent_message_flag is reset afterwards, so the next
     * contact is Not Found unless the flag is set again. Example with 3 contacts: after the third
     * return sentIndex is 3; if sent_message_count is 2, the not-found figure is 3 - 2 = 1.
     * Reaching the end hides the start button and disarms the flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (prefs.getBoolean("accessibility_service", false) == true) {
            // Past the end of the list no contact is labelled, but sentIndex still advances.
            if (sentIndex >= mobileNumbersListModels.size()) {
                // no contact left to mark
            } else if (prefs.getBoolean("sent_message_flag", false) == true) {
                mobileNumbersListModels.get(sentIndex).setContactStatus("Sent");
            } else {
                mobileNumbersListModels.get(sentIndex).setContactStatus("Not Found");
            }

            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putBoolean("sent_message_flag", false);
            prefEditor.commit();

            sentIndex++;
            int sentMessageCount = prefs.getInt("sent_message_count", 0);
            totalSentText.setText("" + sentMessageCount);
            int notSentMessageCount = sentIndex - sentMessageCount;
            totalNotFoundText.setText("" + notSentMessageCount);

            if (sentIndex < mobileNumbersListModels.size()) {
                messageEditText.getText().toString().length();
            } else {

                startButton.setVisibility(View.GONE);

                SharedPreferences.Editor prefEditor1 = prefs.edit();
                prefEditor1.putBoolean("accessibility_service", false);
                prefEditor1.commit();
            }
        }
    }

    /**
     * Back is consumed here and finishes the activity, which is why onBackPressed is empty.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                BackIntent();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so its value is shared by all instances and persists after an instance is destroyed.
     */
    public static int NextImage = 0;

    /**
     * Clamps negative values to 0, then subtracts 1 and clears the image. Example: from 0, next
     * makes it 1 and SetImg returns it to 0. Back makes it -1, which is clamped to 0 and then
     * becomes -1.
     */
    public void SetImg() {
        if (NextImage < 0)
            NextImage = 0;
        NextImage--;
        img_certificate.setImageBitmap(null);
    }

    /**
     * finish leads to onDestroy, which releases the wake lock and disarms sending.
     */
    public void BackIntent() {
        finish();
    }
}
