/*
 * Receives the uid answering a role-creation request from DataCenter.createRole, stores it on the
 * shared user and saves at once, then reports the player to the SDK agent. A silent creation,
 * which load() uses for a new profile, skips notification 20003.
 */
package cn.torlefen.game;

import cn.torlefen.c2.constant.EventIds;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.utils.Logger;

import com.pelvenex.sdk.CeltAgent;

import org.json.JSONObject;

class CreateRoleCallback implements cn.bravelin.p1.model.api.usr.CreateRoleCallback {
	final DataCenter dataCenter;
	final String roleName;
	final boolean bSilent;

	CreateRoleCallback(DataCenter dataCenter, String roleName, boolean bSilent) {
		this.dataCenter = dataCenter;
		this.roleName = roleName;
		this.bSilent = bSilent;
	}

	@Override
	public void onUidReceived(int rtn) {
		dataCenter.user.uid = rtn;
		dataCenter.saveUser();
		org.andengine.util.debug.a.e("DataCenter::reqAutoCreateRole>>" + rtn + "_" + roleName);
		if(!bSilent) {
			NotificationCenter.send(20003);
		}
		try {
			JSONObject info = new JSONObject();
			// The reported name has the form u_<uid>_<name>.
			info.put("name", "u_" + dataCenter.user.uid + "_" + dataCenter.user.name);
			CeltAgent.getInstance().setInfo(EventIds.PLAYER, info);
		} catch (Exception e) {
			Logger.log("DataCenter::reqCreateRole>>" + e);
		}
	}
}
