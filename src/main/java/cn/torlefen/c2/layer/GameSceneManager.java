package cn.torlefen.c2.layer;

import com.pelvenex.sdk.CeltAgent;

import cn.torlefen.game.DataCenter;
import cn.torlefen.c2.constant.EventIds;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.core.NotificationListener;
import cn.bravelin.engine.ui.KeyHandler;

/**
 * Root layer that swaps full-screen windows and overlays the promo dialog in response to
 * notifications.
 */
public class GameSceneManager extends KeyHandler implements NotificationListener {
	public BaseWindow currentLayer, promoLayer;
	
	public GameSceneManager() {
		// Every id registered here must also be unregistered in a(), or the disposed manager keeps
		// receiving events.
		NotificationCenter.register(1002, this);
		NotificationCenter.register(1004, this);
		NotificationCenter.register(1005, this);
		NotificationCenter.register(1006, this);
		NotificationCenter.register(1008, this);
		NotificationCenter.register(1001, this);
		NotificationCenter.register(1007, this);
		NotificationCenter.register(-2002, this);
		
		// Posting after registration makes the start window the first screen.
		NotificationCenter.post(1002);
	}

	@Override
	public void a() {
		NotificationCenter.unregister(1002, this);
		NotificationCenter.unregister(1004, this);
		NotificationCenter.unregister(1005, this);
		NotificationCenter.unregister(1006, this);
		NotificationCenter.unregister(1008, this);
		NotificationCenter.unregister(1001, this);
		NotificationCenter.unregister(1007, this);
		NotificationCenter.unregister(-2002, this);
		super.a();
	}
	
	@Override
	public void onNotify(int eventId, Object data) {
		BaseWindow s = null;
		switch(eventId) {
		case 1001:
			// The data must be a Boolean; it becomes the dialog's allowFree flag.
			promoLayer = new PromoDialog((Boolean) data);
			break;
		case 1007:
			if (promoLayer != null) {
				// Both the background and the window are detached because they are added as
				// separate children.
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
			// Forwards the event name to analytics; the data is appended to the prefix as a
			// string.
			CeltAgent.getInstance().onEvent(EventIds.prefix + data);
			break;
		}
		
		// The old window is disposed before the new one attaches, so only one window is ever
		// current.
		if (s != null) {
			// replace the current window with the new one
			if (currentLayer != null) {
				d(currentLayer.background);
				d(currentLayer);
				currentLayer.a();
				currentLayer = null;
			}
			
			a(s.background);
			a(s);
			currentLayer = s;
		} else if (promoLayer != null
				&& !promoLayer.r()) {
			a(promoLayer.background);
			a(promoLayer);
		} 
	}

	@Override
	protected void a(float deltaTime) {
		super.a(deltaTime);
		// Queued game events run once per frame here, on the update thread.
		DataCenter.instance.processQueuedEvents(deltaTime);
	}
}
