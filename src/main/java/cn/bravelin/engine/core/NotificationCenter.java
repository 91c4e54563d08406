/*
 * Static publish-subscribe hub: listeners register for an integer notification type, and
 * sendWithData calls every listener still registered for that type with the type and an optional
 * data object, logging each send. Listeners are delivered in the order they were added.
 */
package cn.bravelin.engine.core;

import java.util.ArrayList;
import java.util.Hashtable;

import cn.bravelin.engine.utils.Logger;

public class NotificationCenter
{	
	private static Hashtable<Integer, ArrayList<NotificationListener>> listenersByType;
	
	static 
	{
		listenersByType = new Hashtable<Integer, ArrayList<NotificationListener>>();
	}
	
	//添加接听
	public static void addListener(int nt, NotificationListener listener)
	{
		ArrayList<NotificationListener> listeners = listenersByType.get(nt);
		if(listeners == null)
		{
			listeners = new ArrayList<NotificationListener>();
			listenersByType.put(nt, listeners);
		}
		
		// A listener already registered for this type is not added twice; new listeners go to the
		// front of the list.
		if ( -1 == listeners.indexOf(listener) )
		{
			listeners.add(0, listener);
		}
	}
	
	public static void removeListener(int nt, NotificationListener listener)
	{	
		ArrayList<NotificationListener> listeners = listenersByType.get(nt);
		if( listeners!=null && listeners.size() > 0 )
		{
			listeners.remove(listener);
			if(listeners.size() == 0)
			{
				// Dropping the emptied list keeps the map free of types with no listeners; a later
				// addListener builds a new one.
				listenersByType.remove(nt);
			}
		}
	}
	
	public static void send(int nt)
	{
		sendWithData(nt, null);
	}
	
	public static void sendWithData(int nt, Object data)
	{
		Logger.log("Notification::SEND>> " + nt + " " + data);
		
		ArrayList<NotificationListener> listeners = listenersByType.get(nt);
		if(listeners!=null)
		{
			// Delivered from a copy taken before sending, so a listener added or removed during
			// delivery shifts none that are due; one removed before its turn is skipped.
			ArrayList<NotificationListener> due = new ArrayList<NotificationListener>(listeners);
			// Walking back from the end visits the earliest-added listener first: adding A then B
			// stores [B, A], and delivery calls A, then B.
			for(int i=due.size()-1; i>=0; --i)
			{
				NotificationListener listener = due.get(i);
				if(listeners.contains(listener))
					listener.onNotification(nt, data);
			}

		}
		
	}
	
	public static void clear(){
		listenersByType.clear();
	}
}
