package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserMissionStat extends BaseVo {
	/**
	 * The *OfTotal fields accumulate across games, while the *InGame fields cover one game only.
	 */
	public int playedOfTotal; // 所有游戏局数
	public int scoreOfTotal; // 所有游戏分数
	public int perfectOfTotal; // 所有单局完美次数
	public int timerOfTotal; // 所有游戏时长
	public int perfectOfContinue; // 所有连续完美次数
	
	/**
	 * played carries no comment, so what it counts is not stated.
	 */
	public int played;
	
	public int scoreInGame; // 单局分数
	public int perfectInGame; // 单局完美
	public int timerInGame; // 单局时长
	public int startPerfect; // 开局完美
}
