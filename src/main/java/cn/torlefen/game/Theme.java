package cn.torlefen.game;

import cn.bravelin.engine.utils.ColorParser;

import org.andengine.util.color.Color;

/**
 * 描述：公共配置类(常量，全局配置等等,针对的是game123模板用到的相关配置)
 * 
 */
public class Theme {

	/**
	 * 分组ID
	 */
	public static final int GROUP_ID = 1025;
	/**
	 * 缓存时间(秒为单位)
	 */
	public final static int CACHE_SECONDS = 60 * 60 * 12;

	/**
	 * 相机宽高
	 */
	public static final int WIDTH = 640, HEIGHT = 1136;

	/**
	 * 深灰色
	 */
	public static final Color COLOR_DARK_GRAY = ColorParser.parseColor("#3C444D");
	/**
	 * 板岩灰
	 */
	public static final Color COLOR_SLATE = ColorParser.parseColor("#4E5A68");
	/**
	 * 灰蓝
	 */
	public static final Color COLOR_GRAY_BLUE = ColorParser.parseColor("#728293");
}
