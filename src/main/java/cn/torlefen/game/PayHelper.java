/*
 * Starts purchases for a pay id and reports the outcome through NotificationCenter or the SDK.
 * Both showPromo and pay first record the pending pay and promo ids in DataCenter. If the id is
 * free, they send NOTIFY_PROMO true at once. Otherwise they log a BuyStart_ event and place an SDK
 * order on the UI thread with the normalized id. showPromo differs in two ways: it treats
 * direct-pay ids as granted without placing an order, and it sends false when
 * EngineManager.enabled is off. The other helpers read PAY_TYPE to classify the payment setup and
 * to tint labels.
 */
package cn.torlefen.game;

import cn.torlefen.c2.constant.EventIds;
import cn.torlefen.c2.constant.NotifyIds;
import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.c2.constant.PayType;
import cn.torlefen.c2.constant.PromoType;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.utils.Logger;

import com.pelvenex.sdk.CeltAgent;

import org.andengine.util.color.Color;

public class PayHelper {

	public final static void showPromo(final int payId, final int promoId){
		Logger.log("showPromo/" + payId + "/" + promoId);
		// Recorded before any branch, so the pending ids are set even when NOTIFY_PROMO is sent
		// right away.
		DataCenter.instance.setPendingEvent(payId, promoId);
		
        if (true == EngineManager.enabled) {
        	if (true == isFreeItem(payId)) {// 免费道具
        		NotificationCenter.sendWithData(NotifyIds.NOTIFY_PROMO, true);
			} else if (true == isDirectPay(payId)) {// 直接支付
        		NotificationCenter.sendWithData(NotifyIds.NOTIFY_PROMO, true);
			} else {
				if(EngineManager.debugMode){
					EngineManager.getInstance().showToast("第三方计费：" + payId);
				}

				CeltAgent.getInstance().onEvent(EventIds.BUY_START_PREFIX + payId);
				// Id 5 never reaches this call because isFreeItem catches it first, so normalize
				// passes the id through unchanged here.
				orderAsync(PromoType.normalize(payId));
			}
		} else {
    		// A disabled engine makes showPromo report the promo as not granted, whereas pay
    		// reports true in the same case.
    		NotificationCenter.sendWithData(NotifyIds.NOTIFY_PROMO, false);
		}
	}
	public final static void pay(final int payId, final int promoId){
		Logger.log("pay/" + payId + "/" + promoId);
		DataCenter.instance.setPendingEvent(payId, promoId);
        if (true == EngineManager.enabled) {
			if (true == isFreeItem(payId)) {// 免费道具
        		NotificationCenter.sendWithData(NotifyIds.NOTIFY_PROMO, true);
			} else {
				// The two branches differ only in logging and debug toasts; either way an order is
				// placed below.
				if (true == isDirectPay(payId)) {// 直接支付
					Logger.log("===========direct pay============ " + payId);
					if(EngineManager.debugMode){
						EngineManager.getInstance().showToast("直接计费：" + payId);
					}
				} else {
					if(EngineManager.debugMode){
						EngineManager.getInstance().showToast("第三方计费：" + payId);
					}
				}
				CeltAgent.getInstance().onEvent(EventIds.BUY_START_PREFIX + payId);
				orderAsync(PromoType.normalize(payId));
			}
		} else {
			NotificationCenter.sendWithData(NotifyIds.NOTIFY_PROMO, true);
		}
	}

	public static boolean isPayType401(){
		// Reads PAY_TYPE through PayConfig, so in debug mode this compares the default 203 and
		// returns false.
		return PayConfig.getInt(PayConfig.PAY_TYPE) == 401;
	}
	
	public static boolean isPayType302Or201(){
		// In debug mode idx is 203, which matches neither 302 nor 201.
		int idx = PayConfig.getInt(PayConfig.PAY_TYPE);
		return idx == 302 || idx == PayType.PAY_TYPE_201;
	}
	
	public static boolean isDirectPay(int index) {
		// In debug mode every id counts as direct pay; otherwise the SDK's needPrompt answer for
		// the normalized id decides.
		return EngineManager.debugMode ? true : CeltAgent.getInstance().needPrompt(PromoType.normalize(index));
	}
	public static void applyPayColor(final TextLabel label, final int defColor){
		// Starts from the label's current color, so pay types other than 202 and 203 set it back
		// unchanged.
		Color color = label.getColor();
		switch(PayConfig.getInt(PayConfig.PAY_TYPE)){
		case PayType.PAY_TYPE_202:
			color = Theme.COLOR_SLATE;
			break;
		case 203:
			color = Theme.COLOR_GRAY_BLUE;
			break;
		}
		label.setColor(color);
	}

	public final static boolean isFreeItem(int payId) {
		boolean isFree = false;
		// Only id 5, PROMO_RELIVE_PAY, is free; every other id returns false.
		switch (payId) {
		case PromoType.PROMO_RELIVE_PAY:// 免费复活
			isFree = true;
			break;
		}

		return isFree;
	}

	private static void orderAsync(final int payId) {
		// Posted through runOnUiThread, so the SDK order call runs on the Android UI thread.
		AssetRegistry.activity.runOnUiThread(new OrderRunnable(payId));
	}


}
