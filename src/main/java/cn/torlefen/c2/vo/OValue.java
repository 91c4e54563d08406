/*
 * Value and count pair; the empty constructor leaves both at zero.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.core.BaseVo;

public class OValue extends BaseVo {
	public int value;
	public int count;
	public OValue() {
		
	}
	public OValue(int value, int count) {
		this.value = value;
		this.count = count;
	}
}
