/*
 * Runs MyApplication as the Robolectric application. It checks that the application is the running
 * one and registers OneSignal's opened and received handlers. It checks that showInterstitial
 * shows an ad only on every third unforced turn or when forced, and that notifications act on
 * their package_name. The handlers are called directly with notification objects filled field by
 * field. Callbacks and delayed work run only when a test idles the main looper.
 */
package com.ss.beautyparlour;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startCreatesTheApplicationAndRegistersBothNotificationHandlers() {
        // getInstance must return the very object that Robolectric created as the application.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertTrue(OneSignal.notificationOpenedHandler instanceof MyApplication.NotificationOpenedHandler);
        assertTrue(OneSignal.notificationReceivedHandler instanceof MyApplication.NotificationReceivedHandler);
    }

    @Test
    public void everyThirdTurnAndEveryForcedOneShowsAnAd() {
        // A created, shown Activity gives the loading dialog a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        MyApplication application = MyApplication.getInstance();
        application.setAdCallback(new MyApplication.AdCallback() {
            @Override
            public void onAdClosed() {
                calls.add("closed");
            }

            @Override
            public void onAdFailed() {
                calls.add("failed");
            }
        });

        // Turns one and two are not ad turns. Each reports failed synchronously, without idling.
        application.showInterstitial(activity, false);
        application.showInterstitial(activity, false);
        assertEquals(Arrays.asList("failed", "failed"), calls);

        // The third turn shows a loading dialog, and its callback waits in the looper. It reports
        // closed only after idle(), by which time the dialog is gone.
        application.showInterstitial(activity, false);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(2, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed", "failed", "closed"), calls);
        assertFalse(loading.isShowing());

        // A forced turn with no activity reports neither closed nor failed, so the count stays at
        // 3.
        application.showInterstitial(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, calls.size());

        // A forced turn with a live activity shows an ad and reports closed.
        application.showInterstitial(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed", "failed", "closed", "closed"), calls);

        // An ad that can't be shown, forced or on the third turn, still lets the caller go on.
        activity.finish();
        // From here the activity is finishing, so no ad can be shown.
        calls.clear();
        application.showInterstitial(activity, true);
        Dialog forced = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(forced.isShowing());
        // Three consecutive unforced turns always include one third turn, whatever the counter
        // stands at. That turn and the forced one make four failures in all.
        for (int turn = 0; turn < 3; turn++) {
            application.showInterstitial(activity, false);
        }
        // This is the dialog of the last turn. Whichever of the three was the ad turn, none may be
        // left showing.
        Dialog third = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(third.isShowing());
        assertEquals(Arrays.asList("failed", "failed", "failed", "failed"), calls);
    }

    @Test
    public void openedNotificationOpensTheStorePageOfItsPackage() throws Exception {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // A button press with id share. Nothing is started until 500 ms of looper time pass, so
        // the store opens after a delay.
        OneSignal.notificationOpenedHandler.notificationOpened(
                opened("{\"package_name\":\"com.example.app\"}", "share"));
        assertNull(application.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent store = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").stream()
                .anyMatch(log -> log.msg.equals("Button pressed with id: share")));

        // With no app for market:// the web page opens instead.
        application.checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(web, new ResolveInfo());
        OneSignal.notificationOpenedHandler.notificationOpened(
                opened("{\"package_name\":\"com.example.app\"}", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only the data is compared, since the fallback intent is built by the handler and need
        // not equal web.
        assertEquals(web.getData(), application.getNextStartedActivity().getData());

        // With no package_name, nothing is started even after the delay.
        OneSignal.notificationOpenedHandler.notificationOpened(opened("{}", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(application.getNextStartedActivity());
    }

    @Test
    public void receivedNotificationLogsItsPackage() throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = new JSONObject("{\"package_name\":\"com.example.app\"}");
        OneSignal.notificationReceivedHandler.notificationReceived(notification);
        // The received handler writes this as the first log line under the OneSignalExample tag.
        assertEquals("customkey set with value: com.example.app",
                ShadowLog.getLogsForTag("OneSignalExample").get(0).msg);
    }

    /**
     * A null buttonId gives a plain Opened action. Any other id gives ActionTaken carrying that
     * id.
     */
    private static OSNotificationOpenResult opened(String data, String buttonId) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = new JSONObject(data);
        result.action = new OSNotificationAction();
        result.action.type = buttonId == null ? OSNotificationAction.ActionType.Opened
                : OSNotificationAction.ActionType.ActionTaken;
        result.action.actionID = buttonId;
        return result;
    }
}
