// Plain stand-in for the engine's IEntity under its short name (no rendering), written for this project.
package org.andengine.entity;

public interface c extends IEntity {
	void a(org.andengine.util.color.a color);
	void a(float r, float g, float b, float alpha);
	c j(int i);
	int S();
	c getChild(int i);
	int getChildCount();
	c s();
	boolean r();
	boolean m();
	void c(boolean visible);
	float v();
	float w();
	void f(float x);
	void g(float y);
}
