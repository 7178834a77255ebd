/*
 * Binds each main-page section row. For a row's type it shows the heading, sends a POST to the
 * mantra_New.php endpoint, and on a successful JSON reply fills the row's nested horizontal
 * RecyclerView with a PosterAdapter and points the row's see_more button at a detail activity.
 * onBindViewHolder picks the request method from mainModals.getType(). custom and specliaList hand
 * their parsed image names to cust and todayPost, which filter them by the first letter of Y.Lang
 * and sort them before building the adapter. The fields params, client, sendUrl and the static
 * SoftWares are shared by all rows and overwritten on every bind, so sendUrl and SoftWares must be
 * set in onBindViewHolder before any request method reads them.
 */
package com.brarivio.perfectmantra.A_Activity;

import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;
import com.brarivio.perfectmantra.Z;
import com.brarivio.perfectmantra.adapter.PosterAdapter;
import com.brarivio.perfectmantra.adapter.mainModals;
import com.brarivio.perfectmantra.model.MonthData;
import com.brarivio.perfectmantra.video.X;
import com.brarivio.perfectmantra.work.Global;
import com.brarivio.perfectmantra.work.MarketPoster;
import com.brarivio.perfectmantra.work.MarketPosterEdit;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each row's content arrives asynchronously, so a callback may write into a holder that by then
 * shows another item. Only requestList checks for that, through the view tag.
 */
public class MainAdapter55 extends RecyclerView.Adapter<MainAdapter55.MyViewHolder>{
    /**
     * Replaced by every request method. The success callbacks log params.toString(), which
     * reflects the most recent request made by any row, not necessarily the one that answered.
     */
    RequestParams params;
    String type;
    /**
     * A new client is created per request, and earlier requests are not cancelled, so their
     * callbacks still fire.
     */
    AsyncHttpClient client;
    String softType;
    /**
     * onBindViewHolder sets this to the same endpoint for every row type before calling a request
     * method; the request methods read it but never set it.
     */
    String sendUrl;
    Act_MainPage context;
    List<mainModals> modalList;
    /**
     * SoftWares is static and rewritten from shared preferences on each bind, and custom() chooses
     * its request type from it.
     */
    public static String Today_Post = "Today Post", Poster = "Poster", SoftWares = "";
    /**
     * Reassigned by cust on each call. The request methods declare local lists of the same name
     * that shadow this field.
     */
    ArrayList<MonthData> list = new ArrayList<>();

    /**
     * softType selects between the TodayPostDO and TodayPost requests in requestList and is
     * compared with "204" in showList.
     */
    public MainAdapter55(Act_MainPage context, List<mainModals> modalList, String softType) {
        this.context = context;
        this.modalList = modalList;
        this.softType = softType;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, as RecyclerView requires; MyViewHolder looks up
        // tv, rv and see_more in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_layout_main, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final mainModals m = modalList.get(position);
        // The bound model is stored as the tag so that requestList can tell afterwards whether
        // this holder has been rebound to another row.
        holder.itemView.setTag(m);
        // Read on every bind, with "203" as the default when the preference is absent. custom()
        // runs within this same bind and depends on this value.
        SoftWares = X.GetShardPreferenceVal(context, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        // The type checks are separate ifs on exact, case-sensitive strings. A type matching none
        // of them leaves tv and rv as they were and only gets the see_more listener below.
        if (m.getType().equals("short")) {
            holder.tv.setText(m.getHeading());
            holder.see_more.setVisibility(View.GONE);
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
            requestavList(holder,m.getHeading());
        }
        if (m.getType().equals("today")) {
            holder.tv.setText(m.getHeading());
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
            requestList(holder,softType,m.getHeading());
        }
        // frame and poster rows send no request here, so this adapter does not fill their nested
        // list; their see_more branch below still opens a screen.
        if (m.getType().equals("frame")) {
            holder.tv.setText(m.getHeading());
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
        }
        if (m.getType().equals("poster")) {
            holder.tv.setText(m.getHeading());
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
        }
        // Special rows always query with softtype "204", whatever this adapter's softType is, and
        // the reply's images go through todayPost.
        if (m.getType().equals("Special")) {
            holder.tv.setText(m.getHeading());
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
            specliaList(holder,"204",m.getHeading());
        }
        if (m.getType().equals("custom_birthday")) {
            holder.tv.setText(m.getHeading());
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
            // custom() keeps only entries whose heading is exactly "Birthday". The third argument
            // becomes the Type extra and the PosterAdapter label.
            custom(holder,"Birthday","Custom Birthday");
        }

        if (m.getType().equals("custom_anniversary")) {
            holder.tv.setText(m.getHeading());
            sendUrl = "http://" + Y.xUrls + "/mantra/video_api/mantra_New.php";
            custom(holder,"Anniversary","Custom Anniversary");
        }
        // Installed on each bind; custom and specliaList replace it from their success callbacks
        // once data arrives. Short, Special and custom rows have no branch here, so a tap before
        // their response does nothing.
        holder.see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m.getType().equals("today")) {
                    Intent intent=new Intent(context, Act_TodayPost.class);
                    // Act_TodayPost receives the fixed label "Today Post" rather than the row
                    // heading.
                    intent.putExtra("Type","Today Post");
                    context.startActivity(intent);
                }
                if (m.getType().equals("frame")) {
                    Intent intent=new Intent(context, Act_CreateWhatsDP.class);
                    intent.putExtra("Type","Create WhatsApp DP");
                    context.startActivity(intent);
                }
                // Passes the row's own image string and heading to MarketPoster, the same extras
                // that specliaList passes with its joined image list.
                if (m.getType().equals("poster")) {
                    Log.d("srergdfhgjkll",m.getImg()+" "+m.getHeading());
                    Intent intent=new Intent(context, MarketPoster.class);
                    intent.putExtra("Images",m.getImg());
                    intent.putExtra("Type",m.getHeading());
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Posts a request for poster-edit entries with the device id, SoftWares and today's date. On
     * success it picks the entries whose heading equals s, renders the first one's image list
     * through cust and makes see_more open MarketPosterEdit for it. Replies carrying "msg" change
     * nothing on screen.
     */
    public void custom(final MainAdapter55.MyViewHolder holder, String s, String Type){
        String DID = Z.DID;
        Log.d("DDDDD", DID);
        // Day, month and four-digit year with no separators, an eight-character string.
        String faDate = DateFormat.format("ddMMyyyy",new Date().getTime()).toString();
        final List<MonthData> list = new ArrayList<>();
        params = new RequestParams();
        // Both branches send the same type value. For a SoftWares other than "203" or "204", no
        // type parameter is sent.
        if (SoftWares.equals("203")) {
            params.put("type", "get_"+"MarketPosterEdit"+"MainPage");
        }else if (SoftWares.equals("204")) {
            params.put("type", "get_"+"MarketPosterEdit"+"MainPage");
        }
        params.put("deviceId", DID);
        params.put("softtype", SoftWares);
        params.put("dateofid", faDate);
        client = new AsyncHttpClient();
        Log.d("eOOOOOO 1", DID);
        Log.d("eOOOOOO 3", SoftWares);
        Log.d("eOOOOOO 4", sendUrl);

        // The handler's callbacks run after onBindViewHolder has returned, so holder may be
        // showing another row by then.
        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                if (response.toString().contains("user is not registered.")) {
                }
                try {
                    // A reply with a msg key is treated as a status; in this method neither status
                    // branch touches the view.
                    if (response.has("msg")) {
                        JSONObject jsonObject1 = new JSONObject(response.toString());
                        if (jsonObject1.getString("msg").equals("data not available") || jsonObject1.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jsonObject1.getString("msg"));
                        } else if (jsonObject1.getString("msg").equals("user is not registered")) {
                        }
                    } else {
                        // Each data entry must have heading, image and id. A missing key throws
                        // JSONException, which the catch below absorbs, and the remaining entries
                        // are abandoned.
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String heading = jsonObject1.getString("heading");
                            String image = jsonObject1.getString("image");
                            String id = jsonObject1.getString("id");
                            Log.e("DDDi", "ddd" + heading + image + id);
                            MonthData monthData = new MonthData(heading, image, id, "", "", "", "");
                            // Exact match on heading. With two matching entries, cust runs twice,
                            // both times on list.get(0), so only the first match's images are
                            // shown.
                            if (heading.equals(s)) {
                                list.add(monthData);
                                // The entry's image field holds several '#'-separated file names,
                                // which cust splits and filters by language.
                                cust(Y.Lang, list.get(0).getImage(),holder,Type);
                                // Replaces the listener from onBindViewHolder. The captured local
                                // list makes the tap open the first matched entry.
                                holder.see_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent=new Intent(context, MarketPosterEdit.class);
                                        intent.putExtra("Images",list.get(0).getImage());
                                        intent.putExtra("Type",Type);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5" + responseString);
            }
        });

    }

    /**
     * Splits a '#'-separated name list, keeps names whose third character equals the first
     * character of str, sorts them by their digits, largest first, and hands them to showList. str
     * must be non-empty and every non-empty name at least three characters long, or substring
     * throws.
     */
    private void cust(String str, String images, MainAdapter55.MyViewHolder holder,String type) {
        String s1 = str.substring(0, 1);
        // Limit -1 keeps trailing empty pieces, so "a1#b2#" gives three pieces; the empty one is
        // skipped below.
        String[] parts = images.split("[#]", -1);
        list = new ArrayList<>();
        for(int i = 0; i< parts.length; i++){
            String s = parts[i];
            if(!s.equals("")) {
                // For a name "xxE05.jpg" and str starting with "E", index 2 is "E", so the name is
                // kept.
                String language = s.substring(2, 3);
                if (language.equals(s1)) {
                    MonthData monthData = new MonthData(s, s, s, "", "", "", "");
                    list.add(monthData);
                }
            }
        }
        // Non-digits are stripped and the remaining digits compared as numbers, largest first:
        // "p12.jpg" (12) sorts before "p3.jpg" (3). A name with no digits, or with digits too long
        // for an int, falls back to reverse string order.
        Collections.sort(list, new Comparator<MonthData>() {
            @Override
            public int compare(MonthData o1, MonthData o2) {
                try {
                    int n1 = Integer.parseInt(o1.getImage().replaceAll("\\D+", ""));
                    int n2 = Integer.parseInt(o2.getImage().replaceAll("\\D+", ""));
                    return Integer.compare(n2, n1);
                } catch(NumberFormatException e) {
                    return o2.getImage().compareTo(o1.getImage());
                }
            }
        });
        for(MonthData postImage : list){
            Log.d("wqsdcawsdcacsd", postImage.getImage());
        }
        Log.d("gdzsdrhtyugi", String.valueOf(list.size()));
        // When called from custom, the type is "Custom Birthday" or "Custom Anniversary", so the
        // MarketPoster kind is passed.
        if (type.equals("Special Days & Festival") ){
            showList(list,"get_MarketPosterMain"+"Page",holder,type);
        } else {
            showList(list,"Market"+"Poster",holder,type);
        }

    }

    /**
     * Builds a PosterAdapter over list with the poster kind s and label type, and installs it in
     * the nested row with a horizontal layout. Neither value that cust passes for s equals the
     * checked label, so the custom branch runs on that path.
     */
    private void showList(List<MonthData> list, String s, MainAdapter55.MyViewHolder holder,String type)
    {
        String DID = Z.DID;
        PosterAdapter adapter1;
        if (s.equals("Special Days & Festival") )
        {
            adapter1 = new PosterAdapter(context,context,list,"",DID,"MarketPoster","","poster",type);
        }
        else {
            if (softType.equals("204")){
                adapter1 = new PosterAdapter(context,context,list,"",DID,s,"","custom",type);
            }  else {
                adapter1 = new PosterAdapter(context,context,list,"",DID,s,"","custom",type);
            }
        }
        // A new LinearLayoutManager replaces any previous one. setHasFixedSize tells the
        // RecyclerView that its size does not depend on adapter contents.
        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rv.setHorizontalScrollBarEnabled(true);
        holder.rv.setHasFixedSize(true);
        holder.rv.setAdapter(adapter1);
    }

    @Override
    public int getItemCount() {
        // Row count follows modalList; the constructor stores the caller's list reference itself.
        return modalList.size();
    }

    /**
     * Holds the heading text, the see_more button and the nested RecyclerView that the request
     * methods fill.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv,see_more;
        RecyclerView rv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
            rv=itemView.findViewById(R.id.rv);
            see_more=itemView.findViewById(R.id.see_more);

        }
    }

    /**
     * Posts a MarketPosterMainPage request for the given heading. On data it sorts the entries by
     * their digits, joins all image fields into one '#'-terminated string, points see_more at
     * MarketPoster with that string, and passes the string to todayPost for language filtering and
     * display. The softType parameter shadows the field.
     */
    public void specliaList(final MainAdapter55.MyViewHolder holder,String softType,String title)
    {
        String DID = Z.DID;
        Log.d("DDDDD", DID);
        String faDate = DateFormat.format("ddMMyyyy", new Date().getTime()).toString();
        final List<MonthData> list = new ArrayList<>();
        params = new RequestParams();
        params.put("type", "get_" + "Market"+"Poster" + "MainPage");
        params.put("deviceId", DID);
        params.put("heading", title);
        params.put("softtype", softType);
        params.put("dateofid", faDate);
        client = new AsyncHttpClient();
        try {
            // A timeout of 10000 ms, that is ten seconds.
            client.setTimeout(10000);
        } catch (Exception e) {

        }
        Log.d("OOOOOO 1", DID);
        Log.d("OOOOOO 3", "204" + "");
        Log.d("OOOOOO 4", sendUrl);

        list.clear();

        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                // Checks the raw text for the message with a trailing period and shows it
                // verbatim. The msg branch below shows its own dialog for the exact text without
                // the period.
                if (response.toString().contains("user is not registered.")) {
                    Global.showCustomDialogWarning(context, response.toString());
                }
                try {
                    if (response.has("msg")) {
                        JSONObject jsonObject1 = new JSONObject(response.toString());
                        if (jsonObject1.getString("msg").equals("data not available") || jsonObject1.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jsonObject1.getString("msg"));
                            // Hiding rv for an empty or over-limit reply leaves the heading and
                            // see_more visible.
                            holder.rv.setVisibility(View.GONE);
                        } else if (jsonObject1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(context, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {
                        // Makes the list visible again in case an earlier empty reply hid it in
                        // this recycled holder.
                        holder.rv.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            String heading = jsonObject1.getString("heading");
                            String image = jsonObject1.getString("image");
                            String id = jsonObject1.getString("id");
                            Log.e("DDDidgfhgj", "ddd" + heading + image + id);
                            MonthData monthData = new MonthData(heading, image, id, "", "", "", "");
                            list.add(monthData);
                        }
                            Collections.sort(list, new Comparator<MonthData>() {
                                @Override
                                public int compare(MonthData o1, MonthData o2) {
                                    try {
                                        int n1 = Integer.parseInt(o1.getImage().replaceAll("\\D+", ""));
                                        int n2 = Integer.parseInt(o2.getImage().replaceAll("\\D+", ""));
                                        return Integer.compare(n2, n1);
                                    } catch(NumberFormatException e) {
                                        return o2.getImage().compareTo(o1.getImage());
                                    }
                                }
                            });

                        // Each image field is followed by '#': "a.jpg" and "b.jpg" give
                        // "a.jpg#b.jpg#". Readers split on '#' and skip the trailing empty piece.
                        StringBuilder joined = new StringBuilder();
                        for (MonthData postImage : list){
                            joined.append(postImage.getImage()).append("#");
                        }
                        final String allImages = joined.toString();
                        holder.see_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(context, MarketPoster.class);
                                intent.putExtra("Images",allImages);
                                intent.putExtra("Type",title);
                                context.startActivity(intent);
                            }
                        });

                        for(MonthData postImage : list){
                            Log.d("wqsdcawsdcacsd", postImage.getImage());
                        }
                        // Rendering happens in todayPost, which filters by the first letter of
                        // Y.Lang; the sorted order from here is kept for non-FS names.
                        todayPost(Y.Lang,holder,allImages,softType,title);
                        Log.e("LLLLLLLLL", "NULLI4" + String.valueOf(list));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5" + responseString);
            }
        });
    }

    /**
     * Posts a today-post request for the current date and device. On data it sorts entries by
     * their digits, largest first, and shows them in a PosterAdapter of kind TodayPostDO when
     * softType is "204", otherwise TodayPost.
     */
    public void requestList(final MainAdapter55.MyViewHolder holder,String softType,String title)
    {
        String DID = Z.DID;
        Log.d("DDDDD", DID);
        String faDate = DateFormat.format("ddMMyyyy",new Date().getTime()).toString();
        final List<MonthData> list = new ArrayList<>();
        params = new RequestParams();
        // The request type follows softType; the softtype parameter sent below carries the same
        // value.
        if (softType.equals("204")){
            params.put("type", "get_" + "TodayPostDO"+ "");
        } else {
            params.put("type", "get_" + "TodayPost"+ "");
        }
        params.put("deviceId", DID);
        params.put("softtype", softType);
        params.put("dateofid", faDate);
        client = new AsyncHttpClient();
        // Captured before the request so the callback can compare it with the holder's tag when
        // the reply arrives.
        final Object boundItem = holder.itemView.getTag();
        try {
            client.setTimeout(10000);
        } catch (Exception e) {

        }
        Log.d("OOOOOO 1", DID);
        Log.d("OOOOOO 3", "204" + "");
        Log.d("OOOOOO 4", sendUrl);

        list.clear();

        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                if (response.toString().contains("user is not registered.")) {
                    Global.showCustomDialogWarning(context, response.toString());
                }
                try {
                    if (response.has("msg")) {
                        JSONObject jsonObject1 = new JSONObject(response.toString());
                        if (jsonObject1.getString("msg").equals("data not available") || jsonObject1.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jsonObject1.getString("msg"));
                            holder.rv.setVisibility(View.GONE);
                        } else if (jsonObject1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(context, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {
                        // The visibility change happens before the rebound check below, so it
                        // applies even when that check returns.
                        holder.rv.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = response.getJSONArray("data");
                        Log.e("JSON", "NULLi3" + jsonArray);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            String heading = jsonObject1.getString("heading");
                            String image = jsonObject1.getString("image");
                            String id = jsonObject1.getString("id");
                            Log.e("DDDi", "ddd" + heading + image + id);
                            MonthData monthData = new MonthData(heading, image, id, "", "", "", "");
                            list.add(monthData);
                        }
                        Collections.sort(list, new Comparator<MonthData>() {
                            @Override
                            public int compare(MonthData o1, MonthData o2) {
                                try {
                                    int n1 = Integer.parseInt(o1.getImage().replaceAll("\\D+", ""));
                                    int n2 = Integer.parseInt(o2.getImage().replaceAll("\\D+", ""));
                                    return Integer.compare(n2, n1);
                                } catch(NumberFormatException e) {
                                    return o2.getImage().compareTo(o1.getImage());
                                }
                            }
                        });
                        for(MonthData postImage : list){
                            Log.d("wqsdcawsdcacsd", postImage.getImage());
                        }
                        // If the holder was rebound while the request ran, its tag now holds
                        // another model object, so the adapter is not installed. The comparison is
                        // by identity.
                        if (holder.itemView.getTag() != boundItem) {
                            return;
                        }
                        PosterAdapter adapter;
                        String DID = Z.DID;
                        if (softType.equals("204")){
                             adapter = new PosterAdapter(context, context, list, "", DID, "TodayPostDO", "","today",title);
                        } else {
                             adapter = new PosterAdapter(context, context, list, "", DID, "TodayPost", "","today",title);
                        }
                        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        holder.rv.setHorizontalScrollBarEnabled(true);
                        holder.rv.setHasFixedSize(true);
                        holder.rv.setAdapter(adapter);
                        Log.e("LLLLLLLLL", "NULLI4" + String.valueOf(list));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5" + responseString);
            }
        });
    }

    /**
     * Posts a Story request that carries only the type parameter. The reply's allimg string lists
     * story file names, and those whose prefix before the first underscore equals today's date in
     * ddMMyy form are shown as full story URLs.
     */
    public void requestavList(final MainAdapter55.MyViewHolder holder,String title)
    {
        String DID = Z.DID;
        Log.d("DDDDD", DID);
        String faDate = DateFormat.format("ddMMyyyy",new Date().getTime()).toString();
        final List<MonthData> list = new ArrayList<>();
        params = new RequestParams();
        params.put("type", "get_" + "Story"+ "");
        client = new AsyncHttpClient();
        try {
            client.setTimeout(10000);
        } catch (Exception e) {

        }
        Log.d("OOOOOO 1", DID);
        Log.d("OOOOOO 3", "204" + "");
        Log.d("OOOOOO 4", sendUrl);

        list.clear();

        client.post(sendUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Receivedeeeee  ", "NULLi1" + response);
                Log.d("LLLL", params.toString());
                if (response.toString().contains("user is not registered.")) {
                    Global.showCustomDialogWarning(context, response.toString());
                }
                try {
                    if (response.has("msg")) {
                        JSONObject jsonObject1 = new JSONObject(response.toString());
                        if (jsonObject1.getString("msg").equals("data not available") || jsonObject1.getString("msg").equals("over limit")) {
                            Log.e("Received  ", "NULLi2" + jsonObject1.getString("msg"));
                            holder.rv.setVisibility(View.GONE);
                        } else if (jsonObject1.getString("msg").equals("user is not registered")) {
                            Global.showCustomDialogWarning(context, "Your account is logged in another device. Please verify to login Again !");
                        }
                    } else {
                        holder.rv.setVisibility(View.VISIBLE);
                        try {
                            // Get the string value of "allimg" from the JSON object
                            String allImg = response.getString("allimg");

                            // Split the string into an array using the comma as the separator
                            String[] allImgArray = allImg.split(",");
                            for (String img : allImgArray) {
                                // Skip empty entries
                                if (!img.trim().isEmpty()) {
                                    // Removes everything from the first underscore on, so
                                    // "xyz_1.jpg" gives "xyz". A name without an underscore is
                                    // compared whole.
                                    String x = img.replaceAll("_.*", "");
                                    Log.d("yafhdsgjus", img.replaceAll("_.*", ""));
                                    // Today as ddMMyy, six digits, recomputed for each name.
                                    String y = new SimpleDateFormat("ddMMyy").format(new Date());
                                    if (x.equals(y)){
                                        // heading and id both receive the row title, and the image
                                        // is the full story URL under the story folder.
                                        MonthData  monthData = new MonthData(title,"http://" + Y.xUrls + "/mantra/story/" + img,title,"","","","");

                                        list.add(monthData);
                                        String DID = Z.DID;
                                        // The adapter is rebuilt and installed on every match with
                                        // the list grown so far, so after the loop it shows all
                                        // matches. With no match, this call installs no adapter
                                        // even though rv is now VISIBLE.
                                        PosterAdapter adapter = new PosterAdapter(context, context, list, "", DID, "story", "","story",title);
                                        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                        holder.rv.setHorizontalScrollBarEnabled(true);
                                        holder.rv.setHasFixedSize(true);
                                        holder.rv.setAdapter(adapter);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Handle error if unable to parse the JSON string or the key is not found
                            Log.e("JSON Parse Error", e.getMessage());
                        }

                        Log.e("LLLLLLLLL", "NULLI4" + String.valueOf(list));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("HEADING ERROR", "NULLi 5" + responseString);
            }
        });
    }

    /**
     * Splits the '#'-joined names and keeps those whose third character equals the first letter of
     * str. Non-FS names keep their incoming order. FS names whose ddMMyy part has the current
     * month and year are sorted by day and appended after them. The combined list goes into a
     * PosterAdapter for holder's nested list.
     */
    private void todayPost(String str, MainAdapter55.MyViewHolder holder, String images,String softType,String type) {
        String s1 = str.substring(0, 1);
        String[] parts = images.split("[#]", -1);
        final List<MonthData> list = new ArrayList<>();
        Date date = new Date(); // Current Date & Time
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        // Day of the month as an int, 1 to 31, the pivot for ordering FS names.
        int day = Integer.parseInt(sdf.format(date));

        List<MonthData> finalList = new ArrayList<>();
        for(int i = 0; i< parts.length; i++){
            String s = parts[i];
            if(!s.equals("")) {
                String language = s.substring(2, 3);
                if (language.equals(s1)) {
                    // Names not starting with "FS" stay in the order in which specliaList sorted
                    // them, and they come first in the final list.
                    if (!s.startsWith("FS")) {
                        MonthData monthData = new MonthData(s, s, s, "", "", "", "");
                        list.add(monthData);
                    } else {
                        // Drops the extension after the last '.', then splits on '_':
                        // "FSE_ddMMyy.jpg" gives "FSE" and "ddMMyy". A name without '.' makes
                        // substring throw; the catch around the call in specliaList absorbs it,
                        // and the row gets no adapter.
                        String fileName = s.substring(0, s.lastIndexOf('.'));
                        String[] components = fileName.split("_");

                        // Ensure valid filename format
                        if (components.length < 2) {
                            Log.d("ERROR", "Invalid filename format");
                        } else {
                            // Extract date (ddMMyy)
                            String dateString = components[1];

                            // Extract Day, Month, Year
                            int day1 = Integer.parseInt(dateString.substring(0, 2)); // First 2 digits as integer
                            // Month and year stay strings so they compare directly with the
                            // zero-padded "MM" and "yy" formats below.
                            String monthStr = dateString.substring(2, 4); // Next 2 digits as string
                            String yearStr = dateString.substring(dateString.length() - 2); // Last 2 digits as string

                            // Get Current Date Values
                            String currentMonthStr = new SimpleDateFormat("MM").format(new Date());
                            String currentYearStr = new SimpleDateFormat("yy").format(new Date());


                            Log.d("AESRDCwerfEDSXZ", dateString);

                            // Print Extracted Values
                            Log.d("AESRDCwerfEDSXZ", "Extracted Day: " + day1 + ", Month: " + monthStr + ", Year: " + yearStr);

                            Log.d("AESRDCwerfEDSXZ", "Current Day: " + day + ", Month: " + currentMonthStr + ", Year: " + currentYearStr);


                            // Apply Conditions
                            if (yearStr.equals(currentYearStr) && monthStr.equals(currentMonthStr)) {
                                MonthData monthData = new MonthData(s, s, s, "", "", "", "");
                                finalList.add(monthData);
                            }
                        }
                    }
                }
            }
        }

        // Every entry in finalList starts with "FS", so the early return below never applies. Days
        // at or after today sort before earlier days, each group in descending order. Every day in
        // the first group exceeds every day in the second, so the result equals plain descending
        // day order: with today 10, days 3, 15, 12 and 8 sort as 15, 12, 8, 3.
        Collections.sort(finalList, new Comparator<MonthData>() {
            @Override
            public int compare(MonthData o1, MonthData o2) {
                if (!o1.getImage().startsWith("FS") && !o2.getImage().startsWith("FS")) {
                    return 0; // Maintain original order if neither starts with "FS"
                }

                int firstUnderscoreIndex1 = o1.getImage().indexOf("_");
                int firstUnderscoreIndex2 = o2.getImage().indexOf("_");

                // Takes the text after the first underscore, the same ddMMyy part that was checked
                // above, and reads its first two characters as the day.
                String number1 = o1.getImage().substring(firstUnderscoreIndex1 + 1).replaceAll("\\.jpg", "");
                String number2 = o2.getImage().substring(firstUnderscoreIndex2 + 1).replaceAll("\\.jpg", "");


                int n1 = Integer.parseInt(number1.substring(0, 2));
                int n2 = Integer.parseInt(number2.substring(0, 2));
int h = 1;

                if ((n1 >= day && n2 >= day) || (n1 < day && n2 < day)) {
                    // Sort if both numbers are the same category
                    return Integer.compare(n2, n1); // Descending order
                } else {
                    // Move numbers >= day to the top, others to the bottom
                    return (n1 >= day ? -1 : h);
                }
            }
        });

        // Non-FS names come first, followed by the sorted FS names of this month.
        list.addAll(finalList);

        for (MonthData postImage : list) {
            Log.d("wqsdcawsdcacsd", postImage.getHeading());
        }

        PosterAdapter adapter;
        String DID = Z.DID;
        // specliaList, the caller in this class, passes softType "204", so MarketPosterDO is used
        // on that path. Otherwise the five listed headings get MarketPoster and every other
        // heading gets MarketPosterDO.
        if (softType.equals("204")){
             adapter = new PosterAdapter(context, context, list, "", DID, "MarketPosterDO", "","poster",type);
        } else {
            if (type.equals("Birthday") || type.equals("Anniversary") || type.equals("Good Night") || type.equals("Good Morning") || type.equals("Thank You")){
                adapter = new PosterAdapter(context, context, list, "", DID, "MarketPoster", "","poster",type);
            } else {
                adapter = new PosterAdapter(context, context, list, "", DID, "MarketPosterDO", "","poster",type);
            }
        }
        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rv.setHorizontalScrollBarEnabled(true);
        holder.rv.setHasFixedSize(true);
        holder.rv.setAdapter(adapter);
    }

}
