/*
 * Both methods obtain the Vibrator system service from the activity. vibratePattern passes repeat
 * index 1 when isRepeat is set, so playback loops from the pattern's second element; otherwise it
 * passes -1 and plays once.
 */
package cn.bravelin.engine.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibrateUtil {
    public static void vibrate2(final Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public static void vibratePattern(final Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
