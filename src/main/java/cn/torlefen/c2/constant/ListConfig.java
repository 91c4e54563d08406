/*
 * Holds list paging integers: a start index of 0, a page size of 8 and a maximum of 20.
 */
package cn.torlefen.c2.constant;

public class ListConfig {
    public static final int LIST_START = 0;
    public static final int LIST_PAGE_SIZE = 8;
    public static final int LIST_MAX = 20;
}
