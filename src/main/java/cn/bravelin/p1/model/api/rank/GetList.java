/*
 * Requests the rank list as soon as it is constructed. The JSON "list" array in the reply is
 * parsed into ORankItem objects and handed to the callback.
 */
package cn.bravelin.p1.model.api.rank;

import cn.torlefen.c2.vo.ORankItem;
import cn.bravelin.p1.model.api.BaseAPI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetList extends BaseAPI {
    public boolean isTopOrMe;
    private RankListCallback cb;

    public GetList(final boolean isTopOrMe, final RankListCallback callback) {
        this.url = "/rank/getList";
        this.isTopOrMe = isTopOrMe;
        // The callback is stored before req() so it is in place when the reply is handled.
        this.cb = callback;
        this.req();
    }

    @Override
    public void onSuccess(final JSONObject data) {
        ArrayList<ORankItem> list = new ArrayList<>();
        // On a parse error, items parsed so far are still delivered. The callback always runs on
        // success, possibly with an empty list.
        try {
            JSONArray oList = data.getJSONArray("list");
            for (int i = 0; i < oList.length(); i++) {
                ORankItem item = new ORankItem();
                item.unserialize(oList.getJSONObject(i));
                list.add(item);
            }
        } catch (JSONException e) {
            org.andengine.util.debug.a.g("GetList::onSuccess>>" + e);
        }
        cb.onRankListReceived(list);
    }

}
