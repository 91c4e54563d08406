/*
 * Android layout resource ID; the single layout here has the value 0x7f030000.
 */
package com.pelvenex.lib;

public final class R$layout {
	public static final int main_sm_sky_pay = 0x7f030000;
}
