/*
 * Plain stand-in for the Adivery SDK's banner view, which no registry here serves. It shows nothing;
 * loading an ad writes a log line.
 */
package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdiveryBannerAdView extends FrameLayout {

    public AdiveryBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        Log.i(Adivery.TAG, "loadAd banner");
    }
}
