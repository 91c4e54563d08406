/*
 * Applies a confirmed rename: the shared user takes the new name only on success, is reported to
 * the SDK agent as u_<uid>_<name>, saved and announced with notification 20004. A failed report is
 * only logged and does not stop the save.
 */
package cn.torlefen.game;

import cn.torlefen.c2.constant.EventIds;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.utils.Logger;

import com.pelvenex.sdk.CeltAgent;

import org.json.JSONObject;

class RenameCallback implements cn.bravelin.p1.model.api.usr.RenameCallback {
	final DataCenter dataCenter;
	final String newName;

	RenameCallback(DataCenter dataCenter, String newName) {
		this.dataCenter = dataCenter;
		this.newName = newName;
	}

	@Override
	public void onRenamed() {
		dataCenter.user.name = newName;
		try {
			JSONObject info = new JSONObject();
			info.put("name", "u_" + dataCenter.user.uid + "_" + dataCenter.user.name);
			CeltAgent.getInstance().setInfo(EventIds.PLAYER, info);
		} catch (Exception e) {
			Logger.log("DataCenter::reqCreateRole>>" + e);
		}
		dataCenter.saveUser();
		NotificationCenter.send(20004);
	}
}
