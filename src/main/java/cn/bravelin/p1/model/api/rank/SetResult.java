/*
 * Submits a score result as soon as it is constructed, together with a key derived from the score.
 * The reply's rank is passed to the callback. Failures are only logged, so the callback is not
 * called then.
 */
package cn.bravelin.p1.model.api.rank;

import cn.torlefen.c2.vo.OUserResult;
import cn.bravelin.engine.utils.ColorParser;
import cn.bravelin.p1.model.api.BaseAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SetResult extends BaseAPI {
    public OUserResult result;
    public String key;

    private RankCallback cb;

    public SetResult(OUserResult result, RankCallback callback) {
        this.url = "/rank/setResult";
        this.result = result;
        // The MD5 of "c1" followed by the score, so a score of 120 hashes "c1120".
        this.key = ColorParser.md5("c1" + this.result.getScore());
        this.cb = callback;
        req();
    }

    @Override
    public void onSuccess(final JSONObject data) {
        int rank = 0;
        try {
            if (data.has("rank")) {
                rank = data.getInt("rank");
                // Integer division, so 1234 becomes 12.
                rank /= 100;
            }
        } catch (JSONException e) {
            org.andengine.util.debug.a.g("API::SetResult>>" + e);
        } finally {
            // Runs in finally so the callback always fires, with 0 when "rank" is absent or
            // unreadable.
            cb.onRankReceived(rank);
        }
    }

    @Override
    public void onFailed(final int error) {
        // Replaces the default handling, so no notification is posted for this request.
        org.andengine.util.debug.a.e("onFailed:" + error);
    }
}
