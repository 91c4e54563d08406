/*
 * Holds integer layout dimensions for slots, the panel, buttons and icons; PANEL_OFFSET_Y is the
 * only negative value here.
 */
package cn.torlefen.c2.constant;

public class LayoutSize {
    public static final int SLOT_WIDTH = 160;
    public static final int SLOT_HEIGHT = 190;
    public static final int PANEL_WIDTH = 800;
    public static final int PANEL_OFFSET_Y = -300;
    
    public static final int BUTTON_SIZE = 55;
    public static final int ICON_SIZE = 144;
    public static final int PANEL_HEIGHT = 600;

}
