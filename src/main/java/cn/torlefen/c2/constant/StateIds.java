/*
 * Defines idle, running and over state values, numbered 0 to 2.
 */
package cn.torlefen.c2.constant;

public class StateIds {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_OVER = 2;
}
