/*
 * Base for the game's layers. It holds DataCenter.instance as game, records each id passed to
 * listen, and implements the LayerListener helpers that find named children to set text or bind
 * buttons. a() removes every recorded subscription before the superclass teardown, so subclasses
 * must subscribe through listen for cleanup to cover them. onNotification and onClick are empty
 * hooks for subclasses to override.
 */
package cn.torlefen.c2.layer;

import java.util.ArrayList;

import cn.torlefen.game.DataCenter;
import cn.bravelin.engine.SceneCallback;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.ui.TouchButton;

import org.andengine.input.touch.TouchEvent;

public class SceneLayer extends KeyHandler implements LayerListener, SceneCallback {
	/**
	 * Cleared in a(), so subclasses must not use it after teardown.
	 */
	protected DataCenter game = DataCenter.instance;
	protected ArrayList<Integer> pendingEvents = new ArrayList<Integer>();

	@Override
	public void a() {
		game = null;
		// Each listen call recorded one entry, so each entry gets one matching removeListener.
		while (pendingEvents.size() > 0) {
			NotificationCenter.removeListener(pendingEvents.remove(0).intValue(), this);
		}
		// Null afterwards, so calling listen after a() throws NullPointerException.
		pendingEvents = null;
		super.a();
	}

	@Override
	public void listen(int eventId) {
		NotificationCenter.addListener(eventId, this);
		pendingEvents.add(eventId);
	}

	@Override
	public void onNotification(int eventId, Object data) {

	}

	@Override
	public void onClick(TouchButton button, TouchEvent event) {

	}

	@Override
	public void setText(String key,
			String text) {
		setText(key, text, this);
	}

	@Override
	public void bindButton(String key) {
		bindButton(key, this);
	}

	@Override
	public void setText(String key, String text,
			KeyHandler container) {
		// The cast requires the child named key to be a TextLabel; any other type throws
		// ClassCastException.
		TextLabel view = (TextLabel) container.findChild(key);
		view.setText(text);
	}

	@Override
	public void bindButton(String key,
			KeyHandler container) {
		TouchButton view = (TouchButton) container.findChild(key);
		// Sets this layer as the button's SceneCallback.
		view.setListener((SceneCallback) this);
	}
}
