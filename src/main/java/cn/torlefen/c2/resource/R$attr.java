/*
 * Holds no attribute ids and serves only as an empty namespace.
 */
package cn.torlefen.c2.resource;

public final class R$attr {
}
