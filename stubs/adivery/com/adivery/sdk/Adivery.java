/*
 * Plain stand-in for the Adivery ad SDK, which no registry here serves. No network and no ads:
 * a prepared placement counts as loaded, and showing an ad writes a log line naming its placement.
 */
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Adivery {

    static final String TAG = "Adivery";

    private static final Set<String> preparedPlacements = new HashSet<>();

    private Adivery() {
    }

    public static void configure(Application application, String appId) {
        Log.i(TAG, "configure " + appId);
    }

    public static void prepareInterstitialAd(Context context, String placementId) {
        preparedPlacements.add(placementId);
    }

    public static void prepareRewardedAd(Context context, String placementId) {
        preparedPlacements.add(placementId);
    }

    public static void prepareAppOpenAd(Context context, String placementId) {
        preparedPlacements.add(placementId);
    }

    public static boolean isLoaded(String placementId) {
        return preparedPlacements.contains(placementId);
    }

    public static void showAd(String placementId) {
        Log.i(TAG, "showAd " + placementId);
    }

    public static void showAppOpenAd(Context context, String placementId) {
        Log.i(TAG, "showAppOpenAd " + placementId);
    }
}
