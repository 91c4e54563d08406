/*
 * Maps color names to integer resource ids. Callers resolve a color by passing one of these
 * constants to a resource lookup.
 */
package cn.torlefen.c2.resource;

public final class R$color {
	public static final int transparent_background = 0x7f060000;

	public static final int dialog_transparent_background = 0x7f060001;

	public static final int green = 0x7f060002;

	public static final int input_title = 0x7f060003;

	public static final int input_hint = 0x7f060004;

	public static final int input_edit_hint = 0x7f060005;

	public static final int input_edit_content = 0x7f060006;

	/**
	 * Values here are not in declaration order: the back button ids come numerically after
	 * query_list_item_4. Match entries by name, never by position or by a neighbour's value.
	 */
	public static final int back_button_normal = 0x7f06000f;

	public static final int back_button_shadow_normal = 0x7f060010;

	public static final int back_button_focus = 0x7f060011;

	public static final int back_button_shadow_focus = 0x7f060012;

	public static final int user_hint = 0x7f060007;

	public static final int tab_font = 0x7f060008;

	public static final int query_list_even_bg = 0x7f060009;

	public static final int query_list_odd_bg = 0x7f06000a;

	public static final int query_list_item_1 = 0x7f06000b;

	public static final int query_list_item_2 = 0x7f06000c;

	public static final int query_list_item_3 = 0x7f06000d;

	public static final int query_list_item_4 = 0x7f06000e;
}
