// Plain stand-in for the engine's Debug (no rendering), written for this project.
package org.andengine.util.debug;

import android.util.Log;

public class a {
	public static void e(String m) { Log.e("AndEngine", m); }
	public static void f(String m) { Log.w("AndEngine", m); }
	public static void g(String m) { Log.i("AndEngine", m); }
}
