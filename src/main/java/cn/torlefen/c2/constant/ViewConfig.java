/*
 * Holds view-related integer constants whose names only repeat their values.
 */
package cn.torlefen.c2.constant;

public class ViewConfig {
    public static final int VIEW_2400 = 2400;
    public static final int VIEW_100 = 100;
    public static final int VIEW_1300 = 1300;
    public static final int VIEW_35 = 35;
    public static final int VIEW_54 = 54;
}
