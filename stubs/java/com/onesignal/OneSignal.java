/*
 * Stand-in for the OneSignal 3 SDK, whose firebase-messaging range is not served here: only the
 * members that the app calls. No push service, and the settings are not kept: init() keeps the
 * handlers, and a notification is handed to them by calling them.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The handlers that the last init() kept. */
    public static NotificationReceivedHandler notificationReceivedHandler;
    public static NotificationOpenedHandler notificationOpenedHandler;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Ignored here and in enableSound; the SDK applies these to notifications.
     */
    public static void enableVibrate(boolean enable) {
    }

    public static void enableSound(boolean enable) {
    }

    public static class Builder {
        NotificationReceivedHandler receivedHandler;
        NotificationOpenedHandler openedHandler;

        /**
         * Ignored here, as is the unsubscribe flag; the SDK applies both.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            // Only stores the handlers, with no push registration as in the SDK.
            notificationReceivedHandler = receivedHandler;
            notificationOpenedHandler = openedHandler;
        }
    }
}
