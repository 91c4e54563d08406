/*
 * A single callback serves every bound button, and the button argument tells which one was
 * clicked.
 */
package cn.bravelin.engine;

import cn.bravelin.engine.ui.TouchButton;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives the clicks of the buttons bound to it.
 */
public interface SceneCallback {
	void onClick(TouchButton button, TouchEvent event);
}
