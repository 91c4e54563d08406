/*
 * Mutable two-dimensional point with float coordinates.
 */
package cn.torlefen.c2.vo;

/**
 * 点
 */
public class Point {
	public float x;
	public float y;
	
	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
