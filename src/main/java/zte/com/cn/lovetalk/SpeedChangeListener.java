/*
 * Handles a change in the speed radio group. It maps the checked button to a rate of 30, 65 or 90
 * and stores it as "ttsspeed". It then applies the rate to the TTS helper and speaks a
 * confirmation naming the chosen speed.
 */
package zte.com.cn.lovetalk;

import android.widget.RadioGroup;

class SpeedChangeListener implements RadioGroup.OnCheckedChangeListener {

	SpeedChangeListener(SettingsActivity settingsActivity) {
		settings = settingsActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
            
	    // If checkedId matches none of the three buttons, value stays 65 and selectSpeed stays
	    // null.
	    int value = 65;
	    
            String selectSpeed = null;
            
            /**
             * 语音播报速度
             */
            if (R.id.speedRadio0 == checkedId) {
                value = 30;
                selectSpeed = settings.getString(R.string.ttsSpeedSlow);
            } else if (R.id.speedRadio1 == checkedId) {
                value = 65;//默认速度
                selectSpeed = settings.getString(R.string.ttsSpeedNormal);
            } else if (R.id.speedRadio2 == checkedId) {
                value = 90;
                selectSpeed = settings.getString(R.string.ttsSpeedFast);
            }
            
            //保存速度
            PrefUtils.putInt(settings, "ttsspeed", value);
            TtsHelper.getInstance().setSpeed(value);
            // Speaking comes after setSpeed and reinit; for example, choosing speedRadio2 saves 90
            // and announces the fast label.
            TtsHelper.getInstance().reinit();//重新初始化
            //合成播放，提示当前速度
            String toSpeak = settings.getString(R.string.youSelect) + settings.getString(R.string.ttsSpeed) + selectSpeed;
            TtsHelper.getInstance().speak(toSpeak);
	}
	
	final SettingsActivity settings;
}
