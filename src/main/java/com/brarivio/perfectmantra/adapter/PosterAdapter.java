/*
 * Binds a list of MonthData items into RecyclerView rows that show an image and a title. The mode
 * string aaa chooses one of five independent blocks in onBindViewHolder. The type string chooses
 * where the image comes from: a server folder under Y.xUrls, a Temp_Folder copy, a drawable
 * resource or inline Base64 data. The type also picks the row layout in onCreateViewHolder and
 * what a tap does: save the shown bitmap to shared_image.png in the cache and open the image
 * activity, play audio or video in a dialog, open another screen, or hand the bitmap to the static
 * helpers ShowImag and ShowImagFB. Binding and taps overwrite static fields on X and Y such as
 * X.imagePath, X.ImgURL, X.ShareBit and Y.imageType, so those hold whatever the latest bind or tap
 * wrote.
 */
package com.brarivio.perfectmantra.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brarivio.perfectmantra.A_Activity.Act_CreateWhatsDP;
import com.brarivio.perfectmantra.A_Activity.VideoActivity;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each row is an ItemView, and every row decision is a string comparison on aaa, type, Refresh and
 * hea, so these must be non-null when rows are created and bound.
 */
public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ItemView> {
    private String TAG = "TrainingAdapter";
    /**
     * ctx inflates rows, starts most activities, resolves resources and cache paths and drives
     * Glide; ctxx must be an Activity because dialogs, the audio player and the frame screen are
     * built on it.
     */
    private Context ctx;
    public Activity ctxx;
    private LayoutInflater layoutInflater;
    /**
     * An item whose image value equals this string shows R.drawable.logo instead of a loaded image
     * in the today and poster modes; the MarketPoster taps also pass it to ShowImag as its combo
     * argument.
     */
    private String mob;
    /**
     * The caller's list is kept by reference, so later changes to it must be followed by a
     * RecyclerView notify call before rows are rebound.
     */
    List<MonthData> monthData;
    private String cDate;
    private Bitmap BP;
    private int run = 0, ii = 0;
    private long check;
    /**
     * type holds the BType argument: it selects the layout, the server folder and the tap
     * behaviour inside every mode block.
     */
    private String device, type;
    /**
     * Refresh is read only in the today block, where "Y" changes whether a cached Temp_Folder copy
     * or a fresh download is used; aaa holds the mode ("today", "poster", "frame", "custom" or
     * "story").
     */
    public String Refresh, aaa;
    /**
     * hea is a heading string compared against fixed heading names in the poster block and passed
     * as an extra or to ShowImag elsewhere.
     */
    String hea;

    /**
     * The arguments map as BType to type, AAA to aaa and HEaa to hea. None is checked for null,
     * and a null aaa, type, Refresh or hea throws a NullPointerException on the first bind or
     * create that calls equals on it.
     */
    public PosterAdapter(Context ctx, Activity ctxx, List<MonthData> monthData, String mobile, String device, String BType, String Refresh, String AAA,String HEaa) {
        this.mob = mobile;
        this.ctx = ctx;
        this.ctxx = ctxx;
        layoutInflater = LayoutInflater.from(ctx);
        this.monthData = monthData;
        this.device = device;
        type = BType;
        this.Refresh = Refresh;
        aaa = AAA;
        this.hea=HEaa;
        // Formats the current date with the device's default locale and time zone.
        cDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ii = monthData.size() + 1;
    }

    @Override
    public PosterAdapter.ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        int laapp= R.layout.laapp;
        if (type.equals("MarketPosterMinPage")) {
            laapp= R.layout.adapter_posterfp;
        }
        if (type.equals("MarketPosterMinPageDO")) {
            laapp= R.layout.adapter_posterfp;
        }
        Log.d("LLKKJJ1266765i",type);
        View view = layoutInflater.inflate(laapp, parent, false);
        return new PosterAdapter.ItemView(view);
    }

    @Override
    public void onBindViewHolder(final PosterAdapter.ItemView viewHolder, int position) {
        // data1 is read only by the custom block further down; the other blocks fetch the same
        // item again into their own local variable.
        MonthData data1 = monthData.get(position);
        Log.e("MONTH DATA","DD"+monthData.size());
        // Today mode sets the image according to type, then the title, then a tap listener on
        // parentLayout for most types.
        if(aaa.equals("today")) {
            Log.e("MONTH DATA","DD"+monthData.size());
            final MonthData data = monthData.get(position);
            // The mob comparison comes first, so a matching item skips every type branch below and
            // keeps the logo.
            if (data.getImage().equals(mob)) {
                viewHolder.greetingImage.setImageResource(R.drawable.logo);
            }
            else {
                // For MarketPoster, Refresh "Y" always downloads from AA_MktPoster. Any other
                // value reuses the Temp_Folder copy when CreateBitmap.imageExsist reports one.
                // Example: image "p1.jpg" with Refresh "N" and an existing copy loads it through
                // BitmapFromPrivate with no network call.
                if (type.equals("MarketPoster")) {
                    Log.d("DDDeeeww", Refresh);
                    // X.imagePath is overwritten on every bind, so after a scroll it names the
                    // last bound item, not the tapped one; the tap listeners set it again for that
                    // reason.
                    X.imagePath = data.getImage();
                    if (Refresh.equals("Y")) {
                        // The gtx view from the row is handed to the download task together with
                        // the image view and the file name.
                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage());
                    } else {
                        if (!CreateBitmap.imageExsist("Temp_Folder", data.getImage(), ctx)) {
                            new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage());
                        } else {
                            Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                            viewHolder.greetingImage.setImageBitmap(jj);
                        }
                    }
                } else if (type.equals("MarketPosterEdit")) {
                    Log.d("DDDeeeww", Refresh);
                    X.imagePath = data.getImage();
                    if (Refresh.equals("Y")) {
                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/A_EditGreetings/" + data.getImage());
                    } else {
                        if (!CreateBitmap.imageExsist("Temp_Folder", data.getImage(), ctx)) {
                            new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/A_EditGreetings/" + data.getImage());
                        } else {
                            Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                            viewHolder.greetingImage.setImageBitmap(jj);
                        }
                    }
                } else if (type.equals("MarketPosterDO")) {
                    X.imagePath = data.getImage();
                    // For MarketPosterDO, Refresh "Y" reads the Temp_Folder copy directly with no
                    // existence check or download. Only when Refresh is not "Y" and no copy is
                    // found is D_MktPoster fetched.
                    if (Refresh.equals("Y")) {
                        Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                        viewHolder.greetingImage.setImageBitmap(jj);
                    } else {
                        if (!CreateBitmap.imageExsist("Temp_Folder", data.getImage(), ctx)) {
                            new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/D_MktPoster/" + data.getImage());
                        } else {
                            Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                            viewHolder.greetingImage.setImageBitmap(jj);
                        }
                    }
                } else if (type.equals("MarketPosterMinPage")) {
                    // MinPage builds its URL from the item's id rather than its image value, while
                    // the MinPage tap below passes the image value on.
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getId(),
                            viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);

                } else if (type.equals("OnlyFrame")) {
                    // OnlyFrame keeps the same Refresh and cache rule, but uses
                    // DownloadImageTask2, which gets no gtx view.
                    X.imagePath = data.getImage();
                    String imageURL = "http://" + Y.xUrls + "/mantra/A_ProfilePic/" + data.getImage();
                    if (type.equals("NewDP")) {
                        imageURL = "http://" + Y.xUrls + "/Greetings/" + data.getImage();
                    }
                    if (Refresh.equals("Y")) {
                        Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                        viewHolder.greetingImage.setImageBitmap(jj);

                    } else {
                        if (!CreateBitmap.imageExsist("Temp_Folder", data.getImage(), ctx)) {
                            new CreateBitmap.DownloadImageTask2(ctx, viewHolder.greetingImage,data.getImage()).execute(imageURL);
                        } else {
                            Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                            viewHolder.greetingImage.setImageBitmap(jj);
                        }

                    }
                } else if (type.equals("TodayPost")) {

                    // The file extension picks the display: ".mp3" shows the fixed aaaaaa
                    // drawable, ".mp4" loads the video URL as a bitmap through Glide, and anything
                    // else goes through XX.SetImageFromURL. The suffix test is case-sensitive, so
                    // ".MP4" falls to the last case.
                    if (data.getImage().endsWith(".mp3")) {
                        Glide.with(ctx)
                                .load(R.drawable.aaaaaa)
                                .into(viewHolder.greetingImage);
                    } else if (data.getImage().endsWith(".mp4")) {
                        String img_url = "http://" + Y.xUrls + "/mantra/AA_TodayPost/" + data.getImage();
                        Glide
                                .with(ctx).asBitmap()
                                .load(img_url)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // Returning false leaves failure handling to Glide, so the
                                        // target gets its normal failed-load call; no error
                                        // drawable is set on this request.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Sets the bitmap here and returns true, which tells Glide
                                        // the result is handled, so the into() target does not set
                                        // it a second time.
                                        viewHolder.greetingImage.setImageBitmap(resource);

                                        // ADD THE PLAY BUTTON TO DISPLAY OVER THE THUMBNAIL
                                        Drawable d = ctx.getDrawable(R.drawable.ic_play);
                                        // The play icon gets 200 by 200 pixel bounds and is drawn
                                        // centred as the view's foreground. The color filter
                                        // #33000000 has alpha 0x33 (51 of 255, about 20 percent),
                                        // which darkens the thumbnail under the icon.
                                        d.setBounds(0, 0, 200, 200);
                                        viewHolder.greetingImage.setForeground(d);
                                        viewHolder.greetingImage.setForegroundGravity(Gravity.CENTER);
                                        viewHolder.greetingImage.setColorFilter(Color.parseColor("#33000000"));
                                        return true;
                                    }
                                })
                                .into(viewHolder.greetingImage);

                    } else {
                        // Images other than audio and video record their name in X.imagePath
                        // before loading from AA_TodayPost.
                        X.imagePath = data.getImage();
                        XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_TodayPost/" + data.getImage(),
                                viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                    }
                } else if (type.equals("TodayPostDO")) {
                    // TodayPostDO mirrors TodayPost exactly, except that video and image URLs use
                    // the D_TodayPost folder.
                    if (data.getImage().endsWith(".mp3")) {
                        Glide.with(ctx)
                                .load(R.drawable.aaaaaa)
                                .into(viewHolder.greetingImage);
                    } else if (data.getImage().endsWith(".mp4")) {
                        String img_url = "http://" + Y.xUrls + "/mantra/D_TodayPost/" + data.getImage();
                        Glide
                                .with(ctx).asBitmap()
                                .load(img_url)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        viewHolder.greetingImage.setImageBitmap(resource);

                                        // ADD THE PLAY BUTTON TO DISPLAY OVER THE THUMBNAIL
                                        Drawable d = ctx.getDrawable(R.drawable.ic_play);
                                        d.setBounds(0, 0, 200, 200);
                                        viewHolder.greetingImage.setForeground(d);
                                        viewHolder.greetingImage.setForegroundGravity(Gravity.CENTER);
                                        viewHolder.greetingImage.setColorFilter(Color.parseColor("#33000000"));
                                        return true;
                                    }
                                })
                                .into(viewHolder.greetingImage);

                    } else {
                        X.imagePath = data.getImage();
                        XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/D_TodayPost/" + data.getImage(),
                                viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                    }
                } else if (type.equals("FBStatus")) {
                    // FBStatus images load from A_FBStatus with the same two drawables passed to
                    // XX.SetImageFromURL as the poster types.
                    X.imagePath = data.getImage();
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/A_FBStatus/" + data.getImage(),
                            viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);

                } else if (type.equals("Chapter")) {
                    // The image value names a bundled drawable: "ch1.png" becomes the resource
                    // name "ch1". If no drawable has that name, getIdentifier returns 0 and
                    // getDrawable(0) throws Resources.NotFoundException, which is not caught here.
                    X.imagePath = data.getImage();
                    final int resourceId = ctx.getResources().getIdentifier(data.getImage().replace(".png", ""), "drawable",
                            ctx.getPackageName());
                    viewHolder.greetingImage.setImageDrawable(ctx.getResources().getDrawable(resourceId));

                } else if (type.equals("ShowYog")) {

                    // Yoga images come from the Yog/IMG folder and pass imgnotfound instead of
                    // f_ic_motivation2 to XX.SetImageFromURL.
                    X.imagePath = data.getImage();
                    XX.SetImageFromURL("http://" + Y.xUrls + "/Yog/IMG/" + data.getImage(),
                            viewHolder.greetingImage, R.drawable.imgnotfound, R.drawable.xx_newload);

                } else if (type.equals("audio")) {
                    Log.d("GValue", data.getImage());
                    Log.d("GValue", data.getImage());
                    // Audio thumbnails default to assets/include/images and switch to A_Audio only
                    // when X.Training_Yr is exactly "2"; the Temp_Folder copy is then preferred
                    // over a download.
                    String img_url = "http://" + Y.xUrls + "/mantra/assets/include/images/" + data.getImage();
                    if (X.Training_Yr.equals("2")) {
                        img_url = "http://" + Y.xUrls + "/mantra/A_Audio/" + data.getImage();
                    }
                    X.imagePath = data.getImage();
                    if (!CreateBitmap.imageExsist("Temp_Folder", data.getImage(), ctx)) {
                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute(img_url);
                    } else {
                        Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                        viewHolder.greetingImage.setImageBitmap(jj);
                    }
                } else {
                    X.imagePath = data.getImage();
                    Log.e("IMG","" + data.getImage());
                    // Any other type treats the image value as inline Base64, optionally behind a
                    // data-URI header. Example: "data:image/png;base64,AAAA" keeps "AAAA". With no
                    // comma, indexOf gives -1, so substring(0) keeps the whole string. Malformed
                    // Base64 makes decode throw IllegalArgumentException. Bytes that are not an
                    // image make decodeByteArray return null, which clears the view.
                    final String pureBase64Encoded = data.getImage().substring(data.getImage().indexOf(",") + 1);
                    final byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    viewHolder.greetingImage.setImageBitmap(bitmap);
                }
            }
            // The title is set for every today type, including those whose title is hidden below.
            viewHolder.title.setText(data.getHeading());
            // Only a type of exactly "video" shows this toast; it changes nothing else in the row.
            if (type.equals("video")) {
                Toast.makeText(ctx, "video", Toast.LENGTH_SHORT).show();
            }

            if (type.equals("audio")) {
                viewHolder.dayText.setText(data.getxDays());
            }

            if (type.equals("ShowYog")) {
                viewHolder.dayText.setText(data.getxDays());
            }

            // Chapter rows treat an id of "0" as locked, and hide the play button for all
            // chapters.
            if (type.equals("Chapter")) {
                if (data.getId().equals("0")) {
                    viewHolder.lock_icon.setVisibility(View.VISIBLE);
                }
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);

                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (data.getId().equals("0")) {
                            // locked chapter: nothing to open
                        } else {
                            Intent intent = new Intent(ctx, Training.class);
                            // The heading is reduced to its month label by removing "Month " and
                            // "month " first, then the bare words. Example: "Month 3" becomes "3"
                            // and "month12" becomes "12". The result goes to the Training screen
                            // as the "Month" extra.
                            intent.putExtra("Month", data.getHeading().replace("Month ", "")
                                    .replace("month ", "").replace("Month", "")
                                    .replace("month", ""));
                            ctx.startActivity(intent);
                        }
                    }
                });

            } else if (type.equals("OnlyFrame")) {

                // OnlyFrame rows keep their title text but hide both the title and the play
                // button.
                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.title.setText(data.getHeading());
                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The tap works on the bitmap currently shown, not on a fresh
                            // download. If the view holds no drawable or a drawable that is not a
                            // BitmapDrawable, the null dereference or ClassCastException lands in
                            // the catch and a message is shown.
                            Bitmap bitmap = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                            if (type.equals("OnlyFrame")) {
                                // The arguments land in ShowImag as combo = type ("OnlyFrame") and
                                // type = the image file name. Combo therefore selects ShowImag's
                                // frame branch, and the file name becomes Act_CreateWhatsDP.FN.
                                ShowImag(ctx, ctxx, bitmap, type,data.getImage(),hea);
                                Toast.makeText(ctx, "jyadsugcy", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            X.massegeR("Image Not Found " + ex.getMessage(), ctx);
                        }
                    }
                });
            } else if (type.equals("TodayPost")) {
                // TodayPost rows hide the title and play button; the tap then branches on the file
                // extension again, in the same order as the image load.
                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("szdfxgyhuyttdrg", "kj");
                        if (data.getImage().endsWith(".mp3")) {
                            // Audio opens AudioPlayerDialog with the server base and file name;
                            // the last argument is "a" here and "d" in the DO branch.
                            new AudioPlayerDialog(ctxx, Y.xUrls,
                                    data.getImage(), "a").show();
                        } else if (data.getImage().endsWith(".mp4")) {
                            // The dialog can be dismissed with back or by touching outside it.
                            // Cancelable is set on both the builder and the created dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ctxx);
                            builder.setCancelable(true);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            LayoutInflater inflater = ctxx.getLayoutInflater();
                            // Inflated with a null parent because the dialog supplies the
                            // container; any layout params on the layout's root are therefore
                            // ignored.
                            final View dialogLayout = inflater.inflate(R.layout.dialog_box_video, null);
                            alertDialog.setView(dialogLayout);

                            final VideoView videoView = dialogLayout.findViewById(R.id.video_view);
                            Button btnPlay = dialogLayout.findViewById(R.id.button);
                            btnPlay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The button targets an activity in another package by
                                        // explicit component. If that package is missing,
                                        // startActivity throws ActivityNotFoundException and the
                                        // user is pointed to "vc9090.apk"; other failures show
                                        // "Video Not Opened".
                                        Intent intent = new Intent();
                                        intent.setComponent(new ComponentName("perfcet.soft.vcnew23",
                                                "perfcet.soft.vcnew23.VideoActivity"));
                                        // The profile is reloaded from storage right before its
                                        // mobile, name and designation fields are read into
                                        // extras.
                                        SharedData.profileData = SharedData.getUser(ctx);
                                        intent.putExtra("aaaaaatype", "TodayVideoM");
                                        intent.putExtra("validity", XX.ccvalidity);
                                        // The profile picture travels as a Base64 JPEG string; if
                                        // X.GetProfileImg returns null, bitmapToString throws and
                                        // the generic catch below reports it.
                                        intent.putExtra("imgbitmap", bitmapToString(X.GetProfileImg(ctx)));
                                        intent.putExtra("mobile", SharedData.profileData.getUserMobile());
                                        intent.putExtra("Dname", SharedData.profileData.getUserName());
                                        intent.putExtra("Deg", SharedData.profileData.getDegignation());
                                        intent.putExtra("name", data.getImage());
                                        intent.putExtra("url", "http://" + Y.xUrls + "/mantra/AA_TodayPost/" + data.getImage());
                                        ctx.startActivity(intent);
                                        // The dialog is closed only after the external activity
                                        // has started; on any exception it stays open with the
                                        // inline video.
                                        alertDialog.dismiss();
                                    } catch (ActivityNotFoundException ex) {
                                        UseOtherAppVideoOpen.PleaseDownloadTheApp(ctx, "vc9090.apk");
                                    } catch (Exception ex) {
                                        X.massegeR("Video Not Opened " + ex.getMessage(), ctx);
                                    }
                                }
                            });
                            // The same server URL streams in the dialog's VideoView. The prepared
                            // listener and the direct start() both start playback, so it begins
                            // once the stream is ready.
                            videoView.setVideoURI(Uri.parse("http://" + Y.xUrls + "/mantra/AA_TodayPost/" + data.getImage()));
                            videoView.setOnPreparedListener(mp -> mp.start());
                            alertDialog.show();
                            videoView.start();
                        } else {
                            // For images, the name sets Y.imageType: split on "_", take the second
                            // part, keep letters only, then drop "png" and "jpg". Example:
                            // "12_Birthday3.png" gives "Birthday3.png", then "Birthdaypng", then
                            // "Birthday". The name needs at least one underscore, since parts[1]
                            // is read outside any try block.
                            String img_URL = data.getImage();

                            if (img_URL != null) {
                                // Splitting the string by underscore
                                String[] parts = img_URL.split("_");

                                // Extracting the characters after the underscore
                                String charactersAfterUnderscore = parts[1];

                                // Removing non-alphabetical characters
                                String alphabeticalCharacters = charactersAfterUnderscore.replaceAll("[^a-zA-Z]", "");

                                alphabeticalCharacters = alphabeticalCharacters.replaceAll("png", "");
                                try {
                                    // This cast only acts as a check: a non-bitmap drawable jumps
                                    // to "Image Not Found" before Y.imageType is set.
                                    Bitmap bitmap = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                                    Y.imageType = alphabeticalCharacters.replaceAll("jpg", "");
                                    try {
                                        // The shown image is written as a full-quality PNG to one
                                        // fixed cache file. Every such tap overwrites
                                        // shared_image.png, and only the file path is passed to
                                        // the image activity.
                                        Drawable drawable = viewHolder.greetingImage.getDrawable();
                                        if (drawable != null) {
                                            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                                            File cachePath = new File(ctx.getCacheDir(), "shared_image.png");
                                            FileOutputStream stream = new FileOutputStream(cachePath);
                                            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            stream.close();

                                            Intent intent = new Intent(ctx, PrashantImages.class);
                                            intent.putExtra("imagePath", cachePath.getAbsolutePath());
                                            // NEW_TASK lets ctx start the activity even when it is
                                            // not an Activity context.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ctx.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        Log.d("Error", e.getMessage());
                                    }
                                } catch (Exception ex) {
                                    X.massegeR("Image Not Found", ctx);
                                }
                            } else {
                                System.out.println("Image string is null.");
                            }
                        }
                    }
                });
            } else if (type.equals("TodayPostDO")) {
                // TodayPostDO matches TodayPost, except that the DO server folder is used, the
                // audio dialog gets "d", and any video start failure leads to the download prompt.
                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data.getImage().endsWith(".mp3")) {
                            new AudioPlayerDialog(ctxx, Y.xUrls,
                                    data.getImage(), "d").show();
                        } else if (data.getImage().endsWith(".mp4")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ctxx);
                            builder.setCancelable(true);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(true);
                            LayoutInflater inflater = ctxx.getLayoutInflater();
                            final View dialogLayout = inflater.inflate(R.layout.dialog_box_video, null);
                            alertDialog.setView(dialogLayout);

                            final VideoView videoView = dialogLayout.findViewById(R.id.video_view);
                            Button btnPlay = dialogLayout.findViewById(R.id.button);
                            btnPlay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setComponent(new ComponentName("perfcet.soft.vcnew23",
                                                "perfcet.soft.vcnew23.VideoActivity"));
                                        SharedData.profileData = SharedData.getUser(ctx);
                                        intent.putExtra("aaaaaatype", "TodayVideoM");
                                        intent.putExtra("validity", XX.ccvalidity);
                                        intent.putExtra("imgbitmap", bitmapToString(X.GetProfileImg(ctx)));
                                        intent.putExtra("mobile", SharedData.profileData.getUserMobile());
                                        intent.putExtra("Dname", SharedData.profileData.getUserName());
                                        intent.putExtra("Deg", SharedData.profileData.getDegignation());
                                        intent.putExtra("name", data.getImage());
                                        intent.putExtra("url", "http://" + Y.xUrls + "/mantra/D_TodayPost/" + data.getImage());
                                        ctx.startActivity(intent);
                                        alertDialog.dismiss();
                                    } catch (Exception ex) {
                                        // This catch covers every exception, so a missing profile
                                        // or bitmap also shows the download prompt rather than an
                                        // error message.
                                        UseOtherAppVideoOpen.PleaseDownloadTheApp(ctx, "vc9090.apk");
                                    }
                                }
                            });
                            videoView.setVideoURI(Uri.parse("http://" + Y.xUrls + "/mantra/D_TodayPost/" + data.getImage()));
                            videoView.setOnPreparedListener(mp -> mp.start());
                            alertDialog.show();
                            videoView.start();
                        } else {
                            String img_URL = data.getImage();

                            if (img_URL != null) {
                                // Splitting the string by underscore
                                String[] parts = img_URL.split("_");

                                // Extracting the characters after the underscore
                                String charactersAfterUnderscore = parts[1];

                                // Removing non-alphabetical characters
                                String alphabeticalCharacters = charactersAfterUnderscore.replaceAll("[^a-zA-Z]", "");

                                // The same name parsing as TodayPost applies here, including the
                                // underscore requirement.
                                alphabeticalCharacters = alphabeticalCharacters.replaceAll("png", "");

                                // Printing the result
                                System.out.println(alphabeticalCharacters);

                                try {
                                    X.imagePath = data.getImage();
                                    String image = data.getImage();

                                    // X.imagePath and X.ImgURL are set before the bitmap cast, so
                                    // they are updated even when the image cannot be opened.
                                    X.ImgURL = "http://" + Y.xUrls + "/mantra/D_TodayPost/" + data.getImage();

                                    image.substring(image.indexOf(",") + 1);
                                    Bitmap bp = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                                    Y.imageType = alphabeticalCharacters.replaceAll("jpg", "");
                                    try {
                                        Drawable drawable = viewHolder.greetingImage.getDrawable();
                                        if (drawable != null) {
                                            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                                            File cachePath = new File(ctx.getCacheDir(), "shared_image.png");
                                            FileOutputStream stream = new FileOutputStream(cachePath);
                                            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            stream.close();

                                            Intent intent = new Intent(ctx, PrashantImages.class);
                                            intent.putExtra("imagePath", cachePath.getAbsolutePath());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ctx.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        Log.d("Error", e.getMessage());
                                    }


                                } catch (Exception ex) {
                                    // A failed cast here is only logged; no message is shown to
                                    // the user.
                                    Log.d("sfdghj", ex.getMessage());

                                }
                            } else {
                                System.out.println("Image string is null.");
                            }
                        }
                    }
                });

            } else if (type.equals("FBStatus")) {
                // FBStatus uses GONE, so the hidden title and play button take no space, unlike
                // the INVISIBLE used by the other types.
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.playPauseButton.setVisibility(View.GONE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        X.imagePath = data.getImage();
                        final String pureBase64Encoded = data.getImage().substring(data.getImage().indexOf(",") + 1);
                        try {
                            final byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        } catch (IllegalArgumentException ignored) {
                            // the value is a file name, not Base64; the shown bitmap is used below
                        }
                        // The bitmap shown in the row is what ShowImagFB stores; a row without a
                        // BitmapDrawable throws here, and nothing in this listener catches it.
                        Bitmap bp = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                        ShowImagFB(ctx, bp);

                    }
                });

            } else if (type.equals("MarketPosterMinPage")) {
                // MinPage hides only the play button and leaves the title visible. A tap opens
                // MarketPoster with the image value as "Images" and the item's xshows value as
                // "Type".
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        X.imagePath = data.getImage();
                        Intent intent = new Intent(ctx, MarketPoster.class);
                        intent.putExtra("Images", data.getImage());
                        intent.putExtra("Type", data.getXshows());
                        ctx.startActivity(intent);

                    }
                });

            } else if (type.equals("MarketPoster") || type.equals("MarketPosterEdit")) {
                // Both poster types hide the title. A tap records the image name and an
                // AA_MktPoster URL, for MarketPosterEdit as well, then passes the shown bitmap to
                // ShowImag.
                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        X.imagePath = data.getImage();
                        X.ImgURL = "http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage();
                        Bitmap bp = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                        // Here combo is the mob string and type is the real type, so ShowImag sets
                        // Y.OpenShow to "Y" only for MarketPosterEdit, and the frame branch runs
                        // only if mob equals "OnlyFrame".
                        ShowImag(ctx, ctxx, bp, mob, type,hea);
                    }
                });
            } else if (type.equals("MarketPosterDO")) {

                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        X.imagePath = data.getImage();
                        final String pureBase64Encoded = data.getImage().substring(data.getImage().indexOf(",") + 1);
                        // The DO tap records a D_MktPoster URL in X.ImgURL even though the DO bind
                        // may have loaded the image from a Temp_Folder copy.
                        X.ImgURL = "http://" + Y.xUrls + "/mantra/D_MktPoster/" + data.getImage();
                        Log.d("kk", X.ImgURL);
                        try {
                            final byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        } catch (IllegalArgumentException ignored) {
                            // the value is a file name, not Base64; the shown bitmap is used below
                        }
                        Bitmap bp = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                        // An empty type makes ShowImag set Y.OpenShow to "N" and only store the
                        // bitmap and combo.
                        ShowImag(ctx, ctxx, bp, mob, "",hea);
                    }
                });
            }
        }
        // Poster mode loads images with no Temp_Folder cache check, then sets a row-wide tap that
        // opens the shown image in the image activity.
        if(aaa.equals("poster")) {
            Log.e("MONTH DATA","DD"+monthData.size());
            final MonthData data = monthData.get(position);
            if (type.equals("audio")) {
                if (data.getXshows().equals("0")) {
                    viewHolder.lock_icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lock_icon.setVisibility(View.GONE);
                }
            }

            // As in today mode, an item equal to mob gets the logo, and no download is started for
            // that row.
            if (data.getImage().equals(mob)) {
                viewHolder.greetingImage.setImageResource(R.drawable.logo);
            } else {
                if (type.equals("MarketPoster")) {
                    Log.d("DDDeeeww", Refresh);
                    X.imagePath = data.getImage();
                    // MarketPoster starts a new download on every bind, with no Refresh or cache
                    // check.
                    new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage());
                } else if (type.equals("MarketPosterDO")) {

                    // For these headings the DO poster is fetched from AA_MktPoster; other
                    // headings use D_MktPoster.
                    if (hea.equals("Birthday") || hea.equals("Anniversary") || hea.equals("Good Night") ||
                            hea.equals("Good Morning") || hea.equals("Thank You") || hea.equals("Health Insurance") ||
                            hea.equals("Special Days & Festival") || hea.equals("Lic Plans") || hea.equals("Combo Plan")) {
                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage());
                    } else {
                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/D_MktPoster/" + data.getImage());
                    }
                } else if (type.equals("MarketPosterEdit")) {
                    XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage(),
                            viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
                } else if (type.equals("MarketPosterMinPage")) {

                    // These Glide loads skip both the memory and disk caches, so each bind fetches
                    // again from the network. MinPage uses the image value here, where today mode
                    // used the id.
                    Glide.with(ctx).load("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.greetingImage);

                } else if (type.equals("OnlyFrame")) {
                    X.imagePath = data.getImage();
                    String imageURL = "http://" + Y.xUrls + "/mantra/A_ProfilePic/" + data.getImage();
                    if (type.equals("NewDP")) {
                        imageURL = "http://" + Y.xUrls + "/Greetings/" + data.getImage();
                    }
                    Glide.with(ctx).load(imageURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.greetingImage);
                } else if (type.equals("TodayPost")) {
                    X.imagePath = data.getImage();
                    Glide.with(ctx).load("http://" + Y.xUrls + "/mantra/AA_TodayPost/" + data.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.greetingImage);
                } else if (type.equals("TodayPostDO")) {
                    X.imagePath = data.getImage();
                    Glide.with(ctx).load("http://" + Y.xUrls + "/mantra/D_TodayPost/" + data.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.greetingImage);
                } else if (type.equals("FBStatus")) {
                    X.imagePath = data.getImage();
                    Glide.with(ctx).load("http://" + Y.xUrls + "/mantra/A_FBStatus/" + data.getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.greetingImage);

                } else if (type.equals("Chapter")) {
                    X.imagePath = data.getImage();
                    // Same drawable-name lookup as today mode: an unknown name gives id 0 and
                    // getDrawable throws.
                    final int resourceId = ctx.getResources().getIdentifier(data.getImage().replace(".png", ""), "drawable",
                            ctx.getPackageName());
                    viewHolder.greetingImage.setImageDrawable(ctx.getResources().getDrawable(resourceId));

                } else if (type.equals("ShowYog")) {

                    X.imagePath = data.getImage();
                    XX.SetImageFromURL("http://" + Y.xUrls + "/Yog/IMG/" + data.getImage(), viewHolder.greetingImage, R.drawable.imgnotfound, R.drawable.xx_newload);

                } else if (type.equals("audio")) {
                    Log.d("GValue", data.getImage());
                    Log.d("GValue", data.getImage());
                    String img_url = "http://" + Y.xUrls + "/mantra/assets/include/images/" + data.getImage();
                    if (X.Training_Yr.equals("2")) {
                        img_url = "http://" + Y.xUrls + "/mantra/A_Audio/" + data.getImage();
                    }
                    X.imagePath = data.getImage();
                    if (!CreateBitmap.imageExsist("Temp_Folder", data.getImage(), ctx)) {
                        new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute(img_url);
                    } else {
                        Bitmap jj = CreateBitmap.BitmapFromPrivate("Temp_Folder", data.getImage(), ctx);
                        viewHolder.greetingImage.setImageBitmap(jj);
                    }
                } else {
                    X.imagePath = data.getImage();
                    Log.e("IMG","" + data.getImage());
                    // The fallback is the same inline Base64 decode as in today mode, with the
                    // same comma and failure rules.
                    final String pureBase64Encoded = data.getImage().substring(data.getImage().indexOf(",") + 1);
                    final byte[] decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    viewHolder.greetingImage.setImageBitmap(bitmap);
                }

                // For these five headings, another AA_MktPoster download is started on the same
                // image view after the type branch, whatever the type was, so both loads target
                // one view.
                if(hea.equals("LIC Special")||hea.equals("Life Insurance")||hea.equals("Customer Services")||hea.equals("Retirement")||hea.equals("Child Insurance")){
                    new CreateBitmap.DownloadImageTask(ctx, viewHolder.greetingImage, data.getImage(), viewHolder.gtx).execute("http://" + Y.xUrls + "/mantra/AA_MktPoster/" + data.getImage());
                }
                Log.d("ausgdhcwes", hea);
            }
            // Poster mode puts the listener on itemView, the whole row, rather than on
            // parentLayout, so it works with either layout.
            viewHolder.title.setText(data.getHeading());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Drawable drawable = viewHolder.greetingImage.getDrawable();
                        if (drawable != null) {
                            // A drawable that is not a BitmapDrawable throws ClassCastException,
                            // which the catch reports as "Image Not Found". A null drawable skips
                            // the block silently.
                            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                            File cachePath = new File(ctx.getCacheDir(), "shared_image.png");
                            FileOutputStream stream = new FileOutputStream(cachePath);
                            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.close();

                            Intent intent = new Intent(ctx, PrashantImages.class);
                            // The "hea" extra is added only for "Combo Plan". Y.PlanDetail gets
                            // the image name on every successful tap, before the activity starts.
                            if(hea.equals("Combo Plan")) {
                                intent.putExtra("hea", hea);
                            }
                            Y.PlanDetail = data.getImage();
                            intent.putExtra("imagePath", cachePath.getAbsolutePath());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Log.d("Error", "" + e.getMessage(), e);
                        X.massegeR("Image Not Found", ctx);
                    }
                }
            });
        }
        // Frame mode acts only for OnlyFrame: it always downloads through DownloadImageTask2
        // without a cache check, then sets the same tap as today mode without the toast.
        if(aaa.equals("frame")) {

            Log.e("MONTH DATA","DD"+monthData.size());
            final MonthData data = monthData.get(position);
            if (type.equals("OnlyFrame")) {
                X.imagePath = data.getImage();
                String imageURL = "http://" + Y.xUrls + "/mantra/A_ProfilePic/" + data.getImage();
                if (type.equals("NewDP")) {
                    imageURL = "http://" + Y.xUrls + "/Greetings/" + data.getImage();
                }
                new CreateBitmap.DownloadImageTask2(ctx, viewHolder.greetingImage, data.getImage()).execute(imageURL);
            }


            if (type.equals("OnlyFrame")) {

                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.title.setText(data.getHeading());
                viewHolder.title.setVisibility(View.INVISIBLE);
                viewHolder.playPauseButton.setVisibility(View.INVISIBLE);
                viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            Bitmap bitmap = ((BitmapDrawable) viewHolder.greetingImage.getDrawable()).getBitmap();
                            if (type.equals("OnlyFrame")) {
                                // Same argument order as in today mode: "OnlyFrame" is the combo
                                // and the image name becomes the frame screen's FN.
                                ShowImag(ctx, ctxx, bitmap, type,data.getImage(),hea);
                            }
                        } catch (Exception ex) {
                            X.massegeR("Image Not Found " + ex.getMessage(), ctx);
                        }
                    }
                });
            }
        }
        // Custom mode ignores type and loads every item from A_EditGreetings.
        if(aaa.equals("custom")) {
            X.imagePath = data1.getImage();
            XX.SetImageFromURL("http://" + Y.xUrls + "/mantra/A_EditGreetings/" + data1.getImage(),
                    viewHolder.greetingImage, R.drawable.f_ic_motivation2, R.drawable.xx_newload);
            // Custom taps save the image like the poster tap, then add "asdfgh" set to "drag" and
            // the heading unconditionally. A null drawable does nothing and failures are only
            // logged.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Drawable drawable = viewHolder.greetingImage.getDrawable();
                        if (drawable != null) {
                            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                            File cachePath = new File(ctx.getCacheDir(), "shared_image.png");
                            FileOutputStream stream = new FileOutputStream(cachePath);
                            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.close();

                            Intent intent = new Intent(ctx, PrashantImages.class);
                            intent.putExtra("imagePath", cachePath.getAbsolutePath());
                            intent.putExtra("asdfgh", "drag");
                            intent.putExtra("hea", hea);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Log.d("Error", e.getMessage());
                    }
                }
            });
        }

        if(aaa.equals("story")) {
            // Story mode treats the image value as a complete URL, shown through Glide's circle
            // crop. A tap sends the same string to VideoActivity as "url".
            Glide.with(ctx).load(monthData.get(position).getImage()).apply(RequestOptions.circleCropTransform()).into(viewHolder.greetingImage);
            viewHolder.greetingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(aaa.equals("story")){
                        Intent intent = new Intent(view.getContext(), VideoActivity.class);
                        intent.putExtra("url", monthData.get(position).getImage());
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Starts secondActivity from ctx with a "Type" extra, a fixed "ii" of "ok" and a
     * caller-supplied "oo" value.
     */
    private void changeActivity(Class secondActivity, String type, String oo) {
        Intent i = new Intent(ctx, secondActivity);
        i.putExtra("Type", type);
        i.putExtra("ii", "ok");
        i.putExtra("oo", oo);
        ctx.startActivity(i);
    }

    /**
     * Calls XX.getMob with X.X_UMob, then stores the bitmap in the static X.ShareBit; no screen is
     * started here.
     */
    public static void ShowImagFB(final Context ctx, final Bitmap BP) {
        XX.getMob(X.X_UMob);
        X.ShareBit = BP;
    }

    /**
     * Sets Y.OpenShow to "Y" for MarketPosterEdit and "N" otherwise, and always copies combo into
     * Y.ComboYN and the bitmap into X.ShareBit. Only when combo equals "OnlyFrame" is the frame
     * screen started, with type stored in Act_CreateWhatsDP.FN. Example: the OnlyFrame rows pass
     * combo "OnlyFrame" and an image name as type.
     */
    public static void ShowImag(final Context ctx, final Activity ctxx, final Bitmap BPa, final String combo, final String type, final String hea) {
        XX.getMob(X.X_UMob);
        Y.OpenShow = "N";
        if (type.equals("MarketPosterEdit")) {
            Y.OpenShow = "Y";
        }
        Y.ComboYN = combo;
        if (combo.equals("OnlyFrame")) {
            Log.d("DDDD222222","OnlyFrame "+type);
            // The frame screen puts the user's logo behind this frame and shows it once its own
            // view and logo are loaded, however long it takes to start.
            X.ShareBit = BPa;
            Act_CreateWhatsDP.FN = type;
            Intent i = new Intent(ctxx, Act_CreateWhatsDP.class);
            i.putExtra("ii", "ok");
            // ctxx, not ctx, starts the frame screen, so no NEW_TASK flag is set here.
            ctxx.startActivity(i);
        } else {
            Log.d("DDDD222222","Not OnlyFrame "+type);
            if (type.equals("MarketPosterEdit")) {
                Y.ComboYN = combo;
                X.ShareBit = BPa;
            } else {
                Y.ComboYN = combo;
                X.ShareBit = BPa;
            }
        }
    }

    /**
     * Renders the layout at its current size into an ARGB_8888 bitmap, saves it to the MediaStore
     * image collection and shares it through ACTION_SEND to one fixed package. An unmeasured
     * layout (width or height 0), a null insertImage result or a missing target app each throws,
     * and the catch only prints the stack trace.
     */
    public static void sendToWhatsApp(FrameLayout frameLayout, Context ctx) {
        try {
            Calendar.getInstance();
            Bitmap bitmap;
            bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            frameLayout.draw(canvas);
            Uri bitmapUri = Uri.parse(MediaStore.Images.Media.insertImage(ctx.getContentResolver(), bitmap, "title", null));
            Intent share = new Intent(Intent.ACTION_SEND);
            // The wildcard MIME type with an EXTRA_STREAM content URI leaves it to the receiving
            // app to read the image from the stream.
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
            share.setPackage("com.whatsapp");
            ctx.startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the live list size, so it must agree with the list contents whenever
        // RecyclerView asks for a row by position.
        return monthData.size();
    }



    /**
     * Each field is looked up by id in the inflated layout, and findViewById gives null when the
     * chosen layout lacks that id.
     */
    class ItemView extends RecyclerView.ViewHolder {
        ImageView greetingImage;
        ImageView playPauseButton;
        ImageView lock_icon;
        GifImageView gtx;
        TextView dayText;
        TextView title;
        TextView load;
        ConstraintLayout parentLayout;

        ItemView(final View itemView) {
            super(itemView);
            greetingImage = itemView.findViewById(R.id.greeting_image);
            playPauseButton = itemView.findViewById(R.id.play_pause_button);
            title = itemView.findViewById(R.id.greeting_title);
            try {
                // gtx is passed to CreateBitmap.DownloadImageTask in several bind branches.
                gtx = itemView.findViewById(R.id.gtx);
            } catch (Exception ex) {
            }
            load = itemView.findViewById(R.id.load);
            // parentLayout carries the tap listeners of the today and frame modes, so both row
            // layouts need an lyt_parent view for those taps to attach.
            parentLayout = itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Encodes the bitmap as a full-quality JPEG and returns the bytes as Base64. Base64.DEFAULT
     * inserts line breaks every 76 characters, and JPEG drops any transparency. A null bitmap
     * throws NullPointerException.
     */
    public String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id; RecyclerView uses it only if stable ids are turned
        // on, and then an id follows the slot, not the item.
        return position;
    }

    /**
     * Turns milliseconds into minutes and seconds. Example: 125000 gives 125 seconds, so 2 minutes
     * and 5 seconds, "02:05". Minutes are not capped, so 3600000 gives "60:00".
     */
    private String formatTime(int time) {
        int seconds = (time / 1000) % 60;
        int minutes = (time / 1000) / 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Because each position has its own view type, RecyclerView reuses a holder only for the same
     * position, and onCreateViewHolder runs for each new position shown.
     */
    @Override
    public int getItemViewType(int position) {
        // One view type per position
        return position;
    }
}
