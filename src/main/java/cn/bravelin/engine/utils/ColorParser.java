/*
 * Static helpers for rounding up to powers of two, building index lists, parsing hex colour codes,
 * formatting times and durations, hashing strings with MD5, rounding floats and hard-wrapping
 * text. Each method is independent and keeps no state, so the methods can be called in any order
 * from any thread. The date pattern constants are meant to be passed to formatDate.
 */
package cn.bravelin.engine.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ColorParser {

    /**
     * SimpleDateFormat patterns for formatDate: full timestamp, date only, month and day, and time
     * of day.
     */
    public final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_FORMAT = "yyyy-MM-dd";
    public final static String MONTH_DAY_FORMAT = "MM/dd";
    public final static String TIME_FORMAT = "HH:mm:ss";

    /**
     * The cast truncates before rounding up, so 4.7f becomes 4 and returns 4, not 8.
     */
    public static int nextPowerOfTwo(float val) {
        return nextPowerOfTwo((int) val);
    }

    /**
     * Doubles from 1 until the value reaches val, giving the smallest power of two not below it:
     * for 5 the steps are 1, 2, 4, 8, so it returns 8. Any val of 1 or less returns 1.
     */
    public static int nextPowerOfTwo(int val) {
        int result = 1;
        while (result < val)
            result <<= 1;
        return result;
    }

    /**
     * generate a list of value list(0,1,2,3,4,...)
     *
     * @param length upper bound
     * @return a list of value
     */
    public static ArrayList<Integer> rangeList(int length) {
        // A zero or negative length gives an empty list; otherwise the list holds 0 to length-1 in
        // order.
        ArrayList<Integer> ret = new ArrayList<>();
        for (int i = 0; i < length; i++)
            ret.add(i);
        return ret;
    }

    /**
     * Change Hex-Decimal code(e.g #ffffff) to integer values.If input is an empty string,return 0 will be return;
     *
     * @param colorStr Hex-Decimal Color Code.
     * @return Decimal int value.
     */
    public static int parseColorHex(String colorStr) {
        // Only the empty string is special-cased. Otherwise the first character is always dropped,
        // whatever it is, so "#ffffff" gives 16777215, while "ffffff" would lose a digit and give
        // 65535.
        if ("".equals(colorStr))
            return 0;
        return Integer.parseInt(colorStr.substring(1), 16);
    }

    public static org.andengine.util.color.Color parseColor(String colorStr) {
        org.andengine.util.color.Color tmp = org.andengine.util.color.c.a(parseColorHex(colorStr));
        tmp.g(1.0f);
        return tmp;
    }

    public static long currentTimeSeconds() {
        // Rounds to the nearest second rather than truncating, so 1500 ms gives 2.
        return Math.round(1.0 * System.currentTimeMillis() / 1000);
    }

    /**
     * timeInterval is epoch milliseconds. It is formatted in the default time zone and locale,
     * with a new SimpleDateFormat on every call.
     */
    public static String formatDate(long timeInterval, final String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInterval);
        return sdf.format(calendar.getTime());
    }

    public static String formatHms(long _t) {
        StringBuilder sb = new StringBuilder();
        // Hours do not wrap at 24, so 90061 gives "25:01:01"; 3725 splits into h=1, m=2, s=5 and
        // gives "01:02:05".
        long h = _t / 3600, m = _t / 60 % 60, s = _t % 60;
        if (h < 10) {
            sb.append("0");
        }
        sb.append(h).append(":");
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m).append(":");
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }

    public static String formatMs(long _t) {
        StringBuilder sb = new StringBuilder();
        // Only minutes and seconds are printed, and minutes wrap at 60, so 3725 gives "02:05" and
        // the hour is lost.
        long h = _t / 3600, m = _t / 60 % 60, s = _t % 60;
        if (m < 10) {
            sb.append("0");
        }
        sb.append(m).append(":");
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }

    /**
     * Returns 32 lowercase hex characters of the MD5 of the UTF-8 bytes, or null if the digest
     * throws.
     */
    public static String md5(String pwd) {
        String hexStr = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(pwd.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // toHexString drops a leading zero (0x0a gives "a"), so bytes below 0x10 are
                // padded to keep each byte two characters wide.
                if ((b & 0xff) < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b & 0xff));
            }
            hexStr = sb.toString();
        } catch (Exception e) {
            org.andengine.util.debug.a.g("Util::MD5>>" + e);
        }
        return hexStr;
    }
    /**
     * Hashes the decimal text, so md5(42) equals md5("42").
     */
    public static String md5(int v) {
        return md5(String.valueOf(v));
    }

    public static String formatHoursMinutes(long duration) {
        StringBuilder sb = new StringBuilder();
        // Negative durations are clamped to zero. Seconds are dropped and hours do not wrap: 3725
        // gives "01:02".
        if (duration < 0) duration = 0;
        long h = duration / 3600;
        long m = duration / 60 % 60;
        if (h < 10) sb.append("0");
        sb.append(h).append(":");
        if (m < 10) sb.append("0");
        sb.append(m);
        return sb.toString();
    }

    /**
     * No padding, and zero parts are still printed: 90061 gives "1d1h1m1s", and 60 gives
     * "0d0h1m0s".
     */
    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        long d = duration / 86400;
        long h = duration / 3600 % 24;
        long m = duration / 60 % 60;
        long s = duration % 60;
        sb.append(d).append("d").append(h).append("h").append(m).append("m").append(s).append("s");
        return sb.toString();
    }

    public static float roundTo(float src, int digit) {
        // Scales by 10^digit, rounds half up and scales back: 3.14159 with 2 gives
        // round(314.159)=314, so 3.14. A negative digit rounds to tens, so 1234 with -1 gives
        // 1230.
        return (float) (1.0f * Math.round(src * Math.pow(10.0, digit)) / Math.pow(10.0, digit));
    }

    public static String wrapText(String text, int charactersPerLine) {
        // Cuts every charactersPerLine characters without regard to words, and each piece gets a
        // trailing newline. "abcdefg" with 3 gives sep=ceil(7/3)=3 and "abc\ndef\ng\n". Text that
        // already fits is returned unchanged, without a newline.
        if (text.length() > charactersPerLine) {
            int sep = (int) Math.ceil(1.0f * text.length() / charactersPerLine);
            String tmp = "";
            for (int i = 0; i < sep; i++) {
                String line = text.substring(i * charactersPerLine, Math.min(text.length(), (i + 1) * charactersPerLine));
                tmp += line + "\n";
            }
            text = tmp;
        }
        return text;
    }
}
