/*
 * Per-user record: identity, stats, scores, settings, flags for unlocked styles and features, and
 * current mission progress.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

/**
 * 个人信息
 */
public class OUser extends BaseVo {
	public int uid;
	public String uuid;
	public String name;
	/**
	 * stat, tryStyles, currentMission and missionStat have no initializer, so they are null on a
	 * new object until set.
	 */
	public OUserStat stat;
	public int lastScore;
	public int bestScore;
	public long lastLoginTime;
	
	public int styleId;
	public boolean hasSound;	
	
	public ArrayList<OValue> tryStyles;
	public boolean hasStyle8;
	public boolean hasAllStyle;
	
	public boolean hasDouble;
	public boolean hasFour;
	public boolean hasShare;
	
	public OUserMission currentMission;
	public OUserMissionStat missionStat;
}
