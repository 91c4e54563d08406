/*
 * Result of one game. The score field holds an encoded value in memory while JSON carries the
 * plain score, and getScore and setScore convert through the inherited decode and encode.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;
import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏
 */
public class OUserResult extends BaseVo {
	public int count;
	public long startTime; // 开始游戏时间
	public long endTime; // 结束游戏时间
	public int score; // 分数，加密存储
	public int roleId;
	public int scoreRatio; // 得分倍数
	public int reliveTimes; // 复活次数
	
	public int getScore() {
		return decode(score);
	}
	
	public void setScore(int value) {
		score = encode(value);
	}
	
	public OUserResult() {
		setScore(0);
	}
	
	@Override
	public void unserialize(JSONObject obj) {
		super.unserialize(obj);
		// The superclass copies the plain JSON score into the field, so it is re-encoded here.
		// Without this step, getScore would decode a plain number.
		setScore(score);
	}
	
	@Override
	public JSONObject serialize() {
		JSONObject ret = super.serialize();
		try {
			ret.put("score", getScore());
		} catch (JSONException e) {
			Debug.g("OUserItem::serialize>>" + e);
		}
		return ret;
	}
}
