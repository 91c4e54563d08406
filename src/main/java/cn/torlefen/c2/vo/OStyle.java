/*
 * Extends the style definition with engine Color objects for its three colors, which stay null
 * until assigned.
 */
package cn.torlefen.c2.vo;

import org.andengine.util.color.Color;

public class OStyle extends OInfoStyle {
	public Color bg;
	public Color me;
	public Color target;
}
