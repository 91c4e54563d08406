/*
 * Receives SDK callbacks and forwards billing and share outcomes into DataCenter. onBillingFinish
 * maps the SDK message id to a result event and shows a toast for ids 7 to 10. onShareResult
 * reports only code 0 as a share success, and the init and exit callbacks do nothing.
 */
package cn.torlefen.game;

import com.pelvenex.sdk.CeltListener;

import cn.torlefen.c2.constant.ResultCodes;
import cn.bravelin.engine.EngineManager;

public class CeltListener2 implements CeltListener {

	@Override
	public void onInitFinish(int msgId) {
		
	}

	@Override
	public void onBillingFinish(int msgId) {
		// The default is the 30002 event, and only message ids 0 and 2 switch it to 30001; for
		// example, id 7 shows a toast and still queues 30002.
		int eventId = ResultCodes.CODE_30002;
		switch(msgId){
		case 0:
			eventId = ResultCodes.CODE_30001;
			break;
		case 1:
			break;
		case 2:
			eventId = ResultCodes.CODE_30001;
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		case 6:
			break;
		case 7:
			EngineManager.getInstance().showToast("支付被禁止！");//当前被禁止
			break;
		case 8:
			EngineManager.getInstance().showToast("尊敬的用户，您好，您今天充值已经超过限额，请理性消费，明天再来充值，谢谢。");//当前已经超过限额
			break;
		case 9:
			EngineManager.getInstance().showToast("支付过程尚未结束，请等待！");//支付过程尚未结束，请等待！
			break;
		case 10:
			EngineManager.getInstance().showToast("计费点不存在！");
			break;
		default:
			break;
		}
		// Queued for every message id, so DataCenter receives exactly one event per billing
		// callback.
		DataCenter.instance.queueEvent(eventId);
	}

	@Override
	public void onConfirmExit(boolean isYes) {
		
	}

	@Override
	public void onShareResult(int code) {
		// Share codes other than 0 are ignored.
		switch(code){
		case 0:
			DataCenter.instance.onShareSuccess();
			break;
		}
	}

}
