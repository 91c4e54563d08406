/*
 * Callback that NotificationCenter invokes with the notification type and its optional data.
 */
package cn.bravelin.engine.core;

public interface NotificationListener
{
	public void onNotification(int nt, Object data);

}
