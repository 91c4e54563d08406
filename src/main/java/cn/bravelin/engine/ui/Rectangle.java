/*
 * Holds an axis-aligned box as left, top, right and bottom edges and derives size and centre from
 * them. With (10, 20, 50, 80) the width is 40, the height 60 and the centre (30, 50).
 */
package cn.bravelin.engine.ui;

public  class Rectangle {
	public float left = 0;
	public float top = 0;
	public float right = 0;
	public float bottom = 0;
	
	public Rectangle(){
		
	}
	
	public Rectangle(float left, float top, float right, float bottom){
		set(left, top, right, bottom);
	}
	
	public void set(float l, float t, float r, float b){
		this.left = l;
		this.top = t;
		this.right = r;
		this.bottom = b;
	}
	
	public float getWidth(){
		return right - left;
	}
	
	public float getHeight(){
		return bottom - top;
	}
	
	public float getCenterX(){
		return left+((right - left)*0.5f);
	}
	
	public float getCenterY(){
		return top+((bottom - top)*0.5f);
	}
	
	public void copyFrom(Rectangle rect){
		set(rect.left, rect.top, rect.right, rect.bottom);
	}
	
	/**
	 * copy and clone return a new Rectangle, while copyFrom overwrites this one's edges.
	 */
	public Rectangle copy(){
		return new Rectangle(this.left, this.top, this.right, this.bottom);
	}
	
	@Override
	public Object clone(){
		return copy();
	}
}
