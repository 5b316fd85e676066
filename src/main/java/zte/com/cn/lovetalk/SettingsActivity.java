/*
 * Settings screen for spoken announcements. It loads the saved speed and volume into two radio
 * groups, shows whether the feature is on, and toggles the "enableflag" preference. The flag
 * counts only while ListenMicroMsgService reports it is running. Otherwise refreshEnableState
 * clears it, and the toggle opens a dialog pointing to the accessibility settings. The ongoing
 * notification is hidden while this screen is visible, and onStop posts it again if the feature is
 * still on.
 */
package zte.com.cn.lovetalk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import zte.com.cn.lovetalk.monitor.ContextTracker;
import zte.com.cn.lovetalk.service.ListenMicroMsgService;
import zte.com.cn.lovetalk.service.NotificationHelper;

/**
 * 设置界面
 */
public class SettingsActivity extends Activity {

    //语音播报速度 切换监听器
    private RadioGroup.OnCheckedChangeListener speedListener = new SpeedChangeListener(this);
    //语音播报音量 切换监听器
    private RadioGroup.OnCheckedChangeListener volumeListener = new VolumeChangeListener(this);
    private Button toggleButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 把音量键默认调整为 STREAM_MUSIC
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // The TTS helper and tracker are set up before the layout is built, so the radio listeners
        // can speak as soon as a button is tapped.
        TtsHelper.getInstance().init(getApplicationContext());
        ContextTracker.getInstance().attach(getApplicationContext());

        
        setContentView(R.layout.setting_layout);

        toggleButton = findViewById(R.id.enableButton);
        titleText = findViewById(R.id.enabletitle);
        
        initRadioGroups();
        refreshEnableState();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// TTS is released only when the service is not running; otherwise the helper stays
    	// initialised after this screen closes.
    	if(!ListenMicroMsgService.isRunning())
    	{
    		TtsHelper.getInstance().release();
    	}
	}
    
    
    //初始化rgroup 设置 语速 和 音量
    private void initRadioGroups() {

        //语速
        int speedValue = PrefUtils.getInt(this, "ttsspeed", 65);
        //设置选中
        RadioGroup speedGroup = findViewById(R.id.speedRadioGroup);
        // Only the exact default 65 selects the middle button; for example, a stored 30 selects
        // speedRadio0 and 90 selects speedRadio2.
        int selectedSpeedButton = R.id.speedRadio1;
        if (speedValue < 65) {
            selectedSpeedButton = R.id.speedRadio0;
        } else if (speedValue > 65) {
            selectedSpeedButton = R.id.speedRadio2;
        }
        // The saved choice is checked before the listener is attached, so restoring it does not
        // save, reinitialise or speak anything.
        speedGroup.check(selectedSpeedButton);
        //设置监听器
        speedGroup.setOnCheckedChangeListener(speedListener);

        
        //音量
        int volumeValue = PrefUtils.getInt(this, "ttsvolume", 55);
        //设置选中
        RadioGroup volumeGroup = findViewById(R.id.volumeRadioGroup);
        // This uses the same three-way mapping around the default 55: 30 picks volumeRadio0, 55
        // picks volumeRadio1 and 90 picks volumeRadio2.
        int selectedVolumeButton = R.id.volumeRadio1;
        if (volumeValue < 55) {
            selectedVolumeButton = R.id.volumeRadio0;
        } else if (volumeValue > 55) {
            selectedVolumeButton = R.id.volumeRadio2;
        }
        volumeGroup.check(selectedVolumeButton);
        //设置监听器
        volumeGroup.setOnCheckedChangeListener(volumeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshEnableState();
        // Cancelling after refreshEnableState hides any notification it just posted, so none is
        // shown while the screen is in front.
        NotificationHelper.cancelNotification(this);
        ContextTracker.getInstance().attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ContextTracker.getInstance().detach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ListenMicroMsgService.isRunning() && PrefUtils.getBoolean(this, "enableflag", false)) {
            NotificationHelper.showNotification(this);
        }
    }

    /**
     * 设置启用按钮
     */
    private void refreshEnableState() {
        // A flag left true from an earlier run is cleared here, so the screen shows enabled only
        // while the service runs.
        if (!ListenMicroMsgService.isRunning()) {
            PrefUtils.putBoolean(this, "enableflag", false);
        }
        boolean isEnable = PrefUtils.getBoolean(this, "enableflag", false);
        if (isEnable) {
            NotificationHelper.showNotification(this);
            titleText.setText(getString(R.string.titleEnable));
            toggleButton.setText(getString(R.string.disable));
        } else {
            NotificationHelper.cancelNotification(this);
            titleText.setText(getString(R.string.titleDisable));
            toggleButton.setText(getString(R.string.enable));
        }
    }

    public void onClickTopBarBack(View view) {
        onBackPressed();
    }

    
    public void onClickWechat(View view) {
        if (ListenMicroMsgService.isRunning()) {
            // This flips the stored flag and pushes the new value to the service before redrawing
            // the title, button and notification.
            boolean isEnable = !PrefUtils.getBoolean(this, "enableflag", false);
            PrefUtils.putBoolean(this, "enableflag", isEnable);
            ListenMicroMsgService.setEnabled(isEnable);
            refreshEnableState();
        } else {
            // Without the running service the flag is left unchanged.
            showEnableServiceDialog();
        }
    }

    /**
     * 提醒用户无障碍功能未启用
     */
    private void showEnableServiceDialog() {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.app_name)).setMessage(getString(R.string.enableService)).setPositiveButton(getString(R.string.goToEnableService), new EnableServiceClickListener(this)).show();
    }

    
    public void enableService(View view) {
        startActivity(new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

}
