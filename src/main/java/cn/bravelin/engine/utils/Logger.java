/*
 * log always forwards the message to a.g. logDebug and logError forward to a.f and a.e only while
 * EngineManager.debugMode is true.
 */
package cn.bravelin.engine.utils;

import cn.bravelin.engine.EngineManager;

public class Logger {

    public static void log(final String message) {
        org.andengine.util.debug.a.g(message);
    }

    public static void logDebug(final String message) {
        if (EngineManager.debugMode)
            org.andengine.util.debug.a.f(message);
    }

    public static void logError(final String message) {
        if (EngineManager.debugMode)
            org.andengine.util.debug.a.e(message);
    }

}
