/*
 * Binds a list of MonthData rows to cells. A single type string, given at construction, decides
 * three things for each cell: which layout to inflate, where the picture comes from and what a tap
 * does. The picture can come from a server URL, a Temp_Folder file, a bundled drawable or an
 * inline Base64 string. A tap opens Training, MarketPoster or Player, or passes the shown bitmap
 * on through ShowImag or ShowImagFB. onBindViewHolder fills the image, then the text, then the
 * click listener, and the tap handlers read back whatever bitmap the image view holds at tap time.
 * The static sendToWhatsApp and shareGreeting helpers render a FrameLayout to a bitmap and send it
 * out with an ACTION_SEND intent.
 */
package com.brarivio.perfectmantra.A_NewPAP;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.MarketPoster;
import com.brarivio.perfectmantra.work.Player;
import com.brarivio.perfectmantra.work.Training;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GreetAdapter extends RecyclerView.Adapter<GreetAdapter.ItemView> {
    private String TAG = "TrainingAdapter";
    private LayoutInflater layoutInflater;
    private Context ctx;
    private int run = 0;
    private int itemCount = 0;
    private long check;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount. The constructor stores the
     * caller's list reference rather than a copy.
     */
    List<MonthData> monthData;
    private Bitmap placeholderBitmap;
    private String device = null;
    private String type;
    private String cDate;
    /**
     * An image name equal to this value means the row has no picture of its own: bind shows
     * R.drawable.logo and the Player intents get default=1. It is set from the constructor's hindi
     * argument.
     */
    private String defaultImage;
    /**
     * The value "Y" changes how the edit/all and MarketPosterDO types get their image. It must be
     * non-null for those types, since bind calls equals on it.
     */
    public String Refresh;

    /**
     * type must be non-null because every dispatch calls type.equals on it. No zone is set on the
     * formatter, so cDate is year-month-day in the device's default time zone.
     */
    public GreetAdapter(Context context, List<MonthData> monthData, String hindi, String device, String type, String refresh) {
        this.defaultImage = hindi;
        this.ctx = context;
        layoutInflater = LayoutInflater.from(context);
        this.monthData = monthData;
        this.device = device;
        this.type = type;
        this.Refresh = refresh;
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        cDate = dateFormatGmt.format(date);

        this.itemCount = this.monthData.size() + 1;
    }

    /**
     * Looks up the child views once per inflated cell. Any id missing from the inflated layout
     * leaves its field null.
     */
    class ItemView extends RecyclerView.ViewHolder {
        ImageView greetingImage, playPauseButton;
        TextView title, dayText, load;
        RelativeLayout parentLayout;
        GifImageView gifImage;

        ItemView(View view) {
            super(view);
            greetingImage = view.findViewById(R.id.greeting_image);
            playPauseButton = view.findViewById(R.id.play_pause_button);
            title = view.findViewById(R.id.greeting_title);
            dayText = view.findViewById(R.id.day_text);
            // findViewById returns null when the layout has no R.id.gtx, and gifImage is then
            // passed as null to DownloadImageTask.
            try {
                gifImage = view.findViewById(R.id.gtx);

            } catch (Exception e) {

            }
            load = view.findViewById(R.id.load);
            parentLayout = view.findViewById(R.id.lyt_parent);
        }
    }


    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matching is exact and case-sensitive. Only MarketPosterMinPage and MarketPosterMinPageDO
        // get adapter_posterfp; every other type, including MarketPosterMinPageedit and
        // MarketPosterMinPageall, inflates layout_topics.
        int layout = R.layout.layout_topics;
        if (type.equals("MarketPosterMinPage")) {
            layout = R.layout.adapter_posterfp;
        }
        if (type.equals("MarketPosterMinPageDO")) {
            layout = R.layout.adapter_posterfp;
        }
        View inflate = layoutInflater.inflate(layout, parent, false);
        return new ItemView(inflate);
    }

    @Override
    public void onBindViewHolder(final ItemView viewHolder, int pos) {
        Log.e("MONTH DATA", "DD" + monthData.size());
        final MonthData mData = monthData.get(pos);
        if (type.equals("audio")) {

        }

        // A row whose image equals defaultImage gets the bundled logo whatever its type, and all
        // type handling for the picture is skipped. The click listener below is still chosen by
        // type. getImage() must be non-null here.
        if (mData.getImage().equals(defaultImage)) {
            viewHolder.greetingImage.setImageResource(R.drawable.logo);
        } else {

            Log.d("DDDD2w3e4", type);

            // The edit and all types differ only in the server folder, All_EditGreet or All_Greet.
            // With Refresh "Y" the image is always fetched again. Otherwise the Temp_Folder file
            // is used when imageExsist finds it, and the image is fetched only when it doesn't.
            if (type.equals("MarketPosterMinPageedit") || type.equals("MarketPosterMinPageall")) {
                Log.d("DDDeeeww1111", "http://" + Y.xUrls + "/NewPAP/All_EditGreet/" + mData.getImage());
                X.imagePath = mData.getImage();
                String path = "http://" + Y.xUrls + "/NewPAP/All_EditGreet/";
                if (type.equals("MarketPosterMinPageall")) {
                    path = "http://" + Y.xUrls + "/NewPAP/All_Greet/";
                }
                if (Refresh.equals("Y")) {
                    new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, mData.getImage(), viewHolder.gifImage).execute(path + mData.getImage());

                } else {

                    if (!CreateBitmap.imageExsist("Temp_Folder", mData.getImage(), ctx)) {

                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, mData.getImage(), viewHolder.gifImage).execute(path + mData.getImage());
                    } else {
                        Bitmap bitmap = CreateBitmap.BitmapFromPrivate("Temp_Folder", mData.getImage(), ctx);
                        viewHolder.greetingImage.setImageBitmap(bitmap);
                    }
                }

            } else if (type.equals("MarketPosterDO")) {
                // Here Refresh "Y" takes the other path from the edit/all types: it reads the
                // Temp_Folder copy at once through BitmapFromPrivate. Only the non-refresh path
                // checks imageExsist and downloads from D_MktPoster when the file is absent.
                X.imagePath = mData.getImage();
                if (Refresh.equals("Y")) {
                    Bitmap bitmap = CreateBitmap.BitmapFromPrivate("Temp_Folder", mData.getImage(), ctx);
                    viewHolder.greetingImage.setImageBitmap(bitmap);

                } else {

                    if (!CreateBitmap.imageExsist("Temp_Folder", mData.getImage(), ctx)) {

                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, mData.getImage(), viewHolder.gifImage).execute("http://" + Y.xUrls + "/mantra/D_MktPoster/" + mData.getImage());
                    } else {
                        Bitmap bitmap = CreateBitmap.BitmapFromPrivate("Temp_Folder", mData.getImage(), ctx);
                        viewHolder.greetingImage.setImageBitmap(bitmap);
                    }
                }
            } else if (type.equals("MarketPosterMinPage")) {
                // This type builds its URL from the row id, not the image name. It is the only
                // picture branch that leaves X.imagePath untouched.
                XX.SetImageFromURL("http://" + Y.xUrls + "/" + "mantra" + "/AA_MktPoster/" + (mData.getId()), viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            } else if (type.equals("TodayPost")) {
                X.imagePath = mData.getImage();
                XX.SetImageFromURL("http://" + Y.xUrls + "/" + "mantra" + "/AA_TodayPost/" + (mData.getImage()), viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            } else if (type.equals("TodayPostDO")) {
                X.imagePath = mData.getImage();
                XX.SetImageFromURL("http://" + Y.xUrls + "/" + "mantra" + "/D_TodayPost/" + (mData.getImage()), viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            } else if (type.equals("FBStatus")) {
                X.imagePath = mData.getImage();
                XX.SetImageFromURL("http://" + Y.xUrls + "/" + "mantra" + "/A_FBStatus/" + (mData.getImage()), viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            } else if (type.equals("Chapter")) {
                X.imagePath = mData.getImage();
                // Maps the image file name to a bundled drawable by stripping ".png", so
                // "chapter1.png" looks up the drawable named chapter1. getIdentifier returns 0
                // when no drawable has that name.
                int resID = ctx.getResources().getIdentifier(mData.getImage().replace(".png", ""), "drawable", ctx.getPackageName());
                viewHolder.greetingImage.setImageDrawable(ctx.getResources().getDrawable(resID));
            } else if (type.equals("ShowYog")) {
                X.imagePath = mData.getImage();
                XX.SetImageFromURL("http://" + Y.xUrls + "/" + "Yog" + "/IMG/" + (mData.getImage()), viewHolder.greetingImage, R.drawable.imgnotfound, R.drawable.xx_newload);
            } else if (type.equals("audio")) {
                X.imagePath = mData.getImage();

                // Uses the same Temp_Folder-or-download choice as the poster types, but without
                // any Refresh check. Files come from the assets/include/images folder on the
                // server.
                if (!CreateBitmap.imageExsist("Temp_Folder", mData.getImage(), ctx)) {

                    new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, mData.getImage(), viewHolder.gifImage).execute("http://" + Y.xUrls + "/" + "mantra" + "/assets/include/images/" + (mData.getImage()));
                } else {
                    Bitmap bitmap = CreateBitmap.BitmapFromPrivate("Temp_Folder", mData.getImage(), ctx);
                    viewHolder.greetingImage.setImageBitmap(bitmap);


                }
            } else {
                // Any type not matched above treats the image field as inline Base64 data. Only
                // the text after the first comma is decoded, so "data:image/png;base64,AAAA" keeps
                // "AAAA". A value with no comma is decoded whole, because indexOf gives -1 and the
                // substring starts at 0. decodeByteArray yields null for bytes it can't read as an
                // image.
                X.imagePath = mData.getImage();

                Log.e("IMG", "" + mData.getImage());
                String image = mData.getImage();
                String imageDataBytes = image.substring(image.indexOf(",") + 1);
                byte[] decodedString = Base64.decode(imageDataBytes, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                viewHolder.greetingImage.setImageBitmap(bitmap);
            }
        }

        // dayText is filled only for audio and ShowYog; every other type leaves it as inflated.
        viewHolder.title.setText(mData.getHeading());
        if (type.equals("audio")) {
            viewHolder.dayText.setText(mData.getxDays());
        }
        if (type.equals("ShowYog")) {
            viewHolder.dayText.setText(mData.getxDays());
        }

        // Chapter rows with id "0" get a listener that returns at once, so they show but do
        // nothing on tap. Other rows open Training with the month taken from the heading. Each
        // spelling of Month/month is stripped, so "Month 3" and "month3" both become "3".
        if (type.equals("Chapter")) {
            if (mData.getId().equals("0")) {

            }
            viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData.getId().equals("0")) {
                        return;
                    }
                    Intent intent = new Intent(ctx, Training.class);
                    intent.putExtra("Month", mData.getHeading().replace("Month ", "").replace("month ", "").replace("Month", "").replace("month", ""));
                    ctx.startActivity(intent);
                }
            });
        } else if (type.equals("TodayPost")) {
            // Hides the title and passes the bitmap the cell shows at tap time to ShowImag, with
            // an empty default-image argument. If the drawable is null or not a BitmapDrawable,
            // the cast fails and the catch shows "Image Not Found" instead.
            viewHolder.title.setVisibility(View.INVISIBLE);


            viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Bitmap bitmap = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                        ShowImag(ctx, bitmap, "");
                    } catch (Exception xe) {
                        X.massegeR("Image Not Found", ctx);

                    }

                }
            });
        } else if (type.equals("TodayPostDO")) {
            // Records the D_TodayPost URL in X.ImgURL before showing. What reaches ShowImag is the
            // cell's current bitmap from shownBitmap, and that call ends the tap when the cell
            // holds no BitmapDrawable.
            viewHolder.title.setVisibility(View.INVISIBLE);


            viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    X.imagePath = mData.getImage();
                    String image = mData.getImage();
                    X.ImgURL = "http://" + Y.xUrls + "/" + "mantra" + "/D_TodayPost/" + (mData.getImage());
                    String imageDataBytes = image.substring(image.indexOf(",") + 1);
                    byte[] decodedString = Base64.decode(imageDataBytes, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    Bitmap bitmap1 = shownBitmap(viewHolder);
                    if (bitmap1 == null) {
                        return;
                    }


                    ShowImag(ctx, bitmap1, "");

                }
            });
        } else if (type.equals("FBStatus")) {
            // Uses GONE rather than INVISIBLE, so the title and the button take no space. The
            // shown bitmap goes to ShowImagFB rather than ShowImag.
            viewHolder.title.setVisibility(View.GONE);


            viewHolder.playPauseButton.setVisibility(View.GONE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    X.imagePath = mData.getImage();
                    String image = mData.getImage();

                    String imageDataBytes = image.substring(image.indexOf(",") + 1);
                    byte[] decodedString = Base64.decode(imageDataBytes, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    Bitmap bitmap1 = shownBitmap(viewHolder);
                    if (bitmap1 == null) {
                        return;
                    }


                    ShowImagFB(ctx, bitmap1);

                }
            });
        } else if (type.equals("MarketPosterMinPage")) {
            // Opens MarketPoster with the image name as "Images" and the row's Xshows value as
            // "Type". The button is hidden but the title stays visible.
            viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    X.imagePath = mData.getImage();
                    Intent intent = new Intent(ctx, MarketPoster.class);
                    intent.putExtra("Images", mData.getImage());
                    intent.putExtra("Type", mData.getXshows());
                    ctx.startActivity(intent);
                }
            });
        } else if (type.equals("MarketPosterMinPageedit") || type.equals("MarketPosterMinPageall")) {

            // Stores the image name in X.ImageName and passes defaultImage to ShowImag, which
            // writes it into Y.ComboYN.
            viewHolder.title.setVisibility(View.INVISIBLE);
            viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    X.imagePath = mData.getImage();
                    String image = mData.getImage();

                    Bitmap bitmap1 = shownBitmap(viewHolder);
                    if (bitmap1 == null) {
                        return;
                    }
                    Log.d("DDDDDDWWWWWWWWWW 1", "D");
                    X.ImageName = mData.getImage();
                    ShowImag(ctx, bitmap1, defaultImage);
                }
            });
        } else if (type.equals("MarketPosterDO")) {
            // Works like the edit/all tap but also records the D_MktPoster URL in X.ImgURL. It
            // does not set X.ImageName.
            viewHolder.title.setVisibility(View.INVISIBLE);
            viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    X.imagePath = mData.getImage();
                    String image = mData.getImage();
                    X.ImgURL = "http://" + Y.xUrls + "/" + "mantra" + "/D_MktPoster/" + String.valueOf(mData.getImage());

                    Log.d("kk", X.ImgURL);
                    String imageDataBytes = image.substring(image.indexOf(",") + 1);
                    byte[] decodedString = Base64.decode(imageDataBytes, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    Bitmap bitmap1 = shownBitmap(viewHolder);
                    if (bitmap1 == null) {
                        return;
                    }


                    ShowImag(ctx, bitmap1, defaultImage);
                }
            });
        } else if (type.equals("audio")) {
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A row with Xshows "0" only shows a dialog and then returns before anything
                    // below runs. The dialog is the demo-limit warning when XX.xValidity is "D";
                    // otherwise it shows the two wait-for-day strings joined by a newline.
                    if (mData.getXshows().equals("0")) {

                        if (XX.xValidity.equals("D")) {
                            Global.showCustomDialogWarning(ctx, "Only 15 Days Permitted in Demo Version");
                        } else {
                            String StringEngAudio = ctx.getResources().getString(R.string.msg_Eng);
                            String StringHinAudio = ctx.getResources().getString(R.string.msg_Hin);
                            Global.showCustomDialogWaitForDay(ctx, StringEngAudio + "\n" + StringHinAudio);
                        }
                        return;
                    }

                    Log.e(TAG, "Audio Clicked");
                    Log.e(TAG, "title=>" + mData.getHeading());
                    Log.e(TAG, "day=>" + mData.getId());


                    if (mData.getXshows().equals("0")) {

                    }
                    X.imagePath = mData.getImage();
                    // getDrawingCache returns null unless the cache is enabled first. Enabling it
                    // here lets XX.BB take a snapshot of the view as drawn, whatever kind of
                    // drawable it holds.
                    viewHolder.greetingImage.setDrawingCacheEnabled(true);
                    XX.CurrentImg = mData.getImage();
                    XX.BB = viewHolder.greetingImage.getDrawingCache();
                    Intent intent = new Intent(ctx, Player.class);
                    intent.putExtra("title", mData.getHeading());
                    intent.putExtra("id", mData.getId());
                    intent.putExtra("type", type);
                    // Player gets the heading, id, type, plan details and the server image URL.
                    // The "default" extra is 1 when the row uses defaultImage and 0 otherwise.
                    intent.putExtra("Plandetails", mData.getxPlandetails());
                    intent.putExtra("imageurl", "http://" + Y.xUrls + "/" + "mantra" + "/assets/include/images/" + (mData.getImage()));

                    if (mData.getImage().equals(defaultImage)) {
                        Log.e(TAG, "IMG=>default Imge");
                        intent.putExtra("default", 1);
                    } else {
                        Log.e(TAG, "IMG=>" + mData.getImage());
                        intent.putExtra("default", 0);
                    }
                    ctx.startActivity(intent);
                }
            });
        } else {
            // Fallback for every type without its own branch, such as ShowYog,
            // MarketPosterMinPageDO and the Base64 types. Xshows "0" shows the first-chapter demo
            // warning and stops. Otherwise the cell's bitmap goes into XX.BB, and Player starts
            // with the same extras as audio except Plandetails.
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "Audio Clicked");
                    Log.e(TAG, "title=>" + mData.getHeading());
                    Log.e(TAG, "day=>" + mData.getId());

                    if (mData.getXshows().equals("0")) {
                        Global.showCustomDialogWarning(ctx, "Only First Chapter Permitted in Demo Version");
                        return;
                    }

                    Bitmap bitmap1 = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();


                    XX.BB = bitmap1;
                    XX.CurrentImg = mData.getImage();
                    X.imagePath = mData.getImage();
                    Intent intent = new Intent(ctx, Player.class);
                    intent.putExtra("title", mData.getHeading());
                    intent.putExtra("id", mData.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("imageurl", "http://" + Y.xUrls + "/" + "mantra" + "/assets/include/images/" + (mData.getImage()));

                    if (mData.getImage().equals(defaultImage)) {
                        Log.e(TAG, "IMG=>default Imge");
                        intent.putExtra("default", 1);
                    } else {
                        Log.e(TAG, "IMG=>" + mData.getImage());
                        intent.putExtra("default", 0);
                    }
                    ctx.startActivity(intent);
                }
            });
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returning the position makes each row its own view type. RecyclerView therefore reuses a
     * holder only at the position it was made for, and onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts monthData directly, matching the monthData.get(pos) in bind.
        return monthData.size();
    }

    /**
     * The bitmap that the cell shows, or null, after telling the user, while it still shows its
     * placeholder or a failed load.
     */
    private Bitmap shownBitmap(ItemView viewHolder) {
        // instanceof is false for a null drawable as well, so an empty image view also gets the
        // message.
        if (!(viewHolder.greetingImage.getDrawable() instanceof BitmapDrawable)) {
            X.massegeR("Image Not Found", ctx);
            return null;
        }
        return ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
    }

    /**
     * Unlike ShowImag, this starts nothing. It calls XX.getMob with X.X_UMob and leaves the bitmap
     * in X.ShareBit.
     */
    public static void ShowImagFB(Context context, Bitmap bitmap) {

        XX.getMob(X.X_UMob);


        X.ShareBit = bitmap;
    }

    /**
     * Runs the same two steps as ShowImagFB and sets Y.ComboYN to DefImg: "" from TodayPost,
     * defaultImage from the poster types. It then hands ShowImageSharePAP.class to X.OnlyOpen, so
     * ComboYN and ShareBit are already written before that call.
     */
    public static void ShowImag(Context context, Bitmap bitmap, String DefImg) {

        XX.getMob(X.X_UMob);
        Y.ComboYN=DefImg;

        X.ShareBit = bitmap;

        X.OnlyOpen(context, ShowImageSharePAP.class);
    }

    /**
     * Draws the layout at its current size into an ARGB_8888 bitmap, saves it with insertImage and
     * sends the content URI through ACTION_SEND to one fixed package. The layout must already be
     * laid out. A zero width or height makes createBitmap throw, a null path from insertImage
     * makes Uri.parse throw, and an uninstalled package makes startActivity throw. All three are
     * caught and only printed.
     */
    public static void sendToWhatsApp(FrameLayout relLayout, Context ctx) {
        try {
            Calendar calendar = Calendar.getInstance();
            Bitmap bitmap = Bitmap.createBitmap(relLayout.getWidth(), relLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            relLayout.draw(canvas);
            String path = MediaStore.Images.Media.insertImage(ctx.getContentResolver(), bitmap, "title", null);
            Uri imageUri = Uri.parse(path);
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("*/*");
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            waIntent.setPackage("com.whatsapp");

            ctx.startActivity(waIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures and saves the layout the same way as sendToWhatsApp, but sets no package and wraps
     * the intent in a "Share via" chooser, so the user picks the target. Failures are likewise
     * only printed.
     */
    public static void shareGreeting(FrameLayout relLayout, Context context) {
        try {
            Calendar c = Calendar.getInstance();
            Bitmap bitmap = Bitmap.createBitmap(relLayout.getWidth(), relLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            relLayout.draw(canvas);
            String storeLocation = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "title", null);
            Uri storeUri = Uri.parse(storeLocation);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, storeUri);


            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
