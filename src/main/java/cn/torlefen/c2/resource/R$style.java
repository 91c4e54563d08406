/*
 * Integer ids for style and theme resources, passed wherever a style or theme id is expected.
 * Declaration order differs from numeric order.
 */
package cn.torlefen.c2.resource;

public final class R$style {
	public static final int translucent = 0x7f050000;

	public static final int mytheme = 0x7f050001;

	public static final int dialog = 0x7f050004;

	public static final int PopupAnimation = 0x7f050003;

	public static final int transparent = 0x7f050002;

	public static final int back_button_normal = 0x7f050005;
	
	public static final int AppBaseTheme = 0x7f050006;

	public static final int AppTheme = 0x7f050007;
	
	public static final int WindowIsTranslucent = 0x7f050008;
}
