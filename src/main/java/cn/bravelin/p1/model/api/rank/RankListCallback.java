/*
 * Receives the parsed rank items from GetList.
 */
package cn.bravelin.p1.model.api.rank;

import cn.torlefen.c2.vo.ORankItem;

import java.util.ArrayList;

public interface RankListCallback {
    void onRankListReceived(ArrayList<ORankItem> list);
}
