/*
 * Declares asynchronous GET calls for video data, each hitting a different PHP script under the
 * base endpoint and handing a parsed FirstModel to the given callback, with Connection.licGyan
 * building the client.
 */
package com.brarivio.perfectmantra.Interface;

import com.brarivio.perfectmantra.model.FirstModel;

import retrofit.Callback;
import retrofit.http.GET;

public interface ConInterface {

    @GET("/A_VideoAdd.php")
    void getJson(Callback<FirstModel> cb);

    @GET("/D_VideoAdd.php")
    void getJsonDO(Callback<FirstModel> cb);

    @GET("/A_VideoFB_WA.php")
    void getJsonForA_FB(Callback<FirstModel> cb);

    @GET("/D_VideoFB_WA.php")
    void getJsonForD_FB(Callback<FirstModel> cb);

    @GET("/D_Video_Plan.php")
    void getJsonForD_Plan(Callback<FirstModel> cb);

    @GET("/D_VideoTraining.php")
    void getJsonForD_Training(Callback<FirstModel> cb);
}
