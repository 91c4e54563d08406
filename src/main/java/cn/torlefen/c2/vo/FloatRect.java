/*
 * Float rectangle with an index slot the constructor leaves at zero, plus a static overlap test.
 */
package cn.torlefen.c2.vo;

public class FloatRect {
	public float x;
	public float y;
	public float width;
	public float height;
	public int index;
	
	public FloatRect(float _x,float _y,float _width,float _height)
	{
		this.x=_x;
		this.y=_y;
		this.width=_width;
		this.height=_height;
	}
	public static boolean intersects(FloatRect r1, FloatRect r2)
	{
		float tw = r1.x + r1.width;  
        float th = r1.y + r1.height;  
        float rw = r2.x + r2.width;  
        float rh = r2.y + r2.height;  
        // Edges that only touch count as overlapping: r1 at x 0 with width 10 and r2 at x 10 give
        // tw 10, which is not below r2.x, so the result is true.
        if (tw < r2.x  ||  rw < r1.x   ||  th < r2.y  || rh < r1.y) return false;  
        return true; 
	}
}
