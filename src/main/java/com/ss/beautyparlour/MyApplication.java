/*
 * Holds the process-wide application object, sets up OneSignal push handling at startup, and shows
 * AdMob interstitials either on demand or on every third counted request. showInterstitial shows a
 * blocking loading dialog, loads the ad, shows it, and reports the outcome through the single
 * AdCallback set with setAdCallback, which every caller shares. Opened notifications that carry a
 * package_name extra launch a store page for that package after a short delay.
 */
package com.ss.beautyparlour;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyApplication extends Application {
    /**
     * Counts non-forced requests since the last ad turn and goes back to 0 when it reaches
     * adInterval.
     */
    int adCounter;            // counter for ad view
    int adInterval = 3;      // ad will show after 3 screen change

    AdCallback adCallback;
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    public static MyApplication mInstance;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // The builder controls how notifications appear while the app is in front, drops the
        // subscription when the user disables notifications, and wires the two handler classes
        // below before init starts the SDK.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler());
        builder.init();

        OneSignal.enableVibrate(true);

        OneSignal.enableSound(true);
    }

    // this callback is told when the ad was closed or could not be shown
    public void setAdCallback(AdCallback adCallback) {
        // Only one callback is kept; a later call replaces the earlier one for every subsequent ad
        // request.
        this.adCallback = adCallback;
    }

    // this function is for showing ad
    public void showInterstitial(Activity activity, boolean forceAd) {
        if (forceAd) {   // force Ad without any counter
            if (activity != null) {
                // This non-cancelable dialog blocks the screen while the ad loads; it is dismissed
                // when the ad closes or fails to load or show.
                final Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.ad_loading_dialog);
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                AdRequest adRequest = new AdRequest.Builder().build();
                // Loads with the application context but shows on the passed activity; the ad unit
                // id comes from a string resource.
                InterstitialAd.load(MyApplication.this,
                        getResources().getString(R.string.admob_interstitial)
                        , adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {

                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                    // Dismisses the loading dialog once the ad is on screen,
                                    // closed or fails to show; only closing and show failure reach
                                    // adCallback.
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            dialog.dismiss();
                                            if (adCallback != null)
                                                adCallback.onAdClosed();
                                        }


                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");
                                            dialog.dismiss();
                                            if (adCallback != null)
                                                adCallback.onAdFailed();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // A failed load dismisses the dialog and reports onAdFailed, so
                                // the caller can continue without an ad.
                                dialog.dismiss();
                                if (adCallback != null)
                                    adCallback.onAdFailed();
                            }
                        });
            }
        } else {   // forceAd == false
            // With adInterval 3, calls one and two only report onAdFailed, the third loads an ad
            // and resets the counter, and the fourth starts the count again at 1.
            adCounter++;
            if (adCounter == adInterval) {  // show ad when adcounter == adinterval
                if (activity != null) {
                    // Follows the same loading, showing and reporting path as the forced branch
                    // above.
                    final Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.ad_loading_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(MyApplication.this,
                            getResources().getString(R.string.admob_interstitial)
                            , adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {

                                    if (interstitialAd != null) {
                                        interstitialAd.show(activity);
                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                dialog.dismiss();
                                                if (adCallback != null)
                                                    adCallback.onAdClosed();
                                            }


                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                Log.d("TAG", "The ad failed to show.");
                                                dialog.dismiss();
                                                if (adCallback != null)
                                                    adCallback.onAdFailed();
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    dialog.dismiss();
                                    if (adCallback != null)
                                        adCallback.onAdFailed();
                                }
                            });
                }
                // The reset also happens when activity is null, in which case that ad turn passes
                // without any callback.
                adCounter = 0;      // adcounter reset
            } else {    // adcounter != adinterval
                // Non-ad turns report onAdFailed at once, so the caller proceeds as if no ad was
                // available.
                if (adCallback != null)
                    adCallback.onAdFailed();
            }
        }
    }


    /**
     * onAdClosed fires after a shown ad is closed; onAdFailed fires when no ad loads or shows, or
     * this turn is not an ad turn.
     */
    public interface AdCallback {
        void onAdClosed();
        void onAdFailed();
    }


    /**
     * Handles taps on notifications by posting the work with a 500 ms delay through a Handler
     * bound to the calling thread's looper.
     */
    class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(final OSNotificationOpenResult result) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OSNotificationAction.ActionType actionType = result.action.type;
                    JSONObject data = result.notification.payload.additionalData;
                    if (data != null) {
                        // optString with a null fallback yields null when the key is absent, so
                        // the store launch happens only for payloads carrying package_name.
                        String customKey = data.optString("package_name", null);
                        if (customKey != null) {
                            Log.i("OneSignalExample", "customkey set with value: " + customKey);
                            try {
                                try {
                                    // Tries the market: scheme first and falls back to the web
                                    // store URL if no app handles it; FLAG_ACTIVITY_NEW_TASK is
                                    // needed because startActivity is called from the application
                                    // context, not an activity.
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + customKey)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + customKey)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            } catch (Exception e) {
                                // Any other failure, including one from the fallback launch, is
                                // caught here so it does not escape the posted runnable.
                                e.getMessage();
                            }
                        }
                    }
                    // Logs the action button id only when the action type is ActionTaken.
                    if (actionType == OSNotificationAction.ActionType.ActionTaken)
                        Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
                }
            }, 500);
        }
    }

    /**
     * Runs when a notification arrives; it only logs the package_name extra and takes no other
     * action.
     */
    class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            if (data != null) {
                String customKey = data.optString("package_name", null);
                if (customKey != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);

                }
            }
        }
    }
}
