/*
 * Launches the app the way a home screen would, taking the launcher activity from the manifest,
 * then prints its class name along with the current title, button label and checked radio labels.
 */
package zte.com.cn.lovetalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动应用：像桌面一样按清单打开启动界面，并打印界面内容
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity that is declared with the launcher intent filter for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create().start().resume().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("title: " + text(activity, R.id.enabletitle));
        System.out.println("button: " + text(activity, R.id.enableButton));
        System.out.println("speed: " + text(activity, checked(activity, R.id.speedRadioGroup)));
        System.out.println("volume: " + text(activity, checked(activity, R.id.volumeRadioGroup)));
    }

    private static int checked(Activity activity, int group) {
        // Returns the id of the checked button, which text then looks up to print its label.
        return ((RadioGroup) activity.findViewById(group)).getCheckedRadioButtonId();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
