package com.dalrira.milb.domain.notifications;

import com.onesignal.OneSignal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The push service behind the OneSignal SDK, which the host cannot reach (the SDK queues every
 * call until its server has answered): keeps the tags and the external user id the app hands the
 * SDK, answers getTags from them, and keeps the app's notification-opened handler so that a test
 * can open a notification as the SDK does. Needs {@code instrumentedPackages = "com.onesignal"}.
 */
@Implements(OneSignal.class)
public class ShadowOneSignal {

    public static final Map<String, String> tags = new LinkedHashMap<>();
    public static String externalUserId;
    public static Boolean pushDisabled;
    public static OneSignal.OSNotificationOpenedHandler openedHandler;

    @Implementation
    protected static void sendTags(JSONObject keyValues) {
        Iterator<String> keys = keyValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            tags.put(key, keyValues.optString(key));
        }
    }

    @Implementation
    protected static void deleteTags(Collection<String> keys) {
        for (String key : keys) {
            tags.remove(key);
        }
    }

    @Implementation
    protected static void getTags(OneSignal.OSGetTagsHandler handler) {
        handler.tagsAvailable(new JSONObject(tags));
    }

    @Implementation
    protected static void setExternalUserId(String id) {
        externalUserId = id;
    }

    @Implementation
    protected static void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    @Implementation
    protected static void setNotificationOpenedHandler(OneSignal.OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    @Resetter
    public static void reset() {
        tags.clear();
        externalUserId = null;
        pushDisabled = null;
        openedHandler = null;
    }
}
