/*
 * Drives activity_splash under Robolectric with its auth URL and logged-in flag set in shared
 * preferences beforehand, then waits for the screen it opens. One local AuthServer, shared by all
 * tests, serves as a reachable server, and a port that was just closed serves as an unreachable
 * one. The tests check that a reachable server sends the user by the logged-in flag, that an
 * unreachable one leads to player selection, and that leaving start-up early opens no screen.
 */
package com.valdazo.haghighat.arshellteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import authserver.AuthServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** Start-up, as the launcher starts it, with the auth URL setting pointed at this machine. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    /**
     * Created once before the first test and stopped after the last; its port is chosen at random,
     * so tests get the address only through url().
     */
    private static AuthServer authServer;

    @BeforeClass
    public static void startAuthServer() throws Exception {
        authServer = new AuthServer();
    }

    @AfterClass
    public static void stopAuthServer() {
        authServer.stop();
    }

    @Test
    public void okAndNotLoggedInOpensLogin() throws Exception {
        assertEquals(Login.class.getName(), nextScreen(authServer.url(), false, null));
    }

    @Test
    public void okAndLoggedInOpensPlayerSelection() throws Exception {
        assertEquals(PlayerSelectionActivity.class.getName(), nextScreen(authServer.url(), true, null));
    }

    @Test
    public void noServerOpensPlayerSelectionAndStatusTextMovesOn() throws Exception {
        int closedPort;
        // Port 0 asks the system for a free port, and the try block closes the socket before the
        // URL is used, so connections to that port are refused just as if no server ran there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // The callback runs right after setup, before nextScreen starts waiting, so it sees the
        // status text from the start.
        String next = nextScreen("http://127.0.0.1:" + closedPort + "/auth", false, splash -> {
            TextView status = splash.findViewById(R.id.statusTextView);
            assertEquals("در حال برقراری ارتباط با دوستان ناشناخته...", status.getText().toString());
            // idleFor moves the main looper clock 3.6 s ahead without real waiting and runs
            // whatever comes due, which switches the status text to the second message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
            assertEquals("آماده‌سازی پورتال حقیقت...", status.getText().toString());
        });
        // Even with the flag false, an unreachable server leads to player selection, not to Login.
        assertEquals(PlayerSelectionActivity.class.getName(), next);
    }

    @Test
    public void leavingStartUpOpensNoScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(activity_splash.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(activity_splash.KEY_AUTH_URL, authServer.url()).commit();
        // The activity is paused, stopped and destroyed at once, before start-up could finish its
        // wait.
        activity_splash splash = Robolectric.buildActivity(activity_splash.class).setup().pause().stop().destroy().get();
        // The real sleep outlasts the 3 s minimum, and idle() then runs anything posted to the
        // main thread meanwhile, so a screen started late would still appear in the check.
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Lets a test inspect the splash while it waits, before the next screen is looked for.
     */
    interface WhileWaiting {
        void check(activity_splash splash);
    }

    /** Starts the splash and returns the class name of the screen it opens, checking the timing. */
    private static String nextScreen(String authUrl, boolean loggedIn, WhileWaiting whileWaiting)
            throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both values are stored before the activity is built
        // and reads them.
        context.getSharedPreferences(activity_splash.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(activity_splash.KEY_AUTH_URL, authUrl)
                .putBoolean(activity_splash.KEY_LOGGED_IN, loggedIn)
                .commit();
        // The clock starts before the build, so the measured time includes onCreate.
        long start = System.currentTimeMillis();
        activity_splash splash = Robolectric.buildActivity(activity_splash.class).setup().get();
        if (whileWaiting != null) {
            whileWaiting.check(splash);
        }
        Intent next = null;
        // At most 200 rounds of 50 ms, about 10 s in all: each round sleeps in real time, runs the
        // tasks queued on the main looper, and stops at the first started intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("start-up opened no screen", next);
        // At least 3000 ms of wall time must pass between building the splash and seeing the
        // intent.
        assertTrue("opened before the 3 s minimum", System.currentTimeMillis() - start >= 3000);
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }
}
