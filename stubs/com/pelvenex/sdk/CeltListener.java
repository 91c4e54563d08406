// Plain stand-in for the outside SDK's listener, written for this project from the game's calls.
package com.pelvenex.sdk;

public interface CeltListener {
	void onInitFinish(int code);
	void onBillingFinish(int code);
	void onConfirmExit(boolean yes);
	void onShareResult(int code);
}
