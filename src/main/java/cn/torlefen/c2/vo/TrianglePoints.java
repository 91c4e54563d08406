/*
 * Holds three points, start, middle and end, each null until assigned.
 */
package cn.torlefen.c2.vo;

/**
 * 点
 */
public class TrianglePoints {
	public Point start;
	public Point middle;
	public Point end;
}
