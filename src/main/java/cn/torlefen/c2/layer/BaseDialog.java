/*
 * Adds nothing to BaseWindow; PromoDialog and RankLayer extend it.
 */
package cn.torlefen.c2.layer;

public class BaseDialog extends BaseWindow {
}
