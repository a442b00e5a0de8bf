/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a version that builds here: only
 * the members that the app calls. It serves no ads; every load succeeds and a shown ad closes itself.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
