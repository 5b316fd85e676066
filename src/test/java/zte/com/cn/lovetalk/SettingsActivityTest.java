/*
 * Robolectric tests of the settings screen: each test opens it fresh, drives its radio groups and
 * buttons, and checks the saved preferences, the shared TTS engine's last speech and the
 * activities it starts.
 */
package zte.com.cn.lovetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    private void open() {
        // setup runs create, start and resume and makes the window visible, so views can be
        // clicked.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // Runs after each test; opensWithSavedChoices also calls it directly between its two
        // openings, so the first screen is torn down before the second opens.
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RadioGroup group(int id) {
        return (RadioGroup) activity.findViewById(id);
    }

    private String spoken() {
        // Null when nothing has been spoken since that engine was created or last cleared.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void opensWithSavedChoices() {
        open();
        assertEquals(activity.getString(R.string.titleDisable), text(R.id.enabletitle));
        assertEquals(activity.getString(R.string.enable), text(R.id.enableButton));
        // With nothing saved, the defaults 65 and 55 select the second button of each group, and
        // opening the screen speaks nothing.
        assertEquals(R.id.speedRadio1, group(R.id.speedRadioGroup).getCheckedRadioButtonId());
        assertEquals(R.id.volumeRadio1, group(R.id.volumeRadioGroup).getCheckedRadioButtonId());
        assertNull(spoken());
        close();

        PrefUtils.putInt(app, "ttsspeed", 30);
        PrefUtils.putInt(app, "ttsvolume", 90);
        PrefUtils.putBoolean(app, "enableflag", true);
        open();
        // A saved speed of 30 and volume of 90 map to the first speed button and the third volume
        // button.
        assertEquals(R.id.speedRadio0, group(R.id.speedRadioGroup).getCheckedRadioButtonId());
        assertEquals(R.id.volumeRadio2, group(R.id.volumeRadioGroup).getCheckedRadioButtonId());
        // No service is connected in this test, so the saved true flag is expected to read back
        // false once the screen has opened.
        assertFalse(PrefUtils.getBoolean(app, "enableflag", true));
    }

    @Test
    public void choosingSpeedSavesAndSpeaksIt() {
        open();
        group(R.id.speedRadioGroup).check(R.id.speedRadio2);
        // The third speed button stores 90, and the spoken confirmation is the concatenation of
        // three string resources.
        assertEquals(90, PrefUtils.getInt(app, "ttsspeed", 0));
        assertEquals(activity.getString(R.string.youSelect) + activity.getString(R.string.ttsSpeed)
                + activity.getString(R.string.ttsSpeedFast), spoken());
    }

    @Test
    public void choosingVolumeSavesAndSpeaksAtIt() {
        open();
        group(R.id.volumeRadioGroup).check(R.id.volumeRadio0);
        assertEquals(30, PrefUtils.getInt(app, "ttsvolume", 0));
        assertEquals(activity.getString(R.string.youSelect) + activity.getString(R.string.ttsVolume)
                + activity.getString(R.string.ttsVolumeMin), spoken());
        // The confirmation is spoken at the volume just chosen: 30 becomes 0.3 through
        // TtsHelper.speak.
        assertEquals(0.3f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.001f);
    }

    @Test
    public void buttonAsksToEnableServiceWhenItIsOff() {
        open();
        activity.findViewById(R.id.enableButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backButtonFinishes() {
        open();
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.enabletitle).getParent();
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
