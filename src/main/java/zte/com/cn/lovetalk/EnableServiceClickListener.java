/*
 * Dialog button handler that asks the settings screen to open the system accessibility settings,
 * whatever button was pressed.
 */
package zte.com.cn.lovetalk;

import android.content.DialogInterface;

class EnableServiceClickListener implements DialogInterface.OnClickListener {

	EnableServiceClickListener(SettingsActivity settingsActivity) {
		settings = settingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//打开系统无障碍设置
		settings.enableService(null);
	}

	final SettingsActivity settings;
}
