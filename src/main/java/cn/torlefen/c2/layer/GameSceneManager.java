/*
 * Turns navigation notifications into window swaps. The constructor subscribes to eight ids and
 * then sends 1002, so the start window appears at creation; a() removes the same eight ids. Ids
 * 1002, 1004, 1005, 1006 and 1008 each build a new window that replaces currentLayer. Id 1001
 * creates a PromoDialog that is added on top without replacing anything, and 1007 removes it. Id
 * -2002 reports a click id through CeltAgent. Each update pass also flushes DataCenter's queued
 * events.
 */
package cn.torlefen.c2.layer;

import com.pelvenex.sdk.CeltAgent;

import cn.torlefen.game.DataCenter;
import cn.torlefen.c2.constant.EventIds;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.core.NotificationListener;
import cn.bravelin.engine.ui.KeyHandler;

public class GameSceneManager extends KeyHandler implements NotificationListener {
	public BaseWindow currentLayer, promoLayer;
	
	public GameSceneManager() {
		NotificationCenter.addListener(1002, this);
		NotificationCenter.addListener(1004, this);
		NotificationCenter.addListener(1005, this);
		NotificationCenter.addListener(1006, this);
		NotificationCenter.addListener(1008, this);
		NotificationCenter.addListener(1001, this);
		NotificationCenter.addListener(1007, this);
		NotificationCenter.addListener(-2002, this);
		
		// Sent only after the 1002 listener is registered, so this manager is among its receivers.
		NotificationCenter.send(1002);
	}

	@Override
	public void a() {
		// This list must match the constructor's ids, so that no subscription outlives the
		// manager.
		NotificationCenter.removeListener(1002, this);
		NotificationCenter.removeListener(1004, this);
		NotificationCenter.removeListener(1005, this);
		NotificationCenter.removeListener(1006, this);
		NotificationCenter.removeListener(1008, this);
		NotificationCenter.removeListener(1001, this);
		NotificationCenter.removeListener(1007, this);
		NotificationCenter.removeListener(-2002, this);
		super.a();
	}
	
	@Override
	public void onNotification(int eventId, Object data) {
		BaseWindow s = null;
		switch(eventId) {
		case 1001:
			// The dialog is only created here; because s stays null, it is attached by the else
			// branch below.
			promoLayer = new PromoDialog((Boolean) data);
			break;
		case 1007:
			if (promoLayer != null) {
				// The background and the dialog are detached, then a() drops the dialog's
				// listeners, and the field is cleared so a later 1001 starts fresh.
				d(promoLayer.background);
				d(promoLayer);
				promoLayer.a();
				promoLayer = null;
			}
			break;
		case 1002:
			s = new WinStartLayer();
			break;
		case 1004:
			s = new RankLayer();
			break;
		case 1005:
			s = new WinGameLayer();
			break;
		case 1006:
			s = new WinStyleLayer();
			break;
		case 1008:
			s = new WinStatLayer();
			break;
		case -2002:
			CeltAgent.getInstance().onEvent(EventIds.EVENT_CLICK_PREFIX + data);
			break;
		}
		
		if (s != null) {
			// replace the current window with the new one
			if (currentLayer != null) {
				d(currentLayer.background);
				d(currentLayer);
				// a() runs after detaching, so the old window's SceneLayer listeners are removed
				// and it stops reacting to events.
				currentLayer.a();
				currentLayer = null;
			}
			
			a(s.background);
			a(s);
			currentLayer = s;
			// onShow runs last, once both the background and the window are attached.
			s.onShow();
		} else if (promoLayer != null
				&& !promoLayer.r()) {
			a(promoLayer.background);
			a(promoLayer);
			promoLayer.onShow();
		} 
	}

	@Override
	protected void a(float deltaTime) {
		super.a(deltaTime);
		// Uses the same frame delta that the engine passed to this update.
		DataCenter.instance.flushQueuedEvent(deltaTime);
	}
}
