package com.brarivio.perfectmantra.work;

import android.content.Context;

import com.brarivio.perfectmantra.Z_DB;
import com.brarivio.perfectmantra.model.ReceiveResult;

/**
 * The user's profile as the screens send it (name, mobile, device id).
 */
public class SharedData {

    public static ReceiveResult.ProfileData profileData = new ReceiveResult.ProfileData();

    /**
     * The profile saved in ProfileMaster, kept in profileData too.
     */
    public static ReceiveResult.ProfileData getUser(Context context) {
        if (Z_DB.db == null) {
            Z_DB.DConnection(context);
        }
        return profileData = Z_DB.getUser(context, Z_DB.db);
    }
}
