/*
 * One mission definition: its id, its type and the count it needs.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OInfoMission extends BaseVo {
	public int id;
	public int type;
	public int needNum;
}
