/*
 * Builds a ConInterface client over plain HTTP at Y.xUrls plus /mantra, making a new adapter on
 * every call.
 */
package com.brarivio.perfectmantra.Interface;

import com.brarivio.perfectmantra.Y;

import retrofit.RestAdapter;

public class Connection {

    public static ConInterface licGyan()
    {
        ConInterface getResponse = new RestAdapter.Builder().setEndpoint("http://"+ Y.xUrls+"/mantra").build().create(ConInterface.class);
        return getResponse;
    }
}
