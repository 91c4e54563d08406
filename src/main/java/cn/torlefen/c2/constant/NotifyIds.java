/*
 * Holds notification ids; PayHelper posts NOTIFY_PROMO with a boolean payload.
 */
package cn.torlefen.c2.constant;

public class NotifyIds {
    public static final int NOTIFY_PROMO = 1001;
    public static final int NOTIFY_PAY = 1002;
}
