/*
 * Keeps a static table of style and value strings, keyed by id, loaded from a JSON array. getStyle
 * rewrites a style's prefix using registered replacers, and format fills a "{0}" placeholder in a
 * value. load must run first: getStyle, getValue, format and registerReplacer dereference the
 * static fields, and only containsStyle tolerates an unloaded table. Calling load again clears all
 * registered replacers.
 */
package cn.bravelin.engine.utils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocaleUtils {
    /**
     * Keyed by each item's "id", holding its "style" and "value" strings.
     */
    private static Hashtable<String, StyleEntry> styles;
    // stored as consecutive (target, replacement) pairs
    private static ArrayList<String> styleReplacers;

    public static void load(final JSONArray data) throws JSONException {
        // Resetting here discards earlier replacers, so registerReplacer must be called after
        // load.
        styleReplacers = new ArrayList<>();
        styles = new Hashtable<>();
        JSONObject item;
        for (int i = 0; i < data.length(); i++) {
            item = data.getJSONObject(i);
            styles.put(item.getString("id"), new StyleEntry(item.getString("style"), item.getString("value")));
        }
    }

    public static boolean containsStyle(final String key) {
        return styles != null && styles.containsKey(key);
    }

    /**
     * An unknown key throws a NullPointerException. Only the first replacer in registration order
     * whose target prefixes the style applies: ("font/", "hd/font/") turns "font/a.ttf" into
     * "hd/font/a.ttf".
     */
    public static String getStyle(final String key) {
        String style = styles.get(key).style;
        for (int i = 0; i < styleReplacers.size(); i += 2) {
            String replacer = styleReplacers.get(i);
            if (style.startsWith(replacer)) {
                Logger.log("getStyle:" + (styleReplacers.get(i + 1) + style.substring(replacer.length())));
                style = styleReplacers.get(i + 1) + style.substring(replacer.length());
                break;
            }

        }
        return style;
    }

    public static String getValue(final String key) {
        return styles.get(key).value;
    }

    public static String format(final String key, final Object obj) {
        // Replaces every "{0}" with the text of obj; no other index is filled.
        return getValue(key).replace("{0}", String.valueOf(obj));
    }

    public static void registerReplacer(final String target, final String replacement) {
        Logger.log("registerStyleReplacer:" + target + replacement);
        styleReplacers.add(target);
        styleReplacers.add(replacement);
    }
}
