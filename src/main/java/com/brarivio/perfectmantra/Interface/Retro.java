/*
 * Builds Retrofit clients at the root of Y.xUrls over plain HTTP; get and pGyan construct
 * identical clients, and each call makes a fresh adapter with nothing cached.
 */
package com.brarivio.perfectmantra.Interface;

import com.brarivio.perfectmantra.Y;

import retrofit.RestAdapter;

public class Retro {

    public static Retrofit get()
    {
        Retrofit getResponse = new RestAdapter.Builder().setEndpoint("http://"+Y.xUrls+"/").build().create(Retrofit.class);
        return getResponse;
    }
    public static Retrofit pGyan(){
        Retrofit getResponse = new RestAdapter.Builder().setEndpoint("http://"+Y.xUrls+"/").build().create(Retrofit.class);
        return getResponse;
    }

}
