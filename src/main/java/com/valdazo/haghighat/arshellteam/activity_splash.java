/*
 * Shows a splash screen with an animation and rotating status text while a background task fetches
 * an auth URL. The URL comes from SharedPreferences, with a built-in default. The task keeps the
 * splash visible for about three seconds from its start. It then stops the text rotation and
 * chooses the next screen from the response body and a stored logged-in flag. Only a body of "OK"
 * with the flag unset leads to Login; every other outcome opens PlayerSelectionActivity.
 */
package com.valdazo.haghighat.arshellteam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class activity_splash extends AppCompatActivity {

    // کلیدهای SharedPreferences
    public static final String PREFS_NAME = "MyPrefsFile";
    public static final String KEY_LOGGED_IN = "isLoggedIn";
    /**
     * A URL saved under this key takes the place of the default passed to getString in onCreate.
     */
    public static final String KEY_AUTH_URL = "authUrl";

    private LottieAnimationView lottieAnimationView;
    private TextView statusTextView;
    private MediaPlayer mediaPlayer;
    private CheckAuthTask checkAuthTask;

    // Handler و Runnable برای انیمیشن نوشتار
    private Handler textHandler;
    private Runnable textRunnable;
    private String[] loadingMessages = {
            "در حال برقراری ارتباط با دوستان ناشناخته...",
            "آماده‌سازی پورتال حقیقت...",
            "اسرار در حال آشکار شدن هستند...",
            "در حال شارژ انرژی برای چرخش دوستی...",
            "در حال آشکار دوستی...",
            "آیا آماده رویارویی با دوستان خود هستید؟"
    };
    private int currentMessageIndex = 0;
    /**
     * Each message change fades out for 500 ms and back in for 500 ms, so one full swap fits
     * inside this 3000 ms period.
     */
    private final long MESSAGE_CHANGE_DELAY = 3000;


    private static long startTime = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        statusTextView = findViewById(R.id.statusTextView);

        startTextAnimation();

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        checkAuthTask = new CheckAuthTask();
        // The task must run after startTextAnimation so that onPostExecute has a handler and
        // runnable to stop.
        checkAuthTask.execute(prefs.getString(KEY_AUTH_URL, "https://app-server.example/auth"));
    }

    // متدهای مربوط به انیمیشن نوشتار
    private void startTextAnimation() {
        textHandler = new Handler();
        // The runnable reschedules itself at the end of each run, so the rotation continues until
        // removeCallbacks is called.
        textRunnable = new Runnable() {
            @Override
            public void run() {
                statusTextView.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .withEndAction(() -> {
                            // The swap happens only after the fade-out ends; the index wraps
                            // modulo the array length, so after index 5 it returns to 0.
                            currentMessageIndex = (currentMessageIndex + 1) % loadingMessages.length;
                            statusTextView.setText(loadingMessages[currentMessageIndex]);

                            statusTextView.animate()
                                    .alpha(1f)
                                    .setDuration(500)
                                    .start();
                        })
                        .start();
                textHandler.postDelayed(this, MESSAGE_CHANGE_DELAY);
            }
        };
        textHandler.postDelayed(textRunnable, MESSAGE_CHANGE_DELAY);
    }

    private void stopTextAnimation() {
        // Both onDestroy and onPostExecute call this, and the guard covers a call before the
        // handler exists.
        if (textHandler != null && textRunnable != null) {
            textHandler.removeCallbacks(textRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTextAnimation();
        // cancel(true) interrupts the worker thread, and a cancelled AsyncTask skips
        // onPostExecute, so no screen is opened after this activity is gone.
        checkAuthTask.cancel(true);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private class CheckAuthTask extends AsyncTask<String, Void, String> {

        /**
         * This value is overwritten in onPreExecute on the UI thread just before doInBackground
         * runs.
         */
        private long startTime = System.currentTimeMillis();

        @Override
        protected String doInBackground(String... urls) {
            String result;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(urls[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // A dead server can cost up to 7 s to connect and 7 s per read, which lengthens
                // the splash beyond three seconds.
                conn.setConnectTimeout(7000);
                conn.setReadTimeout(7000);

                int responseCode = conn.getResponseCode();
                // Only a 200 response has its body read, with lines joined without separators;
                // other codes become "ERROR_<code>" and thrown exceptions become
                // "EXCEPTION_<message>". None of these equals "OK".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    StringBuilder response = new StringBuilder();
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        String line;
                        while ((line = in.readLine()) != null) {
                            response.append(line);
                        }
                    }
                    result = response.toString();
                } else {
                    result = "ERROR_" + responseCode;
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = "EXCEPTION_" + e.getMessage();
            } finally {
                // Runs on success and on failure, so the connection is closed whatever path was
                // taken.
                if (conn != null) conn.disconnect();
            }

            // حداقل 3 ثانیه از شروع صبر کن
            try {
                // Elapsed milliseconds are truncated to whole seconds; after 1800 ms this gives 3
                // - 1 = 2 s of sleep, about 3.8 s in total, and after 4000 ms max clamps -1 to 0.
                TimeUnit.SECONDS.sleep(Math.max(0L, 3L - (System.currentTimeMillis() - startTime) / 1000L));
            } catch (InterruptedException e) {
                // An interrupt, such as the one from cancel(true), ends the wait early, and the
                // result is still returned.
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // مقداردهی زمان شروع
            startTime = System.currentTimeMillis();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            stopTextAnimation();

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The flag defaults to false when it has never been stored.
            boolean isLoggedIn = prefs.getBoolean(KEY_LOGGED_IN, false);

            Intent intent;
            // The body is trimmed and compared case-insensitively, so " ok " also counts as OK.
            if (result != null && result.trim().equalsIgnoreCase("OK")) {
                if (isLoggedIn) {
                    intent = new Intent(activity_splash.this, PlayerSelectionActivity.class);
                } else {
                    intent = new Intent(activity_splash.this, Login.class);
                }
            } else {
                intent = new Intent(activity_splash.this, PlayerSelectionActivity.class);
            }

            startActivity(intent);
            // Finishing the splash keeps Back from returning to it.
            finish();
        }
    }}
