/*
 * Receives the uid returned by CreateRole, 0 when the reply has none.
 */
package cn.bravelin.p1.model.api.usr;

public interface CreateRoleCallback {
    void onUidReceived(int id);
}
