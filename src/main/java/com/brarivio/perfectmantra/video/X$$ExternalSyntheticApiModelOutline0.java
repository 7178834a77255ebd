/*
 * Groups static helpers, all named m and overloaded by activity type, that forward to the platform
 * runtime-permission calls. Each two-argument m returns that activity's checkSelfPermission result
 * for the permission name. Each three-argument m asks the system for the given permissions, and
 * the answer arrives later in that activity's onRequestPermissionsResult with the same request
 * code. Both platform calls exist only from API level 23, so callers must keep to that level.
 * Act_MainPage has only a check, and New_splash and Player only a request.
 */
package com.brarivio.perfectmantra.video;

import com.brarivio.perfectmantra.A_Activity.Act_ApnaHisab;
import com.brarivio.perfectmantra.A_Activity.Act_MainPage;
import com.brarivio.perfectmantra.A_Activity.Act_Registration;
import com.brarivio.perfectmantra.A_Activity.Act_Video;
import com.brarivio.perfectmantra.New_splash;
import com.brarivio.perfectmantra.hisab.ProfileActivity;
import com.brarivio.perfectmantra.work.Player;

public final /* synthetic */ class X$$ExternalSyntheticApiModelOutline0 {
    /**
     * Compare the result with PackageManager.PERMISSION_GRANTED to decide whether to request.
     */
    public static int m(Act_Video video, String str) {
        return video.checkSelfPermission(str) ;
    }

    /**
     * Returns at once, and the user's choice comes back asynchronously to the activity's callback,
     * matched by i.
     */
    public static void m(Act_Video video, String[] strArr, int i) {
        video.requestPermissions(strArr, i) ;
    }

    public static int m(Act_Registration act_Registration, String str) {
        return act_Registration.checkSelfPermission(str) ;
    }

    public static void m(Act_Registration act_Registration, String[] strArr, int i) {
        act_Registration.requestPermissions(strArr, i) ;
    }

    public static void m(New_splash new_splash, String[] strArr, int i) {
        new_splash.requestPermissions(strArr, i) ;
    }

    public static int m(ProfileActivity profileActivity, String str) {
        return profileActivity.checkSelfPermission(str) ;
    }

    public static void m(ProfileActivity profileActivity, String[] strArr, int i) {
        profileActivity.requestPermissions(strArr, i) ;
    }

    public static void m(Player player, String[] strArr, int i) {
        player.requestPermissions(strArr, i) ;
    }

    public static int m(Act_ApnaHisab act_ApnaHisab, String str) {
        return act_ApnaHisab.checkSelfPermission(str) ;
    }

    public static void m(Act_ApnaHisab act_ApnaHisab, String[] strArr, int i) {
        act_ApnaHisab.requestPermissions(strArr, i) ;
    }

    public static int m(Act_MainPage act_MainPage, String str) {
        return act_MainPage.checkSelfPermission(str) ;
    }
}
