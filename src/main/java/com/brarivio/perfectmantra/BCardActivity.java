/*
 * Lets the user edit a business card, shows it on nine swipeable card designs and shares the
 * visible design as a PNG image. On start, loadLatestCard reads the newest row of the
 * business_cards table. If there is none, it inserts a starter row first. It then writes the row
 * straight back through saveOrUpdateBusinessCard, which refreshes the pager so every page is
 * rebuilt from the database. The id in currentCardId decides whether a save updates that row or
 * inserts a new one. Sharing finds the visible page by the tag BCardAdapter gives it, draws it
 * into a bitmap and hands the file to a share chooser.
 */
package com.brarivio.perfectmantra;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class BCardActivity extends AppCompatActivity {
    private ViewPager viewPager;
    EditText personName, jobTitle, companyName, phoneNumber, email, address;
    Button btnSave, shareBtn;
    /**
     * Id of the row being edited, with -1 meaning no row is known yet; that value makes
     * saveOrUpdateBusinessCard insert rather than update.
     */
    private long currentCardId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcard);
        shareBtn = findViewById(R.id.btn_share);
        shareBtn.setOnClickListener(v -> shareCurrentViewPagerItem());
        // This order is required: loadLatestCard fills the fields found here, and its save step
        // calls viewPager.getAdapter(), which is only non-null after setupViewPager has run.
        initializeViews();
        setupViewPager();
        loadLatestCard();
        setupButton();
    }
    /**
     * Draws the view at its current laid-out width and height into a new ARGB_8888 bitmap, so the
     * image matches what is on screen.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }
    private void shareCurrentViewPagerItem() {
        // BCardAdapter tags each page "view" plus its position, so pager item 2 is found by the
        // tag "view2", which is the item_bcard3 page.
        View currentView = viewPager.findViewWithTag("view" + viewPager.getCurrentItem());
        if (currentView != null) {
            Bitmap bitmap = getBitmapFromView(currentView);
            if (bitmap != null) {
                File file = saveBitmapToFile(bitmap);
                if (file != null) {
                    shareImage(file);
                } else {
                    Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "View not found", Toast.LENGTH_SHORT).show();
        }
    }
    private File saveBitmapToFile(Bitmap bitmap) {
        try {
            // getExternalCacheDir returns null when shared storage is unavailable; in that case,
            // and on any IOException, the caller receives null and shows "Failed to save image".
            File cacheDir = getExternalCacheDir();
            if (cacheDir == null) return null;

            // A fixed file name means each share overwrites the previous image.
            File file = new File(cacheDir, "shared_card.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    private void shareImage(File file) {
        // FileProvider only builds a content URI if a provider with this authority is declared and
        // its configured paths cover the external cache directory; otherwise it throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this,
                getPackageName() + ".provider",
                file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app chosen in the chooser open the content URI without any
        // storage permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Business Card"));
    }
    private void initializeViews() {
        viewPager = findViewById(R.id.viewPager);

        personName = findViewById(R.id.personName);
        jobTitle = findViewById(R.id.jobTitle);
        companyName = findViewById(R.id.companyName);
        phoneNumber = findViewById(R.id.phoneNumber);
        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        btnSave = findViewById(R.id.btn_save);
    }

    private void setupViewPager() {
        // The list index is the pager position, so position 4 shows item_bcard6 and the count of
        // pages is nine.
        List<Integer> layouts = Arrays.asList(
                R.layout.item_bcard1,
                R.layout.item_bcard2,
                R.layout.item_bcard3,
                R.layout.item_bcard4,
                R.layout.item_bcard6,
                R.layout.item_bcard7,
                R.layout.item_bcard8,
                R.layout.item_bcard9,
                R.layout.item_bcard10
        );

        BCardAdapter adapter = new BCardAdapter(layouts, BCardActivity.this);
        viewPager.setAdapter(adapter);
    }

    private void loadLatestCard() {
        DBHelper dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Sorting by _id descending with a limit of "1" selects only the most recently inserted
        // card.
        Cursor cursor = db.query("business_cards",
                null, null, null, null, null,
                "_id DESC",
                "1");

        if (cursor != null && cursor.moveToFirst()) {
            currentCardId = cursor.getLong(cursor.getColumnIndex("_id"));

            // Name, job title, phone and email come from the static X fields, not from the row;
            // only company and address are read back from the database.
            personName.setText(X.X_UName);
            jobTitle.setText(X.X_UDeg);
            companyName.setText(cursor.getString(cursor.getColumnIndex("company")));
            phoneNumber.setText(X.X_UMob);
            email.setText(X.X_UMail);
            address.setText(cursor.getString(cursor.getColumnIndex("address")));
            btnSave.setText("Update Card");
            // Writes the loaded card straight back. Because currentCardId is now set, this is an
            // update, and it refreshes every pager page.
            saveOrUpdateBusinessCard();
        } else {
            btnSave.setText("Save Card");
            // After the starter row is inserted, the recursive call finds it and takes the branch
            // above. This call then closes its own cursor and database on return.
            insertDemoCard();
            loadLatestCard();
        }

        cursor.close();
        db.close();
    }

    private void setupButton() {
        btnSave.setOnClickListener(v -> saveOrUpdateBusinessCard());
    }
    private void insertDemoCard() {
        DBHelper dbHelper = new DBHelper(BCardActivity.this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", X.X_UName);
        values.put("job_title", X.X_UDeg);
        // Company and address start as empty strings, so the card shows blanks there until the
        // user saves values.
        values.put("company", "");
        values.put("phone", X.X_UMob);
        values.put("email", X.X_UMail);
        values.put("address", "");

        db.insert("business_cards", null, values);
        db.close();
    }

    /**
     * Trims all six fields and shows one toast if any is empty. It returns false in that case and
     * true otherwise.
     */
    private boolean validateInputs() {
        String name = personName.getText().toString().trim();
        String job = jobTitle.getText().toString().trim();
        String company = companyName.getText().toString().trim();
        String phone = phoneNumber.getText().toString().trim();
        String emailStr = email.getText().toString().trim();
        String addr = address.getText().toString().trim();

        if (name.isEmpty() || job.isEmpty() || company.isEmpty() ||
                phone.isEmpty() || emailStr.isEmpty() || addr.isEmpty()) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    /**
     * Only company and address take what the user typed; the other four columns are always set
     * from the X fields, so edits in those text boxes are not stored.
     */
    private ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("name", X.X_UName);
        values.put("job_title", X.X_UDeg);
        values.put("company", companyName.getText().toString().trim());
        values.put("phone", X.X_UMob);
        values.put("email", X.X_UMail);
        values.put("address", address.getText().toString().trim());
        return values;
    }

    private void saveOrUpdateBusinessCard() {
        DBHelper dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = getContentValues();

        // Update existing or insert new
        boolean success;
        if (currentCardId != -1) {
            // Update existing
            int rows = db.update("business_cards", values,
                    "_id = ?",
                    new String[]{String.valueOf(currentCardId)});
            success = rows > 0;
            if (success) {
                Toast.makeText(this, "Business Card Updated", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Insert new
            long id = db.insert("business_cards", null, values);
            // SQLiteDatabase.insert returns -1 on failure, so a failed insert leaves currentCardId
            // at -1 and the error text below reads "Saving".
            success = id != -1;
            if (success) {
                currentCardId = id;
                Toast.makeText(this, "Business Card Saved", Toast.LENGTH_SHORT).show();
                btnSave.setText("Update Card");
            }
        }

        if (!success) {
            Toast.makeText(BCardActivity.this,
                    "Error " + (currentCardId != -1 ? "Updating" : "Saving") + " Business Card",
                    Toast.LENGTH_SHORT).show();
        }

        // The adapter returns POSITION_NONE for every page, so this rebuilds all pages, and each
        // one re-reads the newest row.
        if (success) {
            // Refresh all ViewPager items
            viewPager.getAdapter().notifyDataSetChanged();
        }

        db.close();
    }
}
