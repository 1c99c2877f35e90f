/*
 * Builds Login under Robolectric and checks that creating it is enough to store the logged-in flag
 * as true, start player selection and finish Login.
 */
package com.valdazo.haghighat.arshellteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void recordsSignInAndOpensPlayerSelection() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // The default of false makes a missing key fail the check, so only a stored true passes.
        assertTrue(login.getSharedPreferences(activity_splash.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(activity_splash.KEY_LOGGED_IN, false));
        assertEquals(PlayerSelectionActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
