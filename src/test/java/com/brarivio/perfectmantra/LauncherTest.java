/*
 * Checks the launch path with a stub app server running. The server is started before each test
 * and stopped after it. The test checks that the first screen is New_splash and that the splash
 * then starts Act_RegPage.
 */
package com.brarivio.perfectmantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.brarivio.perfectmantra.A_Activity.Act_RegPage;
import com.brarivio.perfectmantra.stub.AppServer;
import com.brarivio.perfectmantra.stub.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    AppServer server;

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
    }

    @After
    public void stop() {
        // @After runs even when the test fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void launcherPlaysSplashAndRoutesToRegistrationWhenServerRefuses() throws Exception {
        Activity splash = StartApp.launch();
        assertEquals(New_splash.class, splash.getClass());
        Intent next = StartApp.awaitNextActivity(splash);
        // The message shows when no next intent came back.
        assertNotNull("the splash took no route", next);
        assertEquals(Act_RegPage.class.getName(), next.getComponent().getClassName());
    }
}
