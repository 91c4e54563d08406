/*
 * Pairs a mission type with the count that mission needs.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OMission extends BaseVo {
	public int type;
	public int needNum;
}
