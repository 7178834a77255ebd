/*
 * Robolectric tests of the video catalogue screen, Act_Video. serve() starts a server and sets the
 * profile, product preference and logo the screen reads, and stop() shuts the server after each
 * test. Every test opens the screen with openCatalogue(), which waits for a three-tile grid, and
 * then acts on it. Tile 1 must start the external video app with its lists and user details. Tile
 * 0 must save an apk into Download and open the downloads view, once at the default SDK and once
 * with SDK_INT forced to Android 10. A denied storage permission must give a toast.
 */
package com.brarivio.perfectmantra.videos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brarivio.perfectmantra.A_Activity.Act_Video;
import com.brarivio.perfectmantra.Common;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.XX;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;
import com.brarivio.perfectmantra.video.X;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Marketing videos: the catalogue's tiles go to the external video app, or fetch that app where it is absent. */
@RunWith(RobolectricTestRunner.class)
public class MarketVideoTest {

    AppServer server;
    android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
        X.GetAppID("REG");
        // what registration and the main page leave behind: the product, the profile and the logo
        X.SetShardPreferenceVal(app, "PerfectMitraFiles", "SOFTTYPEMAIN", "203");
        // The screen is expected to send xValidity as "1" for this "F", so that extra is derived,
        // not copied.
        XX.xValidity = "F";
        X.X_UName = "Asha Verma";
        X.X_UDeg = "Insurance Advisor";
        X.X_UMob = "9876543210";
        Common.MyLogo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    @After
    public void stop() {
        server.stop();
    }

    Act_Video openCatalogue() throws InterruptedException {
        Act_Video screen = Robolectric.buildActivity(Act_Video.class, new Intent(app, Act_Video.class)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.data);
        // Await.until idles the main looper in 20 ms steps for up to 400 rounds, and throws "timed
        // out" if the grid never gets an adapter.
        Await.until(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void tileHandsItsVideosToTheVideoApp() throws Exception {
        Act_Video screen = openCatalogue();
        // The tile listens on its R.id.container child, so tapRow clicks that view, not the row.
        Await.tapRow(screen.findViewById(R.id.data), 1, R.id.container);

        // getNextStartedActivity removes the intent it returns, so that intent can be read only
        // once.
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("perfcet.soft.vcnew23.VideoActivity", sent.getComponent().getClassName());
        // Names and files pair up by index: "Child Plans 1" goes with A_Child_Plans_1.mp4.
        assertArrayEquals(new String[]{"Child Plans 1", "Child Plans 2"}, sent.getStringArrayExtra("VC_List_Name_M"));
        assertArrayEquals(new String[]{"A_Child_Plans_1.mp4", "A_Child_Plans_2.mp4"}, sent.getStringArrayExtra("VC_List_Urls_M"));
        assertEquals("1", sent.getStringExtra("xValidity"));
        assertEquals("9876543210", sent.getStringExtra("xMobile"));
        assertEquals("Video_Child_Plans", sent.getStringExtra("PageURL"));
        assertEquals("203", sent.getStringExtra("Software"));
    }

    @Test
    public void withoutTheVideoAppItsApkIsDownloaded() throws Exception {
        downloadTheApk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    @Test
    public void belowAndroid11TheApkGoesToTheDownloadFolderToo() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Q is API 29, Android 10, so the screen takes its pre-Android 11 path; the finally block
        // restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            // on a phone the same folder; the host's public folders lie elsewhere
            downloadTheApk(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The apk lands in the Download folder that the opened downloads view shows. */
    void downloadTheApk(File downloadFolder) throws Exception {
        // With this on, starting an activity that nothing resolves throws, so the tap can only
        // complete if the downloads view registered next exists.
        shadowOf(app).checkActivities(true);
        ResolveInfo downloads = new ResolveInfo();
        downloads.activityInfo = new ActivityInfo();
        downloads.activityInfo.packageName = "com.android.documentsui";
        downloads.activityInfo.name = "com.android.documentsui.ViewDownloadsActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.VIEW_DOWNLOADS"), downloads);

        Act_Video screen = openCatalogue();
        Await.tapRow(screen.findViewById(R.id.data), 0, R.id.container);

        File apk = new File(downloadFolder, "vc9090.apk");
        // The apk's size is checked only after the downloads view has been started.
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void refusedStoragePermissionIsExplained() throws Exception {
        Act_Video screen = openCatalogue();
        ((ViewGroup) screen.findViewById(R.id.tool).getParent()).getChildAt(1).performClick();
        // The result callback is called directly with request code 1 and a denial, so no
        // permission dialog is involved; the click before it relies on the toolbar's parent
        // keeping that button at index 1.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow Permission First", ShadowToast.getTextOfLatestToast());
    }
}
