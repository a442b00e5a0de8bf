/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a version that builds here: only
 * the members that the app calls. It serves no ads; every load succeeds and a shown ad closes itself.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Loads at once and answers on the main looper, as the SDK does; show() reports the ad shown and
 * then closed, as a person closing it would, to the callback set on it by then, or fails to show
 * it when the activity is finishing or gone.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        // The unit id and request are ignored and loading always succeeds, while the SDK may call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no callback set nothing happens, while the SDK still shows the ad.
            if (callback == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            } else {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
