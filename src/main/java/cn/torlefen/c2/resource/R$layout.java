/*
 * Holds the integer id of the one layout resource, main_sm_sky_pay.
 */
package cn.torlefen.c2.resource;

public final class R$layout {
	public static final int main_sm_sky_pay = 0x7f030000;
}
