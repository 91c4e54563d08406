/*
 * Takes the percentile returned after submitting a result; only positive values replace
 * DataCenter.topPercent, which share() quotes, and are posted with notification 20005.
 */
package cn.torlefen.game;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.p1.model.api.rank.RankCallback;

class SetResultCallback implements RankCallback {
	final DataCenter dataCenter;

	SetResultCallback(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public void onRankReceived(int percent) {
		org.andengine.util.debug.a.e("DataCentener::reqSetResult>>" + percent);
		if(percent>0) {
			dataCenter.topPercent = percent;
			NotificationCenter.sendWithData(20005, percent);
		}
	}
}
