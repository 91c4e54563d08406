/*
 * Holds string keys for player, purchase, click, mission and score events; the prefix fields get
 * an id appended, as PayHelper does with BUY_START_PREFIX.
 */
package cn.torlefen.c2.constant;

public class EventIds {
    public static String PLAYER = "player";
    public static String BUY_START_PREFIX = "BuyStart_";
    public static String BUY_SUCCESS_PREFIX = "BuySuccess_";
    public static String BUY_FAILED_PREFIX = "BuyFailed_";
    public static String EVENT_CLICK_PREFIX = "EventClick_";
    public static String MISSION_PREFIX = "Mission_";
    public static String SCORE = "Score";
}
