/*
 * Wraps one SDK order call for a pay id, with a fixed second argument of 0, so that PayHelper can
 * post it to the UI thread.
 */
package cn.torlefen.game;

import com.pelvenex.sdk.CeltAgent;

final class OrderRunnable implements Runnable {
	final int payId;
	OrderRunnable(final int payId) {
	    this.payId = payId;
	}
	
	@Override
	public void run() {
		CeltAgent.getInstance().order(payId, 0);
	}
}
