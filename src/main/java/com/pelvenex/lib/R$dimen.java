/*
 * Android resource IDs for five dimensions, 0x7f070000 to 0x7f070004, each value used once.
 */
package com.pelvenex.lib;

public final class R$dimen {
	public static final int bottom_tab_font_size = 0x7f070001;
	public static final int bottom_tab_padding_drawable = 0x7f070003;
	public static final int bottom_tab_padding_up = 0x7f070002;
	public static final int button_height = 0x7f070000;
	public static final int switch_logo_bottom_padding = 0x7f070004;
}
