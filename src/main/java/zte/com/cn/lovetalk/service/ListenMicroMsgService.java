/*
 * Accessibility service that reads notification text aloud through the shared TTS helper while the
 * static enabled flag is on; the static flags let other classes check whether the service is
 * connected and switch reading without binding to it.
 */
package zte.com.cn.lovetalk.service;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import zte.com.cn.lovetalk.PrefUtils;
import zte.com.cn.lovetalk.TtsHelper;

/**
 * 监听微信通知并朗读
 */
public class ListenMicroMsgService extends AccessibilityService {

    private static boolean running;
    private static boolean enabled;

    public static boolean isRunning() {
        return running;
    }

    public static void setEnabled(boolean isEnable) {
        enabled = isEnable;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        running = true;
        // 系统重启服务后，与设置界面保存的开关保持一致
        enabled = PrefUtils.getBoolean(this, "enableflag", false);
        TtsHelper.getInstance().init(getApplicationContext());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events with no text are skipped, and the text fragments are joined with no separator, so
        // ["Tom", ": hi"] is spoken as "Tom: hi".
        if (enabled && event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                && !event.getText().isEmpty()) {
            TtsHelper.getInstance().speak(TextUtils.join("", event.getText()));
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
}
