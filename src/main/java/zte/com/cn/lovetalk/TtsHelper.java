/*
 * Process-wide text-to-speech wrapper: init creates one engine and loads the saved speed and
 * volume, the setters change the cached values, and speak queues text behind anything already
 * playing.
 */
package zte.com.cn.lovetalk;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

/**
 * 语音合成
 */
public class TtsHelper {

    private static final TtsHelper instance = new TtsHelper();
    private TextToSpeech tts;
    private int speed;
    private int volume;

    public static TtsHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (tts != null) {
            return;
        }
        // Defaults apply when nothing was saved: speed 65 gives rate 1.0 and volume 55 gives 0.55.
        speed = PrefUtils.getInt(context, "ttsspeed", 65);
        volume = PrefUtils.getInt(context, "ttsvolume", 55);
        tts = new TextToSpeech(context, null);
        reinit();
    }

    public void setSpeed(int value) {
        // Takes effect only after reinit, whereas volume is read again on each speak.
        speed = value;
    }

    public void setVolume(int value) {
        volume = value;
    }

    // 65 是默认速度，对应正常语速 1.0
    public void reinit() {
        // Example: a saved speed of 90 gives about 1.38, and 30 gives about 0.46.
        tts.setSpeechRate(speed / 65f);
    }

    public void speak(String text) {
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume / 100f);
        tts.speak(text, TextToSpeech.QUEUE_ADD, params, null);
    }

    public void release() {
        if (tts != null) {
            tts.shutdown();
            // Clearing the field lets a later init build a fresh engine.
            tts = null;
        }
    }
}
