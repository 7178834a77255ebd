/*
 * Binds a list of MonthData rows into RecyclerView tiles whose layout, image source and tap
 * behaviour all depend on the type string given to the constructor. onCreateViewHolder picks one
 * of two layouts. onBindViewHolder loads each row's image from a server folder, a Temp_Folder
 * cache, a drawable resource or an inline Base64 string, then sets a click listener for the same
 * type. Taps pass their results on through static fields on X and Y, through Intent extras, or by
 * writing the shown bitmap to a fixed cache file and starting PrashantImages. The mob and Refresh
 * strings further change which image is shown and whether cached files are reused.
 */
package com.brarivio.perfectmantra.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brarivio.perfectmantra.A_Activity.Act_CreateWhatsDP;
import com.brarivio.perfectmantra.A_Image.CreateBitmap;
import com.brarivio.perfectmantra.UseOtherAppVideoOpen;
import com.brarivio.perfectmantra.AudioPlayerDialog;
import com.brarivio.perfectmantra.PrashantImages;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.MarketPoster;
import com.brarivio.perfectmantra.work.SharedData;
import com.brarivio.perfectmantra.work.Training;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each instance serves one fixed type for its whole life, and that type is read again on every
 * bind and every tap, so switching behaviour means building a new adapter.
 */
public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.ItemView> {
    /**
     * Activity used for dialogs, the audio player and ShowImag. It may be null, but the TodayPost,
     * TodayPostDO and OnlyFrame taps use or cast it and need a real Activity.
     */
    public Activity ctxx;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it live, so callers
     * that change the list must notify the adapter.
     */
    List<MonthData> monthData;
    private LayoutInflater layoutInflater;
    private Context ctx;
    private String device;
    private String TAG = "TrainingAdapter";
    private String type;
    /**
     * Compared with each row's image name, where a match shows the logo, and with category names
     * that change poster loading and the title text.
     */
    private String mob;
    /**
     * Today's date as yyyy-MM-dd, fixed once when the adapter is built.
     */
    private String cDate;
    private int run = 0;
    private int ii = 0;
    private long check;
    /**
     * Only the value "Y" is tested. For MarketPosterEdit it forces a fresh download; for OnlyFrame
     * it reads the cached file without checking that it exists.
     */
    public String Refresh;
    private Bitmap BP;

    /**
     * ctx and ctxx are kept apart: ctx serves Glide, inflation, resources and startActivity, while
     * ctxx serves only the work that needs an Activity.
     */
    public TrainingAdapter(Context ctx,@Nullable Activity ctxx,  List<MonthData> monthData,String mob,  String device,String type,String Refresh) {
        this.mob = mob;
        this.ctx = ctx;
        this.ctxx = ctxx;
        this.layoutInflater = LayoutInflater.from(ctx);
        this.monthData = monthData;
        this.device = device;
        this.type = type;
        this.Refresh=Refresh;


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        cDate = simpleDateFormat.format(new Date());

        // Fixed from the list size at construction, so it does not follow later changes to the
        // list; for example, 4 rows give 5.
        ii = this.monthData.size() + 1;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // layout_topics is the default, and only the two MarketPosterMinPage types switch to
        // adapter_posterfp; ItemView must find its views in whichever layout is chosen.
        int alay = R.layout.layout_topics;

        if (type.equals("MarketPosterMinPage")) {alay=R.layout.adapter_posterfp;
        }

        if (type.equals("MarketPosterMinPageDO")) {alay=R.layout.adapter_posterfp;
        }

        Log.d("LLKKJJ1266765i",type);

      View v = this.layoutInflater.inflate(alay, parent, false);
        return new ItemView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {

        Log.e("MONTH DATA", "DD"+
                        monthData.size());
        // Every branch below keys off the adapter type, not the row, so all rows of one adapter
        // follow the same path apart from the file-extension and mob checks.
        MonthData mData = monthData.get(position);

        // A row whose image name equals mob shows the bundled logo and skips all type-specific
        // loading, though the title and click wiring below still run for it.
        if (mData.getImage().equals(mob)) {
            holder.greetingImage.setImageResource(R.drawable.logo);

        } else {if (type.equals("MarketPoster")) { Log.d("DDDeeeww",Refresh);
            // X.imagePath is a shared static. Every bound row writes it, so it holds whichever row
            // was bound last; the click handlers write it again for the tapped row.
            X.imagePath=mData.getImage();
                // Memory and disk caching are both turned off, so each bind fetches the poster
                // over the network again.
                Glide.with(ctx).load("http://"+Y.xUrls + "/mantra/AA_MktPoster/"+mData.getImage()).skipMemoryCache( true ).diskCacheStrategy( DiskCacheStrategy.NONE ).into(holder.greetingImage);

            }else if (type.equals("MarketPosterDO")) {
                Glide.with(ctx).load("http://"+Y.xUrls + "/mantra/D_MktPoster/"+mData.getImage()).skipMemoryCache( true ).diskCacheStrategy( DiskCacheStrategy.NONE ).into(holder.greetingImage);

                if (mob.equals("Birthday") ||
                        mob.equals("Anniversary") ||
                        mob.equals("Good Night") ||
                        mob.equals("Good Morning") ||
                        mob.equals("Thank You") ||
                        mob.equals("Health Insurance") ||
                        mob.equals("Special Days & Festival") ||
                     mob.equals("Lic Plans") ||
                     mob.equals("Combo Plan") ) {
                    // For these category names a second load into the same ImageView follows.
                    // Glide cancels the earlier request on that target, so the image comes from
                    // AA_MktPoster rather than D_MktPoster.
                    Glide.with(ctx).load("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + mData.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.greetingImage);

                }
            }else if (type.equals("MarketPosterEdit")) {
                    Log.d("DDDeeeww",Refresh);
                X.imagePath=mData.getImage();
                    // With Refresh "Y" the image is always downloaded again. DownloadImageTask is
                    // given the file name and the gtx view along with the target ImageView.
                    if (Refresh.equals("Y")) {//Refresh Data
                        new CreateBitmap.DownloadImageTask(ctx, holder.greetingImage, mData.getImage(), holder.gtx).execute("http://" + Y.xUrls + "/mantra/A_EditGreetings/" + mData.getImage());
                    }else {
                        // Otherwise a file already saved under Temp_Folder is decoded and shown,
                        // and the network is used only when that file is missing.
                        if (CreateBitmap.imageExsist("Temp_Folder",mData.getImage(),ctx)==false) {
                            new CreateBitmap.DownloadImageTask(ctx, holder.greetingImage, mData.getImage(), holder.gtx).execute("http://" + Y.xUrls + "/mantra/A_EditGreetings/" + mData.getImage());
                        }else {
                            Bitmap bmp =CreateBitmap.BitmapFromPrivate("Temp_Folder",mData.getImage(),ctx);
                            holder.greetingImage.setImageBitmap(bmp);
                        }
            }



            }else if (type.equals("MarketPosterMinPage")) {
                // Unlike the other branches, this builds the URL from the row id rather than the
                // image name, with f_ic_motivation2 and xx_newload as the two drawables passed to
                // XX.SetImageFromURL.
                XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_MktPoster/"+mData.getId(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            } else if (type.equals("OnlyFrame")) {
                X.imagePath=mData.getImage();
                String w="http://" + Y.xUrls + "/mantra/A_ProfilePic/" + mData.getImage();
                if (type.equals("NewDP")) {w="http://" + Y.xUrls + "/Greetings/" + mData.getImage();}

                    // Here "Y" reads straight from Temp_Folder without first checking for the
                    // file, the reverse of the MarketPosterEdit order. Other values download with
                    // DownloadImageTask2 only when the cached file is missing.
                    if (Refresh.equals("Y")) {//Refresh Data
                        Bitmap bmp =CreateBitmap.BitmapFromPrivate("Temp_Folder",mData.getImage(),ctx);
            holder.greetingImage.setImageBitmap(bmp);
                    }else{
                        if (CreateBitmap.imageExsist("Temp_Folder",mData.getImage(),ctx)==false) {
                            new CreateBitmap.DownloadImageTask2(ctx,holder.greetingImage,  mData.getImage()).execute(w);} else {
                            Bitmap bmp =CreateBitmap.BitmapFromPrivate("Temp_Folder",mData.getImage(),ctx);
                            holder.greetingImage.setImageBitmap(bmp);}
            }
            } else if (type.equals("TodayPost")) {
              // Audio rows have no picture, so a fixed drawable stands in; the date shown under it
              // is filled in at the end of onBindViewHolder.
              if (mData.getImage().endsWith(".mp3")) {
                  Glide.with(ctx).load(R.drawable.aaaaaa).into(holder.greetingImage);
                }else if (mData.getImage().endsWith(".mp4")) {


                    String imageUrl="http://" + Y.xUrls + "/mantra/AA_TodayPost/" + mData.getImage();

                    // asBitmap asks Glide for a still frame decoded from the video URL instead of
                    // a playable stream.
                    Glide.with(ctx)
                            .asBitmap()
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                // Returning true tells Glide the listener has handled the result,
                                // so Glide does not set the bitmap itself. The listener sets it,
                                // adds a 200 by 200 play icon centred in front, and darkens the
                                // image with a translucent black filter.
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Show the video frame with a play icon on top
                                    holder.greetingImage.setImageBitmap(resource);
                                    Drawable playIcon = ctx.getDrawable(R.drawable.ic_play);
                                    playIcon.setBounds(0, 0, 200, 200);
                                    holder.greetingImage.setForeground(playIcon);
                                    holder.greetingImage.setForegroundGravity(Gravity.CENTER);
                                    holder.greetingImage.setColorFilter(Color.parseColor("#33000000"));
                                    return true;
                                }

                                // Returning false lets Glide apply its normal failure handling to
                                // the target.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(holder.greetingImage);

            }else{
                    X.imagePath=mData.getImage();
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_TodayPost/" + mData.getImage(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);

                }
            }else if (type.equals("TodayPostDO")) {
                // Mirrors the TodayPost branch but reads from the D_TodayPost folder.
                if (mData.getImage().endsWith(".mp3")) {
                    Glide.with(ctx).load(R.drawable.aaaaaa).into(holder.greetingImage);
                }else if (mData.getImage().endsWith(".mp4")) {

                   String imageUrl="http://" + Y.xUrls + "/mantra/D_TodayPost/" + mData.getImage();
                    Glide.with(ctx)
                            .asBitmap()
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Show the video frame with a play icon on top
                                    holder.greetingImage.setImageBitmap(resource);
                                    Drawable playIcon = ctx.getDrawable(R.drawable.ic_play);
                                    playIcon.setBounds(0, 0, 200, 200);
                                    holder.greetingImage.setForeground(playIcon);
                                    holder.greetingImage.setForegroundGravity(Gravity.CENTER);
                                    holder.greetingImage.setColorFilter(Color.parseColor("#33000000"));
                                    return true;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(holder.greetingImage);

                }else{
                    X.imagePath=mData.getImage();
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/D_TodayPost/" + mData.getImage(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);

                }
            }else if (type.equals("FBStatus")) {
                X.imagePath=mData.getImage();
                XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/A_FBStatus/" + mData.getImage(), holder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            } else if (type.equals("Chapter")) {
                X.imagePath=mData.getImage();

                // The drawable name is the image name minus ".png"; for example, "ch1.png" looks
                // up drawable "ch1". getIdentifier returns 0 when nothing matches, and
                // getDrawable(0) then throws Resources.NotFoundException.
                int imageResId = ctx.getResources().getIdentifier(mData.getImage().replace(".png",""), "drawable", ctx.getPackageName());
                holder.greetingImage.setImageDrawable(ctx.getResources().getDrawable(imageResId));

            } else if (type.equals("ShowYog")) {
                X.imagePath=mData.getImage();
                XX.SetImageFromURL("http://" + Y.xUrls + "/Yog/IMG/" + mData.getImage(), holder.greetingImage, R.drawable.imgnotfound, R.drawable.xx_newload);
            } else if (type.equals("audio")) {

                Log.d("GValue",mData.getImage());
                Log.d("GValue",mData.getImage());

                String w="http://" + Y.xUrls + "/mantra/assets/include/images/" + mData.getImage();
                // The static X.Training_Yr chooses the folder: "2" uses A_Audio, and any other
                // value uses the images include path.
                if (X.Training_Yr.equals("2")) {
                w="http://" + Y.xUrls + "/mantra/A_Audio/"+ mData.getImage();
                }

                X.imagePath=mData.getImage();



                // Same cache-first rule as MarketPosterEdit: a saved Temp_Folder file is reused,
                // otherwise the image is downloaded under the same name.
                if (CreateBitmap.imageExsist("Temp_Folder",mData.getImage(),ctx)==false) {
                    new CreateBitmap.DownloadImageTask(ctx, holder.greetingImage, mData.getImage(), holder.gtx).execute(w);
                }else {
                    Bitmap bmp =CreateBitmap.BitmapFromPrivate("Temp_Folder",mData.getImage(),ctx);
                    holder.greetingImage.setImageBitmap(bmp);
                }

            } else {
                // Any other type treats the image field as Base64 image data.
                X.imagePath=mData.getImage();
                Log.e("IMG", "" + mData.getImage());
                String img = mData.getImage();

                // Everything up to and including the first comma is dropped, so a header such as a
                // data URI prefix is skipped. With no comma, indexOf gives -1 and the whole string
                // is decoded.
                byte[] decodedString = Base64.decode(img.substring(img.indexOf(",") + 1), Base64.DEFAULT);
                // decodeByteArray returns null for bytes it cannot decode, which leaves the
                // ImageView empty.
                Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.greetingImage.setImageBitmap(image);

            }

        }
        // Every type sets the heading here, and the branches below hide or overwrite it per type.
        holder.title.setText(mData.getHeading());

        if (type.equals("audio")) {
            holder.dayText.setText(mData.getxDays());
        }
        if (type.equals("ShowYog")) {
            holder.dayText.setText(mData.getxDays());
        }


        if (type.equals("Chapter")) {

            if (mData.getId().equals("0")) {

            }
            holder.playPauseButton.setVisibility(View.INVISIBLE);
            // Chapter tiles open the Training screen for the month named in the heading.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // Rows with id "0" do nothing when tapped.
                 if (mData.getId().equals("0")) {return;}

                    Intent intent = new Intent(ctx, Training.class);
                    // The word Month is stripped in both cases, with and without a trailing space,
                    // leaving the month value; for example, "Month 3" gives "3".
                    intent.putExtra("Month", mData.getHeading().replace("Month ","").replace("month ","").replace("Month","").replace("month",""));
                    ctx.startActivity(intent);
                }
            });


        } else if (type.equals("OnlyFrame")) {

            holder.title.setVisibility( View.INVISIBLE);
            holder.playPauseButton.setVisibility(View.INVISIBLE);

            holder.title.setText(mData.getHeading());
            holder.title.setVisibility( View.INVISIBLE);
            holder.playPauseButton.setVisibility(View.INVISIBLE);

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The tile's drawable must be a BitmapDrawable. Anything else, or no image
                        // yet, throws and ends in the "Image Not Found" message with the exception
                        // text.
                        Bitmap bp = ((BitmapDrawable) holder.greetingImage.getDrawable()).getBitmap();


                        if (type.equals("OnlyFrame")) {
                            // Passes the row's image name as img, so ShowImag's MarketPosterEdit
                            // check only matches an image literally named that.
                            ShowImag(ctx, ctxx, bp, type, mData.getImage());
                        }

                    }catch(Exception e) {
                        X.massegeR("Image Not Found "+e.getMessage(),ctx);}
                }
            });
        }else if (type.equals("TodayPost")) {


            holder.title.setVisibility( View.INVISIBLE);
            holder.playPauseButton.setVisibility(View.INVISIBLE);
            // Tap behaviour follows the file extension: .mp3 opens the audio player, .mp4 a video
            // dialog, and anything else the image viewer.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("szdfxgyhuyttdrg","kj");

                    if (mData.getImage().endsWith(".mp3")) {


                        // The last argument is "a" here and "d" in TodayPostDO, matching the
                        // AA_TodayPost and D_TodayPost folders used for those types.
                        new AudioPlayerDialog(ctxx, Y.xUrls, mData.getImage(),"a").show();
                    } else if (mData.getImage().endsWith(".mp4")) {
                        // Needs ctxx to be a non-null Activity, since both this builder and the
                        // inflater cast below use it.
                        AlertDialog.Builder dialogx = new AlertDialog.Builder(ctxx);
                                dialogx.setCancelable(true);
                                AlertDialog dialog = dialogx.create();




                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(true);

                                LayoutInflater layoutInflater = ((Activity) ctxx).getLayoutInflater();
                                View dialogLayout = layoutInflater.inflate(R.layout.dialog_box_video, null);
                                dialog.setView(dialogLayout);

                                 VideoView videoView = dialogLayout.findViewById(R.id.video_view);
                                 // Button that opens the video in the external video app
                                 Button downloadButtonA = dialogLayout.findViewById(R.id.button);
                                 // The button hands the video to another installed app by explicit
                                 // component. It passes the user's profile fields, the profile
                                 // picture as Base64 JPEG, the validity value and the video URL as
                                 // extras.
                                 downloadButtonA.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         try {
                                             Intent ma = new Intent();
                                             ma.setComponent(new ComponentName("perfcet.soft.vcnew23", "perfcet.soft.vcnew23.VideoActivity"));
                                             // Reloads the stored profile before reading it, so
                                             // the extras come from the saved user rather than an
                                             // older copy.
                                             SharedData.profileData = SharedData.getUser(ctx);
                                             ma.putExtra("aaaaaatype", "TodayVideoM");
                                             ma.putExtra("validity", XX.ccvalidity);
                                             ma.putExtra("imgbitmap", bitmapToString(X.GetProfileImg(ctx)));
                                             ma.putExtra("mobile", SharedData.profileData.getUserMobile());
                                             ma.putExtra("Dname", SharedData.profileData.getUserName());
                                             ma.putExtra("Deg", SharedData.profileData.getDegignation());

                                             ma.putExtra("name",mData.getImage());
                                             ma.putExtra("url","http://" + Y.xUrls + "/mantra/AA_TodayPost/" + mData.getImage());
                                             ctx.startActivity(ma);
                                             dialog.dismiss();
                                         } catch (Exception e) {
                                             UseOtherAppVideoOpen.PleaseDownloadTheApp(ctx,"vc9090.apk");
                                         }
                                     }
                                 });

                                 videoView.setVideoURI(Uri.parse("http://" + Y.xUrls + "/mantra/AA_TodayPost/" + mData.getImage()));
                                 // The listener starts the MediaPlayer once the remote stream has
                                 // been prepared.
                                 videoView.setOnPreparedListener(mp -> {
                                     mp.start();
                                 });

                                  dialog.show(); videoView.start();


                    }else {
                        try {
                            // Throws if the tile holds no BitmapDrawable, and the outer catch
                            // turns that into "Image Not Found", so the viewer opens only for
                            // loaded images.
                            Bitmap bp = ((BitmapDrawable) holder.greetingImage.getDrawable()).getBitmap();

                                try {
                                    // Get the loaded image bitmap from the ImageView
                                    Drawable drawable = holder.greetingImage.getDrawable();
                                    if (drawable != null) {
                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                                        // Save the bitmap to a file
                                        File cacheDir = ctx.getCacheDir();
                                        // One fixed file in the app cache is overwritten on each
                                        // tap, so only the most recently shared image is kept
                                        // there.
                                        File imageFile = new File(cacheDir, "shared_image.png");
                                        FileOutputStream stream = new FileOutputStream(imageFile);
                                        // PNG is lossless and ignores the quality value, so 100
                                        // changes nothing here.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        stream.close();

                                        // Create an Intent to start the Second Activity
                                        Intent intent = new Intent(ctx, PrashantImages.class);

                                        // Pass the file path to the Second Activity
                                        intent.putExtra("imagePath", imageFile.getAbsolutePath());

                                        // Add flags to start the activity from a non-activity context
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        // Start the Second Activity
                                        ctx.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    Log.d("Error", e.getMessage());
                                }

                        }catch(Exception e) {
                            X.massegeR("Image Not Found",ctx);}

                    }






                }
            });

        } else if (type.equals("TodayPostDO")) {

            holder.title.setVisibility( View.INVISIBLE);
            holder.playPauseButton.setVisibility(View.INVISIBLE);
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                if (mData.getImage().endsWith(".mp3")) {


                    // Same handling as TodayPost but with the D_TodayPost folder and the "d" flag
                    // for the audio player.
                    new AudioPlayerDialog(ctxx, Y.xUrls, mData.getImage(),"d").show();
                }else if (mData.getImage().endsWith(".mp4")) {

                    AlertDialog.Builder dialogx = new AlertDialog.Builder(ctxx);
                    dialogx.setCancelable(true);
                    AlertDialog dialog = dialogx.create();

                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    LayoutInflater layoutInflater = ((Activity) ctxx).getLayoutInflater();
                    View dialogLayout = layoutInflater.inflate(R.layout.dialog_box_video, null);
                    dialog.setView(dialogLayout);

                    VideoView videoView = dialogLayout.findViewById(R.id.video_view);
                    // Button that opens the video in the external video app
                    Button downloadButtonA = dialogLayout.findViewById(R.id.button);

                     downloadButtonA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent ma = new Intent();
                                ma.setComponent(new ComponentName("perfcet.soft.vcnew23", "perfcet.soft.vcnew23.VideoActivity"));
                                SharedData.profileData = SharedData.getUser(ctx);
                                ma.putExtra("aaaaaatype", "TodayVideoM");
                                ma.putExtra("validity", XX.ccvalidity);
                                ma.putExtra("imgbitmap", bitmapToString(X.GetProfileImg(ctx)));
                                ma.putExtra("mobile", SharedData.profileData.getUserMobile());
                                ma.putExtra("Dname", SharedData.profileData.getUserName());
                                ma.putExtra("Deg", SharedData.profileData.getDegignation());

                                ma.putExtra("name",mData.getImage());
                                ma.putExtra("url","http://" + Y.xUrls + "/mantra/D_TodayPost/" + mData.getImage());
                                ctx.startActivity(ma);
                                dialog.dismiss();
                            } catch (Exception e) {
                                UseOtherAppVideoOpen.PleaseDownloadTheApp(ctx,"vc9090.apk");
                            }
                        }
                    });

                    videoView.setVideoURI(Uri.parse("http://" + Y.xUrls + "/mantra/D_TodayPost/" + mData.getImage()));
                    videoView.setOnPreparedListener(mp -> {
                        mp.start();
                    });

                    dialog.show(); videoView.start();


                } else {

                        try {

                            X.imagePath=mData.getImage();
                            String img = mData.getImage();
                            // w is the image URL on the server
                            String w="http://" + Y.xUrls + "/mantra/D_TodayPost/" + mData.getImage();
                            // Records the server URL of the tapped image in the shared static
                            // X.ImgURL before opening the viewer.
                            X.ImgURL=w;

                            img.substring(img.indexOf(",") + 1);

                            Bitmap bp = ((BitmapDrawable) holder.greetingImage.getDrawable()).getBitmap();
                                try {
                                    // Get the loaded image bitmap from the ImageView
                                    Drawable drawable = holder.greetingImage.getDrawable();
                                    if (drawable != null) {
                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                                        // Save the bitmap to a file
                                        File cacheDir = ctx.getCacheDir();
                                        File imageFile = new File(cacheDir, "shared_image.png");
                                        FileOutputStream stream = new FileOutputStream(imageFile);
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        stream.close();

                                        // Create an Intent to start the Second Activity
                                        Intent intent = new Intent(ctx, PrashantImages.class);

                                        // Pass the file path to the Second Activity
                                        intent.putExtra("imagePath", imageFile.getAbsolutePath());

                                        // Add flags to start the activity from a non-activity context
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        // Start the Second Activity
                                        ctx.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    Log.d("Error", e.getMessage());
                                }

                        }catch(Exception e) {Log.d("sfdghj",e.getMessage());}
                }
                }
            });

        }else if (type.equals("FBStatus")) {


            // FBStatus hides the title and play button with GONE, so they take no space, unlike
            // the INVISIBLE used by the other types.
            holder.title.setVisibility( View.GONE);
            holder.playPauseButton.setVisibility(View.GONE);
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                        X.imagePath=mData.getImage();
                        String img = mData.getImage();

                        // Decodes the image field as Base64 like the fallback bind branch, but the
                        // bitmap handed on is the one already shown in the tile.
                        byte[] decodedString = Base64.decode(img.substring(img.indexOf(",") + 1), Base64.DEFAULT);
                        Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        Bitmap bp = ((BitmapDrawable) holder.greetingImage.getDrawable()).getBitmap();

                        // ShowImagFB only stores the bitmap in X.ShareBit; no screen is opened
                        // from this tap.
                        ShowImagFB(ctx, bp);
                }
            });

        }else if (type.equals("MarketPosterMinPage")) {
            holder.playPauseButton.setVisibility(View.INVISIBLE);
            // Opens MarketPoster with the row's image name and its xshows value as the poster
            // Type.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
            X.imagePath=mData.getImage();

                Intent intent = new Intent(ctx, MarketPoster.class);
                intent.putExtra("Images", mData.getImage());
                                    intent.putExtra("Type", mData.getXshows());

                ctx.startActivity(intent);

            }
                                });


        }else if (type.equals("MarketPoster") || type.equals("MarketPosterEdit")) { holder.title.setVisibility( View.INVISIBLE);
            holder.playPauseButton.setVisibility(View.INVISIBLE);
            holder.parentLayout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                X.imagePath=mData.getImage();
                String img = mData.getImage();

                // Both MarketPoster and MarketPosterEdit record the AA_MktPoster URL, even though
                // Edit tiles load their image from A_EditGreetings.
                String w="http://" + Y.xUrls + "/mantra/AA_MktPoster/" + mData.getImage();

                X.ImgURL=w;
                Bitmap bp = ((BitmapDrawable) holder.greetingImage.getDrawable()).getBitmap();
                Log.d("DDDDDDWWWWWWWWWW 1","D");


                try {


                    // Get the loaded image bitmap from the ImageView
                    Drawable drawable = holder.greetingImage.getDrawable();
                    if (drawable != null) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                        // Save the bitmap to a file
                        File cacheDir = ctx.getCacheDir();
                        File imageFile = new File(cacheDir, "shared_image.png");
                        FileOutputStream stream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();

                        // Create an Intent to start the Second Activity
                        Intent intent = new Intent(ctx, PrashantImages.class);

                        Log.d("tfhyjguhgcyhfj",mData.getHeading());

                        // No heading can start with all three prefixes, so this test holds for
                        // every heading. Any name ending in .png gets "Custom Image" first, and
                        // the prefix checks below overwrite it, because putExtra replaces the
                        // value under the same key.
                        if ( !mData.getHeading().startsWith("CM") || !mData.getHeading().startsWith("BD") || !mData.getHeading().startsWith("AN") ) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "Custom Image");  }
                        }

                        // Worked cases: "CM7.png" ends with hea "CCombo Plan" and "CM7" with
                        // "Combo Plan". "BD2.png" gets "Custom Birthday", while "BD2" and "AN4"
                        // get no hea extra at all.
                        if (mData.getHeading().startsWith("CM")) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "CCombo Plan");  }
                            else { intent.putExtra("hea", "Combo Plan");}
                        }

                        if (mData.getHeading().startsWith("BD")) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "Custom Birthday");  }
                        }
                        if (mData.getHeading().startsWith("AN")) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "Custom Anniversary");

                            }
                        }

                        // The poster's image name is left in the static Y.PlanDetail before the
                        // viewer starts.
                        Y.PlanDetail=mData.getImage();




                        // Pass the file path to the Second Activity
                        intent.putExtra("imagePath", imageFile.getAbsolutePath());

                        // Add flags to start the activity from a non-activity context
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Start the Second Activity
                        ctx.startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
        });
    }else if (type.equals("MarketPosterDO")) {
            holder.title.setVisibility( View.INVISIBLE);
            holder.playPauseButton.setVisibility(View.INVISIBLE);
            // Same flow as MarketPoster, but it records the D_MktPoster URL in X.ImgURL.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                X.imagePath=mData.getImage();
                String img = mData.getImage();
                String w="http://" + Y.xUrls + "/mantra/D_MktPoster/" + mData.getImage();
                X.ImgURL=w;
                Log.d("kk",w);


                img.substring(img.indexOf(",") + 1);
                    Bitmap bp = ((BitmapDrawable) holder.greetingImage.getDrawable()).getBitmap();
                try {
                    // Get the loaded image bitmap from the ImageView
                    Drawable drawable = holder.greetingImage.getDrawable();
                    if (drawable != null) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                        // Save the bitmap to a file
                        File cacheDir = ctx.getCacheDir();
                        File imageFile = new File(cacheDir, "shared_image.png");
                        FileOutputStream stream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();

                        // Create an Intent to start the Second Activity
                        Intent intent = new Intent(ctx, PrashantImages.class);

                        Log.d("tfhyjguhgcyhfj",mData.getHeading());
                        Log.d("tfhyjguhgcyhfj",mData.getHeading());


                        // Same mapping from heading prefix and .png suffix to the hea extra as the
                        // MarketPoster tap.
                        if ( !mData.getHeading().startsWith("CM") || !mData.getHeading().startsWith("BD") || !mData.getHeading().startsWith("AN") ) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "Custom Image");  }
                        }
                        if (mData.getHeading().startsWith("CM")) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "CCombo Plan");  }
                            else { intent.putExtra("hea", "Combo Plan");}
                        }
                        if (mData.getHeading().startsWith("BD")) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "Custom Birthday");  }
                        }
                        if (mData.getHeading().startsWith("AN")) {
                            if (mData.getHeading().endsWith(".png")) {  intent.putExtra("hea", "Custom Anniversary");  }
                        }



                        Y.PlanDetail=mData.getImage();

                        // Pass the file path to the Second Activity
                        intent.putExtra("imagePath", imageFile.getAbsolutePath());

                        // Add flags to start the activity from a non-activity context
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Start the Second Activity
                        ctx.startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
        });
        }

        // For this category the title shows a date built from the heading's digits, and it is made
        // visible again after the type branches hid it.
        if (mob.equals("Special Days & Festival")) {holder.title.setVisibility(View.VISIBLE);
            String a=extractFixedNumbers(mData.getHeading());
            String b=convertToDate(a);
            holder.title.setText("Date: "+ b);}

        // Runs after the bind branches so audio rows show a date taken from the file name; for
        // example, "x_a1b2.mp3" yields the digits "12" before convertToDate.
        if (type.equals("TodayPost")) {if (mData.getImage().endsWith(".mp3")) {
            Glide.with(ctx).load(R.drawable.aaaaaa).into(holder.greetingImage);
            holder.title.setVisibility(View.VISIBLE);
            String a = extractFixedNumbers(mData.getImage());
            String b = convertToDate(a);
            holder.title.setText(b);
        }}

    }
    /**
     * Takes the text between the first underscore and the last dot and keeps only its digits; for
     * example, "tip_a1b2.png" gives "12". With no underscore it starts at index 0. With no dot, or
     * a dot before the underscore, substring throws StringIndexOutOfBoundsException.
     */
    public String extractFixedNumbers(String filename) {
        int startIndex = filename.indexOf("_");
        int endIndex = filename.lastIndexOf(".");
        String numericSubstring = filename.substring(startIndex + 1, endIndex);
        numericSubstring = numericSubstring.replaceAll("\\D", "");
        return numericSubstring;
    }

    /**
     * Calls XX.getMob with the static X.X_UMob, then keeps the bitmap in X.ShareBit for later use.
     */
    public static void ShowImagFB(Context ctx, Bitmap bitmap) {
        XX.getMob(X.X_UMob);

        X.ShareBit = bitmap;


    }

    /**
     * Reads six digits as day, month and two-digit year and writes them as dd/MM/yyyy. A string
     * that cannot be parsed, such as one with no leading digits, returns "Invalid Date" instead of
     * throwing.
     */
    public static String convertToDate(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date date = inputFormat.parse(dateStr);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "Invalid Date";
        }
    }


    /**
     * Sets the static flags Y.OpenShow and Y.ComboYN from its arguments. Only for OnlyFrame does
     * it pass the bitmap through CreateBitmap.GetImg, put the result on Act_CreateWhatsDP's static
     * frame view and finish the given activity. That path needs a non-null activity and an
     * Act_CreateWhatsDP.imgFrame that has already been assigned.
     */
    public static void ShowImag(Context ctx,Activity activity, Bitmap bitmap,String type, String img) {
        XX.getMob(X.X_UMob);


        // Reset to "N" on every call, so a "Y" never carries over from an earlier call.
        Y.OpenShow="N";

        if (img.equals("MarketPosterEdit")) {Y.OpenShow="Y";}

        Y.ComboYN=type;

        if (type.equals("OnlyFrame")) {
            Log.d("DDDD222222", "OnlyFrame " + img);
            X.ShareBit = CreateBitmap.GetImg(bitmap,activity);
            Act_CreateWhatsDP.FN = img;
            Act_CreateWhatsDP.imgFrame.setImageBitmap(X.ShareBit);
            // Finishes the passed activity only after the static frame view and file name have
            // been updated.
            activity.finish();
        } else {
            Log.d("DDDD222222", "Not OnlyFrame " + img);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for a row at
        // the same position. onCreateViewHolder ignores viewType and picks the layout from type
        // instead.
        return position;
    }

    @Override
    public int getItemCount() {
        return monthData.size();
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns it as Base64 text; Base64.DEFAULT
     * inserts line breaks into long output. A null bitmap throws NullPointerException.
     */
    public String bitmapToString(Bitmap userImage1) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        userImage1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    /**
     * Holds the views of one tile. findViewById returns null for an id absent from the inflated
     * layout, so which fields are set depends on the layout chosen in onCreateViewHolder.
     */
    class ItemView extends RecyclerView.ViewHolder {
        TextView title;

        TextView dayText;
        ImageView greetingImage;
        ImageView playPauseButton;
        RelativeLayout parentLayout;
        TextView load;
        GifImageView gtx ;

        ItemView(View itemView) {
            super(itemView);
            greetingImage = itemView.findViewById(R.id.greeting_image);
            playPauseButton = itemView.findViewById(R.id.play_pause_button);
            title = itemView.findViewById(R.id.greeting_title);
            dayText = itemView.findViewById(R.id.day_text);

            try {
                // gtx is the extra view passed to DownloadImageTask along with the target
                // ImageView.
                gtx = itemView.findViewById(R.id.gtx);
            } catch (Exception e) {}

            load = itemView.findViewById(R.id.load);

            // parentLayout receives every click listener that onBindViewHolder sets.
            parentLayout = itemView.findViewById(R.id.lyt_parent);


        }
    }

}
