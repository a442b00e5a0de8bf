/*
 * Stand-in for the OneSignal 3 SDK, whose firebase-messaging range is not served here: only the
 * members that the app calls. No push service: init() keeps the handlers, and a notification is
 * handed to them by calling them.
 */
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;
    public String actionID;

    public enum ActionType {
        Opened, ActionTaken
    }
}
