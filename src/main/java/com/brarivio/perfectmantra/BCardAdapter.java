/*
 * Builds the pages of the business-card pager, one per layout id, filling each page from the
 * newest business_cards row when the page is created. Each page fills only the text views its
 * layout contains. It also gets a QR code built from the X fields. The page is tagged with its
 * position so the activity can capture it. Because getItemPosition always returns POSITION_NONE, a
 * notifyDataSetChanged call destroys and rebuilds every page, which is how saved edits appear.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.brarivio.perfectmantra.video.X;

import java.util.List;

public class BCardAdapter extends PagerAdapter {
    private final List<Integer> layouts;

    Context context;

    public BCardAdapter(List<Integer> layouts, Context context) {
        this.layouts = layouts;
        this.context = context;
    }
    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is itself the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int layoutId = layouts.get(position);
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);

        // Get data from DBHelper
        DBHelper dbHelper = new DBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Each page opens its own database connection and queries only the newest row; if the
        // table is empty, the layout is shown unfilled.
        Cursor cursor = db.query("business_cards",
                null, null, null, null, null,
                "_id DESC", "1");

        try {
        if (cursor != null && cursor.moveToFirst()) {
            String fullName = cursor.getString(cursor.getColumnIndex("name"));
            // Splits at the first space only: "Ada Lovelace King" gives first "Ada" and last
            // "Lovelace King", while a single word "Ada" gives first "Ada" and an empty last name.
            String[] nameParts = fullName.split(" ", 2);
            String firstName = nameParts.length > 1 ? nameParts[0] : fullName;
            String lastName = nameParts.length > 1 ? nameParts[1] : "";

            String jobTitle = cursor.getString(cursor.getColumnIndex("job_title"));
            String company = cursor.getString(cursor.getColumnIndex("company"));
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String address = cursor.getString(cursor.getColumnIndex("address"));

            // Set data to views
            TextView firstNameTv = view.findViewById(R.id.firstname);
            TextView lastNameTv = view.findViewById(R.id.lastname);
            TextView jobTitleTv = view.findViewById(R.id.jobTitle);
            TextView phoneTv = view.findViewById(R.id.number);
            TextView emailTv = view.findViewById(R.id.email);
            TextView addressTv = view.findViewById(R.id.address);
            TextView companyTv = view.findViewById(R.id.cname);
            ImageView qrImage = view.findViewById(R.id.qr);
            // The QR text uses the X fields rather than the row's columns, so company and address
            // are not encoded.
            String qrData = "Name: " + X.X_UName
                    + "\nNumber: " + X.X_UMob
                    + "\nJob Title: " + X.X_UDeg
                    + "\nEmail: " + X.X_UMail;

            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                // Renders a 400 by 400 pixel QR bitmap. Any encoding exception is printed and
                // skipped, and the image view keeps its layout state.
                Bitmap qrBitmap = barcodeEncoder.encodeBitmap(qrData, BarcodeFormat.QR_CODE, 400, 400);
                qrImage.setImageBitmap(qrBitmap);
                qrImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The null checks let layouts leave out any of these views; a missing view simply gets
            // no text.
            if (firstNameTv != null) firstNameTv.setText(firstName);
            if (lastNameTv != null) lastNameTv.setText(lastName);
            if (jobTitleTv != null) jobTitleTv.setText(jobTitle);
            if (phoneTv != null) phoneTv.setText(phone);
            if (emailTv != null) emailTv.setText(email);
            if (addressTv != null) addressTv.setText(address);
            if (companyTv != null) companyTv.setText(company);
        }
        } finally {
            // The finally block closes the cursor even if reading a column throws.
            if (cursor != null) cursor.close();
        }
        db.close();

        // Add a tag to identify each view
        view.setTag("view" + position);

        // The tag set just above is what shareCurrentViewPagerItem uses to find the visible page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes ViewPager recreate all of them on
        // notifyDataSetChanged, instead of keeping stale text.
        return POSITION_NONE;
    }
}
