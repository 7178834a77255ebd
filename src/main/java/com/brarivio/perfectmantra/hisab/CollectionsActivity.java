/*
 * Lists every contact returned by ContactsDao through CollectionsRecycleAdapter, under a toolbar
 * titled with the user's name from the "current_user" extra, or "Balance Sheet" when that name is
 * empty. The list is built in onCreate and again in onResume, each time with a new adapter, so
 * changes made on other screens appear on return.
 */
package com.brarivio.perfectmantra.hisab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.adapter.CollectionsRecycleAdapter;
import com.brarivio.perfectmantra.model.Contact;
import com.brarivio.perfectmantra.model.ContactsDao;
import com.brarivio.perfectmantra.model.User;

import java.util.List;

public class CollectionsActivity extends AppCompatActivity {

    User user;
    Intent intent;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);

        intent = getIntent();
        // initToolbar dereferences this user right away, so the extra must be supplied by the
        // starting screen.
        user = (User) intent.getSerializableExtra("current_user");

        recyclerView = findViewById(R.id.rv);

        initToolbar();

        allContact();
    }

    private void initToolbar() {

        View toolbar_layout = findViewById(R.id.toolbar_layout);

        Toolbar toolbar = toolbar_layout.findViewById(R.id.toolbar);
        toolbar.setTitle(user.getUserName().isEmpty() ? "Balance Sheet" : user.getUserName());
        toolbar_layout.findViewById(R.id.extra_layout).setVisibility(View.GONE);

        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        allContact();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void allContact(){
        // Queries afresh on every call rather than caching, so contacts added or edited elsewhere
        // show up in the next onResume.
        List<Contact> contactsList = new ContactsDao(this).allContacts();

        Log.e("Status List",""+contactsList);
        CollectionsRecycleAdapter collectionsRecycleAdapter = new CollectionsRecycleAdapter(contactsList,this);
        // The layout manager is replaced on each call. setHasFixedSize tells RecyclerView that
        // changes to the items do not change its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(collectionsRecycleAdapter);
    }

}
