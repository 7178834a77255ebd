package com.brarivio.perfectmantra.Interface;

import com.brarivio.perfectmantra.ServerConfig;

import retrofit.RestAdapter;

public class Retro {

    public static Retrofit get()
    {
        Retrofit getResponse = new RestAdapter.Builder().setEndpoint("http://"+ServerConfig.xUrls+"/").build().create(Retrofit.class);
        return getResponse;
    }
    public static Retrofit pGyan(){
        Retrofit getResponse = new RestAdapter.Builder().setEndpoint("http://"+ServerConfig.xUrls+"/").build().create(Retrofit.class);
        return getResponse;
    }

}
