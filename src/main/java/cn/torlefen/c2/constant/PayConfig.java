/*
 * Reads named settings from the CustomConfig SDK store and falls back to built-in defaults when a
 * lookup fails. getString defaults to an empty string, or to EngineManager.serverUrl for
 * SERVER_URL, and returns that default if the SDK call throws. getInt first picks a default for
 * each key. Only outside EngineManager.debugMode does it then ask CustomConfig for the stored
 * value, so in debug mode, or when the lookup throws, the built-in default comes back. PayHelper
 * reads PAY_TYPE from here to choose payment checks and label colors.
 */
package cn.torlefen.c2.constant;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.utils.Logger;

import com.pelvenex.sdk.CustomConfig;

import org.andengine.util.debug.Debug;

public class PayConfig {
    /** CustomConfig KEY：FREQUENCY_PROMO */
    public static final String FREQUENCY_PROMO = "FREQUENCY_PROMO";
    /** CustomConfig KEY：FREQUENCY_TRUE_RELIVE */
    public static final String FREQUENCY_TRUE_RELIVE = "FREQUENCY_TRUE_RELIVE";
    /** CustomConfig KEY：MAX_TIMES_OF_PAY_RELIVE */
    public static final String MAX_TIMES_OF_PAY_RELIVE = "MAX_TIMES_OF_PAY_RELIVE";
    /** CustomConfig KEY：DEFAULT_DOUBLE_RATIO */
    public static final String DEFAULT_DOUBLE_RATIO = "DEFAULT_DOUBLE_RATIO";
    /** CustomConfig KEY：HAS_SHARE */
    public static final String HAS_SHARE = "HAS_SHARE";
    /** CustomConfig KEY：HAS_FIRST_PAY */
    public static final String HAS_FIRST_PAY = "HAS_FIRST_PAY";
    /** CustomConfig KEY：SERVER_URL */
    public static final String SERVER_URL = "SERVER_URL";
    /** CustomConfig KEY：PAY_TYPE */
    public static final String PAY_TYPE = "PAY_TYPE";
    /** CustomConfig KEY：HAS_PAY_TITLE */
    public static final String HAS_PAY_TITLE = "HAS_PAY_TITLE";

    /** 返回对应配置项key的字符串；读取失败时返回默认值。 */
    public static String getString(String key) {
        // A null key throws NullPointerException at the equals call below, because that call sits
        // outside the try.
        String defaultValue = "";
        // SERVER_URL is the only key with a non-empty fallback, and that fallback is taken from
        // the engine.
        if (key.equals(SERVER_URL)) {
            defaultValue = EngineManager.serverUrl;
        }
        try {
            return CustomConfig.getInstance().getString(key, defaultValue);
        } catch (Exception e) {
            Debug.g("SDKParams::getString::" + key + ">>" + e);
            return defaultValue;
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /** 返回对应配置项key的整数；调试模式或读取失败时返回内置默认值。 */
    public static int getInt(String key) {
        // Keys not matched below keep 1 as their default; for example, SERVER_URL passed here
        // yields 1 when the store lookup is skipped or fails.
        int defaultValue = 1;
        // Only key.equals can throw in this block, so the 0 returns below happen for a null key.
        try {
            if (key.equals(FREQUENCY_TRUE_RELIVE)) {
                defaultValue = 2;
            } else if (key.equals(FREQUENCY_PROMO)) {
                defaultValue = 8;
            } else if (key.equals(MAX_TIMES_OF_PAY_RELIVE)) {
                defaultValue = 4;
            } else if (key.equals(HAS_SHARE)) {
                defaultValue = 1;
            } else if (key.equals(DEFAULT_DOUBLE_RATIO)) {
                defaultValue = 5000;
            } else if (key.equals(PAY_TYPE)) {
                defaultValue = 203;
            } else if (key.equals(HAS_FIRST_PAY)) {
                defaultValue = 1;
            } else if (key.equals(HAS_PAY_TITLE)) {
                defaultValue = 0;
            }
        } catch (Exception e) {
            Logger.log("SDKParams::getInt::p_key>>" + e);
            return 0;
        } catch (Throwable th) {
            return 0;
        }
        // The stored value replaces the default only when debug mode is off; in debug mode
        // PAY_TYPE always reads as 203.
        try {
            if (!EngineManager.debugMode) {
                defaultValue = CustomConfig.getInstance().getInt(key, defaultValue);
            }
        } catch (Exception e) {
            // A failed lookup leaves defaultValue unchanged, so the built-in default is returned.
            Logger.log("SDKParams::getInt::p_key>>" + e);
        } catch (Throwable th) {
        }
        return defaultValue;
    }
}
