/*
 * Stores a fetched rank list in DataCenter's global or friend cache, chosen by the flag given at
 * request time, then posts it with notification 20002, as loadRankList does on a cache hit.
 */
package cn.torlefen.game;

import cn.torlefen.c2.vo.ORankItem;
import cn.bravelin.engine.core.NotificationCenter;

import java.util.ArrayList;

class RankListCallback implements cn.bravelin.p1.model.api.rank.RankListCallback {
	final DataCenter dataCenter;
	final boolean global;

	RankListCallback(DataCenter dataCenter, boolean global) {
		this.dataCenter = dataCenter;
		this.global = global;
	}

	@Override
	public void onRankListReceived(ArrayList<ORankItem> items) {
		if(global) {
			dataCenter.globalRank = items;
		} else {
			dataCenter.friendRank = items;
		}
		NotificationCenter.sendWithData(20002, items);
	}
}
