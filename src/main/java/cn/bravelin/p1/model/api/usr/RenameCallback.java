/*
 * Signals that a Rename request succeeded.
 */
package cn.bravelin.p1.model.api.usr;

public interface RenameCallback {
    void onRenamed();
}
