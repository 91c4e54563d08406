/*
 * Empty class with no fields or methods.
 */
package cn.torlefen.c2.layer;

public class Placeholder {

}
