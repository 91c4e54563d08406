/*
 * Wraps a private SharedPreferences file named "SP". init must run before any getter or setter,
 * because all of them use the static prefs. Strings are stored with a checksum under name+"_id",
 * so getString can reject a value that no longer matches.
 */
package cn.bravelin.engine.storage;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.bravelin.engine.utils.Logger;

public class SharedObject {
	private static SharedPreferences	prefs;
	
	public static int checksum(String s){
		// Starts at 21, adds the characters at even positions and multiplies by those at odd
		// positions, letting int overflow wrap. "ab" gives (21+97)*98 = 11564, and "" gives 21.
		int sum = 21;
		for(int i=0; i < s.length(); i++){
			int c = Integer.valueOf(s.charAt(i));
			if(i % 2 == 0)
				sum += c;
			else
				sum *= c;
		}
		
		return sum;
	}
	
	public static void init(Activity activity){
		prefs = activity.getSharedPreferences("SP", Activity.MODE_PRIVATE);
	}
	
	public static void setInt(String name, int value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(name, value);
		editor.commit();
	}
	
	public static void setString(String name, String value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.putInt(name+"_id", checksum(value));
		Logger.log(name+":"+value);
		editor.commit();
	}
	
	public static void setBoolean(String name, boolean value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}
		
	public static String getString(String name){
		int checksum = prefs.getInt(name+"_id", 0);
		String s = prefs.getString(name, "");
		Logger.log("SharedObject::getString>>"+name+":"+checksum+":"+s);
		// A stored checksum of zero or below, as when no _id entry exists, skips the comparison
		// and returns the string as stored.
		if(checksum > 0 && checksum(s) != checksum)
			return "";
		
		return s;
	}
	
	public static int getInt(String name){
		return prefs.getInt(name, 0);
	}
	
	public static boolean getBoolean(String name){
		return prefs.getBoolean(name, false);
	}
}
