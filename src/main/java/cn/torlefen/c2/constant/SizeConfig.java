/*
 * Holds integer size constants named after their own values, including one negative value,
 * SIZE_NEG_5000; the names give no further meaning.
 */
package cn.torlefen.c2.constant;

public class SizeConfig {
    public static final int SIZE_45 = 45;
    public static final int SIZE_200 = 200;
    public static final int SIZE_400 = 400;
    public static final int SIZE_1000 = 1000;
    public static final int SIZE_2000 = 2000;
    public static final int SIZE_1600 = 1600;
    public static final int SIZE_900 = 900;
    public static final int SIZE_NEG_5000 = -5000;
    public static final int SIZE_1200 = 1200;
    public static final int SIZE_3000 = 3000;
}
