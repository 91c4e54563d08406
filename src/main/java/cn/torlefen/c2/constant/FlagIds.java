/*
 * Holds a single integer flag constant whose value is 1.
 */
package cn.torlefen.c2.constant;

public class FlagIds {
    public static final int FLAG_ENABLED = 1;
}
