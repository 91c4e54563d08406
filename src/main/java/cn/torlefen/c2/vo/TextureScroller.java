/*
 * Scrolls the texture offset on its target at each update, combining a scaled position with an
 * offset that drifts at a fixed speed.
 */
package cn.torlefen.c2.vo;

import cn.bravelin.engine.ui.KeyHandler;

/**
 * 纹理滚动
 */
public class TextureScroller {
	public KeyHandler target;
	public float speed;
	public float offset = 0;
	public float scale;
	public float period;
	
	public TextureScroller(KeyHandler target, float speed, float scale, float period) {
		this.target = target;
		this.speed = speed;
		this.scale = scale;
		this.period = period;
	}
	
	public TextureScroller(KeyHandler target, float speed, float scale, float period, float offset) {
		this.target = target;
		this.speed = speed;
		this.scale = scale;
		this.period = period;
		this.offset = offset;
	}
	
	public void update(float position, float offset) {
		this.offset -= this.speed * offset;
		// Java's float % keeps the dividend's sign: scale 0.5, position 100, offset -100 and
		// period 64 give -50, not 14.
		this.target.setOffset((this.scale * position + this.offset) % this.period);
	}
}
