// Plain stand-in for the engine's IEntity (no rendering), written for this project.
package org.andengine.entity;

import org.andengine.util.color.Color;

public interface IEntity {
	void setColor(Color c);
	Color getColor();
	void setVisible(boolean v);
	boolean isVisible();
	void setX(float x);
	void setY(float y);
	float getX();
	float getY();
	void setAlpha(float a);
	float getAlpha();
	void setScale(float s);
	float getScaleX();
	float getScaleY();
	void setRotation(float r);
	float getRotation();
	void e(float alpha);
}
