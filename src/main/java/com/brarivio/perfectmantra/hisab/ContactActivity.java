/*
 * Shows one contact's bill history as a chat-style list and links to the dial, receive, send and
 * profile screens. onCreate reads the Contact passed under "current_contact", stores its id in
 * contactId, fills the toolbar with the contact's name and mobile, wires the click handlers, and
 * then loads the list through allBills. onResume calls allBills again, so the list is reloaded
 * each time the screen comes back to the foreground. The receive and send handlers pass the same
 * Contact under "current_msg" and finish this screen.
 */
package com.brarivio.perfectmantra.hisab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.adapter.RecycleAdapterChat;
import com.brarivio.perfectmantra.model.BillDao;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;

import java.util.List;
import java.util.Timer;

public class ContactActivity extends AppCompatActivity {

    ImageView callIcon;
    RecyclerView recyclerView;
    Intent intent;
    LinearLayout sendIcon,recieveIcon,securityDisc,mainLayout;
    /**
     * contactId is set in onCreate before the first allBills call, which queries bills by it;
     * showInfo relies on it too.
     */
    int userId,contactId;
    ScrollView scrollView;
    /**
     * Created in onCreate and cancelled in onDestroy, so its background thread ends with the
     * activity.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_act);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        intent = getIntent();
        // The extra must be a Contact. If it is missing, the cast yields null and getContactId
        // throws, so callers always have to supply it.
        final Contact contact = (Contact) intent.getSerializableExtra("current_contact");
        contactId = contact.getContactId();

        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(contact.getContactName());
        getSupportActionBar().setSubtitle(contact.getContactMobile());

        recieveIcon = findViewById(R.id.recieve_icon);
        sendIcon = findViewById(R.id.send_icon);
        callIcon = findViewById(R.id.call_icon);
        securityDisc = findViewById(R.id.security_disc);
        mainLayout = findViewById(R.id.main_layout);

        recyclerView = findViewById(R.id.chat_rv);
        scrollView = findViewById(R.id.scroll_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        timer = new Timer(); //At this line a new Thread will be created

        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Phone", "" + contact.getContactMobile());

                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+(contact.getContactMobile())));
                startActivity(intent);
            }
        });

        recieveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactActivity.this,ReceiveActivity.class);
                intent.putExtra("current_msg",contact);
                startActivity(intent);
                // Fade animations replace the default transition, and finish removes this screen
                // so it is not left on the back stack behind the receive screen.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
            }
        });
        sendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactActivity.this,SendActivity.class);
                intent.putExtra("current_msg",contact);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
            }
        });

        // onResume also runs right after onCreate, so on first start the bills are loaded here and
        // then loaded again by onResume.
        allBills();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means bills added on another screen appear when the user returns.
        allBills();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
    /**
     * Reads the contact's bills from BillDao and builds a new adapter and layout manager on each
     * call instead of updating the existing ones. The securityDisc view is shown only when the
     * list is empty and is hidden otherwise.
     */
    public void allBills(){

        List billList = new BillDao(this).allMessage(contactId);
        Log.e("Starst", "dd"+billList);
        if (billList.isEmpty()){
            securityDisc.setVisibility(View.VISIBLE);
        }else {
            securityDisc.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.chat_rv);
        RecycleAdapterChat adapterChat = new RecycleAdapterChat(billList, this, scrollView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterChat);
    }

    /**
     * Takes a View so it matches the click-handler signature. It reloads the contact by contactId
     * and passes only the int id under "current_contact", which ContactProfile reads with
     * getIntExtra. This activity itself receives a Serializable Contact under that same key.
     */
    public void showInfo(View view) {
        ContactsDao contactsDao = new ContactsDao(this);
        Contact contact = contactsDao.oneContact(contactId);

        Intent intent = new Intent(ContactActivity.this, ContactProfile.class);
        intent.putExtra("current_contact", contact.getContactId());
        startActivity(intent);
    }
}
