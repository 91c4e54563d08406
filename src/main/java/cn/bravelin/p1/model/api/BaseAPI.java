/*
 * Base for server requests. A subclass sets url and its fields, then calls req, which builds
 * params from serialize(), adds "v" and the user token, and posts a SendTask to the UI thread.
 * SendTask sends to getUrl() with this object as listener. ack then routes status 0 to onSuccess
 * and any other status to onFailed, whose default posts a notification.
 */
package cn.bravelin.p1.model.api;

import cn.torlefen.game.DataCenter;
import cn.torlefen.c2.constant.PayConfig;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.core.BaseVo;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.net.ResponseListener;
import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAPI extends BaseVo implements ResponseListener {
    /**
     * Written by req and read by SendTask, so req must fill it before the task runs.
     */
    JSONObject params;
    protected DataCenter dc = DataCenter.instance;
    protected String url;

    /**
     * If adding a field throws, the error is only logged and the request is still sent.
     */
    public final void req() {
        params = serialize();
        try {
            params.put("v", 1);
            if (dc.user.uuid != null)
                params.put("token", dc.user.uuid);
        } catch (JSONException e) {
            Logger.log("BaseAPI>>" + e);
        }

        AssetRegistry.activity.runOnUiThread(new SendTask(this));
    }

    public void onSuccess(final JSONObject data) {
    }

    /**
     * Negative codes are posted under 10001 and others under 10002, with the code as data.
     * Subclasses that override this skip the notification.
     */
    public void onFailed(final int error) {
        //auto handle error
        if (error < 0) {
            NotificationCenter.sendWithData(10001, error);
        } else {
            NotificationCenter.sendWithData(10002, error);
        }
    }

    @Override
    public void ack(int status, final JSONObject data) {
        if (status == 0)
            onSuccess(data);
        else
            onFailed(status);
    }

    final String getUrl() {
        getClass().toString().split("\\.");
        // The full URL is the configured SERVER_URL followed by the subclass path, such as
        // "/rank/getList".
        return PayConfig.getString("SERVER_URL") + url;
    }

}
