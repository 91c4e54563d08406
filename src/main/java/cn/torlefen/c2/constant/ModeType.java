/*
 * Defines three integer mode values, numbered 1 to 3.
 */
package cn.torlefen.c2.constant;

public class ModeType {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
}
