/*
 * Lists known PAY_TYPE config values; 203, the getInt default, is not among them, and PayHelper
 * compares it as a literal.
 */
package cn.torlefen.c2.constant;

public class PayType {
    public static final int PAY_TYPE_201 = 201;
    public static final int PAY_TYPE_202 = 202;
    public static final int PAY_TYPE_204 = 204;
    public static final int PAY_TYPE_205 = 205;
    public static final int PAY_TYPE_206 = 206;
}
