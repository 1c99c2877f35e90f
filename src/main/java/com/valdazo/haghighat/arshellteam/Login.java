/*
 * Marks the user as signed in without asking for anything and passes straight on to player
 * selection, showing no screen of its own.
 */
package com.valdazo.haghighat.arshellteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain stand-in for the sign-in screen: no sign-in service exists. It records the sign-in under
 * KEY_LOGGED_IN in PREFS_NAME, which start-up reads, and goes on to the player list.
 */
public class Login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // apply() updates the stored values in memory at once and writes to disk later, so readers
        // in this process see true immediately.
        getSharedPreferences(activity_splash.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(activity_splash.KEY_LOGGED_IN, true)
                .apply();

        startActivity(new Intent(Login.this, PlayerSelectionActivity.class));
        // Finishing means Back from player selection does not return to this screen.
        finish();
    }
}
