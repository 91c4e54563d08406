/*
 * Holds integer ids for the continue, restart, share and exit menu entries.
 */
package cn.torlefen.c2.constant;

public class MenuIds {
    public static final int ID_CONTINUE = 30;
    public static final int ID_RESTART = 31;
    public static final int ID_SHARE = 32;
    public static final int ID_EXIT = 36;
}
