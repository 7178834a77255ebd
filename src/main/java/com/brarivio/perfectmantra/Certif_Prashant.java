/*
 * Lets the user browse certificate images filtered by a type code and stamp a name and location
 * onto a chosen one. onCreate reads the "type" extra into ttype, asks FileFetcher for the file
 * list, and keeps the URLs whose name or URL matches that code; it then shows them in a two-column
 * grid through MyAdapter. The static showInputDialogAndProceed asks for a name and location and
 * draws them on a copy of the bitmap at positions chosen by the code inside bittype. It then
 * writes a PNG to the cache, stores the values in static fields of XX and opens PrashantImages.
 * custom is a second way to fill the same kind of grid: it posts a request to the address in
 * sendUrl and reads image URLs from the JSON reply, filtering with the same ttype field.
 */
package com.brarivio.perfectmantra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Activity.FileFetcher;
import com.brarivio.perfectmantra.A_Activity.MyAdapter;
import com.brarivio.perfectmantra.adapter.mainModals;
import com.brarivio.perfectmantra.model.MonthData;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Certif_Prashant extends AppCompatActivity {
    /**
     * Filter code taken from the launching intent's "type" extra. Both the FileFetcher callback
     * and custom call equals on it, so the intent must carry this extra before either runs.
     */
    String ttype;
    String label;
    /**
     * Created anew on every call to custom; a later call replaces the earlier client.
     */
    AsyncHttpClient client;
    /**
     * Held in a field rather than a local so the response handler in custom can log the parameters
     * that were sent.
     */
    RequestParams params;
    /**
     * Endpoint that custom posts its form parameters to.
     */
    String sendUrl;
    Act_MainPage context;
    List<mainModals> modalList;
    ArrayList<MonthData> list = new ArrayList<>();
    /**
     * Sets up the screen and starts the file fetch. The grid is built only in the success
     * callback, so until files arrive the RecyclerView has a linear layout and no adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is turned on before the layout is set. The insets listener below
        // then pads the root view by the system bar sizes, so content does not sit under the
        // status or navigation bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_certif_prashant);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Padding uses all four system bar insets. The insets object is returned unchanged, so
            // child views still receive it.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The RecyclerView is captured by the anonymous listener below and gets its final layout
        // manager and adapter inside the callback.
        RecyclerView recyclerView=findViewById(R.id.rv);

        Intent intent=getIntent();
        ttype=intent.getStringExtra("type");
        // This linear manager is only a placeholder; onFilesFetched replaces it with a two-column
        // grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filled inside the callback; it is declared here so the listener can capture it as an
        // effectively final local.
        List<String> imagelist = new ArrayList<>();
        // The listener gets either the file list or an error message. Only the success path
        // touches the RecyclerView.
        FileFetcher.fetchFiles(new FileFetcher.FileFetchListener() {
            // Filters the fetched files down to the URLs that match ttype, then installs a grid
            // with those URLs.
            @Override
            public void onFilesFetched(ArrayList<HashMap<String, String>> files) {
                // Each entry is a map that the code reads through its "name" and "url" keys.
                for (HashMap<String, String> file : files) {
                    String fileName = file.get("name"); // Get the "name" field
                    String fileUrl = file.get("url");  // Get the "url" field
                    // Captures the text after the first "<br>" up to the next angle bracket. For
                    // example, a name "Award<br>BM poster" becomes "BM poster". If there is no
                    // "<br>", the name is used as given.
                    String regex = "<br>([^<>]+)";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(fileName);
                    if (matcher.find()) {
                        // Extract the desired substring
                        fileName = matcher.group(1);
                    }

                    Log.d("FileInfon", fileName); // Log the name
                    Log.d("FileInfou", fileUrl); // Log the URL

                    // For BM, ZM, DM and CM, the type code itself must appear in the cleaned file
                    // name. For example, with ttype "ZM", a file named "ZM poster" is kept. The
                    // other types below test the URL instead.
                    if(ttype.equals("BM")||ttype.equals("ZM")||ttype.equals("DM")||ttype.equals("CM")) {
                        if (fileName.contains(ttype)) {
                            imagelist.add(fileUrl);
                        }
                    }

                    // MDRT keeps any URL containing "MD" anywhere, since contains is a substring
                    // match, not a prefix test.
                    if(ttype.equals("MDRT")) {
                        if (fileUrl.contains("MD")) {
                            imagelist.add(fileUrl);
                        }
                    }

                    // Galaxy keeps URLs containing "GL".
                    if(ttype.equals("Galaxy")) {
                        if (fileUrl.contains("GL")) {
                            imagelist.add(fileUrl);
                        }
                    }

                    // New Business keeps URLs containing "NB".
                    if(ttype.equals("New Business")) {
                        if (fileUrl.contains("NB")) {
                            imagelist.add(fileUrl);
                        }
                    }
                    // TOT keeps URLs containing "TO", so a URL containing "TOT" also qualifies.
                    if(ttype.equals("TOT")) {
                        if (fileUrl.contains("TO")) {
                            imagelist.add(fileUrl);
                        }
                    }
                    // COT keeps URLs containing "CO". ttype equals at most one of the compared
                    // strings, so at most one of these branches runs per file, and each file is
                    // added at most once.
                    if(ttype.equals("COT")) {
                        if (fileUrl.contains("CO")) {
                            imagelist.add(fileUrl);
                        }
                    }
                }



                // Create a GridLayoutManager with 2 columns
                GridLayoutManager layoutManager = new GridLayoutManager(Certif_Prashant.this, 2);
                // Replaces the placeholder linear manager with two columns. If no file matched,
                // the grid shows nothing.
                recyclerView.setLayoutManager(layoutManager);

                // Set the adapter to display the items in the grid
                MyAdapter adapter = new MyAdapter(imagelist);
                // The adapter receives the list of matching URLs in the order the fetcher returned
                // them.
                recyclerView.setAdapter(adapter);

            }

            // On failure the message is logged and shown as a short toast. The RecyclerView keeps
            // its linear manager and stays without an adapter.
            @Override
            public void onError(String errorMessage) {
                // Handle error case
                Log.e("FileFetchError", errorMessage);
                Toast.makeText(Certif_Prashant.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Shows a two-field dialog. On Continue, it draws the entered name and location onto a copy of
     * selectedImageBitmap, saves the copy as a PNG in the cache, and starts PrashantImages with
     * its path. bittype selects the text positions. Cancel closes the dialog and does nothing
     * else.
     */
    public static void showInputDialogAndProceed(Context context, Bitmap selectedImageBitmap , String bittype) {
        // Inflate the custom dialog layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the view is handed to the dialog builder, which
        // attaches it itself.
        View dialogView = inflater.inflate(R.layout.custom_input_dialog, null);

        // Get references to the input fields
        EditText editName = dialogView.findViewById(R.id.editName);
        EditText editLocation = dialogView.findViewById(R.id.editLocation);

        // Build the AlertDialog
        new AlertDialog.Builder(context)
                .setTitle("Enter Details")
                .setView(dialogView)
                .setPositiveButton("Continue", (dialog, which) -> {
                    // Both fields are read only when Continue is pressed, and leading and trailing
                    // spaces are trimmed. An empty field draws an empty string.
                    String name = editName.getText().toString().trim();
                    String location = editLocation.getText().toString().trim();

                    // A single try covers copying, drawing, writing the file and starting the
                    // activity, so an exception at any step skips every step after it.
                    try {
                        // Create a mutable copy of the selectedImageBitmap

                        Bitmap mutableBitmap = selectedImageBitmap.copy(Bitmap.Config.ARGB_8888, true);


                        // Canvas can only draw on a mutable bitmap, which is why the copy above is
                        // made with the mutable flag. The bitmap passed in is left as it was.
                        Canvas canvas = new Canvas(mutableBitmap);
                        Paint paint = new Paint();
                        paint.setColor(Color.BLACK); // Set text color to black
                        // Text size is 5% of the image width. For example, a 1000 px wide image
                        // gives 50 px text, so the text scales with the image.
                        paint.setTextSize((float) mutableBitmap.getWidth() * 0.05f); // Adjust text size based on image width
                        paint.setAntiAlias(true);
                        // A white shadow with radius 2, offset one pixel right and one pixel down,
                        // set behind the black text.
                        paint.setShadowLayer(2, 1, 1, Color.WHITE); // Optional: Add a subtle shadow for better readability

                        Log.d("dcdghfc",bittype);

                        //MDR

                        if(bittype.contains("MDR")){
                            // Each code block below runs when bittype contains its code. The
                            // checks are independent ifs using contains, so a bittype holding
                            // several codes draws the text once per matching block. If no code
                            // matches, the copy is saved with no text. Center alignment makes the
                            // x coordinate the middle of each line.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            // Names longer than 18 characters are wrapped greedily on single
                            // spaces. For example, words of 9, 8 and 6 letters: 0+9+1=10 fits,
                            // giving a 9-character line; 9+8+1=18 fits, giving 18 characters;
                            // 18+6+1=25 does not fit, so the 18-character line is stored and the
                            // last word starts a new line. The result is two lines.
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    // The +1 leaves room for the space that joins the word to the
                                    // current line.
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                // The loop stores a line only when a word overflows it, so the
                                // last line under construction is added here.
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                // Names of 18 characters or fewer are drawn as one line without
                                // splitting.
                                nameLines.add(name);
                            }

                            // The midpoint between 45% and 100% of the width, which is 72.5% of
                            // the width. A 1000 px wide image centers the text at x = 725.
                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            // This block puts the first name baseline at 69% of the height and the
                            // location at 75%. On a 1000 px tall image these are 690 and 750. The
                            // other codes use 58% and 64%.
                            float yPosName = mutableBitmap.getHeight() * 0.69f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.75f;
                            // The ascent is negative, so descent minus ascent is the full height
                            // of one text line. With ascent -46 and descent 12, each line is 58
                            // px.
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                // Line i is drawn i line heights below the first baseline, so with
                                // a 58 px line height the second line sits 58 px lower.
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            // With more than one name line, the location is moved to one line
                            // height below the last name line. Two lines starting at 690 with 58
                            // px lines put the location at 690 + 2·58 = 806. A single line keeps
                            // the fixed 75% position.
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                // The location is drawn centered on the same x as the name, so
                                // both texts share one center line.
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //NBR
                        if(bittype.contains("NBR")){
                            // Same wrapping and centering as the block above, but the name starts
                            // at 58% of the height and the location sits at 64%. On a 1000 px tall
                            // image these are 580 and 640.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    // Same 18-character greedy rule. A name of exactly 19
                                    // characters made of two words is longer than 18, so it is
                                    // split and ends up on two lines.
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            // This position is used only when the name fits on one line; the check
                            // below replaces it for wrapped names.
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                // Three name lines starting at 580 with a 58 px line height land
                                // at 580, 638 and 696, and the location moves to 580 + 3·58 = 754.
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //TOR
                        if(bittype.contains("TOR")){
                            // Same positions as the NBR block: name at 58% and location at 64% of
                            // the height, both centered at 72.5% of the width.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            // The x position depends only on the width, so name and location stay
                            // centered together however many lines the name takes.
                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //COR
                        if(bittype.contains("COR")){
                            // Same wrapping and 58% / 64% placement as the NBR block.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //BMR
                        if(bittype.contains("BMR")){
                            // Same wrapping and 58% / 64% placement as the NBR block.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //ZMR
                        if(bittype.contains("ZMR")){
                            // Same wrapping and 58% / 64% placement as the NBR block.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //DMR
                        if(bittype.contains("DMR")){
                            // Same wrapping and 58% / 64% placement as the NBR block.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        //CMR
                        if(bittype.contains("CMR")){
                            // Same wrapping and 58% / 64% placement as the NBR block.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        // GLR
                        if(bittype.contains("GLR")){
                            // Same wrapping and 58% / 64% placement as the NBR block.
                            paint.setTextAlign(Paint.Align.CENTER);
                            List<String> nameLines = new ArrayList<>();
                            if (name.length() > 18) {
                                // Split the name into multiple lines if it exceeds a certain limit
                                String[] words = name.split(" ");
                                StringBuilder currentLine = new StringBuilder();
                                for (String word : words) {
                                    if (currentLine.length() + word.length() + 1 <= 18) { // Adjust 18 based on your image size
                                        if (currentLine.length() > 0) {
                                            currentLine.append(" ");
                                        }
                                        currentLine.append(word);
                                    } else {
                                        nameLines.add(currentLine.toString());
                                        currentLine = new StringBuilder(word); // Start a new line
                                    }
                                }
                                if (currentLine.length() > 0) {
                                    nameLines.add(currentLine.toString());
                                }
                            } else {
                                nameLines.add(name);
                            }

                            float xPosName = (mutableBitmap.getWidth() * 0.45f + mutableBitmap.getWidth() * 1.00f) / 2; // Unified x position
                            float yPosName = mutableBitmap.getHeight() * 0.58f; // Adjust Y position for name
                            float jumpsize = mutableBitmap.getHeight() * 0.64f;
                            float lineHeight = paint.descent() - paint.ascent(); // Line spacing

                            // Draw each line of the name
                            for (int i = 0; i < nameLines.size(); i++) {
                                canvas.drawText(nameLines.get(i), xPosName, yPosName + (i * lineHeight), paint);
                            }
                            if (nameLines.size() > 1) {
                                jumpsize = yPosName + ((nameLines.size()) * lineHeight);
                            }

                            // Draw the location text at the same X position, after the name
                            if(bittype.contains("E")){
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name
                            } else {
                                canvas.drawText(location, xPosName, jumpsize, paint); // Draw directly below name

                            }
                        }

                        // Save the updated bitmap to cache
                        File cacheDir = context.getCacheDir();
                        // The file name is fixed, so each run overwrites the image written by the
                        // previous run.
                        File outputFile = new File(cacheDir, "shared_image.png");
                        FileOutputStream fos = new FileOutputStream(outputFile);
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        mutableBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The stream is closed before the next screen starts, so the file is fully
                        // written when its path is passed on.
                        fos.close();

                        // Pass the image path and input text to the next activity
                        XX.bittype=bittype;
                        // The mode, name and location are stored in static fields of XX before the
                        // next screen starts, alongside the image path sent in the intent.
                        XX.name = name;
                        XX.loc = location;

                        // The intent carries the absolute path of the cached PNG under
                        // "imagePath", and "hea" set to "certif".
                        Intent intent1 = new Intent(context, PrashantImages.class);
                        intent1.putExtra("imagePath", outputFile.getAbsolutePath()); // Pass updated image path
                        intent1.putExtra("hea", "certif");
                        // The context passed in need not be an Activity, and starting an activity
                        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    } catch (Exception exception) {
                        // Any failure while copying, drawing, saving or starting the activity ends
                        // up here. It is logged and shown to the user, and the next screen is not opened.
                        Log.d("Error", String.valueOf(exception.getMessage()));
                        Toast.makeText(context, "Could not create the certificate image", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Posts a form request to sendUrl and, from a successful JSON reply, fills the given
     * RecyclerView with image URLs that match ttype. The headi and label arguments are not read
     * here.
     */
    public void custom(RecyclerView recyclerView, String headi, String label) {
        // The device id comes from the static Z.DID and is sent with the request.
        String did = Z.DID;
        Log.d("DDDDD",did);
        // Today's date as two-digit day, two-digit month and four-digit year with no separators,
        // sent as "dateofid".
        String dateofid = DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        List<String> imagelist = new ArrayList<>();
        // Parameters are rebuilt on every call, so nothing from an earlier request is carried
        // over.
        params = new RequestParams();
        params.put("type", "get_MarketPosterEditMainPage");
        params.put("deviceId", did);
        params.put("softtype", "204");
        params.put("dateofid", dateofid);

        client = new AsyncHttpClient();
        Log.d("eOOOOOO 1", did);
        Log.d("eOOOOOO 3", "204");
        Log.d("eOOOOOO 4", sendUrl);
        // The reply is handled in the callbacks below; the grid changes only when the reply parses
        // as a JSON object without a "msg" key.
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode,
                                  Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                if (response.toString().contains("user is not registered.")) {

                }
                try {
                    // A "msg" key means the server sent a status message instead of data. "data
                    // not available" and "over limit" are logged, and the grid is left as it was.
                    if (response.has("msg")) {
                        JSONObject errorObject = new JSONObject(response.toString());

                        if (errorObject.getString("msg").equals("data not available") || errorObject.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + errorObject.getString("msg"));

                        } else if (errorObject.getString("msg").equals("user is not registered")) {

                        }

                    } else {
                        // Otherwise the reply must hold a "data" array whose items each have
                        // "heading", "image" and "id". getString throws if any of these is
                        // missing, and that ends the whole loop in the catch below before the grid
                        // is set.
                        JSONArray intresentPage = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + intresentPage);
                        for (int i = 0; i < intresentPage.length(); i++) {

                            JSONObject interestedData = intresentPage.getJSONObject(i);
                            String heading = interestedData.getString("heading");
                            String img = interestedData.getString("image");
                            String id = interestedData.getString("id");
                            Log.e("fgxhtcfychhmv", "ddd" + heading + img + id);

                            // Only the MDRT type is filtered here, by "MD" in the image field. For
                            // any other ttype the list stays empty and the grid shows nothing.
                            if (ttype.equals("MDRT")) {
                                if (img.contains("MD")) {
                                    // One image field can hold several URLs separated by '#'.
                                    // "a.png#b.png" adds two entries, each shown as its own grid
                                    // cell.
                                    String[] images = img.split("#");
                                    for (String image : images) {
                                        imagelist.add(image);
                                        Log.d("werqeqdw", image);
                                        System.out.println(image);
                                    }
                                }
                            }
                        }


                        // Create a GridLayoutManager with 2 columns
                        GridLayoutManager layoutManager = new GridLayoutManager(Certif_Prashant.this, 2);
                        // The grid is installed once, after every item has been read, with two
                        // columns as in onCreate.
                        recyclerView.setLayoutManager(layoutManager);
                        // Set the adapter
                        MyAdapter adapter = new MyAdapter(imagelist);
                        recyclerView.setAdapter(adapter);


                    }


                } catch (Exception e) {
                    // Parse errors only print a stack trace, and the RecyclerView keeps whatever
                    // it showed before.
                    e.printStackTrace();
                }
            }

            // This overload is called when the failure body comes back as text. It only logs that
            // body and leaves the grid unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String res, Throwable t) {
                Log.d("HEADING ERROR", "NULLi 5" + res);
            }
        });

    }
}
