package com.brarivio.perfectmantra.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;


import androidx.core.content.FileProvider;

import com.brarivio.perfectmantra.A_Lead.WebScraper;
import com.brarivio.perfectmantra.A_Web.Web_Urls;
import com.brarivio.perfectmantra.R;
import com.brarivio.perfectmantra.Y;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric from its launcher intent, as the manifest names it, with the app-server
 * stand-in on loopback, follows the screens it opens and prints the one it reaches:
 * mvn -q -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** FileProvider keeps the storage roots it read in a static map; each test has new temporary roots. */
    public static void forgetStorageRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Starts the app server stand-in and points the app at it: Y.xUrls, the store page, the policy
     * portal (Web_Urls.xHost) and the leads search page (WebScraper.SearchUrl).
     */
    public static AppServer serve() throws Exception {
        forgetStorageRoots();
        AppServer server = new AppServer(0).start();
        Y.xUrls = server.host();
        System.setProperty("perfectmantra.store", "http://" + server.host() + "/store/apps/details");
        Web_Urls.xHost = "http://" + server.host();
        WebScraper.SearchUrl = "http://" + server.host() + "/search";
        return server;
    }

    /** Starts the activity that the manifest's launcher intent names, as the launcher does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the main looper (and background work) until the activity starts another one, or about ten
     * seconds have passed. A splash video that is playing is taken to its end, as the device would.
     */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        boolean played = false;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            View v = activity.findViewById(R.id.video_view);
            if (!played && v instanceof VideoView && ((VideoView) v).isPlaying()) {
                played = true;
                shadowOf((VideoView) v).getOnCompletionListener().onCompletion(null);
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The texts that a screen shows, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void run() throws Exception {
        AppServer server = serve();
        try {
            Activity screen = launch();
            System.out.println("started: " + screen.getClass().getName());
            Intent next;
            while ((next = awaitNextActivity(screen)) != null) {
                shadowOf(screen).getNextStartedActivity();
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(cls, next).setup().get();
                System.out.println("opened:  " + screen.getClass().getName());
                if (!(screen.findViewById(R.id.video_view) instanceof VideoView)) {
                    break;
                }
            }
            System.out.println("screen reached: " + screen.getClass().getName());
            System.out.print(texts(screen.getWindow().getDecorView()));
        } finally {
            server.stop();
        }
    }
}
