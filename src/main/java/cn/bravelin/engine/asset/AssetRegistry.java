/*
 * Static store that the loaders fill and game code reads: a map from string key to any asset, a
 * separate font map, and the activity the loaders use. A repeated key replaces its value, and get
 * on a missing key returns null; clear also nulls activity, which must be set again before further
 * loads.
 */
package cn.bravelin.engine.asset;

import java.util.HashMap;

import org.andengine.opengl.font.l;
import org.andengine.ui.activity.BaseGameActivity;

public class AssetRegistry
{
	public static BaseGameActivity activity;
	private static HashMap<String, Object> objects;	
	public static HashMap<String, l> fonts;
	
	static 
	{
		objects = new HashMap<String, Object>();
		fonts = new HashMap<String, l>();
	}
	
	public static void put(final String key, final Object object) 
	{
		objects.put(key, object);
	}

	public static Object get(final String key) 
	{
		return objects.get(key);
	}

	public static void remove(final String key) 
	{
		objects.remove(key);
	}
	
	public static boolean contains(final String key) 
	{
		return objects.containsKey(key);
	}
	
	public static void clear()
	{
		objects.clear();
		fonts.clear();
		activity = null;
	}
}
