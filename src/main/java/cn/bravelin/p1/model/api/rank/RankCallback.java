/*
 * Receives the rank that SetResult reports after submitting a score.
 */
package cn.bravelin.p1.model.api.rank;

public interface RankCallback {
    void onRankReceived(int rank);
}
