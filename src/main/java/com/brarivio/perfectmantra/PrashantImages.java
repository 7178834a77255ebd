/*
 * Shows a swipeable set of card templates filled with the user's name, mobile, degree and an image
 * path taken from the launching intent, and lets the user customise the pages before exporting the
 * current one. onCreate reads the 'hea' extra to decide which controls are visible, then wires
 * each button. The logo, name, watermark and profile-corner buttons edit every page the ViewPager
 * currently holds as a child. Import, share, download and create-video act on the page found by
 * the tag 'page_' plus the current position. The export paths draw that page's ImageCardView into
 * a bitmap with getBitmapFromView, write it to a file, and pass a FileProvider URI to another
 * activity.
 */
package com.brarivio.perfectmantra;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.brarivio.perfectmantra.video.X;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PrashantImages extends AppCompatActivity {
    /**
     * Toolbar controls looked up in onCreate; the share and download icons always stay visible,
     * while the plan-details icon depends on the 'hea' extra.
     */
    ImageView shareBtn,btn_plandetails;
    ImageView downloadBtn;
    ImageView addName;
    Button waterMarkBtn;
    /**
     * Built once in onCreate over the layouts array; it supplies one page per layout.
     */
    private CustomPagerAdapter adapter;
    Button chProfile;
    Button setLogo;
    /**
     * Value of the 'hea' intent extra; it selects which optional controls appear and is forwarded
     * as the 'va' extra when creating a video.
     */
    String hea;
    Button createvideo;
ImageView addimport;
/**
 * Container that every recognised 'hea' value makes visible and that is hidden when reading the
 * extra throws.
 */
LinearLayout ag;
    private ViewPager viewPager;

public Uri getUriFromFile(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prashant_images);
    String info="";

    Intent intent = getIntent();
    // Image path passed to the adapter for every page; it is null when the extra is absent.
    info = intent.getStringExtra("imagePath");
    waterMarkBtn=findViewById(R.id.waterMarkBtn);
    setLogo=findViewById(R.id.setLogo);
    shareBtn = findViewById(R.id.shareBtn);
    downloadBtn = findViewById(R.id.downloadBtn);
    viewPager = findViewById(R.id.viewPager);
    chProfile = findViewById(R.id.chProfile);
        createvideo = findViewById(R.id.createvideo);
        btn_plandetails=findViewById(R.id.btn_plandetails);
        addimport=findViewById(R.id.addimport);
        addName=findViewById(R.id.addName);
        ag=findViewById(R.id.ag);
        // The name button stays hidden unless the birthday or anniversary header turns it back on
        // below.
        addName.setVisibility(View.GONE);
        try {
        // A missing 'hea' extra makes the first equals call throw NullPointerException, which
        // lands in the catch below and hides the optional controls.
        hea=  getIntent().getStringExtra("hea");

            // These are separate ifs rather than else-if, so every matching block runs; the labels
            // are compared exactly, including case.
            if (hea.equals("certif")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.GONE);
                addimport.setVisibility(View.VISIBLE);
                btn_plandetails.setVisibility(View.GONE);
            }if (hea.equals("Custom Birthday")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.VISIBLE);
                addimport.setVisibility(View.VISIBLE);
                XX.bittype="s";
                btn_plandetails.setVisibility(View.GONE);
                addName.setVisibility(View.VISIBLE);
            }if (hea.equals("Custom Anniversary")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.VISIBLE);
                addimport.setVisibility(View.VISIBLE);
                XX.bittype="s";
                btn_plandetails.setVisibility(View.GONE);
                addName.setVisibility(View.VISIBLE);
            }if (hea.equals("Combo Plan")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.GONE);
                addimport.setVisibility(View.GONE);
                btn_plandetails.setVisibility(View.VISIBLE);
                XX.bittype="s";
            }if (hea.equals("Custom Image")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.GONE);
                addimport.setVisibility(View.VISIBLE);
                btn_plandetails.setVisibility(View.GONE);
                XX.bittype="s";
            }if (hea.equals("Custom Image")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.GONE);
                addimport.setVisibility(View.VISIBLE);
                btn_plandetails.setVisibility(View.GONE);
                XX.bittype="s";
            }if (hea.equals("CCombo Plan")){
                ag.setVisibility(View.VISIBLE);
                createvideo.setVisibility(View.GONE);
                addimport.setVisibility(View.VISIBLE);
                btn_plandetails.setVisibility(View.VISIBLE);
                XX.bittype="s";
            }
        }catch (Exception ev){
            // Fallback when the extra cannot be read: the optional rows are hidden, and share,
            // download, watermark, logo and profile keep their layout visibility.
            ag.setVisibility(View.GONE);
            addimport.setVisibility(View.GONE);
            createvideo.setVisibility(View.GONE);
            btn_plandetails.setVisibility(View.GONE);
            XX.bittype="s";
        }
        btn_plandetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog that shows a single plan image loaded from the network into
                // dialog_image's ImageView.
                AlertDialog.Builder builder = new AlertDialog.Builder(PrashantImages.this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_image, null);
                builder.setView(dialogView);

                ImageView dialogImageView = dialogView.findViewById(R.id.dialogImageView);

                // Load the plan detail image
                try {
                    // The URL is built from two values held elsewhere, with every 'E' and 'H'
                    // removed from the plan value. Any exception thrown while building the request
                    // is ignored, and the dialog still opens, without an image.
                    RequestBuilder request=  Glide.with(PrashantImages.this).load("http://" + Y.xUrls + "/mantra/A_Combo/"+Y.PlanDetail.replace("E","").replace("H","")
                    );
                    request.into(dialogImageView);
                }catch (Exception e){}
        AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        addimport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 12 is matched in onActivityResult, which places the picked image on
                // the page showing at that moment.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Start the activity and expect a result
                startActivityForResult(intent, 12);
            }
        });

        createvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exports the current page and sends it straight to a fixed external activity that
                // builds a video from it.
                int currentItem = viewPager.getCurrentItem();
                try {
                    // Find the view for the current page
                    View currentPageView = viewPager.findViewWithTag("page_" + currentItem);
                    if (currentPageView != null) {
                        CardView cardContainer = currentPageView.findViewById(R.id.ImageCardView);
                        Bitmap finalBitmap = getBitmapFromView(cardContainer);

                        if (finalBitmap != null) {
                            try {
                                // The name is 'PS' plus a random number of up to ten digits; for
                                // example, Math.random returning 0.5 gives 'PS5000000000'. The
                                // file goes to the cache directory and is shared through the
                                // provider authority below, which must match the declared provider
                                // or getUriForFile throws.
                                String imgName = "PS" + String.valueOf((long)(Math.random() * 10000000000L));

                                // Use getCacheDir() to store temporary files that can be shared
                                File imgFile = new File(getCacheDir(), imgName + ".jpg");
                                FileOutputStream fout = new FileOutputStream(imgFile);
                                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                                fout.flush();
                                fout.close();

                                // Set file permissions to allow sharing
                                imgFile.setReadable(true, false);

                                // Get URI using FileProvider
                                Uri imgUri = FileProvider.getUriForFile(
                                        PrashantImages.this,
                                        "com.brarivio.perfectmantra.provider",
                                        imgFile
                                );

                                // The explicit component skips any chooser; if that activity is
                                // not installed, startActivity throws ActivityNotFoundException,
                                // which the outer catch shows as a toast.
                                Intent send = new Intent(Intent.ACTION_SEND);
                                send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // Add permission flag
                                send.putExtra(Intent.EXTRA_STREAM, imgUri);
                                // 'va' tells the receiving activity which header this page came
                                // from.
                                send.putExtra("va",hea);
                                send.setType("image/*");
                                send.setComponent(new ComponentName("perfcet.soft.vcnew23", "perfcet.soft.vcnew23.ImageVideo"));
                                startActivity(send);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(PrashantImages.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.v("hgfjghk", e.getMessage());
                }

            }
        });

        // One page per layout, 26 in all, in the order shown.
        int[] layouts = {
                R.layout.asoo1,
                R.layout.ast1,
                R.layout.ask1,
                R.layout.as1,
                R.layout.ast2,
                R.layout.ask2,
                R.layout.ast3,
                R.layout.ask3,
                R.layout.ast4,
                R.layout.ask4,
                R.layout.ast5,
                R.layout.ask5,
                R.layout.ast6,
                R.layout.ask6,
                R.layout.asl1,
                R.layout.as2,
                R.layout.asl2,
                R.layout.as3,
                R.layout.asl3,
                R.layout.as4,
                R.layout.asl4,
                R.layout.as5,
                R.layout.asl5,
                R.layout.as6,
                R.layout.asl6,

                R.layout.ast00};

        // The degree is wrapped in parentheses before it reaches the pages, so 'BSc' becomes
        // '(BSc)'; info is the imagePath extra.
        adapter = new CustomPagerAdapter(this, layouts,X.X_UName,X.X_UMob,"("+X.X_UDeg+")",info);
        viewPager.setAdapter(adapter);

        // Share button listener
        shareBtn.setOnClickListener(v -> {
            // Same tag lookup as create-video; with no tagged page, nothing is shared.
            int currentItem = viewPager.getCurrentItem();
            try {
                // Use the tag to find the current page view
                View currentPageView = viewPager.findViewWithTag("page_" + currentItem);
                if (currentPageView != null) {
                    CardView cardContainer = currentPageView.findViewById(R.id.ImageCardView);
                    // getBitmapFromView throws when the card has zero width or height, and the
                    // catch reports that as a toast.
                    Bitmap bitmap = getBitmapFromView(cardContainer);

                    if (bitmap != null) {
                        shareImage(bitmap);
                    }
                }
            } catch (Exception e) {
                Log.v("hgfjghk", e.getMessage());
Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        // Download button listener
        downloadBtn.setOnClickListener(v -> {
            // Same lookup as share; the captured page is saved rather than sent.
            int currentItem = viewPager.getCurrentItem();
            try {
                // Use the tag to find the current page view
                View currentPageView = viewPager.findViewWithTag("page_" + currentItem);
                if (currentPageView != null) {
                    CardView cardContainer = currentPageView.findViewById(R.id.ImageCardView);
                    Bitmap bitmap = getBitmapFromView(cardContainer);

                    if (bitmap != null) {
                        downloadImage(bitmap);
                    }
                }
            } catch (Exception e) {
                Log.v("hgfjghk", e.getMessage());
                Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        // Each watermark is toggled against its own current state, so the pages do not switch to a
        // common state. getChildAt returns null past the attached children, and the resulting
        // exception is ignored, so only pages the pager currently holds change.
        waterMarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the watermark on each page
                for (int i = 0; i < 24; i++) {
                    try {
                        TextView iv = viewPager.getChildAt(i).findViewById(R.id.watermark);
                        if (iv.getVisibility()== View.VISIBLE){
                            iv.setVisibility(View.GONE);
                        }else{
                            iv.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception ec){}
                }
            }
        });
        // Opens a popup asking for a name and writes it onto the attached pages.
        addName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is created focusable (last constructor argument true) so that its
                // EditText can receive keyboard input.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_ed, null);

                // Create the PopupWindow
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                // Show the PopupWindow at the center of the screen
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                // Initialize the EditText and Button in the popup
                EditText editTextInput = popupView.findViewById(R.id.editTextInput);
                Button submitButton = popupView.findViewById(R.id.submitButton);

                // Handle the button click event
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Get the text from the EditText
                        String inputText = editTextInput.getText().toString().trim();
                        // Blank or whitespace-only input changes nothing but still closes the
                        // popup.
                        if (!inputText.isEmpty()) {
                            // Loop through all children of the viewPager
                            for (int i = 0; i < 24; i++) {
                                try {
                                    View childView = viewPager.getChildAt(i);
                                    if (childView != null) {
                                        // Pages without a 'bactv' view are skipped; matching ones
                                        // get the text at 28sp and become draggable.
                                        TextView tvtest = childView.findViewById(R.id.bactv);
                                        if (tvtest != null) {
                                            tvtest.setText(inputText);
                                    tvtest.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                                    enableDrag(tvtest);
                                        }
                                    }
                                }catch (Exception ez){ez.printStackTrace();}
                            }

                        }

                        // Dismiss the PopupWindow
                        popupWindow.dismiss();
                    }
                });
            }
        });
        // Shows a grid of logo drawables and applies the chosen one to every attached page.
        setLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_grid_images, null);

                // Create a PopupWindow
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);

                // Initialize the GridView
                GridView gridView = popupView.findViewById(R.id.gridView);

                // Logo images to choose from
                int[] imageResources = {
                        R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4,
                        R.drawable.l5, R.drawable.l6, R.drawable.l7, R.drawable.l8,
                        R.drawable.l9, R.drawable.l10, R.drawable.l11, R.drawable.l12,
                        R.drawable.l13, R.drawable.l14, R.drawable.l15, R.drawable.l16,
                        R.drawable.l17, R.drawable.l18, R.drawable.l19, R.drawable.l20,
                        R.drawable.l21, R.drawable.l22, R.drawable.l23};

                // Set the adapter
                GridImageAdapter adapter = new GridImageAdapter(getApplicationContext(), imageResources);
                // The grid adapter gets the same imageResources array that the click handler
                // indexes, so grid position and drawable line up.
                gridView.setAdapter(adapter);

                // Show the PopupWindow at the center of the screen
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                gridView.setOnItemClickListener((parent, view1, position, id) -> {
                    // Apply the selected logo to every page, then dismiss the popup
                    for (int i = 0; i < 24; i++) {
                        try {
                            // Pages lacking 'imglogo', and indexes past the attached children,
                            // throw and are skipped; the others get the logo and become draggable.
                            ImageView tvtest = viewPager.getChildAt(i).findViewById(R.id.imglogo);
                            tvtest.setImageResource(imageResources[position]);
                            enableDrag(tvtest);
                    }catch (Exception ev){}
                        }
                    // The popup closes after one pick, even if no page took the logo.
                    popupWindow.dismiss();
                });
            }
        });
        // A one-element array lets the anonymous listener advance the index; the value persists
        // between clicks.
        int currentIndex[]={0};
        chProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List of sizes
                List<Integer> sizes = Arrays.asList(100, 600, 60, 1000,4,140,20,80,120);

                // Each attached page's profile view takes the next corner radius from the list,
                // wrapping after nine. For example, with three profile views the first click uses
                // 100, 600 and 60, and the next click starts at 1000.
                for (int i = 0; i <= 24; i++) {
                    try {
                        View childView = viewPager.getChildAt(i);
                        Bitmap bitmap = null;
                        try {
                            // The logo is re-read from the app's private file 'MyLogo.jpg' for
                            // every child. If the file is missing, FileNotFoundException is an
                            // IOException, so bitmap stays null and Glide gets a null model.
                            FileInputStream fis = openFileInput("MyLogo.jpg");
                            bitmap = BitmapFactory.decodeStream(fis);
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (childView!=null) {
                            ImageView ivProfile = childView.findViewById(R.id.profile);

                            // Apply rounded corners to ImageView
                            if (ivProfile != null) {
                                int cornerRadius = sizes.get(currentIndex[0]);
                                RequestBuilder builder = Glide.with(PrashantImages.this)
                                        .load(bitmap)
                                        .transform(new RoundedCorners(cornerRadius));

                                builder.into(ivProfile);

                                // Update index to the next corner radius
                                currentIndex[0] = (currentIndex[0] + 1) % sizes.size();
                            }
                        }
                    }catch (Exception ev){}
                }
            }
        });
    }
    /**
     * Makes a view follow one finger. ACTION_DOWN stores the offset between the view's position
     * and the raw touch point, so the grab point stays under the finger: x 50 and raw x 200 give
     * dX -150, and a move to raw x 260 puts the view at 110. Paging is switched off on down and
     * back on when any pointer lifts, so the pager does not swipe during a drag.
     */
    private void enableDrag(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float dX;
            private float dY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This treats the viewPager view as a CustomViewPager to reach setPagingEnabled.
                CustomViewPager vp=findViewById(R.id.viewPager);
                int pointerCount = event.getPointerCount();

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Handle down event
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        vp.setPagingEnabled(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With a second finger down, moves are consumed but the view stays still.
                        if (pointerCount == 1) {
                            // Handle drag (move) gesture
                            v.setX(event.getRawX() + dX);
                            v.setY(event.getRawY() + dY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Handle up event
                        vp.setPagingEnabled(true);

                        break;
                    default:
                        // Other actions return false, leaving the event unconsumed.
                        return false;
                }
                return true;
            }


        });
    }
    /**
     * One finger drags as in enableDrag; a second finger starts a pinch that scales and rotates
     * the view. isScaling blocks single-finger dragging until a pointer lifts.
     */
    private void enableDragZoomRotate(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float dX, dY;
            private float initialDistance = 0f;
            private float initialRotation = 0f;
            private float scaleFactor = 1.0f;
            // Fraction of each angle change that is applied, so the view turns a tenth as far as
            // the fingers.
            private float scaleFactorMultiplier = 0.1f; // Multiplier applied to the rotation angle
            private boolean isScaling = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CustomViewPager vp = findViewById(R.id.viewPager);
                int pointerCount = event.getPointerCount();

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Handle down event
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        vp.setPagingEnabled(false);
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Only the second finger sets the pinch baseline; a third finger leaves it
                        // unchanged.
                        if (pointerCount == 2) {
                            // Start zoom and rotation gesture
                            initialDistance = getDistance(event);
                            initialRotation = getRotation(event);
                            isScaling = true;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (pointerCount == 1 && !isScaling) {
                            // Handle drag (move) gesture
                            v.setX(event.getRawX() + dX);
                            v.setY(event.getRawY() + dY);
                        } else if (pointerCount == 2 && isScaling) {
                            // Handle zoom and rotation gesture
                            float distance = getDistance(event);
                            float rotation = getRotation(event);

                            // Calculate scale factor
                            if (initialDistance > 0) {
                                // Scale is multiplied by the ratio of this distance to the
                                // previous one, so steps compound: going from 100 to 120 pixels
                                // takes 1.0 to 1.2. The result is then clamped to the range 0.5 to
                                // 5.0.
                                scaleFactor *= distance / initialDistance;
                                scaleFactor = Math.max(0.5f, Math.min(scaleFactor, 5.0f));
                                v.setScaleX(scaleFactor);
                                v.setScaleY(scaleFactor);
                            }

                            // Calculate rotation angle
                            if (initialRotation != 0) {
                                // The difference is wrapped into -180..180 so crossing the atan2
                                // boundary does not spin the view: going from 170 to -170 gives
                                // -340, which wraps to 20, and times 0.1 adds 2 degrees. The step
                                // is skipped while the stored angle is exactly zero.
                                float rotationAngle = rotation - initialRotation;
                                if (rotationAngle > 180) rotationAngle -= 360;
                                else if (rotationAngle < -180) rotationAngle += 360;
                                // Apply multiplier to reduce speed
                                rotationAngle *= scaleFactorMultiplier;
                                v.setRotation(v.getRotation() + rotationAngle);
                            }

                            // The baselines move to the current values, so each move applies only
                            // the change since the previous event.
                            initialDistance = distance;
                            initialRotation = rotation;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any pointer ends the pinch and turns paging back on.
                        isScaling = false;
                        vp.setPagingEnabled(true);
                        break;
                    default:
                        return false;
                }
                return true;
            }

            // Euclidean distance between the first two pointers in view-local coordinates; it
            // returns 0 with fewer than two pointers.
            private float getDistance(MotionEvent event) {
                if (event.getPointerCount() < 2) return 0.0f;
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // Angle in degrees of the vector from pointer 0 to pointer 1, in the range -180 to 180
            // as given by atan2; it returns 0 with fewer than two pointers.
            private float getRotation(MotionEvent event) {
                if (event.getPointerCount() < 2) return 0.0f;
                float deltaX = event.getX(1) - event.getX(0);
                float deltaY = event.getY(1) - event.getY(0);
                return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
            }
        });
    }
    // Handle result from gallery
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the request code 12 pick started by the import button, and only when it
        // succeeded with data.
        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            // Get the URI of the selected image
            Uri selectedImage = data.getData();

            // Get current selected pager item position
            int currentItem = viewPager.getCurrentItem();
                try {
                    // Use the tag to find the current page view
                    View currentPageView = viewPager.findViewWithTag("page_" + currentItem);
                    if (currentPageView != null) {
                        // Find the specific ImageView in the current page view
                        ImageView currentImageView = currentPageView.findViewById(R.id.bac);

                        // Load selected image into the ImageView
                        Glide.with(PrashantImages.this)
                                .load(selectedImage)
                                .into(currentImageView);
                        // The picked image replaces the content of the current page's 'bac' view,
                        // and that view gains drag, pinch-zoom and rotate.
                        enableDragZoomRotate(currentImageView);
                    }
                } catch (Exception e) {
                    // Errors from the lookup or the Glide call are logged and shown as a generic
                    // toast.
                    Log.e("ImageError", e.getMessage());
                    Toast.makeText(PrashantImages.this, "Error loading image", Toast.LENGTH_SHORT).show();
                }
        }
    }




    /**
     * Writes the bitmap as a PNG named by the current time in milliseconds, so downloads do not
     * overwrite each other, into the app-specific external pictures directory. It then offers a
     * chooser to open the file.
     */
    private void downloadImage(Bitmap bitmap) {
        try {
            // Save the image to the app's pictures directory
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "downloaded_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Toast.makeText(this, "Image downloaded successfully", Toast.LENGTH_SHORT).show();
            // The scan registers the file with the media store; no MIME types or callback are
            // passed.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
         // Offer to open the saved image
         Uri i=FileProvider.getUriForFile(this, this.getApplicationContext()
                 .getPackageName() + ".provider", file);
         Intent shareIntent = new Intent(Intent.ACTION_VIEW);
         shareIntent.setDataAndType(i,"image/*");
         // The read grant lets whichever viewer is chosen open the content URI.
         shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         startActivity(Intent.createChooser(shareIntent,"Open Image With"));

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to download image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view's current rendering into an ARGB_8888 bitmap of its laid-out width and
     * height, and returns null for a null view. A view that has not been laid out has width 0, and
     * createBitmap then throws IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }



    /**
     * Always writes to the same file, 'shared_image.png', replacing the previous share, then sends
     * it through a chooser. The message text holds the name, mobile and parenthesised degree on
     * separate lines.
     */
    private void shareImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // Save the image to the app's pictures directory
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shared_image.png");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                Uri imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Image");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Regards\n" + X.X_UName + "\n" + X.X_UMob + "\n(" + X.X_UDeg + ")");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed to save image.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached only when a null bitmap is passed in; the share listener already skips that
            // case.
            Toast.makeText(this, "No image available to share.", Toast.LENGTH_SHORT).show();
        }
    }
}
