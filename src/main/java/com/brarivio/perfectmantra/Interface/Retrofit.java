/*
 * Declares the form-encoded POST calls for registration, device and validity checks, profile data,
 * and sending and matching an OTP. Each method returns nothing and passes its parsed reply to the
 * callback, so results arrive asynchronously. Paths are joined to the root endpoint that Retro
 * sets, which is why each one carries its own folder prefix.
 */
package com.brarivio.perfectmantra.Interface;

import com.brarivio.perfectmantra.Entities.OtpMatch;
import com.brarivio.perfectmantra.Entities.OtpSend;
import com.brarivio.perfectmantra.model.ReceiveResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Retrofit {

    @FormUrlEncoded
    @POST("/mantra/Reg.php")
    void registration(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("branch_code") String branch_code,
            @Field("dealer_code") String dealer_code,
            @Field("soft_type") String soft_type,
            @Field("type") String type,
            @Field("device_id") String device_id,
            Callback<ReceiveResult> cb);



    /**
     * getSoftId, getvalidity and getData all post to the same script; they are told apart by the
     * type field and the fields sent, and each expects a different reply type.
     */
    @FormUrlEncoded
    @POST("/mantra/video_api/send.php")
    void getSoftId(
            @Field("deviceId") String deviceId,
            @Field("mobile") String mobile,
            @Field("type") String type,
            Callback<ReceiveResult.CompData> cb);



    @FormUrlEncoded
    @POST("/mantra/video_api/send.php")
    void getvalidity(
            @Field("deviceId") String deviceId,
            @Field("mobile") String mobile,
            @Field("softtype") String softtype,
            @Field("type") String type,

            Callback<ReceiveResult> cb);

    /**
     * checkreg and checkbranch post to the same script with different sets of fields, and both
     * parse the reply as ReceiveResult.
     */
    @FormUrlEncoded
    @POST("/PerfectMitra/Reg/index.php")
    void checkreg(
            @Field("soft_type") String soft_type,
            @Field("type") String type,
            @Field("device_id") String device_id,
            Callback<ReceiveResult> cb);


    @FormUrlEncoded
    @POST("/PerfectMitra/Reg/index.php")
    void checkbranch(
            @Field("type") String type,
            @Field("branch_code") String branch_code,
            Callback<ReceiveResult> cb);


    @FormUrlEncoded
    @POST("/mantra/video_api/send.php")
    void getData(
            @Field("deviceId") String deviceId,
            @Field("mobile") String mobile,
            @Field("type") String type,
            Callback<ReceiveResult.ProfileData> cb);



    /**
     * sendOTP and matchOTP share the OTP script; matchOTP also sends the entered code and the
     * device id, and its reply is parsed as OtpMatch rather than OtpSend.
     */
    @FormUrlEncoded
    @POST("/video_api/sendotpOTC.php")
    void sendOTP(
            @Field("mobile") String mobile,
            @Field("key") String key,
            @Field("action") String action,
            Callback<OtpSend> cb);



    @FormUrlEncoded
    @POST("/video_api/sendotpOTC.php")
    void matchOTP(
            @Field("mobile") String mobile,
            @Field("key") String key,
            @Field("otp") String otp,
            @Field("action") String action,
            @Field("deviceId") String deviceId,
            Callback<OtpMatch> cb);

}
