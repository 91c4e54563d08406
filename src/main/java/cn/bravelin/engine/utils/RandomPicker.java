/*
 * Returns a uniformly chosen element, or null when the list is null or empty.
 */
package cn.bravelin.engine.utils;

import java.util.ArrayList;

public class RandomPicker {
    public static <T> T pickRandom(final ArrayList<T> list) {
        if (list == null || list.size() == 0) return null;
        return list.get((int) (Math.random() * list.size()));
    }
}
