/*
 * Creates a role for the current user's name, attaching the device id and line number from the
 * telephony service, and sends at once. The returned token becomes dc.user.uuid, which req
 * attaches to later requests.
 */
package cn.bravelin.p1.model.api.usr;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.p1.model.api.BaseAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRole extends BaseAPI {
    public String name;
    public String deviceId;
    public String phoneNum;
    private CreateRoleCallback cb;

    public CreateRole(CreateRoleCallback callback) {
        this.url = "/usr/createRole";
        this.cb = callback;
        this.name = dc.user.name;
        try {
            // Any failure here only logs, leaving deviceId and phoneNum null while the request is
            // still sent.
            TelephonyManager phone = (TelephonyManager) EngineManager.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = phone.getDeviceId();
            phoneNum = phone.getLine1Number();
        } catch (Exception e) {
            org.andengine.util.debug.a.g("API::CreateRole>>" + e);
        }
        this.req();
    }

    @Override
    public void onSuccess(final JSONObject data) {
        try {
            // If "token" is missing, the JSONException skips the callback entirely. A missing
            // "uid" is reported as 0.
            dc.user.uuid = data.getString("token");
            if (data.has("uid"))
             cb.onUidReceived(data.getInt("uid"));
            else
                cb.onUidReceived(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
