/*
 * Robolectric tests of the reading service together with the settings screen: they toggle reading
 * from the screen's button, feed accessibility events straight to the service, and watch the
 * spoken text, the posted notifications and when the shared TTS engine shuts down.
 */
package zte.com.cn.lovetalk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import zte.com.cn.lovetalk.PrefUtils;
import zte.com.cn.lovetalk.R;
import zte.com.cn.lovetalk.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ListenMicroMsgServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private ServiceController<ListenMicroMsgService> service;
    private ActivityController<SettingsActivity> screen;

    private void connect() {
        service = Robolectric.buildService(ListenMicroMsgService.class).create();
        // create alone does not run the accessibility connection callback, so it is called
        // directly; the screen opens afterwards and finds the service already running.
        service.get().onServiceConnected();
        screen = Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    @After
    public void stop() {
        service.destroy();
        // serviceTakesSavedFlagAndScreenReleasesSpeechAfterIt destroys its last screen itself, so
        // only screens still alive are torn down here.
        if (!screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    private String speakEvent(int type, String text) {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Clearing first makes a null result mean this event spoke nothing, rather than returning
        // an earlier text.
        tts.clearLastSpokenText();
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName("com.tencent.mm");
        if (text != null) {
            // A null text leaves the event's text list empty, which the service ignores.
            event.getText().add(text);
        }
        service.get().onAccessibilityEvent(event);
        return tts.getLastSpokenText();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    @Test
    public void buttonTurnsReadingOnAndOff() {
        connect();
        // With the service running, the button switches reading on directly: it saves the flag,
        // relabels the screen and posts one notification.
        screen.get().findViewById(R.id.enableButton).performClick();
        assertTrue(PrefUtils.getBoolean(app, "enableflag", false));
        assertEquals(app.getString(R.string.titleEnable), text(R.id.enabletitle));
        assertEquals(app.getString(R.string.disable), text(R.id.enableButton));
        assertEquals(1, notifications.size());
        assertEquals("hello", speakEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "hello"));

        // The second click reverses each of these and removes the notification.
        screen.get().findViewById(R.id.enableButton).performClick();
        assertFalse(PrefUtils.getBoolean(app, "enableflag", true));
        assertEquals(app.getString(R.string.enable), text(R.id.enableButton));
        assertEquals(0, notifications.size());
        assertNull(speakEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "hello"));
    }

    @Test
    public void notificationShowsWhileScreenIsAway() {
        PrefUtils.putBoolean(app, "enableflag", true);
        connect();
        // With reading on, the notification appears only once the screen is paused and stopped,
        // opens the settings screen, and is removed when the screen returns.
        assertEquals(0, notifications.size());
        screen.pause().stop();
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        screen.restart().resume();
        assertEquals(0, notifications.size());
    }

    @Test
    public void serviceTakesSavedFlagAndScreenReleasesSpeechAfterIt() {
        PrefUtils.putBoolean(app, "enableflag", true);
        connect();
        assertEquals("hi", speakEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, "hi"));
        // An event without text and an event of another type are both ignored.
        assertNull(speakEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, null));
        assertNull(speakEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "hi"));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Destroying a screen while the service still runs leaves the engine alive.
        screen.pause().stop().destroy();
        assertFalse(tts.isShutdown());

        screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        service.destroy();
        assertFalse(ListenMicroMsgService.isRunning());
        // Once the service is gone, destroying the screen shuts the same engine down.
        screen.pause().stop().destroy();
        assertTrue(tts.isShutdown());
    }
}
