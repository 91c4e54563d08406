/*
 * Groups integer game limits: item bounds, a rank limit, a trial count and a reset duration named
 * in seconds.
 */
package cn.torlefen.c2.constant;

public class GameConfig {
    public static final int MAX_ITEMS = 1000;
    public static final int MIN_ITEMS = 200;
    public static final int RANK_LIMIT = 7;
    public static final int TRIAL_COUNT = 34;
    public static final int RESET_SECONDS = 20;
}
