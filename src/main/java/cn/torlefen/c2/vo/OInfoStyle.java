/*
 * Style definition with its score, its mission requirement and its three colors kept as strings.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoStyle extends BaseVo {
	public int id;
	public String name;
	public int score;
	public int needMissionNum;
	public String color_bg;
	public String color_me;
	public String color_target;
}
