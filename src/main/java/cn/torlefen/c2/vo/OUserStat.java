/*
 * Four total and today counters, each created eagerly so that none is null on a new object.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * 个人统计
 */
public class OUserStat extends BaseVo {
	public OStatItem played = new OStatItem();
	public OStatItem bestScore = new OStatItem();
	public OStatItem score = new OStatItem();
	public OStatItem perfect = new OStatItem();
}
