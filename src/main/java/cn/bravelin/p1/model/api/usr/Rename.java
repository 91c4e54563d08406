/*
 * Sends a rename request for the given name at construction and notifies the callback on success.
 */
package cn.bravelin.p1.model.api.usr;

import cn.bravelin.p1.model.api.BaseAPI;

import org.json.JSONObject;

public class Rename extends BaseAPI {
    public String name;
    private RenameCallback cb;

    public Rename(String name, RenameCallback callback) {
        this.url = "/usr/rename";
        this.cb = callback;
        this.name = name;
        this.req();
    }

    @Override
    public void onSuccess(final JSONObject data) {
        cb.onRenamed();
    }
}
