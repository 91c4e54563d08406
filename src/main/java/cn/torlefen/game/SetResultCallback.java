package cn.torlefen.game;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.p1.model.api.rank.SetResultListener;

/**
 * Stores the rank percentile only when the server returns a positive value.
 */
class SetResultCallback implements SetResultListener {
	final DataCenter dataCenter;

	SetResultCallback(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public void onResult(int percent) {
		org.andengine.util.debug.a.e("DataCentener::reqSetResult>>" + percent);
		if(percent>0) {
			dataCenter.topPercent = percent;
			NotificationCenter.sendWithData(20005, percent);
		}
	}
}
