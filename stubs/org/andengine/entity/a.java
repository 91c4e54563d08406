// Plain stand-in for the engine's Entity (no rendering), written for this project:
// a tree node with position, colour, alpha, visibility, scale, rotation, modifiers and per-frame update.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.p;
import org.andengine.util.color.Color;

public class a implements c {
	protected List<c> E = new ArrayList<>();
	private final List<p> mods = new ArrayList<>();
	private c parent;
	private float x, y, red = 1, green = 1, blue = 1, alpha = 1, sx = 1, sy = 1, cx, cy, rot;
	private boolean visible = true;

	public a() {
	}

	public a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(c child) {
		a(E.size(), child);
	}

	/**
	 * A child that already has a parent is attached without complaint and gets its parent
	 * overwritten, while still listed under its old parent. AndEngine's attachChild throws
	 * IllegalStateException for such a child.
	 */
	public void a(int i, c child) {
		E.add(i, child);
		((a) child).parent = this;
	}

	public boolean d(c child) {
		if (!E.remove(child)) return false;
		((a) child).parent = null;
		return true;
	}

	public boolean V() {
		return parent != null && ((a) parent).d(this);
	}

	public void W() {
		for (c ch : E) ((a) ch).parent = null;
		E.clear();
	}

	public c j(int i) { return E.get(i); }
	public int S() { return E.size(); }
	public c getChild(int i) { return j(i); }
	public int getChildCount() { return S(); }
	public c s() { return parent; }
	public boolean r() { return parent != null; }
	public boolean m() { return visible; }
	public void c(boolean v) { visible = v; }
	public float v() { return x; }
	public float w() { return y; }
	public void f(float v) { x = v; }
	public void g(float v) { y = v; }
	public void e(float v) { alpha = v; }

	public void a(org.andengine.util.color.a col) {
		a(col.getRed(), col.getGreen(), col.getBlue());
		alpha = col.getAlpha();
	}

	public void a(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	public void a(float r, float g, float b, float al) {
		a(r, g, b);
		alpha = al;
	}

	public void setColor(Color col) { a(col); }
	/**
	 * A new Color is built on every call, so changing it does not reach the entity, unlike
	 * AndEngine's Entity, which returns its own Color object.
	 */
	public Color getColor() { return new Color(red, green, blue, alpha); }
	public void setVisible(boolean v) { c(v); }
	public boolean isVisible() { return m(); }
	public void setX(float v) { f(v); }
	public void setY(float v) { g(v); }
	public float getX() { return v(); }
	public float getY() { return w(); }
	public void setAlpha(float v) { e(v); }
	public float getAlpha() { return alpha; }
	public void setScale(float s) { sx = sy = s; }
	public float getScaleX() { return sx; }
	public float getScaleY() { return sy; }
	public void setRotation(float r) { rot = r; }
	public float getRotation() { return rot; }

	/** Local point about which scaling applies. */
	public void setScaleCenter(float x, float y) {
		cx = x;
		cy = y;
	}

	/** Maps a scene point into this entity's local coordinates (position and scale; rotation ignored). */
	protected float[] toLocal(float X, float Y) {
		float[] pt = parent == null ? new float[] { X, Y } : ((a) parent).toLocal(X, Y);
		pt[0] = cx + (pt[0] - x - cx) / sx;
		pt[1] = cy + (pt[1] - y - cy) / sy;
		return pt;
	}

	public void a(p mod) { mods.add(mod); }
	public boolean b(p mod) { return mods.remove(mod); }
	public void ab() { mods.clear(); }

	/** Dispose: disposes the children, detaches nothing. */
	public void a() {
		for (c ch : new ArrayList<>(E)) ((a) ch).a();
	}

	/** Per-frame entry point. */
	public void tick(float dt) {
		a(dt);
	}

	protected void a(float dt) {
		for (p mod : new ArrayList<>(mods))
			if (mods.contains(mod) && mod.step(dt, this) >= 0) mods.remove(mod);
		for (c ch : new ArrayList<>(E)) ((a) ch).tick(dt);
	}
}
