// Plain stand-in for the outside SDK's remote settings, written for this project:
// answers from this machine's settings (system property, then environment, then the default).
package com.pelvenex.sdk;

public class CustomConfig {
	private static final CustomConfig INSTANCE = new CustomConfig();

	public static CustomConfig getInstance() {
		return INSTANCE;
	}

	public String getString(String key, String def) {
		String v = System.getProperty(key);
		if (v == null) v = System.getenv(key);
		return v != null ? v : def;
	}

	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(getString(key, "").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
