/*
 * Holds the style and value strings of one LocaleUtils entry.
 */
package cn.bravelin.engine.utils;

class StyleEntry {
    String style;
    String value;

    StyleEntry(final String style, final String value) {
        this.style = style;
        this.value = value;
    }
}
