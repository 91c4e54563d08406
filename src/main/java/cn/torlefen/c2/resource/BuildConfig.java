package cn.torlefen.c2.resource;

public final class BuildConfig {
	public final static boolean debug = false;
}
