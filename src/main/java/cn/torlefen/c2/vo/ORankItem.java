/*
 * One ranking entry: position, user id, name, best score and role.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * 排行榜
 */
public class ORankItem extends BaseVo {
	public int rank;
	public int uid;
	public String name;
	public int bestScore;
	public int roleId;
}
