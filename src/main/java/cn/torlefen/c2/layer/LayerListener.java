/*
 * Contract for layers that set text on named children, bind named buttons in themselves or in a
 * given container, and subscribe to notification ids.
 */
package cn.torlefen.c2.layer;

import cn.bravelin.engine.core.NotificationListener;
import cn.bravelin.engine.ui.KeyHandler;

public interface LayerListener extends NotificationListener {

	void setText(String key, String text);
	
	void bindButton(String key);
	
	void setText(String key, String text, KeyHandler container);
	
	void bindButton(String key, KeyHandler container);
	
	void listen(int eventId);
}
