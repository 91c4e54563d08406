/*
 * A user's progress on one mission: its definition, state, target value and running count.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * 任务
 */
public class OUserMission extends BaseVo {
	public OInfoMission info;
	public int state;
	public int needNum; // 目标值
	public int num;//累计值
}
