/*
 * Holds motion and timing numbers: an angle, a distance, a duration in milliseconds, and step size
 * and count.
 */
package cn.torlefen.c2.constant;

public class TimingConfig {
    public static final int ANGLE = 36;
    public static final int DISTANCE = 835;
    public static final int DURATION_MS = 2000;
    public static final int STEP_SIZE = 50;
    public static final int STEP_COUNT = 20;
}
