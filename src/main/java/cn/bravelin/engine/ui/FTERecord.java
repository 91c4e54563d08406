/*
 * A plain holder filled field by field; there is one record per tutorial step, in the order the
 * steps run.
 */
package cn.bravelin.engine.ui;

/**
 * One tutorial step: the key path of the button to focus, as FteManager.buildKey writes it.
 */
public class FTERecord {
	public String buttonKey;
}
