/*
 * Android style resource IDs: six values, 0x7f050000 to 0x7f050005, each used once and listed by
 * name, not by value.
 */
package com.pelvenex.lib;

public final class R$style {
	public static final int PopupAnimation = 0x7f050003;
	public static final int back_button_normal = 0x7f050005;
	public static final int dialog = 0x7f050004;
	public static final int mytheme = 0x7f050001;
	public static final int translucent = 0x7f050000;
	public static final int transparent = 0x7f050002;
}
