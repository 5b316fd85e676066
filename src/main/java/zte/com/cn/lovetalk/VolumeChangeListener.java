/*
 * Handles a change in the volume radio group. It maps the checked button to a level of 30, 55 or
 * 90 and stores it as "ttsvolume". It then applies the level to the TTS helper and speaks a
 * confirmation naming the chosen volume.
 */
package zte.com.cn.lovetalk;

import android.widget.RadioGroup;

class VolumeChangeListener implements RadioGroup.OnCheckedChangeListener {

	VolumeChangeListener(SettingsActivity settingsActivity) {
		settings = settingsActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
            
	    // If checkedId matches none of the three buttons, value stays 55 and selectVolume stays
	    // null.
	    int value = 55;

            String selectVolume = null;
            
            /**
             * 设置 语音播报音量
             */
            if (R.id.volumeRadio0 == checkedId) {
                value = 30;
                selectVolume = settings.getString(R.string.ttsVolumeMin);
            } else if (R.id.volumeRadio1 == checkedId) {
                value = 55;//默认音量
                selectVolume = settings.getString(R.string.ttsVolumeMid);
            } else if (R.id.volumeRadio2 == checkedId) {
                value = 90;
                selectVolume = settings.getString(R.string.ttsVolumeMax);
            }
            
            //保存音量
            PrefUtils.putInt(settings, "ttsvolume", value);
            TtsHelper.getInstance().setVolume(value);
            // Speaking comes after setVolume and reinit; for example, choosing volumeRadio0 saves
            // 30 and announces the minimum label.
            TtsHelper.getInstance().reinit();//重新初始化
            //合成播放，提示当前音量
            String toSpeak = settings.getString(R.string.youSelect) + settings.getString(R.string.ttsVolume) + selectVolume;
            TtsHelper.getInstance().speak(toSpeak);
	}
	
	final SettingsActivity settings;

}
