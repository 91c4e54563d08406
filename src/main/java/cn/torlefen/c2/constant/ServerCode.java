/*
 * Holds the HTTP status code for a bad request, 400.
 */
package cn.torlefen.c2.constant;

public class ServerCode {
    public static final int BAD_REQUEST = 400;
}
