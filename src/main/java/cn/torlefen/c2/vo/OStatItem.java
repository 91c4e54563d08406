/*
 * A counter kept both as an overall total and as today's value.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OStatItem extends BaseVo {
	public int total;
	public int today;
}
