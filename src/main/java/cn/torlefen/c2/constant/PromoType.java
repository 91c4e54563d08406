/*
 * Defines promo pack type codes and maps them to display titles; normalize folds the
 * PROMO_RELIVE_PAY alias onto PROMO_RELIVE before PayHelper places orders.
 */
package cn.torlefen.c2.constant;

public class PromoType {
    /** 复活礼包类型常量 (PROMO_RELIVE) */
    public static final int PROMO_RELIVE = 1;
    /** 双倍礼包类型 (PROMO_DOUBLE) */
    public static final int PROMO_DOUBLE = 2;
    /** 组合礼包类型 (PROMO_COMBO) */
    public static final int PROMO_COMBO = 3;
    /** 首充礼包类型 (PROMO_FIRST_PAY) */
    public static final int PROMO_FIRST_PAY = 4;
    /** 复活礼包类型别名 (PROMO_RELIVE_PAY) */
    public static final int PROMO_RELIVE_PAY = 5;

    /** 将别名统一映射到推广标识。 */
    public static int normalize(int promoType) {
        // Only 5 is rewritten, to 1; every other value, including unknown ones, passes through
        // unchanged.
        switch (promoType) {
            case PROMO_RELIVE_PAY:
                return PROMO_RELIVE;
            case PROMO_RELIVE:
            case PROMO_DOUBLE:
            case PROMO_COMBO:
            case PROMO_FIRST_PAY:
            default:
                return promoType;
        }
    }

    /** 返回礼包类型对应的名称。 */
    public static String titleFor(int promoType) {
        // Both relive codes, 1 and 5, share one title; any code not listed returns an empty
        // string.
        switch (promoType) {
            case PROMO_FIRST_PAY:
                return "首充礼包";
            case PROMO_RELIVE:
            case PROMO_RELIVE_PAY:
                return "复活礼包";
            case PROMO_DOUBLE:
                return "双倍礼包";
            case PROMO_COMBO:
                return "组合礼包";
            default:
                return "";
        }
    }
}
