/*
 * Tests how FirebaseMessagingService turns FCM data messages into notifications, and when it posts
 * none. The push helper builds a RemoteMessage from key and value pairs, clears earlier
 * notifications, delivers the message on a worker thread and returns the single notification
 * posted, or null. The cases cover push_type handling, repeated and empty content, an image that
 * fails to load, and the pref_gcm and pref_kok switches in the "pref" preferences. Within a test
 * the pushes depend on one another, because repeated content is compared with the earlier push.
 */
package com.zallevia.airlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application app;

    @Before
    public void setUp() {
        // The application from AppRun.prepare supplies the preferences, the notification manager
        // and the started activities.
        app = AppRun.prepare();
    }

    @Test
    public void promotionMessageShowsTitleContentAndImage_tapOpensSplash() throws Exception {
        Notification n = push("push_type", "promotion", "title", "도쿄 특가", "content", "왕복 9만원부터",
                "img_url", "http://images.example/promo/101.png");
        // The title is trimmed before the comparison, so surrounding whitespace does not fail it.
        assertEquals("도쿄 특가", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().trim());
        assertEquals("왕복 9만원부터", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("gogosing", n.getChannelId());
        // Sending the content intent as a tap would must start SplashActivity.
        n.contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeMissingMeansPromotion_kokIsShown_unknownTypeIsDropped() throws Exception {
        assertNotNull(push("title", "a", "content", "no type"));
        assertNotNull(push("push_type", "", "title", "a", "content", "empty type"));
        assertNotNull(push("push_type", "KOK", "title", "a", "content", "kok"));
        // A missing or empty push_type counts as promotion, "KOK" is matched whatever its case,
        // and an unknown type posts nothing.
        assertNull(push("push_type", "event", "title", "a", "content", "unknown"));
    }

    @Test
    public void repeatedOrEmptyContentShowsNothing_anImageThatFailsLeavesTheText() throws Exception {
        assertNotNull(push("title", "a", "content", "same"));
        // Content equal to the last shown content is dropped even with a new title, or with
        // another type as the next line shows.
        assertNull(push("title", "new title", "content", "same"));
        assertNull(push("push_type", "kok", "title", "a", "content", "same"));
        assertNull(push("title", "a", "content", ""));
        // Empty or missing content posts nothing.
        assertNull(push("title", "a"));
        Notification n = push("title", "a", "content", "other", "img_url", "http://unknown.invalid/a.png");
        // The .invalid host never resolves, so the picture stays unset while the content still
        // appears as big text.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("other", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // After a different message, "same" shows again, so only the latest content is compared.
        assertNotNull(push("title", "a", "content", "same"));
    }

    @Test
    public void pushSwitchOffStopsBoth_kokSwitchOffStopsOnlyKok() throws Exception {
        // commit writes synchronously, so the service reads the new value on the next push.
        prefs().putBoolean("pref_kok", false).commit();
        assertNull(push("push_type", "kok", "title", "a", "content", "kok 1"));
        assertNotNull(push("push_type", "promotion", "title", "a", "content", "promotion 1"));
        prefs().putBoolean("pref_kok", true).putBoolean("pref_gcm", false).commit();
        assertNull(push("push_type", "kok", "title", "a", "content", "kok 2"));
        // With pref_gcm off, even kok pushes stop although pref_kok is on.
        assertNull(push("push_type", "promotion", "title", "a", "content", "promotion 2"));
    }

    private android.content.SharedPreferences.Editor prefs() {
        return app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
    }

    /** Delivers a data message as FCM does (on a worker thread) and returns the notification it posted, or null. */
    private Notification push(String... data) throws Exception {
        Bundle bundle = new Bundle();
        // The arguments are read as key and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first lets the result reflect only this push.
        manager.cancelAll();
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        // A one-element array lets the lambda hand its throwable back to the test thread.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                service.onMessageReceived(new RemoteMessage(bundle));
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        worker.start();
        AppRun.until(() -> !worker.isAlive(), 10000);
        // A failure inside the service is rethrown, so the test fails instead of seeing null.
        if (failure[0] != null) throw new AssertionError(failure[0]);
        return shadowOf(manager).size() == 0 ? null : shadowOf(manager).getNotification(0);
    }
}
