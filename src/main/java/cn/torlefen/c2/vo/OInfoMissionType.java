/*
 * Links a mission type number to its description text.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoMissionType extends BaseVo {
	public int type;
	public String desc;
}
